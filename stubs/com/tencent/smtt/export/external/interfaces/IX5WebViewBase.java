package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;

/**
 * Stand-in for the X5 core's web view interface. No view here implements it: the stand-in web
 * view runs on android.webkit, whose own hit test result the callers read.
 */
public interface IX5WebViewBase {
    HitTestResult getHitTestResult();

    abstract class HitTestResult {
        /** The kinds of node hit, with android.webkit.WebView.HitTestResult's values. */
        public static final int IMAGE_TYPE = 5;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;

        public abstract int getType();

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
