package com.onesignal;

import android.content.Context;

import com.onesignal.debug.DebugManager;
import com.onesignal.notifications.NotificationsManager;

/**
 * Stand-in for the OneSignal push SDK's entry point (the SDK needs Firebase Cloud Messaging and
 * Google Play services, which are not available here). No pushes arrive; clicks are delivered
 * through {@link NotificationsManager#deliverClick}.
 */
public class OneSignal {

    private static final DebugManager debug = new DebugManager();
    private static final NotificationsManager notifications = new NotificationsManager();

    public static DebugManager getDebug() {
        return debug;
    }

    public static void initWithContext(Context context, String appId) {
    }

    public static NotificationsManager getNotifications() {
        return notifications;
    }
}
