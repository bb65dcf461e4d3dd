/*
 * Shows a favorited video as a list row with a thumbnail, a duration label and a size label. The
 * constructor runs inflateView, which finds the three views inside childrenView and tags
 * childrenView with this holder. bindData then fills the views from the entity's message and its
 * VideoMessage. reset clears and hides the size label so a reused holder shows no stale size, and
 * bindData shows it again. getType returns 4, the value compared when a holder is reused.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

public class FavoriteVideoHolder extends CollectionEmptyItemHolder {
    private TextView durationView = null;
    private PhotoImageView pictureView = null;
    private TextView sizeView = null;

    public FavoriteVideoHolder(Context context, int layoutId, RelativeLayout layout)
    {
        super(context, layoutId, layout);
        // The views are looked up here, after the base constructor has run, so they are set before
        // any bindData call.
        inflateView(layoutId);
    }

    @Override
    public void reset()
    {
        this.sizeView.setText(null);
        this.sizeView.setVisibility(View.GONE);
    }

    @Override
    protected View inflateView(int layoutId)
    {
        // childrenView is expected to have been set by the base inflateView, because the lookups
        // below read from it.
        View v=super.inflateView(layoutId);
        this.sizeView = ((TextView)this.childrenView.findViewById(R.id.size_textview));
        this.durationView = ((TextView)this.childrenView.findViewById(R.id.duration_textview));
        this.pictureView = ((PhotoImageView)this.childrenView.findViewById(R.id.picture_view));
        this.childrenView.setTag(this);

        return v;
    }

    @Override
    public void bindData(Object data)
    {
        super.bindData(data);
        CollectionEntity entity = (CollectionEntity)data;
        MessageItem2 message = entity.message;
        WwRichmessage.VideoMessage videoMessage = entity.message.getVideoMessage();
        String previewUrl;
        // The thumbnail source is picked in this order. File-like content types load by file id,
        // using thumbnailFileId with mode 0 for content type 51 and otherwise videoId with mode 1.
        // Next, an http preview URL loads as a middle image. Anything else is passed to
        // setImageByFileId as a file id with size 0 and an empty key. Each path falls back to the
        // default picture.
        if ((this.pictureView != null) && (videoMessage != null))
        {
            previewUrl = StringUtils2.toSafeString(videoMessage.previewImgUrl);
            this.pictureView.setCenterFit(false);
            String videoId = StringUtils2.toSafeString(videoMessage.videoId);
            if (MessageItem2.isFileLikeType(message.getContentType())) {
                if (MessageItem2.isContentType51(message.getContentType())) {
                    this.pictureView.setImageByFileId(R.drawable.favorite_list_image_default_pic, StringUtils2.toSafeString(videoMessage.thumbnailFileId), MessageItem2.getVideoSize(videoMessage), videoMessage.aesKey, 0, videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId);
                } else {
                    this.pictureView.setImageByFileId(R.drawable.favorite_list_image_default_pic, videoId, MessageItem2.getVideoSize(videoMessage), videoMessage.aesKey, 1, videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId);
                }
            } else if (StringUtils2.isHttpUrl(previewUrl)) {
                this.pictureView.setMiddleImage(previewUrl, R.drawable.favorite_list_image_default_pic);
            } else {
                this.pictureView.setImageByFileId(previewUrl, 0L, new byte[0], R.drawable.favorite_list_image_default_pic, null, null, null);
            }

            this.pictureView.invalidate();
        }
        // The duration text comes from the message's extra text, not from the VideoMessage. It is
        // still skipped when there is no VideoMessage.
        if ((this.durationView != null) && (videoMessage != null)) {
            this.durationView.setText(String.valueOf(message.getExtraText()));
        }
        if ((this.sizeView != null) && (videoMessage != null)) {
            this.sizeView.setText(FileUtil.formatSizeAuto(videoMessage.size));
            // The label is made visible here because reset hides it.
            this.sizeView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getType()
    {
        return 4;
    }
}
