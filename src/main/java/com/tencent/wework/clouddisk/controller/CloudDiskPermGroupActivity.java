/*
 * Shows and edits the member permission list of one cloud-disk entry by hosting a
 * CloudDiskPermGroupFragment whose data source and action listener are anonymous classes over the
 * shared mPermItems list. createIntent parks the entry in a static map of weak references keyed by
 * object id, and initData takes it back out and fills mPermItems from the entry's children; if the
 * entry is gone by then, the screen is read-only. Row edits from the fragment and members added by
 * the invite flow change mPermItems in place. On back, saveIfChanged compares mPermItems with the
 * entry's children and, when they differ and the user may manage, saves through the entry before
 * leaving.
 */
package com.tencent.wework.clouddisk.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCallback;
import unnamed.ActivityCallback2;
import unnamed.AppUtils;
import unnamed.CloudDiskCreateContext;
import unnamed.CloudDiskEntry;
import unnamed.CloudDiskEntry2;
import unnamed.CloudDiskUtils;
import unnamed.DialogUtil;
import unnamed.ListCompareUtil;
import unnamed.PairPredicate;
import unnamed.SelectFactory;
import unnamed.ToastUtil;

public class CloudDiskPermGroupActivity extends SuperActivity implements SuperActivity.InterruptFragmentOnBackClickListener {

    /**
     * Key into PendingActivityHolder.pendingObjects, read back from the intent in initData.
     */
    private String mObjectId; // 相應的entry key

    public static Intent createIntent(CloudDiskEntry entry, String titleName, boolean hasManagePerm) {
        Intent intent = new Intent(AppUtils.appContext, CloudDiskPermGroupActivity.class);

        intent.putExtra("extra_object_id", entry.fileInfo.objectid);
        // Only a weak reference is held, so the entry may be collected before initData reads it;
        // the screen then loses its manage permission.
        PendingActivityHolder.pendingObjects.put(entry.fileInfo.objectid, new WeakReference<>(entry));

        intent.putExtra("extra_title", titleName);
        intent.putExtra("extra_has_manage_perm", hasManagePerm);

        // Lets the intent be started from a non-activity context as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.cloud_disk_step_activity_layout);
        // Returning null because the layout is set here directly and the fragment is added into
        // its container later, in initView.
        return null;
    }

    private String mTitle = "";

    private boolean mHasManagePerm = false;
    private CloudDiskEntry mDiskItem;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        setOnInterruptFragmentOnBackClickListener(this);

        Intent intent = getIntent();
        mObjectId = intent.getStringExtra("extra_object_id");

        mTitle = intent.getStringExtra("extra_title");

        // The field's current value, false, is the default when the extra is absent.
        mHasManagePerm = intent.getBooleanExtra("extra_has_manage_perm", mHasManagePerm);

        WeakReference<CloudDiskEntry> item = PendingActivityHolder.pendingObjects.get(mObjectId);
        // Removed at once so the static map holds each entry only until one activity claims it.
        PendingActivityHolder.pendingObjects.remove(mObjectId);
        if (item != null) {
            mDiskItem = item.get();
        }
        if (mDiskItem == null) {
            // Without the entry there is nothing to compare or save against, so the editing
            // controls are turned off.
            mHasManagePerm = false;
        }

