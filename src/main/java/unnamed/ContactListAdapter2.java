/*
 * Feeds a RecyclerView from a list of ContactItem and picks one of three holder kinds per row from
 * the item's mType: 2 gets a department view, 3 a multi-photo view, and any other value a
 * single-photo view. onCreateViewHolder and onBindViewHolder hand off to the public create and
 * bind methods. bindData supplies the list and setOnItemClickListener the listener, and binding
 * reads both.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;

import java.util.LinkedList;
import java.util.List;

public class ContactListAdapter2 extends RecyclerView.Adapter {
   /**
    * Given to each holder on every bind; it stays null until setOnItemClickListener is called.
    */
   private ContactListAdapter2.OnItemClickListener onItemClickListener;
   /**
    * Starts empty, so getItemCount returns 0 before bindData is called.
    */
   private List<ContactItem> contacts = new LinkedList<>();

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because every holder comes from createContactViewHolder, which builds only
      // BaseContactViewHolder subclasses.
      this.bindViewHolder((BaseContactViewHolder) holder, position);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createContactViewHolder(parent, viewType);
   }

   public void bindData(List<ContactItem> contacts) {
      // Keeps the caller's list by reference and does not notify the RecyclerView, so callers must
      // trigger a refresh themselves; a null list would make getItemCount throw.
      this.contacts = contacts;
   }

   public void setOnItemClickListener(ContactListAdapter2.OnItemClickListener listener) {
      this.onItemClickListener = listener;
   }

   @Override
   public int getItemViewType(int position) {
      // Example: an item with mType 3 yields Conversation, and one with mType 7 falls through to
      // Contact.
      ContactItem item = this.contacts.get(position);
      return 2 == item.mType ? ContactItemType.Department
            : (3 == item.mType ? ContactItemType.Conversation : ContactItemType.Contact);
   }

   public BaseContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
      BaseContactViewHolder viewHolder = null;
      if (viewType == ContactItemType.Department) {
         DepartmentSelectedItemView v = new DepartmentSelectedItemView(parent.getContext());
         // Only the department view gets explicit layout params; the two photo views are created
         // without any.
         v.setLayoutParams(new ContactItemLayoutParams(ContactItemType.Department, -2, -2));
         viewHolder = new DepartmentViewHolder(v);
      } else if (viewType == ContactItemType.Conversation) {
         MultiPhotoImageView v = new MultiPhotoImageView(parent.getContext(), null);
         viewHolder = new MultiPhotoContactViewHolder(v);
      } else {
         PhotoImageView v = new PhotoImageView(parent.getContext());
         viewHolder = new PhotoContactViewHolder(v);
      }

      return viewHolder;
   }

   public void bindViewHolder(BaseContactViewHolder holder, int position) {
      holder.bind(this.contacts.get(position));
      // Set again on every bind because holders are recycled and the listener may have been
      // replaced since the holder was created.
      holder.setItemClickListener(this.onItemClickListener);
   }

   @Override
   public int getItemCount() {
      return this.contacts.size();
   }

   public interface OnItemClickListener {
      void onItemClick(int position, View view);
   }
}
