/*
 * Plays notification sounds, short vibrations and dial tones through one lazily created instance.
 * playSound starts a worker thread that runs playMediaSound, and playMediaSound falls back to
 * playRingtone when MediaPlayer throws; stopPlaying releases whichever player is held, so at most
 * one is kept. The constructor calls updateSettings to read the haptic and ringer-mode settings,
 * and vibrateHaptic relies on that haptic flag. playTone and stopTone take mLock around
 * toneGenerator, which initToneGenerator creates on first use with a volume taken from the system
 * and ring streams.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

import com.tencent.pb.adaptation.phone.IssueSettings;

/**
 * 播放系统铃声和震动的工具类
 */
public final class SoundVibrateManager {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile SoundVibrateManager instance = null;

    public static final String DEFAULT_NOTIFICATION_URI_STRING = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    public static final String DEFAULT_RINGTONE_URI_STRING = Settings.System.DEFAULT_RINGTONE_URI.toString();

    /**
     * Serialises playTone and stopTone so one thread cannot stop a tone while another is starting
     * it.
     */
    private static final Object mLock = new Object();

    private static long LAST_PLAY_TIME = 0;

    private boolean ringerSilenced;
    /**
     * True whenever the ringer mode is anything other than normal, such as silent or vibrate.
     */
    private boolean ringerNotNormal;

    private boolean hapticEnabled; // 是否开启震动

    /**
     * 上次均衡的媒体音量大小
     */
    private int lastMediaVolume = 0;
    /**
     * 上次均衡的铃声音量大小
     */
    private int lastRingVolume = 0;
    /**
     * 提示音大小（整数）
     */
    private int toneVolume = 0;

    /**
     * 系统铃声拨打时用的铃声
     */
    private Ringtone ringtone = null;
    private AudioManager mAudioManager;
    private Vibrator mVibrator;
    private ToneGenerator toneGenerator;

    private MediaPlayer mMediaPlayer = null;
    /**
     * playThread, playStartTime and playing are written by the worker thread and read by playSound
     * on the caller's thread to decide whether to start another thread.
     */
    private Thread playThread;
    private long playStartTime;
    private long playing = 0;

    Context mContext = AppUtils.appContext;

