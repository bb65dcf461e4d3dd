/*
 * Creates and starts an audio recorder and checks the captured PCM and playback writes for
 * recording faults. setRecordParams stores the check mode, value and id, and createAudioRecord
 * builds an AudioRecorderImpl, starts it and resets every counter. writeData runs a short-read
 * count and a sample scan for clipped and zero samples on each buffer. onWriteBuffer tallies
 * playback write failures by speaker state, and stop evaluates those tallies before dropping the
 * recorder. Several counters use -1 to mark a finished check, and faults go out through
 * RecordEnv.reporter, AudioHelper.notifyFailure and RecordEnv.setRecordFail.
 */
package unnamed;

import android.media.AudioRecord;

public class RecordAdapter implements AdapterConfig {

    private static final String TAG = "RecordAdapter";

    /**
     * Set by createAudioRecord and cleared by stop, so null means no recorder is active.
     */
    private Recorder recorder;

    /**
     * Stays -1 until setRecordParams supplies an id; every report and setRecordFail call carries it.
     */
    private int recordId = -1;
    private RecordConfig recordConfig;
    /**
     * Counts short reads across the whole recording, because full reads never reset it, and holds
     * -1 once a frame-length limit has fired.
     */
    private int pcmFrameCount = 0; //pcm长度校验计数
    private int mCurrentFrame = 0;        //记录返回的pcm数据帧的序号
    private int invalidCount = 0;        //静音帧幕数
    private int authInvalidCount = 0;        //pcm授权帧数
    private int mDistortCount = 0;        //pcm失真帧数
    /**
     * Time of the first scanned buffer after a reset, which anchors the minDelay to maxDelay
     * window for the sample checks.
     */
    private long startTime = 0;         //消息开始接收的时间
    private RecordCheckConstants checkConfig;

    /**
     * These four counters are written by onWriteBuffer and are read and cleared by
     * checkAudioBuffer during stop.
     */
    private int speakerOnFrameCount = 0;
    private int speakerOffFrameCount = 0;
    private int speakerOnErrorCount = 0;
    private int speakerOffErrorCount = 0;

    public RecordAdapter() {
        // Thresholds are fetched once, so they stay fixed for the life of this adapter.
        checkConfig = RecordEnv.getAudioConstants();
    }

    @Override
    public void setRecordParams(boolean SpeakerOn, int check_mode, int check_value, int recordId) {
        // setRecordParams must run before createAudioRecord, which reads recordConfig's mode and param.
        recordConfig = new RecordConfig(check_mode, check_value);
        this.recordId = recordId;
    }

    @Override
    public void start() {

    }

    @Override
    public AudioRecord createAudioRecord(int sampleRate, int channelConfig, int audioFormat, int bufferSize) {
        AudioRecord audioRecord = null;
        // The recorder is tagged with recordId as it stands now, which is -1 if no id has been
        // set.
        final Recorder recorder = new AudioRecorderImpl(sampleRate, channelConfig, audioFormat, bufferSize, recordId);
        recorder.configure(recordConfig.mode, recordConfig.param);
        audioRecord = recorder.getAudioRecord();
        recorder.start();
        this.recorder = recorder;
        // The counters are reset after the new recorder starts. Speaker tallies from a previous
        // recorder that stop never evaluated are discarded here.
        resetParam();
        return audioRecord;
    }

    @Override
    public RecordConfig getLastTryConfig() {
        // Null before the first createAudioRecord and again after stop.
        return null == recorder ? null : recorder.getRecordConfig();
    }

    @Override
    public String getErrorState() {
        if (recorder == null) {
            // Returned whenever no recorder is active, i.e. before createAudioRecord or after stop.
            return "E";
        }
        return recorder.getErrorState();
    }

    @Override
    public void onWriteBuffer(boolean speakerOn, int m_ret, int playerBufferLen) {
        if (speakerOn) {
            speakerOnFrameCount++;
        } else {
            speakerOffFrameCount++;
        }

        if (m_ret < 0) {
            if (speakerOn) {
                speakerOnErrorCount++;
            } else {
                speakerOffErrorCount++;
            }
            RecordEnv.logger.w(TAG, "Timer RecordThread: WriteToBuffer Failed m_ret:", m_ret, " Current timer Buffer length:", playerBufferLen);
        }
    }

    @Override
    public void stop() {
        // The write-error ratios are evaluated before the recorder is dropped; afterwards
        // getErrorState returns "E" and getLastTryConfig returns null.
        checkAudioBuffer();
        recorder = null;
    }

