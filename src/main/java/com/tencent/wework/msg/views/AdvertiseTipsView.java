/*
 * A list-row banner that decides on each refresh whether the promotion from the system config
 * should show, and then fills its text and icon and wires its clicks. refresh hides the view
 * first, then checks how long ago the promotion was created, any stored click or close record, the
 * weekday, the time-of-day window and the network type; only if all pass does it become visible.
 * Click and close times live in two JSON maps keyed by promote id in the common config, under
 * "promo_close_time" plus true (close button) or false (body click). The constructor inflates the
 * layout and then calls refresh(true).
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.zhengwu.wuhan.R;

import java.util.Date;

import unnamed.OssLogHelper;
import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.ConfigFactory;
import unnamed.StringUtils2;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.SettingEngine;

/**
 * 显示推广提示的界面
 * 
 */
public class AdvertiseTipsView extends RelativeLayout {

	// ImageView
	private ImageView leftImageView = null;
	/**
	 * Acts as the close button: its click records a close time in the true map and hides the
	 * banner.
	 */
	private ImageView rightImageView = null;

	// 文本控件
	private TextView mTextView = null;
	
	/**
	 * Kept across refreshes and replaced only when a profile and system config exist, so an
	 * earlier item stays in use otherwise.
	 */
	private WwAllconfig.promote_item promoteItem = null;

	/**
	 * 带有一个参数的构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public AdvertiseTipsView(Context context) {
		this(context, null);
	}

	/**
	 * 带有两个参数的构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性集合
	 */
	public AdvertiseTipsView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public AdvertiseTipsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 初始化界面
		initView();
		
