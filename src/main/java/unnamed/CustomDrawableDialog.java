/*
 * Shows the standard dialog in a different layout that adds an image view, filled from a drawable
 * that must be set before the dialog is created.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class CustomDrawableDialog extends CustomDialog {

    public Drawable drawable = null;
    private PhotoImageView drawableView = null;

    public CustomDrawableDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_drawable_dialog_layout;
    }

    /**
     * Runs at the end of fillContent; the image view stays hidden unless a drawable was given.
     */
    @Override
    public void bindExtraContent() {
        drawableView = (PhotoImageView) findViewById(R.id.custom_dialog_drawable_content);
        drawableView.setVisibility(View.GONE);

        if (drawable != null) {
            drawableView.setVisibility(View.VISIBLE);
            drawableView.setImageDrawable(drawable);
        }

    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
