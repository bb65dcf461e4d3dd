/*
 * Shows a fixed encrypted-message notice in gray text instead of the text that the text holder
 * would display.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

public class CollectionEncryptedItemHolder extends FavoriteTextHolder {

    public CollectionEncryptedItemHolder(Context context, int view, RelativeLayout item) {
        super(context, view, item);
    }

    /**
     * The passed text is ignored, so every item shows the same string.
     */
    @Override
    public void setEllipsizedText(CharSequence ellipsizedText) {

        textView.setText(R.string.collection_encrypt_msg);
        textView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
        textView.setVisibility(View.VISIBLE);
    }
}
