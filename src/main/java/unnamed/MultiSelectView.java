/*
 * Declares what a contact picker's selection bar offers: settings for its confirm button,
 * selection limit and scene, a listener for selection changes, and ways to add, look up, remove or
 * clear the contacts it holds.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

/**
 * The bar of selected contacts under a picker, with its confirm button (the layouts' view
 * {@code multi_select_view}).
 */
public interface MultiSelectView {

    void clearSelection();

    void setConfirmBtnText(int confirmBtnTextRes, int confirmBtnCountTextRes);

    void setConfirmBtnBg(int confirmBtnBg);

    void setConfirmBtnAlwaysEnable(boolean confirmBtnAlwaysEnable);

    void setSelectSence(int selectSence);

    void setMaxCountLimit(int count);

    void setMultiSelectCallback(ItemSelectListener callback);

    /**
     * The contacts the bar holds right now.
     */
    List<ContactItem> getSelectedList();

    void addContact(ContactItem contact, boolean isSelectAll);

    void addItems(List<ContactItem> items);

    boolean containsContact(ContactItem item);

    void removeItem(ContactItem item);

    void removeItems(List<ContactItem> items);

    void setVisibility(int visibility);
}
