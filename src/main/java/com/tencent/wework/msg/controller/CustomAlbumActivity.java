/*
 * Shows the device's images and videos in a grid grouped into buckets, lets the user pick up to a
 * maximum count, preview, shoot a new photo or video, and hands the picks back as a list of
 * MediaSendData in the result Intent and, when one was given, to a PathsCallback. The static
 * launchers only write Intent extras. initData reads those extras into fields and into the shared
 * CustomAlbumEngine singleton, which holds the selection, cached items, bucket and save directory
 * for the whole flow. initView then wires the views, so it must run after initData and bindView.
 * Sending runs checkAndSend, then sendMedia, then the engine's sendSelected, then
 * finishWithResult, while finish and onDestroy post a cancel result unless resultSent shows a
 * result was already set.
 */
package com.tencent.wework.msg.controller;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;
import com.tencent.wework.msg.views.SimpleCheckItemView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.AppForegroundUtils;
import unnamed.AppUtils;
import unnamed.BucketListPopup;
import unnamed.CallbackWrapper;
import unnamed.AlbumGridAdapter;
import unnamed.ContentQueryHelper;
import unnamed.ConversationEngine2;
import unnamed.CustomAlbumEngine;
import unnamed.DialogUtil;
import unnamed.FileScanUtil;
import unnamed.LogUtil;
import unnamed.PermissionHelper;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;
import unnamed.TypedCallback;
import unnamed.WeworkUtil;

/**
 * Acts as its own Handler.Callback so the bucket-list shadow can be hidden after a delay, and as
 * the listener for bucket picks, top bar buttons and grid cell clicks.
 */
public class CustomAlbumActivity extends SuperActivity implements Handler.Callback, BucketListPopup.OnBucketSelectListener, TopBarView.OnButtonClickedListener, CustomAlbumGridItemView.OnAlbumItemClickListener {
    /**
     * File URI of the photo file handed to the system camera by launchCamera. Being static it is
     * shared by every instance, and launchCamera also copies it into the engine with setVideoUri
     * so sendCameraPhoto can fall back to the engine copy when this field is null.
     */
    private static Uri cameraImageUri = null;
    @BindView(R.id.album_gridview)GridView mAlbumGridView;
    @BindView(R.id.preview_text)TextView mPreviewText;
    @BindView(R.id.bucket_and_video_text)TextView mImgAndVideoText;
    @BindView(R.id.bucket_and_video_icon)ImageView mImgAndVideoIcon;
    @BindView(R.id.bucket_album_topbar)TopBarView mTopBarView;
    @BindView(R.id.shadow_framelayout)View mShadowFrameView;
    @BindView(R.id.bucket_list)SuperListView mAlbumBucketList;
    @BindView(R.id.check_use_origin_pic)SimpleCheckItemView mCheckOriginBox;
    @BindView(R.id.check_use_fire_after_read)SimpleCheckItemView mCheckFireBox;
    private Context mContext = null;
    private Dialog sendingDialog = null;
    private CustomAlbumEngine selectionManager = null;
    private AlbumGridAdapter albumAdapter = null;
    /**
     * Rebuilt from the "extra_key_pending_callback" extra in initData. finishWithResult gives it
     * the picked paths, and setResultCanceledIfNeeded calls its onCancel.
     */
    private CustomAlbumActivity.PathsCallback pendingCallback;
    private BucketListPopup bucketListPopup = null;
    private Handler mHandler = null;
    /**
     * 1 is the all-media bucket, where the camera and file-scan cells lead the grid.
     * onBucketSelected sets 2 for bucket types 2 and 3, and onPhotoItemClick shifts positions only
     * in mode 1.
     */
    private int bucketMode = 1;
    /**
     * Content URI given to the camera as its output; onActivityResult deletes it through
     * ContentQueryHelper when the capture comes back without RESULT_OK.
     */
    private Uri tempPhotoUri = null;
    private String photoFileName = null;
    private boolean bucketListShown = false;
    /**
     * Stays null until the user picks a bucket; setupGridView then keeps the engine's selected
     * bucket in place of it.
     */
    private AlbumBucket currentBucket = null;
    private boolean hasVideo = true;
    private String selectText = null;
    private boolean pendingSendFlag = false;
    /**
     * 0 shows the original-image checkbox; the value is passed on to every preview and to
     * sendSelected.
     */
    private int compressMode = 0;
    private boolean hasBottomBar = true;
    private boolean isOriginalImage = false;
    private boolean checkNetwork = true;
    private boolean hasCamera = true;
    private boolean hasFileScan = false;
    private boolean isExpressionPreview = false;
    private boolean inConversation = false;
    private boolean useForScan = false;
    private boolean videoNeedCompress = true;
    private boolean hasMark = true;
    private boolean hasReadBurn = false;
    private boolean onlyVideo = false;
    /**
     * Read from "extra_key_from_scence"; a value of 2 records a statistics event when a preview
     * returns RESULT_OK.
     */
    private int mType = 1;
    private String noNetworkTips = null;
    private boolean fromLogin = false;
    private boolean isReadBurn = false;

    /**
     * Starts DISABLED. launchCamera sets ENABLED, the camera result sets PENDING, and onResume
     * plays the slide-out animation while the state is not DISABLED, turning PENDING back into
     * DISABLED so the animation plays once more after the camera returns.
     */
    CustomAlbumActivity.EmOverridePendingTransitionState overridePendingState;

    /**
     * Set once a result has been placed with setResult, so the later finish and onDestroy calls do
     * not replace it with a cancel or call onCancel.
     */
    private boolean resultSent = false;

    public CustomAlbumActivity() {
        this.overridePendingState = CustomAlbumActivity.EmOverridePendingTransitionState.DISABLED;
    }

    /**
     * Uses startActivity, not startActivityForResult, so the caller only learns the picks through
     * pendingCallback. The boolean compressMode becomes 1 or 0, and a null selectText is replaced
     * by the common OK string.
     */
    public static void launch(Activity activity, int maxSelectNum, boolean compressMode,
                               boolean hasCamera, boolean hasVideo, boolean videoNeedCompress,
                               String selectText, CustomAlbumActivity.PathsCallback pendingCallback) {
        Intent intent = new Intent(activity, CustomAlbumActivity.class);
        intent.putExtra("extra_key_set_select_max", maxSelectNum);
        intent.putExtra("extra_key_compresse_mode", compressMode ? 1 : 0);
        intent.putExtra("extra_key_has_camera", hasCamera);
        intent.putExtra("extra_key_has_video", hasVideo);
        intent.putExtra("extra_key_video_need_compress", videoNeedCompress);
        intent.putExtra("extra_key_select_text", selectText == null ? AppUtils.getString(R.string.common_ok) : selectText);
        if(pendingCallback != null) {
            // The callback cannot go into an Intent as it is, so CallbackWrapper.wrap turns it
            // into an extra that initData reads back with PendingMethod.get.
            intent.putExtra("extra_key_pending_callback", CallbackWrapper.wrap(pendingCallback));
        }

        intent.putExtra("extra_key_insert_sort", true);
        activity.startActivity(intent);
    }

