package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.h0_2;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.e_2;

import e1.v2_2;

/**
 * Posts a reminder only while the app is not running; otherwise it reports failure.
 */
public class NotificationWorker extends Worker {
    private static final int PENDING_INTENT_ID = 1991;

    public NotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private PendingIntent createContentIntent(Context context) {
        Intent contentIntent = new Intent(context, AppActivity.class);
        // The fixed request code with FLAG_UPDATE_CURRENT reuses one pending intent and updates
        // its extras.
        return PendingIntent.getActivity(context, PENDING_INTENT_ID, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void createNotificationChannel() {
        // Channels exist only from Android O; creating an existing channel again does not make a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "Block Puzzle";
            String name = "Block Puzzle";
            String description = "Remind players to complete level";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = v2_2.a(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * The channel is ensured before building, since on Android O and later a notification needs
     * one.
     */
    public Notification createNotification(String title, String content) {
        final String CHANNEL_ID = "Block Puzzle";
        createNotificationChannel();
        return new androidx.core.app.h_2.e_2(getApplicationContext(), CHANNEL_ID)
                .p(s0.a_2.a)
                .t(1)
                .j(title)
                .i(content)
                .o(1)
                .s(new long[]{1000, 1000, 1000, 1000, 1000})
                .h(createContentIntent(getApplicationContext()))
                .b();
    }


    @Override
    public ListenableWorker.a_2 doWork() {
        // Neu app dang o forceGround thi khong show notifi
        if(!AppActivity.isRunning){
            Log.d("isRunning false ===========================",  "");
            e_2 inputData = getInputData();
            String title = inputData.i("title");
            String content = inputData.i("content");

            h0_2 notificationManager = h0_2.b(getApplicationContext());
            // Id 0 makes each new reminder replace the previous one instead of stacking.
            notificationManager.d(0, createNotification(title, content));
            return ListenableWorker.a_2.c();
        } else {
            Log.d("isRunning true ===========================",  "");
        }
        return ListenableWorker.a_2.a();
    }
}
