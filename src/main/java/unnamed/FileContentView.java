package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

/**
 * Detail view of a saved file: its name and size.
 */
public class FileContentView extends BaseDetailView {

    private TextView contentText = null;

    public FileContentView(Context ctx) {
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
        WwRichmessage.FileMessage file = entity.fileMessage;
        if (contentText != null && file != null) {
            contentText.setText(StringUtils2.bytesToStringSafe(file.fileName) + "\n" + FileUtil.formatSizeAuto(file.size));
        }
    }
}