    @Override
    public void writeData(byte[] mTempBuffer, int offset, int mBufferRead, int readBufferSize) {
        // 检查pcm是是否超出规定长度
        checkFrameLength(mBufferRead, readBufferSize);
        // 检查削顶与静音数据
        checkInputDistortion(mTempBuffer, mBufferRead);
    }


    private boolean isSpeakerOn() {
        return RecordEnv.isSpeakerOn();
    }


    private void resetParam() {
        pcmFrameCount = 0;
        mCurrentFrame = 0;        // 记录返回的pcm数据帧的序号
        invalidCount = 0;        // 静音帧幕数
        authInvalidCount = 0;
        mDistortCount = 0;
        startTime = 0;         // 消息开始接收的时间

        speakerOnFrameCount = 0;
        speakerOffFrameCount = 0;
        speakerOnErrorCount = 0;
        speakerOffErrorCount = 0;
    }


    /**
     * A read counts as short when ret is 0 or less, or below readBufferSize. For example, with
     * readBufferSize 640, a read of 320 counts and a read of 640 returns early. The auth limit is
     * checked before the max limit, so when the auth limit fires and sets -1, the max check
     * returns at once.
     */
    private void checkFrameLength(int ret, int readBufferSize) {
        if (pcmFrameCount == -1) {
            return;
        }
        // 检查获取pcm时buffer是否有数据
        if (ret > 0 && ret >= readBufferSize) {
            return;
        }
        pcmFrameCount++;
        checkAuthFrameLength(ret, readBufferSize);
        checkMaxFrameLength(ret, readBufferSize);
    }

    private void checkMaxFrameLength(int ret, int readBufferSize) {
        // 检查获取pcm时buffer是否有数据
        if (pcmFrameCount == -1) {
            return;
        }
        // Reaching the maximum reports 2170, notifies with the recorder's last config and fails
        // the record with code 5.
        if (pcmFrameCount >= checkConfig.getMaxFrameCount()) {
            pcmFrameCount = -1;
            RecordEnv.reporter.report(2170, recordId);
            RecordEnv.logger.w(TAG, "mIsRecordFail checkPcmLen is more max mFramIndex: ", checkConfig.getMaxFrameCount(),
                    " spearkerOn: ", isSpeakerOn(), " ret: ", ret, " frameSize: ", readBufferSize);
            AudioHelper.notifyFailure(getLastTryConfig());
            RecordEnv.setRecordFail(5, recordId);
        }
    }

    private void checkAuthFrameLength(int ret, int readBufferSize) {
        // 检查获取pcm时buffer是否有数据
        if (pcmFrameCount == -1) {
            return;
        }
        // The auth limit acts only while RecordEnv.isEnabled(5) holds. Otherwise counting
        // continues toward the max limit.
        if (pcmFrameCount >= checkConfig.getAuthFrameCount()) {
            if (RecordEnv.isEnabled(5)) {
                pcmFrameCount = -1;
                RecordEnv.logger.w(TAG, "mIsRecordFail checkPcmLen is auth: ", checkConfig.getAuthFrameCount(),
                        " spearkerOn: ", isSpeakerOn(), " ret: ", ret, " frameSize: ", readBufferSize);
                RecordEnv.setRecordFail(5, recordId);
            }
        }
    }


