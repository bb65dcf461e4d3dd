/*
 * Asks for permission to write to external storage as soon as the activity is created. When
 * request 815 comes back granted, it runs the static pending callback, if one is set, and
 * finishes. The callback is cleared on destroy.
 */
package com.tencent.moai.capturelib;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionActivity extends Activity {

    /**
     * Static, so it is shared by every instance and outlives any single one; onDestroy resets it
     * to null.
     */
    private static Runnable pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},815);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result array from a cancelled request, skips both the callback and
        // finish(), so the activity stays open.
        if (requestCode == 815 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingCallback!=null)
                pendingCallback.run();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pendingCallback = null;
    }
}
