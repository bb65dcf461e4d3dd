package unnamed;

import com.tencent.wework.contact.model.ContactItem;

/**
 * Told by a {@link MultiSelectView} when its confirm button is clicked, when the user removes a
 * selected item from it, and when the count of selected items changes.
 */
public interface ItemSelectListener {

    void onConfirmClick();

    void onItemRemoved(ContactItem item);

    void onSelectCountChanged(int count);
}
