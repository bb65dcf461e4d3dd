package com.tencent.mm.plugin.appbrand.jsapi.extension.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.mm.plugin.appbrand.AppBrandService;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.LogUtil;

/**
 * Makes the default thumb of a shared page: a snapshot of the mini program's screen, saved as a
 * JPEG in the cache folder.
 */
public class ThumbWorkerWithDefaultSnapshot {
    private static final String TAG = "ThumbWorkerWithDefaultSnapshot";

    /** The snapshot's path, or "" when there is no screen to take. */
    public String capture(AppBrandService service) {
        Activity activity = service.getPageContext();
        if (activity == null || activity.getWindow() == null) {
            return "";
        }
        View view = activity.getWindow().getDecorView();
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "share_snapshot_" + service.getAppId() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.warn(TAG, "capture err:", e);
            return "";
        } finally {
            bitmap.recycle();
        }
    }
}
