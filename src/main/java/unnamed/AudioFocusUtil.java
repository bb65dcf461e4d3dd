/*
 * Pauses and resumes other audio by requesting, then abandoning, transient audio focus through the
 * AudioManager of the application context. Both calls share one static listener, and failures are
 * only logged.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusUtil {
	private static Context getContext() {
		return AppUtils.appContext;
	}

	/**
	 * Only logs focus changes; the same instance is passed to both the request and the abandon
	 * call, since the system tracks the hold per listener.
	 */
	private static AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
			Logger.w("AudioUtil", "focusChange:", focusChange);
		}
	};

	public static void pauseMusic() {
		Logger.d("AudioUtil", "pauseMusic");
		try {
			AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
			// Transient gain asks current players to pause for a short interruption.
			int result = am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				Logger.d("AudioUtil", "request audio focus ok!");
			} else {
				Logger.w("AudioUtil", "request audio focus error!");
			}
		} catch (Throwable e) {
			Logger.w("AudioUtil", "pauseMusic: ", e);
		}
	}

	public static void resumeMusic() {
		try {
			Logger.d("AudioUtil", "resumeMusic");
			AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
			int result = am.abandonAudioFocus(focusListener);
			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				Logger.d("AudioUtil", "abandon audio focus ok!");
			} else {
				Logger.w("AudioUtil", "abandon audio focus error!");
			}
		} catch (Throwable e) {
			Logger.w("AudioUtil", "resumeMusic: ", e);
		}
	}
}
