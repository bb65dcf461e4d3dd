/*
 * Shows a shared location inside a message bubble as an address line over a map preview. setData
 * stores the location and the session, message and source ids, then pads the address according to
 * whether the message was sent by the local user. It then calls refreshView, which sets the
 * address name and rebuilds the preview through refreshMapPreview. The preview branch comes from a
 * switch on the cloud constant, so the preview is loaded from a static map image URL. The
 * self-location marker and previewLoaded follow each load result. setViewType picks the
 * placeholder, mask and margins for bubble types 14 and 15.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.function.location.LocationHelper;
import com.tencent.wework.msg.controller.ShowLocationActivity;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ImageUtils;
import unnamed.KLog;
import unnamed.LocationListManager;
import unnamed.MessageManager;
import unnamed.ViewUtil;

public class MessageListLocationContentItemView extends BaseRelativeLayout implements View.OnClickListener, ViewUtil.SizeChangeListener, TencentMap.OnMapLoadedListener, TencentMap.OnScreenShotListener{
    /**
     * Preview modes selected in refreshMapPreview: a live SDK map, a saved screenshot with a live
     * map as fallback, or a static image fetched by URL.
     */
    private static final int MM_TENCENT_MAP_VIEW_TYPE_SDK = 1;
    private static final int MM_TENCENT_MAP_VIEW_TYPE_URL = 2;
    private static final int MM_TENCENT_MAP_VIEW_TYPE_CLOUD = 3;

    private MapView2 mapView;
    private ConfigurableTextView addressView;
    private PhotoImageView previewView;

    private LocationListManager.LocationData locationData;

    /**
     * These ids are passed on to ShowLocationActivity on click; setData also uses sessionId and
     * messageId to look up the message and find its sender.
     */
    private long sessionId = 0;
    private long messageId = 0;
    private int sourceType = 0;
    private ImageView selfLocationMarker;
    /**
     * Pixel sizes read from dimension resources in the cloud branch and sent as the image size
     * parameter.
     */
    private int width;
    private int height;
    /**
     * True only after the last URL load succeeded; while false, each refresh first hides the
     * marker and shows the placeholder before starting the new load.
     */
    private boolean previewLoaded = false;
    /**
     * Stays -1 until setViewType chooses a bubble-side placeholder; it is passed as the default
     * image on every URL load.
     */
    private int mDefaultResId = -1;
    private int mViewType;

    public MessageListLocationContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        previewView.setClickedMask(false, AppUtils.getDrawable(R.drawable.message_list_image_item_view_default_mask));
    }

    @Override
    public void refreshView() {
        if (locationData != null) {
            addressView.setText(locationData.getName());
        }

        refreshMapPreview();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_location_item_content_layout, this);
    }

    @Override
    public void bindView() {
        // Size changes of this view reach onSizeChanged2, which copies the new height onto
        // previewView.
        ViewUtil.addSizeChangeListener(this, this);

        addressView = (ConfigurableTextView) findViewById(R.id.tv_address);
        mapView = (MapView2) findViewById(R.id.mapview);
        mapView.setVisibility(View.VISIBLE);
        mapView.setGestureMode(3);

        previewView = (PhotoImageView) findViewById(R.id.iv_map_preview);
        selfLocationMarker = (ImageView) findViewById(R.id.iv_self_location_marker);
        // Cached map handle used by onMapLoaded and by the SDK and screenshot branches of
        // refreshMapPreview.
        mTencentMap = mapView.getMap();
        KLog.info("MessageListLocationContentItemView:kross", "bindView mTencentMap: " + mTencentMap.toString());
    }

    public void setData(LocationListManager.LocationData data, long sessionId, long messageId, int sourceType) {
        KLog.info("MessageListLocationContentItemView:kross", "setData");
        this.locationData = data;
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.sourceType = sourceType;

        // The message must be found by session id and local message id, because its sender decides
        // the padding.
        int padding = AppUtils.dip2px(5);

        // 根据收到／发出的消息，进行内边距的适配
        if (MessageManager.getInstance().getMessageItemByLocalId(this.sessionId, this.messageId).isSelfSender()) { // 自己发的
            addressView.setPadding(padding, padding, padding, padding);
        } else { // 别人发的
            // Incoming bubbles double the left padding: with 5dp this gives 10dp on the left and
            // 5dp on the other sides.
            addressView.setPadding(2 * padding, padding, padding, padding);
        }
        // Runs after every field is assigned, because the address text and the preview are built
        // from locationData.
        refreshView();
    }

    public LocationListManager.LocationData getData() { return this.locationData; }

    @Override
    public void onClick(View v) {
        // 大地图预览
        ShowLocationActivity.launchMessage(this.getContext(), this.sessionId, this.messageId,
                this.sourceType, 1, this.locationData);
    }

    private TencentMap mTencentMap;
    @Override
    public void onMapLoaded() {
        KLog.verbose("MessageListLocationContentItemView:kross", "地图View加载完成，准备截图");
        // The screenshot is delivered back to onMapScreenShot on this same object.
        mTencentMap.getScreenShot(this);
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        KLog.verbose("MessageListLocationContentItemView:kross", "地图截图完成");
        String urlParams = locationData.toUrlParams();
        // The file name is the location's URL parameters, which is the same path the screenshot
        // branch checks, so the next refresh finds the saved image.
        String picPath = FileUtil.getLocationDir() + File.separator + urlParams;
        KLog.verbose("MessageListLocationContentItemView:kross", "    截图保存路径为: " + picPath + " "
                + ImageUtils.saveBitmapToDisk(bitmap, Bitmap.CompressFormat.JPEG, 50, picPath));
        // Refreshing after the save lets the screenshot branch find the file and switch from the
        // live map to the image view.
        refreshMapPreview();
    }

    /**
     * Changes locationData in place: a zoom of 0 is treated as unset and becomes 15, and other
     * values are clamped to 4..18, so 20 becomes 18 and 2 becomes 4.
     */
    private void clampZoom() {
        if (locationData != null) {
            if (locationData.getZoom() == 0) {
                locationData.setZoom(15);
            }
            if (locationData.getZoom() > 18) {
                locationData.setZoom(18);
            }
            if (locationData.getZoom() < 4) {
                locationData.setZoom(4);
            }
        }
    }

    private void refreshMapPreview() {
        KLog.verbose("MessageListLocationContentItemView:kross", "开始更新地图预览 zoom: " + locationData.getZoom());
        // The zoom is clamped first, because it goes both into the map and into the image URL.
        clampZoom();
        // The selector is the cloud constant, so the cloud case is the one taken.
        switch (MM_TENCENT_MAP_VIEW_TYPE_CLOUD) {
            case MM_TENCENT_MAP_VIEW_TYPE_SDK: {
                mapView.setVisibility(View.VISIBLE);
                previewView.setVisibility(View.GONE);

                mTencentMap.setCenter(locationData.toLatLng());
                // The cast drops any fraction, so a zoom of 15.7 is applied as 15.
                mTencentMap.setZoom((int) locationData.getZoom());
                break;
            }
            case MM_TENCENT_MAP_VIEW_TYPE_URL: {
                String urlParams = locationData.toUrlParams();
                String picPath = FileUtil.getLocationDir() + File.separator + urlParams;
                KLog.verbose("MessageListLocationContentItemView:kross", "    LocationDataItem应该存放的位置： " + picPath);
                // A screenshot saved earlier for the same URL parameters is shown as a static
                // image. Otherwise the live map is shown and the screenshot is captured once it
                // loads.
                if (FileUtil.isFileExist(picPath)) {
                    KLog.verbose("MessageListLocationContentItemView:kross", "    文件存在，使用ImageView显示");
                    mapView.setVisibility(View.GONE);
                    previewView.setVisibility(View.VISIBLE);
                    previewView.setImage(picPath, -1); // 不设置默认图
                } else {
                    KLog.verbose("MessageListLocationContentItemView:kross", "    文件不存在，使用MapView");
                    mapView.setVisibility(View.VISIBLE);
                    previewView.setVisibility(View.GONE);
                    // The listener is registered before centering, so loading the map leads to
                    // onMapLoaded, then the screenshot, the save and a second refresh.
                    mTencentMap.setOnMapLoadedListener(this);
                    mTencentMap.setCenter(locationData.toLatLng());
                    mTencentMap.setZoom((int) locationData.getZoom());
                }
                break;
            }
            case MM_TENCENT_MAP_VIEW_TYPE_CLOUD: {
                mapView.setVisibility(View.GONE);
                previewView.setVisibility(View.VISIBLE);
                width = getResources().getDimensionPixelSize(R.dimen.message_list_item_location_content_width);
                height = getResources().getDimensionPixelSize(R.dimen.message_list_item_location_content_height);
                // Locale.US keeps a dot as the decimal separator in every %f field; %f prints six
                // decimals, so a latitude of 30.5 becomes 30.500000.
                String centerPoint = String.format(Locale.US,
                        "https://apis.map.qq.com/ws/staticmap/v2/?center=%f,%f&zoom=%f&size=%d*%d&maptype=roadmap&key=%s",
                        locationData.getLatitude(),
                        locationData.getLongitude(),
                        locationData.getZoom(),
                        width,
                        height,
                        LocationHelper.INSTANCE.getTencentMapSdkKey()
                );

                KLog.verbose("MessageListLocationContentItemView:kross", "图片地址：" + centerPoint);
                // After a failed or first load, an empty path with the placeholder clears any old
                // image and hides the marker until the new load succeeds.
                if (!previewLoaded) {
                    selfLocationMarker.setVisibility(INVISIBLE);
                    previewView.setImage("", mDefaultResId);
                }
                // The listener is replaced on every refresh; its result decides whether the marker
                // shows and whether the next refresh keeps the current image.
                previewView.setOnUrlLoadListener(new PhotoImageView.UrlLoadListener() {
                    @Override
                    public void onUrlLoadStart() {

                    }

                    @Override
                    public void onUrlLoadFinished(boolean result, int reason) {
                        if (!result) {
                            KLog.info("MessageListLocationContentItemView:kross", "onCallBack [RE DA] 地图图片获取失败");
                            selfLocationMarker.setVisibility(INVISIBLE);
                            previewLoaded = false;
                        } else {
                            selfLocationMarker.setVisibility(VISIBLE);
                            previewLoaded = true;
                        }
                    }
                });
                // The placeholder chosen by setViewType stays in place until the URL image
                // arrives.
                previewView.setImage(centerPoint, mDefaultResId);
                break;
            }
        }
    }


    @Override
    public void onSizeChanged2(int w, int h) {
        // previewView is null until bindView runs. The cast assumes its parent is a FrameLayout,
        // and only the height follows the new size.
        if (previewView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewView.getLayoutParams();
            layoutParams.height = h;
            previewView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Types 14 and 15 choose the left or right placeholder and mask. The bubble side gets the
     * bubble margin plus the border width, and the other side gets only the border width. Other
     * types leave the placeholder and margins unchanged. Views that are not yet bound are skipped,
     * so this must run after bindView to take effect, and before setData for the placeholder to be
     * used.
     */
    public void setViewType(int viewType) {
        this.mViewType = viewType;
        if (previewView != null) {
            if (mViewType == 14) {
                mDefaultResId = R.drawable.default_pic_left_padding_with_bg;
                previewView.setMaskType(4);
            } else if (mViewType == 15) {
                mDefaultResId = R.drawable.default_pic_right_padding_with_bg;
                previewView.setMaskType(5);
            }
        }
        if (addressView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addressView.getLayoutParams();
            if (mViewType == 14) {
                layoutParams.leftMargin =  getResources().getDimensionPixelSize(R.dimen.image_bubble_config_bubble_margin) + getResources().getDimensionPixelSize(R.dimen.image_bubble_config_bubble_border_width);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.image_bubble_config_bubble_border_width);
            } else if (mViewType == 15) {
                layoutParams.leftMargin= getResources().getDimensionPixelSize(R.dimen.image_bubble_config_bubble_border_width);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.image_bubble_config_bubble_margin) + getResources().getDimensionPixelSize(R.dimen.image_bubble_config_bubble_border_width);
            }
            addressView.setLayoutParams(layoutParams);
        }
    }
}
