package moai.oss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.OssLogReporter;

/**
 * Tapping the debug notification "report the statistics" sends this broadcast: the reporter
 * writes out what it holds and uploads it.
 */
public class WwDataSubmitBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OssLogReporter reporter = OssLogReporter.getInstance();
        reporter.flush();
        reporter.scheduleUpload();
    }
}
