// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer: only the members that the app calls.
package androidx.profileinstaller;

import android.os.Handler;
import android.os.Looper;

public class ProfileInstallerInitializer {

    public static class Handler28Impl {
        /** An async Handler on the given looper. */
        public static Handler createAsync(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
