/*
 * Collects a name and an 18-character ID number, checks them through
 * IdentityRecognitionManager.checkCredName, and on a match starts the photo-based real-name flow.
 * The name can be prefilled from a Parcelable Param passed in the intent. A tap on the check
 * button validates in order: a non-empty name, a length of exactly 18 and a network connection,
 * and only then calls checkCredName. On a match the shared manager gets new settings, a one-shot
 * result callback and the entered data, and the agreement screen opens. Success finishes this
 * screen; failure may open the ID upload screen.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.IdentityRecognitionManager;
import unnamed.ReferConfig;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;

/**
 * @desc:实名认证核对个人信息
 */
public class UserRealNameCardIdCheckActivity extends CommonActivity {

    /**
     * Carries only the name to prefill. It is written and read as a single string, so the parcel
     * order must stay the same in both methods.
     */
    public static class Param implements Parcelable {
        public String name = "";

        public Param() {
        }

        protected Param(Parcel in) {
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    public static void start(Context context, Param param) {
        startForResult(context, 0, param);
    }

    /**
     * A null param becomes an empty Param, so initView can read param.name without a null check;
     * start uses request code 0.
     */
    public static void startForResult(Context context, int requestCode, Param param) {
        Param _param = param;
        if (_param == null) {
            _param = new Param();
        }
        AppUtils.startActivitySafely(context, requestCode, createIntent(context, UserRealNameCardIdCheckActivity.class, _param));
    }

    private EditText cardIdEdit = null;
    private EditText nameEdit = null;
    private TextView checkButton = null;

    private Param param;

    @Override
    public int getLayoutId() {
        return R.layout.user_realname_cardid_check_activity_layout;
    }

    @Override
    protected String logTag() {
        return "UserRealNameCardIdCheckActivity";
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        param = (Param) getExtraParam();
    }

    @Override
    public void bindView() {
        super.bindView();

        checkButton = (TextView) findViewById(R.id.check_button);
        nameEdit = (EditText) findViewById(R.id.name_edit_text);
        cardIdEdit = (EditText) findViewById(R.id.cardid_edit_text);
        // Typing is limited to digits, x and X; the length is checked only on tap.
        cardIdEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
    }


    @Override
    public void initView() {
        super.initView();

        setupTopBar();

        // param is set in initData, which must have run before this.
        nameEdit.setText(param.name);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardId = cardIdEdit.getText().toString();
                String name = nameEdit.getText().toString();
                if (name.length() == 0) {
                    ToastUtil.showToast(AppUtils.getString(R.string.modify_member_name_empty_failed), Toast.LENGTH_SHORT);
                    return;
                }

                // Only the length is checked here. Seventeen digits is rejected, but 18 characters
                // with an x in the middle passes on to checkCredName.
                if (cardId.length() != 18) {
                    ToastUtil.showToast(AppUtils.getString(R.string.identity_recognition_error_code_idcard_invalid), Toast.LENGTH_SHORT);
                    return;
                }

                //检查网络
                if (!WeworkUtil.checkNetworkConnected(UserRealNameCardIdCheckActivity.this)) {
                    return;
                }
                checkIdCard(name, cardId);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupTopBar() {
        getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
        getTopBar().setButton(2, 0, R.string.userinfo_edite_real_user_name);
        getTopBar().setOnButtonClickedListener(this);
    }

    private void checkIdCard(final String name, final String idcard) {
        // Codes 1 and 2 give a generic failure toast, 3 means a match, 4 shows a mismatch dialog
        // and 5 an unavailable dialog; any other code does nothing.
        IdentityRecognitionManager.getInstance().checkCredName(3, name, idcard, new ISuccessCallback() {
            @Override
            public void onResult(int code) {
                switch (code) {
                    case 1:
                    case 2:
                        ToastUtil.showToast(AppUtils.getString(R.string.login_fail_unknow), Toast.LENGTH_LONG);
                        break;
                    case 3:

                        //信息匹配，开始拍照认证
                        startRealNameAuth(name, idcard);
                        break;
                    case 4:
                        //信息不匹配
                        DialogUtil.showConfirmDialog(UserRealNameCardIdCheckActivity.this, null, AppUtils.getString(R.string.user_realname_cardid_inconsistent), AppUtils.getString(R.string.common_ok), null);
                        break;
                    case 5:
                        //不可用
                        DialogUtil.showConfirmDialog(UserRealNameCardIdCheckActivity.this, null, AppUtils.getString(R.string.user_realname_cardid_unavalieable), AppUtils.getString(R.string.common_ok), null);
                        break;
                }
            }
        });


    }

    /**
     * 开启实名认证
     */
    private void startRealNameAuth(String name, String idcard) {

        // Any running recognition is stopped and the active flag cleared before new settings and a
        // callback are installed.
        IdentityRecognitionManager.getInstance().stopRecognition();
        IdentityRecognitionManager.getInstance().setFlagActive(false);

        ReferConfig referConfig = new ReferConfig();
        referConfig.sourceType = 3;
        referConfig.hidden = false;
        referConfig.showDialog = false;
        referConfig.showDivider = false;
        referConfig.forceRefresh = true;
        IdentityRecognitionManager.getInstance().setParams(referConfig);

        IdentityRecognitionManager.ResultCallback callback = new IdentityRecognitionManager.ResultCallback() {
            // These flags make onDone and onFail each act at most once for this callback, even if
            // the manager reports them more than once.
            private boolean doneHandled = false;
            private boolean failHandled = false;

            public void onSequenceReady(String params) {
            }

            public void onPinReady(String params) {
            }

            public void onDone() {
                if (!doneHandled) {
                    doneHandled = true;
                    // The toast is posted to the main thread, but finish is called on whichever
                    // thread delivered onDone.
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showSuccessToast(AppUtils.getString(R.string.common_has_authed));
                        }
                    });

                    finish();
                }
            }

            public void onFail() {
                if (!failHandled) {
                    failHandled = true;
                    // The error code is read from the manager at the moment of failure to build
                    // the toast text.
                    int errorCode = IdentityRecognitionManager.getInstance().getErrorCode();
                    ToastUtil.showErrorToast(IdentityRecognitionManager.getErrorMessage(errorCode, true));
                    //去上传图片上传身份证
                    if (IdentityRecognitionManager.enabled || 191328006 == errorCode) {
                        startActivity(UserRealNameUploadIdActivity.getStartIntent(UserRealNameCardIdCheckActivity.this, nameEdit.getText().toString(), true));
                    }
                }
            }
        };
        // The callback and input data are stored on the shared manager before the agreement screen
        // opens; this screen does not drive the flow any further itself.
        IdentityRecognitionManager.getInstance().setResultCallback(callback);

        IdentityRecognitionManager.getInstance().setInputInfo(name, idcard);

        Intent intent = new Intent(this, IdentityRecognitionAgreementActivity.class);
        startActivity(intent);
    }


}
