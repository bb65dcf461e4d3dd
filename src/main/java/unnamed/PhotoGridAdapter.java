/*
 * Feeds a RecyclerView with fixed-size photo cells in one of two modes. Built with a boolean, it
 * works from photoPaths, optionally ending in an add cell while the photo count is below maxCount,
 * and routes clicks through internalClickListener to the add listener or the item listener. Built
 * with a Context, it works in GridItem mode: bindData supplies the cells, and each click reaches
 * the ItemClickListener with the item's type. Each PhotoViewHolder calls whatever clickListener
 * its latest bind gave it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    /**
     * Resolved once when the class loads and shared by every cell.
     */
    public static final int itemLength = AppUtils.getDimensionPixelSize2(R.dimen.photo_grid_item_length);
    public static final int itemMargin = AppUtils.getDimensionPixelSize2(R.dimen.photo_grid_item_margin);
    /**
     * This is 0 dp, so the bottom offset set by GridSpacingDecoration is 0 px.
     */
    public static final int bottomSpacing = AppUtils.dip2px(0.0F);
    private OnAddClickListener addListener;
    private OnItemClickListener itemClickListener;
    private final boolean showAddButton;
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Caps the cell count in path mode, with the add cell counted.
     */
    private int maxCount = 9;
    private List<GridItem> gridItems = null;
    private ItemClickListener gridItemClickListener;

    /**
     * Chooses by position, so the add cell must sit where getAddButtonPosition says; every other
     * position goes to itemClickListener as a photo index.
     */
    public OnItemClickListener internalClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            if (pos == getAddButtonPosition()) {
                if (addListener != null) addListener.onAddClick();
            } else {
                if (itemClickListener != null) itemClickListener.onItemClick(pos);
            }
        }
    };

    public PhotoGridAdapter(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    /**
     * The form whose cells are GridItems (photos and an add cell) handed to bindData; a click
     * reaches the ItemClickListener with the item's type.
     */
    public PhotoGridAdapter(Context context) {
        this(false);
        // A non-null gridItems is what switches every method into item mode.
        gridItems = new ArrayList<GridItem>();
    }

    public void setItemClickListener(ItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
    }

    public void setAddListener(OnAddClickListener addListener) {
        this.addListener = addListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public String[] getPhotoPathArray() {
        return photoPaths.toArray(new String[photoPaths.size()]);
    }

    public List<String> getPhotoPathList() {
        return new ArrayList<>(photoPaths);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so later writes into paths show
     * through here; null gives an empty list.
     */
    public void setPhotoPaths(String[] paths) {
        if (paths == null) {
            this.photoPaths = new ArrayList<>();
        } else {
            this.photoPaths = Arrays.asList(paths);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bindData(List<String> data) {
        if (gridItems != null) {
            gridItems = data == null ? new ArrayList<GridItem>() : (List) data;
            notifyDataSetChanged();
            return;
        }
        if (data == null) {
            photoPaths = new ArrayList<>();
        } else {
            photoPaths = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        bindPhotoHolder(holder, position);
    }

    public PhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        PhotoImageView imageView = new PhotoImageView(parent.getContext(), null);
        // The width is itemLength plus itemMargin, with a further itemMargin as the right margin;
        // the height is itemLength.
        ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(itemLength + itemMargin, itemLength);
        ((RecyclerView.LayoutParams) lp).rightMargin = itemMargin;
        imageView.setLayoutParams(lp);
        imageView.setMaskType(3);
        return new PhotoViewHolder(imageView);
    }

    public void bindPhotoHolder(final PhotoViewHolder holder, int position) {
        if (gridItems != null) {
            // A new listener is built on each bind and captures this item, so a click reports the
            // item's type, the position and the cell view.
            final GridItem item = gridItems.get(position);
            if (item instanceof AddItem) {
                holder.photoView.setImageDrawable(((AddItem) item).mDrawable);
            } else if (item instanceof PhotoItem) {
                holder.photoView.setImage(((PhotoItem) item).mUrl, R.drawable.default_pic);
            }
            holder.clickListener = new OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (gridItemClickListener != null) {
                        gridItemClickListener.onItemClick(item.type, pos, item, holder.itemView);
                    }
                }
            };
            return;
        }
        if (position == getAddButtonPosition()) {
            // The add cell shows the enterprise_photo_card drawable instead of a photo path.
            holder.photoView.setImage("", R.drawable.enterprise_photo_card);
        } else {
            holder.photoView.setImage(photoPaths.get(position), R.drawable.default_pic);
        }
        holder.clickListener = internalClickListener;
        holder.photoView.setDefaultClickedMask(true);
    }

    public int getAddButtonPosition() {
        // With showAddButton, 3 photos and maxCount 9, there are 4 items and the add cell is at 3.
        // With 9 photos the count stays 9, and -1 means there is no add cell.
        return showAddButton && photoPaths.size() < getMaxCount() ? getItemCount() - 1 : -1;
    }

    public int getPhotoCount(){
        return photoPaths.size();
    }

    @Override
    public int getItemCount() {
        if (gridItems != null) {
            return gridItems.size();
        }
        // Capped by maxCount, so when photos fill the grid the add cell is the one left out.
        return showAddButton ? Math.min(photoPaths.size() + 1, getMaxCount()) : Math.min(photoPaths.size(), getMaxCount());
    }

    //最大限制
    public int getMaxCount() {
        return maxCount;
    }

    //===========================接口===============================//

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /** type is 1 for the add cell and 2 for a photo. */
    public interface ItemClickListener {
        void onItemClick(int type, int position, GridItem data, View view);
    }

    public static abstract class GridItem {
        public final int type;

        protected GridItem(int type) {
            this.type = type;
        }
    }

    public static class AddItem extends GridItem {
        public final Drawable mDrawable;

        public AddItem(Drawable drawable) {
            super(1);
            mDrawable = drawable;
        }
    }

    public static class PhotoItem extends GridItem {
        public final String mUrl;

        public PhotoItem(String url) {
            super(2);
            mUrl = url;
        }
    }

    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Rows are taken as 5 wide, so positions 0 to 4 get no top gap. The last-row test uses
            // parent.getChildCount(), the attached children: with 12 children, (11) / 5 * 5 = 10,
            // so positions 10 and up get bottomSpacing.
            if (position < 5) {
                outRect.top = 0;
            } else {
                outRect.top = itemMargin;
            }
            if (position >= (parent.getChildCount() - 1) / 5 * 5) {
                outRect.bottom = bottomSpacing;
            } else {
                outRect.bottom = 0;
            }
        }
    }


}
