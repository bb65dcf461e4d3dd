/*
 * Shows a strip of recent mini-programs for a menu by reusing the base recent view and overriding
 * its layout, item counts and item binding. Items of type 2 and type -1 get their own title and
 * icon handling. A click goes first to a listener the caller sets. If that listener does not
 * consume it, a type 2 item returns to the main UI and any other item is launched through the
 * launcher service.
 */
package com.tencent.mm.plugin.appbrand.widget.recentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mm.kernel.MMKernel;
import com.tencent.mm.plugin.appbrand.R;
import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;
import com.tencent.mm.plugin.appbrand.service.IWeAppLauncher;
import com.tencent.mm.plugin.appbrand.widget.desktop.AppBrandDesktopConfig;

public class MenuAppBrandRecentView extends BaseAppBrandRecentView {
    /**
     * The show count is one less than the configured maximum, while the load count equals it; with
     * a maximum of 5, five items are loaded and four are shown.
     */
    private static final int MAX_SHOW_ITEM_NUM = AppBrandDesktopConfig.RECENT_APPBRAND_MAX_SHOW_COUNT - 1;
    private static final int MAX_LOAD_DATA_NUM = AppBrandDesktopConfig.RECENT_APPBRAND_MAX_SHOW_COUNT;
    /**
     * Holds the caller's listener, which the wrapper installed in init reads at click time, so it
     * can be set or replaced at any point after init.
     */
    private AppBrandRecentView.IAppBrandRecentViewListener mListener;

    public MenuAppBrandRecentView(Context context) {
        super(context);
    }

    public MenuAppBrandRecentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLayoutId() {
        return R.layout.appbrand_menu_preview_item;
    }

    protected String getType() {
        return MenuAppBrandRecentView.class.getSimpleName();
    }

    public void setOnItemClickListener(AppBrandRecentView.IAppBrandRecentViewListener listener) {
        this.mListener = listener;
    }

    public void onBindCustomViewHolder(BaseAppBrandRecentView.RecentViewHolder holder, AppBrandRecentItem data, int position) {
        super.onBindCustomViewHolder(holder, data, position);
        // This runs after the base bind, so this text colour overrides whatever colour the base
        // class set.
        holder.titleTv.setTextColor(-1728053248);
        // type 2 is the "back to WeChat" entry, type -1 a placeholder item
        if (data != null && data.type == 2) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.iconBgIV.setVisibility(View.GONE);
            holder.titleTv.setText(R.string.multitask_bar_back_wechat);
            holder.iconIV.setImageResource(R.raw.app_brand_capsule_multitasking_wechat);
        } else if (data != null && data.type == -1) {
            // Only the icon is replaced here; the title and the icon background keep whatever the
            // base bind gave them.
            holder.iconIV.setImageResource(R.raw.default_avatar);
        }
    }

    protected int getLoadCount() {
        return MAX_LOAD_DATA_NUM;
    }

    protected int getShowCount() {
        return MAX_SHOW_ITEM_NUM;
    }

    protected void init(Context context) {
        super.init(context);
        super.setOnItemClickListener(new AppBrandRecentView.IAppBrandRecentViewListener() {

            public boolean onItemLongClick(View view, AppBrandRecentItem item, float x, float y) {
                if (MenuAppBrandRecentView.this.mListener != null) {
                    return MenuAppBrandRecentView.this.mListener.onItemLongClick(view, item, x, y);
                }
                return false;
            }

            public boolean onItemClick(View view, AppBrandRecentItem item, float x, float y) {
                boolean ret = false;
                // The caller's listener sees the click first, and returning true consumes it and
                // skips the default handling below.
                if (MenuAppBrandRecentView.this.mListener != null) {
                    ret = MenuAppBrandRecentView.this.mListener.onItemClick(view, item, x, y);
                }
                if (ret) {
                    return true;
                }
                // The item is dereferenced without a null check, so it must be non-null; for any
                // type other than 2, item.info must also be non-null.
                if (item.type == 2) {
                    MMKernel.service(IAppBrandRecentViewService.class).backToMainUI(MenuAppBrandRecentView.this.getContext(), true, true, true);
                    return false;
                }
                AppBrandStatObject statObject = new AppBrandStatObject();
                statObject.scene = 1090;
                MMKernel.service(IWeAppLauncher.class).launchCommon(MenuAppBrandRecentView.this.getContext(), item.info.username, null, item.info.versionType, -1, null, statObject);
                return false;
            }
        });
    }
}
