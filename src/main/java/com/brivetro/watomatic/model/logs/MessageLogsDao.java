package com.brivetro.watomatic.model.logs;

import android.database.sqlite.SQLiteStatement;

/**
 * Reads and writes the reply log.
 */
public class MessageLogsDao {
    private static final long MESSAGE_LOGS_MAX_AGE_MS = 30L * 24 * 60 * 60 * 1000;
    private final MessageLogsDB db;

    MessageLogsDao(MessageLogsDB db) {
        this.db = db;
    }

    public void logReply(String packageName, String senderName, long replyTimeMs) {
        db.getWritableDatabase().execSQL("INSERT INTO message_logs (notif_app_package, notif_title, notif_reply_time) VALUES (?, ?, ?)",
                new Object[]{packageName, senderName, replyTimeMs});
    }

    /**
     * The newest reply time to the sender in the app, or 0 when there is none. A null sender
     * matches the replies logged without one.
     */
    public long getLastReplyTimeStamp(String senderName, String packageName) {
        SQLiteStatement statement = db.getReadableDatabase().compileStatement(
                "SELECT IFNULL(MAX(notif_reply_time), 0) FROM message_logs WHERE notif_title IS ? AND notif_app_package = ?");
        if (senderName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, senderName);
        }
        statement.bindString(2, packageName);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes the logs older than 30 days.
     */
    public void purgeMessageLogs() {
        db.getWritableDatabase().execSQL("DELETE FROM message_logs WHERE notif_reply_time < ?",
                new Object[]{System.currentTimeMillis() - MESSAGE_LOGS_MAX_AGE_MS});
    }
}
