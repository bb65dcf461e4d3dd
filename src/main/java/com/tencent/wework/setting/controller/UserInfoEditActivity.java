/*
 * Lets the current user edit one of their own profile fields. An integer edit type in the
 * launching intent selects the field: email (1), mobile (2), phone (3), gender (4), name (5), a
 * custom attribute (6), an alternative name (7), job (8) or an external attribute (9). initData
 * reads the extras and the corp's lists of locked fields, and initTitleAndValue fills mTitle and
 * originalValue. initView then builds the top bar and the input area for that type, and
 * originalValue is the baseline the text watcher and hasChanged compare against. Pressing save
 * runs checkInputValid and then submitEdit, which routes to one department-service request: the
 * mobile captcha flow, the email binding flow, job, external attributes or the generic
 * ModifyUserInfo. Each request shares one progress dialog, and most successes set result 1 and
 * finish.
 */
package com.tencent.wework.setting.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.VerifyInputView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.mail.controller.MailVerifyActivity;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.controller.LoginMobileVerifyActivity;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.Arrays;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CommonCallbacks;
import unnamed.DialogUtil;
import unnamed.InputFilterBuilder;
import unnamed.LogUtil;
import unnamed.MailAppUtil;
import unnamed.MailUtil;
import unnamed.SettingEngine;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.ViewUtil;
import unnamed.VisitingCardSettings;

/**
 * Acts as its own listener for gender item clicks, top bar buttons, the captcha dialog
 * (VerifyInputView) and user info reloads. All input state lives in the fields below, so the init
 * methods must run in order: initData, then bindView, then initView.
 */
