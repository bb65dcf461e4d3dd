/*
 * Builds the launch intent for the forum web page and hosts BbsWebFragment in a single container.
 * Callers go through startBbsWebActivity. It falls back to the default forum address when given
 * null, appends the current vid and corpid query parameters when the target host matches the forum
 * host, and starts this activity from the application context. Lifecycle calls then create the
 * fragment in initData, set the container layout, attach the fragment with the launching intent in
 * initView, forward activity results to it, and release WebResourceInterceptor on destroy.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.BuildConfig;
import unnamed.LogUtil;
import unnamed.UrlBuilder;
import unnamed.WebResourceInterceptor;

/**
 * BBS Web Activity是一个用于承载{@link BbsWebFragment}的宿主Activity
 */
public class BbsWebActivity extends SuperActivity {
    private static final String TAG = BbsWebActivity.class.getSimpleName();

    /**
     * Test builds take the address from a string resource; other builds resolve the fixed address
     * through AppUtils.resolveUrl.
     */
    private static String defaultBbsUrl() {
        if (BuildConfig.isTestEnv) {
            return AppUtils.getString(R.string.setting_main_bbs_test_url);
        }
        return AppUtils.resolveUrl("https://bbs.example/admin/bbs_list");
    }

    /**
     * Hosts are compared case-insensitively, and a URL that has no host never matches.
     */
    private static boolean isBbsHost(String url) {
        String host = Uri.parse(url).getHost();
        String bbsHost = Uri.parse(defaultBbsUrl()).getHost();
        return host != null && host.equalsIgnoreCase(bbsHost);
    }

    public static void startBbsWebActivity(String url) {
        if (url == null) {
            url = defaultBbsUrl();
        }

        if (isBbsHost(url)) {
            url = UrlBuilder.of(url)
                .addParam("vid", String.valueOf(AccountManager.getVid()))
                .addParam("corpid", String.valueOf(AccountManager.getCorpId()))
                .toString();
        }
        LogUtil.verbose(TAG, "startWebActivityForBBS:", url);

        // The fragment's intent is reused and retargeted with setClass, so this activity is the
        // one that opens.
        Intent intent = BbsWebFragment.buildIntent(AppUtils.appContext, "", url);
        intent.setClass(AppUtils.appContext, BbsWebActivity.class);
        AppUtils.startActivitySafely(AppUtils.appContext, intent);
    }

    public static void startDefaultBbsWebActivity() {
        startBbsWebActivity(null);
    }

    private BbsWebFragment bbsWebFragment = null;

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        bbsWebFragment = new BbsWebFragment();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.fragment_container);

        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        // Relies on initData having created the fragment; the launching intent carries the URL
        // built by startBbsWebActivity.
        changeToFragment(bbsWebFragment, getIntent());

        super.initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        bbsWebFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        WebResourceInterceptor.release();
    }
}
