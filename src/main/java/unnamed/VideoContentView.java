package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

/**
 * Detail view of a saved video: its length and size.
 */
public class VideoContentView extends BaseDetailView {

    private TextView contentText = null;

    public VideoContentView(Context ctx) {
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
        WwRichmessage.VideoMessage video = entity.message.getVideoMessage();
        if (contentText != null && video != null) {
            contentText.setText(entity.message.getExtraText() + "  " + FileUtil.formatSizeAuto(video.size));
        }
    }
}