public class UserInfoEditActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, VerifyInputView.VerifyListener, UserInfo.UserInfoCallback {
    private UserInfo userInfo = null;
    private TopBarView mTopBarView = null;
    private ClearableEditText editText = null;
    private View mWarnIcon = null;
    private TextView mTextInfoTips = null;
    private CommonItemView realNameItem = null;
    private RelativeLayout editTextContainer = null;
    private CommonItemView maleItem = null;
    private CommonItemView femaleItem = null;
    private LinearLayout genderContainer = null;
    private TextView appDisableTips = null;
    private TextView urlDisableTips = null;
    private View urlInputContainer = null;
    private TextView urlTips = null;
    private View urlInputView = null;
    private ClearableEditText urlEditText = null;
    private CommonItemView urlItem = null;
    /**
     * Link address shown on entry for an external link attribute; set only by initExternalTitle
     * when fieldType is 1.
     */
    private String originalUrl = null;
    private View appInputContainer = null;
    private TextView appTips = null;
    private CommonItemView appSelectedItem = null;
    private TextView appClearButton = null;
    private TextView urlClearButton = null;
    private View appClearContainer = null;
    private View urlClearContainer = null;
    private LinearLayout nameContainer = null;
    private CommonItemView selectRealNameItem = null;
    private CommonItemView selectNickNameItem = null;
    private boolean hasExtraFlag = false;
    /**
     * One dialog is created lazily by showProgress3 and set back to null by dismissProgress2, so
     * the next show after a dismiss builds a fresh dialog.
     */
    private Dialog progressDialog = null;
    private TextView disableTipsView;
    private Context mContext;
    /**
     * Value shown when the page opens. Change detection compares against it, and the reload path
     * restores the edit text from it.
     */
    private String originalValue = null;
    private Handler mHandler;
    /**
     * Written only by the text watcher and read only by refreshSaveButton for edit type 9. Other
     * types enable the save button by disable state and emptiness instead.
     */
    private boolean mHasModification;
    private View mRootView = null;
    private String mTitle = null;
    /**
     * Locked custom fields matched by title in getDisableReason; replaced whenever the corp-info
     * event arrives.
     */
    private String[] nonEditableFields;
    /**
     * Locked field codes matched against the type code passed to getDisableReason, e.g. 4 for
     * email or 7 for phone.
     */
    private int[] nonEditableIds;
    /**
     * Stays 0 when the extra is missing; 0 matches no case anywhere, so no input is set up and
     * submitEdit returns without a request.
     */
    private int editType = 0;
    private String mobileNumber = null;
    private String phoneNumber = null;
    private String emailAddress = null;
    private String userName = null;
    private String rtxName = null;
    /**
     * onClick sets 1 or 2. Any value other than 2, including the default 0, is drawn as the first
     * option in initGenderView.
     */
    private int gender = 0;
    private String customValue = null;
    private String wording = null;
    private String jobTitle = null;
    /**
     * Parsed from the external-info byte extra; stays null if that parse throws, and then the type
     * 9 code paths that test for null treat the field as unchanged.
     */
    private Common.AttrInfo attrInfo = null;
    private int originalGender = 0;
    /**
     * Index into userInfo.customInfo.attrs for edit type 6; initCustomTitle needs the array to
     * hold at least customIndex + 1 entries.
     */
    private int customIndex = 0;
    /**
     * Negation of the non-modifiable extra. It is assigned only after attrInfo parses, so a failed
     * parse leaves it false.
     */
    private boolean isModifiable = false;
    /**
     * Baselines for type 9 change detection. For fieldType 0 they hold the field name and value,
     * for 1 the link name and address, and for 2 the app name and app id.
     */
    private String externalOldName = "";
    private String externalOldValue = "";
    /**
     * True puts the page in its editing state: the edit text is enabled and the top bar shows OK.
     * False is a display state that shows an edit button (id 128) and enables nothing.
     * Non-external types never change it.
     */
    private boolean isReadOnly = true;
    /**
     * Snapshot of isReadOnly after initFieldType. It is false when an external link or app already
     * had a value on entry, which turns on the clear buttons and makes back return to display
     * mode.
     */
    private boolean initialReadOnly = true;
    /**
     * Filled only by a successful fetchIdCardInfo call.
     */
    private Common.IDCardInfo idCardInfo = null;
    /**
     * Opens the pending real-name screen; refreshRealName attaches it while a name is under
     * review.
     */
    View.OnClickListener realNameWaitingClick =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtils.hideSoftInput(v);
                    startActivity(UserRealNameWaitingApplyActivity.createIntent(UserInfoEditActivity.this, null));
                }
            };
    /**
     * Chooses which verification screen to open depending on whether LoginModeUtil.getWeixinMode()
     * reports support.
     */
    View.OnClickListener realNameCheckClick =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtils.hideSoftInput(v);

                    if (LoginModeUtil.getWeixinMode().isSupport() == true) {
                        startActivity(UserRealNameCheckActivity.createIntent(UserInfoEditActivity.this));
                    } else {
                        UserRealNameCardIdCheckActivity.start(UserInfoEditActivity.this, null);
                    }
                }
            };

    /**
     * Only email (1) and mobile (2) may be started this way; other types return without starting
     * anything. Any exception while building or starting the intent is logged and swallowed, so
     * callers get no error.
     */
    public static void startByValueType(String mobileNumber, String phoneNumber, String emailAddress, int gender, int editType) {
        if (editType < 1 || editType > 2) {
            return;
        }

        try {
            Intent intent = new Intent(AppUtils.appContext, UserInfoEditActivity.class);
            intent.putExtra("extra_key_edit_type", editType);
            intent.putExtra("extra_key_edit_mobile", mobileNumber);
            intent.putExtra("extra_key_edit_phone", phoneNumber);
            intent.putExtra("extra_key_edit_email", emailAddress);
            intent.putExtra("extra_key_edit_gender", gender);
            // The start goes through AppUtils.appContext rather than an activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.tencent.wework.userInfoEdit");
            AppUtils.appContext.startActivity(intent);

            LogUtil.d("UserInfoEditActivity", "startActivityByValueType: ", mobileNumber, phoneNumber, emailAddress, gender, editType);
        } catch (Exception e) {
            LogUtil.w("UserInfoEditActivity", "startActivityByValueType: ", e);
        }
    }

    /**
     * Checks the edit text against the rules for the current type and shows a toast explaining the
     * first failure. Types 4, 7 and 8 and unknown types always pass. Example: for type 3, an empty
     * string passes, "010-1234" passes only if isNumericDashed accepts it, and any value over the
     * length2 limit of 32 fails.
     */
    private boolean checkInputValid() {
        String input = this.editText.getText().toString();
        switch (this.editType) {
            default:
                break;
            case 1: // '\001'
                if (isEmailValid(input)) {
                    break;
                }
                ToastUtil.showToast(R.string.setting_email_address_incorrect, 3);
                return false;

            case 2: // '\002'
                if (isMobileValid(input)) {
                    break;
                }
                ToastUtil.showToast(R.string.setting_mobile_number_incorrect, 3);
                return false;

            case 5: // '\005'
                if (StringUtils2.length2(input) <= 32) {
                    break;
                }
                ToastUtil.showToast(R.string.toast_member_name_edit_max_length, 3);
                return false;

            case 3: // '\003'
                // A phone number may be cleared, so the format and length checks apply only to
                // non-empty input.
                if (!TextUtils.isEmpty(input) && (StringUtils2.length2(input) > 32 || !StringUtils2.isNumericDashed(input))) {
                    ToastUtil.showToast(R.string.toast_member_tel_edit_format3, 3);
                    return false;
                }
                break;

            case 6: // '\006'
                if (StringUtils2.length2(input) <= 32) {
                    break;
                }
                ToastUtil.showToastText(AppUtils.getString(R.string.toast_custom_info_edit_max_length, new Object[]{mTitle}), 3);
                return false;

            case 9: // '\t'
                // External attributes are checked on both inputs together, and the result is
                // returned directly instead of falling through to true.
                boolean valid = isExternalValueValid();
                if (!valid)
                    ToastUtil.showToast(R.string.setting_external_web_add_invalid, 3);
                return valid;
        }
        return true;
    }

    private boolean isExternalValueValid() {
        boolean valid = false;
        if (attrInfo == null)
            return false;
        if (attrInfo.fieldType == 1) {
            String url = urlEditText.getText().toString();
            String name = editText.getText().toString();
            if (!StringUtils2.isBlankOrNull(url) && !StringUtils2.isBlankOrNull(name))
                valid = url.startsWith("https://") || url.startsWith("http://");
            else if (StringUtils2.isBlankOrNull(url) && StringUtils2.isBlankOrNull(name))
                valid = true;
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Shared by the main edit text and, for link attributes, the address input (see initUrlInput),
     * so both inputs refresh the save button. Exceptions are swallowed so a half-built view never
     * breaks typing.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            try {
                // Type 9 can have two inputs, so it recomputes change state from both; the else
                // branch compares only the text that just changed against originalValue.
                if (editType == 9)
                    mHasModification = hasExternalFieldChanged();
                else
                    mHasModification = !StringUtils2.equals(s.toString(), originalValue);
                refreshSaveButton();
            } catch (Throwable ignored) {
            }
        }
    };

    public static boolean isMobileValid(String mobile) {
        return StringUtils2.isPhoneNumber11(mobile);
    }

    /**
     * An empty address is accepted so the user can remove their email; submitEmail then takes its
     * empty-address path.
     */
    public static boolean isEmailValid(String email) {
        return (TextUtils.isEmpty(email)) || (MailUtil.isValidEmail(email));
    }

    /**
     * Gender has no save button (initTopBar skips button 32 for type 4), so a tap updates the
     * check marks and submits at once.
     */
    public void onGenderSelected(int gender) {
        if (gender == 1) {
            this.maleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
            this.femaleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));
        } else {
            this.femaleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
            this.maleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));
        }

        submitEdit();
    }

    /**
     * Decides whether submitEdit sends anything. Gender compares against originalGender captured
     * in initData, type 9 defers to hasExternalFieldChanged, and every other type compares the
     * edit text with originalValue.
     */
    private boolean hasChanged() {
        boolean changed = true;
        if (editType == 4)
            changed = originalGender != gender;
        else if (editType == 9)
            changed = hasExternalFieldChanged();
        else
            changed = !editText.getText().toString().equals(originalValue);
        return changed;
    }

    /**
     * Reports a real change for an external attribute. It is always false when attrInfo is null or
     * the field is not modifiable. For links and apps, the change must also leave both parts empty
     * or both filled. Example: old link name and address both empty; typing only the name "A" is a
     * change, but isSameEmptyState("A", "") is false, so the result stays false and save remains
     * disabled until an address is typed.
     */
    private boolean hasExternalFieldChanged() {
        if (attrInfo == null)
            return false;
        if (!isModifiable)
            return false;
        boolean modified = true;
        switch (attrInfo.fieldType) {
            case 0: // '\0'
                String value = editText.getText().toString();
                modified = !value.equals(externalOldValue);
                break;

            case 1: // '\001'
                String name = editText.getText().toString();
                String url = urlEditText.getText().toString();
                boolean nameChanged = !StringUtils2.equals(externalOldName, name);
                boolean urlChanged = !StringUtils2.equals(externalOldValue, url);
                boolean changed = true;
                if (!nameChanged && !urlChanged)
                    changed = false;
                modified = isSameEmptyState(name, url) && changed;
                break;

            case 2: // '\002'
                String appName = editText.getText().toString();
                // The app id comes from attrInfo, not from any input, so on this page only the app
                // name text can make the app counted as changed.
                String appId = StringUtils2.bytesToNormalizedString(attrInfo.appInfo.appId);
                boolean appNameChanged = !StringUtils2.equals(externalOldName, appName);
                boolean appIdChanged = !StringUtils2.equals(externalOldValue, appId);
                boolean appChanged = true;
                if (!appNameChanged && !appIdChanged)
                    appChanged = false;
                modified = isSameEmptyState(appName, appId) && appChanged;
                break;

            default:
                return false;
        }
        return modified;
    }

    /**
     * True when both strings are empty or both are non-empty, e.g. ("a", "b") and ("", "") are
     * true and ("a", "") is false.
     */
    private boolean isSameEmptyState(String first, String second) {
        boolean bothEmpty = StringUtils2.isEmpty(first) && StringUtils2.isEmpty(second);
        boolean bothFilled = !StringUtils2.isEmpty(first) && !StringUtils2.isEmpty(second);
        return bothEmpty || bothFilled;
    }

    /**
     * Copies the current inputs into the shared attrInfo and then points the matching entry at the
     * same data, so the array sent by modifyUserInfoWithAttrs carries the edit. The branch is
     * chosen by attrInfo.fieldType; the caller only passes an entry whose fieldId matches
     * attrInfo.
     */
    private void fillAttrInfo(Common.AttrInfo entry) {
        if (entry == null)
            return;
        switch (attrInfo.fieldType) {

            case 0: // '\0'
                attrInfo.fieldValue = StringUtils2.stringToBytesUtf8(editText.getText().toString());
                entry.fieldValue = attrInfo.fieldValue;
                break;

            case 1: // '\001'
                // A link attribute may arrive without link data, so one is created before its name
                // and address are written.
                if (attrInfo.urlInfo == null)
                    attrInfo.urlInfo = new Common.UrlInfo();
                attrInfo.urlInfo.name = StringUtils2.stringToBytesUtf8(editText.getText().toString());
                attrInfo.urlInfo.url = StringUtils2.stringToBytesUtf8(urlEditText.getText().toString());
                entry.urlInfo = attrInfo.urlInfo;
                break;

            case 2: // '\002'
                // As with links, app data is created when missing; only the app name is taken from
                // input, and any existing app id is kept.
                if (attrInfo.appInfo == null)
                    attrInfo.appInfo = new Common.AppletInfo();
                attrInfo.appInfo.name = StringUtils2.stringToBytesUtf8Strict(editText.getText().toString());
                entry.appInfo = attrInfo.appInfo;
                break;

            default:
                attrInfo.fieldValue = StringUtils2.stringToBytesUtf8(editText.getText().toString());
                break;
        }
    }

    /**
     * Returns without a request in three cases: nothing changed (the page closes), no network (a
     * toast shows and the page stays open), or an unknown type. For the text types it then puts
     * the input into its field and empties the other string fields, so only the edited one carries
     * a value in the request. Gender, job and external types leave those fields as they came from
     * the intent.
     */
    private void submitEdit() {
        if (!hasChanged()) {
            finish();
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.toast_no_network, 2);
            return;
        }
        switch (this.editType) {
            default:
                return;
            case 1:
                mobileNumber = "";
                phoneNumber = "";
                emailAddress = editText.getText().toString();
                emailAddress = emailAddress.toLowerCase();
                userName = "";
                rtxName = "";
                break;

            case 2: // '\002'
                mobileNumber = editText.getText().toString();
                phoneNumber = "";
                emailAddress = "";
                userName = "";
                rtxName = "";
                break;

            case 3: // '\003'
                mobileNumber = "";
                phoneNumber = editText.getText().toString();
                emailAddress = "";
                userName = "";
                rtxName = "";
                break;

            case 5: // '\005'
                mobileNumber = "";
                phoneNumber = "";
                emailAddress = "";
                userName = editText.getText().toString();
                rtxName = "";
                break;

            case 6: // '\006'
                mobileNumber = "";
                phoneNumber = "";
                emailAddress = "";
                userName = "";
                rtxName = "";
                customValue = editText.getText().toString();
                break;

            case 7: // '\007'
                mobileNumber = "";
                phoneNumber = "";
                emailAddress = "";
                userName = "";
                rtxName = editText.getText().toString();
                break;

            case 4:
            case 8:
                break;

            case 9:
                break;
        }
        // Mobile goes through captcha verification first, email through the binding flow, and job
        // and external attributes use their own requests. All other types use the generic
        // modifyUserInfo.
        if (editType == 2)
            showMobileVerifyDialog();
        else if (editType == 1)
            submitEmail();
        else if (editType == 8)
            modifyUserJob();
        else if (editType == 9)
            modifyUserInfoWithAttrs(false);
        else
            modifyUserInfo();
    }


    /**
     * Rebuilds the full external attribute list from userInfo, writes the edited input only into
     * the entry whose fieldId matches attrInfo, and sends the whole array. On success it reloads
     * the user, returns to display mode, and closes the page for plain text attributes or when
     * finishOnSuccess is set (the clear dialog). A failure only dismisses the progress dialog and
     * leaves the page as it is.
     */
    private void modifyUserInfoWithAttrs(final boolean finishOnSuccess) {
        DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        List list = VisitingCardSettings.getExternalAttrs(userInfo);
        // The array is sized to the full list, so entries that were not edited are sent back
        // unchanged alongside the edited one.
        Common.AttrInfo attrs[] = new Common.AttrInfo[list.size()];
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Common.AttrInfo entry = (Common.AttrInfo) list.get(i);
                if (StringUtils2.equals(StringUtils2.bytesToNormalizedString(entry.fieldId), StringUtils2.bytesToNormalizedString(attrInfo.fieldId)))
                    fillAttrInfo(entry);
                attrs[i] = entry;
            }

        }
        Common.CustomAttrInfo customAttrInfo = new Common.CustomAttrInfo();
        customAttrInfo.attrs = attrs;
        // For external attributes, every ordinary profile field is passed empty with type 9. Only
        // customAttrInfo carries the edit.
        departmentService.ModifyUserInfo("", null, "", 0, "", "", customAttrInfo, 9, new ICommonResultWithMessageCallback() {
            @Override
            public void onResult(int errorCode, String errMsg) {
                dismissProgress2();
                if (errorCode == 0) {
                    reloadUserInfo(false);
                    setEditMode(false);
                    if (finishOnSuccess || attrInfo.fieldType == 0)
                        finish();
                }
            }
        });

        showProgress3();
    }


    /**
     * Picks the willBind flag for setUserEmail. An empty address never binds. With mail enabled,
     * MailUtil.isDifferentEmail decides asynchronously and state 0 maps to willBind 1. With mail
     * disabled, willBind is 0.
     */
    private void submitEmail() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.toast_no_network, 2);
        } else if (TextUtils.isEmpty(emailAddress)) {
            setUserEmail(0);
        } else {
            showProgress3();
            if (AccountManager.isMailEnabled()) {
                MailUtil.isDifferentEmail(emailAddress, new CommonCallbacks.CommonCallback() {
                    public void onResult(int state, int taskId, int code, String message, Object extraData) {
                        setUserEmail(state == 0 ? 1 : 0);
                    }
                });
            } else {
                setUserEmail(0);
            }
        }
    }

    /**
     * Sets the email in two steps: SetUserEmail first, then, only on code 0, ModifyUserInfo. The
     * old address and binding state are captured before the request so the callbacks can compare
     * them. After a successful save the user is either returned with result 1 or offered the
     * mail-binding dialog.
     */
    private void setUserEmail(final int willBind) {
        LogUtil.d("UserInfoEditActivity", "setUserEmail", willBind);
        showProgress3();

        final String oldEmail = AccountManager.getUserInfo(null).email;
        DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        final boolean oldBinding = AccountManager.isMailBound();

        departmentService.SetUserEmail(emailAddress, false, willBind, new SetUserEmailCallback() {
            public void onResult(int code, final int status, String jobNumber, String verifyPageUrl) {
                LogUtil.d("UserInfoEditActivity", "setUserEmail", code, status, jobNumber);
                if (code == 0) {
                    // The mail profile is reset to unbound unless a binding already existed and
                    // this request asked to keep binding (willBind 1).
                    if (!oldBinding || (willBind != 1))
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().ResetMailProfileUnBind();

                    DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
                    Common.PhoneItem phoneItem = new Common.PhoneItem();
                    phoneItem.phoneNumber = mobileNumber.getBytes();

                    Common.CustomAttrInfo customAttrInfo = new Common.CustomAttrInfo();
                    Common.AttrInfo[] attrs = new Common.AttrInfo[3];
                    customAttrInfo.attrs = attrs;

                    departmentService.ModifyUserInfo(emailAddress, phoneItem, phoneNumber, gender, userName, rtxName, customAttrInfo, editType, new ICommonResultWithMessageCallback() {
                        @Override
                        public void onResult(int code, String errorMessage) {
                            MailAppUtil.refreshMailSettings();

                            dismissProgress2();
                            LogUtil.w("UserInfoEditActivity", "handleMailChange ModifyUserInfo()->onResult():", code, oldBinding);
                            if (code == 0) {
                                dismissProgress2();

                                // The page closes with result 1 if the address was cleared, or if
                                // the server status is not 1 and multi-protocol support is off, or
                                // if an existing binding was simply kept. Only otherwise is the
                                // binding dialog shown.
                                if ((TextUtils.isEmpty(emailAddress)) || (((status != 1) && (!MailAuthHelper.SUPPORT_MULTTY_PROTOCOL)) || ((willBind == 1) && (oldBinding)))) {
                                    Intent intent = new Intent();
                                    setResult(1, intent);
                                    finish();
                                } else {
                                    AccountManager.getUserInfo(null).email = emailAddress;

                                    String tips = AppUtils.getString(R.string.mail_info_bond_dlg_content);
                                    DialogUtil.showChoiceDialog(UserInfoEditActivity.this,
                                            AppUtils.getString(R.string.mail_info_bond_dlg_title2),
                                            tips,
                                            AppUtils.getString(R.string.mail_info_bond),
                                            AppUtils.getString(R.string.common_cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which) {
                                                        case -1 /*-1*/:
                                                            // With no previous binding, no previous address, or
                                                            // the same address, the user goes straight to
                                                            // verification. A different address that replaces a
                                                            // bound one first needs a second confirmation that
                                                            // names the old address.
                                                            if (!oldBinding || TextUtils.isEmpty(oldEmail) || oldEmail.equals(emailAddress)) {
                                                                if ((status == 1) || (MailAuthHelper.SUPPORT_MULTTY_PROTOCOL))
                                                                    MailVerifyActivity.start(UserInfoEditActivity.this, 3, 1);
                                                            } else {
                                                                String tip = AppUtils.getString(R.string.mail_info_changed_reset_tip, oldEmail);
                                                                DialogUtil.showChoiceDialog(UserInfoEditActivity.this, AppUtils.getString(R.string.mail_info_changed_reset_title), tip, AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        switch (which) {
                                                                            case -1 /*-1*/:
                                                                                if ((status == 1) || (MailAuthHelper.SUPPORT_MULTTY_PROTOCOL))
                                                                                    MailVerifyActivity.start(UserInfoEditActivity.this, 3, 1);
                                                                                break;
                                                                            default:
                                                                                Intent intent = new Intent();
                                                                                setResult(1, intent);
                                                                                finish();
                                                                                break;
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                            break;
                                                        // Any button other than the positive one
                                                        // (BUTTON_POSITIVE is -1) closes the page with
                                                        // result 1, since the address itself was already
                                                        // saved.
                                                        default:
                                                            Intent intent = new Intent();
                                                            setResult(1, intent);
                                                            finish();
                                                            break;
                                                    }
                                                }
                                            });
                                }
                            } else {
                                LogUtil.e("UserInfoEditActivity", "setUserEmail err code " + code);
                                // Code 102 shows the server message, or a default saying the
                                // address is already taken.
                                if (code == 102) {
                                    ToastUtil.showToastOrDefault(errorMessage, AppUtils.getString(R.string.setting_email_address_exist), 3);
                                } else {
                                    ToastUtil.showToastOrDefault(errorMessage, AppUtils.getString(R.string.edit_fail), 1);
                                }
                            }
                        }
                    });
                } else {
                    dismissProgress2();
                    // When SetUserEmail fails with a verification page address, that text is shown
                    // as a toast instead of the code-based messages.
                    if (!TextUtils.isEmpty(verifyPageUrl)) {
                        ToastUtil.showToastText(verifyPageUrl, 3);
                    } else {
                        // Code 157 opens a dialog that includes the returned job number; any other
                        // non-zero code gets a generic mail network error.
                        if (code == 157) {
                            DialogUtil.showMessageDialog(UserInfoEditActivity.this, AppUtils.getString(R.string.mail_info_occupide),
                                    AppUtils.getString(R.string.mail_info_occupide_tip, jobNumber), AppUtils.getString(R.string.common_ok), null);
                        } else if (code != 0) {
                            ToastUtil.showToast(R.string.mail_net_error_tip, 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Any return for request code 1, whatever its result code, closes this page with result 1.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        }
    }

    /**
     * Opens the captcha dialog for the new mobileNumber set by submitEdit. The dialog then calls
     * back into onRequestCode to send a code and onSubmit to check it.
     */
    private void showMobileVerifyDialog() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.toast_no_network, 2);
        } else {
            String tips = AppUtils.getString(R.string.login_mobile_verify_tips, mobileNumber);
            DialogUtil.showVerifyInputDialog(this, AppUtils.getString(R.string.login_mobile_verify), tips, false, this);
        }
    }

    /**
     * Sends the new number and captcha. Codes 0 and 10 both count as success and close the page
     * with result 1. Code 103 with a job number moves to LoginMobileVerifyActivity. Any other
     * failure reopens the captcha dialog in its error state with the server message or a default
     * tip.
     */
    private void checkCaptcha(final String mobile, String captcha) {
        LogUtil.d("UserInfoEditActivity", "CheckCaptcha", mobile);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.toast_no_network, 2);
        } else {
            showProgress3();
            IModifyMobileNumberCallback callback = new IModifyMobileNumberCallback() {
                @Override
                public void onResult(int code, String errorMessage, byte[] jobNumber) {
                    dismissProgress2();
                    if ((code == 0) || (code == 10)) {
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                    } else {
                        if ((code == 103) && (jobNumber != null)) {
                            Intent intent = LoginMobileVerifyActivity.createIntent(1, 0, "", mobile, "", jobNumber, 0);
                            startActivity(intent);
                        } else {
                            String tips = errorMessage;
                            if (StringUtils2.isBlankOrNull(tips)) {
                                tips = AppUtils.getString(R.string.login_mobile_verify_error_tips);
                            }
                            DialogUtil.showVerifyInputDialog(UserInfoEditActivity.this, AppUtils.getString(R.string.login_mobile_verify), tips, true, UserInfoEditActivity.this);
                        }
                    }
                }
            };
            Common.PhoneItem phoneItem = new Common.PhoneItem();
            phoneItem.phoneNumber = mobile.getBytes();
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyMobileNumber(phoneItem, captcha, callback);

        }
    }

    /**
     * The callback's string argument is used as the failure message; when it is empty a generic
     * edit-failed toast is shown.
     */
    private void modifyUserJob() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyUserJob(editText.getText().toString(), new ICommonResultWithMessageCallback() {
            public void onResult(int code, String jobNumber) {
                dismissProgress2();
                if (code == 0) {
                    finish();
                } else {
                    ToastUtil.showToastText(TextUtils.isEmpty(jobNumber) ? AppUtils.getString(R.string.edit_fail) : jobNumber, 1);
                }
            }
        });

        showProgress3();
    }

    /**
     * Sends the generic profile update with the string fields that submitEdit prepared. For custom
     * fields, the current custom attributes are copied by serializing and reparsing, and only the
     * entry at customIndex gets the new value, so userInfo.customInfo itself is untouched. If the
     * copy or the index access throws, the error is logged and the request goes out with whatever
     * customAttrInfo holds by then.
     */
    private void modifyUserInfo() {
        DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        Common.PhoneItem phoneItem = new Common.PhoneItem();
        phoneItem.phoneNumber = mobileNumber.getBytes();

        Common.CustomAttrInfo customAttrInfo = new Common.CustomAttrInfo();
        try {
            customAttrInfo = Common.CustomAttrInfo.parseFrom(MessageNano.toByteArray(userInfo.customInfo));
            if (this.editType == 6) {
                customAttrInfo.attrs[customIndex].fieldValue = encodeText(customValue);
            }

        } catch (Exception e) {
            LogUtil.e("UserInfoEditActivity", "parse from CustomAttrInfo bytes error", e);
        }

        ICommonResultWithMessageCallback callback = new ICommonResultWithMessageCallback() {
            @Override
            public void onResult(int code, String errorMessage) {
                // Log priority 4 is Log.INFO for success and 5 is Log.WARN for failure.
                LogUtil.log((code == 0) ? 4 : 5, "UserInfoEditActivity", "ModifyUserInfo onResult, errorCode: " + code + " errorMessage：" + errorMessage);

                dismissProgress2();
                if (code == 0) {
                    Intent intent = new Intent();

                    // For custom fields the result intent carries the index and the encoded new
                    // value, so the caller can update its own copy.
                    if (editType == 6) {
                        intent.putExtra("extra_key_edit_type", editType);
                        intent.putExtra("result_key_custom_info_index", customIndex);
                        intent.putExtra("result_key_custom_info_value", encodeText(customValue));
                    }
                    setResult(1, intent);

                    reloadUserInfo(true);
                    finish();
                } else if (code == 101) {
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                } else if (code == 102) {
                    ToastUtil.showToastOrDefault(errorMessage, AppUtils.getString(R.string.setting_email_address_exist), 1);
                } else {
                    ToastUtil.showToastOrDefault(errorMessage, AppUtils.getString(R.string.edit_fail), 1);
                }
            }
        };

        departmentService.ModifyUserInfo(emailAddress, phoneItem, phoneNumber, gender, userName, rtxName, customAttrInfo, editType, callback);

        showProgress3();
    }

    /**
     * The field is set to null in finally, so a failing dismiss still lets the next showProgress3
     * build a new dialog.
     */
    private void dismissProgress2() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }
        }
    }

    /**
     * Reuses the existing dialog when one is still open; exceptions from show are logged rather
     * than thrown.
     */
    private void showProgress3() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        try {
            progressDialog.show();
        } catch (Exception e) {
            LogUtil.w("UserInfoEditActivity", "checkAndShowProgress ", e);
        }
    }


    /**
     * Hides the keyboard on any touch of the root. Returning false leaves the touch to be handled
     * normally.
     */
    private void bindTouchListener() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppUtils.hideSoftInput(view);

                return false;
            }
        });

    }

    /**
     * Builds the text input for every type except gender. The watcher is removed before it is
     * added because refreshTipsState calls this again after each user info reload, and removing
     * first keeps a single copy attached. Each case passes its lock code to applyFieldState: 4
     * email, 6 mobile, 1 name, -1 custom, 5 alternative name and 8 job. Phone and external
     * attributes use their own setup.
     */
    private void initEditText() {
        editTextContainer.setVisibility(View.VISIBLE);

        this.editText.removeTextChangedListener(this.mTextWatcher);
        this.editText.addTextChangedListener(this.mTextWatcher);

        switch (editType) {
            default:
                break;
            case 1: // '\001'
                this.editText.setHint(R.string.edit_userinfo_real_email_tips);
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                applyFieldState(4);

                break;
            case 2: // '\002'
                this.editText.setHint(R.string.edit_userinfo_hint_tip_mobile);
                this.editText.setInputType(InputType.TYPE_CLASS_PHONE);
                applyFieldState(6);
                break;

            case 3: // '\003'
                initPhoneEdit();
                break;

            case 5: // '\005'
                applyFieldState(1);
                break;

            case 6: // '\006'
                editText.setHint(String.format(AppUtils.getString(R.string.edit_userinfo_hint_custom_tips),
                        mTitle));
                applyFieldState(-1);
                break;

            case 7: // '\007'
                editText.setHint(R.string.edit_userinfo_hint_tip_en_name);
                applyFieldState(5);
                break;
            case 8: // '\b'
                applyFieldState(8);
                break;

            case 9:
                initExternalEdit();
                break;
        }

    }

    /**
     * Phone uses applyPhoneState, which also shows a limit tip while the field is editable; its
     * lock code is 7.
     */
    private void initPhoneEdit() {
        editText.setHint(R.string.edit_userinfo_hint_tip_phone);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        applyPhoneState(getDisableReason(7));
    }

    /**
     * Shows the gender picker and marks the current choice; any value other than 2 marks the first
     * option. applyFieldState(2) then decides whether the items react to clicks.
     */
    private void initGenderView() {
        genderContainer.setVisibility(View.VISIBLE);

        maleItem.setContentInfo(AppUtils.getString(R.string.male));
        maleItem.setTopDividerVisible(true);
        maleItem.setBottomDividerIndented(false);
        femaleItem.setContentInfo(AppUtils.getString(R.string.female));

        if (gender != 2) {
            maleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.s_user_info_edit_gender_select));
        } else {
            femaleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.s_user_info_edit_gender_select));
        }
        applyFieldState(2);
    }

    /**
     * Sets up the text input first. initUrlInput and initAppInput each return early unless
     * attrInfo has their field type, so at most one of them adds UI.
     */
    private void initExternalEdit() {
        String content = "";
        if (!isModifiable)
            content = AppUtils.getString(R.string.setting_mine_info_unable_to_edit_for_external_info);
        applyEditTextState(content);
        initUrlInput();
        initAppInput();
    }

    private void onAppSelectRequested() {
    }

    /**
     * In the editing state (isReadOnly true) the input is enabled with a 24-character filter. In
     * the display state it shows the original value, or the none label when that is blank, and is
     * disabled. Afterwards a plain text attribute that is not modifiable is disabled again and
     * shows the locked tip, whichever state came first.
     */
    private void applyEditTextState(String content) {
        if (isReadOnly) {
            if (originalValue != null) {
                editText.setText(originalValue);
                editText.setSelection(editText.getText().length());
            }
            editText.setEnabled(true);
            disableTipsView.setVisibility(View.GONE);
            AppUtils.showKeyboardOnFocus(editText);
            ViewUtil.addInputFilter(editText, InputFilterBuilder
                    .create(new InputFilterBuilder.OnFilterListener() {
                        @Override
                        public void onFilter(int code) {
                        }
                    })
                    .maxLength(24)
                    .enableDefaultFilters()
                    .build());
        } else {
            if (StringUtils2.isBlankOrNull(originalValue)) {
                editText.setText(AppUtils.getString(R.string.common_none));
            } else {
                editText.setText(originalValue);
            }
            editText.setEnabled(false);
            editText.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
        }
        if (attrInfo.fieldType == 0) {
            if (!isModifiable) {
                String fieldName = StringUtils2.bytesToNormalizedString(this.attrInfo.fieldName);
                content = AppUtils.getString(R.string.setting_external_unmodifiable_tips, new Object[]{fieldName});
                disableTipsView.setVisibility(View.VISIBLE);
                disableTipsView.setText(content);
                editText.setEnabled(false);
                editText.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
            }
        }
    }

    /**
     * Builds the app selector for app attributes (fieldType 2). In the editing state it offers
     * reselect when an app id is present, plus a clear button if an app existed on entry; with no
     * app id it offers select. In the display state, tapping shows a not-supported message and the
     * edit button follows isModifiable.
     */
    private void initAppInput() {
        if (attrInfo == null || attrInfo.fieldType != 2)
            return;
        if (appInputContainer != null)
            appInputContainer.setVisibility(View.VISIBLE);
        if (appTips != null)
            appTips.setText(AppUtils.getString(R.string.setting_external_modify_app_tips));
        appSelectedItem.setVisibility(View.VISIBLE);
        appSelectedItem.setBottomDividerType(0);
        appSelectedItem.setTopDividerType(0);
        appSelectedItem.setTopDividerVisible(true);

        if (isReadOnly) {
            if (attrInfo.appInfo != null && attrInfo.appInfo.appId != null && attrInfo.appInfo.appId.length > 0) {
                resetAppInfoView();
                appSelectedItem.setRightText(AppUtils.getString(R.string.setting_external_modify_app_reselect));

                appSelectedItem.setRightIconType(0);
                appSelectedItem.setRightTextColor(AppUtils.getColor(com.tencent.R.color.blue_text_color));
                appSelectedItem.setRightTextClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        onAppSelectRequested();
                    }

                }, 0);
                // The clear button only appears when the app existed on entry, since clearing a
                // value that was never saved has nothing to remove.
                if (!initialReadOnly) {
                    appClearContainer.setVisibility(View.VISIBLE);
                    appClearButton.setVisibility(View.VISIBLE);
                    appClearButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            showClearAppDialog(true);
                        }

                    });
                }
            } else {

                appSelectedItem.setTitle(AppUtils.getString(R.string.setting_external_modify_app_select));
                appSelectedItem.setTitleColor(AppUtils.getColor(com.tencent.R.color.blue_text_color));
                appSelectedItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        onAppSelectRequested();
                    }

                });
                appSelectedItem.setRightIconType(0);
                appClearContainer.setVisibility(View.GONE);
            }
        } else {
            resetAppInfoView();
            appSelectedItem.setRightText("");
            appSelectedItem.setRightTextClickListener(null, 0);
            appSelectedItem.setRightIconType(1);
            appSelectedItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    showAppNotSupportTips();
                }

            });
            mTopBarView.setButtonEnabled(128, isModifiable);
            appClearContainer.setVisibility(View.GONE);
        }
        // A locked app attribute always shows the locked tip. When it has neither app id nor name,
        // the input and selector also show greyed none and unset labels.
        if (attrInfo.fieldType == 2) {
            if (!isModifiable) {
                String fieldName = StringUtils2.bytesToNormalizedString(attrInfo.fieldName);
                String tips = AppUtils.getString(R.string.setting_external_unmodifiable_tips, new Object[]{fieldName});
                appDisableTips.setVisibility(View.VISIBLE);
                appDisableTips.setText(tips);
                if (attrInfo.appInfo == null || (attrInfo.appInfo.appId == null || attrInfo.appInfo.appId.length <= 0) &&
                        (attrInfo.appInfo.name == null || attrInfo.appInfo.name.length <= 0)) {
                    editText.setText(AppUtils.getString(R.string.common_none));
                    appSelectedItem.setTitle(AppUtils.getString(R.string.common_un_setting));
                    editText.setEnabled(false);
                    editText.setTextColor(AppUtils.getColor(R.color.color_ff9ba2a8));
                    appSelectedItem.setTitleColor(AppUtils.getColor(R.color.color_ff9ba2a8));
                    appSelectedItem.setRightIconType(0);
                }
            } else {
                appDisableTips.setVisibility(View.GONE);
            }

        }

    }

    private void showAppNotSupportTips() {
        DialogUtil.showMessageDialog(this, "", AppUtils.getString(R.string.temp_no_support_mini_app_tips), AppUtils.getString(R.string.common_ok), null);
    }

    /**
     * isAppMode chooses between clearing the app and clearing the link. The positive button
     * replaces the info with an empty message, empties the inputs, and saves with finishOnSuccess
     * true so the page closes once the server accepts. Other buttons do nothing.
     */
    private void showClearAppDialog(final boolean isAppMode) {
        DialogUtil.showConfirmDialog(this, null, AppUtils.getString(R.string.setting_external_app_clear_dialog_tips), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (isAppMode) {
                            // Clearing the app needs existing app info with an id; otherwise the
                            // tap is ignored.
                            if (attrInfo != null && attrInfo.appInfo != null && attrInfo.appInfo.appId != null) {
                                attrInfo.appInfo = new Common.AppletInfo();
                                editText.setText("");
                                modifyUserInfoWithAttrs(true);
                            }
                        } else if (attrInfo != null && attrInfo.urlInfo != null) {
                            attrInfo.urlInfo = new Common.UrlInfo();
                            editText.setText("");
                            urlEditText.setText("");
                            modifyUserInfoWithAttrs(true);
                        }
                        break;
                    default:
                        break;
                }
            }

        });

    }

    /**
     * Creates the main-thread handler only once, however often this is called.
     */
    private void initHandler() {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
    }

    private void prepareExtraData() {
    }

    private void resetAppInfoView() {

    }

    /**
     * Builds the address input for link attributes (fieldType 1). The editing state shows an
     * enabled address box wired to the shared watcher, with a clear button if a link existed on
     * entry. A locked field in the editing state shows the address as disabled text. The display
     * state replaces the box with a single-line item that opens the saved link in a web page.
     */
    private void initUrlInput() {
        if (attrInfo == null || attrInfo.fieldType != 1)
            return;
        if (urlInputContainer != null)
            urlInputContainer.setVisibility(View.VISIBLE);
        if (urlTips != null)
            urlTips.setText(AppUtils.getString(R.string.setting_external_modify_url_tips));
        urlClearContainer.setVisibility(View.GONE);
        if (urlEditText != null) {
            if (isReadOnly) {
                if (isExternalEditable()) {
                    urlInputView.setVisibility(View.VISIBLE);
                    urlEditText.setVisibility(View.VISIBLE);
                    urlEditText.addTextChangedListener(mTextWatcher);
                    urlEditText.setHint(AppUtils.getString(R.string.setting_external_modify_url_hint));
                    urlEditText.setText(originalUrl);
                    urlEditText.setSelection(urlEditText.getText().length());
                    urlEditText.setEnabled(true);
                    if (!initialReadOnly && !StringUtils2.isBlankOrNull(originalUrl)) {
                        urlClearContainer.setVisibility(View.VISIBLE);
                        urlClearButton.setVisibility(View.VISIBLE);
                        urlClearButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                showClearAppDialog(false);
                            }
                        });
                    }
                } else {
                    if (StringUtils2.isBlankOrNull(originalUrl)) {
                        urlEditText.setText(AppUtils.getString(R.string.common_none));
                    } else {
                        urlEditText.setText(originalUrl);
                    }
                    urlEditText.setEnabled(false);
                }

                urlItem.setVisibility(View.GONE);
            } else {
                urlInputView.setVisibility(View.GONE);
                urlItem.setVisibility(View.VISIBLE);
                urlItem.setTitle(originalUrl);
                urlItem.setTitleSingleLine();
                urlItem.setTitleMaxWidth(AppUtils.dip2px(210F));
                urlItem.setTitleColor(AppUtils.getColor(com.tencent.R.color.black));
                urlItem.setRightIconType(1);
                urlItem.setTopDividerVisible(true);
                urlItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The web page opens only when a saved address is present; the item shows
                        // the address captured on entry even after edits.
                        if (attrInfo.urlInfo != null && attrInfo.urlInfo.url != null && attrInfo.urlInfo.url.length > 0) {
                            JsWebActivity.startWebActivity(UserInfoEditActivity.this, StringUtils2.bytesToNormalizedString(attrInfo.urlInfo.name), StringUtils2.bytesToNormalizedString(attrInfo.urlInfo.url));
                        }
                    }

                });
                mTopBarView.setButtonEnabled(128, isModifiable);
            }
            if (attrInfo.fieldType == 1) {
                if (!isModifiable) {
                    String fieldName = StringUtils2.bytesToNormalizedString(attrInfo.fieldName);
                    String tips = AppUtils.getString(R.string.setting_external_unmodifiable_tips, new Object[]{fieldName});
                    urlDisableTips.setVisibility(View.VISIBLE);
                    urlDisableTips.setText(tips);
                    // A locked link with neither name nor address hides the input and shows greyed
                    // none and unset labels.
                    if (attrInfo.urlInfo == null || (attrInfo.urlInfo.name == null || attrInfo.urlInfo.name.length <= 0) &&
                            (attrInfo.urlInfo.url == null || attrInfo.urlInfo.url.length <= 0)) {
                        urlInputView.setVisibility(View.GONE);
                        editText.setText(AppUtils.getString(R.string.common_none));
                        urlItem.setTitle(AppUtils.getString(R.string.common_un_setting));
                        editText.setEnabled(false);
                        editText.setTextColor(AppUtils.getColor(R.color.color_ff9ba2a8));
                        urlItem.setTitleColor(AppUtils.getColor(R.color.color_ff9ba2a8));
                        urlItem.setRightIconType(0);
                    }
                } else {
                    urlDisableTips.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null or blank reason leaves the phone input editable, and for type 3 a limit tip is still
     * shown. Any reason disables the input and shows that reason, with the none label when there
     * is no value.
     */
    private void applyPhoneState(String content) {
        if (StringUtils2.isBlankOrNull(content)) {
            if (this.originalValue != null) {
                editText.setText(originalValue);
                editText.setSelection(editText.getText().length());
            }
            editText.setEnabled(true);
            if (editType == 3) {
                disableTipsView.setVisibility(View.VISIBLE);
                disableTipsView.setText(R.string.setting_mine_info_phone_limit_tips);
            } else {
                disableTipsView.setVisibility(View.GONE);
            }
            AppUtils.showKeyboardOnFocus(editText);
        } else {
            if (StringUtils2.isBlankOrNull(originalValue)) {
                editText.setText(AppUtils.getString(R.string.common_none));
            } else {
                editText.setText(originalValue);
            }
            editText.setEnabled(false);
            disableTipsView.setVisibility(View.VISIBLE);
            disableTipsView.setText(content);
        }
    }

    /**
     * Button ids used here: 1 back, 2 title, 32 OK or save, 128 edit. For external attributes the
     * buttons depend on editability and state: an editable field in the editing state gets OK, and
     * the back icon becomes a delete icon when a value already exists. An editable field in
     * display mode gets the edit button. A locked link or app gets neither, and a locked text
     * field keeps OK, which refreshSaveButton then disables. Gender gets no save button. The
     * listener is set and save enablement refreshed last.
     */
    private void initTopBar() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, mTitle);
        if (editType == 9) {
            if (isExternalEditable()) {
                if (isReadOnly) {
                    mTopBarView.setButton(32, 0, R.string.common_ok);
                    if (!isExternalValueEmpty())
                        mTopBarView.setButton(1, R.drawable.top_bar_search_delete_normal, 0);
                    mTopBarView.setButton(128, 0, 0);
                } else {
                    mTopBarView.setButton(32, 0, 0);
                    mTopBarView.setButton(128, 0, moai.ocr.R.string.edit);
                }
            } else if (attrInfo.fieldType != 0) {
                mTopBarView.setButton(128, 0, 0);
                mTopBarView.setButton(32, 0, 0);
            } else {
                mTopBarView.setButton(32, 0, R.string.common_ok);
            }
        } else if (this.editType != 4) {
            mTopBarView.setButton(32, 0, !isReadOnly ? moai.ocr.R.string.edit : R.string.common_ok);
        }
        this.mTopBarView.setOnButtonClickedListener(this);
        refreshSaveButton();
    }

    /**
     * Reads the saved attribute, not the inputs. A null attrInfo counts as empty, an unknown field
     * type counts as not empty, and any decoding exception leaves the result false.
     */
    private boolean isExternalValueEmpty() {
        boolean valueEmpty = true;
        if (attrInfo != null) {
            boolean empty = false;
            try {
                switch (attrInfo.fieldType) {
                    default:
                        break;

                    case 0: // '\0'
                        empty = StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(attrInfo.fieldValue));
                        break;

                    case 1: // '\001'
                        if (attrInfo.urlInfo == null || (StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(attrInfo.urlInfo.name))
                                && StringUtils2.isBlankOrNull(StringUtils2.bytesToNormalizedString(attrInfo.urlInfo.url))))
                            empty = true;
                        break;

                    case 2: // '\002'
                        if (attrInfo.appInfo == null || (StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(attrInfo.appInfo.name))
                                && StringUtils2.isBlankOrNull(StringUtils2.bytesToNormalizedString(attrInfo.appInfo.appId))))
                            empty = true;
                        break;
                }
            } catch (Throwable throwable) {
            }
            valueEmpty = empty;
        }
        return valueEmpty;
    }

    /**
     * Returns null when the field may be edited; otherwise it returns the message to show.
     * Open-API mode locks every field. Otherwise a custom field (type -1) is locked when its title
     * is listed, and any type is locked when its code is listed. Example: editing custom field
     * "Office" with "Office" in nonEditableFields returns the manager-disabled message that names
     * it.
     */
    private String getDisableReason(int type) {
        String content = null;
        if (AccountManager.isOpenApiMode())
            content = AppUtils.getString(R.string.setting_mine_info_unable_to_edit_for_open_api_mode);
        else if ((type == -1 && AppUtils.contains(nonEditableFields, mTitle)) || AppUtils.containsId(nonEditableIds, type))
            content = AppUtils.getString(R.string.setting_mine_info_unable_to_edit_for_manager_disable, new Object[]{mTitle});
        return content;
    }

    /**
     * Applies the lock state for one field code. When editable, gender items get click listeners
     * and a live check mark, and text fields get the original value, the cursor at the end and the
     * keyboard. When locked, gender clicks are removed and text shows the value, or none, as
     * disabled, with the reason visible below.
     */
    private void applyFieldState(int type) {
        String content = getDisableReason(type);
        if (TextUtils.isEmpty(content)) {
            if (type == 2) {
                maleItem.setOnClickListener(this);
                femaleItem.setOnClickListener(this);

                if (gender != 2) {
                    maleItem.setButtonTwoImageEnable(true);
                } else {
                    femaleItem.setButtonTwoImageEnable(true);
                }
            } else {
                if (originalValue != null) {
                    editText.setText(originalValue);
                    editText.setSelection(editText.getText().length());
                }
                editText.setEnabled(true);
                AppUtils.showKeyboardOnFocus(editText);
            }
            disableTipsView.setVisibility(View.GONE);
        } else {
            if (type == 2) {
                maleItem.setOnClickListener(null);
                femaleItem.setOnClickListener(null);

                if (gender != 2) {
                    maleItem.setButtonTwoImageEnable(false);
                } else {
                    femaleItem.setButtonTwoImageEnable(false);
                }
            } else {
                if (TextUtils.isEmpty(originalValue)) {
                    editText.setText(AppUtils.getString(R.string.common_none));
                } else {
                    editText.setText(originalValue);
                }
                editText.setEnabled(false);
            }
            disableTipsView.setVisibility(View.VISIBLE);
            disableTipsView.setText(content);
        }
    }

    /**
     * Editable only for external attributes not marked non-modifiable.
     */
    private boolean isExternalEditable() {
        return (editType == 9) && (isModifiable);
    }

    private void finishPage() {
        finish();
    }

    /**
     * Sets whether the save button can be pressed. External attributes in the editing state need a
     * modifiable field with a real change. Other types ignore mHasModification. A locked field
     * disables save, fields that may be cleared (button 1: email, phone, custom, alternative name)
     * allow empty input, and the rest (button 0) need text. Example: an empty name (type 5) is
     * disabled and an empty phone (type 3) is enabled; an unchanged value is caught later by
     * hasChanged.
     */
    private void refreshSaveButton() {
        int type = -1;
        int button = 0;
        boolean enabled = mHasModification;
        if (editType == 9) {
            if (isExternalEditable())
                enabled = mHasModification;
            else
                enabled = false;
            if (isReadOnly) {
                mTopBarView.setButtonEnabled(32, enabled);
            } else if (!isExternalEditable()) {
                if (attrInfo.fieldType != 0)
                    mTopBarView.setButton(128, 0, -1);
                else
                    mTopBarView.setButtonEnabled(32, false);
            } else {
                mTopBarView.setButton(128, 0, moai.ocr.R.string.edit);
            }
        } else {
            switch (editType) {
                default:
                    button = 0;
                    type = 0;
                    break;
                case 1:
                    button = 1;
                    type = 4;
                    break;

                case 2: // '\002'
                    button = 0;
                    type = 6;
                    break;

                case 3: // '\003'
                    button = 1;
                    type = 7;
                    break;

                case 5: // '\005'
                    button = 0;
                    type = 1;
                    break;

                case 6: // '\006'
                    button = 1;
                    type = -1;
                    break;

                case 7: // '\007'
                    button = 1;
                    type = 5;
                    break;

                case 8: // '\b'
                    button = 0;
                    type = 8;
                    break;
            }
            if (!TextUtils.isEmpty(getDisableReason(type)))
                mTopBarView.setButtonEnabled(32, false);
            else if ((button == 0) && (StringUtil3.isEmpty(editText.getText().toString())))
                mTopBarView.setButtonEnabled(32, false);
            else
                mTopBarView.setButtonEnabled(32, true);
        }
    }


    /**
     * Sets mTitle and originalValue for the type from the intent extras or userInfo. Name and
     * alternative name come from userInfo. Custom fields and external attributes use helpers that
     * may leave both null when data is missing. The early save enabling for email and phone is
     * recomputed by refreshSaveButton during initView.
     */
    private void initTitleAndValue() {
        switch (editType) {
            default:
                break;

            case 1: // '\001'
                mTitle = AppUtils.getString(R.string.setting_mail);
                originalValue = emailAddress;
                mTopBarView.setButtonEnabled(32, true);
                break;

            case 2: // '\002'
                mTitle = AppUtils.getString(R.string.setting_mobile);
                originalValue = mobileNumber;
                break;

            case 3: // '\003'
                mTitle = AppUtils.getString(R.string.setting_phone);
                originalValue = phoneNumber;
                mTopBarView.setButtonEnabled(32, true);
                break;

            case 4: // '\004'
                mTitle = AppUtils.getString(R.string.setting_gender);
                break;

            case 5: // '\005'
                mTitle = AppUtils.getString(R.string.setting_user_name);

                originalValue = userInfo.mUser.getName();
                break;

            case 6: // '\006'
                initCustomTitle();
                break;

            case 7: // '\007'
                mTitle = AppUtils.getString(R.string.setting_rtx);

                originalValue = userInfo.englishName;
                break;

            case 8: // '\b'
                mTitle = AppUtils.getString(R.string.setting_job);
                originalValue = jobTitle;
                break;

            case 9:
                initExternalTitle();
                break;
        }

    }

    /**
     * Needs userInfo with a custom attribute list long enough for customIndex: index 2 needs at
     * least 3 entries. Otherwise it logs and leaves mTitle and originalValue unchanged.
     */
    private void initCustomTitle() {
        if (userInfo == null) {
            LogUtil.e("UserInfoEditActivity", "setEditCustomTitle mUserInfo is null");
            return;
        }
        if (userInfo.customInfo == null) {
            LogUtil.e("UserInfoEditActivity", "setEditCustomTitle mCustomAttrInfo is null");
        } else if (userInfo.customInfo.attrs == null || userInfo.customInfo.attrs.length < customIndex + 1) {
            LogUtil.e("UserInfoEditActivity", "setEditCustomTitle mCustomAttrInfo.attrs is null or empty");
        } else {
            mTitle = StringUtils2.bytesToStringSafe(userInfo.customInfo.attrs[customIndex].fieldName);
            originalValue = StringUtils2.bytesToStringSafe(userInfo.customInfo.attrs[customIndex].fieldValue);
        }
    }

    /**
     * Link and app attributes read their nested info. If that is missing, the exception is
     * swallowed after mTitle is set, so originalValue and originalUrl stay as they were.
     */
    private void initExternalTitle() {
        if (attrInfo != null) {
            try {
                switch (attrInfo.fieldType) {
                    default:
                        mTitle = StringUtils2.bytesToStringSafe(attrInfo.fieldName);
                        originalValue = StringUtils2.bytesToStringSafe(attrInfo.fieldValue);
                        break;

                    case 0: // '\0'
                        mTitle = StringUtils2.bytesToStringSafe(attrInfo.fieldName);
                        originalValue = StringUtils2.bytesToStringSafe(attrInfo.fieldValue);
                        break;

                    case 1: // '\001'
                        mTitle = StringUtils2.bytesToStringSafe(attrInfo.fieldName);
                        originalValue = StringUtils2.bytesToStringSafe(attrInfo.urlInfo.name);
                        originalUrl = StringUtils2.bytesToStringSafe(attrInfo.urlInfo.url);
                        break;

                    case 2: // '\002'
                        mTitle = StringUtils2.bytesToStringSafe(attrInfo.fieldName);
                        originalValue = StringUtils2.bytesToStringSafe(attrInfo.appInfo.name);
                        break;
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Order matters. The corp lock lists and the intent extras must be read before originalGender
     * copies gender and before initTitleAndValue, which depends on editType, customIndex and
     * attrInfo. The event listener registered here is removed in onDestroy.
     */
    @Override
    public void initData(Context context, AttributeSet attributeset) {
        super.initData(context, attributeset);

        AppUtils.getInstance().addEventListener(this, new String[]{"even_corp_info_changed"});

        mContext = context;

        userInfo = AccountManager.getUserInfo(this);

        Corpinfo.CorpConfig corpConfig = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
        nonEditableFields = corpConfig.nonEditableField;
        nonEditableIds = corpConfig.nonEditableId;
        LogUtil.log(Log.INFO, "UserInfoEditActivity", "initData, notEditableSystemField: "
                + Arrays.toString(nonEditableIds) + ", notEditableCustomField: "
                + Arrays.toString(nonEditableFields));

        if (getIntent() != null) {
            this.mobileNumber = getIntent().getStringExtra("extra_key_edit_mobile");
            this.phoneNumber = getIntent().getStringExtra("extra_key_edit_phone");
            this.emailAddress = getIntent().getStringExtra("extra_key_edit_email");
            this.gender = getIntent().getIntExtra("extra_key_edit_gender", 0);
            this.editType = getIntent().getIntExtra("extra_key_edit_type", 0);
            this.customIndex = getIntent().getIntExtra("extra_key_edit_custom_index", 0);
            jobTitle = getIntent().getStringExtra("extra_key_edit_job");
            try {
                // If the external-info bytes fail to parse, isModifiable, the baselines and the
                // field-type state are all skipped and keep their defaults.
                this.attrInfo = Common.AttrInfo.parseFrom(getIntent().getByteArrayExtra("extra_key_edit_external_info"));
                isModifiable = !getIntent().getBooleanExtra("extra_key_edit_external_field_non_modifiable", false);
                initExternalValues();
                initFieldType();
            } catch (Exception e) {
                Log.e("UserInfoEditActivity", "exception:" + e);
            }

        }
        this.originalGender = gender;

        initHandler();

        initTitleAndValue();

        prepareExtraData();
    }

    /**
     * A plain text attribute opens in the editing state only when modifiable. A link or app opens
     * in the editing state only when it is modifiable and both of its parts are blank; an existing
     * value opens in display mode behind the edit button. Other field types keep the default true.
     * initialReadOnly records the result either way.
     */
    private void initFieldType() {
        if (attrInfo != null) {
            switch (attrInfo.fieldType) {
                case 0:
                    isReadOnly = isModifiable;
                    break;
                case 1:
                    isReadOnly = ((attrInfo.urlInfo == null || attrInfo.urlInfo.url == null
                            || StringUtils2.isBlankOrNull(StringUtils2.bytesToNormalizedString(attrInfo.urlInfo.url))) &&
                            (attrInfo.urlInfo == null || attrInfo.urlInfo.name == null
                                    || StringUtils2.isBlankOrNull(StringUtils2.bytesToNormalizedString(attrInfo.urlInfo.name)))) && isModifiable ? true : false;
                    break;
                case 2:
                    isReadOnly = ((attrInfo.appInfo == null || attrInfo.appInfo.appId == null
                            || StringUtils2.isBlankOrNull(StringUtils2.bytesToNormalizedString(attrInfo.appInfo.appId))) &&
                            (attrInfo.appInfo == null || attrInfo.appInfo.name == null
                                    || StringUtils2.isBlankOrNull(StringUtils2.bytesToNormalizedString(attrInfo.appInfo.name)))) && isModifiable ? true : false;
                    break;
            }
            initialReadOnly = isReadOnly;
        }
    }

    /**
     * Fills the baselines that hasExternalFieldChanged compares against. Missing or empty nested
     * parts become empty strings, so an absent link compares equal to an empty input.
     */
    private void initExternalValues() {
        if (attrInfo != null)
            switch (attrInfo.fieldType) {
                default:
                    break;

                case 0: // '\0'
                    externalOldName = StringUtils2.bytesToNormalizedString(attrInfo.fieldName);
                    externalOldValue = StringUtils2.bytesToNormalizedString(attrInfo.fieldValue);
                    break;

                case 1: // '\001'
                    externalOldName = (attrInfo.urlInfo != null && attrInfo.urlInfo.name != null && attrInfo.urlInfo.name.length > 0) ? StringUtils2.bytesToNormalizedString(attrInfo.urlInfo.name) : "";
                    externalOldValue = (attrInfo.urlInfo != null && attrInfo.urlInfo.url != null && attrInfo.urlInfo.url.length > 0) ? StringUtils2.bytesToNormalizedString(attrInfo.urlInfo.url) : "";
                    break;

                case 2: // '\002'
                    externalOldName = (attrInfo.appInfo != null && attrInfo.appInfo.name != null && attrInfo.appInfo.name.length > 0) ? StringUtils2.bytesToNormalizedString(attrInfo.appInfo.name) : "";
                    externalOldValue = (attrInfo.appInfo != null && attrInfo.appInfo.appId != null && attrInfo.appInfo.appId.length > 0) ? StringUtils2.bytesToNormalizedString(attrInfo.appInfo.appId) : "";
                    break;
            }
    }

    /**
     * For the name type, the ID card info and user are reloaded on each resume. This picks up
     * real-name changes made on the verification screens that realNameCheckClick opens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        switch (editType) {
            case 5:
                fetchIdCardInfo();
                reloadUserInfo(false);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppUtils.getInstance().removeEventListener(new String[]{"even_corp_info_changed"}, this);
    }

    /**
     * Reloads the lock lists when corp info changes and reapplies the lock state for the current
     * type. Here phone uses applyFieldState(7) rather than applyPhoneState. Gender and external
     * attributes only get the save button refresh.
     */
    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        if ("even_corp_info_changed".equals(topic)) {
            Corpinfo.CorpConfig corpConfig = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            nonEditableFields = corpConfig.nonEditableField;
            nonEditableIds = corpConfig.nonEditableId;
            LogUtil.log(Log.INFO, "UserInfoEditActivity", "update corpinfo, notEditableSystemField: " + Arrays.toString(nonEditableIds) + ", notEditableCustomField: " + Arrays.toString(nonEditableFields));
            switch (editType) {
                default:
                    break;

                case 1: // '\001'
                    applyFieldState(4);
                    break;

                case 2: // '\002'
                    applyFieldState(6);
                    break;

                case 3: // '\003'
                    applyFieldState(7);
                    break;

                case 5: // '\005'
                    applyFieldState(1);
                    break;

                case 6: // '\006'
                    applyFieldState(-1);
                    break;

                case 7: // '\007'
                    applyFieldState(5);
                    break;

                case 8: // '\b'
                    applyFieldState(8);
                    break;
            }

            refreshSaveButton();
        }
    }

    /**
     * A failure is logged only; idCardInfo keeps its previous value.
     */
    private void fetchIdCardInfo() {
        DepartmentService.getDepartmentService().GetIDCardInfo(new IGetIDCardInfoCallback() {
            @Override
            public void onResult(int errorCode, Common.IDCardInfo idCardInfo) {
                LogUtil.d("UserInfoEditActivity", "updateIdCardData()->onResult:", errorCode, idCardInfo == null);
                if (errorCode == 0) {
                    UserInfoEditActivity.this.idCardInfo = idCardInfo;
                }
            }
        });
    }

    /**
     * Sets the content view directly and returns null instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater layoutinflater) {
        setContentView(R.layout.user_info_edit_activity_layout);

        return null;
    }

    /**
     * Looks up every view the init methods use; it must run before initView or those fields are
     * still null.
     */
    public void bindView() {
        super.bindView();

        this.mRootView = findViewById(R.id.user_info_edit_root_view);
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        this.editText = (ClearableEditText) findViewById(R.id.user_info_edit_view);
        this.editTextContainer = (RelativeLayout) findViewById(R.id.edit_text_container);
        this.genderContainer = (LinearLayout) findViewById(R.id.select_gender_container);
        this.maleItem = (CommonItemView) findViewById(R.id.gender_male);
        this.femaleItem = (CommonItemView) findViewById(R.id.gender_female);
        this.mWarnIcon = findViewById(R.id.ic_warn);
        this.mTextInfoTips = (TextView) findViewById(R.id.edit_text_info_tips);
        this.realNameItem = (CommonItemView) findViewById(R.id.mine_info_name);
        this.disableTipsView = (TextView) findViewById(R.id.disable_edit_info_tips);
        this.nameContainer = (LinearLayout) findViewById(R.id.select_name_container);
        this.selectRealNameItem = (CommonItemView) findViewById(R.id.select_name_real);
        this.selectNickNameItem = (CommonItemView) findViewById(R.id.select_name_nick);

        this.urlInputContainer = findViewById(R.id.edit_input_container2);
        this.urlTips = (TextView) findViewById(R.id.edit_input_tips2);
        this.urlEditText = (ClearableEditText) findViewById(R.id.edit_input_view2);
        this.urlInputView = findViewById(R.id.edit_input_view_con);
        this.urlItem = (CommonItemView) findViewById(R.id.edit_input_item);
        this.appInputContainer = findViewById(R.id.app_input_container);
        this.appTips = (TextView) findViewById(R.id.app_input_tips);
        this.appSelectedItem = (CommonItemView) findViewById(R.id.cur_app_selected);
        this.appClearButton = (TextView) findViewById(R.id.cur_app_clear);
        this.appClearContainer = findViewById(R.id.cur_app_clear_container);
        this.urlClearContainer = findViewById(R.id.cur_input_clear_container);
        this.urlClearButton = (TextView) findViewById(R.id.cur_url_clear);
        this.appDisableTips = (TextView) findViewById(R.id.external_app_disable_tips);
        this.urlDisableTips = (TextView) findViewById(R.id.external_url_disable_tips);
    }

    /**
     * The top bar comes before refreshTipsState because the input setup and refreshSaveButton both
     * rely on its buttons existing.
     */
    public void initView() {
        super.initView();

        bindTouchListener();

        initTopBar();

        refreshTipsState();

        refreshRealName();
    }

    /**
     * Only for the name type. It shows one of three real-name states: verified (name shown, not
     * clickable), under review (pending name with a suffix, opens the waiting screen) or not
     * verified, which also covers missing user info and opens the check screen. Any Throwable is
     * logged so a bad user record cannot break the page.
     */
    private void refreshRealName() {
        try {
            if ((editType == 5) && (realNameItem != null)) {
                mWarnIcon.setVisibility(View.GONE);
                mTextInfoTips.setVisibility(View.INVISIBLE);

                boolean loggedIn = SettingEngine.isLoggedInReady();
                ViewUtil.setVisible(realNameItem, loggedIn);

                realNameItem.setContentInfo(AppUtils.getString(R.string.userinfo_edite_real_user_name));
                realNameItem.setRightIconShown(true);
                if ((userInfo == null) || (userInfo.mUser == null) || (userInfo.mUser.getInfo() == null)) {
                    realNameItem.setButtonTwo(R.drawable.enterprise_qus_icon, "未认证", true);
                    realNameItem.setOnClickListener(this.realNameCheckClick);
                    realNameItem.setClickable(true);
                } else {
                    if (userInfo.mUser.isHasRealName()) {
                        String realName = userInfo.mUser.getRealName();
                        realNameItem.setButtonTwo(realName);
                        realNameItem.setRightIconResource(R.drawable.icon_realname_checked);
                        realNameItem.setOnClickListener(null);
                        realNameItem.setClickable(false);
                    } else if (!TextUtils.isEmpty(userInfo.mUser.getUnderVerifyName())) {
                        CharSequence name = TextUtils.concat(new CharSequence[]{userInfo.mUser.getUnderVerifyName(),
                                StringUtils2.applyTextAppearance(" (审核中)", R.style.outer_corp_suffix)});
                        realNameItem.setButtonTwo(name);
                        realNameItem.setRightIconShown(true);
                        realNameItem.setOnClickListener(this.realNameWaitingClick);
                        realNameItem.setClickable(true);
                    } else {
                        realNameItem.setButtonTwo(R.drawable.enterprise_qus_icon, "未认证", true);
                        realNameItem.setOnClickListener(this.realNameCheckClick);
                        realNameItem.setClickable(true);
                    }
                }
            }
        } catch (Throwable t) {
            LogUtil.w("UserInfoEditActivity", "refreshRealName: ", t);
        }
    }

    /**
     * Rebuilds the input, then picks the tip line. A mobile number marked unavailable shows a
     * warning tip with the icon, and any other mobile edit shows the change-phone tip. Every other
     * case hides both.
     */
    private void refreshTipsState() {
        if (this.editType != 4) {
            initEditText();
        } else {
            initGenderView();
        }

        if (this.userInfo != null) {
            if ((this.editType == 5) && (!this.userInfo.hasRealName())) {
                setTipsAndWarn(0, false);
                return;
            }
            if ((this.editType == 2) && (!this.userInfo.isMobileAvailable())) {
                setTipsAndWarn(R.string.edit_userinfo_real_phone_tips, true);
                return;
            }
            if ((this.editType == 1) && (!this.userInfo.hasEmail())) {
                setTipsAndWarn(0, false);
                return;
            }
        }

        if (this.editType == 2) {
            setTipsAndWarn(R.string.login_change_phone_tips, false);
        } else if ((this.editType == 1) && (StringUtil3.isEmpty(originalValue))) {
            setTipsAndWarn(0, false);
        } else {
            setTipsAndWarn(0, false);
        }
    }

    /**
     * A tipsId of 0 hides and empties the tip text instead of loading a resource.
     */
    private void setTipsAndWarn(int tipsId, boolean showWarn) {
        if (tipsId == 0) {
            mTextInfoTips.setVisibility(View.GONE);
            mTextInfoTips.setText("");
        } else {
            mTextInfoTips.setVisibility(View.VISIBLE);
            mTextInfoTips.setText(tipsId);
        }

        if (showWarn) {
            mWarnIcon.setVisibility(View.VISIBLE);
        } else {
            mWarnIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Custom and app values use the strict UTF-8 encoder, both for the request and for the value
     * returned to the caller.
     */
    private byte[] encodeText(String text) {
        return StringUtils2.stringToBytesUtf8Strict(text);
    }

    /**
     * Back (1) normally closes the page, but an external link or app that existed on entry and is
     * being edited returns to display mode instead. Save (32) submits only after validation
     * passes. Edit (128) switches to the editing state only from display mode.
     */
    @Override
    public void onTopBarViewButtonClicked(View paramView, int paramInt) {
        AppUtils.hideSoftInput(paramView);

        switch (paramInt) {
            case 1:
                if (shouldConfirmExit()) {
                    setEditMode(false);
                    break;
                }

                finishPage();
                break;

            case 32:
                if (checkInputValid()) {
                    submitEdit();
                }
                break;

            case 128:
                if (!isReadOnly) {
                    setEditMode(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * True only while an external link or app attribute that had a value on entry is in the
     * editing state; plain text attributes always close on back.
     */
    private boolean shouldConfirmExit() {
        return (editType == 9) && (isReadOnly) && (attrInfo.fieldType != 0) && (!initialReadOnly);
    }

    /**
     * Only external attributes react. Their input area and top bar are rebuilt for the new state,
     * and entering the editing state puts focus and the cursor at the end of the text and shows
     * the clear icon.
     */
    private void setEditMode(boolean readOnly) {
        isReadOnly = readOnly;
        if (editType == 9) {
            initExternalEdit();
            initTopBar();
            if (isReadOnly) {
                editText.setSelection(editText.getText().length());
                editText.requestFocus();
                editText.setEnabled(true);
                editText.setClearIconVisible(true);
            }
        }

    }

    /**
     * Clicks on the two gender items arrive only while applyFieldState has attached this listener;
     * each sets gender and submits immediately.
     */
    @Override
    public void onClick(View view) {
        LogUtil.d("UserInfoEditActivity", "click", view);
        switch (view.getId()) {
            case R.id.gender_female:
                gender = 2;
                onGenderSelected(gender);
                break;

            case R.id.gender_male:
                gender = 1;
                onGenderSelected(gender);
                break;

            default:
                break;
        }
    }

    /**
     * Requests a captcha for the new mobileNumber. On failure the dialog's countdown is reset so
     * the user can ask again, and code 101 gets a message that the mobile is already in use.
     * Returning true leaves the dialog to run its countdown.
     */
    @Override
    public boolean onRequestCode(final VerifyInputView view) {
        ICommonResultWithMessageCallback callback = new ICommonResultWithMessageCallback() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.d("UserInfoEditActivity", "GetCaptcha error:" + code + " errorMessage:" + message);

                if (code != 0) {
                    view.resetCountdown();
                    if (101 == code) {
                        ToastUtil.showToastText(AppUtils.getString(R.string.modify_member_exist_mobile_failed), 2);
                    } else {
                        ToastUtil.showToastText(AppUtils.getString(R.string.login_get_verify_code_failed), 2);
                    }
                }
            }
        };

        Common.PhoneItem phoneItem = new Common.PhoneItem();
        phoneItem.phoneNumber = mobileNumber.getBytes();

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetVerifyCode(phoneItem, callback);

        return true;
    }

    /**
     * Checks the captcha only when the dialog reports it has not already produced a result.
     */
    @Override
    public void onSubmit(VerifyInputView view, String code, boolean resulted) {
        if (!resulted) {
            checkCaptcha(mobileNumber, code);
        }
    }

    /**
     * Replaces userInfo and redraws the tips, input and real-name row. For custom fields the title
     * and value are read again and the lock state reapplied.
     */
    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        LogUtil.w("UserInfoEditActivity", "update", userInfo);
        this.userInfo = userInfo;

        LogUtil.w("UserInfoEditActivity", "onUserInfoUpdate", this.userInfo.hasRealName());
        refreshTipsState();

        refreshRealName();

        if (6 == editType) {
            initCustomTitle();
            applyFieldState(-1);
        }
    }

    /**
     * Reloads the user, returns early without a user record, and redraws the page from the new
     * data. initTitleAndValue and refreshTipsState reset the input to originalValue, so text the
     * user had already changed is captured first and restored if the input is still enabled.
     * Example: original "Lee", typed "Li"; after the reload the input shows "Li" again.
     */
    private void reloadUserInfo(final boolean forceRefresh) {
        if (userInfo == null) return;
        if (userInfo.mUser == null) return;

        userInfo = UserInfo.load(userInfo.mUser, new UserInfo.UserInfoCallback() {
            @Override
            public void onUserInfoReady(User user, UserInfo userInfo) {
                UserInfoEditActivity.this.userInfo = userInfo;
                LogUtil.w("UserInfoEditActivity", "forceRefreshUserInfo()", userInfo);

                String typed = editText.getText().toString();
                boolean edited = !typed.equals(originalValue);
                initTitleAndValue();
                refreshTipsState();
                if (edited && editText.isEnabled()) {
                    editText.setText(typed);
                    editText.setSelection(editText.getText().length());
                }
                refreshRealName();

                if (6 == editType) {
                    initCustomTitle();
                    applyFieldState(-1);
                }
            }
        }, new UserSceneType(7, 0L));
    }
}
