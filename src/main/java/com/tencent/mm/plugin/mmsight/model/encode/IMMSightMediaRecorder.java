package com.tencent.mm.plugin.mmsight.model.encode;

import android.graphics.Point;

import com.tencent.mm.audio.recorder.MMPcmRecorder;
import com.tencent.mm.plugin.mmsight.model.MMSightCameraFrameDataCallback;

public interface IMMSightMediaRecorder {

    /**
     * Interface fields are implicitly public static final, so this value is inlined into callers
     * at compile time; changing it means rebuilding every class that reads it. It is the only
     * error code defined in this interface.
     */
    public static int MUX_ERROR = 0x01;

    /**
     * This is a bare file name with no directory part, so each caller decides which directory it
     * goes in.
     */
    public static String TEMP_ROTATE_FILE_NAME = "tempRotate.mp4";

    /**
     * Constants are declared out of lifecycle order, since Initialized and Pause come last.
     * Neither ordinal() nor compareTo() reflects the recording sequence.
     */
    public static enum MediaStatus {
        /**
         * Add new constants at the end so existing ordinals stay the same.
         */
        WaitStart, Start, PrepareStop, WaitStop, Stop, WaitSend, Sent, Error, Initialized, Pause;
    }

    /**
     * Only one error callback can be held, because it is installed with setErrorCallback. Status
     * callbacks, by contrast, are kept in a list through add and remove.
     */
    public static interface ErrorCallback {

        /**
         * notify an error.
         *
         * @param error the error code
         */
        public void onError(int error);
    }

    /**
     * Several of these can be registered at once. Unlike ErrorCallback, onError here carries no
     * code, so a listener that needs the cause must also use ErrorCallback.
     */
    public static interface IMediaStatusCallback {

        /**
         * notify start successfully.
         */
        public void onStart();

        /**
         * notify stop successfully.
         */
        public void onStop();

        /**
         * notify send successfully.
         */
        public void onSent();

        /**
         * notify error occurs..
         */
        public void onError();
    }

    /**
     * pre init,before start sight video capture.
     * @param curCameraOrientation
     * @return whether camera can be released
     */
    public boolean preInit(int curCameraOrientation);

    /**
     * set the target size.
     *
     * @param width the width of video
     * @param height the height of video
     * @param outWidth maximal out width ,if <= 0, width will be the out width
     * @param outHeight maximal out height, if <= 0, height will be the out height
     */
    public void setSize(int width,int height,int outWidth,int outHeight);

    /**
     * start to record sight.
     * @param cameraOrientation whether is front camera
     * @param isLandscape the preview view is landscape
     * @param cameraRotation the camera rotation
     * @return 1 if yuv width > surface width, else return 0 if successfully > 1 if error occurs.
     * the yuv width can < surface width, if error.
     */
    public int start(int cameraOrientation,boolean isLandscape,int cameraRotation);

    /**
     * pause the video record.
     */
    public void pause();

    /**
     * resume the  video record.
     * @param previewWidth the preview width,this must consistent with yuv data
     * @param previewHeight the preview height,this must  consistent with yuv data
     * @param cameraRotation the camera rotation ,this must  consistent with yuv data
     *
     */
    public void resume(int previewWidth,int previewHeight,int cameraRotation);

    /**
     * stop the video record.
     * @param runnable the runnable to run after stopping
     */
    public void stop(Runnable runnable);

    /**
     * cancel this recorder.
     */
    public void cancel();

    /**
     * This is the counterpart of getPicturePath(). The value is a plain path string.
     */
    public void setPicturePath(String path);

    /**
     * This is the counterpart of getThumbPath(). It is separate from setNeedSaveVideoThumb, which
     * sets whether a thumb is saved.
     */
    public void setThumbPath(String path);

    /**
     * must call it before start.
     * @param customAACPath custom aac path.
     */
    public void setCustomAACPath(String customAACPath);

    /**
     * set the media status call back.
     * @param callback the callback
     */
    public void addMediaStatusCallback(IMediaStatusCallback callback);

    /**
     * remove media status call back from list.
     * @param callback the callback
     */
    public void removeMediaStatusCallback(IMediaStatusCallback callback);

    /**
     * get file md5.
     * @return file md5.
     */
    public String getMd5();

    /**
     * get path
     * @return path
     */
    public String getFilePath();

    /**
     * get picture path.
     * @return picture path
     */
    public String getPicturePath();

    /**
     * get thumb path.
     * @return thumb path
     */
    public String getThumbPath();

    /**
     * get file name.
     * @return file name
     */
    public String getFileName();

    /**
     * get total frame count.
     * @return  total frame count
     */
    public int getFrameCount();

    /**
     * get the recorded time in ms.
     * @return recorded time in ms.
     */
    public long getRecordTime();

    /**
     * get the duration in second.
     * @return duration in second.
     */
    public int getVideoDurationInSecond();

    /**
     * get the size,which will be encoded.
     * @return the size,which will be encoded.
     */
    public Point getYuvDataSize();

    /**
     * get the frame rate.
     * @return the frame rate.
     */
    public float getFPS();

    /**
     * override fps
     * @param fps the record fps
     */
    public void overrideFps(float fps);

    /**
     * override durationMs
     * @param durationMs the record duration in ms
     */
    public void overrideDurationMs(int durationMs);

    /**
     * set file path.
     * @param dstFilePath the file path
     */
    public void setFilePath(String dstFilePath);

    /**
     * get consistent with camera callback yuv data rotate.
     * @return rotate of yuv
     */
    public int getDataRotate();

    /**
     * get whether video is land scape.
     * @return is land scape
     */
    public boolean isLandscape();

    /**
     * get whether video use inner rotation.
     * @return is use inner rotation
     */
    public boolean isVideoTagRotate();

    /**
     * set the error callback.
     * @param callback error callback.
     */
    public void setErrorCallback(ErrorCallback callback);

    /**
     * set whether need save video thumb ready.
     * @param need whether need
     */
    public void setNeedSaveVideoThumb(boolean need);

    /**
     * get pcm rec listener.
     * @return pcm rec listener.
     */
    public MMPcmRecorder.OnPcmRecListener getPcmRecListener();

    /**
     * get frame data callback.
     * @return frame data callback.
     */
    public MMSightCameraFrameDataCallback getFrameDataCallback();

    /**
     * get current media status.
     * @return current media status.
     */
    public MediaStatus getMediaStatus();

    /**
     * set whether accept outside voice pcm data.
     */
    public void setIsAcceptVoiceFromOtherModule(boolean is);

    /**
     * reset the data for ready to next recorded.
     */
    public void reset();

    /**
     * Clear the data
     */
    void clear();

    /**
     * has write camera data.
     * @return has write ,use to skip first blank video data.
     */
    public boolean hasWriteCameraData();
}
