/*
 * Drawing and display operations of a video cell: two frame formats, alpha-based showing, click
 * handling and an optional animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public interface VideoRenderTarget {
    void setClickListener(View.OnClickListener listener);
    Animator createAnimator(boolean direction, long duration);
    boolean drawFrame32(int[] rgb32, int height, int width, int gles_count, int mode, int flag);
    boolean drawFrame8(byte[] data, int width, int height, int gles_count, int mode, int flag);
    void showWithAlpha(float alpha);
}
