package unnamed;

import com.tencent.wework.api.media.MediaPlayer;
import com.tencent.wework.common.api.impl.MediaManagerImpl;

/**
 * The player of a MediaManagerImpl; it keeps its manager, whose state tells playing from
 * recording.
 */
public class MediaPlayerImpl implements MediaPlayer {
    private final MediaManagerImpl manager;

    public MediaPlayerImpl(MediaManagerImpl manager) {
        this.manager = manager;
    }
}
