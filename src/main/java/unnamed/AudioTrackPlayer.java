/*
 * Plays 16-bit PCM through an Android AudioTrack in streaming mode, pulling frames of nFrameLen
 * bytes from an AudioDataSource on a dedicated urgent-audio thread. Callers set the format with
 * setPlayerFormat, build the track with init, then call startPlayer, which starts the track and
 * launches the writer loop. stopPlayer, pausePlayer, resumePlayer and release steer that loop
 * through volatile flags it shares with them. The loop reads the next frame when queued but
 * unplayed audio falls below an adaptive threshold, which grows after the track runs dry and is
 * re-checked every five seconds against the head's movement. switchSpeakerPhone rebuilds the track
 * for a new stream type and restarts playback.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * 播放器
 */
public class AudioTrackPlayer {
	/**
	 * Written by the caller's methods and read by the writer thread, hence volatile; the writer
	 * loop runs only while this is true.
	 */
	volatile boolean mIsPlaying = false;
	/**
	 * While this is true, the writer loop skips its body and loops back at once without reading or
	 * writing.
	 */
	volatile boolean mIsPause = false;
	/**
	 * The writer loop also ends when this is true.
	 */
	volatile boolean mStopRequested = false;
	/**
	 * 声道设置
	 */
	int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	/**
	 * * 每次播放所需的buff长度
	 */
	private int playBufSize = 0;

	/**
	 * 播放时候所需的buff
	 */
	private byte[] mPlayBuffer = null;
	/**
	 * 从数据源读出的一帧数据
	 */
	private byte[] mFrameBuffer = null;
	/**
	 * 音频采样率
	 */
	private int nSamplerate = 0;
	/**
	 * 声道
	 */
	private int mChannelCount = 0;

	/**
	 * 每帧时长,单位毫秒
	 */
	private int nFrameLenInMs = 0;
	/**
	 * 帧长度
	 */
	int nFrameLen = 0;

	/**
	 * 播放器
	 */
	AudioTrack mAudioTrack = null;
	/**
	 * 数据
	 */
	AudioDataSource mDataSource = null;
	/**
	 * Set by switchSpeakerPhone while the track is being rebuilt; while it is true, the writer
	 * loop drops each frame it reads and sleeps 10 ms.
	 */
	private boolean isSwitching = false;

	/**
	 * When true, the writer loop overwrites frame bytes with zeros before handing them to the
	 * track, while still reading from the data source.
	 */
	private boolean mZeroFill = false;
	/**
	 * 已经写入到AudioTrack里面的Frame的数据量
	 */
	private int mWrittenFrames = 0;

	/**
	 * AudioTrack里面pending 的Frame的数据量
	 */
	private int mPendingFrames = 0;
	/**
	 * AudioTrack的最小Buf的长度
	 */
	private int mMinBufSize = 0;

	/**
	 * 是否是第一次跑
	 */
	private int mFirstRun = 1;
	/**
	 * 上次记录的 HeadPosition
	 */
	private int mLastHeadPosition = 0;
	/**
	 * 上次写入播放器的时间
	 */
	private long mLastWriteTime = 0;
	/**
	 * 上次调整阈值的时间
	 */
	private long mLastThresholdCheck = 0;

	/**
	 * Multiplies mMinBufSize to give the starting threshold in init and switchSpeakerPhone.
	 */
	private int mThresholdFactor = 1;
	/**
	 * Adaptive feed threshold: the loop reads a frame when twice the pending frame count is at or
	 * below it. After each update it is kept at no less than mMinThreshold and mMinBufSize.
	 */
	private int mThresholdInBytes = 0;
	/**
	 * Largest recent head advance per loop pass; the starting value of -1 lets the first measured
	 * advance replace it.
	 */
	private int mMaxDeltaPos = -1;
	/**
	 * Floor for the threshold, set in setPlayerFormat to 60 ms of samples per channel, e.g. 16000
	 * * 60 / 1000 = 960.
	 */
	private int mMinThreshold = 0;

