/*
 * Drives the app's notification listener under Robolectric. Each test builds chat notifications
 * and posts them through post, which hands them to onNotificationPosted and returns the reply
 * broadcasts sent since. Preference edits between posts turn the reply rules on and off. setUp
 * clears the four singletons and reseeds the settings, so every test starts with the service on,
 * one enabled app and a known reply text.
 */
package com.brivetro.watomatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.brivetro.watomatic.model.CustomRepliesData;
import com.brivetro.watomatic.model.logs.MessageLogsDB;
import com.brivetro.watomatic.model.logs.MessageLogsDao;
import com.brivetro.watomatic.model.preferences.PreferencesManager;
import com.brivetro.watomatic.model.utils.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private static final String CHAT_APP = "com.example.chat";
    private static final String REPLY_ACTION = "com.example.chat.REPLY";
    private final Application context = RuntimeEnvironment.getApplication();
    private NotificationService service;
    private int nextId;

    @Before
    public void setUp() throws Exception {
        // Robolectric creates a new application for each test, so instances cached by an earlier
        // test would still point at the old preferences and database.
        PreferencesManager.instance = null;
        CustomRepliesData.instance = null;
        MessageLogsDB.instance = null;
        NotificationHelper.instance = null;
        // The service is switched on and the chat app is the only enabled app. The reply text is
        // saved next, so a reply can be checked word for word.
        prefs().putBoolean("pref_service_enabled", true).putStringSet("pref_enabled_apps", Set.of(CHAT_APP)).commit();
        context.getSharedPreferences("CustomRepliesData", 0).edit().putString("user_custom_reply", "Busy, later").commit();
        // Finds the listener through the intent it declares in the manifest, requires exactly one
        // match, then builds and creates that class by the name found.
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE), 0);
        assertEquals(1, found.size());
        service = (NotificationService) Robolectric.buildService(
                Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class)).create().get();
    }

    private android.content.SharedPreferences.Editor prefs() {
        return PreferencesManager.getPreferencesInstance(context).sharedPrefs.edit();
    }

    private Notification message(String title, String text, boolean group) {
        // The reply target is a broadcast, so sent replies show up in the application's broadcast
        // list. FLAG_MUTABLE lets the sender fill in the remote input results.
        PendingIntent reply = PendingIntent.getBroadcast(context, 0, new Intent(REPLY_ACTION), PendingIntent.FLAG_MUTABLE);
        Notification.Action action = new Notification.Action.Builder(Icon.createWithResource(context, android.R.drawable.ic_menu_send), "Reply", reply)
                .addRemoteInput(new RemoteInput.Builder("reply_key").build()).build();
        // The reply action is carried by the wearable extender, and the post time is now, unlike
        // the 121-second-old message in skipsWhatTheRulesExclude.
        Notification notification = new Notification.Builder(context, "messages").setWhen(System.currentTimeMillis())
                .setContentTitle(title).setContentText(text).extend(new Notification.WearableExtender().addAction(action)).build();
        // NotificationUtils reads the group flag from these extras. "Me" is the self name that the
        // group test also posts as a sender.
        notification.extras.putBoolean("android.isGroupConversation", group);
        notification.extras.putString("android.selfDisplayName", "Me");
        return notification;
    }

    /** Posts the notification to the service and gives the replies that it sent. */
    private List<Intent> post(Notification notification) {
        // Every post gets a new id, so notifications never replace one another in the active list.
        String key = shadowOf(service).addActiveNotification(CHAT_APP, nextId++, notification);
        // The broadcast list grows over the whole test, so counting it first lets the result hold
        // only the replies sent for this notification.
        int before = replies().size();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            // Only the notification just added is delivered, even while earlier ones are still
            // active.
            if (sbn.getKey().equals(key)) {
                service.onNotificationPosted(sbn);
            }
        }
        List<Intent> replies = replies();
        return replies.subList(before, replies.size());
    }

    private List<Intent> replies() {
        // Keeps only intents with the reply action, so any other broadcast is ignored.
        return shadowOf(context).getBroadcastIntents().stream().filter(i -> REPLY_ACTION.equals(i.getAction())).toList();
    }

    @Test
    public void answersAFreshMessageOnceWithinTheThrottle() {
        // A first message from Bob gets exactly one reply, whose remote input holds the saved
        // text, and the answered notification is gone from the active list afterwards.
        List<Intent> replies = post(message("Bob", "Hi", false));
        assertEquals(1, replies.size());
        assertEquals("Busy, later", RemoteInput.getResultsFromIntent(replies.get(0)).getCharSequence("reply_key").toString());
        assertEquals(0, service.getActiveNotifications().length);
        // A second message from Bob right after the first gets no reply. A message with no title
        // is answered, since no reply without a sender has been logged yet.
        assertTrue(post(message("Bob", "Still there?", false)).isEmpty());
        assertEquals(1, post(message(null, "No title", false)).size());
        // Asks to be restarted if the system kills the service.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
    }

    @Test
    public void skipsWhatTheRulesExclude() {
        // Each step below sets one rule that blocks the reply: first the service is off, then the
        // chat app is not in the enabled set.
        prefs().putBoolean("pref_service_enabled", false).commit();
        assertTrue(post(message("Ann", "Hi", false)).isEmpty());
        prefs().putBoolean("pref_service_enabled", true).putStringSet("pref_enabled_apps", Set.of("com.example.other")).commit();
        assertTrue(post(message("Ann", "Hi", false)).isEmpty());
        prefs().putStringSet("pref_enabled_apps", Set.of(CHAT_APP)).commit();
        Notification old = message("Ann", "Hi", false);
        // Posted 121 seconds ago, which the test expects to be too old to answer.
        old.when = System.currentTimeMillis() - 121000;
        assertTrue(post(old).isEmpty());
        // With group replies off, a group message gets no reply. A photo message with the same
        // title but without the group flag is also expected to get none.
        assertTrue(post(message("Family: Ann", "Hi all", true)).isEmpty());
        assertTrue(post(message("Family: Ann", "\uD83D\uDCF7 Photo", false)).isEmpty());
        prefs().putBoolean("pref_group_reply_enabled", true).commit();
        // With group replies on, a group message whose sender part is the self name "Me" still
        // gets no reply, while one from Ann is answered.
        assertTrue(post(message("Family: Me", "Hi all", true)).isEmpty());
        assertEquals(1, post(message("Family: Ann", "Hi all", true)).size());
    }

    @Test
    public void filtersContactsByBlacklistOrWhitelist() {
        // Contact filtering is on with the default type. Bob and Dan are the selected contacts,
        // and Cid is a custom name.
        prefs().putBoolean("pref_reply_contacts", true).putStringSet("pref_selected_contacts_names", Set.of("Bob", "Dan"))
                .putStringSet("pref_reply_custom_names", Set.of("Cid")).commit();
        // Without the contacts permission, Bob is answered while the custom name Cid is blocked.
        assertEquals(1, post(message("Bob", "Hi", false)).size());
        assertTrue(post(message("Cid", "Hi", false)).isEmpty());
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Once the permission is granted, the selected contact Dan is blocked too.
        assertTrue(post(message("Dan", "Hi", false)).isEmpty());
        prefs().putString("pref_reply_contacts_type", "pref_whitelist").commit();
        // As a whitelist, only listed names are answered: Eve gets nothing, while Dan and Cid each
        // get a reply.
        assertTrue(post(message("Eve", "Hi", false)).isEmpty());
        assertEquals(1, post(message("Dan", "Hi", false)).size());
        assertEquals(1, post(message("Cid", "Hi", false)).size());
    }

    @Test
    public void notifiesOfTheReplyWhenTheSwitchIsOn() {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        post(message("Ann", "Hi", false));
        // The switch is off by default, so a reply raises no notification.
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
        prefs().putBoolean("pref_show_notification_replied_msg", true).commit();
        post(message("Bob", "Hi", false));
        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        // The notification names the sender in its title and carries the app's package in its
        // subtext, as NotificationHelper builds it.
        assertTrue(notifications.get(0).extras.getString(Notification.EXTRA_TITLE).contains("Bob"));
        assertEquals(CHAT_APP, notifications.get(0).extras.getString(Notification.EXTRA_SUB_TEXT));
    }

    @Test
    public void purgesLogsOlderThan30DaysAtMostOnceIn30Days() {
        long now = System.currentTimeMillis();
        MessageLogsDao dao = MessageLogsDB.getInstance(context).messageLogsDao();
        dao.logReply(CHAT_APP, "Ann", now - 31L * 24 * 3600 * 1000);
        // A reply logged 31 days ago survives the next post, because the last purge was only 29
        // days ago and purges run at most once in 30 days.
        prefs().putLong("pref_purge_message_logs_last_time", now - 29L * 24 * 3600 * 1000).commit();
        post(message("Bob", "Hi", false));
        assertTrue(dao.getLastReplyTimeStamp("Ann", CHAT_APP) > 0);
        // Once the last purge is set to 31 days ago, the next reply runs a purge. It deletes Ann's
        // row, logs Cid's reply and stores the new purge time.
        prefs().putLong("pref_purge_message_logs_last_time", now - 31L * 24 * 3600 * 1000).commit();
        post(message("Cid", "Hi", false));
        assertEquals(0, dao.getLastReplyTimeStamp("Ann", CHAT_APP));
        assertTrue(dao.getLastReplyTimeStamp("Cid", CHAT_APP) >= now);
        assertTrue(PreferencesManager.getPreferencesInstance(context).sharedPrefs.getLong("pref_purge_message_logs_last_time", 0) >= now);
    }
}
