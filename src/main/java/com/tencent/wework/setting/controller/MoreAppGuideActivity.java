/*
 * Sets up the shared guide screen for the web management platform. buildInitData fills in the
 * title, icon, tips text, link and two detail rows, and newIntent packs that holder into an intent
 * aimed at this subclass.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.CommonGuideActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewUtil;

public class MoreAppGuideActivity extends CommonGuideActivity {

    public static Intent newIntent(Context context) {

        Intent intent = createIntent(context, 5, buildInitData());
        // setClass replaces whatever component createIntent set, so this subclass, with its
        // populateDetailItems override, is the one that opens.
        intent.setClass(context, MoreAppGuideActivity.class);

        return intent;
    }

    @Override
    public void populateDetailItems() {
        ViewUtil.hide(mDivider);
        ViewUtil.hide(mContainer);
    }

    private static InitDataHolder buildInitData() {

        InitDataHolder holder = new InitDataHolder();

        holder.mTopbarTitle = AppUtils.getString(R.string.login_web_manage_platform);

        holder.mIconResId = R.drawable.login_web_guide_icon;

        holder.mTipsWording = AppUtils.getString(R.string.add_corp_info_wording_for_admin);

        // The link is read from a string resource rather than written into the code.
        holder.mUrlStr = AppUtils.getString(R.string.enterprisemgr_batch_import_tips_url);

        holder.mItems = new DetailItem[] {
                new DetailItem(R.drawable.login_web_guide_detail1, AppUtils.getString(R.string.add_corp_info_detail1)),
                new DetailItem(R.drawable.login_web_guide_detail2, AppUtils.getString(R.string.add_corp_info_detail2)), };

        return holder;
    }
}
