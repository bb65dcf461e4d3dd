package com.tencent.wecall.voip.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The call engine's camera capture surface: the app's own capture view under the engine's name.
 */
public class CaptureView extends com.tencent.wework.camera.CaptureView {

    public CaptureView(Context context) {
        super(context);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
