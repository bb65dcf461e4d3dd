/*
 * Shows a scrollable list of external contacts: either all of them (launch type 1) or the members
 * of one contact group (launch type 2). The list has an A–Z side index and a total footer, and in
 * type 1 with group support it also has a create-group row and one row per cached group. Loading
 * goes through reloadContacts, whose callback stores the grouped map in groupedContacts and calls
 * refreshContactList. That rebuilds the adapter rows, index topics and contactCount before the
 * index bar, empty view and top bar read them. Reloads come from the out_friend_changed topic,
 * successful contact syncs, returns from group screens and successful deletions.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.ExternalContactGroupSearchActivity;
import com.tencent.wework.contact.controller.ExternalContactSearchActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.launch.ConnectReceiver;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig2;
import unnamed.AppContext;
import unnamed.ContactDataHelper;
import unnamed.ContactListAdapter3;
import unnamed.FriendDataHelper;
import unnamed.ConversationEngine2;
import unnamed.DialogUtil;
import unnamed.LoginState;
import unnamed.Logger2;
import unnamed.CustomListDialog;
import unnamed.MenuItem2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.WxGroupLimit;

/**
 * 外部联系人列表页面
 */
public class OutFriendListActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, ContactListAdapter3.ItemEventListener {
    /**
     * 关注接收的通知
     */
    private String[] TOPICS = {"out_friend_changed"};

    /**
     * Carries 1 or 2, read into launchType in initData; createIntent and openGroupEdit pass it.
     */
    public static final String EXTRA_KEY_LAUNCH_TYPE = "extra_key_launch_type";

    /**
     * 组id
     */
    public static final String EXTRA_KEY_GROUP_ID = "extra_key_group_id";

    /**
     * 组名称
     */
    public static final String EXTRA_KEY_GROUP_NAME = "extra_key_group_name";

    /**
     * 启动类型，可能从两个地方启动，1，外部联系人入口，2，分组入口
     */
    private int launchType = 1;

    /**
     * Used only on the launch type 2 path: it selects whose users reloadContacts loads, which
     * cached group the 128 button opens, and what the group search receives.
     */
    private long groupId = 0L;

    /**
     * Becomes the top bar title when launchType is not 1.
     */
    private String groupName = "";

    /// 是否支持分组功能
    private boolean supportGroupFt = false;

    /// 顶部标题栏
    private TopBarView mTopBarView;

    /// 列表
    private RecyclerView mRecyclerView;

    /// 空页面
    private EmptyViewStub mEmptyViewStub;

    /// 适配器
    private ContactListAdapter3 adapter;

    /// A-Z索引
    private ContactIndexTitleView indexTitleView;

    /**
     * Filled by buildIndexByLetter or buildIndexByPinyin through setIndexTopics; updateIndexView
     * hides the index bar while it is null or empty.
     */
    protected String[] indexTopics = null;

    /// 索引对话框
    private TextView indexDialog;

    /**
     * Set true on index touch down and false on touch up by indexListener.
     */
    private boolean indexTouching = false;

    /// 分组的外部联系人列表
    private HashMap<String, List<ContactItem>> groupedContacts = null;

    /// 外部联系人数量
    private int contactCount = 0;

    /**
     * Used only to post and cancel hideDialogTask, so the index dialog can be hidden after a
     * delay.
     */
    private Handler mHandler = new EmptyMessageHandler();

    /// 排序方式
    private int sortType = FriendDataHelper.getExternalUsersAZOrderType();

    /**
     * Builds the launch intent for this screen; openGroupEdit uses it with type 2 to open one
     * group's member list as a nested instance of this activity.
     */
    public static Intent createIntent(Context context,
                                      int launchType,
                                      long groupId,
                                      String groupName) {
        Intent intent = new Intent(context, OutFriendListActivity.class);
        intent.putExtra(EXTRA_KEY_LAUNCH_TYPE, launchType);
        intent.putExtra(EXTRA_KEY_GROUP_ID, groupId);
        intent.putExtra(EXTRA_KEY_GROUP_NAME, groupName);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view itself and returns null rather than an inflated view.
        setContentView(R.layout.activity_out_friend_list_layout);
        return null;
    }