	/**
	 * Scales the minimum buffer size to get the AudioTrack buffer size; with 1, the track gets
	 * exactly the minimum.
	 */
	private int mBufferMultiplier = 1;

	/**
	 * Grows by nFrameLen on every read attempt, including failed ones.
	 */
	private int mTotalFrameBytes = 0;

	/**
	 * 流类型
	 */
	private int mStreamType = 0;
	private String mPath = "";

	/**
	 * The writer loop exits once this no longer refers to its own thread, so a newer start()
	 * retires an older loop.
	 */
	private volatile Thread thread;

	/**
	 * Statistics updated by the writer loop; the speaker and normal variants are split by
	 * AudioConfig.isSpeakerOn.
	 */
	int mWriteCount = 0;
	int mLoopCount = 0;
	int mNormalCount = 0;
	int mSpeakerCount = 0;
	int mWriteErrorCount = 0;
	int mSpeakerWriteErrorCount = 0;
	int mWouldBlockCount = 0;

	/**
	 * Builds the AudioTrack from the values stored by setPlayerFormat, so that method must run
	 * first. Returns -1 if no minimum buffer size or track can be obtained. Otherwise returns the
	 * track buffer's length in ms: playBufSize 1280 at 16000 Hz mono gives 1000*1280/(16000*2*1) =
	 * 40. The stream type comes from the audio manager's current speakerphone state.
	 */
	public int init(boolean speakerOn) {
		Logger.d("AudioPlayer", "enter to Init...");

		AudioConfig.onPlayerInit();

		if (mChannelCount == 2) {
			channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
		} else {
			channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		}

		playBufSize = AudioTrack.getMinBufferSize(nSamplerate,
				channelConfiguration, AudioFormat.ENCODING_PCM_16BIT);
		if (playBufSize == AudioTrack.ERROR_BAD_VALUE || playBufSize == AudioTrack.ERROR) {
			Logger.w("AudioPlayer","mIsPlayFail initPlayer getMinBufferSize fail playBufSize: ", playBufSize);
			return -1;
		}

		mMinBufSize = playBufSize;
		/**
		 * 计算初始阈值
		 */
		mThresholdInBytes = mMinBufSize * mThresholdFactor;
		// mMinBufSize keeps the unscaled size for the threshold math, while the track and
		// mPlayBuffer use the scaled size.
		playBufSize = playBufSize * mBufferMultiplier;

		Logger.d("AudioPlayer", "playBufSize:", playBufSize, "  speakerOn: ",AudioManagerHelper.getAudioManager().isSpeakerphoneOn());

		mStreamType = AudioConfig.getStreamType(AudioManagerHelper.getAudioManager().isSpeakerphoneOn());
		try {
			mAudioTrack = new AudioTrack(mStreamType, nSamplerate,
					channelConfiguration, AudioFormat.ENCODING_PCM_16BIT,
					playBufSize, AudioTrack.MODE_STREAM);
		} catch (Throwable e) {
			Logger.w("AudioPlayer", "mIsPlayFail new AudioTrack:", e);
		}

		// A constructor throw above is only logged; this check is what turns a missing track into
		// -1.
		if (mAudioTrack == null) {
			Logger.w("AudioPlayer", "new AudioTrack:AudioTrack is empty");
			return -1;
		}
		int state = mAudioTrack.getState();

		Logger.w("AudioPlayer", "initPlayer streamType: ", mStreamType,
				" nSamplerate: ", nSamplerate, " channelConfiguration: ",
				channelConfiguration, " audioEncoding: ",
				AudioFormat.ENCODING_PCM_16BIT, " playBufSize: ", playBufSize,
				" state: ", state, " realmode: ",
				AudioManagerHelper.getAudioManager().getMode(), " realspeaker: ",
				AudioManagerHelper.getAudioManager().isSpeakerphoneOn());

		// mPlayBuffer carries a frame's leftover tail when frames are longer than playBufSize;
		// mFrameBuffer receives one frame per read.
		mPlayBuffer = new byte[playBufSize];
		if (mPlayBuffer == null) {
			return -1;
		}
		mFrameBuffer = new byte[nFrameLen];
		if (mFrameBuffer == null) {
			return -1;
		}

		mIsPlaying = false;
		mIsPause = false;

		Logger.d("AudioPlayer", "leave  Init...");
		int playDelay = 1000 * playBufSize / (nSamplerate * 2 * (mChannelCount == 2 ? 2 : 1));
		return playDelay;
	}

