package com.tencent.mm.plugin.mmsight.model;

/**
 * Takes each preview frame of the camera while a short video is recorded; returns true when the
 * frame was used.
 */
public interface MMSightCameraFrameDataCallback {
    boolean onFrameData(byte[] frame);
}
