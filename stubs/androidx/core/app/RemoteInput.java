// Stand-in for androidx.core's RemoteInput: only the members that the app calls, under the names it calls them.
package androidx.core.app;

import android.content.Intent;
import android.os.Bundle;

public final class RemoteInput {
    /** The result key. */
    public final String a;

    public RemoteInput(String resultKey) {
        this.a = resultKey;
    }

    /** Puts the results into the intent, as android.app.RemoteInput does. */
    public static void a(RemoteInput[] remoteInputs, Intent intent, Bundle results) {
        android.app.RemoteInput[] platformInputs = new android.app.RemoteInput[remoteInputs.length];
        for (int i = 0; i < remoteInputs.length; i++) {
            platformInputs[i] = new android.app.RemoteInput.Builder(remoteInputs[i].a).build();
        }
        android.app.RemoteInput.addResultsToIntent(platformInputs, intent, results);
    }
}
