/*
 * Puts a bitmap inline in text by handing it and a context unchanged to the platform ImageSpan.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

public class BitmapImageSpan extends ImageSpan {
    public BitmapImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
