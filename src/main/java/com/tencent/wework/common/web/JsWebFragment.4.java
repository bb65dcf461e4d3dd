package com.tencent.wework.common.web;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import unnamed.AgentConfig;
import unnamed.CalendarHelper;
import unnamed.JsApiBase;
import unnamed.JsPermissionConfirmDialog;
import unnamed.LogUtil;
import unnamed.OpenApiEngine;
import unnamed.StepCounterManager;
import unnamed.StepsCallback;
import unnamed.StringUtils2;

public class JsWebFragment extends SuperFragment implements View.OnLongClickListener, DownloadListener, TopBarView.OnButtonClickedListener {

	protected Context mContext;
	private AgentConfig appInfo;

	private int authMode = -1;

	private long getAppId() {
		return this.appInfo != null ? this.appInfo.getAppId() : 0L;
	}

	private void checkPermission(JsApiBase jsApiBase, String callback, int permType, Bundle args) {
		boolean granted = false;
		long appId = this.getAppId();
		LogUtil.log(4, "JsWebFragment", "checkPermission appId:" + appId + " permissionType:" + permType);
		// An appId of 0 means no AgentConfig is set, and the engine is never asked.
		if (appId == 0L) {
			jsApiBase.reportError(callback, 3, "unknown appId.");
			return;
		}
		int result = OpenApiEngine.GetShouldAskUserPermission(appId, permType);
		LogUtil.log(4, "JsWebFragment", "checkPermission result :" + result);
		// 0: already granted, 1: ask the user, 2: denied
		switch (result) {
		default: {
			break;
		}
		case 0: {
			granted = true;
			break;
		}
		// The action runs later from the dialog listener, so granted stays false here and it never
		// runs twice.
		case 1: {
			this.askUserPermission(appId, jsApiBase, callback, permType, args);
			break;
		}
		case 2: {
			jsApiBase.reportError(callback, 2, "error_not_authorized");
			break;
		}
		}
		// The scope numbers 0 steps, 1 contacts, 2 calendar must match the switch in
		// askUserPermission.
		if (granted) {
			switch (permType) {
			case 0: {
				this.fetchSteps(jsApiBase, callback);
				break;
			}
			case 1: {
				this.fetchContacts(jsApiBase, callback);
				break;
			}
			case 2: {
				this.addCalendarEvent(jsApiBase, callback, args);
				break;
			}
			}
		}
	}

