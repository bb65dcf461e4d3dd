/*
 * Shows a list of image paths from the launching Intent in a swipeable pager. The user can delete
 * pages and can long-press a page to forward, favorite, save, annotate or share that page's
 * downloaded bitmap. The static start helpers check the input, clamp the initial index and pack
 * the extras. onCreate reads the extras back into a list of AlbumItem entries that the adapter
 * shares. imageItems and currentIndex are shared by the page callbacks, the delete flow and the
 * result builder. In result mode, finish and onDestroy report the surviving paths, and any saved
 * bundle, back to the caller.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.paintpad.PaintPadActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.views.AlbumViewPagerItemView;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AlbumPagerAdapter;
import unnamed.AppUtils;
import unnamed.CustomAlbumEngine;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.FavoriteManager;
import unnamed.FileTransferEngine;
import unnamed.ImageFileUtil;
import unnamed.ImageZoomController;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.AccountManager;

/**
 * The activity registers itself as both the pager's page listener and the top bar's button
 * listener, so currentIndex and the page counter are driven by those two callbacks.
 */
public class CommonImagePagerActivity extends SuperActivity implements ViewPager.OnPageChangeListener, TopBarView.OnButtonClickedListener {
    private ViewPager viewPager = null;
    private TopBarView mTopBarView = null;
    private TextView pageDisplay = null;
    private AlbumPagerAdapter imagePagerAdapter = null;

    /**
     * Read from the extra_key_set_result extra. When true, returnResultIfNeeded sends the current
     * list of paths back with RESULT_OK.
     */
    private boolean shouldSetResult = false;
    private boolean fullscreen = false;
    /**
     * When true, a single tap closes the pager instead of toggling the top bar.
     */
    private boolean singleTapPopOut = false;
    /**
     * When true, initTopBarView adds the delete button in slot 8.
     */
    private boolean editable = false;

    /**
     * Backing list handed to the adapter. Deletion removes entries from it in place, and the
     * result array is built from it, so the order of entries is the page order.
     */
    private ArrayList<CustomAlbumEngine.AlbumItem> imageItems = new ArrayList<>();
    /**
     * Zero-based index of the shown page. onPageSelected and the delete task update it, and
     * updateView and the delete task read it.
     */
    private int currentIndex = 0;
    private boolean openWaterMask = false;
    /**
     * Kept in a field so the delete task can attach the same callback to the adapter it rebuilds.
     */
    private AlbumViewPagerItemView.ZoomHelperCallback zoomHelperCallback = null;

