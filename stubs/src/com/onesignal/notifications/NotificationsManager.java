package com.onesignal.notifications;

import com.onesignal.Continue;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal SDK's notifications manager (the SDK is not available here). It
 * keeps the click listeners; {@link #deliverClick} hands them a click on a notification with the
 * given additional data, for runs and tests.
 */
public class NotificationsManager {

    public final ArrayList<INotificationClickListener> clickListeners = new ArrayList<>();

    public void requestPermission(boolean fallbackToSettings, Continue continuation) {
    }

    public void addClickListener(INotificationClickListener listener) {
        clickListeners.add(listener);
    }

    public void deliverClick(JSONObject additionalData) {
        IDisplayableMutableNotification notification = () -> additionalData;
        INotificationClickEvent event = () -> notification;
        for (INotificationClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onClick(event);
        }
    }
}
