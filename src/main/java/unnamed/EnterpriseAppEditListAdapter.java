/*
 * Adapter that lets the user toggle each app between checked and unchecked, where getAppIds treats
 * checked as hidden. It lays apps out as an unchecked block and a checked block, each led by a
 * section entry, and gives each app row a toggle button. Checked state comes from isAppChecked:
 * the user's toggles in selectedApps and unselectedApps override the hidden state reported by
 * OpenApiEngine. A click flips that state and tells a weakly held listener, and getAppIds reads
 * the choices back as ID sets.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnterpriseAppEditListAdapter extends EnterpriseAppAdapter implements View.OnClickListener {
    private WeakReference<OnSelectionChangedListener> listener;
    /**
     * The user's explicit toggles; after setAppChecked an app sits in at most one of the two
     * lists.
     */
    private List<AppInfo> selectedApps;
    private List<AppInfo> unselectedApps;
    /**
     * Section entries inserted by buildEditList, which getAppIds skips; the list is cleared on
     * each updateData.
     */
    private List<AppInfo> sectionItems = new ArrayList<AppInfo>();

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public EnterpriseAppEditListAdapter(Context context) {
        super(context);
        selectedApps = new ArrayList<AppInfo>();
        unselectedApps = new ArrayList<AppInfo>();
    }

    public void setListener(OnSelectionChangedListener listener1) {
        listener = new WeakReference<OnSelectionChangedListener>(listener1);
    }

    /**
     * With isHidden true it returns the IDs of checked apps, and with false the IDs of unchecked
     * ones; section entries are skipped and the set is read-only.
     */
    public Set<Long> getAppIds(boolean isHidden) {
        Set<Long> results = new HashSet<Long>();
        for (AppInfo appItem : items) {
            if (sectionItems.contains(appItem)) {
                continue;
            }
            if(isHidden && isAppChecked(appItem)){
                results.add(appItem.getAppId());
            }else if (!isHidden && !isAppChecked(appItem)){
                results.add(appItem.getAppId());
            }
        }
        return Collections.unmodifiableSet(results);
    }

    private void setAppChecked(AppInfo appInfo, boolean isChecked) {
        if(isChecked){
            selectedApps.add(appInfo);
            unselectedApps.remove(appInfo);
        }else{
            selectedApps.remove(appInfo);
            unselectedApps.add(appInfo);
        }
    }

    /**
     * An explicit uncheck wins; otherwise an app counts as checked when OpenApiEngine reports it
     * hidden or the user checked it. Example: a hidden app that the user unchecks is in
     * unselectedApps and reads as unchecked.
     */
    private boolean isAppChecked(AppInfo appInfo) {
        return unselectedApps.contains(appInfo) ? false : (OpenApiEngine.isAppHidden(appInfo) || selectedApps.contains(appInfo));
    }

    /**
     * Returns unchecked apps followed by checked apps, each block led by a section entry and with
     * its ends flagged. Example: sorted A, B, C with only B checked gives [type 3, A, C, type 5
     * "more", B], with A first, C last, and B both first and last.
     */
    private List<AppInfo> buildEditList(List<AppInfo> appItems) {
        int size = AppUtils.getSize(appItems);
        List<AppInfo> result = new ArrayList<AppInfo>(size);
        // Empty input returns before sorting and adds no section entries.
        if(size  < 1){
            return result;
        }
        // Sorts the caller's list in place by AppInfo's natural order.
        Collections.sort(appItems);
        // These locals shadow the fields of the same names; they only split this build and leave
        // the user's toggles untouched.
        List<AppInfo> unselectedApps = new ArrayList<AppInfo>();
        List<AppInfo> selectedApps = new ArrayList<AppInfo>();
        for (AppInfo appItem : appItems) {
            if(isAppChecked(appItem)){
                selectedApps.add(appItem);
            }else{
                unselectedApps.add(appItem);
            }
            // Flags are cleared first because the same AppInfo objects are reused across builds.
            appItem.setFirstItem(false);
            appItem.setLastItem(false);
        }

        AppInfo firstUnselected = AppUtils.getFirst(unselectedApps);
        if (firstUnselected != null) {
            firstUnselected.setFirstItem(true);
        }

        AppInfo lastUnselected = AppUtils.getLast(unselectedApps);
        if (lastUnselected != null) {
            lastUnselected.setLastItem(true);
        }

        AppInfo firstSelected = AppUtils.getFirst(selectedApps);
        if (firstSelected != null) {
            firstSelected.setFirstItem(true);
        }

        AppInfo lastSelected = AppUtils.getLast(selectedApps);
        if (lastSelected != null) {
            lastSelected.setLastItem(true);
        }

        if (!AppUtils.isEmpty(unselectedApps)) {
            unselectedApps.add(0, new AppInfo(3));
            sectionItems.add(unselectedApps.get(0));
        }

        result.addAll(unselectedApps);
        if (!AppUtils.isEmpty(selectedApps)) {
            AppInfo moreApps = new AppInfo(5);
            moreApps.appName = AppUtils.getString(R.string.setting_enterprise_more_app);
            selectedApps.add(0, moreApps);
            sectionItems.add(moreApps);
        }

        result.addAll(selectedApps);
        return result;
    }

    @Override
    public void updateData(List<AppInfo> appInfoList) {
        items.clear();
        // sectionItems must be cleared before the rebuild, because buildEditList appends to it.
        sectionItems.clear();
        items.addAll(this.buildEditList(appInfoList));
        // mCount is kept in step with items for the base adapter's row count.
        mCount = AppUtils.getSize(items);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(View view, int position, int itemType) {
        super.bindView(view, position, itemType);
        switch (itemType) {
            // Only item type 0 gets the toggle button; every other type keeps the base binding
            // alone.
            case 0: {
                AppInfo appItem = (AppInfo) getItem(position);
                CommonItemView commonItemView = (CommonItemView) view;
                commonItemView.setButtonTwoClickListener(this, position);
                commonItemView.setButtonTwoClickableStyle(true);
                // A checked app is offered the show-at-home-page action and an unchecked one the
                // hide action, so pressing the button flips its state.
                if (this.isAppChecked(appItem)) {
                    commonItemView.setButtonTwo(AppUtils.getString(R.string.enterprise_app_show_at_home_page));
                } else {
                    commonItemView.setButtonTwo(AppUtils.getString(R.string.common_hide));
                }
                commonItemView.setRightIconShown(false);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = true;
        Object tag = v.getTag();
        // The clicked view's tag is read as the row position; views without an Integer tag are
        // ignored.
        if (tag instanceof Integer) {
            int pos = ((Integer) tag).intValue();
            Logger.d("EnterpriseAppEditListAdapter", "onClick", "pos", pos);
            AppInfo appInfo = (AppInfo) getItem(pos);
            // Flips the state: a checked app becomes unchecked and an unchecked one checked. The
            // adapter does not redraw here; only the listener is told.
            if (this.isAppChecked(appInfo)) {
                isChecked = false;
            }
            this.setAppChecked(appInfo, isChecked);
            OnSelectionChangedListener selectionListener = listener != null ? listener.get() : null;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
    }
}
