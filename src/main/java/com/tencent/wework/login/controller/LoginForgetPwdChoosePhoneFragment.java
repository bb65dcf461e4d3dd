/*
 * Lets the user enter a phone number and international code to recover a password, and hands the
 * chosen code and number to the parent through notifyChosen. createContentView binds the views,
 * fills the titles, picks a starting country code and hooks a text watcher and an editor-action
 * listener onto the number input. Typing enables the action button and clears the error, and the
 * keyboard's submit keys follow the same clickActionBtn path as a tap. Tapping the code container
 * opens the code selector, and onActivityResult applies the chosen code and saves it as the next
 * default.
 */
package com.tencent.wework.login.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.login.views.BigTitleView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.CountryCode;
import unnamed.StringUtils2;

@SuppressLint({"ValidFragment"})
public class LoginForgetPwdChoosePhoneFragment extends LoginForgetChooseFragment implements InternationalPhoneNumberLineView.OnContainerClickListener {
    @BindView(R.id.action_btn)
    Button mActionBtn;
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.international_phone_number_view)
    InternationalPhoneNumberLineView mInternationalPhoneView;
    @BindView(R.id.error_view)
    TextView mErrorView;

    private String phone;
    private String countryCode;
    private boolean useNewSubTitle;

    // Only stores the values: a blank country code is resolved later in createContentView, and the
    // phone is used only in the subtitle.
    public LoginForgetPwdChoosePhoneFragment(java.lang.String countryCode, java.lang.String phone, boolean useNewSubTitle) {
        this.countryCode = countryCode;
        this.phone = phone;
        this.useNewSubTitle = useNewSubTitle;
    }

    // The generated binding wires this to the choose_mail view, since the annotation names no id.
    // It reports type 2, while this fragment reports 1 from getType.
    @OnClick
    void clickAnotherType() {
        notifyTypeSelected(2);
    }

    // Reads the code and number from the controller at click time, so a code picked in the
    // selector is already included.
    @OnClick
    void clickActionBtn() {
        String phoneNumber = mInternationalPhoneView.getController().getPhoneNumber();
        notifyChosen(mInternationalPhoneView.getController().getCountryCode(), phoneNumber);
    }

    @Override
    public void setRequesting(boolean requesting) {
        if (requesting) {
            mActionBtn.setEnabled(true);
        } else {
            mActionBtn.setEnabled(false);
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_forget_pwd_choose_phone_layout, null);

        ButterKnife.bind(this, view);

        mBigTitleView.setMainTitle(AppUtils.getString(R.string.login_forget_password_mobile));

        // A blank or null phone is formatted as an empty string. With useNewSubTitle, the
        // formatted text is replaced by a fixed string.
        String subTitle = String.format(getString(R.string.login_forget_password_mobile_sub_title), StringUtils2.isBlankOrNull(phone) ? "" : phone);
        if (useNewSubTitle) {
            subTitle = getString(R.string.login_forget_password_mobile_sub_title_new);
        }

        mBigTitleView.setSubTitle(subTitle);
        mBigTitleView.setSubTitleMutiLine();

        // Fall back to the last selected international code
        String lastCode = ConfigFactory.getInstance().getCommonConfig().getString("sp_key_last_selected_international_code", "86");
        // Only a blank or null constructor value is replaced. With nothing stored, the code is 86;
        // a code saved by onActivityResult takes its place.
        countryCode = StringUtils2.isBlankOrNull(countryCode) ? lastCode : countryCode;

        mInternationalPhoneView.getController().setCountry(CountryCode.fromCode(countryCode));
        mInternationalPhoneView.getController().setOnContainerClickListener(this);
        mInternationalPhoneView.getController().getTopDivider().setVisibility(View.GONE);
        mInternationalPhoneView.getController().bindFocusListener();

        mInternationalPhoneView.getController().setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This checks raw length, so a single space enables the button, while the
                // editor-action path below needs non-blank text.
                if (s != null && s.length() > 0) {
                    mActionBtn.setEnabled(true);
                } else {
                    mActionBtn.setEnabled(false);
                }
                setError(null);
            }
        });

        mInternationalPhoneView.getController().getPhoneNumberInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches four IME actions or a hardware Enter key-down; the key-up of the same
                // press is ignored, so one press submits once.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    if (!StringUtils2.isBlankOrNull(mInternationalPhoneView.getController().getPhoneNumberInput().getText().toString())) {
                        clickActionBtn();
                    }
                }
                // Returning false leaves the event unconsumed, so the default handling for the
                // action still runs after the submit.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onContainerClicked() {
        Intent intent = InternationalCodeSelectorActivity.createIntent(getActivity(), 0);
        startActivityForResult(intent, 1);
    }

    // A null or empty error makes the message INVISIBLE, so it keeps its layout space, and clears
    // the phone view's error flag. Any other text shows the message and sets the flag.
    private void setError(CharSequence error) {
        if (error != null && error.length() > 0) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setText(error);
            mInternationalPhoneView.getController().setError(true);
        } else {
            mErrorView.setVisibility(View.INVISIBLE);
            mErrorView.setText(null);
            mInternationalPhoneView.getController().setError(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Only RESULT_OK for request 1 gets here; a cancelled selection leaves the
                        // current and stored codes unchanged.
                        CountryCode code = CountryCode.fromIntent(data);
                        mInternationalPhoneView.getController().setCountry(code);
                        // Remember the selection for the next time
                        ConfigFactory.getInstance().getCommonConfig().setString("sp_key_last_selected_international_code", code.getCode());
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the code selector.
        AppUtils.showKeyboard(mInternationalPhoneView.getController().getPhoneNumberInput(), false);
    }
}
