package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/**
 * Detail view of a saved text: the text, selectable.
 */
public class TextContentView extends BaseDetailView {

    private TextView contentText = null;

    public TextContentView(Context ctx) {
        super(ctx);
    }

    @Override
    public void bindViews(View rootView) {
        if (rootView != null) {
            contentText = (TextView) rootView.findViewById(R.id.text_content);
        }
    }

    @Override
    public void bindData(CollectionEntity entity) {
        // A null entity or message leaves the views as they are. Views that were not found are
        // skipped.
        if (entity == null || entity.message == null) {
            return;
        }
        if (contentText != null) {
            contentText.setText(entity.message.getContent());
            contentText.setTextIsSelectable(true);
        }
    }
}
