/*
 * Lists the users whose ids come in the launching intent, under a title that also comes from the
 * intent. initData reads the extras and, when logged in, asks UserManager to fetch those users.
 * The callback wraps each user as a ContactItem and rebinds the adapter. The adapter is created
 * before the request and later attached to the recycler view, so results land in the same list
 * either way. Tapping a row opens that user's contact detail.
 */
package com.tencent.wework.namecard.controller;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ContactListAdapter4;
import unnamed.Logger;
import unnamed.UserManager;

public class NameCardJobListActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, ContactListAdapter4.ContactClickListener {

    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;

    private String mTitle;
    /**
     * Holds the user ids from the "vids" extra, passed unchanged to getUsersByIdWithScene.
     */
    private long[] vids;

    protected ContactListAdapter4 adapter;

    /**
     * Collects the users from every successful callback. It is never cleared, and the adapter is
     * bound to the whole list each time.
     */
    private List<ContactItem> contactItems = new ArrayList<>();

    private IGetUserByIdCallback userCallback = new IGetUserByIdCallback() {
        @Override
        public void onResult(int errCode, User[] users) {
            // Only errCode 0 with a non-null array changes the list; any other outcome is logged
            // and the list stays as it was.
            if (errCode == 0) {
                if (users != null) {
                    for (User user : users) {
                        final ContactItem contactItem = new ContactItem(1, user, false, false);
                        contactItems.add(contactItem);
                    }
                    adapter.bindData(contactItems);
                } else {
                    Logger.e("NameCardJobListActivity", "mGetUserByIdCallback users == null");
                }

            } else {
                Logger.e("NameCardJobListActivity", "mGetUserByIdCallback error", errCode);
            }
        }
    };

    @Override
    public void initData(Context intent, AttributeSet saveInstanceState) {
        super.initData(intent, saveInstanceState);
        adapter = new ContactListAdapter4(this);
        // mTitle is read here and later shown by initTopBarView as the slot 2 title.
        if (getIntent() != null) {
            mTitle = getIntent().getStringExtra("title");
            vids = getIntent().getLongArrayExtra("vids");
        }
        // Without a login no request is sent, so the list stays empty.
        if (AccountManager.isLoggedIn()) {
            UserManager.getUsersByIdWithScene(vids, 4, 0L, userCallback);
        }
        adapter.setListener(this);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_common_recycler_view_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
    }

    @Override
    public void initView() {
        initTopBarView();
        initRecyclerView();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, mTitle);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int btnId) {
        switch (btnId) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onContactClick(int position, User contact) {
        // Null users are ignored; otherwise the clicked row's User opens its contact detail
        // screen.
        if (contact != null) {
            ContactDetailActivity.openContactDetail(this, contact);
        }
    }
}
