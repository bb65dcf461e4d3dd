/*
 * Animates the crop frame and the picture together. setTarget fixes the start and end frames and
 * must come first, because play does nothing without a target. Each animation frame interpolates
 * the frame, turns the move from the previous frame into a matrix and post-concatenates it onto
 * the tool's main matrix, so the picture follows the frame. The tool's rect is moved in place.
 * When the animation ends, the target is cleared and the tool is told the crop changed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.tencent.pb.paintpad.CropTool;

/**
 * After the crop frame is dragged, grows the frame and the picture under it by the given scale
 * and moves both to the centre of the board, so the chosen part fills the board again.
 */
public class CropAnimator {

    private final CropTool cropTool;
    private ValueAnimator animator;
    private Animator.AnimatorListener extraListener;
    private long duration = 300;
    private RectF cropRect;
    private final RectF startRect = new RectF();
    private final RectF targetRect = new RectF();
    /**
     * This is the frame drawn last. Per-step deltas are taken from it, so the main matrix
     * accumulates them.
     */
    private final RectF lastRect = new RectF();
    private boolean hasTarget;

    public CropAnimator(CropTool cropTool) {
        this.cropTool = cropTool;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * @param cropRect the tool's frame, moved in place while the animation runs
     */
    public void setTarget(float scale, RectF cropRect, float deltaX, float deltaY) {
        this.cropRect = cropRect;
        startRect.set(cropRect);
        // For example, a 100×50 frame centred at (200, 300) with scale 2 and delta (10, -20) gives
        // half sizes 100 and 50, centre (210, 280) and target (110, 230, 310, 330).
        float halfWidth = cropRect.width() * scale / 2;
        float halfHeight = cropRect.height() * scale / 2;
        float cx = cropRect.centerX() + deltaX;
        float cy = cropRect.centerY() + deltaY;
        targetRect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
        hasTarget = true;
    }

    public void play() {
        if (!hasTarget) {
            return;
        }
        // This reset makes the first delta start from the start frame when play is called again.
        lastRect.set(startRect);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                step((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after cancel, so a cancelled run clears the
                // target and notifies the tool with the frame partway moved.
                hasTarget = false;
                cropTool.notifyCropChanged();
            }
        });
        // A listener set before play is attached here. addListener attaches it at once when an
        // animator already exists.
        if (extraListener != null) {
            animator.addListener(extraListener);
        }
        animator.start();
    }

    private void step(float fraction) {
        // Each side moves linearly with the fraction, so at 0.5 the left edge is halfway between
        // its start and target values.
        RectF current = new RectF(
                startRect.left + (targetRect.left - startRect.left) * fraction,
                startRect.top + (targetRect.top - startRect.top) * fraction,
                startRect.right + (targetRect.right - startRect.right) * fraction,
                startRect.bottom + (targetRect.bottom - startRect.bottom) * fraction);
        Matrix delta = new Matrix();
        // FILL maps the previous frame onto the current one, scaling x and y separately. The chain
        // of these deltas therefore carries the picture from the start frame to the current frame.
        delta.setRectToRect(lastRect, current, Matrix.ScaleToFit.FILL);
        cropTool.getMainMatrix().postConcat(delta);
        cropRect.set(current);
        lastRect.set(current);
        cropTool.updateHandles();
        cropTool.invalidateView();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Nothing is left to animate: no target was set, or its animation ended. */
    public boolean isFinish() {
        return !hasTarget;
    }

    public boolean isStarted() {
        return animator != null && animator.isStarted();
    }

    public void addListener(Animator.AnimatorListener listener) {
        // Only the latest listener is remembered, and removeListener detaches just that one.
        extraListener = listener;
        if (animator != null) {
            animator.addListener(listener);
        }
    }

    public void removeListener() {
        if (animator != null && extraListener != null) {
            animator.removeListener(extraListener);
        }
        extraListener = null;
    }
}