    private void checkInputDistortion(byte[] aVoiceData, int aLen) {
        // mCurrentFrame keeps rising even after every check has finished, and only the first
        // buffer after a reset sets startTime.
        if (mCurrentFrame == 0) { // m_CurrentFrame是从0开始计数的
            startTime = System.currentTimeMillis();
        }
        mCurrentFrame++;        // 记录返回的pcm数据帧的序号
        long nowTime = System.currentTimeMillis();
        if ((mDistortCount == -1) && (invalidCount == -1) && (authInvalidCount == -1)) {
            return;
        }
        if (aLen <= 0) {
            return;
        }
        long timeSpan = nowTime - startTime;
        // For example, with minDelay 500 and maxDelay 3000, buffers arriving 200 ms or 3500 ms
        // after the first one are not scanned.
        if (timeSpan < checkConfig.getMinDelay() || timeSpan > checkConfig.getMaxDelay()) {
            return;
        }
        int invalidNum = 0;
        int distortionNum = 0;
        try {
            for (int i = 0; i < aLen / 2; i++) {
                // Reads little-endian 16-bit samples, with the high byte at odd index and the low
                // byte masked to stop sign extension. A low byte 0xFF with a high byte 0x7F gives
                // 32767, which counts as clipped. An odd trailing byte is ignored because aLen / 2
                // rounds down.
                short mAudioData = (short) ((aVoiceData[i * 2 + 1] << 8) | (aVoiceData[i * 2 + 0] & 0xff));
                // A clipped sample counts only toward distortion, never as zero. Zero samples are
                // counted only while the silence or auth check is still live.
                if (mDistortCount != -1 && (mAudioData == Short.MAX_VALUE || mAudioData == Short.MIN_VALUE)) {
                    // 削顶情况
                    distortionNum++;
                } else if ((invalidCount != -1) || (authInvalidCount != -1)) {
                    // 非削顶pcm
                    if (mAudioData == 0) {
                        invalidNum++;
                    }
                }
            }
            // 检查失真计数
            checkDistortionCount(distortionNum, aLen);
            // 检查授权计数
            checkRecordAuthByData(invalidNum, aLen);
            // 检查静音计数
            checkRecordValid(invalidNum, aLen);
            RecordEnv.logger.d(TAG, "checkAll data invalidNum: ", invalidNum,
                    " checkRecordValidNum: ", aLen / checkConfig.getValidDivisor(),
                    " checkRecordValidCount: ", checkConfig.getRecordValidCount(),
                    " checkRecordAuthValidCount: ", checkConfig.getAuthValidCount(),
                    " distortionNum: ", distortionNum, "  ckeckInputDistortionNum: ", aLen / checkConfig.getDistortDivisor(),
                    " ckeckInputDistortionCount: ", checkConfig.getDistortCount(),
                    " inLen: ", aLen, "  mCurrentFrame: ", mCurrentFrame, " mTotalAuthInvalidCount: ", authInvalidCount);

        } catch (Exception exception) {
            exception.printStackTrace();
            RecordEnv.logger.w(TAG, "ckeckInputDistortion exp:", exception);
        }
    }

    /**
     * Each scanned buffer needs at least aLen / validDivisor zero samples to count. The first
     * buffer that falls short ends the check for good. For example, with aLen 640 and a divisor of
     * 4, 160 zeros are needed. Reaching recordValidCount reports 2171, notifies and fails the
     * record with code 6.
     */
    private void checkRecordValid(int invalidNum, int aLen) {
        int checkRecordValidNum = aLen / checkConfig.getValidDivisor();
        if (invalidCount == -1 || invalidNum < checkRecordValidNum) {
            invalidCount = -1;
            return;
        }
        invalidCount++;
        RecordEnv.logger.d(TAG, "checkRecordValid  invalidNum: ", invalidNum,
                " checkRecordValidNum: ", checkRecordValidNum, "  mTotalInvalidCount: ", invalidCount,
                "  sCHECK_RECORDVALID_COUNT: ", checkConfig.getRecordValidCount(),
                " mCurrentFrame: ", mCurrentFrame, " spearkerOn: ", isSpeakerOn());
        if (invalidCount >= checkConfig.getRecordValidCount()) {
            invalidCount = -1;
            RecordEnv.logger.w(TAG, "mIsRecordFail checkRecordValid is error, sCHECK_RECORDVALID_COUNT: ",
                    checkConfig.getRecordValidCount(), " spearkerOn: ", isSpeakerOn());
            RecordEnv.reporter.report(2171, recordId);
            AudioHelper.notifyFailure(getLastTryConfig());
            RecordEnv.setRecordFail(6, recordId);
        }
    }


    /**
     * 麦克风生成的授权数据静音无效
     *
     * @param invalidNum
     * @param aLen
     */
    private void checkRecordAuthByData(int invalidNum, int aLen) {
        // aLen / 2 is the sample count, so a buffer counts only when every sample is zero, and a
        // clipped sample breaks the match. For example, aLen 640 requires all 320 samples to be 0.
        // At the threshold, code 6 is set and the silence check is ended, but only when
        // RecordEnv.isEnabled(6) holds. No report or notification is sent either way.
        RecordEnv.logger.d(TAG, "checkRecordAuthByData,invalid=", invalidNum, ",inLen=", aLen, ",mTotalAuthInvalidCount=", authInvalidCount);
        if (authInvalidCount == -1) {
            return;
        }
        if (invalidNum >= aLen / 2) {
            authInvalidCount++;
        } else {
            RecordEnv.logger.d(TAG, "data auth valid");
            authInvalidCount = -1;
        }
        RecordEnv.logger.d(TAG, "auto valid count=", checkConfig.getAuthValidCount());
        if (authInvalidCount >= checkConfig.getAuthValidCount()) {
            authInvalidCount = -1;
            RecordEnv.logger.w(TAG, "Auth invalid count extends");
            if (RecordEnv.isEnabled(6)) {
                invalidCount = -1;  // 提前结束检测
                RecordEnv.setRecordFail(6, recordId);
                RecordEnv.logger.w(TAG, "checkRecordAuthByData is error, mTotalAuthInvalidCount: ",
                        checkConfig.getAuthValidCount(), " spearkerOn: ", isSpeakerOn());
            }
        }
    }

