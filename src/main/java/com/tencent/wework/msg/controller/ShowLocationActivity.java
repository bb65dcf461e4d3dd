/*
 * Shows one shared location on an embedded map with a fixed marker, tracks the user's own
 * position, and offers forwarding, favoriting, street view and navigation through external map
 * apps. Static factories pack the launch data into an Intent. onCreate picks the open-location or
 * message path from the "key_from" extra, builds locationData, and then reads the ids and the
 * serialized LocationMessage in initData. Location fixes arrive in onLocationResult and are kept
 * in currentLatLng, which the navigation choices need as a route origin. Forward requests started
 * from the dropdown menu come back through onActivityResult under the same request codes.
 */
package com.tencent.wework.msg.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LocationMessage;
import com.tencent.wework.msg.views.MapView2;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CollectionEntity;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.FavoriteManager;
import unnamed.LocationListManager;
import unnamed.LocationRequestSession;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.StringUtil3;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

/**
 * 点击地图聊天中的位置消息时，展现用的Activity
 */
public class ShowLocationActivity extends BaseLocationMapActivity implements DialogInterface.OnClickListener,
        View.OnClickListener, TopBarView.OnButtonClickedListener, LocationRequestSession.LocationCallback { // SUPPRESS CHECKSTYLE
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "ShowLocationActivity:jdoe";
    private TopBarView mTopBarView = null;
    private MapView2 mapView = null;
    private ConfigurableTextView labelView = null;
    private ConfigurableTextView addressView = null;
    private ImageView myLocationButton = null;
    private ImageView moreActionButton = null;
    private TencentMap mTencentMap = null;
    /**
     * One options object is reused: onCreate fills it once, and refreshMarker re-adds the same
     * destination marker after each overlay clear.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Null until a location fix succeeds, and reset to null on a failed fix; navigation options 1
     * and 2 refuse to start while it is null.
     */
    private LatLng currentLatLng = null; // 当前位置
    private LocationListManager.LocationData locationData = null;
    /**
     * Either parsed from the serialized extra or rebuilt from locationData in initData; stays null
     * if the extras are missing or parsing fails.
     */
    private LocationMessage locationMessage = null;
    private float accuracy = 150;
    private long conversationId = 0L;
    private long messageId = 0L;
    private long messageSubId = 0L;
    /**
     * Defaults to 1 when the "image_message_from_type" extra is absent; it selects the forward
     * request code, the favorite behaviour and the menu items.
     */
    private int fromType = 1;
    private OpenLocation openLocation;
    private boolean fromOpenLocation = false;
    private DropdownPopup popupMenu = null;
    /**
     * Set only by the my-location button, so that the next successful fix pans the map; any other
     * fix just redraws the markers.
     */
    private boolean needRecenter = false;


    /**
     * Plain holder that createIntent copies into extras; null locationData and locationMessage are
     * skipped there.
     */
    public static final class LaunchParams {
        public int from = 0;
        public long conversationId = 0L;
        public long messageId = 0L;
        public long messageSubId = 0L;
        public LocationListManager.LocationData locationData = null;
        public LocationMessage locationMessage = null;

        /**
         * Any non-null action, including this empty default, is set on the Intent by createIntent.
         */
        public String action = "";
    }


    public static class OpenLocation implements Parcelable {

        public float latitude = 0;              /**< 纬度 */
        public float longitude = 0;             /**< 经度 */
        public String name = "";                /**< 地点的名称 */
        public String address = "";             /**< 地点的详细地址 */
        public int scale = 1;                   /**< 显示缩放比例 */
        public String infoUrl = "";


        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one order
         * without the other shifts every later field.
         */
        protected OpenLocation(Parcel in) {

            latitude = in.readFloat();
            longitude = in.readFloat();
            name = in.readString();
            address = in.readString();
            scale = in.readInt();
            infoUrl = in.readString();
        }

        public static final Creator<OpenLocation> CREATOR = new Creator<OpenLocation>() {

            public OpenLocation createFromParcel(Parcel in) {
                return new OpenLocation(in);
            }

            public OpenLocation[] newArray(int size) {
                return new OpenLocation[size];
            }
        };


        public OpenLocation() {
        }


        /**
         * 返回true表示数据无效
         */
        public boolean validate() {
            // Returns true for invalid data, so latitude 91 or longitude -181 fails here before
            // the other checks run.
            if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
                return true;
            }

            // Zoom scale must be within 1..28, so the default of 1 passes and 0 or 29 is rejected.
            if (scale < 1 || scale > 28) {
                return true;
            }


            // Null strings are normalized to empty in place, so a passing object has non-null
            // name, address and infoUrl.
            if (name == null) {
                name = "";
            }

            if (address == null) {
                address = "";
            }

            if (infoUrl == null) {
                infoUrl = "";
            }

            return false;
        }


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeFloat(latitude);
            parcel.writeFloat(longitude);
            parcel.writeString(name);
            parcel.writeString(address);
            parcel.writeInt(scale);
            parcel.writeString(infoUrl);
        }
    }


    /**
     * Returns a bare Intent when launchParams is null; otherwise the ids go under the same keys
     * initData reads, and the LocationMessage travels as nano-protobuf bytes.
     */
    public static Intent createIntent(Context context, LaunchParams launchParams) {
        Intent intent = new Intent(context, ShowLocationActivity.class);

        if (launchParams != null) {
            intent.putExtra("key_from", launchParams.from);

            intent.putExtra("extra_key_conversation_id", launchParams.conversationId);
            intent.putExtra("extra_key_message_id", launchParams.messageId);
            intent.putExtra("extra_key_message_sub_id", launchParams.messageSubId);

            if (launchParams.locationData != null) {
                launchParams.locationData.putToIntent(intent);
            }

            if (launchParams.locationMessage != null) {
                intent.putExtra("extra_key_original_location_message", MessageNano.toByteArray(launchParams.locationMessage));
            }

            if (launchParams.action != null) {
                intent.setAction(launchParams.action);
            }
        }

        return intent;
    }

    public static void launchMessage(Context context, long conversationId, long messageId, long messageSubId, int fromType, LocationListManager.LocationData locationData) {
        launchMessageWithLocation(context, conversationId, messageId, messageSubId, fromType, locationData, null);
    }


    /**
     * Dereferences data without a null check, so the caller must pass location data; "key_from" is
     * not set, so onCreate takes the fromIntent path.
     */
    public static Intent createMessageIntent(Context context, long conversationID, long msgID, long msgSubID, int fromType, LocationListManager.LocationData data, LocationMessage locationMessage) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        data.putToIntent(intent);
        // NEW_TASK lets launchMessageWithLocation start the screen from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.wework.filedownloadpreview");

        intent.putExtra("extra_key_conversation_id", conversationID);
        intent.putExtra("extra_key_message_id", msgID);
        intent.putExtra("extra_key_message_sub_id", msgSubID);


        // Read back as fromType in initData, where a missing value means 1.
        intent.putExtra("image_message_from_type", fromType);

        if (locationMessage != null) {
            intent.putExtra("extra_key_original_location_message", MessageNano.toByteArray(locationMessage));
        }

        return intent;
    }

    public static void launchMessageWithLocation(Context context, long conversationId, long messageId, long messageSubId, int fromType, LocationListManager.LocationData locationData, LocationMessage locationMessage) {
        Intent intent = createMessageIntent(context, conversationId, messageId, messageSubId, fromType, locationData, locationMessage);
        context.startActivity(intent);
    }


    /**
     * onCreate treats only from == 4 as the open-location path; any other value makes it read
     * location data from the extras instead.
     */
    public static Intent createOpenLocationIntent(Context context, int from, OpenLocation openLocation) {
        Intent intent = new Intent();
        intent.setClass(context, ShowLocationActivity.class);

        intent.putExtra("key_from", from);
        intent.putExtra("key_open_location", openLocation);
        return intent;
    }

    /**
     * Returns its argument unchanged.
     */
    public static int identity(int value) {
        return value;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.info(TAG, "onCreate [UO] 用户进入 ShowLocationActivity");
        needRecenter = false;

        // The open-location path converts the parcelable into locationData; both paths must set
        // locationData before initData, which reads it.
        if (getIntent().getIntExtra("key_from", 0) == 4) {   //打开第三方提供的地址来展示
            fromOpenLocation = true;
            openLocation = getIntent().getParcelableExtra("key_open_location");
            locationData = LocationListManager.LocationData.fromOpenLocation(openLocation);

        } else {
            locationData = LocationListManager.LocationData.fromIntent(getIntent());
        }

        LogUtil.info(TAG, "onCreate 传进来的LocationDataItem: " + locationData.toString());

        setContentView(R.layout.message_list_show_location_layout);
        initViews();
        initData();

        // The map view exists only after initViews has found it, and its lifecycle starts here
        // with the saved state.
        mapView.onCreate(savedInstanceState);
        mTencentMap = mapView.getMap();
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Hides the marker's info window on tap and returns false, so the click is not
                // consumed.
                marker.hideInfoWindow();
                return false;
            }
        });

        LatLng latLng = new LatLng(locationData.getLatitude(), locationData.getLongitude());
        mTencentMap.setCenter(latLng);
        // Zoom is truncated to an int and 0 means unset, so a stored zoom of 0.4 becomes 0 and the
        // map falls back to 16.
        int zoom = (int) locationData.getZoom() != 0 ? (int) locationData.getZoom() : 16;
        mTencentMap.setZoom(zoom);

        // Keeps the layout's default label when there is no name; the address is always set.
        if (!StringUtil3.isEmpty(locationData.getName()))
            labelView.setText(locationData.getName());
        addressView.setText(locationData.getAddress());

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_on_black_24dp));
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.anchor(0.5F, 0.5F);
        markerOptions.visible(true);
        mTencentMap.addMarker(markerOptions);

        // Asks the base class for the device location; the outcome comes back through
        // onLocationResult.
        requestSelfLocation(this);
    }


    /**
     * Copies the ids and fromType out of the extras, then makes sure a LocationMessage exists for
     * forwarding and favoriting.
     */
    private void initData() {

        Bundle info = getIntent().getExtras();

        if (null != info) {
            conversationId = info.getLong("extra_key_conversation_id", 0L);
            messageId = info.getLong("extra_key_message_id", 0L);
            messageSubId = info.getLong("extra_key_message_sub_id", 0L);
            fromType = info.getInt("image_message_from_type", 1);


            // Only fromType 1 binds the screen to a concrete message id in the base class.
            if (1 == fromType) {
                setRelativeMessageID(messageId, (int) messageSubId);
            }


            byte[] bytes = info.getByteArray("extra_key_original_location_message");

            if (bytes != null) {
                // A parse failure is swallowed and leaves locationMessage null, which
                // getShareSummary tolerates.
                try {
                    locationMessage = WwRichmessage.LocationMessage.parseFrom(bytes);
                } catch (Exception e) {
                }

            } else {

                // No serialized message was supplied (for example on the open-location path), so
                // an equivalent one is built from locationData with empty-safe byte conversion.
                locationMessage = new LocationMessage();
                locationMessage.address = StringUtils2.stringToBytesOrEmpty(locationData.getAddress());
                locationMessage.title = StringUtils2.stringToBytesOrEmpty(locationData.getName());
                locationMessage.latitude = locationData.getLatitude();
                locationMessage.longitude = locationData.getLongitude();
                locationMessage.zoom = locationData.getZoom();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Each lifecycle callback is forwarded to the map view after the base call, as an embedded
        // map view requires.
        super.onDestroy();
        LogUtil.info(TAG, "onDestroy [UO] 用户退出 ShowLocationActivity");
        mapView.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * Wires the my-location and more-action buttons to onClick(View), and the top-bar back and
     * more buttons (ids 1 and 8) to onTopBarViewButtonClicked.
     */
    private void initViews() {
        mapView = (MapView2) findViewById(R.id.mapview);
        labelView = (ConfigurableTextView) findViewById(R.id.tv_label);
        addressView = (ConfigurableTextView) findViewById(R.id.tv_address);
        myLocationButton = (ImageView) findViewById(R.id.iv_back_my_location);
        myLocationButton.setOnClickListener(this);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0,
                R.string.show_location_top_bar_title);
        mTopBarView.setButton(8,
                R.drawable.top_bar_more_normal, 0);


        moreActionButton = (ImageView) findViewById(R.id.iv_more_action);
        moreActionButton.setOnClickListener(this);
    }


    @Override
    public void onSessionStarted(int status) {
    }


    //请求定位结果
    @Override
    public void onLocationResult(TencentLocation location, int error, String resion) {

        LogUtil.info(TAG, "onLocationChanged 定位结果返回 error: " + error + " reason: " + resion);

        if (error == 0) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            LogUtil.info(TAG, "onLocationChanged: " + currentLatLng.toString());
            accuracy = location.getAccuracy();

            // Pans only once per button press, because the flag is cleared as soon as it has been
            // used.
            if (needRecenter) {
                mTencentMap.animateTo(currentLatLng);
                needRecenter = false;
            }

            refreshMarker();

        } else {
            // A failed fix drops any earlier position, so navigation will ask for a new fix
            // instead of using a stale origin.
            currentLatLng = null;
        }

    }

    @Override
    public void doWhenMessageRevoked(long revokeMsgId) {
        super.doWhenMessageRevoked(revokeMsgId);

        // Closes the screen when the displayed message is revoked, after the base handling has
        // run.
        finish();
    }


    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                LogUtil.info(TAG, "onTopBarViewButtonClicked [UO] 用户点击topbarview返回按钮");
                finish();
                break;
            case 8:
                LogUtil.info(TAG, "onTopBarViewButtonClicked [UO] 用户点击topbarview右上角更多操作按钮");
                // showMoreMenu creates popupMenu on its first call, so it must run before
                // showBelow.
                showMoreMenu();
                popupMenu.showBelow(view);
                break;
        }

    }


    /**
     * Rebuilds the menu items on every call so that labels follow the current favorite state; the
     * item listener is attached only once and reads the fields when an item is clicked.
     */
    public void showMoreMenu() {
        final boolean isFavorite = FavoriteManager.getInstance().isFavorited(0L);

        if (popupMenu == null) {
            popupMenu = new DropdownPopup(this);
            popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, final long id) {
                    // Item ids are the third argument of each DropdownItem created below.
                    switch ((int) id) {
                        case 1000:
                            // The request code chosen here (258, 259 or 257) picks the matching
                            // branch in onActivityResult; only 257 carries the real conversation
                            // and message ids.
                            if (fromType == 2
                                    || fromType == 3) {
                                SelectFactory.startMsgForwardSelectNoOp(ShowLocationActivity.this,
                                        258, 1, 0L, 0L, null,
                                        "", getShareSummary(), null);
                            } else if (fromType == 4) {
                                SelectFactory.startMsgForwardSelectNoOp(ShowLocationActivity.this,
                                        259, 1, 0L, 0L, null,
                                        "", getShareSummary(), null);
                            } else {
                                SelectFactory.startMsgForwardSelectNoOp(ShowLocationActivity.this,
                                        257, 1, conversationId,
                                        messageId, String.valueOf(messageSubId), "", getShareSummary(), null);
                            }
                            break;
                        case 1001:
                            // For fromType 3 the favorite state toggles on the current favorite
                            // entity; cancelling also closes the screen.
                            if (fromType == 3) {
                                CollectionEntity favoritesListBlockBrief = FavoriteManager.getInstance().getCurrentEntity();
                                if (favoritesListBlockBrief != null) {
                                    if (FavoriteManager.getInstance().isFavorited(0L)) {
                                        FavoriteManager.getInstance().cancelFavorite(favoritesListBlockBrief.localId);
                                        if (fromType == 3) {
                                            finish();
                                        }
                                    } else {
                                        FavoriteManager.getInstance().addFavoriteEntity(favoritesListBlockBrief, 1, ShowLocationActivity.this);
                                    }
                                }
                            } else {
                                // Both ids zero means no stored message backs this location, so a
                                // message item is built locally: the sender is the logged-in user,
                                // the time is in epoch seconds, and the content type is 6.
                                if (conversationId == 0L && messageId == 0L) {
                                    MessageItem2<LocationMessage> messageItem2 = new MessageItem2<LocationMessage>();
                                    messageItem2.setSenderId(AccountManager.getLoginUserId());
                                    messageItem2.setSendTime((int) (System.currentTimeMillis() / 1000));
                                    messageItem2.setContentType(6);
                                    messageItem2.setLocationMessage(locationMessage);
                                    FavoriteManager.getInstance().addFavoriteMessage(messageItem2, ShowLocationActivity.this);
                                } else {
                                    // A real message is favorited by its ids, with the sub id
                                    // narrowed to int.
                                    FavoriteManager.getInstance().addFavoriteByMessageId(conversationId, messageId, (int) messageSubId, null);
                                }
                            }
                            break;
                        case 1002:
                            Intent intent = StreetSceneActivity.createIntent(ShowLocationActivity.this, locationData);
                            startActivity(intent);
                            break;

                        case 1003:
                            showNavigationDialog();
                            break;
                    }
                }
            });
        }

        List<DropdownPopup.DropdownItem> dataList = new ArrayList<>();

        // The open-location menu has forward, street view and navigation, merged in the order
        // 1002, 1000, 1003; favorite is never offered there.
        if (fromOpenLocation) {
            dataList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding_item, AppUtils.getString(R.string.file_preview_forward), 1000));
            dataList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.street_view), 1002));

            dataList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.map_nav), 1003));
            popupMenu.mergeData(dataList, new int[]{1002, 1000, 1003});

        } else {

            dataList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding_item, AppUtils.getString(R.string.file_preview_forward), 1000));

            // fromType 4 has no favorite item; fromType 1 always shows "make favorite", and other
            // types show "cancel" only when already favorited.
            if (fromType != 4) {
                if (fromType == 1 || !isFavorite) {
                    dataList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.make_favorite), 1001));
                } else {
                    dataList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.cancel_favorite), 1001));
                }
            }


            if (fromType == 2)
                dataList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.street_view), 1002));


            popupMenu.setData(dataList);
        }
    }

    /**
     * Prefixes the location summary string to the message title; with a null message an empty byte
     * array gives just the prefix.
     */
    private CharSequence getShareSummary() {
        return AppUtils.getString(R.string.conversation_summary_location) + StringUtils.bytesToString(locationMessage == null ? "".getBytes() : locationMessage.title);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the request codes chosen for menu item 1000.
        switch (requestCode) {
            case 257:
                // Only 257 requires RESULT_OK; 258 and 259 run whenever data is non-null.
                if (resultCode == RESULT_OK) {
                    // Wraps the current location as a one-item list and forwards it with the
                    // operation type read from the result.
                    MessageItem2<LocationMessage> messageItem2 = MessageItem2.fromLocation(locationMessage);
                    int opType = SelectFactory.getForwardOpType(data);
                    ArrayList<MessageItem2> items = new ArrayList<MessageItem2>();
                    items.add(messageItem2);
                    MessageManager.forwardItemsFromIntentWithMode(ShowLocationActivity.this, data, items, false, opType);
                    ToastUtil.showResToast(R.string.has_sent, Toast.LENGTH_LONG);
                }

                break;
            case 258:
                if (data != null) {
                    FavoriteManager.getInstance().forwardFromIntent(data);
                    ToastUtil.showResToast(R.string.has_sent, Toast.LENGTH_LONG);
                }
                break;

            case 259:
                if (data != null) {
                    // Sets the location as the pending forward message (content type 6) before
                    // sending it to the chosen targets.
                    FavoriteManager.getInstance().setForwardMessage(MessageItem2.fromContent(6, locationMessage));
                    FavoriteManager.getInstance().forwardToTargets(data, true);
                    ToastUtil.showResToast(R.string.has_sent, Toast.LENGTH_LONG);
                }

            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back_my_location:
                LogUtil.info(TAG, "onClick [UO] 用户点击重新定位按钮");
                // Sets the flag before requesting, so the fix this request returns recenters the
                // map.
                needRecenter = true;
                requestSelfLocation(this);
                break;
            case R.id.iv_more_action:
                showNavigationDialog();
                break;
        }
    }


    /**
     * The order of the three entries must match the which indexes 0, 1 and 2 handled in
     * onClick(DialogInterface, int).
     */
    private void showNavigationDialog() {
        LogUtil.info(TAG, "onClick [UO] 用户点击导航按钮，显示出导航列表");
        ArrayList<String> navList = new ArrayList<>();
        navList.add(getString(R.string.location_app_name_gaode_map));
        navList.add(getString(R.string.location_app_name_baidu_map));
        navList.add(getString(R.string.location_app_name_tencent_map));

        DialogUtil.showItemList(this, getString(R.string.location_navigation), navList, this);
    }


    /**
     * Clearing all overlays removes both the old self-location drawing and the destination marker,
     * so the marker must be re-added after drawSelfLocation.
     */
    private void refreshMarker() {
        mTencentMap.clearAllOverlays();
        drawSelfLocation(mapView, currentLatLng, accuracy, false);
        mTencentMap.addMarker(markerOptions);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {


        // which is the index of the chosen entry in the list built by showNavigationDialog.
        switch (which) {
            case 0: //高德地图

                LogUtil.info(TAG, "onClick [UO] 用户选择了高德地图进行导航");

                // This option needs only the destination, so it works without a location fix.
                if (AppUtils.isPackageInstalled("com.autonavi.minimap")) {
                    LogUtil.info(TAG, "onClick 用户手机有高德地图，打开高德地图进行导航");
                    Intent intent = new Intent();
                    intent.addCategory("android.intent.category.DEFAULT");

                    // Locale.US forces '.' as the decimal separator; %f prints six decimals, so
                    // latitude 30.5 becomes "30.500000".
                    String uriString = String.format(Locale.US, "androidamap://navi?sourceApplication=wework&poiname=abc&lat=%f&lon=%f&dev=1&style=2",
                            locationData.getLatitude(), locationData.getLongitude());
                    LogUtil.info(TAG, "uri : " + uriString);
                    intent.setData(Uri.parse(uriString));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    LogUtil.info(TAG, "onClick 用户手机没有安装高德地图");

                    ToastUtil.showToast(getString(R.string.location_error_app_not_installed_gaode_map), Toast.LENGTH_SHORT);
                }

                break;

            case 1: // 百度
                LogUtil.info(TAG, "onClick [UO] 用户选择了百度地图进行导航");

                if (AppUtils.isPackageInstalled("com.baidu.BaiduMap")) {
                    LogUtil.info(TAG, "onClick 用户手机有百度地图，打卡百度地图进行导航");

                    // A route needs the user's position as its origin: without a fix it requests
                    // one, shows a toast and stops, and the user can pick again once the fix
                    // arrives.
                    if (currentLatLng == null) {
                        requestSelfLocation(ShowLocationActivity.this);
                        ToastUtil.showToast(getString(R.string.location_error_request_location_failure), Toast.LENGTH_SHORT);
                        return;
                    }

                    try {
                        String uriString = String.format(Locale.US, "intent://map/direction?origin=latlng:%f,%f|name:我的位置&destination=latlng:%f,%f|name:目标位置&mode=driving&src=tencent|wework#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                                currentLatLng.getLatitude(), currentLatLng.getLongitude(), locationData.getLatitude(), locationData.getLongitude());

                        // parseUri turns the intent: URI into an Intent that targets the app
                        // package named inside it.
                        Intent intent = Intent.parseUri(uriString, 0);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // Clears the explicit component and, on API 15 and later where setSelector
                        // exists, any selector, so the intent resolves through its data, package
                        // and BROWSABLE category.
                        intent.setComponent(null);

                        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }

                        LogUtil.info(TAG, "uri : " + uriString);
                        startActivity(intent);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }

                } else {
                    LogUtil.info(TAG, "onClick 用户手机没有安装百度地图");
                    ToastUtil.showToast(getString(R.string.location_error_app_not_installed_baidu_map), Toast.LENGTH_SHORT);
                }
                break;

            case 2: // 腾讯

                LogUtil.info(TAG, "onClick [UO] 用户选择腾讯地图进行导航");

                // Same origin requirement as the previous option: no fix means a new request plus
                // a toast.
                if (currentLatLng == null) {
                    requestSelfLocation(ShowLocationActivity.this);
                    ToastUtil.showToast(getString(R.string.location_error_request_location_failure), Toast.LENGTH_SHORT);
                    return;
                }

                try {

                    // A plain web route-plan URL opened with ACTION_VIEW, so any app or browser
                    // that handles it can serve it.
                    String uriString = String.format(Locale.US, "https://apis.map.qq.com/uri/v1/routeplan?type=bus&from=我的位置&fromcoord=%f,%f&to=目标位置&tocoord=%f,%f&policy=1&referer=wework",
                            currentLatLng.getLatitude(), currentLatLng.getLongitude(), locationData.getLatitude(), locationData.getLongitude());

                    Intent intent_web = new Intent();
                    intent_web.setAction("android.intent.action.VIEW");
                    intent_web.setData(Uri.parse(uriString));
                    startActivity(intent_web);

                } catch (Throwable tr) {

                    LogUtil.info(TAG, "onClick 用户手机没有安装腾讯地图，也没有任何浏览器");
                    ToastUtil.showToast(getString(R.string.location_error_app_not_installed_tencent_map), Toast.LENGTH_SHORT);
                    LogUtil.info(TAG, tr);
                }
                break;


        }


    }
}
