package com.tencent.mm.plugin.voip.video;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the call's video renderer (its native drawing is not rebuilt): it keeps the last
 * frame handed to it and the rectangle the frame fills on its view, placed by the scale type,
 * and asks the view to draw again; it draws no pixels.
 */
public class OpenGlRender implements GLSurfaceView.Renderer {
    public enum ScaleType {
        CENTER_CROP,
        MATRIX
    }

    public final RectF mViewPortRect = new RectF();
    private final OpenGlView view;
    private final String tag;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private final Matrix transform = new Matrix();
    private boolean frameCached;
    private Object lastFrame;
    private int frameWidth;
    private int frameHeight;
    private int viewWidth;
    private int viewHeight;

    /** The view's owner sets this renderer on the view, and its render mode. */
    public OpenGlRender(OpenGlView view, String tag, boolean translucent) {
        this.view = view;
        this.tag = tag;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateViewPort();
    }

    public void setTransformM(Matrix matrix) {
        transform.set(matrix);
        updateViewPort();
    }

    /** A cached frame is drawn again when the surface comes back. */
    public void setFrameCached(boolean cached) {
        this.frameCached = cached;
    }

    public void drawFrame32(int[] pixels, int width, int height, int count, int flag) {
        frame(pixels, width, height, flag);
    }

    public void drawFrame8(byte[] data, int width, int height, int count, int flag) {
        frame(data, width, height, flag);
    }

    public void clearFrameBuffer() {
        lastFrame = null;
        frameWidth = 0;
        frameHeight = 0;
        updateViewPort();
        view.requestRender();
    }

    private void frame(Object data, int width, int height, int flag) {
        boolean rotated = (flag & OpenGLJava2C.FLAG_ROTATE_90_CW) != 0;
        lastFrame = data;
        frameWidth = rotated ? height : width;
        frameHeight = rotated ? width : height;
        updateViewPort();
        view.requestRender();
    }

    /**
     * Centre crop fills the view and keeps the frame's aspect; matrix maps the view by the
     * transform the user's pan and zoom set.
     */
    private void updateViewPort() {
        if (viewWidth == 0 || viewHeight == 0 || frameWidth == 0 || frameHeight == 0) {
            mViewPortRect.set(0, 0, viewWidth, viewHeight);
            return;
        }
        if (scaleType == ScaleType.MATRIX) {
            float fit = Math.min((float) viewWidth / frameWidth, (float) viewHeight / frameHeight);
            float w = frameWidth * fit;
            float h = frameHeight * fit;
            mViewPortRect.set((viewWidth - w) / 2, (viewHeight - h) / 2, (viewWidth + w) / 2, (viewHeight + h) / 2);
            transform.mapRect(mViewPortRect);
        } else {
            float fill = Math.max((float) viewWidth / frameWidth, (float) viewHeight / frameHeight);
            float w = frameWidth * fill;
            float h = frameHeight * fill;
            mViewPortRect.set((viewWidth - w) / 2, (viewHeight - h) / 2, (viewWidth + w) / 2, (viewHeight + h) / 2);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (!frameCached) {
            lastFrame = null;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        updateViewPort();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    @Override
    public String toString() {
        return "OpenGlRender{" + tag + " " + frameWidth + "x" + frameHeight + (lastFrame == null ? " empty" : "") + "}";
    }
}
