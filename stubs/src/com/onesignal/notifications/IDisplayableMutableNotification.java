package com.onesignal.notifications;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal SDK's IDisplayableMutableNotification (the SDK is not available
 * here).
 */
public interface IDisplayableMutableNotification {

    JSONObject getAdditionalData();
}
