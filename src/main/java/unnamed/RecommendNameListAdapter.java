/*
 * Shows a list of name strings in inflated rows, where each row's view tag holds a NameItemHolder
 * with its text view and two dividers. updateData swaps the list and asks for a redraw.
 * createItemView builds a row, and bindItemView clears it through reset before filling it with the
 * item at that position. When highlightKeyword is non-blank, the text is built by
 * StringUtil3.highlight instead of shown plain.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.R;
import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.List;

public class RecommendNameListAdapter extends BaseListAdapter {

	/**
	 * Kept by reference; null counts as an empty list for getCount.
	 */
	private List<String> mDataList = null;

	private String highlightKeyword = null;

	private final int mHighlightColor;

	public RecommendNameListAdapter(Context context) {
		super(context);

		mHighlightColor = context.getResources().getColor(
				R.color.black);
	}

	/**
	 * Stores the caller's list itself, so later changes to it appear after the next
	 * notifyDataSetChanged.
	 */
	public void updateData(List<String> paramList) {
		mDataList = paramList;
		notifyDataSetChanged();
	}

	@Override
	protected View createItemView(int paramInt1, ViewGroup paramViewGroup,
			int paramInt2) {
		View localView = LayoutInflater.from(mContext).inflate(
				com.zhengwu.wuhan.R.layout.recommend_corp_name_list_item_view, null);
		localView.setTag(new NameItemHolder(localView));
		return localView;
	}

	@Override
	protected void bindItemView(View paramView, int paramInt1, int paramInt2) {
		boolean hasHighlight = true;
		CharSequence nameTextContent = "";
		if (!(paramView.getTag() instanceof NameItemHolder)) {
			Logger.w("RecommendNameListAdapter", "bindView",
					"invalid view Tag");
		}
		NameItemHolder holder = (NameItemHolder) paramView.getTag();
		// reset clears the text and hides both dividers, so a recycled row shows nothing of its
		// previous item. A blank name leaves the row empty.
		holder.reset();
		String itemName = getItem(paramInt1);
		if (!StringUtils2.isBlankOrNull(itemName)) {
			if (!StringUtils2.isBlankOrNull(highlightKeyword)) {
				// The range passed runs from 0 to the keyword's length and uses the colour
				// resolved in the constructor.
				nameTextContent = StringUtil3.highlight(itemName, 0 ,
						highlightKeyword.length(), mHighlightColor);
				hasHighlight = true;
			} else {
				hasHighlight = false;
			}
			if (hasHighlight) {
				holder.setMainText(nameTextContent);
			}else {
				holder.setMainText(itemName);
			}
		}
	}

	@Override
	public int getCount() {
		return mDataList != null ? mDataList.size() : 0;
	}

	public String getItem(int pos) {
		// Returns null with no list; otherwise pos must be within the list's bounds.
		return mDataList != null ? mDataList.get(pos) : null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}
	
	class NameItemHolder {
		
		public View topDivider = null;
		public View bottomDivider = null;

		public ConfigurableTextView mainTextView = null;

		public NameItemHolder(View view) {
			mainTextView = (ConfigurableTextView) view
					.findViewById(com.zhengwu.wuhan.R.id.tv_main);
			bottomDivider = view.findViewById(com.zhengwu.wuhan.R.id.divider_bottom);
			topDivider = view.findViewById(com.zhengwu.wuhan.R.id.divider_top);
		}

		public void reset() {
			mainTextView.setText(null);
			
			bottomDivider.setVisibility(View.GONE);
			topDivider.setVisibility(View.GONE);
		}

		public void setMainText(CharSequence paramCharSequence) {
			// Null or empty text hides the view rather than showing a blank line.
			if ((paramCharSequence != null) && (paramCharSequence.length() > 0)) {
				mainTextView.setText(paramCharSequence);
				mainTextView.setVisibility(View.VISIBLE);
			} else {
				mainTextView.setVisibility(View.GONE);
			}
		}
	}

}
