/*
 * Edits the nickname held in Param and submits it through
 * ConversationEngine.modifyNickNameIfAllowed for the conversation that Param.mConversationID
 * identifies. Param is the parcelable launch argument packed by start; initData reads it back and
 * falls back to an empty Param. Text changes mark the screen as edited and enable the confirm
 * button (32) only for non-blank text. Confirm shows a progress indicator, finishes with RESULT_OK
 * on errCode 0, and shows a toast otherwise. Leaving through back or onFinish after edits opens a
 * save/discard prompt, whose save path reuses doConfirm.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.DebugLog;
import unnamed.DialogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class GroupNickNameEditActivity extends CommonActivity implements TextWatcher {
    private EditText mEditText;
    /**
     * Set on the first user change and never reset; the initial setText runs before the listener
     * is attached, so it does not count.
     */
    private boolean edited;
    private Param param;

    /**
     * request is handed to startActivitySafely as the request code, and the inherited createIntent
     * packs param into the intent.
     */
    public static void start(Context context, int request, Param param) {
        Intent it = createIntent(context, GroupNickNameEditActivity.class, param);
        AppUtils.startActivitySafely(context, request, it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_nick_name_edit_layout;
    }

    @Override
    protected String logTag() {
        return "GroupNickNameEditActivity";
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        param = (Param) getExtraParam();
        // With no extra, an empty Param is used, so later accesses need no null check and the
        // field starts from getNickName's value for a null name.
        if (param == null) {
            param = new Param();
        }
    }

    @Override
    public void initView() {
        super.initView();
        mEditText = (EditText) findViewById(R.id.group_nick_name_edit_view);
        getTopBar().setDefaultStyle(AppUtils.getString(R.string.external_group_my_nick_name));
        getTopBar().setButton(32, 0, R.string.common_ok);
        getTopBar().setButtonEnabled(32, false);
        initEditText();
    }

    private void initEditText() {
        // The nickname is set before the listener is added, so neither edited nor the confirm
        // button reacts to it; confirm stays disabled until the user types.
        mEditText.setText(param.getNickName());
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        edited = true;
        // Trimming keeps whitespace-only input disabled: "  " trims to "" and is treated as empty.
        getTopBar().setButtonEnabled(32, !TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonPosition) {
        switch (buttonPosition) {
            case 32:
                doConfirm();
                break;
            default:
                super.onTopBarViewButtonClicked(view, buttonPosition);
                break;
        }
    }

    private void doConfirm() {
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemByConversationId(param.mConversationID);
        // When no conversation matches, the method only logs and returns before any progress is
        // shown, leaving the screen open with no message.
        if (conversationItem == null) {
            DebugLog.logArgs(TAG, "doConfirm", param.mConversationID);
            return;
        }
        showProgress("");
        // The trimmed text is sent, not what the field displays.
        String nickName = mEditText.getText().toString().trim();
        ConversationEngine.modifyNickNameIfAllowed(this, conversationItem.getConversation(), nickName, new ICoversationOperateCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation) {
                // Progress is dismissed before the branch, so both outcomes clear it.
                dismissProgress();
                switch (errCode) {
                    case 0:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    default:
                        // On failure the screen stays open with the text intact, so the user can
                        // retry.
                        ToastUtil.showToast(R.string.nc_save_failed);
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onFinish() {
        // onFinish and onBackClick both go through the prompt; when it is shown, leaving is left
        // to the dialog's buttons.
        if (!confirmDiscardChanges()) {
            super.onFinish();
        }
    }

    @Override
    public void onBackClick() {
        AppUtils.hideKeyboard(this);
        if (!confirmDiscardChanges()) {
            super.onBackClick();
        }
    }

    // shows a save prompt for unsaved edits; returns true when the prompt was shown
    private boolean confirmDiscardChanges() {
        // The prompt appears only after a user edit with a non-empty field, so clearing the field
        // lets the user leave without being asked.
        if (edited && !TextUtils.isEmpty(mEditText.getText())) {
            DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.enterprise_app_mgr_edit_app_detail_save_warning), AppUtils.getString(R.string.common_save), AppUtils.getString(R.string.common_not_to_save), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Save runs doConfirm, which closes the screen only on success; any
                            // other button closes it at once without saving.
                            doConfirm();
                            break;
                        default:
                            finish();
                            break;
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Launch arguments for this screen. The Parcel order is the nickname, then the conversation
     * ID, and the Parcel constructor and writeToParcel must keep that same order.
     */
    public static class Param implements Parcelable {
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return readParam(in);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }

            // Helpers behind createFromParcel and newArray; they only build the objects.
            public Param readParam(Parcel in) {
                return new Param(in);
            }

            public Param[] newParamArray(int size) {
                return new Param[size];
            }
        };

        private String mNickName;

        /**
         * Public and set directly by callers; doConfirm uses it to look up the conversation item.
         */
        public ConversationItem.ConversationID mConversationID;

        public Param() {
        }

        protected Param(Parcel in) {
            mNickName = in.readString();
            mConversationID = in.readParcelable(ConversationItem.ConversationID.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mNickName);
            dest.writeParcelable(mConversationID, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getNickName() {
            // Both accessors pass through StringUtils.safeString, but the Parcel constructor
            // stores the raw string, so for a parceled Param this getter is the only place the
            // value is normalised.
            return StringUtils.safeString(mNickName);
        }

        public void setNickName(String nickName) {
            mNickName = StringUtils.safeString(nickName);
        }

    }
}
