/*
 * Play and record share one instance, and each keeps its current work in fields: currentRequest,
 * currentListener and mediaPlayer for play, mediaRecorder and recordCallback for recording. Every
 * callback compares the object it captured with the field by identity, so the result of a
 * download, player or recorder that was stopped or replaced is dropped. A play ends in exactly one
 * of three ways, completion, failure or stopPlay, and each releases the player before its events
 * go out, ending with onRelease and onPlayReset. Recording ends in completion, error or
 * stopRecord, each clearing recordCallback first.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * Plays voice messages and records voice clips, one at a time. A voice message is downloaded
 * first when its file is not cached, then played through the speaker or the earpiece. A new play
 * or stopPlay stops the one before. Recording writes an AMR file named by its record id and stops
 * by itself after a minute.
 */
public class AudioPlayerManager {

    private static final String TAG = "AudioPlayerManager";
    /**
     * 60 000 ms, given to setMaxDuration, so after a minute the recorder raises
     * MAX_DURATION_REACHED; the info listener then releases it and calls onCompletion.
     */
    private static final int MAX_RECORD_MS = 60 * 1000;

    /**
     * A voice file to play and the message it belongs to.
     */
    public static class DownloadRequest {
        public final String fileId;
        public final String fileName;
        public final long fileSize;
        public final long encryptSize;
        public final byte[] aesKey;
        public final long conversationId;
        public final long localId;
        public final long subId;
        public final int contentType;
        public final byte[] keyB;
        public final byte[] keyC;
        public final byte[] keyA;

        public DownloadRequest(String fileId, String fileName, long fileSize, long encryptSize, byte[] aesKey,
                               long conversationId, long localId, long subId, int contentType,
                               byte[] keyB, byte[] keyC, byte[] keyA) {
            this.fileId = fileId;
            // A null name becomes empty, so getFilePath and the download never receive null as the
            // name.
            this.fileName = fileName == null ? "" : fileName;
            this.fileSize = fileSize;
            this.encryptSize = encryptSize;
            this.aesKey = aesKey;
            this.conversationId = conversationId;
            this.localId = localId;
            this.subId = subId;
            this.contentType = contentType;
            this.keyB = keyB;
            this.keyC = keyC;
            this.keyA = keyA;
        }

        /**
         * The same path is checked for a cached copy before downloading and again once the
         * download reports back, so both must derive it only from fileId and fileName.
         */
        public String getFilePath() {
            return FileDownloadEngine.getDefaultDownloadFilePath(fileId, fileName);
        }
    }

    /**
     * Told how a play goes. Its screens listen under different names, so each event is told under
     * all of its names: (type, conversation id, local id, sub id) are the request's content type
     * and the ids of its message, which a row compares with its own.
     */
    public abstract static class DownloadListener2 {
        /**
         * Told just before the player is built, for cached files and finished downloads alike, and
         * before prepare can fail.
         */
        public void onPrepared() {
        }

        public void onProgress(int type, long localId, long subId, int percent) {
        }

        public void onStart(int type, long localId, long subId, int percent) {
        }

        public void onPlayStart(int type, long localId, long subId, int percent) {
        }

        public void onPlayStarted(int type, long localId, long subId, int percent) {
        }

        public void onPlayPause(int type, long localId, long subId, int percent) {
        }

        public void onPlayPaused(int type, long localId, long subId, int percent) {
        }

        public void onResume(int type, long localId, long subId, int percent) {
        }

        public void onPlayStop(int type, long localId, long subId, int percent) {
        }

        public void onPlayStopped(int type, long localId, long subId, int percent) {
        }

        public void onComplete(int type, long localId, long subId, int percent) {
        }

        public void onPlayFinish(int type, long localId, long subId, int percent) {
        }

        public void onPlayCompleted(int type, long localId, long subId, int percent) {
        }

        public void onError() {
        }

        public void onPlayFailed(int type, long localId, long subId, int percent) {
        }

        public void onRelease() {
        }

        public void onPlayReset() {
        }
    }

    /**
     * Built on first getInstance; the synchronized getter keeps two threads from making two
     * instances.
     */
    private static AudioPlayerManager instance = null;

    /**
     * Non-null only between a successful start and releasePlayer; while a file is still
     * downloading it stays null.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Compared by identity in every callback to tell whether that callback still belongs to the
     * current play.
     */
    private DownloadRequest currentRequest = null;
    private DownloadListener2 currentListener = null;
    private MediaRecorder mediaRecorder = null;
    /**
     * Compared by identity in the recorder's listeners, as currentRequest is for play.
     */
    private VoiceRecordCallback recordCallback = null;

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    private AudioPlayerManager() {
    }

