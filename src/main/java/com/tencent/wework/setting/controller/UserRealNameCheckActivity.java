/*
 * Collects a user's real name and verifies it, falling back to an identity-card check screen when
 * verification is not possible or fails. The submit button stays disabled until the name field
 * holds text. When the Weixin login mode is supported and the current corporation's brief info
 * shows a local binding, the name is checked through DepartmentService; otherwise the user is
 * offered a binding first, and a successful binding leads to the same check. Failed checks,
 * declined dialogs and unsupported modes end in goToCardIdCheck, which passes the typed name on
 * and closes this page. bindView must run before initView, because initView's helpers use the
 * views it looks up.
 */
package com.tencent.wework.setting.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import unnamed.MainThreadHelper;
import unnamed.DialogUtil;
import unnamed.StringUtils;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.AppConfig2;
import unnamed.AccountManager;
import unnamed.ActivityStack;
import unnamed.LoginState;

public class UserRealNameCheckActivity extends SuperActivity implements TopBarView.OnButtonClickedListener{

    private Context mContext;

    private TopBarView mTopBarView = null;
    private Dialog dialog = null;

    private String realName = null;

    private View mRootView = null;
    private String mTitle = null;

    private WWIconButton actionButton = null;
    private CommonEditTextItemView realNameEditItem = null;

