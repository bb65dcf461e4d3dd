/*
 * Shows the contacts picked so far as a horizontal strip with a confirm button, and keeps two
 * views of that selection in step: selectedItems holds display order and adapter positions, and
 * keyedItems maps each item's key to the stored instance for duplicate checks and lookups. The key
 * comes from the active KeyExtractor, which is a normalized phone number in scenes 104 and 107 and
 * the item's hashCode otherwise. Each add, remove and clear updates both structures, rebinds the
 * adapter and sends it a notification. The adapter observer then refreshes the button and reports
 * the new count to the callback. Call setSelectSence before adding items, because keys already
 * stored are not rebuilt when the extractor changes.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ContactItemLayoutParams;
import unnamed.ContactItemType;
import unnamed.ContactListAdapter2;
import unnamed.IndexRange;
import unnamed.ItemSelectListener;
import unnamed.LogUtil;
import unnamed.MultiSelectView;
import unnamed.PhoneNumberNormalizer;
import unnamed.AppUtils;

public class CommonMultiContactSelectHListView extends RelativeLayout implements MultiSelectView {

    private RecyclerView hListView;
    private TextView confirmBtn;

    /**
     * Starts as the hash extractor and is replaced only by setSelectSence; every lookup in
     * keyedItems must use the same extractor that stored the key.
     */
    private KeyExtractor keyExtractor = hashKeyExtractor;
    /**
     * Only items that passed filterNewItems are put here, so each key maps to exactly one selected
     * item; removeItem uses it to find the stored instance for a key.
     */
    private Map<Object, ContactItem> keyedItems = new HashMap<>();
    /**
     * Adapter positions index straight into this list, as the item click handler's
     * selectedItems.get(position) relies on.
     */
    private List<ContactItem> selectedItems = new LinkedList<>();
    private ContactListAdapter2 selectedAdapter = new ContactListAdapter2();
    private ItemSelectListener multiSelectCallback;
    private int selectScene = 0;
    private int maxCountLimit = 4;
    private int confirmBtnTextRes = R.string.common_ok;
    private int confirmBtnCountTextRes = R.string.common_ok_count;
    /**
     * When true, the confirm button stays enabled even with nothing selected.
     */
    private boolean confirmBtnAlwaysEnable = false;

    /**
     * Filters the phone string, then normalizes it, so two entries whose phones reduce to the same
     * normalized value count as one selection even when they are different objects.
     */
    static KeyExtractor phoneKeyExtractor = new KeyExtractor() {
        @Override
        public Object keyOf(ContactItem contactItem) {
            return PhoneNumberNormalizer.normalizeNumber(PhoneNumberNormalizer.filterPhoneChars(contactItem.getPhone()));
        }
    };
    /**
     * Uses the boxed hashCode, so whether two items match depends entirely on ContactItem's
     * hashCode, and two items with colliding hashes are treated as the same.
     */
    static KeyExtractor hashKeyExtractor = new KeyExtractor() {
        @Override
        public Object keyOf(ContactItem contactItem) {
            return contactItem.hashCode();
        }
    };

    abstract static class KeyExtractor {

        public abstract Object keyOf(ContactItem contactItem);

        /**
         * Returns null for a null list and skips null entries; when two items share a key, the
         * later one overwrites the earlier in the map.
         */
        public static Map<Object, ContactItem> buildKeyMap(KeyExtractor extractor, List<ContactItem> contactItems) {
            if (contactItems == null) {
                return null;
            }
            Map<Object, ContactItem> itemMap = new HashMap<>();
            for (ContactItem item : contactItems) {
                if (item != null) {
                    itemMap.put(extractor.keyOf(item), item);
                }
            }
            return itemMap;
        }

    }

    /**
     * Searches only in scene 104, scanning in order and stopping at the first item for which
     * isSameContact is true; every other scene, and a miss, returns -1. For example, a match at
     * position 2 returns 2 unless that item has mType 1 or its phone contact's source is 1, in
     * which case it returns -2.
     */
    public static int indexOfContact(int selectScene, List<ContactItem> equalList, ContactItem entityContact) {
        if (104 == selectScene) {
            int size = equalList.size();
            for (int i = 0; i != size; ++i) {
                ContactItem contact = equalList.get(i);
                if (contact != null && contact.isSameContact(entityContact)) {
                    // 手机号的选择选中的脱钩联系人报一个特殊的ID 进行提示
                    if (1 == contact.mType
                            || (contact.mPhoneContact != null && 1 == contact.mPhoneContact.getSource())) {
                        return -2;
                    } else {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public CommonMultiContactSelectHListView(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated into this view before the findViewById calls, and
     * initRecyclerView needs hListView already looked up.
     */
    public CommonMultiContactSelectHListView(Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_muti_contact_select_h_list_view_layout, this);
        confirmBtn = findViewById(R.id.select_btn_ok);
        hListView = findViewById(R.id.h_list_view);

        // Clicking does nothing unless a callback has been set; confirming is left entirely to the
        // listener.
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiSelectCallback != null) {
                    multiSelectCallback.onConfirmClick();
                }
            }
        });

        initRecyclerView(context);
    }



    private void initRecyclerView(Context context) {
        // Default cells are square at the avatar size with a right-hand gap between them, in a
        // horizontal, non-reversed list.
        hListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
                lp.height = AppUtils.getDimensionPixelSize2(R.dimen.common_multi_select_item_avata_size);
                lp.width = AppUtils.getDimensionPixelSize2(R.dimen.common_multi_select_item_avata_size);
                lp.rightMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_multi_select_item_padding);
                return lp;
            }

            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                RecyclerView.LayoutParams layoutParams;
                if (lp == null) {
                    layoutParams = generateDefaultLayoutParams();
                } else {
                    layoutParams = super.generateLayoutParams(lp);
                }
                if (lp != null && lp instanceof ContactItemLayoutParams) {
                    ContactItemLayoutParams params = (ContactItemLayoutParams) lp;
                    if (params.itemType == ContactItemType.Department) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = AppUtils.getDimensionPixelSize2(R.dimen.common_multi_select_item_avata_size);
                        layoutParams.rightMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_multi_select_item_padding);
                    }
                }
                return layoutParams;
            }
        });
        hListView.setAdapter(selectedAdapter);
        selectedAdapter.setOnItemClickListener(new ContactListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Negative positions are ignored. The listener hears onItemRemoved before
                // removeItem runs, so during that call the item is still in selectedItems and
                // keyedItems.
                if (position >= 0) {
                    ContactItem item = selectedItems.get(position);
                    if (multiSelectCallback != null) {
                        multiSelectCallback.onItemRemoved(item);
                    }
                    removeItem(item);
                }
            }
        });
        // Every kind of adapter notification routes to updateOkButton, so the mutation methods
        // only need to notify the adapter to keep the button and the count callback current.
        selectedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                updateOkButton();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                updateOkButton();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                updateOkButton();
            }

            @Override
            public void onChanged() {
                super.onChanged();
                updateOkButton();
            }
        });
    }

    /**
     * The count is read from selectedItems, not from the adapter. With 3 selected, the button is
     * enabled and shows common_ok_count formatted with 3; with 0, it shows the plain text and is
     * disabled unless confirmBtnAlwaysEnable is set.
     */
    private void updateOkButton() {
        LogUtil.verbose("CommonMultiContactSelectHListView", "updateOkBtnStatus data count: ", selectedItems.size(), "view count:", selectedAdapter.getItemCount());
        int size = selectedItems.size();
        if (multiSelectCallback != null) {
            multiSelectCallback.onSelectCountChanged(size);
        }
        if (confirmBtnAlwaysEnable) {
            confirmBtn.setEnabled(true);
        } else {
            confirmBtn.setEnabled(size > 0);
        }
        String confirmBtnOkText = AppUtils.getString(confirmBtnTextRes);
        if (size > 0) {
            confirmBtnOkText = AppUtils.getString(confirmBtnCountTextRes, size);
        }
        confirmBtn.setText(confirmBtnOkText);
    }

    @Override
    public void clearSelection() {
        selectedItems.clear();
        keyedItems.clear();
        selectedAdapter.bindData(selectedItems);
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void setConfirmBtnText(int confirmBtnTextRes, int confirmBtnCountTextRes) {
        this.confirmBtnTextRes = confirmBtnTextRes;
        this.confirmBtnCountTextRes = confirmBtnCountTextRes;
    }

    @Override
    public void setConfirmBtnBg(int confirmBtnBg) {
        confirmBtn.setBackgroundResource(confirmBtnBg);
    }

    @Override
    public void setSelectSence(int selectSence) {
        selectScene = selectSence;
        if (isMobileSelectScene()) {
            keyExtractor = phoneKeyExtractor;
        } else {
            keyExtractor = hashKeyExtractor;
        }
    }

    @Override
    public void setMultiSelectCallback(ItemSelectListener callback) {
        multiSelectCallback = callback;
    }

    @Override
    public List<ContactItem> getSelectedList() {
        return new ArrayList<>(selectedItems);
    }

    @Override
    public void addContact(final ContactItem contact, boolean isSelectAll) {
        if (isMobileSelectScene()) {
            if (containsContact(contact)) {
                return;
            }
            // 手机号选择时先按手机号查找用户，查到则选中该用户
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchUserByMobileNumber(contact.getRawPhone(), 1, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    if (errCode == 0 && users != null && users.length > 0) {
                        for ( User u : users ) {
                            if (u != null) {
                                ContactItem possibleContact = new ContactItem(1, u, false);
                                addSingleItem(possibleContact);
                                break;
                            }
                        }
                        return;
                    } else {
                        addSingleItem(contact);
                    }
                }
            });

        } else {
            addSingleItem(contact);
        }
    }

    @Override
    public void setConfirmBtnAlwaysEnable(boolean confirmBtnAlwaysEnable) {
        this.confirmBtnAlwaysEnable = confirmBtnAlwaysEnable;
    }


    /**
     * Sends a single item through the same filtering, key and refresh path as a batch.
     */
    private void addSingleItem(ContactItem contact) {
        List<ContactItem> itemList = new ArrayList<>(1);
        itemList.add(contact);
        addItems(itemList);
    }

    private boolean isMobileSelectScene() {
        return selectScene == 104
                || selectScene == 107;
    }

    @Override
    public void addItems(List<ContactItem> items) {
        List<ContactItem> newItems = filterNewItems(items);
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        selectedItems.addAll(newItems);
        keyedItems.putAll(KeyExtractor.buildKeyMap(keyExtractor, newItems));
        refreshAfterAdd();
    }

    /**
     * Drops items that are already selected and repeats within the batch, keeping the first
     * occurrence. For example, with nothing selected, the batch [A, B, A2] where A2 has A's key
     * yields [A, B]; a null list gives null.
     */
    private List<ContactItem> filterNewItems(List<ContactItem> items) {
        if (items == null) {
            return null;
        }
        List<ContactItem> newItems = new ArrayList<ContactItem>();
        Map<Object, ContactItem> batchKeys = new HashMap<>();
        for (ContactItem item : items) {
            if (!containsContact(item) && !batchKeys.containsKey(keyExtractor.keyOf(item))) {
                batchKeys.put(keyExtractor.keyOf(item), item);
                newItems.add(item);
            }
        }
        return newItems;
    }

    @Override
    public boolean containsContact(ContactItem item) {
        return keyedItems.containsKey(keyExtractor.keyOf(item));
    }

    /**
     * addItems only calls this for a non-empty selection, so endIndex is at least 0, and scrolling
     * to it brings the newly appended items into view.
     */
    private void refreshAfterAdd() {
        selectedAdapter.bindData(selectedItems);
        int endIndex = selectedItems.size() - 1;
        selectedAdapter.notifyDataSetChanged();
        hListView.scrollToPosition(endIndex);
    }

    @Override
    public void removeItem(ContactItem item) {
        Object key = keyExtractor.keyOf(item);
        if (key != null) {
            ContactItem data = keyedItems.get(key);
            if (data != null) {
                item = data;
            }
        }
        int removed = selectedItems.indexOf(item);
        selectedItems.remove(item);
        keyedItems.remove(key);
        selectedAdapter.bindData(selectedItems);
        // Removing the last remaining item, or an item that was not found (index -1), falls back
        // to a full refresh.
        if (removed >= 0 && !selectedItems.isEmpty()) {
            selectedAdapter.notifyItemRemoved(removed);
        } else {
            selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeItems(List<ContactItem> items) {
        List<IndexRange> removedRange = new ArrayList<>();
        Integer next, previous;
        for (ContactItem item : items) {
            int index = selectedItems.indexOf(item);
            if (index < 0) {
                continue;
            }
            // add deleted range
            boolean inRange = false;
            next = index + 1;
            previous = index - 1;
            boolean extended = false;
            for (IndexRange range : removedRange) {
                if (range.contains(previous) || range.contains(index) || range.contains(next)) {
                    range.extend(index);
                    extended = true;
                    inRange = true;
                    break;
                }
            }
            if (!inRange && !extended) {
                removedRange.add(IndexRange.create(index, index));
            }
        }
        // Unlike removeItem, matching here uses equals on the given objects rather than keys; keys
        // are then removed for each non-null item in the argument.
        selectedItems.removeAll(items);
        for (ContactItem item : items) {
            if (item != null) {
                keyedItems.remove(keyExtractor.keyOf(item));
            }
        }
        selectedAdapter.bindData(selectedItems);
        // With no ranges found, or nothing left, a full refresh replaces the per-range
        // notifications.
        if (removedRange.isEmpty() || selectedItems.isEmpty()) {
            selectedAdapter.notifyDataSetChanged();
        } else {
            // Ranges are notified from the highest lower bound down, so removing a later range
            // never shifts the positions of earlier ones. In the example, (4, 1) is sent before
            // (1, 2).
            Collections.sort(removedRange, new Comparator<IndexRange>() {
                @Override
                public int compare(IndexRange a, IndexRange b) {
                    return Integer.compare(b.getLower(), a.getLower());
                }
            });
            for (IndexRange range : removedRange) {
                int lower = range.getLower();
                selectedAdapter.notifyItemRangeRemoved(lower, range.getUpper() - lower + 1);
            }
        }

    }

    @Override
    public void setMaxCountLimit(int count) {
        maxCountLimit = count;
    }
}
