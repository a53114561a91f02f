// Stand-in for the task that writes the ART profile: there is no ART here, so it only logs that the install ran.
package androidx.profileinstaller;

import android.content.Context;
import android.util.Log;

public final class WriteInBackgroundRunnable implements Runnable {
    private final Context context;

    public WriteInBackgroundRunnable(Context context, int i) {
        this.context = context;
    }

    @Override
    public final void run() {
        Log.i("ProfileInstaller", "Profile install ran for " + context.getPackageName());
    }
}
