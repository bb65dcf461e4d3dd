/*
 * Plain public fields for video layout and encoding; the long constructor sets only the layout
 * fields, so encoding fields stay zero until assigned.
 */
package com.tencent.wecall.talkroom.model;

/**
 * Stand-in for the talk room engine's configuration (the engine is native and not rebuilt): how
 * the video shows on screen, and how it is encoded and sent.
 */
public class VoiceEngineConf {

    public int orientation;
    public int width;
    public int height;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public float density;

    public int mCPUFlag;
    public int mNetType;
    public int mVCodecType;
    public int mEncodeType;
    public int bigSendWidth;
    public int bigSendHeight;
    public int bigSendFPS;
    public int bigSendKBPS;
    public int mBigSendGOP;

    public VoiceEngineConf() {
    }

    public VoiceEngineConf(int orientation, int width, int height, int marginLeft, int marginTop, int marginRight,
            int marginBottom, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, float density) {
        this.orientation = orientation;
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.density = density;
    }
}
