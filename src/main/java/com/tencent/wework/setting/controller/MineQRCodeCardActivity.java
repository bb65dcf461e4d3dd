/*
 * Shows the logged-in user's business card with a QR code, and lets the user save the card as an
 * image or open the scanner to add friends. initData starts an async fetch of the QR image and
 * loads the user's details. bindView looks up the views, and initView sets up the top bar and
 * binds whatever card data is loaded. onUserInfoReady rebinds when fresh details arrive. The top
 * bar's more button opens a dropdown whose item ids pick between saving and scanning.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.views.BusinessCardView;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.EnterpriseManager;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.VisitingCardSettings;
import unnamed.WeworkUtil;

/**
 * Acts as its own click, top-bar and user-info listener, so all callbacks land on the same
 * instance and share its fields.
 */
public class MineQRCodeCardActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    private RelativeLayout rootView = null;
    private TopBarView mTopBarView = null;
    /**
     * Written by bindView; the QR callback, the save runnable and bindCardData all read it.
     */
    BusinessCardView businessCardView = null;
    /**
     * Created on first use and then reused; only its item list is rebuilt each time it opens.
     */
    private DropdownPopup moreMenu = null;

    private String cardCode = null;
    private String mName = null;
    private String mPosition = null;
    private int cardType = 0;
    private String cardTitle = null;
    /**
     * Null until UserInfo.load returns or onUserInfoReady delivers data; bindCardData ignores
     * null.
     */
    private UserInfo cardData = null;
    private Bitmap qrCodeBitmap = null;
    /**
     * Decides which of the post, mail and mobile lines bindCardData fills; hidden lines are set to
     * empty text.
     */
    private VisitingCardSettings displayConfig = null;

    public static Intent newIntent(Context context) {
        return new Intent(context, MineQRCodeCardActivity.class);
    }

    /**
     * The button ids 1 (back), 2 (title) and 8 (more) are the same ids that
     * onTopBarViewButtonClicked switches on.
     */
    private void initTopBarView() {
        mTopBarView.setVisibility(View.VISIBLE);
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, 0, R.string.frineds_my_card);
        mTopBarView.setButton(8,
                R.drawable.top_bar_btn_more, 0);

        mTopBarView.setOnButtonClickedListener(this);
    }

    private void showMoreMenu(View anchor) {
        initMoreMenu();
        moreMenu.showBelow(anchor);
    }

    /**
     * The click listener is attached only when the popup is first created, but the item list is
     * rebuilt on every call.
     */
    private void initMoreMenu() {

        if (null == moreMenu) {
            moreMenu = new DropdownPopup(this);
            moreMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)  {

                    Logger.u("MineQRCodeCardActivity", "onItemClick", position, id);

                    // Switches on id, not position; the items are built below with the values 0
                    // and 1, so tapping the save item runs saveCardToAlbum.
                    switch ((int) id) {
                        case 0:
                            // 保存图片到相册
                            saveCardToAlbum();
                            break;

                        case 1:
                            // 去扫描
                            openScanner();
                            break;
                    }
                }
            });
        }

        List<DropdownPopup.DropdownItem> list = new ArrayList<DropdownPopup.DropdownItem>();
        list.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_savepic_item, AppUtils.getString(R.string.qrcode_card_save_pic), 0));
        list.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_scan_item, AppUtils.getString(R.string.qrcode_card_to_scanner), 1));

        moreMenu.setData(list);
    }

    /**
     * The drawing cache is switched on just long enough to capture the card's current rendering,
     * and switched off afterwards.
     */
    private void saveCardToAlbum() {

        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                businessCardView.setDrawingCacheEnabled(true);
                ImageUtils.SaveResult result = ImageUtils.saveToAlbum(businessCardView.getDrawingCache());
                // The toast reports the outcome of saveToAlbum, and is shown for 1 toast duration
                // unit as passed here.
                if (result.result) {
                    ToastUtil.showToast(AppUtils.getString(R.string.image_save_to_album), 1);
                } else {
                    ToastUtil.showToast(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
                }
                businessCardView.setDrawingCacheEnabled(false);
            }
        });

        // Runs as soon as the save is posted, before the posted save has run and whatever its
        // result.
        StatisticsUtil.report(78502730, "ExternalContact_QRCode_save", 1);
    }

    private void openScanner() {
        StatisticsUtil.report(78502730, "ExternalContact_QRCode_scan", 1);

        // If handleVoipConflict returns true, the scanner is not opened; the scan report above has
        // already been sent.
        if (WeworkUtil.handleVoipConflict(true)) {
            return;
        }
        LoginScannerActivity.launchForFriendAdd(MineQRCodeCardActivity.this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        displayConfig = new VisitingCardSettings();
        // When nobody is logged in, nothing is fetched or loaded, cardData stays null and the card
        // is left unbound.
        if (AccountManager.isLoggedIn()) {
            if (NetworkUtil.isNetworkConnected()) {
                ContactService.getService().GetMyQRCodeImage(new IGetCorpAdminInfoCallback() {
                    @Override
                    public void onResult(int errorCode, byte[] data) {
                        // An errorCode of 0 means success; the bytes are then decoded and shown in
                        // the QR area, which becomes visible.
                        if (errorCode == 0) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Asks BitmapFactory for a mutable bitmap rather than an immutable
                            // one.
                            options.inMutable = true;
                            qrCodeBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            businessCardView.setQRCodeData(qrCodeBitmap);
                            businessCardView.getQrCodeWrap().setVisibility(View.VISIBLE);
                        } else {
                            Logger.e("MineQRCodeCardActivity", "GetMyQRCodeImage" + errorCode);
                            // Any nonzero error code shows the same no-network wording; the only
                            // button closes the activity.
                            DialogUtil.showPersistentDialog(MineQRCodeCardActivity.this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MineQRCodeCardActivity.this.finish();
                                }
                            });
                        }
                    }
                });
            } else {
                // With no connection, no request is made; the user is shown the dialog, and
                // confirming it closes the activity.
                DialogUtil.showPersistentDialog(MineQRCodeCardActivity.this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MineQRCodeCardActivity.this.finish();
                    }
                });
            }

            // Runs whether or not the network is up, so the card's text can load even when the QR
            // fetch is skipped.
            User currentLoginUser = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().LoginUser();
            cardCode = EnterpriseManager.getCurrentFullName();
            // Passes this activity as the callback, so onUserInfoReady may later replace cardData
            // and rebind.
            cardData = UserInfo.load(currentLoginUser, this, new UserSceneType(7, 0L));

        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly, so null is returned instead of a view.
        setContentView(R.layout.activity_mine_qrcode_card_layout);
        return null;
    }

    @Override
    public void bindView() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        businessCardView = (BusinessCardView) findViewById(R.id.business_card_view);
    }

    @Override
    public void initView() {

        rootView.setBackgroundColor(getResources().getColor(R.color.common_background_color));

        initTopBarView();

        // cardData may still be null here; in that case nothing is bound until onUserInfoReady
        // supplies data.
        bindCardData(cardData);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 closes the screen, and button 8 opens the dropdown anchored below the pressed
        // button; other ids are ignored.
        switch (buttonId) {
            case 1:
                finish();
                break;
            case 8:
                showMoreMenu(view);
                break;

            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on the root view closes the screen.
            case R.id.root_view:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onUserInfoReady(User user, UserInfo info) {
        // A null info is ignored, so the last good card data stays on screen.
        if (info != null) {
            cardData = info;
            bindCardData(info);
        }
    }

    public void bindCardData(UserInfo info) {
        if (info != null) {
            getBusinessCardView().setPhotoImage(AccountManager.getMyPhoto());
            getBusinessCardView().setMainText(info.mUser.getUserRealName(), UserInfo.isNotFemale(info.mUser));
            getBusinessCardView().setSubText(EnterpriseManager.getMaskedShortCorpName(info.mUser));
            // The question icon shows only for users who are not verified; tapping it shows a tip
            // that depends on whether a real name is set.
            getBusinessCardView().setQusIconVisible(!AccountManager.getRealNameStatus().isVerfiedUser());
            getBusinessCardView().setQusOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isNamed = AccountManager.getRealNameStatus().isHasRealName();
                    getBusinessCardView().showTipsTemporarily(isNamed);
                }
            });

            // The second flag is true when the corp's licence is not authed, which pairs with the
            // unauthed-licence tip set below.
            getBusinessCardView().setSubTextIconVisible(EnterpriseManager.isUserInSameCorp(info.mUser),
                    !EnterpriseManager.isAuthedLicence());
            getBusinessCardView().setSubTextIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBusinessCardView().showSubTipsTemporarily(
                            AppUtils.getString(R.string.corp_unauth_licence));
                }
            });

            String jobInDept = info.getJobInDepartment(-1L, false);
            if (displayConfig.isPostVisible()) {
                getBusinessCardView().setSubTitle1(jobInDept,
                        1);
            } else {
                getBusinessCardView().setSubTitle1("");
            }

            if (displayConfig.isMailVisible()) {
                // An extraTag, when present, is shown in place of the email.
                getBusinessCardView().setSubTitle2((info.extraTag == null ? info.email : info.extraTag));
            } else {
                getBusinessCardView().setSubTitle2("");
            }
            if (displayConfig.isMobileVisible()) {
                getBusinessCardView().setSubTitle3(info.mobile);
            } else {
                getBusinessCardView().setSubTitle3("");
            }

            // The fourth line is always cleared.
            getBusinessCardView().setSubTitle4("");
        }
    }

    private BusinessCardView getBusinessCardView() {
        return businessCardView;
    }
}
