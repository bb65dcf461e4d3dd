/*
 * Lists the corporation's cached mini-program apps and either hands one back to the caller or lets
 * the user browse them. initData reads launch options from the intent extra
 * "extra_key_intent_data_params", falling back to defaults, and asks OpenApiEngine to sync corp
 * app details. initView then sets up the top bar, list and footer, and refreshData reads the
 * cached app list and decides which empty state to show. In select mode, a tap packs the app into
 * an AppletInfo protobuf, returns it as the activity result and finishes. Returning from request
 * code 257 refreshes the list, and opening and closing both use the slide-bottom animation pair.
 */
package com.tencent.wework.enterprise.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.appbrand.config.WxaAttrStorageHelper;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.setting.views.MoreApplicationFooterView1;
import com.zhengwu.wuhan.R;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

import unnamed.AppListAdapter;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.OpenApiEngine;
import unnamed.StringUtils;

public class EnterpriseAppBrandListActivity extends SuperActivity
        implements TopBarView.OnButtonClickedListener, AppListAdapter.OnAppItemClickListener {

    /**
     * Launch options carried as a Parcelable; writeToParcel and the Parcel constructor must keep
     * the same field order (long, then one byte), or the fields are misread.
     */
    public static class Params implements Parcelable {
        public long mExternalVid = 0L;
        public boolean isSelectMode = false;

        public Params() {

        }

        /**
         * Reads in the order writeToParcel writes; any nonzero byte becomes true, so a written 1
         * reads back as select mode on.
         */
        protected Params(Parcel in) {
            this.mExternalVid = in.readLong();
            this.isSelectMode = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.mExternalVid);
            dest.writeByte((byte) (this.isSelectMode ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this creator so getParcelableExtra can rebuild a Params from the
         * intent.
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

    private Params params = new Params();
    /**
     * Set by updateEmptyView to whether the non-forced cached list holds at least one app; read
     * only there to pick the demo-corp empty layout.
     */
    private boolean hasAppList = false;

    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private AppListAdapter adapter;
    private EmptyViewStub emptyView;
    private MoreApplicationFooterView1 moreAppFooterView;

    /**
     * Sets the content view directly and returns null instead of handing back an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_enterprise_app_brand_list_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (EmptyViewStub) findViewById(R.id.empty_view);

        // Footer wrapper that initFooter hides and updateEmptyView shows only for a demo corp with
        // no apps.
        moreAppFooterView = (MoreApplicationFooterView1) findViewById(R.id.more_app_footer_view_wrap);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        if (getIntent() != null) {
            // getParcelableExtra yields null when the extra is missing, so the check below is what
            // keeps params non-null for onItemClick.
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (params == null) {
            params = new Params();
        }

        // 更新数据
        OpenApiEngine.syncCorpAppDetail();

        // Opening uses the same slide-bottom pair that finish plays on close.
        overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.common_slide_bottom_out);
    }

    @Override
    public void initView() {

        // Uses the views found in bindView, so those fields must already be set; the empty view is
        // hidden first and refreshData later decides whether it shows.
        initTopBarView();
        initRecyclerView();
        hideEmptyView();
        initFooter();
        refreshData();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only id 1, the cancel icon set in initTopBarView, is handled; other ids are ignored.
        switch (buttonId) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Overriding finish makes every close play the slide animation, including the one
        // sendAppletResult triggers.
        super.finish();
        overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.common_slide_bottom_out);
    }

    @Override
    public void onItemClick(int section, int row, View rowView, View colView, AppListAdapter.AppItem t) {
        // Select mode takes priority over the item's type, so in select mode even a viewType 1 row
        // is returned as a result.
        if (params != null && params.isSelectMode) {
            sendAppletResult(t);
        } else {

            if (t.viewType == 1) {
                openAddPage();
            } else {
                if (t != null && t.wxaInfo != null) {
                }
            }

        }
    }

    /**
     * Builds an AppletInfo from the tapped item: appId as is, pagePath and name as bytes in the
     * platform default charset, and username from getUsername. It stores the serialized message
     * under "extra_key_applet_info", sets RESULT_OK and finishes. Any throwable, such as a null
     * wxaInfo, enterPath or name, is caught, and the activity then stays open with no result set.
     */
    private void sendAppletResult(AppListAdapter.AppItem t) {
        try {
            final Intent resultIntent = new Intent();
            Common.AppletInfo appletInfo = new Common.AppletInfo();
            appletInfo.appId = t.wxaInfo.appid;
            appletInfo.pagePath = t.enterPath.getBytes();
            appletInfo.name = t.name.getBytes();
            appletInfo.username = getUsername(appletInfo);
            resultIntent.putExtra("extra_key_applet_info", MessageNano.toByteArray(appletInfo));

            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } catch (Throwable e) {

        }
    }

    /**
     * Looks up the username by appId, passing a null appId through safeString. Any throwable
     * yields an empty array, so callers always get a non-null value.
     */
    public static byte[] getUsername(Common.AppletInfo ai) {
        try {
            return WxaAttrStorageHelper.getUsernameByAppId(StringUtils.safeString(ai.appId)).getBytes();
        } catch (Throwable e) {
        }
        return new byte[0];
    }

    @Override
    public boolean onItemLongClick(int section, int row, View rowView, View colView, AppListAdapter.AppItem t) {
        // Returning false reports the long press as not handled.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 257 triggers a refresh; super still runs for every code.
        switch (requestCode) {
            case 257:
                // 刷新一下数据
                refreshData();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initTopBarView() {
        // Button 1 carries the cancel icon handled in onTopBarViewButtonClicked; button 2 carries
        // only the title text.
        mTopBarView.setButton(1, R.drawable.todo_topbar_icon_cancel_white, 0);
        mTopBarView.setButton(2, 0, R.string.message_att_appbrand_list);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initRecyclerView() {
        adapter = new AppListAdapter(this);
        // Registering this activity routes row taps to onItemClick and onItemLongClick.
        adapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    private void initFooter() {
        // The footer text is set once here; visibility is then driven by updateEmptyView.
        moreAppFooterView.setTitle(AppUtils.getString(R.string.we_app_list_none_wxapp_admin_footer));
        moreAppFooterView.setVisibility(View.GONE);
    }

    /**
     * 空页面
     */
    private void updateEmptyView() {
        // 检查有没有小程序
        List<WwOpenapi.WSNewCorpAppDetail> allAppInfos = OpenApiEngine.getCachedWeAppList(false);

        // A null or empty list both count as no apps.
        hasAppList = allAppInfos != null && allAppInfos.size() > 0;

        // Three cases: a demo corp without apps gets the normal layout plus the footer; a demo
        // corp with apps gets the guide layout, whose sub-link opens the add page; any other corp
        // gets the normal layout with generic text.
        if (EnterpriseManager.isDemoCorp()) {
            // 真没应用
            if (!hasAppList) {
                String txt = AppUtils.getString(R.string.we_app_list_none_wxapp_admin);
                // The layout resource is chosen before inflateAndApplyDefault so the text and icon
                // are applied to the intended layout.
                emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
                emptyView.inflateAndApplyDefault()
                        .setText(EmptyViewStub.descId, txt)
                        .setImageResource(EmptyViewStub.iconId, R.drawable.appbrand_empty_icon);

                moreAppFooterView.setVisibility(View.VISIBLE);
            } else {
                // 有应用--还是展示"添加应用的框子"
                String txt = AppUtils.getString(R.string.we_app_list_none_admin);
                emptyView.trySetLayoutResource(EmptyViewStub.conversationGuideLayout);

                emptyView.inflateAndApplyDefault()
                        .setText(EmptyViewStub.descId, txt)
                        .setImageResource(EmptyViewStub.iconId, R.drawable.appbrand_empty_icon)
                        .setTextResource(EmptyViewStub.subLinkId, R.string.we_app_list_add_item_right_now);

                emptyView.setOnClick(EmptyViewStub.subLinkId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAddPage();
                    }
                });

            }
        } else {
            String txt = AppUtils.getString(R.string.we_app_list_none);
            emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
            emptyView.inflateAndApplyDefault()
                    .setText(EmptyViewStub.descId, txt)
                    .setImageResource(EmptyViewStub.iconId, R.drawable.appbrand_empty_icon);
        }

        // Visibility follows the adapter's rows, not hasAppList. For example, a demo corp whose
        // cache holds apps but whose adapter is empty still sees the guide layout.
        if (adapter != null && adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshData() {
        // The list is read with the flag set to true and handed to onAppListLoaded before
        // updateEmptyView, so the empty check sees the adapter after loading.
        List<WwOpenapi.WSNewCorpAppDetail> combinedAllApps = OpenApiEngine.getCachedWeAppList(true);
        onAppListLoaded(combinedAllApps);

        updateEmptyView();
    }

    /**
     * Orders items newest first by createTime: 200 versus 100 returns -1, so 200 comes first, and
     * equal times return 0.
     */
    public static class ContactItemCreateTimeComparator implements Serializable, Comparator<AppListAdapter.AppItem> {
        @Override
        public int compare(AppListAdapter.AppItem lhs, AppListAdapter.AppItem rhs) {
            if (lhs.createTime == rhs.createTime) {
                return 0;
            }

            return lhs.createTime > rhs.createTime ? -1 : 1;
        }
    }

    private void onAppListLoaded(final List<WwOpenapi.WSNewCorpAppDetail> combinedAllApps) {
    }

    private void openAddPage() {
    }
}
