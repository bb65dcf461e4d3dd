/*
 * Shows the phone's address-book contacts together with contacts already matched for the friend
 * type passed in the intent (values 1–3). initData starts the cached contact loader and registers
 * this screen with PstnCallManager and ContactLoaderManager; onDestroy unregisters both. Each
 * contact load, and each matched-contact result, ends in refreshData. refreshData keeps only
 * matched contacts whose mobile number is a key of the loader's contact index, and passes that
 * index and the filtered list to the adapter. setupTopBar reads friendType, so its title depends
 * on the intent extra having been read first.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ContactData;
import unnamed.ContactLoadListener;
import unnamed.ContactLoaderManager;
import unnamed.FriendDataHelper;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.MobileContactListAdapter;
import unnamed.PstnCallManager;
import unnamed.PhoneContactProxy;

/**
 * 手机联系人列表
 */
public class MobileContactListActivity extends SuperActivity implements ContactLoadListener,
        PstnCallManager.DataChangeListener, TopBarView.OnButtonClickedListener {

    private static final String TAG = "MobileContactListActivity";

    private TopBarView mTopBarView;

    private SuperListView friendListView;

    private MobileContactListAdapter friendAdapter = null;

    /**
     * Read from the "extra_key_friend_type" extra. Only 1, 2 and 3 pick a title and trigger the
     * matched-contact load; the default 0, or any other value, leaves the title empty and loads
     * nothing.
     */
    private int friendType = 0;

    /** 匹配的联系人列表 */
    private List<ContactItem> matchedContacts = null;

    /**
     * Receives matched contacts from FriendDataHelper. Only result 0 replaces matchedContacts and
     * refreshes; any other result keeps the previous list on screen.
     */
    FriendDataHelper.ContactListCallback matchedContactListCallback = new FriendDataHelper.ContactListCallback() {

        @Override
        public void onContactListResult(int result, List<ContactItem> items, int friendType,
                String searchText, boolean hasNext) {
            Logger.d(TAG, "mMatchedContactListCallback -> onGetMatchedContactList:", result,
                    items.size());
            if (result == 0) {
                matchedContacts = items;
                refreshData();
            }
        }
    };

    MobileContactListAdapter.OnAddClickListener adapterItemListener = new MobileContactListAdapter.OnAddClickListener() {

        @Override
        public void onItemAction(int friendType, int actionType, ContactItem contactItem) {

        }
    };

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.mobile_contact_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        friendListView = (SuperListView) findViewById(R.id.friends_list);
    }

    @Override
    public void initView() {
        setupTopBar();
        initListeners();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Starts the cache loader. Its results come back through onContactsLoaded once this screen
        // is registered with ContactLoaderManager below.
        preLoadContacts();

        PstnCallManager.getInstance().addObserver(this);

        ContactLoaderManager.getInstance().addListener(this);

        friendType = getIntent().getIntExtra("extra_key_friend_type", 0);

        friendAdapter = new MobileContactListAdapter(context);
        friendAdapter.setOnAddClickListener(adapterItemListener);

        // The adapter must be attached before updatePhoneContacts, which does nothing while
        // friendAdapter is null.
        friendListView.setAdapter(friendAdapter);

        // 更新一次联系人列表
        updatePhoneContacts(ContactLoaderManager.getInstance().getMemCacheContacts());

        // 加载已匹配的微信联系人、手机联系人、邮箱联系人
        if (friendType >= 1 && friendType <= 3) {
            // Asynchronous; the callback stores the result and refreshes the list.
            FriendDataHelper.loadMatchedContacts(friendType, matchedContactListCallback);
        }
    }

    private void setupTopBar() {
        String title = "";
        switch (friendType) {
            case 1: {
                title = AppUtils.getString(R.string.friends_wx_add);
                break;
            }
            case 2: {
                title = AppUtils.getString(R.string.friends_mobile_add);
                break;
            }
            case 3: {
                title = AppUtils.getString(R.string.friends_mail_add);
                break;
            }
        }

        // Button 1 is the back button; onTopBarViewButtonClicked finishes the screen when button 1
        // is clicked.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal,
                null);
        mTopBarView.setButton(2, 0, title);

        mTopBarView.setOnButtonClickedListener(this);

    }

    private void initListeners() {

    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1: {
                finish();
                break;
            }
        }

    }

    /** 刷新联系人数据 */
    private void refreshData() {
        // Example: matched mobiles A and B, with an index containing only A, yields a one-item
        // list [A]. If the matched list is null or empty, or the index is null, the adapter still
        // gets an empty list, and the map is passed as is.
        final List<ContactItem> newMatchedContactList = new ArrayList<ContactItem>();
        final Map mobileContactsMap = ContactLoaderManager.getInstance()
                .getContactIndex();

        // 只保留手机号在手机通讯录中的已匹配联系人
        if (matchedContacts != null && matchedContacts.size() > 0 && mobileContactsMap != null) {
            for (ContactItem contactItem : matchedContacts) {

                if (mobileContactsMap.containsKey(contactItem.getMobile())) {
                    newMatchedContactList.add(contactItem);
                }
            }
        }

        friendAdapter.setMobileContactMap(mobileContactsMap);
        friendAdapter.updateData(newMatchedContactList);
    }

    @Override
    public void onContactsLoaded(int loaderId, List<ContactData> data, boolean fromMemCache) {
        Logger.v(TAG, "onLoadContacFinished: ", loaderId, fromMemCache,
                (data == null ? "null" : data.size()));
        // Memory-cache results are applied even when empty or null. A fresh load is applied only
        // if it returns at least one contact, so a load with 0 contacts and fromMemCache false is
        // ignored.
        if (fromMemCache || (data != null && data.size() > 0)) {
            switch (loaderId) {
                // The cache loader and the full loader are handled the same way.
                case R.id.contact_cache_loader_id:
                case R.id.contact_loader_id: {
                    updatePhoneContacts(data);
                    break;
                }

                default:
                    break;
            }
        }
    }

    private void updatePhoneContacts(final List<ContactData> phoneContacts) {
        if (friendAdapter != null) {
            Logger.d(TAG, "updatePhoneContact()", (phoneContacts == null ? "null" : phoneContacts.size()));
            // 转换数据格式
            final List<ContactItem> contactItems = new ArrayList<ContactItem>();
            // The null check in the loop condition turns a null list into zero items. Each proxy
            // gets its index in the source list.
            for (int i = 0; phoneContacts != null && i < phoneContacts.size(); i++) {
                contactItems.add(new ContactItem(5, 
                        new PhoneContactProxy(phoneContacts.get(i), i), false));
            }

            // Throwable is caught, including Errors, so a failing sync is only logged and
            // refreshData below still runs.
            try {
                ContactLoaderManager.getInstance().syncPhoneToServer();
            } catch (Throwable e) {
                LogUtil.warn(TAG, "syncPhoneContact() Exception.", e);
            }

            refreshData();
        }
    }

    private void preLoadContacts() {
        Logger.d(TAG, "preLoadContactsList()");
        ContactLoaderManager.getInstance().startLoader(R.id.contact_cache_loader_id, null);
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters from both managers before the superclass teardown, so no more contact or
        // call callbacks reach this screen.
        PstnCallManager.getInstance().removeObserver(this);
        ContactLoaderManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
