/*
 * Renders one reminder row with its subject and a postpone action, and forwards long presses and
 * postpones to a listener. Construction inflates the layout, binds the views, then wires the
 * handlers. bindItem stores the reminder so that both handlers act on the current row's item, and
 * it shows the postpone text only on the selected row.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.RemindManager;
import unnamed.RemindItem;

public class RemindAlertListItemView extends RelativeLayout implements View.OnLongClickListener {

	public static interface ReminderItemListener {
		public void onItemLongPressed(RemindItem reminderItem);
		public void onItemDismissed(RemindItem reminderItem);
	}
	
	private Context mContext = null;
	private TextView subjectTextView = null;
	private TextView delayTextView = null;
	
	private RemindItem reminderItem = null;
	
	private ReminderItemListener itemEventListener = null;

	public RemindAlertListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		
		init(context);
	}

	public RemindAlertListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RemindAlertListItemView(Context context) {
		this(context, null);
	}
	
	public void setItemEventLisener(ReminderItemListener listener) {
		this.itemEventListener = listener;
	}
	
	private void init(Context context) {
		mContext = context;
		
		initLayout(LayoutInflater.from(mContext));
        // bindView must run before initView, which attaches a click listener to the postpone text
        // view that bindView looks up.
        bindView();

        initData(mContext,null);
        initView();
	}
	
	public void initData(Context context, AttributeSet attrs) {		
	}

	public void initView() {		
		this.setOnLongClickListener(this);
		
		delayTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// With no listener set, a tap does nothing, and the reminder is not postponed
				// either.
				if(itemEventListener != null) {
					
					if(reminderItem != null) {
						// 点击延后则延后该项提醒
						RemindManager.getInstance().postponeRemind(reminderItem.getRemind());
					}
					
					// Reported even when no reminder is bound, in which case null is passed.
					itemEventListener.onItemDismissed(reminderItem);
				}
		
			}
		});
	}

	public View initLayout(LayoutInflater layoutInflater) {
		layoutInflater.inflate(R.layout.remind_alert_item_view, this);
		
		// List-row params let this view be returned directly from a list adapter; null is returned
		// because this view itself is the root.
		AbsListView.LayoutParams params=new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
	        
	    return null;
	}

	public void bindView() {
		subjectTextView = (TextView) findViewById(R.id.remind_subject);
		delayTextView = (TextView) findViewById(R.id.delay);
	}
	
	public void bindItem(RemindItem item, boolean selected) {
		this.reminderItem = item;
		
		subjectTextView.setText(reminderItem.getContent());

		if(selected) {
			delayTextView.setVisibility(VISIBLE);
		} else {
			delayTextView.setVisibility(GONE);
		}
	}
	
	@Override
	public boolean onLongClick(View v) {
	
		boolean handled = false;
		
		// The press is consumed only when a listener exists; otherwise false leaves it unconsumed.
		if(v == this && itemEventListener != null) {
			itemEventListener.onItemLongPressed(reminderItem);
			
			handled = true;
		}
		
		return handled;
	}

}
