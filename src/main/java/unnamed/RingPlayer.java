/*
 * Plays a ringtone from an app resource through MediaPlayer and stops it, with isStarted keeping
 * start and stop in step. startRing checks the ringer mode, builds the resource URI and calls
 * startPlayback. stopRing releases the player and clears the flag, and it also runs on failure or
 * when a non-looping sound finishes.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Timer;

public class RingPlayer {

	private final Context mContext;
	private final AudioManager mAudioManager;
	
	boolean isStarted = false;
	Timer ringTimer = null;
	private MediaPlayer player;
	
	public RingPlayer(Context context) {
		mContext = context;
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	
	
	public void startRing(int resID, boolean initVolumn, boolean isVioceCallMode, boolean silent) {
		if (isStarted) {
			LogUtil.w("MicroMsg.RingPlayer", "startRing isStarted=" + isStarted);
			return;
		}
		LogUtil.w("MicroMsg.RingPlayer", "startRing", resID, initVolumn, isVioceCallMode, silent);
		int ringerMode = mAudioManager.getRingerMode();
		// Ringer modes 0 and 1 are the silent and vibrate modes, so nothing plays.
		if (ringerMode == 1 ||
				ringerMode == 0) {
			if (silent && initVolumn) {
				// Marking the ring as started without playback makes later startRing calls return
				// early until stopRing clears the flag.
				isStarted = true;
			}
			return;
		}
		isStarted = true;
		try {

			Uri ringURI = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + resID);
			// initVolumn is passed as the looping flag.
			startPlayback(ringURI, isVioceCallMode, initVolumn);
		} catch (Throwable e) {
			// Clears isStarted and releases any player built before the failure.
			stopRing();
		}
	}

	public void stopRing() {
		if (!isStarted) {
			LogUtil.w("MicroMsg.RingPlayer", "stopRing isStarted=" + isStarted);
			return;
		}
		LogUtil.w("MicroMsg.RingPlayer", "stopRing");
		if (ringTimer != null) {
			try {
				ringTimer.cancel();
				ringTimer = null;
			} catch (Throwable e) {
			}
		}
		if(player!=null) {
			try {
				player.stop();
			}catch (Throwable e){
				LogUtil.w("MicroMsg.RingPlayer", "RingPlayer stop Failed e=", e);
			} finally {
				// Release runs even when stop throws, so the player is freed either way.
				player.release();
				player = null;
			}
		}
		isStarted = false;
	}

	
	public void startPlayback(Uri uri, boolean voicecall, final boolean looping) throws Exception{
		player = new MediaPlayer();
		try {
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
					LogUtil.w("MicroMsg.RingPlayer", "RingPlayer startPlayRing MediaPlayer:onError:what:",what,":extra:",extra);
					// Returning false makes MediaPlayer call the completion listener next, which
					// stops a non-looping ring.
					return false;
				}
			});
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					LogUtil.w("MicroMsg.RingPlayer", "RingPlayer onCompletion",looping);
					if (!looping) {
						stopRing();
					}
				}
			});
			final int type = VoipAdapterUtil.getCallStreamType(voicecall);
			player.setDataSource(mContext, uri);
			player.setAudioStreamType(type);
			player.setLooping(looping);
			player.prepare();
			player.start();

		}catch (Throwable t){
			LogUtil.w("MicroMsg.RingPlayer", "startPlayRing Failed Throwable t=", t);
			if (t instanceof IllegalStateException ||
					t instanceof IOException
					|| t instanceof IllegalArgumentException
					) {
				// Only these three types are rethrown to startRing; any other Throwable is logged
				// and swallowed here.
				throw (Exception) t;
			}
		}
	}
}
