/*
 * Shows one avatar full screen and lets the user save or share it, or replace their own avatar.
 * initData reads the URL, caption text and top-bar flag from the intent, then initView picks one
 * of three ways to display the image. An empty URL shows the default placeholder. With caption
 * text, PhotoImageView loads the URL itself. Without caption text, the image engine loads a bitmap
 * into AvatarDrawer and keeps it in mBitmap for save and share. The top bar's more button opens a
 * menu whose album pick returns through onActivityResult to modifyUserAvatar, which uploads the
 * picked file and reloads the image.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.setting.controller.AvatarSelectAlbumActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AvatarDrawer;
import unnamed.DropdownPopup;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.ImageEngineHolder;
import unnamed.LogUtil;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;

public class CommonShowHeadActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, AvatarDrawer.AvatarDrawerListener {
    private static final String TAG = "CommonShowHeadActivity";
    private Context mContext = null;
    private TopBarView mTopBarView = null;
    /**
     * Full-size view the avatar is drawn into, either by PhotoImageView itself or through
     * imageHelper.
     */
    private PhotoImageView bigImageView = null;
    /**
     * Screen-width square shown only while PhotoImageView is loading in loadAvatarFromUrl.
     */
    private PhotoImageView smallImageView = null;
    private ProgressBar mProgressBar = null;
    private String headUrl = null;
    private String headText = null;
    private boolean showTopBar = false;
    private RelativeLayout rootView = null;
    private DropdownPopup dropDownList = null;
    /**
     * Set only in applyDrawable, so it stays null on the PhotoImageView path and on failed engine
     * loads, and save and share then do nothing.
     */
    private Bitmap mBitmap = null;
    /**
     * Picked album image, written in onActivityResult and read by modifyUserAvatar.
     */
    private Uri albumUri = null;
    /**
     * False when the current corp's nonEditableId contains 9; showDropDownMenu checks it every
     * time the menu is opened.
     */
    private boolean avatarEditable = true;
    private int mScreenWidth;
    private AvatarDrawer imageHelper;
    /**
     * progressRunnable is posted with a 500 ms delay and removed when loading ends, so the
     * progress bar appears only for loads that take longer than that.
     */
    Handler handler = new Handler();
    Runnable progressRunnable = new Runnable() {
        public void run() {
            mProgressBar.setVisibility(View.VISIBLE);
            setProgressBarVisibility(true);
            setProgress(3500);
        }
    };

    public void initData(Context context, AttributeSet attrs) {
        this.mContext = context;
        mScreenWidth = AppUtils.getScreenWidth();
        if (getIntent() != null) {
            this.headUrl = getIntent().getStringExtra("extra_key_head_url");
            this.headText = getIntent().getStringExtra("extra_key_head_txt");
            this.showTopBar = getIntent().getBooleanExtra("extra_key_show_top_bar", false);
            if (!(this.headUrl == null || this.headUrl.startsWith("http://") || this.headUrl.startsWith("https://") || this.headUrl.startsWith("content://"))) {
                this.headUrl = "";
            }
        }
        String[] strArr = new String[]{"even_corp_info_changed"};
        AppUtils.getInstance().addSubscriber(this, strArr);
        this.avatarEditable = !AppUtils.contains(Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().nonEditableId, 9);
        super.initData(context, attrs);
    }

    protected void onDestroy() {
        super.onDestroy();
        String[] strArr = new String[1];
        strArr[0] = "even_corp_info_changed";
        AppUtils.getInstance().removeSubscriber(strArr, this);
    }

    /**
     * Only recomputes the editable flag; an open menu is not rebuilt, but the next tap on the more
     * button reads the new value.
     */
    public void onTPFEvent(String type, int subType, int param1, int param2, Object attachData) {
        if ("even_corp_info_changed".equals(type)) {
            boolean oldEditable = this.avatarEditable;
            this.avatarEditable = !AppUtils.contains(Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().nonEditableId, 9);
            LogUtil.log(Log.INFO, TAG, "onCorpInfoChanged, update avatar editable state, new: " + this.avatarEditable + ", old: " + oldEditable);
        }
    }

    /**
     * Sets the content view directly and returns no view.
     */
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.show_head_activity_layout);
        return null;
    }

    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        this.bigImageView = (PhotoImageView) findViewById(R.id.show_image_view);
        this.smallImageView = (PhotoImageView) findViewById(R.id.show_image_small_view);
        this.rootView = (RelativeLayout) findViewById(R.id.show_image_root_view);
        this.mProgressBar = (ProgressBar) findViewById(R.id.show_image_progress_bar);
    }

    /**
     * Runs after bindView, so the views are already looked up. imageHelper is created before
     * either loader runs because applyDrawable draws through it.
     */
    public void initView() {
        initTopBarView();
        this.dropDownList = new DropdownPopup(this, AppUtils.getDimensionPixelSize2(R.dimen.contact_list_dropdown_view_width));
        this.imageHelper = new AvatarDrawer(this.bigImageView);
        this.smallImageView.setText(this.headText);
        this.smallImageView.setContact(this.headUrl);
        this.bigImageView.setText(this.headText);
        // The params object is changed in place to a square as wide as the screen.
        ViewGroup.LayoutParams smallPhotoLayoutParam = this.smallImageView.getLayoutParams();
        smallPhotoLayoutParam.width = this.mScreenWidth;
        smallPhotoLayoutParam.height = this.mScreenWidth;
        this.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommonShowHeadActivity.this.finish();
            }
        });
        this.bigImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommonShowHeadActivity.this.finish();
            }
        });
        // The save entry is offered only when saving is allowed and an engine-loaded bitmap
        // exists. Returning false leaves the long press unconsumed.
        this.bigImageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (EnterpriseManager.isSaveAllowed() && CommonShowHeadActivity.this.mBitmap != null) {
                    List<String> actions = new ArrayList();
                    actions.add(AppUtils.getString(R.string.message_image_show_dialog_save));
                    DialogUtil.showItemList(CommonShowHeadActivity.this.mContext, null, actions, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    TakePhotoUtil.saveBitmapToCamera(CommonShowHeadActivity.this.mBitmap);
                                    ToastUtil.show(R.string.image_save_to_album, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                }
                return false;
            }
        });
        this.imageHelper.setListener(this);
        // Null or "" URL, which includes URLs blanked in initData: only the default avatar is
        // shown.
        if (this.headUrl == null || this.headUrl.length() < 1) {
            this.bigImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.bigImageView.setContact(this.headUrl, R.drawable.contact_avatar_default, true);
        } else {
            // The caption text decides the loader: with text, PhotoImageView handles it and
            // mBitmap is never set; without text, the bitmap path runs.
            if (!StringUtil3.isEmpty(this.headText)) {
                loadAvatarFromUrl();
            } else {
                loadAvatarWithGlide();
            }
            adjustSystemStatusBar(null, Integer.valueOf(AppUtils.getColor(com.tencent.R.color.black)));
        }
    }

    /**
     * The listener swaps the small placeholder for the big view around the load. onUrlLoadFinished
     * hides the progress bar and shows the big view whether or not bSuccess is true.
     */
    private void loadAvatarFromUrl() {
        this.bigImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.bigImageView.setContact(this.headUrl, R.drawable.contact_avatar_default, true);
        this.bigImageView.setOnUrlLoadListener(new PhotoImageView.UrlLoadListener() {
            public void onUrlLoadStart() {
                CommonShowHeadActivity.this.smallImageView.setVisibility(View.VISIBLE);
                CommonShowHeadActivity.this.bigImageView.setVisibility(View.GONE);
                CommonShowHeadActivity.this.handler.postDelayed(CommonShowHeadActivity.this.progressRunnable, 500);
            }

            public void onUrlLoadFinished(boolean bSuccess, int error) {
                CommonShowHeadActivity.this.handler.removeCallbacks(CommonShowHeadActivity.this.progressRunnable);
                CommonShowHeadActivity.this.setProgressBarVisibility(false);
                CommonShowHeadActivity.this.mProgressBar.setVisibility(View.GONE);
                CommonShowHeadActivity.this.smallImageView.setVisibility(View.GONE);
                CommonShowHeadActivity.this.bigImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The delayed progress post happens before the request starts, so a quick result removes it in
     * onComplete before it ever runs.
     */
    private void loadAvatarWithGlide() {
        this.handler.postDelayed(this.progressRunnable, 500);
        ImageEngineHolder.getEngine().loadBitmap(this, this.headUrl, -1, true, new RequestListener() {
            // The resource is cast to Bitmap and wrapped for imageHelper. Returning false lets
            // Glide go on to update the target normally.
            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                Bitmap bitmap = (Bitmap) o;
                CommonShowHeadActivity.this.applyDrawable(new BitmapDrawable(AppUtils.appContext.getResources(), bitmap));
                onComplete();
                return false;
            }

            public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                onComplete();
                return false;
            }

            // Runs after both success and failure, so the big view becomes visible even when no
            // image arrived.
            private void onComplete() {
                CommonShowHeadActivity.this.handler.removeCallbacks(CommonShowHeadActivity.this.progressRunnable);
                CommonShowHeadActivity.this.mProgressBar.setVisibility(View.GONE);
                CommonShowHeadActivity.this.setProgressBarVisibility(false);
                CommonShowHeadActivity.this.bigImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A null drawable is ignored. A drawable with a null bitmap is still drawn, but it keeps the
     * previous mBitmap.
     */
    private void applyDrawable(final BitmapDrawable drawable) {
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null) {
                this.mBitmap = bitmap;
            }
            this.imageHelper.setDrawable(drawable);
            this.imageHelper.refresh();
        }
    }

    /**
     * AvatarDrawer callbacks: a single tap closes the screen and a double tap does nothing.
     */
    public void onSingleTap(View v) {
        finish();
    }

    public void onDoubleTap(View v) {
    }

    /**
     * The list holds only the allowed actions, so positions shift. With both allowed, 0 is save
     * and 1 is share. With only share allowed, share sits at 0, which is why case 0 checks
     * canSave. Nothing is shown when the URL is empty.
     */
    public void onLongTap(View v) {
        boolean canSave = EnterpriseManager.isSaveAllowed();
        boolean canShare = EnterpriseManager.isShareToWxAllowed();
        if ((canSave || canShare) && !StringUtils2.isNullOrEmpty(this.headUrl)) {
            List<String> actions = new ArrayList();
            if (canSave) {
                actions.add(AppUtils.getString(R.string.message_image_show_dialog_save));
            }
            if (canShare) {
                actions.add(AppUtils.getString(R.string.common_share_to_wx));
            }
            DialogUtil.showItemList(this.mContext, null, actions, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            if (canSave) {
                                CommonShowHeadActivity.this.saveImage();
                                return;
                            } else {
                                CommonShowHeadActivity.this.shareImageToWx();
                                return;
                            }
                        case 1:
                            CommonShowHeadActivity.this.shareImageToWx();
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    public void onTopBarItemChanged(View v, boolean isChecked) {
    }

    public boolean isLoginActivity() {
        return true;
    }

    /**
     * The ids match the buttons set in initTopBarView: 1 is back and 8 is more.
     */
    public void onTopBarViewButtonClicked(View v, int which) {
        switch (which) {
            case 1:
                finish();
                return;
            case 8:
                showDropDownMenu(v);
                return;
            default:
                return;
        }
    }

    private void saveImage() {
        if (this.mBitmap == null) {
            return;
        }
        TakePhotoUtil.saveBitmapToCamera(this.mBitmap);
        ToastUtil.show(R.string.image_save_to_album, 1);
    }

    /**
     * The result of shareImage is only logged.
     */
    private void shareImageToWx() {
        if (this.mBitmap != null) {
            LogUtil.debug(TAG, "onShareImageToWx", WXSDKEngine.getInstance().shareImage(this.mBitmap, null, null, false));
        }
    }

    private void pickAvatar() {
        checkWxBindThenPickAvatar();
    }

    /**
     * The bind prompt appears only when all four checks hold: Wx is available, Wx is not bound
     * locally, headUrl is blank and Wx login is supported. Otherwise the album opens directly.
     */
    private void checkWxBindThenPickAvatar() {
        if (WXSDKEngine.getInstance().isWxAvailable() && !EnterpriseService.getInstance().isLocalBindWx() && StringUtils2.isBlankOrNull(this.headUrl) && AppUtils.isSupportWxLogin()) {
            DialogUtil.showSimpleDialog(this.mContext, AppUtils.getString(R.string.setting_mine_avatar_bind_wx), null, AppUtils.getString(R.string.bind_wx), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // The negative (cancel) button still goes on to the album. The positive
                        // button binds and does not open the picker.
                        case DialogInterface.BUTTON_NEGATIVE:
                            CommonShowHeadActivity.this.openAlbumPicker();
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            CommonShowHeadActivity.this.bindWxAccount();
                            return;
                        default:
                            return;
                    }
                }
            });
        } else {
            openAlbumPicker();
        }
    }

    /**
     * State 0 is success. For any other state, the returned text is shown, or a generic failure
     * message when that text is blank.
     */
    private void bindWxAccount() {
        EnterpriseService.getInstance().bindWechat(this.mContext, new ICommonLoginCallback() {
            public void onLogin(int state, int reserve1, int reserve2, String stateString) {
                if (state == 0) {
                    ToastUtil.show(R.string.bind_success);
                } else if (StringUtils2.isBlankOrNull(stateString)) {
                    ToastUtil.show(R.string.bind_fail);
                } else {
                    ToastUtil.show(stateString);
                }
            }
        });
    }

    /**
     * Request code 2 is the one onActivityResult matches.
     */
    private void openAlbumPicker() {
        startActivityForResult(new Intent(this, AvatarSelectAlbumActivity.class), 2);
    }

    /**
     * Only request 2 with RESULT_OK stores the picked URI and starts the upload. Every other
     * result goes straight to the superclass.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                ToastUtil.show("album back", 1);
                switch (resultCode) {
                    // super.onActivityResult runs on every path.
                    case RESULT_OK:
                        this.albumUri = (Uri) data.getParcelableExtra("extra_key_album_select_uri");
                        modifyUserAvatar();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    /**
     * Without a network, a toast is shown and nothing is uploaded. The URI's path is sent as-is,
     * and an empty path skips the upload silently. On errorCode 0 with a non-empty URL, the image
     * reloads through the same caption-based choice as initView, and event 109 is posted so other
     * screens refresh the cached user data. Non-zero codes are only logged.
     */
    private void modifyUserAvatar() {
        if (!WwNetworkUtils.isNetworkConnected()) {
            ToastUtil.show(R.string.toast_no_network, 2);
            LogUtil.log(Log.WARN, TAG, "modifyUserAvatar network disconnect!");
            return;
        }
        DepartmentService mDepartmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        String path = this.albumUri.getPath();
        LogUtil.log(Log.INFO, TAG, "modifyUserAvatar, path: " + path);
        if (!TextUtils.isEmpty(path)) {
            mDepartmentService.ModifyUserAvatar(path, new IModifyAvatarCallback() {
                public void onResult(int errorCode, String pic_url) {
                    LogUtil.log(Log.INFO, CommonShowHeadActivity.TAG, "ModifyUserAvatar onResult, errorCode: " + errorCode + ", avatarUrl: " + pic_url);
                    if (errorCode == 0) {
                        CommonShowHeadActivity.this.headUrl = pic_url;
                        if (CommonShowHeadActivity.this.headUrl == null || CommonShowHeadActivity.this.headUrl.length() < 1) {
                            return;
                        }
                        if (!StringUtil3.isEmpty(CommonShowHeadActivity.this.headText)) {
                            CommonShowHeadActivity.this.loadAvatarFromUrl();
                        } else {
                            CommonShowHeadActivity.this.loadAvatarWithGlide();
                        }
                        AppUtils.getInstance().postEvent("event_topic_user_abstract_cache_updata", 109, 0, 0, null);
                    }
                }
            });
        }
    }

    /**
     * The status bar takes the top bar's color while the bar is visible, and black otherwise.
     */
    private void updateTopBarVisibility(boolean visible) {
        this.mTopBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            adjustSystemStatusBar(null, Integer.valueOf(AppUtils.getColor(R.color.top_bar_bacground_color)));
        } else {
            adjustSystemStatusBar(null, Integer.valueOf(AppUtils.getColor(com.tencent.R.color.black)));
        }
    }

    /**
     * Uses button ids 1 (back), 2 (title) and 8 (more), which onTopBarViewButtonClicked matches.
     * bringToFront keeps the bar above the image views in the layout.
     */
    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, AppUtils.getString(R.string.setting_head_portarit));
        this.mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.bringToFront();
        updateTopBarVisibility(this.showTopBar);
    }

    /**
     * When the avatar is not editable, an explanation dialog is shown instead of the menu.
     */
    private void showDropDownMenu(View v) {
        if (this.avatarEditable) {
            setupDropDownMenu();
            this.dropDownList.showBelow(v);
            return;
        }
        DialogUtil.showConfirmDialog(this.mContext, AppUtils.getString(R.string.setting_avatar_unable_to_edit), null, AppUtils.getString(R.string.common_ok), null);
    }

    /**
     * Rebuilt on each open, so the save item follows the current save policy. Items are told apart
     * by their ids, 256 and 257, not by list position, so a missing save item does not shift pick.
     */
    private void setupDropDownMenu() {
        this.dropDownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch ((int) id) {
                    case 256:
                        CommonShowHeadActivity.this.pickAvatar();
                        return;
                    case 257:
                        CommonShowHeadActivity.this.saveImage();
                        return;
                    default:
                        return;
                }
            }
        });
        List<DropdownPopup.DropdownItem> items = new ArrayList();
        items.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_select_album, AppUtils.getString(R.string.common_pick_photo), 256));
        if (EnterpriseManager.isSaveAllowed()) {
            items.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_save_local, AppUtils.getString(R.string.common_save_picture), 257));
        }
        this.dropDownList.setData(items);
    }
}
