/*
 * Lets the user enter an intranet and an extranet server address, each with a port, and saves them
 * through LocalLoginEngine.setDomainWithCallback. createView inflates and binds the layout, then
 * prefills the inputs from the engine's stored hosts and ports. If the host activity has set a
 * scanned config, createView overwrites the inputs with it and submits at once. While the user
 * edits, the next button is enabled only when at least one address-port pair is valid, and address
 * text is reformatted when its field loses focus. A successful save tells the listener to finish;
 * a failure shows a toast chosen by error code.
 */
package com.tencent.wework.login.controller;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qmui.alpha.QMUIAlphaTextView;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.login.views.MultiInputView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.EditTextUtil;
import unnamed.LocalLoginEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

/**
 * This is fragment type 2; LoginSettingActivity.createFragment builds it for any type other than
 * 1.
 */
public class LoginServerSettingFragment extends LoginSettingFragment implements View.OnFocusChangeListener, MultiInputView.InputListener {
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.login_server_setting_intranet_input)
    MultiInputView mIntranetInputView;
    @BindView(R.id.login_server_setting_extranet_input)
    MultiInputView mExtranetInputView;
    @BindView(R.id.next_action)
    Button mActionBtn;
    @BindView(R.id.choose_org_domain)
    QMUIAlphaTextView mToggleToOrgDomain;

    /**
     * ButterKnife wires this to the scan_input view through
     * LoginServerSettingFragment_ViewBinding. It asks the listener to start a QR scan, and the
     * result comes back to this fragment through getConfig.
     */
    @OnClick
    void onScanInputClick() {
        if (listener != null) {
            listener.onScanRequest(2);
        }
    }

    /**
     * Asks the host to switch to type 1, the org-domain fragment.
     */
    @OnClick
    void onToggleToOrgDomain() {
        requestFragment(1);
    }

    /**
     * Returns at once when checkNetWorkConnected(true) reports no network. Otherwise the button
     * stays disabled and a progress dialog stays up until the engine answers, so extra taps cannot
     * send a second request.
     */
    @OnClick
    void clickNextAction() {
        if (!checkNetWorkConnected(true)) return;
        setActionEnabled(false);
        AppUtils.hideSoftInput(getActivity());
        showProgressDialog(AppUtils.getString(R.string.common_waiting));
        // Ports come from StringUtils2.toInt on the port text, so a blank field is sent as
        // whatever toInt returns for it.
        LocalLoginEngine.setDomainWithCallback(getIntranetAddress(), getIntranetPort(), getExtranetAddress(), getExtranetPort(),
                new LocalLoginEngine.DomainsCallback() {
                    @Override
                    public void onDomainsResult(int errCode, int vidTpye, int vid, WwLoginKeys.DomainsInfo domainsInfo) {
                        // The button and progress dialog are restored before branching, so every
                        // result code leaves the screen usable again.
                        setActionEnabled(true);
                        dismissProgress();

                        switch (errCode) {
                            // On success the RSA public key is stored for the current corp id. The
                            // host is then told to finish, and the saved login domain type is
                            // migrated to 2, this fragment's type.
                            case 0: {
                                ConfigFactory.setRsaPublicKeyForEas(AppUtils.getCorpId());
                                onSaveSuccess();
                                ConfigFactory.migrateLoginDomainType(2);
                                break;
                            }
                            // Codes 154 and 155 get their own toasts; any other non-zero code gets
                            // the generic failure toast.
                            case 154: {
                                ToastUtil.showToast(R.string.login_config_failed_no_pub_key);
                                break;
                            }
                            case 155: {
                                ToastUtil.showToast(R.string.login_config_failed_server_input_error);
                                break;
                            }
                            default: {
                                ToastUtil.showToast(R.string.common_set_failed);
                                break;
                            }
                        }
                    }
                }
        );

    }

    /**
     * notifyFinished makes LoginSettingActivity set RESULT_OK and close.
     */
    private void onSaveSuccess() {
        ToastUtil.showToast(R.string.common_set_success);
        notifyFinished();
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * The base onCreateView caches the returned root, so this runs only once per fragment
     * instance.
     */
    @Override
    protected View createView() {
        View rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.login_server_setting_layout, null);
        ButterKnife.bind(this, rootView);
        mBigTitleView.setMainTitle(AppUtils.getString(R.string.login_setting_server));
        // Stored values are filled in first so that a pending config, applied next, can overwrite
        // them.
        bindInputs(LocalLoginEngine.getIntranetHost(), LocalLoginEngine.getIntranetPort(),
                LocalLoginEngine.getExtranetHost(), LocalLoginEngine.getExtranetPort());

        // A config is set by LoginSettingActivity.applyPendingConfig after a QR scan. It is
        // cleared before submitting so that it is applied only once.
        if (getConfig() != null) {
            restoreInputs(getConfig().intranetHost, getConfig().intranetPort,
                    getConfig().extranetHost, getConfig().extranetPort);
            setConfig(null);
            clickNextAction();
        }

        return rootView;
    }

    /**
     * A port of zero or less shows as an empty field rather than "0". Ports use a numeric keyboard
     * and allow at most 6 characters. Both views share this fragment as input and focus listener,
     * and the button state is set from the prefilled values at the end.
     */
    private void bindInputs(String intranetAddress, int intranetPort, String extranetAddress, int extranetPort) {
        mIntranetInputView.setUpperInfo(intranetAddress);
        if (intranetPort > 0)
            mIntranetInputView.setLowerInfo(String.valueOf(intranetPort));
        else mIntranetInputView.setLowerInfo("");
        mIntranetInputView.setUpperHint(AppUtils.getString(R.string.common_intranet_address));
        mIntranetInputView.setLowerHint(AppUtils.getString(R.string.common_port));
        mIntranetInputView.setUpperInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        mIntranetInputView.setLowerInputType(InputType.TYPE_CLASS_NUMBER);
        mIntranetInputView.setLowerInputLimit(6);
        mIntranetInputView.setInputListener(this);
        mIntranetInputView.setUpperFoucsChangeListener(this);

        mExtranetInputView.setUpperInfo(extranetAddress);
        if (extranetPort > 0)
            mExtranetInputView.setLowerInfo(String.valueOf(extranetPort));
        else mExtranetInputView.setLowerInfo("");
        mExtranetInputView.setUpperHint(AppUtils.getString(R.string.common_extranet_address));
        mExtranetInputView.setLowerHint(AppUtils.getString(R.string.common_port));
        mExtranetInputView.setUpperInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        mExtranetInputView.setLowerInputType(InputType.TYPE_CLASS_NUMBER);
        mExtranetInputView.setLowerInputLimit(6);
        mExtranetInputView.setInputListener(this);
        mExtranetInputView.setUpperFoucsChangeListener(this);

        setActionEnabled(hasValidInput());
    }

    public void setActionEnabled(boolean actionEnabled) {
        mActionBtn.setEnabled(actionEnabled);
    }

    private String getIntranetAddress() {
        return mIntranetInputView.getUpperInfo();
    }

    private int getIntranetPort() {
        return StringUtils2.toInt(mIntranetInputView.getLowerInfo());
    }

    private String getExtranetAddress() {
        return mExtranetInputView.getUpperInfo();
    }

    private int getExtranetPort() {
        return StringUtils2.toInt(mExtranetInputView.getLowerInfo());
    }

    /**
     * Unlike bindInputs, ports are set as raw strings here and the button state is not recomputed.
     */
    public void restoreInputs(String intranetAddress, String intranetPort, String extranetAddress, String extranetPort) {
        mIntranetInputView.setUpperInfo(intranetAddress);
        mIntranetInputView.setLowerInfo(intranetPort);
        mExtranetInputView.setUpperInfo(extranetAddress);
        mExtranetInputView.setLowerInfo(extranetPort);
    }

    private boolean hasValidInput() {
        return (!TextUtils.isEmpty(getIntranetAddress()) && getIntranetPort() > 0)
                || (!TextUtils.isEmpty(getExtranetAddress()) && getExtranetPort() > 0);
    }

    // 输入改变
    @Override
    public void onUpperInputChanged() {
        // Both input views report here, so any edit to either pair re-evaluates the whole form.
        setActionEnabled(hasValidInput());
    }

    @Override
    public void onLowerInputChanged() {
        setActionEnabled(hasValidInput());
    }

    @Override
    public void onInputDone() {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the two address fields get this listener; their text is reformatted by
        // EditTextUtil.formatInput when they lose focus.
        if (v == mIntranetInputView.getmUpperEditText() || v == mExtranetInputView.getmUpperEditText()) {
            if (!hasFocus) {
                EditTextUtil.formatInput((EditText) v);
            }
        }
    }
}
