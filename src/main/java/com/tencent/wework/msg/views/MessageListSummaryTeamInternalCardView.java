/*
 * A leader job-summary card in the message list. When bound to a JobSummaryLeaderItem, it fills a
 * title, four info lines and an action label, hiding each one that is blank. When usage entries
 * exist, it shows a line chart of their counts. Tapping the info container opens the leader
 * summary from the item's message payload. Child views are looked up by id on first use and cached
 * in fields. Any Throwable thrown while binding or charting is swallowed, so the card keeps
 * whatever had been set before it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.android.support.view.LineChartView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.StringUtils2;
import unnamed.AppUtils;
import unnamed.JobSummaryUtil;
import unnamed.JobSummaryLeaderItem;
import unnamed.MessageItem2;

public class MessageListSummaryTeamInternalCardView extends MessageListBaseItemView {
	final String TAG = "MessageListSummaryTeamInternalCardView";

	public MessageListSummaryTeamInternalCardView(Context context) {
		super(context);
	}

	public MessageListSummaryTeamInternalCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each view field below stays null until its getter first finds it by id.
	 */
	TextView mTitle = null;

	TextView teamNameView = null;

	TextView detailView = null;

	TextView subDetailView3 = null;

	TextView subDetailView4 = null;

	LineChartView lineChartView = null;

	TextView actionView = null;
	
	View infoContainerView = null;

	@Override
	public void bindView() {
		super.bindView();
	}

	@Override
	public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
		try {
			// Common item parts are bound first; items of other types keep only this.
			super.onBindItem(conversationItem, messageItem);
			// Items of another type keep only what super.onBindItem set.
			if ((messageItem != null) && (messageItem instanceof JobSummaryLeaderItem)) {
				final JobSummaryLeaderItem summaryTeamInternalCardItem = (JobSummaryLeaderItem) messageItem;
				setTextOrHide(summaryTeamInternalCardItem.getmTitle(), getmTitleView());
				setTextOrHide(summaryTeamInternalCardItem.getInfo1(), getmTeamNameInfo1());
				setTextOrHide(summaryTeamInternalCardItem.getInfo2(), getmDetailInfo2());
				setTextOrHide(summaryTeamInternalCardItem.getInfo3(), getmSubDetailInfo3());
				setTextOrHide(summaryTeamInternalCardItem.getInfo4(), getmSubDetailInfo4());
				setTextOrHide(summaryTeamInternalCardItem.getBtnText(), getmAction());
				List<WwRichmessage.JobSummarySuperAdminUseInfo> lists = summaryTeamInternalCardItem.getUseInfos();
				// A null or empty list hides the chart entirely with GONE.
				if ((lists != null) && (lists.size() > 0)) {
					getmLineChat().setVisibility(View.VISIBLE);
					setChartData(lists, getmLineChat());
				} else {
					getmLineChat().setVisibility(View.GONE);
				}
				// A listener is attached only when the action text was not blank.
				if (getmAction().getVisibility() == View.VISIBLE) {
					getmAction().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
				}
				getInfoContainer().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The payload is read and cast when tapped, so it follows whatever item is
						// bound at that moment.
						JobSummaryUtil.openLeaderSummary((WwRichmessage.JobSummaryLeaderMsg) MessageListSummaryTeamInternalCardView.this.getMessageItem().getNanoMessage());
					}
				});
			}
		} catch (Throwable ignored) {
		}
	}

	private void setChartData(List<WwRichmessage.JobSummarySuperAdminUseInfo> lists, LineChartView lineChartView) {
		try {
			if (lists != null) {
				List<LineChartView.Point> points = new ArrayList<>();
				// i tracks the largest usecnt. j tracks the smallest but starts at 0, so it stays
				// 0 unless a count is negative.
				int i = 0;
				int j = 0;
				Iterator<WwRichmessage.JobSummarySuperAdminUseInfo> iterator = lists.iterator();
				while (iterator.hasNext()) {
					WwRichmessage.JobSummarySuperAdminUseInfo useInfo = iterator.next();
					i = Math.max(useInfo.usecnt, i);
					j = Math.min(useInfo.usecnt, j);
					points.add(new LineChartView.Point(useInfo.usecnt));
				}
				LineChartView.ChartData chartData = new LineChartView.ChartData();
				chartData.lineWidth = AppUtils.dip2px(2.0F);
				chartData.lineColor = -11365663;
				// Integer division sets the headroom above the peak: counts 3, 8, 5 give i=8, j=0,
				// so maxValue = 8/2 + 8 = 12.
				chartData.maxValue = ((i - j) / 2 + i);
				chartData.minValue = 0.0F;
				chartData.items = points;
				chartData.pointColor = -11365663;
				// Each point's radius is half the line width, in pixels.
				chartData.pointRadius = (chartData.lineWidth / 2.0F);
				chartData.fillStartColor = -2101505;
				chartData.fillEndColor = -328449;
				lineChartView.setData(chartData);
			}
		} catch (Throwable ignored) {
		}
	}

	protected boolean useDefaultBubble() {
		return false;
	}

	private LineChartView getmLineChat() {
		if (this.lineChartView == null) {
			this.lineChartView = ((LineChartView) findViewById(R.id.line_chat));
		}
		return this.lineChartView;
	}
	
	private View getInfoContainer() {
		if (this.infoContainerView == null) {
			// This id comes from com.tencent.R, not the app's R.
			this.infoContainerView = findViewById(com.tencent.R.id.info);
		}
		return this.infoContainerView;
	}

	private TextView getmAction() {
		if (this.actionView == null) {
			this.actionView = ((TextView) findViewById(R.id.action));
		}
		return this.actionView;
	}

	private TextView getmSubDetailInfo4() {
		if (this.subDetailView4 == null) {
			this.subDetailView4 = ((TextView) findViewById(R.id.intern_team_sub_info2));
		}
		return this.subDetailView4;
	}

	private TextView getmSubDetailInfo3() {
		if (this.subDetailView3 == null) {
			this.subDetailView3 = ((TextView) findViewById(R.id.intern_team_sub_info1));
		}
		return this.subDetailView3;
	}

	private TextView getmDetailInfo2() {
		if (this.detailView == null) {
			this.detailView = ((TextView) findViewById(R.id.intern_team_info));
		}
		return this.detailView;
	}

	private TextView getmTeamNameInfo1() {
		if (this.teamNameView == null) {
			this.teamNameView = ((TextView) findViewById(R.id.intern_team_name));
		}
		return this.teamNameView;
	}

	private TextView getmTitleView() {
		// Here mTitle is a TextView, cached like the other views.
		if (this.mTitle == null) {
			this.mTitle = ((TextView) findViewById(R.id.tips_title));
		}
		return this.mTitle;
	}

	private void setTextOrHide(String text, TextView textView) {
		if (textView != null) {
			// Blank or null text hides the view with GONE, so it takes no space; a null view is
			// skipped.
			if (StringUtils2.isBlankOrNull(text))
				textView.setVisibility(View.GONE);
			else {
				textView.setVisibility(View.VISIBLE);
				textView.setText(text);
			}
		}
	}

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_item_container_layout;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.message_list_summary_intern_card_layout;
	}

	@Override
	public int getType() {
		return 140;
	}
}
