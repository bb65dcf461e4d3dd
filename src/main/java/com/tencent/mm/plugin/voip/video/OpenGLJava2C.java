package com.tencent.mm.plugin.voip.video;

/**
 * The frame flags the video renderer takes: pixel format and rotation.
 */
public class OpenGLJava2C {
    public static final int FLAG_GLES20_COLOR_NV12 = 0x100;
    public static final int FLAG_GLES20_YV12_EDGE = 0x200;
    public static final int FLAG_ROTATE_90_CW = 0x1000;
    public static final int FLAG_ROTATE_180_CW = 0x2000;
}
