/*
 * Records a sent reply in the reply log under the notification's app and the sender, with the
 * current time as its timestamp.
 */
package com.brivetro.watomatic.model.utils;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.brivetro.watomatic.model.logs.MessageLogsDB;

public class DbUtils {
    public final Context context;

    public DbUtils(Context context) {
        this.context = context;
    }

    /**
     * Logs a reply to the sender in the notification's app, now.
     */
    public void logReply(StatusBarNotification sbn, String senderName) {
        // The shared log database is fetched on every call, so this helper keeps no database state
        // of its own.
        MessageLogsDB.getInstance(context.getApplicationContext()).messageLogsDao()
                .logReply(sbn.getPackageName(), senderName, System.currentTimeMillis());
    }
}
