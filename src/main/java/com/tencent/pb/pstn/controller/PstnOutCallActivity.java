/*
 * Runs an outgoing phone call request as a full-screen activity, from the screen that starts it to
 * the on-screen result. The static openFromContact, openByUser and openByPhoneContact methods turn
 * a contact into arguments for openCallActivity. openCallActivity runs a chain of checks and
 * launches the activity only when all of them pass. Once created, the activity resolves the callee
 * by id or by phone number, sends the invite through PstnCallManager, and reacts to the manager's
 * callback. That callback can schedule one retry, start a timeout, show an error dialog or switch
 * to the failed state. mTimeoutRunnable, mRetryRunnable and mFailErrCode are shared between the
 * callback, the click handlers and finish, which cancels everything it scheduled.
 */
package com.tencent.pb.pstn.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.controller.PhoneNumberModifyConfirmActivity;
import com.tencent.wework.setting.controller.UserInfoEditActivity;
import com.zhengwu.wuhan.R;

import unnamed.Callback;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.PhoneCallHelper;
import unnamed.PhoneNumberNormalizer;
import unnamed.PstnCallManager;
import unnamed.RoomProtocol;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;
import unnamed.ContactInfo2;
import unnamed.UserManager;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.UserInfo;
import unnamed.ShimmerAnimator;

public class PstnOutCallActivity extends SuperActivity implements View.OnClickListener {

    public static final String EXTRA_KEY_NAME = "extra_key_name";

    public static final String EXTRA_KEY_NUMBER = "extra_key_number";

    public static final String EXTRA_KEY_ATTR = "extra_key_attr";

    public static final String EXTRA_KEY_HEAD = "extra_key_head";

    public static final String EXTRA_KEY_ORG = "extra_key_org";

    public static final String EXTRA_KEY_VID = "extra_key_vid";

    public static final String EXTRA_KEY_AREACODE = "extra_key_areacode";

    /**
     * Intent key for the source value. Its value affects whether openCallActivity applies the
     * single-call limit check.
     */
    public static final String EXTRA_KEY_SOURCE = "extra_key_source";

    /**
     * A source of 2 always counts as a valid user in openCallActivity, even when the vid is 0.
     */
    public static final int SOURCE_EXTERNAL_INIT = 2;

    private static final String TAG = "PstnOutCallActivity";

    /**
     * Source read from the intent; 0 when the extra is absent.
     */
    private int mSource = 0;

    /**
     * Attribute bit flags of the callee. They start from the intent and are replaced by the
     * matched user's flags in applyMatchedUser, and getInfoText reads them.
     */
    private long mAttr = 0;

    /**
     * Last invite result that ended in the failed state. While it is nonzero, onWaitTime stops
     * scheduling retries and timeouts, so a late wait notice cannot reopen a finished attempt.
     */
    private int mFailErrCode = 0;

