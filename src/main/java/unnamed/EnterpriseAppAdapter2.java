/*
 * RecyclerView adapter for an enterprise app list. createAppViewHolder builds a row view for each
 * view type, and bindViewHolder fills it either from the banner URL held in filterText or from the
 * AppInfo entry in mArray. Creation switches on viewType while binding switches on the entry's
 * itemType, so the two numbering schemes must stay in step for the casts to hold. Rows before
 * headerCount are not in mArray, so binding and clicks subtract headerCount to reach the entry
 * index. The view tag holds the holder so click handling can get from a child view back to its
 * row.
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

public class EnterpriseAppAdapter2 extends BaseAppAdapter {
	
	
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only returns holders made by
		// createAppViewHolder.
		this.bindViewHolder((AppViewHolder) holder, position);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return this.createAppViewHolder(parent, viewType);
	}
	
	public EnterpriseAppAdapter2(Context context) {
		super(context);
	}
	
	@Override
	public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		
		switch (viewType) {
		// 100 is the banner row
		case 100:
			view = createBannerView(parent);
			break;
		// App rows get a single-line title, a 1dp icon radius, full width and a fixed app-row
		// height.
		case 0: {
			CommonItemView v = new CommonItemView(mContext);
			v.setTitleSingleLine();
			v.setLeftIconRadius(AppUtils.dip2px(1.0f));
			view = v;
			ViewUtil.applyLayoutSize(parent, view, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_app_height));
			break;
		}
		// Both section kinds share one inflated layout; binding picks the opened or not-opened
		// text from itemType.
		case 1:
		case 2:
			view = mLayoutInflater.inflate(R.layout.enterprise_app_section_layout, null);
			break;
		case 3:
			view = new TextView(mContext);
			ViewUtil.applyLayoutSize(parent, view, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine));
			break;
		case 4: {
			EnterpriseMoreAppItemView v = new EnterpriseMoreAppItemView(mContext);
			view = v;
			break;
		}
		case 5: {
			CommonItemTextView titleViewContainer = new CommonItemTextView(mContext);
			titleViewContainer.setHeaderStyle();
			view = titleViewContainer;
			break ;
		}
		case 7:
			view = new CommonItemTextView(mContext);
			break;
		case 8: {
			CommonItemTextView childContainer = new CommonItemTextView(mContext);
			childContainer.setMinimumHeight(AppInfo.ITEM_MIN_HEIGHT);
			view = childContainer;
			break ;
		}
		default:
			view = new TextView(mContext);
			ViewUtil.applyLayoutSize(parent, view, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine));
			break;
		}
		
		AppViewHolder holder = new AppViewHolder(view);
		// Only banner holders are marked, so bindViewHolder can recognise them by holder type
		// without looking at position or mArray.
		if (viewType == 100) {
			holder.setViewType(100);
		}
		view.setTag(holder);
		
		return holder;
	}
	
	@Override
	public void bindViewHolder(AppViewHolder holder, int position) {
		// Banner rows take their image from filterText and never touch mArray, so they return
		// before the headerCount offset is applied.
		if (100 == holder.getViewType()) {
			ImageView iconView = (ImageView) holder.findViewById(R.id.banner_icon_view);
			LogUtil.info("EnterpriseAppBaseAdapter", "mBannerUrl src:" + filterText);
			ImageEngineHolder.getEngine().loadSimple(mContext, filterText, iconView);
			return;
		}
		// Adapter position minus header rows gives the mArray index: with headerCount 1, adapter
		// position 3 reads mArray[2].
		position -= headerCount;
		AppInfo item = mArray.get(position);
		
		switch (item.itemType) {
		case 0: {
			if (holder.itemView instanceof CommonItemView) {
				CommonItemView commonItemView = (CommonItemView)holder.itemView;
				if (item.iconResId == 0) {
					commonItemView.setBlackTitleWithIcon(item.appName, item.iconUrl, true);
				} else {
					commonItemView.setBlackTitleWithItemIcon(item.appName, item.iconResId);
				}

				if (item.openSendAuth) {
					commonItemView.setRightText(AppUtils.getString(R.string.setting_gestures_open_send_auth));
					commonItemView.hideAccessoryView();
				}

				// Only flags 20000 and 10000 carry an id: 20000 uses appId, 10000 uses thirdappid,
				// and any other flag looks up with -1.
				long appId = -1;
				if (item.appFlag == 20000 || item.appFlag == 10000) {
					appId = (item.appFlag == 20000) ? item.appId : item.thirdappid;
				}
				boolean hasFlag = hasAppFlag(item.appFlag, appId);

				commonItemView.setTopDividerVisible(item.isStart());
				commonItemView.setBottomDividerVisible(true, item.hasBottomDivider());
				// When the entry has no bottom divider, the divider indent is switched off as
				// well.
				if (!item.hasBottomDivider()) {
					commonItemView.setBottomDividerIndented(false);
				}
				
				commonItemView.setButtonTwoClickListener(null, position);
				commonItemView.setNewTipsVisible(hasFlag);
				
			}
			break;
		}
		case 1: {
			TextView review = (TextView)holder.findViewById(R.id.section_text);
			review.setText(R.string.enterprise_app_has_opened);
			break;
		}
		case 2: {
			TextView review = (TextView)holder.findViewById(R.id.section_text);
			review.setText(R.string.enterprise_app_not_opened);
			break;
		}
		case 3: {
			// Spacer rows are blanked so a recycled TextView shows no leftover text.
			if (holder.itemView instanceof TextView) {
				((TextView)holder.itemView).setText("");
			}
			break;
		}
		case 4: {
			if (holder.itemView instanceof EnterpriseMoreAppItemView) {
				EnterpriseMoreAppItemView itemView = (EnterpriseMoreAppItemView)holder.itemView;
				itemView.setGuideIconVisible(false);
				itemView.setRightImage1(0);
			}
			break;
		}
		case 5: {
			if (holder.itemView instanceof CommonItemTextView) {
				((CommonItemTextView)holder.itemView).setText(item.appName);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Handles clicks on a child of a row. The tag set in createAppViewHolder lives on the row
	 * view, so it reads the parent's tag. Negative positions after removing headerCount, from
	 * header rows or from a holder with no adapter position, are ignored.
	 */
	private View.OnClickListener itemClickListener2 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			View parentView = (View)view.getParent();
			Object tag = parentView.getTag();
			if (tag instanceof AppViewHolder) {
				int position = ((AppViewHolder)tag).getAdapterPosition() - headerCount;
				if (itemActionListener != null && position >= 0) {
					itemActionListener.onItemClick(mArray.get(position).itemType, position, view, view, mArray.get(position));
				}
			}
		}
	};
}
