/*
 * Checks that the reminder work posts a notification only while the game is in the background.
 * With the activity paused and stopped, the work succeeds and posts one notification. With it
 * resumed, the work fails and posts nothing. Each test installs a synchronous test WorkManager, so
 * the work has finished by the time setInitialDelayMet returns and its state can be read at once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {
    private Context context;
    private NotificationManager notificationManager;

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        notificationManager = context.getSystemService(NotificationManager.class);
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    /** Schedules the reminder as the script side does and lets its delay pass. */
    private WorkInfo.State scheduleAndRun() throws Exception {
        // The 3600-second delay never passes on its own; setInitialDelayMet ends it below.
        AppActivity.scheduleNotification("Come back", "A level is waiting", 3600);
        WorkManager workManager = WorkManager.getInstance(context);
        // get(0) takes the first request tagged with the worker's class name; each test schedules
        // only one.
        UUID id = workManager.getWorkInfosByTag(NotificationWorker.class.getName()).get().get(0).getId();
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(id);
        // Read after the synchronous run, so this is the final state: SUCCEEDED or FAILED.
        return workManager.getWorkInfoById(id).get().getState();
    }

    @Test
    public void inTheBackgroundTheReminderIsPosted() throws Exception {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        // Pausing sets AppActivity.isRunning to false, the flag the worker checks before posting.
        app.pause().stop();

        assertEquals(WorkInfo.State.SUCCEEDED, scheduleAndRun());
        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        // The channel id is "Block Puzzle" whatever title was passed.
        assertEquals("Block Puzzle", reminder.getChannelId());
        assertEquals("Come back", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A level is waiting", reminder.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the reminder opens AppActivity, since the pending intent's saved intent names
        // that class.
        assertEquals(AppActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void inTheForegroundNothingIsPosted() throws Exception {
        // setup() leaves the activity resumed, so isRunning stays true and the work fails without
        // posting.
        Robolectric.buildActivity(AppActivity.class).setup();

        assertEquals(WorkInfo.State.FAILED, scheduleAndRun());
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
