/*
 * Displays a list of cloud-disk permission members and lets the user change a member's level or
 * remove one, always through a PermGroupDataSource owned by the host, while the invite and
 * subtitle buttons are forwarded to a PermActionListener. newInstance sets fields directly,
 * onCreateView binds the list and its click listeners, onActivityCreated builds the adapters and
 * top bar, and onResume binds the data. In mode 1 a GroupedListAdapter wraps the plain adapter and
 * sorts rows into groups: the current user or the nearest departments first, then admin, write,
 * read and the rest. Department nearness comes from DepartmentOrderBuilder, which starts loading
 * the user's department chains as soon as the fragment is constructed. buildPermList turns a data
 * source into a protocol ListResult.
 */
package com.tencent.wework.clouddisk.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.setting.controller.SettingCommonPickerActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.CloudDiskEntry2;
import unnamed.CloudDiskPermListAdapter;
import unnamed.CloudDiskUtils;
import unnamed.DialogUtil;
import unnamed.DriveProtos;
import unnamed.GroupedListAdapter;
import unnamed.KeyedTaskList;
import unnamed.ListBindable;
import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.AccountManager;
import unnamed.Callback;

public class CloudDiskPermGroupFragment extends SuperFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, TopBarView.OnButtonClickedListener {

    /**
     * Host-owned view of the member list; the fragment reads rows from getItems and rebinds from
     * it after each change it makes.
     */
    public interface PermGroupDataSource {
        int getCount();
        CloudDiskEntry2 getItem(int position);

        List<CloudDiskEntry2> getItems();
        boolean updatePerm(CloudDiskEntry2 entry);
        boolean removePerm(CloudDiskEntry2 entry);
        boolean canRemovePerm(CloudDiskEntry2 entry);

        int getVersion();
    }

    /**
     * Called for the invite button and the subtitle button; dataSourceOrNull is this fragment's
     * data source, which can be null.
     */
    public interface PermActionListener {
        void onInvite(CloudDiskPermGroupFragment fragment, PermGroupDataSource dataSourceOrNull);
        void onManage(CloudDiskPermGroupFragment fragment, PermGroupDataSource dataSourceOrNull);
    }

    /**
     * With isSelf, every item's DirEntry is copied in list order and, if none is the current user
     * (type 1 with the account vid), one is appended with flags 3, so two items without the user
     * give three entries. Without isSelf, entries are read by position from 0 to getCount() - 1.
     */
    public static DriveProtos.ListResult buildPermList(PermGroupDataSource dataSource, boolean isSelf) {
        if (dataSource == null) {
            return new DriveProtos.ListResult(); // 空
        }

        DriveProtos.ListResult ls = new DriveProtos.ListResult();
        ls.version = dataSource.getVersion();

        int nSize = dataSource.getCount();
        if (isSelf) {
            // 列表中没有自己时, 补上自己并给admin权限
            long id = AccountManager.getVid();
            ArrayList<DriveProtos.DirEntry> dirList = new ArrayList<>();
            boolean containsSelf = false;
            for (CloudDiskEntry2 entry2 : dataSource.getItems()) {
                DriveProtos.DirEntry entry = entry2.dirEntry;
                dirList.add(entry);

                if (entry.id == id && entry.type == 1) {
                    containsSelf = true;
                }
            }
            if (!containsSelf) {
                DriveProtos.DirEntry entrySelf = CloudDiskUtils.createDirEntry(id, 1);
                entrySelf.flags = 3;//A_ADMIN=3;
                dirList.add(entrySelf);
            }
            ls.entries = new DriveProtos.DirEntry[dirList.size()];
            // toArray fills the presized array, so its length equals dirList.size().
            ls.entries = dirList.toArray(ls.entries);
        } else {
            ls.entries = new DriveProtos.DirEntry[nSize];

            for (int i = 0; i != nSize; ++i) {
                ls.entries[i] = dataSource.getItem(i).dirEntry;
            }
        }

        return ls;
    }

