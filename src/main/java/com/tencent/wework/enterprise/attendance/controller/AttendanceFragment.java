/*
 * Runs the attendance check-in screen: it obtains a location, asks AttendanceService whether the
 * prospective check-in is exceptional, submits it, and then plays a staged result animation.
 * MODE_PUSH_CHECK_IN works out the next check-in type from the manage info, the next schedule or
 * today's records, while MODE_VIRTUAL_CORP_CHECK_IN submits type-3 check-ins carrying a comment,
 * images and a notify list. Callbacks from the location session, AttendanceEngine,
 * AttendanceService, animators and child activities write into one shared CheckInState and then
 * call updateView, which re-derives the widgets through ViewHolder. Nothing is drawn until the
 * views are bound and manage info has arrived.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICheckAttendanceExceptionCallback;
import com.tencent.wework.foundation.callback.ICheckinReportListCallback;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckFreeNextScheduleData;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinReportListRespData;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinTimeLine;
import com.tencent.wework.foundation.model.pb.WwAttendance.ImageCell;
import com.tencent.wework.foundation.model.pb.WwAttendance.ManageInfo;
import com.tencent.wework.foundation.model.pb.WwAttendance.WifiInfo;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.function.location.LocationHelper;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.ShareLocationActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MapView2;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AttendancePerformance;
import unnamed.CheckinSuccessDialog;
import unnamed.CheckinUtils;
import unnamed.ConfigFactory;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.DistanceUtil;
import unnamed.ExceptionDialog;
import unnamed.GuideSettings;
import unnamed.ImageUtils;
import unnamed.LocationListManager;
import unnamed.LocationRequestSession;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.NextCheckInState;
import unnamed.SettingEngine;
import unnamed.RestConfig;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.TimeoutTracker;
import unnamed.TpfEventListener;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;

/**
 * The fragment is itself the listener for animators, clicks, the attendance event topic,
 * manage-info and next-schedule results, today's records, CheckinUtils completion and the location
 * session, so all of those callbacks act directly on the fields below.
 */
