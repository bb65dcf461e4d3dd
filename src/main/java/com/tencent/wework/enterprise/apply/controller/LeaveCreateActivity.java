/*
 * Shows the leave creation layout and manages its approver list: ApproverBinder binds the list
 * view once the layout is set, and a contact selection returned under request code 1 replaces the
 * approvers shown.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.apply.view.ApproverListView;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectFactory;

public class LeaveCreateActivity extends SuperActivity {

    private ApproverBinder approverBinder = new ApproverBinder();

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1 with RESULT_OK is handled; each selected contact becomes an
        // ApproverInfo for its user with flags true and false, and the whole list replaces what
        // setUser held before.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    ContactItem[] items = SelectFactory.getSelectedContactItems(data);
                    List<ApproverListView.ApproverInfo> infos = new ArrayList<>();
                    for (ContactItem item : items) {
                        infos.add(new ApproverListView.ApproverInfo(item.getUser(), true, false));
                    }
                    approverBinder.approverList.setUser(infos);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_create);
        // Must follow setContentView because init looks up the approver list in this layout.
        approverBinder.init();
    }


    class ApproverBinder implements ApproverListView.ApproverListener {
        ApproverListView approverList;

        private ApproverBinder() {
        }

        void init() {
            approverList = (ApproverListView) findViewById(R.id.approver_list);
            approverList.setListener(this);
            // The list starts with setUser(null) until a selection arrives.
            approverList.setUser(null);
        }

        @Override
        public void onApproversSelected(User[] users) {
        }

        @Override
        public void onApproverRemoved(User user) {
        }
    }
}
