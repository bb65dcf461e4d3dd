package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the workbench app adapters (list, grid and the send-auth list). Adapter positions below
 * headerCount are the banner row (view type 100, its image url kept in filterText); the rest map to
 * mArray shifted by headerCount. Row views click through this adapter to the item action
 * listener; in edit mode (a toggle listener set) the hide/show control of a row flips the app's
 * hidden state.
 */
public abstract class BaseAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public interface OnItemActionListener {
        void onItemClick(int item, int child, View view, View parent, AppInfo data);

        void onItemLongClick(int item, int child, View view, View parent, AppInfo data);

        void onHeaderClick();
    }

    public interface OnAppToggleListener {
        void onToggle(int groupId, boolean open);
    }

    public interface OnGroupArrowClickListener {
        void onArrowClick(int groupIndex, ImageView groupArrow);
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<AppInfo> mArray = new ArrayList<AppInfo>();
    /** Apps of each group (type 5 header), by group name. */
    protected Map<String, List<AppInfo>> groupedItems = new HashMap<String, List<AppInfo>>();
    protected int headerCount = 0;
    /** The banner image url of the header row. */
    protected String filterText = "";
    protected OnItemActionListener itemActionListener;
    /** Set only in edit mode. */
    protected WeakReference<OnAppToggleListener> listenerRef;
    private OnGroupArrowClickListener groupArrowListener;

    /**
     * The hide/show control of a row; its tag is the row's index in mArray.
     */
    protected View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (!(tag instanceof Integer) || (Integer) tag < 0 || (Integer) tag >= mArray.size()) {
                return;
            }
            int index = (Integer) tag;
            AppInfo info = mArray.get(index);
            boolean open = OpenApiEngine.isAppHidden(info);
            OpenApiEngine.setAppHidden(info.getAppId(), !open);
            OpenApiEngine.loadHideAppCache();
            OnAppToggleListener listener = null != listenerRef ? listenerRef.get() : null;
            if (null != listener) {
                listener.onToggle(index, open);
            }
        }
    };

    public BaseAppAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public abstract AppViewHolder createAppViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(AppViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return headerCount + mArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount) {
            return 100;
        }
        return mArray.get(position - headerCount).itemType;
    }

    public void setData(List<AppInfo> data, boolean expand) {
        mArray = null != data ? new ArrayList<AppInfo>(data) : new ArrayList<AppInfo>();
        groupItems(mArray);
        notifyDataSetChanged();
    }

    /**
     * Collects the apps (type 0) that follow each group header (type 5) up to the next header or
     * section; blank pads (6) and the more-apps entry (4) are not apps of the group.
     */
    protected void groupItems(List<AppInfo> data) {
        groupedItems = new HashMap<String, List<AppInfo>>();
        List<AppInfo> group = null;
        for (AppInfo info : data) {
            switch (info.itemType) {
                case 5:
                    group = new ArrayList<AppInfo>();
                    groupedItems.put(info.appName, group);
                    break;
                case 0:
                    if (null != group) {
                        group.add(info);
                    }
                    break;
                case 4:
                case 6:
                    break;
                default:
                    group = null;
                    break;
            }
        }
    }

    public void showHeader() {
        headerCount = 1;
    }

    public boolean hasHeader() {
        return headerCount > 0;
    }

    public void setFilterText(String url) {
        filterText = null != url ? url : "";
        if (hasHeader()) {
            notifyItemChanged(0);
        }
    }

    public void setItemActionListener(OnItemActionListener listener) {
        itemActionListener = listener;
    }

    public void setOnAppToggleListener(OnAppToggleListener listener) {
        listenerRef = null != listener ? new WeakReference<OnAppToggleListener>(listener) : null;
    }

    public void setGroupArrowListener(OnGroupArrowClickListener listener) {
        groupArrowListener = listener;
    }

    protected View createBannerView(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView bannerView = new ImageView(mContext);
        bannerView.setId(R.id.banner_icon_view);
        bannerView.setAdjustViewBounds(true);
        bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * The red point key of an app, the one OpenApiEngine clears when the app is opened.
     */
    private static String getRedPointKey(long appType, long appId) {
        if (appType == 10000) {
            return "rp.application.third." + appId;
        } else if (appType == 20000) {
            return "rp.application.openapi." + appId;
        }
        return "rp.application.normal." + appType;
    }

    /**
     * Whether the app shows a new-tips red point.
     */
    protected boolean hasAppFlag(long appType, long appId) {
        return SettingEngine.getInstance().isShowItemRed(getRedPointKey(appType, appId));
    }

    /**
     * Reports the exposure of every app row that shows a red point.
     */
    public void reportAllApps() {
        for (AppInfo info : mArray) {
            if (info.itemType != 0) {
                continue;
            }
            long appId = (info.appType == 20000) ? info.appId : info.thirdappid;
            SettingEngine.getInstance().isShowItemRedAndReport(getRedPointKey(info.appType, appId));
        }
    }

    @Override
    public void onClick(View view) {
        Object arrow = view.getTag(R.id.genre_arrow);
        Object tag = view.getTag();
        if (!(tag instanceof AppViewHolder)) {
            return;
        }
        int position = ((AppViewHolder) tag).getAdapterPosition();
        if (position < 0) {
            return;
        }
        if (arrow instanceof ImageView) {
            if (null != groupArrowListener) {
                groupArrowListener.onArrowClick(position - headerCount, (ImageView) arrow);
            }
            return;
        }
        if (null == itemActionListener) {
            return;
        }
        if (position < headerCount) {
            itemActionListener.onHeaderClick();
            return;
        }
        int index = position - headerCount;
        AppInfo info = mArray.get(index);
        itemActionListener.onItemClick(info.itemType, index, view, view, info);
    }
}
