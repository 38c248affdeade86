package com.onesignal.debug;

/**
 * Stand-in for the OneSignal SDK's debug manager (the SDK is not available here).
 */
public class DebugManager {

    public void setLogLevel(LogLevel logLevel) {
    }
}