	/**
	 * Returns false without touching playback when the new stream type equals the current track's.
	 * Otherwise it stops playback, resets the adaptive threshold state, releases the old track and
	 * builds a new one. It then restarts and returns true only if startPlayer reports 1.
	 */
	@SuppressWarnings("deprecation")
	public boolean switchSpeakerPhone(boolean speakerOn) {
		mStreamType = AudioConfig.getStreamType(speakerOn);
		Logger.d("PlayerEngine", "switchSpeakerPhone:speakerOn:" + speakerOn
				+ ":streamType:", mStreamType);
		if (this.mAudioTrack != null
				&& mStreamType == mAudioTrack.getStreamType()) {
			Logger.w("jdoe_voip",
					"switchSpeakerPhone:stream type not change");
			return false;
		}

		Logger.d("PlayerEngine", "enter to switchSpeakerPhone...");
		// stopPlayer clears mIsPlaying, which ends the current writer loop and lets the
		// startPlayer call at the end get past its already-playing check.
		stopPlayer();
		isSwitching = true;

		if (mChannelCount == 2) {
			channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
		} else {
			channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		}

		playBufSize = AudioTrack.getMinBufferSize(nSamplerate,
				channelConfiguration, AudioFormat.ENCODING_PCM_16BIT);
		if (playBufSize == AudioTrack.ERROR_BAD_VALUE || playBufSize == AudioTrack.ERROR) {
			isSwitching = false;
			Logger.w("jdoe_voip", "switchSpeakerPhone getMinBufferSize is fail");
			return false;
		}

		/**
		 * 采样计算 参数初始化
		 */
		mWrittenFrames = 0;
		mPendingFrames = 0;
		mFirstRun = 1;
		mLastHeadPosition = 0;
		mLastWriteTime = 0;
		mLastThresholdCheck = 0;
		mThresholdFactor = 1;
		mMaxDeltaPos = -1;
		mMinThreshold = 0;

		mMinBufSize = playBufSize;
		/**
		 * 计算初始阈值
		 */
		mThresholdInBytes = mMinBufSize * mThresholdFactor;
		playBufSize = playBufSize * mBufferMultiplier;

		// Used only in the log line below.
		float minBufSizeInMs = mMinBufSize / 16.0f;

        Logger.d("PlayerEngine", "switchSpeakerPhone:playBufSize:"+playBufSize+"  MinBufSizeInMs:"+minBufSizeInMs);

		try {
			// The old track is stopped and released before the new one is built; errors here are
			// only logged.
			if (mAudioTrack != null) {
				mAudioTrack.stop();
				mAudioTrack.release();
			}
		} catch (Throwable t) {
			Logger.w("AudioPlayer", "switchSpeakerPhone t: ", t);
		}

		mAudioTrack = null;
		try {
			mAudioTrack = new AudioTrack(mStreamType, nSamplerate,
					channelConfiguration, AudioFormat.ENCODING_PCM_16BIT, playBufSize,
					AudioTrack.MODE_STREAM);
		} catch (Throwable e) {
			Logger.w("AudioPlayer", "mIsPlayFail switchSpeakerPhone new AudioTrack fail realmode: ",AudioManagerHelper.getAudioManager().getMode(),
							" realspeaker: ",AudioManagerHelper.getAudioManager().isSpeakerphoneOn(),
							" mStreamType: ", mStreamType, e);
		}

		// isSwitching is cleared on every exit; if it stayed set, a later writer loop would keep
		// dropping frames.
		if (mAudioTrack == null) {
			isSwitching = false;
			return false;
		}
		isSwitching = false;

		Logger.w("AudioPlayer", "switchSpeakerPhone initPlayer mStreamType: ",
				            mStreamType, "playBufSize: ", playBufSize, " nSamplerate: ",
							nSamplerate, " realmode: ",
							AudioManagerHelper.getAudioManager().getMode(), " realspeaker: ",
							AudioManagerHelper.getAudioManager().isSpeakerphoneOn());

		return startPlayer() == 1;
	}

