package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus (the SDK is not available here).
 */
public interface InitializationStatus {
}
