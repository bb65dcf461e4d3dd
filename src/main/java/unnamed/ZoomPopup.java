package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * A bubble over a card's picture showing one field's part of the picture enlarged, above the
 * place the field was read from (at the picture's top while the keyboard is up).
 */
public class ZoomPopup extends PopupWindow {
    private final ImageView imageView;
    private int offsetX;
    private int offsetY;

    public ZoomPopup(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(imageView);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * @param bm        the field's part of the picture
     * @param centerX   where the part starts in the picture, in picture pixels
     * @param imageScale the picture's scale on screen
     * @param maxRatio  the bubble's largest width as a share of the shown picture's width
     */
    public void show(Bitmap bm, int centerX, int centerY, int imageWidth, int imageHeight, float imageScale,
                     boolean keyboardShown, float maxRatio) {
        if (bm == null) {
            return;
        }
        imageView.setImageBitmap(bm);
        float shownWidth = imageWidth * imageScale;
        int width = Math.round(Math.min(bm.getWidth() * imageScale * 2, shownWidth * maxRatio));
        int height = Math.round(width * bm.getHeight() / (float) Math.max(1, bm.getWidth()));
        setWidth(width);
        setHeight(height);
        offsetX = Math.max(0, Math.min(Math.round(centerX * imageScale), Math.round(shownWidth) - width));
        offsetY = keyboardShown ? 0 : Math.max(0, Math.round(centerY * imageScale) - height);
    }

    public void showAt(View parent) {
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] + offsetY);
    }
}
