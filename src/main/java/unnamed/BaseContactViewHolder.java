/*
 * Base holder for the contact list: subclasses draw a ContactItem in bind and call notifyItemClick
 * from their own click handlers.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.contact.model.ContactItem;

abstract class BaseContactViewHolder extends RecyclerView.ViewHolder {
   private ContactListAdapter2.OnItemClickListener itemClickListener;

   public BaseContactViewHolder(View itemView) {
      super(itemView);
   }

   /**
    * Sends the position at click time, which can be NO_POSITION during removal; without a listener
    * the click is dropped.
    */
   protected void notifyItemClick() {
      if (this.itemClickListener != null) {
         this.itemClickListener.onItemClick(this.getAdapterPosition(), this.itemView);
      }

   }

   public void setItemClickListener(ContactListAdapter2.OnItemClickListener listener) {
      this.itemClickListener = listener;
   }

   public abstract void bind(ContactItem item);
}
