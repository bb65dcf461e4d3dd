/*
 * Shows a guide screen with a top bar holding a back button and title, an icon, a tip line, an
 * optional URL line and a list of icon-plus-text detail rows. createIntent puts an InitDataHolder
 * into the launch Intent and builds default guide content when the caller passes null. initData
 * reads the holder back from the Intent, initLayout sets the content view, bindView looks up the
 * views and initView fills them. Each getter falls back to an empty string or zero when no holder
 * arrived, so the screen still draws without one.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import java.io.Serializable;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.ViewUtil;

public class CommonGuideActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    /**
     * A non-null holder is stored exactly as given; only a null one is replaced by the default
     * title, icon, tip, URL and two detail rows.
     */
    public static Intent createIntent(Context context, int scene, InitDataHolder initHolder) {
        if (initHolder == null) {
            initHolder = new InitDataHolder();

            // 只有走的默认逻辑 才需要赋值
            initHolder.mTopbarTitle = AppUtils.getString(R.string.login_web_manage_platform);
            initHolder.mIconResId = R.drawable.login_web_guide_icon;
            initHolder.mTipsWording = AppUtils.getString(R.string.add_corp_info_wording_for_admin);
            initHolder.mUrlStr = AppUtils.getString(R.string.enterprisemgr_batch_import_tips_url);
            initHolder.mItems = new DetailItem[]{
                    new DetailItem(R.drawable.login_web_guide_detail1, AppUtils.getString(R.string.add_corp_info_detail1)),
                    new DetailItem(R.drawable.login_web_guide_detail2, AppUtils.getString(R.string.add_corp_info_detail2))
            };
        }
        Intent intent = new Intent(context, CommonGuideActivity.class);
        // The holder travels as a Serializable extra, so DetailItem must also be Serializable;
        // initData reads it back under this same key.
        intent.putExtra("extra_key_init_data_holder", initHolder);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (this.getIntent() != null) {
            // 从Intent中获取数据
            mScene = getIntent().getIntExtra("extra_key_scene", 0);
            // If the extra is absent the cast yields null, and every getter and
            // populateDetailItems then take their empty fallback paths.
            mInitDataHolder = (InitDataHolder) getIntent().getSerializableExtra("extra_key_init_data_holder");
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        this.setContentView(R.layout.activity_common_guide_layout);
        // Null is returned because the layout is set directly here; the findViewById calls in
        // bindView only find views once this layout is in place.
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar);
        mIcon = (ImageView) this.findViewById(com.tencent.R.id.icon);
        mTipView = (TextView) this.findViewById(R.id.tip);
        mUrlView = (TextView) this.findViewById(R.id.url);
        mEmptyDividerView = this.findViewById(R.id.divider_empty);
        mDivider = this.findViewById(com.tencent.R.id.divider);
        mContainer = (LinearLayout) this.findViewById(com.tencent.R.id.container);
    }

    @Override
    public void initView() {
        initTopBarView();
        mIcon.setImageResource(getIconResId());
        mTipView.setText(getTipsWording());
        // The URL text is set only when setVisible returns true for the visibility computed from
        // AppConfig.hideGuideUrl.
        if (ViewUtil.setVisible(mUrlView, !AppConfig.hideGuideUrl)) {
            mUrlView.setText(getUrlStr());
        }

        populateDetailItems();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int direction) {
        // Button 1 is the back button set up in initTopBarView, so only it closes the screen; any
        // other direction does nothing.
        switch (direction) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    private void initTopBarView() {
        // Button 1 shows only the back drawable and button 2 shows only the title; these ids must
        // match the switch in onTopBarViewButtonClicked.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, getTopbarTitle());
        mTopBarView.setOnButtonClickedListener(this);
    }

    private String getTopbarTitle() {
        return mInitDataHolder != null ? mInitDataHolder.mTopbarTitle : "";
    }

    private int getIconResId() {
        return mInitDataHolder != null ? mInitDataHolder.mIconResId : 0;
    }

    private String getTipsWording() {
        return mInitDataHolder != null ? mInitDataHolder.mTipsWording : "";
    }

    private String getUrlStr() {
        return mInitDataHolder != null ? mInitDataHolder.mUrlStr : "";
    }

    public void populateDetailItems() {
        // Both start hidden, so a screen without items shows neither. An empty but non-null array
        // still makes them visible with no rows added.
        mDivider.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        if (mInitDataHolder != null && mInitDataHolder.mItems != null) {
            mDivider.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.VISIBLE);
            for (DetailItem item : mInitDataHolder.mItems) {
                ConfigurableTextView descTv = new ConfigurableTextView(this);
                descTv.setText(item.mWording);
                // The item's drawable is placed left of the text at its intrinsic size, with a 10
                // dp gap.
                descTv.setCompoundDrawablesWithIntrinsicBounds(item.mIconRes, 0, 0, 0);
                descTv.setCompoundDrawablePadding(AppUtils.dip2px(10.0f));
                descTv.setTextSize(16.0f);
                descTv.setTextColor(AppUtils.getColor(R.color.enterprise_login_pc_desc_color));
                descTv.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams layoutParam;
                try {
                    layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each row gets a 10 dp top margin. If building the params throws, the error
                    // is logged and the row is still added with default params.
                    layoutParam.setMargins(0, AppUtils.dip2px(10.0f), 0, 0);
                    descTv.setLayoutParams(layoutParam);
                } catch (Exception e) {
                    Logger.e("CommonGuideActivity", e);
                }
                mContainer.addView(descTv);
            }
        } else {
            // 展示一个有高度的分隔线
            mEmptyDividerView.setVisibility(View.VISIBLE);
        }
    }

    ////////////////// 界面定义
    private TopBarView mTopBarView;
    private ImageView mIcon;
    private TextView mTipView;
    private View mEmptyDividerView;
    protected View mDivider;
    protected LinearLayout mContainer;
    private TextView mUrlView;

    /////////////////// 参数提取
    private int mScene = 0;
    /**
     * Assigned only in initData, and stays null when the Intent carries no holder.
     */
    private InitDataHolder mInitDataHolder = null;

    /**
     * Every field has an empty or zero default, so a partly filled holder still renders; a null
     * mItems means no detail rows.
     */
    public static class InitDataHolder implements Serializable {
        public String mTopbarTitle = "";
        public int mIconResId = 0;
        public String mTipsWording = "";
        public String mUrlStr = "";
        public DetailItem[] mItems = null;
    }

    /**
     * The fields are package-private and read directly by populateDetailItems; mIconRes is the
     * drawable drawn beside mWording.
     */
    public static class DetailItem implements Serializable {
        int mIconRes;
        String mWording;

        public DetailItem(int iconRes, String wording) {
            mIconRes = iconRes;
            mWording = wording;
        }
    }

}
