/*
 * RecyclerView adapter for a settings list in which each row is one inflated layout with an
 * optional header, a main SimpleItemView and an optional footer. Rows come from ItemData objects:
 * CheckableItem rows show a check accessory, and every other row is treated as an ActionItem with
 * right-side text. Row clicks go through onClick, which finds the holder from the view tag.
 * Accessory clicks go through the listener created in bindViewHolder. Both report to the
 * ItemListener set by setListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.views.SimpleItemView;
import com.zhengwu.wuhan.R;

import java.util.List;

public class OtherCorpSettingAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	// 列表项
	public static class ItemData {
		public String headerTitle ;
		public String contentInfo ;
		public String footerTips ;
	}
	// Action菜单选项
	public static class ActionItem extends ItemData {
		public Profile profile ;
		public String rightText;
	}
	// 可勾选项
	public static class CheckableItem extends ItemData {
		public boolean checked ;
	}
	
	/**
	 * Held by reference from bindData; null counts as an empty list.
	 */
	protected List<ItemData> mDataList = null;
	protected ItemListener listener = null;
	protected Context mContext;
	protected final LayoutInflater mLayoutInflater;
	
	// 实现Item响应接口
	public static interface ItemListener {
		/**
		 * @param viewType
		 * @param position
		 * @param holderView
		 * @param receiver
		 * @param item 当前项的数据

		 */
		void onItemClick(int viewType, int position, View holderView,
				View receiver, ItemData item);
		/**
		 * @param viewType
		 * @param position
		 * @param item
		 */
		void onItemAccessoryClick(int viewType, int position, ItemData item);
	}
	
	public OtherCorpSettingAdapter(Context context){
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext) ;
	}

	public void setListener(ItemListener l){
		this.listener = l;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, and refreshes all rows.
	 */
	public void bindData(List <ItemData> dataList){
		mDataList = dataList ;
		notifyDataSetChanged();
	}

	public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {

		// Every row uses the same layout regardless of viewType; the tag lets onClick recover the
		// holder from the clicked row.
		View view = LayoutInflater.from(mContext).inflate(R.layout.other_corp_msg_setting_list_item_layout, null);
		AppViewHolder ret = new AppViewHolder(view);
		view.setTag(ret);
		view.setOnClickListener(this);
		return ret;
	}

	public void bindViewHolder(AppViewHolder holder, final int position) {
		final ItemData item = getItemAt(position) ;
		if(item == null)return ;
		
		TextView tipsHeader = (TextView) holder.findViewById(com.tencent.R.id.header_title) ;
		View tipsHeaderWrap = holder.findViewById(R.id.header_title_wrap) ;
		SimpleItemView contentView = (SimpleItemView)holder.findViewById(R.id.item_main_content) ;
		TextView tipsFooter = (TextView) holder.findViewById(com.tencent.R.id.footer_tips) ;
		// reset
		tipsHeaderWrap.setVisibility(View.GONE) ;
		tipsFooter.setVisibility(View.GONE) ;
		
		contentView.setRightText("");
		contentView.setContentInfo(item.contentInfo);
		if(item instanceof CheckableItem){
			contentView.setRightIconType(2);
			contentView.setAccessoryChecked(
					((CheckableItem)item).checked
					, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(v instanceof CommonItemView){
								CommonItemView accv = (CommonItemView)v;
								// The view is switched to the opposite of the item's checked
								// value; item.checked itself is not changed here.
								accv.setChecked(!((CheckableItem)item).checked);
							}
							
							if(listener != null){
								// position is the one captured at bind time, and getItemViewType
								// is not overridden in this class.
								listener.onItemAccessoryClick(getItemViewType(position), position, getItemAt(position));
							}
						}
					});
		}else{
			// Any item that is not a CheckableItem must be an ActionItem, or this cast throws.
			contentView.setRightText(((ActionItem)item).rightText);
			contentView.setRightIconType(1);
		}
		
		if(!StringUtils2.isBlankOrNull(item.headerTitle)){
			tipsHeader.setText(item.headerTitle);
			tipsHeaderWrap.setVisibility(View.VISIBLE) ;
		}else{
			tipsHeaderWrap.setVisibility(View.GONE) ;
		}
		if(!StringUtils2.isBlankOrNull(item.footerTips)){
			tipsFooter.setText(item.footerTips);
			tipsFooter.setVisibility(View.VISIBLE) ;
		}else{
			tipsFooter.setVisibility(View.GONE) ;
		}		
	}
	
	@Override
	public int getItemCount() {
		return mDataList == null ? 0 : mDataList.size();
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindViewHolder((AppViewHolder) holder, position);
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return  this.createAppViewHolder(parent, viewType);
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag instanceof AppViewHolder) {
			// getAdapterPosition returns -1 while the row has no adapter position, hence the >= 0
			// check.
			final int position = ((AppViewHolder)tag).getAdapterPosition();
			if (listener != null && position >= 0) {
				listener.onItemClick(getItemViewType(position), position, view, view,
						getItemAt(position));
			}
		}
	}
		
	public ItemData getItemAt(int position) {
		// Returns null for a null or empty list, or for a position at or past the end.
		return mDataList != null && mDataList.size() > 0 && mDataList.size() > position ? mDataList.get(position)
				: null;
	}
	
}
