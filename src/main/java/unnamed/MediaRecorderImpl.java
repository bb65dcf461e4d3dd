package unnamed;

import com.tencent.wework.api.media.MediaRecorder;
import com.tencent.wework.common.api.impl.MediaManagerImpl;

/**
 * The recorder of a MediaManagerImpl; it keeps its manager, whose state tells playing from
 * recording.
 */
public class MediaRecorderImpl implements MediaRecorder {
    private final MediaManagerImpl manager;

    public MediaRecorderImpl(MediaManagerImpl manager) {
        this.manager = manager;
    }
}
