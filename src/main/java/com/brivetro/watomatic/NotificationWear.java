package com.brivetro.watomatic;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import java.util.ArrayList;

/**
 * What a notification offers for a reply: its app, the pending intent to send and the remote
 * inputs to fill in.
 */
public class NotificationWear {
    public final String packageName;
    public final PendingIntent pendingIntent;
    public final ArrayList<RemoteInput> remoteInputs;
    public final Bundle extras;
    public final String tag;
    public final String id;

    public NotificationWear(String packageName, PendingIntent pendingIntent, ArrayList<RemoteInput> remoteInputs, Bundle extras, String tag, String id) {
        this.packageName = packageName;
        this.pendingIntent = pendingIntent;
        this.remoteInputs = remoteInputs;
        this.extras = extras;
        this.tag = tag;
        this.id = id;
    }
}
