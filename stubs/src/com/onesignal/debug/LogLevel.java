package com.onesignal.debug;

/**
 * Stand-in for the OneSignal SDK's LogLevel (the SDK is not available here).
 */
public enum LogLevel {
    VERBOSE
}
