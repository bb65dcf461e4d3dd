/*
 * Static checks that recognise card-share link messages by the card-share extension, plus small
 * helpers for card fields, comments, bitmaps and contacts. The card checks first consult
 * AppConfig.cardShareEnabled, and isShareToWeworkTemplateStack reuses hasCardExtension. The flags
 * in FeatureFlags are public and mutable, and nothing in this file reads them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

public class CardUtils {

    public static class FeatureFlags {
        public static boolean commentDisabled = false;
        public static boolean skipCardRecognition = false;
        public static boolean flagThree = false;
    }

    public static boolean isCardMessage(MessageItem2 item) {
        // Both the feature switch and content type 13 must match before the link message is read.
        if (!AppConfig.cardShareEnabled || item.getContentType() != 13) {
            return false;
        }
        return hasCardExtension(item.getLinkMessage());
    }

    public static boolean hasCardExtension(WwRichmessage.LinkMessage link) {
        if (!AppConfig.cardShareEnabled || link == null) {
            return false;
        }
        return link.hasExtension(WwRichmessage.cARDSHAREDMESSAGE);
    }

    public static boolean isCardShareV2(WwRichmessage.LinkMessage link) {
        // The check has no effect; this always reports false.
        if (!AppConfig.cardShareExtEnabled || link == null || !link.hasExtension(WwRichmessage.cARDSHAREDMESSAGE)) {
            return false;
        }
        return false;
    }

    /** Several cards shared at once: the link names the card group and no single card. */
    public static boolean isShareToWeworkTemplateStack(WwRichmessage.LinkMessage link) {
        if (!hasCardExtension(link)) {
            return false;
        }
        WwRichmessage.BusinessCardShareMessage share = link.getExtension(WwRichmessage.cARDSHAREDMESSAGE);
        // A zero card id with a non-zero gid marks the stack; for example cardId 0 and gid 7 gives
        // true, while cardId 3 and gid 7 gives false.
        return share != null && share.cardId == 0 && share.gid != 0;
    }

    public static String getCardSubtitle(BusinessCard card) {
        return getFieldText(card, 2);
    }

    /**
     * Returns the first value of the given field type, or an empty string when the card or its
     * fields are missing; the bytes are decoded with the platform default charset.
     */
    private static String getFieldText(BusinessCard card, int fieldType) {
        if (card == null) {
            return "";
        }
        List<WwBusinesscard.FieldInfo> fields = card.getFieldList(fieldType);
        if (fields != null && !fields.isEmpty()) {
            return new String(fields.get(0).fieldValue);
        }
        return "";
    }

    public static boolean isSameComment(WwBusinesscard.SharedCardComment first, WwBusinesscard.SharedCardComment second) {
        // Two comments match only when both are present and their corp id and id are equal; a null
        // on either side gives false.
        return (first == null || second == null || first.commentId.corpId != second.commentId.corpId || first.commentId.id != second.commentId.id) ? false : true;
    }

    public static Bitmap rotateDrawableBitmap(BitmapDrawable drawable, int degree) {
        if (drawable == null) {
            return null;
        }
        return ImageUtils.rotateBitmap(degree, drawable.getBitmap());
    }

    public static boolean hasContactText(ContactItem item) {
        boolean hasText = false;
        if (item == null || item.getUser() == null) {
            return false;
        }
        // True when either the display text or the subtitle is non-empty; both must be empty for
        // false.
        if (!(StringUtil3.isEmpty(item.getDisplayTextWithFlag(false)) && StringUtil3.isEmpty(item.getSubtitle()))) {
            hasText = true;
        }
        return hasText;
    }
}
