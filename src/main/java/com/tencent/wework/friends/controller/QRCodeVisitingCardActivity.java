/*
 * Shows the signed-in user's company QR business card in one of two layouts, chosen by an intent
 * extra read into showTopBar: a full page with a top bar and dropdown menu, or a dimmed overlay
 * with its own save and scan buttons. initData reads the extras, requests the QR image
 * asynchronously and copies profile fields. bindView looks up the views that initView then
 * configures, so bindView must run first. The card is filled from shared fields that the QR
 * callback and onUserInfoReady update later. Saving captures the card on the UI thread and writes
 * a JPEG in the background, while scanning hands off to the scanner activity.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.views.QRCodeVisitingCardView;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.zhengwu.wuhan.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.DropdownPopup;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.UserInfo;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;

/**
 * 企业二维码名片
 *
 */
public class QRCodeVisitingCardActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    /**
     * In overlay mode a tap on this container closes the card; in full-page mode it only gets a
     * background colour.
     */
    private RelativeLayout rootLayout = null;

    private TopBarView mTopBarView = null;
    private QRCodeVisitingCardView cardView = null;
    /**
     * Created on the first menu open and reused after that; only its item list is rebuilt on each
     * open.
     */
    private DropdownPopup popupMenu = null;

    /**
     * Card contents are filled in initData and again in onUserInfoReady; they stay null or 0 when
     * no user is logged in, and bindCardData passes them to the card unchanged.
     */
    private String corpName = null;
    private String mName = null;
    private String mPosition = null;
    private int gender = 0;
    private String avatarUrl = null;

    /**
     * Null until the QR request succeeds; it is then decoded as a mutable bitmap.
     */
    private Bitmap qrCodeBitmap = null;

    // 是否带有顶部标题栏
    private boolean showTopBar = true;
    // 是否显示扫一扫菜单
    private boolean showScanMenu = true;

    private ImageView saveButton = null;
    private ImageView scanButton = null;

    /**
     * 显示二维码名片，不带顶部标题栏，使用弹出动画
     */
    public static void startWithTopBar(Context context) {
        if (null == context) {
            return;
        }

        // The false value stored under extra_key_open_without_top_bar is read into showTopBar, so
        // this launch shows the overlay layout with save and scan buttons; FLAG_ACTIVITY_NEW_TASK
        // lets a non-activity context start it.
        Intent intent = new Intent(context, QRCodeVisitingCardActivity.class);
        intent.putExtra("extra_key_open_without_top_bar", false);
        intent.putExtra("popupAnimation", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 显示二维码名片，带顶部标题栏，不显示扫一扫菜单
     */
    public static void startWithoutTopBar(Context context) {
        if (null == context) {
            return;
        }
        // The true value makes showTopBar true, giving the full page with a top bar; the scan
        // extra set to false leaves the scan entry out of the dropdown.
        Intent intent = new Intent(context, QRCodeVisitingCardActivity.class);
        intent.putExtra("extra_key_open_without_top_bar", true);
        intent.putExtra("extra_key_open_with_scan_menu", false);
        context.startActivity(intent);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Both flags default to true when an extra is absent, so a bare intent gives the full page
        // with the scan entry.
        if (null != getIntent()) {
            showTopBar = getIntent().getBooleanExtra("extra_key_open_without_top_bar", true);
            showScanMenu = getIntent().getBooleanExtra("extra_key_open_with_scan_menu", true);
        }

        // Without a logged-in account, nothing is requested or loaded and the card shows empty
        // fields.
        if (AccountManager.isLoggedIn()) {
            if (NetworkUtil.isNetworkConnected()) {
                // The image arrives asynchronously. The result replaces qrCodeBitmap and is pushed
                // straight to the card, because initCardView may already have bound a null bitmap.
                ContactService.getService().GetMyQRCodeImage(new IGetCorpAdminInfoCallback() {

                    @Override
                    public void onResult(int errCode, byte[] qrCodeImageData) {
                        if (errCode == 0) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inMutable = true;
                            qrCodeBitmap = BitmapFactory.decodeByteArray(qrCodeImageData, 0, qrCodeImageData.length, options);
                            cardView.setQRCodeData(qrCodeBitmap);
                        } else {
                            Logger.e("QRCodeVisitingCardActivity", "GetMyQRCodeImage" + errCode);
                            // Any non-zero code shows the same no-network text as the offline
                            // case, and confirming the dialog closes the activity.
                            DialogUtil.showDialog(QRCodeVisitingCardActivity.this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        }
                    }
                });
            } else {
                // When offline, no request is made and the OK button closes the activity, but the
                // profile fields below are still loaded.
                DialogUtil.showDialog(this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            User selfUser = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().LoginUser();
            corpName = EnterpriseManager.getCurrentFullName();
            // This activity is passed in as the UserInfo callback, and onUserInfoReady copies
            // these same fields again and rebinds the card.
            UserInfo userInfo = UserInfo.load(selfUser, this, new UserSceneType(7, 0L));
            if (null != userInfo) {
                mName = userInfo.mName;
                mPosition = userInfo.getJobInDepartment(-1L, false);
                gender = userInfo.gender;
                avatarUrl = userInfo.avatarUrl;
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // setContentView is called directly and null is returned, and bindView's lookups by id
        // rely on this layout.
        setContentView(R.layout.activity_qrcode_visting_card_layout);
        return null;
    }

    @Override
    public void bindView() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_view);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        cardView = (QRCodeVisitingCardView) findViewById(R.id.qrcode_card_view);
        saveButton = (ImageView) findViewById(R.id.qr_code_save);
        scanButton = (ImageView) findViewById(R.id.qr_code_scan);
    }

    @Override
    public void initView() {
        // In overlay mode the background, scan and save buttons all route to onClick. Full-page
        // mode hides those buttons and the card's close button, leaving the top bar for navigation
        // and the menu.
        if (!showTopBar) {
            rootLayout.setOnClickListener(this);
            scanButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.common_background_color));
            saveButton.setVisibility(View.GONE);
            scanButton.setVisibility(View.GONE);
            cardView.setCloseBtnVisible(false);
        }
        // Taps on the card reach onClick, where the card's id has no case, so nothing happens.
        cardView.setOnClickListener(this);
        initTopBarView();
        initCardView();
    }

    private void initTopBarView() {
        if (showTopBar) {
            mTopBarView.setVisibility(View.VISIBLE);
            // onTopBarViewButtonClicked handles button 1 (back icon) by finishing and button 8
            // (more icon) by opening the dropdown.
            mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
            mTopBarView.setButton(2, 0, R.string.frineds_my_card);
            mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
            mTopBarView.setOnButtonClickedListener(this);
        } else {
            mTopBarView.setVisibility(View.GONE);
            // Overlay mode tints both the background and the status bar with the same mask colour.
            rootLayout.setBackgroundResource(R.color.common_qr_mask_bg);
            //设置状态栏颜色
            adjustSystemStatusBar(null,Integer.valueOf(AppUtils.getColor(R.color.common_qr_mask_bg)));
        }
    }

    private void initCardView() {
        cardView.setCloseBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Binds whatever bitmap exists now, which is null unless the QR callback has already run;
        // a later callback sets the bitmap on the card directly.
        cardView.setQRCodeData(qrCodeBitmap);
        bindCardData();
    }

    /**
     * Runs at setup and again on each onUserInfoReady, resetting all five profile fields on the
     * card each time.
     */
    private void bindCardData() {
        cardView.setCorpName(corpName);
        cardView.setName(mName);
        cardView.setGender(gender);
        cardView.setPosition(mPosition);
        cardView.setAvatar(avatarUrl);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 8: {
                showPopupMenu(v);
            }
            break;
            case 1: {
                finish();
            }
            break;
        }
    }

    private void showPopupMenu(View basePointView) {
        initPopupMenu();
        popupMenu.showBelow(basePointView);
    }

    private void initPopupMenu() {
        // The item listener is attached once, when the popup is created. It switches on the item
        // id, so save stays 0 and scan stays 1 whether or not the scan entry is present.
        if (null == popupMenu) {
            popupMenu = new DropdownPopup(this);
            popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.logValues("QRCodeVisitingCardActivity", "onItemClick", position, id);
                    switch ((int) id) {
                        case 0:
                            saveQRCodeImage();
                            break;
                        case 1:
                            scanQRCode();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // With showScanMenu false, the rebuilt list holds only the save entry.
        List<DropdownPopup.DropdownItem> data = new ArrayList<DropdownPopup.DropdownItem>();

        data.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_savepic_item, AppUtils.getString(R.string.qrcode_card_save_pic), 0));

        if (showScanMenu) {
            data.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_scan_item, AppUtils.getString(R.string.qrcode_card_to_scanner), 1));
        }

        popupMenu.setData(data);

    }

    private void saveQRCodeImage() {
        // The card is captured on the UI thread as it is drawn right now, and caching is switched
        // off again at once, so the cached bitmap is not kept.
        cardView.setDrawingCacheEnabled(true);
        Bitmap cache = cardView.getDrawingCache();
        // The copy is a separate bitmap that the background task can use after caching is switched
        // off; it stays null when there is no cache.
        final Bitmap bitmap = null == cache ? null : cache.copy(Bitmap.Config.ARGB_8888, false);
        cardView.setDrawingCacheEnabled(false);
        ThreadUtil.runInBackground(new Runnable() {

            @Override
            public void run() {
                // A null cache or any write error lands in the catch and shows the failure toast.
                String outputFilePath = TakePhotoUtil.getExportImagePath("jpg");
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(outputFilePath);
                    // Written as JPEG at quality 95, and the media scanner is refreshed only after
                    // compress returns.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                    // 更新媒体库
                    TakePhotoUtil.refreshMediaScanner(outputFilePath, AppUtils.appContext);
                    ToastUtil.showToast(AppUtils.getString(R.string.image_save_to_album), Toast.LENGTH_LONG);
                } catch (Exception e) {
                    ToastUtil.showToast(AppUtils.getString(com.tencent.R.string.fail_save_to_album), Toast.LENGTH_LONG);
                    Logger.w("QRCodeVisitingCardActivity", "saveMyQRCode: ", e);
                } finally {
                    // Errors on close are ignored, so they never replace the toast already shown.
                    try {
                        if (null != stream) {
                            stream.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Counted on the UI thread as soon as the task is queued, whether or not the save later
        // succeeds.
        StatisticsUtil.addCount(78502730, "ExternalContact_QRCode_save", 1);
    }

    private void scanQRCode() {
        // Counted before the conflict check, so the scan is counted even when handleVoipConflict
        // returns true and the scanner never opens.
        StatisticsUtil.addCount(78502730, "ExternalContact_QRCode_scan", 1);
        if (WeworkUtil.handleVoipConflict(true)) {
            return;
        }

        LoginScannerActivity.launchForFriendAdd(this);
    }

    @Override
    public void onClick(View v) {
        // Called only for views given this listener: the card in both modes, plus the root and the
        // scan and save buttons in overlay mode.
        switch (v.getId()) {
            case R.id.root_view:
                finish();
                break;
            case R.id.qr_code_scan:
                scanQRCode();
                break;
            case R.id.qr_code_save:
                saveQRCodeImage();
                break;
            default:
                break;
        }

    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        // A null info leaves the card as it is; otherwise the same fields as in initData are
        // copied and the card is rebound.
        if (null != userInfo) {
            mName = userInfo.mName;
            mPosition = userInfo.getJobInDepartment(-1L, false);
            gender = userInfo.gender;
            avatarUrl = userInfo.avatarUrl;
            bindCardData();
        }
    }
}
