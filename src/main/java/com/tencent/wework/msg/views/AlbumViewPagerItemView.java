/*
 * One page of an album viewer that shows a zoomable image, or a video thumbnail with play button,
 * size and duration. The image comes from a path (set directly or derived from an AlbumItem) or
 * from a file-id descriptor. loadImage builds a full request and a thumbnail request, and
 * whichever result arrives is applied through applyDrawable to the image view and zoom controller.
 * Clicks on the image and play button go to PagerItemClickListener, and TPF events show or hide
 * the play button for video items.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.common.utils.FileUtil;
import com.zhengwu.wuhan.R;

import unnamed.ImageDrawableUtil;
import unnamed.TpfEventListener;
import unnamed.VideoSurfaceHelper;
import unnamed.GlideImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageLoadListener;
import unnamed.ContactInfo;
import unnamed.MediaUtils;
import unnamed.ImageUtils;
import unnamed.ViewUtil;
import unnamed.CustomAlbumEngine;
import unnamed.ImageGestureHelper;
import unnamed.ImageZoomController;

public class AlbumViewPagerItemView extends RelativeLayout implements
		View.OnClickListener, TpfEventListener
{
	// 点击监听器
	private PagerItemClickListener pagerItemClickListener = null;	

	private ImageView mImageView = null;
	private ImageView playButton = null;
	private SurfaceView mSurfaceView = null;
	private TextView sizeText = null;
	private TextView timeText = null;
	private View mLoadingView;
	/**
	 * Must be set before a load starts for the loading view to appear during that load.
	 */
	private boolean loadingEnabled;
	// 图片路径
	private String mImagePath = null;
	/**
	 * The last bitmap applied; getDownloadedBitmap returns it only for http paths.
	 */
	private Bitmap mBitmap = null;
	// 视频路径
	private String mVideoPath = null;
	// 控件
	private VideoSurfaceHelper videoHelper = null;
	/**
	 * Created only when the zoom type is SHOW_IMAGE_HELPER; otherwise it stays null and gesture
	 * listeners are only stored.
	 */
	private ImageGestureHelper imageHelper = null;
	private ImageGestureHelper.GestureListener gestureListener;
	private ImageZoomController zoomHelper = null;
	private ZoomHelperCallback zoomHelperCallback;
	
	/**
	 * 3 marks an image item with no video controls; any other value is treated as video.
	 */
	private int mediaType;
	
	public interface   PagerItemClickListener
	{
		public   void    onAlbumImageClick(View view); 
		
		public   void    onAlbumPlayButtonClick(View view);
	}
	
	public static enum ZoomHelperType {
		SHOW_IMAGE_HELPER, IMAGE_VIEW_ZOOM_HELPER
	}

	public static interface ZoomHelperCallback {
		public void onZoomHelperCreated(ImageZoomController zoomHelper,
				ImageView imageView);
	}

	private Context mContext;
	private ZoomHelperType zoomHelperType = ZoomHelperType.SHOW_IMAGE_HELPER;

	public void setZoomHelperType(ZoomHelperType zoomHelperType) {
		this.zoomHelperType = zoomHelperType;
	}

	public void setOnCreateImageViewZoomHelperCallback(
			ZoomHelperCallback zoomClickCallback) {
		this.zoomHelperCallback = zoomClickCallback;
	}

	public AlbumViewPagerItemView(Context context) {
		this(context, null);
	}

	public AlbumViewPagerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setupView();
	}

	/**
	 * Type and callback are stored before setupView so the callback can receive the new zoom
	 * controller.
	 */
	public AlbumViewPagerItemView(final Context context,
			ZoomHelperType zoomHelperType, ZoomHelperCallback zoomHelperCallback) {
		super(context);
		mContext = context;
		this.zoomHelperType = zoomHelperType;
		this.zoomHelperCallback = zoomHelperCallback;
		setupView();
	}

	private void setupView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.album_view_pager_item_layout, this, true);

		mImageView = (ImageView) findViewById(R.id.pager_item_image_view);
		playButton = (ImageView) findViewById(R.id.video_play_button);
		sizeText = (TextView) findViewById(R.id.video_size_text);
		timeText = (TextView) findViewById(R.id.video_time_text);
		mSurfaceView = (SurfaceView) findViewById(R.id.pager_item_video_view);

		videoHelper = new VideoSurfaceHelper(mContext, mSurfaceView);

		// 设置监听
		mImageView.setOnClickListener(this);
		playButton.setOnClickListener(this);

		// Set here regardless of the constructor argument, so setup takes the zoom-controller
		// branch.
		zoomHelperType = ZoomHelperType.IMAGE_VIEW_ZOOM_HELPER;
		// 创建辅助对象
		if (ZoomHelperType.IMAGE_VIEW_ZOOM_HELPER == zoomHelperType) {
			zoomHelper = new ImageZoomController(mImageView);
			zoomHelper.setZoomable(true);
			zoomHelper.setScaleType(ImageView.ScaleType.FIT_CENTER);

			// Called once during setup; only the three-argument constructor has set a callback by
			// this point.
			if (zoomHelperCallback != null) {
				zoomHelperCallback.onZoomHelperCreated(zoomHelper, mImageView);
			}

		} else {
			imageHelper = new ImageGestureHelper(mImageView);
		}

		mLoadingView = findViewById(R.id.loading_view);
	}

	/**
	 * 设置图片路径并加载
	 */
	public void setImagePath(String path) {
		this.mImagePath = path;
		loadImage();
	}
	
	public void setLoadingEnabled(boolean loadingEnabled){
	    this.loadingEnabled = loadingEnabled;
	}

	/**
	 * Null data is ignored; a video item shows its size and duration and loads a thumbnail path
	 * from MediaUtils instead of the image path.
	 */
	public void setMediaData(CustomAlbumEngine.AlbumItem data) {
		if (data != null) {
			mediaType = data.type;
			// 保存来源路径
			mVideoPath = data.mVideoPath;
			
			if (mediaType == 3) {
				playButton.setVisibility(View.GONE);
				sizeText.setVisibility(View.GONE);
				timeText.setVisibility(View.GONE);
				
				mImagePath = data.mImagePath;
				loadImage();
				
			} else {
				playButton.setVisibility(View.VISIBLE);
				sizeText.setVisibility(View.VISIBLE);
				sizeText.setText(FileUtil.formatSizeAuto(data.mSize));
				timeText.setVisibility(View.VISIBLE);
				timeText.setText(CustomAlbumEngine
						.formatDuration(data.mDuration / 1000L));
				
				mImagePath = MediaUtils
						.getVideoThumbPath(data.mImageId,
								data.mVideoPath);
				
				loadImage();
			}
		}
	}
	
	private ContactInfo fileIdInfo;
	private boolean useFileId;

	/**
	 * Sets useFileId, which nothing here clears, so every later loadImage on this view also loads
	 * from fileIdInfo instead of mImagePath.
	 */
	public void setImageFileId(String fileId, long aesKeyCrc,
			byte[] fileCrcForFile, byte[] extData, byte[] fileCrcForAesKey,
			byte[] aesKey) {
		fileIdInfo = new ContactInfo(fileId, aesKeyCrc, fileCrcForFile,
				extData, fileCrcForAesKey, aesKey);
		playButton.setVisibility(View.GONE);
		sizeText.setVisibility(View.GONE);
		timeText.setVisibility(View.GONE);
		useFileId = true;
		loadImage();
	}
	
	/**
	 * A null listener keeps the previous one.
	 */
	public void setOnPagerItemClickListener(PagerItemClickListener listener){
		if (listener != null) {
			this.pagerItemClickListener = listener;
		}
	}

	public void setOnImageHeplerGestureListener(ImageGestureHelper.GestureListener gestureListener) {
		if (gestureListener != null) {
			this.gestureListener = gestureListener;

			// With the zoom controller in use, imageHelper is null and the listener is only
			// stored.
			if (imageHelper != null) {
				imageHelper.setGestureListener(this.gestureListener);
			}
		}
	}

	/**
	 * Clears the shown image; the video helper is released only when a non-recycled bitmap was
	 * held.
	 */
	public void recycle() {
		mImageView.setImageBitmap(null);
		
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap = null;

			if (videoHelper != null) {
				videoHelper.release();
			}
		} else {
			mBitmap = null;
		}
	}

	private void loadImage() {
	    // The loading view is brought to the front so it covers the image until a listener hides
	    // it.
	    if (loadingEnabled && mLoadingView != null) {
	        mLoadingView.bringToFront();
	        mLoadingView.setVisibility(View.VISIBLE);
        }
		ImageRequest rq;
		ImageRequest<Bitmap> rqThumb;
		
		// The file-id path builds two identical requests; the path branch passes 3 and 1 to the
		// cache request.
		if (useFileId) {
			rq = GlideImageLoader.getContactBitmapRequest(getContext(), fileIdInfo,
					R.drawable.default_pic_left_padding_with_bg);
			rqThumb = GlideImageLoader.getContactBitmapRequest(getContext(), fileIdInfo,
					R.drawable.default_pic_left_padding_with_bg);
			
		} else {
			rq = GlideImageLoader.getCachedBitmapRequest(getContext(), mImagePath, 3);
			rqThumb = GlideImageLoader.getCachedBitmapRequest(getContext(), mImagePath, 1);
		}
		// Both listeners apply the bitmap and hide the loading view; returning false lets Glide
		// also deliver the resource to its target.
		rq.thumbnail(rqThumb.listener(new ImageLoadListener<Bitmap>() {
			@Override
			public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
				applyDrawable(ImageDrawableUtil.toDrawable(resource), false);
				ViewUtil.setVisibilityAndCheck(mLoadingView, View.GONE);
				return false;
			}
		})).listener(new ImageLoadListener<Bitmap>() {
			@Override
			public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
				applyDrawable(ImageDrawableUtil.toDrawable(resource), false);
				ViewUtil.setVisibilityAndCheck(mLoadingView, View.GONE);
				return false;
			}
		}).submit();
	}

	/**
	 * isFromExtra applies the EXIF rotation of mImagePath; loadImage passes false and
	 * setPhotoImageView passes true.
	 */
	private void applyDrawable(BitmapDrawable drawable, boolean isFromExtra) {
		if (drawable == null) {
			return;
		}
		Bitmap b = drawable.getBitmap();
		// A drawable without a bitmap keeps the previous mBitmap.
		if (b != null) {
			 mBitmap = b;
		}

		if (zoomHelper != null) {
			if (isFromExtra) {
				zoomHelper.setRotationTo(ImageUtils.getExifRotation(mImagePath));
			}
			mImageView.setImageBitmap(mBitmap);
			// update lets the controller recompute for the new bitmap.
			zoomHelper.update();

		} else if (imageHelper != null) {
			imageHelper.setImageDrawable(drawable);

			if (isFromExtra) {
				imageHelper.setRotation(ImageUtils.getExifRotation(mImagePath));
			}
			imageHelper.refresh();

		} else {
			mImageView.setImageBitmap(mBitmap);
		}

	}

	private void setPhotoImageView(BitmapDrawable drawable) {
		applyDrawable(drawable, true);
	}

	@Override
	public void onClick(View view) {
		// With no listener set, clicks do nothing.
		if (pagerItemClickListener == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.pager_item_image_view:
			pagerItemClickListener.onAlbumImageClick(view);
			break;
		case R.id.video_play_button:
			pagerItemClickListener.onAlbumPlayButtonClick(view);
			break;

		}
		
	}  

	
	@Override  
	public void onTPFEvent(String event, int msg, int arg1, int arg2,
			Object obj) {
		// For "topic_show_play_btn", msg 256 shows and 257 hides the play button; image items
		// (type 3) ignore it.
		if (TextUtils.equals(event, "topic_show_play_btn") && mediaType != 3) {
			switch (msg) {
			case 256:
				playButton.setVisibility(View.VISIBLE);
				break;
			case 257:
				playButton.setVisibility(View.GONE);
				break;
			}
		}
	}

	public Bitmap getDownloadedBitmap() {
		// Local paths return null even when a bitmap is shown.
		if (mImagePath != null && mImagePath.startsWith("http")) {  
			return mBitmap;
		}

		return null;
	}
}
