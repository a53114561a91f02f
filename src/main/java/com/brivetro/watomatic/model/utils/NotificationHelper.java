/*
 * Creates a default-importance channel when constructed and then posts notifications on it, each
 * naming the sender and showing the reply text and the app's package. Creating a channel whose id
 * already exists keeps the settings the user chose for it.
 */
package com.brivetro.watomatic.model.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Tells the user, in a notification, that an automatic reply went out.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "auto_replies";
    public static NotificationHelper instance;
    private final Context context;
    private final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        // NotificationChannel and the channel-aware builder need API 26 or later.
        this.notificationManager = context.getSystemService(NotificationManager.class);
        // The service makes the helper only when the first reply notification is due.
        notificationManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Automatic replies", NotificationManager.IMPORTANCE_DEFAULT));
    }

    public void sendNotification(String title, CharSequence text, String packageName) {
        // The title is prefixed so that it reads as a confirmation, the package goes in the
        // subtext, and tapping the notification dismisses it.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Replied automatically to " + title)
                .setContentText(text)
                .setSubText(packageName)
                .setAutoCancel(true)
                .build();
        // The id is the current time cut to an int, so notifications posted in different
        // milliseconds get their own entries. A notification posted with an id already in use
        // replaces the earlier one.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }
}
