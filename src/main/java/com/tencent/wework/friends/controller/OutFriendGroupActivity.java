/*
 * Edits an existing contact group or creates a new one, chosen by the launch type in the intent: 0
 * edits a group whose info arrives as serialized bytes, 1 creates one. The members are kept in
 * groupedContacts, which maps a company display name to its contact items. refreshList rebuilds
 * the whole display list from that map: fixed name and member rows, then one sorted section per
 * company. It also rebuilds memberIds and members, which the selector and the save calls read.
 * Adding members through the selector, removing them by long press, and editing the name all set
 * dirty and recheck the save button. A save creates or updates the group on the server, and a
 * success returns RESULT_OK.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ConversationEngine;
import unnamed.ContactListAdapter3;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.FriendDataHelper;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserManager;

public class OutFriendGroupActivity extends SuperActivity implements TopBarView.OnButtonClickedListener,
        ContactListAdapter3.ItemEventListener {

    private static final String TAG = "OutFriendGroupActivity";

    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;

    /**
     * Only 0 and 1 have meaning. initData and initRecyclerView test for 0, while initTopBarView
     * and saveGroup test for 1, so any other value gets an empty group info but the edit title and
     * the update path.
     */
    private int launchType = 0; // 0:编辑,1:创建
    private Contactgroup.ContactGroupInfo groupInfo;

    /**
     * Derived state: refreshList replaces both collections from groupedContacts, but only while
     * that map is non-null. memberIds feeds the selector's exclude list; members is what the save
     * calls send.
     */
    private Set<Long> memberIds = new HashSet<Long>();
    private List<User> members = new ArrayList<User>();

    /**
     * In edit mode this starts as the stored group name; after that, each text change copies the
     * adapter's remark field into it.
     */
    private String groupName = ""; // 标记名字

    private ContactListAdapter3 groupAdapter;
    /**
     * Source of truth for membership: company display name mapped to that company's items. It is
     * null until the server returns members or the first contact is added.
     */
    private HashMap<String, List<ContactItem>> groupedContacts; // 分组成员

    /**
     * Only result 0 is applied; on failure the list keeps just its fixed rows.
     */
    FriendDataHelper.GroupUsersCallback groupedContactCallback = new FriendDataHelper.GroupUsersCallback() {
        @Override
        public void onGroupUsersResult(int result, HashMap<String, List<ContactItem>> groupedContacts,
                String groupId) {
            LogUtil.warn(TAG, "mGroupedOutContactListCallback -> onGetGroupedOutContactList:",
                    result, (groupedContacts != null));
            if (result == 0) {
                onGroupedContactsLoaded(groupedContacts);
            }
        }
    };

    /**
     * Set by name edits, additions and removals, and never cleared. It gates the save button and
     * the unsaved-changes dialog on cancel.
     */
    private boolean dirty = false; // 数据是否修改

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 获取标记名
            dirty = true;
            // The name is read back from the adapter, not from the Editable passed in.
            groupName = groupAdapter.getRemarkTitle();
            updateSaveButton();
        }
    };

    /**
     * The group info travels as bytes and is written only when non-null. A launch with type 0 and
     * no info makes parsing fail in initData, which then falls back to an empty group info.
     */
    public static Intent createIntent(Context context, Contactgroup.ContactGroupInfo info, int launchType) {
        Intent intent = new Intent(context, OutFriendGroupActivity.class);

        if (info != null) {
            intent.putExtra("extra_key_group_info",
                    Contactgroup.ContactGroupInfo.toByteArray(info));
        }

        intent.putExtra("extra_key_launch_type", launchType);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_out_friend_group_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            launchType = getIntent().getIntExtra("extra_key_launch_type",
                    launchType);

            if (launchType == 0) {
                // If parsing throws, an empty ContactGroupInfo is used, so the later reads of
                // contactGroupName and contactGroupId still have an object.
                try {
                    groupInfo = Contactgroup.ContactGroupInfo.parseFrom(getIntent().getByteArrayExtra(
                            "extra_key_group_info"));
                } catch (Exception e) {
                    groupInfo = new Contactgroup.ContactGroupInfo();
                    LogUtil.error(TAG, "initData", e.getMessage());
                }

                groupName = StringUtils2.bytesToStringSafe(groupInfo.contactGroupName);
            } else {
                groupInfo = new Contactgroup.ContactGroupInfo();
            }
        }

        groupAdapter = new ContactListAdapter3(OutFriendGroupActivity.this);
        groupAdapter.setItemListener(this);
        groupAdapter.setTextWatcher(mTextWatcher);

        // The same slide-from-bottom animation pair is applied when the screen opens and again in
        // finish.
        overridePendingTransition(R.anim.common_slide_bottom_in,
                R.anim.common_slide_bottom_out);
    }

    @Override
    public void initView() {
        initTopBarView();
        initRecyclerView();

        updateSaveButton();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.common_slide_bottom_in,
                R.anim.common_slide_bottom_out);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1: {
                // Unsaved changes open a dialog. "Save" repeats the checks of updateSaveButton: it
                // shows a toast and stays on a blank name or an empty map, otherwise it saves.
                // "Don't save" just finishes.
                if (dirty) {
                    // 数据未保存
                    DialogUtil.showSimpleDialog(
                            OutFriendGroupActivity.this,
                            AppUtils.getString(R.string.contact_create_new_group_tips),
                            null,
                            AppUtils.getString(R.string.common_save),
                            AppUtils.getString(R.string.common_not_to_save),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE: {
                                            // 保存分组
                                            if (StringUtils2.isBlankOrNull(groupName)) {
                                                ToastUtil.showToast(R.string.group_remark_name_cannot_empty,
                                                        1);
                                            } else if (groupedContacts == null
                                                    || groupedContacts.size() == 0) {
                                                ToastUtil.showToast(R.string.group_remark_member_cannot_empty,
                                                        1);
                                            } else {
                                                saveGroup();
                                            }
                                            break;
                                        }

                                        case DialogInterface.BUTTON_NEGATIVE: {
                                            // 不保存退出
                                            finish();
                                            break;
                                        }

                                        default:
                                            break;
                                    }
                                }
                            });
                } else {
                    // 数据未修改,直接退出
                    finish();
                }
                break;
            }

            // Button 32 is the save button. updateSaveButton enables it only after the same
            // checks, so it saves without checking again.
            case 32: {
                saveGroup();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onItemClick(int type, int position, View itemView, View childView,
            ContactItem contactItem) {
        LogUtil.debug(TAG, "onItemClick", type, position, (contactItem != null));
        if (contactItem == null) {
            return;
        }

        // Type-1 items with a user open that user's detail. The other branch matches the
        // add-member row by item id -200026, the value refreshList passes when it builds that row.
        if (contactItem.mType == 1 && contactItem.getUser() != null) {
            openContactDetail(contactItem.getUser());
        } else if (contactItem.mType == 4
                && contactItem.getItemId() == -200026L) {
            // 添加成员
            selectMembers();
        }
    }

    @Override
    public boolean onItemLongClick(int type, int position, View itemView, View childView,
            ContactItem contactItem) {
        LogUtil.debug(TAG, "onItemClick", type, position, (contactItem != null));
        // Any non-null item consumes the long press and returns true. Only items carrying a user
        // get the delete dialog.
        if (contactItem == null) {
            return false;
        } else if (contactItem.getUser() != null) {
            showDeleteMemberDialog(contactItem.getUser());
        }

        return true;
    }

    /** 初始化顶部bar */
    private void initTopBarView() {
        // Button ids used here: 1 cancel, 2 title, 32 save.
        mTopBarView.setButton(1, 0,
                AppUtils.getString(R.string.common_cancel));

        if (launchType == 1) {
            mTopBarView.setButton(2, 0,
                    AppUtils.getString(R.string.group_remark_create));
        } else {
            mTopBarView.setButton(2, 0,
                    AppUtils.getString(R.string.group_remark_edit));

        }

        mTopBarView.setButton(32, 0,
                AppUtils.getString(R.string.common_save));

        mTopBarView.setOnButtonClickedListener(this);
    }

    /** 初始化列表相关 */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(groupAdapter);

        // Shows the fixed rows at once. In edit mode the members are then fetched by group id, and
        // the callback replaces groupedContacts and refreshes.
        refreshList();

        // 加载数据
        if (launchType == 0) {
            // 拉取成员列表
            FriendDataHelper.loadContactGroupUsers(groupInfo.contactGroupId, groupedContactCallback);
        }
    }

    /** 更新保存按钮 */
    private void updateSaveButton() {
        // Enabled only when dirty, the name is not blank, and groupedContacts has at least one
        // key. A company key whose list is empty still counts, so removing every member leaves the
        // button enabled, and updateGroup then takes its empty-members path.
        if (dirty) {
            if (StringUtils2.isBlankOrNull(groupName)) {
                mTopBarView.setButtonEnabled(32, false);
            } else if (groupedContacts == null || groupedContacts.size() == 0) {
                mTopBarView.setButtonEnabled(32, false);
            } else {
                mTopBarView.setButtonEnabled(32, true);
            }
        } else {
            mTopBarView.setButtonEnabled(32, false);
        }
    }

    /** 删除成员 */
    protected void showDeleteMemberDialog(final User user) {
        final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        // One entry, "delete"; the dialog's clicked index runs the matching runnable.
        actionList.add(AppUtils.getString(R.string.common_delete), new Runnable() {
            @Override
            public void run() {
                removeMember(user);
            }
        });

        DialogUtil.showStringList(OutFriendGroupActivity.this, null, actionList.getKeys(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actionList.runAction(which);
                    }
                });
    }

    /** 保存分组 */
    private void saveGroup() {
        // launchType 1 creates; every other value updates the existing group by id.
        if (launchType == 1) {
            createGroup();
        } else {
            updateGroup();
        }
    }

    /** 创建分组 */
    private void createGroup() {
        // members comes from the last refreshList, so it reflects every addition and removal made
        // since then.
        FriendDataHelper.createContactGroupWithUsers(groupName,
                members.toArray(new User[members.size()]), new ICommonResultCallback() {
                    @Override
                    public void onResult(int result) {
                        if (result == 0) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(AppUtils.getString(R.string.common_add_failed));
                        }
                    }
                });
    }

    /** 更新分组 */
    private void updateGroup() {
        // When no members remain, the group is removed by id instead of being updated with an
        // empty array. Both paths finish with RESULT_OK on result 0 and show a toast otherwise.
        if (members.size() == 0) {
            FriendDataHelper.removeGroupFromUsers(
                    groupInfo.contactGroupId, new ICommonResultCallback() {
                        @Override
                        public void onResult(int result) {
                            if (result == 0) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showToast(AppUtils.getString(R.string.common_update_failed));
                            }
                        }
                    });
        } else {
            FriendDataHelper.updateContactGroupMembers(groupName,
                    groupInfo.contactGroupId, members.toArray(new User[members.size()]),
                    new ICommonResultCallback() {
                        @Override
                        public void onResult(int result) {
                            if (result == 0) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showToast(AppUtils.getString(R.string.common_update_failed));
                            }
                        }
                    });
        }
    }

    /** 群组列表刷新 */
    private void onGroupedContactsLoaded(HashMap<String, List<ContactItem>> groupContacts) {
        groupedContacts = groupContacts;
        refreshList();
    }

    /** 收集选中的成员 */
    private void collectMembers(List<ContactItem> contactItems) {
        // Appends to the collections; refreshList resets them before calling this, so each member
        // appears once per rebuild.
        if (contactItems == null || contactItems.size() == 0) {
            return;
        }

        for (ContactItem item : contactItems) {
            if (item.getUser() != null) {
                memberIds.add(item.getUser().getRemoteId());
                members.add(item.getUser());
            }
        }
    }

    /** 刷新数据列表 */
    private void refreshList() {
        // Row order: the name header, the name input showing groupName, the member header, the
        // add-member row, then one header and its contacts per company.
        final List<ContactItem> contactItemList = new ArrayList<ContactItem>();

        // 标记名
        contactItemList.add(new ContactItem(
                -1108,
                4, AppUtils.getString(R.string.contact_list_header_remark_name)));

        ContactItem remarkName = new ContactItem(-1108,
                5, "");
        remarkName.setCustomName(groupName);
        contactItemList.add(remarkName);

        // 标记成员
        ContactItem remarkMember = new ContactItem(-1108,
                4,
                AppUtils.getString(R.string.contact_list_header_remark_member));
        contactItemList.add(remarkMember);

        // 添加成员
        ContactItem addMember = new ContactItem(-200026,
                1);
        addMember.setIconRes(R.drawable.conversation_list_footer_add_member_icon);
        addMember.setCustomName(AppUtils.getString(R.string.contact_list_new_remark_member));
        contactItemList.add(addMember);

        // Counts the display items produced for each company; it drives the member-header text
        // below.
        int total = 0; // 成员数
        // 对联系人列表按照「企业」排序后添加到列表
        if (groupedContacts != null) {
            Set<String> corpIds = groupedContacts.keySet();
            List<String> keys = new ArrayList<String>();

            keys.addAll(corpIds);
            // Company names are sorted with ContactNameComparator, so sections do not follow the
            // HashMap's order.
            Collections.sort(keys, new FriendDataHelper.ContactNameComparator());

            // Fresh collections, so members removed from the map do not linger in the save payload
            // or the exclude list.
            memberIds = new HashSet<Long>();
            members = new ArrayList<User>();

            for (String key : keys) {
                // 按照企业排序
                if (groupedContacts.get(key).size() != 0) {
                    contactItemList.add(new ContactItem(-1108,
                            4, key));

                    List<ContactItem> itemList = ConversationEngine.toDisplayItems(groupedContacts.get(key));
                    contactItemList.addAll(itemList);

                    total += itemList.size();

                    // 收集选中的成员
                    collectMembers(groupedContacts.get(key));
                }
            }
        }

        // With members, the header becomes the member label joined with the count through
        // common_dot_connect; with zero, it keeps the plain label.
        if (total > 0) {
            // 如果有成员，设置群成员个数
            remarkMember.setCustomName(AppUtils.getString(R.string.common_dot_connect,
                    AppUtils.getString(R.string.contact_list_header_remark_member),
                    total));
        }

        groupAdapter.setDataList(contactItemList, true);
    }

    private void openContactDetail(final User user) {
        Intent intent = ContactDetailActivity.createIntent(this, user,
                -1L, false, UserManager.getUserSceneType(user));
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** 添加成员 */
    private void selectMembers() {
        // Copies the set into a primitive array in iteration order. Example: memberIds {11, 22}
        // gives a length-2 array; an empty set gives new long[0], never null.
        long[] excludeIds = null;

        // 排除已有成员
        if (memberIds != null && memberIds.size() > 0) {

            excludeIds = new long[memberIds.size()];
            Iterator<Long> it = memberIds.iterator();
            int i = 0;
            while (it.hasNext()) {
                Long id = it.next();
                excludeIds[i] = id;
                i++;
            }
        } else {
            excludeIds = new long[0];
        }

        SelectFactory
                .startOutFriendSelect(this, 1,
                        excludeIds, true, new SelectFactory.SimpleSelectCallback() {
                            @Override
                            public void onSelectResult(boolean cancel, ContactItem[] selectedItems) {
                                // cancel is not checked. A null selectedItems makes
                                // addSelectedContacts return early, and refreshList runs either
                                // way.
                                addSelectedContacts(selectedItems);
                                refreshList();
                            }
                        });
    }

    /** 添加选中联系人 */
    private void addSelectedContacts(ContactItem[] selectedItems) {

        if (selectedItems == null) {
            return;
        }

        // Set as soon as the array is non-null, even if it is empty or contains no type-1 users.
        dirty = true;

        for (ContactItem contactItem : selectedItems) {
            if (contactItem.mType == 1 && contactItem.getUser() != null) {
                long corpId = contactItem.getUser().getCorpId();

                // Company name lookup: FriendDataHelper first, then EnterpriseManager, then the
                // generic "other" string. removeMember uses the same chain, so a contact is later
                // found under the key it was filed under.
                String corpName = FriendDataHelper.getCorpNameById(corpId);
                if (StringUtils2.isBlankOrNull(corpName)) {
                    corpName = EnterpriseManager.getCorpName(corpId);
                }

                if (StringUtils2.isBlankOrNull(corpName)) {
                    corpName = AppUtils.getString(R.string.common_other);
                }

                if (groupedContacts == null) {
                    groupedContacts = new HashMap<String, List<ContactItem>>();
                }

                // Creates the company bucket on first use; later contacts from the same company
                // append to it.
                if (!groupedContacts.containsKey(corpName)) {
                    groupedContacts.put(corpName, new ArrayList<ContactItem>(1));
                }

                List<ContactItem> tmpList = groupedContacts.get(corpName);
                if (tmpList != null) {
                    // Each added item gets sort type 4 before it is stored.
                    contactItem.setSortType(4);
                    tmpList.add(contactItem);
                }
            }
        }

        // Updates only the button; the selector callback calls refreshList afterwards.
        updateSaveButton();
    }

    /** 移除成员,标记数据修改 */
    private void removeMember(User user) {
        long corpId = user.getCorpId();

        String corpName = FriendDataHelper.getCorpNameById(corpId);
        if (StringUtils2.isBlankOrNull(corpName)) {
            corpName = EnterpriseManager.getCorpName(corpId);
        }

        if (StringUtils2.isBlankOrNull(corpName)) {
            corpName = AppUtils.getString(R.string.common_other);
        }

        // If the company key is missing, nothing is removed and dirty stays unchanged, but the
        // button and list are still refreshed.
        if (groupedContacts.containsKey(corpName)) {
            List<ContactItem> items = groupedContacts.get(corpName);

            int i = 0;
            for (ContactItem contactItem : items) {
                if (contactItem != null && contactItem.getUser() != null
                        && contactItem.getUser().getRemoteId() == user.getRemoteId()) {
                    // Removes by index and breaks at once, so the for-each iterator never advances
                    // over the modified list, which would throw ConcurrentModificationException.
                    // Only the first item with the matching remote id is removed.
                    items.remove(i);
                    dirty = true;
                    break;
                }

                i++;
            }
        }

        updateSaveButton();
        // Rebuilds the list, which also drops the removed user from members and memberIds.
        refreshList();
    }
}
