/*
 * Lets the user view and edit a mail account's server settings (protocol, hosts, ports, SSL,
 * credentials) held in a MailConfigInfo protobuf, then submits them for authentication. The config
 * arrives as serialized bytes under "intent_key_data", built by buildDefaultProtocolIntent or
 * buildProtocolIntent. The presence of "intent_key_mode" marks edit mode, which changes the title,
 * hides the protocol tabs and locks the address. configInfo is the one shared state: updateView
 * copies it into the inputs, readInputs copies the inputs back, and applyServerSettings fills
 * hosts and ports from the address domain. Confirm either routes hosts ending in gmail.com to a
 * web login or calls MailService Auth, and onResult then binds the email and closes the page.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MailAppUtil;
import unnamed.MailUtil;
import unnamed.ToastUtil;

/**
 * 邮件设置页面
 */
public class MailConfigActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, MailAuthCallback {
    /**
     * Holds every view reference; initViews fills it once, and all later methods assume those
     * fields are set.
     */
    private MailConfigViews views = new MailConfigViews();
    /**
     * The config being edited, with type 1 for IMAP, 3 for POP and 4 for Exchange. onCreate always
     * leaves it non-null, and onClick may replace it with the service's default object.
     */
    private MailConfig.MailConfigInfo configInfo = null;
    /**
     * Set once on confirm and reused by both Auth and SetEmailBind, so the two calls see the same
     * flag.
     */
    private boolean isDiff = false;

    /**
     * Private constructor, so only the enclosing activity creates this holder.
     */
    static final class MailConfigViews {
        TopBarView topBarView;
        TextView imapTab, popTab, exchangeTab; // 收发邮件协议设置三个tag
        EditText receiveServerInput, // 收件服务器的input
                receiveUsernameInput, // 收件服务器用户名的input
                receivePasswordInput, // 收件服务器密码的input
                receiveAccountInput, // 收件邮箱的input
                receivePortInput, // 收件服务器端口号的input
                domainInput, sendServerInput, // 发件服务器的input
                sendUsernameInput, // 发件服务器用户名的input
                sendPasswordInput, // 发件服务器密码的input
                sendPortInput; // 发件服务器端口号的input
        CommonItemView receiveSsl, // 收件服务器使用ssl
                sendSsl; // 发件服务器使用ssl
        /**
         * sendControlContainer is hidden for Exchange, where one host serves both directions.
         * domainContainer and domainLine show only for Exchange, and receivePortContainer and
         * receivePortLine only for IMAP and POP.
         */
        View sendControlContainer, // 发件服务器设置容器
                domainContainer, domainLine, receivePortContainer, receivePortLine; // receive port container
        /**
         * updateView switches this text between the receive-server label and the Exchange-server
         * label.
         */
        TextView receiveReceiveLabelOrExchange; // 左侧标签，收/发，asServer

        private MailConfigViews() {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.v("MailConfigActivity:dev", "onCreate [UO] " + "用户进入MailConfigActivity页面");
        setContentView(R.layout.activity_mail_config);

        // 获取初始的配置信息
        try {
            // If parsing throws for any reason, the page falls back to a freshly constructed
            // config instead of closing.
            configInfo = MailConfig.MailConfigInfo.parseFrom(getIntent().getByteArrayExtra("intent_key_data"));
        } catch (Throwable arg) {
            LogUtil.v("MailConfigActivity:dev", "MailConfigInfo解析错误: " + arg);
            configInfo = new MailConfig.MailConfigInfo();
        }

        // initViews must run before updateView, because updateView dereferences every view field.
        initViews();
        updateView();
    }

