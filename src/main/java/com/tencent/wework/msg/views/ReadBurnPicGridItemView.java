/*
 * A square grid cell that shows either a photo or an "add" icon depending on its type, and reports
 * clicks to one registered listener. The constructor inflates the layout and sends clicks on both
 * the photo and the root view to this class's onClick. onClick forwards each click to the listener
 * along with the stored position, photo id, type and item id. Callers set these values before
 * clicks arrive, so the callback carries current data.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class ReadBurnPicGridItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Stays null until a listener is set; while it is null, dispatchClick drops every click.
     */
    private OnAlbumItemViewClickListener onAlbumItemViewClickListener = null;
    private PhotoImageView photoImageView = null;
    private String photoUrl = null;
    private ImageView addIconView = null;
    private RelativeLayout itemRootView = null;
    private int mType = 0;
    /**
     * -1 until setPosition is called; it is passed unchanged to the listener.
     */
    private int mPosition = -1;
    private int itemId;

    public ReadBurnPicGridItemView(Context context) {
        this(context, null);
    }

    public ReadBurnPicGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.read_burn_grid_item_view_layout, this, true);
        itemRootView = (RelativeLayout) findViewById(R.id.album_item_root);
        photoImageView = (PhotoImageView) findViewById(R.id.album_image_view);
        addIconView = (ImageView) findViewById(R.id.album_add_icon_view);

        photoImageView.setOnClickListener(this);
        itemRootView.setOnClickListener(this);

        photoImageView.setCircularMode(false);
    }

    /**
     * Only 0 and 1 change visibility; any other value is stored and reported in clicks but leaves
     * the current visibility as it was.
     */
    public void setType(int type) {
        mType = type;
        switch (mType) {
            // picture item
            case 0:
                photoImageView.setVisibility(VISIBLE);
                addIconView.setVisibility(GONE);
                break;
            // "add" item
            case 1:
                photoImageView.setVisibility(GONE);
                addIconView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public int getType() {
        return mType;
    }

    /**
     * The string is kept and handed to the listener on click; default_pic is the placeholder given
     * to the image view.
     */
    public void setPhotoImage(String imageId) {
        photoUrl = imageId;
        photoImageView.setImage(photoUrl, R.drawable.default_pic);
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Overrides View.setId without calling super, so the view's own id stays unchanged; the value
     * is only kept for the click callback.
     */
    @Override
    public void setId(int id) {
        itemId = id;
    }

    public void setOnAlbumItemViewClickListener(OnAlbumItemViewClickListener onPostItemViewClickListener) {
        onAlbumItemViewClickListener = onPostItemViewClickListener;
    }

    private void dispatchClick(View view) {
        if (onAlbumItemViewClickListener != null) {
            onAlbumItemViewClickListener.onAlbumItemClick(view, mPosition, photoUrl, mType, itemId);
        }
    }

    @Override
    public void onClick(View view) {
        // Both registered views route through here, so photo and root clicks report the same
        // values and differ only in the view argument.
        switch (view.getId()) {
            case R.id.album_image_view:
            case R.id.album_item_root:
                dispatchClick(view);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // use the width for both dimensions to keep the item square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public interface OnAlbumItemViewClickListener {
        void onAlbumItemClick(View view, int position, String photoId, int type, int itemId);
    }
}
