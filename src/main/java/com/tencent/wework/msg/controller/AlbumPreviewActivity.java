/*
 * Shows album media in a swipeable full-screen pager so the user can pick images (type 3) and
 * videos (type 2) and send them, returning the result to the caller. initData builds the page list
 * from intent extras and the CustomAlbumEngine instance: the engine's selected items, its current
 * bucket, or one wrapped image path. bindView and then initView wire the top bar, the pager and
 * the bottom bar. Selection, origin and fire flags are written into the engine's shared maps
 * rather than kept here. mSendMode chooses between sending the current page (1) and the engine's
 * whole selection (2). The send button runs checkAndSend, which applies network and size checks
 * before sendSelected or the video path (compress, confirm, send), and every successful path ends
 * in finishWithResult with RESULT_OK.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pb.paintpad.PaintPadActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.views.AlbumViewPagerItemView;
import com.tencent.wework.msg.views.ShowImageViewPager;
import com.tencent.wework.msg.views.SimpleCheckItemView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageFileUtil;
import unnamed.DensityUtil;
import unnamed.AppConfig;
import unnamed.MediaUtils;
import unnamed.AppForegroundUtils;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.AlbumPagerAdapter;
import unnamed.CustomAlbumEngine;
import unnamed.MessageManager;
import unnamed.VideoCompressor;
import unnamed.ImageGestureHelper;
import unnamed.ImageZoomController;

/**
 * Also acts as the pager's page listener, the top bar click listener, the play-button listener of
 * each page view and the gesture listener for zoomable images, so all user input arrives through
 * the callbacks below.
 */
