/*
 * Shows one avatar image, sometimes with text, for a contact item and reports clicks through the
 * base holder.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;

class PhotoContactViewHolder extends BaseContactViewHolder {
   public PhotoImageView photoView;

   public PhotoContactViewHolder(View itemView) {
      super(itemView);
      this.photoView = (PhotoImageView) itemView;
      this.photoView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            PhotoContactViewHolder.this.notifyItemClick();
         }
      });
   }

   @Override
   public void bind(ContactItem item) {
      this.updatePhoto(item);
   }

   public void updatePhoto(ContactItem item) {
      // mType 2 uses the avatar URL when present and the item's default avatar resource otherwise.
      if (2 == item.mType) {
         String headUrl = item.getAvatarUrl();
         if (!StringUtil3.isNullOrEmpty(headUrl)) {
            this.photoView.setContact(headUrl);
         } else {
            this.photoView.setImageResource(item.getDefaultAvatarRes());
         }
      } else {
         // Other types set text first, for phone contacts whose source is 0 or for type 9 items
         // with a non-blank string value, then always pass the avatar URL, even if empty.
         if (5 == item.mType && item.mPhoneContact != null) {
            if (item.mPhoneContact.getSource() == 0) {
               this.photoView.setText(item.mPhoneContact.getDisplayName());
            }
         } else if (9 == item.mType && !StringUtils2.isBlankOrNull(item.mStringValue)) {
            this.photoView.setText(item.mStringValue);
         }

         this.photoView.setContact(item.getAvatarUrl());
      }

   }
}
