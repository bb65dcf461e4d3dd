/*
 * Keeps every item in mItems and the rows on screen in mShown. changeSearchMode and filterData
 * each set the mode or the filter and then call refresh, which rebuilds mShown from mItems and
 * notifies the list. Matching is a case-insensitive substring test on the name or the app id, and
 * each row is a padded TextView showing the nick name, or the name when that is empty, above the
 * app id.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.setting.controller.debug.AppBrandLauncherDebugListManifestJson.AppBrandLauncherDebugListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the mini program debug list; in search mode only the items whose name or app id hold
 * the filter text are shown.
 */
public class DebugItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<AppBrandLauncherDebugListItem> mItems = new ArrayList<>();
    private final List<AppBrandLauncherDebugListItem> mShown = new ArrayList<>();
    private boolean mSearchMode = false;
    private String mFilter = "";

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void changeSearchMode(boolean searchMode) {
        mSearchMode = searchMode;
        // Switching mode drops the old filter, so every item shows until filterData is called.
        mFilter = "";
        refresh();
    }

    public void filterData(String filter) {
        mFilter = filter == null ? "" : filter;
        refresh();
    }

    private void refresh() {
        mShown.clear();
        for (AppBrandLauncherDebugListItem item : mItems) {
            // Outside search mode, or with an empty filter, every item passes; a null name or app
            // id never matches.
            if (!mSearchMode || TextUtils.isEmpty(mFilter) || contains(item.name, mFilter) || contains(item.appid, mFilter)) {
                mShown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean contains(String text, String filter) {
        // Both sides are lowercased, so the filter "Ab" matches the name "tabs".
        return text != null && text.toLowerCase().contains(filter.toLowerCase());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = AppUtils.dip2px(12);
        textView.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppBrandLauncherDebugListItem item = mShown.get(position);
        ((TextView) holder.itemView).setText((TextUtils.isEmpty(item.nickName) ? item.name : item.nickName) + "\n" + item.appid);
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }
}