    @Override
    public void bindView() {
        // The view lookups must happen before initView, which configures each of these views.
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mEmptyViewStub = (EmptyViewStub) findViewById(R.id.empty_view);
        indexTitleView = (ContactIndexTitleView) findViewById(R.id.index_list);
        indexDialog = (TextView) findViewById(R.id.index_dialog);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        if (getIntent() != null) {
            // Intent extras override the defaults only when present, so a plain launch stays on
            // type 1 with group id 0.
            launchType = getIntent().getIntExtra(EXTRA_KEY_LAUNCH_TYPE, launchType);
            groupId = getIntent().getLongExtra(EXTRA_KEY_GROUP_ID, groupId);
            groupName = getIntent().getStringExtra(EXTRA_KEY_GROUP_NAME);
        }

        if (LoginState.isLoggedIn()) {
            // The group feature flag is read only when logged in; otherwise it stays false, and
            // fillContactList then adds no create or group rows.
            supportGroupFt = ContactService.getService().IsSupportGroupFtFlag();
            // The observer is registered only in this logged-in case; onDestroy removes it under
            // the same check.
            ContactService.getService().addContactServiceObserver(mContactServiceObserver);
        }
        // The adapter must exist before initView, because initRecyclerView attaches it and every
        // refresh pushes rows into it.
        adapter = new ContactListAdapter3(this);
        adapter.setItemListener(this);

        // 添加系统Topic
        AppContext.getInstance().registerTopics(this, TOPICS);
    }


