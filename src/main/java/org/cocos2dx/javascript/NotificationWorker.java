/*
 * Runs as a WorkManager worker that posts a reminder notification from the "title" and "content"
 * strings in its input data. It posts only while AppActivity.isRunning is false; otherwise it
 * returns failure without posting. Building the notification first creates a high-importance
 * channel on Android 8 and later. Tapping the notification opens AppActivity through an immutable
 * PendingIntent.
 */
package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class NotificationWorker extends Worker {
    /**
     * Request code for the content PendingIntent; with FLAG_UPDATE_CURRENT every notification
     * reuses and updates this one intent.
     */
    private static final int PENDING_INTENT_ID = 1991;

    public NotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private PendingIntent createContentIntent(Context context) {
        Intent contentIntent = new Intent(context, AppActivity.class);
        return PendingIntent.getActivity(context, PENDING_INTENT_ID, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must stay equal to the CHANNEL_ID literal in createNotification, or the builder
            // would target a channel never created here.
            String CHANNEL_ID = "Block Puzzle";
            String name = "Block Puzzle";
            String description = "Remind players to complete level";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
            // Creating an existing channel again is allowed by the platform, so calling this for
            // every notification does not fail.
            notificationManager.createNotificationChannel(channel);
        }

    }

    public Notification createNotification(String title, String content) {
        final String CHANNEL_ID = "Block Puzzle";
        createNotificationChannel();
        // Priority and the vibrate pattern (alternating off and on durations in milliseconds)
        // matter on Android versions before channels; from Android 8 the channel's importance
        // governs.
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setContentIntent(createContentIntent(getApplicationContext()))
                .build();
    }


    @Override
    public ListenableWorker.Result doWork() {
        // Neu app dang o forceGround thi khong show notifi
        if(!AppActivity.isRunning){
            Log.d("isRunning false ===========================",  "");
            Data inputData = getInputData();
            // A missing key yields null, and that null is passed to the builder unchanged.
            String title = inputData.getString("title");
            String content = inputData.getString("content");

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            // The fixed id 0 means each new reminder replaces any earlier one still shown.
            notificationManager.notify(0, createNotification(title, content));
            return ListenableWorker.Result.success();
        } else {
            Log.d("isRunning true ===========================",  "");
        }
        // Reached only while the app is running; a failure result ends this work without a retry.
        return ListenableWorker.Result.failure();
    }
}
