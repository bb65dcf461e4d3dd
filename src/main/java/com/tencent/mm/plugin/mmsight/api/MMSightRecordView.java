/*
 * A FrameLayout offering camera preview, video recording and picture capture that does none of the
 * work itself. Each constructor asks the static ___implFactory for a delegate and hands it the
 * context and this view as its container. Every public method then forwards straight to that
 * delegate, and results come back through the callback interfaces declared here. The factory must
 * be installed before the first view is built, because init calls it without a check.
 */
package com.tencent.mm.plugin.mmsight.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MMSightRecordView extends FrameLayout {

	/**
	 * Created once per view in init; the view keeps no other state, so all behaviour and
	 * call-order rules belong to this delegate.
	 */
	public MMSightRecordViewDelegate pImpl;
	/**
	 * Shared by all instances; if it is still null when a view is constructed, init throws a
	 * NullPointerException.
	 */
	public static ImplFactory ___implFactory;

	/**
	 * Values passed to setFlashMode and returned by getFlashMode; the delegate interprets them.
	 */
	public static final int FLASH_MODE_ON = 1;
	public static final int FLASH_MODE_OFF = 2;
	public static final int FLASH_MODE_AUTO = 3;

	public MMSightRecordView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MMSightRecordView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MMSightRecordView(final Context context) {
		super(context);
		init(context);
	}

	/**
	 * Runs from every constructor right after super, so the delegate exists before any other
	 * method on the view can be reached.
	 */
	private void init(Context context) {
		pImpl = ___implFactory.createImpl();
		pImpl.init(context, this);
	}

	/**
	 * Abstract contract each implementation fills in; the view adds no checks around these calls,
	 * so argument validation and state handling are the delegate's job.
	 */
	public abstract static class MMSightRecordViewDelegate {

		public abstract void setInitErrorCallback(final InitErrorCallback cb);

		public abstract void setDisplayRatio(float displayRatio);

		public abstract void setPreviewSizeLimit(int limit);

		// 生成并显示预览界面
		// Generate and display preview interface
		public abstract void startPreview();

		public abstract void setVideoPara(int width, int height, int v, int videofps, int bitrate);

		public abstract void setVideoFilePath(String videoFilePath);
	  public abstract String getVideoFilePath();

		public abstract boolean startRecord();

		public abstract void initRecorder();

		public abstract void stopRecord(final StopRecordCallback cb);

		public abstract void takePicture(final PictureTakenCallback cb, final boolean shutterClick);

		public abstract void setUseBackCamera(boolean value);

		public abstract Point getPictureSize();

		public abstract Point getVideoSize();

		public abstract void setFrameDataCallback(CameraFrameDataCallback cb);

		public abstract int getCameraRotation();

		public abstract void switchCamera();
		public abstract boolean isFrontCamera();

		public abstract void setClipVideoSize(boolean clip);
		public abstract boolean isClipVideoSize();

		public abstract void setClipPictureSize(boolean clip);
		public abstract boolean isClipPictureSize();

		public abstract void setFlashMode(int mode);
		public abstract int getFlashMode();

		public abstract void setEnableDragZoom(boolean enable);
		public abstract boolean isEnableDragZoom();

		public abstract void setEnableTouchFocus(boolean enable);
		public abstract boolean isEnableTouchFocus();

		public abstract void release();

		public abstract void setHalfPreviewVideoSize();

		public abstract void set34PreviewVideoSize();

		/**
		 * Called exactly once per view, from the view's init, before any other delegate method;
		 * the ViewGroup is the view itself.
		 */
		public abstract void init(Context context, ViewGroup view);

		public abstract Bitmap getCurrentFramePicture();
	}

	/**
	 * Installed through ___implFactory and called once per view, so each view gets its own
	 * delegate.
	 */
	public interface ImplFactory {
		MMSightRecordViewDelegate createImpl();
	}

	public interface InitErrorCallback {
		void onInitError();
	}

	public void setInitErrorCallback(final InitErrorCallback cb) {
		pImpl.setInitErrorCallback(cb);
	}

	public void setDisplayRatio(float displayRatio) {
		pImpl.setDisplayRatio(displayRatio);
	}

	public void setPreviewSizeLimit(int limit) {
		pImpl.setPreviewSizeLimit(limit);
	}

	public void startPreview() {
		pImpl.startPreview();
	}

	public void setVideoPara(int width, int height, int v, int videofps, int bitrate) {
		pImpl.setVideoPara(width, height, v, videofps, bitrate);
	}

	public void setVideoFilePath(String videoFilePath) {
		pImpl.setVideoFilePath(videoFilePath);
	}

	public String getVideoFilePath() {
	  return pImpl.getVideoFilePath();
  }

	public boolean startRecord() {
		return pImpl.startRecord();
	}


	public void initRecorder() {
		pImpl.initRecorder();
	}

	public interface StopRecordCallback {
		/**
		 * @param isSuccess 录制成功返回true, 否则返回false Record success returns true, otherwise it returns false
		 */
		void onRecordFinish(boolean isSuccess);
	}

	/**
	 * Receives the outcome of takePicture; the delegate decides which of the two methods is
	 * called.
	 */
	public interface PictureTakenCallback {
		void onPictureTaken(Bitmap bitmap);

		void onTakePictureError();
	}

	public void stopRecord(final StopRecordCallback cb) {
		pImpl.stopRecord(cb);
	}

	/**
	 * useClickSound is passed as the delegate's shutterClick argument.
	 */
	public void takePicture(final PictureTakenCallback cb, final boolean useClickSound) {
		pImpl.takePicture(cb, useClickSound);
	}

	/**
	 * Sets which camera to use by value, while switchCamera toggles whichever camera is current.
	 */
	public void setUseBackCamera(boolean useBackCamera) {
		pImpl.setUseBackCamera(useBackCamera);
	}

	/**
	 * 获取图片大小
	 * get image size
	 */
	public Point getPictureSize() {
		return pImpl.getPictureSize();
	}

	public Point getVideoSize() {
		return pImpl.getVideoSize();
	}

	public interface CameraFrameDataCallback {
		void onFrameData(byte[] data, int ow, int oh);
	}

	public void setFrameDataCallback(CameraFrameDataCallback cb) {
		pImpl.setFrameDataCallback(cb);
	}

	/**
	 * get image Orientation
	 */
	public int getCameraRotation() {
		return pImpl.getCameraRotation();
	}

	/**
	 * Switch camera
	 */
	public void switchCamera() {
		pImpl.switchCamera();
	}

  public boolean isFrontCamera() {
	  return pImpl.isFrontCamera();
  }

	public void setClipVideoSize(boolean needClip) {
		pImpl.setClipVideoSize(needClip);
	}

	public boolean isClipVideoSize() {
		return pImpl.isClipVideoSize();
	}

	public void setClipPictureSize(boolean needClip) {
		pImpl.setClipPictureSize(needClip);
	}

	public boolean isClipPictureSize() {
		return pImpl.isClipPictureSize();
	}

	public void setFlashMode(int mode) {
		pImpl.setFlashMode(mode);
	}

	public int getFlashMode() {
		return pImpl.getFlashMode();
	}

	public void setEnableDragZoom(boolean enableZoom) {
		pImpl.setEnableDragZoom(enableZoom);
	}

	public boolean isEnableDragZoom() {
		return pImpl.isEnableDragZoom();
	}

	public void setEnableTouchFocus(boolean enableTouchFocus) {
		pImpl.setEnableTouchFocus(enableTouchFocus);
	}

	public boolean isEnableTouchFocus() {
		return pImpl.isEnableTouchFocus();
	}

	/**
	 * Frees the delegate's resources; the view still holds the same pImpl afterwards and forwards
	 * any later call to it.
	 */
	public void release() {
		pImpl.release();
	}

	public void setHalfPreviewVideoSize() {
		pImpl.setHalfPreviewVideoSize();
	}

	public void set34PreviewVideoSize() {
		pImpl.set34PreviewVideoSize();
	}

	public Bitmap getCurrentFramePicture() {
		return pImpl.getCurrentFramePicture();
	}
}
