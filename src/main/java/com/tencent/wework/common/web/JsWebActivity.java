/*
 * Hosts a JsWebFragment and provides static launchers that build intents for it. Most launchers go
 * through createWebIntent, which sets the title and URL extras, then add option extras and start
 * through AppUtils.startActivitySafely. Two launchers delegate to OpenApiEngine, and two only
 * return an intent for the caller to start. Saved instance state is merged into the intent extras
 * before super.onCreate, so the fragment, attached in initView with getIntent(), reads restored
 * values the same way it reads launch values.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.OpenApiEngine;
import unnamed.StringUtils2;

public class JsWebActivity extends SuperActivity {
    private static final String TAG = "JsWebActivity";

    /**
     * 使用简单画面打开指定url
     */
    public static void startWebActivitySimple(String title, String url) {
        OpenApiEngine.openAppUrl(title, url, 0L);
    }

    public static void startWebActivityWithIntent(Context context, String title, String url, String favUrl, boolean cancelable, Intent i) {
        OpenApiEngine.startOpenApiUrl(context, title, url, favUrl, cancelable, 0L, i);
    }

    public static void startWebActivityWithBanner(Context context, String title, String url, String favUrl, boolean cancelable, String banner, String cookie) {
        // title, url and favUrl are passed through toStringSafe; banner and cookie go into the
        // intent unconverted.
        title = StringUtils2.toStringSafe(title);
        url = StringUtils2.toStringSafe(url);
        favUrl = StringUtils2.toStringSafe(favUrl);

        Intent intent = createWebIntent(context, title, url);
        intent.putExtra("extra_web_image_content_url", favUrl);
        intent.putExtra("extra_web_hide_collect", cancelable);
        intent.putExtra("extra_reqest_banner", banner);
        intent.putExtra("extra_request_cookie", cookie);
        AppUtils.startActivitySafely(context, intent);
    }

    /**
     * 使用简单画面打开指定url
     */
    public static void startWebActivity(Context context, String title, String url) {
        startWebActivityForCommon(context, title, url, 0, true);
    }

    /**
     * 根据页面选项生成web intent
     */
    public static Intent startWebActivityWithParams(Context context, JsWebFragment.WebPageOptions options) {
        // Returns the intent without starting it; the caller is responsible for launching it.
        Intent intent = createWebIntent(context, options.title, options.subtitle);
        intent.putExtra("extra_web_hide_collect", options.cancelable);
        intent.putExtra("extra_auth_type", options.authType);
        intent.putExtra("key_forceshowmoreaction", options.closeOnFinish);
        return intent;
    }

    /**
     * 获取请求session key的web intent
     */
    public static Intent obtainFailsafeIntent(String url) {
        LogUtil.verbose(TAG, "obtainFailsafeH5:", url);

        // Uses the application context, so no activity is needed; the session-key flag is set and
        // the caller starts the intent.
        Intent intent = createWebIntent(AppUtils.appContext, "", url);
        intent.putExtra("extra_reqest_session_key", true);
        return intent;
    }

    public static void startWebActivityForCommon(Context context, String title, String url, int authType,
                                                 boolean cancelable) {
        LogUtil.verbose(TAG, "startWebActivityForCommon: ", title, url);

        title = StringUtils2.toStringSafe(title);
        url = StringUtils2.toStringSafe(url);

        Intent intent = createWebIntent(context, title, url);
        intent.putExtra("extra_web_hide_collect", cancelable);
        intent.putExtra("extra_auth_type", authType);

        AppUtils.startActivitySafely(context, intent);
    }

    public static void startWebActivityWithOpenAppId(Context context, String title, String url, String favUrl,
                                                     boolean cancelable, String banner, long openAppId, Intent i) {
        // Delegates with sendAuth set to false.
        JsWebActivity.startWebActivityWithSendAuth(context, title, url, favUrl, cancelable, banner, openAppId, false,
                i);
    }

    public static void startWebActivityWithSendAuth(Context context, String title, String url, String favUrl,
                                                    boolean cancelable, String banner, long openAppId, boolean sendAuth, Intent i) {
        LogUtil.verbose(TAG, "startWebActivityForCommon: ", title, url);

        title = StringUtils2.toStringSafe(title);
        url = StringUtils2.toStringSafe(url);
        favUrl = StringUtils2.toStringSafe(favUrl);

        Intent intent = createWebIntent(context, title, url);

        if (i != null) {
            // The caller's extras are copied first, so the extras put below override any keys with
            // the same names from i.
            intent.putExtras(i);
        }

        intent.putExtra("extra_web_image_content_url", favUrl);
        intent.putExtra("extra_web_hide_collect", cancelable);
        intent.putExtra("extra_reqest_banner", banner);
        intent.putExtra("extra_open_app_id", openAppId);
        intent.putExtra("extra_open_send_auth", sendAuth);

        AppUtils.startActivitySafely(context, intent);
    }

    public static void startWorkflowWebActivity(String title, String url, int applyType, String jumpUrl) {
        LogUtil.verbose(TAG, "startWebActivityForWorkflow: ", title, url);

        Intent intent = createWebIntent(AppUtils.appContext, title, url);
        intent.putExtra("extra_reqest_session_key", true);
        intent.putExtra("extra_apply_type", applyType);
        intent.putExtra("extra_jump_url", jumpUrl);

        // Uses the single-argument start, since the intent was built on the application context.
        AppUtils.startActivitySafely(intent);
    }

    protected static Intent createWebIntent(Context context, String title, String url) {
        // A null context falls back to the application context.
        if (context == null) {
            context = AppUtils.appContext;
        }

        Intent intent = new Intent(context, JsWebActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);

        return intent;
    }

    private JsWebFragment webFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Guarantees that an intent exists, so the merge below and the fragment always have one to
        // read.
        if (getIntent() == null) {
            setIntent(new Intent());
        }

        if (savedInstanceState != null) {
            LogUtil.debug(TAG, "savedInstanceState is not null");

            // 取出保存的数据，放入intent，以便fragment恢复时使用
            getIntent().putExtras(savedInstanceState);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        LogUtil.debug(TAG, "do onSaveInstanceState");

        // 保存数据到指定bundle中
        if (getIntent() != null) {
            // Copies all intent extras into the saved state, and onCreate merges them back into
            // the intent on recreation.
            outState.putAll(getIntent().getExtras());
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        this.webFragment = new JsWebFragment();
    }

    @Override
    public void initView() {
        changeToFragment(webFragment, getIntent());

        super.initView();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.fragment_container);

        return super.initLayout(layoutInflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on, and the fragment filters by request code.
        webFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean shouldShowWaterMask() {
        // The watermark follows the fragment's allowInternal flag, and is false until initData
        // creates the fragment.
        return webFragment == null ? false : webFragment.allowInternal;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the change; nothing else is done.
        super.onConfigurationChanged(newConfig);
        LogUtil.verbose(TAG, "--onConfigurationChanged--");
    }
}
