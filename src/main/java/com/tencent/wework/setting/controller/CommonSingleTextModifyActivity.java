/*
 * A screen for editing one line of text. The caller passes a Params object, and optionally a
 * ModifyCallback, in the launching Intent; initData reads both. bindView looks up the views, and
 * initView uses them to wire the root touch handler, the top bar and the edit box, then sets the
 * confirm button's first state. Each text change re-checks whether confirm (top-bar id 128) is
 * enabled. On confirm, the text is checked against the Params length and emptiness rules, then
 * either given to the callback or returned as the activity result with code 2.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.InputFilterBuilder;
import unnamed.IntentSpanClickListener;
import unnamed.ModifyCallback;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

/**
 * 公用的单行文本编辑界面
 */
public class CommonSingleTextModifyActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private EditText mEditText = null;
    private View mRootView = null;
    private MessageItemTextView messageTextView = null;

    // 传参数类
    private Params params = new Params();

    /**
     * When non-null, confirm and tip-link taps go to this callback instead of setting an activity
     * result.
     */
    public ModifyCallback callback = null;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // getParcelableExtra returns null when the extra is absent, which the fallback below
            // replaces with defaults.
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
            callback = (ModifyCallback) PendingMethod.getFromIntent(getIntent(), "extra_key_intent_callback");
        }
        if (params == null) {
            params = new Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.common_single_text_modify_layout);
        return null;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.common_single_text_modify_root_view);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mEditText = (EditText) findViewById(R.id.edit_text_view);
        messageTextView = (MessageItemTextView) findViewById(R.id.i_qus);
    }

    @Override
    public void initView() {
        bindRootTouchListener();
        initTopBarButtons();
        initEditText();
        updateConfirmButtonState();
    }

    private void bindRootTouchListener() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so normal dispatch continues after
                // the keyboard is hidden.
                AppUtils.hideSoftInput(v);
                return false;
            }
        });
    }

    private void initEditText() {
        if (!StringUtils2.isBlankOrNull(params.initialText)) {
            String initialText = params.initialText;
            // A maxLength of zero or less means no limit. Example: maxLength 50 and a 60-character
            // initial text shows only the first 50 characters.
            if ((params.maxLength > 0) && (params.initialText.length() > params.maxLength)) {
                initialText = params.initialText.substring(0, params.maxLength);
            }
            mEditText.setText(initialText);
            // Puts the caret after the last character.
            mEditText.setSelection(initialText.length());
        }

        InputFilterBuilder builder = InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            @Override
            public void onFilter(int type) {
                switch (type) {
                    // Filter type 2 shows a toast that includes params.maxLength in its message.
                    case 2: {
                        ToastUtil.showToast(AppUtils.getString(R.string.common_edittext_len_limit_max,
                                params.maxLength), 0);
                        break;
                    }
                }
            }
        }).acceptPattern("[^\n]*", true); // 去掉换行
        // The length cap is added only for a positive maxLength, matching the truncation above.
        if (params.maxLength > 0) {
            builder.maxLength(params.maxLength);
        }
        ViewUtil.addInputFilter(mEditText, builder.build());

        // Attached after the initial setText, so that text fires no watcher; initView's final
        // updateConfirmButtonState sets the first state instead.
        mEditText.addTextChangedListener(mTextWatcher);

        messageTextView.setAutoLinkMaskCompat(256);
        messageTextView.setLinkColor(AppUtils.getColor(R.color.common_blue_link_color), 0x00000000);
        messageTextView.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
            @Override
            public boolean onIntentSpanClick(Intent intent, String title) {
                if (callback != null) {
                    // A link tap sends the callback a one-element array holding a plain anonymous
                    // object, not the edited text.
                    callback.handleResult(CommonSingleTextModifyActivity.this, new Object[]{new Object() {}});
                }
                return true;
            }
        });

        // Tip mode shows the tip and disables editing; unless allowEmpty is set, confirm also
        // stays disabled because the tip is visible.
        if (!TextUtils.isEmpty(params.tipText)) {
            messageTextView.setText(params.tipText);
            mEditText.setEnabled(false);
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            mEditText.setEnabled(true);
            AppUtils.showKeyboardOnFocus(mEditText);
            messageTextView.setVisibility(View.GONE);
        }
    }

    private void initTopBarButtons() {
        // Registers buttons 1, 2 and 128; only 1 (close) and 128 (confirm) are handled in
        // onTopBarViewButtonClicked.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, getBackTextRes());
        mTopBarView.setButton(128, 0, getConfirmTextRes());
        // Confirm starts disabled; updateConfirmButtonState at the end of initView sets its real
        // state.
        mTopBarView.setButtonEnabled(128, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private int getConfirmTextRes() {
        // A confirmText of zero or less falls back to the default OK string.
        if ((params == null) || (params.confirmText <= 0)) {
            return R.string.common_ok;
        }

        return params.confirmText;
    }

    private int getBackTextRes() {
        // The title is used as given; the fallback string applies only when params is null.
        return (params == null) ? R.string.top_bar_back : params.title;
    }

    private void closeActivity() {
        finish();
    }

    private void updateConfirmButtonState() {
        // allowEmpty enables confirm whatever the text or tip state. Otherwise "abc" with the tip
        // hidden enables it, and "" disables it. The raw length is used, so "   " also enables it,
        // although confirm later rejects it after trimming.
        if ((params == null) || params.allowEmpty) {
            mTopBarView.setButtonEnabled(128, true);
        } else {
            boolean inputTextEmpty = mEditText.getText().length() <= 0;
            boolean inputTextEnabled = messageTextView.getVisibility() != View.VISIBLE;


            mTopBarView.setButtonEnabled(128, !inputTextEmpty && inputTextEnabled);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        AppUtils.hideSoftInput(v);

        switch (buttonId) {
            case 1:
                closeActivity();
                break;
            case 128:
                // Length is checked again at submit. Over the limit, the method returns without
                // submitting, and a toast is shown only if overLengthTip is non-blank.
                if ((params.maxLength > 0) && (mEditText.getText().toString().length() > params.maxLength)) {
                    if (params != null && !StringUtils2.isBlankOrNull(params.overLengthTip)) {
                        ToastUtil.showToast(params.overLengthTip, 1);
                    }
                    return;
                }

                // Trimming means whitespace-only input counts as empty here. An emptyTipRes of 0
                // skips the toast but still blocks the submit.
                if ((mEditText.getText().toString().trim().length() == 0) && (params != null) && !params.allowEmpty) {
                    if (params.emptyTipRes > 0) {
                        ToastUtil.showToast(params.emptyTipRes, 1);
                    }
                    return;
                }

                if (callback != null) {
                    // A callback returning false closes the screen; returning true keeps it open.
                    if (!callback.handleResult(this, new CharSequence[]{mEditText.getText()})) {
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("extra_key_intent_resule_key", mEditText.getText().toString());
                    // The caller reads the text under this key with result code 2.
                    setResult(2, intent);
                    finish();
                }
                break;
        }
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The only live hook: every edit re-evaluates the confirm button.
            updateConfirmButtonState();
        }
    };

    /**
     * 传参数用类
     */
    public static class Params implements Parcelable {
        /**
         * String resource for the back-button text.
         */
        public int title = R.string.top_bar_back;
        public int confirmText = R.string.common_ok;
        public boolean allowEmpty = false;
        public String initialText;
        public String overLengthTip;
        /**
         * String resource shown when empty input is rejected; 0 means no toast.
         */
        public int emptyTipRes;
        /**
         * The default limit of 50 characters applies unless the caller sets another value; zero or
         * less disables it.
         */
        public int maxLength = 50;
        /**
         * Non-empty text switches the screen into read-only tip mode.
         */
        public String tipText;

        public Params() {
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them; a new field needs
         * matching changes in both.
         */
        protected Params(Parcel in) {
            title = in.readInt();
            initialText = in.readString();
            confirmText = in.readInt();
            // The boolean travels as a byte: 1 for true, 0 for false.
            allowEmpty = in.readByte() != 0;
            overLengthTip = in.readString();
            emptyTipRes = in.readInt();
            maxLength = in.readInt();
            tipText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(title);
            dest.writeString(initialText);
            dest.writeInt(confirmText);
            dest.writeByte((byte) (allowEmpty ? 1 : 0));
            dest.writeString(overLengthTip);
            dest.writeInt(emptyTipRes);
            dest.writeInt(maxLength);
            dest.writeString(tipText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcelable contract requires this static CREATOR so getParcelableExtra can
         * rebuild Params.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