    /**
     * 初始化界面上的控件
     */
    private void initViews() {
        // 顶栏
        views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        // Slot 1 is the back button; onTopBarViewButtonClicked treats action 1 as finish.
        views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // The title depends only on whether "intent_key_mode" is present: server settings when
        // editing, manual setup otherwise.
        views.topBarView.setButton(2, 0, getIntent().hasExtra(
                "intent_key_mode") ? R.string.mail_server_setting : R.string.mail_setting_manual);
        // In edit mode the protocol tab row is hidden, so the protocol cannot be switched there.
        findViewById(R.id.protocol_top).setVisibility(getIntent().hasExtra("intent_key_mode") ? View.GONE : View.VISIBLE);
        // Slot 8 holds the confirm button, matching action 8 in onTopBarViewButtonClicked.
        views.topBarView.setButton(8, 0, R.string.common_ok);
        views.topBarView.setOnButtonClickedListener(this);

        // 协议Tab
        views.imapTab = (TextView) findViewById(R.id.mail_protocol_imap);
        // Each tab goes to onClick, which changes configInfo.type and reloads host and port
        // defaults.
        views.imapTab.setOnClickListener(this);
        views.popTab = (TextView) findViewById(R.id.mail_protocol_pop);
        views.popTab.setOnClickListener(this);
        views.exchangeTab = (TextView) findViewById(R.id.mail_protocol_exchange);
        views.exchangeTab.setOnClickListener(this);

        // 收件信息

        views.receiveAccountInput = (EditText) findViewById(R.id.mail_receive_account_input);
        views.receiveServerInput = (EditText) findViewById(R.id.mail_receive_server_input);

        views.receiveUsernameInput = (EditText) findViewById(R.id.mail_receive_username_input);
        views.receivePasswordInput = (EditText) findViewById(R.id.mail_receive_password_input);
        views.receivePortInput = (EditText) findViewById(R.id.mail_receive_port_input);
        views.receiveSsl = (CommonItemView) findViewById(R.id.mail_receive_ssl);
        views.receiveSsl.setBlackTitle(getString(R.string.mail_ssl));
        views.receiveSsl.setAccessoryChecked(false, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Captures current edits first, because updateView below rewrites every input from
                // configInfo; without this, typed text would be replaced by the old values.
                readInputs();
                views.receiveSsl.setChecked(!views.receiveSsl.isChecked());
                // applyServer is false, so the hosts stay and only the ports and SSL flags change.
                // For example, IMAP with receive SSL on gives recvPort 993, and with it off gives
                // 143.
                applyServerSettings(configInfo, views.sendSsl.isChecked(), views.receiveSsl.isChecked(), false);
                updateView();
            }
        });