    /**
     * Arguments live only in fields on this instance, not in a Bundle; mode 1 turns on the grouped
     * ordering.
     */
    public static CloudDiskPermGroupFragment newInstance(String title, String subTitle, boolean showInvite, boolean longClickable, boolean clickable, int mode, PermGroupDataSource dataSource, PermActionListener actionListener) {
        CloudDiskPermGroupFragment fragment = new CloudDiskPermGroupFragment();
        fragment.mDataSource = dataSource;
        fragment.mActionListener = actionListener;

        fragment.mTitle = title;
        fragment.mSubTitle = subTitle;
        fragment.mShowInvite = showInvite;

        fragment.mLongClickable = longClickable;
        fragment.mClickable = clickable;

        fragment.mMode = mode;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.cloud_disk_perm_group_fragment_layout, null);
        bindViews(layout);

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initTopBarView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds each time the fragment comes back to the front, picking up changes the host made
        // meanwhile, such as members added through invite.
        updateView();
    }

    private PermGroupDataSource mDataSource;
    private PermActionListener mActionListener;

    private String mTitle = "";
    private String mSubTitle = "";

    private boolean mShowInvite = false;

    private boolean mLongClickable = false;
    private boolean mClickable = false;

    private int mMode = 0;

    // 界面层的所有内容控件
    private TopBarView mTopBarView;
    private ListView mListView;

    private void bindViews(View view) {
        mTopBarView = (TopBarView) view.findViewById(R.id.top_nav_bar);

        mListView = (ListView) view.findViewById(R.id.folder_list);
        // Listeners are attached only when enabled, so a read-only list ignores taps and long
        // presses.
        if (mClickable) {
            mListView.setOnItemClickListener(this);
        }
        if (mLongClickable) {
            mListView.setOnItemLongClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        final CloudDiskEntry2 entry = mListAdapter.getEntry(position);
        if (entry == null) {
            return;
        }

        // The picker opens with the entry's current flags preselected among the values 1, 2 and 3.
        SettingCommonPickerActivity.start(AppUtils.getString(R.string.cloud_disk_perm_setting_title),
                mPermNames,
                mPermValues,
                entry.dirEntry.flags, new Callback() {
                    @Override
                    public void call(Object value) {
                        onPicked((Integer) value);
                    }

                    public void onPicked(Integer value) {
                        if (entry == null || value == null) {
                            return;
                        }

                        // The new level is written on the tapped entry first so updatePerm can
                        // carry it to the matching list item; the list is rebound only if the data
                        // source reports a match.
                        entry.dirEntry.flags = value;
                        if (mDataSource.updatePerm(entry)) {
                            bindList(mDataSource.getItems());
                        }
                    }
                });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final CloudDiskEntry2 entry = mListAdapter.getEntry(position);
        if (entry == null) {
            return true;
        }
        // True here consumes the long press without showing the remove option.
        if (mDataSource.canRemovePerm(entry)) {
            return true; // Blocked for the exception long click case
        }

        KeyedTaskList taskList = new KeyedTaskList();
        taskList.addItem(AppUtils.getString(R.string.cloud_disk_perm_list_remove), new Runnable() {
            @Override
            public void run() {
                if (mDataSource.removePerm(entry)) {
                    bindList(mDataSource.getItems());
                }
            }
        });

        DialogUtil.showProvidedList(getActivity(), null, taskList);
        // Always true, so a long press is consumed even when no dialog is shown.
        return true;
    }

    private CloudDiskPermListAdapter mListAdapter;
    private GroupedListAdapter<CloudDiskEntry2> mOrderedAdapter;

    /**
     * Labels and values are index-aligned: read 1, write 2, admin 3, the same levels the grouped
     * adapter orders by; being static, the labels are resolved once when the class loads.
     */
    static String[] mPermNames = {
            AppUtils.getString(R.string.cloud_disk_perm_setting_read),
            AppUtils.getString(R.string.cloud_disk_perm_setting_write),
            AppUtils.getString(R.string.cloud_disk_perm_setting_admin)
    };
    static int[] mPermValues = {
            1,
            2,
            3
    };

    private void initAdapter() {
        mListAdapter = new CloudDiskPermListAdapter();
        // Null unless mode is 1; the list view always shows mListAdapter, and bindList routes data
        // through the ordered adapter when there is one.
        mOrderedAdapter = mBuilder.createOrderedAdapter(mListAdapter);
        mListAdapter.setItemClickable(mClickable);
        mListView.setAdapter(mListAdapter);
    }

    private void initTopBarView() {
        // Button ids 1, 8 and 128 are the ones handled in onTopBarViewButtonClicked.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, -1, mTitle);

        if (mShowInvite) {
            mTopBarView.setButton(8, R.drawable.icon_top_bar_invite, -1);
        }

        // The subtitle button, when shown, is what triggers onManageClick.
        if (!StringUtil3.isEmpty(mSubTitle)) {
            mTopBarView.setButton(128, 0, mSubTitle);
        }

        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
            case 1:
                onBackClick();
                break;
            case 8: {
                onInviteClick();
                break;
            }
            case 128: {
                onManageClick();
                break;
            }
            default:
                break;
        }
    }

    private void onInviteClick() {
        if (mActionListener != null) {
            // Passes the same data source the list is bound from.
            mActionListener.onInvite(this, mDataSource);
        }
    }

    private void onManageClick() {
        if (mActionListener != null) {
            mActionListener.onManage(this, mDataSource);
        }
    }

    // --------------------------------------------------------------------

    public void updateView() {
        if (mDataSource != null) {
            bindList(mDataSource.getItems());
        }
    }

    private void bindList(List<CloudDiskEntry2> items) {
        // Without an ordered adapter, that is in any mode other than 1, items are shown in their
        // given order.
        if (mOrderedAdapter == null) {
            mListAdapter.bind(items);
        } else {
            mOrderedAdapter.bind(items);
        }
    }

    /**
     * Created with the fragment, so the department lookups start before the view exists.
     */
    CloudDiskPermGroupFragment.DepartmentOrderBuilder mBuilder = new CloudDiskPermGroupFragment.DepartmentOrderBuilder();

    class DepartmentOrderBuilder {
        public DepartmentOrderBuilder() {
            // Each of the user's own departments scores distance 1; its parents are scored in the
            // chain callback.
            DepartmentService.getDepartmentService().GetUserDepartments(AccountManager.getLoginUser(), new IGetUserDepartmentsCallback() {
                @Override
                public void onResult(int errorcode, Department[] departments) {
                    if (errorcode == 0 && departments != null && departments.length != 0) {
                        for (Department d : departments) {
                            accumulateDistance(d, 1);
                            DepartmentService.getDepartmentService().GetParentDepartmentsChain(d, new IGetParentDepartmentsChainCallback() {
                                @Override
                                public void onResult(int errorcode, Department[] departments) {
                                    if (errorcode == 0 && departments != null && departments.length != 0) {
                                        // Index 0 of the chain scores 2, index 1 scores 3 and so
                                        // on; the loop runs from the end, but the scores do not
                                        // depend on that order.
                                        for (int i = departments.length -1; i >= 0; --i)
                                            accumulateDistance(departments[i], i + 2);
                                    } else {
                                        Logger.w("CloudDiskPermGroupFragment", "DataOrderedGroupBuilder init IGetParentDepartmentsChainCallback errorcode=", errorcode
                                                , " departments=", departments == null ? "null" : departments.length);
                                    }
                                }
                            });
                        }
                    } else {
                        Logger.w("CloudDiskPermGroupFragment", "DataOrderedGroupBuilder init IGetUserDepartmentsCallback errorcode=", errorcode
                                , " departments=", departments == null ? "null" : departments.length);
                    }
                }
            });
        }

        /**
         * Keeps a running mean per department id: a department seen first at distance 1 and then
         * at 3 has count 2 and distance (1 * 1 + 3) / 2 = 2. Any exception, such as missing info,
         * skips the update.
         */
        private void accumulateDistance(Department d, int distance) {
            try {
                long id = d.getInfo().remoteId;
                CloudDiskPermGroupFragment.DepartmentDistance dd = distances.get(id);
                if (dd == null) {
                    dd = new CloudDiskPermGroupFragment.DepartmentDistance();
                    distances.put(id, dd);
                }
                ++dd.count;
                dd.distance = (dd.distance * (dd.count - 1) + distance) / dd.count;
                distances.put(id, dd);
            } catch (Exception ex) {
            }
        }

        /**
         * Returns every department entry tied for the smallest known distance; with distances 2,
         * 1.5 and 1.5 both 1.5 entries come back. Non-departments and departments not yet in the
         * map are skipped, so the result is empty until the lookups have answered.
         */
        private List<CloudDiskEntry2> filterNearest(List<CloudDiskEntry2> items) {
            ArrayList<CloudDiskEntry2> nearest = new ArrayList<>();
            float minDistance = Float.POSITIVE_INFINITY;
            for (CloudDiskEntry2 entry : items) {
                if (!entry.isDepartment()) continue;
                CloudDiskPermGroupFragment.DepartmentDistance d = distances.get(entry.dirEntry.id);
                if (d == null) continue;
                float distance = d.distance;
                if (distance > minDistance) continue;
                if (distance < minDistance) {
                    nearest.clear();
                    minDistance = distance;
                }
                nearest.add(entry);
            }

            return nearest;
        }

        Map<Long, CloudDiskPermGroupFragment.DepartmentDistance> distances = new HashMap<>();

        public GroupedListAdapter<CloudDiskEntry2> createOrderedAdapter(ListBindable<CloudDiskEntry2> adapter) {
            // Only mode 1 gets a grouped adapter.
            if (CloudDiskPermGroupFragment.this.mMode == 1) {
                return new GroupedListAdapter(adapter) {
                    final long selfVid = AccountManager.getVid();
                    List<CloudDiskEntry2> nearestList = null;
                    final int permNone    = 0;
                    final int permAdmin   = 3;
                    final int permWrite   = 2;
                    final int permRead    = 1;
                    final int permOther   = 4;

                    @Override
                    protected int getGroup(Object obj) {
                        return priorityOf((CloudDiskEntry2) obj);
                    }

                    // When the current user is in the list, that row alone takes the first group
                    // and nearest departments get no special place; otherwise the nearest
                    // departments take that first group.
                    @Override
                    public void bind(List items) {
                        boolean containsSelf = false;

                        for (CloudDiskEntry2 entry : (List<CloudDiskEntry2>)items) {
                            if (entry.dirEntry.id == selfVid && entry.dirEntry.type == 1) {
                                containsSelf = true;
                                break;
                            }
                        }
                        if (containsSelf) {
                            nearestList = null;
                        } else {
                            nearestList = DepartmentOrderBuilder.this.filterNearest(items);
                        }

                        super.bind(items);
                    }

                    // Groups show in this order: self or nearest (0), admin (3), write (2), read
                    // (1), then entries whose flags are 0 (4).
                    private int[] orderTable = new int[] {
                            permNone,
                            permAdmin,
                            permWrite,
                            permRead,
                            permOther
                    };

                    @Override
                    protected int[] getGroupOrder() {
                        return orderTable;
                    }

                    protected int priorityOf(CloudDiskEntry2 entry) {
                        try {
                            boolean isSelf =  (entry.dirEntry.id == selfVid && entry.dirEntry.type == 1);
                            boolean isNear =  !(isSelf || nearestList == null || !nearestList.contains(entry));
                            // Self or nearest rows go to group 0; any other row uses its flags as
                            // its group, with 0 moved to permOther. An exception puts the row in
                            // the last group.
                            return (isSelf || isNear ? permNone : (entry.dirEntry.flags == permNone ? permOther : entry.dirEntry.flags));
                        } catch (Exception ex) {
                            return permOther;
                        }
                    }

                    // Departments come before other members, then rows order by sortKey.
                    Comparator<CloudDiskEntry2> comparator = new Comparator<CloudDiskEntry2>() {
                        @Override
                        public int compare(CloudDiskEntry2 lhs, CloudDiskEntry2 rhs) {
                            if (lhs == rhs)
                                return 0;
                            if (lhs == null && rhs == null)
                                return 0;
                            boolean l = lhs.isDepartment(), r = rhs.isDepartment();
                            if (l != r) {
                                return l ? -1 : 1;
                            } else {
                                return lhs.sortKey.compareTo(rhs.sortKey);
                            }
                        }
                    };

                    @Override
                    protected Comparator<CloudDiskEntry2> getGroupComparator(int i) {
                        // No comparator is given for group 0 when only the current user can be in
                        // it, nor for the permOther group.
                        if (nearestList == null && i == permNone)  // 关闭特殊分组(self, neareest)优化
                            return null;
                        if (i == permOther)
                            return null;
                        return comparator;
                    }
                };
            } else {
                return null;
            }
        }

    }

    /**
     * Running mean of a department's distance and the number of samples averaged into it.
     */
    static class DepartmentDistance {
        float distance = 0.0f;
        int count = 0;
    }
}