    /**
     * Read from the current enterprise session in initData and read again after a successful
     * binding, so the click handler sees the updated isLocalBindWx flag.
     */
    private GrandLogin.CorpBriefInfo corpBriefInfo;
    public static Intent createIntent(final Context context) {
        return new Intent(context, UserRealNameCheckActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request code 1 closes this page; any other result leaves it
        // open.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports one display event to statistics each time the activity is created.
        StatisticsUtil.report(78502798, "realname_realname_show", 1);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mContext = context;

        // Read once here, before any click can happen, because the submit handler dereferences it
        // without a null check.
        corpBriefInfo = AppConfig2.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo();
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {

        // The layout is installed directly by setContentView, and null is returned instead of an
        // inflated view.
        setContentView(R.layout.user_realname_edit_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        mRootView = findViewById(R.id.user_info_edit_root_view);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        realNameEditItem = (CommonEditTextItemView) this.findViewById(R.id.realname_id_edit);
        // Left disabled until the text watcher sees at least one character, so an empty name
        // cannot be submitted.
        realNameEditItem.setDividerVisible(false);

        actionButton = (WWIconButton) this.findViewById(R.id.action_btn);
        actionButton.setEnabled(false);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before any dialog or progress indicator appears.
                AppContext.hideSoftInput(UserRealNameCheckActivity.this);

                // The three outcomes are: Weixin mode supported and already bound leads to
                // checkRealName; supported but unbound shows a binding prompt; unsupported goes
                // straight to the card-ID screen.
                if (LoginModeUtil.getWeixinMode().isSupport()) { // 支持微信绑定就优先微信绑定
                    if(corpBriefInfo.isLocalBindWx){
                        checkRealName();
                    }else{
                        DialogUtil.showSimpleDialog(
                                UserRealNameCheckActivity.this,
                                null,
                                AppContext.getString(R.string.bind_wx_identify_tips),
                                AppContext.getString(R.string.bind_wx),
                                AppContext.getString(R.string.common_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button starts binding; the dialog is
                                        // dismissed for either button.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                doLocalBindWeixin();
                                                break;
                                        }
                                        dialog.dismiss();
                                    }
                                });
                    }
                }else{
                    goToCardIdCheck();
                }
            }
        });
    }

    private void doLocalBindWeixin(){
        AccountManager.getInstance().bindWechat(
                this,
                new ICommonLoginCallback() {
                    @Override
                    public void onLogin(final int errorCode,
                                        final int localCode,
                                        final int step,
                                        final String account) {

                        // The tag says UserInfoEditActivity, so log searches for this screen must
                        // use that name.
                        Logger2.log(Log.INFO, "UserInfoEditActivity", "localDoBindWeixin errorCode:"+errorCode+",localCode:"+localCode+",step:"+step);

                        // On success the brief info is fetched again so the local binding state
                        // stays current, then the name check runs with the same typed name.
                        if (errorCode == 0) {
                            corpBriefInfo = AppConfig2.getInstance().getCurrentEnterpriseSession().getCorpBriefInfo();
                            checkRealName();
                            return;
                        }

                        String tips = "";
                        // The two failure messages are chosen by whether the callback's account
                        // string is blank or null; both get the account as a format argument.
                        if(StringUtils.isBlankOrNull(account))
                            tips = AppContext.getString(R.string.face_identify_tips, account);
                        else
                            tips = AppContext.getString(R.string.bindwx_fail_face_identify_tips, account);

                        DialogUtil.showSimpleDialog(
                                UserRealNameCheckActivity.this,
                                null,
                                tips,
                                AppContext.getString(R.string.common_ok),
                                AppContext.getString(R.string.common_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming moves on to the card-ID screen; cancelling
                                        // keeps the user on this page.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                goToCardIdCheck();
                                                break;
                                        }
                                    }
                                });
                    }
                });
    }


    private void checkRealName(){
        // The name is read when the check starts, so edits made while the request is pending are
        // not included.
        final String userName = this.realNameEditItem
                .getContentEditText().toString();

        // The progress indicator shown here is dismissed first thing in the result callback,
        // whatever the error code.
        DialogUtil.showProgress(this,AppContext.getString(R.string.progressing));
        DepartmentService.getDepartmentService().CheckUserRealName(userName,"","","",new ICommonResultCallback() {
            @Override
            public void onResult(final int errorCode) {
                Logger2.debug("UserInfoEditActivity", "CheckUserRealName onResult", errorCode, userName);
                DialogUtil.dismissProgress3(UserRealNameCheckActivity.this);
                // Zero means the name was accepted: login state is refreshed and the page closes.
                // Any other code offers face identification instead.
                if(errorCode == 0) {
                    LoginState.refresh(null,true);
                    finish();
                }else{
                    showFaceIdentifyDialog();
                }


            }
        });
    }

    private void showFaceIdentifyDialog(){
        // The dialog is attached to whichever activity is on top of the stack when the result
        // arrives, not necessarily to this one.
        DialogUtil.showSimpleDialog(
                ActivityStack.getInstance().getTopActivity(),
                null,
                AppContext.getString(R.string.face_identify_tips),
                AppContext.getString(R.string.face_identify),
                AppContext.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                goToCardIdCheck();
                                break;
                        }
                    }
                });


    }

    private void goToCardIdCheck(){
        // Only the name is filled into the parameter; the card-ID screen receives whatever is
        // currently typed.
        UserRealNameCardIdCheckActivity.Param param = new UserRealNameCardIdCheckActivity.Param();

        param.name = this.realNameEditItem.getContentEditText().toString();

        UserRealNameCardIdCheckActivity.start(UserRealNameCheckActivity.this,param);
        // The card-ID screen is launched first and this page closes 500 ms later, so the user
        // never returns to the name field by going back.
        MainThreadHelper.runDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    private void setRootTouchListener() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so tapping outside the field hides
                // the keyboard without blocking other touch handling.
                AppContext.hideSoftInput(view);
                return false;
            }
        });
    }

    private void initEditText() {
        // The watcher is attached before any prefilled text is set, so the button state follows
        // every later change to the field.
        realNameEditItem.getContentEditTextView().addTextChangedListener(mTextWatcher);
        realNameEditItem.getContentEditTextView().setFilters(
                new InputFilter[] { new InputFilter.LengthFilter(20) });
        if (this.realName != null) {
            realNameEditItem.setContentEditText(this.realName);
            // Puts the cursor after the last character of the prefilled name, for example at
            // position 3 for a three-character name.
            realNameEditItem.getContentEditTextView().setSelection(
                    realNameEditItem.getContentEditText().length());
        }
        AppContext.showKeyboardOnFocus(realNameEditItem
                .getContentEditTextView());
    }

    private void setupTopBar() {
        // Button id 1 is the back icon, which onTopBarViewButtonClicked maps to closing the page;
        // button id 2 carries the title text.
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0,
                AppContext.getString(R.string.userinfo_edite_real_user_name));
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // All three helpers use views assigned in bindView, so this method depends on that lookup
        // having run first.
        setRootTouchListener();
        setupTopBar();
        initEditText();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        AppContext.hideSoftInput(v);
        // Only the back button (id 1) has an action; the title and any other id only hide the
        // keyboard.
        switch (id) {
            case 1:
                closePage();
                break;
            default:
                break;
        }
    }

    private void closePage() {
        finish();
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are empty because the button state
     * depends solely on the final text.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start,
                                  final int before, final int count) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start,
                                      final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Any non-empty text enables the button and clearing the field disables it again; for
            // example, typing "A" enables it and deleting that character disables it.
            if(realNameEditItem.getContentEditText().length() > 0){
                actionButton.setEnabled(true);
            }else{
                actionButton.setEnabled(false);
            }
        }
    };
}
