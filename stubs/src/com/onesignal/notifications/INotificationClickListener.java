package com.onesignal.notifications;

/**
 * Stand-in for the OneSignal SDK's INotificationClickListener (the SDK is not available here).
 */
public interface INotificationClickListener {

    void onClick(INotificationClickEvent event);
}
