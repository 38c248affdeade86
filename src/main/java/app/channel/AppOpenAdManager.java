package app.channel;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import playon.app.org.App;

/**
 * Holds the app-open ad. App shows it when MainActivity starts, if it was loaded less than four
 * hours ago.
 */
public final class AppOpenAdManager {
    public final App app;
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;
    public long loadTime;

    public AppOpenAdManager(App app) {
        this.app = app;
    }

    /**
     * Requests an ad. loadTime is the moment it arrived.
     */
    public void loadAd() {
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(app, "YOUR_APP_OPEN_AD_UNIT_ID", request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = new Date().getTime();
                Log.d("AppOpenAdManager", "Ad loaded.");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("AppOpenAdManager", "Ad failed to load: " + loadAdError.getMessage());
            }
        });
    }
}
