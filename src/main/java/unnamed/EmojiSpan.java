package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An expression drawn in text: the drawable scaled to a square of the given size, aligned like an
 * ImageSpan. The drawable is always a BitmapDrawable, so callers can take its bitmap.
 */
public class EmojiSpan extends ImageSpan {

    private final int textSize;

    public EmojiSpan(Context context, int resId, int size, int verticalAlignment, int textSize) {
        this(context, context.getResources().getDrawable(resId), size, verticalAlignment, textSize);
    }

    public EmojiSpan(Context context, Drawable drawable, int size, int verticalAlignment, int textSize) {
        super(toSizedBitmap(context, drawable, size), verticalAlignment);
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    private static BitmapDrawable toSizedBitmap(Context context, Drawable drawable, int size) {
        int side = Math.max(size, 1);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, side, side);
            drawable.draw(canvas);
        }
        BitmapDrawable result = new BitmapDrawable(context.getResources(), bitmap);
        result.setBounds(0, 0, side, side);
        return result;
    }
}