public class AlbumPreviewActivity extends SuperActivity implements
        ViewPager.OnPageChangeListener, TopBarView.OnButtonClickedListener,
        AlbumViewPagerItemView.PagerItemClickListener,
        ImageGestureHelper.GestureListener {
    private RelativeLayout mRootView = null;
    private TopBarView mTopBarView = null;

    private ShowImageViewPager mViewPager = null;
    private Dialog mProgressDialog = null;

    private RelativeLayout mBottomFrameView = null;

    private CheckBox mSelectCheckBox = null;
    private TextView mPaintText = null;
    private View mBottomDivider = null;
    private SimpleCheckItemView mCheckOriginBox;
    private SimpleCheckItemView mCheckFireBox;

    /**
     * Set only by the extra_key_single_image extra; when non-null, initData shows just this one
     * image instead of an engine list.
     */
    private String mImagePath = null;

    /**
     * Backing list shared with mPagerAdapter; initData guarantees it is non-null, possibly empty.
     */
    private List<CustomAlbumEngine.AlbumItem> mMediaList;
    /**
     * When true and no single path is given, the pages are the engine's selected items; otherwise
     * they are its bucket items.
     */
    private boolean mPreviewImages;

    /**
     * Page shown first, taken from extra_key_select_position and applied in initViewPager.
     */
    private int mSelectPosition = 0;
    private int mCurrentPosition = 0;

    /**
     * Fixed at the list size in initData; used as the denominator of the "n / total" index label.
     */
    private int mTotalCount = 0;
    /**
     * Gates the max-selection toast in toggleSelect; reset to true on each origin toggle and each
     * bottom refresh.
     */
    private boolean mShowLimitTip = true;

    /**
     * Base label of the send button; refreshSelectButton appends the selection count to it, and it
     * falls back to a default string when the extra is missing or empty.
     */
    private String mSelectText = null;

    private AlbumPagerAdapter mPagerAdapter = null;
    private CustomAlbumEngine mSelectManager = null;

    private Context mContext = null;

    /**
     * Path of the page now shown: the image path for type 3 items and the video path otherwise.
     * refreshBottomControls sets it, and the send, size-check and paint-pad code read it.
     */
    private String mCurrentPath = null;

    /**
     * Mirrors whether the top and bottom bars are shown; both tap handlers flip it after calling
     * setTopBarVisible.
     */
    private boolean mTopBarVisible = true;

    private boolean mShowSelect = true;
    /**
     * Any non-zero value hides the origin checkbox on image pages; the value is also passed
     * through to CustomAlbumEngine.sendSelected.
     */
    private int mCompressMode = 0;
    private boolean mHasBottomBar = true;
    private boolean mIsOriginImage = false;
    private boolean mCheckNetwork = true;
    /**
     * When true, checkAndSend skips the network and video-size checks and calls sendSelected at
     * once.
     */
    private boolean mUseForScan = false;
    private boolean mVideoNeedCompress = true;
    /**
     * Controls whether the paint (mark) entry is visible on image pages.
     */
    private boolean mHasMark = true;
    /**
     * Stays false whenever AppConfig.readBurnEnabled is off, whatever the intent says.
     */
    private boolean mHasReadBurn = false;
    /**
     * Turns on a 10485760-byte (10 MiB) limit for images, checked both when selecting and when
     * sending the current page.
     */
    private boolean mIsNewReadBurn = false;

    private String mNoNetworkTips = null;
    /**
     * 1 sends only the current page, 2 sends the engine's selection; refreshSelectButton sets it
     * from the selected count.
     */
    private int mSendMode = 1;

    /**
     * Installed on every zoom controller the adapter creates, so a tap on a zoomable image toggles
     * the bars just like onSingleTap.
     */
    private ImageZoomController.OnTapListener mGestureListener = new ImageZoomController.OnTapListener() {
        @Override
        public void onTap(View view, float x, float y) {
            // Applies the negated state first and then stores it, keeping the flag equal to what
            // is on screen.
            setTopBarVisible(!mTopBarVisible);
            mTopBarVisible = !mTopBarVisible;
        }
    };


    /**
     * Launches a preview of one image with the select checkbox hidden and compress mode 0. The
     * given bundle is handed back untouched under extra_key_saved_data by finishWithResult.
     */
    public static void startPreview(Activity activity, String imagePath, Bundle bundle, int requestCode, String selectText) {
        CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
        item.mImagePath = imagePath;
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra("extra_key_single_image", imagePath);
        intent.putExtra("extra_key_preview_images", false);
        intent.putExtra("extra_key_show_select", false);
        intent.putExtra("extra_key_compresse_mode", 0);
        intent.putExtra("extra_key_select_text", selectText);
        intent.putExtra("extra_key_saved_data", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch with the default send label.
     */
    public static void startPreview(Activity activity, String imagePath, Bundle bundle, int requestCode) {
        startPreview(activity, imagePath, bundle, requestCode, AppUtils.getString(R.string.album_send_current_text));
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        mContext = context;
        mSelectManager = CustomAlbumEngine.getInstance();
        if (getIntent() != null) {
            mImagePath = getIntent().getStringExtra("extra_key_single_image");
            mPreviewImages = getIntent().getBooleanExtra("extra_key_preview_images", false);
            mSelectPosition = getIntent().getIntExtra("extra_key_select_position", 0);
            mShowSelect = getIntent().getBooleanExtra("extra_key_show_select", true);
            mSelectText = getIntent().getStringExtra("extra_key_select_text");
            mCompressMode = getIntent().getIntExtra("extra_key_compresse_mode", 0);
            mHasBottomBar = getIntent().getBooleanExtra("extra_key_has_bottom_bar", mHasBottomBar);
            mIsOriginImage = getIntent().getBooleanExtra("extra_key_is_original_image", mIsOriginImage);
            mCheckNetwork = getIntent().getBooleanExtra("extra_key_check_network", mCheckNetwork);
            mUseForScan = getIntent().getBooleanExtra("extra_key_use_for_scan", false);
            mVideoNeedCompress = getIntent().getBooleanExtra("extra_key_video_need_compress", true);
            mHasMark = getIntent().getBooleanExtra("extra_key_has_mark", true);
            mNoNetworkTips = getIntent().getStringExtra("extra_key_no_network_tips");
            // Read-and-burn is honoured only when the app-wide switch is on; otherwise the
            // switch's false value is stored.
            mHasReadBurn = AppConfig.readBurnEnabled ? getIntent().getBooleanExtra("extra_key_has_read_burn", false) : AppConfig.readBurnEnabled;
            mIsNewReadBurn = getIntent().getBooleanExtra("extra_key_is_new_read_burn", false);
        }
        if (StringUtils2.isNullOrEmpty(mSelectText)) {
            mSelectText = AppUtils.getString(R.string.album_send_current_text);
        }

        // A single path takes priority over the preview and bucket lists.
        if (mImagePath == null) {
            if (mPreviewImages) {
                mMediaList = mSelectManager.getSelectedItems();
            } else {
                mMediaList = mSelectManager.getBucketItems();
            }
        } else {
            CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
            item.mImagePath = mImagePath;
            // The wrapped path is always treated as an image.
            item.type = 3;
            mMediaList = new ArrayList<CustomAlbumEngine.AlbumItem>();
            mMediaList.add(item);
            // Runs while mViewPager may still be unbound, in which case insertSingleImage does
            // nothing.
            insertSingleImage();
        }
        // Engine getters may yield null; an empty list keeps the adapter and the index text
        // working with a count of 0.
        if (mMediaList == null) {
            mMediaList = new ArrayList<CustomAlbumEngine.AlbumItem>();
        }
        mTotalCount = mMediaList.size();
    }

    /**
     * Adds the single previewed image to the engine's selection, but only when something is
     * already selected and the pager is bound. After a 500 ms delay on the pager, it resolves the
     * image id from the path and marks the item selected in each engine structure: selection flag,
     * cache, timestamp and item map. It then refreshes the send button so the count and mSendMode
     * 2 take effect.
     */
    private void insertSingleImage() {
        if (mSelectManager.countSelectedFlags() > 0 && mViewPager != null) {
            try {
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomAlbumEngine.getInstance();
                        // The engine is keyed by image id, so the path has to be resolved through
                        // the media store lookup first.
                        int imageId = CustomAlbumEngine.getImageIdByPath(AlbumPreviewActivity.this, mImagePath);
                        CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
                        item.selected = true;
                        item.mImageId = imageId;
                        item.mImagePath = mImagePath;
                        item.type = 3;
                        mSelectManager.selectItem(imageId);
                        mSelectManager.getCachedItems().put(imageId, item);
                        mSelectManager.setTimestamp(imageId);
                        mSelectManager.getItemMap().append(imageId, item);
                        // Without this refresh, the label and mSendMode would still reflect the
                        // count from before the insertion.
                        refreshSelectButton();
                    }
                }, 500);
            } catch (Exception e) {
                LogUtil.e("AlbumPreviewActivity", e);
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.album_preview_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        mRootView = (RelativeLayout) findViewById(R.id.album_preview_root);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mViewPager = (ShowImageViewPager) findViewById(R.id.view_pager);
        mBottomFrameView = (RelativeLayout) findViewById(R.id.bottom_frame_view);
        mCheckOriginBox = (SimpleCheckItemView) findViewById(R.id.check_origin_box);
        mCheckFireBox = (SimpleCheckItemView) findViewById(R.id.check_fire_box);
        mPaintText = (TextView) findViewById(R.id.check_select_text);
        mBottomDivider = findViewById(R.id.bottom_item_divider);
        mSelectCheckBox = (CheckBox) findViewById(R.id.check_select);
    }

    @Override
    public void initView() {
        setTopBarVisible(true);
        mTopBarVisible = true;
        initTopBarView();
        initViewPager();

        initBottomBar();

    }

    private void initTopBarView() {
        // 防止 status bar 覆盖 top bar
        ViewGroup.MarginLayoutParams topBarLP = (ViewGroup.MarginLayoutParams) mTopBarView.getLayoutParams();
        // The margin is derived from 25 dp converted to pixels and adjusted by ViewUtil for the
        // status bar.
        topBarLP.topMargin = ViewUtil.fitStatusBarMargin(AppUtils.dip2px(25f));

        // Button id 1 is the back button; onTopBarViewButtonClicked maps it to exitPreview.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        refreshIndexText();
        refreshSelectButton();
        mTopBarView.setOnButtonClickedListener(this);
        // Keeps the bar drawn above the full-screen pager.
        mTopBarView.bringToFront();
    }

    private void initViewPager() {
        // The adapter reads the same list object, so getMediaData(position) returns the same items
        // as mMediaList.
        mPagerAdapter = new AlbumPagerAdapter(this, mMediaList);
        mPagerAdapter.setOnPagerItemClickListener(this);
        mPagerAdapter.setOnImageHeplerGestureListener(this);
        // Each page builds its own zoom controller, so the tap listener is attached whenever one
        // is created, not once.
        mPagerAdapter.setOnCreateImageViewZoomHelperCallback(new AlbumViewPagerItemView.ZoomHelperCallback() {
            @Override
            public void onZoomHelperCreated(ImageZoomController zoomController, ImageView imageView) {
                if (zoomController != null) {
                    zoomController.setOnTapListener(mGestureListener);
                }
            }
        });

        mViewPager.setAdapter(mPagerAdapter);
        // The listener is registered before setCurrentItem, so selection changes made by that call
        // go to onPageSelected.
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(mSelectPosition);
        mViewPager.setPageMargin(AppUtils.getDimensionPixelSize2(R.dimen.show_image_view_pager_margin));
    }

    private boolean isBottomBarEnabled() {
        return mHasBottomBar;
    }

    /**
     * Sets up the select checkbox, origin and fire toggles and paint entry, then syncs them with
     * the current page. Both the origin and select handlers toggle their box first and then read
     * the new checked state.
     */
    private void initBottomBar() {
        mBottomDivider.setVisibility(mShowSelect ? View.VISIBLE : View.GONE);
        mSelectCheckBox.setVisibility(mShowSelect ? View.VISIBLE : View.GONE);
        mBottomFrameView.bringToFront();
        refreshSelectButton();
        checkPaintSupport();
        mCheckOriginBox.setText(AppUtils.getString(R.string.album_preview_origin_no_size));
        mCheckOriginBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                mCheckOriginBox.toggle();
                mShowLimitTip = true;
                int position = mViewPager.getCurrentItem();
                CustomAlbumEngine.AlbumItem item = mPagerAdapter.getMediaData(position);
                if (item != null) {
                    item.isOrigin = mCheckOriginBox.isChecked();
                    // Ensures the map has an entry for this id, because the final line of this
                    // handler dereferences it.
                    if (mSelectManager.getItemMap().get(item.mImageId) == null) {
                        mSelectManager.getItemMap().put(item.mImageId, item);
                    }
                    if (mCheckOriginBox.isChecked()) {
                        // Besides the per-item origin record, the engine keeps one global origin
                        // flag; refreshBottomControls reads that flag for every image page.
                        mSelectManager.setOriginItem(item.mImageId);
                        mSelectManager.setOrigin(true);
                    } else {
                        mSelectManager.clearOriginItem(item.mImageId);
                        mSelectManager.setOrigin(false);
                    }
                    mSelectManager.getItemMap().get(item.mImageId).isOrigin = mCheckOriginBox.isChecked();
                }
            }
        });

        // Without read-and-burn the fire box gets no listener and stays at its layout visibility.
        if (mHasReadBurn) {
            mCheckFireBox.setVisibility(View.VISIBLE);
            mCheckFireBox.setText(AppUtils.getString(R.string.album_fire_after_read));
            mCheckFireBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCheckFireBox.toggle();
                    mSelectManager.setFire(mCheckFireBox.isChecked());
                }
            });
        }

        // toggleSelect relies on the checkbox having already flipped its checked state before this
        // listener runs.
        mSelectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                toggleSelect();
            }
        });

        mPaintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaintPad();
            }
        });

        // Loads the checkbox states and mCurrentPath from the current page before visibility and
        // the forced origin click are applied.
        refreshBottomControls();
        ViewUtil.setVisible(mBottomFrameView, isBottomBarEnabled());

        // performClick runs the listener above, which toggles the box from the state
        // refreshBottomControls just loaded from the engine and records the result.
        if (mIsOriginImage) {
            mCheckOriginBox.performClick();
        }

        // Runs last so that, for a small GIF, its hiding overrides the visibility set above.
        refreshGifControls();
    }

    /**
     * Hides origin, paint and divider when the current page is a small GIF. It never shows them
     * again; the refreshBottomControls call that precedes it in onPageSelected does that for image
     * pages. A null item or any failure is caught and only logged.
     */
    private void refreshGifControls() {
        try {
            CustomAlbumEngine.AlbumItem item = mPagerAdapter.getMediaData(mViewPager.getCurrentItem());
            if (MessageManager.isSmallGif(item.mImagePath)) {
                mCheckOriginBox.setVisibility(View.GONE);
                mPaintText.setVisibility(View.GONE);
                mBottomDivider.setVisibility(View.GONE);
            }
        } catch (Throwable tr) {
            LogUtil.w("AlbumPreviewActivity", "refreshGifViewControls", tr.getMessage());
        }
    }

    /**
     * Shows a waiting dialog, builds the send list for the current mode, and hands it to the
     * engine. When the engine's callback arrives, the dialog is dismissed and the activity
     * finishes with the produced MediaSendData list.
     */
    private void sendSelected() {
        mProgressDialog = DialogUtil.showWaitingDialog(mContext);
        // A failure to show the dialog is logged and the send still proceeds.
        try {
            mProgressDialog.show();
        } catch (Exception e) {
            LogUtil.w("AlbumPreviewActivity", "sendImage err", e);
        }

        ArrayList<CustomAlbumEngine.AlbumItem> pathList = new ArrayList<CustomAlbumEngine.AlbumItem>();
        switch (mSendMode) {
            case 1:
                int index = mViewPager.getCurrentItem();
                // A position past the end of the list is treated as an image; in mode 1 a
                // non-image page adds nothing, leaving the list empty.
                int type = mMediaList.size() > index ? mMediaList.get(index).type : 3;
                if (type == 3) {
                    CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
                    item.mImagePath = mCurrentPath;
                    item.isOrigin = mCheckOriginBox.isChecked();
                    item.type = 3;
                    pathList.add(item);
                }
                break;
            case 2:
                pathList = mSelectManager.getSelectedItems();
                break;
        }

        // The callback's pathList parameter shadows the local list and holds the engine's
        // converted results, not the items sent.
        CustomAlbumEngine.getInstance().sendSelected(pathList, new CustomAlbumEngine.SendCallback() {
            @Override
            public void onResult(int resultCode, List<MediaSendData> pathList) {
                mProgressDialog.dismiss();
                finishWithResult(pathList, new Intent());
            }
        }, mCompressMode);
    }

    /**
     * Puts the send results and the caller's saved bundle into data, then sets RESULT_OK and
     * finishes. When called from onActivityResult, data is the paint pad's own result intent, so
     * its extras travel along too.
     */
    private void finishWithResult(List<MediaSendData> pathList, Intent data) {
        data.putExtra("album_extra_key_extra_data", (Serializable) pathList);
        if (getIntent() != null) {
            data.putExtra("extra_key_saved_data",
                    getIntent().getBundleExtra("extra_key_saved_data"));
        }
        setResult(Activity.RESULT_OK, data);
        finish();
        LogUtil.d("AlbumPreviewActivity", "sendImage pathList: ", pathList);
    }

    /**
     * Only sets the paint label when the configured paint pad class can be loaded; on failure the
     * label keeps its layout text.
     */
    private void checkPaintSupport() {
        try {
            Class.forName(AppConfig.paintPadClassName);
            mPaintText.setText(R.string.album_preview_paint);
            LogUtil.w("AlbumPreviewActivity", "markView succ");
        } catch (Throwable tr) {
            LogUtil.w("AlbumPreviewActivity", "markView fail: ", tr);
        }
    }

    /**
     * Opens the paint pad on the current image with request code 257, which onActivityResult
     * handles. Paths that ImageFileUtil rejects get a toast instead. Any failure is only logged.
     */
    private void openPaintPad() {
        try {
            String pathPassIn = mCurrentPath;
            if (!ImageFileUtil.isPaintableImage(pathPassIn)) {
                Toast.makeText(this, getString(R.string.sdk_paintpad_error_load_image_gif_file), Toast.LENGTH_SHORT).show();
                LogUtil.w("AlbumPreviewActivity", "markView path not support: ", pathPassIn);
                return;
            }

            // The raw file path is parsed directly as a Uri, without a file scheme.
            Uri uri = Uri.parse(pathPassIn);
            LogUtil.d("AlbumPreviewActivity", "markView uri: ", uri);
            Intent intent = PaintPadActivity.createIntent(this, uri, mSelectText);
            intent.putExtra("key_persistent_mode", true);
            startActivityForResult(intent, 257);

        } catch (Throwable tr) {
            LogUtil.w("AlbumPreviewActivity", "markView onClick: ", tr);
        }
    }

    /**
     * The bottom bar follows the top bar only when it is enabled; with mHasBottomBar false it
     * stays hidden even when the bars are shown.
     */
    private void setTopBarVisible(boolean paramBoolean) {
        mTopBarView.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
        mBottomFrameView.setVisibility((!isBottomBarEnabled() || !paramBoolean) ? View.GONE : View.VISIBLE);
        DensityUtil.setStatusBarVisible(this, paramBoolean);
    }

    /**
     * Posts one of two event codes on the "topic_show_play_btn" topic: 0x100 when isShow is true,
     * 0x101 otherwise. Video compression uses it to hide the play button while busy and show it
     * again afterwards.
     */
    private void postPlayButtonEvent(boolean isShow) {
        if (isShow) {
            AppUtils.getInstance().postEvent("topic_show_play_btn", 0x100, 0, 0, null);
        } else {
            AppUtils.getInstance().postEvent("topic_show_play_btn", 0x101, 0, 0, null);
        }
    }

    /**
     * Applies the checkbox's new state to the current page's item in the engine and the adapter.
     * For example, with a maximum of 9 and 9 already selected, checking a tenth box reverts it
     * and, if mShowLimitTip is set, shows the limit toast. With new read-and-burn on, an item of
     * 12 MiB (over 10485760 bytes) is also reverted with a toast.
     */
    private void toggleSelect() {
        int totalSelectCount = CustomAlbumEngine.getInstance().countSelected();
        // The limit test uses countSelected, while the send label uses countSelectedFlags.
        if (totalSelectCount == mSelectManager.getMaxSelectNum() && mSelectCheckBox.isChecked()) {
            if (mShowLimitTip) {
                ToastUtil.showText(String.format(AppUtils.getString(R.string.album_send_limit_text), mSelectManager.getMaxSelectNum()),
                        Toast.LENGTH_LONG);
            }
            mSelectCheckBox.toggle();
            return;
        }

        int position = mViewPager.getCurrentItem();
        CustomAlbumEngine.AlbumItem item = mPagerAdapter.getMediaData(position);
        if (item != null) {
            if (mIsNewReadBurn && item.mSize > 10485760L) {
                ToastUtil.showTextRes(R.string.album_read_burn_limit_text);
                mSelectCheckBox.toggle();
                return;
            }
            // Selecting records the id, a timestamp and a cached copy; deselecting undoes all
            // three and also clears the item's origin record.
            if (mSelectCheckBox.isChecked()) {
                mSelectManager.selectItem(item.mImageId);
                mSelectManager.setTimestamp(item.mImageId);
                mSelectManager.getCachedItems().put(item.mImageId, item);
            } else {
                mSelectManager.deselectItem(item.mImageId);
                mSelectManager.clearTimestamp(item.mImageId);
                mSelectManager.getCachedItems().delete(item.mImageId);
                mSelectManager.clearOriginItem(item.mImageId);
                mSelectManager.getItemMap().get(item.mImageId).isOrigin = mCheckOriginBox.isChecked();
            }
            // Both the engine's map entry and the adapter's item carry the flag, so a later
            // refreshBottomControls sees the same state.
            mSelectManager.getItemMap().get(item.mImageId).selected = mSelectCheckBox.isChecked();
            mPagerAdapter.getMediaData(position).selected = mSelectCheckBox.isChecked();
            refreshSelectButton();
            LogUtil.w("AlbumPreviewActivity", "select " + mSelectManager.countSelectedFlags());
        }
    }

    /**
     * Builds the send button label and picks mSendMode. For example, with 3 items selected and a
     * maximum of 9, the label is mSelectText followed by album_select_count formatted with 3 and
     * 9, and mode becomes 2. With none selected, the label is just mSelectText and mode is 1.
     * Button id 32 is the send button handled in onTopBarViewButtonClicked.
     */
    private void refreshSelectButton() {
        int selectedCount = mSelectManager.countSelectedFlags();
        String text = mSelectText;

        if (selectedCount > 0) {
            mSendMode = 2;
            text += String.format(AppUtils.getString(R.string.album_select_count),
                    selectedCount, mSelectManager.getMaxSelectNum());
        } else {
            mSendMode = 1;
        }
        mTopBarView.setButton(32, 0, text);
    }

    private void exitPreview() {
        finish();
    }

    /**
     * Shows a 1-based position; page 0 of 5 items is formatted with 1 and 5.
     */
    private void refreshIndexText() {
        String text = String.format(AppUtils.getString(R.string.album_preview_index),
                mViewPager.getCurrentItem() + 1, mTotalCount);
        mTopBarView.setButton(2, 0, text);
    }

    /**
     * Syncs the bottom bar with the current page and sets mCurrentPath. Image pages show paint (if
     * mHasMark) and origin (only when mCompressMode is 0), and take the origin state from the
     * engine's global flag rather than the item. Video pages hide every bottom control, including
     * the select checkbox, and set mCurrentPath to the video path.
     */
    private void refreshBottomControls() {
        int position = mViewPager.getCurrentItem();
        mShowLimitTip = true;
        CustomAlbumEngine.AlbumItem item = mPagerAdapter.getMediaData(position);
        if (item != null) {
            if (item.type == 3) {
                mPaintText.setVisibility(mHasMark ? View.VISIBLE : View.GONE);
                if (mCompressMode != 0) {
                    mCheckOriginBox.setVisibility(View.GONE);
                } else {
                    mCheckOriginBox.setVisibility(View.VISIBLE);
                }
                mBottomDivider.setVisibility(mShowSelect ? View.VISIBLE : View.GONE);

                boolean selected = item.selected;
                boolean mIsOrigin = mSelectManager.isOrigin();
                mCurrentPath = item.mImagePath;
                mCheckOriginBox.setChecked(mIsOrigin);
                mSelectCheckBox.setVisibility(mShowSelect ? View.VISIBLE : View.GONE);
                mSelectCheckBox.setChecked(selected);

                mCheckFireBox.setChecked(mSelectManager.isFire());
                if (mHasReadBurn) {
                    mCheckFireBox.setVisibility(View.VISIBLE);
                }
            } else {
                mPaintText.setVisibility(View.GONE);
                mCheckOriginBox.setVisibility(View.GONE);
                mCheckFireBox.setVisibility(View.GONE);
                mBottomDivider.setVisibility(View.GONE);

                mCurrentPath = item.mVideoPath;
                boolean selected = item.selected;
                mSelectCheckBox.setChecked(selected);
                mSelectCheckBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Validates and routes a send. In mode 1 an image page is wrapped and size-checked, while a
     * video page goes to handleVideoItem and returns. Mode 2 takes the engine's selection. Unless
     * mUseForScan is set, it then checks the network and video sizes before sendSelected.
     */
    private void checkAndSend() {
        LogUtil.w("AlbumPreviewActivity", "checkMediaSizeAndSend");
        List<CustomAlbumEngine.AlbumItem> selectList = new ArrayList<CustomAlbumEngine.AlbumItem>(1);

        switch (mSendMode) {
            case 1:
                int position = mViewPager.getCurrentItem();
                int type = mMediaList.size() > position ? mMediaList.get(position).type : 3;
                if (type == 3) {
                    CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
                    item.mImagePath = mCurrentPath;
                    item.isOrigin = mCheckOriginBox.isChecked();
                    item.type = 3;
                    selectList.add(item);

                    //size check
                    boolean overSize = mIsNewReadBurn && new File(mCurrentPath).length() > 10485760L;
                    if (overSize) {
                        ToastUtil.showTextRes(R.string.album_read_burn_limit_text);
                        return;
                    }
                } else {
                    handleVideoItem(mMediaList.get(position));
                    return;
                }
                break;
            case 2:
                selectList = mSelectManager.getSelectedItems();
                break;
        }

        // Scan mode bypasses every remaining check.
        if (mUseForScan) {
            sendSelected();
        } else {
            if (StringUtils2.isNullOrEmpty(mNoNetworkTips)) {
                mNoNetworkTips = AppUtils.getString(R.string.album_send_no_network);
            }

            // The offline dialog appears only when mCheckNetwork is set, using the caller's tip or
            // a default one.
            if (mCheckNetwork && !NetworkUtil.isNetworkConnected()) {
                DialogUtil.showConfirmDialog(mContext, null, mNoNetworkTips, AppUtils.getString(R.string.common_ok), null);
            } else {
                //check video
                long videoSize = 0;
                for (CustomAlbumEngine.AlbumItem item : selectList) {
                    if (item.type == 2) {
                        videoSize += item.mSize;
                    }
                }

                // Caps the combined video size at 20971520 bytes (20 MiB): two videos of 12 MiB
                // and 9 MiB total 21 MiB and are refused.
                if (videoSize > 20971520L) {
                    DialogUtil.showConfirmDialog(mContext, null,
                            AppUtils.getString(R.string.album_send_video_over_size), AppUtils.getString(R.string.common_ok), null);
                    return;
                }

                // Off Wi-Fi, any single video over 5242880 bytes (5 MiB) needs confirmation; only
                // the positive button sends.
                if (!NetworkUtil.isWifiConnected()) {
                    boolean hasLargeVideo = false;
                    for (CustomAlbumEngine.AlbumItem item : selectList) {
                        if (item.type == 2
                                && item.mSize > 5242880L) {
                            hasLargeVideo = true;
                            break;
                        }
                    }
                    if (hasLargeVideo) {
                        DialogUtil.showSimpleDialog(mContext, null,
                                AppUtils.getString(R.string.albun_send_video_mobile_wording),
                                AppUtils.getString(R.string.common_send),
                                AppUtils.getString(R.string.common_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                sendSelected();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    } else {
                        sendSelected();
                    }
                } else {
                    sendSelected();
                }
            }
        }
    }

    private void playVideo() {
        if (!EnterpriseManager.isOtherAgentAllowed()) {
            DialogUtil.showConfirmDialog(mContext, AppUtils.getString(R.string.common_tips), AppUtils.getString(R.string.secure_allow_open_file_tips), AppUtils.getString(R.string.common_ok), null);
        } else {

            int position = mViewPager.getCurrentItem();
            int type = mMediaList.size() > position ? mMediaList.get(position).type : 3;
            if (type == 2) {

                String videoPath = mMediaList.size() > position ? mMediaList.get(position).mVideoPath : "";
                String suffix;
                if (videoPath.toLowerCase().endsWith(".mp4")) {
                    suffix = "mp4";
                } else if (videoPath.toLowerCase().endsWith(".3gp")) {
                    suffix = "3gp";
                } else if (videoPath.toLowerCase().endsWith(".mov")) {
                    suffix = "mov";
                } else if (videoPath.toLowerCase().endsWith(".wmv")) {
                    suffix = "wmv";
                } else {
                    suffix = "*";
                }

                File file = new File(videoPath);
                Uri uri = Uri.parse("file://" + file.getPath());
                LogUtil.w("AlbumPreviewActivity", file.getPath(), uri, suffix);

                try {
                    // Flags that an external app is being opened before startActivity is called.
                    AppForegroundUtils.setOpeningExternalApp(true);
                    Intent local = new Intent(Intent.ACTION_VIEW);
                    local.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    local.setDataAndType(uri, "video/" + suffix);
                    startActivity(local);
                } catch (Exception e) {
                    LogUtil.e("AlbumPreviewActivity", "goPlayVideo", e);
                }
            }
        }
    }

    /**
     * Sends a video either directly or through compression. If no compression is needed, the
     * original file is sent. Otherwise an existing compressed file is offered through
     * showCompressResult, and a zero-byte one falls back to the original. When no file is there,
     * compression runs in a VideoCompressTask with a progress dialog while the play button is
     * hidden.
     */
    private void handleVideoItem(CustomAlbumEngine.AlbumItem item) {
        String imagePath = MediaUtils.getVideoThumbPath(item.mImageId, item.mVideoPath);
        if (!needsCompress(item)) {
            sendVideo(item.mVideoPath, imagePath);
        } else {
            String videoPath = CustomAlbumEngine.buildCompressedVideoPath(item.mVideoPath);
            if (FileUtil.isFileExist(videoPath) && FileUtil.getFileSize(videoPath) <= 0L) {
                videoPath = item.mVideoPath;
            }

            if (FileUtil.isFileExist(videoPath)) {
                showCompressResult(videoPath, imagePath);
            } else {
                VideoCompressTask task = new VideoCompressTask();
                // Parameters must be in the order source, destination, thumbnail, matching
                // doInBackground.
                task.execute(item.mVideoPath, videoPath, imagePath);
                showProgress(AppUtils.getString(R.string.album_video_compressing));
                postPlayButtonEvent(false);
            }
        }
    }

    /**
     * Sends one video item built from the given paths and finishes with the engine's result; no
     * waiting dialog is shown on this path.
     */
    private void sendVideoDirect(String videoPath, String imagePath) {
        CustomAlbumEngine.AlbumItem sendItem = new CustomAlbumEngine.AlbumItem();
        sendItem.mImagePath = imagePath;
        sendItem.mVideoPath = videoPath;
        sendItem.type = 2;
        ArrayList<CustomAlbumEngine.AlbumItem> pathList = new ArrayList<CustomAlbumEngine.AlbumItem>();
        pathList.add(sendItem);

        CustomAlbumEngine.getInstance().sendSelected(pathList, new CustomAlbumEngine.SendCallback() {
            @Override
            public void onResult(int resultCode, List<MediaSendData> pathList) {
                finishWithResult(pathList, new Intent());
            }
        }, mCompressMode);
    }

    /**
     * Applies checks to a single video: offline shows a dialog, over 20971520 bytes (20 MiB) is
     * refused, and off Wi-Fi over 5242880 bytes (5 MiB) asks for confirmation. The offline check
     * here does not consult mCheckNetwork.
     */
    private void sendVideo(final String videoPath, final String imagePath) {
        long videoSize = FileUtil.getFileSize(videoPath);
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showConfirmDialog(mContext, null, AppUtils.getString(R.string.album_send_no_network), AppUtils.getString(R.string.common_ok), null);
        } else if (videoSize > 20971520L) {
            DialogUtil.showConfirmDialog(mContext, null, AppUtils.getString(R.string.album_send_video_over_size), AppUtils.getString(R.string.common_ok), null);
        } else {
            if (!NetworkUtil.isWifiConnected()) {
                boolean hasLargeVideo = videoSize > 5242880L;
                if (hasLargeVideo) {
                    DialogUtil.showSimpleDialog(mContext, null, AppUtils.getString(R.string.albun_send_video_mobile_wording),
                            AppUtils.getString(R.string.common_send), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    sendVideoDirect(videoPath, imagePath);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    sendVideoDirect(videoPath, imagePath);
                }
            } else {
                sendVideoDirect(videoPath, imagePath);
            }
        }
    }

    /**
     * Shows the file's formatted size and sends it through sendVideo only on the positive button.
     * It shows nothing when the file does not exist.
     */
    private void showCompressResult(final String videoPath, final String imagePath) {
        if (FileUtil.isFileExist(videoPath)) {
            long size = FileUtil.getFileSize(videoPath);
            String content = String.format(AppUtils.getString(R.string.album_video_compress_result), FileUtil.formatSizeAuto(size));
            DialogUtil.showSimpleDialog(mContext, AppUtils.getString(R.string.prompt), content, AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            sendVideo(videoPath, imagePath);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * A video is compressed only when compression is enabled, the video is at least 1048576 bytes
     * (1 MiB) or has a duration of at least 2000, and VideoCompressor accepts the file.
     */
    private boolean needsCompress(CustomAlbumEngine.AlbumItem item) {
        // For example, a 600 KB clip with an mDuration of 2500 passes this test, while the same
        // clip with 1500 does not.
        boolean isSizeValid = item.mSize >= 1048576L
                || item.mDuration >= 2000L;
        return mVideoNeedCompress && isSizeValid && VideoCompressor.needsRemux(item.mVideoPath);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        switch (button) {
            case 1:
                exitPreview();
                break;
            case 32:
                checkAndSend();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        mCurrentPosition = mViewPager.getCurrentItem();
        ToastUtil.showDebugText("position " + mCurrentPosition, 1);
        refreshIndexText();
        refreshBottomControls();
        refreshGifControls();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("AlbumPreviewActivity", "On Activity Result requestCode: ", requestCode, " resultCode: ", resultCode);
        switch (requestCode) {
            case 257:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        try {
                            List<MediaSendData> pathList = new ArrayList<MediaSendData>();
                            if (data != null &&
                                    !TextUtils.isEmpty(data.getStringExtra("KEY_RESULT_IMAGE_PATH"))) {
                                pathList.add(new MediaSendData(3, data.getStringExtra("KEY_RESULT_IMAGE_PATH"), data.getStringExtra("KEY_RESULT_IMAGE_PATH")));
                                finishWithResult(pathList, data);
                                StatisticsUtil.report(78502182, "pic_mark", 1);
                            } else {
                                LogUtil.w("AlbumPreviewActivity", "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE data is null");
                            }
                        } catch (Throwable tr) {
                            LogUtil.w("AlbumPreviewActivity", "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE ", tr);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAlbumImageClick(View view) {
    }

    @Override
    public void onAlbumPlayButtonClick(View view) {
        ToastUtil.showDebugText("play", 1);
        playVideo();
    }

    @Override
    public void onSingleTap(View view) {
        setTopBarVisible(!mTopBarVisible);
        mTopBarVisible = !mTopBarVisible;
    }

    @Override
    public void onDoubleTap(View view) {
    }

    @Override
    public void onLongTap(View view) {
    }

    @Override
    public void onScrollTap(View view, boolean state) {
        LogUtil.d("AlbumPreviewActivity", "onScrollTap", state);
        mViewPager.setEnabled(!state);
    }

    /**
     * Compresses a video off the UI thread and then offers the result for sending. The fields
     * carry the chosen paths from doInBackground to onPostExecute.
     */
    class VideoCompressTask extends AsyncTask<String, Void, String> {
        private String mVideoPath;
        private String mImagePath;

        @Override
        protected String doInBackground(String... params) {
            // With fewer than three parameters, nothing runs and the fields stay null.
            if (params == null || params.length < 3) {
                return null;
            } else {
                String srcPath = params[0];
                String desPath = params[1];
                String imagePath = params[2];
                String finalPath = null;

                try {
                    VideoCompressor.compressVideo(srcPath, desPath);
                    finalPath = desPath;
                } catch (Throwable e) {
                    LogUtil.d("AlbumPreviewActivity", "VideoCompressTask error:", e.getMessage());
                }

                // If compression threw or produced a size of 0 or less, the source file is used
                // instead, so a result path is still offered.
                long fileSize = FileUtil.getFileSize(finalPath);
                if (fileSize <= 0L) {
                    finalPath = srcPath;
                }

                mVideoPath = finalPath;
                mImagePath = imagePath;
                return finalPath;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            postPlayButtonEvent(true);
            showCompressResult(mVideoPath, mImagePath);
        }
    }

    @Override
    public boolean isLoginActivity() {
        Intent intent = getIntent();
        return intent != null && intent.getBooleanExtra(LoginScannerActivity.IntentExtras.fromLogin, false);
    }
}
