package app.config;

import android.util.Log;

/**
 * Called once a full-screen ad is done: dismissed, failed to show, or not loaded. The kind tells
 * which screen asked for it.
 */
public final class AdConfig {

    public final int kind;

    public AdConfig(int kind, byte b) {
        this.kind = kind;
    }

    public final void onShowAdComplete() {
        switch (this.kind) {
            case 13:
                // The app-open ad shown when MainActivity starts.
                Log.d("App", "App Open Ad complete in MainActivity");
                return;
            case 14:
                Log.d("AdManager", "Interstitial done in ChannelDetailActivity");
                return;
            case 15:
                Log.d("AdManager", "Interstitial done in HighlightDetailActivity");
                return;
            case 16:
                Log.d("AdManager", "Interstitial done in HoofDetailActivity");
                return;
            case 17:
                Log.d("AdManager", "Interstitial done in MainDetailActivity");
                return;
            default:
                Log.d("AdManager", "Interstitial done in SocoDetailActivity");
                return;
        }
    }
}
