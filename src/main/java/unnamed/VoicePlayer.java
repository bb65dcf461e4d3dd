/*
 * Plays one voice file at a time through a lazily created singleton. By file header it chooses
 * between SILK decoding fed into an AudioTrackPlayer and an Android MediaPlayer for any other
 * file. play stops earlier playback, installs the new callback and routes audio to speaker or
 * earpiece. Starting lights the screen and pauses other music, and stopAll undoes that when asked
 * to restore music. Completion and errors go through stopAll and then notify the current
 * VoicePlaybackCallback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.tencent.mm.modelvoice.MediaRecorder;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.voip.model.HeadsetPlugReceiver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 音频播放引擎
 */
public class VoicePlayer {

	private static volatile VoicePlayer instance = null;

	/**
	 * Set by notifyStart, and cleared only by stopTimer and notifyCompletion.
	 */
	private boolean isPlaying = false;

	/**
	 * Pause state for the MediaPlayer only; the AudioTrackPlayer reports its own through isPause.
	 */
	private boolean paused = false;

	private AudioTrackPlayer audioPlayer = null;

	private MediaPlayer mMediaPlayer = null;

	/**
	 * Replaced by each play. Runnables posted to the main thread read this field when they run, so
	 * a callback queued before a new play reaches the new listener.
	 */
	private VoicePlaybackCallback listener;

	public static VoicePlayer getInstance() {
		if (instance == null) {
			synchronized (VoicePlayer.class) {
				if (instance == null) {
					instance = new VoicePlayer();
				}
			}
		}
		return instance;
	}

	private VoicePlayer() {
	}

	private void setListener(VoicePlaybackCallback listener) {
		this.listener = listener;
	}

	/**
	 * Stops playback without onStop and restores music before reporting onError. Failed starts,
	 * decoder errors and MediaPlayer errors all end here.
	 */
	private void onError() {
		stopAll(false, true);

		if (listener != null) {
			if (ThreadUtil.isOnMainThread()) {
				if (listener != null) {
					listener.onError();
				}
			} else {
				ThreadUtil.postToMainThread(new Runnable() {

					@Override
					public void run() {
						if (listener != null) {
							listener.onError();
						}
					}
				});
			}
		}
	}

