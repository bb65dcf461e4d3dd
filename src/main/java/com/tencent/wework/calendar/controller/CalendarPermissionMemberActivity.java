/*
 * Shows and edits the members granted a calendar permission in a RecyclerView filled by
 * MemberListAdapter, with an empty view shown when there are no rows. Adding goes through a
 * contact picker started with request code 100 and handled in onActivityResult. Removing goes
 * through a one-item menu dialog opened from a row. Both paths build a complete member id list by
 * merging ids into, or deleting them from, the comma-separated remark held by CalendarInfoCache.
 * That list is sent through setCalendarOpen2, and the screen refreshes on result code 0 or shows a
 * toast otherwise.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.zhengwu.wuhan.R;

import unnamed.CalendarInfoCache;
import unnamed.CommonDialog;
import unnamed.MemberListAdapter;
import unnamed.SelectFactory;
import unnamed.StringUtils2;

public class CalendarPermissionMemberActivity extends SuperActivity {
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private MemberListAdapter adapter;


    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The content view is set here directly, so the returned view is null and the views are
        // bound later in initView.
        setContentView(R.layout.activity_calendar_member);
        return null;
    }

    @Override
    public void initView() {
        // Binding must come before initTopBar and the RecyclerView setup, because both use the
        // annotated fields.
        ButterKnife.bind(this);

        initTopBar();

        // The overridden default layout params give each row the full width and wrap its height.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        adapter = new MemberListAdapter(this);
        adapter.setOnMemberClickListener(new MemberListAdapter.MemberClickListener() {
            @Override
            public void onMemberRemoveClicked(final long memberItemId) {
                // The menu has a single remove item. It closes the dialog first and then removes
                // only the clicked member's id.
                new CommonDialog.MenuBuilder(CalendarPermissionMemberActivity.this)
                        .addItem(new QMUIDialogMenuItemView.TextItemView(CalendarPermissionMemberActivity.this, getString(R.string.common_remove)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                removeMembers(new long[] {memberItemId});
                            }
                        })
                        .create()
                        .show();
            }
        });
        mRecyclerView.setAdapter(adapter);

        // The first fill happens here, so the empty view or the list is chosen before the user
        // does anything.
        refreshMemberList();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    private void initTopBar() {
        // Button slots are set by number: 1 is back, 2 is the title and 8 is add. The listener
        // below handles only slots 1 and 8.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, View.NO_ID, R.string.calendar_permission_spec_title);
        mTopBarView.setButton(8, 0, R.string.common_add);

        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View target, int id) {
                switch (id) {
                    case 1:
                        onBackClick();
                        break;
                    case 8:
                        openMemberPicker();
                        break;
                }
            }
        });
    }

    private void openMemberPicker() {
        // The ids of the rows now shown are passed as fixedItemIds so the picker receives the
        // existing members.
        long[] existIds = new long[adapter.getItemCount()];

        for (int i = 0; i < adapter.getItemCount(); i++) {
            existIds[i] = adapter.getItemId(i);
        }

        SelectFactory.SelectParams params = new SelectFactory.SelectParams();
        params.fixedItemIds = existIds;

        Intent intent = SelectFactory.buildSelectIntent(this, params);
        // Request code 100 must match the case in onActivityResult, or the picked contacts are
        // ignored.
        startActivityForResult(intent, 100);
    }

    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, CalendarPermissionMemberActivity.class);
        intent.putExtra("popupAnimation", false);
        return intent;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Picks are only applied when the result is RESULT_OK. A cancelled picker
                    // leaves the list unchanged.
                    ContactItem[] items = SelectFactory.getSelectedContactItems(data);
                    addMembers(items);
                }
                break;
            default:
                break;
        }
    }

    private void addMembers(ContactItem[] items) {
        // A null or empty selection sends nothing to the cache.
        if (items != null  && items.length > 0) {
            long[] members = new long[items.length];
            for (int i = 0; i < members.length; i ++) {
                members[i] = items[i].getItemId();
            }

            // The whole merged id list is sent, not just the new ids. For example, a remark of
            // "12,3" plus picks 3 and 7 sends [12, 3, 7].
            CalendarInfoCache.getInstance().setCalendarOpen2(false, buildMemberIds(1, members), new ICommonCallback() {
                @Override
                public void call(int code, long arg1, long arg2, byte[] data) {
                    if (code == 0) {
                        refreshMemberList();
                    } else {
                        Toast.makeText(CalendarPermissionMemberActivity.this, R.string.calendar_permission_member_add_fail, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void removeMembers(long[] ids) {
        // As with adding, the list that remains after removal is sent in full.
        CalendarInfoCache.getInstance().setCalendarOpen2(false, buildMemberIds(0, ids), new ICommonCallback() {
            @Override
            public void call(int code, long arg1, long arg2, byte[] data) {
                if (code == 0) {
                    refreshMemberList();
                } else {
                    Toast.makeText(CalendarPermissionMemberActivity.this, R.string.calendar_permission_member_delete_fail, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void refreshMemberList() {
        adapter.updateData();
        // With no rows, the list is hidden and the empty view shows its description text.
        // Otherwise the two views swap visibility.
        if (adapter.getItemCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setDescText(getString(R.string.calendar_permission_member_empty_view));
            mEmptyView.destroyDrawingCache();
            mEmptyView.setVisibility(View.VISIBLE);

        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    // op 1 adds the given ids to the stored comma-separated list, any other value removes them.
    private long[] buildMemberIds(int op, long[] members) {
        String remark = CalendarInfoCache.getInstance().getCalendarRemark();
        String result = null;

        if (op == 1) {
            int len = members.length;
            result = remark;
            for (int i = 0; i < len; i++) {
                long item = members[i];

                // The remark is wrapped in commas so only whole ids match. For example, ",12,3,"
                // contains ",3," but does not contain ",1,".
                if (!("," + remark + ",").contains("," + String.valueOf(item) + ",")) {
                    // When the remark is blank, the first new id becomes the start of the list,
                    // with no leading comma.
                    if (StringUtils2.isBlankOrNull(result)) {
                        result = String.valueOf(item);
                    } else {
                        result = result + "," + String.valueOf(item);
                    }
                }
            }
        } else {
            for (long item : members) {
                if (remark.contains(String.valueOf(item))) {
                    // The lookbehind and lookahead stop the pattern from matching inside a longer
                    // number, and the optional trailing comma is consumed with the id. For
                    // example, removing 3 from "12,3,45" gives "12,45".
                    result = remark.replaceFirst("(?<![\\d-])" + String.valueOf(item) + "(?!\\d),?", "");
                }
            }

            // Removing the last id leaves a trailing comma, which is stripped here. For example,
            // removing 45 from "12,3,45" gives "12,3," and then "12,3".
            if (!StringUtils2.isBlankOrNull(result) && result.lastIndexOf(",") == result.length() - 1) {
                result = result.substring(0, result.length() - 1);
            }
        }


        // A blank result becomes an empty array, so removing the only member sends an empty list.
        long[] returnVal = new long[0];
        if (!StringUtils2.isBlankOrNull(result)) {
            String[] split = result.split(",");

            if (split.length > 0) {
                returnVal = new long[split.length];
                for (int i = 0; i < split.length; i ++) {
                    // Each piece is parsed as a long, so the remark is expected to contain only
                    // comma-separated integers.
                    returnVal[i] = Long.parseLong(split[i]);
                }
            }
        }

        return returnVal;
    }
}
