/*
 * Settings screen that controls who may see the user's calendar (all colleagues or chosen ones),
 * plus a switch for syncing the phone's system calendar. On open, it asks CalendarInfoCache for
 * the current open state, and updatePermissionUi puts a check on one of the two rows. Tapping a
 * row moves the check and sends the choice together with the stored member ids from
 * getSelectedIds. Choosing specific colleagues also reveals an entry that opens
 * CalendarPermissionMemberActivity to edit those members. The sync switch writes the profile
 * setting that CalendarMonthContainer reads when merging system calendars.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qmui.widget.grouplist.QMUICommonListItemView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetCalendarOpen;
import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CalendarInfoCache;
import unnamed.PermissionHelper;
import unnamed.StringUtils2;

public class CalendarPermissionCtrlActivity extends SuperActivity {
    @BindView(R.id.permission_to_all)
    QMUICommonListItemView mPermissionToAllView;
    @BindView(R.id.permission_to_some)
    QMUICommonListItemView mPermissionToSomeView;
    @BindView(R.id.permission_to_some_choose)
    QMUICommonListItemView mPermissionToSomeChooseView;
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;
    @BindView(R.id.permission_to_sync_system)
    QMUICommonListItemView mPermissionToSyncSytemView;

    private ImageView syncIcon;
    private ImageView allIcon;
    private ImageView someIcon;


    /**
     * Mirrors which row is checked. It starts true, but neither check icon is visible until
     * updatePermissionUi first runs.
     */
    private boolean allSelected = true;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_calendar_permission_ctrl);
        // The layout is set directly, so no view is returned.
        return null;
    }

    @Override
    public void initView() {
        // Binding must happen before any of the annotated fields below are used.
        ButterKnife.bind(this);

        initTopBar();

        allIcon = new ImageView(this);
        allIcon.setImageResource(R.drawable.bucket_item_select);
        allIcon.setVisibility(View.GONE);
        mPermissionToAllView.setText(getString(R.string.calendar_permission_all_colleague));
        mPermissionToAllView.setAccessoryType(4);
        mPermissionToAllView.bx(allIcon);
        mPermissionToAllView.setOnClickListener(v -> {
            updatePermissionUi(true);

            // The stored member ids are sent with either choice.
            CalendarInfoCache.getInstance().setCalendarOpen3(true, getSelectedIds());
        });


        someIcon = new ImageView(this);
        someIcon.setImageResource(R.drawable.bucket_item_select);
        someIcon.setVisibility(View.GONE);
        mPermissionToSomeView.setText(getString(R.string.calendar_permission_spec_colleague));
        mPermissionToSomeView.setAccessoryType(4);
        mPermissionToSomeView.bx(someIcon);
        mPermissionToSomeView.setOnClickListener(v -> {
            updatePermissionUi(false);

            CalendarInfoCache.getInstance().setCalendarOpen3(false, getSelectedIds());
        });

        mPermissionToSomeChooseView.setText(getString(R.string.calendar_permission_spec_title));
        mPermissionToSomeChooseView.setAccessoryType(1);
        // Stays hidden until the chosen-colleagues option is selected.
        mPermissionToSomeChooseView.setVisibility(View.GONE);
        mPermissionToSomeChooseView.setOnClickListener(v -> {
            Intent intent = CalendarPermissionMemberActivity.createIntent(this);
            startActivity(intent);
        });

        syncIcon = new ImageView(this);
        syncIcon.setImageResource(R.drawable.bucket_item_select);
        syncIcon.setVisibility(View.GONE);
        mPermissionToSyncSytemView.setText(getString(R.string.calendar_permission_sync_system));
        mPermissionToSyncSytemView.setAccessoryType(2);
        mPermissionToSyncSytemView.bx(syncIcon);
        // The switch starts on only when both the setting and the calendar permission hold, so a
        // lost permission shows as off.
        mPermissionToSyncSytemView.getSwitch().setChecked(isSyncSystemOn());
        mPermissionToSyncSytemView.setOnClickListener(v -> {
            // Tapping the row flips the switch first, and the switch's new state then decides what
            // to do.
            mPermissionToSyncSytemView.getSwitch().toggle();
            boolean isOn = mPermissionToSyncSytemView.getSwitch().isChecked();

            if (isOn) {
                // Turning sync on needs calendar permission. The setting is saved only if
                // permission is granted. On denial, a dialog explains why and the switch is
                // flipped back, leaving the setting unchanged.
                PermissionHelper.requestCalendarPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean hasPermission) {
                        if (hasPermission) {
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_SYNC_SYS_CALENDAR", isOn);
                        } else {
                            PermissionHelper.showPermissionDeniedDialog(CalendarPermissionCtrlActivity.this, R.string.running_permission_calendar, null);
                            mPermissionToSyncSytemView.getSwitch().toggle();
                        }
                    }
                });
            } else {
                // Turning sync off needs no permission, so false is saved immediately.
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_SYNC_SYS_CALENDAR", isOn);
            }
        });

        // The initial selection comes from the server state for the current account. Any non-zero
        // code falls back to showing all colleagues, and the returned members are not used here.
        CalendarInfoCache.getInstance().fetchCalendarOpen(AccountManager.getVid(), new IGetCalendarOpen() {
            @Override
            public void onResult(int code, boolean isOpen, long[] members) {
                if (code == 0) {
                    if (isOpen) {
                        updatePermissionUi(true);
                    } else {
                        updatePermissionUi(false);
                    }
                } else {
                    updatePermissionUi(true);
                }
            }
        });
    }

    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, View.NO_ID, R.string.calendar_permission_setting);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View target, int id) {
                // Only the back button (id 1) does anything; the title button has no action.
                switch (id) {
                    case 1:
                        onBackClick();
                        break;
                }
            }
        });
    }

    /**
     * Keeps the two check icons mutually exclusive and shows the member entry only for chosen
     * colleagues.
     */
    private void updatePermissionUi(boolean isAllSelected) {
        allSelected = isAllSelected;

        if (allSelected) {
            allIcon.setVisibility(View.VISIBLE);
            someIcon.setVisibility(View.GONE);
            mPermissionToSomeChooseView.setVisibility(View.GONE);
        } else {
            allIcon.setVisibility(View.GONE);
            someIcon.setVisibility(View.VISIBLE);
            mPermissionToSomeChooseView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isSyncSystemOn() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_BOOL_SYNC_SYS_CALENDAR")
                && PermissionHelper.hasCalendarPermission(AppUtils.appContext);
    }

    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, CalendarPermissionCtrlActivity.class);
        intent.putExtra("popupAnimation", false);
        return intent;
    }

    // Parses the comma-separated member ids stored for the calendar.
    public long[] getSelectedIds() {
        String ids = CalendarInfoCache.getInstance().getCalendarRemark();
        long[] result = new long[0];

        // Blank input gives an empty array. split drops trailing empty strings, so "," yields zero
        // parts and also gives an empty array, while "12,34" gives {12, 34}. A part that is not a
        // number makes Long.valueOf throw NumberFormatException.
        if (!StringUtils2.isBlank(ids)) {
            String[] split = ids.split(",");
            int length = split.length;
            if (length > 0) {
                result = new long[length];

                for (int i = 0; i < length; i ++) {
                    result[i] = Long.valueOf(split[i]);
                }
            }
        }

        return result;
    }
}
