/*
 * A square grid cell for a custom photo album that shows either a photo or video thumbnail, or a
 * camera or file-scan tile, together with a selection icon and frame. setType picks which child
 * views are visible, while setPhotoImage, setSelect, setPosition and setId store the per-cell
 * values that the click handlers pass back. onClick routes a tap on the root, the photo or the
 * camera tile to onPhotoItemClick, and a tap on the select icon to a selection toggle followed by
 * onSelectItemClick. The constructor inflates the layout and looks up the children before any
 * other method can run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.LogUtil;

/**
 * 自定义相册中GridItem的View
 */
public class CustomAlbumGridItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives both kinds of tap. While it is null, a photo tap only logs and a select-icon tap
     * does not toggle the selection.
     */
    private OnAlbumItemClickListener onItemClickListener = null;

    private PhotoImageView photoImageView = null;
    private ImageView selectImageView = null;
    private ImageView videoIconView = null;
    private ImageView selectFrameView = null;

    /**
     * Set only by setPhotoImage and reported on photo taps. It stays null if the cell was filled
     * through setPhotoImageBitmap.
     */
    private String photoPath = null;

    private LinearLayout cameraContent = null;
    private TextView cameraText = null;
    private ImageView cameraImageView = null;

    private RelativeLayout itemRootView = null;

    /**
     * 0 is photo, 1 is camera, 2 is video and 3 is file scan, as handled in setType. The value is
     * forwarded to the listener as mediaType.
     */
    private int mType = 0;
    private int itemId;
    private boolean isSelect = false;
    /**
     * Stays -1 until setPosition is called, and is reported to the listener as the position.
     */
    private int mPosition = -1;

    public CustomAlbumGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true makes the layout a child of this view, so the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.album_item_view_layout, this, true);
        itemRootView = (RelativeLayout)findViewById(R.id.album_item_root);
        photoImageView = (PhotoImageView)findViewById(R.id.album_image_view);
        selectImageView = (ImageView)findViewById(R.id.select_image_view);
        videoIconView = (ImageView)findViewById(R.id.video_icon_view);
        selectFrameView = (ImageView)findViewById(R.id.select_frame_view);
        cameraContent = (LinearLayout)findViewById(R.id.album_camera_content);
        cameraText = (TextView)findViewById(R.id.album_camera_text);
        cameraImageView = (ImageView)findViewById(R.id.album_camera_view);

        // All four views share this class as their listener, and onClick tells them apart by view
        // id.
        photoImageView.setOnClickListener(this);
        selectImageView.setOnClickListener(this);
        cameraContent.setOnClickListener(this);
        itemRootView.setOnClickListener(this);

        photoImageView.setCircularMode(false);

        // Mirrors touches on the camera tile as the pressed state of the root, so the whole cell
        // shows press feedback. Returning false leaves the event free to reach the click listener.
        cameraContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        itemRootView.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        itemRootView.setPressed(false);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    public CustomAlbumGridItemView(Context context) {
        this(context, null);
    }

    /**
     * isVideo matters only for type 1, where it picks the video label instead of the camera label.
     * Any other type value updates mType but leaves visibility unchanged.
     */
    public void setType(int type, boolean isVideo) {
        mType = type;
        switch (mType) {
            case 0: // photo item
                photoImageView.setVisibility(View.VISIBLE);
                cameraContent.setVisibility(View.GONE);
                videoIconView.setVisibility(View.GONE);
                break;
            case 1: // camera item
                photoImageView.setVisibility(View.GONE);
                cameraContent.setVisibility(View.VISIBLE);
                videoIconView.setVisibility(View.GONE);
                cameraText.setText(isVideo ? R.string.album_item_video : R.string.album_item_camera);
                cameraImageView.setBackgroundResource(R.drawable.album_camera);
                break;
            case 2: // video item
                photoImageView.setVisibility(View.VISIBLE);
                cameraContent.setVisibility(View.GONE);
                videoIconView.setVisibility(View.VISIBLE);
                break;
            case 3: // file scan item
                photoImageView.setVisibility(View.GONE);
                cameraContent.setVisibility(View.VISIBLE);
                videoIconView.setVisibility(View.GONE);
                cameraText.setText(R.string.album_item_filescan);
                cameraImageView.setBackgroundResource(R.drawable.icon_scan);
            default:
                break;
        }
    }

    public int getType() {
        return mType;
    }

    /**
     * Stores the path for click callbacks before handing it to the image view together with the
     * default_pic resource.
     */
    public void setPhotoImage(String path) {
        photoPath = path;
        photoImageView.setImage(photoPath, R.drawable.default_pic);
    }

    public void setPhotoImageBitmap(Bitmap bmp) {
        photoImageView.setImageBitmap(bmp);
    }

    /**
     * bringToFront moves the icon to the end of its parent's child list, so it draws above the
     * frame that becomes visible here.
     */
    public void setSelect(boolean select) {
        isSelect = select;

        selectImageView.setImageResource(isSelect ?
                R.drawable.album_select : R.drawable.album_not_select);
        selectFrameView.setVisibility(isSelect?View.VISIBLE:View.GONE);
        selectImageView.bringToFront();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square item: height follows width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The value goes only to itemId, which the click callbacks report as id. super.setId is not
     * called.
     */
    @Override
    public void setId(int id) {
        itemId = id;
    }

    public void setOnAlbumItemViewClickListener(OnAlbumItemClickListener l) {
        onItemClickListener = l;
    }

    /**
     * While the icon is hidden it cannot be tapped, so onSelectIconClicked cannot fire.
     */
    public void setSelectIconVisible(boolean visible) {
        selectImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnAlbumItemClickListener {
        void onPhotoItemClick(View v, int position, String photoPath, int mediaType, int id);
        void onSelectItemClick(View v, int postion, boolean preSelect, View photoView, int mediaType, int id);
    }

    private void onPhotoItemClicked(View view) {
        LogUtil.debug("CustomAlbumGridItemView", "onAlbumItemViewClicked", 1);
        if (onItemClickListener != null) {
            onItemClickListener.onPhotoItemClick(view, mPosition, photoPath, mType, itemId);
        }
    }

    /**
     * The selection is toggled before the listener is notified, so preSelect receives the new
     * state. For example, tapping an unselected cell calls setSelect(true) and then passes true.
     * The cell itself is passed as photoView.
     */
    private void onSelectIconClicked(View view) {
        LogUtil.debug("CustomAlbumGridItemView", "onAlbumItemViewClicked", 2);
        if (onItemClickListener != null) {
            setSelect(isSelect ? false : true);
            onItemClickListener.onSelectItemClick(view, mPosition, isSelect, this, mType, itemId);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the root, the photo and the camera tile all count as a photo tap.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.album_item_root:
            case R.id.album_image_view:
            case R.id.album_camera_content:
                onPhotoItemClicked(v);
                break;
            case R.id.select_image_view:
                onSelectIconClicked(v);
                break;
            default:
                break;
        }
    }
}
