// Stand-in for androidx.core's NotificationCompat: only the members that the app calls, under the names it calls them.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;

import java.util.ArrayList;

public class NotificationCompat {

    public static final class WearableExtender {
        /** The notification's wearable actions. */
        public final ArrayList<Action> a = new ArrayList<>();

        public WearableExtender(Notification notification) {
            for (Notification.Action action : new Notification.WearableExtender(notification).getActions()) {
                a.add(new Action(action));
            }
        }
    }

    public static final class Action {
        /** The action's remote inputs, or null when it has none. */
        public final RemoteInput[] c;
        /** The action's intent. */
        public final PendingIntent j;

        Action(Notification.Action action) {
            android.app.RemoteInput[] inputs = action.getRemoteInputs();
            if (inputs == null) {
                c = null;
            } else {
                c = new RemoteInput[inputs.length];
                for (int i = 0; i < inputs.length; i++) {
                    c[i] = new RemoteInput(inputs[i].getResultKey());
                }
            }
            j = action.actionIntent;
        }
    }
}