	public void setDataSource(AudioDataSource dataSource) {
		this.mDataSource = dataSource;
	}

	/**
	 * Releases the track and clears the flags, so the writer loop ends at its next condition
	 * check. A null track throws inside the try and is only logged. Always returns 1.
	 */
	public int release() {
		try {
			mAudioTrack.release();
		} catch (Throwable e) {
			Logger.w("AudioPlayer", "unInit t: ", e);
		}
		mIsPlaying = false;
		mIsPause = false;
		return 1;
	}

	/**
	 * While playing, returns 0 and changes nothing; otherwise stores the format and returns 1.
	 */
	public int setPlayerFormat(int sampleRate, int channelCount,
			int frameLenInMs) {
		int ret = 0;
		if (true == mIsPlaying) {
			Logger.w("AudioPlayer", "setPlayerFormat isPlaying");
			return ret;
		}

		nSamplerate = sampleRate;
		mChannelCount = channelCount;
		nFrameLenInMs = frameLenInMs;
		// Frame length in bytes of 16-bit PCM: 16000 Hz, mono, 20 ms gives 16*1*20*2 = 640. The
		// integer division drops the sample rate's remainder below 1000, so 22050 counts as 22 per
		// ms.
		nFrameLen = (nSamplerate / 1000) * mChannelCount * nFrameLenInMs * 2;

		mMinThreshold = nSamplerate * 60 / 1000;

		Logger.d("AudioPlayer", "nSamplerate: ", nSamplerate, " nChannels: ",
				mChannelCount, " nFrameLenInMs: ", nFrameLenInMs,
				" nFrameLen: ", nFrameLen, " m_iMinThreshold: ", mMinThreshold);
		ret = 1;
		return ret;
	}

	public int getFrameLen() {
		return nFrameLen;
	}