        if (mDiskItem != null) {
            // mPermItems is what the fragment edits; saveIfChanged later compares it with a fresh
            // CloudDiskEntry2.listOf of these same children.
            mPermItems = CloudDiskEntry2.arrayListOf(mDiskItem.fileInfo.children);
        }
    }

    private CloudDiskPermGroupFragment mPermFragment;

    @Override
    public void initView() {
        // Mode 1 makes the fragment group rows by permission level; invite, long press and tap are
        // each enabled only when the user may manage.
        mPermFragment = CloudDiskPermGroupFragment.newInstance(mTitle, null, mHasManagePerm, mHasManagePerm, mHasManagePerm, 1,
                new CloudDiskPermGroupFragment.PermGroupDataSource() {
                    @Override
                    public int getCount() {
                        return mPermItems.size();
                    }

                    @Override
                    public CloudDiskEntry2 getItem(int position) {
                        return mPermItems.get(position);
                    }

                    @Override
                    public List<CloudDiskEntry2> getItems() {
                        return mPermItems;
                    }

                    @Override
                    public boolean updatePerm(CloudDiskEntry2 entry) {
                        if (entry != null) {
                            for (CloudDiskEntry2 e : mPermItems) {
                                if (entry.equals(e)) {
                                    // Only the permission flags are copied onto the list entry
                                    // that equals the edited one; true tells the fragment to
                                    // rebind.
                                    e.dirEntry.flags = entry.dirEntry.flags;
                                    return true;
                                }
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean removePerm(CloudDiskEntry2 entry) {
                        if (entry == null) {
                            return false;
                        }
                        // ArrayList.remove matches by equals, removes the first match and reports
                        // whether one was found.
                        return mPermItems.remove(entry);
                    }

                    @Override
                    public boolean canRemovePerm(CloudDiskEntry2 entry) {
                        // The fragment blocks the remove menu only when this returns true, so
                        // false lets every long-pressed row offer removal.
                        return false;
                    }

                    @Override
                    public int getVersion() {
                        // 0 when the entry could not be recovered in initData.
                        return mDiskItem != null ? mDiskItem.fileInfo.children.version : 0;
                    }

                },
                new CloudDiskPermGroupFragment.PermActionListener() {
                    @Override
                    public void onInvite(CloudDiskPermGroupFragment fragment, CloudDiskPermGroupFragment.PermGroupDataSource dataSourceOrNull) {
                        HashSet<Long> chosens = new HashSet<>();
                        HashSet<Long> folders = new HashSet<>();
                        // Fills the two id sets from the current members; both go to the picker as
                        // arrays.
                        CloudDiskEntry2.collectIds(mPermItems, chosens, folders);

                        SelectFactory.startCloudDiskSelect(CloudDiskPermGroupActivity.this, Longs.toArray(chosens), Longs.toArray(folders), new SelectFactory.SimpleSelectCallback() {
                            @Override
                            public void onSelectResult(boolean bEscaped, ContactItem[] items) {
                                if (bEscaped) {
                                    // A cancelled pick leaves the list untouched.
                                    return;
                                }

                                // The picked contacts are handed on through the shared
                                // CloudDiskCreateContext instance rather than through the intent.
                                CloudDiskCreateContext.instance.data.contactItems = items;

                                startActivity(CloudDiskCreateStep3Activity.newIntent(CloudDiskPermGroupActivity.this, new ActivityCallback2<CloudDiskCreateStep3Activity, CloudDiskPermGroupFragment.PermGroupDataSource>() {
                                    @Override
                                    public void onStep3Ready(CloudDiskCreateStep3Activity activity, CloudDiskPermGroupFragment.PermGroupDataSource data) {
                                        handleResult(activity, data);
                                    }

                                    public void handleResult(CloudDiskCreateStep3Activity activity, CloudDiskPermGroupFragment.PermGroupDataSource data) {
                                        if (data != null) {
                                            // New entries are inserted at the front of the list;
                                            // members picked again (the picker hands back those
                                            // it showed fixed) take their level from step 3. With
                                            // mode 1 the ordered adapter regroups them when
                                            // updateView rebinds.
                                            mPermItems.removeAll(data.getItems());
                                            mPermItems.addAll(0, data.getItems());
                                        }

                                        if (mPermFragment != null) {
                                            // Rebinding shows the merged list right away.
                                            mPermFragment.updateView();
                                        }
                                    }
                                }));
                            }
                        }, CloudDiskCreateStep2Activity.class);
                    }

                    @Override
                    public void onManage(CloudDiskPermGroupFragment fragment, CloudDiskPermGroupFragment.PermGroupDataSource dataSourceOrNull) {

                    }
                });
        this.addFragment(mPermFragment, R.id.fragment_container);
    }

    // StartOf Listeners
    @Override
    public void onBackClick() {
        // A true result means a save or a dialog has taken over, so the activity stays until the
        // save callback closes the fragment.
        if (!saveIfChanged()) {
            super.onBackClick();
        }
    }

    @Override
    public boolean onInterruptFragmentOnBackClick(SuperFragment fragment) {
        // Back presses from other fragments fall through to their default handling.
        if (fragment != mPermFragment) {
            return false;
        }
        if (!saveIfChanged()) {
            // When nothing needs saving the fragment is closed here; returning true marks the back
            // press as handled in both cases.
            fragment.popOrFinish();
        }

        return true;
    }

    // EndOf Listeners

    // StartOf Data
    private boolean mSaved = false;
    /**
     * Live list behind the fragment's data source; it stays empty when initData could not recover
     * the entry.
     */
    private ArrayList<CloudDiskEntry2> mPermItems = new ArrayList<>();

    // End Of Data


    private boolean saveIfChanged() {
        // False lets the caller leave normally: the user can't manage, a save already ran, or
        // there is no entry to compare with.
        if (!mHasManagePerm || mSaved || mDiskItem == null) return false;

        // Keys join type and id, so a member of type 1 with id 42 becomes "1_42"; the comparator
        // returns 0 only for equal entries with the same flags, so a changed level counts as a
        // change even when the same members remain.
        if (ListCompareUtil.isSame(mPermItems, CloudDiskEntry2.listOf(mDiskItem.fileInfo.children), new ListCompareUtil.KeyProvider() {
            @Override
            public String getKey(Object obj) {
                return toKey((CloudDiskEntry2) obj);
            }
            public String toKey(CloudDiskEntry2 entry) {
                return String.format("%1$d_%2$d", entry.dirEntry.type, entry.dirEntry.id);
            }
        }, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                return compareEntries((CloudDiskEntry2) object1, (CloudDiskEntry2) object2);
            }
            public int compareEntries(CloudDiskEntry2 entry1, CloudDiskEntry2 entry2) {
                if (entry1 == entry2) return 0;
                if (entry1 == null || entry2 == null) return -1;

                return (entry1.equals(entry2) && entry1.dirEntry.flags == entry2.dirEntry.flags) ? 0 : -1;
            }
        })) {
            return false;
        }

        // When the check fails, a dialog is shown and true is returned so the screen stays open
        // with the edits kept.
        if (!hasAdminPermission()) {
            DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.cloud_disk_select_limit_admin), AppUtils.getString(R.string.common_ok), null, null);
            return true;
        }

        showProgress(AppUtils.getString(R.string.cloud_disk_perm_list_saving));
        // Returns true before the result arrives; the callback below closes the fragment when the
        // save finishes.
        mDiskItem.savePermList(this, mPermItems, new PairPredicate() {
            @Override
            public boolean test(Object a, Object b) {
                return handleResult((CloudDiskEntry)a, (Integer)b);
            }
            public boolean handleResult(CloudDiskEntry entry, Integer errorCode) {
                // Set before any branch, so a later back press, even after an error, leaves
                // without saving again.
                mSaved = true;
                dismissProgress();

                // A negative code is reported as a network error and leaves the screen open; 0 is
                // success; any positive code shows the failure toast but still closes.
                if (errorCode < 0) {
                    ToastUtil.showToast(AppUtils.getString(R.string.cloud_disk_comm_save_fail), 0);
                    CloudDiskEngine.getInstance().netErrorResult(mPermFragment, errorCode, "", 4);
                } else {
                    if (errorCode == 0) {
                        ToastUtil.showIconToast(AppUtils.getString(R.string.cloud_disk_comm_save_succ), com.tencent.R.drawable.icon_success);
                    } else {
                        ToastUtil.showIconToast(AppUtils.getString(R.string.cloud_disk_comm_save_fail), R.drawable.icon_fail);
                    }

                    mPermFragment.popOrFinish();
                }
                return true;
            }
        });

        return true;
    }

    private boolean hasAdminPermission() {
        // The edited list must satisfy CloudDiskUtils.containsFolder for the save to go ahead.
        return CloudDiskUtils.containsFolder(mPermItems);
    }

    static class PendingActivityHolder {
        /**
         * Process-wide hand-off from createIntent to initData, keyed by object id; a second
         * createIntent for the same object before the activity reads it replaces the earlier
         * reference.
         */
        static Map<String, WeakReference<CloudDiskEntry>> pendingObjects = new HashMap<>();
    }

}