	/**
	 * Counterpart of the restoreMusic branch of stopAll: it lights the screen and pauses other
	 * music before onStart.
	 */
	private boolean notifyStart(int playerType) {

		ScreenWakeUtil.lightScreenOnDefault();
		AudioFocusUtil.pauseMusic();

		isPlaying = true;
		if (listener != null) {
			if (ThreadUtil.isOnMainThread()) {
				if (listener != null) {
					listener.onStart();
				}
			} else {
				ThreadUtil.postToMainThread(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onStart();
						}
					}
				});
			}
		}

		return true;
	}

	/**
	 * Clears isPlaying and sends onStop; it is reached only from stopAll with notifyStop true.
	 */
	private void stopTimer() {
		isPlaying = false;
		if (listener != null) {
			if (ThreadUtil.isOnMainThread()) {
				if (listener != null) {
					listener.onStop();
				}
			} else {
				ThreadUtil.postToMainThread(new Runnable() {

					@Override
					public void run() {
						if (listener != null) {
							listener.onStop();
						}
					}
				});
			}
		}
	}

	/**
	 * Calls stopAll with notifyStop false, so the listener gets onCompletion but no onStop.
	 */
	private void notifyCompletion() {
		stopAll(false, true);
		isPlaying = false;
		if (listener != null) {

			if (ThreadUtil.isOnMainThread()) {
				if (listener != null) {
					listener.onCompletion();
				}
			} else {
				ThreadUtil.postToMainThread(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onCompletion();
						}
					}
				});
			}
		}
	}

	public boolean hasStarted() {
		return isPlaying;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public boolean isPause() {
		if (audioPlayer != null) {
			return audioPlayer.isPause();
		} else if (mMediaPlayer != null) {
			return paused;
		}
		return false;
	}

	public void setSpeakerOn(boolean speakerOn) {
		applySpeaker(speakerOn, false);
	}

	/**
	 * Does nothing unless a player exists or forceSet is true. play forces it because on the SILK
	 * path no player exists yet when this runs.
	 */
	public void applySpeaker(boolean speakerOn, boolean forceSet) {
		if (mMediaPlayer != null || audioPlayer != null || forceSet) {

			Logger.d("PlayerEngine", "setSpeakerOn= ", speakerOn, " isHeadsetOn: ", HeadsetPlugReceiver.isHeadsetOn(),
					" isForceSet: ", forceSet, " getBluetoothStatus: ", AudioManagerHelper.getInstance().getBluetoothStatus(),
					" isConnectBluetoothHeadset: ", DeviceInfo.isConnectBluetoothHeadset());

			// A wired headset, a Bluetooth status of 1, or a connected Bluetooth headset overrides
			// the request and turns the speaker off.
			if (HeadsetPlugReceiver.isHeadsetOn() || AudioManagerHelper.getInstance().getBluetoothStatus() == 1
					|| DeviceInfo.isConnectBluetoothHeadset()) {
				speakerOn = false;
			}

			// With a MediaPlayer, communication mode is set along with the speakerphone.
			// Otherwise, including a forced call with no player, doShiftSpeaker is used.
			if (mMediaPlayer != null) {
				AudioManagerHelper.getInstance().setCommunicationMode(true, speakerOn);
				AudioManagerHelper.getInstance().setSpeakerphoneOn(speakerOn);
			} else {
				AudioManagerHelper.getInstance().doShiftSpeaker(speakerOn, true, true);
			}

			if (audioPlayer != null) {
				audioPlayer.switchSpeakerPhone(speakerOn);
			}
		}
	}

	public boolean isSpeakerOn() {
		return AudioManagerHelper.getInstance().isSpeakerphoneOn();
	}

	/**
	 * Reads the first 7 bytes and returns true when the last six spell #!SILK, whatever the first
	 * byte is. A missing or unreadable file gives false.
	 */
	private boolean isSilkFile(String filePath) {

		byte[] headerBuffer = new byte[7];
		boolean isSilk = false;
		InputStream is = null;
		try {
			is = new FileInputStream(filePath);
			is.read(headerBuffer, 0, headerBuffer.length);
			final String header = new String(headerBuffer);
			isSilk = header.endsWith("#!SILK");

			Logger.d("PlayerEngine", "startPlay isSilk ret:", isSilk, header);

			return isSilk;
		} catch (Exception e) {
			Logger.w("PlayerEngine", "startPlay isSilk: ", e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return false;
	}

	public boolean play(final String filePath, boolean speakerOn, final VoicePlaybackCallback playListener) {
		boolean success = false;
		if (!TextUtils.isEmpty(filePath) && FileUtil.isFileExist(filePath)) {
			// Stopping before setListener makes the previous callback, not the new one, receive
			// onStop. Music is not resumed because the new playback pauses it again.
			stopAll(true, false);

			setListener(playListener);

			if (isSilkFile(filePath)) {
				int smplerate = 16000;
				int count = 0;
				InputStream is = null;
				byte[] buff = null;

				try {
					is = new FileInputStream(filePath);
					// For a local file, available() gives its size, so the whole file is read into
					// one buffer. If count stays 0 (an empty file or a failed open), play returns
					// false after the earlier playback has already stopped.
					count = is.available();
					buff = new byte[count];
					is.read(buff);
				} catch (Exception e) {
					Logger.w("PlayerEngine", "startPlay read: ", e);
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							Logger.w("PlayerEngine", "startPlay readclose: ", e);
						}
					}
				}

				if (count <= 0) {
					Logger.w("PlayerEngine", "startPlay count is :", count);
					return false;
				}

				try {
					// The sample rate comes from the first byte of the data; 16000 is kept if the
					// call throws.
					smplerate = MediaRecorder.SilkGetEncSampleRate(new byte[] { buff[0] });
				} catch (Exception e) {
					Logger.w("PlayerEngine", "startPlay SilkGetEncSampleRate: ", e);
				}

				applySpeaker(speakerOn, true);

				audioPlayer = new AudioTrackPlayer();

				audioPlayer.setPlayerFormat(smplerate, 1, 20);

				audioPlayer.init(true);

				int frameLen = audioPlayer.getFrameLen();

				// The decoder is uninitialised before init to drop state from an earlier file;
				// both results are only logged.
				final int retUnInit = MediaRecorder.SilkDecUnInit();
				final int retInit = MediaRecorder.SilkDecInit(smplerate, buff, buff.length);

				Logger.d("PlayerEngine", "startPlay silk retUnInit: ", retUnInit, " retInit: ", retInit,
						"smplerate: ", smplerate, buff.length, " frameLen: ", frameLen);

				audioPlayer.setDataSource(new AudioDataSource() {
					@Override
					public int readFrame(final byte[] data, int size) {
						// size is halved and passed as a short. A negative result ends in onError
						// and 0 in completion; both run stopAll, which releases audioPlayer from
						// inside its own data callback.
						int ret = MediaRecorder.SilkDoDec(data, (short) (size / 2));

						if (ret < 0) {
							VoicePlayer.this.onError();
							Logger.w("PlayerEngine", "PlayDevDataCallBack retDodec: ", ret, " retInit: ", retInit,
									" retUnInit: ", retUnInit, data.length, size);
						} else if (ret == 0) {
							// decoder reached the end of the data
							VoicePlayer.this.notifyCompletion();
						}
						return ret;
					}
				});

				int audioPlayerRet = audioPlayer.startPlayer();

				// A start result of 0 counts as failure; success holds whether it was nonzero.
				if (audioPlayerRet == 0) {
					Logger.w("PlayerEngine", "startPlay ret is 0");
					onError();
				} else {
					notifyStart(0);
				}
				success = audioPlayerRet != 0;
			} else {
				try {

					paused = false;

					// mMediaPlayer is set before applySpeaker so that call takes the MediaPlayer
					// route.
					mMediaPlayer = new MediaPlayer();

					if (mMediaPlayer.isPlaying()) {
						mMediaPlayer.reset();
					}
					applySpeaker(speakerOn, true);

					mMediaPlayer.setDataSource(filePath);

					mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							Logger.d("PlayerEngine", "startPlay completionTimer filePath: ", filePath);
							notifyCompletion();
						}
					});

					mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mp, int what, int extra) {
							Logger.w("PlayerEngine", "startPlay onError filePath: ", filePath);

							VoicePlayer.this.onError();
							return false;
						}
					});

					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

					// prepare is synchronous and throws for an unusable file. Any exception in
					// this block ends in onError and returns false.
					mMediaPlayer.prepare();

					mMediaPlayer.start();
				} catch (Exception e) {
					Logger.w("PlayerEngine", "startPlay mMediaPlayer: ", e);
					onError();
					return false;
				}

				notifyStart(0);

				Logger.d("PlayerEngine", "startPlay mMediaPlayer filePath: ", filePath, " speakerOn: ", speakerOn);

				success = true;
			}
		} else {
			Logger.w("PlayerEngine", "startPlay filePath is null");
		}

		return success;
	}

	/**
	 * A MediaPlayer wins with STREAM_MUSIC; otherwise the result is the AudioTrackPlayer's stream,
	 * or 0 when neither player exists.
	 */
	public int getStreamType() {
		int type;

		if (audioPlayer == null) {
			type = 0;
		} else {
			type = audioPlayer.getStreamType();
		}

		if (mMediaPlayer != null) {
			type = AudioManager.STREAM_MUSIC;
		}
		Logger.d("PlayerEngine", "getStreamType", type);
		return type;
	}

	public int getStreamVolume() {
		return AudioManagerHelper.getInstance().getStreamVolume(getStreamType());
	}

	/**
	 * Both players are tried; errors from the AudioTrackPlayer are ignored. paused is set only
	 * after the MediaPlayer pause succeeds.
	 */
	public void pausePlay() {
		if (audioPlayer != null) {
			try {
				audioPlayer.pausePlayer();
			} catch (Throwable e) {
			}
		}
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.pause();
				paused = true;
			}
		} catch (Exception e) {
			Logger.w("PlayerEngine", "pausePlay mMediaPlayer: ", e);
		}
	}

	/**
	 * Mirrors pausePlay: paused is cleared only after the MediaPlayer restarts.
	 */
	public void resumePlay() {

		if (audioPlayer != null) {
			try {
				audioPlayer.resumePlayer();
			} catch (Throwable e) {
			}
		}

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.start();
				paused = false;
			}
		} catch (Exception e) {
			Logger.w("PlayerEngine", "resumePlay mMediaPlayer: ", e);
		}
	}

	/**
	 * Each release step is guarded separately, so a failing stop still lets release, decoder
	 * uninit and audio mode reset run. The outer catch swallows anything else.
	 */
	public void stopAll(boolean notifyStop, boolean restoreMusic) {

		try {
			if (audioPlayer != null) {
				try {
					audioPlayer.stopPlayer();
				} catch (Throwable e) {
				}
				try {
					audioPlayer.release();
				} catch (Throwable e) {
				}
				try {
					MediaRecorder.SilkDecUnInit();
				} catch (Throwable e) {
				}
				// Clearing the data source before dropping the player keeps it from calling back
				// into the decoder.
				audioPlayer.setDataSource(null);
				audioPlayer = null;

				if (notifyStop) {
					stopTimer();
				}

				// Only the AudioTrackPlayer path resets AudioStatus; both paths reset the audio
				// mode.
				AudioStatus.getInstance().reset();

				// Returns the audio mode to normal after AudioTrackPlayer playback.
				resumeAudioConfig();
			}

			if (mMediaPlayer != null) {
				try {
					mMediaPlayer.stop();
				} catch (Exception e) {
				}
				try {
					mMediaPlayer.release();
				} catch (Exception e) {
				}
				paused = false;
				mMediaPlayer = null;
				resumeAudioConfig();
				if (notifyStop) {
					stopTimer();
				}
			}

			// Undoes the wake lock and music pause taken in notifyStart; play passes false here
			// because a new start follows.
			if (restoreMusic) {
				ScreenWakeUtil.releaseWakeLock();
				AudioFocusUtil.resumeMusic();
			}
		} catch (Throwable e) {

		}
	}

	/**
	 * Sets the audio mode back to MODE_NORMAL, undoing the communication mode set for MediaPlayer
	 * output. Any error, including a missing appContext, is only logged.
	 */
	public static void resumeAudioConfig() {
		try {
			AudioManager am = (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);

			if (am != null) {
				am.setMode(AudioManager.MODE_NORMAL);
				Logger.d(
						"PlayerEngine",
						"resumeAudioConfig MediaRecorder  setMode:",
						AudioManager.MODE_NORMAL,
						am.getMode()
				);
			}

		} catch (Throwable e) {
			Logger.w("PlayerEngine", "resumeAudioConfig: ", e);
		}
	}

}