	/**
	 * Returns 1 if already playing or once playback starts. Returns 0 if there is no track, or if
	 * it cannot be initialised or played. An uninitialised track is replaced once with
	 * AudioConfig's fallback stream type before giving up.
	 */
	public int startPlayer() {
		int ret = 0;
		if (true == mIsPlaying) {
			Logger.w("AudioPlayer", "startPlayer isPlaying");
			return 1;
		}
		
		if (mAudioTrack == null) {
			Logger.w("AudioPlayer", "startPlayer mAudioTrack is null");
			return ret;
		}

		int state = mAudioTrack.getState();
		Logger.w("AudioPlayer", "startPlayer initstate: ", state);
		if (state == AudioTrack.STATE_UNINITIALIZED) {
			Logger.w("AudioPlayer", "startPlayer uninitalized ");
			mStreamType = AudioConfig.getFallbackStreamType(mStreamType);
			try {
				mAudioTrack.release();
				mAudioTrack = new AudioTrack(mStreamType, nSamplerate,
						channelConfiguration, AudioFormat.ENCODING_PCM_16BIT,
						playBufSize, AudioTrack.MODE_STREAM);
			} catch (Throwable e) {
				Logger.w("AudioPlayer", "mIsPlayFail sencond new AudioTrack  realmode: ",
					            AudioManagerHelper.getAudioManager().getMode(),
								" realspeaker: ",AudioManagerHelper.getAudioManager().isSpeakerphoneOn(),
								" mStreamType: ", mStreamType, e);
				return ret;
			}

			int stateSencond = mAudioTrack.getState();
			Logger.w("AudioPlayer", "startPlayer sencond streamType: ",
					mStreamType, " nSamplerate: ", nSamplerate,
					" channelConfiguration: ", channelConfiguration,
					" audioEncoding: ", AudioFormat.ENCODING_PCM_16BIT,
					" playBufSize: ", playBufSize, " stateSencond: ",
					stateSencond, " realmode: ", AudioManagerHelper.getAudioManager().getMode(), " realspeaker: ",
					AudioManagerHelper.getAudioManager().isSpeakerphoneOn());

			if (stateSencond == AudioTrack.STATE_UNINITIALIZED) {
				Logger.w("AudioPlayer", "mIsPlayFail sencond startPlayer uninitalized");
				return ret;
			} else {
				Logger.w("AudioPlayer", "first startPlayer uninitalized");
			}
		}

		try {
			long timeStart = System.currentTimeMillis();
			mAudioTrack.play();
			long timeUsed = System.currentTimeMillis() - timeStart;

		} catch (Throwable e) {
			Logger.w("AudioPlayer", "mIsPlayFail startPlayer play fail", e);
			return ret;
		}

		int playState = mAudioTrack.getPlayState();

		Logger.w("AudioPlayer", "startPlayer playState: ", playState, " streamType: ",mAudioTrack.getStreamType());
		// A play state other than playing is only logged; the method still marks the player as
		// playing and starts the writer loop.
		if (playState != AudioTrack.PLAYSTATE_PLAYING) {
			Logger.w("AudioPlayer", "mIsPlayFail playState error ");
		}
		// This must be true before start(), because the new loop exits at once if it reads false.
		mIsPlaying = true;
		start();
		Logger.d("AudioPlayer", "startPlayer end");
		ret = 1;
		return ret;
	}

