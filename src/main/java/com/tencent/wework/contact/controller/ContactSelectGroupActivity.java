/*
 * Lets the user choose which contact groups one user belongs to, and saves that choice to the
 * contact service. The launching intent carries the user and the group ids already selected, as
 * decimal strings. The selection lives only in selectedGroupIds: each tap edits that list and then
 * rebuilds every row from the cached group list, so the row checkmarks are always recomputed from
 * it. The rows are also rebuilt on each resume and after returning from the group-creation screen,
 * and saving sends the whole list in one request.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.friends.controller.OutFriendGroupActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FriendDataHelper;
import unnamed.GroupSelectAdapter;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class ContactSelectGroupActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener {
    private SuperListView groupList;
    private TopBarView mTopBarView;
    private GroupSelectAdapter adapter;
    private List<GroupSelectAdapter.Item> items;
    private ArrayList<String> selectedGroupIds;
    private User mUser;

    /**
     * The extra keys here must match the ones read in initData. Because Params.groupIds defaults
     * to an empty list, the id extra is present even when the caller adds no ids.
     */
    public static Intent createIntent(Context ctx, Params params) {
        final Intent intent = new Intent(ctx, ContactSelectGroupActivity.class);
        intent.putExtra("key_user", params.user);
        intent.putStringArrayListExtra("key_group_id_list", params.groupIds);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one used when the group-creation screen is opened from the type 2
        // row. Rebuilding the rows lets a newly created group appear from the cache.
        if (resultCode == RESULT_OK && requestCode == 1) {
            refreshGroupItems();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupSelectAdapter.Item item = (GroupSelectAdapter.Item) adapter.getItem(position);

        if (item == null) {
            LogUtil.error("ContactSelectGroupActivity", "data null in pos:", position);
            return;
        }

        // Type 1 rows are groups and type 2 is the fixed first row. A group's id is stored as its
        // decimal string, so group 42 is kept as "42", and removing it relies on String equality.
        if (item.type == 1) {
            if (item.isSelected) {
                selectedGroupIds.remove(String.valueOf(item.groupInfo.contactGroupId));
            } else {
                selectedGroupIds.add(String.valueOf(item.groupInfo.contactGroupId));
            }

            refreshGroupItems();
        } else if (item.type == 2) {
            startActivityForResult(OutFriendGroupActivity.createIntent(this, null, 1), 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.hideSoftInput(this);
        // Rebuilding here also covers the first display, since initData has already created the
        // lists and the adapter by this point.
        refreshGroupItems();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set directly and null is returned, and bindView's findViewById calls
        // depend on that view being in place.
        setContentView(R.layout.activity_contact_select_group);
        return null;
    }

    @Override
    public void bindView() {
        groupList = (SuperListView) findViewById(R.id.group_list);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
    }

    @Override
    public void initData(Context ctx, AttributeSet attrs) {
        items = new ArrayList<>();
        selectedGroupIds = new ArrayList<>();

        // When the intent is present, the empty selection list is replaced by the list passed in,
        // so the caller's preselected ids become the starting state.
        if (getIntent() != null) {
            selectedGroupIds = getIntent().getStringArrayListExtra("key_group_id_list");
            mUser = getIntent().getParcelableExtra("key_user");
        }

        adapter = new GroupSelectAdapter(this);
        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        // Buttons 1 (back) and 8 (save) are the ids handled in onTopBarViewButtonClicked; button 2
        // only shows the title.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, AppUtils.getString(R.string.contact_list_select_group));
        mTopBarView.setButton(8, 0, com.tencent.R.string.app_save);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1: {
                finish();
            }
            break;
            case 8: {
                saveGroups();
            }
            break;
            default: {

            }
        }
    }

    /**
     * Row order is one type 2 row, then one type 3 row only when the cache has at least one group,
     * then one type 1 row per non-null group. For example, a cache of three groups with one null
     * entry gives four rows, and an empty or absent cache gives one row.
     */
    private void refreshGroupItems() {
        items.clear();
        items.add(new GroupSelectAdapter.Item(2));

        Contactgroup.ContactGroupInfoList list = FriendDataHelper.getCacheContactGroupInfoList();

        if (list != null && list.infoList.length > 0) {
            items.add(new GroupSelectAdapter.Item(3));

            for (int i = 0; i < list.infoList.length; i++) {
                final Contactgroup.ContactGroupInfo group = list.infoList[i];

                if (group != null) {
                    items.add(new GroupSelectAdapter.Item(group, isGroupSelected(group), 1));
                }
            }
        }
        adapter.setData(items);
    }

    /**
     * Each stored id is turned into a long with Long.parseLong, so a non-numeric string throws
     * here before any request is sent. The request replaces this user's groups with the full
     * selected set. On errCode 0 the screen closes; on any other code a toast is shown and the
     * screen stays open, keeping the selection.
     */
    private void saveGroups() {
        Contactgroup.SinglePersonGroups personGroup = new Contactgroup.SinglePersonGroups();
        personGroup.vid = mUser.getRemoteId();

        long[] groupIds = new long[selectedGroupIds.size()];

        for (int i = 0; i < selectedGroupIds.size(); i++) {
            groupIds[i] = Long.parseLong(selectedGroupIds.get(i));
        }

        personGroup.contactGroupIds = groupIds;

        Contactgroup.ModContactGroupPersonReq req = new Contactgroup.ModContactGroupPersonReq();
        req.personGroups = new Contactgroup.SinglePersonGroups[]{personGroup};

        ContactService.getService().UpdateContactGroups(req, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                if (errCode == 0) {
                    finish();
                } else {
                    ToastUtil.show(AppUtils.getString(R.string.nc_save_failed), 0);
                }
            }
        });
    }

    private boolean isGroupSelected(Contactgroup.ContactGroupInfo group) {
        return selectedGroupIds.contains(String.valueOf(group.contactGroupId));
    }

    /**
     * Input for createIntent: the user whose groups are being edited and the group ids to show as
     * already selected.
     */
    public static final class Params {
        public ArrayList<String> groupIds = new ArrayList<>();
        public User user;
    }
}
