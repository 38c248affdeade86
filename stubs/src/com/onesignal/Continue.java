package com.onesignal;

/**
 * Stand-in for the OneSignal SDK's Continue helper (the SDK is not available here): the
 * continuation handed to calls whose result the caller does not wait for.
 */
public class Continue {

    public static Continue none() {
        return new Continue();
    }
}