	private void askUserPermission(final long appId, final JsApiBase jsApiBase, final String callback, final int scope, final Bundle args) {
		JsPermissionConfirmDialog.AuthInfo authInfo = new JsPermissionConfirmDialog.AuthInfo();
		authInfo.appId = appId;
		authInfo.scope = scope;
		JsPermissionConfirmDialog dialog = JsPermissionConfirmDialog.create(this.mContext, authInfo, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				boolean check_result;
				// Any button other than the positive one counts as a refusal, and both outcomes
				// are stored for this appId and scope.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					check_result = true;
					OpenApiEngine.SetShouldAskUserPermission(appId, scope, true);
				} else {
					check_result = false;
					OpenApiEngine.SetShouldAskUserPermission(appId, scope, false);
				}
				if (!check_result) {
					jsApiBase.reportError(callback, 2, "error_not_authorized");
				} else {
					switch (scope) {
					default: {
						break;
					}
					case 0: {
						JsWebFragment.this.fetchSteps(jsApiBase, callback);
						break;
					}
					case 1: {
						JsWebFragment.this.fetchContacts(jsApiBase, callback);
						break;
					}
					case 2: {
						JsWebFragment.this.addCalendarEvent(jsApiBase, callback, args);
						break;
					}
					}
				}
			}
		});
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}

	private void fetchSteps(final JsApiBase jsApiBase, final String callback) {
		StepCounterManager.getInstance().requestSteps(new StepsCallback() {
			@Override
			public void onResult(int result, int steps) {
				if (result == 0) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("steps", steps);
					jsApiBase.reportSuccess(callback, map);
				} else if (1 == result) {
					jsApiBase.reportError(callback, result, "error_not_support");
				} else if (2 == result) {
					jsApiBase.reportError(callback, result, "error_not_authorized");
				} else {
					jsApiBase.reportError(callback, 3, "fail");
				}
			}
		});
	}

	private void fetchContacts(final JsApiBase jsApiBase, final String callback) {
		ContentResolver resolver = this.mContext.getContentResolver();
		try {
			OpenApiEngine.loadContacts(resolver, new OpenApiEngine.ContactsCallback() {
				@Override
				public void onContactsLoaded(String jsonString) {
					Map<String, Object> map = new HashMap<String, Object>();
					// Contacts go to the page as the raw JSON string, unparsed.
					map.put("contacts", jsonString);
					jsApiBase.reportSuccess(callback, map);
				}
			});
		} catch (Throwable t) {
			LogUtil.warn("JsWebFragment", t);
		}
	}

	private void addCalendarEvent(final JsApiBase jsApiBase, final String callback, Bundle args) {
		String allDayStr = args.getString("allDayEvent");
		// Each argument is read as a string first and falls back to the typed Bundle value when
		// that string is empty or absent, so either form is accepted. Any string other than "true"
		// (case ignored) gives false.
		boolean allDay = StringUtils2.isEmpty(allDayStr) ? args.getBoolean("allDayEvent") : Boolean.valueOf(allDayStr).booleanValue();
		String title = args.getString("title");
		String note = args.getString("note");
		String loc = args.getString("location");
		String startTimeStr = args.getString("startTime");
		// Missing times, timezone and alarm default to 0.
		long startTime = StringUtils2.isEmpty(startTimeStr) ? args.getLong("startTime", 0L) : Long.valueOf(startTimeStr).longValue();
		String endTimeStr = args.getString("endTime");
		long endTime = StringUtils2.isEmpty(endTimeStr) ? args.getLong("endTime", 0L) : Long.valueOf(endTimeStr).longValue();
		String tmzStr = args.getString("timezone");
		int timezone = StringUtils2.isEmpty(tmzStr) ? args.getInt("timezone", 0) : Integer.valueOf(tmzStr).intValue();
		String alarmStr = args.getString("alarm");
		int offset = StringUtils2.isEmpty(alarmStr) ? args.getInt("alarm", 0) : Integer.valueOf(alarmStr).intValue();
		String repeatStr = args.getString("repeat");
		int typeU = 0;
		int untilU = 0;
		if (!StringUtils2.isEmpty(repeatStr)) {
			try {
				JSONObject json = new JSONObject(repeatStr);
				// "until" is read before "type", so a repeat without "type" keeps its until value
				// with type 0. A repeat of {"until":5,"type":2} gives untilU 5 and typeU 2.
				untilU = json.getInt("until");
				typeU = json.getInt("type");
			} catch (Throwable t) {
				LogUtil.warn("JsWebFragment", t);
			}
		}
		boolean success = CalendarHelper.getInstance().addEventWithReminder(allDay, title, note, startTime, endTime, loc, Integer.valueOf(timezone), offset, untilU, typeU);
		if (success) {
			jsApiBase.reportSuccess(callback, null);
		} else {
			jsApiBase.reportFailure(callback);
		}
	}

	public static class WebPageOptions {
		public String title = "";
		public String subtitle = "";

		public boolean cancelable = true;

		public int authType = 0;

		public boolean closeOnFinish = false;
	}

	/**
	 * Null entries never match, a null str matches nothing, and an empty list gives false.
	 */
	private boolean containsString(String str, String[] list) {
		boolean contains = false;
		for (String s : list) {
			if (s != null && s.equals(str)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	class UrlPair {
		public String url;
		public String title;

		public UrlPair(String url, String title) {
			this.url = url;
			this.title = title;
		}
	}
}
