/*
 * Edits the list of people who receive attendance reports, shown as a member grid with add and
 * remove actions. The list is loaded from AttendanceEngine in onCreate, and each change in
 * onActivityResult updates the in-memory list, redraws the grid and sends the full list of remote
 * IDs to AttendanceService. Adding and removing each go through the contact picker with their own
 * request code. Leaving with the back button saves the list to the engine and returns RESULT_OK.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICheckinReportListCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.views.GroupSettingGridView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.MemberGridAdapter;
import unnamed.SelectFactory;

@Deprecated
public class AttendanceSetReportPeopleActivity extends SuperActivity {
    /**
     * These are request codes, one for the add picker and one for the remove picker, and
     * onActivityResult switches on them.
     */
    private static final int RESULT_SELECT_CONTRACT_UESR = 1;
    private static final int RESULT_DELETE_CONTRACT_USER = 2;

    private ReportViewHolder viewHolder = new ReportViewHolder();

    /**
     * reporters is the single source for the grid, the server request and the picker's
     * preselection. Every change goes through this list.
     */
    private ReportState data = new ReportState();

    /**
     * A single callback instance is reused for every setReportList request.
     */
    private ReportListCallback callback = new ReportListCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.initData2();

        // Reporters are loaded before the UI is built, so the first updateData call already has
        // the saved list.
        this.data.reporters = AttendanceEngine.getInstance().getNotifyUsers();

        this.viewHolder.initUI();
        this.viewHolder.updateView();

        this.viewHolder.adapter.updateData(buildUserItems(this.data.reporters));
    }

    public static class ReportStateBase {

    }

    class ReportState extends ReportStateBase {
        List<User> reporters = new ArrayList<>();

        private ReportState() {}
    }

    /**
     * Only logs the result code; neither success nor failure changes the list or the screen.
     */
    class ReportListCallback implements ICheckinReportListCallback {
        private ReportListCallback() {}

        @Override
        public void onResult(int errCode, byte[] data) {
            LogUtil.info("AttendanceSetReportPeopleActivity",
                    String.format(Locale.CHINA, "SetReportListCallback.onResult err: %s", errCode));
        }
    }

    private void initData2() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Selected users not already in the current list are appended. The
            // full list is then redrawn and sent to the server.
            case RESULT_SELECT_CONTRACT_UESR: {
                if (resultCode == Activity.RESULT_OK) {
                    ContactItem[] contactItems = SelectFactory.getSelectedContactItems(data);
                    // The raw selection is handed to the engine before it is merged, and even when
                    // it is null.
                    AttendanceEngine.getInstance().saveAutoNotifyUsers2(contactItems);
                    if (contactItems != null) {
                        for (ContactItem item : contactItems) {
                            User user = item.getUser();
                            // Users are matched by remote ID, so a pick that is already present is
                            // skipped. For example, reporters {3, 7} plus picks {7, 11} become {3,
                            // 7, 11}.
                            boolean exists = false;
                            for (User reporter : this.data.reporters) {
                                if (reporter.getRemoteId() == user.getRemoteId()) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                this.data.reporters.add(user);
                            }
                        }
                    }
                    List<MemberGridAdapter.MemberItem> list = buildUserItems(this.data.reporters);
                    this.viewHolder.adapter.updateData(list);

                    AttendanceService.getService().setReportList(buildRemoteIds(this.data.reporters), callback);
                }

                break;
            }
            case RESULT_DELETE_CONTRACT_USER: {
                if (resultCode == Activity.RESULT_OK) {
                    // The remove picker has no preselection, so the returned items are exactly the
                    // people to drop.
                    ContactItem[] contactItems = SelectFactory.getSelectedContactItems(data);

                    AttendanceEngine.getInstance().saveAutoNotifyUsers2(contactItems);

                    if (contactItems != null) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while looping over the same list. For example, reporters {3, 7, 11} with
                        // picks {7} become {3, 11}.
                        for (Iterator<User> iter = this.data.reporters.iterator(); iter.hasNext(); ) {
                            User user = iter.next();
                            // drop the reporter if it is among the selected contacts
                            boolean selected = false;
                            for (ContactItem contactItem : contactItems) {
                                if (contactItem.getUser().getRemoteId() == user.getRemoteId()) {
                                    selected = true;
                                    break;
                                }
                            }
                            if (selected) {
                                iter.remove();
                            }
                        }
                    }
                    // Removals are saved to the engine here straight away, whereas additions are
                    // saved only when leaving with the back button.
                    AttendanceEngine.getInstance().setNotifyUsers(this.data.reporters);
                    List<MemberGridAdapter.MemberItem> list = buildUserItems(this.data.reporters);
                    this.viewHolder.adapter.updateData(list);

                    AttendanceService.getService().setReportList(buildRemoteIds(this.data.reporters), callback);
                }
                break;
            }
        }
    }

    /**
     * Returns null for a null list, otherwise one grid item per reporter. It loops over the
     * reporters field rather than the argument; every call in this class passes that same list.
     */
    private List<MemberGridAdapter.MemberItem> buildUserItems(List<User> users) {
        List<MemberGridAdapter.MemberItem> list = null;
        if (null == users) {
            return list;
        }

        list = new ArrayList<>();

        for (User user : this.data.reporters) {
            list.add(new MemberGridAdapter.MemberItem(
                    Long.valueOf(user.getRemoteId()),
                    user.getHeadUrl(),
                    user.getDisplayName()));
        }
        return list;
    }

    /**
     * A null or empty list yields an empty array, so the request is still sent, with no IDs. For
     * example, users with IDs 5 and 9 give {5, 9}.
     */
    private long[] buildRemoteIds(List<User> users) {
        long[] ss = null;
        if (null == users || users.isEmpty()) {
            return new long[0];
        }

        ss = new long[users.size()];
        for (int i = 0; i < users.size(); i++) {
            ss[i] = users.get(i).getRemoteId();
        }
        return ss;
    }

    /**
     * Owns the grid and top bar and receives their clicks, calling back into the outer activity's
     * state and launching its pickers.
     */
    class ReportViewHolder implements TopBarView.OnButtonClickedListener, MemberGridAdapter.OnMemberClickListener {
        TopBarView topBarView;
        GroupSettingGridView gridView;
        MemberGridAdapter adapter;

        private ReportViewHolder() {}

        public void initUI() {
            // Inflates the layout itself, so initUI must run before any view lookup or adapter
            // update.
            AttendanceSetReportPeopleActivity.this.setContentView(R.layout.activity_att_set_report);

            this.topBarView = AttendanceSetReportPeopleActivity.this.findViewById(R.id.top_bar_view);
            this.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
            this.topBarView.setButton(2, 0, R.string.attendance_set_report_people);
            this.topBarView.setOnButtonClickedListener(this);

            this.gridView = (GroupSettingGridView) AttendanceSetReportPeopleActivity.this.findViewById(R.id.users_grid);
            this.adapter = new MemberGridAdapter(AttendanceSetReportPeopleActivity.this);
            this.adapter.setItemClickListener(this);
            gridView.setAdapter(adapter);
        }

        public void updateView() {
        }

        @Override
        public void onTopBarViewButtonClicked(View topButtonView, int buttonId) {
            switch (buttonId) {
                case 1: {
                    // The current list is saved before finishing, so additions made on this screen
                    // reach the engine here.
                    AttendanceEngine.getInstance().setNotifyUsers(AttendanceSetReportPeopleActivity.this.data.reporters);
                    AttendanceSetReportPeopleActivity.this.setResult(Activity.RESULT_OK);
                    AttendanceSetReportPeopleActivity.this.finish();
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onAddClick(View view, int position, long itemId) {
            SelectFactory.SelectParams params = new SelectFactory.SelectParams();
            params.scene = 124;
            params.multiSelect = true;
            params.confirmBarAlwaysVisible = true;
            params.forAttendance = true;
            params.filterType = 64;

            params.exceedLimitText = AppUtils.getString(R.string.work_log_edit_cc_len_limit_max);

            // With no reporters, no initData is set and the picker opens empty.
            if (null != AttendanceSetReportPeopleActivity.this.data.reporters && AttendanceSetReportPeopleActivity.this.data.reporters.size() > 0) {
                ContactItem[] contactItems = new ContactItem[AttendanceSetReportPeopleActivity.this.data.reporters.size()];
                long[] contactIds = new long[AttendanceSetReportPeopleActivity.this.data.reporters.size()];
                for (int i = 0; i < AttendanceSetReportPeopleActivity.this.data.reporters.size(); i++) {
                    // 初始化选项
                    contactItems[i] = new ContactItem(1,
                            AttendanceSetReportPeopleActivity.this.data.reporters.get(i), false);
                    contactIds[i] = AttendanceSetReportPeopleActivity.this.data.reporters.get(i).getRemoteId();
                }

                params.initData = contactItems;
            }
            Intent intent = SelectFactory.buildSelectIntent(AttendanceSetReportPeopleActivity.this, params);

            AttendanceSetReportPeopleActivity.this.startActivityForResult(intent,
                    RESULT_SELECT_CONTRACT_UESR);
        }

        @Override
        public void onDeleteClick(View view, long itemId) {

        }

        @Override
        public void onItemClick(View view, int position, long itemId) {

        }

        @Override
        public void onDelClick(View view, int position, long itemId) {
            SelectFactory.SelectParams params = new SelectFactory.SelectParams();
            params.scene = 122;
            params.title = AppUtils.getString(R.string.attendance_remove_reporter);
            Intent intent = SelectFactory.buildSelectIntent(AttendanceSetReportPeopleActivity.this, params);

            AttendanceSetReportPeopleActivity.this.startActivityForResult(intent,
                    RESULT_DELETE_CONTRACT_USER);
        }
    }
}
