package unnamed;

import java.util.List;

/**
 * A row of the conversation list: the list fills in the photo, title, summary, time, unread
 * count and marks of one conversation through it.
 */
public interface IConversationListItemView {

    void setPhotoImage(List<String> imageUrls, int defaultRes);

    void setMainText(CharSequence text, int filterResId, CharSequence suffixText, int suffixColorId);

    void setSubText(CharSequence text);

    void setInfoText(String text);

    void setUnreadNumber(int number);

    void setStickied(boolean stickied);

    void setLastMessageState(int state);

    void setConversationType(int convType);

    void setConversationId(long convId);

    void setRemoteId(long remoteId);

    void setExtraStateResId(int resourceId);

    void setSubTitlePrefixIcon(int iconType);
}