	/**
	 * An interruption only ends the sleep early; it is logged and not rethrown.
	 */
	public static void threadSleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Logger.w("AudioPlayer", "threadSleep e: ", e);
		}
	}

	/**
	 * Launches the writer thread. On each pass it samples the head position and updates the
	 * adaptive threshold. When the feed condition holds, it reads one frame and writes it to the
	 * track, splitting the frame across mPlayBuffer when it is longer than playBufSize.
	 */
	private void start() {
		Logger.w("AudioPlayer", "AudioPlayer start new thread");
		thread = new Thread() {
			public void run() {
				try {
					Logger.w("AudioPlayer", "startThread play mIsPlaying: ",mIsPlaying);
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
					int playLen = 0; // 每次调用AUDIOTRACK写数据的长度
					int start = 0; // mPlayBuffer 中已暂存的数据长度
					while (mIsPlaying && mStopRequested == false && thread == this) {
						if (mIsPause) {
							continue;
						}
						int playHeadPosition = 0; // playback head position in
													// frame
						try {
							// A failed query yields 0, which also meets the head-at-0 feed
							// condition below.
							playHeadPosition = mAudioTrack
									.getPlaybackHeadPosition();
						} catch (Exception e) {
							playHeadPosition = 0;
							Logger.w("AudioPlayer", "getPlaybackHeadPosition: ",e);
						}

						long nowTime = System.currentTimeMillis();
						// The written count is in 16-bit samples and the head position in frames,
						// so the written count is divided by the channel count to get the number
						// of frames queued in the track and not yet played.
						mPendingFrames = mWrittenFrames / (mChannelCount == 2 ? 2 : 1) - playHeadPosition;
						// The first pass only records baselines; threshold updates start on the
						// second pass.
						if (mFirstRun == 1) {
							mLastHeadPosition = playHeadPosition;
							mLastWriteTime = nowTime;
							mLastThresholdCheck = nowTime;
							mFirstRun = 0;
						} else {
							int deltaPos = playHeadPosition - mLastHeadPosition;
							// A new peak is taken at once. Otherwise the peak decays as a moving
							// average that weighs the new advance 1/50000, and the int cast
							// truncates: a peak of 1000 with a delta of 200 gives 999.984, stored
							// as 999.
							if (deltaPos > mMaxDeltaPos) {
								mMaxDeltaPos = deltaPos;
							} else {
								float deltaPosA = (float) deltaPos;
								float maxDeltaPosA = (float) mMaxDeltaPos;
								mMaxDeltaPos = (int) (deltaPosA / 50000 + (49999 * maxDeltaPosA / 50000));
							}

							// With no frames pending the track has run dry, so the threshold grows
							// by one minimum buffer, e.g. from 1280 to 2560.
							if (mPendingFrames == 0) {
								mThresholdInBytes = (mThresholdInBytes + mMinBufSize);
							} else if (nowTime > (mLastThresholdCheck + 5000)) {
								mLastThresholdCheck = nowTime;

								Logger.d("AudioPlayer::","------------------------------------------------------------------m_iMaxDeltaPos:"+ mMaxDeltaPos+ "   m_iThresholdInBytes:"+ mThresholdInBytes);

								if (mMaxDeltaPos < (mThresholdInBytes >> 1)) {
									mThresholdInBytes = (mThresholdInBytes - (mMinBufSize >> 2));
								}
								if (mMaxDeltaPos > mThresholdInBytes) {
									mThresholdInBytes = mMaxDeltaPos;
								}
							}
							// Both floors are applied after every update, whichever branch ran.
							if (mThresholdInBytes < mMinThreshold) {
								mThresholdInBytes = mMinThreshold;
							}
							if (mThresholdInBytes < mMinBufSize)
								mThresholdInBytes = mMinBufSize;
							mLastHeadPosition = playHeadPosition;
						}
						mLoopCount++;
						if (AudioConfig.isSpeakerOn) {
							mSpeakerCount++;
						} else {
							mNormalCount++;
						}

						// feed a frame if 2 * pending frames <= threshold,
						// or the head is at 0, or more than 60 msec passed
						// since the last write
						if (mDataSource != null&& (mPendingFrames * 2 <= mThresholdInBytes|| playHeadPosition == 0|| (nowTime - mLastWriteTime) > 60.0)) {
							// readFrame fills mFrameBuffer. Any negative result makes the loop
							// sleep 10 ms and try again; -2 is also counted as would-block.
							int ret = mDataSource.readFrame(mFrameBuffer, nFrameLen);
							mTotalFrameBytes += nFrameLen;
							if (ret == -2) {
								mWouldBlockCount++;
							}
							if (ret < 0) {
								threadSleep(10);
							}else{
								// A frame read during a track rebuild is dropped, not written.
								if(isSwitching) {
									Logger.d("AudioPlayer", "isSwitching " + isSwitching);
									threadSleep(10);
								}else{
									mLastWriteTime = nowTime;
									boolean failure = false;
									// A frame no longer than the track buffer is written whole
									// from mFrameBuffer. A short write counts as a failure, yet
									// mWrittenFrames still grows by the full frame in 16-bit
									// samples.
									if (playBufSize >= nFrameLen) {
										if (!isSwitching) {
											if (mZeroFill) {
												for (int i = 0; i < nFrameLen; ++i) {
													mFrameBuffer[i] = 0;
												}
											}
											playLen = mAudioTrack.write(mFrameBuffer, 0, nFrameLen);
											if (playLen < nFrameLen) {
												failure = true;
												Logger.w("AudioPlayer", "mIsPlayFail mAudioTrack.write len: ", playLen,
														" nFrameLen: ",nFrameLen, " playBufSize: ",playBufSize, " speaker: ", AudioConfig.isSpeakerOn);
											}
											mWrittenFrames += nFrameLen >> 1;
										}
									} else {
										// Longer frames are cut into playBufSize chunks. start
										// holds how many bytes of the previous frame's tail
										// already sit in mPlayBuffer; these are topped up from
										// this frame and written. Whole chunks then go straight
										// from mFrameBuffer, and the new tail is saved. With
										// playBufSize 1000 and nFrameLen 2560, the first frame
										// writes bytes 0-1000 and 1000-2000 and keeps 560. The
										// next adds 440 to those, writes 440-1440 and 1440-2440,
										// and keeps 120.
										int len = 0;
										len = playBufSize - start;
										System.arraycopy(mFrameBuffer, 0,mPlayBuffer, start, len);
										playLen = mAudioTrack.write(mPlayBuffer,0, mPlayBuffer.length);
										if (playLen < mPlayBuffer.length) {
											Logger.w("AudioPlayer","mIsPlayFail mAudioTrack.write len: ", playLen,
													" playBuffer.length: ", mPlayBuffer.length,	" speaker: ", AudioConfig.isSpeakerOn);
											failure = true;
										}
										// Counted in 16-bit samples and added in full, even after
										// a short write.
										mWrittenFrames += mPlayBuffer.length >> 1;
										int bytesLeft = nFrameLen - len;
										start = len;
										while (bytesLeft >= playBufSize) {

											if (mZeroFill) {
												for (int i = start; i < playBufSize; ++i) {
													mFrameBuffer[i] = 0;
												}
											}
											playLen = mAudioTrack.write(mFrameBuffer,start, playBufSize);
											if (playLen < playBufSize) {
												failure = true;
												Logger.w("AudioPlayer","mIsPlayFail mAudioTrack.write writeLen: ",playLen, " playBufSize: ",
														playBufSize, " speaker: ",AudioConfig.isSpeakerOn);
											}
											start += playBufSize;
											bytesLeft -= playBufSize;
											mWrittenFrames += playBufSize >> 1;
										}
										if (bytesLeft > 0) {
											System.arraycopy(mFrameBuffer, start,mPlayBuffer, 0, bytesLeft);
										}
										// start carries the tail length into the next frame; the
										// whole-frame branch above never changes it.
										start = bytesLeft;
									}

									if (!mIsPause) {
										mWriteCount++;
									}
									// Failures are tallied per route, split by
									// AudioConfig.isSpeakerOn.
									if (failure) {
										if (AudioConfig.isSpeakerOn) {
											mSpeakerWriteErrorCount++;
										} else {
											mWriteErrorCount++;
										}
									}
								}
							}
						} else {
							threadSleep(10);
						}
					} // end while
				} catch (Throwable e) {
					// Any throwable ends this writer thread after logging; the flags keep their
					// values.
					Logger.w("AudioPlayer", "audioplayer startThread: ", e);
				}
			}
		};
		thread.start();
	}

	/**
	 * Always returns 1. It clears mIsPlaying before stopping the track, so the writer loop exits
	 * at its next check. The thread is not joined and the track is not released, so startPlayer
	 * can play the same track again.
	 */
	public int stopPlayer() {
		if (false == mIsPlaying) {
			Logger.d("AudioPlayer", "stopPlayer isPlaying");
			return 1;
		} else {
			mIsPlaying = false;
			try {
				if (mAudioTrack != null)
					mAudioTrack.stop();
			} catch (Throwable t) {
				Logger.w("AudioPlayer", "stopPlayer mAudioTrack.stop()", t);
			}
			Logger.d("AudioPlayer", "stopPlayer stop");
			return 1;
		}
	}

	public boolean isPause() {
		return mIsPause;
	}

	/**
	 * Sets the flag that idles the writer loop, then pauses the track; there is no null check, so
	 * a track must exist.
	 */
	public int pausePlayer() {
		mIsPause = true;
		mAudioTrack.pause();
		return 1;
	}

	/**
	 * Clears the pause flag and restarts the track; like pausePlayer, it needs an existing track.
	 */
	public int resumePlayer() {
		mIsPause = false;
		mAudioTrack.play();
		return 1;
	}
	
	/**
	 * Reports the current track's stream type, which can differ from the requested one after
	 * startPlayer's fallback.
	 */
	public int getStreamType() {
		return mAudioTrack.getStreamType();
	}
}
