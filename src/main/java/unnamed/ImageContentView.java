package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.views.MessageListImageBaseItemView;
import com.zhengwu.wuhan.R;

/**
 * Detail view of a saved picture: the picture from its downloaded file, else loaded as the chat
 * loads it (by its file id or url), with its size.
 */
public class ImageContentView extends BaseDetailView {

    private TextView contentText = null;
    private PhotoImageView contentImage = null;

    public ImageContentView(Context ctx) {
        super(ctx);
    }

    @Override
    public void bindViews(View rootView) {
        if (rootView != null) {
            contentText = (TextView) rootView.findViewById(R.id.text_content);
            contentImage = (PhotoImageView) rootView.findViewById(R.id.image_content);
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
        } else {
            MessageListImageBaseItemView.setImageContent(contentImage, entity.message);
        }
        if (contentText != null && entity.fileMessage != null) {
            contentText.setText(FileUtil.formatSizeAuto(entity.fileMessage.size));
        }
    }
}
