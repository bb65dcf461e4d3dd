package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.io.File;
import java.util.List;

/**
 * Builds the messages that shares send (text, image, video, file, link, chat record) and sends
 * them to a conversation through MessageManager.
 */
public class MessageSender {

    private static final MessageSender sInstance = new MessageSender();

    /**
     * The options of one share; its rich message goes out once, after all the shared content,
     * through sendRichMessage, so the sends of the content itself do not carry it.
     */
    public static class SendExtras extends MessageManager.SendOptions {
        private boolean hasRichMessage = false;

        public void setHasRichMessage(boolean hasRichMessage) {
            this.hasRichMessage = hasRichMessage;
        }

        public boolean hasRichMessage() {
            return hasRichMessage;
        }
    }

    public static MessageSender getInstance() {
        return sInstance;
    }

    public static boolean canSendMessage(Context context, long localId) {
        return MessageManager.isMessageSendValid(context, localId);
    }

    /**
     * An image from another app (fromSystem) is copied out of that app's data first; original
     * sends it in full quality.
     */
    public boolean sendImage(long localId, String path, int fromSystem, int original, SendExtras extras, ISendMessageCallback callback) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            LogUtil.warn("MessageSender", "sendImage", "no file", path);
            return false;
        }
        String sendPath = fromSystem != 0 ? FileDownloadEngine.copyDataFileToTemp(path) : path;
        WwRichmessage.FileMessage fileMessage = MessageManager.buildImageFileMessage(sendPath);
        fileMessage.isHd = original != 0;
        return MessageManager.send(localId, MessageManager.buildMessage(14, fileMessage), null, callback);
    }

    /** A video or file message whose file must exist at filePath when it is sent. */
    public boolean sendFileMessage(Context context, long localId, Message message, String filePath, String thumbPath, SendExtras extras) {
        if (message == null || TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            LogUtil.warn("MessageSender", "sendFileMessage", "no file", filePath);
            return false;
        }
        return MessageManager.send(localId, message, null, null);
    }

    public static boolean sendMessage(Conversation conversation, Message message, SendExtras extras, ISendMessageCallback callback) {
        return conversation != null && message != null && MessageManager.send(conversation, message, null, callback);
    }

    /** Sends the rich message that the extras carry; nothing when they carry none. */
    public static boolean sendRichMessage(long localId, WwRichmessage.RichMessage richMessage, SendExtras extras, ISendMessageCallback callback) {
        if ((extras != null && !extras.hasRichMessage()) || MessageManager.isRichMessageEmpty(richMessage)) {
            return false;
        }
        return MessageManager.send(localId, MessageManager.buildMessage(0, richMessage), null, callback);
    }

    /** The rich message of a text; a time tag in it goes to the extras as the clock time. */
    public static WwRichmessage.RichMessage buildTextMessage(CharSequence text, SendExtras extras) {
        return MessageManager.buildRichMessage(text, extras);
    }

    public static WwRichmessage.RichMessage buildRichMessage(CharSequence text) {
        return MessageManager.parseRichMessage(text);
    }

    public static WwRichmessage.FileMessage buildFileInfo(String path, int width, int height, int voiceTime) {
        return MessageManager.buildFileMessageDefault(path, width, height, voiceTime);
    }

    public static Message buildFileMessage(String path) {
        return MessageManager.buildMessage(8, buildFileInfo(path, 0, 0, 0));
    }

    /** The video's size and, where the platform reads them, its duration and frame size. */
    public static WwRichmessage.VideoMessage buildVideoMessage(String path, String thumbPath) {
        WwRichmessage.VideoMessage video = new WwRichmessage.VideoMessage();
        video.url = StringUtils2.stringToBytesOrEmpty(path);
        video.previewImgUrl = StringUtils2.stringToBytesOrEmpty(thumbPath);
        video.size = (int) new File(StringUtils2.toStringSafe(path)).length();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            video.videoDuration = (int) (toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000L);
            video.videoWidth = (int) toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            video.videoHeight = (int) toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            LogUtil.warn("MessageSender", "buildVideoMessage", path, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return video;
    }

    private static long toLong(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static WwRichmessage.LinkMessage buildLinkMessage(String url, String title, String description, String thumbUrl, byte[] thumbData) {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.linkUrl = StringUtils2.stringToBytesOrEmpty(url);
        link.title = StringUtils2.stringToBytesOrEmpty(title);
        link.description = StringUtils2.stringToBytesOrEmpty(description);
        link.imageUrl = StringUtils2.stringToBytesOrEmpty(thumbUrl);
        if (thumbData != null) {
            link.imageData = thumbData;
        }
        return link;
    }

    /** A chat record (type 4) of the forwarded messages under the title. */
    public static Message buildForwardMessage(List<WwRichmessage.ForwardMessage> messages, String title, boolean history) {
        WwRichmessage.ForwardMessages forward = new WwRichmessage.ForwardMessages();
        forward.messages = messages == null ? new WwRichmessage.ForwardMessage[0] : messages.toArray(new WwRichmessage.ForwardMessage[0]);
        forward.messageTitle = StringUtils2.stringToBytesOrEmpty(title);
        forward.isHistoryForward = history;
        return MessageManager.buildMessage(4, forward);
    }
}
