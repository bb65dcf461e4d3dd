/*
 * Shows the current user's card in an animation view whose send button shares an invite page to
 * the chat app behind WXSDKEngine. The callback ties the view to this activity: canSend checks for
 * the installed app, onSendStart fetches invite content from the team service and shares it,
 * onFinished closes the activity, and onCancelled restores the card. The card starts from
 * AccountManager.getUserInfo and is reloaded on every onResume. When the invite comes with a
 * picture, it is loaded through the image engine and the share waits for the bitmap; otherwise the
 * page is shared without one. Open and close transitions are turned off.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.views.FriendsAddSendApplicationAnimationView;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.EnterpriseService;
import unnamed.ImageEngineHolder;
import unnamed.ImageUrlUtils;
import unnamed.UserInfo;

public class FriendsShareWxCardActicity extends SuperActivity {

    private FriendsAddSendApplicationAnimationView animationView;
    private UserInfo inviteCard = null;

    @Override
    public void finish() {
        super.finish();

        // Zero animations after finish remove the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // Set before super.onCreate so the opening transition is suppressed too.
        overridePendingTransition(0, 0);

        super.onCreate(arg0);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FriendsShareWxCardActicity.class);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.share_friends_card_layout);
        // animationView is assigned here, and initData and updateData dereference it, so both rely
        // on this having run first.
        animationView = (FriendsAddSendApplicationAnimationView) findViewById(R.id.friends_add_animation_view);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Card shown until the onResume reload arrives.
        inviteCard = AccountManager.getUserInfo(null);

        updateData();

        animationView.setCallback(new FriendsAddSendApplicationAnimationView.Callback() {

            @Override
            public void onSendStart() {
                shareInviteContentToWechat();
            }

            @Override
            public void onFinished() {
                FriendsShareWxCardActicity.this.finish();
            }

            @Override
            public void onCancelled() {
                updateData();
            }

            @Override
            public boolean canSend() {
                // Sending goes ahead only if the app is installed; otherwise ensureWechatInstalled
                // shows tips first.
                return ensureWechatInstalled();
            }
        });
        animationView.show();

    }

    @Override
    public void updateData() {
        // Rebinds the card and resets the view to share mode: a blank description, no edit button
        // and a closed edit panel.
        animationView.bindCardData(inviteCard);
        animationView.getSendButton().setText(R.string.share_to_wx_friends);
        animationView.getBusinessCardView().setDescText("");
        animationView.getBusinessCardView().setDescEditButtonVisble(false);
        animationView.hideEditPanel();
    }

    @Override
    public void onBackClick() {
        // The back press does not finish the activity directly; it closes the animation view.
        animationView.close();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes on every resume; the callback replaces inviteCard and rebinds the view.
        AccountManager.loadUserInfo(new UserInfo.UserInfoCallback() {

            @Override
            public void onUserInfoReady(User user, UserInfo userInfo) {
                inviteCard = userInfo;

                updateData();
            }
        }, true);
    }

    private boolean ensureWechatInstalled() {
        boolean isInstalled = WXSDKEngine.getInstance().isWechatInstalled();
        if (!isInstalled) {
            // The tips string is rendered as HTML.
            Spanned tips = Html.fromHtml(AppUtils.getString(R.string.wechat_not_install_share_tips));
            WXSDKEngine.getInstance().showTips(this, tips);
        }
        return isInstalled;
    }

    private void reportShareStatistic() {
        StatisticsUtil.report(78502730, "ExternalContact_myprofile_recommend_toWXContact", 1);
    }

    private void shareInviteContentToWechat() {
        showProgress(AppUtils.getString(R.string.login_waiting));
        // The invite is built for inviteCard.mId, so inviteCard must be set before sending starts.
        EnterpriseService.getInstance().getTeamService().GetInviteContent(7, 0, inviteCard.mId,
                new IGetCorpInviteContentCallback() {

            @Override
            public void onResult(int errCode, String title, String content,
                                 String url, String pic) {
                dismissProgress();
                // Any non-zero errCode only dismisses the progress dialog; nothing is shared and
                // no message is shown.
                if (errCode == 0) {
                    if (!TextUtils.isEmpty(pic)) {
                        // Turns the returned picture into an http URL for the bitmap load.
                        final String iconUrl = ImageUrlUtils.getHttpImageUrl(pic, 4, false);
                        ImageEngineHolder.getEngine().loadBitmap(FriendsShareWxCardActicity.this, iconUrl, -1, true,
                                new RequestListener() {

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target,
                                                                boolean isFirstResource) {
                                        // A failed load shares nothing. Returning false lets the
                                        // target run its default failure handling.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        Bitmap bitmap = (Bitmap) resource;
                                        if (bitmap != null) {
                                            // Checked again because the app could have been
                                            // removed while the bitmap loaded.
                                            if (ensureWechatInstalled()) {
                                                WXSDKEngine.getInstance().shareWebPage(title, content, url, bitmap, false, null);
                                                reportShareStatistic();
                                            }
                                        }
                                        // Returning false still hands the resource to the target.
                                        return false;
                                    }
                                });
                    } else {
                        // The same install check as ensureWechatInstalled, with the same tips on
                        // failure.
                        if (WXSDKEngine.getInstance().isWechatInstalled()) {
                            WXSDKEngine.getInstance().shareWebPage(title, content, url, null, false, null);
                            // Reported only after a share call, never when the app is missing.
                            reportShareStatistic();
                        } else {
                            Spanned tips = Html.fromHtml(AppUtils.getString(R.string.wechat_not_install_share_tips));
                            WXSDKEngine.getInstance().showTips(FriendsShareWxCardActicity.this, tips);
                        }
                    }
                }
            }
        });
    }


}
