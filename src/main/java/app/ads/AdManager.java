/*
 * Holds one interstitial at a time for the whole process and shows it on request. initialize
 * starts a load whose callback stores the ad when it arrives. showAd uses up that ad, calls the
 * config's completion callback once the ad is dismissed or fails to show, and then starts the next
 * load. The caller's flow continues through config.onShowAdComplete on every path, whether or not
 * an ad appeared.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.config.AdConfig;

/**
 * One interstitial for the whole app: loaded ahead, shown when a detail screen opens.
 */
public final class AdManager {

    private static AdManager instance;

    public final Context context;
    public InterstitialAd interstitialAd;

    private AdManager(Context context) {
        // The application context is kept so that the singleton does not hold on to the first
        // Activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized, so two threads calling first cannot build two instances; later calls ignore
     * their context argument.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Loads an interstitial unless one is loaded.
     */
    public final void initialize() {
        if (this.interstitialAd != null) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this.context, "YOUR_INTERSTITIAL_AD_UNIT_ID", request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // This runs asynchronously after initialize returns; until then interstitialAd
                // stays null, and showAd takes the not-ready path.
                interstitialAd = ad;
                Log.d("AdManager", "Interstitial loaded.");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("AdManager", "Interstitial failed to load: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Shows the loaded interstitial; the config is called when it is done. With none loaded, the
     * config is called at once and a new one is requested.
     */
    public final void showAd(Activity activity, final AdConfig config) {
        if (this.interstitialAd == null) {
            Log.d("AdManager", "Interstitial not ready.");
            // Completion is signalled before the reload is requested, so the caller never waits on
            // a network load.
            config.onShowAdComplete();
            initialize();
            return;
        }
        this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                config.onShowAdComplete();
                initialize();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                config.onShowAdComplete();
                initialize();
            }
        });
        InterstitialAd ad = this.interstitialAd;
        // The field is cleared before show, so the ad is used only once, and initialize, called
        // from the callbacks, is not stopped by its non-null check.
        this.interstitialAd = null;
        ad.show(activity);
    }
}
