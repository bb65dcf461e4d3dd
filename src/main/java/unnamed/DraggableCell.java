/*
 * Shows a small floating video cell that the user can drag within its parent and that snaps to the
 * nearer left or right edge on release. The touch listener feeds GestureDetector and tracks
 * raw-coordinate deltas; applyDrag clamps each move with limits from updateBounds, and snapToEdge
 * animates the horizontal snap. When the animation ends, endAction turns the translation into a
 * layout offset, stores the position in the current VoipManager state and reports a tap. Only
 * cells that isActiveCell judges inactive can be dragged, and those also get rounded outlines.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.common.primitives.Ints;
import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.zhengwu.wuhan.R;

import java.util.Set;

import opengl.GLTextureView;

public class DraggableCell extends OpenGlCell {

    /**
     * The member shown; 0 means none yet, which the surface callback checks before fetching a
     * frame.
     */
    private long userId;

    private final View mView;
    private final GestureDetector mGesture;
    private final int mIndex;

    private PointF lastTouch = new PointF();
    private PointF delta = new PointF();
    private Point position = new Point();

    /**
     * Set by onSingleTapConfirmed and cleared on each ACTION_DOWN; endAction reads it after the
     * snap finishes.
     */
    private boolean tapped = false;

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event goes to the gesture detector first, so single taps are still recognised
            // even though this listener consumes all events by returning true.
            mGesture.onTouchEvent(event);

            final int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    tapped = false;
                    delta.set(0, 0);
                    lastTouch.set(event.getRawX(), event.getRawY());
                } break;
                case MotionEvent.ACTION_MOVE: {
                    // The delta is taken from raw screen coordinates, so it stays correct while
                    // the view moves under the finger.
                    delta.set(event.getRawX() - lastTouch.x, event.getRawY() - lastTouch.y);
                    lastTouch.set(event.getRawX(), event.getRawY());
                    applyDrag();
                } break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    snapToEdge();
                } break;
                default: break;
            }
            return true;
        }
    };

    /**
     * Rects reused across events; bounds holds how far the view may move in each direction before
     * leaving the parent shrunk by edgeInset.
     */
    private Rect parentRect = new Rect();
    private Rect viewRect = new Rect();
    private Rect bounds = new Rect();
    private final int edgeInset = AppUtils.dip2px(8);

    private int[] distances = new int[2];

    /**
     * The snap moves the view through translationX. Turning that into a real layout offset and
     * resetting the translation keeps getLeft equal to the visible position for the next drag and
     * for the stored preview point.
     */
    private Runnable endAction = new Runnable() {
        @Override
        public void run() {
            mView.offsetLeftAndRight((int) mView.getTranslationX());
            mView.setTranslationX(0);

            position.set(mView.getLeft(), mView.getTop());
            VoipManager.getCurrentState().setPreviewPoint(position);
            if(tapped) {
                VoipManager.getCurrentState().onFloatCellClicked(userId);
            }
        }
    };

    public static class DraggableCellFactory implements CellFactory
    {

        @Override
        public RelativeLayout createCell(Context context, long userId, int index, int renderStyle, TalkRoomContext.VideoFrameInfo info) {
            final RelativeLayout cell = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.voip_video_cell_layout, null);
            final DraggableCell pipCell = new DraggableCell(cell, index);
            pipCell.userId = userId;
            final OpenGlView video = (OpenGlView) cell.findViewById(R.id.voip_cell_video);
            pipCell.initView(video, userId);
            cell.setTag(pipCell);
            // When the texture surface becomes available, the member's latest frame is drawn from
            // the current state so the new surface is not left blank. Errors are ignored.
            video.setSurfaceTextureWatcher(new GLTextureView.SurfaceTextureWatcher() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    try {
                        if (0 != pipCell.userId) {
                            final ConvStateModel curConversation = VoipManager.getCurrentState();
                            if (VoipManager.EMPTY_STATE != curConversation) {
                                final TalkRoomContext.VideoFrameInfo info = curConversation.getMemberState(pipCell.userId);
                                pipCell.applyConfig(info);
                            }
                        }
                    } catch (Throwable tr) {
                    }
                }
            });
            return cell;
        }

        @Override
        public boolean isForeignCell(RelativeLayout tag, int count, int index) {
            boolean foreign = true;
            try {
                Object videoCell = tag.getTag();
                foreign = !(videoCell instanceof DraggableCell);
            } catch (Exception e) {}
            return foreign;
        }
    }

    /**
     * Touch handling is chosen from the index alone here, because userId is still 0 until
     * setCellState runs.
     */
    DraggableCell(RelativeLayout cell, int index) {
        mView = cell;
        mGesture = new GestureDetector(cell.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tapped = true;
                return true;
            }
        });

        mIndex = index;
        setTouchEnabled(isActiveCell());
    }

    /**
     * Example: bounds.right 30 and delta.x 50 clamp to 30; bounds.left -20 and delta.x -5 stay at
     * -5. The view therefore never moves past the inset edge.
     */
    private void applyDrag() {
        updateBounds();

        if (delta.x >= 0.0f) {
            delta.x = Math.min(bounds.right, delta.x);
        } else {
            delta.x = Math.max(bounds.left, delta.x);
        }

        if (delta.y >= 0.0f) {
            delta.y = Math.min(bounds.bottom, delta.y);
        } else {
            delta.y = Math.max(bounds.top, delta.y);
        }

        mView.offsetLeftAndRight((int) delta.x);
        mView.offsetTopAndBottom((int) delta.y);
    }

    /**
     * While the view is inside the inset parent, left and top are zero or negative and right and
     * bottom are zero or positive. Each one is the offset that would put the matching view edge on
     * the inset edge; for example, inset parent left 8 and view left 100 give bounds.left -92.
     */
    private void updateBounds() {
        final View parent = (View) mView.getParent();
        parent.getGlobalVisibleRect(parentRect);
        mView.getGlobalVisibleRect(viewRect);

        parentRect.inset(edgeInset, edgeInset);
        bounds.left = parentRect.left - viewRect.left;
        bounds.top = parentRect.top - viewRect.top;

        bounds.right = parentRect.right - viewRect.right;
        bounds.bottom = parentRect.bottom - viewRect.bottom;
    }

    /**
     * Only horizontal distances count. Example: bounds.left -92 and bounds.right 40 give distances
     * {92, 40}; the minimum sits at index 1, so the view animates 40 pixels to the right edge. On
     * a tie indexOf returns 0, the left edge.
     */
    private void snapToEdge() {
        updateBounds();

        distances[0] = Math.abs(bounds.left);
        distances[1] = Math.abs(bounds.right);

        final int minAxis = Ints.min(distances);
        final int minDim = Ints.indexOf(distances, minAxis);

        ViewPropertyAnimator animator = null;
        switch (minDim) {
            case 0: {
                animator = mView.animate().xBy(bounds.left);
            } break;
            case 1: {
                animator = mView.animate().xBy(bounds.right);
            } break;
            default: {

            } break;
        }

        if (null != animator) {
            animator.withEndAction(endAction);
            animator.start();
        }
    }

    @Override
    public void bindMember(WwPvmerge.PVMergeMember member, boolean simple) {
    }

    @Override
    public void setCellState(final long userid, int pos, boolean activing, Set<Long> attachedUsers, boolean tooltipShowed, boolean voiceMicListShowing) {
        userId = userid;
        final boolean isActiveCell = isActiveCell();
        setTouchEnabled(isActiveCell);
        updateOutline(isActiveCell);

        // This only hides the view; the method never makes it visible again.
        if (VoipManager.getCurrentState().shouldHideFloatCell() && null != mView) {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * With no shared doc id, the cell at index 0 is active; otherwise the cell whose user matches
     * that id is.
     */
    private boolean isActiveCell() {
        boolean isActiveCell = true;
        long activeCellUserId = VoipManager.getCurrentState().getSharedDocId();
        if (0 == activeCellUserId) {
            isActiveCell = mIndex == 0;
        } else {
            isActiveCell = userId == activeCellUserId;
        }
        return isActiveCell;
    }

    /**
     * The active cell gets no touch listener, so only the other cells can be dragged.
     */
    private void setTouchEnabled(boolean isActiveCell) {
        if (isActiveCell) {
            mView.setOnTouchListener(null);
        } else {
            mView.setOnTouchListener(touchListener);
        }
    }

    private RoundOutlineProvider outlineProvider = null;

    /**
     * Outline calls need API 21, checked at run time. The active cell drops clipping; other cells
     * clip both the GL view and the container to a 4dp round outline, which is created once and
     * reused.
     */
    @SuppressLint("NewApi")
    private void updateOutline(boolean isActiveCell) {
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            final View overlay = getGlView();
            if (null != overlay) {
                if (isActiveCell) {
                    overlay.setOutlineProvider(null);
                    overlay.setClipToOutline(false);
                    mView.setOutlineProvider(null);
                    mView.setClipToOutline(false);
                } else {
                    if (null == outlineProvider) {
                        outlineProvider = new RoundOutlineProvider(AppUtils.dip2px(4));
                    }
                    overlay.setOutlineProvider(outlineProvider);
                    overlay.setClipToOutline(true);
                    mView.setOutlineProvider(outlineProvider);
                    mView.setClipToOutline(true);
                }
            }
        }
    }

    /**
     * This layout has no avatar view, so the lazily created placeholder from OpenGlCell is
     * returned instead.
     */
    @Override
    public ImageView getAvatarView() {
        return getPlaceholderView();
    }

    @Override
    public void disable() {

    }

    @Override
    public Animator createAnimator(boolean direction, long duration) {
        return null;
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {

    }

    @Override
    public long getUserId() {
        return this.userId;
    }

}
