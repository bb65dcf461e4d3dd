package unnamed;

import android.media.MediaPlayer;
import android.view.Surface;

/**
 * The one media player that the image viewer's video pages share: a page that starts a video
 * takes it over, so only one video plays at a time.
 */
public class VideoMediaManager {

    private static VideoMediaManager instance = null;

    public final Player mediaPlayer = new Player();

    public static synchronized VideoMediaManager getInstance() {
        if (instance == null) {
            instance = new VideoMediaManager();
        }
        return instance;
    }

    /**
     * Android's MediaPlayer behind the calls the pages make, positions in milliseconds.
     */
    public static class Player {

        private MediaPlayer player = null;

        /**
         * Drops what played before and prepares path on surface; listener hears when it is
         * ready, ends or fails.
         */
        public void open(String path, Surface surface, Listener listener) throws java.io.IOException {
            release();
            final Listener l = listener;
            player = new MediaPlayer();
            player.setSurface(surface);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    l.onPrepared();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    l.onCompletion();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    l.onError(what);
                    return true;
                }
            });
            player.setDataSource(path);
            player.prepareAsync();
        }

        public void start() {
            if (player != null) {
                player.start();
            }
        }

        public void pause() {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        public void seekTo(long position) {
            if (player != null) {
                player.seekTo((int) position);
            }
        }

        public void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what);
    }
}
