package opengl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stand-in for the GL texture-view library the call's video views draw through (a renderer: not
 * rebuilt). It keeps the renderer and render mode it is given, hands the renderer the surface's
 * size when the texture comes and goes, and tells the watcher when the surface is ready; it makes
 * no GL context and draws no pixels.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /** Told each time the view's surface texture becomes available. */
    public interface SurfaceTextureWatcher {
        void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
    }

    private GLSurfaceView.Renderer renderer;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private SurfaceTextureWatcher watcher;
    private boolean surfaceReady;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setSurfaceTextureWatcher(SurfaceTextureWatcher watcher) {
        this.watcher = watcher;
    }

    /** Draws the renderer's frame when there is a surface to draw on. */
    public void requestRender() {
        if (surfaceReady && renderer != null) {
            renderer.onDrawFrame(null);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceReady = true;
        if (renderer != null) {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, width, height);
        }
        if (watcher != null) {
            watcher.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (renderer != null) {
            renderer.onSurfaceChanged(null, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
