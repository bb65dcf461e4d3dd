package com.tencent.mm.modelcontrol;

/**
 * Stand-in for the host's video control: the recording parameters for a chat video and for a
 * moments video; a new object each time, so callers may change theirs.
 */
public final class SubCoreVideoControl {
    private static final SubCoreVideoControl core = new SubCoreVideoControl();

    private SubCoreVideoControl() {
    }

    public static SubCoreVideoControl getCore() {
        return core;
    }

    /** A chat video: 540x960 at 30 fps, 1.2 Mbit/s, up to 10 s. */
    public VideoTransPara getC2CRecordVideoPara() {
        return new VideoTransPara(540, 960, 30, 1200000, 10);
    }

    /** A moments video: 720x1280 at 30 fps, 1.6 Mbit/s, up to 15 s. */
    public VideoTransPara getSnsRecordVideoPara() {
        return new VideoTransPara(720, 1280, 30, 1600000, 15);
    }
}
