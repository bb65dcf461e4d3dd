/*
 * Runs a screen with two modes, chosen by the "key_type" extra. In type 0 the user edits a virtual
 * enterprise's short and full name. In type 1 the user enters a person's name and a company name
 * to apply for a real corporation. Both modes need a work-card photo: it is taken with the camera,
 * compressed into a temp file and uploaded, and the URL that comes back is kept in
 * workCardFaceUrl. That URL and the two text fields decide whether submit is enabled, and text
 * watchers re-check this and refresh suggestion lists taken from the enterprise that start()
 * stored in EnterpriseManager. Submit either runs a real-name check and then createRealCorp, or
 * shows an optional confirm dialog and then modifyVirtualCorpInfo; the results close the page or
 * open a waiting page.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ImageDrawableUtil;
import unnamed.GlideImageLoader;
import unnamed.ImageLoadListener;
import unnamed.DialogUtil;
import unnamed.ImageUtils;
import unnamed.StringUtils;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.RecommendNameListAdapter;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.EnterpriseMemberCallback;
import unnamed.AccountManager;
import unnamed.UserInfo;

/**
 * Acts as the click listener for its own views and the top bar. It also receives the UserInfo
 * callback that onResume asks for, and its handler for that callback is empty.
 */
public class VirtualEnterpriseModifyInfoActivity  extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    public static final String TAG = "VirtualEnterpriseModifyInfoActivity.corefee";

    /**
     * Request codes that onActivityResult switches on: the image pager preview returns under 5 and
     * the system camera under 6.
     */
    private static final int ACT_PICK_IMAGE = 5;
    private static final int ACT_TAKE_PHOTO2 = 6;
    private TopBarView mTopBarView = null;
    private View mRootView = null;
    private CommonEditTextItemView briefNameView = null;
    private CommonEditTextItemView fullNameView = null;
    private PhotoImageView photoView = null;
    private View deleteIcon = null;
    private Button takePhotoButton = null;
    private View showImageExView = null;
    private View idCardBgView = null;
    private View idCardExTextView = null;
    private TextView submitButton = null;
    private SuperListView briefNameList = null;
    private SuperListView fullNameList = null;
    private RecommendNameListAdapter recommendAdapter = null;
    private RecommendNameListAdapter fullNameAdapter = null;
    /**
     * Path of the file the camera was asked to write. It is saved in onSaveInstanceState and read
     * back in onCreate, so an upload can still happen after the activity is recreated.
     */
    private String editImagePath = null;

    private EnterpriseEntity enterpriseEntity = null;

    /**
     * URL returned by a successful upload. A blank value keeps submit disabled in both modes, and
     * clearWorkCardImage or an emptied preview sets it back to null.
     */
    private String workCardFaceUrl = null;
    /**
     * Folders for watermarked PNG copies and compressed upload JPEGs. A timestamp plus an
     * extension is appended straight onto these strings to make file names.
     */
    private final String workCardDir = FileUtil
            .getSubDirPath("workcard");
    private final String tempDir = FileUtil.getSubDirPath("temp");

    /**
     * Latest watermarked file written by genImageMask. Tapping the photo opens it in the image
     * pager.
     */
    private String maskImagePath = null;

    private List<String> recommendBriefNames = null;
    private List<String> recommendFullNames = null;
    /**
     * Names the enterprise had on entry. Type 0 compares the fields against them, ignoring case,
     * to decide whether anything changed and which statistic to report.
     */
    private String originalBriefName = null;
    private String originalFullName = null;
    /**
     * 0 means rename the virtual enterprise, 1 means work-card application. Read from the
     * "key_type" extra and 0 when the extra is missing.
     */
    private int mType = 0;

    /**
     * Set just before a suggestion is written into a field, so that the text change it causes does
     * not reopen the list. Both update methods read and clear this one flag, so the first of them
     * to run after a pick consumes it.
     */
    private boolean skipRecommendUpdate = false;
    private boolean canEditFullName = false;

    /**
     * mUserName and originalCorpName are the type 1 starting values; commitCorpBriefInfo compares
     * against them to report which fields changed. savedBriefName and savedFullName come from
     * saved state and are used only by the type 0 branch of initEditText.
     */
    private String mUserName = null;
    private String originalCorpName = null;
    private String savedBriefName = null;
    private String savedFullName = null;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("photo_path_key", editImagePath);

        if(fullNameView != null && !StringUtils.isBlankOrNull(fullNameView.getContentEditText())){
            outState.putString("save_instance_full_name",fullNameView.getContentEditText());
        }
        if(briefNameView != null && !StringUtils.isBlankOrNull(briefNameView.getContentEditText())){
            outState.putString("save_instance_short_name",briefNameView.getContentEditText());
        }
        super.onSaveInstanceState(outState);
        LogUtil.debug(TAG, "onSaveInstanceState mEditImagePath: ", editImagePath);
    }
    /**
     * Hands the entity over through the EnterpriseManager singleton rather than the intent, and
     * initData reads it back from there. With a null entity nothing is started.
     */
    public static void start(Context context, EnterpriseEntity entity, int type) {
        if (entity == null) {
            LogUtil.warn(TAG, "start entity is null");
            return ;
        }
        EnterpriseManager.getInstance().setCurrentEnterprise(entity);
        Intent intent = new Intent(context, VirtualEnterpriseModifyInfoActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }
    private void setupTouchListener() {
        // Any touch on the background closes the keyboard. Returning false lets the touch carry on
        // to normal handling.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideSoftInput(v);
                return false;
            }
        });
    }

    /**
     * Type 1 shows the login user name, locked when the real name is locked, and the enterprise
     * short name as the company name. Type 0 prefers restored text over the original names, and
     * the full name is editable only when the entity allows it. The watchers are attached after
     * the text is filled, so filling the fields does not open suggestion lists or run the submit
     * check; initView runs that check afterwards.
     */
    private void initEditText() {
        if (enterpriseEntity != null) {
            canEditFullName = enterpriseEntity.canVirtualChangeFullName();
            if(mType == 1){
                StatisticsUtil.report(78502798,"legalize_show",1);
                briefNameView.setLabel(AppUtils.getString(R.string.workcard_commit_name_title));
                briefNameView.setContentEditTextHint(AppUtils.getString(R.string.workcard_commit_name_title_hint) );
                mUserName = AccountManager.getLoginUserName();
                briefNameView.setContentEditText(mUserName);
                briefNameView.getContentEditTextView().setEnabled(!AccountManager.isRealNameLocked());

                fullNameView.setLabel(AppUtils.getString(R.string.workcard_commit_corp_name_title));
                fullNameView.setContentEditTextHint(AppUtils.getString(R.string.workcard_commit_corp_name_title_hint) );
                originalCorpName = enterpriseEntity.getCorpShortName();
                fullNameView.setContentEditText(originalCorpName);
                fullNameView.getContentEditTextView().setEnabled(true);
            }else{
                AppUtils.showKeyboardOnFocus(briefNameView.getContentEditTextView());

                //edittext:shortname
                briefNameView.setLabel(AppUtils.getString(R.string.virtual_corp_brief_name_label));
                briefNameView.setContentEditTextHint(AppUtils.getString(R.string.virtual_corp_brief_name_input_holder));
                if(!StringUtils.isBlankOrNull(savedBriefName)){
                    briefNameView.setContentEditText(savedBriefName);
                }else{
                    briefNameView.setContentEditText(originalBriefName);
                }
                briefNameView.getContentEditTextView().setEnabled(true);

                //edittext:corpname

                fullNameView.setLabel(AppUtils.getString(R.string.virtual_corp_full_name_label));
                fullNameView.setContentEditTextHint(AppUtils.getString(R.string.virtual_corp_name_input_holder));
                if(!StringUtils.isBlankOrNull(savedFullName)){
                    fullNameView.setContentEditText(savedFullName);
                }else{
                    fullNameView.setContentEditText(originalFullName);
                }
                fullNameView.getContentEditTextView().setEnabled(canEditFullName);
            }
        }
        briefNameView.getContentEditTextView().addTextChangedListener(mTextWatcher);
        fullNameView.getContentEditTextView().addTextChangedListener(fullNameTextWatcher);
    }
    private void setupTopBar() {
        // Slot 1 gets the back icon, which onTopBarViewButtonClicked handles; slot 2 gets a string
        // that depends on the mode.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, mType == 1 ? R.string.workcard_uncommit : R.string.modify_corp_name_str);

        mTopBarView.setOnButtonClickedListener(this);
    }
    private void exitPage() {
        finish();
    }

    /**
     * Type 0 always needs an uploaded photo. A disabled field is skipped by the blank checks, and
     * submit turns on only if an enabled field differs from its original, ignoring case. Example:
     * photo present, original brief "Acme", typed "ACME", full name unchanged, so no change is
     * found and submit stays off. Type 1 only needs both names and the photo to be non-blank.
     */
    private void updateSubmitState() {
        if(mType == 0){
            if (StringUtils.isBlankOrNull(workCardFaceUrl)) {
                setSubmitEnabled(false);
            } else if (briefNameView.getContentEditTextView().isEnabled() && StringUtils.isBlankOrNull(briefNameView.getContentEditText())) {
                setSubmitEnabled(false);
            } else if (fullNameView.getContentEditTextView().isEnabled() && StringUtils.isBlankOrNull(fullNameView.getContentEditText())) {
                setSubmitEnabled(false);
            } else if (briefNameView.getContentEditTextView().isEnabled() && !StringUtils.isBlankOrNull(briefNameView.getContentEditText()) &&
                    !StringUtils.equalsIgnoreCaseNullSafe(originalBriefName, briefNameView.getContentEditText())) {
                setSubmitEnabled(true);
            } else if(fullNameView.getContentEditTextView().isEnabled() && !StringUtils.isBlankOrNull(fullNameView.getContentEditText()) &&
            !StringUtils.equalsIgnoreCaseNullSafe(originalFullName, fullNameView.getContentEditText())){
                setSubmitEnabled(true);
            } else {
                setSubmitEnabled(false);
            }
        }else{
            if (StringUtils.isBlankOrNull(briefNameView.getContentEditText())
                    || StringUtils.isBlankOrNull(fullNameView.getContentEditText())
                    ||StringUtils.isBlankOrNull(workCardFaceUrl)) {
                setSubmitEnabled(false);
            } else {
                setSubmitEnabled(true);
            }
        }

    }
    /**
     * Only afterTextChanged acts. It re-checks submit and refreshes the short-name suggestions on
     * every edit.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
            updateBriefNameRecommend();
        }
    };
    /**
     * Same as mTextWatcher but for the full-name field and its suggestion list.
     */
    private final TextWatcher fullNameTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
            updateFullNameRecommend();
        }
    };
    /**
     * Does not filter by what was typed. Whenever the entity supplied short-name suggestions, the
     * list shows all of them. It is hidden when there are none, or once when a just-picked
     * suggestion set the skip flag.
     */
    private void updateBriefNameRecommend() {
        if (skipRecommendUpdate) {
            skipRecommendUpdate = false;
            return ;
        }
        LogUtil.debug(TAG, "updateRecommendNameListView()", recommendBriefNames == null ? 0 : recommendBriefNames.size());
        if (recommendBriefNames != null && recommendBriefNames.size() > 0) {
            // The adapter gets a fresh copy rather than the recommendBriefNames list itself.
            List<String> list = new ArrayList<String>();
            Iterator it = recommendBriefNames.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                list.add(name);
            }
            if (list != null && list.size() > 0) {
                recommendAdapter.updateData(list);
                briefNameList.setVisibility(View.VISIBLE);
            } else {
                briefNameList.setVisibility(View.GONE);
            }
        } else {
            briefNameList.setVisibility(View.GONE);
        }
    }
    /**
     * Mirrors updateBriefNameRecommend for full names, and clears the same skip flag.
     */
    private void updateFullNameRecommend() {
        if (skipRecommendUpdate) {
            skipRecommendUpdate = false;
            return ;
        }
        LogUtil.debug(TAG, "updateRecommendFullNameListView()", recommendFullNames == null ? 0 : recommendFullNames.size());
        if (recommendFullNames != null && recommendFullNames.size() > 0) {
            List<String> list = new ArrayList<String>();
            Iterator it = recommendFullNames.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                list.add(name);
            }
            if (list != null && list.size() > 0) {
                fullNameAdapter.updateData(list);
                fullNameList.setVisibility(View.VISIBLE);
            } else {
                fullNameList.setVisibility(View.GONE);
            }
        } else {
            fullNameList.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list before filling the field. The skip flag is set before setContentEditText, so
     * the watcher that the new text triggers does not show the list again.
     */
    AdapterView.OnItemClickListener briefNameItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (briefNameList != null) {
                briefNameList.setVisibility(View.GONE);
            }
            RecommendNameListAdapter adapter = (RecommendNameListAdapter)parent.getAdapter();
            if (adapter != null) {
                String name = adapter.getItem(position);
                if (!StringUtils.isBlankOrNull(name)) {
                    skipRecommendUpdate = true;
                    briefNameView.setContentEditText(name);
                }
            }
        }
    };
    /**
     * Same flow as briefNameItemClickListener for the full-name field and its list.
     */
    AdapterView.OnItemClickListener fullNameItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (fullNameList != null) {
                fullNameList.setVisibility(View.GONE);
            }
            RecommendNameListAdapter adapter = (RecommendNameListAdapter)parent.getAdapter();
            if (adapter != null) {
                String name = adapter.getItem(position);
                if (!StringUtils.isBlankOrNull(name)) {
                    skipRecommendUpdate = true;
                    fullNameView.setContentEditText(name);
                }
            }
        }
    };

    private void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            editImagePath = savedInstanceState.getString("photo_path_key");

            savedBriefName = savedInstanceState.getString("save_instance_short_name");
            savedFullName = savedInstanceState.getString("save_instance_full_name");
        }
        LogUtil.debug(TAG, "onCreate mEditImagePath: ", editImagePath);
        uploadIdCardImage(true);
    }
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            mType = getIntent().getIntExtra("key_type", 0);
        }
        enterpriseEntity = EnterpriseManager.getInstance().getCurrentEnterprise();
        recommendBriefNames = enterpriseEntity.getVirtualCorpShortNames();
        recommendFullNames = enterpriseEntity.getVirtualCorpFullNames();
        originalBriefName = enterpriseEntity.getCorpShortName();
        originalFullName = enterpriseEntity.getCorpFullName();
        recommendAdapter = new RecommendNameListAdapter(this);
        briefNameList.setAdapter(recommendAdapter);
        // Each suggestion list has its own adapter, and item clicks read names back through
        // parent.getAdapter().
        fullNameAdapter = new RecommendNameListAdapter(this);
        fullNameList.setAdapter(fullNameAdapter);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.sdk_enterprise_edit_info);
        return null;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.root_view);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        briefNameView = (CommonEditTextItemView) findViewById(R.id.enterprise_brief_name);
        fullNameView = (CommonEditTextItemView) findViewById(R.id.enterprise_full_name);
        photoView = (PhotoImageView) findViewById(R.id.show_image_view);
        photoView.setVisibility(View.GONE);
        takePhotoButton = (Button) findViewById(R.id.take_photo_workcard);
        briefNameList = (SuperListView) findViewById(R.id.brief_name_list);
        briefNameList.setOnItemClickListener(briefNameItemClickListener);
        fullNameList = (SuperListView)findViewById(R.id.full_name_list);
        fullNameList.setOnItemClickListener(fullNameItemClickListener);
        deleteIcon = findViewById(R.id.delete_icon);
        idCardExTextView = findViewById(R.id.enterprise_idcard_ex_text);
        showImageExView = findViewById(R.id.show_image_ex);
        idCardBgView = findViewById(R.id.enterprise_idcard_bg);
        submitButton = (TextView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
        briefNameView.setDividerVisible(false);
        fullNameView.setDividerVisible(false);
        briefNameView.setOnContentEditorActionListener(editorActionListener);
        fullNameView.setOnContentEditorActionListener(editorActionListener);
    }

    /**
     * Treats Done, Next and Enter like a back press that only closes a visible suggestion list. It
     * returns true for these actions even when no list was open, so they are always consumed here.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                handleBackKey();
                return true;
            }
            return false;
        }
    };

    @Override
    public void initView() {
        setupTouchListener();
        setupTopBar();
        initEditText();
        updateSubmitText();
        updateSubmitState();
    }
    private void updateSubmitText() {
        if (mType == 1) {
            submitButton.setText(R.string.workcard_common_submit);
        } else {
            submitButton.setText(R.string.common_submit);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        AccountManager.getUserInfo(this, true);
    }


    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        AppUtils.hideSoftInput(v);
        switch (id) {
            case 1:
                exitPage();
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_icon:
                clearWorkCardImage();
                break;
            case R.id.show_image_view:
                pickPhoto(false);
                break;
            case R.id.submit_button:
                if (mType == 1) {
                    submitWorkCard();
                } else {
                    if (checkNeedConfirm()) {
                        submitModifyCorpInfo();
                    }
                }
                break;
            case R.id.take_photo_workcard:
                pickPhoto(true);
                break;
            default:
                break;
        }
    }

    /**
     * Dropping the URL and passing null name and url makes updatePhotoImageView disable submit in
     * both modes. The view falls back to the upload prompt when no bitmap is decoded.
     */
    private void clearWorkCardImage() {
        workCardFaceUrl = null;
        updatePhotoImageView(null, null);
    }

    /**
     * Needs an uploaded photo. A user who already has a real name goes straight to
     * commitCorpBriefInfo. Otherwise submit is disabled while the server checks the typed name,
     * and turned back on when the result arrives. A non-zero result still commits if
     * FriendsAddManager.checkRealName returns true after showing its real-name prompt.
     */
    private void submitWorkCard() {
        LogUtil.debug(TAG, "handleCommitWorkCard mWorkCardFaceUrl: ",
                workCardFaceUrl, " corpId: ", AccountManager.getCorpId(), " vid: ", AccountManager.getVid(),fullNameView.getContentEditText().toString(),briefNameView.getContentEditText().toString());
        try {
            StatisticsUtil.report(78502798,"legalize_legalize_click",1);
            if (TextUtils.isEmpty(workCardFaceUrl)) {
                return;
            }
            UserInfo userInfo = AccountManager.getUserInfo(this, true);
            if (userInfo != null && userInfo.hasRealName()) {
                commitCorpBriefInfo();
                return;
            }
            submitButton.setEnabled(false);
            EnterpriseService.getInstance().checkRealName(briefNameView.getContentEditText().toString(), new ICommonResultCallback() {
                @Override
                public void onResult(int i) {
                    LogUtil.debug(TAG, "handleCommitWorkCard handleRealNameCheckReq()-->onResult:", i);
                    submitButton.setEnabled(true);
                    if (i == 0) {
                        commitCorpBriefInfo();
                        return;
                    } else if (FriendsAddManager.checkRealName(VirtualEnterpriseModifyInfoActivity.this,
                            AccountManager.getUserInfo(VirtualEnterpriseModifyInfoActivity.this, false), R.string.workcard_checkrealname_title, R.string.workcard_checkrealname_content, R.string.workcard_checkrealname_ok)) {
                        commitCorpBriefInfo();
                        return;
                    } else {
                        LogUtil.debug(TAG, "handleCommitWorkCard realNameCheck is fail");
                        return;
                    }
                }
            });
        } catch (Throwable e) {
            LogUtil.warn(TAG, "handleCommitWorkCard: ", e);
        }
    }

    /**
     * Writes the typed company name into corpName and the typed person name into staffInfo and
     * ownername on the object the entity returns. It then builds the CreateRealCorp request from
     * those values and the stored mail. Each statistic fires only when its field differs from the
     * starting value, and "both" fires only when both differ.
     */
    private void commitCorpBriefInfo() {
        try {
            GrandLogin.CorpBriefInfo corpBriefInfo = enterpriseEntity.getCorpBriefInfo();
            if (corpBriefInfo == null) {
                LogUtil.warn(TAG, "handleCommitWorkCard corpBriefInfo is null");
                return;
            }

            String fullname = fullNameView.getContentEditText().toString();
            corpBriefInfo.corpName = fullname;
            if(!StringUtils.equalsNullSafe(originalCorpName,fullname)){
                StatisticsUtil.report(78502798,"legalize_change_com",1);
            }

            String name = briefNameView.getContentEditText().toString();
            if(!StringUtils.equalsNullSafe(mUserName,name)){
                StatisticsUtil.report(78502798,"legalize_change_name",1);
            }

            if (corpBriefInfo.staffInfo != null) {
                corpBriefInfo.staffInfo.name = name;
            } else {
                LogUtil.warn(TAG, "handleCommitWorkCard corpBriefInfo.staffInfo is null");
            }

            if(!StringUtils.equalsNullSafe(originalCorpName,fullname) && !StringUtils.equalsNullSafe(mUserName,name)){
                StatisticsUtil.report(78502798,"legalize_change_both",1);
            }

            submitButton.setEnabled(false);
            DialogUtil.showProgress(this, AppUtils.getString(R.string.common_submiting));

            corpBriefInfo.ownername = name;

            GrandLogin.CreateRealCorp createReq = new GrandLogin.CreateRealCorp();
            createReq.corpName = corpBriefInfo.corpName;
            createReq.mail = corpBriefInfo.mail;
            createReq.ownerName = corpBriefInfo.ownername;
            createReq.recommType = 0;

            // On success it shows a toast and closes. On failure it refreshes the enterprise list
            // and, if an entry has the same corp id, opens the waiting page for that refreshed
            // entity with argument 1. Every path through the refresh callback ends in finish().
            EnterpriseService.getInstance().createRealCorp(createReq, new ICreateRealCorpCallback() {
                @Override
                public void onResult(int i, String str, byte[] b1, byte[] b2) {
                    LogUtil.debug(TAG, "handleCommitWorkCard()->onResult",i);
                    submitButton.setEnabled(true);
                    try {
                        DialogUtil.dismissProgress3(VirtualEnterpriseModifyInfoActivity.this);
                        if (i == 0) {
                            ToastUtil.toast(R.string.workcard_commit_succ_wording);
                            finish();
                        } else {
                            EnterpriseService.getInstance().refreshEnterpriseList(new EnterpriseMemberCallback() {
                                @Override
                                public void onResult(int errCode, String str, ArrayList<EnterpriseEntity> enterprises) {
                                    try {
                                        if (enterprises == null) {
                                            LogUtil.warn(TAG, "handleCommitWorkCard refreshMyEnterpriseList department is null");
                                            finish();
                                            return;
                                        }
                                        LogUtil.warn(TAG, "handleCommitWorkCard refreshMyEnterpriseList department length: ", enterprises.size());
                                        for (EnterpriseEntity entity : enterprises) {
                                            if (entity == null) continue;
                                            if (entity.getCorpId() == enterpriseEntity.getCorpId()) {
                                                enterpriseEntity = entity;
                                                LogUtil.warn(TAG, "handleCommitWorkCard refreshMyEnterpriseList corpId: ", enterpriseEntity.getCorpId(), " vid: ", AccountManager.getVid());
                                                startActivity(VirtualEnterpriseWaitingApplyActivity.createIntent(VirtualEnterpriseModifyInfoActivity.this,enterpriseEntity,1,false));
                                                finish();
                                                break;
                                            }
                                        }
                                    } catch (Exception e) {
                                        LogUtil.warn(TAG, "handleCommitWorkCard refreshMyEnterpriseList: ", e);
                                    }
                                    finish();
                                }
                            });
                        }
                    } catch (Throwable e) {
                        LogUtil.warn(TAG, "handleCommitWorkCard: ", e);
                    }
                }
            });
        } catch (Throwable e) {
            LogUtil.warn(TAG, "handleCommitWorkCard: ", e);
        }
    }

    /**
     * Camera capture is delegated to takePhoto. Otherwise the watermarked copy opens in the image
     * pager under ACT_PICK_IMAGE, and onPreviewImageResult handles the result.
     */
    private void pickPhoto(boolean takePhoto) {
        if (takePhoto) {
            takePhoto();
        } else {
            CommonImagePagerActivity.startImagePagerWithSavedData(this,
                    ACT_PICK_IMAGE,
                    new String[]{maskImagePath},
                    0,
                    true,
                    new Bundle());
        }
    }

    /**
     * When the entity reports isModNameNone, the submit waits behind a confirm dialog and false is
     * returned. Any other state allows an immediate submit.
     */
    private boolean checkNeedConfirm() {
        if (enterpriseEntity.isModNameNone()) {
            DialogUtil.showSimpleDialog(this,
                    AppUtils.getString(R.string.modify_corp_name_check_dialog_title),
                    AppUtils.getString(R.string.modify_corp_name_check_dialog_content),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                submitModifyCorpInfo();
                            }
                        }
                    });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns early only when both names are blank. The change checks ignore case, so brief "Acme"
     * typed as "acme" with an unchanged full name reaches the last branch and just closes the page
     * without a request. The photo URL is sent along with both names.
     */
    private void submitModifyCorpInfo() {
        String briefName = briefNameView.getContentEditText();
        String fullName = fullNameView.getContentEditText();
        if (StringUtils.isBlankOrNull(briefName) && StringUtils.isBlankOrNull(fullName)) {//简称或者全称不能都为空
            return ;
        }
        LogUtil.debug(TAG, "handleModifyCorpInfo()", briefName, fullName, workCardFaceUrl, enterpriseEntity == null);
        if (!StringUtils.equalsIgnoreCaseNullSafe(originalBriefName, briefName)
                &&StringUtils.equalsIgnoreCaseNullSafe(originalFullName, fullName)) {
            StatisticsUtil.report(78502732, "rename_shortname", 1);
        } else if(StringUtils.equalsIgnoreCaseNullSafe(originalBriefName, briefName)
                &&!StringUtils.equalsIgnoreCaseNullSafe(originalFullName, fullName)){
            StatisticsUtil.report(78502732, "rename_longname", 1);
        }else if(!StringUtils.equalsIgnoreCaseNullSafe(originalBriefName, briefName)
                &&!StringUtils.equalsIgnoreCaseNullSafe(originalFullName, fullName)){
            StatisticsUtil.report(78502732, "rename_bothname", 1);
        }else{
            finish();
            return ;
        }
        submitButton.setEnabled(false);
        DialogUtil.showProgress(this, AppUtils.getString(R.string.common_submiting));
        EnterpriseService.getInstance().modifyVirtualCorpInfo(briefName, fullName,workCardFaceUrl,"", new ICommonResultCallback() {

            @Override
            public void onResult(int i) {
                LogUtil.debug(TAG, "handleModifyCorpInfo()->onResult", i);
                submitButton.setEnabled(true);
                DialogUtil.dismissProgress3(VirtualEnterpriseModifyInfoActivity.this);
                if (i == 0) {
                    // 成功
                    StatisticsUtil.report(78502732, "rename_suc", 1);
                    StatisticsUtil.report(78502732, "rename_suc_syspass", 1);
                    showModifyResultDialog(true);
                } else if (i == 300){
                    //说明后台正在核验，需要等待
                    StatisticsUtil.report(78502732, "rename_suc", 1);
                    StatisticsUtil.report(78502732, "rename_suc_pending", 1);
                    startActivity(VirtualEnterpriseWaitingApplyActivity.createIntent(VirtualEnterpriseModifyInfoActivity.this,enterpriseEntity,2,false));
                    finish();
                }
                else {
                    ToastUtil.toast(R.string.virtual_corp_create_apply_failed);
                }
            }
        });
    }

    /**
     * The submit title and content are the defaults; success replaces them with the success
     * strings. The only button closes the page.
     */
    private void showModifyResultDialog(boolean succ) {
        LogUtil.debug(TAG, "showModifyInfoResultDialog()", succ);
        String title = AppUtils.getString(R.string.virtual_corp_name_modify_submit_dialog_title);
        String content = AppUtils.getString(R.string.virtual_corp_name_modify_submit_dialog_content);
        if (succ) {
            title = AppUtils.getString(R.string.virtual_corp_name_modify_succ_dialog_title);
            content = AppUtils.getString(R.string.virtual_corp_name_modify_succ_dialog_content);
        }
        DialogUtil.showSimpleDialog(this,
                title,
                content,
                AppUtils.getString(R.string.common_ok),
                null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        finish();
                    }
                });
    }

    /**
     * 走系统的拍照
     */
    private void takePhoto() {
        // In type 1, taking a photo again while one is already uploaded is reported as a retake.
        if(mType == 1){
            if(!TextUtils.isEmpty(workCardFaceUrl)){
                StatisticsUtil.report(78502798,"legalize_retake_click",1);
            }
        }
        // Only the path is kept here. The upload starts in onActivityResult once the camera
        // returns RESULT_OK under ACT_TAKE_PHOTO2.
        Uri uri = TakePhotoUtil.takePhoto(this, ACT_TAKE_PHOTO2);
        if (uri != null) {
            editImagePath = uri.getPath();
        }
    }

    /**
     * Without a network it shows a toast and stops. The source file is compressed into a
     * timestamped JPEG in the temp folder, and nothing is uploaded unless that file exists. On
     * success the URL is stored, and the local compressed file is handed to updatePhotoImageView
     * so the preview can be decoded without a download.
     */
    private void uploadIdCardImage(final boolean fromCamera) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.toastWithType(R.string.toast_no_network, 2);
            return;
        }

        if (!FileUtil.isFileExist(editImagePath)) {
            LogUtil.warn(TAG, "uploadImageToServer  mEditImagePath is not exist ", editImagePath);
            return ;
        }

        final String fileName = tempDir + System.currentTimeMillis() + ".jpg";
        ImageUtils.compressImage(editImagePath, fileName);
        if (FileUtil.isFileExist(fileName)) {
            if(fromCamera){
                StatisticsUtil.report(78502732, "rename_loadpic_camera", 1);
            }else{
                StatisticsUtil.report(78502732, "rename_loadpic_local", 1);
            }
            if(mType == 1){
                StatisticsUtil.report(78502798,"legalize_up_pic",1);
            }
            DialogUtil.showProgress(this, AppUtils.getString(R.string.uploading));
            DepartmentService.getDepartmentService().UploadIdCardImage(fileName, new IUploadImageCallback() {

                @Override
                public void onResult(int errCode, String url) {
                    LogUtil.debug(TAG, "uploadImageToServer():", errCode, fileName, url);
                    DialogUtil.dismissProgress3(VirtualEnterpriseModifyInfoActivity.this);
                    if(errCode == 0){
                        //录入视图
                        workCardFaceUrl = url;
                        updatePhotoImageView(fileName, url);
                    }else{
                        ToastUtil.toast(R.string.upload_pic_failed);
                    }
                }
            });
        }
    }
    /**
     * Returns the input unchanged when it, its bitmap or the watermark drawable is null. Otherwise
     * it overlays the watermark, writes the result as a new timestamped PNG, records that path in
     * maskImagePath and returns a drawable of the marked bitmap. Any exception, including a
     * watermark that is not a BitmapDrawable, makes it return null; the stream is closed in every
     * case.
     */
    private BitmapDrawable genImageMask(BitmapDrawable src) {
        if (src == null) {
            return src;
        }

        Bitmap newBitmap = null;
        OutputStream out = null;
        try {
            Bitmap bitmap = src.getBitmap();
            if (bitmap == null) {
                return src;
            }

            Drawable waterMask = AppUtils.getDrawable(R.drawable.workcard_water_mask);
            if (waterMask == null) {
                return src;
            }

            Bitmap waterBitmap = ((BitmapDrawable)waterMask).getBitmap();
            newBitmap = ImageUtils.addWatermark(bitmap, waterBitmap);
            maskImagePath = workCardDir + System.currentTimeMillis() + ".png";
            FileUtil.createFileIfAbsent(new File(maskImagePath));
            out = new FileOutputStream(maskImagePath);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            src = new BitmapDrawable(newBitmap);
        } catch (Exception e) {
            LogUtil.warn(TAG, "genImageMask: ", e);
            src = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.warn(TAG, "genImageMask: ", e);
                }
            }
        }

        return src;
    }

    /**
     * Re-checks submit first, because callers change workCardFaceUrl just before calling. A local
     * file is decoded with 1920 as the size limit. If no bitmap comes out, a non-blank URL is
     * loaded through Glide and watermarked, and a blank one switches back to the upload prompt.
     */
    private void updatePhotoImageView(final String fileName, final String url) {
        updateSubmitState();
        if (photoView != null) {
            Bitmap bmp = ImageUtils.decodeSampledFile(fileName, 1920.0F, null);
            if (bmp != null) {
                photoView.setImageDrawable(genImageMask(new BitmapDrawable(bmp)));
                setPhotoViewState(true);
            } else {
                if (StringUtils.isBlankOrNull(url)) {
                    setPhotoViewState(false);
                } else {
                    GlideImageLoader.preloadBitmap(AppUtils.appContext, url, new ImageLoadListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // A null bitmap from the loader shows the default contact image, but
                            // the photo state is still switched to shown.
                            if(bitmap!=null){
                                photoView.setImageDrawable(genImageMask(ImageDrawableUtil.toBitmapDrawable(bitmap)));
                            }else{
                                photoView.setImageResource(R.drawable.contact_avatar_default);
                            }
                            LogUtil.log(Log.DEBUG,TAG, "updatePhotoImageView onCallBack:" + bitmap);
                            setPhotoViewState(true);

                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Switches between the photo with a retake label and the empty example views with an upload
     * label. INVISIBLE keeps each view's space in the layout, and exceptions from missing views
     * are swallowed.
     */
    private void setPhotoViewState(boolean isShow) {
        try {
            photoView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            takePhotoButton.setText(isShow ? R.string.message_att_re_take_photo_item : R.string.copr_upload_indentity_photo);
            showImageExView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
            idCardBgView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
            idCardExTextView.setVisibility(isShow ? View.INVISIBLE :View.VISIBLE);
        } catch (Exception e) {

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "onActivityResult requestCode: ", requestCode, " resultCode: ", resultCode);
        switch (requestCode) {
            // Only a camera result of RESULT_OK starts the upload of editImagePath; a cancelled
            // capture leaves the current photo as it is.
            case ACT_TAKE_PHOTO2: {
                if (resultCode == RESULT_OK) {
                    uploadIdCardImage(true);
                }
            }
            break;
            case ACT_PICK_IMAGE:
                onPreviewImageResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on RESULT_OK with data. When the pager returns no image URLs, the photo is cleared
     * and submit is re-checked; when URLs come back, nothing changes.
     */
    private void onPreviewImageResult(int resultCode, Intent data) {
        if (data == null) {
            LogUtil.warn(TAG, "onPreviewImageResult null data");
            return;
        }
        try {
            Bundle bundle = data.getBundleExtra("extra_key_saved_data");
            if (RESULT_OK == resultCode) {
                Map resultMap = new HashMap();
                String images[] = data.getStringArrayExtra("extra_key_image_urls");
                if (images != null && images.length > 0) {
                } else {
                    workCardFaceUrl = null;
                    updatePhotoImageView(null, null);
                }
            }
        } catch (Throwable e) {
            LogUtil.warn(TAG, "onJsSelectContactResult err: ", e);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                result = handleBackKey();
                break;
            default:
                result = false;
                break;
        }
        return result || super.onKeyDown(keyCode, event);
    }

    /**
     * Short-name suggestions are checked first, so one press closes at most one list. It returns
     * true only when a list was actually hidden.
     */
    private boolean handleBackKey() {
        boolean result = true;
        if (briefNameList.getVisibility() == View.VISIBLE) {
            briefNameList.setVisibility(View.GONE);
        } else if (fullNameList.getVisibility() == View.VISIBLE) {
            fullNameList.setVisibility(View.GONE);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {}
}
