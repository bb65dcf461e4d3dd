/*
 * Renders a forwarded file attachment in a collection item, showing its name, type icon and size,
 * and opens a download preview on tap. The constructor inflates the layout, which wires the three
 * views and the click and long-click handlers. It then stores the message ids and time that the
 * preview later needs. bindData casts the data to ForwardMessage, reads its file extension, fills
 * whichever views exist and keeps both messages in fields. createDataItem and the click listener
 * read those fields, so both depend on bindData having run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.zhengwu.wuhan.R;

public class CollectionFileViewHolder extends CollectionItemHolder {
    public CollectionFileViewHolder(Context context, int resourceId, RelativeLayout itemRoot,
                                    long localMessageId, long serverMessageId, long dateTime, long conversationId) {
        super(context, resourceId, itemRoot);

        inflateView(resourceId);

        mLocalMsgId = localMessageId;
        mServerMsgId = serverMessageId;
        mDateTime = dateTime;
        mConversationId = conversationId;
    }

    public ImageView flagImage;
    public TextView fileNameText;
    public TextView fileSizeText;

    private FileMessage fileMessage;
    private ForwardMessage forwardMessage;

    private long mLocalMsgId;
    private long mServerMsgId;
    private long mDateTime;
    private long mConversationId;

    @Override
    protected View inflateView(int resourceId) {
        final View baseView = super.inflateView(resourceId);

        fileNameText = (TextView) childrenView.findViewById(R.id.file_name);
        fileSizeText = (TextView) childrenView.findViewById(R.id.file_size);
        flagImage = (ImageView) childrenView.findViewById(R.id.flag_img);

        childrenView.setTag(this);
        childrenView.setOnClickListener(fileClickListener);
        // Passing this as the long-click listener means CollectionItemHolder must implement
        // View.OnLongClickListener.
        childrenView.setOnLongClickListener(this);

        return baseView;
    }

    /**
     * Nothing is cleared here, because every view is overwritten on the next bind.
     */
    @Override
    public void reset() {

    }

    @Override
    public void bindData(Object extraData) {
        super.bindData(extraData);

        forwardMessage = (ForwardMessage) extraData;
        final FileMessage fileExtension = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
        // Each view is filled only if the layout contained it, so a layout missing one of these
        // ids still binds.
        if (fileNameText != null) {
            final String fileName = StringUtils2.bytesToStringSafe(fileExtension.fileName);
            final Paint paint = fileNameText.getPaint();
            // The name is shortened to fit, measured with this view's paint and text size; the
            // fixed values 215 and 1 go to FileUtil.ellipsizeFileName unchanged.
            StringBuilder sb = new StringBuilder(
                    FileUtil.ellipsizeFileName(fileName, paint, fileNameText.getTextSize(),
                            215, 1));
            fileNameText.setText(sb);
        }

        if (flagImage != null) {
            final String fileName = StringUtils2.bytesToStringSafe(fileExtension.fileName);
            // CollectionEntity picks the icon resource from the file name.
            final int fileFlagResource = CollectionEntity.getMessageFileIconRes(fileName);
            flagImage.setImageResource(fileFlagResource);
        }

        if (fileSizeText != null) {
            // formatSizeAuto turns the raw size into display text. The local variable shadows the
            // field, which is why the next line uses this.fileSizeText.
            final String fileSizeText = FileUtil.formatSizeAuto(fileExtension.size);
            this.fileSizeText.setText(fileSizeText);
        }

        // The click listener and createDataItem read this field rather than parsing the extension
        // again.
        fileMessage = fileExtension;
        childrenView.setOnClickListener(fileClickListener);
        childrenView.setOnLongClickListener(this);
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    protected MessageItem2 createDataItem() {
        // The item is built from the forward content type and the stored file message. It then
        // gets the conversation id from the constructor and the sender from the base class.
        MessageItem2 dataItem = MessageItem2.createFromNano(forwardMessage.contenttype, fileMessage);
        dataItem.setConversationId(mConversationId);
        dataItem.setSenderId(getSenderId());

        return dataItem;
    }

    View.OnClickListener fileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This icon comes from getFileIconRes, not from getMessageFileIconRes as in bindData,
            // and it is the one handed to the preview.
            int fileIconRes = CollectionEntity.getFileIconRes(StringUtils2.bytesToStringSafe(fileMessage.fileName));
            final FileMessage message = CollectionFileViewHolder.this.fileMessage;
            final String fileName = StringUtils2.bytesToStringSafe(message.fileName);
            // The key starts as an empty array and takes the message's aesKey only when the
            // content type is 15; every other type passes the empty array.
            byte[] aesKey = new byte[0];
            if (forwardMessage.contenttype == 15) {
                aesKey = message.aesKey;
            }
            int contentType = forwardMessage.contenttype;
            final long fileSize = fileMessage.size;
            final String fileId = StringUtils2.bytesToStringSafe(fileMessage.fileId);

            MessageItem2 itemData = new MessageItem2();
            itemData.setContentType(forwardMessage.contenttype);
            itemData.setFileMessage(fileMessage);
            // The entity is registered as FavoriteManager's current item before the preview is
            // launched, so it is already set when the preview starts.
            FavoriteManager.getInstance().setCurrentItem(new CollectionEntity(itemData, mConversationId));

            // The constructor's ids and time go to the preview together with the name, sizes, file
            // id and key material from the file message.
            FileDownloadPreviewActivity.openPreview(getActivity(), mConversationId, mLocalMsgId,
                    mDateTime, mServerMsgId, fileIconRes, fileName, fileSize, fileMessage.encryptSize, fileId,
                    4, aesKey, contentType, message.encryptKey, message.randomKey,
                    message.sessionId, message, message.senderDevType, false);
        }
    };
}
