/*
 * Receives native crash callbacks and, for crash id 2 only, writes a native crash report through
 * `CrashDumpHandler`.
 */
package unnamed;

import android.util.Log;

import com.tencent.crashcatcher.CrashHandleListener;

public class NativeCrashListener implements CrashHandleListener {
    @Override
    public void onCrash(int i, Error error) {
        Log.e("WwCrashHandleListener", "Native Crash, id:" + i);
        // Every id is logged above; ids 1 and any other value stop there.
        switch (i) {
            case 1:
                return;
            case 2:
                handleNativeCrash(error);
                return;
            default:
                return;
        }
    }

    private void handleNativeCrash(Error error) {
        // Passes a null thread, since no Java thread is available here.
        CrashDumpHandler.writeCrashReport(true, null, error);
    }
}
