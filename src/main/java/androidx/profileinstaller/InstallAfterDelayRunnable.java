/*
 * Posts a WriteInBackgroundRunnable to the main looper, to run 5 to 6 seconds after run() is
 * called.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public final class InstallAfterDelayRunnable implements Runnable {
    public final ProfileInstallerInitializer profileInstallerInitializer;
    public final Context context;

    public InstallAfterDelayRunnable(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.profileInstallerInitializer = profileInstallerInitializer;
        this.context = context;
    }

    @Override
    public final void run() {
        this.profileInstallerInitializer.getClass();
        // Handler.createAsync exists only from API 28 (P); older versions get a plain Handler on
        // the same looper.
        Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // nextInt(1000) gives 0 to 999, so the delay is 5000 to 5999 ms; a draw of 250 waits 5250
        // ms.
        handler.postDelayed(new WriteInBackgroundRunnable(this.context, 0), 5000 + new Random().nextInt(1000));
    }
}
