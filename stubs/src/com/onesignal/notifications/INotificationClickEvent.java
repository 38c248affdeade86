package com.onesignal.notifications;

/**
 * Stand-in for the OneSignal SDK's INotificationClickEvent (the SDK is not available here).
 */
public interface INotificationClickEvent {

    IDisplayableMutableNotification getNotification();
}
