/*
 * Draws a call's shared video into an OpenGL view and lets the user pinch-zoom it. bindView stores
 * the view weakly, builds an OpenGlRender once a frame is flagged in the call state, draws the
 * current frame, and then attaches a ZoomViewHelper. Call events drive updateView, which draws a
 * pending frame only when a chain of version and call flags permits it. The zoom helper reads the
 * renderer's viewport as its content size and writes its matrix back into the renderer. bindView
 * must run first, since the render paths need the stored view.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.tencent.mm.plugin.voip.video.OpenGLJava2C;
import com.tencent.mm.plugin.voip.video.OpenGlRender;
import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.multitalk.data.VoipEvent;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import photoview.ZoomViewHelper;

public class VoipShareVideoViewModel implements ViewBinder, ZoomViewHelper.ZoomTarget, ZoomViewHelper.OnMatrixChangedListener, ZoomViewHelper.OnViewTapListener {
    private ConvStateModel callState;

    public WeakReference<OpenGlView> viewRef;

    public OpenGlRender renderer;

    private View.OnClickListener mOnClickListener;
    private ZoomViewHelper zoomHelper;

    public VoipShareVideoViewModel(ConvStateModel callState) {
        this.callState = callState;
    }

    public void bindView(OpenGlView view) {
        if (view != null) {
            // Dropping the old renderer lets initRender below build a fresh one for the new view.
            if (renderer != null && viewRef.get() != view) {
                renderer = null;//如果renderer已经在绑定在一个view，并且进行了渲染，则渲染器是不能再关联到其它view
            }
            viewRef = new WeakReference<>(view);
            initRender();
            updateView();

            renderCurrentFrame();

            // A new helper is made on every bind, with this object as its zoom target, so it
            // measures and transforms through the renderer.
            zoomHelper = new ZoomViewHelper(view, this);
            zoomHelper.setScaleType(ZoomViewHelper.ScaleType.CENTER_INSIDE);
            zoomHelper.setZoomFlags(18);
            zoomHelper.setMaximumScale(4.5F);
            zoomHelper.setMinimumScale(0.75F);
            zoomHelper.setAllowParentIntercept(false);
            zoomHelper.setOnViewTapListener((ZoomViewHelper.OnViewTapListener) this);
            zoomHelper.setOnMatrixChangedListener((ZoomViewHelper.OnMatrixChangedListener) this);
        }
    }

    @Override
    public void bind(View view) {
        bindView((OpenGlView) view);
    }

    //ZoomViewHelper.ZoomTarget start
    @Override
    public boolean isZoomable() {
        return true;
    }

    @Override
    public ZoomViewHelper.ScaleType getScaleType() {
        // MATRIX is always reported, so the helper hands every transform to setImageMatrix, and
        // setScaleType ignores its requests.
        return ZoomViewHelper.ScaleType.MATRIX;
    }

    @Override
    public void setScaleType(ZoomViewHelper.ScaleType scaleType) {
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        if (renderer != null) {
            renderer.setTransformM(matrix);
        }
    }

    @Override
    public void getContentRect(RectF rectF) {
        if (rectF != null && renderer != null) {
            // Leaves rectF untouched while no renderer exists.
            rectF.set(renderer.mViewPortRect);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 stands for an unknown size until the renderer exists.
        return renderer == null ? -1 : (int) renderer.mViewPortRect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return renderer == null ? -1 : (int) renderer.mViewPortRect.height();
    }

    //ZoomViewHelper.ZoomTarget end

    public void updateView() {
        if (viewRef != null && viewRef.get() != null) {
            try {
                long vid = callState.getShareTime();
                int version = callState.getMemberVersion(vid);
                // The same bit 128 test as hasVideoFrame, so nothing is drawn before a frame is
                // flagged.
                if (!CallStateFlags.hasAnyFlag(version, 128)) {
                    return;
                }
                if (!this.callState.isWorking() || CallStateFlags.hasAnyFlag(version, 4)) {
                    return;
                }

                int callFlags = callState.getCallFlags();
                if (!CallStateFlags.hasAnyFlag(callFlags, 8)) {
                    return;
                }
                boolean local = CallStateFlags.hasAnyFlag(version, 16);
                boolean expired = CallStateFlags.hasAnyFlag(version, 8);
                // Any one of call flag 32 or version bits 16 and 8 skips drawing, even when bits
                // 128 and 8 pass.
                if (CallStateFlags.hasAnyFlag(callFlags, 32) || local || expired) {
                    return;
                }

                // takePendingState consumes the frame, and initRender covers a renderer that was
                // not built at bind time.
                if (CallStateFlags.hasAnyFlag(version, 2) && callState.hasPendingState(vid)) {
                    TalkRoomContext.VideoFrameInfo mem = callState.takePendingState(vid);
                    initRender();
                    render32(mem.buffer, mem.w, mem.h, mem.mode, mem.flag);
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean hasVideoFrame() {
        long vid = callState.getShareTime();
        int version = callState.getMemberVersion(vid);
        return CallStateFlags.hasAnyFlag(version, 128);
    }

    public void renderCurrentFrame() {
        try {
            if (hasVideoFrame()) {
                long vid = callState.getShareTime();
                // Unlike updateView, this reads the stored state rather than taking a pending one,
                // and checks no flag besides bit 128.
                TalkRoomContext.VideoFrameInfo mem = callState.getMemberState(vid);
                if (mem != null) {
                    render32(mem.buffer, mem.w, mem.h, mem.mode, mem.flag);
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        if (VoipEvent.STATE_MEMBER_CHANGE == event
                || VoipEvent.STATE_VIDEO_FRAME_READY == event) {
            updateView();
        } else if (VoipEvent.STATE_ON_PRE_ENGINE_CLOSED == event) {
            // Clearing the frame buffer as the engine closes leaves no stale frame cached in the
            // renderer.
            if (renderer != null) {
                renderer.clearFrameBuffer();
            }
        }
    }

    private void render32(int[] pix, int width, int height, int mode, int flag) {
        if (this.renderer != null) {
            // A frame whose mode lacks bit 8 is only logged and never drawn.
            if ((mode & 8) == 0) {
                LogUtil.warn("VoipShareVideoViewModel", "render32 filter w,h=", width, height, mode, flag);
            } else {
                ReportStats.secondaryStats.set(4, 0);
                int frameMode = OpenGLJava2C.FLAG_GLES20_YV12_EDGE | flag;
                this.renderer.drawFrame32(pix, width, height, 0, frameMode);
                try {
                    // During a gesture the helper keeps its matrix. Otherwise update re-fits it to
                    // the viewport of the frame just drawn.
                    if (!this.zoomHelper.inGesture) {
                        this.zoomHelper.update();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void initRender() {
        // Only one renderer is built per view, and only once the share member's version has bit
        // 128.
        if (renderer == null && hasVideoFrame()) {
            long[] sids = this.callState.getVidsForCall(false, true, null);
            long vid = callState.getShareTime();
            // index of vid in sids, or sids.length when absent
            int idx = sids.length;
            for (int i = 0; i < sids.length; i++) {
                if (sids[i] == vid) {
                    idx = i;
                    break;
                }
            }
            if (this.viewRef.get() != null) {
                // The renderer is keyed by the share vid as a string, with frame caching on, so
                // the last frame can be redrawn.
                this.renderer = new OpenGlRender(this.viewRef.get(), String.valueOf(vid), false);
                this.renderer.setScaleType(OpenGlRender.ScaleType.MATRIX);
                this.renderer.setFrameCached(true);
                this.viewRef.get().setRenderer(this.renderer);
                this.viewRef.get().setRenderMode(0);
                // Asks the view for a first draw with the new renderer.
                this.viewRef.get().requestRender();
            } else {
                LogUtil.warn("VoipShareVideoViewModel", "bindView init glVideoRender fail:", Arrays.toString(sids), vid, idx);
            }
        }
    }


    public void setOnClickListener(View.OnClickListener listener) {
        // The listener gets single taps on the view from onViewTap.
        this.mOnClickListener = listener;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (this.mOnClickListener != null) {
            this.mOnClickListener.onClick(view);
        }
    }

    @Override
    public void onMatrixChanged(RectF rectF) {
        if (this.viewRef != null && this.viewRef.get() != null) {
            // A redraw is requested so the matrix just set through setImageMatrix takes effect on
            // screen.
            this.viewRef.get().requestRender();
        }
    }

}
