/*
 * Captures PCM audio from an Android AudioRecord in fixed-size frames and passes each frame to an
 * OnRecDataListener. startRecord asks the shared adapter manager for an AdapterConfig, which
 * creates the AudioRecord with buffer sizes computed here. Frames then arrive from one of two
 * paths, chosen by the current pcmReadMode setting: a RecordThread loop, which also forwards each
 * read to the AdapterConfig, or periodic position callbacks on a HandlerThread. stopRecord stops
 * the adapter, wakes the thread through a shared lock and releases the record. A non-null
 * mAudioRecord marks an open session, so a second start before stopRecord is refused.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Timer;

public class AudioRecorder {
    /**
     * Shared by every instance and overwritten by each parameterised constructor: 3 (stereo
     * configuration) for two channels, else 2 (mono). It feeds both getMinBufferSize and
     * createAudioRecord.
     */
    public static int channelConfig = 2;
    public static long flushIntervalMs = 20;
    /**
     * Counts releases across all instances and is only used in the stopRecord log.
     */
    public static int count = 0;

    private AdapterConfig recorder;

    private int channels = 1;
    private AudioRecord mAudioRecord = null;
    private byte[] dataBuffer = null;
    private int nSamplerate = 8000;
    private int frameTime = 120;
    private int frameSize = 0;
    private int framePeriod = 0;

    private long startTime = 0;
    private OnRecDataListener onRecDataListener;
    /**
     * len is a byte count; from the read thread a negative len with a null buffer reports a read
     * error.
     */
    public interface OnRecDataListener {
        public abstract void onRecordData(byte[] buffer, int len);
    }

    private boolean dataCopy = false;
    private boolean useRecordThread = true;
    private RecordThread recordThread = null;
    private HandlerThread handlerThread = null;
    private boolean isRecording = false;
    private boolean isPause = false;
    /**
     * Empty array used only as a monitor, so stopRecord can wake a RecordThread that is waiting
     * while paused.
     */
    private final byte[] lock = new byte[0];

    /**
     * Multiplier applied to the minimum AudioRecord buffer size when the record is created.
     */
    private int bufferRate = 10;
    private RecordMonitor recordMonitor = null;

    private int source = -1;
    /**
     * 1 after a reset, 2 when the adapter could not create an AudioRecord, 3 when getMinBufferSize
     * reported an error.
     */
    private int recordStatus = 1;

    private Timer timer = null;
    private boolean pendingFlag = false;
    private int pendingCount = 0;
    private int pendingMax = 60;
    private int bufferThreshold = 12800;

    /**
     * Used only when useRecordThread is false; its callbacks run on handlerThread's looper.
     */
    private AudioRecord.OnRecordPositionUpdateListener positionListener = new AudioRecord.OnRecordPositionUpdateListener() {
        @Override
        public void onMarkerReached(AudioRecord recorder) {
        }

        @Override
        public void onPeriodicNotification(AudioRecord recorder) {
            Logger.d("MicroMsg.MMPcmRecorder", "onPeriodicNotification ustime " + (System.currentTimeMillis() - AudioRecorder.this.startTime));

            // Reads the record and listener fields once, because stopRecord on another thread can
            // null them between a check and its use.
            AudioRecord audioRecord = AudioRecorder.this.mAudioRecord;
            if (audioRecord != null) {
                byte[] buffer = AudioRecorder.this.dataBuffer;
                if (AudioRecorder.this.dataCopy) {
                    // With dataCopy each frame gets a fresh array, so a listener may keep the one
                    // it received; otherwise the next read overwrites the same buffer.
                    buffer = new byte[AudioRecorder.this.frameSize];
                    AudioRecorder.this.dataBuffer = buffer;
                }
                if (buffer == null) {
                    return;
                }

                // Reads one frame per notification; this path only delivers to the listener and
                // skips reads that are not positive.
                int readBuflen = audioRecord.read(buffer, 0, AudioRecorder.this.frameSize);
                Logger.d("MicroMsg.MMPcmRecorder", "OnRecordPositionUpdateListener:read len " + readBuflen);
                OnRecDataListener listener = AudioRecorder.this.onRecDataListener;
                if (listener != null && readBuflen > 0) {
                    listener.onRecordData(buffer, readBuflen);
                }
            }
        }
    };

    public AudioRecorder() {
    }

    /**
     * user becomes source; sources 1 and 2 later get a single minimum-size buffer and an
     * urgent-priority read thread.
     */
    public AudioRecorder(int sampleRate, int channels, int frameTime, boolean dataCopy, int user) {
        Logger.d("MicroMsg.MMPcmRecorder", "channel ", channels, "sample ", sampleRate, " frametime: ", frameTime, " datacopy: ", dataCopy, " from: ", user);

        this.channels = channels;
        this.nSamplerate = sampleRate;
        this.frameTime = frameTime;
        this.dataCopy = dataCopy;
        this.source = user;
        // This rewrites the static channelConfig, so it also affects any other instance that
        // builds its record afterwards.
        if (this.channels == 2) {
            channelConfig = 3;
        }
        else {
            channelConfig = 2;
        }

        Logger.d("MicroMsg.MMPcmRecorder", "frameTime " + this.frameTime);
    }

    public void setOnRecDataListener(OnRecDataListener onRecDataListener) {
        this.onRecDataListener = onRecDataListener;
    }

    private boolean createAndStartAudioRecord() {
        boolean finalResult = false;

        try {
            Logger.d("MicroMsg.SceneVoice.Recorder", "" + Thread.currentThread().getStackTrace()[2].getMethodName());

            AudioConfig.prepare();
            // Resets the flags so a new session starts without a pause or recording state left
            // over from the previous one.
            this.isRecording = false;
            this.isPause = false;
            this.recordStatus = 1;
            // Read mode 2 selects position notifications; every other value uses the blocking read
            // thread.
            this.useRecordThread = AudioSettings.current.pcmReadMode != 2;

            // sources 1 and 2 use a single minimal buffer, all others ten of them
            if (AudioSettings.current.pcmBufferRate > 0) {
                this.bufferRate = AudioSettings.current.pcmBufferRate;
            }
            else if (this.source == 1 || this.source == 2) {
                this.bufferRate = 1;
            }
            else {
                this.bufferRate = 10;
            }

            // Format 2 is 16-bit PCM; -2 and -1 are the error results of getMinBufferSize, handled
            // by the else branch.
            int bufSize = AudioRecord.getMinBufferSize(this.nSamplerate, channelConfig, 2);
            if (bufSize != -2 && bufSize != -1) {
                // framePeriod counts samples over all channels, and frameSize doubles it for two
                // bytes per sample: 8000 Hz, 120 ms and one channel give 960 samples and 1920
                // bytes.
                this.framePeriod = this.nSamplerate * this.frameTime * this.channels / 1000;
                this.frameSize = this.framePeriod * 2;
                Logger.w("MicroMsg.MMPcmRecorder", "[before new recorder] bufferRate: ", this.bufferRate, " minBufSize:", bufSize, " framePeriod:", this.framePeriod, " frameSize:", this.frameSize, " readMode: ", this.useRecordThread, " bufferRate: ", this.bufferRate);

                long startRecTime = System.currentTimeMillis();

                boolean isSpeakerOn = AudioManagerHelper.getInstance().isSpeakerphoneOn();
                int audioSource = AudioConfig.getAudioSource(true, isSpeakerOn);
                int audioMode = AudioConfig.getAudioMode();

                recorder = AudioAdapterManager2.getInstance().getRecorder();

                recorder.setRecordParams(isSpeakerOn, audioSource, audioMode, source);
                // The requested buffer is the minimum size times bufferRate: for example, a
                // 640-byte minimum with bufferRate 10 asks for 6400 bytes.
                AudioRecord tmpAudioRecord = recorder.createAudioRecord(this.nSamplerate, channelConfig, 2, bufSize * this.bufferRate);
                Logger.d("MicroMsg.MMPcmRecorder", "AudioRecord try time " + (System.currentTimeMillis() - startRecTime), " isSpeakerOn: ", isSpeakerOn);

                // On failure the source's error event is published and the audio status is set
                // with mode -1 before returning false.
                if (tmpAudioRecord == null) {
                    Logger.d("MicroMsg.MMPcmRecorder", "audiorecord failed");
                    this.recordStatus = 2;

                    notifyRecordFailed(recorder);
                    AudioStatus.getInstance().setState(-1, isSpeakerOn);

                    return false;
                }

                int realMode = AudioManagerHelper.getInstance().getMode();
                RecordConfig lastConfig = recorder.getLastTryConfig();
                if (lastConfig != null) {
                    Logger.w("MicroMsg.MMPcmRecorder", "createAndStartAudioRecord succ set audiosouce: ", lastConfig.audioSource, " real audiosouce: ", tmpAudioRecord.getAudioSource(), "set mode: ", lastConfig.mode, " real mode: ", realMode, " isSpeakerOn: ", AudioManagerHelper.getInstance().isSpeakerphoneOn());
                } else {
                    Logger.w("MicroMsg.MMPcmRecorder", "createAndStartAudioRecord succ getLastTryConfig is null real audiosouce: ", tmpAudioRecord.getAudioSource(), " realmode: ", realMode, " isSpeakerOn: ", AudioManagerHelper.getInstance().isSpeakerphoneOn());
                }

                // The mode stored in the status comes from the adapter's last tried config, or is
                // -1 when there is none.
                if (lastConfig != null) {
                    AudioStatus.getInstance().setState(lastConfig.mode, isSpeakerOn);
                } else {
                    AudioStatus.getInstance().setState(-1, isSpeakerOn);
                }

                // mAudioRecord is set only after creation succeeds, so the non-null guard in
                // startRecord follows a created record.
                mAudioRecord = tmpAudioRecord;
                recorder.start();

                finalResult = true;
            } else {
                Logger.w("MicroMsg.MMPcmRecorder", "mIsRecordFail init Failed getMinBufferSize error " + bufSize);
                this.recordStatus = 3;

                finalResult = false;
            }
        } catch (Throwable e) {
            Logger.w("MicroMsg.MMPcmRecorder", "createAndStartAudioRecord: ", e);
        }
        return finalResult;
    }

    private void notifyRecordFailed(AdapterConfig audioReocrd) {
        // Publishes the failure through notifyNoRecordAuth with this recorder's source.
        notifyNoRecordAuth(null, this.source, null, true);
    }

    private void createRecordThread() {
        this.recordThread = new RecordThread();
    }

    private void setupPositionNotification() {
        // A dedicated looper thread receives the position callbacks, so they never run on the
        // thread that called startRecord.
        this.handlerThread = new HandlerThread("MMPcmRecorder", 10);
        this.handlerThread.start();
        Handler callbackHandler = new Handler(this.handlerThread.getLooper());
        this.mAudioRecord.setRecordPositionUpdateListener(this.positionListener, callbackHandler);
        // framePeriod counts samples of all channels, so a notification fires every framePeriod
        // divided by the channel count frames, and each one reads one frameSize chunk.
        this.mAudioRecord.setPositionNotificationPeriod(this.framePeriod / this.mAudioRecord.getChannelCount());
    }

    public boolean startRecord() {
        boolean ret = false;

        Logger.d("MicroMsg.MMPcmRecorder", "" + Thread.currentThread().getStackTrace()[2].getMethodName());
        // A non-null record means a session is still open, so stopRecord must run before another
        // start can succeed.
        if (this.mAudioRecord != null) {
            Logger.d("MicroMsg.MMPcmRecorder", "start error ,is recording ");
            return false;
        }

        long startRecTime = System.currentTimeMillis();

        if (createAndStartAudioRecord()) {
            // Allocated only after setup, because frameSize is known only once
            // createAndStartAudioRecord has computed it.
            this.dataBuffer = new byte[this.frameSize];

            if (this.useRecordThread) {
                createRecordThread();
            } else {
                setupPositionNotification();
            }

            this.startTime = System.currentTimeMillis();
            this.recordMonitor = new RecordMonitor();
            this.recordMonitor.attach(this.mAudioRecord);

            // isRecording must be true before the thread starts; otherwise its loop condition
            // fails at once and the thread exits.
            this.isRecording = true;
            Logger.d("MicroMsg.MMPcmRecorder", "startRecording time " + (System.currentTimeMillis() - startRecTime));

            if (this.useRecordThread) {
                this.recordThread.start();
            } else {
                // The first frame is read and delivered on the calling thread; later frames come
                // from onPeriodicNotification.
                int readLen = this.mAudioRecord.read(this.dataBuffer, 0, this.frameSize);
                Logger.d("MicroMsg.MMPcmRecorder", "in Start Read:" + readLen);

                if (this.onRecDataListener != null && readLen > 0) {
                    this.onRecDataListener.onRecordData(this.dataBuffer, readLen);
                }
            }

            ret = true;
        }

        return ret;
    }

    public boolean stopRecord() {
        boolean ret = false;

        Logger.d("MicroMsg.MMPcmRecorder", "stopRecord() threadId = " + Thread.currentThread());
        Logger.d("MicroMsg.SceneVoice.Recorder", "" + Thread.currentThread().getStackTrace()[2].getMethodName());

        // The adapter config is stopped first, even when no AudioRecord exists.
        if (recorder != null) {
            recorder.stop();
        }
        // The method returns false only here; once a record exists it reports true even if
        // teardown throws.
        if (this.mAudioRecord == null) {
            Logger.w("MicroMsg.MMPcmRecorder", "stopRecord Failed audioRecord is null");
            recorder = null;
        } else {
            if (this.handlerThread != null) {
                // Quitting the looper ends delivery of further position callbacks.
                this.handlerThread.quit();
                this.handlerThread = null;
            }
            try {
                long stopTime = System.currentTimeMillis();

                Logger.d("MicroMsg.MMPcmRecorder", "audioRecord app.disableProcess() cost " + (System.currentTimeMillis() - stopTime) + " ms");
                // isRecording is cleared before the notify, so a RecordThread waiting while paused
                // sees it and leaves its loop instead of reading again.
                this.isRecording = false;

                if (this.useRecordThread && this.recordThread != null) {
                    synchronized (this.lock) {
                        this.lock.notify();
                    }
                }

                // The listener is dropped before the record stops, so the listener checks in the
                // read paths fail for any later frames.
                this.onRecDataListener = null;

                this.mAudioRecord.stop();
                this.mAudioRecord.setRecordPositionUpdateListener(null);
                Logger.d("MicroMsg.MMPcmRecorder", "audioRecord.release() [%d]", count++);
                this.mAudioRecord.release();
                this.mAudioRecord = null;

                this.dataBuffer = null;

                recorder = null;
                this.recordThread = null;
            } catch (Throwable e) {
                Logger.w("MicroMsg.MMPcmRecorder", "stopRecord ", e);
            }

            ret = true;
        }

        return ret;
    }

    public static void notifyNoRecordAuth(GroupMessages.Batch appState, int audioSource, String testVideo, boolean useVideoData) {
        EventCenter app = AppUtils.getInstance();
        if (app == null) {
            Logger.w("MicroMsg.MMPcmRecorder", "notifyNoRecordAuth eventCenter is null");
            return;
        }
        Logger.d("MicroMsg.MMPcmRecorder", "notifyNoRecordAuth");
        // Publishes the error topic with the source as the second integer and appState as the
        // payload; without an event center nothing is sent.
        app.publish("TOPIC_RECORD_GUILD_ERROR", 1, audioSource, 0, appState);
    }

    final class RecordThread extends Thread {
        public RecordThread() {
            super("RecordThread");
        }

        @Override
        public void run() {
            int readBuflen;

            try {
                Logger.u("MicroMsg.MMPcmRecorder", "RecordThread started. isRecording: ", AudioRecorder.this.isRecording, "  dataCopy: ", AudioRecorder.this.dataCopy, " user: ", AudioRecorder.this.source);

                // Sources 1 and 2 run the read loop at -19, the urgent-audio thread priority.
                if (AudioRecorder.this.source == 1 || AudioRecorder.this.source == 2) {
                    android.os.Process.setThreadPriority(-19);
                }

                while (AudioRecorder.this.isRecording) {
                    // While paused, the loop blocks on the lock until stopRecord notifies it, then
                    // exits if recording has ended.
                    synchronized (AudioRecorder.this.lock) {
                        if (AudioRecorder.this.isPause) {
                            try {
                                AudioRecorder.this.lock.wait();
                            } catch (InterruptedException e) {
                            }
                            if (!AudioRecorder.this.isRecording) {
                                Logger.w("MicroMsg.MMPcmRecorder", "RecordThread audioRecord lock is not isRecording break");
                                break;
                            }
                        }
                    }
                    // stopRecord nulls mAudioRecord, so a null here ends the loop and marks
                    // recording as stopped.
                    if (AudioRecorder.this.mAudioRecord == null) {
                        AudioRecorder.this.isRecording = false;
                        Logger.w("MicroMsg.MMPcmRecorder", "RecordThread audioRecord is null break isRecording");
                        break;
                    }

                    if (!AudioRecorder.this.isRecording) {
                        Logger.w("MicroMsg.MMPcmRecorder", "RecordThread audioRecord is end isRecording");
                        break;
                    }

                    if (AudioRecorder.this.dataCopy) {
                        AudioRecorder.this.dataBuffer = new byte[AudioRecorder.this.frameSize];
                    }

                    // read blocks until data arrives and stopRecord may finish meanwhile, so
                    // isRecording is checked again before anything is written.
                    readBuflen = AudioRecorder.this.mAudioRecord.read(AudioRecorder.this.dataBuffer, 0, AudioRecorder.this.frameSize);
                    if (!AudioRecorder.this.isRecording) {
                        Logger.w("MicroMsg.MMPcmRecorder", "RecordThread audioRecord is end isRecording read");
                        break;
                    }

                    // Every read, including a negative error result, is forwarded to the adapter
                    // config together with the full frame size.
                    AudioRecorder.this.recorder.writeData(AudioRecorder.this.dataBuffer, 0, readBuflen, AudioRecorder.this.frameSize);

                    // A short read sleeps 10 ms so the loop does not spin while the record has
                    // little data.
                    if (readBuflen < AudioRecorder.this.frameSize) {
                        Logger.w("MicroMsg.MMPcmRecorder", "isRecording read too fast? sleep 10 ms  ret: ", readBuflen, " frameSize: ", AudioRecorder.this.frameSize);
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {}
                    }

                    if (AudioRecorder.this.dataBuffer == null || AudioRecorder.this.onRecDataListener == null || readBuflen <= 0) {
                        Logger.u("MicroMsg.MMPcmRecorder", "WriteToBuffer fail dataBuffer is: ", AudioRecorder.this.dataBuffer, " mOnRecDataListener is: ", AudioRecorder.this.onRecDataListener, " ret is: ", readBuflen);
                    } else {
                        // Clamps the length to the buffer so the listener never gets a count
                        // beyond the array.
                        if (readBuflen > AudioRecorder.this.dataBuffer.length) {
                            readBuflen = AudioRecorder.this.dataBuffer.length;
                        }
                        if (AudioRecorder.this.onRecDataListener != null) {
                            AudioRecorder.this.onRecDataListener.onRecordData(AudioRecorder.this.dataBuffer, readBuflen);
                        }
                    }

                    OnRecDataListener errorListener = AudioRecorder.this.onRecDataListener;
                    // A negative read is reported to the listener with a null buffer and the error
                    // code as its length.
                    if (readBuflen < 0 && errorListener != null) {
                        errorListener.onRecordData(null, readBuflen);
                    }
                }

                Logger.u("MicroMsg.MMPcmRecorder", "RecordThread exited.");

            } catch (Throwable e) {
                // Any throwable ends the thread after it is logged; nothing restarts the loop.
                Logger.w("MicroMsg.MMPcmRecorder", "start RecordThread: ", e);
            }
        }
    }
}