    /**
     * Counts buffers with at least aLen / distortDivisor clipped samples, and any buffer below
     * that ends the count. Reaching distortCount only reports 2213, without failing the record.
     */
    private void checkDistortionCount(int distortionNum, int aLen) {
        int ckeckInputDistortionNum = aLen / checkConfig.getDistortDivisor();
        if (distortionNum < ckeckInputDistortionNum) {
            mDistortCount = -1;
            return;
        }

        mDistortCount++;
        RecordEnv.logger.d(TAG, "ckeckInputDistortion distortionNum is ", distortionNum,
                "  ckeckInputDistortionNum: ", ckeckInputDistortionNum,
                " mDistortCount: ", mDistortCount, " sCHECK_INPUTDISTORTION_COUNT: ",
                checkConfig.getDistortCount(), " mCurrentFrame: ", mCurrentFrame,
                " spearkerOn: ", isSpeakerOn());
        if (mDistortCount < checkConfig.getDistortCount()) {
            return;
        }
        mDistortCount = -1;
        //only to report
        RecordEnv.logger.w(TAG, "mIsRecordFail ckeckInputDistortion is error, "
                        + "INPUTDISTORTION_COUNT: ", checkConfig.getDistortCount(), " spearkerOn: ",
                isSpeakerOn());
        RecordEnv.reporter.report(2213, recordId);
    }

    /**
     * Each speaker state's error-to-frame ratio is compared with 1 / speakerErrorDivisor. For
     * example, a divisor of 20 gives 0.05, so 6 errors in 100 frames, a ratio of 0.06, reports
     * 2220. A state with no frames keeps a ratio of 0.
     */
    private void checkAudioBuffer() {
        float speakerOnRet = 0;
        float speakerOffRet = 0;
        try {
            if (speakerOnFrameCount == 0 && speakerOffFrameCount == 0) {
                RecordEnv.logger.w(TAG, "checkAudioBuffer return");
                return;
            }

            if (speakerOnFrameCount != 0) {
                speakerOnRet = ((float) speakerOnErrorCount / (float) speakerOnFrameCount);
            }

            if (speakerOffFrameCount != 0) {
                speakerOffRet = ((float) speakerOffErrorCount / (float) speakerOffFrameCount);
            }

            // A divisor of 0 gives positive infinity here, so neither report fires.
            final float ret = 1 / (float) checkConfig.getSpeakerErrorDivisor();

            RecordEnv.logger.w(TAG, "checkAudioBuffer  mSeapkerOnFrameIndex: ",
                    speakerOnFrameCount,
                    "  mSeapkerOnFrameErrorIndex: ", speakerOnErrorCount, " speakerOnRet: ", speakerOnRet,
                    " mSeapkerOffFrameIndex: ", speakerOffFrameCount,
                    "  mSeapkerOffFrameErrorIndex: ", speakerOffErrorCount, " speakerOffRet: ", speakerOffRet
                    , " ret: ", ret);

            if (speakerOnRet >= ret) {
                RecordEnv.logger.w(TAG, "mIsRecordFail checkAudioBuffer speakerOn error, ret: ", ret);
                RecordEnv.reporter.report(2220, recordId);
            }
            if (speakerOffRet >= ret) {
                RecordEnv.logger.w(TAG, "checkAudioBuffer speakerOff error, ret: ", ret);
                RecordEnv.reporter.report(2221, recordId);
            }
        } catch (Exception e) {
            RecordEnv.logger.w(TAG, "checkAudioBuffer ", e);
        }

        // The tallies are cleared after evaluation, so a later stop with no new frames returns
        // early.
        speakerOnErrorCount = 0;
        speakerOffErrorCount = 0;
        speakerOnFrameCount = 0;
        speakerOffFrameCount = 0;
    }

}
