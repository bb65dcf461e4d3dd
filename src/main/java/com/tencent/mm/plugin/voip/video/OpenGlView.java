package com.tencent.mm.plugin.voip.video;

import android.content.Context;
import android.util.AttributeSet;

import opengl.GLTextureView;

/**
 * The surface a member's video is drawn on.
 */
public class OpenGlView extends GLTextureView {
    public OpenGlView(Context context) {
        super(context);
    }

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
