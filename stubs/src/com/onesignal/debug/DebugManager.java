package com.onesignal.debug;

/**
 * Stand-in for the OneSignal SDK's debug manager (the SDK is not available here).
 */
public class DebugManager {

    private LogLevel logLevel;

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
