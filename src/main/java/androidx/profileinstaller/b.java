package androidx.profileinstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public final class b implements Runnable {
    public final ProfileInstallerInitializer b;
    public final Context c;

    public b(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.b = profileInstallerInitializer;
        this.c = context;
    }

    @Override
    public final void run() {
        this.b.getClass();
        Context context = this.c;
        // On API 28 and later the main-looper handler comes from Handler28Impl; older releases get
        // a plain Handler on the main looper.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.Handler28Impl.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // The delay is 5000 ms plus a random 0–999 ms, so the task runs between 5000 and 5999 ms
        // later.
        handler.postDelayed(new c_2(context, 0), 5000 + new Random().nextInt(Math.max(1000, 1)));
    }
}