    /**
     * Listener passed to every sendInvite call and removed in finish. Its methods decide whether
     * the screen keeps waiting, retries, shows an error dialog or closes.
     */
    private PstnCallManager.PstnInviteCallback mCallStateListener = new PstnCallManager.PstnInviteCallback() {

        @Override
        public void onWaitTime(long timeout, int keepAlivePeriod) {
            // The corp name array is filled here with a fallback, but nothing later in this method
            // reads it.
            String userName[] = new String[]{getString(R.string.pstn_call_default_corp)};

            try {
                userName[0] = EnterpriseManager.getCurrentFullName();
            } catch (Exception e) {

            }

            // A failure has already been shown, so the wait notice is dropped without touching the
            // runnables that showCallFailed cancelled.
            if (mFailErrCode != 0) {
                Logger.w(TAG, "onReady mFailErrCode:", mFailErrCode, " ignore pstn_waiting ShimmerTextView");
                return;
            }

            // Both runnables are cleared first, so only the one scheduled below is pending.
            ThreadUtil.cancel(mTimeoutRunnable);
            ThreadUtil.cancel(mRetryRunnable);
            // A timeout of zero or less falls back to 30 seconds. For example, -5 becomes 30,
            // while 45 is kept and used as 45000 ms.
            mTimeoutSeconds = 0 >= timeout ? 30 : timeout;
            // The first wait notice schedules the single retry after keepAlivePeriod seconds, or
            // 15 seconds when that is zero or less (15000 ms). After the retry has run,
            // mRetryRunnable is null, so later notices schedule the timeout instead.
            if (null != mRetryRunnable) {
                ThreadUtil.postDelayed(mRetryRunnable, (keepAlivePeriod <= 0 ? 15 : keepAlivePeriod) * 1000);
            } else {
                ThreadUtil.postDelayed(mTimeoutRunnable, mTimeoutSeconds * 1000);
            }
        }

        @Override
        public void onStateChanged(int newState) {
            // Any state change reported by the manager closes the screen, and finish also detaches
            // this listener.
            finish();
        }

        @Override
        public void onInviteResult(int result, RoomProtocol.RawPayload p) {
            String text;

            // Results 21 to 27 each open a persistent dialog whose button closes the screen, and
            // they return early. Every other result, and a case 26 payload that cannot be decoded,
            // falls through to the failed state below.
            switch (result) {
                case 21: {
                    text = AppUtils.getString(R.string.pstn_no_usage);
                    DialogUtil.showPersistentDialog(PstnOutCallActivity.this, null, text, AppUtils.getString(R.string.common_ok), null,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    return;
                }

                case 22: {
                    text = AppUtils.getString(R.string.pstn_invalid_mobile);
                    DialogUtil.showPersistentDialog(PstnOutCallActivity.this, null, text, AppUtils.getString(R.string.pstn_refill_mobile),
                            AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button opens the edit screen for the
                                    // current user's contact fields. Both buttons then close this
                                    // screen.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        UserInfo userInfo = UserInfo.load(AccountManager.getCurrentUser(), null);
                                        UserInfoEditActivity.startByValueType(userInfo.mobile, userInfo.phone, userInfo.email,
                                                userInfo.gender, 2);
                                    }
                                    finish();
                                }
                            });
                    return;
                }

                case 23:
                    text = AppUtils.getString(R.string.pstn_notsupported_number);
                    DialogUtil.showPersistentDialog(PstnOutCallActivity.this, null, text, AppUtils.getString(R.string.common_ok), null,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    return;

                case 24:
                    text = AppUtils.getString(R.string.pstn_invalid_number);
                    DialogUtil.showPersistentDialog(PstnOutCallActivity.this, null, text, AppUtils.getString(R.string.common_ok), null,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    return;

                case 25:
                    text = AppUtils.getString(R.string.pstn_noself_number);
                    DialogUtil.showPersistentDialog(PstnOutCallActivity.this, null, text, AppUtils.getString(R.string.common_sure), null,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    return;

                case 26:
                    try {
                        // The payload bytes are the server's message text, shown as is. A null
                        // payload or bad bytes throws and ends in the generic failure.
                        String msg = new String(p.valueBytes, "UTF-8");
                        DialogUtil.showPersistentDialog(PstnOutCallActivity.this, null, msg, AppUtils.getString(R.string.common_ok), null,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                        return;
                    } catch (Throwable t) {
                        // the server message could not be decoded, show the generic failure instead
                        break;
                    }

                case 27:
                    DialogUtil.showPersistentDialog(PstnOutCallActivity.this, null, AppUtils.getString(R.string.pstn_not_enabled),
                            AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    return;

                default:
                    break;
            }
            // Result 1 is shown with the timeout wording; any other unhandled result shows the
            // generic failure wording.
            mFailErrCode = result;
            showCallFailed(result == 1);
        }
    };

    private TextView nameView;

    private PhotoImageView avatarView;

    private TextView infoView;

    private ShimmerTextView guideText;

    private String mDisplayName;

    private String phoneNumber;

    private long userVid;

    private String areaCode;

    private String headUrl;

    private String orgName;

    private UserSceneType sceneType;

    private ShimmerAnimator guideShimmer;

    private ShimmerAnimator reInviteShimmer;

    /**
     * Timeout in seconds used by showInviting. onWaitTime overwrites it with the server value,
     * defaulting to 30.
     */
    private long mTimeoutSeconds = 30;

    /**
     * Fires when no result arrives in time. It shows the timeout state without cancelling the
     * invite itself.
     */
    private Runnable mTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            showCallFailed(true);
        }
    };

    /**
     * One-shot retry: it nulls itself, so onWaitTime schedules the timeout from then on, and it
     * resends the invite with the retry animation.
     */
    private Runnable mRetryRunnable = new Runnable() {

        @Override
        public void run() {
            ThreadUtil.cancel(mRetryRunnable);
            mRetryRunnable = null;
            startCall(true);
        }

    };

    /**
     * Returns false and shows the self-number dialog for a null contact or for the signed-in
     * user's own vid. Otherwise it tries the enterprise user path first and then the phone contact
     * path, returning true when either launched the call screen. The dialog closes the caller only
     * when it is a CommonSelectActivity.
     */
    public static boolean openFromContact(final Activity context, ContactItem contactItem) {
        if (null == contactItem || contactItem.getItemId() == AccountManager.getVid()) {
            Logger.w(TAG, "openPstnCallActivity ignore: ", contactItem);
            String text = AppUtils.getString(R.string.pstn_noself_number);
            DialogUtil.showPersistentDialog(context, null, text, AppUtils.getString(R.string.common_sure), null,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (context instanceof CommonSelectActivity) {
                                context.finish();
                            }
                        }
                    });
            return false;
        } else if (openByUser(context, contactItem)) {
            Logger.w(TAG, "openPstnCallActivityByUser: ", contactItem);
        } else if (openByPhoneContact(context, contactItem)) {
            Logger.w(TAG, "openPstnCallActivityByPhoneContact: ", contactItem);
        } else {
            Logger.e(TAG, "openPstnCallActivity error: ", contactItem);
            return false;
        }
        return true;
    }

    /**
     * Any exception, such as a contact with no user, yields false, so openFromContact goes on to
     * the phone contact path.
     */
    static boolean openByUser(Activity activity, ContactItem contactItem) {
        try {
            // check if local user is Exists
            UserInfo userInfo = UserInfo.load(contactItem.mUser, null);
            if (null != userInfo) {
                String mobile = userInfo.mobile;
                // Falls back to the second number field when the mobile field is blank.
                if (StringUtil3.isBlank(mobile)) {
                    mobile = userInfo.phone;
                }
                return openCallActivity(activity, userInfo.getDisplayName(false), userInfo.avatarUrl, mobile,
                        userInfo.getJobByDept(-1L), userInfo.mId, contactItem.mUser.getInfo().attr,
                        PstnOutCallActivity.SOURCE_EXTERNAL_INIT, new UserSceneType(11, 0L));
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Phone contacts carry no vid or attributes, so both are passed as 0 and the call is validated
     * by number only.
     */
    static boolean openByPhoneContact(Activity activity, ContactItem contactItem) {
        try {
            ContactInfo2 phoneContact = contactItem.mPhoneContact;
            if (null != phoneContact) {
                // A contact source of 1 maps to SOURCE_EXTERNAL_INIT (2), and any other value maps
                // to 1. Only source 2 skips the single-call limit check when the vid is 0.
                int source = 1 == phoneContact.getSource() ? PstnOutCallActivity.SOURCE_EXTERNAL_INIT
                        : 1;
                return openCallActivity(activity, phoneContact.getDisplayName(), phoneContact.getHeadUrl(), phoneContact.getPhone(),
                        phoneContact.getDescription(), 0, 0, source, new UserSceneType(11, 0L));
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks run in a fixed order, each showing a dialog and returning false: the current user has
     * no mobile, then attribute-based redirects to VoIP, then a blank number, then the manager is
     * busy, then the number is the user's own, then there is no network, then the single-call
     * limit. Only when all pass does it start the activity and return true.
     */
    public static boolean openCallActivity(final Activity context, String displayName, String headUrl, String number, String orgName,
            long vid, long attr, int source, UserSceneType scene) {
        // The caller must have a mobile number on file; the positive button leads to the screen
        // for setting it.
        UserInfo currentUser = UserInfo.load(AccountManager.getCurrentUser(), null);
        if (TextUtils.isEmpty(currentUser.mobile)) {
            if (null != context) {
                DialogUtil.showPersistentDialog(context, null, AppUtils.getString(R.string.pstn_no_mobile),
                        AppUtils.getString(R.string.pstn_fill_mobile), AppUtils.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    context.startActivity(PhoneNumberModifyConfirmActivity.createIntent(context));
                                }
                            }
                        });
            }
            return false;
        }

        // Callback given to the VoIP redirects; it only logs the boolean it receives.
        Callback cb = new Callback() {

            @Override
            public void call(Object data) {
                logHideNumber((Boolean)data);
            }

            public void logHideNumber(Boolean isHideVoip) {
                Logger.w(TAG, "openPstnCallActivity hide number, change to voip:", isHideVoip);
            }
            
        };
        
        // Bit 262144 in attr sends the request to the hidden-number VoIP path, and the call screen
        // is not opened.
        if (AppUtils.hasAnyFlag(attr, 262144L)) {
            PhoneCallHelper.callHiddenNumberByVoip(context, vid, cb);
            return false;
        }
        
        // Bit 1024 with a non-blank number takes the hidden-phone VoIP path instead of a phone
        // call.
        if (!StringUtil3.isBlank(number) && AppUtils.hasAnyFlag(attr, 1024L)) {
            PhoneCallHelper.callHiddenPhoneByVoip(context, vid, cb);
            return false;
        }
        
        // left blank and hide
        if (StringUtil3.isBlank(number) && (!AppUtils.hasAnyFlag(attr, 2048L) || AppUtils.hasAnyFlag(attr, 65536L))) {
            // Reached for a blank number when bit 2048 is clear or bit 65536 is set. A blank
            // number with 2048 set and 65536 clear passes on, matching the exception in
            // checkIllegalArgument.
            DialogUtil.showPersistentDialog(context, null, AppUtils.getString(R.string.pstn_contact_select_empty_phone),
                    AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return false;
        }
        
        // Only one call at a time; the dialog closes a selection screen so the user returns past
        // it.
        if (PstnCallManager.getInstance().isBusy()) {
            DialogUtil.showPersistentDialog(context, null, AppUtils.getString(R.string.call_busy),
                    AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (context instanceof CommonSelectActivity) {
                                context.finish();
                            }
                        }
                    });
            return false;
        }

        // check call self situation
        if (StringUtils2.equals(number, AccountManager.getCurrentUserInfo(null).mobile)) {
            // Comparison is on the raw strings, so the same number written in another format is
            // not caught here.
            String text = AppUtils.getString(R.string.pstn_noself_number);
            DialogUtil.showPersistentDialog(context, null, text, AppUtils.getString(R.string.common_sure), null,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (context instanceof CommonSelectActivity) {
                                context.finish();
                            }
                        }
                    });
            return false;
        }

        // The dialog is skipped for a null context, but false is still returned.
        if (!NetworkUtil.isNetworkConnected()) {
            if (null != context) {
                String info = AppUtils.getString(R.string.wording_no_network_text);
                DialogUtil.showPersistentDialog(context, null, info, AppUtils.getString(R.string.pstn_re_call),
                        AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Retrying reruns every check above with the same arguments,
                                    // including the network check.
                                    openCallActivity(context, displayName, headUrl, number, orgName, vid, attr, source, scene);
                                } else if (context instanceof CommonSelectActivity) {
                                    context.finish();
                                }
                            }

                        });
            }
            return false;
        }

        // A callee is treated as unknown only when the vid is 0 and the source is not 2. For
        // example, vid 0 with source 1 is unknown and goes through checkSingleLimit; vid 0 with
        // source 2 does not.
        boolean isValidUser = (source != SOURCE_EXTERNAL_INIT && 0 == vid) ? false : true;
        if (!isValidUser && PstnCallManager.checkSingleLimit(context)) {
            return false;
        }

        // Started from the application context with NEW_TASK, so the context argument is needed
        // only for dialogs and for closing a selection screen. The area code extra is never set
        // here, so initData falls back to its default.
        Intent intent = new Intent(AppUtils.appContext, PstnOutCallActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra(EXTRA_KEY_NAME, displayName);
        intent.putExtra(EXTRA_KEY_HEAD, headUrl);
        intent.putExtra(EXTRA_KEY_NUMBER, number);
        intent.putExtra(EXTRA_KEY_ORG, orgName);
        intent.putExtra(EXTRA_KEY_VID, vid);
        intent.putExtra(EXTRA_KEY_SOURCE, source);
        intent.putExtra(EXTRA_KEY_ATTR, attr);
        intent.putExtra("extra_user_scene_type", scene);
        AppUtils.startActivitySafely(intent);
        if (context instanceof CommonSelectActivity) {
            context.finish();
        }
        return true;
    }

    @Override
    protected boolean checkIllegalArgument() {
        // Returns true when there is no intent, or when the number is empty and bit 2048 is clear;
        // otherwise it defers to the superclass.
        if (null != getIntent()) {
            String number = getIntent().getStringExtra(EXTRA_KEY_NUMBER);
            long attr = getIntent().getLongExtra(EXTRA_KEY_ATTR, 0);
            if (TextUtils.isEmpty(number) && (attr & 2048L) != 2048L) {
                return true;
            }
            return super.checkIllegalArgument();
        }

        return true;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content root is returned as the activity's root view.
        setContentView(R.layout.pstn_free_call_callout);
        return findViewById(android.R.id.content);
    }

    @Override
    public void bindView() {
        super.bindView();
        nameView = (TextView) findViewById(R.id.tv_name);
        avatarView = (PhotoImageView) findViewById(R.id.tv_avatar);
        infoView = (TextView) findViewById(R.id.tv_info);
        // The three buttons are handled in onClick: the centre one cancels, the left one hands the
        // number to the dial helper, and the right one calls again.
        findViewById(R.id.tv_icon).setOnClickListener(this);
        findViewById(R.id.tv_icon_left).setOnClickListener(this);
        findViewById(R.id.tv_icon_right).setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        mDisplayName = intent.getStringExtra(EXTRA_KEY_NAME);
        phoneNumber = intent.getStringExtra(EXTRA_KEY_NUMBER);
        mAttr = getIntent().getLongExtra(EXTRA_KEY_ATTR, 0);
        userVid = intent.getLongExtra(EXTRA_KEY_VID, 0);
        areaCode = intent.getStringExtra(EXTRA_KEY_AREACODE);
        // A missing area code defaults to +86.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86";
        }
        headUrl = intent.getStringExtra(EXTRA_KEY_HEAD);
        orgName = intent.getStringExtra(EXTRA_KEY_ORG);
        // Only the first ';'-separated entry is shown, for example "Sales;Support" becomes
        // "Sales".
        orgName = extractFirstOrg(orgName);
        mSource = intent.getIntExtra(EXTRA_KEY_SOURCE, 0);
        // May be null when the extra was not set; it is passed on unchanged to the user lookup and
        // to sendInvite.
        sceneType = (UserSceneType)intent.getSerializableExtra("extra_user_scene_type");
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_icon:
                cancelCall();
                break;

            case R.id.tv_icon_left:
                sendSms();
                break;

            case R.id.tv_icon_right:
                // Redialling needs a network. Without one, a dialog that only closes itself is
                // shown and the failed state stays on screen.
                if (NetworkUtil.isNetworkConnected()) {
                    startCall(false);
                } else {
                    String text = AppUtils.getString(R.string.wording_no_network_text);
                    DialogUtil.showPersistentDialog(this, null, text, AppUtils.getString(R.string.common_ok), null,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    private void cancelCall() {
        // Cancels the pending invite before closing; finish then detaches the listener and timers.
        PstnCallManager.getInstance().cancelInvite();
        finish();
    }

    private void sendSms() {
        // The number is passed to the dial helper as stored, without normalizing.
        WeworkUtil.dialPhone(phoneNumber);
        finish();
    }

    private void startCall(boolean isRetry) {
        // Each invite restarts the inviting UI, which also reschedules the timeout with the
        // current mTimeoutSeconds.
        PstnCallManager.getInstance().sendInvite(areaCode, phoneNumber, userVid, mCallStateListener, isRetry, sceneType);
        showInviting(isRetry);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The inviting UI and the timeout start before the callee lookup finishes, so the timeout
        // also covers the lookup time.
        showInviting(false);
        inviteUser();
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return AppUtils.getColor(R.color.voip_fragment_status_bar_color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-rendered on every resume, so details updated by applyMatchedUser appear after
        // returning to the screen.
        refreshView();
    }

    @Override
    public void refreshView() {
        // Views are null until bindView runs.
        if (null != nameView) {
            String displayName = getDisplayName();
            String info = getInfoText();
            // Avoids showing the same text twice; for example, an org name equal to the display
            // name leaves the info line empty.
            if (StringUtil3.isSameText(info, displayName)) {
                info = "";
            }
            nameView.setText(displayName);
            avatarView.setText(displayName);
            avatarView.setContact(getHeadUrl(), R.drawable.pstn_default_avatar);
            infoView.setText(info);
        }
    }

    private String getDisplayName() {
        // Falls back to the raw number when no name is known.
        return !StringUtil3.isBlank(mDisplayName) ? mDisplayName : phoneNumber;
    }


    private String getHeadUrl() {
        return headUrl;
    }

    private String getInfoText() {
        // Priority is org name first; then nothing when there is no display name (the number is
        // already the title); then the number unless bit 2048 or 1024 is set.
        if (!StringUtil3.isBlank(orgName)) {
            return orgName;
        } else if (StringUtil3.isBlank(mDisplayName)) {
            return "";
        } else {
            if (AppUtils.hasAnyFlag(mAttr, 2048L) || AppUtils.hasAnyFlag(mAttr, 1024L)) {
                return "";
            } else {
                return phoneNumber;
            }
        }
    }

    /**
     * Returns "" for blank input. If the first entry is empty, the text is returned whole: ";b"
     * stays ";b", while "a;" becomes "a".
     */
    static String extractFirstOrg(String orgText) {
        if (StringUtil3.isBlank(orgText)) {
            return "";
        }
        String[] orgs = orgText.split(";");
        if (orgs.length > 0 && !TextUtils.isEmpty(orgs[0])) {
            orgText = orgs[0];
        }
        return orgText;
    }

    private void inviteUser() {
        // Without a vid, the callee can only be found by phone number.
        if (0 == userVid) {
            searchUserByPhone();
            return;
        }

        final long[] vids = new long[1];
        vids[0] = userVid;
        // Looks the callee up by vid with the current scene. On success with a number match it
        // starts the call directly; on error or no match it falls back to the phone search, which
        // always starts the call.
        UserManager.getUsersByIdWithSceneType(vids, sceneType, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] user) {
                Logger.d(TAG, "doSendInvite", "getUserByIdWithScene", "onResult", "errorCode", errCode, "users size:",
                        AppUtils.getArrayLength(user));
                if ((0 == errCode) && (null != user) && (user.length >= 1)) {
                    for (User loop : user) {
                        // refresh view
                        if (applyMatchedUser(loop)) {
                            // The first matching user wins and the remaining results are ignored.
                            refreshView();
                            startCall(false);
                            return;
                        }
                    }
                }
                searchUserByPhone();
            }
        });
    }

    private void searchUserByPhone() {
        // Non-phone characters are removed and the number is normalized before searching, so
        // formatted input still matches stored numbers.
        String mobilePhone = PhoneNumberNormalizer.normalizeNumber(PhoneNumberNormalizer.filterPhoneChars(phoneNumber));
        Logger.w(TAG, "doSendInviteWithSearchPhoneNumber mobilePhone=", mobilePhone);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .SearchUserByMobileNumber(mobilePhone, 1, new IGetUserByIdCallback() {

                    @Override
                    public void onResult(int i, User[] user) {
                        Logger.w(TAG, "doSendInviteWithSearchPhoneNumber onResult errorCode=", i);
                        // Errors and empty results are not fatal: the call still starts with the
                        // details from the intent.
                        if ((0 == i) && (null != user) && (user.length >= 1)) {
                            for (User loop : user) {
                                if (applyMatchedUser(loop)) {
                                    break;
                                }
                            }
                        }
                        // The view is refreshed whether or not a user matched, and the invite is
                        // sent exactly once from this callback.
                        PstnOutCallActivity.this.refreshView();
                        startCall(false);
                        Logger.w(TAG, "doSendInviteWithSearchPhoneNumber onResult done");
                    }
                });
    }

    /**
     * Accepts the user when the normalized or the raw number equals the user's mobile or second
     * number field. An empty normalized or raw number accepts any user. On a match, the vid and
     * attribute flags are always taken from the user, while name, avatar and org replace the
     * current values only when non-blank.
     */
    public boolean applyMatchedUser(User user) {
        if (null != user) {
            UserInfo userInfo = UserInfo.load(user, null);
            if (null != userInfo) {
                boolean bPhoneMatch = false;
                String mobilePhone = PhoneNumberNormalizer.normalizeNumber(PhoneNumberNormalizer.filterPhoneChars(phoneNumber));
                // The normalized form is tried first, for example "138-0000-0000" becomes digits
                // only before comparison. The raw string is the fallback for numbers stored
                // unnormalized.
                if (TextUtils.isEmpty(mobilePhone) || TextUtils.equals(mobilePhone, userInfo.mobile)
                        || TextUtils.equals(mobilePhone, userInfo.phone)) {
                    bPhoneMatch = true;
                } else if (TextUtils.isEmpty(phoneNumber)
                        || TextUtils.equals(phoneNumber, userInfo.mobile) || TextUtils.equals(phoneNumber, userInfo.phone)) {
                    bPhoneMatch = true;
                } else {
                    bPhoneMatch = false;
                }

                if (bPhoneMatch) {
                    userVid = userInfo.mId;

                    String displayName = userInfo.getDisplayName(false);
                    if (!StringUtil3.isBlank(displayName)) {
                        mDisplayName = displayName;
                    }
                    // Attributes are replaced even when zero, which can change what getInfoText
                    // hides.
                    mAttr = user.getInfo().attr;
                    String newHeadUrl = userInfo.avatarUrl;
                    if (!StringUtil3.isBlank(newHeadUrl)) {
                        headUrl = newHeadUrl;
                    }
                    String newOrgName = extractFirstOrg(userInfo.getJobByDept(-1L));
                    if (!StringUtil3.isBlank(newOrgName)) {
                        orgName = newOrgName;
                    }
                    return true;
                }
            }
        }

        return false;
    }


    private void showInviting(boolean isRetry) {
        // Both failed-state button groups are hidden while inviting; showCallFailed shows them
        // again.
        findViewById(R.id.normal_call).setVisibility(View.GONE);
        findViewById(R.id.re_call).setVisibility(View.GONE);
        ThreadUtil.cancel(mTimeoutRunnable);
        // Restarts the countdown on every call. A zero or negative value falls back to 30000 ms.
        ThreadUtil.postDelayed(mTimeoutRunnable, 0 < mTimeoutSeconds ? mTimeoutSeconds * 1000 : 30000);
        guideText = (ShimmerTextView) findViewById(R.id.tv_guide);

        // The first attempt sets the guide text and restarts its shimmer. A retry instead swaps
        // the guide text for the re-inviting text with a slide animation.
        if (!isRetry) {
            guideText.setTextColor(getResources().getColor(R.color.pstn_callout_shimmer));
            guideText.setText(R.string.pstn_inviting);
            if (null != guideShimmer) {
                guideShimmer.cancel();
            }
            guideShimmer = new ShimmerAnimator();
            guideShimmer.start(guideText);

        } else {
            // The same distance is used to slide the old text right and the new text in from the
            // left.
            float tranlateX = getResources().getDimensionPixelSize(R.dimen.pstn_callout_translate);

            ObjectAnimator waitingTranlateAnimator = ObjectAnimator.ofFloat(guideText, "translationX", 0.0F, tranlateX);
            ObjectAnimator waitingAlpahAnimator = ObjectAnimator.ofFloat(guideText, "alpha", 1.0F, 0.0F);
            AnimatorSet as1 = new AnimatorSet();
            as1.playTogether(waitingTranlateAnimator, waitingAlpahAnimator);
            as1.setDuration(400);
            // The fade-out of the guide text and the fade-in of the re-inviting text start
            // together after 1700 ms, so the two texts cross.
            as1.setStartDelay(1700);
            as1.start();

            final ShimmerTextView reInviteText = (ShimmerTextView) findViewById(R.id.tv_choice);
            reInviteText.setText(getString(R.string.pstn_re_inviting));
            reInviteText.setAlpha(0.0F);
            reInviteText.setVisibility(View.VISIBLE);

            ObjectAnimator reInviteTranlateAnimator = ObjectAnimator.ofFloat(reInviteText, "translationX", -tranlateX, 0.0F);
            ObjectAnimator retryAlpahAnimator = ObjectAnimator.ofFloat(reInviteText, "alpha", 0.0F, 1.0F);
            AnimatorSet as2 = new AnimatorSet();
            as2.playTogether(reInviteTranlateAnimator, retryAlpahAnimator);
            as2.setDuration(500);
            as2.setStartDelay(1700);// the same with waitingTranlateAnimator
            as2.start();
            // The new text shimmers during its fade-in. The guide shimmer is stopped only once the
            // slide ends.
            reInviteShimmer = new ShimmerAnimator();
            reInviteShimmer.start(reInviteText);
            as2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // guideShimmer was created by the first non-retry showInviting call from
                    // onPostCreate.
                    guideShimmer.cancel();
                    reInviteText.setTranslationX(0);// when pass here, reuse the ShimmerTextView
                }

            });
        }
    }

    private void showCallFailed(boolean isTimeout) {
        // Both shimmers are stopped, and the guide text is reset to full opacity and position,
        // since a retry animation may have moved or faded it.
        if (null != reInviteShimmer) {
            reInviteShimmer.cancel();
        }

        if (null != guideShimmer) {
            guideShimmer.cancel();
        }

        ShimmerTextView reInviteText = (ShimmerTextView) findViewById(R.id.tv_choice);
        reInviteText.setVisibility(View.GONE);

        TextView waitingText = (TextView) findViewById(R.id.tv_guide);
        waitingText.setAlpha(1);
        waitingText.setTranslationX(0);
        waitingText.setTextColor(getResources().getColor(com.tencent.R.color.white));
        // isTimeout chooses between the timeout wording and the general failure wording.
        waitingText.setText(!isTimeout ? R.string.pstn_fail : R.string.pstn_timeout);
        findViewById(R.id.normal_call).setVisibility(View.VISIBLE);
        findViewById(R.id.re_call).setVisibility(View.VISIBLE);
        // Both timers are cleared so a pending retry or timeout cannot run on top of the failed
        // state.
        ThreadUtil.cancel(mTimeoutRunnable);
        ThreadUtil.cancel(mRetryRunnable);
    }

    @Override
    public void finish() {
        super.finish();
        // The listener is removed and both timers are cancelled after the superclass call, so no
        // late callback or runnable updates a closed screen.
        PstnCallManager.getInstance().removeCallback(mCallStateListener);
        ThreadUtil.cancel(mTimeoutRunnable);
        ThreadUtil.cancel(mRetryRunnable);
    }

    @Override
    public void onTPFEvent(final String key, int flag, int ret, int errCode, final Object content) {
        if ("wework.login.event".equals(key)) {
            // Flag 3 of the login event closes the screen; the event is always passed on to the
            // superclass.
            if (3 == flag) {
                finish();
            }
        }
        super.onTPFEvent(key, flag, ret, errCode, content);
    }
}