        // 发件信息
        views.sendServerInput = (EditText) findViewById(R.id.mail_send_server_input);
        views.sendUsernameInput = (EditText) findViewById(R.id.mail_send_username_input);
        views.sendPasswordInput = (EditText) findViewById(R.id.mail_send_password_input);
        views.sendPortInput = (EditText) findViewById(R.id.mail_send_port_input);
        views.sendSsl = (CommonItemView) findViewById(R.id.mail_send_ssl);
        views.sendSsl.setBlackTitle(getString(R.string.mail_ssl));
        views.sendSsl.setAccessoryChecked(false, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same order as the receive toggle: read, flip, recompute, redraw.
                readInputs();
                views.sendSsl.setChecked(!views.sendSsl.isChecked());
                // For IMAP or POP, turning send SSL off gives sendPort 25 and turning it on gives
                // 465. For Exchange, both ports follow the receive switch only.
                applyServerSettings(configInfo, views.sendSsl.isChecked(), views.receiveSsl.isChecked(), false);
                updateView();
            }
        });
        views.sendControlContainer = findViewById(R.id.mail_send_control_container);

        // Exchange邮箱独有
        views.receiveReceiveLabelOrExchange = (TextView) findViewById(R.id.mail_receive_or_exchange_label);
        views.domainContainer = findViewById(R.id.mail_domain_container);
        views.domainLine = findViewById(R.id.mail_domain_line);
        views.domainInput = (EditText) findViewById(R.id.mail_receive_domain_input);

        // 非Exchange邮箱独有
        views.receivePortContainer = findViewById(R.id.mail_receive_port_container);
        views.receivePortLine = findViewById(R.id.mail_receive_port_line);
    }

    /**
     * Pushes configInfo into the form and shows or hides the rows for each protocol. It overwrites
     * every field it shows, so any caller that needs to keep the user's edits must call readInputs
     * first.
     */
    private void updateView() {
        // 1: IMAP, 3: POP, 4: Exchange
        switch (configInfo.type) {
        // IMAP and POP use the same layout and the same field binding; only the type differs.
        case 1: {
            views.sendControlContainer.setVisibility(View.VISIBLE);

            views.receiveReceiveLabelOrExchange.setText(R.string.mail_receive_server);
            views.domainContainer.setVisibility(View.GONE);
            views.domainLine.setVisibility(View.GONE);
            views.receivePortContainer.setVisibility(View.VISIBLE);
            views.receivePortLine.setVisibility(View.VISIBLE);

            views.receiveAccountInput.setText(configInfo.emailAddress);
            views.receiveServerInput.setText(configInfo.recvHost);
            views.receiveUsernameInput.setText(configInfo.user);
            views.receivePasswordInput.setText(configInfo.pwd);
            // Ports are shown as text; readInputs parses them back into integers.
            views.receivePortInput.setText(String.valueOf(configInfo.recvPort));
            views.receiveSsl.setChecked(configInfo.recvSsl);

            views.sendServerInput.setText(configInfo.sendHost);
            // Empty send credentials fall back to the receive ones. For example, sendUser "" with
            // user "a" shows "a" in the send username field.
            views.sendUsernameInput.setText(TextUtils.isEmpty(configInfo.sendUser) ? configInfo.user : configInfo.sendUser);
            views.sendPasswordInput.setText(TextUtils.isEmpty(configInfo.sendPwd) ? configInfo.pwd : configInfo.sendPwd);
            views.sendPortInput.setText(String.valueOf(configInfo.sendPort));
            views.sendSsl.setChecked(configInfo.sendSsl);
            break;
        }
        case 3: {
            views.sendControlContainer.setVisibility(View.VISIBLE);

            views.receiveReceiveLabelOrExchange.setText(R.string.mail_receive_server);
            views.domainContainer.setVisibility(View.GONE);
            views.domainLine.setVisibility(View.GONE);
            views.receivePortContainer.setVisibility(View.VISIBLE);
            views.receivePortLine.setVisibility(View.VISIBLE);

            views.receiveAccountInput.setText(configInfo.emailAddress);
            views.receiveServerInput.setText(configInfo.recvHost);
            views.receiveUsernameInput.setText(configInfo.user);
            views.receivePasswordInput.setText(configInfo.pwd);
            views.receivePortInput.setText(String.valueOf(configInfo.recvPort));
            views.receiveSsl.setChecked(configInfo.recvSsl);

            views.sendServerInput.setText(configInfo.sendHost);
            views.sendUsernameInput.setText(TextUtils.isEmpty(configInfo.sendUser) ? configInfo.user : configInfo.sendUser);
            views.sendPasswordInput.setText(TextUtils.isEmpty(configInfo.sendPwd) ? configInfo.pwd : configInfo.sendPwd);
            views.sendPortInput.setText(String.valueOf(configInfo.sendPort));
            views.sendSsl.setChecked(configInfo.sendSsl);
            break;
        }
        // Exchange hides the send controls and the ports. sendSsl is still set so the hidden
        // switch matches configInfo when read back.
        case 4: {
            views.sendControlContainer.setVisibility(View.GONE);

            views.receiveReceiveLabelOrExchange.setText(R.string.mail_exchange_server);
            views.domainContainer.setVisibility(View.VISIBLE);
            views.domainLine.setVisibility(View.VISIBLE);
            views.receivePortContainer.setVisibility(View.GONE);
            views.receivePortLine.setVisibility(View.GONE);

            views.receiveAccountInput.setText(configInfo.emailAddress);
            views.receiveServerInput.setText(configInfo.recvHost);
            views.domainInput.setText(configInfo.serverDomain);
            views.receiveUsernameInput.setText(configInfo.user);
            views.receivePasswordInput.setText(configInfo.pwd);

            views.sendSsl.setChecked(configInfo.sendSsl);
            views.receiveSsl.setChecked(configInfo.recvSsl);
            break;
        }
        // For any other type the inputs keep what they held and only a log line is written.
        default:
            LogUtil.v("MailConfigActivity:dev", "updateView " + "其他protocol type: " + configInfo.type);
        }

        // 邮箱地址输入
        if (getIntent().hasExtra("intent_key_mode")) {
            // 邮箱地址不能改
            views.receiveAccountInput.setEnabled(false);
        } else {
            // Outside edit mode the address stays editable, and readInputs picks up any change.
            views.receiveAccountInput.setEnabled(true);
        }

        // Tab
        views.imapTab
                .setBackgroundResource(configInfo.type == 1 ? R.drawable.mail_config_tab_item : 0);
        // The selected tab gets the tab drawable and the pressed text color; the other tabs get no
        // background (0) and the normal color.
        views.imapTab.setTextColor(configInfo.type == 1 ? getResources().getColor(
                R.color.mail_config_tab_text_pressed) : getResources().getColor(R.color.mail_config_tab_text));

        views.exchangeTab.setBackgroundResource(configInfo.type == 4 ? R.drawable.mail_config_tab_item
                : 0);
        views.exchangeTab.setTextColor(configInfo.type == 4 ? getResources().getColor(
                R.color.mail_config_tab_text_pressed) : getResources().getColor(R.color.mail_config_tab_text));

        views.popTab.setBackgroundResource(configInfo.type == 3 ? R.drawable.mail_config_tab_item : 0);
        views.popTab.setTextColor(configInfo.type == 3 ? getResources().getColor(
                R.color.mail_config_tab_text_pressed) : getResources().getColor(R.color.mail_config_tab_text));
    }

    /**
     * Asks the mail service for the default protocol info of addr, fills hosts and ports from the
     * address when no receive host came back, stores pwd, and serializes the result. No
     * "intent_key_mode" is set, so the page opens in manual-setup mode. Any exception returns
     * null, so callers must check the result.
     */
    public static Intent buildDefaultProtocolIntent(final Context context, final String addr, final String pwd) {
        Intent intent = null;

        try {
            final MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetMailService();
            final MailConfig.MailConfigInfo configInfo = service.GetDefaultProtocolInfo(addr);
            intent = new Intent();
            intent.setClass(context, MailConfigActivity.class);
            if (TextUtils.isEmpty(configInfo.recvHost)) {
                applyDefaults(configInfo);
            }
            configInfo.pwd = pwd;
            intent.putExtra("intent_key_data", MessageNano.toByteArray(configInfo));
        } catch (Throwable throwable) {
            LogUtil.w("tag", "obtainIntent", throwable);
            intent = null;
        }
        return intent;
    }

    /**
     * Opens the current account's existing config in edit mode by setting "intent_key_mode" to 1.
     * Exceptions from the service lookup are not caught here and propagate to the caller.
     */
    public static Intent buildProtocolIntent(final Context context) {
        final MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        final MailConfig.MailConfigInfo configInfo = service.GetProtocolInfo();
        final Intent intent = new Intent();
        intent.setClass(context, MailConfigActivity.class);
        // If serialization throws, the intent is still returned but has neither extra, so onCreate
        // falls back to an empty config in manual-setup mode.
        try {
            intent.putExtra("intent_key_data", MessageNano.toByteArray(configInfo));
            intent.putExtra("intent_key_mode", 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Only the three protocol tabs register this listener. The switch sets the new type, and
        // the code below then reloads hosts and ports for it.
        switch (v.getId()) {
        case R.id.mail_protocol_imap: {
            configInfo.type = 1;
            break;
        }
        case R.id.mail_protocol_pop: {
            configInfo.type = 3;
            break;
        }
        case R.id.mail_protocol_exchange: {
            configInfo.type = 4;
            break;
        }
        }

        // readInputs is not called here, so the rebuilt form comes only from configInfo.
        final MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        // Uses configInfo.emailAddress as last loaded or read, not the current text in the address
        // field.
        MailConfig.MailConfigInfo defaultConfig = service.GetDefaultProtocolInfo(configInfo.emailAddress);
        // The service default is used only if it matches the chosen type and has a receive host;
        // in that case it replaces configInfo as a whole object.
        if (defaultConfig.type == configInfo.type && !TextUtils.isEmpty(defaultConfig.recvHost)) {
            configInfo = defaultConfig;
        } else {
            // Otherwise hosts and ports are derived from the address on the current object, which
            // keeps its credentials.
            applyDefaults(configInfo);
        }
        updateView();
    }

    /**
     * Picks default SSL flags for each protocol and always rewrites the hosts: IMAP and Exchange
     * use SSL both ways, while POP uses SSL for sending and plain receive. Any other type is left
     * untouched.
     */
    private static void applyDefaults(MailConfig.MailConfigInfo configInfo) {
        switch (configInfo.type) {
        case 1: {
            applyServerSettings(configInfo, true, true, true);
            break;
        }
        case 3: {
            // For example, POP gives sendPort 465 with SSL and recvPort 110 without SSL.
            applyServerSettings(configInfo, true, false, true);
            break;
        }
        case 4: {
            applyServerSettings(configInfo, true, true, true);
            break;
        }
        }
    }

    /**
     * The domain is the text after the last "@". With no "@", lastIndexOf returns -1 and the whole
     * address becomes the domain, so "host" gives imap.host. A null address throws before any
     * field is written, and the catch leaves configInfo unchanged.
     */
    private static void applyServerSettings(MailConfig.MailConfigInfo configInfo, boolean sendSsl, boolean receiveSsl, boolean applyServer) {
        try {
            int end = configInfo.emailAddress.lastIndexOf("@");
            String domain = configInfo.emailAddress.substring(end + 1);
            if (configInfo.type == 1) {
                if (applyServer) {
                    configInfo.sendHost = "smtp." + domain;
                    configInfo.recvHost = "imap." + domain;
                }

                // IMAP: send uses 465 with SSL or 25 without, and receive uses 993 with SSL or 143
                // without, each chosen by its own flag.
                configInfo.sendPort = sendSsl ? 465 : 25;
                configInfo.sendSsl = sendSsl;
                configInfo.recvPort = receiveSsl ? 993 : 143;
                configInfo.recvSsl = receiveSsl;
            } else if (configInfo.type == 3) {
                if (applyServer) {
                    configInfo.sendHost = "smtp." + domain;
                    configInfo.recvHost = "pop." + domain;
                }

                // POP differs from IMAP only in the receive port: 995 with SSL, 110 without.
                configInfo.sendPort = sendSsl ? 465 : 25;
                configInfo.sendSsl = sendSsl;
                configInfo.recvPort = receiveSsl ? 995 : 110;
                configInfo.recvSsl = receiveSsl;

            } else if (configInfo.type == 4) {
                if (applyServer) {
                    // Exchange uses one "mail." host for both directions. Both ports and both SSL
                    // flags follow receiveSsl alone: 443 with SSL, 80 without.
                    configInfo.sendHost = configInfo.recvHost = "mail." + domain;
                }

                configInfo.sendPort = receiveSsl ? 443 : 80;
                configInfo.sendSsl = receiveSsl;
                configInfo.recvPort = receiveSsl ? 443 : 80;
                configInfo.recvSsl = receiveSsl;
            }
        } catch (Throwable e) {}
    }

    /**
     * Copies the form into configInfo for the current type. Hosts and the address are trimmed;
     * usernames and passwords are stored exactly as typed. Any other type reads nothing.
     */
    private void readInputs() {
        switch (configInfo.type) {
        case 1: {
            // 收件信息
            configInfo.recvHost = views.receiveServerInput.getText().toString().trim();
            configInfo.emailAddress = views.receiveAccountInput.getText().toString().trim();
            configInfo.user = views.receiveUsernameInput.getText().toString();
            configInfo.pwd = views.receivePasswordInput.getText().toString();
            configInfo.sendUser = views.sendUsernameInput.getText().toString();
            configInfo.sendPwd = views.sendPasswordInput.getText().toString();
            try {
                // A blank or non-numeric port throws NumberFormatException, which is ignored, so
                // the previous value stays. For example, an empty field keeps 993.
                configInfo.recvPort = Integer.valueOf(views.receivePortInput.getText().toString().trim());
            } catch (Throwable e) {}
            configInfo.recvSsl = views.receiveSsl.isChecked();

            // 发件信息
            configInfo.sendHost = views.sendServerInput.getText().toString().trim();
            try {
                configInfo.sendPort = Integer.valueOf(views.sendPortInput.getText().toString().trim());
            } catch (Throwable e) {}
            configInfo.sendSsl = views.sendSsl.isChecked();
            break;
        }
        case 4: {
            // 收发件信息
            configInfo.sendHost = configInfo.recvHost = views.receiveServerInput.getText().toString().trim();
            configInfo.serverDomain = views.domainInput.getText().toString().trim();
            configInfo.user = views.receiveUsernameInput.getText().toString();
            configInfo.emailAddress = views.receiveAccountInput.getText().toString().trim();
            configInfo.pwd = views.receivePasswordInput.getText().toString();
            configInfo.recvSsl = configInfo.sendSsl = views.receiveSsl.isChecked();
            break;
        }

        // POP reads exactly the same fields as IMAP.
        case 3: {
            // 收件信息
            configInfo.recvHost = views.receiveServerInput.getText().toString().trim();
            configInfo.emailAddress = views.receiveAccountInput.getText().toString().trim();
            configInfo.user = views.receiveUsernameInput.getText().toString();
            configInfo.pwd = views.receivePasswordInput.getText().toString();
            configInfo.sendUser = views.sendUsernameInput.getText().toString();
            configInfo.sendPwd = views.sendPasswordInput.getText().toString();
            try {
                configInfo.recvPort = Integer.valueOf(views.receivePortInput.getText().toString().trim());
            } catch (Throwable e) {}
            configInfo.recvSsl = views.receiveSsl.isChecked();

            // 发件信息
            configInfo.sendHost = views.sendServerInput.getText().toString().trim();
            try {
                configInfo.sendPort = Integer.valueOf(views.sendPortInput.getText().toString().trim());
            } catch (Throwable e) {}
            configInfo.sendSsl = views.sendSsl.isChecked();
            break;
        }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back the soft keyboard is hidden first, then normal key handling continues.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            AppUtils.hideSoftInput(this);
            break;
        }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTopBarViewButtonClicked(final View theActivedView, final int actionName) {
        // Action codes match the button slots set in initViews: 1 is back, 8 is confirm.
        switch (actionName) {
        case 1: {
            LogUtil.v("MailConfigActivity:dev", "onTopBarViewButtonClicked [UO] " + "用户点击topbarview返回按钮");
            finish();
            break;
        }
        case 8: {
            LogUtil.v("MailConfigActivity:dev", "onTopBarViewButtonClicked [UO] " + "用户点击topbarview确定按钮");
            // The form must be read before the checks below, which use the edited hosts and
            // address.
            readInputs();

            // Computed before the branch, so the value also reaches SetEmailBind when the gmail
            // path calls onResult(0).
            isDiff = MailUtil.isDifferentEmail(configInfo.emailAddress, null);
            // If either host ends with gmail.com, the page skips Auth and starts a web login with
            // request code 1; for example, recvHost imap.gmail.com matches. The result comes back
            // in onActivityResult.
            if ((configInfo.sendHost != null && configInfo.sendHost.endsWith("gmail.com"))
                    || (configInfo.recvHost != null && configInfo.recvHost.endsWith("gmail.com"))) {
                // gmail
                setTheme(R.style.AppTheme_Translucent);
                GoogleMailHelper.INSTANCE.startWebViewForGmailLogin(this, configInfo.emailAddress, 1);
                return;
            }

            // 发起认证
            showProgress(getString(R.string.mail_setting));
            LogUtil.d("MailConfigActivity:dev", "Auth isdiff: " + isDiff);
            // Sends the serialized config with isDiff; this activity receives the result in
            // onResult.
            MailService.getService().Auth(MessageNano.toByteArray(configInfo), isDiff, this);

            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the gmail web login. An extra named "code" counts as success: the
        // address is taken from "mailaddr" and onResult(0) runs directly, skipping Auth. A missing
        // extra or a cancel closes the page.
        if (requestCode == 1) {
            if (data != null && data.hasExtra("code")) {
                configInfo.emailAddress = data.getStringExtra("mailaddr");
                onResult(0);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResult(int responseCode) {
        LogUtil.d("MailConfigActivity:dev", "onResult " + "请求回调 errorCode: " + responseCode);

        // Code 0 refreshes the mail settings and then binds the address. onAuthFinished runs only
        // in the bind callback, whatever error code that callback reports.
        if (responseCode == 0) {
            MailAppUtil.refreshMailSettings();
            LogUtil.d("MailConfigActivity:dev", "onResult " + "请求回调 isdiff: " + isDiff);

            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                    .SetEmailBind(configInfo.emailAddress, 2, true, isDiff, new SetUserEmailCallback() {

                        @Override
                        public void onResult(int errCode, int errType, String errCodeStr, String tips) {
                            onAuthFinished();
                        }
                    });
        } else if (responseCode == 101) {
            // Codes 101 and 103 get their own dialogs, and the page stays open so the user can
            // edit and retry.
            dismissProgress();
            DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.mail_error_dialog_title),
                    AppUtils.getString(R.string.mail_error_dialog_tip_too_many), getString(R.string.common_ok), null);
        } else if (responseCode == 103) {
            dismissProgress();
            DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.mail_error_dialog_title2),
                    AppUtils.getString(R.string.mail_error_dialog_tip_ssl_old), getString(R.string.common_ok), null);
        } else {
            dismissProgress();

            int tip = R.string.mail_error_dialog_tip_other;

            // 不支持的协议
            if (responseCode == 2) {
                if (configInfo.type == 1) {
                    tip = R.string.mail_error_dialog_tip_imap;
                } else if (configInfo.type == 3) {
                    tip = R.string.mail_error_dialog_tip_pop;
                } else if (configInfo.type == 4) {
                    tip = R.string.mail_error_dialog_tip_as;
                }
            }

            DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.mail_error_dialog_title), AppUtils.getString(tip),
                    getString(R.string.common_ok), null);
        }
    }

    /**
     * Closes the progress, refreshes user info, shows a toast only in edit mode, reopens the
     * compose screen when a pending mail was passed in, and then finishes with RESULT_OK.
     */
    private void onAuthFinished() {
        dissmissDialog();
        MailAuthHelper.refreshUserInfo();

        // 如果是修改配置
        if (getIntent().hasExtra("intent_key_mode")) {
            ToastUtil.showToast(R.string.attendance_success_for_modify, 0);
        }

        // 如果是待发
        Mail mail = (Mail) getIntent().getExtras().getParcelable("extra_key_mail");
        if (mail != null) {
            // 如果是待发，保存草稿的话还需要跳到写信页
            Intent intent = new Intent(AppUtils.appContext, ComposeMailActivity.class);
            // Needed because the activity is started from the application context rather than from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // All original extras go to ComposeMailActivity, along with the mail itself.
            intent.putExtras(getIntent().getExtras());
            intent.putExtra("extra_key_mail", mail);

            AppUtils.startActivitySafely(intent);
        }

        MailAuthHelper.refreshUserInfo();

        // Only this path sets RESULT_OK; back and a cancelled gmail login finish without setting a
        // result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        // Every close path, including back, a cancelled login and success, hides the soft keyboard
        // here.
        super.finish();
        AppUtils.hideSoftInput(this);
    }
}
