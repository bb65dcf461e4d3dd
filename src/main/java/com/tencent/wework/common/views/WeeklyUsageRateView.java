/*
 * A card that fills its title, three info lines, an action label and a line chart from one summary
 * item. Views are looked up once after inflation. setData copies the texts and, when usage entries
 * are present, builds the chart data from their counts. A null item clears the texts instead.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.android.support.view.LineChartView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.JobSummarySuperAdminItem;

public class WeeklyUsageRateView extends FrameLayout {
	TextView title;
	TextView info1Text;
	TextView info2Text;
	TextView info3Text;
	TextView actionText;
	LineChartView chartView;
	View btnDivider;

	View container;

	public WeeklyUsageRateView(Context context) {
		super(context);
		init();
	}

	public WeeklyUsageRateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WeeklyUsageRateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Returns the action label looked up during init, and looks it up again only when the field is
	 * null.
	 */
	public TextView getAction() {
		if (actionText == null) {
			actionText = (TextView) findViewById(R.id.btn_text);
		}
		return actionText;
	}

	/**
	 * The info container is not looked up during init, so the first call here looks it up and
	 * caches it.
	 */
	public View getInfoContainer() {
		if (container == null) {
			container = findViewById(R.id.info_container);
		}
		return container;
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.weekly_usage_rate_card_view, this);
		title = (TextView) findViewById(com.tencent.R.id.title);
		info1Text = (TextView) findViewById(R.id.info1);
		info2Text = (TextView) findViewById(R.id.info2);
		info3Text = (TextView) findViewById(R.id.info3);
		actionText = (TextView) findViewById(R.id.btn_text);
		chartView = (LineChartView) findViewById(R.id.chart_view);
		btnDivider = findViewById(R.id.btn_div);
	}

	public void setData(JobSummarySuperAdminItem data) {
		// A null item only blanks the five texts. The chart keeps whatever data it last received,
		// because clearView does not touch it.
		if (data != null) {
			title.setText(data.getTitle());
			info1Text.setText(data.getInfo1());
			info2Text.setText(data.getInfo2());
			info3Text.setText(data.getInfo3());
			actionText.setText(data.getBtnText());
			List<WwRichmessage.JobSummarySuperAdminUseInfo> useInfos = data.getUseInfos();
			// When the usage list is null, the texts are updated but the chart keeps its previous
			// data.
			if (useInfos != null) {
				List<LineChartView.ChartItem> items = new ArrayList<>();
				int maxVal = 0;
				// The minimum starts at 0, so it stays 0 unless a count is negative.
				int minVal = 0;
				for (WwRichmessage.JobSummarySuperAdminUseInfo info : useInfos) {
					maxVal = Math.max(info.usecnt, maxVal);
					minVal = Math.min(info.usecnt, minVal);
					items.add(new LineChartView.ChartItem(info.usecnt));
				}
				LineChartView.ChartData viewData = new LineChartView.ChartData();
				viewData.lineWidth = AppUtils.dip2px(2);
				viewData.lineColor = 0xFF5292E1;
				// The chart top sits half the value range above the highest count, which leaves
				// headroom over the peak. For example, counts 10, 40 and 20 give a maximum of 40
				// and a minimum of 0, so the top is 40 + 40 / 2 = 60. This uses integer division.
				viewData.maxValue = maxVal + (maxVal - minVal) / 2;
				viewData.minValue = 0;
				viewData.items = items;
				viewData.pointColor = 0xFF5292E1;
				// The point radius is half the line width, so each point is a dot as wide as the
				// line.
				viewData.pointRadius = viewData.lineWidth / 2f;
				viewData.gradientStartColor = 0xFFDFEEFF;
				viewData.gradientEndColor = 0xFFFAFCFF;
				chartView.setData(viewData);
			}
		} else {
			clearView();
		}
	}

	private void clearView() {
		title.setText("");
		info1Text.setText("");
		info2Text.setText("");
		info3Text.setText("");
		actionText.setText("");
	}

}