		// Passing true lets the nextstart rule below clear an older close record on this first
		// refresh.
		refresh(true);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// inflate布局对象
		inflate(getContext(), R.layout.advertise_tips_view_layout, this);
		// 设置LayoutParams对象
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils
				.getDimensionPixelSize2(R.dimen.login_pc_tips_item_height)));

		// ImageView
		leftImageView = (ImageView) findViewById(R.id.left_img);
		rightImageView = (ImageView) findViewById(R.id.right_img);

		// 文本控件
		mTextView = (TextView) findViewById(com.tencent.R.id.text);
	}

	/**
	 * Every early return leaves the view GONE; lastV lets exposure be reported only when the
	 * banner turns visible from another state.
	 */
	public void refresh(boolean first){
		int lastV = getVisibility();
		// Hiding first means any path that fails a check ends hidden without extra work.
		setVisibility(GONE);

		if (Application.getInstance().GetProfileManager() != null
				&& Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
			WwAllconfig.systemconfig c = SettingEngine.getSystemConfig();
			if (c != null)
				promoteItem = c.promote;
		}

		// With no promotion, both stored close-time maps are emptied so old records do not carry
		// over to a later promotion.
		if (promoteItem == null) {
			// 未取到内容
			ConfigFactory.getInstance().getCommonConfig()
					.setString("promo_close_timetrue", "");
			ConfigFactory.getInstance().getCommonConfig()
					.setString("promo_close_timefalse", "");
		} else {
			// Without a network connection nothing is checked or recorded and the view stays
			// hidden.
			if (NetworkUtil.isNetworkConnected()) {
				// 有网
				Date now = new Date();
				// Both values are in seconds; e.g. createtime T and endtime 86400 means one day
				// after T the promotion has expired, both records reset to -1, and it stays
				// hidden.
				if ((now.getTime() / 1000 - promoteItem.promoteContent.createtime) >= promoteItem.promoteDisappear.endtime) {
					// show过了
					saveCloseTime(promoteItem.promoteid, -1, false);
					saveCloseTime(promoteItem.promoteid, -1, true);
					LogUtil.debug("promo", "updateData end");
				} else if (promoteItem.promoteDisappear.click
						&& getLastCloseTime(promoteItem.promoteid, false) > 0) {
					// 点击后匹配
				} else {
					// On the first refresh with nextstart set, the close-button record is reset to
					// -1, so a close from before no longer suppresses the banner.
					if (first && promoteItem.promoteAppearAgain.nextstart) {
						saveCloseTime(promoteItem.promoteid, -1, true);
					}
					// 正常匹配
					try {
						// A positive value is a close time in milliseconds; -1 or a failed read
						// means the close button was not used.
						long lastClose = getLastCloseTime(promoteItem.promoteid,
								true);
						if (lastClose > 0) {
							// Closed today keeps it hidden; closed on an earlier day shows it only
							// once the time of day reaches the appear-again begintime, e.g.
							// begintime 32400 at 08:30 (30600 seconds) stays hidden.
							if (DateUtils.isToday(lastClose)) {
								LogUtil.debug("promo", "updateData lastclose hide");
								return;
							} else {
								if (getSecondsOfDay(now) < promoteItem.promoteAppearAgain.promoteappearagaintime.begintime) {
									LogUtil.debug("promo",
											"updateData lastclose hide");
									return;
								} else {
									LogUtil.debug("promo",
											"updateData lastclose show");
								}
							}
						}
						// Date.getDay() 从 0 (周日) 开始，toWeekFlag 需要 1 (周日) 到 7 (周六)
						if (AppUtils.hasAnyFlag(
								promoteItem.promoteAppear.promoteappeartime.weekday,
								toWeekFlag(now.getDay() + 1))) {
							// The window is strict on both ends, in seconds since local midnight:
							// begintime < now < endtime.
							if (promoteItem.promoteAppear.promoteappeartime.begintime < getSecondsOfDay(now)) {
								if (promoteItem.promoteAppear.promoteappeartime.endtime > getSecondsOfDay(now)) {
									// 时间满足
									if (promoteItem.promoteAppear.networkType == 0) {
										// networkType 0 allows any connection; otherwise flag 2
										// allows Wi-Fi and flag 1 allows mobile, so 3 allows both.
										setVisibility(VISIBLE);
									} else if (NetworkUtil.isWifi(getContext())
											&& AppUtils
													.hasAnyFlag(
															promoteItem.promoteAppear.networkType,
															2L)) {
										setVisibility(VISIBLE);
									} else if (NetworkUtil
											.isMobile(getContext())
											&& AppUtils
													.hasAnyFlag(
															promoteItem.promoteAppear.networkType,
															1L)) {
										setVisibility(VISIBLE);
									}
								}
							}
						}
					} catch (Throwable e) {
						// An exception in matching is logged, and the visibility reached so far
						// stands, usually still GONE.
						LogUtil.warn("promo", e);
					}
					
					if (getVisibility() == View.VISIBLE) {
						// Clearing the close record once shown stops the appear-again delay from
						// applying until the close button is pressed again.
						saveCloseTime(promoteItem.promoteid, -1, true);
						try {
							setTipMsg(StringUtils2.bytesToStringSafe(promoteItem.promoteContent.wording));
						} catch (Throwable e) {
						}
						
						try {
							// A body click records a time in the false map; when
							// promoteDisappear.click is set, later refreshes hit the empty branch
							// above and stay hidden.
							setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									saveCloseTime(promoteItem.promoteid, new Date().getTime(), false);
									JsWebActivity.startWebActivitySimple("",
											StringUtils2.bytesToStringSafe(promoteItem.promoteContent.url));
									
									if (promoteItem.promoteDisappear.click) {
										setVisibility(GONE);
									}
								}
							});
						} catch (Throwable e) {
						}
						
						rightImageView.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								saveCloseTime(promoteItem.promoteid, new Date().getTime(), true);
								setVisibility(GONE);
								OssLogHelper.report(80000224,
										"close", String.format("%d,1", promoteItem.promoteid), 0L);
								LogUtil.debug("promo", "updateData onClick close");
								
							}
						});
						
						try {
							// The cached drawable, if any, is set now; the callback sets it again
							// once loading finishes, and setLeftIcon skips nulls.
							setLeftIcon(ImageCacheEngine
									.getInstance()
									.getDrawable(StringUtils2.bytesToStringSafe(promoteItem.promoteContent.icon),
											1280, new ImageLoadCallback() {
										
										@Override
										public void onImageLoaded(Object tag, int imageUrlHash,
												BitmapDrawable drawable) {
											setLeftIcon(drawable);
										}
									}));
						} catch (Throwable e) {
							LogUtil.warn("promo", e);
						}
						// Exposure is reported only on a change to visible, so repeated refreshes
						// while shown do not report again.
						if (lastV != View.VISIBLE) {
							OssLogHelper.report(80000224,
									"expo", String.format("%d,1", promoteItem.promoteid), 0L);
						}
					}
				}
			}
		}
	
	}
	
	/**
	 * 设置左边的 类型图标
	 */
	private void setLeftIcon(Drawable drawable) {
		// A null drawable leaves the icon from the layout in place.
		if (drawable != null) {
			try {
				leftImageView.setImageDrawable(drawable);
			} catch (Throwable e) {
				LogUtil.warn("promo", "setLeftIcon drawable: ", drawable);
			}
		}
	}

	private void setTipMsg(String msg) {
		// Null wording hides the text view instead of showing empty text.
		if (msg == null) {
			mTextView.setVisibility(View.GONE);
		} else {
			mTextView.setText(msg);
			mTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * isRight picks the close-button map (true) or the click map (false); a missing map, key or
	 * unparsable number is logged and yields -1.
	 */
	private long getLastCloseTime(final long id, boolean isRight) {
		long result = -1;
		try {
			JSONObject jMap = JSON.parseObject(ConfigFactory.getInstance().getCommonConfig()
					.getString("promo_close_time" + isRight));			
			
			result = Long.parseLong(jMap.getString(id + ""));
		} catch (Throwable e) {
			LogUtil.warn("promo", e);
		}
		return result;
	}

	/**
	 * Reads, updates and writes back the whole map; if the stored map cannot be parsed, a fresh
	 * one replaces it and the other ids' entries are lost.
	 */
	private void saveCloseTime(final long id, final long time, boolean isRight) {
		JSONObject jMap;
		try {
			jMap = JSON.parseObject(ConfigFactory.getInstance().getCommonConfig()
					.getString("promo_close_time" + isRight));
		} catch (Throwable e) {
			jMap = null;
			LogUtil.warn("promo", e);
		}
		if (jMap == null) {
			jMap = new JSONObject();
		}
		// Keys and values are stored as strings, e.g. id 42 with time -1 gives {"42":"-1"}.
		jMap.put(id + "", time + "");
		ConfigFactory.getInstance()
				.getCommonConfig()
				.setString("promo_close_time" + isRight,
						jMap.toString());
	}

	/**
	 * Local time of day in seconds, e.g. 09:30:15 gives 32400 + 1800 + 15 = 34215.
	 */
	private long getSecondsOfDay(Date date) {
		return date.getHours() * 60 * 60 + date.getMinutes() * 60
				+ date.getSeconds();
	}

	/**
	 * Maps 1 (Sunday) to 7 (Saturday) to a mask where Monday is bit 0 and Sunday bit 6; e.g.
	 * Wednesday, getDay() 3, gives i 4 and 1 << 2 = 4. Any other value gives 0, which matches no
	 * day.
	 */
	private int toWeekFlag(int i) {
		switch (i) {
		case 1:
			return 1 << 6;
		case 2:
			return 1 << 0;
		case 3:
			return 1 << 1;
		case 4:
			return 1 << 2;
		case 5:
			return 1 << 3;
		case 6:
			return 1 << 4;
		case 7:
			return 1 << 5;
		}
		return 0;
	}

}
