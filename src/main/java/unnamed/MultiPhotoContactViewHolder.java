/*
 * Shows the avatar set for a conversation row. The holder treats its item view as a
 * MultiPhotoImageView and forwards clicks to the base class. On bind it looks the item up through
 * ConversationEngine to choose which photo URLs to show. Conversation type 1 passes its list
 * through setPhotoUrlList; type 0 and every other type go through setPhotoUrlListNoCheck, using
 * the user's own photo URL as a fallback.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.model.ConversationItem;

import java.util.ArrayList;
import java.util.List;

class MultiPhotoContactViewHolder extends BaseContactViewHolder {
   public MultiPhotoImageView multiPhotoView;

   public MultiPhotoContactViewHolder(View itemView) {
      super(itemView);
      // itemView must be a MultiPhotoImageView; any other view throws ClassCastException here.
      this.multiPhotoView = (MultiPhotoImageView) itemView;
      this.multiPhotoView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            MultiPhotoContactViewHolder.this.notifyItemClick();
         }
      });
   }

   @Override
   public void bind(ContactItem item) {
      this.updateConversationPhotos(item);
   }

   public void updateConversationPhotos(ContactItem item) {
      List<String> photoUrls;
      // Items whose mType is not 3, and conversations that findItemById does not return, leave the
      // view unchanged.
      if (3 == item.mType) {
         ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(item.getItemId());
         if (conversationItem != null) {
            String ownUrl = conversationItem.getOwnPhotoUrl();
            if (conversationItem.getConversationType() == 1) {
               photoUrls = conversationItem.getPhotoUrls();
               this.multiPhotoView.setPhotoUrlList(photoUrls);
            } else if (conversationItem.getConversationType() == 0) {
               photoUrls = conversationItem.getPhotoUrls();
               // Falls back to a one-element list holding the own URL when the list is null,
               // empty, or starts with a blank entry. Example: ["", "b"] becomes [ownUrl] even
               // though "b" is present.
               if (photoUrls == null || photoUrls.size() <= 0 || StringUtils2.isBlankOrNull(photoUrls.get(0))) {
                  photoUrls = new ArrayList<>();
                  photoUrls.add(ownUrl);
               }

               this.multiPhotoView.setPhotoUrlListNoCheck(photoUrls);
            } else {
               // Any conversation type other than 0 and 1 shows one large photo, or the own photo
               // when the large URL is blank.
               String bigUrl = conversationItem.getBigPhotoUrl();
               if (StringUtils2.isBlankOrNull(bigUrl)) {
                  bigUrl = ownUrl;
               }

               photoUrls = new ArrayList<>();
               photoUrls.add(bigUrl);
               this.multiPhotoView.setPhotoUrlListNoCheck(photoUrls);
            }

         }
      }
   }
}