    /**
     * For the caller's onActivityResult. A null data Intent throws inside the try and yields null,
     * and a missing extra also yields null.
     */
    public static String[] getImageUrls(Intent data) {
        try {
            return data.getStringArrayExtra("extra_key_image_urls");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 显示图片
     *
     * @param activity     显示图片内容的Activity
     * @param reqCode      请求码, 待diss的result回调时会给出这个请求码
     * @param imageUrls    欲显示的图片url列表
     * @param initialIndex 初始的index
     * @param editable     是否可编辑
     * @param fullscreen   是否全屏
     */
    public static boolean startImagePager(final Activity activity, final int reqCode, final String[] imageUrls, int initialIndex, final boolean editable, final boolean fullscreen, final boolean singleTapPopOut) {
        // Same as the watermark variant, with the watermark turned off.
        return startImagePagerWithWaterMask(activity, reqCode, imageUrls, initialIndex, editable, fullscreen, singleTapPopOut, false);
    }

    /**
     * Returns false when the list is null or empty, or when starting the activity throws. An
     * out-of-range index falls back to 0; for example, index 5 with three URLs starts at 0. When
     * editable is set, result mode is turned on so that deletions are reported back.
     */
    public static boolean startImagePagerWithWaterMask(final Activity activity, final int reqCode, final String[] imageUrls, int initialIndex, final boolean editable, final boolean fullscreen, final boolean singleTapPopOut, final boolean openWaterMask) {
        if (null == imageUrls || imageUrls.length < 1) {
            LogUtil.w("CommonImagePagerActivity",
                    "startCommonImagePagerActivity null");
            return false;
        }
        if (initialIndex < 0 || initialIndex >= imageUrls.length) {
            initialIndex = 0;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(activity, CommonImagePagerActivity.class);
            intent.putExtra("extra_key_image_urls", imageUrls);
            intent.putExtra("extra_key_init_index", initialIndex);
            intent.putExtra("extra_key_editable", editable);
            intent.putExtra("extra_key_fullscreen", fullscreen);
            intent.putExtra("extra_key_single_tap_pop_out", singleTapPopOut);
            intent.putExtra("extra_key_open_water_mask", openWaterMask);

            if (editable) { // 可以编辑的时候, 需要回写value
                intent.putExtra("extra_key_set_result", true);
            }
            activity.startActivityForResult(intent, reqCode);
        } catch (Exception e) {
            LogUtil.w("CommonImagePagerActivity", "startCommonImagePagerActivity err: ", e);
            return false;
        }
        return true;
    }

    /**
     * 显示图片
     *
     * @param activity     显示图片内容的Activity
     * @param reqCode      请求码, 待diss的result回调时会给出这个请求码
     * @param imageUrls    欲显示的图片url列表
     * @param initialIndex 初始的index
     * @param editable     是否可编辑
     */
    public static boolean startImagePagerWithSavedData(Activity activity, int reqCode, String[] imageUrls, int initialIndex, boolean editable, Bundle savedData) {
        // Takes the watermark setting from EnterpriseManager instead of from the caller.
        return startImagePagerWithSavedDataAndWaterMask(activity, reqCode, imageUrls, initialIndex, editable, savedData, EnterpriseManager.isWaterMaskEnabled());
    }

    /**
     * Unlike startImagePagerWithWaterMask, this variant puts no fullscreen or single-tap extras,
     * so those modes stay off. Result mode here depends on savedData, not on editable. The bundle
     * is returned unchanged with the result so the caller can restore its own context.
     */
    public static boolean startImagePagerWithSavedDataAndWaterMask(Activity activity, int reqCode, String[] imageUrls, int initialIndex, boolean editable, Bundle savedData, boolean openWaterMask) {
        if (null == imageUrls || imageUrls.length < 1) {
            LogUtil.w("CommonImagePagerActivity",
                    "startCommonImagePagerActivity null");
            return false;
        }
        if (initialIndex < 0 || initialIndex >= imageUrls.length) {
            initialIndex = 0;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(activity, CommonImagePagerActivity.class);
            intent.putExtra("extra_key_image_urls", imageUrls);
            intent.putExtra("extra_key_init_index", initialIndex);
            intent.putExtra("extra_key_editable", editable);
            // A non-null bundle is what turns on result mode in this variant; passing editable
            // alone leaves it off.
            if (savedData != null) {
                intent.putExtra("extra_key_set_result", true);
                intent.putExtra("extra_key_saved_data", savedData);
            }
            intent.putExtra("extra_key_open_water_mask", openWaterMask);

            activity.startActivityForResult(intent, reqCode);
        } catch (Exception e) {
            LogUtil.w("CommonImagePagerActivity", "startCommonImagePagerActivity err: ", e);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Each default is the field's initial value, so a missing extra leaves that mode off.
        shouldSetResult = intent.getBooleanExtra("extra_key_set_result", shouldSetResult);
        editable = intent.getBooleanExtra("extra_key_editable", editable);
        fullscreen = intent.getBooleanExtra("extra_key_fullscreen", fullscreen);
        singleTapPopOut = intent.getBooleanExtra("extra_key_single_tap_pop_out", singleTapPopOut);
        // The value is used as given here; the start helpers are the ones that clamp it before
        // packing it.
        currentIndex = intent.getIntExtra("extra_key_init_index", 0);
        // Lets the pager keep up to three pages on each side of the current one alive.
        int offsetPageLimit = 3;
        openWaterMask = intent.getBooleanExtra("extra_key_open_water_mask", false);

        String[] imageUrls = intent.getStringArrayExtra("extra_key_image_urls");
        // Each path becomes one AlbumItem, in array order, so page i shows imageUrls[i].
        for (String item : imageUrls) {
            imageItems.add(createImageItem(item));
        }

        // The layout must be set before initUI, because initUI looks up views with findViewById.
        setContentView(R.layout.activity_attendance_image_look);
        initUI();

        // 初始化ImagePagerAdapter
        imagePagerAdapter = new AlbumPagerAdapter(this, imageItems);
        imagePagerAdapter.setLoadingEnabled(true);

        viewPager.setOffscreenPageLimit(offsetPageLimit);
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Called after setAdapter so the pager has pages to select from.
        viewPager.setCurrentItem(currentIndex);
        imagePagerAdapter.setZoomHelperType(AlbumViewPagerItemView.ZoomHelperType.IMAGE_VIEW_ZOOM_HELPER);
        // Wires each page's zoom controller as it is created. Taps go to tapListener and long
        // presses go to onImageLongPress. The image's maximum width is capped at the screen width,
        // which is read once when the callback is built.
        zoomHelperCallback = new AlbumViewPagerItemView.ZoomHelperCallback() {
            private final int screenW = AppUtils.getScreenWidth();

            @Override
            public void onZoomHelperCreated(ImageZoomController helper, ImageView imageView) {
                if (helper != null) {
                    helper.setOnViewTapListener(tapListener);
                    helper.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            onImageLongPress(v);
                            // Returning true consumes the long press.
                            return true;
                        }
                    });

                    if (imageView != null) {
                        imageView.setMaxWidth(screenW);
                    }
                }
            }
        };
        imagePagerAdapter.setOnCreateImageViewZoomHelperCallback(zoomHelperCallback);

        // Draws the first counter text; for example, index 0 with three items shows "1/3".
        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 进入和退出动画
        overridePendingTransition(R.anim.activity_pop_up, R.anim.persistent);
        if (fullscreen) {
            // In fullscreen mode the status bar is hidden again each time the activity resumes.
            ViewUtil.setStatusBarVisible(this, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.persistent, R.anim.activity_pop_down);
    }

    private void initUI() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        pageDisplay = (TextView) findViewById(R.id.page_display);

        initTopBarView();
    }

