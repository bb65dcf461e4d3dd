package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * An @mention in the message edit bar: the name drawn as one image over its placeholder
 * characters, so it is deleted and moved over as a whole.
 */
public class MentionSpan extends ImageSpan {

    public MentionSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
