/*
 * Application subclass that starts the Google Mobile Ads SDK, tracks the current activity, and
 * tries to show an app-open ad whenever MainActivity starts. onCreate registers the instance both
 * for activity lifecycle callbacks and as an observer of the process lifecycle. When the stored
 * user type is "User", it also sets up OneSignal with a click listener that opens
 * MainDetailActivity for notifications whose type is "live". appOpenAdManager is created only in
 * the asynchronous ads initialization callback, and the static app reference is set last in
 * onCreate.
 */
package playon.app.org;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.onesignal.notifications.IDisplayableMutableNotification;

import java.util.Date;

import org.json.JSONObject;

import app.channel.FullScreenAdCallback;
import app.channel.AppOpenAdManager;

import app.config.AdConfig;

import app.prefs.PrefsHelper;

public class App extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Null until the Mobile Ads initialization callback runs; until then onActivityStarted skips
     * all ad logic.
     */
    public AppOpenAdManager appOpenAdManager;

    /**
     * Last activity that was created, started or resumed; the empty pause, stop and destroy
     * callbacks leave it unchanged.
     */
    public Activity currentActivity;

    /**
     * Assigned at the end of onCreate, so getApp returns null before that point.
     */
    public static App app;
    public static App getApp() {
        return app;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        currentActivity = activity;
    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {}
    @Override
    public void onActivityPaused(@NonNull Activity activity) {}
    @Override
    public void onActivityStopped(@NonNull Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
    // ActivityLifecycleCallbacks methods
    /**
     * Called by the system when an activity enters the started state.
     * This method is called when any activity in the app enters the started state.
     * In this implementation, it specifically checks for MainActivity and shows
     * an app open ad if one is available.
     *
     * @param activity The activity that was started
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;

        // Show ad immediately when MainActivity starts (not just resumes)
        if (activity instanceof MainActivity && appOpenAdManager != null) {
            Log.d("App", "MainActivity started, showing App Open Ad");
            AppOpenAdManager manager = appOpenAdManager;
            AdConfig onShowAdComplete = new AdConfig(13, (byte) 0);
            // Three outcomes are possible: an ad already on screen, a loaded ad fresh enough to
            // show, or a new load. An ad loaded 3 hours earlier (10,800,000 ms) is shown, while
            // one loaded 5 hours earlier (18,000,000 ms) is past 14,400,000 and falls to the load
            // branch.
            if (manager.isShowingAd) {
                Log.d("AppOpenAdManager", "Ad is already showing.");
            } else if (manager.appOpenAd != null && new Date().getTime() - manager.loadTime < 14400000L) {
                // A loaded ad is only shown within four hours of loading
                manager.isShowingAd = true;
                // isShowingAd is already true, so a start that arrives while the ad is up takes
                // the first branch; the callback receives the manager and the AdConfig built
                // above.
                manager.appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(manager, onShowAdComplete));
                manager.appOpenAd.show(activity);
                Log.d("AppOpenAdManager", "Ad shown.");
            } else {
                Log.d("AppOpenAdManager", "Ad not ready.");
                Log.d("App", "App Open Ad complete in MainActivity");
                // The requested ad is not shown now; it can only be shown on a later start of
                // MainActivity.
                manager.loadAd();
            }
        } else {
            // Log activity type for debugging
            Log.d("App", "Activity started but not showing ad - activity: " + activity.getClass().getSimpleName());
        }
    }

    // Lifecycle Owner methods
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Log which activity we're associated with
        Activity activity = currentActivity;
        // This process-level start only logs; it shows no ad.
        String activityName = activity != null ? activity.getClass().getSimpleName() : "null";
        Log.d("App", "App onStart called, currentActivity: " + activityName);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onCreate() {
        super.onCreate();

        // Initialize the Google Mobile Ads SDK

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                Log.d("App", "MobileAds initialized.");
                appOpenAdManager = new AppOpenAdManager(App.this);
            }
        });


        // Both registrations pass this instance, so it receives per-activity events and
        // whole-process start events.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        PrefsHelper preferenceHelper = new PrefsHelper(this);
        // OneSignal is set up, and the click listener added, only when getUserType() returns
        // exactly "User".
        if (preferenceHelper.getUserType().equals("User")) {
            OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);

            // Initialize with your OneSignal App ID
            OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");

            // Use this method to prompt for push notifications.
            OneSignal.getNotifications().requestPermission(false, Continue.none());

            // optString defaults to "", so a notification with no type does not match "live" and
            // opens nothing.
            OneSignal.getNotifications()
                    .addClickListener(event -> {
                        Log.d("OneSignalEvent", "INotificationClickListener.onClick fired with event: " + event);

                        // Get the notification from the event
                        IDisplayableMutableNotification notification = event.getNotification();
                        JSONObject additionalData = notification.getAdditionalData();

                        // Check if the notification type is "live"
                        if (additionalData != null && additionalData.optString("type", "").equals("live")) {
                            handleNotificationClick(additionalData);
                        }
                    });
        }


        app = this;
    }


    /**
     * Copies the notification's fields into extras for MainDetailActivity; missing strings become
     * "" and a missing matchTime becomes "0". With null data, nothing is launched.
     */
    private void handleNotificationClick(JSONObject additionalData) {
        String title, id, live, hot, league, leagueLogo, matchTime, img, img1;

        if (additionalData == null) {
            // Handle the case where there is no additional data
            Log.w("OneSignalEvent", "No additional data found in notification");
            return;
        } else {
            id = additionalData.optString("id", "");
            title = additionalData.optString("title", "");
            live = additionalData.optString("live", "");
            hot = additionalData.optString("hot", "");
            league = additionalData.optString("league", "");
            leagueLogo = additionalData.optString("leagueLogo", "");
            img = additionalData.optString("img", "");
            img1 = additionalData.optString("img1", "");
            matchTime = additionalData.optString("matchTime", "0"); // Default to 0 if not found
        }

        Intent intent = new Intent(getApplicationContext(), MainDetailActivity.class);
        // An application context can start an activity only with NEW_TASK; CLEAR_TASK also removes
        // the activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Bundle bundle = new Bundle();
        // All string extras are put before the parse, so a non-numeric matchTime throws
        // NumberFormatException after them; the catch only prints it, and the intent is still sent
        // without matchTime.
        try {
            bundle.putString("id", id);
            bundle.putString("title", title);
            bundle.putString("live", live);
            bundle.putString("hot", hot);
            bundle.putString("league", league);
            bundle.putString("leagueLogo", leagueLogo);
            bundle.putString("img", img);
            bundle.putString("img1", img1);

            // Ensure matchTime is parsed correctly
            long matchTimeLong = Long.parseLong(matchTime); // Parse as long
            bundle.putLong("matchTime", matchTimeLong);

        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
