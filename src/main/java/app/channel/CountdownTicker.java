/*
 * Drives a once-per-second countdown for one of two detail screens, chosen by mode: 0 targets
 * MainDetailActivity and any other value targets SocoDetailActivity. Each run formats
 * remainingMillis as HH:MM:SS, subtracts one second and reposts itself on the activity's handler.
 * The chain continues until the remaining time reaches zero or less. The countdown view is then
 * hidden, the loading animation is shown and content loading starts. Finally the ad overlay is
 * either loaded for the User type or stopped.
 */
package app.channel;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import playon.app.org.MainDetailActivity;
import playon.app.org.SocoDetailActivity;

public final class CountdownTicker implements Runnable {
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Lowered on every tick and never reset, so reposting the same instance continues from where
     * it stopped.
     */
    public long remainingMillis;

    public CountdownTicker(AppCompatActivity activity, long remainingMillis, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                long timeLeft = remainingMillis;
                // The cast requires mode 0 to be paired with a MainDetailActivity; any other
                // activity throws ClassCastException.
                MainDetailActivity mainActivity = (MainDetailActivity) activity;
                if (timeLeft <= 0L) {
                    mainActivity.countdownText.setVisibility(View.GONE);
                    mainActivity.loadingGif.setVisibility(View.VISIBLE);
                    mainActivity.fetchLiveFootball();
                    // Any userType other than exactly "User" takes the stop-and-hide branch.
                    if (mainActivity.userType.equals("User")) {
                        mainActivity.loadAdOverlay();
                    } else {
                        mainActivity.adOverlay.stopAndHide();
                    }
                } else {
                    // Example: 3,725,000 ms gives 1 hour, 62 minutes mod 60 = 2 and 3,725 seconds
                    // mod 60 = 5, shown as 01:02:05. Hours are not wrapped, so a value of 100
                    // hours shows as 100.
                    long hours = timeLeft / 3600000L;
                    long minutes = timeLeft / 60000L % 60L;
                    long seconds = timeLeft / 1000L % 60L;
                    String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    mainActivity.countdownText.setText(timeString);
                    // The text is set before this decrement. A start of 2,500 ms shows 00:00:02,
                    // then 00:00:01, then 00:00:00, and finishes on the fourth run at -500 ms.
                    remainingMillis -= 1000L;
                    mainActivity.handler.postDelayed(this, 1000L);
                }
                break;
            default:
                long timeLeft2 = remainingMillis;
                SocoDetailActivity socoActivity = (SocoDetailActivity) activity;
                if (timeLeft2 <= 0L) {
                    socoActivity.timerView.setVisibility(View.GONE);
                    socoActivity.loadingGif.setVisibility(View.VISIBLE);
                    socoActivity.loadFullScreenAds(socoActivity.adUrls);
                    if (socoActivity.userType.equals("User")) {
                        socoActivity.loadAdOverlay();
                    } else {
                        socoActivity.adOverlay.stopAndHide();
                    }
                } else {
                    long hours2 = timeLeft2 / 3600000L;
                    long minutes2 = timeLeft2 / 60000L % 60L;
                    long seconds2 = timeLeft2 / 1000L % 60L;
                    String timeString2 = String.format("%02d:%02d:%02d", hours2, minutes2, seconds2);
                    socoActivity.timerView.setText(timeString2);
                    remainingMillis -= 1000L;
                    socoActivity.handler.postDelayed(this, 1000L);
                }
                break;
        }
    }
}
