/*
 * Plays one collect sound from a SoundPool with a single stream; release the pool when finished.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.zhengwu.wuhan.R;

public class RedEnvelopeSoundPlayer {

    private Context mContext;

    private SoundPool soundPool;
    private SparseIntArray soundIds = new SparseIntArray();

    public RedEnvelopeSoundPlayer(Context context) {
        mContext = context;

        init();
    }

    private void init() {
        // One simultaneous stream on the system stream; loading starts here in the constructor.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        // Key 1 maps to the pool's sound id for the unwrap sound, and playCollectSound looks it up
        // again by the same key.
        soundIds.put(1, soundPool.load(mContext, R.raw.hongbao_unwarp, 1));
    }

    public void playCollectSound() {
        LogUtil.debug("RedEnvelopeCollectorHelper", "playCollectSound");

        // Full left and right volume, no loop, normal rate.
        soundPool.play(soundIds.get(1), 1.0f, 1.0f, 0, 0, 1.0f);
    }

    public void releaseSoundPool() {
        LogUtil.debug("RedEnvelopeCollectorHelper", "releaseSoundPool");

        soundPool.release();
    }
}
