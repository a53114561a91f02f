/*
 * Opens the SQLite file that logs sent replies and creates its single table on first open. One
 * shared instance is created on first use from the application context, and it hands out one DAO
 * that reads and writes through this helper.
 */
package com.brivetro.watomatic.model.logs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The log of the replies sent, one row a reply.
 */
public class MessageLogsDB extends SQLiteOpenHelper {
    public static MessageLogsDB instance;
    /**
     * The DAO is built with this helper, so every query it runs opens the database through the
     * shared instance.
     */
    private final MessageLogsDao messageLogsDao = new MessageLogsDao(this);

    private MessageLogsDB(Context context) {
        // Schema version 1 with no cursor factory; onUpgrade runs only when this number is raised.
        super(context, "message_logs.db", null, 1);
    }

    public static MessageLogsDB getInstance(Context context) {
        if (instance == null) {
            instance = new MessageLogsDB(context.getApplicationContext());
        }
        return instance;
    }

    public MessageLogsDao messageLogsDao() {
        return messageLogsDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file has no database yet. The title column allows null, which
        // getLastReplyTimeStamp matches with IS, and the reply time is stored in milliseconds.
        db.execSQL("CREATE TABLE message_logs (id INTEGER PRIMARY KEY AUTOINCREMENT, notif_app_package TEXT NOT NULL, "
                + "notif_title TEXT, notif_reply_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
