/*
 * A RecyclerView adapter that shows a list of journal items, picking a layout from each item's
 * type: 0 for an entry row, 1 for a loading row and 2 for a no-more row. Creating and binding
 * views go through createItemViewHolder and bindItemViewHolder. Entry rows fill the summary text
 * with emoji, the attachment marker and an HH:mm time right away, while the author's avatar and
 * name come later from an asynchronous user lookup. setData stores the given list reference as it
 * is.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.List;

public class LogListAdapter extends BaseRecordAdapter {
    /**
     * This stays null until setData is called. getItemCount treats null as an empty list, but
     * getItemViewType and binding expect a list to be present.
     */
    private List<ListItem> mList = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseRecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type, so it has to be 0, 1 or 2 to match one of
        // the layouts inflated below.
        return mList.get(position).type;
    }

    public BaseRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item_view, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item_view_loading, parent, false);
                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item_view_no_more, parent, false);
                break;
        }
        return new ItemViewHolder(view, viewType, this);
    }

    public void bindItemViewHolder(BaseRecordViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindItem(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setData(List<ListItem> logs) {
        mList = logs;
    }

    class ItemViewHolder extends BaseRecordViewHolder {
        /**
         * Holds the item most recently bound to this recycled holder, so a late user callback for
         * an earlier item can be recognised and ignored.
         */
        private JournalEntryItem mBoundItem;
        public ItemViewHolder(View itemView, int viewType, BaseRecordAdapter adapter) {
            super(itemView, adapter);
            // Only entry rows register child views. Loading and no-more rows have nothing to look
            // up with findView.
            switch (viewType) {
                case 0:
                    registerChildView(R.id.avatar, false);
                    registerChildView(moai.ocr.R.id.root, true);
                    registerChildView(R.id.main, true);
                    registerChildView(R.id.attachment, false);
                    registerChildView(R.id.user_name, false);
                    registerChildView(com.tencent.R.id.content, false);
                    registerChildView(com.tencent.R.id.time, false);
                    break;
            }
        }

        public void bindItem(final ListItem item) {
            switch (item.type) {
                // Only type 0 is bound. Other types keep their inflated layout unchanged.
                case 0:
                    bindTextItem((JournalEntryItem) item);
                    break;
            }
        }

        public void bindTextItem(final JournalEntryItem item) {
            mBoundItem = item;
            UserManager.getUserWithScene(item.entry.createvid, 4, 0L, new IGetUserCallback() {
                @Override
                public void onResult(int errorCode, User user) {
                    // All three checks must hold: the holder still shows this item, the lookup
                    // succeeded, and the returned user is the entry's creator. Otherwise the
                    // avatar and name keep whatever they showed before, which can be a previous
                    // item's.
                    if (mBoundItem == item && errorCode == 0 && user != null && user.getRemoteId() == item.entry.createvid) {
                        ((PhotoImageView) findView(R.id.avatar)).setContact(user.getHeadUrl());
                        ((TextView) findView(R.id.user_name)).setText(user.getDisplayName());
                    }
                }
            });
            EmojiconTextView view = (EmojiconTextView) findView(com.tencent.R.id.content);
            // The summary is wrapped in a SpannableStringBuilder so emoji spans can be added
            // before the text is set.
            SpannableStringBuilder builder = new SpannableStringBuilder(JournalUtils.getSummary(item.entry));
            WeworkStringUtil.applyEmojiToView(builder, view);
            view.setText(builder);
            // The attachment marker shows only when the entry has at least one picture.
            if (JournalUtils.getPicCount(item.entry) > 0) {
                findView(R.id.attachment).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.attachment).setVisibility(View.GONE);
            }
            ((TextView) findView(com.tencent.R.id.time)).setText(StringUtils2.formatDate("HH:mm", item.entry.createtime * 1000L));
        }
    }
}
