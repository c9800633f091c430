/*
 * Asserts nothing: it makes each static call the script side can make once, then prints the script
 * calls the bridge stub logged and the notifications that were posted. WorkManager runs on a
 * synchronous executor, so the reminder work finishes on this thread as soon as its delay is
 * marked met.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, which stands for the phone, makes the script side's calls once
 * each and prints what the script side was told: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Must come before scheduleNotification, which asks WorkManager for its instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();

        AppActivity.showBanner();
        idle();
        AppActivity.loadInterstitial();
        idle();
        AppActivity.showInterstitial();
        // Dismissing the placeholder closes the ad, so the handler loads a new one, which the next
        // idle answers.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        AppActivity.loadRewarded();
        idle();
        AppActivity.showRewarded();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        AppActivity.scheduleNotification("Block Puzzle", "Come back and finish your level!", 60);
        // Pausing sets AppActivity.isRunning to false, so the worker posts the reminder and the
        // list below is not empty.
        app.pause().stop();
        WorkManager workManager = WorkManager.getInstance(context);
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(
                workManager.getWorkInfosByTag(NotificationWorker.class.getName()).get().get(0).getId());

        System.out.println("The script side was told:");
        ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).forEach(log -> System.out.println("  " + log.msg));
        System.out.println("Posted reminders:");
        // Robolectric's notification manager shadow keeps every notification posted.
        for (Notification reminder : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("  [" + reminder.getChannelId() + "] "
                    + reminder.extras.getString(Notification.EXTRA_TITLE) + ": "
                    + reminder.extras.getString(Notification.EXTRA_TEXT));
        }
    }
}
