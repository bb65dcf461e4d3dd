package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.zhengwu.wuhan.R;

/**
 * Detail view of a saved picture: the picture from its downloaded file, with its name.
 */
public class ImageContentView extends BaseDetailView {

    private TextView contentText = null;
    private ImageView contentImage = null;

    public ImageContentView(Context ctx) {
        super(ctx);
    }

    @Override
    public void bindViews(View rootView) {
        if (rootView != null) {
            contentText = (TextView) rootView.findViewById(R.id.text_content);
            contentImage = (ImageView) rootView.findViewById(R.id.image_content);
        }
    }

    @Override
    public void bindData(CollectionEntity entity) {
        // A null entity or message leaves the views as they are. Views that were not found are
        // skipped.
        if (entity == null || entity.message == null) {
            return;
        }
        String path = entity.message.getLocalPath();
        if (contentImage != null && !StringUtils2.isBlankOrNull(path)) {
            contentImage.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        if (contentText != null && entity.fileMessage != null) {
            contentText.setText(FileUtil.formatSizeAuto(entity.fileMessage.size));
        }
    }
}
