package com.brivetro.watomatic.model.utils;

import android.os.Bundle;
import android.service.notification.StatusBarNotification;

public class NotificationUtils {

    /**
     * The sender of the notification's message: its title, or in a group conversation titled
     * "Group: Sender" the part after the last ": ". Null when there is no title.
     */
    public static String getSenderName(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        String title = extras.getString("android.title");
        if (title != null && extras.getBoolean("android.isGroupConversation") && title.contains(": ")) {
            return title.substring(title.lastIndexOf(": ") + 2);
        }
        return title;
    }
}