    /**
     * The mContext field initializer runs before this body, so updateSettings can already use it.
     */
    private SoundVibrateManager() {
        updateSettings();
        mAudioManager = (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);

        if (mVibrator == null) {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (!ringerSilenced || ringerNotNormal) {
            releaseToneGenerator();
        }
    }


    public static SoundVibrateManager getInstance() {
        if (instance == null) {
            synchronized (SoundVibrateManager.class) {
                if (instance == null) {
                    instance = new SoundVibrateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通用的震动方法
     */
    public void vibrateHaptic() {
        if (hapticEnabled) {
            // A null pattern makes vibrate fall through to a single 15 ms pulse.
            vibrate(null, -1);
        }
    }

    /**
     * 通用的播放声音的接口，会判断 {@link #playThread} 线程是否还活着，
     * 并限制声音播放间隔20秒。
     *
     * @param path 铃声路径
     */
    public void playSound(final String path) {

        if (path == null) {
            return;
        }
        boolean needStart = false;

        // A new thread is needed when none exists, the last one has finished, or it has already
        // reset playing to 0.
        if (playThread == null || !playThread.isAlive() || playing <= 0) {
            needStart = true;
        } else {
            long current = System.currentTimeMillis();
            // Example: a sound started at 1000 ms and a call at 22000 ms gives 21000 > 20000, so
            // the old thread is interrupted and a new one starts. A call at 15000 ms is dropped.
            if ((current > playStartTime) && (current - playStartTime > 20000)) {
                playThread.interrupt();
                needStart = true;
            }
        }

        if (needStart) {
            LogUtil.warn("SoundAndVibrateMgr", "new thread playMediaSound");
            playThread = new Thread() {
                public void run() {
                    playStartTime = System.currentTimeMillis();
                    Uri ringUri = Uri.parse(path);
                    // MediaPlayer.start returns once playback begins, so the flags below are reset
                    // without waiting for the sound to end.
                    playMediaSound(ringUri);
                    // 播放完毕后将播放记录置为负值
                    playStartTime = -1;
                    playing = 0;
                }
            };
            // Set before start so that a second call made at once sees playing > 0.
            playing = 1;
            playThread.start();
        }
    }


    /**
     * 使用MediaPlayer播放铃声，失败时改用Ringtone播放
     */
    private void playMediaSound(Uri ringUri) {

        if (ringUri == null) {
            return;
        }
        try {
            LogUtil.debug("playMediaSound", ringUri);

            // Releases the previous MediaPlayer or Ringtone before a new one is created.
            stopPlaying();

            // An empty URI string plays nothing and does not reach the Ringtone fallback.
            if (ringUri.toString().length() > 0) {

                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mMediaPlayer.setDataSource(mContext, ringUri);
                mMediaPlayer.setLooping(false);

                mMediaPlayer.prepare();
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            LogUtil.warn("playMediaSound", e);
            // Any failure in setDataSource, prepare or start comes here and retries the same URI
            // through Ringtone.
            playRingtone(ringUri);
        }
    }

    private void playRingtone(Uri ringUri) {

        if (ringUri == null) {
            return;
        }
        try {
            LogUtil.debug("playRingone", ringUri);

            stopPlaying();
            // getRingtone can return null, and in that case nothing plays.
            ringtone = RingtoneManager.getRingtone(mContext, ringUri);
            if (ringtone != null) {
                ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
                ringtone.play();
            }
        } catch (Exception e) {
            LogUtil.warn("play", "exception");
            e.printStackTrace();
        }

    }

    /**
     * 停止播放铃声
     */
    public void stopPlaying() {
        try {

            if (mMediaPlayer != null) {
                try {
                    // stop throws IllegalStateException in some player states; catching it here
                    // lets release still run.
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    LogUtil.warn("WwLog", e);
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (ringtone != null) {
                ringtone.stop();
                ringtone = null;
            }
        } catch (Throwable e) {
            LogUtil.warn("WwLog", e);
        }
    }


    public void updateRingerMode() {
        ringerNotNormal = true;
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            ringerNotNormal = false;
        }
    }

    public void updateHapticSetting() {
        try {
            // A missing setting reads as 0, which means haptics are off.
            hapticEnabled = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
        } catch (Exception localException) {
            // keep the previous setting
        }
    }

    public void updateSettings() {
        updateHapticSetting();
        updateRingerMode();
    }

    /*
     * 释放 ToneGenerator 资源
     */
    public void releaseToneGenerator() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /**
     * 真正调用 SDk 震动的方法
     */
    private void vibrate(long[] pattern, int repeat) {

        if (mVibrator != null) {
            // Either device flag forces a 15 ms pulse and ignores any pattern.
            if (IssueSettings.forceShortVibrate) {
                mVibrator.vibrate(15);
            } else if (IssueSettings.forceShortVibrateSecondary) {
                mVibrator.vibrate(15);
            } else {
                if (pattern != null) {
                    // A repeat of -1 plays the pattern once without repeating.
                    mVibrator.vibrate(pattern, repeat);
                } else {
                    mVibrator.vibrate(15);
                }
            }
        }
    }

    /**
     * 播放声音
     */
    public void playTone(int toneType) {
        synchronized (mLock) {
            if (toneGenerator == null) {
                initToneGenerator(false);
            }
            if (toneGenerator != null) {
                // Stops any running tone first, so tones never overlap.
                toneGenerator.stopTone();
                if (IssueSettings.stopToneImmediately) {
                    // With this flag the tone is started and stopped straight away. Otherwise a
                    // duration of -1 plays it until stopTone is called.
                    toneGenerator.startTone(toneType);
                    toneGenerator.stopTone();
                } else {
                    toneGenerator.startTone(toneType, -1);
                }
            }
        }
    }

    /**
     * 初始化ToneGenerator，用来播放拨号进行时的声音。
     */
    private void initToneGenerator(boolean dispose) {
        if (dispose) {
            releaseToneGenerator();
        }
        ToneGenerator tempToneGenerator = toneGenerator;
        try {
            if (tempToneGenerator == null) {
                if (IssueSettings.useMaxToneVolume) {
                    // Uses 100, the largest ToneGenerator volume.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
                } else {
                    int maxVol = 0;
                    int vol = 0;
                    int media_strm_max_vol = 0;
                    int ring_strm_max_vol = 0;
                    int media_strm_vol = 0;
                    int ring_strm_vol = 0;

                    media_strm_max_vol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                    ring_strm_max_vol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                    media_strm_vol = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                    ring_strm_vol = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);

                    // A stream adds to the mix only when its volume has changed since the last
                    // init. last*Volume records the value it had then.
                    if (media_strm_vol != lastMediaVolume) {
                        maxVol += media_strm_max_vol;
                        vol += media_strm_vol;
                        lastMediaVolume = media_strm_vol;
                    }
                    if (ring_strm_vol != lastRingVolume) {
                        maxVol += ring_strm_max_vol;
                        vol += ring_strm_vol;
                        lastRingVolume = ring_strm_vol;
                    }

                    // Example: system 5 of 7 and ring 3 of 7, both changed, give vol 8 and maxVol
                    // 14, so 80*8/14 = 45. If neither changed, vol is 0 and the earlier toneVolume
                    // is kept.
                    vol = vol == 0 ? toneVolume : (80 * vol) / maxVol;
                    if (vol != toneVolume) {
                        if (needsVolumeBoost() && vol < 80) {
                            // Closes 30/80 of the gap to 80. For example, 45 becomes 45 +
                            // (35*30)/80 = 58.
                            vol = vol + ((80 - vol) * 30) / 80;
                        }
                        toneVolume = vol;
                    }
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM,
                            toneVolume);
                }
            }
        } catch (RuntimeException e) {
            // The ToneGenerator constructor throws RuntimeException when it cannot be created. The
            // field then stays null, and playTone skips playback.
            toneGenerator = null;
        }
    }

    /**
     * 一些指定的型号需要增加提示音大小
     */
    private boolean needsVolumeBoost() {
        // Lower-cases the manufacturer so the match ignores case.
        String manu = AppUtils.getManufaturer().toLowerCase();
        return manu.equals("samsung") || manu.equals("xiaomi") || manu.equals("lge");
    }

    /**
     * 停止提示音
     */
    public void stopTone() {
        synchronized (mLock) {
            if (toneGenerator != null) {
                toneGenerator.stopTone();
            }
        }
    }
}
