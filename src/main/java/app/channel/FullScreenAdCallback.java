package app.channel;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.config.AdConfig;

/**
 * Full-screen events of a shown app-open ad. Once it is gone, dismissed or failed, the manager
 * drops it, the ad-done callback runs and the next ad is requested.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AdConfig onShowAdComplete;

    public FullScreenAdCallback(AppOpenAdManager manager, AdConfig onShowAdComplete) {
        this.manager = manager;
        this.onShowAdComplete = onShowAdComplete;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.");
        onShowAdComplete.onShowAdComplete();
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "Ad failed to show: " + adError.getMessage());
        onShowAdComplete.onShowAdComplete();
        manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "Ad showed fullscreen content.");
    }
}
