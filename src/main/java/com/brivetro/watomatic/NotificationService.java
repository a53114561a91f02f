/*
 * Auto-replies to incoming messaging notifications. onNotificationPosted first runs a chain of
 * checks that sets canReply, then a contact filter that sets shouldReply, and only then builds a
 * reply and sends it through the notification's own reply action. The reply text comes from
 * CustomRepliesData, and each sent reply is logged through DbUtils. That message log also drives
 * throttling, since the last logged reply time per sender and package limits how often that sender
 * is answered. The dbUtils field is created lazily on first need and reused across notifications.
 */
package com.brivetro.watomatic;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.brivetro.watomatic.model.CustomRepliesData;
import com.brivetro.watomatic.model.logs.MessageLogsDB;
import com.brivetro.watomatic.model.preferences.PreferencesManager;
import com.brivetro.watomatic.model.utils.ContactsHelper;
import com.brivetro.watomatic.model.utils.DbUtils;
import com.brivetro.watomatic.model.utils.NotificationHelper;
import com.brivetro.watomatic.model.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class NotificationService extends NotificationListenerService {
    public CustomRepliesData customReplies;
    public DbUtils dbUtils;
    /**
     * Used as the log tag when sending a reply fails.
     */
    public final String tag;

    public NotificationService() {
        this.tag = "NotificationService";
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        SharedPreferences sharedPreferences = PreferencesManager.getPreferencesInstance(this).sharedPrefs;
        boolean canReply;
        // Replies only when the service is switched on, the posting app is in the enabled set, and
        // the notification is fresh: a when of 0 counts as fresh, otherwise it must be under
        // 120000 ms old, so one posted 3 minutes ago (180000 ms) is ignored.
        if (sharedPreferences.getBoolean("pref_service_enabled", false)
                && PreferencesManager.getPreferencesInstance(this).getEnabledApps().contains(sbn.getPackageName())
                && (sbn.getNotification().when == 0L
                || System.currentTimeMillis() - sbn.getNotification().when < 120000L)) {
            String title = sbn.getNotification().extras.getString("android.title");
            // Concatenating with "" turns a missing extra into the string "null", so text is never
            // null here.
            SpannableString text = SpannableString.valueOf("" + sbn.getNotification().extras.get("android.text"));
            // A photo message is one whose title contains ": " or "@ " and whose text contains the
            // camera emoji.
            boolean isPhotoMessage = title != null && (title.contains(": ") || title.contains("@ ")) && text != null
                    && text.toString().contains("📷");
            // Outside group chats photo messages are skipped; in groups the group reply setting decides
            if (!sbn.getNotification().extras.getBoolean("android.isGroupConversation") ? !isPhotoMessage
                    : PreferencesManager.getPreferencesInstance(this).sharedPrefs.getBoolean("pref_group_reply_enabled", false)) {
                String senderName = NotificationUtils.getSenderName(sbn);
                String selfName = sbn.getNotification().extras.getString("android.selfDisplayName");
                // Skips messages whose sender matches the self display name, ignoring case; a null
                // sender name always passes this check.
                if (senderName == null || !senderName.equalsIgnoreCase(selfName)) {
                    if (this.dbUtils == null) {
                        this.dbUtils = new DbUtils(getApplicationContext());
                    }
                    long throttleMs = PreferencesManager.getPreferencesInstance(this).sharedPrefs.getLong("pref_auto_reply_throttle_time_ms", 0L);
                    long currentTimeMillis = System.currentTimeMillis();
                    DbUtils dbUtils2 = this.dbUtils;
                    String packageName = sbn.getPackageName();
                    // The wait since the last logged reply to this sender in this app must reach
                    // the larger of the throttle preference and 10000 ms. With throttle 0 and a
                    // last reply 4 s ago, 4000 < 10000 blocks the reply; with throttle 60000 and a
                    // last reply 30 s ago, it is also blocked.
                    canReply = currentTimeMillis
                            - MessageLogsDB.getInstance(dbUtils2.context.getApplicationContext()).messageLogsDao().getLastReplyTimeStamp(senderName, packageName)
                            >= Math.max(throttleMs, 10000);
                } else {
                    canReply = false;
                }
            } else {
                canReply = false;
            }
        } else {
            canReply = false;
        }
        if (canReply) {
            PreferencesManager preferencesManager = PreferencesManager.getPreferencesInstance(this);
            boolean isGroupConversation = sbn.getNotification().extras.getBoolean("android.isGroupConversation");
            boolean shouldReply;
            // The contact filter applies only outside group conversations; group messages that got
            // this far are always answered.
            if (preferencesManager.sharedPrefs.getBoolean("pref_reply_contacts", false) && !isGroupConversation) {
                String contactName = sbn.getNotification().extras.getString("android.title");
                boolean hasContactPermission = new ContactsHelper(this).hasContactPermission();
                SharedPreferences prefs = preferencesManager.sharedPrefs;
                // Because && binds tighter than ||, a title in the custom names set counts as
                // listed even without contacts permission, while selected contact names count only
                // with it.
                boolean isListed = hasContactPermission && prefs.getStringSet("pref_selected_contacts_names", new HashSet<>()).contains(contactName)
                        || prefs.getStringSet("pref_reply_custom_names", new HashSet<>()).contains(contactName);
                // Listed contacts are skipped in blacklist mode, unlisted ones otherwise
                if (isListed && prefs.getString("pref_reply_contacts_type", "pref_blacklist").equals("pref_blacklist")
                        || !isListed && !prefs.getString("pref_reply_contacts_type", "pref_blacklist").equals("pref_blacklist")) {
                    shouldReply = false;
                } else {
                    shouldReply = true;
                }
            } else {
                shouldReply = true;
            }
            if (shouldReply) {
                // Reply actions are read through WearableExtender, since that is where the
                // messaging app exposes its RemoteInputs.
                List<NotificationCompat.Action> actions = new NotificationCompat.WearableExtender(sbn.getNotification()).getActions();
                ArrayList<RemoteInput> remoteInputs = new ArrayList<>(actions.size());
                PendingIntent pendingIntent = null;
                for (NotificationCompat.Action action : actions) {
                    if (action != null) {
                        RemoteInput[] actionInputs = action.getRemoteInputs();
                        if (actionInputs != null) {
                            int i = 0;
                            while (i < actionInputs.length) {
                                remoteInputs.add(actionInputs[i]);
                                i++;
                                // pendingIntent ends up as the intent of the last action that
                                // carries remote inputs, and all inputs from every such action are
                                // collected.
                                pendingIntent = action.actionIntent;
                            }
                        }
                    }
                }
                // A random UUID is attached to each wrapper; only its pendingIntent is read below.
                NotificationWear notificationWear = new NotificationWear(sbn.getPackageName(), pendingIntent, remoteInputs, sbn.getNotification().extras, sbn.getTag(), UUID.randomUUID().toString());
                // Nothing is sent when no action offers a remote input.
                if (!remoteInputs.isEmpty()) {
                    this.customReplies = CustomRepliesData.getInstance(this);
                    RemoteInput[] remoteInputArr = new RemoteInput[remoteInputs.size()];
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    int index = 0;
                    for (RemoteInput remoteInput : remoteInputs) {
                        remoteInputArr[index] = remoteInput;
                        // Every remote input gets the same reply text, keyed by that input's
                        // result key.
                        bundle.putCharSequence(remoteInputArr[index].getResultKey(), this.customReplies.getReplyText());
                        index++;
                    }
                    // Packs the filled bundle into the intent so the receiving app reads it as the
                    // user's typed reply.
                    RemoteInput.addResultsToIntent(remoteInputArr, intent, bundle);
                    PendingIntent replyIntent = notificationWear.pendingIntent;
                    if (replyIntent != null) {
                        try {
                            if (this.dbUtils == null) {
                                this.dbUtils = new DbUtils(getApplicationContext());
                            }
                            // The reply is logged before send, so a CanceledException still leaves
                            // the entry that later throttle checks read.
                            this.dbUtils.logReply(sbn, NotificationUtils.getSenderName(sbn));
                            replyIntent.send(this, 0, intent);
                            PreferencesManager notifyPreferences = PreferencesManager.getPreferencesInstance(this);
                            // Optionally posts a confirmation notification; the shared
                            // NotificationHelper is created on first use with the application
                            // context.
                            if (notifyPreferences.sharedPrefs.getBoolean(notifyPreferences.showNotificationPrefKey, false)) {
                                Context applicationContext = getApplicationContext();
                                if (NotificationHelper.instance == null) {
                                    NotificationHelper.instance = new NotificationHelper(applicationContext);
                                }
                                NotificationHelper.instance.sendNotification(sbn.getNotification().extras.getString("android.title"), sbn.getNotification().extras.getCharSequence("android.text"), sbn.getPackageName());
                            }
                            // The original notification is dismissed only after a successful send.
                            cancelNotification(sbn.getKey());
                            // Purge message logs at most once every 30 days
                            if (System.currentTimeMillis() - PreferencesManager.getPreferencesInstance(this).sharedPrefs.getLong("pref_purge_message_logs_last_time", 0L) > 2592000000L) {
                                MessageLogsDB.getInstance(this.dbUtils.context.getApplicationContext()).messageLogsDao().purgeMessageLogs();
                                PreferencesManager purgePreferences = PreferencesManager.getPreferencesInstance(this);
                                long currentTimeMillis = System.currentTimeMillis();
                                SharedPreferences.Editor editor = purgePreferences.sharedPrefs.edit();
                                editor.putLong("pref_purge_message_logs_last_time", currentTimeMillis);
                                editor.apply();
                            }
                        } catch (PendingIntent.CanceledException e) {
                            String localizedMessage = e.getLocalizedMessage();
                            // A canceled reply intent is only logged; the confirmation, dismissal
                            // and purge steps after send are skipped.
                            Log.e(this.tag, "replyToLastNotification error: " + localizedMessage);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
