/*
 * Shows a grid of fixed-size square thumbnails for URL images and file icons, optionally followed
 * by one "add" cell, with the total number of cells capped at maxCount. Callers supply items
 * through bindData or prune them with filterData, and each bind pushes the adapter and
 * internalItemClickListener into the view holder. Taps come back through that listener. A tap on
 * the add position goes to the add listener, and any other tap goes to the item listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter2 extends RecyclerView.Adapter {

    /**
     * Used as both the width and height of every ImageView created in createPhotoViewHolder.
     */
    public static final int ITEM_SIZE = AppUtils.dip2px(40f);// fixed item size
    public static final int NO_MARGIN = AppUtils.dip2px(0f);
    public static final int ITEM_MARGIN = AppUtils.getDimensionPixelSize2(R.dimen.photo_grid_item_margin);
    /**
     * When true, getItemCount reserves one extra cell after the data for the add button, as far as
     * maxCount allows.
     */
    private final boolean showAddButton;
    /**
     * Caps the number of cells shown, and that count includes the add cell.
     */
    private int maxCount = 9;

    /* private fields */

    private List<Item> dataList = new ArrayList<Item>();
    private OnAddClickListener addClickListener;
    private OnItemClickListener itemClickListener;

    public PhotoGridAdapter2(boolean showAddButton) {
        super();

        this.showAddButton = showAddButton;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds only UrlItem entries, in data order; FileItems are skipped.
     */
    public String[] getUrlArray() {
        final List<String> list = getUrlList();
        return list.toArray(new String[list.size()]);
    }

    public List<String> getUrlList() {
        final List<String> list = new ArrayList<>();

        for (Item i : dataList) {
            if (i instanceof UrlItem) {
                list.add(i.getUrl());
            }
        }

        return list;
    }

    /**
     * Returns the adapter's own list, so a caller that edits it must also trigger a notify call
     * itself.
     */
    public List<Item> getDataList() {
        return dataList;
    }

    public Item getItem(int position) {
        return dataList.get(position);
    }
    
    /**
     * A null argument becomes an empty list. A non-null list is held by reference, so the caller's
     * later edits to it change what the adapter shows.
     */
    public void bindData(List<Item> dataList) {
        if(dataList == null) {
            this.dataList = new ArrayList<Item>();
        } else {
            this.dataList = dataList;
        }

        notifyDataSetChanged();
    }

    /**
     * Items that are not instances of clz are always kept. Items of clz are kept only if list
     * contains them by equals, and each match is removed from list. So the caller's list ends up
     * holding the entries not found. Example: data [url A, url B, file F], list [B, C], clz
     * UrlItem keeps [B, F] and leaves list as [C].
     */
    public void filterData(List<Item> list, Class<? extends Item> clz) {
        final ArrayList<Item> newItems = new ArrayList<>();
        for (Item o : dataList) {
            if (!clz.isInstance(o)) {
                newItems.add(o);
                continue;
            }

            if (list.contains(o)) {
                newItems.add(o);
                list.remove(o);
            }
        }

        dataList = newItems;

        notifyDataSetChanged();
    }

    public PhotoViewHolder2 createPhotoViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(parent.getContext(), null);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ITEM_SIZE, ITEM_SIZE);
        lp.rightMargin = ITEM_MARGIN;
        iv.setLayoutParams(lp);

        return new PhotoViewHolder2(iv);
    }

    public void bindItem(PhotoViewHolder2 holder, int position) {
        // This check must come before dataList.get, because the add position equals
        // dataList.size() and has no element.
        if (position == getAddButtonPosition()) {
            holder.showAddButton();
        } else {
            holder.clearTouchListener();
            Item item = dataList.get(position);
            holder.setImage(item.getUrl(), item.getIconResId());
        }

        // Lets the holder report taps back through internalItemClickListener, which tells the add
        // cell apart from data cells.
        holder.adapter = this;
        holder.itemClickListener = internalItemClickListener;

        try {
            // The last cell's right margin is zeroed so the row ends flush. A failed cast or null
            // params is swallowed, leaving the margin unchanged.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            lp.rightMargin = holder.getAdapterPosition() == getItemCount() - 1 ? 0 : ITEM_MARGIN;
        } catch (Exception e) {
            // ignore
        }
    }

    public int getAddButtonPosition() {
        // Example: with the add button on, maxCount 9 and 3 items, there are 4 cells and the add
        // position is 3. With 9 items, size is not below 9, so this returns -1 and no add cell
        // appears.
        return showAddButton && dataList.size() < getMaxCount() ? getItemCount() - 1 : -1;
    }

    public int getDataCount() {
        return dataList.size();
    }

    @Override
    public int getItemCount() {
        // Data beyond maxCount is never shown, so with 12 items and maxCount 9 only the first 9
        // get cells.
        return showAddButton ? Math.min(dataList.size() + 1, getMaxCount()) : Math.min(dataList.size(), getMaxCount());
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /*
     * interfaces
     */
    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(PhotoGridAdapter2 adapter, int position);
    }

    /*
     * Inner classes
     */
    public static class DefaultItemClickListener implements OnItemClickListener {
        /**
         * Dispatches on the item's runtime type to the two hooks, which do nothing here and are
         * meant to be overridden. Items of other types are ignored.
         */
        @Override
        public void onItemClick(PhotoGridAdapter2 adapter, int position) {
            final Item item = adapter.getItem(position);

            if (item instanceof UrlItem) {
                onUrlItemClick((UrlItem) item, position);
            } else if (item instanceof FileItem) {
                onFileItemClick((FileItem) item, position);
            }
        }

        public void onUrlItemClick(UrlItem item, int position) {
        }

        public void onFileItemClick(FileItem item, int position) {
        }
    }

    public static abstract class Item {
        public abstract String getUrl();

        public int getIconResId() {
            return R.drawable.default_pic;
        }
    }

    public static class FileItem extends Item {
        public final MessageItem2 file;

        public FileItem(MessageItem2 file) {
            this.file = file;
        }

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public int getIconResId() {
            // Without a file, this falls back to the generic "other file" icon. Otherwise the icon
            // is looked up from the file's extension.
            return file != null ? FileDownloadPreviewActivity.getFileTypeIcon(CollectionEntity.getMessageFileIconRes(file.getDotExtName())) : R.drawable.preview_file_others;
        }
    }

    public static class UrlItem extends Item {
        public final String url;

        public UrlItem(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        public static List<Item> fromUrls(String[] urls) {
            ArrayList<Item> list = new ArrayList<>();

            for (String s : urls) {
                UrlItem item = new UrlItem(s);
                list.add(item);
            }

            return list;
        }

        /**
         * Two UrlItems are equal exactly when their urls match, and filterData's contains check
         * relies on this.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null) {
                return false;
            }

            if (!(o instanceof UrlItem)) {
                return false;
            }

            return StringUtil3.isEqual(url, ((UrlItem) o).url);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoViewHolder2) holder, position);
    }

    /**
     * Reads the add position at tap time, so a tap routes by the current data size rather than the
     * size when the cell was bound.
     */
    public OnItemClickListener internalItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(PhotoGridAdapter2 adapter, int position) {
            if (position == getAddButtonPosition()) {
                if (addClickListener != null) {
                    addClickListener.onAddClick();
                }
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, position);
                }
            }
        }
    };
}
