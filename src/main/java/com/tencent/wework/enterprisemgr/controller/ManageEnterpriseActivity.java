/*
 * Runs the screen where the current enterprise is managed: its logo, a short description, the
 * count of pending join requests, and switches for accepting new members, requiring approval to
 * join and a whole-staff conversation. initData loads the default enterprise and its flags through
 * refreshEnterpriseInfo, and initView builds the rows from those values. onResume reloads the same
 * data and posts message 256, which makes refreshView redraw the rows from selectedEnterprise. A
 * logo change chains startActivityForResult calls: camera (2) then crop (4), or album (3), then
 * preview (5), then upload. tempPhotoUri carries the image from step to step, and service
 * callbacks replace selectedEnterprise on success.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.setting.controller.AvatarSelectAlbumActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppJumpHelper;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.EnterpriseCorpCallback;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.EnterpriseUtils;
import unnamed.LogUtil;
import unnamed.PermissionHelper;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

/**
 * Listens for two kinds of input: row taps come through onClick, which dispatches on the view id,
 * and top bar buttons come through onTopBarViewButtonClicked, which only handles the back button.
 */
public class ManageEnterpriseActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    /**
     * Set in initData and used as the host for the confirmation dialog and the logo pick list.
     */
    private Context mContext = null;

    private TopBarView mTopBarView = null;
    private RelativeLayout enterpriseLogoView = null;
    private CommonItemView enterpriseDescriptionView = null;
    private CommonItemView applyForJoinView = null;
    private CommonItemView acceptNewMemberJoinView = null;
    private CommonItemView inviteNewMemberView = null;
    private CommonItemView joinNeedVerifyView = null;

    private CommonItemView wholeStaffConversationSwitch = null;
    private View wholeStaffConversationSwitchContainer = null;

    private CommonItemView loginWebPlatformView = null;
    private EnterpriseImageView enterpriseHeadView = null;

    /**
     * Local copy of the accept-new-members state. A toggle sends its negation to the service, and
     * the callback then overwrites it from the enterprise entity.
     */
    private boolean allowNewMember = true;
    /**
     * Local copy of the join-approval state. It is flipped and then re-read from the entity in the
     * same way as allowNewMember.
     */
    private boolean joinNeedVerify = false;
    /**
     * A null context falls back to the application context. A non-Activity context has no task to
     * start into, so FLAG_ACTIVITY_NEW_TASK is added before startActivity.
     */
    public static void start(Context context) {
        if (context == null) {
            context = AppUtils.appContext;
        }
        Intent intent = new Intent(context, ManageEnterpriseActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shared between the camera, crop, album, preview and upload steps. Each step reads the image
     * location written by the step before it.
     */
    private Uri tempPhotoUri = null;
    private String photoFileName = null;
    /**
     * Starts at 0 and is filled asynchronously by the refreshCorpInfo callback. updateApplyCount
     * turns it into the badge on the join-request row.
     */
    private int applyCount = 0;

    private EnterpriseEntity selectedEnterprise = null;
    /**
     * Redraws the screen through refreshView when message 256 arrives. Every other message is
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    refreshView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.sdk_manage_enterprise_main_layout);
        return null;
    }

    @Override
    public void bindView() {
        // The logo image is looked up inside enterpriseLogoView, so the search is limited to that
        // row's subtree.
        super.bindView();

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        enterpriseLogoView = (RelativeLayout) findViewById(R.id.enterprise_logo_view);
        enterpriseHeadView = (EnterpriseImageView) enterpriseLogoView.findViewById(R.id.common_item_head);
        enterpriseDescriptionView = (CommonItemView) findViewById(R.id.enterprise_description_view);
        applyForJoinView = (CommonItemView) findViewById(R.id.apply_for_join_view);
        acceptNewMemberJoinView = (CommonItemView) findViewById(R.id.accept_new_member_join_view);
        inviteNewMemberView = (CommonItemView) findViewById(R.id.invite_new_member_view);
        wholeStaffConversationSwitch = (CommonItemView) findViewById(R.id.whole_staff_conversation_switch);
        wholeStaffConversationSwitchContainer = findViewById(R.id.whole_staff_conversation_switch_container);
        loginWebPlatformView = (CommonItemView) findViewById(R.id.login_web_platform_view);
        joinNeedVerifyView = (CommonItemView) findViewById(R.id.join_need_verify);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Stores the context and loads the enterprise and its flags. setupViews later reads
        // selectedEnterprise, allowNewMember and joinNeedVerify from here.
        super.initData(context, attrs);

        mContext = context;
        refreshEnterpriseInfo();
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarView();
        setupViews();
    }


    /**
     * Sets the logo URL on the enterprise image view and forces FIT_CENTER scaling. Both the
     * initial setup and the success callbacks call it.
     */
    private void updateEnterpriseLogo2(String logoUrl) {
        LogUtil.d("ManageEnterpriseActivity", "updateEnterpriseLogo():", logoUrl);
        enterpriseHeadView.setEnterpriseLogo(logoUrl);
        enterpriseHeadView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setupViews() {
        // The same chevron drawable is reused as the right-side button on every row that navigates
        // somewhere.
        Drawable rightButton = getResources().getDrawable(R.drawable.setting_next_normal);

        // 企业LOGO
        String logoUrl = (selectedEnterprise == null) ? "" : selectedEnterprise.getCorpLogo();
        // When no enterprise is loaded, an empty string is passed so the image view still gets a
        // value.
        updateEnterpriseLogo2(logoUrl);
        // The image has its own click listener and sits inside the logo row. Tapping the image
        // opens the full-size viewer, while tapping the rest of the row goes to onClick and opens
        // the pick dialog.
        enterpriseHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("ManageEnterpriseActivity", "setHeadClickListener()...");
                Intent intent = new Intent(ManageEnterpriseActivity.this, CommonShowHeadActivity.class);
                intent.putExtra("popupAnimation", true);
                intent.putExtra("extra_key_head_url", selectedEnterprise.getCorpLogo());
                startActivity(intent);
            }
        });

        enterpriseLogoView.setOnClickListener(this);

        // 企业介绍
        enterpriseDescriptionView.setContentInfo(AppUtils.getString(R.string.enterprise_description));
        enterpriseDescriptionView.setButtonOne(rightButton);
        enterpriseDescriptionView.setOnClickListener(this);

        // 加入企业申请
        applyForJoinView.setContentInfo(AppUtils.getString(R.string.apply_for_join));
        applyForJoinView.setButtonOne(rightButton);
        applyForJoinView.setOnClickListener(this);
        // Shows whatever applyCount holds at this moment. The refreshCorpInfo callback updates the
        // badge again when it arrives.
        updateApplyCount();

        // 接受新成员加入
        acceptNewMemberJoinView.setContentInfo(AppUtils.getString(R.string.accept_new_member_join));
        // Turning accepting off asks for confirmation first. Turning it on first checks
        // EnterpriseUtils.shouldInterruptNewMemberAdd and only calls setAllowNewMember when that
        // returns false.
        acceptNewMemberJoinView.setAccessoryChecked(allowNewMember, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (allowNewMember) {
                    prepareCloseNewMemberInvite();
                    DialogUtil.showSimpleDialog(mContext, null, getString(R.string.dialog_msg_confirm_close_invite_new_number), getString(R.string.common_close), getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive "close" button goes ahead; cancel or
                                    // dismiss leaves the setting untouched.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        setAllowNewMember();
                                    }
                                }
                            });
                } else {
                   if (!EnterpriseUtils.shouldInterruptNewMemberAdd(ManageEnterpriseActivity.this)) {
                        setAllowNewMember();
                    }
                }
            }
        });

        joinNeedVerifyView.setContentInfo(AppUtils.getString(R.string.apply_need_agree));
        // The approval switch calls the service on every tap and shows no confirmation.
        joinNeedVerifyView.setAccessoryChecked(joinNeedVerify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setJoinNeedVerify();
            }
        });

        // 邀请新成员
        inviteNewMemberView.setContentInfo(AppUtils.getString(R.string.invite_member_join));
        inviteNewMemberView.setOnClickListener(this);


        // Hides the approval row when new members are not accepted, because approval only matters
        // while joining is open.
        updateJoinVerifyVisibility();

        // The whole-staff switch is configured only for a demo corp that already has a whole-staff
        // conversation. Otherwise the container is left as the layout defines it.
        if (EnterpriseManager.isDemoCorp() && ConversationEngine.getInstance().hasWholeStaffConversation()) {
            ViewUtil.show(wholeStaffConversationSwitchContainer);
            wholeStaffConversationSwitch.setContentInfo(AppUtils.getString(R.string.common_whole_staff_conversation));
            wholeStaffConversationSwitch.setAccessoryChecked(ConversationEngine.getInstance().isWholeStaffConversationOpen(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the open state at tap time, and both branches ask for the
                            // opposite value. Closing needs a confirmation; opening does not.
                            final boolean open = ConversationEngine.getInstance().isWholeStaffConversationOpen();
                            if (open) {
                                DialogUtil.showSimpleDialog(ManageEnterpriseActivity.this, null, AppUtils.getString(R.string.group_setting_close_dialog_wording), AppUtils.getString(R.string.common_close), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE: {
                                                ConversationEngine.getInstance().setWholeStaffOpen(!open, new SetConversationOpenCallback() {
                                                    @Override
                                                    public void onResult(int errCode) {
                                                        LogUtil.d("ManageEnterpriseActivity", "setWholeStaffConversationEnabled", "onResult", "errorCode", errCode);
                                                        // Error code 0 sets the switch to the new state
                                                        // (!open). Any other code leaves the switch as it
                                                        // was and shows a toast only if the network is down.
                                                        switch (errCode) {
                                                            case 0: {
                                                                    wholeStaffConversationSwitch.setChecked(open ? false : true);
                                                            }

                                                            break;
                                                            default: {
                                                                if (!NetworkUtil.isNetworkConnected()) {
                                                                    ToastUtil.showToastRes(R.string.toast_no_network, 1);
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                            break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            } else {
                                // Opening goes straight to the service, with the same result
                                // handling as the closing branch.
                                ConversationEngine.getInstance().setWholeStaffOpen(!open, new SetConversationOpenCallback() {
                                    @Override
                                    public void onResult(int errCode) {
                                        LogUtil.d("ManageEnterpriseActivity", "setWholeStaffConversationEnabled", "onResult", "errorCode", errCode);
                                        switch (errCode) {
                                            case 0: {
                                                wholeStaffConversationSwitch.setChecked(open ? false : true);
                                            }
                                            break;
                                            default: {
                                                if (!NetworkUtil.isNetworkConnected()) {
                                                    ToastUtil.showToastRes(R.string.toast_no_network, 1);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
            wholeStaffConversationSwitch.setTopDividerVisible(true);
        }

        loginWebPlatformView.setContentInfo(AppUtils.getString(R.string.login_web_manage_platform));
        loginWebPlatformView.setButtonOne(rightButton);
        loginWebPlatformView.setOnClickListener(this);
        // The web platform row is set up like the others and then hidden with GONE.
        loginWebPlatformView.setVisibility(View.GONE);
    }

    /**
     * Renders the badge text. For example, applyCount 3 shows "3", while 0 or a negative count
     * clears the badge to an empty string.
     */
    private void updateApplyCount() {
        if (applyCount > 0) {
            applyForJoinView.setButtonTwo("" + applyCount);
        } else {
            applyForJoinView.setButtonTwo("");
        }
    }

    /**
     * 设置允许其他成员加入功能
     *
     * @Return void
     */
    private void setAllowNewMember() {
        // Asks for the opposite of the current state. On result 0 the returned entity replaces
        // selectedEnterprise; on any other result the old entity stays.
        EnterpriseService.getInstance().setAcceptNewMember(selectedEnterprise, !allowNewMember, new EnterpriseCorpCallback() {

            @Override
            public void onResult(int result, EnterpriseEntity enterprise) {
                LogUtil.d("ManageEnterpriseActivity", "doSetAllowNewMember()", result, (enterprise == null ? "null" : Boolean.valueOf(enterprise.isAccepted())));

                if (result == 0) {
                    // 响应成功，刷新页面
                    selectedEnterprise = enterprise;
                }

                // Re-reading from the entity keeps the switch matching the server. If the service
                // fails, the old isAccepted() value comes back, so the switch returns to its
                // previous position.
                allowNewMember = selectedEnterprise.isAccepted();
                acceptNewMemberJoinView.setChecked(allowNewMember);

                updateJoinVerifyVisibility();
            }
        });
    }

    private void setJoinNeedVerify() {
        // Same pattern as setAllowNewMember, applied to the join-approval flag.
        EnterpriseService.getInstance().setJoinNeedVerify(selectedEnterprise, !joinNeedVerify, new EnterpriseCorpCallback() {
            @Override
            public void onResult(int result, EnterpriseEntity enterprise) {
                LogUtil.d("ManageEnterpriseActivity", "doSetJoinNeedVerify()", result, (enterprise == null ? "null" : Boolean.valueOf(enterprise.isAccepted())));

                if (result == 0) {
                    // 响应成功，刷新页面
                    selectedEnterprise = enterprise;
                }

                // On failure the previous entity is read, so the approval switch returns to its
                // earlier state.
                joinNeedVerify = selectedEnterprise.isJoinNeedVerify();
                joinNeedVerifyView.setChecked(joinNeedVerify);

                updateJoinVerifyVisibility();
            }
        });
    }

    private void prepareCloseNewMemberInvite() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cached enterprise and flags each time the screen comes to the front, for
        // example after returning from the join-request list.
        refreshEnterpriseInfo();
        // Removing a pending 256 before sending a new one means at most one refresh is queued.
        mHandler.removeMessages(256);
        mHandler.sendEmptyMessage(256);
    }

    @Override
    public void refreshView() {
        // Redraws the logo, description summary, request badge and approval row from the current
        // entity. The whole-staff switch is not touched here; if there is no entity, only an error
        // is logged.
        super.refreshView();

        if (selectedEnterprise == null) {
            LogUtil.e("ManageEnterpriseActivity", "refreshView mSelectedEnterpriseEntity is null ");
        } else {
            final String logoUrl = selectedEnterprise.getCorpLogo();
            updateEnterpriseLogo2(logoUrl);
            LogUtil.d("ManageEnterpriseActivity", "refreshView, LogoUrl:", selectedEnterprise.getCorpLogo());
            showDescriptionSummary(selectedEnterprise.getCorpDesc());

            updateApplyCount();

            updateJoinVerifyVisibility();
        }
    }

    /**
     * Also re-checks the accept switch, so every caller keeps the switch and the approval row
     * consistent with allowNewMember.
     */
    private void updateJoinVerifyVisibility() {
        acceptNewMemberJoinView.setChecked(allowNewMember);

        if (!allowNewMember) {
            joinNeedVerifyView.setVisibility(View.GONE);
        } else {
            joinNeedVerifyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True for either kind of restricted account, the plain one or the guest one.
     */
    private boolean isRestrictedUser() {
        return AccountManager.isRestrictedAccount() || AccountManager.isRestrictedGuestAccount();
    }


    /**
     * Takes the default enterprise from EnterpriseService. The two switch flags come from
     * EnterpriseManager, not from that entity, and a restricted user always gets allowNewMember
     * false. The request count then arrives asynchronously.
     */
    private void refreshEnterpriseInfo() {
        selectedEnterprise = EnterpriseService.getInstance().getDefaultEnterpriseEntity();
        allowNewMember = !isRestrictedUser() && EnterpriseManager.isAccepted();
        joinNeedVerify = EnterpriseManager.isJoinNeedVerify();
        // This log line calls selectedEnterprise.isAccepted(), so it depends on
        // getDefaultEnterpriseEntity returning an entity.
        LogUtil.d("ManageEnterpriseActivity", "refreshCurrentEnterpriseInfo(00)...", applyCount, selectedEnterprise.isAccepted(), EnterpriseManager.isAccepted(), selectedEnterprise.isJoinNeedVerify(), EnterpriseManager.isJoinNeedVerify());

        EnterpriseService.getInstance().refreshCorpInfo(selectedEnterprise, new EnterpriseCorpCallback() {
            @Override
            public void onResult(int result, EnterpriseEntity corpInfo) {
                // Only a successful result with a non-null entity updates the count. The count is
                // taken from getRole() on the returned entity.
                if (result == 0 && corpInfo != null) {
                    applyCount = corpInfo.getRole();
                    updateApplyCount();
                }
            }
        });
    }

    /**
     * Builds a two-item list: index 0 takes a photo and index 1 picks from the album. The click
     * handler below relies on that order.
     */
    protected void showLogoPickDialog() {
        List<String> buttons = new ArrayList<String>();
        buttons.add(AppUtils.getString(R.string.common_take_photo));
        buttons.add(AppUtils.getString(R.string.common_pick_photo));

        DialogUtil.showStringList(mContext, null, buttons,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                        switch (which) {
                            case 0: {
                                // 点击触发拍照请求
                                ToastUtil.showToastText(AppUtils.getString(R.string.common_take_photo), 1);

                                // The camera is launched only once the permission callback reports
                                // that access was granted; a denial shows a toast instead.
                                PermissionHelper.requestCameraPermission(new PermissionHelper.CameraPermissionCallback() {
                                    @Override
                                    public void onPermissionResult(boolean granted) {
                                        if (granted) {
                                            launchCameraCapture();
                                        } else {
                                            ToastUtil.showToastRes(R.string.tip_camera_openfail, 0);
                                        }
                                    }
                                });
                            }

                            break;
                            case 1: {
                                // 点击触发从相册中选择头像
                                ToastUtil.showToastText(AppUtils.getString(R.string.common_pick_photo), 1);

                                // The album path skips cropping. Its result (code 3) goes straight
                                // to the preview.
                                pickAlbumPhoto();
                            }
                            break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
            case 1:
                // 返回
                closeActivity();
                break;
            default:
                break;
        }
    }

    private void initTopBarView() {
        // Button 1 shows only a back icon, and button 2 shows only the manage-team title text.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.manage_team);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Launch camera
     *
     * @Return void
     */
    private void launchCameraCapture() {
        // The file name is the 14-digit yyyyMMddHHmmss time stamp plus ".jpg", so two captures
        // within the same second share one name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        photoFileName = dateFormat.format(new Date(System.currentTimeMillis()));
        photoFileName = photoFileName + ".jpg";
        // 拍照后回调的图片名称

        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File tempPath = new File(file, photoFileName);
        try {
            // A file left over with the same name is deleted and an empty one is created. An
            // IOException is only printed, and the camera is launched anyway.
            if (tempPath.exists()) {
                tempPath.delete();
            }
            tempPath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file URI is passed as EXTRA_OUTPUT so the camera writes the full image there. The
        // result comes back as request code 2.
        tempPhotoUri = Uri.fromFile(tempPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Launch album
     */
    private void pickAlbumPhoto() {
        // The "EnterpriseLogo" type tells the album screen what is being chosen. The chosen URI
        // comes back under extra_key_album_select_uri with request code 3.
        Intent intent = new Intent(this, AvatarSelectAlbumActivity.class);
        intent.putExtra("extra_key_avatar_type", "EnterpriseLogo");
        startActivityForResult(intent, 3);
    }

    private void cropCameraPhoto() {
        LogUtil.d("ManageEnterpriseActivity", "goCropCameraPhoto()...", tempPhotoUri);

        // Sends the system crop action on tempPhotoUri with a 4:1 frame and a 702 by 180 output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(tempPhotoUri, "image/*");

        // Crop frame parameters
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 1);

        // Return to the image size of the parameters
        intent.putExtra("outputX", 702);
        intent.putExtra("outputY", 180);
        // The output target is the input URI, so the cropped image overwrites the captured photo.
        // Request code 4 then previews that same URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);


        startActivityForResult(intent, 4);
    }

    private void modifyEnterpriseLogo() {
        // Uploads from the local path of tempPhotoUri. If the URI has no path, the upload is
        // skipped with no message.
        String path = tempPhotoUri.getPath();
        LogUtil.w("ManageEnterpriseActivity", tempPhotoUri, path);

        if (path != null) {
            EnterpriseService.getInstance().modifyEnterpriseLogo(selectedEnterprise, path, new EnterpriseCorpCallback() {
                @Override
                public void onResult(int errorCode, EnterpriseEntity enterpriseEntity) {
                    // A failure is only logged, and the old logo stays on screen. On success the
                    // returned entity replaces selectedEnterprise and its logo URL is shown.
                    if (errorCode != 0) {
                        LogUtil.e("ManageEnterpriseActivity", "modifyMyEnterpriseLogo errorcode:", errorCode);
                    } else {
                        // 保存修改后的企业实体信息，同时更新logo到页面
                        selectedEnterprise = enterpriseEntity;
                        updateEnterpriseLogo2(selectedEnterprise.getCorpLogo());
                        LogUtil.d("ManageEnterpriseActivity", "修改回调LogoUrl:", selectedEnterprise.getCorpLogo());
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("ManageEnterpriseActivity", "onActivityResult()...", requestCode, resultCode);

        // Only RESULT_OK is handled, so cancelling any step ends the logo or description flow with
        // nothing changed. Request codes: 1 description edit, 2 camera, 3 album, 4 crop, 5
        // preview.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // 修改公司简介
                    String description = data.getStringExtra("extra_key_enterprise_description");
                    modifyEnterpriseDescription(description);
                }

                break;
                case 2: {
                    ToastUtil.showToastText("camera back", 1);

                    // 刷新系统相册
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(tempPhotoUri);
                    sendBroadcast(intent);

                    cropCameraPhoto();
                }
                break;
                case 3: {
                    ToastUtil.showToastText("album back", 1);
                    // The album result replaces tempPhotoUri. This lets preview and upload read it
                    // the same way they read a camera photo.
                    tempPhotoUri = (Uri) data.getParcelableExtra("extra_key_album_select_uri");
                    previewLogo2();
                }
                break;
                case 4: {
                    ToastUtil.showToastText("crop back", 1);
                    // Cropping wrote to tempPhotoUri in place, so the preview shows the cropped
                    // image.
                    previewLogo2();
                }
                break;
                case 5: {
                    ToastUtil.showToastText("preview logo ok", 1);
                    // Confirming the preview starts the upload of tempPhotoUri.
                    modifyEnterpriseLogo();
                }
                break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void previewLogo2() {
        // Without an entity there is no name for the preview, so the chain stops here with only a
        // warning.
        if (selectedEnterprise == null) {
            LogUtil.w("ManageEnterpriseActivity", "previewLogo()... mSelectedEnterpriseEntity == null");
        } else {
            Intent intent = new Intent(this, PreviewEnterpriseLogoActivity.class);
            intent.putExtra("extra_key_enterprise_name", selectedEnterprise.getCorpName());
            intent.putExtra("extra_key_enterprise_logo_uri", tempPhotoUri);
            // Sends the enterprise name and the image URI to the preview screen. Its confirmation
            // returns as request code 5.
            startActivityForResult(intent, 5);
        }
    }

    private void showDescriptionSummary(String description) {
        try {
            // Passes a limit of 10 and the ellipsis string resource to StringUtils2.truncateGbk.
            // If an UnsupportedEncodingException is thrown, the untruncated description is shown.
            description = StringUtils2.truncateGbk(description, 10, R.string.common_ellipsis_mark);
        } catch (UnsupportedEncodingException e) {
            // ignore;
        }
        enterpriseDescriptionView.setButtonTwo(description);
    }

    private void modifyEnterpriseDescription(String description) {
        // On success the returned entity replaces selectedEnterprise and its description is
        // re-summarised on the row. On failure the old summary stays and only an error code is
        // logged.
        EnterpriseService.getInstance().modifyEnterpriseDescription(selectedEnterprise, description, new EnterpriseCorpCallback() {
            @Override
            public void onResult(int errorCode, EnterpriseEntity enterpriseEntity) {
                if (errorCode != 0) {
                    LogUtil.e("ManageEnterpriseActivity", "modifyMyEnterpriseDescription errorcode:", errorCode);
                } else {
                    // 保存修改后的企业实体信息，同时更新企业简介到页面
                    selectedEnterprise = enterpriseEntity;
                    // 显示前10个字符的简介
                    showDescriptionSummary(selectedEnterprise.getCorpDesc());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The logo row, description row and invite row all register this
        // activity as their listener in setupViews.
        switch (v.getId()) {
            case R.id.enterprise_logo_view: {
                // 修改企业资料--企业LOGO
                showLogoPickDialog();
            }
            break;
            case R.id.enterprise_description_view: {
                // 修改企业资料--企业简介
                editEnterpriseDescription();
            }
            break;
            case R.id.apply_for_join_view: {
                // 加入企业申请
                Intent intent = new Intent(this, ApplyForJoinMemberListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.invite_new_member_view: {
                // 邀请新成员加入
                AppJumpHelper.inviteToEnterprise(selectedEnterprise, this, 1, 4);
            }
            break;
            case R.id.login_web_platform_view: {
                // 登陆Web管理后台
                StatisticsUtil.report(78502671, "phone_guide_login_web", 1);
                // Reports the statistics event first, then starts the guide screen through
                // AppUtils.startActivitySafely.
                AppUtils.startActivitySafely(this, CommonGuideActivity.createIntent(this, 5, buildGuideInitData()));
            }
            break;
            default:
                break;
        }
    }

    private CommonGuideActivity.InitDataHolder buildGuideInitData() {

        CommonGuideActivity.InitDataHolder initDataHolder = new CommonGuideActivity.InitDataHolder();

        initDataHolder.mTopbarTitle = AppUtils.getString(R.string.login_web_manage_platform);
        initDataHolder.mIconResId = R.drawable.login_web_guide_icon;
        // An enterprise created from the app without an authorised licence gets the general
        // wording; every other case gets the admin wording.
        if (EnterpriseManager.isCreatedFromApp() && !EnterpriseManager.isAuthedLicence()) {
            initDataHolder.mTipsWording = AppUtils.getString(R.string.add_corp_info_wording);
        } else {
            initDataHolder.mTipsWording = AppUtils.getString(R.string.add_corp_info_wording_for_admin);
        }

        initDataHolder.mUrlStr = AppUtils.getString(R.string.enterprisemgr_batch_import_tips_url);

        // Both guide detail rows pair an image resource with its matching text string.
        initDataHolder.mItems = new CommonGuideActivity.DetailItem[]{
                new CommonGuideActivity.DetailItem(R.drawable.login_web_guide_detail1, AppUtils.getString(R.string.add_corp_info_detail1)),
                new CommonGuideActivity.DetailItem(R.drawable.login_web_guide_detail2, AppUtils.getString(R.string.add_corp_info_detail2))
        };
        return initDataHolder;
    }

    private void editEnterpriseDescription() {
        // Opening the editor needs an entity, because the current description is sent along as the
        // starting text.
        if (selectedEnterprise == null) {
            LogUtil.e("ManageEnterpriseActivity", "click edit enterprise description, current selected EnterpriseEntity is null");
        } else {
            Intent intent = new Intent(this, EnterpriseDesEditActivity.class);
            intent.putExtra("extra_key_enterprise_description", selectedEnterprise.getCorpDesc());
            // The editor returns its result as request code 1, which onActivityResult passes to
            // modifyEnterpriseDescription.
            startActivityForResult(intent, 1);
        }
    }
}
