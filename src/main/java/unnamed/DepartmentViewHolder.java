/*
 * Holds the item view cast to DepartmentSelectedItemView. A click on it calls the base class's
 * notifyItemClick, and bind shows the item's getDisplayTextWithFlag(false) text.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;

/**
 * A selected department in the strip of selected items: its name, tapped like the photos.
 */
class DepartmentViewHolder extends BaseContactViewHolder {
   public DepartmentSelectedItemView departmentView;

   public DepartmentViewHolder(View itemView) {
      super(itemView);
      this.departmentView = (DepartmentSelectedItemView) itemView;
      this.departmentView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            DepartmentViewHolder.this.notifyItemClick();
         }
      });
   }

   @Override
   public void bind(ContactItem item) {
      // String.valueOf turns a null display text into the string "null".
      this.departmentView.setItemName(String.valueOf(item.getDisplayTextWithFlag(false)));
   }
}
