/*
 * Shows the detail page for one enterprise application, and builds that page's data from the
 * current profile's corporate configuration. launchAppInfo looks up the profile entry whose
 * businessId matches an AppInfo, copies its name, developer and description into an
 * EnvelopeMessage, and passes it to start. start serializes the message into the Intent, and
 * onCreate parses it back before the views are filled. Depending on the corporation id, the page
 * either shows an HTML tip or a request button that asks the team service to open the application.
 * createAppItem and findAppItemById map profile entries to AppInfo items with a fixed icon and
 * title per businessId.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.EnvelopeMessages.EnvelopeMessage;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public class EnterpriseAppInfoActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView;
    private EnvelopeMessage appInfo = null;
    private View appHeadView = null;
    private int fromType = -1;

    /**
     * A null message starts nothing; otherwise the message travels as protobuf bytes under
     * "appinfo", together with fromType, and onCreate reads both keys back.
     */
    public static void start(Context context, EnvelopeMessage appInfo, int fromType) {
        if (appInfo != null) {
            Intent intent = new Intent(context, EnterpriseAppInfoActivity.class);
            intent.putExtra("appinfo", MessageNano.toByteArray(appInfo));
            intent.putExtra("extra_key_from_type", fromType);
            AppUtils.startActivitySafely(intent);
        }
    }

    /**
     * Returns null when no account is logged in or no entry matches; entries that createAppItem
     * maps to null are skipped.
     */
    public static AppInfo findAppItemById(long appId) {
        if (AccountManager.isLoggedIn()) {
            Corpinfo.DefaultApplication[] apps = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().defaultApp;
            // Returns the first match. Ids are compared after mapping, so an entry with businessId
            // 10012 yields an item whose id is 10007 and is found by a lookup for 10007.
            for (Corpinfo.DefaultApplication app : apps) {
                AppInfo appItem = createAppItem(app);
                if (appItem != null && appItem.businessId == appId)
                    return appItem;
            }
            return null;
        }
        return null;
    }

    /**
     * Returns null for any businessId not listed in the switch. The last constructor argument is
     * true only when appState is 1; for example, appState 2 gives false.
     */
    public static AppInfo createAppItem(Corpinfo.DefaultApplication application) {
        boolean isWxInstalled = true;
        if (application.appState != 1) {
            isWxInstalled = false;
        }
        // The profile name is used only by the 10017/10040 branch, and only when it is not empty;
        // every other branch takes its title from a fixed string resource.
        String appName = StringUtils2.toStringSafe(application.appName);

        AppInfo appItem = null;
        switch (application.businessId) {
            case 10004:
                appItem = new AppInfo(application.businessId,
                        R.drawable.item_icon_enterprise_mail,
                        AppUtils.getString(R.string.mail_title),
                        isWxInstalled);
                break;
            case 10001: // 通知
                appItem = new AppInfo(application.businessId,
                        R.drawable.item_icon_announce,
                        AppUtils.getString(R.string.announcement),
                        isWxInstalled);
                break;

            case 10017:
            case 10040:
                appItem = new AppInfo(application.businessId,
                        R.drawable.item_icon_entrance_approval,
                        TextUtils.isEmpty(appName) ? AppUtils.getString(R.string.workflow_apply_approval) : appName,
                        isWxInstalled);
                break;

            case 10011:
                appItem = new AppInfo(application.businessId,
                        R.drawable.item_icon_wx_attendance,
                        AppUtils.getString(R.string.attendance_checkin_general),
                        isWxInstalled);
                break;

            case 10018: // 休假
                appItem = new AppInfo(application.businessId,
                        R.drawable.item_icon_wx_vacate,
                        AppUtils.getString(R.string.workflow_apply_vocation_title),
                        isWxInstalled);
                break;

            case 10019: // 报销
                appItem = new AppInfo(application.businessId,
                        R.drawable.item_icon_wx_reimbursing,
                        AppUtils.getString(R.string.workflow_apply_expense_title),
                        isWxInstalled);
                break;

            case 10012:
            case 10007:
                // Both 10012 and 10007 produce an item with id 10007 rather than the entry's own
                // id.
                appItem = new AppInfo(10007,
                        R.drawable.item_icon_pstn,
                        AppUtils.getString(R.string.conversation_menu_pstn),
                        isWxInstalled);
                break;

            case 10031:
                appItem = new AppInfo(application.businessId,
                        R.drawable.item_icon_cloud_disk,
                        AppUtils.getString(R.string.cloud_disk_title),
                        isWxInstalled);
                break;
        }
        return appItem;
    }

    /**
     * Nothing starts when no profile entry matches appInfo.businessId. If no one is logged in,
     * corpInfo stays null, which also means no match.
     */
    public static void launchAppInfo(Context context, AppInfo appInfo) {
        Corpinfo.DefaultApplication targetApplication = null;
        EnvelopeMessage appInfoNew = new EnvelopeMessage();
        Corpinfo.CorpConfig corpInfo = null;
        if (AccountManager.isLoggedIn()) {
            corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            // A logged-in profile without corporate info stops here, before the loop dereferences
            // it.
            if (corpInfo == null) {
                return;
            }
        }

        if (corpInfo != null) {
            Corpinfo.DefaultApplication[] apps = corpInfo.defaultApp;
            if (apps != null) {
                // the last matching application wins
                for (Corpinfo.DefaultApplication application : apps) {
                    if (application.businessId == appInfo.businessId) {
                        targetApplication = application;
                    }
                }
            }
        }

        if (targetApplication != null) {
            if (appInfo.appName != null) {
                appInfoNew.name = appInfo.appName;
            }
            appInfoNew.title = StringUtils2.toStringSafe(targetApplication.appName);
            appInfoNew.subTitle = StringUtils2.bytesToStringSafe(targetApplication.appDeveloper);
            appInfoNew.desc = StringUtils2.bytesToStringSafe(targetApplication.appInfo);
            // showType carries the icon resource id, and initUI later treats a nonzero showType as
            // a drawable resource.
            appInfoNew.showType = appInfo.iconResId;
            appInfoNew.title = StringUtils2.toStringSafe(targetApplication.appName);

            // linkUrl holds the tip text that initUI renders as HTML. With empty tips, the admin
            // tip is formatted with the application title; otherwise the fixed open tip is used.
            // Both follow the same prefix.
            if (TextUtils.isEmpty(appInfo.tips)) {
                appInfoNew.linkUrl = TextUtils.concat(
                        AppUtils.getString(R.string.enterprise_app_admin_tips_prefix),
                        AppUtils.getString(
                                R.string.enterprise_app_admin_tips,
                                appInfoNew.title)
                ).toString();
            } else {
                appInfoNew.linkUrl = TextUtils.concat(
                        AppUtils.getString(R.string.enterprise_app_admin_tips_prefix),
                        AppUtils.getString(
                                R.string.enterprise_app_admin_pstn_open_tips)
                ).toString();
            }

            // buttonText holds the icon URL, which initUI loads only when showType is 0.
            if (appInfo.iconUrl != null) {
                appInfoNew.buttonText = appInfo.iconUrl;
            }
            appInfoNew.applyType = 1;
            appInfoNew.businessId = appInfo.businessId;
            EnterpriseAppInfoActivity.start(context, appInfoNew, appInfo.fromType);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		    // Any failure here, including a missing or malformed extra, is logged and leaves
		    // appInfo null. The check below then finishes the activity before a layout is set.
		    appInfo = EnvelopeMessage.parseFrom(getIntent().getByteArrayExtra("appinfo"));
            fromType = getIntent().getIntExtra("extra_key_from_type", fromType);
        } catch (Throwable e) {
		    LogUtil.logWithThrowable(Log.ERROR, "EnterpriseAppInfoActivity", "onCreate failed", e);
        }

        if (appInfo == null) {
            finish();
            return;
        }

        setContentView(R.layout.enterprise_app_info_layout);
        initUI();
	}

	private void initUI() {
	    mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // The top bar title is the name copied from AppInfo.appName, not the profile's application
        // name.
        mTopBarView.setButton(2, 0, appInfo.name);
        mTopBarView.setOnButtonClickedListener(this);

        PhotoImageView appLogoView = (PhotoImageView) findViewById(R.id.app_logo);
        // A nonzero showType is used as a local drawable id. With 0, the image comes from
        // buttonText instead.
        if (appInfo.showType != 0) {
            appLogoView.setImageResource(appInfo.showType);
        } else {
            appLogoView.setImage(appInfo.buttonText, appInfo.showType);
        }
        ((TextView) findViewById(R.id.app_title)).setText(appInfo.title);
        ((TextView) findViewById(R.id.app_company)).setText(appInfo.subTitle);
        ((TextView) findViewById(R.id.app_desc)).setText(appInfo.desc);

        // The two branches are exclusive: outside the corporation with id 1 the HTML tip shows and
        // the request button is hidden; inside it, the button is wired and the tip label is
        // hidden.
        if (isNotDefaultCorp(appInfo)) {
            ((TextView)findViewById(R.id.app_desc1_label)).setText(Html.fromHtml(appInfo.linkUrl));
            findViewById(R.id.app_request).setVisibility(View.GONE);
        } else {
            findViewById(R.id.app_request).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestApp(appInfo);
                }
            });
            findViewById(R.id.app_desc1_label).setVisibility(View.GONE);
        }

        appHeadView = findViewById(R.id.app_head);
        appHeadView.setOnClickListener(this);
	}

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        // Only button 1, the back icon set in initUI, is handled.
        switch (button) {
            case 1:
                finish();
                break;
        }
    }

	/**
	 * The answer depends only on the current profile's corporation id, which must not be 1.
	 */
	public boolean isNotDefaultCorp(EnvelopeMessage appInfo) {
	    return Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().id != 1;
    }

    /**
     * Sends an open request for the shown businessId. Error code 0 shows the success toast; any
     * other code is logged with its value and shows the failure toast.
     */
    public void requestApp(EnvelopeMessage appInfo) {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetTeamService().ApplyOpenApplication(appInfo.businessId, new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    ToastUtil.showIconToast(AppUtils.getString(R.string.enterprise_appinfo_request_sent),
                            com.tencent.R.drawable.icon_success);
                }else{
                    LogUtil.log(Log.WARN, "EnterpriseAppInfoActivity", "requestApp error: " + errorCode);
                    ToastUtil.showIconToast(AppUtils.getString(R.string.enterprise_appinfo_request_fail),
                            R.drawable.icon_fail);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A head tap acts only when businessId is 10007, fromType is 1007, and the matching
        // profile item reports the application as opened. Then the call log list is launched;
        // every other combination does nothing.
        if (appInfo != null) {
            switch (v.getId()) {
                case R.id.app_head: {
                    switch (appInfo.businessId) {
                        case 10007: {
                            boolean isWxInstalled = AppInfo.isAppOpened(findAppItemById(appInfo.businessId));
                            if (1007 == fromType) {
                                if (isWxInstalled) {
                                    PstnCallLogListActivity.launch(this, false);
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