public class AttendanceFragment extends SuperFragment
		implements Animator.AnimatorListener, View.OnClickListener,
		TpfEventListener, AttendanceEngine.ManageInfoCallback, AttendanceEngine.NextScheduleCallback,
		IQueryAttendanceRecordsCallBack, CheckinUtils.DoneCallback, LocationRequestSession.LocationCallback {

	/**
	 * onCreate appends CheckInParams.tag to this prefix, and the log calls in the class pass this
	 * field, so entries from differently tagged launches carry their tag.
	 */
	private String LOG_TAG = "AttendanceFragment:";
	private ViewHolder viewHolder = new ViewHolder();
	/**
	 * Mutable screen state shared by every callback; the ViewHolder update methods read from it,
	 * so a change reaches the screen only after updateView runs.
	 */
	private AttendanceFragment.CheckInState state = new AttendanceFragment.CheckInState();
	/**
	 * Filled in two phases: startLoadingAnimation creates the loading animators while initUI binds
	 * views, and buildEnterAnimators creates the result sets after the first layout has supplied
	 * translationOffset.
	 */
	private AttendanceFragment.AnimatorHolder animators = new AttendanceFragment.AnimatorHolder();
	private AttendanceFragment.ReportListHolder reportHolder = new AttendanceFragment.ReportListHolder();
	/**
	 * Stays null if MapView2 returns no map; initUI, onLocationResult and the location result in
	 * onActivityResult check it before centering.
	 */
	private TencentMap mTencentMap = null;
	/**
	 * Buffer handed to SettingEngine.getWorkStartHourMinute and replaced by its return value;
	 * scheduleAutoWorkOff reads index 0 as the hour and index 1 as the minute.
	 */
	private int[] autoWorkOffTime = null;
	/**
	 * Both tasks extend TimeoutTracker; while either isPending the push-mode check-in button is
	 * disabled and the loading cover is shown.
	 */
	private ExceptionCheckTask checkAttendanceTask = new ExceptionCheckTask();
	/**
	 * Holds the record to submit between setCheckinData and start; doCheckIn sets both in that
	 * order.
	 */
	private CreateAttendanceTask createAttendanceTask = new CreateAttendanceTask();

	/**
	 * Launch options that travel through the fragment arguments; the defaults here are also what
	 * CheckInState starts with before loadArguments overwrites them.
	 */
	public static class CheckInParams {
		/**
		 * Launch source; the check-in button maps the values 1 to 4 onto separate statistics
		 * counters and reports nothing for other values.
		 */
		int from = 3;
		int mode = MODE_PUSH_CHECK_IN;
		String tag = "";
		boolean fastCheckIn = false;
		/**
		 * reportCheckInMode picks its counter from this value, and PUSH additionally makes
		 * onCreate request a new location instead of relying only on the engine's cached one.
		 */
		AttendanceEngine.FastCheckInType fastCheckInType = AttendanceEngine.FastCheckInType.LOCAL;
		/**
		 * Read on the fast path: onCreate takes the check-in type, timeline id and correct
		 * check-in time from it, and applyManageInfo may reuse its nextSchedule.
		 */
		NextCheckInState nextCheckInState = null;
		boolean updateCheckIn = false;
		/**
		 * Record being changed when updateCheckIn is set; buildUpdateCheckinData copies it and
		 * replaces only its location and check-in time.
		 */
		CheckinData oldCheckInData = null;
		boolean overtimeCheckIn = false;
		/**
		 * Starting value for an overtime launch; onCreate copies it into checkInType, and
		 * resolveOvertimeType alternates state.overtimeType between 8 and 9 for the overtime
		 * button.
		 */
		int overtimeCheckInType = 8;
	}

	/**
	 * Serializes the params into the argument Bundle under the KEY_ constants; loadArguments is
	 * its exact inverse, so a new field must be added to both. When params is null no arguments
	 * are attached at all.
	 */
	public static AttendanceFragment newInstance(CheckInParams params) {
		AttendanceFragment fragment = new AttendanceFragment();
		if (params != null) {
			Bundle bundle = new Bundle();
			bundle.putInt(KEY_CHECK_IN_MODE, params.mode);
			bundle.putInt(KEY_FROM, params.from);
			bundle.putBoolean(KEY_IS_FAST_CHECK_IN, params.fastCheckIn);
			bundle.putSerializable(KEY_FAST_CHECK_IN_TYPE, params.fastCheckInType);
			bundle.putBoolean(KEY_IS_UPDATE_CHECK_IN, params.updateCheckIn);
			bundle.putBoolean(KEY_IS_OVER_TIME_CHECK_IN, params.overtimeCheckIn);
			if (params.oldCheckInData != null) {
				// The record travels as its nano message encoding, which loadArguments decodes
				// again with CheckinData.parseFrom.
				bundle.putByteArray(KEY_OLD_CHECK_IN_DATA, MessageNano.toByteArray(params.oldCheckInData));
			}
			if (params.nextCheckInState != null) {
				// NextCheckInState writes its own keys into the same Bundle;
				// NextCheckInState.fromBundle reads them back.
				params.nextCheckInState.putToBundle(bundle);
			}
			bundle.putString(KEY_TAG, params.tag);
			bundle.putInt(KEY_OVER_TIME_CHECK_IN_TYPE, params.overtimeCheckInType);
			fragment.setArguments(bundle);
		}

		return fragment;
	}

	/**
	 * Copies every argument back into state.checkInParams; it runs from onCreate before anything
	 * else reads the params.
	 */
	private void loadArguments() {
		Bundle bundle = getArguments();
		state.checkInParams.fastCheckIn = bundle.getBoolean(KEY_IS_FAST_CHECK_IN, state.checkInParams.fastCheckIn);
		// No default is passed here, so a Bundle without this key leaves fastCheckInType null.
		state.checkInParams.fastCheckInType = (AttendanceEngine.FastCheckInType) bundle.getSerializable(KEY_FAST_CHECK_IN_TYPE);
		state.checkInParams.mode = bundle.getInt(KEY_CHECK_IN_MODE);
		state.checkInParams.from = bundle.getInt(KEY_FROM);
		state.checkInParams.nextCheckInState = NextCheckInState.fromBundle(bundle);
		state.checkInParams.updateCheckIn = bundle.getBoolean(KEY_IS_UPDATE_CHECK_IN, false);
		byte[] checkInData = bundle.getByteArray(KEY_OLD_CHECK_IN_DATA);
		// A missing or unparsable old record leaves oldCheckInData null; the parse error is only
		// logged.
		if (checkInData != null) {
			try {
				state.checkInParams.oldCheckInData = CheckinData.parseFrom(checkInData);
			} catch (Throwable tr) {
				LogUtil.warn(LOG_TAG, tr);
			}
		}
		state.checkInParams.tag = bundle.getString(KEY_TAG, "");
		state.checkInParams.overtimeCheckIn = bundle.getBoolean(KEY_IS_OVER_TIME_CHECK_IN);
		state.checkInParams.overtimeCheckInType = bundle.getInt(KEY_OVER_TIME_CHECK_IN_TYPE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters on the XML root are not resolved against
		// the container.
		viewHolder.root = inflater.inflate(R.layout.fragment_attendance, null);

		initUI();
		// viewHolder.mapView is only assigned inside initUI, so the map lifecycle call has to come
		// after it.
		viewHolder.mapView.onCreate(savedInstanceState);

		return viewHolder.root;
	}

	@Override
	public void onDone() {
		updateView();
	}

	@Override
	public void onTPFEvent(String tpfName, int reason, int arg, int arg2, Object obj) {
		super.onTPFEvent(tpfName, reason, arg, arg2, obj);

		if (state.checkInParams.mode == MODE_PUSH_CHECK_IN) {
			if (tpfName.equals("event_topic_attendance")) {
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "checkInData modified");
				if (obj == null) {
					LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "data is null");
				} else if (obj instanceof CheckinData) {
					CheckinData data = (CheckinData) obj;
					if (state.checkInData != null && state.checkInData.checkinId == data.checkinId) {
						state.checkInData = data;
						// The notes bytes are decoded with the platform default charset.
						state.comment = new String(state.checkInData.notes);
						state.imagePaths = CheckinUtils.getImageUrls(state.checkInData);
						updateView();
					}
				} else {
					LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "data is not CheckinData class");
				}
			}
		}
	}

	/**
	 * Chooses one of three start paths from the params (fast, update, overtime) and then applies
	 * mode-specific setup. Paths that need manage info either reuse AttendanceEngine's cached copy
	 * or request it, and onManageInfoResult then continues the flow through applyManageInfo.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GuideSettings.getInstance().setAttendanceEntered(true);
		// The callback ignores its result; buildCheckinData later reads
		// AccountManager.getCurrentUser synchronously.
		AccountManager.requestCurrentUser(
				new UserInfo.UserInfoCallback() {
					@Override
					public void onUserInfoReady(User user, UserInfo userInfo) {
					}
				}, true
		);
		// loadArguments must run before anything reads checkInParams, including the tag suffix on
		// the next line.
		loadArguments();
		LOG_TAG = LOG_TAG + state.checkInParams.tag;
		// Fast check-in always requests fresh manage info and takes type, timeline and the
		// engine's cached location from the launch data instead of querying today's records.
		if (state.checkInParams.fastCheckIn) {
			AttendanceEngine.getInstance().requestManageInfo((AttendanceEngine.ManageInfoCallback) this);
			state.checkInType = state.checkInParams.nextCheckInState.checkInType;
			state.timelineId = state.checkInParams.nextCheckInState.timelineId;
			state.location = AttendanceEngine.getInstance().getFastCheckInInfo();
			if (state.checkInParams.fastCheckInType == AttendanceEngine.FastCheckInType.PUSH) {
				// A PUSH-triggered fast check-in also asks for a new location; LOCAL relies on the
				// cached one.
				requestLocation();
			}
			// The correct check-in time from the launch data becomes the on-duty or off-duty
			// target that updateTipText formats; types that are neither leave both times
			// untouched.
			if (CheckinUtils.isOnDutyType(state.checkInType)) {
				state.workOnTime = state.checkInParams.nextCheckInState.correctCheckInTime;
				state.checkInDone = false;
			} else if (CheckinUtils.isOffDutyType(state.checkInType)) {
				state.workOffTime = state.checkInParams.nextCheckInState.correctCheckInTime;
				state.checkInDone = false;
			}
		} else if (state.checkInParams.updateCheckIn) {
			state.manageInfo = AttendanceEngine.getInstance().getManageInfo();
			state.checkInType = state.checkInParams.oldCheckInData.checkinType;
			if (state.manageInfo == null) {
				AttendanceEngine.getInstance().requestManageInfo((AttendanceEngine.ManageInfoCallback) this);
			}
			String[] imageUrls = CheckinUtils.getImageUrls(state.checkInParams.oldCheckInData);
			if (imageUrls != null && imageUrls.length > 0) {
				state.picturePath = imageUrls[0];
			}
		} else if (state.checkInParams.overtimeCheckIn) {
			state.manageInfo = AttendanceEngine.getInstance().getManageInfo();
			if (state.manageInfo == null) {
				AttendanceEngine.getInstance().requestManageInfo((AttendanceEngine.ManageInfoCallback) this);
			}
			state.checkInType = state.checkInParams.overtimeCheckInType;
		}
		// Virtual-corp mode starts from the location saved by a previous general-type check-in; an
		// invalid saved entry is dropped so the screen shows the locate-failure state instead.
		if (state.checkInParams.mode == MODE_VIRTUAL_CORP_CHECK_IN) {
			state.location = LocationListManager.LocationData.loadFromPreferences();
			if (!state.location.isValid()) {
				state.location = null;
			}
		}
		// Restores the auto-work-off choice that the check-in button persists through
		// ConfigFactory.setWorkOffStateInAttendance.
		state.autoWorkOff = ConfigFactory.isWorkOffStateInAttendance(false);
		// Starts from the engine's cached notify list and refreshes it from the server;
		// ReportListCallback replaces the list when the reply arrives.
		if (state.checkInParams.mode == MODE_VIRTUAL_CORP_CHECK_IN) {
			state.notifyUsers = AttendanceEngine.getInstance().getNotifyUsers();
			AttendanceService.getService().requestReportList(reportHolder.reportListCallback);
		}

		// Paired with the unregister call in onDestroy; onTPFEvent receives these events.
		AppUtils.getInstance().registerListener(this, new String[]{"event_topic_attendance"});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (state.checkInParams.mode == MODE_PUSH_CHECK_IN) {
				requestLocation();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		updateView();
	}

	@Override
	public void onPause() {
		super.onPause();

		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "onPause");

		viewHolder.mapView.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "onDestroy");

		viewHolder.mapView.onDestroy();
		if (animators.textAlphaAnimator != null) {
			animators.textAlphaAnimator.cancel();
		}
		AppUtils.getInstance().unregisterListener(new String[]{"event_topic_attendance"}, this);
	}

	/**
	 * viewsReady is false while views are being bound and true at the end, so updateView calls
	 * made in between return without touching half-bound fields.
	 */
	private void initUI() {
		state.viewsReady = false;

		viewHolder.mapViewContainer = viewHolder.root.findViewById(R.id.mapview_container);

		viewHolder.mapView = (MapView2) viewHolder.root.findViewById(R.id.mapview);
		viewHolder.mapView.getUiSettings().setScaleControlsEnabled(false);
		viewHolder.mapView.setGestureMode(3);
		mTencentMap = viewHolder.mapView.getMap();
		// On the fast path onCreate has already set state.location, so the map can be centered
		// here at zoom 15 without waiting for a location result.
		if (state.checkInParams.fastCheckIn && state.location != null && mTencentMap != null){
			mTencentMap.setZoom(15);
			mTencentMap.setCenter(state.location.toLatLng());
		}

		viewHolder.addressTitle = (ConfigurableTextView) viewHolder.root.findViewById(R.id.address_title);
		viewHolder.addressTitle.setOnClickListener(this);

		viewHolder.addressTitle2 = (ConfigurableTextView) viewHolder.root.findViewById(R.id.address_title_2);

		viewHolder.addressDetail = (ConfigurableTextView) viewHolder.root.findViewById(R.id.address_detail);

		viewHolder.currentTimeHour = (ConfigurableTextView) viewHolder.root.findViewById(R.id.current_time_hour);
		viewHolder.currentTimeSymbol = (ConfigurableTextView) viewHolder.root.findViewById(R.id.current_time_symbol);
		viewHolder.currentTimeMinute = (ConfigurableTextView) viewHolder.root.findViewById(R.id.current_time_minute);

		viewHolder.checkInBtnText = (ConfigurableTextView) viewHolder.root.findViewById(R.id.check_in_btn_text);

		viewHolder.tip = (ConfigurableTextView) viewHolder.root.findViewById(R.id.tip);

		viewHolder.addCommentBtn = (ConfigurableTextView) viewHolder.root.findViewById(R.id.add_comment_btn);
		viewHolder.addCommentBtn.setOnClickListener(this);

		viewHolder.checkInBtn = viewHolder.root.findViewById(R.id.check_in_btn);
		viewHolder.checkInBtn.setOnClickListener(this);

		viewHolder.checkInBtnOuter = viewHolder.root.findViewById(R.id.check_in_btn_outer);

		viewHolder.checkInBtnContainer = viewHolder.root.findViewById(R.id.check_in_btn_container);

		viewHolder.checkInBtnCover = (ImageView) viewHolder.root.findViewById(R.id.check_in_btn_cover);

		viewHolder.checkInBtnCoverBg = viewHolder.root.findViewById(R.id.check_in_btn_cover_bg);

		viewHolder.animationEndCheckInStatus = (ConfigurableTextView) viewHolder.root.findViewById(R.id.animation_end_check_in_status);

		viewHolder.animationEndShortLine = viewHolder.root.findViewById(R.id.animation_end_short_line);

		viewHolder.animationEndCheckInTime = (ConfigurableTextView) viewHolder.root.findViewById(R.id.animation_end_check_in_time);

		viewHolder.animationEndCheckInText = (ConfigurableTextView) viewHolder.root.findViewById(R.id.animation_end_check_in_text);

		viewHolder.checkInBtnDisableCover = viewHolder.root.findViewById(R.id.check_in_btn_disable_cover);

		viewHolder.commentAndImageContainer = viewHolder.root.findViewById(R.id.comment_and_image_container);
		viewHolder.commentAndImageContainer.setOnClickListener(this);

		viewHolder.comment = (ConfigurableTextView) viewHolder.root.findViewById(R.id.comment);

		viewHolder.commentImage = (PhotoImageView) viewHolder.root.findViewById(R.id.comment_image);

		viewHolder.commentImageCount = (ConfigurableTextView) viewHolder.root.findViewById(R.id.comment_image_count);

		viewHolder.commentImageContainer = viewHolder.root.findViewById(R.id.comment_image_container);

		viewHolder.animationEndReportReason = (ConfigurableTextView) viewHolder.root.findViewById(R.id.animation_end_report_reason);
		viewHolder.animationEndReportReason.setOnClickListener(this);

		viewHolder.reportReasonContainer = viewHolder.root.findViewById(R.id.report_reason_container);
		viewHolder.relaxContainer = viewHolder.root.findViewById(R.id.relax_container);
		viewHolder.autoWorkOffCheckbox = viewHolder.root.findViewById(R.id.auto_work_off_checkbox);
		viewHolder.autoWorkOffCheckbox.setOnClickListener(this);

		viewHolder.animationEndReportReasonFinished = viewHolder.root.findViewById(R.id.animation_end_report_reason_finished);

		viewHolder.locationIcon = (ImageView) viewHolder.root.findViewById(R.id.location_icon);

		viewHolder.whiteList = viewHolder.root.findViewById(R.id.white_list);

		viewHolder.mainBox = viewHolder.root.findViewById(R.id.main_box);

		viewHolder.animationEndContainer = viewHolder.root.findViewById(R.id.animation_end_container);

		viewHolder.checkInFinishedContainer = viewHolder.root.findViewById(R.id.check_in_finished_container);

		viewHolder.animationEndCheckInTimeContainer = viewHolder.root.findViewById(R.id.animation_end_check_in_time_container);

		viewHolder.animationEndLocationContainer = viewHolder.root.findViewById(R.id.animation_end_location_container);

		viewHolder.animationEndPhotoContainer = viewHolder.root.findViewById(R.id.animation_end_photo_container);

		viewHolder.animationEndPhoto = (PhotoImageView) viewHolder.root.findViewById(R.id.animation_end_photo);

		viewHolder.animationEndShortLine2 = viewHolder.root.findViewById(R.id.animation_end_short_line_2);

		viewHolder.animationEndCheckInBtn = viewHolder.root.findViewById(R.id.animation_end_check_in_btn);
		// translationOffset is the vertical distance from the button container to where the result
		// button sits; buildEnterAnimators needs it, so the result animators are built only after
		// the first layout pass.
		viewHolder.animationEndCheckInBtn.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				int btnTop = AttendanceFragment.this.viewHolder.animationEndCheckInBtn.getTop();
				int containerTop = AttendanceFragment.this.viewHolder.checkInBtnContainer.getTop();
				animators.translationOffset = btnTop - containerTop;
				buildEnterAnimators();
				// The listener removes itself so the animators are built once and later layouts do
				// not rebuild them.
				AttendanceFragment.this.viewHolder.animationEndCheckInBtn.removeOnLayoutChangeListener(this);
			}
		});

		viewHolder.virtualCorpContainer = viewHolder.root.findViewById(R.id.virtual_corp_container);
		viewHolder.addAutoNotifyPeopleBtn = (TextView) viewHolder.root.findViewById(R.id.add_auto_notify_people_btn);
		viewHolder.addAutoNotifyPeopleBtn.setOnClickListener(this);
		viewHolder.selectedPeople = (TextView) viewHolder.root.findViewById(R.id.selected_people);
		viewHolder.animationEndNotifyTip = (TextView) viewHolder.root.findViewById(R.id.animation_end_notify_tip);
		viewHolder.animationEndNotifyTip.setVisibility(View.GONE);
		viewHolder.animationEndShortLine3 = viewHolder.root.findViewById(R.id.animation_end_short_line_3);
		viewHolder.animationEndForwardCheckInResult = viewHolder.root.findViewById(R.id.animation_end_forward_check_in_result);
		viewHolder.animationEndForwardCheckInResult.setOnClickListener(this);
		// Runs here because the loading animators target checkInBtnOuter, locationIcon,
		// addressTitle2 and currentTimeSymbol, which are already bound at this point.
		startLoadingAnimation();

		viewHolder.guideTips = viewHolder.root.findViewById(R.id.guide_tips);
		viewHolder.guideTips.setOnClickListener(this);

		viewHolder.animationEndDeviceExceptionTip = viewHolder.root.findViewById(R.id.animation_end_device_exception_tip);
		viewHolder.updateCheckInTime = viewHolder.root.findViewById(R.id.update_check_in_time);
		viewHolder.updateCheckInTime.setOnClickListener(this);

		viewHolder.tipContainer = viewHolder.root.findViewById(com.tencent.R.id.tip_container);
		viewHolder.overtimeCheckIn = viewHolder.root.findViewById(R.id.overtime_check_in);
		viewHolder.overtimeCheckIn.setOnClickListener(this);

		state.viewsReady = true;
	}

	/**
	 * Builds the result sequence. contentEnter fades and lifts the pre-check-in content, pops the
	 * status cover, moves and shrinks the button container and brings in the status text; each
	 * later set slides one result row up by the text-move dimension while fading it in. Every set
	 * gets this fragment as listener so onAnimationStart and onAnimationEnd can recognise
	 * lastEnter.
	 */
	private void buildEnterAnimators() {
		animators.contentEnter = new AnimatorSet();
		List<Animator> listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.addressTitle, "alpha", 1, 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.addressTitle, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move)));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.addressDetail, "alpha", 1, 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.addressDetail, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move)));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.addCommentBtn, "alpha", 1, 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.addCommentBtn, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move)));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.mapViewContainer, "alpha", 1, 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.mapViewContainer, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move)));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.commentAndImageContainer, "alpha", 1, 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.commentAndImageContainer, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move)));
		// The cover first grows from 0 to 1.1 and then, after a 200 ms start delay, settles from
		// 1.1 back to 1.0, giving a small overshoot.
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.checkInBtnCover, "alpha", 0, 1));
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(viewHolder.checkInBtnCover, "scaleX", 0, 1.1f);
		scaleXAnimator.setDuration(300);
		listAnimators.add(scaleXAnimator);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(viewHolder.checkInBtnCover, "scaleY", 0, 1.1f);
		scaleYAnimator.setDuration(300);
		listAnimators.add(scaleYAnimator);
		ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(viewHolder.checkInBtnCover, "scaleX", 1.1f, 1.0f);
		scaleXAnimator2.setStartDelay(200);
		scaleXAnimator2.setDuration(300);
		listAnimators.add(scaleXAnimator2);
		ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(viewHolder.checkInBtnCover, "scaleY", 1.1f, 1.0f);
		scaleYAnimator2.setStartDelay(200);
		scaleYAnimator2.setDuration(300);
		listAnimators.add(scaleYAnimator2);
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.checkInBtnCoverBg, "alpha", 0, 1));
		// Moves the button container down by translationOffset while scaling it to 0.8, so it
		// lands on the result button's position.
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.checkInBtnContainer, "translationY", 0, animators.translationOffset));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.checkInBtnContainer, "scaleX", 1, 0.8f));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.checkInBtnContainer, "scaleY", 1, 0.8f));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndCheckInStatus, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndCheckInStatus, "alpha", 0, 1));
		animators.contentEnter.playTogether(listAnimators);
		animators.contentEnter.addListener(this);
		// AnimatorSet.setDuration applies animationDuration to each child, replacing the 300 ms
		// set on the scale animators above; their start delays remain.
		animators.contentEnter.setDuration(AnimatorHolder.animationDuration);

		animators.shortLineEnter = new AnimatorSet();
		listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndShortLine, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndShortLine, "alpha", 0, 1));
		animators.shortLineEnter.playTogether(listAnimators);
		animators.shortLineEnter.addListener(this);
		animators.shortLineEnter.setDuration(AnimatorHolder.animationDuration);

		animators.checkInTimeEnter = new AnimatorSet();
		listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndCheckInTimeContainer, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndCheckInTimeContainer, "alpha", 0, 1));
		animators.checkInTimeEnter.playTogether(listAnimators);
		animators.checkInTimeEnter.addListener(this);
		animators.checkInTimeEnter.setDuration(AnimatorHolder.animationDuration);

		animators.locationEnter = new AnimatorSet();
		listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndLocationContainer, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndLocationContainer, "alpha", 0, 1));
		animators.locationEnter.playTogether(listAnimators);
		animators.locationEnter.addListener(this);
		animators.locationEnter.setDuration(AnimatorHolder.animationDuration);

		animators.shortLine3Enter = new AnimatorSet();
		listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndShortLine3, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndShortLine3, "alpha", 0, 1));
		animators.shortLine3Enter.playTogether(listAnimators);
		animators.shortLine3Enter.addListener(this);
		animators.shortLine3Enter.setDuration(AnimatorHolder.animationDuration);

		animators.forwardEnter = new AnimatorSet();
		listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndForwardCheckInResult, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndForwardCheckInResult, "alpha", 0, 1));
		animators.forwardEnter.playTogether(listAnimators);
		animators.forwardEnter.addListener(this);
		animators.forwardEnter.setDuration(AnimatorHolder.animationDuration);

		animators.photoEnter = new AnimatorSet();
		listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndPhotoContainer, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndPhotoContainer, "alpha", 0, 1));
		animators.photoEnter.playTogether(listAnimators);
		animators.photoEnter.addListener(this);
		animators.photoEnter.setDuration(AnimatorHolder.animationDuration);

		animators.shortLine2Enter = new AnimatorSet();
		listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndShortLine2, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.animationEndShortLine2, "alpha", 0, 1));
		animators.shortLine2Enter.playTogether(listAnimators);
		animators.shortLine2Enter.addListener(this);
		animators.shortLine2Enter.setDuration(AnimatorHolder.animationDuration);

		animators.reportReasonEnter = new AnimatorSet();
		listAnimators = new ArrayList<Animator>();
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.reportReasonContainer, "translationY", getResources().getDimensionPixelSize(R.dimen.attendance_animation_end_text_move), 0));
		listAnimators.add(ObjectAnimator.ofFloat(viewHolder.reportReasonContainer, "alpha", 0, 1));
		animators.reportReasonEnter.playTogether(listAnimators);
		animators.reportReasonEnter.addListener(this);
		animators.reportReasonEnter.setDuration(AnimatorHolder.animationDuration);
	}

	private void startLoadingAnimation() {
		// animationDuration is static, so this resource value is shared by all instances and is
		// what buildEnterAnimators uses later, since it runs after layout.
		AnimatorHolder.animationDuration = getResources().getInteger(R.integer.attendance_check_in_finish_animation_during);

		// Spins the button's outer ring one full turn per 666 ms with no end; CreateAttendanceTask
		// starts it and handleCheckInResult ends it.
		animators.rotateAnimator = new ObjectAnimator();
		animators.rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		animators.rotateAnimator.setPropertyName("rotation");
		animators.rotateAnimator.setDuration(666);
		animators.rotateAnimator.setFloatValues(0, 360);
		animators.rotateAnimator.setInterpolator(new LinearInterpolator());
		animators.rotateAnimator.setTarget(viewHolder.checkInBtnOuter);
		// The listener lets onAnimationStart and onAnimationEnd flip state.rotating, which swaps
		// the ring background and hides the type-5 work-off checkbox.
		animators.rotateAnimator.addListener(this);

		animators.alphaAnimator = new ObjectAnimator();
		animators.alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		animators.alphaAnimator.setPropertyName("alpha");
		animators.alphaAnimator.setFloatValues(1, 0.9f, 1);
		animators.alphaAnimator.setTarget(viewHolder.locationIcon);

		// Drives TextView.setText(int) on the requesting label with the listed string ids,
		// restarting forever while locating.
		ObjectAnimator objAnimator = ObjectAnimator.ofInt(viewHolder.addressTitle2, "text", R.string.attendance_location_requesting2_1, R.string.attendance_location_requesting2_2,
				R.string.attendance_location_requesting2_3, R.string.attendance_location_requesting2_3);
		objAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		objAnimator.setRepeatMode(ObjectAnimator.RESTART);
		// Started by onSessionStarted when a session begins and ended by onLocationResult; the
		// pulse and the label text share its 1000 ms duration.
		animators.loadingAnimators = new AnimatorSet();
		animators.loadingAnimators.playTogether(animators.alphaAnimator, objAnimator);
		animators.loadingAnimators.setDuration(1000);

		// Blinks the hour/minute separator; CreateAttendanceTask.onStart ends it and onDestroy
		// cancels it.
		animators.textAlphaAnimator = new ObjectAnimator();
		animators.textAlphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		animators.textAlphaAnimator.setPropertyName("alpha");
		animators.textAlphaAnimator.setFloatValues(1, 0, 1);
		animators.textAlphaAnimator.setDuration(1000);
		animators.textAlphaAnimator.setTarget(viewHolder.currentTimeSymbol);

		animators.textAlphaAnimator.start();
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	/**
	 * When the last result set finishes, animating is cleared and the screen may close. A fast
	 * check-in closes after 700 ms unless the time, location or Wi-Fi flag is set, while update
	 * and overtime check-ins close immediately unless any flag, including the device flag, is set;
	 * other launches stay open.
	 */
	@Override
	public void onAnimationEnd(Animator animator) {
		if (animator == animators.lastEnter) {
			state.animating = false;
			updateView();

			if (state.checkInParams.fastCheckIn) {
				if (!state.abnormalTime && !state.abnormalLocation && !state.abnormalWifi) {
					viewHolder.addressTitle.postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
							// finish may have detached the activity, so the transition call is
							// wrapped and a failure is only logged.
							try {
								getActivity().overridePendingTransition(R.anim.activity_slide_in_up, R.anim.activity_slide_out_down);
							} catch (Throwable tr) {
								LogUtil.warn(LOG_TAG, LogUtil.getCallerMethodName(), "onAnimationEnd", tr.getMessage());
							}
						}
					}, 700);
				}
			} else if (state.checkInParams.updateCheckIn || state.checkInParams.overtimeCheckIn) {
				if (!state.abnormalTime && !state.abnormalLocation && !state.abnormalWifi && !state.abnormalDevice) {
					finish();
				}
			}
		} else if (animator == animators.rotateAnimator) {
			state.rotating = false;
			updateView();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationStart(Animator animator) {
		if (animator == animators.lastEnter) {
			state.animating = true;
			updateView();
		} else if (animator == animators.rotateAnimator) {
			state.rotating = true;
			updateView();
		}
	}

	/**
	 * 请求定位
	 * <p/>
	 * 如果没有正在请求，就发起请求，然后刷新界面
	 */
	private void requestLocation() {
		// The host activity owns the request; isRequestingLocation asks the same activity whether
		// one is already in flight.
		if (!isRequestingLocation()) {
			((AttendanceBaseActivity) getActivity()).requestLocation();
		}
		updateView();
	}

	// 是否有位置信息
	private boolean hasLocation() {
		return state.location != null;
	}

	// 是否有备注
	private boolean hasComment() {
		// True when the comment is non-empty or at least one image path exists; drives the
		// report-reason views.
		return (state.comment != null && !state.comment.equals("")) || (state.imagePaths != null && state.imagePaths.length != 0);
	}

	/**
	 * 更新UI上的按钮
	 */
	private void updateView() {
		// Redraws are skipped until views are bound, manage info has been applied and the fragment
		// is attached, so early callbacks leave only state behind.
		if (!state.viewsReady) {
			return;
		}
		if (state.manageInfo == null) {
			return;
		}
		if (!isAdded()) {
			return;
		}

		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(),
				"isRequestingLocation:", isRequestingLocation(),
				"creating:", createAttendanceTask.isPending(),
				"checking:", checkAttendanceTask.isPending());

		// Order matters where methods touch the same view: updateWhiteListViews sets the tip's
		// visibility and updateTipText and updateTipContainer run later and may override it.
		viewHolder.updateRelaxContainer();

		viewHolder.updateFinishedContainer();

		viewHolder.updateWhiteListViews();

		viewHolder.updateCurrentTime();

		viewHolder.updatePhotoPreview();

		viewHolder.updateStatusIcon();

		viewHolder.updateStatusIconBg();

		viewHolder.updateLoadingCover();

		viewHolder.updateCheckInButtonBg();

		viewHolder.updateCheckInButton();

		viewHolder.updateCheckInLabel();

		viewHolder.updateLocationIcon();

		viewHolder.updateAddressTitle();

		viewHolder.updateLocatingLabel();

		viewHolder.updateAddressDetail();

		viewHolder.updateCommentButton();

		viewHolder.updateStatusResult();

		viewHolder.updateCheckInTime();

		viewHolder.updateStatusText();

		viewHolder.updateCommentContainer();

		viewHolder.updateImageContainer();

		viewHolder.updateCommentText();

		viewHolder.updateCommentImage();

		viewHolder.updateImageCount();

		viewHolder.updateTipText();

		viewHolder.updateAutoWorkOffCheckbox();

		viewHolder.updateReportFinished();

		viewHolder.updateReportReason();

		viewHolder.updateNotifyViews();

		viewHolder.updateGuideTips();

		viewHolder.updateDeviceExceptionTip();

		viewHolder.updateReportReasonContainer();

		viewHolder.updateUpdateCheckInTime();

		viewHolder.updateTipContainer();

		viewHolder.updateOvertimeButton();
	}

	/**
	 * Only flips the local flag; the choice is persisted when the user checks in with type 2, 5 or
	 * 7.
	 */
	private void toggleAutoWorkOff() {
		state.autoWorkOff = !state.autoWorkOff;
		updateView();
		if (!state.autoWorkOff) {
			StatisticsUtil.reportCount(78502555, "push_daka", 1);
		}
	}

	// 是否正在请求位置
	private boolean isRequestingLocation() {
		// Returns false when there is no host activity or it is not an AttendanceBaseActivity, so
		// callers treat that as not locating.
		AttendanceBaseActivity activity = null;

		try {
			activity = (AttendanceBaseActivity) getActivity();
		} catch (Throwable e) {
			LogUtil.warn(LOG_TAG, LogUtil.getCallerMethodName(), e);
		}

		return activity == null ? false : activity.isRequestingLocation();
	}

	/**
	 * 根据系统设置返回对应的时间格式。
	 *
	 * @param timeMillis 系统时间，单位：毫秒。
	 * @return 对应的时间格式。
	 */
	private String formatTime(long timeMillis) {
		// Follows the system 12/24-hour setting; a null setting counts as 24-hour.
		String sysTimeSetting = Settings.System.getString(getActivity().getContentResolver(), Settings.System.TIME_12_24);
		String hourMinuteString = StringUtils2.formatDate("HH:mm", timeMillis);
		if (sysTimeSetting == null || sysTimeSetting.equals("24")) {
			return hourMinuteString;
		}

		// Example: 13:05 gives the pm string plus "1:05", 12:30 gives the pm string plus "12:30",
		// and 09:15 gives the am string plus "09:15", keeping the leading zero.
		String[] splitTimeStrings = hourMinuteString.split(":");
		int hour = Integer.valueOf(splitTimeStrings[0]);
		if (hour >= 12) {
			hourMinuteString = getString(R.string.attendance_pm) + (hour > 12 ? hour % 12 : hour) + ":" + splitTimeStrings[1];
		} else {
			hourMinuteString = getString(R.string.attendance_am) + hourMinuteString;
		}

		return hourMinuteString;
	}

	// 获取单位完整名称
	private String getCorpName() {
		return EnterpriseManager.getCurrentFullName();
	}

	/**
	 * Builds the record (a copy of the old one when updating, otherwise a new one with comment and
	 * images) and hands it to createAttendanceTask, whose onStart sends it.
	 */
	private void doCheckIn() {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		CheckinData checkinData = null;
		if (state.checkInParams.updateCheckIn) {
			checkinData = buildUpdateCheckinData();
		} else {
			checkinData = buildCheckinData(true, true);
		}

		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), CheckinUtils.DebugStrings.describeCheckinData(checkinData));

		createAttendanceTask.setCheckinData(checkinData);
		createAttendanceTask.start();
	}

	/**
	 * Copies oldCheckInData by encoding and parsing it, so the launch record itself is not
	 * changed, then stamps the current location and server time in seconds; any failure returns
	 * null.
	 */
	private CheckinData buildUpdateCheckinData() {
		CheckinData checkinData = null;
		try {
			checkinData = CheckinData.parseFrom(MessageNano.toByteArray(state.checkInParams.oldCheckInData));
			checkinData.location = CheckinUtils.toLocationInfo(state.location, state.locationAccuracy);
			checkinData.checkinTime = (int) (AttendanceEngine.getInstance().getCurrentServerTime() / 1000);
		} catch (Throwable tr) {
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), tr);
		}
		return checkinData;
	}

	private boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkConnected();
	}

	/**
	 * Test-and-set: returns true when a submission was already marked, otherwise marks one and
	 * returns false. The flag starts true in CheckInState.
	 */
	public boolean tryLockSubmit() {
		boolean wasSubmitting = state.submitting;
		if (!wasSubmitting) {
			state.submitting = true;
		}

		return wasSubmitting;
	}

	public void setSubmitting(boolean submitting) {
		state.submitting = submitting;
	}

	/**
	 * Either opens the in-app album or the camera; both return under CATEGORY_CHOOSE_PIC, where
	 * the chosen path is compressed and the check-in is submitted.
	 */
	private void openAlbum() {
		if (state.manageInfo.noteCanUseLocalPic) {
			startActivityForResult(CustomAlbumActivity.buildPathIntent(getActivity(), null, null, 1, false, 0), CATEGORY_CHOOSE_PIC);
		} else {
			startActivityForResult(TakePhotoUtil.newInstance().createCameraIntent(), CATEGORY_CHOOSE_PIC);
			overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.persistent);
		}
	}


	/**
	 * Submits directly except when push mode requires a photo, in which case submission waits for
	 * the picture result in onActivityResult.
	 */
	private void performCheckIn() {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		switch (state.checkInParams.mode) {
			case MODE_PUSH_CHECK_IN: {
				if (state.checkInParams.updateCheckIn) {
					doCheckIn();
				} else {
					if (state.manageInfo.needPhoto) {
						// When the statement helper returns false it showed nothing and the album
						// opens at once; when it returns true its dialog button opens the album.
						if (!AttendanceEngine.showCheckinPhotoStatementIfNeeded(getActivity(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								openAlbum();
							}
						})) {
							openAlbum();
						}
						// Cleared immediately because the flow now waits for the picture screen
						// rather than a submission.
						setSubmitting(false);
					} else {
						doCheckIn();
					}
				}
				break;
			}
			case MODE_VIRTUAL_CORP_CHECK_IN: {
				doCheckIn();
				break;
			}
			default:
				break;
		}
	}


	/**
	 * Assembles a new record. ExceptionCheckTask passes false for both flags, so the check request
	 * carries no notes or images and no images are compressed; doCheckIn passes true for both.
	 */
	private CheckinData buildCheckinData(boolean needComment, boolean needImage) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "needSetComment", needComment, "needSetImage", needImage);
		CheckinData checkinData = new CheckinData();

		LocationListManager.LocationData location = state.location;

		switch (state.checkInParams.mode) {
			case MODE_PUSH_CHECK_IN: {
				checkinData.checkinType = state.checkInType;
				// Timeline ids are sent only for version-1 manage info; version 0 uses plain
				// on/off types.
				if (state.manageInfo != null && state.manageInfo.version == 1) {
					checkinData.timelineId = state.timelineId;
				}
				break;
			}
			case MODE_VIRTUAL_CORP_CHECK_IN: {
				// Virtual-corp check-ins are always sent as type 3, the type countOutsideCheckIns
				// counts.
				checkinData.checkinType = 3;
				break;
			}
			default:
				break;
		}

		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "CheckInData type:", CheckinUtils.DebugStrings.describeCheckinType(checkinData.checkinType),
				"param.mode", state.checkInParams.mode);

		// Server time in milliseconds divided down to the int seconds the record stores.
		checkinData.checkinTime = (int) (AttendanceEngine.getInstance().getCurrentServerTime() / 1000);
		checkinData.location = CheckinUtils.toLocationInfo(location, state.locationAccuracy);

		User currentUser = AccountManager.getCurrentUser();
		checkinData.username = StringUtils2.stringToBytesUtf8(currentUser.getDisplayName());
		checkinData.usernameEx = StringUtils2.stringToBytesUtf8(currentUser.getEnglishName());
		checkinData.corpid = AccountManager.getCorpId();
		// Department ids are copied in order from the user's department list; with no departments
		// the field is left as created.
		if (currentUser.getInfo().userDeptInfoList != null && currentUser.getInfo().userDeptInfoList.length > 0) {
			checkinData.departid = new long[currentUser.getInfo().userDeptInfoList.length];
			for (int i = 0; i < currentUser.getInfo().userDeptInfoList.length; i++) {
				WwUser.UserDepartmentInfo info = currentUser.getInfo().userDeptInfoList[i];
				checkinData.departid[i] = info.partyid;
			}
		}

		// Push mode never sets notes here; its comment is added later through the report-reason
		// screen.
		if (needComment) {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN:
					break;
				case MODE_VIRTUAL_CORP_CHECK_IN:
					// Trimmed and encoded with the platform default charset, unlike the UTF-8 name
					// fields above.
					checkinData.notes = state.comment.trim().getBytes();
					break;
				default:
					break;
			}
		}

		if (needImage) {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					// One cell holds picturePath and is marked undeletable; imagelist mirrors the
					// cell URLs.
					if (state.manageInfo.needPhoto) {
						ImageCell imageCell1 = new ImageCell();
						ImageCell[] celllist = {imageCell1};
						imageCell1.imageUnableDelete = true;
						imageCell1.imageurl = StringUtils2.stringToBytesUtf8(state.picturePath);
						checkinData.celllist = celllist;

						byte[][] imagelist = new byte[celllist.length][];
						imagelist[0] = imageCell1.imageurl;
						checkinData.imagelist = imagelist;
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					// Each picked image is compressed into the engine storage directory under its
					// own file name, e.g. ".../DCIM/a.jpg" becomes the storage path plus "/a.jpg",
					// and the cell points at the compressed copy.
					checkinData.celllist = new ImageCell[state.imagePaths.length];
					byte[][] imagelist = new byte[checkinData.celllist.length][];
					for (int i = 0; i < state.imagePaths.length; ++i) {
						String path = AttendanceEngine.getInstance().getStorageDir().getAbsolutePath() + File.separator + new File(state.imagePaths[i]).getName();
						ImageUtils.compressImage(state.imagePaths[i], path);

						checkinData.celllist[i] = new ImageCell();
						checkinData.celllist[i].imageurl = path.getBytes();
						checkinData.celllist[i].imageUnableDelete = false;
						imagelist[i] = checkinData.celllist[i].imageurl;
					}
					checkinData.imagelist = imagelist;
					break;
				}
				default:
					break;
			}
		}

		// Wi-Fi name, MAC and BSSID are always filled; the helper used turns missing values into
		// empty bytes.
		checkinData.wifiInfo = new WifiInfo();
		checkinData.wifiInfo.wifiname = StringUtils2.stringToBytesOrEmpty(NetworkUtil.getWifiName());
		checkinData.wifiInfo.wifimac = StringUtils2.stringToBytesOrEmpty(NetworkUtil.getWifiMac());
		checkinData.wifiInfo.bssid = StringUtils2.stringToBytesOrEmpty(NetworkUtil.getBSSID());

		// Schedule ids are attached only in schedule mode and only after a next schedule has been
		// received or reused.
		if (CheckinUtils.isScheduleMode(state.manageInfo) && state.nextSchedule != null) {
			LogUtil.debug(LOG_TAG, LogUtil.getCallerMethodName(), "isScheduleDutyMode");
			checkinData.scheduleid = state.nextSchedule.scheduleId;
			checkinData.groupid = state.nextSchedule.groupid;
			checkinData.daymonthyear = state.nextSchedule.daymonthyear;
		}

		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), CheckinUtils.DebugStrings.describeCheckinData(checkinData));

		return checkinData;
	}

	/**
	 * Handles the exception-check reply, despite the name. It records timing, decodes the
	 * exception bits into the four abnormal flags and, for a manual check, either continues to
	 * submission or asks the user first through a dialog whose second button confirms.
	 */
	private void handleCheckInError(int errorCode, int exceptionId, String wording) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "errorCode:", errorCode, "exceptionId:", Integer.toHexString(exceptionId), "wording", wording);

		// 打卡时间统计
		if (!state.checkInParams.fastCheckIn) {
			// A manual check reports the click timer and an automatic one the screen-open timer; a
			// -1 duration is not reported.
			if (state.manualCheckIn) {
				long during = AttendancePerformance.endClickCheckException();
				if (errorCode == 0) {
					if (during != -1) {
						StatisticsUtil.reportValue(78502376, "attendance_checkin_manualjcsuccess", during);
					}
				} else {
					if (during != -1) {
						StatisticsUtil.reportValue(78502376, "attendance_checkin_manualjcfail", during);
					}
				}
			} else {
				long duringInit = AttendancePerformance.endAttendanceActivity2();
				if (duringInit != -1) {
					StatisticsUtil.reportValue(78502376, "attendance_checkin_initial_time", duringInit);
				}
			}
		}

		if (errorCode == 0) {
			// Bit 1 sets abnormalTime, 2 abnormalLocation, 8 abnormalWifi and 128 abnormalDevice.
			// Example: exceptionId 10 sets location and Wi-Fi only.
			if (AppUtils.hasAnyFlag(exceptionId, 1L)) {
				state.abnormalTime = true;
			} else {
				state.abnormalTime = false;
			}
			if (AppUtils.hasAnyFlag(exceptionId, 2L)) {
				state.abnormalLocation = true;
				StatisticsUtil.reportCount(78502610, "abnormal_location", 1);
			} else {
				state.abnormalLocation = false;
				StatisticsUtil.reportCount(78502610, "normal_location", 1);
			}
			if (AppUtils.hasAnyFlag(exceptionId, 8L)) {
				state.abnormalWifi = true;
			} else {
				state.abnormalWifi = false;
			}
			if (AppUtils.hasAnyFlag(exceptionId, 128L)) {
				state.abnormalDevice = true;
			} else {
				state.abnormalDevice = false;
			}
			// Bits 32 and 16 are read only to choose the limit branch below and are not stored.
			boolean isLimitNotAllow = AppUtils.hasAnyFlag(exceptionId, 32L);
			boolean isLimitAllow = AppUtils.hasAnyFlag(exceptionId, 16L);
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(),
					"isTimeException:", state.abnormalTime,
					"isLocationException:", state.abnormalLocation,
					"isWifiException:", state.abnormalWifi,
					"isDeviceException:", state.abnormalDevice);

			// Automatic checks stop after updating the flags; only a manual check proceeds.
			// Checked in order: limit, Wi-Fi, location, time, device, so with exceptionId 10 the
			// Wi-Fi warning is shown.
			if (state.manualCheckIn) {
				// With bit 32 the check-in does not proceed: the server wording is shown when bit
				// 16 is also set, otherwise a toast.
				if (isLimitNotAllow) {
					if (isLimitAllow) {
						ExceptionDialog exceptionDialog = new ExceptionDialog(getActivity(), ExceptionDialog.DialogConfig.createWithMessage(wording));
						exceptionDialog.show();
					} else {
						ToastUtil.showMessage("cannot continue");
					}
				} else if (state.abnormalWifi) {
					ExceptionDialog exceptionDialog = new ExceptionDialog(getActivity(), ExceptionDialog.DialogConfig.createWifiWarning());
					exceptionDialog.setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							switch (view.getId()) {
								// Only the second dialog button continues to submission; other
								// buttons just leave the dialog.
								case R.id.button2:
									AttendanceFragment.this.handleCheckInRequest(true);
									break;
								default:
									break;
							}
						}
					});
					exceptionDialog.show();
				} else if (state.abnormalLocation) {
					ExceptionDialog exceptionDialog = new ExceptionDialog(getActivity(), ExceptionDialog.DialogConfig.createOutOfRegion());
					exceptionDialog.setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							switch (view.getId()) {
								case R.id.button2:
									AttendanceFragment.this.handleCheckInRequest(true);
									break;
								default:
									break;
							}
						}
					});
					exceptionDialog.show();
				} else if (state.abnormalTime) {
					// A time exception asks for confirmation for off-duty types but submits
					// directly for on-duty types; other types do nothing.
					if (CheckinUtils.isOffDutyType(state.checkInType)) {
						ExceptionDialog exceptionDialog = new ExceptionDialog(getActivity(), ExceptionDialog.DialogConfig.createLaterDialog(state.checkInType));
						exceptionDialog.setButtonClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								switch (view.getId()) {
									case R.id.button2:
										AttendanceFragment.this.handleCheckInRequest(true);
										break;
									default:
										break;
								}
							}
						});
						exceptionDialog.show();
					} else if (CheckinUtils.isOnDutyType(state.checkInType)) {
						handleCheckInRequest(true);
					}
				} else if (state.abnormalDevice) {
					ExceptionDialog exceptionDialog = new ExceptionDialog(getActivity(), ExceptionDialog.DialogConfig.createDeviceException());
					exceptionDialog.setButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							switch (view.getId()) {
								case R.id.button2:
									AttendanceFragment.this.handleCheckInRequest(true);
									break;
								default:
									break;
							}
						}
					});
					exceptionDialog.show();
				} else {
					// No exception: submit straight away.
					handleCheckInRequest(true);
				}
				// Cleared so the next automatic check triggered by a location result does not
				// submit again.
				state.manualCheckIn = false;
			}
		} else {
			if (900 == errorCode) {
				// Error 900 shows the update-app dialog; other errors only lead to the redraw
				// below.
				AttendanceEngine.showUpdateAppVersionDialog(getActivity());
			} else {
				if (!state.checkInDone) {
				}
			}
		}

		updateView();
	}

	/**
	 * Stores the manage info and starts the next step. Outside the fast path, push mode either
	 * requests the next schedule (schedule mode) or sets the free or today step and starts the
	 * exception check; the fast path keeps its launch data and only makes sure a schedule is
	 * available.
	 */
	private void applyManageInfo(ManageInfo info) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		if (info == null) {
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "manageInfo is null");
			return;
		}

		state.manageInfo = info;

		// Debug feature flags can force local album pictures and off-workday check-ins on.
		if (CheckinUtils.FeatureFlags.DEBUG_MODE_SEVEN_ENABLED) {
			state.manageInfo.noteCanUseLocalPic = true;
		}

		if (CheckinUtils.FeatureFlags.DEBUG_MODE_EIGHT_ENABLED) {
			state.manageInfo.allowCheckinOffworkday = true;
		}

		// Formats server time as a date and parses it back, giving midnight of the server's
		// current day.
		long todayMillis = StringUtils2.parseDate(StringUtils2.formatDate("yyyy-MM-dd", AttendanceEngine.getInstance().getCurrentServerTime()));

		if (!state.checkInParams.fastCheckIn) {
			// Example: workSec 32400 and offWorkSec 64800 give 09:00 and 18:00 of that day.
			if (state.manageInfo.version == 0 || state.manageInfo.version == 1) {
				state.workOnTime = state.manageInfo.workSec * 1000 + todayMillis;
				state.workOffTime = todayMillis + state.manageInfo.offWorkSec * 1000;
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "work time: on:", StringUtils2.formatDate("yyyy-MM-dd HH:mm:ss", state.workOnTime));
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "work time: off:", StringUtils2.formatDate("yyyy-MM-dd HH:mm:ss", state.workOffTime));
			}

			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (CheckinUtils.isScheduleMode(info)) {
						// In schedule mode the exception check waits until applyNextSchedule has
						// set type and timeline.
						state.checkInStep = CheckInState.STEP_SCHEDULE_REQUEST;
						AttendanceEngine.requestNextSchedule(this);
						AttendancePerformance.startRequestNextSchedule();
						break;
					}

					if (state.manageInfo.freeCheckin) {
						state.checkInStep = CheckInState.STEP_FREE_CHECKIN;
					} else {
						state.checkInStep = CheckInState.STEP_QUERY_TODAY_CHECKIN;
					}

					// Returns early inside onStart if no location is known yet; onLocationResult
					// starts it again.
					checkAttendanceTask.start();
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN:
					break;
				default:
					break;
			}
		} else {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (CheckinUtils.isScheduleMode(info)) {
						state.checkInStep = CheckInState.STEP_SCHEDULE_REQUEST;
						// Reuses the schedule carried by the launch when there is one, otherwise
						// asks the engine.
						if (state.checkInParams.nextCheckInState != null) {
							if (state.checkInParams.nextCheckInState.nextSchedule != null) {
								LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "current is fast checkin, use nextCheckIn.schedule");
								state.nextSchedule = state.checkInParams.nextCheckInState.nextSchedule;
							} else {
								LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "current is fast checkin, nextCheckIn.schedule is null");
								AttendanceEngine.requestNextSchedule(this);
							}
						} else {
							LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "current is fast checkin, nextCheckIn is null");
							AttendanceEngine.requestNextSchedule(this);
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN:
					break;
				default:
					break;
			}
		}

		updateView();
	}

	/**
	 * Adds one to outsideCheckInCount per type-3 record; a null or empty array sets it to 0. The
	 * button label shows the count plus one.
	 */
	private void countOutsideCheckIns(Attendance[] attendances) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		if (attendances == null || attendances.length == 0) {
			state.outsideCheckInCount = 0;
		} else {
			List<CheckinData> list = CheckinUtils.parseCheckinData(attendances);
			for (CheckinData data : list) {
				if (data.checkinType == 3) {
					++state.outsideCheckInCount;
				}
			}
		}

		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "outside checkIn count:", state.outsideCheckInCount);
	}

	/**
	 * Version-0 rule from today's records sorted by time: next is type 1 if there is no type-1 or
	 * type-2 record, type 2 if there is only type 1, and the day is done as soon as any type-2
	 * record exists.
	 */
	private void resolveCheckInType(Attendance[] attendances) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		if (attendances == null || attendances.length == 0) {
			state.checkInDone = false;
			state.checkInType = 1;
		} else {
			List<CheckinData> dataList = CheckinUtils.sortByCheckinTime(CheckinUtils.parseCheckinData(attendances));
			boolean foundOnDuty = false;
			boolean foundOffDuty = false;

			for (CheckinData data : dataList) {
				switch (data.checkinType) {
					case 1:
						foundOnDuty = true;
						break;
					case 2:
						foundOffDuty = true;
						break;

				}
			}

			if (foundOnDuty) {
				if (foundOffDuty) {
					// has on_duty, has off_duty
					state.checkInDone = true;
					// The latest type-2 record is kept so the update-time button can pass it to
					// AttendanceUpdateActivity.
					state.lastOffDutyCheckin = CheckinUtils.getLastOffDutyCheckin(dataList);
				} else {
					// has on_duty, has no off_duty
					state.checkInDone = false;
					state.checkInType = 2;
				}
			} else {
				if (foundOffDuty) {
					// has no on_duty, has off_duty
					state.checkInDone = true;
					state.lastOffDutyCheckin = CheckinUtils.getLastOffDutyCheckin(dataList);
				} else {
					// no on_duty, no off_duty
					state.checkInDone = false;
					state.checkInType = 1;
				}
			}
		}
	}

	/**
	 * Version-1 rule: picks the next timeline and type and sets the on/off times from that
	 * timeline. The do-while(false) lets each case break straight to the final log.
	 */
	private void resolveTimelineCheckIn(Attendance[] attendances) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		do {
			if (attendances == null || attendances.length == 0) {
				// With no records and no timelines there is nothing to check in today.
				if (AppUtils.isEmptyArray(state.manageInfo.timelines)) {
					state.checkInDone = true;
					break;
				}
				state.timelineId = state.manageInfo.timelines[0].id;
				state.workOnTime = getTodayStartMillis() + (long) state.manageInfo.timelines[0].workSec * 1000;
				state.workOffTime = getTodayStartMillis() + (long) state.manageInfo.timelines[0].offWorkSec * 1000;
				state.checkInType = 1;
				break;
			}

			if (state.manageInfo.timelines == null || state.manageInfo.timelines.length == 0) {
				state.checkInDone = true;
				break;
			}

			// Only type 1 and 2 records are considered, sorted by check-in time.
			List<CheckinData> workAttendances = CheckinUtils.sortByCheckinTime(CheckinUtils.filterByCheckinType(CheckinUtils.parseCheckinData(attendances),
					new int[]{1, 2}));
			state.timelineId = CheckinUtils.getNextCheckInTimelineId(state.manageInfo, workAttendances);
			// A timeline id of -1 from CheckinUtils is treated as every timeline being done.
			if (state.timelineId == -1) {
				state.checkInDone = true;
				state.lastOffDutyCheckin = CheckinUtils.getLastOffDutyCheckin(workAttendances);
			} else {
				state.checkInDone = false;
				// Records exist but none are type 1 or 2: start from the first timeline as type 1.
				if (workAttendances.size() == 0) {
					if (AppUtils.isEmptyArray(state.manageInfo.timelines)) {
						state.checkInDone = true;
						state.lastOffDutyCheckin = CheckinUtils.getLastOffDutyCheckin(workAttendances);
					} else {
						state.timelineId = state.manageInfo.timelines[0].id;
						state.workOnTime = getTodayStartMillis() + (long) state.manageInfo.timelines[0].workSec * 1000;
						state.workOffTime = getTodayStartMillis() + (long) state.manageInfo.timelines[0].offWorkSec * 1000;
						state.checkInType = 1;
					}
				} else {
					// The type comes from the last work record through
					// CheckinUtils.resolveCheckinKind.
					CheckinData lastAttendance = workAttendances.get(workAttendances.size() - 1);
					state.checkInType = CheckinUtils.resolveCheckinKind(lastAttendance.checkinType, state.manageInfo);

					// Example: a matching timeline with workSec 32400 and offWorkSec 64800 sets
					// today's 09:00 and 18:00; the long cast keeps the millisecond product in long
					// arithmetic.
					for (int i = 0; i < state.manageInfo.timelines.length; ++i) {
						CheckinTimeLine timeLine = state.manageInfo.timelines[i];
						if (timeLine.id == state.timelineId) {
							state.workOnTime = getTodayStartMillis() + (long) timeLine.workSec * 1000L;
							state.workOffTime = getTodayStartMillis() + (long) timeLine.offWorkSec * 1000L;
						}
					}
				}
			}
		} while (false);

		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(),
				"timelineId:", state.timelineId,
				"checkInType:", CheckinUtils.DebugStrings.describeCheckinType(state.checkInType));
	}

	/**
	 * Free check-in alternates between 4 and 5: the next type is 5 only when the latest type-4/5
	 * record is 4. Example: types [4, 5, 4] give 5; none gives 4.
	 */
	private void resolveFreeCheckInType(Attendance[] attendances){
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		if (attendances == null || attendances.length == 0) {
			state.checkInType = 4;
		} else {
			List<CheckinData> workAttendances = CheckinUtils.sortByCheckinTime(CheckinUtils.filterByCheckinType(CheckinUtils.parseCheckinData(attendances),
					new int[]{4, 5}));

			if (workAttendances.size() == 0) {
				state.checkInType = 4;
			} else {
				CheckinData lastAttendance = workAttendances.get(workAttendances.size() - 1);
				switch (lastAttendance.checkinType) {
					case 4:
						state.checkInType = 5;
						break;
					default:
						state.checkInType = 4;
						break;
				}
			}
		}
	}

	/**
	 * Overtime alternates the same way: the next overtime type is 9 only when the latest type-8/9
	 * record is 8.
	 */
	private void resolveOvertimeType(Attendance[] attendances){
		List<CheckinData> list = CheckinUtils.sortByCheckinTime(CheckinUtils.parseCheckinData(attendances));
		List<CheckinData> typeList = CheckinUtils.filterByCheckinType(list, new int[]{8, 9});
		if (typeList == null
				|| typeList.isEmpty()){
			state.overtimeType = 8;
		} else {
			if (typeList.get(typeList.size() - 1).checkinType == 8){
				state.overtimeType = 9;
			} else {
				state.overtimeType = 8;
			}
		}
	}

	/**
	 * Routes today's records by mode and step; in push mode the schedule step ignores them because
	 * applyNextSchedule decides type and timeline.
	 */
	private void dispatchAttendances(Attendance[] attendances) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		switch (state.checkInParams.mode) {
			case MODE_PUSH_CHECK_IN: {
				if (state.checkInStep == CheckInState.STEP_SCHEDULE_REQUEST) {
					return;
				}

				switch (state.checkInStep) {
					case CheckInState.STEP_QUERY_TODAY_CHECKIN: {
						// Computed before the version switch so the overtime button has its type
						// whatever the version.
						resolveOvertimeType(attendances);

						// Versions other than 0 and 1 leave the type unchanged.
						switch (state.manageInfo.version) {
							case 0: {
								resolveCheckInType(attendances);
								break;
							}
							case 1: {
								resolveTimelineCheckIn(attendances);
								break;
							}
							default:
								break;
						}
						break;
					}
					case CheckInState.STEP_FREE_CHECKIN: {
						resolveFreeCheckInType(attendances);
						break;
					}
					default:
						break;
				}
				break;
			}
			case MODE_VIRTUAL_CORP_CHECK_IN: {
				countOutsideCheckIns(attendances);
				break;
			}
			default:
				break;
		}

		updateView();
	}

	/**
	 * Applies the next schedule: null means nothing left today, a positive scheduleId sets
	 * timeline, type and target time and starts the exception check, and any other id sets
	 * noNextSchedule, which shows the relax view.
	 */
	private void applyNextSchedule(CheckFreeNextScheduleData nextScheduleData) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");

		state.nextSchedule = nextScheduleData;

		if (state.nextSchedule == null) {
			LogUtil.debug(LOG_TAG, LogUtil.getCallerMethodName(), "nextScheduleData is null");
			state.checkInDone = true;
		} else if (state.nextSchedule.scheduleId > 0) {
			state.timelineId = state.nextSchedule.timelineId;
			state.checkInType = state.nextSchedule.type;

			switch (state.checkInType) {
				case 6: {
					state.checkInDone = false;
					// Schedule times arrive in seconds; type 6 sets the on-duty target and type 7
					// the off-duty target.
					state.workOnTime = nextScheduleData.nextCheckinTime * 1000L;
					break;
				}
				case 7: {
					state.checkInDone = false;
					state.workOffTime = nextScheduleData.nextCheckinTime * 1000L;
					break;
				}
			}
			checkAttendanceTask.start();
		} else {
			state.noNextSchedule = true;
		}

		LogUtil.debug(LOG_TAG, LogUtil.getCallerMethodName(), "mTimelineId", state.timelineId, " mData.currentCheckInType", CheckinUtils.DebugStrings.describeCheckinType(state.checkInType));

		updateView();
	}

	/**
	 * Formats server time with the clock part fixed at midnight and parses it back.
	 */
	private long getTodayStartMillis() {
		return StringUtils2.parseDate(StringUtils2.formatDate("yyyy-MM-dd 00:00:00", AttendanceEngine.getInstance().getCurrentServerTime()));
	}

	@Override
	public void onSessionStarted(int state) {
		switch (state) {
			case 2:
				this.state.locationFailed = true;
				updateView();
				break;
			case 1:
				this.state.locationFailed = false;
				if (animators.loadingAnimators != null) {
					animators.loadingAnimators.start();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Stores the new position, recenters the map and, in push mode, re-runs the exception check;
	 * failure clears the location.
	 */
	@Override
	public void onLocationResult(TencentLocation tenLoc, int errorCode, String errorMessage) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start error:", errorCode, "reason:", errorMessage, CheckinUtils.DebugStrings.describePoiList(tenLoc));

		//testCode
		if (CheckinUtils.FeatureFlags.ScopeFlagsB.enabled) {
			errorCode = 999;
			tenLoc = null;
		}

		if (animators.loadingAnimators != null) {
			animators.loadingAnimators.end();
		}

		// Accuracy is kept even when the result is a failure, as long as a location object
		// arrived; it is sent with the next record.
		if (tenLoc != null) {
			state.locationAccuracy = tenLoc.getAccuracy();
		}

		if (errorCode == 0) {
			LocationListManager.LocationData newLocation = LocationListManager.LocationData.fromTencentLocation(tenLoc);
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), LocationListManager.LocationData.describe(newLocation));
			// Elapsed-realtime stamp read by canCheckInWithoutLocating.
			state.locationTime = SystemClock.elapsedRealtime();

			if (state.location == null) {
				state.location = newLocation;
			} else {
				// Push mode keeps the previous position unless the new one is more than 50.0 away;
				// other modes allow 300.0.
				switch (state.checkInParams.mode) {
					case MODE_PUSH_CHECK_IN: {
						newLocation = pickBetterLocation(state.location, newLocation, 50.0);
						state.location = newLocation;
						break;
					}
					case MODE_VIRTUAL_CORP_CHECK_IN: {
						newLocation = pickBetterLocation(state.location, newLocation, 300.0);
						state.location = newLocation;
						break;
					}
					default: {
						newLocation = pickBetterLocation(state.location, newLocation, 300.0);
						state.location = newLocation;
						break;
					}
				}
			}

			// The map follows the reported position even when pickBetterLocation kept the previous
			// one, because newLocation is reassigned only within the switch.
			if (mTencentMap != null) {
				mTencentMap.setCenter(new LatLng(newLocation.getLatitude(), newLocation.getLongitude()));
				mTencentMap.setZoom(15);
			}

			if (state.checkInParams.mode == MODE_PUSH_CHECK_IN) {
				// Once this screen has checked in, new positions no longer trigger a check; before
				// that, a check started with manualCheckIn set goes on to submission.
				if (!state.checkedIn) {
					checkAttendanceTask.start();
				}
			}
		} else {
			StatisticsUtil.reportCount(78502610, "position_fail", 1);
			state.location = null;
			// The dialog appears only when GPS permission is missing.
			if (!LocationHelper.hasGPSPermission()) {
				DialogUtil.showConfirmDialog(getActivity(), getString(R.string.attendance_locate_failure),
						getString(R.string.attendance_locate_failure_dialog_content),
						getString(R.string.common_ok), null);
			}
			// A pending manual check-in is cancelled so the user must press the button again.
			if (state.manualCheckIn) {
				state.manualCheckIn = false;
			}
		}

		updateView();
	}

	/**
	 * Returns oldLocation when the two are within maxDistance and oldLocation has both a non-blank
	 * name and address; otherwise returns newLocation. Example: with a limit of 50.0, a distance
	 * of 30 keeps a named old place, 80 takes the new one.
	 */
	private LocationListManager.LocationData pickBetterLocation(LocationListManager.LocationData oldLocation, LocationListManager.LocationData newLocation, double maxDistance) {
		if (oldLocation == null) {
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "first location");
		} else {
			double dist = DistanceUtil.distance(newLocation.getLatitude(), newLocation.getLongitude(),
					oldLocation.getLatitude(), oldLocation.getLongitude());
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "distance:", dist, "Max Distance:", maxDistance);

			if (dist > maxDistance) {
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "exceed maxDistance, use new location");
			} else {
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "not exceed maxDistance, use old location");

				if (!(oldLocation.getName().trim().equals("") || oldLocation.getAddress().trim().equals(""))) {
					newLocation = oldLocation;
				}
			}
		}

		return newLocation;
	}

	/**
	 * Both modes go to performCheckIn; hasException only adds an abnormal-attendance statistic.
	 */
	private void handleCheckInRequest(boolean hasException) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "hasException:", hasException);

		if (hasException) {
			StatisticsUtil.reportCount(78502610, "abnormal_attendance", 1);
		}

		LogUtil.debug(LOG_TAG, "param.mode:", state.checkInParams.mode);

		switch (state.checkInParams.mode) {
			case MODE_PUSH_CHECK_IN: {
				performCheckIn();
				break;
			}
			case MODE_VIRTUAL_CORP_CHECK_IN: {
				performCheckIn();
				break;
			}
			default:
				break;
		}
	}

	// 办公地点外打卡
	private void checkInOutside() {
		// No exception check is made; the virtual-corp path submits directly.
		handleCheckInRequest(false);
	}

	// 打卡
	private void checkInWithLocation() {
		// Marks the intent to submit and waits for the location result, which starts the exception
		// check that finishes the flow.
		state.manualCheckIn = true;
		requestLocation();
		updateView();
	}

	private boolean canCheckInWithoutLocating() {
		// A stored position is reused if it is not flagged as out of region and was obtained at
		// most 30 seconds ago. Example: obtained at 100 s elapsed, pressed at 125 s, reuses it; at
		// 135 s it relocates.
		return hasLocation() && !state.abnormalLocation && SystemClock.elapsedRealtime() - state.locationTime <= 30L * 1000L;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			// 选择办公地点外打卡提醒的人
			case R.id.add_auto_notify_people_btn: {
				// Opens the contact picker pre-filled with the current notify users;
				// REQUEST_CODE_CHOOSE_NOTIFY_USER replaces the list with the selection.
				state.submitting = false;
				SelectFactory.SelectParams selectParams = new SelectFactory.SelectParams();
				selectParams.scene = 124;
				selectParams.multiSelect = true;
				selectParams.confirmBarAlwaysVisible = true;
				selectParams.forAttendance = true;
				selectParams.filterType = 64;
				selectParams.exceedLimitText = AppUtils.getString(R.string.work_log_edit_cc_len_limit_max);

				if (state.notifyUsers != null && state.notifyUsers.size() > 0) {
					ContactItem[] preSelectItems = new ContactItem[state.notifyUsers.size()];
					long[] preSelectIds = new long[state.notifyUsers.size()];

					for (int i = 0; i < state.notifyUsers.size(); i++) {
						preSelectItems[i] = new ContactItem(1, state.notifyUsers.get(i), false);
						preSelectIds[i] = state.notifyUsers.get(i).getRemoteId();
					}
					selectParams.initData = preSelectItems;
				}
				startActivityForResult(SelectFactory.buildSelectIntent(getActivity(), selectParams), REQUEST_CODE_CHOOSE_NOTIFY_USER);
				break;
			}
			// 选择评论
			case R.id.add_comment_btn: {
				state.submitting = false;
				AttendanceModifyActivity.ModifyArgs args = new AttendanceModifyActivity.ModifyArgs();
				args.type = 2;
				startActivityForResult(AttendanceModifyActivity.createIntent(getActivity(), args), CATEGORY_MODIFY_COMMENT);
				break;
			}
			// 打卡地点
			case R.id.address_title:
				// Push mode relocates only when there is no position or it is flagged out of
				// region or off Wi-Fi; virtual-corp mode lets the user pick a place on
				// ShareLocationActivity once a position exists.
				switch (state.checkInParams.mode) {
					case MODE_PUSH_CHECK_IN: {
						StatisticsUtil.reportCount(78502610, "relocate_outattendance", 1);
						if (!hasLocation() || state.abnormalLocation || state.abnormalWifi) {
							requestLocation();
							updateView();
						}

						break;
					}
					case MODE_VIRTUAL_CORP_CHECK_IN: {
						if (hasLocation()) {
							StatisticsUtil.reportCount(78502610, "modify_location__outattendance", 1);
							intent = ShareLocationActivity.createIntent(getActivity(), 3);
							if (state.location != null) {
								state.location.putToIntent(intent);
							}
							startActivityForResult(intent, CATEGORY_MODIFY_LOCATION);
						} else {
							requestLocation();
							updateView();
						}
						break;
					}
					default:
						break;
				}
				break;
			case R.id.animation_end_forward_check_in_result:
				// The forward picker's result is handled under CATEGORY_FORWARD_CHECK_IN, which
				// shares state.checkInData.
				startActivityForResult(SelectFactory.buildForwardIntent((Activity) getActivity(), (CharSequence) null, (CharSequence) null, (Intent) null), CATEGORY_FORWARD_CHECK_IN);
				break;
			case R.id.animation_end_report_reason: {
				AttendanceModifyActivity.ModifyArgs args = new AttendanceModifyActivity.ModifyArgs();
				args.type = 3;
				args.checkinData = state.checkInData;
				args.comment = state.comment;
				// The taken photo is appended to the image list unless already present. Example:
				// images [a, b] with photo c gives [a, b, c]; with photo b it stays [a, b].
				if (state.picturePath != null && !state.picturePath.equals("")) {
					if (state.imagePaths != null) {
						boolean flagExist = false;
						for (String imagePath : state.imagePaths) {
							if (imagePath.equals(state.picturePath)) {
								flagExist = true;
								break;
							}
						}
						if (!flagExist) {
							args.imageUrls = new String[state.imagePaths.length + 1];
							for (int i = 0; i < state.imagePaths.length; ++i) {
								args.imageUrls[i] = state.imagePaths[i];
							}
							args.imageUrls[state.imagePaths.length] = state.picturePath;
						} else {
							args.imageUrls = state.imagePaths;
						}
					} else {
						args.imageUrls = new String[1];
						args.imageUrls[0] = state.picturePath;
					}
				} else {
					args.imageUrls = state.imagePaths;
				}
				startActivityForResult(AttendanceModifyActivity.createIntent(getActivity(), args), CATEGORY_CHECK_IN_UPDATE_REPORT_REASON);
				break;
			}
			case R.id.auto_work_off_checkbox: {
				toggleAutoWorkOff();
				break;
			}
			case R.id.check_in_btn: {
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "click check-in-button");

				reportCheckInMode();

				if (state.checkInParams.updateCheckIn) {
					StatisticsUtil.reportCount(78502610, "checkin_time_update", 1);
				}

				// Without a network a CheckinSuccessDialog is shown and nothing is submitted.
				if (!isNetworkAvailable()) {
					CheckinSuccessDialog checkinSuccessDialog = new CheckinSuccessDialog(getActivity(), 2, 0L, null);
					try {
						checkinSuccessDialog.show();
					} catch (Exception e) {
						LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), e);
					}
				} else {
					switch (state.checkInParams.mode) {
						case MODE_PUSH_CHECK_IN: {
							LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "from:", state.checkInParams.from);

							switch (state.checkInParams.from) {
								case 1:
									StatisticsUtil.reportCount(78502610, "signin_push", 1);
									break;
								case 2:
									StatisticsUtil.reportCount(78502610, "signin_card", 1);
									break;
								case 3:
									StatisticsUtil.reportCount(78502610, "signin_table", 1);
									break;
								case 4:
									StatisticsUtil.reportCount(78502610, "signin_attendance_setting", 1);
									break;
							}

							// For types 2, 5 and 7 the checkbox choice is persisted; when checked,
							// no-disturb mode is turned on and the automatic end time is
							// scheduled.
							if (state.checkInType == 2 || state.checkInType == 7 ||
									state.checkInType == 5) {
								ConfigFactory.setWorkOffStateInAttendance(state.autoWorkOff);
								if (state.autoWorkOff) {
									SettingEngine.setWorkOffNoDisturbMode(state.autoWorkOff);
									scheduleAutoWorkOff();
									StatisticsUtil.reportCount(78502555, "push_budaka", 1);
								}
							}

							// Fast check-in checks at once with the engine's location; otherwise a
							// recent position is reused or a new one requested.
							if (state.checkInParams.fastCheckIn) {
								state.manualCheckIn = true;
								checkAttendanceTask.start();
							} else {
								AttendancePerformance.startClickCheckException();
								AttendancePerformance.startClickCreateAttendance();
								if (canCheckInWithoutLocating()) {
									LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "no request location create check in");
									state.manualCheckIn = true;
									checkAttendanceTask.start();
								} else {
									checkInWithLocation();
								}
							}

							break;
						}
						default: {
							// Every mode other than push counts as an outside check-in and is
							// submitted without an exception check.
							StatisticsUtil.reportCount(78502610, "out_attendance", 1);
							checkInOutside();
							break;
						}
					}
				}

				break;
			}
			case R.id.comment_and_image_container: {
				state.submitting = false;
				AttendanceModifyActivity.ModifyArgs args = new AttendanceModifyActivity.ModifyArgs();
				args.type = 2;
				args.comment = state.comment;
				args.imageUrls = state.imagePaths;
				startActivityForResult(AttendanceModifyActivity.createIntent(getActivity(), args), CATEGORY_MODIFY_COMMENT);
				break;
			}
			case R.id.guide_tips: {
				// Sends the demo-experience request and, after 3000 ms, shows the no-network
				// dialog unless success has been recorded by then.
				StatisticsUtil.reportCount(78502254, "app_guide_bannerclick", 1);
				if (!NetworkUtil.isNetworkConnected()) {
					DialogUtil.showConfirmDialog(getActivity(), null,
							AppUtils.getString(R.string.attendance_guider_no_network),
							AppUtils.getString(R.string.attendance_guider_i_know), null);
					break;
				}
				WorkflowApplyService.getService().SendAppDemoExperience(
						3,
						new SendAppDemoExperienceCallback() {
							@Override
							public void onResult(final boolean isSucc) {
								LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(),
										"isSucc", isSucc,
										"isDelayTipShow", state.guideTipShown);
								state.guideSuccess = isSucc;
								// If the dialog was already shown, a later success only updates
								// state; otherwise success marks the guide done and opens the
								// conversation with remote id 10011, creating it when it is not
								// found locally.
								if (!state.guideTipShown && isSucc) {
									GuideSettings.getInstance().setGuideState(3, 1);
									StatisticsUtil.reportCount(78502254, "app_guide_nowclick", 1);
									ConversationItem defaultGroupItem = ConversationEngine.getInstance().findItemByRemoteId(10011L);
									if (defaultGroupItem == null) {
										ConversationEngine.createSpecialConversation(3, 10011L,
												new ContactModels.OnResultListener() {
													@Override
													public void onResult(int errorCode, long localConversationId) {
														MessageListActivity.openConversation(localConversationId, false);
													}
												});
									} else {
										MessageListActivity.openConversation(defaultGroupItem.getLocalId(), false);
									}
								}
								updateView();
							}
						}
				);
				viewHolder.guideTips.postDelayed(new Runnable() {
					@Override
					public void run() {
						LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "postDelayed.run isGuiderSuccess",
								state.guideSuccess);
						if (!state.guideSuccess) {
							state.guideTipShown = true;
							DialogUtil.showConfirmDialog(getActivity(), null,
									AppUtils.getString(R.string.attendance_guider_no_network),
									AppUtils.getString(R.string.attendance_guider_i_know), null);
						}
					}
				}, 3000);

				break;
			}
			case R.id.overtime_check_in:{
				// Opens the overtime screen with the type resolveOvertimeType computed.
				AttendanceOvertimeActivity.OvertimeParams params = new AttendanceOvertimeActivity.OvertimeParams();
				params.checkInType = state.overtimeType;
				startActivity(AttendanceOvertimeActivity.createIntent(getActivity(), params));
				break;
			}
			case R.id.update_check_in_time: {
				// Passes the latest off-duty record kept by the record-resolving methods.
				AttendanceUpdateActivity.UpdateParams params = new AttendanceUpdateActivity.UpdateParams();
				params.lastOffDutyCheckin = state.lastOffDutyCheckin;
				startActivity(AttendanceUpdateActivity.createIntent(getActivity(), params));
				break;
			}
		}
	}

	/**
	 * Only fast check-ins are counted here, separately for LOCAL and PUSH.
	 */
	private void reportCheckInMode() {
		if (state.checkInParams.fastCheckIn) {
			switch (state.checkInParams.fastCheckInType) {
				case LOCAL:
					StatisticsUtil.reportCount(78502610, "attendance_checkin_autozdcheckin", 1);
					break;
				case PUSH:
					StatisticsUtil.reportCount(78502610, "attendance_checkin_autopushcheckin", 1);
					break;
			}
		}
	}

	/**
	 * Maps users to remote ids in list order; null or empty input gives an empty array.
	 */
	private long[] toRemoteIds(List<User> users) {
		long[] userIds = new long[0];
		if (users == null || users.isEmpty()) {
			return userIds;
		} else {
			userIds = new long[users.size()];
			for (int i = 0; i < users.size(); ++i) {
				userIds[i] = users.get(i).getRemoteId();
			}
		}
		return userIds;
	}

	/**
	 * Applies the result of each child screen by request code; results other than RESULT_OK change
	 * nothing, apart from the picture transition below.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case CATEGORY_MODIFY_LOCATION:
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "GET_LOCATION");

				// A chosen place replaces the location, recenters the map and reruns the exception
				// check.
				if (resultCode == Activity.RESULT_OK) {
					setSubmitting(false);
					LocationListManager.LocationData location = LocationListManager.LocationData.fromIntent(data);
					state.location = location;
					if (mTencentMap != null) {
						mTencentMap.setCenter(location.toLatLng());
					}

					checkAttendanceTask.start();

					updateView();
				}
				break;
			case CATEGORY_CHOOSE_PIC:
				// Matches the slide-in used by openAlbum's camera branch and runs whatever the
				// result code.
				overridePendingTransition(R.anim.persistent, R.anim.common_slide_bottom_out);
				switch (resultCode) {
					case Activity.RESULT_OK:
						String picturePath = "";
						// The album returns a list and the first entry is used; the camera writes
						// to TakePhotoUtil's temp file. An empty album selection leaves the path
						// empty.
						if (state.manageInfo.noteCanUseLocalPic) {
							List<String> images = CustomAlbumActivity.getSelectedImagePaths(data);
							if (images != null && images.size() >= 1) {
								picturePath = images.get(0);
							}
						} else {
							picturePath = TakePhotoUtil.getTempPhotoFilePath();
						}

						state.picturePath = picturePath;

						StatisticsUtil.reportCount(78502610, "addpic_attendance", 1);
						state.picturePicked = true;

						// The picture is compressed in place before doCheckIn sends it, completing
						// the photo flow begun in performCheckIn.
						ImageUtils.compressImage(state.picturePath, state.picturePath);
						LogUtil.debug(LOG_TAG, LogUtil.getCallerMethodName(), "picturePath", state.picturePath);
						setSubmitting(false);
						doCheckIn();
						break;
					default:
						break;
				}
				break;
			case CATEGORY_MODIFY_COMMENT:
				// Comment and image list are replaced wholesale from the extras; either may come
				// back null.
				if (resultCode != Activity.RESULT_CANCELED) {
					if (resultCode == Activity.RESULT_OK) {
						state.comment = data.getStringExtra("intent_key_comment");
						state.imagePaths = data.getStringArrayExtra("intent_key_image_list");

						if (state.comment != null && !state.comment.equals("")) {
							StatisticsUtil.reportCount(78502610, "addremark_outattendance", 1);
						}
						if (state.imagePaths != null && state.imagePaths.length > 0) {
							StatisticsUtil.reportCount(78502610, "addpic_outattendance", 1);
						}

						setSubmitting(false);
						updateView();
					}
				}
				break;
			case CATEGORY_CHECK_IN_UPDATE_REPORT_REASON:
				// The report-reason screen returns the updated record, comment and images;
				// checkedIn is set so the result views stay up.
				if (resultCode == Activity.RESULT_OK) {
					try {
						state.checkInData = CheckinData.parseFrom(data.getByteArrayExtra("intent_key_check_in_data"));
					} catch (Throwable tr) {
						LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), tr);
					}
					state.comment = data.getStringExtra("intent_key_comment");
					state.imagePaths = data.getStringArrayExtra("intent_key_image_list");
					// The picture statistic is skipped if a photo was already counted when it was
					// taken here.
					if (state.imagePaths != null && state.imagePaths.length > 0 && !state.picturePicked) {
						StatisticsUtil.reportCount(78502610, "addpic_attendance", 1);
					}
					setSubmitting(false);
					state.checkedIn = true;
					updateView();
				}
				break;
			case REQUEST_CODE_CHOOSE_NOTIFY_USER:
				// The local list is replaced by the selection and the ids are sent to the server;
				// the server reply is only logged.
				if (resultCode == Activity.RESULT_OK) {
					state.notifyUsers.clear();
					ContactItem[] items = SelectFactory.getSelectedContactItems(data);
					if (items != null) {
						for (ContactItem item : items) {
							state.notifyUsers.add(item.getUser());
						}
					}
					AttendanceService.getService().setReportList(toRemoteIds(state.notifyUsers),
							new ICheckinReportListCallback() {
								@Override
								public void onResult(int errorCode, byte[] data) {
									LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "ICheckinReportListCallback.onResult errorCode", errorCode);
								}
							});
					updateView();
				}
				break;
			case CATEGORY_FORWARD_CHECK_IN:
				if (resultCode == Activity.RESULT_OK) {
					// Builds a message from the current record and forwards it into the target
					// chosen in the forward picker, then toasts the outcome.
					CheckinUtils.shareCheckInData(state.checkInData, new CheckinUtils.ShareMessageCallback() {
						@Override
						public void onMessageReady(MessageItem2 messageItem2) {
							if (MessageManager.forwardItemFromIntent(getActivity(), data, messageItem2)) {
								ToastUtil.showWithIcon(AppUtils.getString(R.string.attendance_send_ok), com.tencent.R.drawable.icon_success);
							} else {
								ToastUtil.showWithIcon(AppUtils.getString(R.string.attendance_send_failure), R.drawable.icon_fail);
							}
						}
					});
				}
				break;
		}
	}

	@Override
	public void onNextScheduleResult(int errorCode, CheckFreeNextScheduleData nextScheduleData) {
		LogUtil.debug(LOG_TAG, LogUtil.getCallerMethodName(), "errorCode", errorCode, "nextScheduleData", (nextScheduleData != null));
		long duration = AttendancePerformance.endRequestNextSchedule();
		if (errorCode == 0) {
			if (duration != -1) {
				StatisticsUtil.reportValue(78502376, "attendance_checkin_zypbsuccess", duration);
			}
		} else {
			if (duration != -1) {
				StatisticsUtil.reportValue(78502376, "attendance_checkin_zypbfail", duration);
			}
		}
		applyNextSchedule(nextScheduleData);
	}

	@Override
	public void onManageInfoResult(int errorCode, ManageInfo manageInfo) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "errorCode:", errorCode);
		// Failed or empty replies are ignored, leaving updateView blocked until a usable manage
		// info arrives.
		if (errorCode == 0 &&
				manageInfo != null) {
			applyManageInfo(manageInfo);
		}
	}

	@Override
	public void onResult(int errorCode, Attendance[] attendances, CalendarCheckinDataPairInfo[] calendarCheckinDataPairInfos, int firstDayOfWeek) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "errorCode:", errorCode, "source:", firstDayOfWeek);
		if (errorCode == 0) {
			dispatchAttendances(attendances);
		}
	}

	/**
	 * Animator references and timing shared between startLoadingAnimation, buildEnterAnimators and
	 * startResultAnimations.
	 */
	static final class AnimatorHolder {
		/**
		 * Static and overwritten from a resource in startLoadingAnimation; 300 applies only until
		 * then.
		 */
		static long animationDuration = 300;
		/**
		 * Start delay in ms for the result set at the same index; startResultAnimations queues at
		 * most seven sets (four base, photo, and two exception sets), matching the seven entries.
		 */
		static final long animationDelays[] = new long[]{
				0, 200, 250, 300, 350, 400, 450,
		};

		AnimatorSet contentEnter = null;
		AnimatorSet shortLineEnter = null;
		AnimatorSet checkInTimeEnter = null;
		AnimatorSet locationEnter = null;
		AnimatorSet shortLine3Enter = null;
		AnimatorSet forwardEnter = null;
		AnimatorSet photoEnter = null;
		AnimatorSet shortLine2Enter = null;
		AnimatorSet reportReasonEnter = null;
		/**
		 * Whichever set startResultAnimations queued last; its start and end drive state.animating
		 * and the closing logic.
		 */
		AnimatorSet lastEnter = null;

		ObjectAnimator rotateAnimator = null;
		ObjectAnimator alphaAnimator = null;
		AnimatorSet loadingAnimators = null;

		ObjectAnimator textAlphaAnimator = null;

		/**
		 * Set by initUI's layout listener before buildEnterAnimators reads it.
		 */
		int translationOffset = 0;
	}

	/**
	 * All screen state; callbacks write here and ViewHolder reads it.
	 */
	static final class CheckInState {
		/**
		 * Next schedule from the engine or the launch; buildCheckinData attaches its ids in
		 * schedule mode.
		 */
		CheckFreeNextScheduleData nextSchedule;

		CheckInParams checkInParams = new CheckInParams();
		ManageInfo manageInfo = null;

		CheckinData checkInData = null;

		LocationListManager.LocationData location = null;

		/**
		 * Which source decides the next type: today's records, the schedule, or free check-in; set
		 * by applyManageInfo.
		 */
		int checkInStep = CheckInState.STEP_QUERY_TODAY_CHECKIN;

		boolean flagPending = false;

		/**
		 * Set when the schedule reply has a non-positive id; makes the relax view visible in the
		 * schedule step.
		 */
		boolean noNextSchedule = false;

		/**
		 * Today's required check-ins are complete according to records or schedule, as opposed to
		 * checkedIn.
		 */
		boolean checkInDone = false;

		boolean locationFailed = false;

		boolean abnormalLocation = false;
		boolean abnormalTime = false;
		boolean abnormalWifi = false;
		boolean abnormalDevice = false;

		/**
		 * True between a button press and the exception-check reply; only then do dialogs and
		 * submission follow the check.
		 */
		boolean manualCheckIn = false;

		boolean viewsReady = false;

		/**
		 * This screen has submitted a check-in successfully, or the report-reason screen returned
		 * a record.
		 */
		boolean checkedIn = false;

		/**
		 * Used in records until a location result supplies a real accuracy.
		 */
		float locationAccuracy = 150;

		String picturePath = null;

		/**
		 * Next check-in type; 3 is also the virtual-corp type, and the resolve methods replace it
		 * in push mode.
		 */
		int checkInType = 3;

		int outsideCheckInCount = 0;

		long workOnTime = 0;
		long workOffTime = 0;

		String[] imagePaths = new String[0];
		String comment = "";
		int timelineId = 0;
		boolean autoWorkOff = false;
		/**
		 * Starts true; the child-screen flows clear it and handleCheckInResult sets it again.
		 */
		boolean submitting = true;

		/**
		 * animating follows lastEnter and rotating follows the button ring animation.
		 */
		boolean animating = false;
		boolean rotating = false;

		/**
		 * Set when a photo was taken so the report-reason result does not count the picture
		 * statistic twice.
		 */
		boolean picturePicked = false;

		List<User> notifyUsers = new ArrayList<User>();

		boolean guideSuccess = false;
		boolean guideTipShown = false;

		CheckinData lastOffDutyCheckin = null;

		/**
		 * Elapsed-realtime ms of the last successful location result.
		 */
		long locationTime = 0l;

		/**
		 * Next overtime type, 8 or 9, passed to the overtime screen.
		 */
		int overtimeType = 8;

		final static int STEP_QUERY_TODAY_CHECKIN = 0;
		final static int STEP_SCHEDULE_REQUEST = 1;
		final static int STEP_FREE_CHECKIN = 2;
	}

	/**
	 * Receives the server notify list in virtual-corp mode, decodes it and loads the matching
	 * users before redrawing.
	 */
	class ReportListCallback implements ICheckinReportListCallback {

		@Override
		public void onResult(int errorCode, byte[] data) {
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "err:", errorCode,
					"data:", (data == null ? "null" : "ok"));
			if (errorCode == 0 && data != null) {
				try {
					CheckinReportListRespData checkinReportListRespData = CheckinReportListRespData.parseFrom(data);
					if (checkinReportListRespData != null && checkinReportListRespData.reportvids != null) {
						long[] uids = checkinReportListRespData.reportvids;
						LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "count:", uids.length,
								"vids:", Arrays.toString(uids));
						// The user lookup is asynchronous; the list is replaced only when it
						// succeeds, and the engine's cached list is updated with the same list
						// object.
						UserManager.getUsersByIdWithScene(uids, 4,
								0L, new IGetUserByIdCallback() {
									@Override
									public void onResult(int errorCode, User[] users) {
										if (errorCode == 0) {
											state.notifyUsers.clear();
											if (users != null) {
												for (User user : users) {
													state.notifyUsers.add(user);
													AttendanceEngine.getInstance().setNotifyUsers(state.notifyUsers);
												}
											}
											updateView();
											LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "get user count:", state.notifyUsers.size());
										}
									}
								});
					}
				} catch (Throwable tr) {
					LogUtil.error(LOG_TAG, LogUtil.getCallerMethodName(), tr);
				}
			}
		}
	}

	/**
	 * Keeps one ReportListCallback instance for the fragment's lifetime.
	 */
	final class ReportListHolder {
		ReportListCallback reportListCallback = new ReportListCallback();
	}

	/**
	 * Asks the service whether the prospective check-in would be exceptional and routes the reply
	 * to handleCheckInError.
	 */
	final class ExceptionCheckTask extends TimeoutTracker implements ICheckAttendanceExceptionCallback {
		@Override
		protected void onStart() {
			// Without manage info or a location the check ends at once via recordTimeout;
			// applyManageInfo and onLocationResult start it again once those exist.
			if (state.manageInfo == null) {
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "manageInfo is null, skip");
				recordTimeout();
				return;
			}
			if (state.location == null) {
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "location is null, skip");
				recordTimeout();
				return;
			}
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start work");
			AttendancePerformance.startCheckException();
			// The update path checks a copy of the old record with checkinId cleared.
			if (state.checkInParams.updateCheckIn) {
				CheckinData checkinData = buildUpdateCheckinData();
				checkinData.checkinId = 0;
				AttendanceService.getService().CheckAttendanceException(checkinData, this);
			} else {
				AttendanceService.getService().CheckAttendanceException(buildCheckinData(false, false), this);
			}
		}

		@Override
		public void onResult(int errorCode, int exceptionId, String wording) {
			// Called first so the task stops being pending before handleCheckInError redraws.
			recordTimeout();
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName());
			//打卡时间统计
			long duration = AttendancePerformance.endCheckException();
			if (errorCode == 0) {
				if (duration != -1) {
					StatisticsUtil.reportValue(78502376, "attendance_checkin_autojcsuccess", duration);
				}
			} else {
				StatisticsUtil.reportCount(78502376, "attendance_checkin_errorcode", errorCode);
				if (duration != -1) {
					StatisticsUtil.reportValue(78502376, "attendance_checkin_autojcfail", duration);
				}
			}
			handleCheckInError(errorCode, exceptionId, wording);
		}
	}

	/**
	 * Submits a record built by doCheckIn and passes the reply to handleCheckInResult after 800
	 * ms.
	 */
	final class CreateAttendanceTask extends TimeoutTracker implements ICreateAttendanceCallBack {
		private CheckinData checkinData = null;

		public void setCheckinData(CheckinData checkinData) {
			this.checkinData = checkinData;
		}

		@Override
		protected void onStart() {
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start");
			AttendancePerformance.startCreateAttendance();
			// Starting the ring spin sets rotating through onAnimationStart, and the colon blink
			// stops for the rest of the screen's life.
			animators.rotateAnimator.start();
			animators.textAlphaAnimator.end();
			AttendanceService.getService().CreateAttendace(checkinData, null, this);
		}

		@Override
		public void onResult(int errorCode, final Attendance attendance) {
			LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "start errorCode:", errorCode);

			//testCode
			if (CheckinUtils.FeatureFlags.ScopeFlagsA.enabled) {
				LogUtil.debug(LOG_TAG, LogUtil.getCallerMethodName(), "mock failure");
				errorCode = 1555;

				if (CheckinUtils.FeatureFlags.debugModeOne) {
					LogUtil.debug(LOG_TAG, LogUtil.getCallerMethodName(), "IsForceUploadImageFailWhenCreateAttendanceFailure");
					errorCode = 901;
				}
			}

			// Ends the pending state before the delayed result handling redraws.
			recordTimeout();
			//打卡时间统计
			long during = AttendancePerformance.endClickCreateAttendance();
			if (during != -1) {
				StatisticsUtil.reportValue(78502376, "attendance_checkin_dk_time", during);
			}
			if (errorCode == 0) {
				LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName());
				StatisticsUtil.reportCount(78502376, "attendance_checkin_success", 1);
				if (state.checkInParams.fastCheckIn) {
					StatisticsUtil.reportCountByCorp(78502376, "attendance_checkin_autocorpid", 1);
				}
				AttendancePerformance.endCreateAttendance();
				final int errorCodeFinal = errorCode;
				// Both outcomes wait 800 ms before handleCheckInResult, keeping the ring spinning
				// a little longer.
				viewHolder.mapViewContainer.postDelayed(new Runnable() {
					@Override
					public void run() {
						handleCheckInResult(errorCodeFinal, attendance);
					}
				}, 800);
			} else {
				StatisticsUtil.reportCount(78502376, "attendance_checkin_errorcode", errorCode);
				final int errorCodeFinal = errorCode;
				viewHolder.mapViewContainer.postDelayed(new Runnable() {
					@Override
					public void run() {
						handleCheckInResult(errorCodeFinal, attendance);
					}
				}, 800);
			}
		}
	}

	/**
	 * Finishes a submission: re-marks submitting, stops the ring, decodes the returned record and,
	 * if one is present, starts the result animations and updates local push, saved location,
	 * flags and auto work-off. Errors show a toast or the update dialog.
	 */
	public void handleCheckInResult(int errorCode, Attendance attendance) {
		LogUtil.info(LOG_TAG, LogUtil.getCallerMethodName(), "errorCode:", errorCode);

		setSubmitting(true);

		// Ending the infinite rotation fires onAnimationEnd, which clears rotating.
		animators.rotateAnimator.end();

		if (errorCode == 0) {
			// Cleared first so a missing or undecodable record leads to the failure toast below.
			state.checkInData = null;
			state.checkedIn = true;
			if (attendance != null) {
				try {
					state.checkInData = CheckinData.parseFrom(attendance.nativeGetInfo());
				} catch (Throwable tr) {
					LogUtil.warn(LOG_TAG, tr);
				}
			}

			if (state.checkInData != null) {
				// startResultAnimations reads the abnormal flags before the lines below recompute
				// them, so its choice of sets uses the flags from the exception check.
				startResultAnimations();

				if (CheckinUtils.isWorkType(state.checkInData.checkinType)) {
					AttendanceEngine.getInstance().requestFutureCheckinTimeAndSetLocalPush(true);
				}
				// General-type check-ins save the location for the next virtual-corp launch and
				// clear the outside camera images.
				if (CheckinUtils.isGeneralType(state.checkInData.checkinType)) {
					state.location.saveToPreferences();
					CheckinUtils.clearOutsideCheckInCameraImages();
				}
				// Flags are re-read from the record's exceptionType; abnormalDevice keeps the
				// value from the exception check.
				state.abnormalTime = CheckinUtils.isTimeEx(state.checkInData.exceptionType);
				state.abnormalLocation = CheckinUtils.isLocationEx(state.checkInData.exceptionType);
				state.abnormalWifi = CheckinUtils.isWifiEx(state.checkInData.exceptionType);
				// An on-duty check-in cancels any scheduled automatic work-off.
				if (CheckinUtils.isOnDutyType(state.checkInData.checkinType)) {
					clearAutoWorkOff();
				}

				if (CheckinUtils.isLocationEx(state.checkInData.exceptionType)) {
					StatisticsUtil.reportCount(78502610, "abnormal_location_attendance", 1);
				}

				if (state.checkInData.exceptionType == 0) {
					StatisticsUtil.reportCount(78502610, "normal_attendance", 1);
				}
			} else {
				ToastUtil.showResource(R.string.attendance_checkin_failure, 0);
			}
		} else {
			StatisticsUtil.reportCount(78502610, "checkin_user_fail", 1);
			// 900 shows the update-app dialog and 901 the image-upload failure toast; other codes
			// get the generic failure toast.
			if (900 == errorCode) {
				AttendanceEngine.showUpdateAppVersionDialog(getActivity());
			} else if (901 == errorCode) {
				StatisticsUtil.reportCount(78502610, "addpic_fail_attendance", 1);
				ToastUtil.showResource(R.string.attendance_checkin_failure_upload_image_failure, 0);
			} else {
				ToastUtil.showResource(R.string.attendance_checkin_failure, 0);
			}
		}

		updateView();
	}

	/**
	 * Queues the result sets: four base sets, the photo row when push mode needs a photo, and the
	 * reason rows when any abnormal flag is set. Virtual-corp mode uses only the base four.
	 */
	private void startResultAnimations() {

		List<AnimatorSet> animatorList = new ArrayList<AnimatorSet>();

		animatorList.add(animators.contentEnter);
		animatorList.add(animators.shortLineEnter);
		animatorList.add(animators.checkInTimeEnter);
		animatorList.add(animators.locationEnter);

		switch (state.checkInParams.mode) {
			case MODE_PUSH_CHECK_IN: {
				if (state.manageInfo.needPhoto) {
					animatorList.add(animators.photoEnter);
				}

				if (state.abnormalTime || state.abnormalLocation || state.abnormalWifi || state.abnormalDevice) {
					animatorList.add(animators.shortLine2Enter);
					animatorList.add(animators.reportReasonEnter);
				}
				break;
			}
			case MODE_VIRTUAL_CORP_CHECK_IN: {
				break;
			}
		}

		if (animatorList.size() > 0) {
			animators.lastEnter = animatorList.get(animatorList.size() - 1);
		}

		for (int index = 0; index < animatorList.size(); ++index) {
			// Example: with photo and an exception, the seven sets start at 0, 200, 250, 300, 350,
			// 400 and 450 ms, and lastEnter is reportReasonEnter.
			startAnimationDelayed(animatorList.get(index), AnimatorHolder.animationDelays[index]);
		}
	}

	/**
	 * Posts the start through addressTitle2's message queue so it runs on the UI thread after the
	 * delay.
	 */
	private void startAnimationDelayed(final AnimatorSet animatorSet, long delayMillis) {
		viewHolder.addressTitle2.postDelayed(new Runnable() {
			@Override
			public void run() {
				animatorSet.start();
			}
		}, delayMillis);
	}

	/**
	 * Sets the rest time to the seconds until the next work start from SettingEngine, using the
	 * device clock. Example: at 18:30 with start 09:00 it targets tomorrow 09:00, 52200 s away; at
	 * 07:00 it targets today, 7200 s away.
	 */
	private void scheduleAutoWorkOff() {
		Date today = new Date();

		GregorianCalendar todayCalendar = new GregorianCalendar();
		todayCalendar.setTimeInMillis(today.getTime());
		int hourOfDay = todayCalendar.get(Calendar.HOUR_OF_DAY);

		Date simpleDate = new Date();
		GregorianCalendar simpleCalendar = new GregorianCalendar();
		simpleCalendar.setTimeInMillis(today.getTime());
		int relaxStart = RestConfig.toSeconds(hourOfDay, simpleCalendar.get(Calendar.MINUTE));
		autoWorkOffTime = SettingEngine.getWorkStartHourMinute(autoWorkOffTime);
		int workStart = RestConfig.arrayToSeconds(autoWorkOffTime);

		// Reaching or passing the start time today moves the target to tomorrow.
		if (relaxStart >= workStart) {
			simpleCalendar.add(Calendar.DATE, 1);
		}

		simpleCalendar.set(Calendar.HOUR_OF_DAY, autoWorkOffTime[0]);
		simpleCalendar.set(Calendar.MINUTE, autoWorkOffTime[1]);
		simpleCalendar.set(Calendar.SECOND, 0);
		simpleCalendar.set(Calendar.MILLISECOND, 0);

		simpleDate.setTime(simpleCalendar.getTimeInMillis());

		long delay = (simpleDate.getTime() - today.getTime()) / 1000;

		// Only a positive delay is stored.
		if (delay > 0) {
			SettingEngine.setRestTime((int) delay);
		}
	}

	/**
	 * Resets the rest time to 0 and stamps the cancel flag with the current epoch second.
	 */
	private void clearAutoWorkOff() {
		SettingEngine.setRestTime(0);
		SettingEngine.setRestCancelFlag((int) (System.currentTimeMillis() / 1000));
	}

	/**
	 * Argument keys shared by newInstance and loadArguments.
	 */
	private static final String KEY_IS_OVER_TIME_CHECK_IN = "key_is_over_time_check_in";
	private static final String KEY_OVER_TIME_CHECK_IN_TYPE = "key_over_time_check_in_type";
	private static final String KEY_IS_FAST_CHECK_IN = "key_is_fast_check_in";
	private static final String KEY_FAST_CHECK_IN_TYPE = "key_fast_check_in_type";
	private static final String KEY_IS_UPDATE_CHECK_IN = "key_is_update_check_in";
	private static final String KEY_TAG = "key_tag";
	/**
	 * The two values of CheckInParams.mode; every mode switch in the class branches on them.
	 */
	private static final int MODE_PUSH_CHECK_IN = 1;
	private static final int MODE_VIRTUAL_CORP_CHECK_IN = 2;
	private static final String KEY_CHECK_IN_MODE = "check_in_mode_key";
	private static final String KEY_FROM = "key_from";
	private static final String KEY_OLD_CHECK_IN_DATA = "key_old_check_in_data";
	/**
	 * Request codes for onActivityResult, which switches on them, so each must stay distinct.
	 */
	private static final int CATEGORY_CHOOSE_PIC = 4;
	private static final int CATEGORY_MODIFY_LOCATION = 1;
	private static final int CATEGORY_MODIFY_COMMENT = 5;
	private static final int CATEGORY_CHECK_IN_UPDATE_REPORT_REASON = 6;
	private static final int REQUEST_CODE_CHOOSE_NOTIFY_USER = 7;
	private static final int CATEGORY_FORWARD_CHECK_IN = 8;

	/**
	 * Bound views plus the update methods updateView calls; each method reads CheckInState and
	 * sets one view or a related group.
	 */
	final class ViewHolder {
		View root = null;
		MapView2 mapView = null;
		View mapViewContainer = null;
		ConfigurableTextView addressTitle = null;
		ConfigurableTextView addressTitle2 = null;
		ConfigurableTextView addressDetail = null;
		ConfigurableTextView currentTimeHour = null;
		ConfigurableTextView currentTimeSymbol = null;
		ConfigurableTextView currentTimeMinute = null;

		ConfigurableTextView checkInBtnText = null;
		ConfigurableTextView tip = null;
		ConfigurableTextView addCommentBtn = null;
		View checkInBtn = null;
		View checkInBtnOuter = null;
		View checkInBtnContainer = null;
		ImageView checkInBtnCover = null;
		View checkInBtnCoverBg = null;
		View checkInBtnDisableCover = null;

		View commentAndImageContainer = null;
		ConfigurableTextView comment = null;
		View commentImageContainer = null;
		PhotoImageView commentImage = null;
		ConfigurableTextView commentImageCount = null;
		View autoWorkOffCheckbox = null;
		ImageView locationIcon = null;

		View whiteList = null;
		View mainBox = null;
		View animationEndContainer = null;
		View checkInFinishedContainer = null;
		View updateCheckInTime = null;

		View animationEndCheckInBtn = null;
		ConfigurableTextView animationEndCheckInStatus = null;
		View animationEndShortLine = null;
		View animationEndCheckInTimeContainer = null;
		ConfigurableTextView animationEndCheckInTime = null;
		View animationEndLocationContainer = null;
		ConfigurableTextView animationEndCheckInText = null;
		View animationEndPhotoContainer = null;
		PhotoImageView animationEndPhoto = null;
		View animationEndShortLine2 = null;

		View animationEndDeviceExceptionTip = null;
		ConfigurableTextView animationEndReportReason = null;
		View animationEndReportReasonFinished = null;
		View reportReasonContainer = null;

		TextView animationEndNotifyTip = null;
		View animationEndShortLine3 = null;
		View animationEndForwardCheckInResult = null;

		View relaxContainer = null;

		View virtualCorpContainer = null;
		TextView addAutoNotifyPeopleBtn = null;
		TextView selectedPeople = null;

		View guideTips = null;
		View tipContainer;
		View overtimeCheckIn;

		/**
		 * Today step: hidden for overtime launches or when today has a work check-in, shown
		 * otherwise. Schedule step: shown only when there is no next schedule.
		 */
		private void updateRelaxContainer() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					switch (state.checkInStep) {
						case CheckInState.STEP_QUERY_TODAY_CHECKIN:
							if (state.checkInParams.overtimeCheckIn){
								viewHolder.relaxContainer.setVisibility(View.GONE);
							}else if (state.manageInfo.isWorkCheckinToday) {
								viewHolder.relaxContainer.setVisibility(View.GONE);
							} else {
								viewHolder.relaxContainer.setVisibility(View.VISIBLE);
							}
							break;
						case CheckInState.STEP_SCHEDULE_REQUEST: {
							if (state.noNextSchedule) {
								viewHolder.relaxContainer.setVisibility(View.VISIBLE);
							} else {
								viewHolder.relaxContainer.setVisibility(View.GONE);
							}
							break;
						}
						case CheckInState.STEP_FREE_CHECKIN: {
							viewHolder.relaxContainer.setVisibility(View.GONE);
							break;
						}
						default:
							break;
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.relaxContainer.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Status line after check-in: Wi-Fi problems take precedence over location, which shows
		 * the record's location detail in the exception color.
		 */
		private void updateStatusText() {
			int normalStatusColor = AppUtils.getColor(R.color.attendance_black_2);
			int exceptionStatusColor = AppUtils.getColor(R.color.attendance_red_3);
			if (state.checkInData != null) {
				switch (state.checkInParams.mode) {
					case MODE_PUSH_CHECK_IN: {
						if (state.abnormalWifi) {
							if (isNetworkAvailable()) {
								viewHolder.animationEndCheckInText.setTextColor(exceptionStatusColor);
								viewHolder.animationEndCheckInText.setText(NetworkUtil.formatWithWifiName(AppUtils.getString(R.string.attendance_not_connect_specified_wifi)));
							} else {
								viewHolder.animationEndCheckInText.setTextColor(exceptionStatusColor);
								viewHolder.animationEndCheckInText.setText(R.string.attendance_not_connect_specified_wifi);
							}
						} else if (state.abnormalLocation) {
							viewHolder.animationEndCheckInText.setText(new String(state.checkInData.location.locationDetail));
							viewHolder.animationEndCheckInText.setTextColor(exceptionStatusColor);
						} else {
							viewHolder.animationEndCheckInText.setTextColor(normalStatusColor);
							viewHolder.animationEndCheckInText.setText(R.string.attendance_in_company);
						}
						break;
					}
					case MODE_VIRTUAL_CORP_CHECK_IN: {
						viewHolder.animationEndCheckInText.setText(new String(state.checkInData.location.locationTitle));
						viewHolder.animationEndCheckInText.setTextColor(normalStatusColor);
						break;
					}
					default:
						break;
				}
			}
		}

		/**
		 * Shows the taken photo only after this screen has checked in and a photo was required.
		 */
		private void updatePhotoPreview() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.checkedIn) {
						if (state.manageInfo.needPhoto) {
							viewHolder.animationEndPhotoContainer.setVisibility(View.VISIBLE);
							viewHolder.animationEndPhoto.setImage(state.picturePath);
						} else {
							viewHolder.animationEndPhotoContainer.setVisibility(View.GONE);
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Push mode: the base enabled state comes from the launch kind and today's progress, and
		 * the later checks disable it while locating, without a position, or while either task is
		 * pending.
		 */
		private void updateCheckInButton() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.checkInParams.overtimeCheckIn) {
						viewHolder.checkInBtn.setEnabled(true);
					} else if (state.checkInParams.updateCheckIn) {
						viewHolder.checkInBtn.setEnabled(true);
					} else if (state.manageInfo.isWorkCheckinToday) {
						if (state.checkInDone) {
							if (state.checkedIn) {
								viewHolder.checkInBtn.setEnabled(false);
							} else {
								viewHolder.checkInBtn.setEnabled(false);
							}
						} else {
							if (state.checkedIn) {
								viewHolder.checkInBtn.setEnabled(false);
							} else {
								viewHolder.checkInBtn.setEnabled(true);
							}
						}
					} else {
						viewHolder.checkInBtn.setEnabled(false);
					}

					if (!hasLocation() || isRequestingLocation()) {
						viewHolder.checkInBtn.setEnabled(false);
					}

					if (createAttendanceTask.isPending()) {
						viewHolder.checkInBtn.setEnabled(false);
					}

					if (checkAttendanceTask.isPending()) {
						viewHolder.checkInBtn.setEnabled(false);
					}

					break;
				}
				// Virtual-corp mode: disabled while the result animation runs or once a record
				// exists, and under the same location and creation conditions.
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.checkInBtn.setEnabled(true);
					if (state.animating) {
						viewHolder.checkInBtn.setEnabled(false);
					} else if (state.checkInData == null) {
						viewHolder.checkInBtn.setEnabled(true);
					} else {
						viewHolder.checkInBtn.setEnabled(false);
					}

					if (!hasLocation() || isRequestingLocation()) {
						viewHolder.checkInBtn.setEnabled(false);
					}

					if (createAttendanceTask.isPending()) {
						viewHolder.checkInBtn.setEnabled(false);
					}
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Loading while locating or checking, error when location failed, is missing, or is
		 * flagged out of region or off Wi-Fi.
		 */
		private void updateLocationIcon() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (isRequestingLocation() || checkAttendanceTask.isPending()) {
						viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon_loading);
					} else if (state.locationFailed) {
						viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon_error);
					} else {
						if (hasLocation()) {
							if (state.abnormalLocation) {
								viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon_error);
							} else if (state.abnormalWifi) {
								viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon_error);
							} else {
								viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon);
							}
						} else {
							viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon_error);
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (isRequestingLocation()) {
						viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon_loading);
					} else if (hasLocation()) {
						viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon);
					} else {
						viewHolder.locationIcon.setImageResource(R.drawable.attendance_location_icon_error);
					}
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Label text. Inside workCheckin, whitelisted users get no change, since
		 * updateWhiteListViews hides the main box for them in push mode. Outside workCheckin the
		 * numbered outside check-in label is used.
		 */
		private void updateCheckInLabel() {
			if (state.manageInfo.workCheckin) {
				if (!state.manageInfo.isInWorkWhitelist) {
					switch (state.checkInParams.mode) {
						case MODE_PUSH_CHECK_IN: {
							if (state.checkInParams.updateCheckIn) {
								viewHolder.checkInBtnText.setText(R.string.attendance_update_checkin_off);
							} else {
								if (state.manageInfo.isWorkCheckinToday) {
									if (state.checkInDone) {
										if (state.checkedIn) {
											viewHolder.checkInBtnText.setText(R.string.attendance_checkin_off);
										} else {
											viewHolder.checkInBtnText.setText(R.string.attendance_tip_checkin_finished);
										}
									} else {
										if (CheckinUtils.isOnDutyType(state.checkInType)) {
											if (state.manageInfo.needPhoto) {
												viewHolder.checkInBtnText.setText(R.string.attendance_take_photo_check_in);
											} else {
												viewHolder.checkInBtnText.setText(R.string.attendance_checkin_on);
											}
										} else {
											if (state.manageInfo.noneedOffWorkCheck) {
												viewHolder.checkInBtnText.setText(R.string.attendance_tip_checkin_finished);
											} else {
												if (state.checkedIn) {
													viewHolder.checkInBtnText.setText(R.string.attendance_checkin_on);
												} else {
													if (state.manageInfo.needPhoto) {
														viewHolder.checkInBtnText.setText(R.string.attendance_take_photo_check_in);
													} else {
														viewHolder.checkInBtnText.setText(R.string.attendance_checkin_off);
													}
												}
											}
										}
									}
								} else {
									viewHolder.checkInBtnText.setText(R.string.attendance_checkin_on);
								}
							}
							break;
						}
						case MODE_VIRTUAL_CORP_CHECK_IN: {
							// Example: with two outside check-ins today the label is formatted
							// with 3.
							viewHolder.checkInBtnText.setText(AppUtils.getString(R.string.attendance_di_xxx_ci_check_in, state.outsideCheckInCount + 1));
							break;
						}
						default:
							break;
					}
				}
			} else {
				viewHolder.checkInBtnText.setText(AppUtils.getString(R.string.attendance_di_xxx_ci_check_in, state.outsideCheckInCount + 1));
			}
		}

		private void updateLocatingLabel() {
			// addressTitle2 carries the animated requesting text and is shown only while a
			// location request runs.
			if (isRequestingLocation()) {
				viewHolder.addressTitle2.setVisibility(View.VISIBLE);
			} else {
				viewHolder.addressTitle2.setVisibility(View.GONE);
			}
		}

		/**
		 * Push mode explains the result under the title: Wi-Fi text when Wi-Fi is required and
		 * missing, the address when out of region, otherwise the company name; virtual-corp mode
		 * shows the address.
		 */
		private void updateAddressDetail() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (isRequestingLocation() || checkAttendanceTask.isPending()) {
						viewHolder.addressDetail.setVisibility(View.GONE);
					} else {
						if (hasLocation()) {
							if (state.manageInfo.needWifi) {
								if (state.abnormalWifi) {
									if (NetworkUtil.isWifi(getActivity())) {
										viewHolder.addressDetail.setVisibility(View.VISIBLE);
										viewHolder.addressDetail.setText(NetworkUtil.formatWithWifiName(AppUtils.getString(R.string.attendance_check_in_with_no_wifi)));
										viewHolder.addressDetail.setTextColor(AppUtils.getColor(R.color.attendance_gray_3));
									} else {
										viewHolder.addressDetail.setVisibility(View.VISIBLE);
										viewHolder.addressDetail.setText(R.string.attendance_wifi_not_connect_to_company);
										viewHolder.addressDetail.setTextColor(AppUtils.getColor(R.color.attendance_gray_3));
									}
								} else {
									viewHolder.addressDetail.setVisibility(View.VISIBLE);
									viewHolder.addressDetail.setText(getCorpName());
									viewHolder.addressDetail.setTextColor(getResources().getColor(R.color.attendance_address_detail_corpname));
								}
							} else {
								if (state.abnormalLocation) {
									if (state.location != null) {
										viewHolder.addressDetail.setVisibility(View.VISIBLE);
										// Address and place name are joined with no separator.
										viewHolder.addressDetail.setText(state.location.getAddress() + state.location.getName());
										viewHolder.addressDetail.setTextColor(getResources().getColor(R.color.attendance_gray_3));
									}
								} else {
									viewHolder.addressDetail.setVisibility(View.VISIBLE);
									viewHolder.addressDetail.setText(getCorpName());
									viewHolder.addressDetail.setTextColor(getResources().getColor(R.color.attendance_address_detail_corpname));
								}
							}
						} else {
							viewHolder.addressDetail.setVisibility(View.GONE);
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (isRequestingLocation()) {
						viewHolder.addressDetail.setVisibility(View.GONE);
					} else {
						viewHolder.addressDetail.setVisibility(View.VISIBLE);
						if (hasLocation()) {
							if (state.location != null) {
								viewHolder.addressDetail.setText(state.location.getAddress());
							} else {
								viewHolder.addressDetail.setVisibility(View.INVISIBLE);
							}
						} else {
							viewHolder.addressDetail.setVisibility(View.INVISIBLE);
						}
					}
					break;
				}
				default:
					break;
			}
		}

		private void updateCommentButton() {
			// Push mode never shows the add-comment button; virtual-corp mode shows it until a
			// comment or image exists.
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					viewHolder.addCommentBtn.setVisibility(View.GONE);
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (state.comment.equals("") && (state.imagePaths == null || state.imagePaths.length <= 0)) {
						viewHolder.addCommentBtn.setVisibility(View.VISIBLE);
					} else {
						viewHolder.addCommentBtn.setVisibility(View.GONE);
					}
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Result heading: Wi-Fi or location exceptions give the out-of-region text, a time
		 * exception picks on- or off-duty text from the record's type, otherwise success.
		 */
		private void updateStatusResult() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.abnormalWifi) {
						viewHolder.animationEndCheckInStatus.setTextColor(getResources().getColor(com.tencent.R.color.black));
						viewHolder.animationEndCheckInStatus.setText(R.string.attendance_out_region_check_in);
					} else if (state.abnormalLocation) {
						viewHolder.animationEndCheckInStatus.setTextColor(getResources().getColor(com.tencent.R.color.black));
						viewHolder.animationEndCheckInStatus.setText(R.string.attendance_out_region_check_in);
					} else if (state.abnormalTime) {
						if (state.checkInData != null) {
							// Types 1, 4 and 6 take the on-duty text and 2, 5 and 7 the off-duty
							// text; other types leave the heading as it was.
							switch (state.checkInData.checkinType) {
								case 1:
								case 4:
								case 6:
									viewHolder.animationEndCheckInStatus.setTextColor(getResources().getColor(com.tencent.R.color.black));
									viewHolder.animationEndCheckInStatus.setText(R.string.attendance_on_duty_time_exception_check_in);
									break;
								case 2:
								case 5:
								case 7:
									viewHolder.animationEndCheckInStatus.setTextColor(getResources().getColor(com.tencent.R.color.black));
									viewHolder.animationEndCheckInStatus.setText(R.string.attendance_off_duty_time_exception_check_in);
									break;
							}
						}
					} else {
						viewHolder.animationEndCheckInStatus.setTextColor(getResources().getColor(R.color.attendance_check_in_status_success));
						viewHolder.animationEndCheckInStatus.setText(R.string.attendance_checkin_success);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.animationEndCheckInStatus.setTextColor(getResources().getColor(R.color.attendance_check_in_status_success));
					viewHolder.animationEndCheckInStatus.setText(R.string.attendance_checkin_success);
					break;
				}
				default:
					break;
			}
		}

		private void updateCheckInTime() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.checkInData != null) {
						// The record's seconds are converted to milliseconds for formatting; a
						// time exception recolors the value red.
						viewHolder.animationEndCheckInTime.setText(StringUtils2.formatDate("HH:mm", state.checkInData.checkinTime * 1000L));
						viewHolder.animationEndCheckInTime.setTextColor(AppUtils.getColor(R.color.attendance_black_2));
						if (state.abnormalTime) {
							viewHolder.animationEndCheckInTime.setTextColor(AppUtils.getColor(R.color.attendance_red_3));
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (state.checkInData != null) {
						viewHolder.animationEndCheckInTime.setText(StringUtils2.formatDate("HH:mm", state.checkInData.checkinTime * 1000L));
						viewHolder.animationEndCheckInTime.setTextColor(AppUtils.getColor(R.color.attendance_black_2));
					}
					break;
				}
				default:
					break;
			}
		}

		private void updateCommentContainer() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					// INVISIBLE rather than GONE keeps the container's space in the layout.
					viewHolder.commentAndImageContainer.setVisibility(View.INVISIBLE);
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (state.comment != null && !state.comment.equals("")) {
						viewHolder.commentAndImageContainer.setVisibility(View.VISIBLE);
					} else if (state.imagePaths != null && state.imagePaths.length != 0) {
						viewHolder.commentAndImageContainer.setVisibility(View.VISIBLE);
					} else {
						viewHolder.commentAndImageContainer.setVisibility(View.INVISIBLE);
					}
					break;
				}
				default:
					break;
			}
		}

		private void updateImageContainer() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (state.imagePaths != null && state.imagePaths.length != 0) {
						viewHolder.commentImageContainer.setVisibility(View.VISIBLE);
					} else {
						viewHolder.commentImageContainer.setVisibility(View.GONE);
					}
					break;
				}
				default:
					break;
			}
		}

		private void updateCommentText() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (state.comment != null && !state.comment.equals("")) {
						viewHolder.comment.setVisibility(View.VISIBLE);
						viewHolder.comment.setText(state.comment);
					} else {
						viewHolder.comment.setVisibility(View.GONE);
					}
					break;
				}
				default:
					break;
			}
		}

		private void updateCommentImage() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (state.imagePaths != null && state.imagePaths.length > 0) {
						viewHolder.commentImage.setImage(state.imagePaths[0]);
					}
					break;
				}
				default:
					break;
			}
		}

		private void updateImageCount() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (state.imagePaths != null && state.imagePaths.length > 0) {
						viewHolder.commentImageCount.setText(String.valueOf(state.imagePaths.length));
					}
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Push-mode checkbox: hidden after check-in or when the day is done, and for types 1, 4
		 * and 6. Types 2 and 7 show it unless the current record is an on-duty type; type 5 also
		 * hides it during a manual check, while the ring spins, or in relax time.
		 */
		private void updateAutoWorkOffCheckbox() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.checkedIn) {
						viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
					} else {
						if (state.checkInDone) {
							viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
						} else {
							switch (state.checkInType) {
								case 1:
								case 4:
								case 6:
									viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
									break;
								case 2:
								case 7:
									if (state.checkInData != null) {
										switch (state.checkInData.checkinType) {
											case 1:
											case 4:
											case 6:
												viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
												break;
											default:
												viewHolder.autoWorkOffCheckbox.setVisibility(View.VISIBLE);
												viewHolder.autoWorkOffCheckbox.setSelected(state.autoWorkOff);
												break;
										}
									} else {
										viewHolder.autoWorkOffCheckbox.setVisibility(View.VISIBLE);
										viewHolder.autoWorkOffCheckbox.setSelected(state.autoWorkOff);
									}
									break;
								// Type 5 is the free check-in's second type.
								case 5:
									if (state.checkedIn) {
										viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
									} else if (state.manualCheckIn) {
										viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
									} else if (state.rotating) {
										viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
									} else if (SettingEngine.isRelaxTime2()) {
										viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
									} else {
										viewHolder.autoWorkOffCheckbox.setVisibility(View.VISIBLE);
										viewHolder.autoWorkOffCheckbox.setSelected(state.autoWorkOff);
									}
									break;
								default:
									break;
							}
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.autoWorkOffCheckbox.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * The update-time link appears only in the today step for a work day that is already done
		 * and still requires off-work check-ins.
		 */
		private void updateUpdateCheckInTime() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					switch (state.checkInStep) {
						case CheckInState.STEP_QUERY_TODAY_CHECKIN:
							if (state.manageInfo.isWorkCheckinToday) {
								if (state.checkInDone) {
									if (state.manageInfo.noneedOffWorkCheck) {
										viewHolder.updateCheckInTime.setVisibility(View.GONE);
									} else {
										viewHolder.updateCheckInTime.setVisibility(View.VISIBLE);
									}
								} else {
									viewHolder.updateCheckInTime.setVisibility(View.GONE);
								}
							} else {
								viewHolder.updateCheckInTime.setVisibility(View.GONE);
							}
							break;
						case CheckInState.STEP_SCHEDULE_REQUEST:
							viewHolder.updateCheckInTime.setVisibility(View.GONE);
							break;
						case CheckInState.STEP_FREE_CHECKIN: {
							viewHolder.updateCheckInTime.setVisibility(View.GONE);
							break;
						}
						default: {
							viewHolder.updateCheckInTime.setVisibility(View.GONE);
							break;
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.updateCheckInTime.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Reason rows appear in push mode whenever any of the four abnormal flags is set.
		 */
		private void updateReportReasonContainer() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.abnormalTime || state.abnormalLocation || state.abnormalWifi || state.abnormalDevice) {
						viewHolder.reportReasonContainer.setVisibility(View.VISIBLE);
					} else {
						viewHolder.reportReasonContainer.setVisibility(View.GONE);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.reportReasonContainer.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		private void updateReportFinished() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.abnormalTime || state.abnormalLocation || state.abnormalWifi || state.abnormalDevice) {
						// The finished mark shows once a reason comment or image exists.
						if (hasComment()) {
							viewHolder.animationEndReportReasonFinished.setVisibility(View.VISIBLE);
						} else {
							viewHolder.animationEndReportReasonFinished.setVisibility(View.GONE);
						}
					} else {
						viewHolder.animationEndReportReasonFinished.setVisibility(View.GONE);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.animationEndReportReasonFinished.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		private void updateReportReason() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.abnormalTime || state.abnormalLocation || state.abnormalWifi || state.abnormalDevice) {
						viewHolder.animationEndReportReason.setVisibility(View.VISIBLE);
						// The link reads "look up" once a reason exists, otherwise invites
						// reporting one.
						if (hasComment()) {
							viewHolder.animationEndReportReason.setText(R.string.attendance_look_up);
						} else {
							viewHolder.animationEndReportReason.setText(R.string.attendance_report_reason);
						}
					} else {
						viewHolder.animationEndReportReason.setVisibility(View.GONE);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.animationEndReportReason.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Virtual-corp only: a debug flag forces the banner on; otherwise it needs guide state 3
		 * at 0, a demo corp and guides enabled.
		 */
		private void updateGuideTips() {
			if (state.checkInParams.mode == MODE_VIRTUAL_CORP_CHECK_IN) {
				if (CheckinUtils.FeatureFlags.debugModeFour) {
					viewHolder.guideTips.setVisibility(View.VISIBLE);
				} else if (GuideSettings.getInstance().getGuideState(3) != 0
						|| !EnterpriseManager.isDemoCorp() || !GuideSettings.getInstance().isGuideEnabled()) {
					viewHolder.guideTips.setVisibility(View.GONE);
				} else {
					// Counted on each redraw while visible, not once per showing.
					StatisticsUtil.reportCount(78502254, "app_guide_bannershow", 1);
					viewHolder.guideTips.setVisibility(View.VISIBLE);
				}
			} else {
				viewHolder.guideTips.setVisibility(View.GONE);
			}
		}

		/**
		 * The device tip shows only when the device flag is the sole abnormal flag and no reason
		 * has been added.
		 */
		private void updateDeviceExceptionTip() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.abnormalLocation || state.abnormalWifi || state.abnormalTime) {
						viewHolder.animationEndDeviceExceptionTip.setVisibility(View.GONE);
					} else if (state.abnormalDevice) {
						if (hasComment()) {
							viewHolder.animationEndDeviceExceptionTip.setVisibility(View.GONE);
						} else {
							viewHolder.animationEndDeviceExceptionTip.setVisibility(View.VISIBLE);
						}
					} else {
						viewHolder.animationEndDeviceExceptionTip.setVisibility(View.GONE);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.animationEndDeviceExceptionTip.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Before check-in, virtual-corp mode shows the picker button and a summary of chosen
		 * users; afterwards the picker is hidden and only the result tip text is prepared.
		 */
		private void updateNotifyViews() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					viewHolder.animationEndNotifyTip.setVisibility(View.GONE);
					viewHolder.animationEndForwardCheckInResult.setVisibility(View.GONE);
					viewHolder.animationEndShortLine3.setVisibility(View.GONE);
					viewHolder.virtualCorpContainer.setVisibility(View.GONE);
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.virtualCorpContainer.setVisibility(View.VISIBLE);
					if (state.checkedIn) {
						viewHolder.animationEndForwardCheckInResult.setEnabled(true);
						viewHolder.addAutoNotifyPeopleBtn.setVisibility(View.GONE);
						viewHolder.animationEndNotifyTip.setVisibility(View.GONE);
						if (state.notifyUsers.isEmpty()) {
							viewHolder.animationEndNotifyTip.setText("");
							viewHolder.selectedPeople.setVisibility(View.GONE);
						} else {
							viewHolder.selectedPeople.setVisibility(View.GONE);
							// One user shows that user's name; more show the first name and the
							// total, e.g. three users give the first name and 3.
							if (state.notifyUsers.size() == 1) {
								viewHolder.animationEndNotifyTip.setText(AppUtils.getString(R.string.attendance_auto_notify_result_template, state.notifyUsers.get(0).getDisplayName()));
							} else {
								viewHolder.animationEndNotifyTip.setText(AppUtils.getString(R.string.attendance_auto_notify_result_template_2,
										state.notifyUsers.get(0).getDisplayName(), state.notifyUsers.size()));
							}
						}
					} else {
						viewHolder.animationEndForwardCheckInResult.setEnabled(false);
						viewHolder.addAutoNotifyPeopleBtn.setVisibility(View.VISIBLE);
						if (state.notifyUsers.isEmpty()) {
							viewHolder.selectedPeople.setVisibility(View.GONE);
							viewHolder.addAutoNotifyPeopleBtn.setText(R.string.attendance_add_auto_notify_people);
						} else {
							viewHolder.selectedPeople.setVisibility(View.VISIBLE);
							if (state.notifyUsers.size() == 1) {
								viewHolder.selectedPeople.setText(AppUtils.getString(R.string.attendance_auto_notify_template, state.notifyUsers.get(0).getDisplayName()));
							} else {
								viewHolder.selectedPeople.setText(AppUtils.getString(R.string.attendance_auto_notify_template_2,
										state.notifyUsers.get(0).getDisplayName(), state.notifyUsers.size()));
							}
							viewHolder.addAutoNotifyPeopleBtn.setText(R.string.attendance_change);
						}
					}
					break;
				}
				default:
					break;
			}
		}

		private void updateTipContainer() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.checkInParams.updateCheckIn){
						viewHolder.tipContainer.setVisibility(View.GONE);
					} else {
						viewHolder.tipContainer.setVisibility(View.VISIBLE);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.tipContainer.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Today and schedule steps: an on-duty type shows the on-duty time, prefixed with the
		 * tomorrow string when workOnTime falls after today's end, and an off-duty type shows the
		 * auto work-off time; free check-in shows fixed texts depending on relax time.
		 */
		private void updateTipText() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					switch (state.checkInStep) {
						case CheckInState.STEP_QUERY_TODAY_CHECKIN:
						case CheckInState.STEP_SCHEDULE_REQUEST:
							if (state.manageInfo.isWorkCheckinToday) {
								if (state.checkInDone) {
									viewHolder.tip.setVisibility(View.GONE);
								} else {
									if (CheckinUtils.isOnDutyType(state.checkInType)) {
										long todayEndTime = AttendanceEngine.getInstance().getTodayEndTimeMillis();
										if (state.checkedIn) {
											viewHolder.tip.setVisibility(View.GONE);
										} else {
											viewHolder.tip.setVisibility(View.VISIBLE);

											// Compared with
											// AttendanceEngine.getTodayEndTimeMillis, so a target
											// after that point is labelled as tomorrow.
											if (state.workOnTime - todayEndTime > 0) {
												viewHolder.tip.setText(String.format(getString(R.string.attendance_tip_checkin_on),
														getString(R.string.attendance_tomorrow) + formatTime(state.workOnTime)));
											} else {
												if (SettingEngine.isRelaxTime2()) {
													String tipString = String.format(getString(R.string.attendance_tip_checkin_on_auto_work_on), formatTime(state.workOnTime));
													viewHolder.tip.setText(tipString);
												} else {
													viewHolder.tip.setText(String.format(getString(R.string.attendance_tip_checkin_on), formatTime(state.workOnTime)));
												}
											}
										}
									} else {
										if (state.checkedIn) {
											viewHolder.tip.setVisibility(View.GONE);
										} else {
											viewHolder.tip.setVisibility(View.VISIBLE);
											if (state.checkedIn) {
												viewHolder.tip.setText(String.format(getString(R.string.attendance_tip_checkin_on), formatTime(state.workOnTime)));
											} else {
												viewHolder.tip.setText(getString(R.string.attendance_auto_work_off_tip, formatTime(state.workOffTime)));
											}
										}
									}
								}
							} else {
								viewHolder.tip.setVisibility(View.GONE);
							}
							break;
						case CheckInState.STEP_FREE_CHECKIN:{
							if (state.checkedIn){
								viewHolder.tip.setVisibility(View.GONE);
							} else {
								if (CheckinUtils.isOnDutyType(state.checkInType)){
									if (SettingEngine.isRelaxTime2()){
										viewHolder.tip.setVisibility(View.VISIBLE);
										viewHolder.tip.setText(getString(R.string.attendance_tip_checkin_on_auto_work_on_free));
									} else {
										viewHolder.tip.setVisibility(View.GONE);
									}
								} else {
									if (SettingEngine.isRelaxTime2()){
										viewHolder.tip.setVisibility(View.GONE);
									} else {
										viewHolder.tip.setVisibility(View.VISIBLE);
										viewHolder.tip.setText(getString(R.string.attendance_auto_work_off_tip_free));
									}
								}
							}
							break;
						}
						default:
							break;
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					if (state.checkedIn) {
						if (state.notifyUsers.isEmpty()) {
							viewHolder.tip.setVisibility(View.GONE);
						} else {
							viewHolder.tip.setVisibility(View.GONE);
						}
					} else {
						viewHolder.tip.setVisibility(View.GONE);
					}
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Title text, color, trailing icon and clickability follow locating, Wi-Fi and location
		 * state; a clickable title reloads through onClick.
		 */
		private void updateAddressTitle() {
			ColorStateList normalColors = getResources().getColorStateList(R.color.attendance_address_title_selector_normal);
			ColorStateList loadingColors = getResources().getColorStateList(R.color.attendance_address_title_selector_loading);
			ColorStateList failColors = getResources().getColorStateList(R.color.attendance_address_title_selector_fail);

			// Normal colors are set first so the branches below only override when needed.
			viewHolder.addressTitle.setTextColor(normalColors);

			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (isRequestingLocation() || checkAttendanceTask.isPending()) {
						viewHolder.addressTitle.setTextColor(loadingColors);
						viewHolder.addressTitle.setText(R.string.attendance_location_requesting2);
						viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						viewHolder.addressTitle.setClickable(false);
					} else {
						if (hasLocation()) {
							if (state.manageInfo.needWifi) {
								if (state.abnormalWifi) {
									viewHolder.addressTitle.setTextColor(failColors);
									viewHolder.addressTitle.setText(R.string.attendance_out_of_check_in_region);
									viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_reload_selector, 0);
									viewHolder.addressTitle.setClickable(true);
								} else {
									viewHolder.addressTitle.setText(R.string.attendance_you_have_been_in_company);
									viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
									viewHolder.addressTitle.setClickable(false);
								}
							} else {
								if (state.locationFailed) {
									viewHolder.addressTitle.setTextColor(failColors);
									viewHolder.addressTitle.setText(R.string.attendance_locate_failure);
									viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_reload_selector, 0);
									viewHolder.addressTitle.setClickable(true);
								} else {
									if (state.abnormalLocation) {
										// An out-of-region position with a blank address and name
										// is shown as a locate failure instead.
										if (!StringUtils2.isBlankOrNull(state.location.getAddress() + state.location.getName())) {
											viewHolder.addressTitle.setTextColor(failColors);
											viewHolder.addressTitle.setText(R.string.attendance_out_of_check_in_region);
											viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_reload_selector, 0);
											viewHolder.addressTitle.setClickable(true);
										} else {
											viewHolder.addressTitle.setTextColor(failColors);
											viewHolder.addressTitle.setText(R.string.attendance_locate_failure);
											viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_reload_selector, 0);
											viewHolder.addressTitle.setClickable(true);
										}
									} else {
										viewHolder.addressTitle.setText(R.string.attendance_you_have_been_in_company);
										viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
										viewHolder.addressTitle.setClickable(false);
									}
								}
							}
						} else {
							viewHolder.addressTitle.setTextColor(failColors);
							viewHolder.addressTitle.setText(R.string.attendance_locate_failure);
							viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_reload_selector, 0);
							viewHolder.addressTitle.setClickable(true);
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					// Virtual-corp mode keeps the title clickable so the user can relocate or pick
					// a place.
					viewHolder.addressTitle.setClickable(true);
					if (isRequestingLocation()) {
						viewHolder.addressTitle.setTextColor(loadingColors);
						viewHolder.addressTitle.setText(R.string.attendance_location_requesting2);
						viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					} else {
						if (state.locationFailed) {
							viewHolder.addressTitle.setText(R.string.attendance_locate_failure);
							viewHolder.addressTitle.setTextColor(failColors);
							viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						} else {
							if (hasLocation()) {
								if (state.location != null) {
									viewHolder.addressTitle.setText(state.location.getName());
									viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_select_location_selector, 0);
								}
							} else {
								viewHolder.addressTitle.setText(R.string.attendance_locate_failure);
								viewHolder.addressTitle.setTextColor(failColors);
								viewHolder.addressTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_reload_selector, 0);
							}
						}
					}
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Shown when the day is already complete but not through a check-in on this screen, and
		 * never for whitelisted users.
		 */
		private void updateFinishedContainer() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.manageInfo.isInWorkWhitelist) {
						viewHolder.checkInFinishedContainer.setVisibility(View.GONE);
					} else {
						if (state.checkInDone) {
							if (state.checkedIn) {
								viewHolder.checkInFinishedContainer.setVisibility(View.GONE);
							} else {
								viewHolder.checkInFinishedContainer.setVisibility(View.VISIBLE);
							}
						} else {
							viewHolder.checkInFinishedContainer.setVisibility(View.GONE);
						}
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.checkInFinishedContainer.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Whitelisted push users see only the whitelist view; the main box, result container and
		 * tip are hidden.
		 */
		private void updateWhiteListViews() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					if (state.manageInfo.isInWorkWhitelist) {
						viewHolder.whiteList.setVisibility(View.VISIBLE);
						viewHolder.mainBox.setVisibility(View.GONE);
						viewHolder.animationEndContainer.setVisibility(View.GONE);
						viewHolder.tip.setVisibility(View.GONE);
					} else {
						viewHolder.whiteList.setVisibility(View.GONE);
						viewHolder.mainBox.setVisibility(View.VISIBLE);
						viewHolder.animationEndContainer.setVisibility(View.VISIBLE);
						viewHolder.tip.setVisibility(View.VISIBLE);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.whiteList.setVisibility(View.GONE);
					viewHolder.mainBox.setVisibility(View.VISIBLE);
					viewHolder.animationEndContainer.setVisibility(View.VISIBLE);
					viewHolder.tip.setVisibility(View.VISIBLE);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Hour and minute come from server time and change only when updateView runs.
		 */
		private void updateCurrentTime() {
			viewHolder.currentTimeHour.setText(StringUtils2.formatDate("HH", AttendanceEngine.getInstance().getCurrentServerTime()));
			viewHolder.currentTimeMinute.setText(StringUtils2.formatDate("mm", AttendanceEngine.getInstance().getCurrentServerTime()));
		}

		/**
		 * Checks run in order and later ones win, so a location or Wi-Fi exception overrides the
		 * time-exception icon.
		 */
		private void updateStatusIcon() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					viewHolder.checkInBtnCover.setImageResource(R.drawable.attendance_check_in_success);
					if (state.abnormalTime) {
						viewHolder.checkInBtnCover.setImageResource(R.drawable.attendance_bad_time);
					}
					if (state.abnormalLocation) {
						viewHolder.checkInBtnCover.setImageResource(R.drawable.attendance_out_of_company);
					}
					if (state.abnormalWifi) {
						viewHolder.checkInBtnCover.setImageResource(R.drawable.attendance_out_of_company);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.checkInBtnCover.setImageResource(R.drawable.attendance_check_in_success);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Same precedence as the icon: location and Wi-Fi backgrounds override the time-exception
		 * one.
		 */
		private void updateStatusIconBg() {
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					viewHolder.checkInBtnCoverBg.setBackgroundResource(R.drawable.attendance_check_in_status_icon_bg_success);
					if (state.abnormalTime) {
						viewHolder.checkInBtnCoverBg.setBackgroundResource(R.drawable.attendance_check_in_status_icon_bg_time_exception);
					}
					if (state.abnormalLocation) {
						viewHolder.checkInBtnCoverBg.setBackgroundResource(R.drawable.attendance_check_in_status_icon_bg_location_exception);
					}
					if (state.abnormalWifi) {
						viewHolder.checkInBtnCoverBg.setBackgroundResource(R.drawable.attendance_check_in_status_icon_bg_location_exception);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.checkInBtnCoverBg.setBackgroundResource(R.drawable.attendance_check_in_status_icon_bg_success);
					break;
				}
				default:
					break;
			}
		}

		/**
		 * Hidden first, then shown while locating, checking or creating is pending.
		 */
		private void updateLoadingCover() {
			viewHolder.checkInBtnDisableCover.setVisibility(View.GONE);
			switch (state.checkInParams.mode) {
				case MODE_PUSH_CHECK_IN: {
					boolean show = false;

					if (isRequestingLocation()) {
						show = true;
					}

					if (createAttendanceTask.isPending()) {
						show = true;
					}

					if (checkAttendanceTask.isPending()) {
						show = true;
					}

					if (show) {
						viewHolder.checkInBtnDisableCover.setVisibility(View.VISIBLE);
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					boolean show = false;

					if (isRequestingLocation()) {
						show = true;
					}

					if (createAttendanceTask.isPending()) {
						show = true;
					}

					if (checkAttendanceTask.isPending()) {
						show = true;
					}

					if (show) {
						viewHolder.checkInBtnDisableCover.setVisibility(View.VISIBLE);
					} else {
						viewHolder.checkInBtnDisableCover.setVisibility(View.GONE);
					}

					break;
				}
				default:
					break;
			}
		}

		/**
		 * The loading ring background is used only while the creation rotation runs.
		 */
		private void updateCheckInButtonBg() {
			if (state.rotating) {
				viewHolder.checkInBtnOuter.setBackgroundResource(R.drawable.attendance_check_in_btn_outer_bg_loading);
			} else {
				viewHolder.checkInBtnOuter.setBackgroundResource(R.drawable.attendance_check_in_btn_outer_bg);
			}
		}

		/**
		 * Push mode shows the overtime button only in the today step, when off-workday check-ins
		 * are allowed and today has no work check-in; an overtime launch hides it.
		 */
		private void updateOvertimeButton() {
			switch (state.checkInParams.mode){
				case MODE_PUSH_CHECK_IN:{
					if (state.checkInParams.overtimeCheckIn){
						viewHolder.overtimeCheckIn.setVisibility(View.GONE);
						break;
					}
					switch (state.checkInStep){
						case CheckInState.STEP_QUERY_TODAY_CHECKIN:
							if (state.manageInfo.allowCheckinOffworkday){
								if (state.manageInfo.isWorkCheckinToday){
									//今天有打卡任务 不显示该按钮
									viewHolder.overtimeCheckIn.setVisibility(View.GONE);
									return;
								}
								//今天没有打卡任务
								viewHolder.overtimeCheckIn.setVisibility(View.VISIBLE);
								return;
							}
							viewHolder.overtimeCheckIn.setVisibility(View.GONE);
							break;
						default:
							viewHolder.overtimeCheckIn.setVisibility(View.GONE);
							break;
					}
					break;
				}
				case MODE_VIRTUAL_CORP_CHECK_IN: {
					viewHolder.overtimeCheckIn.setVisibility(View.GONE);
					break;
				}
				default:
					break;
			}

		}
	}
}