    @Override
    public void initView() {
        // Runs with contactCount still 0, so sort and search start hidden until the first load
        // finishes and refreshContactList calls updateTopBar again.
        updateTopBar();
        initRecyclerView();
        setupEmptyView();
        setupIndexView();

        // Starts the asynchronous load; rows appear only when groupCallback receives error code 0.
        reloadContacts();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in initData, and the topic unregistration pairs with
        // registerTopics, so no callbacks reach a destroyed activity.
        if (LoginState.isLoggedIn()) {
            ContactService.getService().removeContactServiceObserver(mContactServiceObserver);
        }
        // 移除系统Topic
        AppContext.getInstance().unregisterTopics(TOPICS, this);
        super.onDestroy();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            // Button 128 is the one updateTopBar labels add (type 1) or edit (other types). In
            // type 1 it opens the add flow; otherwise it opens the detail screen of this group,
            // built from cached group info.
            case 128:
                if (launchType == 1){
                    showAddMenu(true);
                } else{
                    Contactgroup.ContactGroupInfo groupInfo = FriendDataHelper.getOneCacheContactGroupInfo(groupId);
                    openGroupDetail(groupInfo);
                }
                break;
            // Button 1 is the back icon set in updateTopBar.
            case 1:
                finish();
                break;
            // Buttons 64 and 16 are set only while contactCount is above zero, so these cases are
            // reachable only when contacts exist.
            case 64:
                onSearchClicked();
                break;
            case 16:
                showSortDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition, View targetView, View parentView, ContactItem item) {
        Logger2.debug("OutFriendListActivity", "onItemClick", groupPosition, childPosition, (item != null));
        if (item != null) {
            // Items of type 1 open the user's detail screen. Items of type 4 are told apart by the
            // ids that fillContactList gives its create row (-200026) and group rows (-200025).
            if (item.mType == 1) {
                User user = item.getUser();
                openContactDetail(user);
            } else if (item.mType == 4) {
                if (item.getItemId() == -200026L) {
                    openGroupCreate();
                } else if (item.getItemId() == -200025L) {
                    if (contactGroups != null){
                        // The create row always precedes the group rows in fillContactList, so one
                        // is subtracted to reach the matching group. For example, childPosition 2
                        // maps to contactGroups.get(1), and position 0 is rejected.
                        if (childPosition > 0 && childPosition - 1 < contactGroups.size()){
                            Contactgroup.ContactGroupInfo groupInfo = contactGroups.get(childPosition - 1);
                            openGroupEdit(groupInfo);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(int groupPosition, int childPosition, View targetView, View parentView, ContactItem item) {
        Logger2.debug("OutFriendListActivity", "onItemClick", groupPosition, childPosition, (item != null));
        boolean result = true;
        // A null item returns false; every non-null item returns true, even when neither dialog is
        // shown.
        if (item == null) {
            result = false;
        } else if (item.getItemId() == -200025L) {
            if (contactGroups != null){
                if (childPosition > 0 && childPosition - 1 < contactGroups.size()){
                    Contactgroup.ContactGroupInfo groupInfo = contactGroups.get(childPosition - 1);
                    confirmDeleteGroup(groupInfo.contactGroupId);
                }
            }
        } else{
            User user = item.getUser();
            if (user != null) {
                showRemoveDialog(item.getUser());
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the starters: 1 from openGroupCreate, 2 from openGroupEdit and 3
        // from openGroupDetail. Only code 2 reloads regardless of result, since the nested list
        // may have changed group membership.
        switch (requestCode){
            case 1:{
                if (resultCode == Activity.RESULT_OK){
                    reloadContacts();
                }
            }
            break;
            case 2:{
                reloadContacts();
            }
            break;
            case 3:{
                if (resultCode == Activity.RESULT_OK){
                    reloadContacts();
                }
            }
            break;
            default:
                break;
        }
        // Runs for every request code, after any reload has been started.
        AppContext.hideSoftInput(this);
    }

    @Override
    public void onTPFEvent(String eventName, int fromPid, int opaque, int to, Object arg) {
        super.onTPFEvent(eventName, fromPid, opaque, to, arg);
        // Delivered because TOPICS was registered in initData; any change to external friends
        // reloads the whole list.
        if (eventName.equals("out_friend_changed")){
            Logger2.info("OutFriendListActivity", eventName);
            reloadContacts();
        }
    }

    private void updateTopBar(){
        // Button ids here are the ones onTopBarViewButtonClicked dispatches on.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        if (launchType == 1){
            mTopBarView.setButton(2, 0, AppContext.getString(R.string.contact_list_out_friend_contact));
            if (AppConfig2.alwaysTrue()){
                mTopBarView.setSubTitleButton(R.drawable.message_list_topbar_sub_title_wechat_icon, AppContext.getString(R.string.common_support_add_wx_friend_str));
            }
        } else{
            mTopBarView.setButton(2, 0, groupName);
        }

        // Passing 0 and null clears the sort and search buttons, so an empty list offers neither.
        if (contactCount > 0){
            mTopBarView.setButton(16, R.drawable.topbar_app_sort_btn, null);
            mTopBarView.setButton(64, R.drawable.top_bar_search_normal, null);
        } else{
            mTopBarView.setButton(16, 0, null);
            mTopBarView.setButton(64, 0, null);
        }

        // In type 1 the add button appears only while AppConfig2.isExternalContactOpen() is true.
        // Group lists always get the edit button.
        if (launchType == 1) {
            if (AppConfig2.isExternalContactOpen()) {
                mTopBarView.setButton(128, 0, AppContext.getString(R.string.common_add));
            }
        }
        else {
            mTopBarView.setButton(128, 0, AppContext.getString(R.string.common_edit));
        }
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initRecyclerView(){
        // The adapter must have been created in initData before this runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    private void setupEmptyView(){
        // The stub is inflated once here; later only updateEmptyView toggles its visibility.
        mEmptyViewStub.trySetLayoutResource(EmptyViewStub.conversationGuideLayout);
        mEmptyViewStub.inflateAndApplyDefault();

        // The first two branches configure the same guide, with a link that opens the add menu.
        // The third, with a non-clickable description, is used only when both
        // WxGroupLimit.isWxAddFriendEnabled() and AppConfig2.alwaysTrue() are false.
        if (WxGroupLimit.isWxAddFriendEnabled()){
            mEmptyViewStub.setImageResource(EmptyViewStub.iconId, R.drawable.out_friend_list_empty_guide_wechat_icon);
            mEmptyViewStub.setGoneById(EmptyViewStub.descId, false);
            mEmptyViewStub.setTextResource(EmptyViewStub.subLinkId, R.string.out_friends_no_member_go_add);
            mEmptyViewStub.setOnClick(EmptyViewStub.subLinkId, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddMenu();
                }
            });
        } else if (AppConfig2.alwaysTrue()){
            mEmptyViewStub.setImageResource(EmptyViewStub.iconId, R.drawable.out_friend_list_empty_guide_wechat_icon);
            mEmptyViewStub.setGoneById(EmptyViewStub.descId, false);
            mEmptyViewStub.setTextResource(EmptyViewStub.subLinkId, R.string.out_friends_no_member_go_add);
            mEmptyViewStub.setOnClick(EmptyViewStub.subLinkId, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddMenu();
                }
            });
        }
        else{
            mEmptyViewStub.setImageResource(EmptyViewStub.iconId, R.drawable.icon_out_friend_list_empty);
            mEmptyViewStub.setGoneById(EmptyViewStub.subLinkId, false);
            mEmptyViewStub.setTextResource(EmptyViewStub.descId, R.string.out_friends_no_member);
            mEmptyViewStub.setOnClick(EmptyViewStub.descId, (View.OnClickListener) null);
        }
    }

    private void setupIndexView(){
        indexTitleView.setOnIndexTouchLisener(indexListener);
        // Runs before any load, so the titles start from whatever indexTopics holds then.
        // updateIndexView sets the real titles after each refresh.
        indexTitleView.setIndexTitles(indexTopics);
    }

    /**
     * 滚动到指定位置
     * @param index
     */
    private void scrollToPosition(int index){
        if (mRecyclerView != null){
            // Assumes initRecyclerView has set a layout manager; smoothScrollToPosition animates
            // rather than jumping.
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            layoutManager.smoothScrollToPosition(mRecyclerView, null, index);
        }
    }

    /// 滚动到指定索引位置
    private void scrollToIndex(String index) {
        if (mRecyclerView != null) {
            if (indexDialog != null) {
                indexDialog.setText(index);
            }

            // 特殊处理，对微信联系人特殊处理
            if (index.equals("★")) {
                // The ★ key is extended with the contact string so it matches the mExtraValue that
                // buildIndexByPinyin gives to the first contact of the ★ group.
                index = index.concat(AppContext.getString(R.string.common_wechat_contact));
            }

            // The adapter resolves the index key to a row position, and that position is scrolled
            // to.
            int position = adapter.findPosition(index);
            scrollToPosition(position);
        }
    }

    protected void showIndexDialog() {
        // The letter bubble is shown only while the index bar itself is visible.
        if (indexTitleView.getVisibility() == View.VISIBLE
                && indexDialog != null) {
            indexDialog.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexDialog() {
        indexDialog.setVisibility(View.GONE);
    }

    public void setIndexTopics(String[] topics) {
        indexTopics = topics;
    }

    /// 更新索引视图
    public void updateIndexView() {
        if (indexTitleView != null) {
            // The bar is hidden when ConnectReceiver.isIndexBarHidden() is true or when the last
            // build produced no topics, which happens for an empty contact list.
            if (!ConnectReceiver.isIndexBarHidden()
                    && indexTopics != null && indexTopics.length > 0) {
                indexTitleView.setIndexTitles(indexTopics);
                indexTitleView.setVisibility(View.VISIBLE);
            } else {
                indexTitleView.setVisibility(View.GONE);
            }
        }
    }

    private void updateEmptyView(){
        // contactCount counts only contact rows, not the create, group or total rows. So the empty
        // view can show above group rows when no contacts exist.
        if (contactCount == 0){
            mEmptyViewStub.setVisibility(View.VISIBLE);
        } else {
            mEmptyViewStub.setVisibility(View.GONE);
        }
    }

    private void refreshContactList(){
        // Order matters: fillContactList sets contactCount and indexTopics, and the three updates
        // that follow read them. When groupedContacts is null, the fill returns early and the
        // updates use the previous values.
        fillContactList(groupedContacts, sortType);
        updateIndexView();
        updateEmptyView();
        updateTopBar();
    }

    private void buildIndexByPinyin(List<ContactItem> resultList){
        List<String> indexTopics = new ArrayList<>();
        // On a null or empty list the index topics are cleared.
        if (null == resultList || resultList.size() == 0) {
            Logger2.debug("OutFriendListActivity", "sortAndBuildAZIndex resultList is null or empty");
            OutFriendListActivity.this.setIndexTopics(new String[0]);
        } else {

            List<ContactItem> wxResultList = new ArrayList<>();
            List<List<ContactItem>> bucketList = new ArrayList<>();
            // Buckets 0–25 hold A–Z, 26 holds ＊ and 27 holds #, so ＊ contacts are listed before #
            // contacts.
            int bucketSize = 28; //26字母, # ＊

            for (int i = 0; i < bucketSize; ++i) {
                bucketList.add(new ArrayList<ContactItem>());
            }

            for (int i = 0; i < resultList.size(); ++i) {
                ContactItem contactItem = resultList.get(i);
                // Clears any header label from an earlier build, so only the first item of each
                // new bucket keeps one.
                contactItem.mExtraValue = "";
                // Users whose isWeixinXidUser() is true bypass the letter buckets and are gathered
                // for the ★ group at the top.
                if (contactItem.getUser() != null && contactItem.getUser().isWeixinXidUser()) {
                    wxResultList.add(contactItem);
                    continue;
                }

                // Any value other than '#' or '＊' must be an uppercase A–Z letter. For example,
                // 'C' gives 67 - 65 = 2 and lands in bucket 2; anything else would index outside
                // the 28 buckets.
                int charIndex = FriendDataHelper.getAZIndexChar(contactItem);
                if ('#' == charIndex) {
                    bucketList.get(27).add(contactItem);
                } else if ('＊' == charIndex) {
                    bucketList.get(26).add(contactItem);
                } else {
                    charIndex -= 'A';
                    bucketList.get(charIndex).add(contactItem);
                }
            }

            // The caller's list is rebuilt in place in the new order, which is why
            // appendDepartmentContactsSorted reads it afterwards.
            resultList.clear();
            // 微信联系人加在最前面
            if (wxResultList.size() > 0) {
                String wxStar = String.valueOf('★');
                List<ContactItem> sortList = ConversationEngine2.sortContacts(wxResultList);
                // The first sorted ★ contact carries the header label, and ★ becomes the first
                // index topic.
                ContactItem firstContact = sortList.get(0);
                firstContact.mExtraValue = wxStar.concat(AppContext.getString(R.string.common_wechat_contact));
                resultList.addAll(sortList);
                indexTopics.add(wxStar);
            }
            for (int i = 0; i < bucketSize; ++i) {
                List<ContactItem> sortList = bucketList.get(i);
                if (sortList.isEmpty()) {
                    continue;
                }
                // Each bucket is sorted on its own, so order within a letter comes from the
                // comparator and order across letters from the bucket index.
                Collections.sort(sortList, new FriendDataHelper.ContactItemComparator());

                String key;
                if (i < 26) {
                    key = String.valueOf((char) ('A' + i));
                    ContactItem firstContact = sortList.get(0);
                    // Only the first contact of a bucket gets a header key. For example, two B
                    // contacts and one # contact give the topics [B, #], with the label "B" on the
                    // first B contact and "#" on the # contact.
                    firstContact.mExtraValue = key;
                } else if (i == 26) {
                    key = String.valueOf( '＊');
                    ContactItem firstContact = sortList.get(0);
                    firstContact.mExtraValue = key;
                } else {
                    key = String.valueOf('#');
                    ContactItem firstContact = sortList.get(0);
                    firstContact.mExtraValue = key;
                }
                indexTopics.add(key);
                resultList.addAll(sortList);
            }

            // Publishes the topics for updateIndexView, which runs next in refreshContactList.
            OutFriendListActivity.this.setIndexTopics(indexTopics.toArray(new String[indexTopics.size()]));
        }
    }

    /// 根据字母分组，对联系人进行分组
    private void buildIndexByLetter(List<ContactItem> resultList) {
        List<String> indexTopics = new ArrayList<>();
        // On a null or empty list, the index topics are cleared so updateIndexView hides the bar.
        if (null == resultList || resultList.size() == 0) {
            Logger2.debug("OutFriendListActivity", "sortAndBuildAZIndex resultList is null or empty");
            OutFriendListActivity.this.setIndexTopics(new String[0]);
        } else {
            List<List<ContactItem>> bucketList = new ArrayList<>();
            int bucketSize = 28; //26字母, # ＊

            for (int i = 0; i < bucketSize; ++i) {
                bucketList.add(new ArrayList<ContactItem>());
            }

            for (int i = 0; i < resultList.size(); ++i) {
                ContactItem contactItem = resultList.get(i);
                // Resets labels as in buildIndexByPinyin. Here every contact, including those
                // buildIndexByPinyin would pull into the ★ group, goes into a letter bucket.
                contactItem.mExtraValue = "";
                // Uses ContactDataHelper for the index character, with the same A–Z, '＊' and '#'
                // precondition as buildIndexByPinyin.
                int charIndex = ContactDataHelper.getAZIndexChar(contactItem);
                if ('#' == charIndex) {
                    bucketList.get(27).add(contactItem);
                } else if ('＊' == charIndex) {
                    bucketList.get(26).add(contactItem);
                } else {
                    charIndex -= 'A';
                    bucketList.get(charIndex).add(contactItem);
                }
            }

            resultList.clear();

            for (int i = 0; i < bucketSize; ++i) {
                List<ContactItem> sortList = bucketList.get(i);
                if (sortList.isEmpty()) {
                    continue;
                }
                // Bucket order, header labelling and topic collection below follow the same rules
                // as buildIndexByPinyin, without a ★ group.
                ConversationEngine2.sortContacts(sortList);
                String key;
                if (i < 26) {
                    key = String.valueOf((char) ('A' + i));
                    ContactItem firstContact = sortList.get(0);
                    firstContact.mExtraValue = key;
                } else if (i == 26) {
                    key = String.valueOf( '＊');
                    ContactItem firstContact = sortList.get(0);
                    firstContact.mExtraValue = key;
                } else {
                    key = String.valueOf('#');
                    ContactItem firstContact = sortList.get(0);
                    firstContact.mExtraValue = key;
                }
                indexTopics.add(key);
                resultList.addAll(sortList);
            }

            OutFriendListActivity.this.setIndexTopics(indexTopics.toArray(new String[indexTopics.size()]));
        }
    }

    /// 重新加载联系人
    private void reloadContacts(){
        // Type 1 refreshes the cached group list synchronously before the asynchronous load, so
        // the group rows built in fillContactList use current groups. Other types load only the
        // one group's users.
        if (launchType == 1){
            loadContactGroups();
            FriendDataHelper.loadGroupOutContacts(groupCallback);
        } else{
            FriendDataHelper.loadContactGroupUsers(groupId, groupCallback);
        }
    }

    /// 分组缓存
    private List<Contactgroup.ContactGroupInfo> contactGroups = null;

    private void loadContactGroups(){
        // Reads the cached group list, which contactGroups copies for the row mapping in
        // onItemClick and onItemLongClick. When the cache is null, contactGroups keeps its
        // previous value, possibly null.
        Contactgroup.ContactGroupInfoList contactGroupInfoList = FriendDataHelper.getCacheContactGroupInfoList();
        if (contactGroupInfoList != null){
            contactGroups = new ArrayList<>();
            contactGroups.addAll(Arrays.asList(contactGroupInfoList.infoList));
        }
    }

    /// 填充联系人列表
    private void fillContactList(HashMap<String, List<ContactItem>> groupContactList, int listMode) {
        // Without a loaded map nothing is rebuilt, and the adapter keeps its previous rows.
        if (null == groupContactList) {
            Logger2.error("OutFriendListActivity", "groupContactList == null");
            return;
        }

        List<ContactItem> itemList = new ArrayList<>();
        // Type 1 with group support builds header rows in this order: one create row (-200026),
        // then one row per cached group (-200025) in contactGroups order. The click handlers rely
        // on this order.
        if (launchType == 1 && supportGroupFt) {
            ContactItem oneClickItem = new ContactItem(-200026, 1);
            oneClickItem.setIconRes(R.drawable.conversation_list_footer_add_member_icon);
            oneClickItem.setCustomName(AppContext.getString(R.string.contact_list_new_remark));
            itemList.add(oneClickItem);

            if (contactGroups != null){
                for (Contactgroup.ContactGroupInfo contactGroupInfo : contactGroups){
                    // The group title joins the group name with its cached member count through
                    // the common_dot_connect format, and the subtitle lists member names.
                    String title = AppContext.getString(R.string.common_dot_connect, StringUtils.bytesToStringSafe(contactGroupInfo.contactGroupName),
                            FriendDataHelper.getCachedGroupUserCount(contactGroupInfo.contactGroupId));
                    ContactItem item = new ContactItem(-200025, 1, title);
                    String contents = FriendDataHelper.getGroupUserNames(contactGroupInfo.contactGroupId);
                    item.setSubTitle(contents);
                    item.setGroupEntry(true);
                    itemList.add(item);
                }
            }
        }

        // List mode 2 goes through buildIndexByPinyin, which adds the ★ group; any other mode uses
        // buildIndexByLetter.
        if (listMode == 2) { //根据部门排列
            appendDepartmentContactsSorted(itemList, groupContactList);
        } else {
            appendDepartmentContacts(itemList, groupContactList);
        }

        // The adapter gets the sortType field, which both callers pass as listMode.
        adapter.setListMode(sortType);
        adapter.setDataList(itemList, true);
    }

    private void appendDepartmentContacts(List<ContactItem> result, HashMap<String, List<ContactItem>> groupContactList) {
        // The map's lists are merged in HashMap key order, which carries no meaning, because
        // buildIndexByLetter re-sorts everything.
        List<ContactItem> itemList = new ArrayList<>();

        /// 合并所有分组中的联系人
        for (String key : groupContactList.keySet()) {
            List<ContactItem> list = groupContactList.get(key);
            itemList.addAll(list);
        }

        // 根据字母索引进行分组
        buildIndexByLetter(itemList);

        result.addAll(itemList);

        // The count is taken after indexing, so it covers contacts only. The total row (-10009) is
        // appended as the last row, after all contacts.
        contactCount = itemList.size();
        ContactItem totalItem = new ContactItem(-10009, 2);
        totalItem.setCustomName(AppContext.getString(R.string.contact_department_totoal, contactCount));
        result.add(totalItem);
    }

    private void appendDepartmentContactsSorted(List<ContactItem> result, HashMap<String, List<ContactItem>> groupContactList) {
        List<ContactItem> itemList = new ArrayList<>();

        /// 合并所有分组中的联系人
        for (String key : groupContactList.keySet()) {
            List<ContactItem> list = groupContactList.get(key);
            itemList.addAll(list);
        }

        // 根据字母索引进行分组
        buildIndexByPinyin(itemList);

        result.addAll(itemList);

        // As in appendDepartmentContacts, the count excludes the header rows, and the total row
        // closes the list.
        contactCount = itemList.size();
        ContactItem totalItem = new ContactItem(-10009, 2);
        totalItem.setCustomName(AppContext.getString(R.string.contact_department_totoal, contactCount));
        result.add(totalItem);
    }

    /**
     * 显示添加外部联系人菜单
     */
    private void showAddMenu(boolean v){
        // Hides red point 8 on the top bar before opening the add flow.
        mTopBarView.setRedPointVisible(8, false);
        openAddFriendMenu();
    }

    private void openAddFriendMenu(){
        // Corp data is initialised before the WxGroupLimit checks. shouldSkipAddMenu wins first;
        // otherwise the add menu opens with or without a title extra.
        AppConfig2.initCorpData();
        if (WxGroupLimit.shouldSkipAddMenu()) {
            skipAddMenu();
        } else if (WxGroupLimit.isWxAddFriendEnabled() || AppConfig2.alwaysTrue()) {
            openAddMenuWithTitle();
        } else {
            Intent intent = new Intent(this, FriendsAddMenuActivity.class);
            startActivity(intent);
        }
    }

    private void openAddMenuWithTitle() {
        Intent intent = new Intent(this, FriendsAddMenuActivity.class);
        // Passes the external-contact title so the add menu can label itself.
        intent.putExtra("activity_title", AppContext.getString(R.string.contact_list_out_friend_contact));
        startActivity(intent);
    }

    private void skipAddMenu(){
    }

    private void openAddMenu(){
        openAddFriendMenu();
    }

    /**
     * 打开外部联系人详情
     * @param user
     */
    private void openContactDetail(User user){
        // Scene type comes from UserManager for this user. The intent may be null, and then
        // nothing opens.
        Intent intent = ContactDetailActivity.createIntent(this,
                user, -1L, false, UserManager.getUserSceneType(user));
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 打开创建分组功能
     */
    private void openGroupCreate(){
        // A new, empty group info is passed with mode 1; the result returns under request code 1.
        Contactgroup.ContactGroupInfo groupInfo = new Contactgroup.ContactGroupInfo();
        startActivityForResult(OutFriendGroupActivity.createIntent(this, groupInfo, 1),1);
    }

    /**
     * 打开分组联系人列表
     * @param groupInfo
     */
    private void openGroupEdit(Contactgroup.ContactGroupInfo groupInfo){
        // Reopens this activity in launch type 2 for the chosen group; the group name is decoded
        // from its bytes for the title.
        startActivityForResult(createIntent(this, 2, groupInfo.contactGroupId,
                StringUtils.bytesToStringSafe(groupInfo.contactGroupName)), 2);
    }

    /**
     * 打开分组详情
     * @param groupInfo
     */
    private void openGroupDetail(Contactgroup.ContactGroupInfo groupInfo){
        // Mode 0 is used here, against mode 1 for creation. Request code 3 reloads only on
        // RESULT_OK.
        startActivityForResult(OutFriendGroupActivity.createIntent(this, groupInfo, 0), 3);
    }

    /**
     * 显示删除外部联系人菜单
     * @param user
     */
    protected void showRemoveDialog(final User user) {
        // The action list maps the tapped index back to its Runnable. With one entry, index 0
        // leads to the confirmation in confirmRemoveFriend.
        DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        actionList.add(AppContext.getString(R.string.remove_outer_friends), new Runnable() {
            @Override
            public void run() {
                confirmRemoveFriend(user);
            }
        });

        DialogUtil.showItemList(OutFriendListActivity.this, null, actionList.getKeys(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionList.runAction(which);
            }
        });
    }

    private void confirmDeleteGroup(final long groupId){
        DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        actionList.add(AppContext.getString(R.string.common_delete), new Runnable() {
            @Override
            public void run() {
                // Deletion runs asynchronously. Result 0 reloads the list, so the group row
                // disappears; any other result only shows a toast and leaves the list as it was.
                FriendDataHelper.removeGroupFromUsers(groupId, new ICommonResultCallback() {
                    @Override
                    public void onResult(int result) {
                        if (result == 0) {
                            reloadContacts();
                        } else {
                            ToastUtil.showText(AppContext.getString(R.string.common_delete_failed));
                        }
                    }
                });
            }
        });

        DialogUtil.showItemList(OutFriendListActivity.this, null, actionList.getKeys(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionList.runAction(which);
            }
        });
    }

    private void confirmRemoveFriend(final User user){
        // A second, explicit confirmation with the user's display name. Only the positive button
        // acts, and only while logged in.
        DialogUtil.showSimpleDialog(OutFriendListActivity.this, String.format(AppContext.getString(R.string.friends_add_delete_in_detail), user.getDisplayName()), null,
                AppContext.getString(R.string.friends_add_delete_in_detail_confirm), AppContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:{
                                if (LoginState.isLoggedIn()) {
                                    ContactService.getService().OperateContact(4, "", user, new ICommonStringCallback() {
                                        @Override
                                        public void onResult(
                                                int result,
                                                String newCorpInfo) {
                                            // On failure, a long toast is shown and the list is
                                            // not reloaded.
                                            if (result != 0) {
                                                ToastUtil.showResText(R.string.friends_add_delete_fail, Toast.LENGTH_LONG);
                                            } else {
                                                StatisticsUtil.reportEvent(78502730, "ExternalContact_delete", 1);
                                                // After a successful delete, both star flags are
                                                // cleared for the user's remote id before the
                                                // reload.
                                                FriendsAddManager.updateStar(user.getRemoteId(), false);
                                                FriendsAddManager.updateStarNew(user.getRemoteId(), false);
                                                reloadContacts();
                                            }

                                            // Logs the result and the returned string for both
                                            // outcomes.
                                            Logger2.error("OutFriendListActivity", "do delete friend->onResult:", result, newCorpInfo);
                                        }
                                    });
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    }
                });
    }

    /// 加载联系人的回调
    FriendDataHelper.GroupUsersCallback groupCallback = new FriendDataHelper.GroupUsersCallback() {
           @Override
           public void onGroupUsersResult(int errCode, HashMap<String, List<ContactItem>> map, String extraInfo) {
               Logger2.warn("OutFriendListActivity", "mGroupedOutContactListCallback -> onGetGroupedOutContactList:",
                       errCode, (map != null));
               // Non-zero error codes leave groupedContacts and the displayed rows unchanged.
               if (errCode == 0) {
                   groupedContacts = map;
                   refreshContactList();
               }
           }
       };

    /// 联系人监听事件
    private IContactServiceObserver mContactServiceObserver = new IContactServiceObserver() {
        @Override
        public void OnApplyUnReadCountChanged(int i) {
            // Only redraws existing rows; no reload is done for unread count changes.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void OnSyncContactFinish(int reason, boolean result) {
            Logger2.warn("OutFriendListActivity", "mContactServiceObserver->OnSyncContactFinish()", reason, result);
            // Reloads only after a successful sync.
            if (result) {
                reloadContacts();
            }
        }

        @Override
        public void OnContactListUnradCountChanged(int contactType, int changedCount, int totalCount) {
            Logger2.warn("OutFriendListActivity", "mContactServiceObserver->OnContactListUnradCountChanged()", contactType, changedCount, totalCount);
        }
    };

    /// 索引条触摸监听
    private ContactIndexTitleView.IndexTouchListener indexListener = new ContactIndexTitleView.IndexTouchListener() {
        @Override
        public void onIndexSelected(int position, String index) {
            // The "%" index scrolls without showing the letter bubble.
            if ("%".equals(index)) {
                scrollToIndex("%");
                return;
            }

            showIndexDialog();
            scrollToIndex(index);
        }

        @Override
        public void onTouchUp() {
            indexTouching = false;
            // Cancels any pending hide, then hides the bubble 200 ms after the finger lifts.
            mHandler.removeCallbacks(hideDialogTask);
            mHandler.postDelayed(hideDialogTask, 200L);
        }

        @Override
        public void onTouchDown() {
            // A new touch cancels a pending hide, so the bubble stays up during quick repeated
            // touches.
            mHandler.removeCallbacks(hideDialogTask);
            indexTouching = true;
        }
    };

    /// 隐藏索引对话框的任务
    private HideIndexDialogTask hideDialogTask = new HideIndexDialogTask();

    /**
     * One shared instance, so removeCallbacks in indexListener can cancel exactly the task that
     * was posted.
     */
    final class HideIndexDialogTask implements Runnable {
        private HideIndexDialogTask() {
        }

        @Override
        public void run() {
            hideIndexDialog();
        }
    }

    /**
     * 显示搜索页面
     */
    private void onSearchClicked(){
        // Type 1 searches all external contacts; type 2 searches within groupId. Other launch
        // types open nothing.
        if (1 == launchType) {
            Intent intent = new Intent();
            intent.setClass(this , ExternalContactSearchActivity.class);
            intent.putExtra("popupAnimation", true);
            startActivity(intent);
        }else if (2 == launchType)
        {
            Intent intent = new Intent();
            intent.setClass(this , ExternalContactGroupSearchActivity.class);
            intent.putExtra("key_group_id", groupId);
            intent.putExtra("popupAnimation", true);
            startActivity(intent);
        }
    }

    private void showSortDialog(){
        List<MenuItem2> data = new ArrayList<>();
        // Menu ids match sortType values: 2 selects the fillContactList path through
        // buildIndexByPinyin, and 1 the path through buildIndexByLetter.
        data.add(new MenuItem2(AppContext.getString(R.string.friend_sort_by_corp), 2));
        data.add(new MenuItem2(AppContext.getString( R.string.friend_sort_by_name), 1));

        // The current sortType is passed as the initially selected id.
        DialogUtil.showSelectList(this, null, data,
                false, sortType,
                com.tencent.qmui.R.drawable.font_size_selected,
                new CustomListDialog.ItemSelectionListener() {
                    @Override
                    public void onItemSelected(MenuItem2 item) {
                        switch (item.id) {
                            case 1:
                                // Choosing the current order does nothing.
                                if (1 != sortType) {
                                    FriendDataHelper.setExternalUsersAZOrderType(1);
                                    // The choice is persisted, then read back, so sortType matches
                                    // what FriendDataHelper stores.
                                    sortType = FriendDataHelper.getExternalUsersAZOrderType();

                                    // Re-sorts the already loaded groupedContacts without fetching
                                    // again.
                                    refreshContactList();
                                    ToastUtil.showWithIcon(AppContext.getString(R.string.has_sort_by_name),
                                            com.tencent.R.drawable.icon_success);
                                }
                                break;
                            case 2:
                                if (2 != sortType) {
                                    FriendDataHelper.setExternalUsersAZOrderType(2);
                                    sortType = FriendDataHelper.getExternalUsersAZOrderType();

                                    refreshContactList();
                                    ToastUtil.showWithIcon(AppContext.getString(R.string.has_sort_by_corp),
                                            com.tencent.R.drawable.icon_success);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    static class EmptyMessageHandler extends Handler {

        private EmptyMessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Handles no message types; the handler only runs Runnables posted to it, such as
            // hideDialogTask.
            switch (msg.what) {
                default:
                    return;
            }
        }
    }
}
