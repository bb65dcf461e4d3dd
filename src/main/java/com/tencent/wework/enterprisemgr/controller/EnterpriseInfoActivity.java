/*
 * Shows a company's info card, either as a web page or as a native screen. start() checks the
 * network, then looks for a cached card URL, refreshing the company list once if none is cached.
 * startWeb() swaps the session for login keys and adds encrypted user parameters to the URL;
 * launchActivity() opens this activity instead. On the native screen, initData loads the cached
 * brief info and registers for name-update events. initView then fills the views, onTPFEvent
 * refreshes them on updates, and onDestroy unregisters.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.UrlBuilder;
import unnamed.UserInfo;
import unnamed.WeworkUtil;

public class EnterpriseInfoActivity extends SuperActivity {

    private LinearLayout mRootView = null;
    private LinearLayout mInfoCardView = null;
    private TopBarView mTopBarView = null;
    private ConfigurableTextView mShortNameView = null;
    private ConfigurableTextView mFullNameView = null;
    private ConfigurableTextView mComeView = null;
    /**
     * The same array is passed to register in initData and to unregister in onDestroy, so both
     * calls cover the same topics.
     */
    private String[] mEventTopics = {"event_topic_corp_name_update"};
    private User mUser = null;
    private GrandLogin.CorpBriefInfo mCorpBriefInfo = null;

    /**
     * Picks the web card when a URL is cached, and the native screen only when there is still no
     * URL after one refresh.
     */
    public static void start(final Context context, final User user) {
        final long corpId = UserInfo.getCorpIdOf(user);
        final String url = EnterpriseManager.getCorpCardUrl(corpId);
        Logger.d("EnterpriseInfoActivity", "start", "corpId", corpId, "url", url);
        // With no network it returns at once and opens nothing, not even the native screen.
        if (!WeworkUtil.checkNetworkConnected(context)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            EnterpriseManager.refreshCorpBriefInfoList(new long[]{corpId}, new IGetCorpInfoListCallback() {
                @Override
                public void onResult(final int errorCode, final byte[] data) {
                    // The URL is read again after the refresh, and errorCode is only logged. A
                    // failed refresh with no cached URL therefore falls back to launchActivity.
                    final String url = EnterpriseManager.getCorpCardUrl(corpId);
                    Logger.d("EnterpriseInfoActivity", "start", "refreshCorpBriefInfoList", "onResult", "errorCode", errorCode, "url", url);
                    if (TextUtils.isEmpty(url)) {
                        launchActivity(context, user);
                    } else {
                        startWeb(context, user);
                    }
                }
            });
        } else {
            startWeb(context, user);
        }


    }

    /**
     * A null user opens nothing. A null context falls back to the application context.
     */
    private static void launchActivity(final Context context, final User user) {
        if (user != null) {
            Context launchContext = context != null ? context : AppUtils.appContext;
            Intent intent = new Intent(launchContext, EnterpriseInfoActivity.class);
            intent.putExtra("extra_key_user_info", user);
            intent.putExtra("popupAnimation", true);
            // NEW_TASK is needed because launchContext may be the application context, which is
            // not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchContext.startActivity(intent);
        }
    }

    /**
     * Re-reads the URL rather than taking it from the caller, so it also works when called from
     * start's refresh callback.
     */
    private static void startWeb(final Context context, final User user) {
        final long corpId = UserInfo.getCorpIdOf(user);
        final String url = EnterpriseManager.getCorpCardUrl(corpId);
        final String userId = String.valueOf(UserInfo.getRemoteIdOf(user));
        Logger.d("EnterpriseInfoActivity", "startWeb", "corpId", corpId, "userId", userId, "url", url);
        if (!TextUtils.isEmpty(url)) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().ExchangeSt(new IExchangeStCallback() {
                @Override
                public void onResult(final int i, final WwLoginKeys.LoginKeys loginKeys, final Common.UserInfo userInfo) {
                    String encryptUrl;
                    UrlBuilder builder = UrlBuilder.parse(url);
                    // Nothing opens if no login keys come back or if the URL cannot take query
                    // parameters.
                    if (loginKeys != null && builder.isHierarchical()) {
                        // The remote user id, as decimal text, is encrypted with the sk2 key from
                        // the same exchange. An empty result stops the page from opening.
                        final byte[] userIdEntrypy = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().AuthAesEncrypt(userId.getBytes(), loginKeys.sk2);
                        if (!AppUtils.isEmpty6(userIdEntrypy)) {
                            // Hex uses two characters per byte, so a 16-byte cipher becomes a
                            // 32-character vid_code. st is encoded the same way.
                            builder.addParam("vid_code", StringUtils2.bytesToHexString(userIdEntrypy));
                            builder.addParam("vid", String.valueOf(AccountManager.getVid()));
                            builder.addParam("st", StringUtils2.bytesToHexString(loginKeys.st));
                            builder.addParam("notreplace", "true");
                            encryptUrl = builder.toString();
                            if (!TextUtils.isEmpty(encryptUrl)) {
                                Logger.d("EnterpriseInfoActivity", "startWeb", "corpId", corpId);
                                JsWebActivity.startWebActivity(context, "", encryptUrl);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 刷新信息
     */
    private void refreshInfoViews() {
        // Any exception while filling views is logged and swallowed, so a partial refresh leaves
        // the rest of the views as they were.
        try {
            // With no brief info cached, the layout's default text stays until an update event
            // supplies data.
            if (mCorpBriefInfo != null) {
                String noneStr = AppUtils.getString(R.string.contact_detail_profile_value_none);
                String shortName = EnterpriseManager.getMaskedShortCorpName(mUser);
                mShortNameView.setText(StringUtils2.isBlankOrNull(shortName) ? noneStr : shortName);
                String fullName = EnterpriseManager.getMaskedCorpName(mUser);
                if (StringUtils2.isBlankOrNull(fullName)) {
                    // When the masked full name is blank, the whole row is hidden instead of
                    // showing the "none" text.
                    findViewById(R.id.fullname_warp).setVisibility(View.GONE);
                } else {
                    mFullNameView.setText(StringUtils2.isBlankOrNull(fullName) ? noneStr : fullName);
                    findViewById(R.id.fullname_warp).setVisibility(View.VISIBLE);
                }

                if (mCorpBriefInfo.corpStat == 2) {
                    mFullNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.enterprise_verifyed_icon, 0);
                }


                // If the source matches the personal-register string, ignoring case, the row is
                // rewritten in red with the unauthenticated text.
                String comeStr = FriendsAddManager.getFriendCorpInformationSource(mCorpBriefInfo, mUser);
                mComeView.setText(!StringUtils2.isBlankOrNull(comeStr) ? comeStr : noneStr);
                if (StringUtils2.equalsIgnoreCaseNullSafe(comeStr, AppUtils.getString(R.string.friends_add_enterprise_info_come_personal_register))) {
                    mComeView.setTextColor(AppUtils.getColor(R.color.common_red_text_color));
                    mComeView.setText(R.string.friends_add_enterprise_resister_unauth);
                    // The question icon is added only when the licence is not authenticated.
                    if (!mCorpBriefInfo.bAuthedLicence) {
                        mComeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.enterprise_qus_icon, 0, 0, 0);
                    }
                }
            }
        } catch (Throwable t) {
            Logger.w("EnterpriseInfoActivity", "initInfoItemView ", t);
        }
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        Parcelable userExtra;
        if (getIntent() != null) {
            userExtra = getIntent().getParcelableExtra("extra_key_user_info");
            // Registration happens only when the extra is a User, so an intent without one leaves
            // this screen subscribed to nothing.
            if (userExtra instanceof User) {
                AppUtils.getInstance().registerEventListener(this, mEventTopics);
                mUser = ((User) userExtra);
                if (AccountManager.isLoggedIn() && mUser != null && mUser.getInfo() != null) {
                    EnterpriseManager.getInstance();
                    // The refresh has no callback, and the next line reads whatever is cached at
                    // that moment. Newer data arrives through onTPFEvent.
                    EnterpriseManager.refreshCorpBriefInfoList(new long[]{mUser.getInfo().corpid});
                    mCorpBriefInfo = EnterpriseManager.getInstance().getCorpBriefInfo(mUser.getInfo().corpid);
                }
            }
        }
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        // bindView's findViewById lookups depend on this content view already being set.
        setContentView(R.layout.activity_enterprise_info_layout);
        return null;
    }

    @Override
    public void bindView() {
        mRootView = ((LinearLayout) findViewById(R.id.root_view));
        mInfoCardView = ((LinearLayout) findViewById(R.id.info_card_view));
        mShortNameView = ((ConfigurableTextView) findViewById(R.id.enterprise_short_name));
        mFullNameView = ((ConfigurableTextView) findViewById(R.id.enterprise_full_name));
        mComeView = ((ConfigurableTextView) findViewById(R.id.enterprise_info_come));

    }

    @Override
    public void initView() {
        // A tap on the root, outside the card, closes the screen.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        // Giving the card a listener makes it clickable, so taps on it are consumed and do not
        // reach the root's finish listener.
        mInfoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });
        // Needs the views from bindView and mCorpBriefInfo from initData.
        refreshInfoViews();
        adjustSystemStatusBar(null, AppUtils.getColor(R.color.enterprise_info_background_color));
    }

    @Override
    public void onTPFEvent(final String topic, final int msgCode, final int argu0, final int argu1, final Object data) {
        try {
            super.onTPFEvent(topic, msgCode, argu0, argu1, data);
            Logger.w("EnterpriseInfoActivity", "EnterpriseInfoActivity onTPFEvent topic", topic, "  msgCode: ", msgCode);
            // Only a name update with msgCode 100 re-reads the cache. Other topics or codes are
            // logged and ignored.
            if ("event_topic_corp_name_update".equals(topic) && msgCode == 100) {
                if (AccountManager.isLoggedIn() && mUser != null && mUser.getInfo() != null) {
                    mCorpBriefInfo = EnterpriseManager.getInstance().getCorpBriefInfo(mUser.getInfo().corpid);
                    refreshInfoViews();
                }
            }
        } catch (Throwable t) {
            Logger.w("EnterpriseInfoActivity", "EnterpriseInfoActivity onTPFEvent: ", t);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.getInstance().unregisterEventListener(mEventTopics, this);
    }
}