    public static String newRecordId() {
        // The id comes from the clock in milliseconds, e.g. 1000 gives "record_1000"; two calls in
        // the same millisecond give the same id and so the same file.
        return "record_" + System.currentTimeMillis();
    }

    public static String getRecordFilePath(String recordId) {
        // E.g. id "record_1000" maps to voice_record/record_1000.amr under the cache directory;
        // startRecord creates the directory, this method does not.
        File dir = new File(AppUtils.appContext.getCacheDir(), "voice_record");
        return new File(dir, recordId + ".amr").getAbsolutePath();
    }

    public static String getRecordPath(String recordId) {
        return getRecordFilePath(recordId);
    }

    private static AudioManager getAudioManager() {
        return (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Below a quarter of the music volume, a listener is hard to hear.
     */
    public boolean isVolumeLow() {
        AudioManager audioManager = getAudioManager();
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Multiplying avoids integer division: with a maximum of 15, volume 3 gives 12 < 15 and
        // counts as low, volume 4 gives 16 and does not.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 4 < max;
    }

    public boolean isPlaying(long conversationId, long localId, long subId) {
        DownloadRequest request = currentRequest;
        // False while the file is still downloading, since mediaPlayer is set only once playback
        // has started.
        return request != null && mediaPlayer != null && request.conversationId == conversationId
                && request.localId == localId && request.subId == subId;
    }

    /**
     * Plays a voice message of the conversation list, from the file that the message downloads
     * (named by its file id).
     */
    public void play(MessageItem2 message, boolean speakerOn, DownloadListener2 listener) {
        if (message == null) {
            // A null message is ignored: no stop of the current play and no listener call.
            return;
        }
        play(new DownloadRequest(message.getFileId(), message.getFileId(), message.getFileSize(), message.getFileSize2(),
                message.getPreviewData(), message.getConversationLocalId2(), message.getId(), message.getSubId(),
                message.getMessageType(), message.getKeyB(), message.getKeyC(), message.getKeyA()), speakerOn, listener);
    }

    public void play(final DownloadRequest request, final boolean speakerOn, final DownloadListener2 listener) {
        // The previous play is stopped first so its listener gets its stop events before the
        // fields name the new request.
        stopPlay();
        currentRequest = request;
        currentListener = listener;
        final String path = request.getFilePath();
        // A cached file starts at once on the caller's thread; only a missing file goes through
        // the download.
        if (FileUtil.isFileExist(path)) {
            startPlayer(request, path, speakerOn);
            return;
        }
        FileDownloadEngine.getInstance().downloadFileWithProgress(request.fileId, request.fileName, request.contentType,
                request.fileSize, request.keyB, request.keyA, request.keyC, null, new FileTransferEngine.DownloadCallback() {
                    @Override
                    public void onDownloadCompleted(String fileId, final int errorCode) {
                        // The outcome is handled on the main thread, not on the thread that
                        // reported the download.
                        ThreadUtil.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // If stopPlay or another play ran meanwhile, currentRequest is
                                // null or another object, so a late download result is dropped.
                                if (currentRequest != request) {
                                    return;
                                }
                                // Error code 0 is not enough on its own: the file must also be
                                // there before the player opens it.
                                if (errorCode == 0 && FileUtil.isFileExist(path)) {
                                    startPlayer(request, path, speakerOn);
                                } else {
                                    LogUtil.w(TAG, "download failed", request.fileId, errorCode);
                                    fail(request, listener);
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgressChanged(String fileId, int finished, int total) {
                        // Progress goes only to the current request's listener and only once the
                        // total size is known.
                        if (listener != null && currentRequest == request && total > 0) {
                            listener.onProgress(request.contentType, request.conversationId, request.localId, (int) request.subId);
                        }
                    }
                });
    }

    private void startPlayer(final DownloadRequest request, String path, boolean speakerOn) {
        // The listener is captured now because releasePlayer clears the field before the
        // completion and error events go out.
        final DownloadListener2 listener = currentListener;
        if (listener != null) {
            listener.onPrepared();
        }
        MediaPlayer player = new MediaPlayer();
        try {
            // The stream is set before setDataSource and prepare; speaker plays on the music
            // stream, earpiece on the call stream.
            player.setAudioStreamType(speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A completion from a player whose request was replaced is ignored.
                    if (currentRequest != request) {
                        return;
                    }
                    // Released before the listener hears, so isPlaying is already false inside the
                    // callbacks and a listener may start a new play.
                    releasePlayer();
                    if (listener != null) {
                        listener.onComplete(request.contentType, request.conversationId, request.localId, (int) request.subId);
                        listener.onPlayFinish(request.contentType, request.conversationId, request.localId, (int) request.subId);
                        listener.onPlayCompleted(request.contentType, request.conversationId, request.localId, (int) request.subId);
                        listener.onRelease();
                        listener.onPlayReset();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.w(TAG, "play error", what, extra);
                    if (currentRequest == request) {
                        fail(request, listener);
                    }
                    // Returning true marks the error handled, so MediaPlayer does not go on to
                    // call the completion listener as well.
                    return true;
                }
            });
            // prepare is synchronous: it returns once the file is ready or throws, on the calling
            // thread.
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtil.w(TAG, "play failed", path, e);
            player.release();
            fail(request, listener);
            return;
        }
        // Stored only after start succeeded, which is what makes isPlaying true.
        mediaPlayer = player;
        if (listener != null) {
            listener.onStart(request.contentType, request.conversationId, request.localId, (int) request.subId);
            listener.onPlayStart(request.contentType, request.conversationId, request.localId, (int) request.subId);
            listener.onPlayStarted(request.contentType, request.conversationId, request.localId, (int) request.subId);
        }
    }

    private void fail(DownloadRequest request, DownloadListener2 listener) {
        // Release comes first, so the failed request is no longer current when the listener hears
        // onError, onPlayFailed, onRelease and onPlayReset in that order.
        releasePlayer();
        if (listener != null) {
            listener.onError();
            listener.onPlayFailed(request.contentType, request.conversationId, request.localId, (int) request.subId);
            listener.onRelease();
            listener.onPlayReset();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // stop can throw when the player is not in a state that allows it; the catch makes
                // sure release still runs.
                mediaPlayer.stop();
            } catch (Exception e) {
                LogUtil.w(TAG, "stop", e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared even when no player exists, which also cancels a download still running, since
        // its callback then sees another request.
        currentRequest = null;
        currentListener = null;
    }

    /**
     * Stops the voice playing or downloading, and tells its listener.
     */
    public void stopPlay() {
        // Both are read before releasePlayer clears them; the listener hears the stop only if a
        // play or download was current.
        DownloadRequest request = currentRequest;
        DownloadListener2 listener = currentListener;
        releasePlayer();
        if (request != null && listener != null) {
            listener.onPlayStop(request.contentType, request.conversationId, request.localId, (int) request.subId);
            listener.onPlayStopped(request.contentType, request.conversationId, request.localId, (int) request.subId);
            listener.onRelease();
            listener.onPlayReset();
        }
    }

    public void startRecord(String recordId, final VoiceRecordCallback callback) {
        // Any earlier recording is ended first, and its callback gets onStop.
        stopRecord();
        File file = new File(getRecordFilePath(recordId));
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        // Set before the recorder starts so its listeners' identity checks match this callback.
        recordCallback = callback;
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // 8000 Hz, the narrowband AMR rate; the same figure is handed to onStart.
            recorder.setAudioSamplingRate(8000);
            recorder.setMaxDuration(MAX_RECORD_MS);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Only a max-duration note from the current recorder completes it; every other
                    // note, including a max-duration one from a replaced recorder, goes to
                    // onRecordWarning.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recordCallback == callback) {
                        releaseRecorder();
                        callback.onCompletion();
                    } else if (callback != null) {
                        callback.onRecordWarning(what);
                    }
                }
            });
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    LogUtil.w(TAG, "record error", what, extra);
                    // An error from a recorder that was already stopped or replaced is only
                    // logged.
                    if (recordCallback == callback) {
                        releaseRecorder();
                        callback.onError();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtil.w(TAG, "startRecord failed", e);
            // The recorder never became mediaRecorder, so it is released here and recordCallback
            // cleared before reporting -1.
            recorder.release();
            recordCallback = null;
            if (callback != null) {
                callback.onRecordFailed(-1);
            }
            return;
        }
        // Stored only once start succeeded, so stopRecord sees a recording only then.
        mediaRecorder = recorder;
        if (callback != null) {
            callback.onStart(8000);
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            try {
                // stop can throw, for example when no audio was captured yet; release still runs.
                mediaRecorder.stop();
            } catch (Exception e) {
                LogUtil.w(TAG, "stopRecord", e);
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recordCallback = null;
    }

    public void stopRecord() {
        VoiceRecordCallback callback = recordCallback;
        // onStop goes out only if a recorder was running; a callback whose recording already
        // completed or failed was cleared by releaseRecorder and is not told again.
        boolean recording = mediaRecorder != null;
        releaseRecorder();
        if (recording && callback != null) {
            callback.onStop();
        }
    }
}
