package unnamed;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Holds an album page's video surface while the page lives; release() lets go of it when the
 * page is recycled. The video itself plays in the preview screen's player.
 */
public class VideoSurfaceHelper implements SurfaceHolder.Callback {

    private final SurfaceHolder holder;

    public VideoSurfaceHelper(Context context, SurfaceView surfaceView) {
        this.holder = surfaceView.getHolder();
        this.holder.addCallback(this);
    }

    public void release() {
        holder.removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
