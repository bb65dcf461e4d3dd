/*
 * Starts the capture tool's PermissionActivity and checks that setup asks for write access to
 * external storage. It then delivers permission results by hand, a denial first, so the later
 * finish can only come from the grant.
 */
package com.tencent.moai.capturelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The capture tool's permission screen asks for storage and closes once it is granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void asksForStorageAndClosesOnlyWhenGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The request is read back from Robolectric's record of the last permission request.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Both results use the same request code, 815, and the single storage permission.
        activity.onRequestPermissionsResult(815, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(815, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // isFinishing never turns back to false, which is why the denial has to be checked before
        // the grant.
        assertTrue(activity.isFinishing());
    }
}