    private void initTopBarView() {
        if (fullscreen) {
            ViewUtil.setTopBarVisible(this, false, mTopBarView, pageDisplay);
        } else {
            ViewUtil.setTopBarVisible(this, true, mTopBarView, pageDisplay);
        }
        // Slot 1 is the back button and slot 8 is delete; these numbers match the cases in
        // onTopBarViewButtonClicked.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);

        if (editable) {
            mTopBarView.setButton(8, 0, R.string.delete);
        }

        mTopBarView.setOnButtonClickedListener(this);

        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTopBarView.getLayoutParams();
        // The top margin starts from 25 dp converted to pixels, which ViewUtil then adjusts for
        // the status bar.
        lp.topMargin = ViewUtil.adjustForStatusBar(AppUtils.dip2px(25.0F));
    }

    private void updateView() {
        // The counter is one-based; for example, currentIndex 2 with five items shows "3/5".
        pageDisplay.setText((currentIndex + 1) + "/" + imageItems.size());
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        LogUtil.v("CommonImagePagerActivity", "onPageSelected: " + index);
        currentIndex = index;
        updateView();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                finish();
                break;
            case 8: {
                // 删除当前
                LogUtil.v("CommonImagePagerActivity", "remove index: " + currentIndex);

                // Removes the shown item. If the list becomes empty, the activity finishes, which
                // in result mode returns an empty array. Otherwise a new adapter is built and the
                // zoom callback is attached to it again, and the index steps back by one unless it
                // is already 0. For example, deleting index 2 of 3 leaves index 1 and shows "2/2".
                // Deleting index 1 of 3 moves to index 0, the page before the deleted one.
                final Runnable removeTask = new Runnable() {
                    @Override
                    public void run() {
                        imageItems.remove(currentIndex);
                        if (imageItems.size() == 0) {
                            finish();
                        } else {
                            imagePagerAdapter = new AlbumPagerAdapter(CommonImagePagerActivity.this, imageItems);
                            imagePagerAdapter.setLoadingEnabled(true);
                            imagePagerAdapter.setZoomHelperType(AlbumViewPagerItemView.ZoomHelperType.IMAGE_VIEW_ZOOM_HELPER);
                            imagePagerAdapter.setOnCreateImageViewZoomHelperCallback(zoomHelperCallback);
                            viewPager.setAdapter(imagePagerAdapter);

                            if (currentIndex != 0) {
                                currentIndex--;
                            }
                            // false switches to the page without a scroll animation.
                            viewPager.setCurrentItem(currentIndex, false);
                            updateView();
                        }
                    }
                };

                DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.common_image_pager_delete_pic_tip),
                        AppUtils.getString(R.string.common_ok),
                        AppUtils.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button runs the removal; cancelling leaves the
                                // list as it was.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    removeTask.run();
                                }
                            }
                        });

                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both onDestroy and finish call this. A second call rebuilds the same result from the
        // current list.
        returnResultIfNeeded();
        super.onDestroy();
    }

    @Override
    public void finish() {
        returnResultIfNeeded();
        super.finish();
    }

    /**
     * Copies each item's mImagePath into an array in list order and copies the saved bundle from
     * the launch Intent when one is present. Does nothing unless result mode is on.
     */
    private void returnResultIfNeeded() {
        if (shouldSetResult) {
            Intent intent = new Intent();
            String[] items = new String[imageItems.size()];
            int i = 0;
            for (CustomAlbumEngine.AlbumItem item : imageItems) {
                items[i] = item.mImagePath;
                i++;
            }

            intent.putExtra("extra_key_image_urls", items);

            final Intent srcIntent = getIntent();
            if (srcIntent != null && srcIntent.hasExtra("extra_key_saved_data")) {
                intent.putExtra("extra_key_saved_data", srcIntent.getBundleExtra("extra_key_saved_data"));
            }

            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Wraps a single path in an AlbumItem with type 3 for the adapter.
     */
    private static CustomAlbumEngine.AlbumItem createImageItem(final String path) {
        final CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
        item.mImagePath = path;
        item.type = 3;

        return item;
    }

    /**
     * Walks up the parent chain from the touched view until it reaches the page view. Returns null
     * once a parent is no longer a View.
     */
    private AlbumViewPagerItemView findAlbumItemView(View view) {
        if (view instanceof AlbumViewPagerItemView) {
            return (AlbumViewPagerItemView) view;
        }

        if (view.getParent() instanceof View) {
            return findAlbumItemView((View) view.getParent());
        }
        return null;
    }

    /**
     * Does nothing if no page view is found or its bitmap has not finished downloading. The file
     * write runs on a background thread, and an empty path counts as failure. The progress dialog
     * is dismissed after either outcome.
     */
    private void saveImageToAlbum(View view) {
        final AlbumViewPagerItemView pageView = findAlbumItemView(view);
        if (pageView != null) {
            final Bitmap pageViewBitmap = pageView.getDownloadedBitmap();
            if (pageViewBitmap != null) {
                showProgress("");
                ThreadUtil.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        String path = ImageFileUtil.saveBitmap(CommonImagePagerActivity.this, pageViewBitmap);
                        if (TextUtils.isEmpty(path)) {
                            ToastUtil.showToast(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
                        } else {
                            ImageFileUtil.addToGallery(CommonImagePagerActivity.this, path);
                            ToastUtil.showToast(AppUtils.getString(R.string.image_save_to_album), 1);
                        }
                        dismissProgress();
                    }
                });
            }
        }
    }

    /**
     * Reads the bitmap size on the calling thread before going to the background. There the bitmap
     * is saved to a file, then the upload starts on the main thread. When the upload completes, a
     * message describing the file is built and added to favorites.
     */
    private void favoriteImage(View view) {
        final AlbumViewPagerItemView pageView = findAlbumItemView(view);
        if (pageView != null) {
            final Bitmap pageViewBitmap = pageView.getDownloadedBitmap();
            if (pageViewBitmap != null) {
                showProgress("");
                final int bitmapWidth = pageViewBitmap.getWidth();
                final int bitmapHeight = pageViewBitmap.getHeight();
                ThreadUtil.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        final String path = ImageFileUtil.saveBitmap(CommonImagePagerActivity.this, pageViewBitmap);
                        if (TextUtils.isEmpty(path)) {
                            dismissProgress();
                            ToastUtil.showToast(AppUtils.getString(R.string.mail_transfer_attachment_failed), 1);
                            return;
                        }

                        ThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                FileTransferEngine.getInstance().uploadFileWithOptions(
                                        UUID.randomUUID().toString(),
                                        FileTransferEngine.getFileTypeByContentType(14),
                                        path, String.valueOf(AccountManager.getVid()), new FileTransferEngine.UploadCallback() {
                                            @Override
                                            public void onProgressChanged(String taskId, int progress, int type) {
                                            }

                                            @Override
                                            public void onUploadCompleted(String taskId, int errorCode, String fid, byte[] aesKey, String md5) {
                                                dismissProgress();
                                                // An errorCode of 0 means success; any other value
                                                // shows the failure toast.
                                                if (errorCode != 0) {
                                                    ToastUtil.showIconToast(AppUtils
                                                            .getString(R.string.mail_transfer_attachment_failed), R.drawable.icon_fail);
                                                } else {
                                                    final MessageItem2 image = new MessageItem2<>();
                                                    image.setSenderId(AccountManager.getLoginUserId());
                                                    // The sequence number is the current time in whole
                                                    // seconds, cast to int.
                                                    image.setMsgSeq((int) (System.currentTimeMillis() / 1000L));
                                                    image.setContentType(14);
                                                    final WwRichmessage.FileMessage fileMes = new WwRichmessage.FileMessage();
                                                    // Any error while reading the file's name or size is
                                                    // swallowed. The fields it would have set stay
                                                    // unset, and the remaining fields are still filled
                                                    // in.
                                                    try {
                                                        fileMes.url = path.getBytes();
                                                        fileMes.fileName = FileUtil.getFileName(path).getBytes();
                                                        fileMes.size = FileUtil.getFileSize(path);
                                                    } catch (Throwable ex) {
                                                    }
                                                    fileMes.aesKey = aesKey;
                                                    fileMes.fileId = fid.getBytes();
                                                    fileMes.md5 = md5.getBytes();
                                                    fileMes.width = bitmapWidth;
                                                    fileMes.height = bitmapHeight;
                                                    image.setFileMessage(fileMes);
                                                    FavoriteManager.getInstance().addFavorite(image, CommonImagePagerActivity.this);
                                                    ToastUtil.showToastRes(R.string.favorite_suc, 3);
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
            }
        }
    }

    private void shareImageToWx(final View view) {
        final AlbumViewPagerItemView pageView = findAlbumItemView(view);
        if (pageView != null) {
            final Bitmap pageViewBitmap = pageView.getDownloadedBitmap();
            if (pageViewBitmap != null) {
                // Logs the value returned by shareImage; nothing else is done with it.
                LogUtil.d("CommonImagePagerActivity", "onShareImageToWx", WXSDKEngine.getInstance().shareImage(pageViewBitmap, null, null, false));
            }
        }
    }

    /**
     * Unless singleTapPopOut is set, a tap flips the top bar and counter based on whether the top
     * bar is visible now.
     */
    private ImageZoomController.OnViewTapListener tapListener = new ImageZoomController.OnViewTapListener() {
        @Override
        public void onViewTap(View v, float xPercent, float yPercent) {
            if (singleTapPopOut) {
                finish();
            } else if (mTopBarView.getVisibility() == View.VISIBLE) {
                ViewUtil.setTopBarVisible(CommonImagePagerActivity.this, false, mTopBarView, pageDisplay);
            } else {
                ViewUtil.setTopBarVisible(CommonImagePagerActivity.this, true, mTopBarView, pageDisplay);
            }
        }
    };

    /**
     * Path of the file saved for forwarding. It is cleared at each long press and set only when
     * the save succeeds. onActivityResult reads it for request 0x101, and so do forwardToContacts
     * and sendToSelectedUsers.
     */
    private String mPath = null;

    /**
     * Builds the action menu only when the page's bitmap has downloaded. Forward (1), favorite (4)
     * and paint (16) are always in the menu. Save (2) depends on the enterprise setting, and share
     * (7) also needs the share SDK to be available.
     */
    private void onImageLongPress(final View view) {
        ToastUtil.showDebugToast("on long press", 1);
        mPath = null;

        final AlbumViewPagerItemView pageView = findAlbumItemView(view);
        if (pageView == null) return;

        final Bitmap downloadedBitmap = pageView.getDownloadedBitmap();
        if (downloadedBitmap == null) return;

        // The capacity of 2 is only a starting size; the list can grow to five entries.
        final List<MenuItem2> menu = new ArrayList<>(2);
        menu.add(new MenuItem2(AppUtils.getString(R.string.file_preview_forward), 1));
        menu.add(new MenuItem2(AppUtils.getString(R.string.make_favorite), 4));
        if (EnterpriseManager.isImageSaveAllowed()) {
            menu.add(new MenuItem2(AppUtils.getString(R.string.message_image_show_dialog_save),
                    2));
        }
        menu.add(new MenuItem2(AppUtils.getString(R.string.album_preview_paint),
                16));
        if (EnterpriseManager.isShareToWxAllowed() && WXSDKEngine.getInstance().isWxAvailable()) {
            menu.add(new MenuItem2(AppUtils.getString(R.string.common_share_to_wx), 7));
        }
        DialogUtil.showMenuDialog(this, null, menu, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 item) {
                switch (item.actionId) {
                    case 2:
                        saveImageToAlbum(view);
                        break;
                    case 1: {
                        // Saves the bitmap in the background, then opens the contact selector with
                        // request code 0x101 on the main thread. If the save fails, no selector
                        // opens and mPath stays null.
                        showProgress("");
                        ThreadUtil.runOnBackground(new Runnable() {
                            @Override
                            public void run() {
                                String path = ImageFileUtil.saveBitmap(CommonImagePagerActivity.this, downloadedBitmap);
                                if (!TextUtils.isEmpty(path)) {
                                    mPath = path;

                                    ThreadUtil.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final String title = AppUtils.getString(R.string.conversation_summary_image);
                                            final int req_select = 0x101;
                                            SelectFactory.startSelectActivity(CommonImagePagerActivity.this, req_select, 1, 0L, 1L, null, "", title, null);
                                        }
                                    });
                                }

                                dismissProgress();
                            }
                        });
                        break;
                    }
                    case 4:
                        favoriteImage(view);
                        break;
                    case 7:
                        shareImageToWx(view);
                        break;
                    case 16:
                        openPaintPad(downloadedBitmap);
                        break;
                }
            }
        });
        // In fullscreen mode the status bar is hidden again after the menu dialog is shown.
        if(fullscreen) {
            ViewUtil.setStatusBarVisible(this, false);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("CommonImagePagerActivity", "onActivityResult", requestCode, resultCode, data);

        switch (requestCode) {
            case 0x101: {
                // Handles the contact selection for a forward. It goes ahead only if a file was
                // saved first, as recorded in mPath.
                if (data != null && !TextUtils.isEmpty(mPath)) {
                    final int type = SelectFactory.getForwardOpType(data);
                    // Any forward type other than -1 or 0 takes the multi-target path.
                    final boolean isMulti = (type != -1 && type != 0);
                    if (isMulti) {
                        forwardToContacts(data);
                    } else {
                        sendToSelectedUsers(data);
                    }
                }
                break;
            }
            case 0x100: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // 0x100 is the paint-pad request; a RESULT_OK from it closes the pager as
                        // well.
                        finish();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * For each selected contact, type 1 forwards the image to that one user and type 3 sends the
     * file by item id; other types are skipped. suc records whether any send succeeded, and one
     * "sent" toast is shown if so.
     */
    private void forwardToContacts(Intent data) {
        boolean suc = false;
        final ContactItem[] is = SelectFactory.getSelectedContactItems(data);
        if (is != null) {
            for (ContactItem i : is) {
                switch (i.mType) {
                    case 1: {
                        if (i.getUser() != null) {
                            final User[] receivers = new User[]{i.getUser()};
                            boolean result = MessageManager.forwardImageMessageByLocalPath(this, receivers, mPath, null);
                            suc = suc || result;
                        }
                        break;
                    }
                    case 3:
                        // The send call is placed before "|| suc" so it still runs after an
                        // earlier send has already succeeded.
                        suc = MessageManager.getInstance().sendEmojiByPathDefault(i.getItemId(), mPath) || suc;
                        break;
                    default:
                        break;
                }
            }
            if (suc) {
                ToastUtil.showToastRes(R.string.has_sent, 0);
            }
        }
    }

    /**
     * Type 1 contacts are collected into a list. The first type 3 contact sends the file, shows
     * the toast and returns at once, so users collected before it, and any later contacts, get
     * nothing.
     */
    private void sendToSelectedUsers(Intent data) {
        final ContactItem[] is = SelectFactory.getSelectedContactItems(data);
        if (is != null) {
            final int type = SelectFactory.getForwardOpType(data);

            final List<User> users = new ArrayList<User>();
            for (ContactItem i : is) {
                switch (i.mType) {
                    case 1:
                        users.add(i.mUser);
                        break;
                    case 3: {
                        MessageManager.getInstance().sendEmojiByPathDefault(i.getItemId(), mPath);
                        ToastUtil.showToastRes(R.string.has_sent, 0);
                        return;
                    }
                }
            }

            boolean suc = false;
            if (!AppUtils.isEmpty(users)) {
                // For type 0 or -1, one forward call covers every user; otherwise there is one
                // call per user.
                if (type == 0 || type == -1) {
                    final User[] receivers = users.toArray(new User[users.size()]);
                    suc = MessageManager.forwardImageMessageByLocalPath(this,
                            receivers, mPath, null);
                } else {
                    for (final User user : users) {
                        suc = MessageManager.forwardImageMessageByLocalPath(
                                this, new User[]{user}, mPath, null)
                                || suc;
                    }
                }
                if (suc) {
                    ToastUtil.showToastRes(R.string.has_sent, 0);
                }
            }
        }
    }

    /**
     * Saves the bitmap in the background. If the returned path is empty, nothing further happens
     * and no message is shown. Otherwise the paint pad opens on the main thread with request code
     * 0x100, and onActivityResult closes the pager when that returns RESULT_OK.
     */
    private void openPaintPad(final Bitmap bitmap) {
        ThreadUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                final String localPath = ImageFileUtil.saveBitmap(CommonImagePagerActivity.this, bitmap);
                if (!TextUtils.isEmpty(localPath)) {
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            final Uri uri = Uri.parse(localPath);
                            Intent intent = PaintPadActivity.createIntent(CommonImagePagerActivity.this,
                                    uri, AppUtils.getString(R.string.common_send), openWaterMask);
                            intent.putExtra("key_persistent_mode", true);
                            intent.putExtra("extra_require_menu_when_send", true);
                            startActivityForResult(intent, 0x100);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the watermark flag read from the launch Intent in onCreate.
     */
    @Override
    protected boolean shouldShowWaterMask() {
        return openWaterMask;
    }
}