    /**
     * The result is delivered to the fragment's onActivityResult under requestCode.
     */
    public static void launchFromFragment(SuperFragment fragment, int requestCode, int maxSelectNum,
                                           boolean hasVideo, boolean hasCamera, boolean hasBottomBar,
                                           boolean isOriginalImage, boolean checkNetwork) {
        Intent intent = buildIntent(maxSelectNum, hasVideo, hasCamera, hasBottomBar, isOriginalImage, checkNetwork);
        intent.setClass(fragment.getActivity(), CustomAlbumActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns an Intent with no target class, so the caller must call setClass. No compress mode
     * is written, so initData falls back to 0 and the original-image checkbox is shown.
     */
    static Intent buildIntent(int maxSelectNum, boolean hasVideo, boolean hasCamera,
                                       boolean hasBottomBar, boolean isOriginalImage, boolean checkNetwork) {
        Intent intent = new Intent();
        intent.putExtra("extra_key_set_select_max", maxSelectNum);
        intent.putExtra("extra_key_has_video", hasVideo);
        intent.putExtra("extra_key_select_text", AppUtils.getString(R.string.attendance_add_image_label));
        intent.putExtra("extra_key_preview_has_bottom_bar", hasBottomBar);
        intent.putExtra("extra_key_preview_is_original_image", isOriginalImage);
        intent.putExtra("extra_key_check_network", checkNetwork);
        intent.putExtra("extra_key_has_camera", hasCamera);
        return intent;
    }

    /**
     * savedData goes out as "extra_saved_data" and is echoed back unchanged, both with RESULT_OK
     * in finishWithResult and finishWithSingleMedia and with RESULT_CANCELED in
     * setResultCanceledIfNeeded.
     */
    public static void launchWithBundle(Activity activity, int requestCode, int maxSelectNum,
                                         boolean hasVideo, boolean hasCamera, boolean hasMark, Bundle savedData) {
        Intent intent = new Intent(activity, CustomAlbumActivity.class);
        intent.putExtra("extra_key_set_select_max", maxSelectNum);
        intent.putExtra("extra_key_has_video", hasVideo);
        intent.putExtra("extra_saved_data", savedData);
        intent.putExtra("extra_key_compresse_mode", 1);
        intent.putExtra("extra_key_insert_sort", true);
        intent.putExtra("extra_key_has_camera", hasCamera);
        intent.putExtra("extra_key_has_mark", hasMark);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchForResultBundle(Activity activity, int requestCode, int maxSelectNum,
                                              boolean hasVideo, boolean hasMark, Bundle savedData) {
        // Same as launchWithBundle with the camera cell turned on.
        launchWithBundle(activity, requestCode, maxSelectNum, hasVideo, true, hasMark, savedData);
    }

    /**
     * Images only, since "extra_key_has_video" is false; compressMode is passed through as given.
     */
    public static void launchCompressed(Activity activity, int requestCode, int maxSelectNum,
                                         int compressMode, boolean hasCamera, boolean hasMark) {
        Intent intent = new Intent(activity, CustomAlbumActivity.class);
        intent.putExtra("extra_key_set_select_max", maxSelectNum);
        intent.putExtra("extra_key_compresse_mode", compressMode);
        intent.putExtra("extra_key_has_camera", hasCamera);
        intent.putExtra("extra_key_select_text", AppUtils.getString(R.string.common_ok));
        intent.putExtra("extra_key_has_video", false);
        intent.putExtra("extra_key_insert_sort", true);
        intent.putExtra("extra_key_has_mark", hasMark);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like launchCompressed, but with isReadBurn set, so onSelectItemClick refuses any file larger
     * than 10485760 bytes (10 × 1024 × 1024).
     */
    public static void launchReadBurn(Activity activity, int requestCode, int maxSelectNum,
                                       int compressMode, boolean hasCamera, boolean hasMark, boolean isReadBurn) {
        Intent intent = new Intent(activity, CustomAlbumActivity.class);
        intent.putExtra("extra_key_set_select_max", maxSelectNum);
        intent.putExtra("extra_key_compresse_mode", compressMode);
        intent.putExtra("extra_key_has_camera", hasCamera);
        intent.putExtra("extra_key_select_text", AppUtils.getString(R.string.common_ok));
        intent.putExtra("extra_key_has_video", false);
        intent.putExtra("extra_key_insert_sort", true);
        intent.putExtra("extra_key_has_mark", hasMark);
        intent.putExtra("extra_key_is_read_burn", isReadBurn);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Single pick of a video; with onlyVideo set, the camera cell opens CustomCameraActivity, the
     * request asks for RECORD_AUDIO as well, and the bucket switcher is hidden.
     */
    public static void launchVideoOnly(Activity activity, int requestCode, boolean hasCamera) {
        Intent intent = new Intent(activity, CustomAlbumActivity.class);
        intent.putExtra("extra_key_set_select_max", 1);
        intent.putExtra("extra_key_compresse_mode", 1);
        intent.putExtra("extra_key_has_camera", hasCamera);
        intent.putExtra("extra_key_select_text", AppUtils.getString(R.string.common_ok));
        intent.putExtra("extra_key_has_video", true);
        intent.putExtra("extra_key_insert_sort", true);
        intent.putExtra("extra_key_has_mark", false);
        intent.putExtra("extra_key_only_video", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchWithPath(Activity activity, int requestCode, String selectText, String dirPath, int maxSelectNum, boolean hasVideo, int compressMode) {
        // The result returns to activity.onActivityResult under requestCode.
        Intent intent = buildPathIntent(activity, selectText, dirPath, maxSelectNum, hasVideo, compressMode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * dirPath goes to the engine in initData, and copyToSaveDirectory later copies the results
     * into it. Because it is joined to file names by plain concatenation, it needs a trailing
     * separator. Sorting is not written here and so defaults to on.
     */
    public static Intent buildPathIntent(Activity activity, String selectText, String dirPath, int maxSelectNum, boolean hasVideo, int compressMode) {
        Intent intent = new Intent(activity, CustomAlbumActivity.class);
        intent.putExtra("extra_key_set_select_max", maxSelectNum);
        intent.putExtra("extra_key_has_video", hasVideo);
        intent.putExtra("extra_key_select_text", selectText);
        intent.putExtra("extra_key_save_path", dirPath);
        intent.putExtra("extra_key_compresse_mode", compressMode);
        return intent;
    }

    public static List<String> getSelectedImagePaths(Intent data) {
        // A null Intent gives an empty list; videos are always left out because hasVideo is passed
        // as false.
        return data == null? new ArrayList() : obtainSelectedImagePathList((List)data.getSerializableExtra("album_extra_key_extra_data"), false);
    }

    public static String[] obtainSelectedImagePathArray(List<MediaSendData> mediaList, boolean hasVideo) {
        List imagePathList = obtainSelectedImagePathList(mediaList, hasVideo);
        // Sizes the array from the filtered list, so entries skipped by the filter leave no null
        // slots.
        return (String[])imagePathList.toArray(new String[imagePathList.size()]);
    }

    /**
     * Keeps type 3 entries (the type this class uses for images) whose file exists, and type 2
     * (video) entries only when hasVideo is true and the file exists. For example, an existing
     * image, an existing video and a missing image with hasVideo false give one path. A null list
     * gives an empty list.
     */
    public static List<String> obtainSelectedImagePathList(List<MediaSendData> mediaList, boolean hasVideo) {
        ArrayList imagePathList = new ArrayList();
        if(mediaList != null) {
            Iterator iterator = mediaList.iterator();

            while(iterator.hasNext()) {
                MediaSendData item = (MediaSendData)iterator.next();
                String path = item.getContentPath();
                if(item.getType() == 3) {
                    if(FileUtil.isFileExist(path)) {
                        imagePathList.add(path);
                    }
                } else if(hasVideo && item.getType() == 2 && FileUtil.isFileExist(path)) {
                    imagePathList.add(path);
                }
            }
        }

        return imagePathList;
    }

    /**
     * Must run before initView, since the view setup reads these fields and the engine settings.
     * The engine singleton receives the maximum (9 when absent), the save directory and the sort
     * flag, so every other screen sharing the engine sees the same limits.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.mContext = context;
        this.selectionManager = CustomAlbumEngine.getInstance();
        this.albumAdapter = new AlbumGridAdapter(context);
        this.albumAdapter.setItemClickListener(this);
        this.bucketMode = 1;
        this.mHandler = new Handler(this);
        if(this.getIntent() != null) {
            // A missing extra means a maximum of 9; getMaxSelectNum then decides between the
            // multi-select and single-select behaviour throughout this class.
            int maxSelect = this.getIntent().getIntExtra("extra_key_set_select_max", 9);
            this.selectionManager.setMaxSelectNum(maxSelect);
            this.hasVideo = this.getIntent().getBooleanExtra("extra_key_has_video", true);
            this.selectText = this.getIntent().getStringExtra("extra_key_select_text");
            String savePath = this.getIntent().getStringExtra("extra_key_save_path");
            this.selectionManager.setDirPath(savePath);
            this.compressMode = this.getIntent().getIntExtra("extra_key_compresse_mode", 0);
            boolean needSort = this.getIntent().getBooleanExtra("extra_key_insert_sort", true);
            this.selectionManager.setSortEnabled(needSort);
            this.isOriginalImage = this.getIntent().getBooleanExtra("extra_key_preview_is_original_image", false);
            this.hasBottomBar = this.getIntent().getBooleanExtra("extra_key_preview_has_bottom_bar", true);
            this.checkNetwork = this.getIntent().getBooleanExtra("extra_key_check_network", this.checkNetwork);
            this.hasCamera = this.getIntent().getBooleanExtra("extra_key_has_camera", this.hasCamera);
            // File scan needs both platform support from FileScanUtil and the caller's extra;
            // either one false turns it off.
            this.hasFileScan = FileScanUtil.isSupported() && this.getIntent().getBooleanExtra("extra_key_has_filescan", this.hasFileScan);
            // When the caller does not say, a preview without a bottom bar counts as an expression
            // preview, so grid clicks go to ExpressionPreviewAcitivty.
            this.isExpressionPreview = this.getIntent().getBooleanExtra("extra_key_is_preview_for_expression", !this.hasBottomBar);
            if(this.getIntent().hasExtra("extra_key_pending_callback")) {
                this.pendingCallback = (CustomAlbumActivity.PathsCallback)PendingMethod.get(this.getIntent(), "extra_key_pending_callback");
            }

            this.inConversation = this.getIntent().getBooleanExtra("extra_key_in_conversation", false);
            this.useForScan = this.getIntent().getBooleanExtra("extra_key_use_for_scan", false);
            this.videoNeedCompress = this.getIntent().getBooleanExtra("extra_key_video_need_compress", true);
            this.hasMark = this.getIntent().getBooleanExtra("extra_key_has_mark", true);
            this.mType = this.getIntent().getIntExtra("extra_key_from_scence", this.mType);
            this.noNetworkTips = this.getIntent().getStringExtra("extra_key_no_network_tips");
            // When AppConfig.readBurnEnabled is false the result is that false value, so the extra
            // is read only while the feature is enabled.
            this.hasReadBurn = AppConfig.readBurnEnabled?this.getIntent().getBooleanExtra("extra_key_has_read_burn", false):AppConfig.readBurnEnabled;
            this.onlyVideo = this.getIntent().getBooleanExtra("extra_key_only_video", false);
            this.fromLogin = this.getIntent().getBooleanExtra(LoginScannerActivity.IntentExtras.fromLogin, false);
            this.isReadBurn = this.getIntent().getBooleanExtra("extra_key_is_read_burn", false);
        }

        // Launchers such as buildPathIntent can pass a null or blank text, so the send label falls
        // back to a default string.
        if(StringUtils2.isBlankOrNull(this.selectText)) {
            this.selectText = AppUtils.getString(R.string.album_send_current_text);
        }

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view itself and returns null, so the caller gets no view back from this
        // method; bindView then binds the fields against this content view.
        this.setContentView(R.layout.custom_album_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        // Until this runs, every @BindView field is null, so it must come before initView.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The top bar goes first, since the grid and preview setup read the engine state the top
        // bar already shows.
        this.initTopBarView();
        this.setupGridView();
        this.setupPreviewViews();
        this.setupBucketList();
    }

    /**
     * Called after a preview or the camera returns without a final result, because those screens
     * can change the engine's selection, origin and fire flags; it brings the grid, title, preview
     * button and checkboxes back in line.
     */
    private void updateView() {
        this.refreshAdapter();
        this.updateTopBarTitle();
        this.updatePreviewButton();
        this.refreshCheckBoxes();
    }

    private void refreshCheckBoxes() {
        this.mCheckOriginBox.setChecked(this.selectionManager.isOrigin());
        this.mCheckFireBox.setChecked(this.selectionManager.isFire());
    }

    private void initTopBarView() {
        // Button 1 is back and button 2 the title; button 32, the send button, is set in
        // updateTopBarTitle.
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        if(this.onlyVideo) {
            this.mTopBarView.setButton(2, 0, R.string.album_bucket_video);
        } else if(this.hasVideo) {
            this.mTopBarView.setButton(2, 0, R.string.album_title);
        } else {
            this.mTopBarView.setButton(2, 0, R.string.album_bucket_image);
        }

        this.updateTopBarTitle();
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void setupGridView() {
        this.mAlbumGridView.setAdapter(this.albumAdapter);
        this.refreshAdapter();
        // Passes the bucket back to the engine: the picked one if any, otherwise the engine's own
        // current choice.
        this.selectionManager.setSelectedBucket(this.currentBucket == null?this.selectionManager.getSelectedBucket():this.currentBucket);
    }

    private void setupPreviewViews() {
        this.updatePreviewButton();
        this.mPreviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no item is selected; otherwise it opens the preview over the
                // selected items, with request 257 so its result lands in onActivityResult.
                if(CustomAlbumActivity.this.selectionManager.countSelectedFlags() > 0) {
                    Intent intent = new Intent(CustomAlbumActivity.this.mContext, AlbumPreviewActivity.class);
                    intent.putExtra("extra_key_preview_images", true);
                    intent.putExtra("extra_key_select_text", CustomAlbumActivity.this.selectText);
                    intent.putExtra("extra_key_compresse_mode", CustomAlbumActivity.this.compressMode);
                    intent.putExtra("extra_key_has_mark", CustomAlbumActivity.this.hasMark);
                    intent.putExtra("extra_key_no_network_tips", CustomAlbumActivity.this.noNetworkTips);
                    CustomAlbumActivity.this.startActivityForResult(intent, 257);
                }

            }
        });
        // The bucket label uses the same title rules as the top bar, cut to 14 bytes by
        // truncateByBytes; if the encoding is unsupported the full text is kept.
        String defaultTitle = "";
        if(this.onlyVideo) {
            defaultTitle = AppUtils.getString(R.string.album_bucket_video);
        } else if(this.hasVideo) {
            defaultTitle = AppUtils.getString(R.string.album_title);
        } else {
            defaultTitle = AppUtils.getString(R.string.album_bucket_image);
        }

        try {
            defaultTitle = ConversationEngine2.truncateByBytes(defaultTitle, 14);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.mImgAndVideoText.setText(defaultTitle);
        this.mImgAndVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlbumActivity.this.toggleBucketList(!CustomAlbumActivity.this.bucketListShown);
            }
        });
        // Shows the "up" arrow while the bucket list is closed; toggleBucketList changes it when
        // the list opens.
        this.mImgAndVideoIcon.setImageResource(R.drawable.bucket_list_up);
        this.mCheckOriginBox.setText(AppUtils.getString(R.string.album_preview_origin_no_size));
        this.mCheckOriginBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlbumActivity.this.mCheckOriginBox.toggle();
                // The checkbox is toggled first, and its new state is then copied into the engine,
                // which keeps the origin flag for the preview and for sending.
                CustomAlbumActivity.this.selectionManager.setOrigin(CustomAlbumActivity.this.mCheckOriginBox.isChecked());
            }
        });
        // A video-only album hides the origin box and the bucket arrow and removes the bucket
        // toggle. The next line still sets the origin box from compressMode alone, and
        // launchVideoOnly passes compress mode 1, which keeps it hidden.
        if(this.onlyVideo) {
            this.mCheckOriginBox.setVisibility(View.GONE);
            this.mImgAndVideoIcon.setVisibility(View.GONE);
            this.mImgAndVideoText.setOnClickListener(null);
        }

        this.mCheckOriginBox.setVisibility(this.compressMode == 0? View.VISIBLE : View.GONE);
        // Without read-burn the fire checkbox keeps the visibility set in the layout and gets no
        // click handler.
        if(this.hasReadBurn) {
            this.mCheckFireBox.setVisibility(View.VISIBLE);
            this.mCheckFireBox.setText(AppUtils.getString(R.string.album_fire_after_read));
            this.mCheckFireBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAlbumActivity.this.mCheckFireBox.toggle();
                    CustomAlbumActivity.this.selectionManager.setFire(CustomAlbumActivity.this.mCheckFireBox.isChecked());
                }
            });
        }

    }

    private void setupBucketList() {
        // The popup draws into the bound list view and gets hasVideo and onlyVideo, which decide
        // what it offers.
        this.bucketListPopup = new BucketListPopup(this.mContext, this.mAlbumBucketList, this.hasVideo, this.onlyVideo);
        this.bucketListPopup.setOnBucketSelectListener(this);
        this.mShadowFrameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed area outside the list closes it.
                CustomAlbumActivity.this.toggleBucketList(false);
            }
        });
    }

    /**
     * Opening shows the shadow and fades it from 0 to 0.8 alpha over 200 ms. Closing fades it back
     * and posts message 100 after 400 ms, so the view goes invisible only after the fade.
     * removeMessages drops an earlier pending hide, so repeated closes leave just one.
     */
    private void toggleBucketList(boolean expand) {
        ObjectAnimator anim;
        if(expand) {
            this.mShadowFrameView.setVisibility(View.VISIBLE);
            anim = ObjectAnimator.ofFloat(this.mShadowFrameView, "alpha", new float[]{0.0F, 0.8F});
            anim.setDuration(200L);
            anim.start();
        } else {
            // the shadow is hidden by handleMessage once the fade-out is over
            this.mHandler.removeMessages(100);
            this.mHandler.sendEmptyMessageDelayed(100, 400L);
            anim = ObjectAnimator.ofFloat(this.mShadowFrameView, "alpha", new float[]{0.8F, 0.0F});
            anim.setDuration(200L);
            anim.start();
        }

        // The popup, the shown flag and the arrow icon are updated together so the next tap on the
        // label toggles the right way.
        this.bucketListPopup.setShown(expand);
        this.bucketListShown = expand;
        this.mImgAndVideoIcon.setImageResource(this.bucketListShown?R.drawable.bucket_list_down:R.drawable.bucket_list_up);
    }

    private void updatePreviewButton() {
        // Only multi-select albums change the preview button; with a maximum of 1 it keeps its
        // layout state. The button is enabled only while at least one item is selected.
        if(this.selectionManager.getMaxSelectNum() > 1) {
            if(this.selectionManager.countSelectedFlags() > 0) {
                this.mPreviewText.setText(R.string.album_preview_none_text);
                this.mPreviewText.setEnabled(true);
            } else {
                this.mPreviewText.setText(R.string.album_preview_none_text);
                this.mPreviewText.setEnabled(false);
            }
        }

    }

    /**
     * Only in multi-select albums. With selectText "OK", 2 of 9 picked, it shows "OK" followed by
     * the album_select_count string formatted with 2 and 9, and button 32 is disabled when none
     * are picked.
     */
    private void updateTopBarTitle() {
        int maxSelectNum = this.selectionManager.getMaxSelectNum();
        if(maxSelectNum > 1) {
            int selectNum = this.selectionManager.countSelectedFlags();
            this.mTopBarView.setButtonEnabled(32, selectNum != 0);
            String text = this.selectText;
            if(selectNum > 0) {
                text = text.concat(String.format(AppUtils.getString(R.string.album_select_count), new Object[]{Integer.valueOf(selectNum), Integer.valueOf(maxSelectNum)}));
            }

            this.mTopBarView.setButton(32, 0, text);
        }

    }

    private void launchCamera() {
        // The file name is a 14-digit yyyyMMddHHmmss stamp in the default locale plus ".jpg", so
        // two shots in the same second get the same name.
        this.photoFileName = (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(new Date(System.currentTimeMillis()));
        this.photoFileName = this.photoFileName + ".jpg";
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File out = new File(dir, this.photoFileName);

        // If the DCIM folder neither exists nor can be made, nothing is launched and the tap has
        // no effect.
        if(out.getParentFile().exists() || out.getParentFile().mkdirs()) {
            cameraImageUri = Uri.fromFile(out);
            selectionManager.setVideoUri(cameraImageUri);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera writes through this content URI from TakePhotoUtil (the "output" extra),
            // while cameraImageUri keeps the matching file URI used later for the media scan and
            // the path.
            this.tempPhotoUri = TakePhotoUtil.getContentUri(out);
            intent.putExtra("output", this.tempPhotoUri);
            this.startActivityForResult(intent, 259);
            this.overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.persistent);
            // Marks that a custom transition is in use, so onResume plays the matching slide-out
            // when the camera returns.
            this.overridePendingState = CustomAlbumActivity.EmOverridePendingTransitionState.ENABLED;
        }

    }

    private void launchVideoCamera() {
        CustomCameraActivity.LaunchParams params = new CustomCameraActivity.LaunchParams();
        // Request 260 is shared with the single-image preview, so a RESULT_OK here also finishes
        // the album with isFromCamera true.
        params.isFromJsapi = true;
        Intent intent = CustomCameraActivity.createIntent(this, params);
        this.startActivityForResult(intent, 260);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is overridden while DISABLED; a PENDING state plays the exit animation once and
        // then returns to DISABLED, while ENABLED keeps playing it on each resume.
        if(CustomAlbumActivity.EmOverridePendingTransitionState.DISABLED != this.overridePendingState) {
            if(CustomAlbumActivity.EmOverridePendingTransitionState.PENDING == this.overridePendingState) {
                this.overridePendingState = CustomAlbumActivity.EmOverridePendingTransitionState.DISABLED;
            }

            this.overridePendingTransition(R.anim.persistent, R.anim.common_slide_bottom_out);
        }

    }

    /**
     * Falls back to the engine's stored URI when the static one is null, and only logs and returns
     * when both are missing.
     */
    public void sendCameraPhoto() {
        if(cameraImageUri == null) {
            cameraImageUri = selectionManager.getVideoUri();
            if(cameraImageUri == null) {
                LogUtil.warn("CustomAlbumActivity", "sendCameraPhotoSync mEditImageUri is null");
                return;
            }
        }

        // The media-scan broadcast lets the gallery index the new photo; the path is stored in the
        // engine with setLastNewPath, and the photo is then opened for preview.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(cameraImageUri);
        this.sendBroadcast(intent);
        String sendPath = cameraImageUri.getPath();
        LogUtil.debug("CustomAlbumActivity", new Object[]{"camare onActivityResult sendPath: ", sendPath});
        selectionManager.setLastNewPath(sendPath);
        this.openAlbumPreview(sendPath);
    }

    /**
     * Opens one image with no select control, under request 260, so its RESULT_OK finishes the
     * album with isFromCamera true. The read-burn flag passed here is hasReadBurn, not isReadBurn.
     */
    private void openAlbumPreview(String imagePath) {
        CustomAlbumEngine.AlbumItem mItem = new CustomAlbumEngine.AlbumItem();
        mItem.mImagePath = imagePath;
        Intent intent = new Intent(this.mContext, AlbumPreviewActivity.class);
        intent.putExtra("extra_key_single_image", imagePath);
        intent.putExtra("extra_key_preview_images", false);
        intent.putExtra("extra_key_show_select", false);
        intent.putExtra("extra_key_compresse_mode", this.compressMode);
        intent.putExtra("extra_key_select_text", this.selectText);
        intent.putExtra("extra_key_has_mark", this.hasMark);
        intent.putExtra("extra_key_no_network_tips", this.noNetworkTips);
        intent.putExtra("extra_key_has_read_burn", this.hasReadBurn);
        this.startActivityForResult(intent, 260);
    }

    private void exitActivity() {
        this.finish();
    }

    /**
     * Copies into the save directory first so the result and the callback see the final paths.
     * resultSent is set before the callback and before finish, so setResultCanceledIfNeeded leaves
     * this RESULT_OK alone; the waiting dialog from sendMedia is closed if one exists.
     */
    private void finishWithResult(List<MediaSendData> mediaList, boolean isFromCamera) {
        List newMediaList = this.copyToSaveDirectory(mediaList);
        Intent intent = new Intent();
        intent.putExtra("extra_key_is_from_camera", isFromCamera);
        // The list is put as a Serializable; getSelectedImagePaths and the result handling here
        // read it back under the same key.
        intent.putExtra("album_extra_key_extra_data", (Serializable)newMediaList);
        Intent activityIntent = this.getIntent();
        if(activityIntent != null && activityIntent.hasExtra("extra_saved_data")) {
            intent.putExtra("extra_saved_data", activityIntent.getBundleExtra("extra_saved_data"));
        }

        this.setResult(Activity.RESULT_OK, intent);
        this.resultSent = true;
        if(this.pendingCallback != null) {
            // The callback receives paths, not MediaSendData, filtered by
            // obtainSelectedImagePathArray, so videos are included only when hasVideo is true.
            this.pendingCallback.onPathsReady(obtainSelectedImagePathArray(newMediaList, this.hasVideo));
        }

        if(this.sendingDialog != null) {
            this.sendingDialog.dismiss();
        }

        this.finish();
    }

    @Override
    public void finish() {
        // Every path out of the album goes through here, so a cancel is recorded unless a result
        // was already set.
        this.setResultCanceledIfNeeded();
        super.finish();
    }

    /**
     * Acts once: the first call sets resultSent. RESULT_CANCELED with the echoed bundle is set
     * only when the caller passed "extra_saved_data"; otherwise the activity keeps whatever result
     * it already had, and the callback's onCancel runs in both cases.
     */
    private void setResultCanceledIfNeeded() {
        if(this.resultSent) {
            LogUtil.warn("CustomAlbumActivity", "setResultCanceled ignored");
        } else {
            LogUtil.warn("CustomAlbumActivity", "setResultCanceled");
            Intent activityIntent = this.getIntent();
            if(activityIntent != null && activityIntent.hasExtra("extra_saved_data")) {
                Intent intent = new Intent();
                intent.putExtra("extra_saved_data", activityIntent.getBundleExtra("extra_saved_data"));
                this.setResult(Activity.RESULT_CANCELED, intent);
            }

            this.resultSent = true;
            if(this.pendingCallback != null) {
                this.pendingCallback.onCancel();
            }

        }
    }

    /**
     * Checks run in order: no network gives an information dialog; selected videos totalling more
     * than 20971520 bytes (20 MiB) are refused; off Wi-Fi, any single video above 5 MiB needs
     * confirmation; otherwise sending starts. For example, videos of 12 MiB and 9 MiB total 21 MiB
     * and are refused even on Wi-Fi.
     */
    private void checkAndSend() {
        LogUtil.warn("CustomAlbumActivity", "checkMediaSizeAndSend");
        List selectedItems = this.selectionManager.getSelectedItems();
        boolean videoSizeOverFlow = false;
        // The default is stored in the field, so later previews also receive it as their
        // no-network text.
        if(StringUtils2.isBlankOrNull(this.noNetworkTips)) {
            this.noNetworkTips = AppUtils.getString(R.string.album_send_no_network);
        }

        if(!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showConfirmDialog(this.mContext, null, this.noNetworkTips, AppUtils.getString(R.string.common_ok), null);
        } else {
            long videoTotalSize = 0L;
            Iterator iterator = selectedItems.iterator();

            while(iterator.hasNext()) {
                CustomAlbumEngine.AlbumItem item = (CustomAlbumEngine.AlbumItem)iterator.next();
                if(item.type == 2) {
                    videoTotalSize += item.mSize;
                }
            }

            // Only items of type 2 count toward the total; images never block sending here.
            if(videoTotalSize > 20971520L) {
                DialogUtil.showConfirmDialog(this.mContext, null, AppUtils.getString(R.string.album_send_video_over_size), AppUtils.getString(R.string.common_ok), null);
            } else if(!NetworkUtil.isWifiConnected()) {
                // off wifi, ask before sending any video over 5 MB
                Iterator videoIterator = selectedItems.iterator();

                while(videoIterator.hasNext()) {
                    CustomAlbumEngine.AlbumItem total = (CustomAlbumEngine.AlbumItem)videoIterator.next();
                    if(total.type == 2 && total.mSize > 5242880L) {
                        videoSizeOverFlow = true;
                        break;
                    }
                }

                if(videoSizeOverFlow) {
                    DialogUtil.showSimpleDialog(this.mContext, null, AppUtils.getString(R.string.albun_send_video_mobile_wording), AppUtils.getString(R.string.common_send), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch(which) {
                            // BUTTON_POSITIVE is the Send button. Cancel just
                            // closes the dialog.
                            case DialogInterface.BUTTON_POSITIVE:
                                CustomAlbumActivity.this.sendMedia();
                                break;
                            default:
                                break;
                            }

                        }
                    });
                } else {
                    this.sendMedia();
                }
            } else {
                this.sendMedia();
            }
        }

    }

    /**
     * A failure to show the waiting dialog is only logged and the send still goes ahead. The
     * result code from sendSelected is not checked, so the album always finishes with the returned
     * list.
     */
    private void sendMedia() {
        this.sendingDialog = DialogUtil.showWaitingDialog(this);

        try {
            this.sendingDialog.show();
        } catch (Exception e) {
            LogUtil.warn("CustomAlbumActivity", "onSendMediaData", e);
        }

        CustomAlbumEngine.getInstance().sendSelected(this.selectionManager.getSelectedItems(), new CustomAlbumEngine.SendCallback() {
            @Override
            public void onResult(int result, List<MediaSendData> mediaList) {
                CustomAlbumActivity.this.finishWithResult(mediaList, false);
            }
        }, this.compressMode);
    }

    /**
     * Runs only when the engine holds a save directory; otherwise the list comes back untouched.
     * Items are changed in place and the same list is returned. For example, directory "/dir/" and
     * content "/a/b/c.jpg" become "/dir/c.jpg". A failed copy keeps the old paths; a video needs
     * both its content and thumbnail copies to succeed before either path changes.
     */
    private List<MediaSendData> copyToSaveDirectory(List<MediaSendData> mediaList) {
        if(CustomAlbumEngine.getInstance().hasDirPath()) {
            String dirPath = CustomAlbumEngine.getInstance().getDirPath();
            Iterator iterator = mediaList.iterator();

            while(true) {
                while(iterator.hasNext()) {
                    MediaSendData media = (MediaSendData)iterator.next();
                    if(media.getType() == 3) {
                        String toPath = dirPath.concat(FileUtil.getFileName(media.getContentPath()));
                        if(FileUtil.copyFile(media.getContentPath(), toPath)) {
                            media.setContentPath(toPath);
                            media.setThumbnailPath(toPath);
                        }
                    } else if(media.getType() == 2) {
                        String toPath1 = dirPath.concat(FileUtil.getFileName(media.getContentPath()));
                        String toThumbPath = dirPath.concat(FileUtil.getFileName(media.getThumbnailPath()));
                        if(FileUtil.copyFile(media.getContentPath(), toPath1) && FileUtil.copyFile(media.getThumbnailPath(), toThumbPath)) {
                            media.setContentPath(toPath1);
                            media.setThumbnailPath(toThumbPath);
                        }
                    }
                }

                return mediaList;
            }
        } else {
            return mediaList;
        }
    }

    /**
     * With null media no RESULT_OK is set, so finish records a cancel instead.
     */
    private void finishWithSingleMedia(MediaSendData media) {
        if(media != null) {
            ArrayList mediaArray = new ArrayList();
            mediaArray.add(media);
            Intent intent = new Intent();
            intent.putExtra("album_extra_key_extra_data", (Serializable)mediaArray);
            Intent activityIntent = this.getIntent();
            if(activityIntent != null && activityIntent.hasExtra("extra_saved_data")) {
                intent.putExtra("extra_saved_data", activityIntent.getBundleExtra("extra_saved_data"));
            }

            this.setResult(Activity.RESULT_OK, intent);
            this.resultSent = true;
        }

        this.finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonID) {
        // Button 1 closes the album as a cancel; button 32 sends only when the engine has cached
        // picks. Other buttons are ignored.
        switch(buttonID) {
        case 1:
            this.exitActivity();
            return;
        case 32:
            if(this.selectionManager.getCachedItems().size() != 0) {
                this.checkAndSend();
            }

            return;
        default:
        }
    }

    @Override
    public void onPhotoItemClick(View v, int position, String imgPath, int type, int id) {
        LogUtil.warn("CustomAlbumActivity", "position " + position);
        // View type 1 is the camera cell, 3 the file-scan cell, and anything else a media item.
        if(this.albumAdapter.getItemViewType(position) == 1) {
            LogUtil.warn("CustomAlbumActivity", "select camera");
            // When handleVoipConflict returns true, the camera is not opened.
            if(!WeworkUtil.handleVoipConflict(true)) {
                String[] perms;
                if(this.onlyVideo) {
                    perms = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                } else {
                    perms = new String[]{"android.permission.CAMERA"};
                }

                // The camera opens only after the permissions are granted; a denial shows the
                // camera-permission explanation. Video-only mode also asks for audio because it
                // records video.
                PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if(granted) {
                            if(CustomAlbumActivity.this.onlyVideo) {
                                CustomAlbumActivity.this.launchVideoCamera();
                            } else {
                                CustomAlbumActivity.this.launchCamera();
                            }
                        } else {
                            PermissionHelper.showPermissionDenied(CustomAlbumActivity.this, R.string.running_permission_camera, null);
                        }

                    }
                }, perms);
                AppForegroundUtils.setForeground(true);
            }

        } else if(this.albumAdapter.getItemViewType(position) == 3) {
            LogUtil.warn("CustomAlbumActivity", "select filescan");
            if(!WeworkUtil.handleVoipConflict(true)) {
                FileScanUtil.startScanActivity(this);
            }

        } else {
            // The full path is looked up by media id. For a video the preview uses imgPath from
            // the cell instead.
            String imagePath = CustomAlbumEngine.getImagePathById(this, id);
            if(this.isExpressionPreview) {
                ExpressionPreviewAcitivty.startPathPreview(this, 261, imagePath);
            } else {
                String previewPath = type == 2?imgPath:imagePath;
                LogUtil.debug("CustomAlbumActivity", new Object[]{"onAlbumPhotoClick", Integer.valueOf(position), previewPath});
                // A video cannot be opened for preview while images are already selected; a toast
                // explains this.
                if(type == 2 && this.selectionManager.countSelectedFlags() > 0) {
                    ToastUtil.showToastRes(R.string.album_send_video_without_image, 1);
                } else {
                    Intent intent = new Intent(this.mContext, AlbumPreviewActivity.class);
                    // A single-select album also hides the select control in the preview.
                    if(this.selectionManager.getMaxSelectNum() > 1) {
                        intent.putExtra("extra_key_preview_images", false);
                    } else {
                        intent.putExtra("extra_key_preview_images", false);
                        intent.putExtra("extra_key_show_select", false);
                    }

                    // the camera and file-scan cells lead the grid in the all-media bucket
                    if(this.hasCamera && this.bucketMode == 1) {
                        // With both leading cells in bucket mode 1, grid position 5 becomes
                        // preview position 3, since the preview counts media items only.
                        --position;
                    }

                    if(this.hasFileScan && this.bucketMode == 1) {
                        --position;
                    }

                    intent.putExtra("extra_key_select_position", position);
                    intent.putExtra("extra_key_select_text", this.selectText);
                    intent.putExtra("extra_key_compresse_mode", this.compressMode);
                    intent.putExtra("extra_key_is_original_image", this.isOriginalImage);
                    intent.putExtra("extra_key_has_bottom_bar", this.hasBottomBar);
                    intent.putExtra("extra_key_check_network", this.checkNetwork);
                    intent.putExtra("extra_key_use_for_scan", this.useForScan);
                    intent.putExtra("extra_key_video_need_compress", this.videoNeedCompress);
                    intent.putExtra("extra_key_has_mark", this.hasMark);
                    intent.putExtra("extra_key_no_network_tips", this.noNetworkTips);
                    intent.putExtra("extra_key_is_new_read_burn", this.isReadBurn);
                    intent.putExtra(LoginScannerActivity.IntentExtras.fromLogin, this.fromLogin);
                    // Request 257: a RESULT_OK from the preview finishes the album, and any other
                    // result refreshes the grid from the engine.
                    this.startActivityForResult(intent, 257);
                }
            }

        }
    }

    @Override
    public void onSelectItemClick(View v, int position, boolean selected, View itemView, int type, int id) {
        // Selecting at the limit is refused: with a maximum of 9 and 9 already picked, the toast
        // shows 9 and the cell is unchecked again. Deselecting is always allowed.
        if(this.selectionManager.countSelectedFlags() == this.selectionManager.getMaxSelectNum() && selected) {
            ToastUtil.showToast(String.format(AppUtils.getString(R.string.album_send_limit_text), new Object[]{Integer.valueOf(this.selectionManager.getMaxSelectNum())}), 1);
            ((CustomAlbumGridItemView)itemView).setSelect(false);
        } else {
            if(selected) {
                CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
                item.mImagePath = CustomAlbumEngine.getImagePathById(this, id);
                // In read-burn mode a file over 10 MiB is refused and its cell unchecked.
                // File.length returns 0 for a missing file, so such a file passes this check.
                if(this.isReadBurn && (new File(item.mImagePath)).length() > 10485760L) {
                    ((CustomAlbumGridItemView)itemView).setSelect(false);
                    ToastUtil.showShortToast(R.string.album_read_burn_limit_text);
                    return;
                }

                // The flag, the cached item keyed by id and the timestamp are set together;
                // sending is allowed only while getCachedItems has entries, and the count on the
                // title comes from the flags.
                this.selectionManager.selectItem(id);
                this.selectionManager.getCachedItems().put(id, item);
                this.selectionManager.setTimestamp(id);
            } else {
                this.selectionManager.deselectItem(id);
                this.selectionManager.getCachedItems().delete(id);
                this.selectionManager.clearTimestamp(id);
            }

            // The adapter item and the engine's item map are updated as well, so scrolling and
            // later screens show the same state. The map must already hold an entry for id.
            AlbumGridAdapter.AlbumItem mItem = this.albumAdapter.getItems().get(position);
            mItem.isSelect = selected;
            this.selectionManager.getItemMap().get(id).selected = selected;
            this.updatePreviewButton();
            this.updateTopBarTitle();
        }

    }

    @Override
    protected void onDestroy() {
        // A cancel is posted first if no result was set, then the shared engine drops its data so
        // the next album starts empty.
        this.setResultCanceledIfNeeded();
        CustomAlbumEngine.getInstance().releaseData();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug("CustomAlbumActivity", new Object[]{"On Activity Result requestCode: ", Integer.valueOf(requestCode), " resultCode: ", Integer.valueOf(resultCode)});
        switch(requestCode) {
        case 257:
            // A RESULT_OK without data leaves the album open with its view unchanged; any other
            // result resyncs the view because the preview may have changed the selection.
            switch(resultCode) {
            case Activity.RESULT_OK:
                if(data != null) {
                    this.finishWithResult((List)data.getSerializableExtra("album_extra_key_extra_data"), false);
                    if(this.mType == 2) {
                        StatisticsUtil.recordEvent(78502610, "attendance_checkin_galleryadd", 1);
                    }
                }
                break;
            default:
            	this.updateView();
            	break;
            }
            break;
        case 259:
            // Set before the result is handled, so the next onResume plays the slide-out once and
            // then stops.
            this.overridePendingState = CustomAlbumActivity.EmOverridePendingTransitionState.PENDING;
            switch(resultCode) {
            case Activity.RESULT_OK:
                this.sendCameraPhoto();
                break;
            default:
                ContentQueryHelper helper = new ContentQueryHelper(this);
                // A cancelled capture can leave an empty entry behind at the output URI, so it is
                // deleted and the grid reloaded.
                helper.delete(this.tempPhotoUri, null, null);
                this.refreshAdapter();
                break;
            }
            break;
        case 260:
            switch(resultCode) {
            case Activity.RESULT_OK:
                if(data != null) {
                    // Marked as from the camera, although single-image previews opened by
                    // openAlbumPreview also return here.
                    this.finishWithResult((List)data.getSerializableExtra("album_extra_key_extra_data"), true);
                }
                break;
            default:
                // The engine's item map is cleared before updateView, so selection states from
                // before are dropped.
                this.selectionManager.getItemMap().clear();
                this.updateView();
                break;
            }
            break;
        case 261:
            switch(resultCode) {
            case Activity.RESULT_OK:
                // Unlike the other branches, data is read without a null check.
                MediaSendData media = (MediaSendData)data.getSerializableExtra("album_extra_key_extra_data");
                this.finishWithSingleMedia(media);
                break;
            default:
                break;
            }
            break;
        
        case 262:
            if(resultCode == Activity.RESULT_OK) {
                // Passes the data on under result code 2008 rather than RESULT_OK, and marks the
                // result sent so finish keeps it.
                this.setResult(2008, data);
                this.resultSent = true;
                this.finish();
            }
            break;
        case 263:
            switch(resultCode) {
            case Activity.RESULT_OK:
                try {
                    ArrayList ex = new ArrayList();
                    if(data != null && !TextUtils.isEmpty(data.getStringExtra("KEY_RESULT_IMAGE_PATH"))) {
                        // The same path is used as both the content and the thumbnail path of a
                        // type 3 entry.
                        ex.add(new MediaSendData(3, data.getStringExtra("KEY_RESULT_IMAGE_PATH"), data.getStringExtra("KEY_RESULT_IMAGE_PATH")));
                        this.finishWithResult(ex, false);
                        StatisticsUtil.recordEvent(78502182, "pic_mark", 1);
                    } else {
                        LogUtil.warn("CustomAlbumActivity", "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE data is null");
                        // no image came back: the view is left as it is
                        return;
                    }
                } catch (Throwable e) {
                    // Any Throwable while finishing is logged and swallowed, and updateView below
                    // still runs.
                    LogUtil.warn("CustomAlbumActivity", "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE ", e);
                }
                break;
            default:
                break;
            }

            // Runs after every 263 result except the early return above, including after
            // finishWithResult has started finishing.
            this.updateView();
        }

    }

    @Override
    public void onBucketSelected(int position, AlbumBucket bucket) {
        // Closes the list before switching. Bucket type 1 takes the engine's image bucket (with
        // videos when hasVideo), while types 2 and 3 use the picked bucket. Any other type returns
        // with the list closed and nothing changed.
        ToastUtil.showDebugToast("position " + position + " name " + bucket.mBucketName, 1);
        this.toggleBucketList(false);
        switch(bucket.type) {
        case 1:
            this.bucketMode = 1;
            this.currentBucket = this.selectionManager.getImageBucket(false, this.hasVideo);
            break;
        case 2:
        case 3:
            this.bucketMode = 2;
            this.currentBucket = bucket;
            break;
        default:
            return;
        }

        // The engine must know the bucket before refreshAdapter reloads the grid from it.
        this.selectionManager.setSelectedBucket(this.currentBucket);
        this.refreshAdapter();
        String title = bucket.mBucketName;
        try {
            // The label is cut to 14 bytes like the default one; on an encoding error the full
            // name is kept.
            title = ConversationEngine2.truncateByBytes(title, 14);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.mImgAndVideoText.setText(title);
    }

    /**
     * Options go in before the reload so the leading camera and file-scan cells match this album.
     * The third argument turns on multi-select when the maximum is above 1.
     */
    private void refreshAdapter() {
        this.albumAdapter.setOptions(this.hasCamera, this.hasFileScan, this.onlyVideo);
        this.albumAdapter.refreshData(this.bucketMode, this.currentBucket, this.selectionManager.getMaxSelectNum() > 1, this.hasVideo);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;
        switch(msg.what) {
        case 100:
            // Message 100 is posted by toggleBucketList once the fade-out has run, and it hides
            // the shadow so it stops taking taps.
            this.mShadowFrameView.setVisibility(View.GONE);
            break;
        default:
            // Returning false lets the Handler use its own handling for any other message.
            ret = false;
        }

        return ret;
    }

    @Override
    public boolean isLoginActivity() {
        // A missing Intent or extra counts as not opened from login.
        Intent intent = this.getIntent();
        return intent != null && intent.getBooleanExtra(LoginScannerActivity.IntentExtras.fromLogin, false);
    }

    /**
     * Tracks the custom camera transition between launchCamera, onActivityResult and onResume.
     */
    static enum EmOverridePendingTransitionState {
        ENABLED,
        PENDING,
        DISABLED
    }

    /**
     * Typed for String[] so the callback receives the array built in finishWithResult; onCancel
     * does nothing unless overridden.
     */
    public static abstract class PathsCallback extends TypedCallback<String> {
        public PathsCallback() {
            super(String[].class);
        }

        /** The album closed with nothing picked. */
        public void onCancel() {
        }
    }
}
