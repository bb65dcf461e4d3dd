/*
 * Adapts a list of client records (Common.CliInfoExtend) into DeviceListItemView rows.
 * setDeviceList swaps in the list and triggers a redraw. createView gives each new row the
 * delete-click listener set at that moment, so a listener set later reaches only rows created
 * afterwards. bindView fills a row, sets its dividers and picks status or delete display from
 * deleteMode; setDeleteMode only changes the flag, so rows already shown keep their look until
 * they are bound again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.views.DeviceListItemView;

import java.util.List;

public class DeviceListAdapter extends BaseListAdapter {
    private List<Common.CliInfoExtend> deviceList = null;
    private Context mContext = null;
    protected boolean deleteMode;
    private DeviceListItemView.OnDelClickListener delClickListener;

    public DeviceListAdapter(Context context) {
        super(context);
        deleteMode = false;
        delClickListener = null;
        mContext = context;
    }

    public void setDeviceList(List<Common.CliInfoExtend> list) {
        this.deviceList = list;
        notifyDataSetChanged();
    }

    public void setDelClickListener(DeviceListItemView.OnDelClickListener listener) {
        delClickListener = listener;
    }

    /**
     * Does not redraw by itself; callers must refresh the adapter for visible rows to switch
     * display.
     */
    public void setDeleteMode(boolean mode) {
        deleteMode = mode;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    @Override
    protected View createView(int type, ViewGroup parent, int position) {
        DeviceListItemView deviceView = new DeviceListItemView(mContext);
        deviceView.setDelClickListener(delClickListener);
        return deviceView;
    }

    @Override
    protected void bindView(View view, int position, int type) {
        Common.CliInfoExtend data = (Common.CliInfoExtend) getItem(position);
        DeviceListItemView itemView = (DeviceListItemView) view;
        itemView.setCliInfo(data);
        updateDividers(itemView, position);
        if (!deleteMode) {
            itemView.showStatusMode();
        } else {
            itemView.showDeleteMode();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be shown before any data is set.
        return deviceList == null ? 0 : deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        return deviceList != null && position < deviceList.size() ? deviceList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every row shows its bottom divider, but only row 0 shows a top one, so three rows draw four
     * lines in all.
     */
    private void updateDividers(DeviceListItemView deviceView, int position) {
        deviceView.setBottomDividerVisible();
        if (position == 0) {
            deviceView.setTopDividerVisible();
        } else {
            deviceView.setTopDividerGone();
        }
    }

}
