/*
 * Shows a grid of enterprise apps and opens the matching screen when one is tapped. The activity
 * keeps a list of AppItem entries that its anonymous adapter reads by position, and updateView
 * rebuilds that list and notifies the adapter. Whether the attendance entry appears depends on
 * isCheckinOpen. That flag is set first from the cached manage info during onCreate, and again
 * when the refresh result reaches onResult.
 */
package com.tencent.wework.setting.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.apply.controller.ApplyExpenceActivity;
import com.tencent.wework.enterprise.apply.controller.ApplyVocationActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;

public class EnterpriseAppListActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener, IQueryAttendanceManageInfoCallBack {
    /**
     * Starts false, so the Attendance entry stays hidden until manage info reports check-in as
     * open.
     */
    private boolean isCheckinOpen;
    private GridView appGridView;
    private TopBarView mTopBarView;
    /**
     * Backing list shared by the adapter, updateView and onItemClick, so grid position and list
     * index always match.
     */
    private List<AppItem> mData;
    BaseListAdapter gridAdapter;

    class AppItem {
        public EnterpriseApp appType;
        public int iconRes;
        public int titleRes;

        /**
         * Takes the title before the icon, the reverse of the field order; updateView passes the
         * string resource first and the drawable second.
         */
        public AppItem(EnterpriseApp appType, int titleRes, int iconRes) {
            this.appType = appType;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    /**
     * Stored as the row view's tag so bindView can reach the icon and title without another
     * findViewById.
     */
    class ViewHolder {
        public ImageView icon;
        public TextView title;
    }

    enum EnterpriseApp {
        Announcement,
        Pstn,
        Attendance,
        ApplyVocation,
        ApplyExpence
    }

    public EnterpriseAppListActivity() {
        super();
        this.isCheckinOpen = false;
        this.mData = new ArrayList<>();
        // Built in the constructor, and reads mData through the outer instance, so it always sees
        // the list's current contents.
        this.gridAdapter = new BaseListAdapter(this) {
            @Override
            public Object getItem(int position) {
                return getAppItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            public AppItem getAppItem(int position) {
                // Out-of-range positions give null; for example, position 2 when only Announcement
                // and Pstn are listed.
                if (position >= 0 && position < EnterpriseAppListActivity.this.mData.size()) {
                    return EnterpriseAppListActivity.this.mData.get(position);
                }
                return null;
            }

            /**
             * 获取项目总数
             *
             * @return 项目总数
             */
            @Override
            public int getCount() {
                return EnterpriseAppListActivity.this.mData.size();
            }

            @Override
            protected View createView(int position, ViewGroup parent, int itemType) {

                // Inflated without a parent, so each row gets a fresh view together with its own
                // holder.
                View convertView = EnterpriseAppListActivity.this.getLayoutInflater().inflate(R.layout.company_app_list_item, null);
                EnterpriseAppListActivity.ViewHolder holder = new EnterpriseAppListActivity.ViewHolder();

                holder.icon = (ImageView) convertView.findViewById(com.tencent.R.id.icon);
                holder.title = (TextView) convertView.findViewById(com.tencent.R.id.title);

                convertView.setTag(holder);

                return convertView;
            }

            @Override
            protected void bindView(View view, int position, int itemType) {
                // A null item or a missing holder leaves the view unchanged instead of throwing.
                AppItem appItem = getAppItem(position);
                if (appItem == null) {
                    return;
                }

                EnterpriseAppListActivity.ViewHolder holder = (EnterpriseAppListActivity.ViewHolder) view.getTag();
                if (holder == null) {
                    return;
                }

                holder.icon.setImageResource(appItem.iconRes);
                holder.title.setText(appItem.titleRes);
            }
        };
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so its updateView call notifies the adapter before the grid
        // is attached.
        loadCheckinState();

        setContentView(R.layout.company_app_list);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

        // Button id 1 is the back button, which onTopBarViewButtonClicked answers by finishing.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.setting_enterprise_app);

        mTopBarView.setOnButtonClickedListener(this);

        appGridView = (GridView) findViewById(R.id.app_list);

        appGridView.setOnItemClickListener(this);
        appGridView.setAdapter(gridAdapter);

        // Rebuilds the list once more now that the adapter is attached to the grid.
        updateView();
    }

    private void updateView() {
        // Clearing first lets updateView run repeatedly without duplicating entries: two items
        // when check-in is closed, three when open.
        mData.clear();
        mData.add(new AppItem(EnterpriseApp.Announcement, R.string.announcement, R.drawable.announce_avatar));
        mData.add(new AppItem(EnterpriseApp.Pstn, R.string.conversation_menu_pstn, R.drawable.pstn_freecall_icon_app));
        if (this.isCheckinOpen) {
            mData.add(new AppItem(EnterpriseApp.Attendance, R.string.attendance_checkin_general, R.drawable.pstn_freecall_icon_app));
        }

        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mData directly, the same list the adapter shows.
        switch (mData.get(position).appType) {
            case Announcement:
                AnnouncementListActivity.start();
                break;
            case Attendance: {
                AttendanceActivity2.LaunchOptions options = new AttendanceActivity2.LaunchOptions();
                // Opens attendance without forcing duty-check selection.
                options.forceSelectDutyCheck = false;
                startActivity(AttendanceActivity2.createIntent(this, options));
            }
            break;
            case Pstn:
                PstnCallLogListActivity.launch(this, true);
                break;

            case ApplyVocation:
                ApplyVocationActivity.start(this);
                break;

            case ApplyExpence:
                ApplyExpenceActivity.start(this);
                break;
        }
    }

    private void loadCheckinState() {
        // Reads the cached manage info synchronously, then asks for a refresh whose result arrives
        // at onResult through this activity.
        WwAttendance.ManageInfo manageInfo = AttendanceService.getService().QueryManageInfo();
        AttendanceService.getService().RefreshManagerInfo(this);

        // With no cached info, the flag keeps its previous value.
        if (manageInfo != null) {
            this.isCheckinOpen = manageInfo.openCheckin;
        }

        updateView();
    }

    /**
     * Ignores errCode and seq and parses data as ManageInfo. If parsing throws, the exception is
     * printed and the flag keeps its prior value, but the list is still rebuilt.
     */
    public void onResult(int errCode, int seq, byte[] data) {
        try {
            this.isCheckinOpen = WwAttendance.ManageInfo.parseFrom(data).openCheckin;
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateView();
    }
}
