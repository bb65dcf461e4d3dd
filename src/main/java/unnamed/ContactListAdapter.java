/*
 * Backs the contact lists with rows of ContactItem. It picks a row view by each item's view type,
 * then binds names, details, avatars, dividers and check boxes. Picks live in one of two places:
 * in the adapter's own selectedItems when listMode is 1, and otherwise in the host
 * CommonSelectActivity, which getSelectedItems, isSelectedItem and updateSelection defer to when
 * the context is one. Presets come in through setPresetSelection and the search parameters.
 * isPreselected, isLockedItem and the count checks (canAddIds, countSelectedItems, maxSelectCount)
 * read them to decide which boxes can change and whether more picks fit. bindView2 reads
 * searchMode and selectMode on every row, so they should be set before rows are bound.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.contact.views.CommonListHeaderGrayView;
import com.tencent.wework.contact.views.CommonListHeaderView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.contact.views.ContactSearchTipsItemView;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.callback.GetAvatarUrlCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录选择界面的列表，也用于显示通讯录主界面的列表, 或群成员列表
 */
public class ContactListAdapter extends BaseCellAdapter {
    /**
     * These statics read resources through AppUtils.appContext when the class loads, so that
     * context must be set before the adapter class is first touched. bindView2 picks one of the
     * two right paddings for each row by useAzPadding.
     */
    private static int paddingRightWithAz = AppUtils.appContext.getResources().getDimensionPixelSize(R.dimen.list_item_paddingRight_with_az);
    private static int paddingRight = AppUtils.appContext.getResources().getDimensionPixelSize(R.dimen.list_item_paddingRight);
    /**
     * appendRecentTag appends this suffix to names. The two spans below style only that suffix,
     * and every string the method builds shares them.
     */
    static String recentTagText = AppUtils.getString(R.string.contact_recent_tag);
    static AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
    static ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
            AppUtils.appContext.getResources().getColor(R.color.common_text_color_with_white_background_light));

    /**
     * The tag comes from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    // listMode 为 1 时使用的已选择的项
    protected List<ContactItem> selectedItems = new ArrayList<>();

    /**
     * Changes which checks isPreselected, isLockedItem and isDividerVisible apply. setSelectMode
     * sets it (true only for mode 1) and so does setSearchParams; whichever runs last wins.
     */
    protected boolean searchMode = false;

    /**
     * A numeric select mode code, compared throughout (for example 104, 117, 126). maxSelectCount
     * turns it into a pick limit.
     */
    protected int selectMode = 0;

    /**
     * Read only together with selectMode 126, where subtype 32 lets group rows take check boxes
     * outside search.
     */
    protected int selectSubType = 0;

    /**
     * Passed to the name and highlight builders when binding rows, and checked in isPreselected.
     * It stays 0 until setConversationId runs.
     */
    protected long conversationId = 0L;

    /**
     * Rows that count as preset. In search mode isPreselected matches rows against them, and
     * canAddIds and countSelectedItems add them to the count. The list is held by reference, as
     * given to setPresetSelection.
     */
    protected List<ContactItem> disabledItems = null;

    /**
     * Preset user and group ids from setPresetSelection. A row whose id is here shows as
     * preselected and cannot be unchecked.
     */
    protected Set<Long> selectedUserIds = new HashSet<>();

    protected Set<Long> selectedGroupIds = new HashSet<>();

    /**
     * A value of 1 keeps the selection inside this adapter; any other value hands it to the host
     * CommonSelectActivity.
     */
    private int listMode = 2;

    /**
     * When true, rows leave the wider right padding (paddingRightWithAz) for the index bar.
     */
    private boolean useAzPadding = false;

    /**
     * When false, ordinary rows bind an empty detail line instead of the summary.
     */
    private boolean showSubText = true;

    /**
     * 0 means createView uses the default check box drawable.
     */
    private int checkBoxRes = 0;

    /**
     * The user's own mobile number. isSelfPhone fetches it once and then caches it.
     */
    private String selfPhone = null;

    /**
     * Stored by setCheckAllEnabled so that subclasses can read it.
     */
    protected boolean checkAllEnabled = false;

    public ContactListAdapter(Context context, boolean podcastMode) {
        super(context);
    }

    @Override
    public List<ContactItem> getDataList() {
        return mDataList;
    }

    public void refreshDataList() {
        // Replaces the list with the one ContactDataUtils rebuilds from it. No
        // notifyDataSetChanged is called here.
        mDataList = ContactDataUtils.rebuildList(mDataList);
    }

    public List<ContactItem> getSelectedItems() {
        // In listMode 1 the adapter's own list holds the picks. Otherwise the host activity's list
        // does when the context is a CommonSelectActivity, and the local list is returned for any
        // other context.
        if (listMode == 1) {
            return selectedItems;
        }

        if (mContext instanceof CommonSelectActivity) {
            return ((CommonSelectActivity) mContext).getSelectedItems();
        }

        return selectedItems;
    }

    /**
     * The contact tab's select mode: in mode 1 the rows show check boxes and the picks are kept
     * here (listMode 1); a change of mode drops the picks.
     */
    public void setSelectMode(int mode) {
        // Switching mode clears the adapter's own picks, so picks never carry over between modes.
        // Setting the same mode again keeps them.
        if (listMode != mode) {
            selectedItems.clear();
        }
        listMode = mode;
        // Mode 1 also turns on the search-mode checks. A later setSearchParams call can overwrite
        // this.
        searchMode = mode == 1;
    }

    private Department department = null;

    /** The department whose members and sub-departments the list shows. */
    public void setDepartment(Department department) {
        this.department = department;
    }

    public Department getDepartment() {
        return department;
    }

    private int listType = 0;

    /** The kind of list shown (0: the top level of the contacts). */
    public void setType(int type) {
        listType = type;
    }

    /** With index letters beside the list, the rows leave room for the index bar. */
    public void setIndexLabels(String[] labels) {
        // A non-empty array such as {"A","B"} turns the padding on. Null or an empty array turns
        // it off.
        setUseAzPadding(labels != null && labels.length > 0);
    }

    /** The users among the rows, in list order. */
    public List<User> getUsers() {
        // Only type 1 rows with a user attached are kept. Null rows and other types are skipped,
        // and a null data list gives an empty list.
        List<User> users = new ArrayList<>();
        if (mDataList != null) {
            for (ContactItem item : mDataList) {
                if (item != null && item.mType == 1 && item.mUser != null) {
                    users.add(item.mUser);
                }
            }
        }
        return users;
    }

    private List<ContactItem> searchResultList = null;

    /** Shows search results in place of the list. */
    public void setSearchList(List<ContactItem> list) {
        // The list is remembered for getSearchResultList and also handed to setDataList with true.
        searchResultList = list;
        setDataList(list, true);
    }

    public List<ContactItem> getSearchResultList() {
        return searchResultList;
    }

    private String[] selectedTags = null;

    public void setSelectedTags(String[] tags) {
        // The tags are stored and the list is redrawn at once.
        selectedTags = tags;
        notifyDataSetChanged();
    }

    public void setCheckBoxRes(int resId) {
        checkBoxRes = resId;
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    public void setUseAzPadding(boolean use) {
        useAzPadding = use;
    }

    /**
     * 设置禁用项
     *
     * @param list
     */
    public void setPresetSelection(List<ContactItem> list, long[] userIds, long[] groupIds) {
        // Replaces earlier presets: both id sets are emptied first, so ids from a previous call do
        // not linger. A null array leaves its set empty.
        disabledItems = list;
        selectedUserIds.clear();
        selectedGroupIds.clear();

        if (userIds != null) {
            for (int i = 0; i != userIds.length; ++i) {
                // Repeated ids collapse in the set.
                selectedUserIds.add(Long.valueOf(userIds[i]));
            }
        }

        if (groupIds != null) {
            for (int i = 0; i != groupIds.length; ++i) {
                selectedGroupIds.add(Long.valueOf(groupIds[i]));
            }
        }
    }

    /**
     * 判断该位置的是否是预选项，预选项无法取消
     *
     * @param position
     * @return
     */
    public boolean isPositionPreselected(int position) {
        // Same as isPreselected, for the row at the given position.
        ContactItem item = (ContactItem) getItem(position);
        return this.isPreselected(item);
    }

    public boolean isPreselected(ContactItem item) {
        // Outside search mode only the preset id sets count. In search mode several extra rules
        // are checked in order, and the first match makes the row preset.
        if (item == null)
            return false;

        if (!searchMode) {
            if (1 == item.mType && selectedUserIds.contains(Long.valueOf(item.getItemId())))
                return true;
            if (2 == item.mType && selectedGroupIds.contains(Long.valueOf(item.getItemId())))
                return true;
        } else {
            // In mode 104 a row with the user's own phone number is preset, so it cannot be
            // picked.
            if (104 == selectMode && isSelfPhone(item.getPhone()))
                return true;
            // 由选择界面决定群是否属于预设项
            if (AppConfig.IS_EMBEDDED_TEST && (100 == selectMode || 1000 == selectMode)
                    && 2 == item.mType && mContext instanceof CommonSelectActivity) {
                return ((CommonSelectActivity) mContext).isGroupPreset(item);
            }
            // In an existing conversation, users that AccountManager marks as not selectable are
            // preset.
            if (ConversationEngine.getInstance().hasConversation(this.conversationId) && (1 == item.mType) && !AccountManager.isUserSelectable(item.mUser))
                return true;
            // bindView2 also masks rows with extra flag 4 and gives them a suffix icon.
            if (item.hasExtraFlag4()) {
                return true;
            }

            //判断该项是否在预设项中(该项和该组下的项），判断是否已经被选中过
            if ((disabledItems != null && ContactItem.containsItem(disabledItems, item, isSelfFilterMode()))
                    || (1 == item.mType && selectedUserIds.contains(Long.valueOf(item.getItemId())))
                    || (2 == item.mType && selectedGroupIds.contains(Long.valueOf(item.getItemId())))) {
                // Reached when the row is among disabledItems (matched with self filtering in mode
                // 104) or when its id is in a preset id set.
                return true;
            }
        }

        return false;
    }

    private boolean isSelfFilterMode() {
        // Self filtering applies only in search mode with select mode 104.
        return searchMode && 104 == selectMode;
    }


    protected boolean isSelfPhone(String phone) {
        // The number is first reduced to phone characters. Any filtered number that contains the
        // own number counts as a match, so a number with an extra prefix still matches. An empty
        // own number never matches. Any exception, such as having no current user, is logged and
        // gives false.
        phone = PhoneNumberNormalizer.filterPhoneChars(phone);
        try {
            if (selfPhone == null)
                selfPhone = AccountManager.getCurrentUserInfo(null).mobile;
            if (!selfPhone.isEmpty() && phone.contains(selfPhone)) {
                return true;
            }
        } catch (Exception e) {
            Logger.w(TAG, "filterSelf err: ", e);
        }
        return false;
    }

    public void setSearchParams(boolean searchMode, int selectMode, int selectSubType) {
        // Plain setters that redraw nothing, so rows bound earlier keep their old state until they
        // are bound again.
        this.searchMode = searchMode;
        this.selectMode = selectMode;
        this.selectSubType = selectSubType;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * 是否可以添加这么多人
     *
     * @param list
     * @return
     */
    public boolean canAddItems(int selectMode, List<ContactItem> list) {
        // Ids go through a set, so two rows with the same id count once. The result is whatever
        // canAddIds returns, where true means the limit is reached.
        Set<Long> idSet = new HashSet<Long>();
        for (ContactItem item : list) {
            idSet.add(item.getItemId());
        }

        return canAddIds(selectMode, Longs.toArray(idSet));
    }

    /**
     * 是否可以添加这么多id (传入的Ids不包含已选择和预设的选项)
     *
     * @param userOrChatIds 希望需要添加的用户或chat的id
     * @return
     */
    public boolean canAddIds(int selectMode, long[] userOrChatIds) {
        // True means the pick limit is reached or would be passed, so the ids should not be added;
        // false means there is room. In listMode 1 the given ids are not counted, only current
        // picks plus disabled rows. For example, mode 104 with 5 picks and 3 disabled rows gives 8
        // >= 8, so the result is true.
        if (listMode == 1) {
            int selectCount = selectedItems.size();
            int disableCount = disabledItems != null ? disabledItems.size() : 0;
            if (selectCount + disableCount >= maxSelectCount(selectMode, false)) {
                return true;
            }
        } else {
            // The activity's limitCount wins when it is positive; otherwise maxSelectCount
            // applies.
            int addingCount = userOrChatIds == null ? 0 : userOrChatIds.length;
            if (mContext instanceof CommonSelectActivity) {
                CommonSelectActivity act = (CommonSelectActivity) mContext;
                int maxCount = act.selectParams.limitCount > 0 ? act.selectParams.limitCount : maxSelectCount(selectMode, false);
                // Mode 128 adds raw lengths without merging duplicates. For example, 298 picked
                // plus 2 to add against a limit of 300 gives 300 >= 300, so the result is true.
                if (selectMode == 128) {
                    int selectCount = act.getSelectedItems().size();
                    if ((userOrChatIds == null ? 0 : userOrChatIds.length) + selectCount >= maxCount) {
                        return true;
                    }
                } else {
                    // count merges disabled rows, picks, presets and the ids to add into one set
                    // of distinct ids. With ids to add, reaching the limit exactly is still
                    // allowed (9 of 9 gives false). With none, as from canAddAny, being at the
                    // limit already blocks (9 >= 9 gives true).
                    int count = countSelectedItems(act, disabledItems, userOrChatIds);
                    if (addingCount > 0) {
                        if (count > maxCount) {
                            return true;
                        }
                    } else {
                        if (count >= maxCount) {
                            return true;
                        }
                    }
                }
            } else {
                // Without the select activity no limit is checked.
                return false;
            }
        }

        return false;
    }

    /**
     * 筛选掉 userOrChatIds 已经选中的 userid or chatid
     *
     * @param userOrChatIds
     */
    public long[] filterOutSelected(long[] userOrChatIds) {
        // Null or empty input is returned as given. So is any input when the host is not a
        // CommonSelectActivity.
        if (null == userOrChatIds || userOrChatIds.length == 0) {
            return userOrChatIds;
        }
        if (!(mContext instanceof CommonSelectActivity)) {
            return userOrChatIds;
        }
        List<ContactItem> selectedItems = ((CommonSelectActivity) mContext).getSelectedItems();

        // Keeps the caller's order while dropping repeats, so {5, 7, 5} becomes {5, 7} before any
        // removal.
        LinkedHashSet<Long> set = new LinkedHashSet<Long>(userOrChatIds.length);
        for (long r : userOrChatIds) {
            set.add(r);
        }

        // Only picks that carry a user remove an id, matched by remote id; ids of picked chats
        // stay in the result.
        for (ContactItem item : selectedItems) {
            if (item.mUser != null) {
                set.remove(Long.valueOf(item.mUser.getRemoteId()));
            }
        }

        return Longs.toArray(set);
    }

    /**
     * 获取已选择的项(CommonSelectActivity中)的数量
     *
     * @param selectActivity
     * @param disabledList   预设项的列表
     * @param addingUserIds  要增加的用户的id列表
     * @return
     */
    public static int countSelectedItems(CommonSelectActivity selectActivity, List<ContactItem> disabledList, long[] addingUserIds) {
        // Every source, users and chats alike, lands in one set of distinct ids, so an id that is
        // both preset and picked counts once. Example: disabled {1,2}, picked {2,3} and adding
        // {3,4} give {1,2,3,4}, so the count is 4.
        Set<Long> idSet = new HashSet<Long>();

        if (AppUtils.getSize(disabledList) > 0) {
            for (ContactItem item : disabledList) {
                idSet.add(item.getItemId());
            }
        }

        // With no activity only the disabled rows are counted.
        if (selectActivity == null) {
            return AppUtils.getSize(idSet);
        }

        if (AppUtils.getSize(selectActivity.getSelectedItems()) > 0) {
            for (ContactItem item : selectActivity.getSelectedItems()) {
                idSet.add(item.getItemId());
            }
        }

        if (selectActivity.selectParams != null) {
            if (selectActivity.selectParams.presetUserIds != null) {
                long[] preUserIds = selectActivity.selectParams.presetUserIds;
                for (long id : preUserIds) {
                    idSet.add(id);
                }
            }
            if (selectActivity.selectParams.presetChatIds != null) {
                long[] preChatIds = selectActivity.selectParams.presetChatIds;
                for (long id : preChatIds) {
                    idSet.add(id);
                }
            }
        }

        if (addingUserIds != null) {
            for (long id : addingUserIds) {
                idSet.add(id);
            }
        }

        return AppUtils.getSize(idSet);
    }

    /**
     * 是否可以再增加选择项
     *
     * @return
     */
    public boolean canAddAny(int selectMode) {
        // An empty array makes canAddIds compare with >=, so being at the limit already counts as
        // full.
        return canAddIds(selectMode, new long[0]);
    }

    /**
     * Gives the pick limit for each select mode. Mode 104 gives 9 when creating a one-to-many chat
     * and 8 otherwise. Modes not listed fall back to 2000 for enterprise accounts and 300
     * otherwise.
     */
    public static int maxSelectCount(int selectMode, boolean forCreateOneToManyChat) {
        switch (selectMode) {
            case 102:
            case 107:
                return 9;
            case 104:
                return forCreateOneToManyChat ? 9 : 8;
            case 109:
                return 3;
            case 110:
            case 111:
            case 112:
                // This limit comes from PhoneCallHelper at call time rather than from a constant.
                return PhoneCallHelper.getMaxMemberCount();
            case 117:
                return 300;
            case 124:
                return 20;
            case 126:
                return 1000;

            default:
                return AccountManager.isEnterpriseAccount() ? 2000 : 300;
        }
    }

    /**
     * 判断该项是否已经选择了
     *
     * @param position
     * @return
     */
    @Override
    public boolean isItemChecked(int position) {
        // The row comes from getItem; a null row reads as not checked.
        return isSelectedItem((ContactItem) getItem(position));
    }

    /**
     * 判断该项是否已经选择了
     *
     * @param item
     * @return
     */
    public boolean isSelectedItem(ContactItem item) {
        if (item == null)
            return false;

        // Only sizes are compared: with 11 rows, any 10 picks show this row as checked.
        if (item.getItemId() == 200003L) //全部成员项：勾选的数量等于总条目数-1（减去全部成员项）时视为选中
            return getSelectedItems().size() == getCount() - 1;

        if (listMode == 1)
            return selectedItems.contains(item);

        // Delegates to the host activity. With any other context, rows are never checked outside
        // listMode 1.
        if (mContext instanceof CommonSelectActivity)
            return ((CommonSelectActivity) mContext).isInSelected(item);
        else
            return false;
    }


    /**
     * 根据名称找到项的下标
     *
     * @param name
     * @return
     */
    public int findPositionByName(String name) {
        // A null name and a failed search both return 0, so a miss gives the same result as the
        // first row. Rows are matched on mExtraValue, the text bindView2 uses as a row's header,
        // ignoring case.
        if (name == null)
            return 0;

        for (int i = 0; i < this.getCount(); ++i) {
            ContactItem item = (ContactItem) getItem(i);
            if (name.equalsIgnoreCase(item.mExtraValue))
                return i;
        }

        return 0;
    }

    /**
     * 设置该项是否已经选择了
     *
     * @param item
     * @param select
     */
    public void setItemSelected(ContactItem item, boolean select) {
        // Unlike setItemSelectedAt, this does not redraw the list.
        updateSelection(item, select);
    }

    /**
     * 设置该位置的项是否已经选择了
     *
     * @param position
     * @param select
     */
    public void setItemSelectedAt(int position, boolean select) {
        ContactItem item = (ContactItem) getItem(position);
        // A null row changes nothing and triggers no redraw.
        if (item == null) {
            return;
        }
        updateSelection(item, select);
        notifyDataSetChanged();
    }

    /**
     * 右上角有个check框，选中或未选中
     *
     * @param item
     * @param select
     */
    private void updateSelection(ContactItem item, boolean select) {
        // Type 4 rows never change selection, and no listener fires for them.
        if (item == null || item.mType == 4) {
            return;
        }

        if (listMode == 1) {
            // The own list never holds an item twice, because adding an item that is already
            // present is skipped.
            if (!select)
                selectedItems.remove(item);
            else if (!selectedItems.contains(item))
                selectedItems.add(item);
        } else {
            if (mContext instanceof CommonSelectActivity)
                ((CommonSelectActivity) mContext).updateSelection(item, select);
        }

        // The listener fires after any change request, including when the host is not a
        // CommonSelectActivity and nothing was stored.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    public ContactListAdapter(Context context) {
        this(context, false);
    }

    /**
     * 判断是否是特殊项
     *
     * @param item
     * @return
     */
    private boolean isSpecialItem(ContactItem item) {
        // Decides the first flag passed to setIndicatorAndCheckVisible in bindView2. The order
        // matters: group rows in mode 126 win first, then rows that isLockedItem claims are never
        // special, then any other group row or one of the listed fixed ids counts.
        if (selectMode == 126 && item.mType == 2) {
            return true;
        } else if (isLockedItem(item)) {
            return false;
        } else if (item.mType == 2) {
            return true;
        } else if (item.getItemId() == -200000L
                || item.getItemId() == -200000L
                || item.getItemId() == -200017L
                || item.getItemId() == -200002L
                || item.getItemId() == -200007L
                || item.getItemId() == -200003L
                || item.getItemId() == -200005L
                || item.getItemId() == -200010L
                || item.getItemId() == -200008L
                || item.getItemId() == -200009L) {
            return true;
        }

        return false;
    }

    /**
     * 设置是否全选 （确定按钮右侧添加了全选按钮）
     *
     * @param enable
     */
    public void setCheckAllEnabled(boolean enable) {
        checkAllEnabled = enable;
    }

    /**
     * 头像区域的可见性
     */
    protected int getDividerType(ContactItem preItem, ContactItem item) {
        // Returns 8, 4 or 0. setHeadContainerVisibility uses it as the avatar area's visibility:
        // gone, invisible or visible.
        if (item.isViewTypeZero() || item.isPlaceholderItem()) {
            return 8;
        }
        // Favourite rows decide by content type alone. Types 1 and 6 hide the avatar, types 2 to
        // 5, 7 and 8 show it, and any other type falls through to the checks below.
        if (item.mType == 6) {
            switch (item.mCollectionItem.contentType) {
                case 1:
                case 6:
                    return 8;
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                    return 0;
                default:
                    break;
            }
        }
        // A device contact with the same contact id as the previous row keeps its avatar space but
        // hides it (4), so repeated entries of one contact line up under one avatar.
        if (preItem != null && preItem.mPhoneContact != null && item.mPhoneContact != null
                && item.mPhoneContact.getSource() == 0
                && preItem.mPhoneContact.getContactId() == item.mPhoneContact.getContactId()) {
            return 4;
        }
        // Entry, action, function and text rows, and three fixed ids, have no avatar area.
        if (ContactItemTypes.isSpecialEntry(item) || ContactItemTypes.isActionEntry(item)
                || ContactItemTypes.isFunctionEntry(item) || ContactItemTypes.isTextEntry(item)
                || ContactItemTypes.isItemWithId(item, -200005) || ContactItemTypes.isItemWithId(item, -200010)
                || ContactItemTypes.isItemWithId(item, -200014)) {
            return 8;
        }
        return 0;
    }

    protected boolean shouldShowTitle(ContactItem preItem, ContactItem curItem, ContactItem nextItem) {
        // True when the row shares a device contact with either neighbour. Such rows show the
        // phone number as their detail instead of the summary.
        return ContactItem.isSamePhoneContact(preItem, curItem) || ContactItem.isSamePhoneContact(curItem, nextItem);
    }

    private boolean isLockedItem(ContactItem item) {
        // These fixed ids always return true. A true result makes bindView2 set up the row's check
        // box, enabled or not; a false result leaves the box alone.
        if (item.getItemId() == -200002L
                || item.getItemId() == -200007L
                || item.getItemId() == -200005L
                || item.getItemId() == -200014L
                || item.getItemId() == -1112L
                || item.getItemId() == -200015L
                || item.getItemId() == -200022L
                || item.getItemId() == -200035L
                || item.getItemId() == -200036L
                || item.getItemId() == -200037L
                || item.getItemId() == -200039L
                || item.getItemId() == -200038L
        ) {
            return true;
        }

        // In mode 126 every row returns true, except a group row with subtype 32 outside search.
        if (126 == selectMode) {
            if (item.mType == 2) {
                if (selectSubType == 32) {
                    if (searchMode) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
            return true;
        }

        // In search mode, mode 117 marks every row. Group rows are true only under the embedded
        // test flag in modes 100, 1000 and 124. Other non-header rows are true unless their id is
        // one of four fixed ids. Outside search and mode 126, only the fixed ids above return
        // true.
        if (searchMode) {
            if (117 == selectMode) {
                return true;
            } else {
                if (item.mType == 2) {
                    if (AppConfig.IS_EMBEDDED_TEST && (100 == selectMode
                            || 1000 == selectMode
                            || 124 == selectMode)) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (!item.isViewTypeZero()) {
                    return item.getItemId() != -200000L
                            && item.getItemId() != -200017L
                            && item.getItemId() != -200001L
                            && item.getItemId() != -200003L;
                }
            }
        }

        return false;
    }

    /**
     * A search-result item (view type 1) followed by a header (view type 0) closes its group,
     * which turns on the footer in bindView2. When either row is null the result is false.
     */
    private boolean isLastOfGroup(int position) {
        ContactItem item = (ContactItem) getItem(position);
        ContactItem nextItem = (ContactItem) getItem(position + 1);
        if (nextItem == null || item == null) {
            return false;
        }

        return (item.getViewType() == 1 && nextItem.getViewType() == 0 && item.mIsSearchResult);
    }

    @Override
    public int getItemViewType(int position) {
        // Null rows and view types of 9 or more fall back to 8, keeping every value within the 9
        // types getViewTypeCount declares. For example, a view type of 12 maps to 8.
        ContactItem item = (ContactItem) getItem(position);
        if (item == null)
            return 8;
        return item.getViewType() < 9 ? item.getViewType() : 8;
    }

    @Override
    public int getViewTypeCount() {
        return 9;
    }

    protected boolean isSameContactSource(ContactItem contactItem, ContactItem nextItem) {
        // True when the next row is the same device contact (source 0, same contact id). bindView2
        // then uses the short body divider.
        return (nextItem != null && nextItem.mPhoneContact != null && contactItem.mPhoneContact != null && contactItem.mPhoneContact.getSource() == 0 && nextItem.mPhoneContact.getContactId() == contactItem.mPhoneContact.getContactId());
    }

    protected boolean shouldShowMemberCount(ContactItem item) {
        // Always false here; a subclass can override it to add a member count to the name.
        return false;
    }

    @Override
    protected View createView(int position, ViewGroup parent, int type) {
        // The view is chosen by the item's own view type: 0 is a header, 4 a gray header, 2 a
        // footer, 6 a bare TextView, 7 search tips, and any other type a CommonListItemView.
        ContactItem baseItem = (ContactItem) getItem(position);
        View view;
        if (baseItem.getViewType() == 0) {
            view = new CommonListHeaderView(mContext);
        } else if (baseItem.getViewType() == 4) {
            view = new CommonListHeaderGrayView(mContext);
        } else if (baseItem.getViewType() == 2) {
            view = new CommonListFooterItemView(mContext);
        } else if (baseItem.getViewType() == 6) {
            view = new TextView(mContext);//仅仅作为分割线
        } else if (baseItem.getViewType() == 7) {
            view = new ContactSearchTipsItemView(mContext);
        } else {
            CommonListItemView itemView = new CommonListItemView(mContext, null, getItemLeftSize());
            // A drawable set with setCheckBoxRes wins over the default.
            itemView.setItemCheckedRes(checkBoxRes == 0 ? R.drawable.common_contact_check_box_background : checkBoxRes);
            // The holder links the view back to this adapter.
            AvatarViewHolder holder = new AvatarViewHolder();
            holder.itemView = itemView;
            holder.adapter = this;
            itemView.setTag(holder);

            // The listener is attached only when a view is created, so it must be set before the
            // rows are built; later calls reach only new views.
            if (checkBoxClickListener != null) {
                itemView.getCheckBox().setOnClickListener(checkBoxClickListener);
            }

            view = itemView;
        }
        return view;
    }

    public static CharSequence appendRecentTag(CharSequence orgCharSequence, boolean recentlyChat) {
        if (orgCharSequence == null || !recentlyChat) {
            return orgCharSequence;
        }
        // Example: with a 3-character name the tag spans from 3 to the end of the new string, so
        // only the tag is made smaller and lighter. Null text or recentlyChat false returns the
        // input unchanged.
        SpannableString str = new SpannableString(orgCharSequence + recentTagText);
        int start = orgCharSequence.length();
        int end = str.length();
        str.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    @Override
    protected void bindView2(final View convertView, int position, int type) {
        // Each branch below casts convertView by the item's view type, so that type must match the
        // one createView built the view for.
        final ContactItem userItem = (ContactItem) getItem(position);
        if (userItem == null) {
            return;
        }

        ContactItem preUserItem = null;
        // Neighbour rows are read inside try blocks. Any exception, such as at either end of the
        // list, leaves them null, and the helpers below treat null as no neighbour.
        try {
            preUserItem = (ContactItem) getItem(position - 1);
        } catch (Exception e) {
        }

        ContactItem nextUserItem = null;
        try {
            nextUserItem = (ContactItem) getItem(position + 1);
        } catch (Exception e) {
        }

        // 表头栏
        if (userItem.getViewType() == 0) {
            CommonListHeaderView itemView = (CommonListHeaderView) convertView;

            itemView.setTitle(userItem.getDefaultDisplayName());
            // The divider shows whenever there is a next row.
            itemView.setTitleDividerVisible(hasTitleText(userItem, nextUserItem));

            // Header id -1114 gets the narrow divider; every other header gets the wide one.
            if (userItem.getItemId() == -1114L) {
                itemView.setTitleDividerWide(false);
            } else {
                itemView.setTitleDividerWide(true);
            }
        } else if (userItem.getViewType() == 4) {
            CommonListHeaderGrayView itemView = (CommonListHeaderGrayView) convertView;
            itemView.setTitle(userItem.getDefaultDisplayName());
            itemView.setTitleDividerVisible(hasTitleText(userItem, nextUserItem));
            itemView.setTitleTopDividerVisible(false);
            itemView.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));
        } else if (userItem.getViewType() == 2) {
            CommonListFooterItemView itemView = (CommonListFooterItemView) convertView;
            itemView.setMoreText(userItem.getDefaultDisplayName());
            // A footer that is not the last row shows its footer area; the last row shows the
            // bottom divider instead.
            if (position < (getCount() - 1)) {
                itemView.setFooterVisible(true);
            } else {
                itemView.setBottomDividerVisible(true);
            }
        } else if (userItem.getViewType() == 6) {
            TextView textView = (TextView) convertView;
            // The row takes the footer divider height and is filled with the common background.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.list_item_footer_divider_height)));
            textView.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));
        } else if (userItem.getViewType() == 7) {
            ContactSearchTipsItemView tipsView = (ContactSearchTipsItemView) convertView;
            tipsView.setMode(userItem.mFlag);
        } else if (userItem.getViewType() == 1) {
            final CommonListItemView itemView = (CommonListItemView) convertView;
            // Rows leave room for the index bar when useAzPadding is on.
            itemView.setContentRightPadding(useAzPadding ? paddingRightWithAz : paddingRight);
            // The item's own icon replaces the check box drawable set in createView.
            itemView.setItemCheckedRes(userItem.getSelectIconRes());
            //判断是否是搜索结果
            if (userItem.mIsSearchResult) {
                // 设置Title
                itemView.setMainInfo(userItem.getHighlightText(new ConversationItem.ConversationID(conversationId), false), userItem.getSubtitle(), userItem.getNameColorRes(), userItem.getGroupIconRes());
                // Visible search rows hand the item a runnable that redraws the whole list. Hidden
                // rows get an empty detail.
                if (userItem.isVisible()) {
                    userItem.setPrimaryTask(notifyRunnable);
                    itemView.setDetailInfo((CharSequence)userItem.getSearchResultDetail());
                }else{
                    itemView.setDetailInfo("");
                }
                itemView.setItemBackgroundCheckTransparent(null, getItemLeftSize());
            } else {
                // 设置Title
                itemView.setMainInfo(userItem.getNameWithCount(new ConversationItem.ConversationID(conversationId), getCount(), shouldShowMemberCount(userItem)), userItem.getSubtitle(), userItem.getNameColorRes(), userItem.getGroupIconRes());

                // Rows of a device contact with several entries show the phone number, so the
                // entries can be told apart.
                if (shouldShowTitle(preUserItem, userItem, nextUserItem)) {
                    itemView.setDetailInfo(userItem.getPhoneDisplay(true));
                } else {
                    CharSequence summary = "";
                    // With the summary off, the detail stays empty. An empty summary falls back to
                    // the item's empty string.
                    if (showSubText) {
                        summary = userItem.getSummaryText(AppUtils.getDimensionPixelSize2(R.dimen.list_item_sub_text_size), userItem.hasDepartmentInfo());
                        if (TextUtils.isEmpty(summary)) {
                            summary = userItem.getEmptyString();
                        }
                    }
                    CharSequence detail = summary;
                    if (userItem.isVisible()) {
                        itemView.setDetailInfo(detail);
                    }else{
                        itemView.setDetailInfo("");
                    }
                }
            }

            // 设置title尾部的icon
            itemView.setSuffixIcon(userItem.hasExtraFlag4() ? R.drawable.common_list_desert_icon : 0);
            // Flag 4 rows are masked and get a suffix icon; in search mode the same flag makes
            // them preselected.
            itemView.setMask(userItem.hasExtraFlag4());

            // 设置右侧按钮icon
            int mainActionIconRes = userItem.getIconRes();
            // An icon resource of 0 leaves the action icon as it is.
            if (ContactItemTypes.isFunctionEntry(userItem)) {
                if (mainActionIconRes != 0) {
                    itemView.setMainActionIcon(null, AppUtils.getDrawable(mainActionIconRes));
                }
            } else {
                if (mainActionIconRes != 0) {
                    itemView.setMainActionIcon(null, AppUtils.getDrawable(mainActionIconRes));
                }
            }

            //设置header
            itemView.setHeaderText(userItem.mExtraValue);

            // This one value sets the avatar visibility further down and also decides the avatar
            // work: an avatar is loaded only when it is 0 (visible).
            int dividerType = getDividerType(preUserItem, userItem);
            boolean hideDivider = dividerType == 0;

            //头像区域可见时设置头像
            if (hideDivider) {
                // Device contacts from source 0 show their name as text in the photo. All other
                // rows clear it, so a reused view drops old text.
                if (5 == userItem.mType && null != userItem.mPhoneContact && userItem.mPhoneContact.getSource() == 0) {
                    itemView.setHeadPhotoText(userItem.mPhoneContact.getDisplayName());
                } else {
                    itemView.setHeadPhotoText("");
                }
                // Cleared first so a reused view drops the play icon; only the video case turns it
                // back on.
                itemView.setPlayIconVisible(false);
                // 设置右侧头像
                if (userItem.mType == 6) {//收藏列表需要特殊处理
                    // Favourite rows pick their image by content type: 8 is a link preview, 2 a
                    // file, 4 a video, and any other type uses the usual head urls.
                    int headType = userItem.mCollectionItem.contentType;
                    switch (headType) {
                        case 8://如果是链接
                            itemView.setCollectionNormalImageOrVideo(StringUtils2.bytesToStringSafe(userItem.mCollectionItem.message.getLinkMessage().imageUrl), R.drawable.favorite_web_detail_default_pic);
                            break;
                        case 2://如果是文件
                            if (MessageItem2.isImageLikeType(userItem.mCollectionItem.message.getContentType())) {//如果是图片
                                Logger.debug("jsmith", "bindView() collection item: type image: cdn");
                                // Downloadable images load by thumbnail file id and others by the
                                // full file id. The aes key and keys A to C are passed along for
                                // the download.
                                if(MessageItem2.isDownloadableType(userItem.mCollectionItem.message.getContentType())) {//是cdn
                                    itemView.setCollectionCDNImageOrVideo(R.drawable.favorite_list_image_default_pic,
                                            StringUtils2.bytesToStringSafe(userItem.mCollectionItem.message.getFileContent().thumbnailFileId),
                                            userItem.mCollectionItem.message.getFileSize2(),
                                            userItem.mCollectionItem.message.getFileContent().aesKey,
                                            0,
                                            userItem.mCollectionItem.message.getKeyB(),
                                            userItem.mCollectionItem.message.getKeyC(),
                                            userItem.mCollectionItem.message.getKeyA());
                                }else {
                                    itemView.setCollectionCDNImageOrVideo(R.drawable.favorite_list_image_default_pic,
                                            StringUtils2.bytesToStringSafe(userItem.mCollectionItem.message.getFileContent().fileId),
                                            userItem.mCollectionItem.message.getFileSize2(),
                                            userItem.mCollectionItem.message.getFileContent().aesKey,
                                            1,
                                            userItem.mCollectionItem.message.getKeyB(),
                                            userItem.mCollectionItem.message.getKeyC(),
                                            userItem.mCollectionItem.message.getKeyA());
                                }
                            } else {//其他文件
                                String lastUrl = StringUtils2.bytesToStringSafe(userItem.mCollectionItem.message.getFileContent().url);
                                Logger.debug("jsmith", "bindView() collection item: type image: normal: " + lastUrl);
                                itemView.setCollectionNormalImageOrVideo(lastUrl, userItem.getDefaultAvatarRes());
                            }
                            break;
                        case 4://如果是视频

                            // File-like videos go through the same CDN call, by thumbnail id for
                            // one content type and by video id otherwise. Other videos use their
                            // preview url.
                            if (MessageItem2.isFileLikeType(userItem.mCollectionItem.message.getContentType())) {//视频文件
                                if(MessageItem2.isContentType51(userItem.mCollectionItem.message.getContentType())){
                                    itemView.setCollectionCDNImageOrVideo(R.drawable.favorite_list_image_default_pic,
                                            StringUtils2.bytesToStringSafe(userItem.mCollectionItem.message.getVideoMessage().thumbnailFileId),
                                            userItem.mCollectionItem.message.getFileSize2(),
                                            userItem.mCollectionItem.message.getVideoMessage().aesKey,
                                            0,
                                            userItem.mCollectionItem.message.getKeyB(),
                                            userItem.mCollectionItem.message.getKeyC(),
                                            userItem.mCollectionItem.message.getKeyA());
                                }else{
                                    itemView.setCollectionCDNImageOrVideo(R.drawable.favorite_list_image_default_pic,
                                            StringUtils2.bytesToStringSafe(userItem.mCollectionItem.message.getVideoMessage().videoId),
                                            userItem.mCollectionItem.message.getFileSize2(),
                                            userItem.mCollectionItem.message.getVideoMessage().aesKey,
                                            1,
                                            userItem.mCollectionItem.message.getKeyB(),
                                            userItem.mCollectionItem.message.getKeyC(),
                                            userItem.mCollectionItem.message.getKeyA());
                                }
                            } else {
                                itemView.setCollectionNormalImageOrVideo(StringUtils2.bytesToStringSafe(userItem.mCollectionItem.message.getVideoMessage().previewImgUrl), R.drawable.favorite_list_image_default_pic);
                            }

                            itemView.setPlayIconVisible(true);

                            break;
                        default:
                            itemView.setPhotoList(userItem.getHeadUrls(), userItem.getDefaultAvatarRes(), userItem.isMaskedUser(), -1);
                            break;
                    }
                }else if(userItem.mType == 7){//一对一邮件会话
                    // The message item is stored on the view as a tag, so the async avatar
                    // callback can check that the view has not been reused for another row before
                    // it draws.
                    itemView.setTag(userItem.mMessageItem);
                    final ContactItem item = userItem;
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
                            .getAvatarUrl(MailUtil.getFromAddress(userItem.mMessageItem.getNewMailTips()), getMailAvatarSize(), new GetAvatarUrlCallback() {
                        @Override
                        public void onResult(int err, String url) {
                            // Only a successful result for the same message is drawn. An empty url
                            // falls back to the item's head urls.
                            if( err == 0 && item.mMessageItem!=null && item.mMessageItem.equals(itemView.getTag())) {
                                if( !TextUtils.isEmpty(url)) {
                                    List<String> urls = new ArrayList<>();
                                    urls.add(url);
                                    itemView.setPhotoList(urls, item.getDefaultAvatarRes(), item.isMaskedUser(), -1, true);
                                }else{
                                    itemView.setPhotoList(item.getHeadUrls(), item.getDefaultAvatarRes(), item.isMaskedUser(), -1);
                                }
                            }
                        }
                    });
                }else {//非收藏列表
                    // Other rows choose their default avatar by getFromType, that is, by the entry
                    // the list was opened from.
                    itemView.setPhotoList(userItem.getHeadUrls(), userItem.getAvatarResByType(getFromType()), userItem.isMaskedUser(), -1);
                }
            }

            itemView.setHeadContainerVisibility(dividerType);
            //设置是否用同一个高亮
            if (this.isSameContactSource(userItem, nextUserItem)) {
                // The short divider is used when the next row is the same device contact, so its
                // entries read as one block.
                itemView.setBodyDividerShortStyleEnabled(true, isSearchMode());
            } else {
                itemView.setBodyDividerShortStyleEnabled(false, isSearchMode());
            }

            // 设置checkbox尾部图标
            itemView.setIndicatorAndCheckVisible(isSpecialItem(userItem), isDividerVisible(userItem));

            // Only rows that isLockedItem claims get their check box enabled state and tick set
            // here.
            if (isLockedItem(userItem)) {
                // 已经是预设的，设置为不可取消
                if (isPositionPreselected(position)) {
                    // Preset rows cannot be unchecked, so their box is disabled.
                    itemView.setItemCheckEnable(false);
                } else {
                    if(userItem.mIsSearchResult) {
                        // 外部好友在未开启外部联系人功能时不可选，群企业好友除外
                        if (userItem.getUser() != null && userItem.getUser().isOutFriend()) {
                            if (userItem.getUser().isGroupCorpFriend()){
                                itemView.setItemCheckEnable(true);
                                itemView.setItemChecked(isItemChecked(position));
                            }else{
                                // Outside friends other than group corp friends depend on whether
                                // the external contact feature is on.
                                if (EnterpriseManager.isExternalContactOpen()) {
                                    itemView.setItemCheckEnable(true);
                                    itemView.setItemChecked(isItemChecked(position));
                                } else {
                                    itemView.setItemCheckEnable(false);
                                }
                            }
                        } else {
                            itemView.setItemCheckEnable(true);
                            itemView.setItemChecked(isItemChecked(position));
                        }
                    }else{
                        // 没预设且可选
                        itemView.setItemCheckEnable(true);
                        itemView.setItemChecked(isItemChecked(position));
                    }
                }
            }

            if(itemView.getCheckBox() != null) {
                // The box carries its position and this adapter (under select_cb), so the shared
                // click listener can tell which row it belongs to.
                itemView.getCheckBox().setTag(position);
                itemView.getCheckBox().setTag(R.id.select_cb, this);
            }

            // The top divider shows for item rows that have a header value.
            itemView.setBodyTopDividerVisible(isDetailItem(userItem));
            // shouldShowDetail is true for any non-null row, so the else branch is reached only
            // when the row is null.
            if (shouldShowDetail(userItem, nextUserItem)) {
                itemView.setBodyDividerVisible(shouldShowDetail(userItem, nextUserItem));  //中间间隔线
                itemView.setBottomDividerNoMargin(needsBottomDivider(userItem, nextUserItem));
            } else {
                itemView.setBodyDividerVisible(false);
            }

            itemView.setFooterVisible(isLastOfGroup(position));
        }
    }

    /**
     * bindView2 hands this to items as their primary task; running it redraws the whole list.
     */
    private final Runnable notifyRunnable = new Runnable() {

        @Override
        public void run() {
            ContactListAdapter.this.notifyDataSetChanged();
        }
    };

    @Override
    public int getFromType() {
        // Maps the entry the list was opened from to an avatar source code: -200019 gives 2,
        // -200035 or -200039 gives 4, -200022 or -200038 gives 3, and any other entry gives 0.
        if (getEntryItemId() == -200019L) {
            return 2;
        } else if (getEntryItemId() == -200035L || getEntryItemId() == -200039L) {
            return 4;
        } else if (getEntryItemId() == -200022L || getEntryItemId() == -200038L) {
            return 3;
        }
        return 0;
    }

    private int getMailAvatarSize() {
        // Chooses the pixel size asked of the mail service by screen density. Density 1 or less
        // gives 64, exactly 1.5 gives 80, 3 or more gives 160, and anything else, such as 2 or
        // 2.5, keeps 100.
        float density = AppUtils.getDensity();
        int size = 100;
        // 1, 1.5, 2, 3
        if( density <= 1 ){
            size = 64;
        }else if( density == 1.5 ){
            size = 80;
        }else if( density >= 3 ){
            size = 160;
        }
        return size;
    }

    private boolean isDividerVisible(ContactItem contactItem) {
        // Decides the second flag passed to setIndicatorAndCheckVisible. Group rows in mode 126
        // with subtype 32 outside search win first. Rows claimed by isLockedItem never show it;
        // otherwise only group rows in search mode do.
        if (selectMode == 126 && contactItem.mType == 2
                && selectSubType == 32 && !searchMode) {
            return true;
        } else if (isLockedItem(contactItem)) {
            return false;
        } else if (!isSearchMode()) {
            return false;
        } else if (contactItem.mType != 2) {
            return false;
        } else {
            return true;
        }
    }

    static boolean hasTitleText(ContactItem item, ContactItem nextItem) {
        // Only checks for null: the result is true whenever both rows exist, so a header's divider
        // hides only on the last row.
        if (null == item || null == nextItem) {
            return false;
        }

        return true;
    }

    static boolean shouldShowDetail(ContactItem userItem, ContactItem nextUserItem) {
        if (null == userItem) {
            return false;
        }

        return true;
    }

    /**
     * The rules apply in order. Headers (view type 0 or 4) and the last row always get the
     * divider, and so does a row followed by a footer (view type 2) or a type 4 row with a header
     * id. A row followed by a type 4 row with a footer id does not. Otherwise it depends on
     * whether the next row has a header value.
     */
    static boolean needsBottomDivider(ContactItem userItem, ContactItem nextUserItem) {
        if (null == userItem) {
            return false;
        }

        if (userItem.getViewType() == 0
                || 4 == userItem.getViewType()) {
            return true;
        }

        if (null == nextUserItem && null != userItem) {
            return true;
        }

        if (2 == nextUserItem.getViewType()) {
            return true;
        }

        if (4 == userItem.mType && ContactItem.IdRanges.isHeaderId(userItem.getItemId())) {
            return true;
        }

        if (4 == nextUserItem.mType && ContactItem.IdRanges.isFooterId(nextUserItem.getItemId())) {
            return false;
        }

        if (null == nextUserItem.mExtraValue) {
            return false;
        }

        return true;
    }

    static boolean isDetailItem(ContactItem userItem) {
        // Item rows (view type 1) that have a header value.
        return (null != userItem && 1 == userItem.getViewType() && null != userItem.mExtraValue);
    }

    /**
     * createView tags this holder onto each CommonListItemView. It keeps the adapter and, for
     * device contacts, the contact id and phone number that a user lookup result is matched
     * against.
     */
    static class AvatarViewHolder {
        public ContactListAdapter adapter;

        public CommonListItemView itemView = null;
        public long contactId;
        public String phoneNumber;
        public final IGetUserByIdCallback userCallback = new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // Errors and empty results are ignored; only the first non-null user is bound.
                if (errorCode != 0 || users == null || users.length <= 0) {
                    return;
                }

                for (final User user : users) {
                    if (user == null) {
                        continue;
                    }

                    bindUser(user);
                    break;
                }
            }
        };
        private List<String> avatarUrls = new ArrayList<String>();


        private void bindUser(final User user) {
            if (user == null) {
                return;
            }
            final UserInfo info = UserInfo.load(user, null);
            if (info == null) {
                return;
            }

            String url = info.avatarUrl;
            // The avatar is used only when the loaded user's mobile equals this holder's phone
            // number, so a late result for another contact is not drawn.
            if (!StringUtil3.isEmpty(url) && phoneNumber.equals(info.mobile)) {
                if (itemView != null) {
                    avatarUrls.clear();
                    avatarUrls.add(url);
                    // If the head photo is hidden, the whole list is redrawn instead of drawing
                    // into it.
                    if (!itemView.isHeadPhotoVisible() && adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        itemView.setPhotoList(avatarUrls, R.drawable.contact_avatar_default, false, -1);
                    }
                }
            }
        }
    }

    /**
     * createView applies this to the check box of each new row.
     */
    private View.OnClickListener checkBoxClickListener = null;

    public void setCheckBoxClickListener(View.OnClickListener listener) {
        checkBoxClickListener = listener;
    }

    /**
     * Collects the rows whose state must flip: rows of the given types (every type when dataTypes
     * is null) that are not preselected and whose checked state differs from isAll. When selecting
     * and the limit check refuses, it changes nothing and returns false. Otherwise it applies the
     * change, redraws, tells the callback and returns true.
     */
    public boolean setAllChecked(Set<Integer> dataTypes, boolean isAll, CommonSelectFragment.CheckAllCallback listener) {

        List<ContactItem> items = new ArrayList<ContactItem>();
        for (int i = 0; i < getCount(); i++) {
            ContactItem item = (ContactItem) getItem(i);
            if (item == null || (dataTypes != null && !dataTypes.contains(item.mType))) {
                continue;
            }

            if (isPositionPreselected(i)) {
                continue;
            }
            boolean isChecked = isItemChecked(i);
            if (isChecked != isAll) {//如果需要选中的跟已选中的状态不一致才需添加
                items.add(item);
            }
        }

        // Unchecking never hits the limit. Example: with the host activity and a limit of 300, 295
        // picks and 10 rows to add give 305 > 300, so canAddItems is true and nothing is selected.
        boolean canAdd = isAll ? canAddItems(selectMode, items) : false;
        if (!canAdd) {
            applySelection(items, isAll);
            notifyDataSetChanged();

            if (null != listener) {
                listener.onCheckAll(items, isAll);
            }
            return true;
        }
        return false;
    }

    private void applySelection(List<ContactItem> items, boolean select) {
        // An empty list neither calls the host nor fires the listener.
        if (items == null || items.size() <= 0) {
            return;
        }

        // The host activity receives the whole batch in one call.
        if (mContext instanceof CommonSelectActivity) {
            ((CommonSelectActivity) mContext).onItemsUpdated(items, select);
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    /**
     * 判断“选择人员”的所有条目是否全部已经checked
     *
     * @return
     */
    public boolean isAllUsersChecked() {
        // Starts as true, so a list with no user rows counts as all checked. Only type 1 rows are
        // looked at, and preset rows are not skipped.
        boolean isAllUserChecked = true;
        for (int i = 0; i < getCount(); i++) {
            ContactItem contactItem = (ContactItem) getItem(i);
            if (contactItem == null || 1 != contactItem.mType) {
                continue;
            }
            boolean isItemChecked = isItemChecked(i);
            if (!isItemChecked) {
                isAllUserChecked = false;
                break;
            }
        }

        return isAllUserChecked;
    }

    /**
     * 判断 指定条目类型 的所有条目是否全部已经checked
     *
     * @return
     */
    public boolean isAllTypeChecked(Set<Integer> dataTypes) {
        // Starts as false, so a list with no eligible rows, or only preset ones, never counts as
        // all checked. A null dataTypes accepts every type.
        boolean isAllTypeChecked = false;
        for (int i = 0; i < getCount(); i++) {
            if (isPositionPreselected(i)) {//如果是被禁用选项，忽略
                continue;
            }
            ContactItem contactItem = (ContactItem) getItem(i);
            if (contactItem == null) {
                continue;
            }
            if (dataTypes != null && !dataTypes.contains(contactItem.mType)) {
                continue;
            }
            boolean isItemChecked = isItemChecked(i);
            if (!isItemChecked) {//一旦找到没选的，直接说明就没有全选
                isAllTypeChecked = false;
                break;
            }
            isAllTypeChecked = true;//需要数据类型至少有一个无预设的被选中，才能全选
        }

        return isAllTypeChecked;
    }

    /** One row of the RecyclerView contact lists (contact_list_item_layout). */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public PhotoImageView avatarView;

        public MiddleEllipsizeTextView nameView;

        public TextView detailView;

        public ImageView accessoryView;

        private ImageView tagIconView;

        private TextView badgeView;

        private View topDivider;

        private View fullDivider;

        private View indentDivider;

        public String extraValue;

        /**
         * Looks up each child view once; every setter below tolerates a child that was not found.
         */
        public ContactViewHolder(View itemView) {
            super(itemView);
            avatarView = (PhotoImageView) itemView.findViewById(R.id.PhotoView);
            nameView = (MiddleEllipsizeTextView) itemView.findViewById(R.id.tv_main);
            detailView = (TextView) itemView.findViewById(R.id.tv_detail);
            accessoryView = (ImageView) itemView.findViewById(R.id.right_arrow);
            tagIconView = (ImageView) itemView.findViewById(R.id.tag_icon);
            badgeView = (TextView) itemView.findViewById(R.id.badge_count);
            topDivider = itemView.findViewById(R.id.top_divider);
            fullDivider = itemView.findViewById(R.id.full_divider);
            indentDivider = itemView.findViewById(R.id.indent_divider);
        }

        /**
         * Does nothing for a null view. Hidden views use GONE, so they take no space.
         */
        private static void show(View view, boolean visible) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        /** The name, followed by the subtitle (e.g. "@corp"); a colour of 0 keeps the default. */
        public void setName(CharSequence name, CharSequence subtitle, int colorRes) {
            if (nameView == null) {
                return;
            }
            // body and right text, so that the view keeps them when it lays out again
            nameView.setText(name, subtitle);
            if (colorRes != 0) {
                nameView.setTextColor(AppUtils.getColor(colorRes));
            }
        }

        /**
         * An empty or null detail hides the line.
         */
        public void setDetail(CharSequence detail) {
            if (detailView != null) {
                detailView.setText(detail);
                show(detailView, !TextUtils.isEmpty(detail));
            }
        }

        public void setDetailEllipsize(TextUtils.TruncateAt where) {
            if (detailView != null) {
                detailView.setEllipsize(where);
            }
        }

        public void setExtraValue(String value) {
            extraValue = value;
        }

        public void setBadgeCount(int count) {
            if (badgeView != null) {
                badgeView.setText(String.valueOf(count));
                // A zero or negative count hides the badge, though its text is still set.
                show(badgeView, count > 0);
            }
        }

        public void setNameIcon(int res) {
            if (nameView != null) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
            }
        }

        public void setTagIcon(int res) {
            if (tagIconView != null) {
                // A resource of 0 hides the icon and leaves the old image in place.
                if (res != 0) {
                    tagIconView.setImageResource(res);
                }
                show(tagIconView, res != 0);
            }
        }

        public void setBackgroundRes(int res) {
            itemView.setBackgroundResource(res);
        }

        public void setTopDividerVisible(boolean visible) {
            show(topDivider, visible);
        }

        public void setFullDividerVisible(boolean visible) {
            show(fullDivider, visible);
        }

        public void setIndentDividerVisible(boolean visible) {
            show(indentDivider, visible);
        }
    }

    /**
     * Called by updateSelection and applySelection after a change request.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    private OnSelectionChangedListener selectionListener = null;

    /**
     * Holds one listener at a time: a new one replaces the old, and null removes it.
     */
    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
