/*
 * Shows reminders in an alert: the view inflates its own layout and fills a list through an inner
 * adapter. The adapter holds the reminders and the long-pressed reminder, and each row reports its
 * long presses and dismissals back to it. Dismissing a row removes it, except the last one, which
 * tells the listener the reminders are finished. The know button sends a copy of the current list
 * to RemindManager for confirmation and then signals the same listener. Callers set a listener and
 * pass the list through setReminderList after construction.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.SuperListView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.RemindManager;
import unnamed.RemindItem;

public class RemindAlertView extends RelativeLayout {

	public static interface RemindAlertListener {
		public void onRemindersFinished();
	}

	/**
	 * Serves the list data and also listens to every row it creates, so row events change the data
	 * it serves.
	 */
	class RemindAlertAdapter extends BaseListAdapter implements RemindAlertListItemView.ReminderItemListener {

		private List<RemindItem> mDataList = null;
		/**
		 * The reminder last long-pressed; bindItemView flags only the row equal to it, so one row
		 * is selected at a time.
		 */
		private RemindItem selectedItem = null;

		public RemindAlertAdapter(Context context) {
			super(context);
		}

		public List<RemindItem> getReminderList() {
			// Returns a copy so callers can't change the rows being shown; null stays null.
			return mDataList != null ? new ArrayList<RemindItem>(mDataList) : null;
		}

		@Override
		public int getCount() {
			return mDataList == null ? 0 : mDataList.size();
		}

		@Override
		public Object getItem(int position) {
			Object object = null;

			// Positions past the end give null instead of throwing, and getItemId turns that into
			// id 0.
			if (mDataList != null && mDataList.size() > position) {
				object = mDataList.get(position);
			}

			return object;
		}

		@Override
		public long getItemId(int position) {
			long id = 0;

			RemindItem item = (RemindItem) getItem(position);

			id = item == null ? 0 : item.getId();

			return id;
		}

		@Override
		protected View createItemView(int position, ViewGroup parent, int index) {

			RemindAlertListItemView view = new RemindAlertListItemView(mContext);

			// Each row reports its long presses and dismissals back to this adapter.
			view.setItemEventLisener(this);

			return view;
		}

		@Override
		protected void bindItemView(View view, int position, int id) {

			RemindItem item = (RemindItem) getItem(position);

			((RemindAlertListItemView) view).bindItem(item, item.equals(selectedItem));
		}

		@Override
		public void onItemLongPressed(RemindItem reminderItem) {
			selectedItem = reminderItem;
			// Rebinding all rows clears the flag on the previously selected row and sets it on the
			// new one.
			notifyDataSetChanged();
		}

		@Override
		public void onItemDismissed(RemindItem reminderItem) {

			// The list is never shrunk to empty; the last dismissal calls the listener instead.
			// With 3 reminders, two dismissals remove rows and the third calls
			// onRemindersFinished.
			if (mDataList.size() == 1) {
				if (remindAlertListener != null) {
					remindAlertListener.onRemindersFinished();
				}
			} else {
				mDataList.remove(reminderItem);
				notifyDataSetChanged();
			}
		}

	}

	private Context mContext = null;

	private SuperListView listView = null;
	private RemindAlertAdapter adapter = null;
	private TextView knowTextView = null;
	private TextView mTitleTv = null;

	private RemindAlertListener remindAlertListener = null;

	public RemindAlertView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public RemindAlertView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RemindAlertView(Context context) {
		this(context, null);
	}

	public void setLisener(RemindAlertListener listener) {
		this.remindAlertListener = listener;
	}

	/** Shows the given reminders, a copy of the list, which the rows and the know button then use. */
	public void setReminderList(List<RemindItem> list) {
		adapter.mDataList = list != null ? new ArrayList<RemindItem>(list) : null;
		adapter.notifyDataSetChanged();
	}

	private void init(Context context) {
		mContext = context;

		// The layout must be inflated before bindView looks up its children by id.
		initLayout(LayoutInflater.from(mContext));
		bindView();

		// The adapter is created here, before initView attaches it to the list and before any
		// setReminderList call uses it.
		initData(mContext, null);
		initView();
	}

	public void initData(Context context, AttributeSet attrs) {

		adapter = new RemindAlertAdapter(context);
	}

	public void initView() {

		listView.setAdapter(adapter);

		knowTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// 点击我知道按钮，则确认已看到了提醒项目
				RemindManager.getInstance().confirmRemindList(adapter.getReminderList());

				if (remindAlertListener != null) {
					remindAlertListener.onRemindersFinished();
				}
			}
		});
	}

	public View initLayout(LayoutInflater layoutInflater) {
		layoutInflater.inflate(R.layout.reminder_altert_list_layout, this);

		AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);

		return null;
	}

	public void bindView() {
		listView = (SuperListView) findViewById(R.id.data_list_view);
		knowTextView = (TextView) findViewById(R.id.text_know);
		mTitleTv = (TextView) findViewById(R.id.text_title);
	}

}
