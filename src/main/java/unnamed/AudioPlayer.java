/*
 * Plays 16-bit PCM audio through an AudioTrack in streaming mode, pulling fixed-size frames from
 * an AudioDataSource on a dedicated urgent-audio thread. Callers set the format with
 * setPlayerFormat, build the track with initPlayer, attach a source with setFrameSource and call
 * startPlayer, which starts the thread; stopPlayer ends the loop by clearing mIsPlaying. The loop
 * tops up the track only while the samples written but not yet played stay under an adaptive
 * threshold, which grows after the track drains and shrinks when head movement stays small.
 * switchSpeakerPhone stops playback, rebuilds the track for a new stream type, resets that
 * adaptive state and restarts.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlayer {
	private static float sFloatZero = 0.0f;
	private Thread thread;
	/**
	 * Written by the caller's thread and read by the playback loop on every pass; clearing
	 * mIsPlaying or setting mStopRequested makes the loop exit at its next check.
	 */
	volatile boolean mIsPlaying = false;
	volatile boolean mIsPause = false;
	volatile boolean mStopRequested = false;

	int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private int playBufSize = 0;
	private byte[] playBuffer = null;
	private byte[] frameBuffer = null; // reused for every frame to avoid allocation
	private int nSamplerate = 0;
	private int nChannels = 0;
	private int nFrameLenInMs = 0;
	/**
	 * Bytes per frame, set by setPlayerFormat; also the size of each readFrame request and of
	 * frameBuffer.
	 */
	int nFrameLen = 0;
	AudioTrack mAudioTrack = null;

	AudioDataSource frameSource = null;

	private boolean isSwitching = false;

	private boolean mMuteFrames = false;
	private boolean mTalkReady = false;

	/**
	 * Samples handed to the track, added as bytes shifted right by one; the loop and
	 * getPlayDelayInMs subtract the track's playback head position from it to get what is still
	 * queued.
	 */
	private int mWrittenPos = 0;
	private int mPendingBytes = 0;
	private int mMinBufSize = 0;
	private int mFirstFrame = 1;
	private int mLastHeadPos = 0;
	private long mLastWriteTime = 0;
	private long mLastLogTime = 0;
	private int mBufMultiplier = 1;
	/**
	 * Queue target in bytes: the loop asks the source for another frame once twice the pending
	 * sample count is at or below it.
	 */
	private int mThresholdBytes = 0;
	/**
	 * Peak head advance between two loop passes, decaying slowly; -1 so the first measured delta
	 * always replaces it.
	 */
	private int mMaxDeltaPos = -1;
	private int mMinThreshold = 0;
	private int mBufFactor = 1;
	/**
	 * Bytes read successfully from the source, including frames dropped while switching or before
	 * talk is ready.
	 */
	private int mFedBytes = 0;
	private int mStreamType = 0;

	/**
	 * Loop and failure counters, split by whether VoipAdapterUtil.speakerOn was set; they are only
	 * incremented here.
	 */
	int mLoopCount = 0;
	int mNormalLoops = 0;
	int mSpeakerLoops = 0;
	int mWriteFailCount = 0;
	int mSpeakerWriteFails = 0;
	int mNoDataCount = 0;

	public int getFedDurationInMs() {
		// Integer division by whole frames comes first: with 640-byte, 20 ms frames, 6700 fed
		// bytes give 10 frames, so 200 ms. nFrameLen is zero until setPlayerFormat runs, and this
		// line then throws.
		return mFedBytes / nFrameLen * nFrameLenInMs;
	}

	public int initPlayer(boolean speakerOn) {
		Logger.d("AudioPlayer", "enter to Init...");

		int result = -1;

		// Stereo only for exactly two channels; any other count is played as mono.
		if (nChannels == 2)
			channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
		else
			channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;

		// A negative error code for an unsupported rate or layout ends initialization with -1
		// before any track is made.
		playBufSize = AudioTrack.getMinBufferSize(nSamplerate,
				channelConfiguration, AudioFormat.ENCODING_PCM_16BIT);
		if (playBufSize == AudioTrack.ERROR_BAD_VALUE
				|| playBufSize == AudioTrack.ERROR) {
			Logger.w("AudioPlayer", "mIsPlayFail initPlayer getMinBufferSize fail playBufSize: ", playBufSize);
			return result;
		}

		// The platform minimum is kept apart because the threshold logic and getPlayDelayInMs work
		// from it, while the track buffer is this size times mBufFactor.
		mMinBufSize = playBufSize;
		mThresholdBytes = mMinBufSize * mBufMultiplier;
		playBufSize = playBufSize * mBufFactor;

		Logger.d("AudioPlayer","playBufSize:", playBufSize , "  speakerOn: ", AudioManagerProvider.getAudioManager()
				.isSpeakerphoneOn());
		// A value other than -1 in TalkRoomSdkApi.stateFlagTwo overrides the stream type chosen
		// from the speakerphone state.
		if (TalkRoomSdkApi.stateFlagTwo != -1) {
			mStreamType = TalkRoomSdkApi.stateFlagTwo;
	    } else {
			mStreamType = VoipAdapterUtil.getCallingStreamType(AudioManagerProvider.getAudioManager()
					.isSpeakerphoneOn());
	    }
		// A throwing constructor is only logged; when no track existed before, the null check
		// below then returns -1.
		try {
			mAudioTrack = new AudioTrack(mStreamType,
				 nSamplerate, channelConfiguration,
				AudioFormat.ENCODING_PCM_16BIT, playBufSize,
				AudioTrack.MODE_STREAM);
		}catch (Throwable t) {
			Logger.w("AudioPlayer", "mIsPlayFail new AudioTrack:", t);
		}

		if (mAudioTrack == null) {
			Logger.w("AudioPlayer", "new AudioTrack:AudioTrack is empty");
			return result;
		}

		int state = mAudioTrack.getState();
		Logger.w("AudioPlayer","initPlayer streamType: ", mStreamType, " nSamplerate: ", nSamplerate,  " channelConfiguration: ", channelConfiguration, " audioEncoding: ", AudioFormat.ENCODING_PCM_16BIT, " playBufSize: ", playBufSize, " state: ", state,
				" realmode: ", AudioManagerProvider.getAudioManager().getMode(), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn());


		playBuffer = new byte[playBufSize];
		if (playBuffer == null) {
			return result;
		}

		frameBuffer = new byte[nFrameLen];
		if (frameBuffer == null) {
			return result;
		}

		// Both flags are cleared so startPlayer will play the track and start a new playback
		// thread.
		mIsPlaying = false;
		mIsPause = false;

		Logger.d("AudioPlayer", "leave  Init...");
		// Returns the track buffer length in milliseconds at two bytes per sample: 1280 bytes at
		// 16000 Hz give 1280000 / 32000 = 40 ms.
		result = playBufSize * 1000 / (nSamplerate * 2);

		return result;
	}

	public void setTalkReady2(boolean ready) {
		Logger.d("AudioPlayer","setTalkReady()");
		mTalkReady = ready;
	}

	public boolean switchSpeakerPhone(boolean speakerOn) {
		mStreamType = VoipAdapterUtil.getCallingStreamType(speakerOn);

		Logger.d("PlayerEngine", "switchSpeakerPhone:speakerOn:" + speakerOn + ":streamType:", mStreamType);

		boolean result = false;

		// An unchanged stream type returns false and leaves the running track and thread
		// untouched.
		if (mAudioTrack != null && mStreamType == mAudioTrack.getStreamType()) {
			Logger.w("jdoe_voip", "switchSpeakerPhone:stream type not change");
			return result;
		}

		Logger.d("PlayerEngine","enter to switchSpeakerPhone...");

		// Stopping first clears mIsPlaying so the playback loop exits; the join waits for it, and
		// is skipped when called from that thread, which cannot wait for itself.
		stopPlayer();
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		// While set, the loop still reads frames from the source but discards them instead of
		// writing to the track being replaced.
		isSwitching = true;

		if (nChannels == 2)
			channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
		else
			channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;

		playBufSize = AudioTrack.getMinBufferSize(nSamplerate,
				channelConfiguration, AudioFormat.ENCODING_PCM_16BIT);
		if (playBufSize == AudioTrack.ERROR_BAD_VALUE
				|| playBufSize == AudioTrack.ERROR) {
			isSwitching = false;
			Logger.w("jdoe_voip", "switchSpeakerPhone getMinBufferSize is fail");
			return result;
		}
		// The new track's head position starts again from zero, so the written count and all
		// adaptive state restart with it; mMaxDeltaPos goes back to -1 so the first delta replaces
		// it.
		mWrittenPos = 0;
		mPendingBytes = 0;
		mFirstFrame = 1;
		mLastHeadPos = 0;
		mLastWriteTime = 0;
		mLastLogTime = 0;
		mBufMultiplier = 1;
		mMaxDeltaPos = -1;
		mMinThreshold = 0;
		mMinBufSize = playBufSize;
		mThresholdBytes = mMinBufSize * mBufMultiplier;
		playBufSize = playBufSize * mBufFactor;
		float MinBufSizeInMs = (float)mMinBufSize / 16;

		Logger.d("PlayerEngine","switchSpeakerPhone:playBufSize:" + playBufSize + "  MinBufSizeInMs:" + MinBufSizeInMs);

		// The old track is stopped and released before the new one is created; failures here are
		// only logged so the replacement is still attempted.
		try {
			if (mAudioTrack != null) {
				mAudioTrack.stop();
				mAudioTrack.release();
			}
		} catch (Throwable t) {
			Logger.w("AudioPlayer", "switchSpeakerPhone t: ", t);
		}

		try {
			mAudioTrack = new AudioTrack(mStreamType, nSamplerate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT, playBufSize,  AudioTrack.MODE_STREAM);
		}catch (Throwable t) {
			Logger.w("AudioPlayer", "mIsPlayFail switchSpeakerPhone new AudioTrack fail realmode: ", AudioManagerProvider.getAudioManager().getMode(),
					" realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn(), " mStreamType: ", mStreamType, t);
			mAudioTrack = null;
		}

		// A failed rebuild returns false with no track playing; isSwitching is cleared on every
		// exit path after it was set.
		if (mAudioTrack == null) {
			isSwitching = false;
			return result;
		}

		result = true;
		isSwitching = false;
		Logger.w("AudioPlayer", "switchSpeakerPhone initPlayer mStreamType: ", mStreamType, "playBufSize: ", playBufSize, " nSamplerate: ", nSamplerate,
				" realmode: ", AudioManagerProvider.getAudioManager().getMode(), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn());

		// The result of startPlayer is not checked; true means only that the new track was built.
		startPlayer();
		return result;
	}

	public void setFrameSource(AudioDataSource frameSource) {
		this.frameSource = frameSource;
	}

	public int uninitPlayer() {
		try {
			// Throwables, including the one a null track raises, are caught and logged, so this
			// always returns 1.
			mAudioTrack.release();
		} catch (Throwable t) {
			Logger.w("AudioPlayer", "unInit t: ", t);
		}

		mIsPlaying = false;
		mIsPause = false;

		return 1;
	}

	public int setPlayerFormat(int rate, int channels, int duration_inms) {
		int result = 0;

		// The format is fixed while playing; the call is then ignored and returns 0.
		if (true == mIsPlaying) {
			Logger.w("AudioPlayer", "setPlayerFormat isPlaying");
		} else {
			nSamplerate = rate;
			nChannels = channels;
			nFrameLenInMs = duration_inms;
			// The rate is divided by 1000 first, in integers: 16000 Hz mono at 20 ms gives 16 * 1
			// * 20 * 2 = 640 bytes, while 44100 Hz counts as 44 samples per ms.
			nFrameLen = nSamplerate / 1000 * nChannels * nFrameLenInMs * 2;
			// At 16000 Hz this is 960, which the loop uses as a floor for mThresholdBytes.
			mMinThreshold = nSamplerate * 60 / 1000; //60ms samples

			Logger.d("AudioPlayer", "nSamplerate: ", nSamplerate, " nChannels: ", nChannels,  " nFrameLenInMs: ", nFrameLenInMs, " nFrameLen: ", nFrameLen, " m_iMinThreshold: ", mMinThreshold);
			result = 1;
		}

		return result;
	}

	/**
	 * Returns 1 if already playing or started, and 0 on failure. mIsPlaying is set only once the
	 * track plays, so a later call after a failure tries again.
	 */
	public int startPlayer() {
		int result = 0;

		if (true == mIsPlaying) {
			Logger.w("AudioPlayer", "startPlayer isPlaying");
			return 1;
		}

		// Needs a track from initPlayer or switchSpeakerPhone, since the state is read without a
		// null check.
		int state = mAudioTrack.getState();
		Logger.w("AudioPlayer", "startPlayer initstate: ", state);
		// An uninitialized track is released and rebuilt once with the stream type
		// VoipAdapterUtil.getRetryStreamType gives; a second failure returns 0.
		if (state == AudioTrack.STATE_UNINITIALIZED) {
			Logger.w("AudioPlayer", "startPlayer uninitalized ");
			mStreamType = VoipAdapterUtil.getRetryStreamType(mStreamType);
			try {
				mAudioTrack.release();
				mAudioTrack = new AudioTrack(mStreamType, nSamplerate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT, playBufSize,  AudioTrack.MODE_STREAM);
			}catch (Throwable t) {
				Logger.w("AudioPlayer", "mIsPlayFail sencond new AudioTrack  realmode: ", AudioManagerProvider.getAudioManager().getMode(),
						" realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn(), " mStreamType: ", mStreamType, t);
				return result;
			}
			state = mAudioTrack.getState();
			Logger.w("AudioPlayer","startPlayer sencond streamType: ", mStreamType, " nSamplerate: ", nSamplerate,  " channelConfiguration: ", channelConfiguration, " audioEncoding: ", AudioFormat.ENCODING_PCM_16BIT,
					  " playBufSize: ", playBufSize, " stateSencond: ", state, " realmode: ", AudioManagerProvider.getAudioManager().getMode(), " realspeaker: ", AudioManagerProvider.getAudioManager().isSpeakerphoneOn());

			if (state == AudioTrack.STATE_UNINITIALIZED) {
				Logger.w("AudioPlayer", "mIsPlayFail sencond startPlayer uninitalized");
				return result;
			} else {
				Logger.w("AudioPlayer", "first startPlayer uninitalized");
			}
		}

		try {
		    long sec1 = System.currentTimeMillis();
			mAudioTrack.play();
			long sec2 = System.currentTimeMillis();
		} catch (Throwable t) {
			Logger.w("AudioPlayer", "mIsPlayFail startPlayer play fail", t);
			return result;
		}

		int playState = mAudioTrack.getPlayState();
		Logger.w("AudioPlayer", "startPlayer playState: ", playState);
		// A play state other than playing is only logged; mIsPlaying is still set and the thread
		// still starts.
		if (playState != AudioTrack.PLAYSTATE_PLAYING) {
			Logger.w("AudioPlayer", "mIsPlayFail playState error ");
		}
		// mIsPlaying must be true before start(), since the new thread's loop exits at once when
		// it is false.
		mIsPlaying = true;
		start();

		Logger.d("AudioPlayer", "startPlayer end");
		result = 1;

		return result;
	}

	public int getPlayDelayInMs(){
		int position = 0;
		int ret = 0;

		if (mAudioTrack == null) {
			Logger.d("AudioPlayer","  audioTrack==null,m_iPlayBufSizeOrg:" + mMinBufSize + ",nSamplerate:" + nSamplerate);
			// Without a track, or when not playing, the estimate is the platform minimum buffer
			// size over the sample rate.
			ret = mMinBufSize*1000/nSamplerate;
		} else if (mIsPlaying){
			try {
				position = mAudioTrack.getPlaybackHeadPosition();  // should it be divided by nChannels?
			} catch (Exception e) {
				Logger.w("AudioPlayer", "getPlayDelayInMs ", e);
			}

			// Queued samples over the rate: 3200 written with the head at 1600 at 16000 Hz give
			// 100 ms. A failed head read leaves position at 0, so every written sample counts.
			ret = ((mWrittenPos - position)*1000/nSamplerate); // why don't consider nChannels??
		} else {
			Logger.d("AudioPlayer","  bIsPlaying==false,m_iPlayBufSizeOrg:" + mMinBufSize + ",nSamplerate:" + nSamplerate);
			ret = mMinBufSize*1000/nSamplerate; // why sizeofs different??
		}

		return ret;

	}

	private void start() {
		Logger.w("AudioPlayer", "new thread startThread play mIsPlaying: ", mIsPlaying);

		thread = new Thread() {
			@Override
			public void run() {

				int headpos = 0;
				int deltapos = 0;
				try {
					// Urgent-audio priority makes it less likely that scheduling delays a refill
					// long enough for the track to drain.
					android.os.Process
							.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
					int result = 0;
					// bytes of the previous frame still waiting in playBuffer
					int remaining = 0;

					while (mIsPlaying && !mStopRequested) {
						try {
							// A failed head query is treated as position 0, which also forces a
							// refill below.
							headpos = mAudioTrack.getPlaybackHeadPosition();
						} catch (Exception e) {
							Logger.w("AudioPlayer", "getPlaybackHeadPosition: ", e);
							headpos = 0;
						}

						long now = System.currentTimeMillis();
						//get latency
						mPendingBytes = mWrittenPos - headpos;
						// The first pass only records baselines, since there is no earlier head
						// position to measure movement against.
						if (mFirstFrame == 1) {
							//write first frames. do nothing
							mLastHeadPos = headpos;
							mLastWriteTime = now;
							mLastLogTime = now;
							mFirstFrame = 0;
						} else {
							//adjust auto delay
							deltapos = headpos - mLastHeadPos;
							// Jumps at once to a new peak, otherwise moves 1/50000 of the way
							// toward the current delta; the cast truncates, so 1000 with a delta
							// of 0 becomes 999 rather than 999.98.
							if (deltapos > mMaxDeltaPos) {
								mMaxDeltaPos = deltapos;
							} else {
								//the max delat pos decays quite slowly
								mMaxDeltaPos = (int) (49999 * (float) mMaxDeltaPos / 50000 + (float) deltapos / 50000);
							}

							// Zero pending means the track played everything written, so the
							// target grows by one minimum buffer; this and the periodic trim are
							// exclusive within one pass.
							if (mPendingBytes == 0) {
								//my own buffer runs out. This may be caused by too small threshold
								mThresholdBytes = mThresholdBytes + mMinBufSize;
							} else if (now > (mLastLogTime + 5000)) {
								// At most every 5 seconds: with a 1280-byte minimum, a 3840 target
								// and a peak of 1000, the peak is under 1920, so the target drops
								// by 320 to 3520; a peak above the target then replaces it.
								mLastLogTime = now;
								Logger.d("AudioPlayer::",
										"------------------------------------------------------------------m_iMaxDeltaPos:"
												+ mMaxDeltaPos + "   m_iThresholdInBytes:" + mThresholdBytes);
								//when max delta pos goes below threshold/2, threshold is too large
								if (mMaxDeltaPos < (mThresholdBytes >> 1)) {
									mThresholdBytes = mThresholdBytes - (mMinBufSize >> 2);
								}
								//valve max delta pos 
								if (mMaxDeltaPos > mThresholdBytes) {
									mThresholdBytes = mMaxDeltaPos;
								}
							}
							//valve delta threshold
							if (mThresholdBytes < mMinThreshold) {
								// With the next check, the target never falls below the larger of
								// mMinThreshold and mMinBufSize after the first pass.
								mThresholdBytes = mMinThreshold;
							}
							//valve delta threshold
							if (mThresholdBytes < mMinBufSize) {
								mThresholdBytes = mMinBufSize;
							}
							mLastHeadPos = headpos;
						}
						mLoopCount++;
						if (VoipAdapterUtil.speakerOn) {
							mSpeakerLoops++;
						} else {
							mNormalLoops++;
						}
						// use to count write failure
						boolean writeFailed = false;
						// Refill when the pending bytes, at two per sample, are within the target,
						// when the head reads 0, or when over 60 ms passed since the last write;
						// otherwise the loop sleeps 10 ms.
						if (frameSource != null && ((mPendingBytes * 2 <= mThresholdBytes) || (headpos == 0) || ((now- mLastWriteTime) > 60))) {
							//===========================================
							// get data 
							result = frameSource.readFrame(
									frameBuffer, nFrameLen);
						// A negative read writes nothing and retries after 10 ms, with -2 counted
						// in mNoDataCount; mLastWriteTime is left unchanged, so the 60 ms
						// condition keeps asking.
						if (result < 0) {
								if (result == -2) {
									mNoDataCount++;
								}
								NetworkUtil2.sleepMillis(10);
								continue;
							} else {
								// Counted before the switching and talk-ready checks, so frames
								// those checks drop still add to the fed duration.
								mFedBytes += nFrameLen;
								if (isSwitching) {
									Logger.d("AudioPlayer", "isSwitching " + isSwitching);
									 NetworkUtil2.sleepMillis(10);
									 continue;
								}
								// Until setTalkReady2(true), frames are read and thrown away
								// rather than played.
								if (mTalkReady == false) {
									NetworkUtil2.sleepMillis(10);
									continue;
								}
								mLastWriteTime = now;
								//===========================================
								// play data

								// write buffer to the AudioTrack
								if (playBufSize >= nFrameLen) {
									if (!isSwitching) {
										if (mMuteFrames) {
											for (int s = 0; s < nFrameLen; s++) {
												frameBuffer[s] = 0;
											}
										}
										// A short write is recorded as a failure, but mWrittenPos
										// still advances by the full frame in samples.
										int len = mAudioTrack.write(
												frameBuffer, 0, nFrameLen);
										if (len < nFrameLen) {
											Logger.w("AudioPlayer", "mIsPlayFail mAudioTrack.write len: ", len, " nFrameLen: ", nFrameLen, " playBufSize: ", playBufSize, " speaker: ", VoipAdapterUtil.speakerOn);
											writeFailed = true;
										}
										mWrittenPos = mWrittenPos + (nFrameLen >> 1);
									}
								} else {
									// Frames larger than the track buffer go out in playBufSize
									// pieces, carrying the tail into the next frame. With
									// playBufSize 1000 and nFrameLen 2500: bytes 0-999 fill
									// playBuffer and are written, 1000-1999 go directly, 500 are
									// kept; the next frame tops playBuffer up with its first 500
									// bytes, then writes two direct pieces, leaving 0.
									System.arraycopy(frameBuffer, 0, playBuffer, remaining, (playBufSize - remaining));
									int len = mAudioTrack.write(playBuffer, 0, playBuffer.length);
									if(len<playBuffer.length) {
										Logger.w("AudioPlayer", "mIsPlayFail mAudioTrack.write len: ", len, " playBuffer.length: ", playBuffer.length, " speaker: ", VoipAdapterUtil.speakerOn);
										writeFailed = true;
									}
									mWrittenPos = mWrittenPos + (playBuffer.length >> 1);
									int talkend = (playBufSize - remaining);
									remaining = (nFrameLen - talkend);
									while (remaining >= playBufSize) {
										if (mMuteFrames) {
											for (int s = talkend; s < playBufSize; s++) {
												frameBuffer[s] = 0;
											}
										}
										int writeLen = mAudioTrack.write(
												frameBuffer, talkend,
												playBufSize);

										if (writeLen < playBufSize) {
											Logger.w("AudioPlayer", "mIsPlayFail mAudioTrack.write writeLen: ", writeLen, " playBufSize: ", playBufSize, " speaker: ", VoipAdapterUtil.speakerOn);
											writeFailed = true;
										}
										talkend += playBufSize;
										remaining -= playBufSize;
										mWrittenPos += (playBufSize >> 1);
									}

									// Leftover bytes move to the start of playBuffer, and
									// remaining carries their count into the next frame's first
									// copy.
									System.arraycopy(frameBuffer, talkend, playBuffer, 0, remaining);
								}

								// A frame counts as one failure however many of its writes fell
								// short.
								if (writeFailed) {
									if (VoipAdapterUtil.speakerOn) {
										mSpeakerWriteFails++;
									} else {
										mWriteFailCount++;
									}
								}
								// After a frame is handled the loop skips the sleep and checks the
								// queue again at once.
								continue;
							}
						}
						// Reached when no refill was needed or no source is set.
						NetworkUtil2.sleepMillis(10);
					}// end while play
				} catch (Throwable t) {
					// Any Throwable from the loop ends the thread; it is only logged.
					Logger.w("AudioPlayer", "audioplayer " + "startThread: ", t);
				}
			}
		};

		thread.start();
	}

	public int stopPlayer() {
		// Returns 1 whether or not anything was playing.
		if (false == mIsPlaying) {
			Logger.d("AudioPlayer", "stopPlayer isPlaying");
			return 1;
		}

		// Clearing the flag first lets the playback loop leave on its next check; this method does
		// not wait for the thread to finish.
		mIsPlaying = false;

		try {
			if (mAudioTrack != null) {
				mAudioTrack.stop();
			}
		} catch (Throwable t) {
			Logger.w("AudioPlayer", "stopPlayer mAudioTrack.stop()", t);
		}
		try {
			// When the voice-mode setting in AudioSettings.current is 1, Bluetooth SCO is also
			// switched off; failures there are only logged.
			if (AudioSettings.current.htcvoicemode == 1) {
				AudioManager audioMgr = (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
				if (audioMgr.isBluetoothScoOn()) {
					audioMgr.setBluetoothScoOn(false);
				}
			}
		} catch (Throwable t) {
			Logger.w("AudioPlayer", "stopPlayer mAudioTrack.stop()", t);
		}

		Logger.d("AudioPlayer", "stopPlayer stop");

		return 1;
	}

	public int getStreamType() {
		// Reads from the current track, so initPlayer or switchSpeakerPhone must have built one.
		return mAudioTrack.getStreamType();
	}
}
