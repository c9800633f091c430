package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import org.cocos2dx.javascript.common.AdManager.AdManager;

import java.util.concurrent.TimeUnit;

/**
 * The game's activity: it owns the ad handlers and passes its lifecycle to the banner. The script
 * side can only call static methods, so each handler call it makes has a static method here.
 */
public class AppActivity extends Activity {
    // True while the game is in the foreground; NotificationWorker posts nothing then.
    public static boolean isRunning = false;

    /**
     * Set by onCreate and never cleared. The static methods below throw NullPointerException if
     * called before any activity is created, and act on the latest one if there were several.
     */
    private static AppActivity app;

    private BannerAdActivity bannerAd;
    private InterstitialAdActivity interstitialAd;
    private RewardedAdActivity rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        bannerAd = new BannerAdActivity(this);
        interstitialAd = new InterstitialAdActivity(this);
        rewardedAd = new RewardedAdActivity(this);
        // This is set only after all three handlers exist. AdHandlersTest shows that an
        // interstitial load fails while this is false.
        AdManager.isSDKADInited = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is set on resume and cleared on pause, not on stop. A reminder that comes due while
        // the game is paused is therefore posted.
        isRunning = true;
        bannerAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        bannerAd.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed first, while the activity is still alive. Afterwards its view
        // has no children.
        bannerAd.onDestroy();
        super.onDestroy();
    }

    public static void showBanner() {
        app.bannerAd.show();
    }

    public static void hideBanner() {
        app.bannerAd.hide();
    }

    public static void loadBanner() {
        app.bannerAd.loadAd();
    }

    public static void loadInterstitial() {
        app.interstitialAd.loadAd();
    }

    public static void showInterstitial() {
        app.interstitialAd.show();
    }

    public static boolean isInterstitialAvailable() {
        return app.interstitialAd.available();
    }

    public static void loadRewarded() {
        app.rewardedAd.loadAd();
    }

    public static void showRewarded() {
        app.rewardedAd.show();
    }

    public static boolean isRewardedAvailable() {
        return app.rewardedAd.available();
    }

    /**
     * Schedules the reminder: NotificationWorker runs once after delaySeconds with the title and
     * content as its input.
     */
    public static void scheduleNotification(String title, String content, int delaySeconds) {
        // NotificationWorkerTest expects title and content to come back as the posted
        // notification's title and text.
        Data input = new Data.Builder()
                .putString("title", title)
                .putString("content", content)
                .build();
        // WorkManager also tags the request with the worker's class name, which the tests use to
        // find it. A delay of 3600 is one hour.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .setInputData(input)
                .build();
        // This is a plain enqueue, so each call schedules another reminder and earlier ones stay
        // scheduled.
        WorkManager.getInstance(app).enqueue(request);
    }
}
