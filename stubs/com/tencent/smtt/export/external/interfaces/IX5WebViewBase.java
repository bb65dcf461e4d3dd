package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;

/**
 * Stand-in for the X5 core's web view interface. No view here implements it: the stand-in web
 * view runs on android.webkit, whose own hit test result the callers read.
 */
public interface IX5WebViewBase {
    HitTestResult getHitTestResult();

    abstract class HitTestResult {
        public abstract Object getData();

        public static class ImageData {
            public String mPicUrl;

            public Bitmap getBitmap() {
                return null;
            }
        }

        public static class ImageAnchorData {
            public String mPicUrl;

            public Bitmap getBitmap() {
                return null;
            }
        }
    }
}
