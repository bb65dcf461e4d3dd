/*
 * Lists recommended corps and shows a progress bar on the row the user picked. setDataList copies
 * the given entries into mDataList and setSelectedVid records the chosen vid; both call
 * notifyDataSetChanged so the list rebinds. createItemView inflates the row layout and stores a
 * RecommendItemHolder as the view tag. bindItemView reads that tag, clears the row, then fills the
 * corp name, the user name and a masked phone or email. getItemAt guards positions, so a bad
 * position yields a cleared row rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendCorpListAdapter extends BaseListAdapter {

	private String TAG = "LoginEnterpriseRecommendListAdapter";

	private long lastSelectedVid = 0;
	/**
	 * The vid of the row that shows progress; 0 until setSelectedVid is called.
	 */
	private long selectedVid = 0;

	protected List<GrandLogin.RecommCorpVidInfo> mDataList = new ArrayList(1);

	@Override
	public Object getItem(int paramInt) {
		return getItemAt(paramInt);
	}

	public RecommendCorpListAdapter(Context paramContext) {
		super(paramContext);
	}

	/**
	 * Copies the entries into the adapter's own list instead of keeping the caller's list, and a
	 * null argument just empties it.
	 */
	public void setDataList(List<GrandLogin.RecommCorpVidInfo> paramList) {
		if (mDataList == null)
			mDataList = new ArrayList();
		mDataList.clear();
		if (paramList != null)
			mDataList.addAll(paramList);
		notifyDataSetChanged();
	}

	public void setSelectedVid(long paramLong) {
		this.selectedVid = paramLong;
		notifyDataSetChanged();
	}

	@Override
	protected View createItemView(int paramInt1, ViewGroup paramViewGroup,
			int paramInt2) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.sdk_login_enterprise_recommend_list_item_layout, null);
		view.setTag(new RecommendItemHolder(view));
		return view;
	}

	@Override
	protected void bindItemView(View paramView, int paramInt1, int paramInt2) {
		// A view without a holder tag is logged and left unbound.
		if (!(paramView.getTag() instanceof RecommendItemHolder)) {
			LogUtil.warn(this.TAG, "bindView", "invalid view Tag");
			return;
		}
		RecommendItemHolder localViewHolder = (RecommendItemHolder) paramView
				.getTag();
		// Clears any text and progress left over from the row this view showed before being
		// recycled.
		localViewHolder.reset();
		String phone;
		String email;
		GrandLogin.RecommCorpVidInfo dataItem = getItemAt(paramInt1);
		if (dataItem != null) {
			localViewHolder.setMainText(dataItem.corpName);
			localViewHolder.setDescription1(dataItem.userName);
			phone = WeworkStringUtil.maskMobileNumber(dataItem.internationCode,
					dataItem.phone);
			email = StringUtils2.maskEmail(dataItem.email);
			// The masked phone wins; only a blank one shows the masked email, e.g. no phone but an
			// email gives the masked email on the second line.
			if(StringUtils2.isBlankOrNull(phone)) {
				localViewHolder.setDescription2(email);
			} else {
				localViewHolder.setDescription2(phone);
			}
			localViewHolder.setBottomDividerVisible(true);
			// Only the row whose vid equals selectedVid shows progress, so calling setSelectedVid
			// with another vid moves it on the next rebind.
			localViewHolder.setProgressVisible(selectedVid == dataItem.vid);
		}
	}

	public int getCount() {
		if (mDataList != null)
			return mDataList.size();
		return 0;
	}

	public GrandLogin.RecommCorpVidInfo getItemAt(int paramInt) {
		// Out-of-range positions give null, which bindItemView treats as an empty row.
		if ((mDataList.size() > paramInt) && (paramInt >= 0))
			return mDataList.get(paramInt);
		return null;
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int i) {
		return 0L;
	}

	public class RecommendItemHolder {
		public View bottomDividerView;
		public TextView description1View;
		public TextView description2View;
		public TextView mainTextView;
		public ProgressBar mProgressBar;
		public View selectIconView;

		public RecommendItemHolder(View paramView) {
			this.mainTextView = null;
			this.description1View = null;
			this.description2View = null;
			this.bottomDividerView = null;
			this.selectIconView = null;
			this.mProgressBar = null;
			this.mainTextView = ((TextView) paramView
					.findViewById(R.id.list_item_main_info));
			this.description1View = ((TextView) paramView
					.findViewById(R.id.list_item_description_1));
			this.description2View = ((TextView) paramView
					.findViewById(R.id.list_item_description_2));
			this.bottomDividerView = paramView
					.findViewById(R.id.divider_line_bottom);
			this.selectIconView = paramView
					.findViewById(R.id.item_select_icon);
			this.mProgressBar = ((ProgressBar) paramView
					.findViewById(R.id.progress_bar_view));
		}

		/**
		 * Puts every field back to empty and hidden so the bind step starts from a blank row.
		 */
		private void reset() {
			setMainText("");
			setDescription1("");
			setDescription2("");
			setBottomDividerVisible(false);
			setProgressVisible(false);
		}

		public void setMainText(String paramCharSequence) {
			if (this.mainTextView != null) {
				this.mainTextView.setText(paramCharSequence);
				// Blank text both sets the view and hides it, so empty fields take no space in the
				// row.
				if (StringUtils2.isBlankOrNull(paramCharSequence))
					this.mainTextView.setVisibility(View.GONE);
				else
					this.mainTextView.setVisibility(View.VISIBLE);
			}
		}

		public void setDescription1(String paramString) {
			if (this.description1View != null) {
				this.description1View.setText(paramString);
				if (StringUtils2.isBlankOrNull(paramString))
					this.description1View.setVisibility(View.GONE);
				else
					this.description1View.setVisibility(View.VISIBLE);
			}
		}

		public void setDescription2(String paramString) {
			if (this.description2View != null) {
				this.description2View.setText(paramString);
				if (StringUtils2.isBlankOrNull(paramString))
					this.description2View.setVisibility(View.GONE);
				else
					this.description2View.setVisibility(View.VISIBLE);
			}
		}

		public void setBottomDividerVisible(boolean paramBoolean) {
			if (this.bottomDividerView != null)
				this.bottomDividerView.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
		}

		public void setProgressVisible(boolean paramBoolean) {
			if (this.mProgressBar != null) {
				int visible = View.GONE;
				if (paramBoolean)
					visible = View.VISIBLE;
				this.mProgressBar.setVisibility(visible);
			}
		}
	}
}
