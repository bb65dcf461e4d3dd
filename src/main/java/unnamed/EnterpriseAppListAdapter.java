/*
 * Shows app entries as a single-column list. createAppViewHolder builds a row view per item type,
 * and bindViewHolder fills it from the base class's mArray, with no padding or folding. A type-100
 * banner row loads its image from filterText. App rows show a hide/show button when listenerRef is
 * set, and an optional count otherwise.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.views.EnterpriseMoreAppItemView;
import com.zhengwu.wuhan.R;

public class EnterpriseAppListAdapter extends BaseAppAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAppViewHolder always returns an AppViewHolder.
        bindViewHolder((AppViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    public EnterpriseAppListAdapter(final Context context) {
        super(context);
    }

    /**
     * Types 1 and 2 share one section layout, and 7 and 8 are plain text rows, with 8 given a
     * minimum height. Any unlisted type, including type 3, gets an empty TextView sized as a
     * spacer.
     */
    @Override
    public AppViewHolder createAppViewHolder(final ViewGroup parent, final int viewType) {
        View view = null;

        switch (viewType) {
            case 0: {
                final CommonItemView commonItemView = new CommonItemView(mContext);
                commonItemView.setTitleSingleLine();
                commonItemView.setLeftIconRadius(AppUtils.dip2px(1.0f));
                ViewUtil.applyLayoutSize(parent, commonItemView, RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_app_height));
                view = commonItemView;
            } break;

            case 100: {
                view = createBannerView(parent);
            } break;

            case 4:
                view = new EnterpriseMoreAppItemView(mContext);
                break;

            case 5:
            {
                final CommonItemTextView itemTextView = new CommonItemTextView(mContext);

                itemTextView.setHeaderStyle();

                view = itemTextView;
            } break;

            case 7: {
                view = new CommonItemTextView(mContext);
            } break;

            case 8: {
                final CommonItemTextView itemTextView = new CommonItemTextView(mContext);
                itemTextView.setMinimumHeight(AppInfo.ITEM_MIN_HEIGHT);

                view = itemTextView;
            } break;

            case 1:
            case 2: {
                // Inflating with a null parent means the layout root's own layout_ attributes are
                // not applied.
                view = mLayoutInflater.inflate(R.layout.enterprise_app_section_layout, null);
            } break;

            default: {
                final TextView textView = new TextView(mContext);
                ViewUtil.applyLayoutSize(parent, textView, RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine));

                view = textView;
            } break;
        }

        final AppViewHolder holder = new AppViewHolder(view);

        // bindViewHolder checks getViewType for 100 to take the banner branch, so banner holders
        // are marked here.
        if (viewType == 100) {
            holder.setViewType(100);
        }

        view.setOnClickListener(this);
        view.setTag(holder);

        return holder;
    }

    @Override
    public void bindViewHolder(final AppViewHolder holder, final int postion) {
        final int viewType = holder.getViewType();

        if (100 == viewType) {
            final ImageView bannerImageView = (ImageView) holder.findViewById(R.id.banner_icon_view);
            LogUtil.v("EnterpriseAppBaseAdapter", "mBannerUrl src:" + filterText);
            ImageEngineHolder.getEngine().loadSimple(mContext, filterText, bannerImageView);
        } else {
            // Subtracts the header rows: with headerCount 1, position 3 reads mArray[2].
            final int index = postion - this.headerCount;
            final AppInfo info = mArray.get(index);

            switch (info.itemType) {
                case 0: {
                    if (holder.itemView instanceof CommonItemView) {
                        final CommonItemView itemView = (CommonItemView) holder.itemView;

                        // An iconResId of 0 means the icon is loaded from iconUrl, with
                        // default_app as fallback; otherwise the resource icon is used.
                        if (0 == info.iconResId) {
                            itemView.setBlackTitleWithoutCompoundDrawables(info.appName);
                            itemView.setIcon(info.iconUrl, R.drawable.default_app, true);
                        } else {
                            itemView.setBlackTitleWithItemIcon(info.appName, info.iconResId);
                        }

                        // Rebuilds the title, with a 12dp gray mini-app icon or with no icon
                        // (resource and sizes 0). This overrides the title set just above.
                        if (info.isMiniApp()) {
                            itemView.setBlackTitle(AppInfo.buildTitleWithIcon(info,
                                    R.drawable.mini_app_icon_gray, AppUtils.dip2px(12.0f), AppUtils.dip2px(12.0f)));
                        } else {
                            itemView.setBlackTitle(AppInfo.buildTitleWithIcon(info, 0, 0, 0));
                        }

                        // Rows are recycled, so the button text and right arrow are reset before
                        // the branches below decide them.
                        itemView.setButtonTwo("");
                        itemView.setRightIconShown(true);

                        long appId = -1;
                        if (info.appType == 20000 || info.appType == 10000) {
                            appId = (info.appType == 20000) ? info.appId : info.thirdappid;
                        }
                        // New-item tips follow hasAppFlag, except in hide/show mode, where they
                        // are turned off below.
                        boolean showNewTips = this.hasAppFlag(info.appType, appId);

                        itemView.setTopDividerVisible(info.isStart());
                        itemView.setBottomDividerVisible(true, info.hasBottomDivider());

                        // A row without a bottom divider also gets no divider indent.
                        if (!info.hasBottomDivider()) {
                            itemView.setBottomDividerIndented(false);
                        }

                        // The previous row's listener is cleared first; it is set again only in
                        // hide/show mode.
                        itemView.setButtonTwoClickListener(null, index);

                        // In hide/show mode the button reads "show at home page" with a 200dp
                        // title limit for hidden apps, or "hide" with 240dp otherwise, and the
                        // right arrow is hidden.
                        if (null != listenerRef) {
                            itemView.setButtonTwoClickListener(itemClickListener, index);

                            itemView.setButtonTwoClickableStyle(true);

                            if (OpenApiEngine.isAppHidden(info)) {
                                itemView.setButtonTwo(AppUtils.getString(R.string.enterprise_app_show_at_home_page));

                                itemView.setTitleMaxWidth(AppUtils.dip2px(200.0f));
                            } else {
                                itemView.setButtonTwo(AppUtils.getString(R.string.common_hide));

                                itemView.setTitleMaxWidth(AppUtils.dip2px(240.0f));
                            }

                            itemView.setRightIconShown(false);

                            showNewTips = false;
                        } else {
                            // Otherwise a positive count is shown in its own color. At zero the
                            // button keeps its empty text and is styled as not clickable.
                            if (info.count > 0) {
                                itemView.setButtonTwo(String.valueOf(info.count));
                                itemView.setButtonTwoTextColor(info.countTextColor);
                            } else {
                                itemView.setButtonTwoClickableStyle(false);
                            }
                        }

                        itemView.setNewTipsVisible(showNewTips);
                    }
                } break;

                case 4: {
                    if (holder.itemView instanceof EnterpriseMoreAppItemView) {
                        final EnterpriseMoreAppItemView itemView = (EnterpriseMoreAppItemView) holder.itemView;

                        itemView.setGuideIconVisible(false);
                        itemView.setRightImage1(0);
                    }
                } break;

                case 5: {
                    if (holder.itemView instanceof CommonItemTextView) {
                        ((CommonItemTextView)holder.itemView).setText(info.appName);
                    }
                } break;

                case 3: {
                    // Type 3 uses the default spacer TextView, so its text is only cleared.
                    if (holder.itemView instanceof TextView) {
                        ((TextView)holder.itemView).setText("");
                    }
                } break;

                // Types 1 and 2 differ only in the section caption: opened apps versus apps not
                // yet opened.
                case 1: {
                    final TextView sectionTextView = (TextView) holder.findViewById(R.id.section_text);
                    sectionTextView.setText(R.string.enterprise_app_has_opened);
                } break;
                case 2: {
                    final TextView sectionTextView = (TextView) holder.findViewById(R.id.section_text);
                    sectionTextView.setText(R.string.enterprise_app_not_opened);
                } break;
                default:
                    break;
            }
        }
    }
}
