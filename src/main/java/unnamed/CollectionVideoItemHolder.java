/*
 * Shows a collected video inside a shared child layout. The constructor inflates it, finds the
 * title, duration and thumbnail views, and wires click and long-click handlers. bindData reads the
 * video extension from the forwarded message, picks a thumbnail source by content type, and sets a
 * fixed title with the duration in seconds. A click opens the player by video id, or by path and
 * URL when there is no id. A long click uses the inherited forward and favorite menu, and
 * createDataItem builds the message for it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.ShowImageController;
import com.zhengwu.wuhan.R;

public class CollectionVideoItemHolder extends CollectionItemHolder {

    private TextView titleView = null;
    private TextView durationView = null;
    private PhotoImageView logoView = null;
    private WwRichmessage.VideoMessage videoMessage = null;
    /**
     * The bound message is kept separately from the inherited field; onClick and createDataItem
     * read its content type.
     */
    private WwRichmessage.ForwardMessage forwardMessage4 = null;
    private int contentType;

    public CollectionVideoItemHolder(Context context, int view, RelativeLayout item) {
        super(context, view, item);

        // Inflation runs after the base constructor has stored the context and child layout that
        // inflateView relies on.
        inflateView(view);
    }

    @Override
    protected View inflateView(int view) {
        View xview = super.inflateView(view);

        titleView = (TextView) childrenView.findViewById(R.id.txt_detail);
        durationView = (TextView) childrenView.findViewById(R.id.video_time);
        logoView = (PhotoImageView) childrenView.findViewById(R.id.collection_logo_txt);

        // add some click listener
        childrenView.setTag(this);

        // The click and long-click listeners are attached here and again in every bind.
        childrenView.setOnClickListener(clickListener);
        childrenView.setOnLongClickListener(this);

        return xview;
    }

    /**
     * A null or empty title leaves the title view unchanged. A duration of 0 or less leaves the
     * duration text unchanged; for example, 15 becomes "15秒".
     */
    public void setTitleAndDuration(CharSequence title, int duration) {

        // 详情文字描述
        if (title != null && title.length() > 0) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        // 视频长度秒描述
        if (duration > 0) {

            String text = duration + "秒";
            durationView.setText(text);

            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);

        // Data that is not a ForwardMessage throws ClassCastException, and null data throws
        // NullPointerException on the next line.
        forwardMessage4 = (WwRichmessage.ForwardMessage) data;

        contentType = forwardMessage4.contenttype;
        // videoMessage may be null; the thumbnail is then skipped and the duration is passed as 0.
        videoMessage = forwardMessage4.getExtension(WwRichmessage.vIDEOMESSAGE);
        if (logoView != null && videoMessage != null) {

            String previewUrl = StringUtils2.bytesToStringSafe(videoMessage.previewImgUrl);

            // File-like content types load the thumbnail by file id. Types matched by
            // isContentType51 use thumbnailFileId with 0 as the fifth argument; the others use
            // videoId with 1. Both pass the message's keys.
            if (MessageItem2.isFileLikeType(contentType)) {
                if (MessageItem2.isContentType51(contentType)) {
                    logoView.setImageByFileId(
                            R.drawable.favorite_list_image_default_pic,
                            StringUtils2.bytesToStringSafe(videoMessage.thumbnailFileId),
                            0, videoMessage.aesKey, 0,
                            videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId);

                } else {
                    logoView.setImageByFileId(
                            R.drawable.favorite_list_image_default_pic,
                            StringUtils2.bytesToStringSafe(videoMessage.videoId),
                            0, videoMessage.aesKey, 1,
                            videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId);
                }
            } else {
                if (previewUrl.startsWith("http://") || previewUrl.startsWith("https://")) {
                    // 如果是URL，使用外链
                    logoView.setImage(previewUrl, R.drawable.sdk_collection_favorite_icon_video, false);
                } else {
                    // 是文件id
                    logoView.setImageByFileId(previewUrl,
                            0,
                            new byte[0],
                            R.drawable.sdk_collection_favorite_icon_video,
                            null,
                            null, null);
                }
            }
        }

        // The title is always this fixed string resource, so the title view is shown only when the
        // string is non-empty.
        String contentString = AppUtils.appContext
                .getResources()
                .getString(R.string.favorite_send_pop_video_title);
        setTitleAndDuration(contentString, videoMessage == null ? 0 : videoMessage.videoDuration);

        childrenView.setOnClickListener(clickListener);
        childrenView.setOnLongClickListener(this);
    }

    @Override
    public int getType() {

        return 5;
    }

    @Override
    protected MessageItem2 createDataItem() {

        // Throws NullPointerException if it runs before bindData, while forwardMessage4 is still
        // null. The conversation and sender ids are read from the holder.
        MessageItem2 item = MessageItem2.fromVideoMessage(forwardMessage4.contenttype, videoMessage);
        item.setConversationId(conversationId);
        item.setSenderId(getSenderId());

        return item;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // A click does nothing until a video extension has been bound.
            if (videoMessage == null) {
                return;
            }

            String previewUrl = StringUtils2.bytesToStringSafe(videoMessage.previewImgUrl);
            String videoUrl = StringUtils2.bytesToStringSafe(videoMessage.videoId);
            byte[] aesKey = new byte[] {};
            // The AES key is passed only for content types 17 and 23; all other types get an empty
            // array.
            if (forwardMessage4.contenttype == 17 || forwardMessage4.contenttype == 23) {
                aesKey = videoMessage.aesKey;
            }

            int fileType = forwardMessage4.contenttype;
            Logger.d("CollectionDetailVideoViewHolder" , "onClick", previewUrl, videoUrl, aesKey, fileType);

            // without a video id, fall back to the video url
            if (StringUtils2.isBlankOrNull(videoUrl)) {
                // A blank videoId opens the path-based player with previewImgUrl and the url
                // field. Otherwise the id-based player gets the preview, the id, the thumbnail id
                // and the keys.
                ShowImageController.startByVideoPathDefault(previewUrl,
                        StringUtils2.bytesToStringSafe(
                                videoMessage.url),
                        videoMessage.size,
                        MessageItem2.getVideoSize(videoMessage), 4);
            } else {
                ShowImageController.startByVideoId(StringUtils2.bytesToStringSafe(videoMessage.previewImgUrl),
                        videoUrl,
                        StringUtils2.bytesToStringSafe(videoMessage.thumbnailFileId),
                        videoMessage.size,
                        MessageItem2.getVideoSize(videoMessage), aesKey, fileType, 4, videoMessage.encryptKey, videoMessage.randomKey,videoMessage.sessionId);
            }
        }
    };

}
