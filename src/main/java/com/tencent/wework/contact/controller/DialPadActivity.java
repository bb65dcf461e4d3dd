/*
 * Turns a number typed on a dial pad into either a returned phone number or an outgoing PSTN call,
 * depending on the request code carried in the intent. start launches it for a result when the
 * code is nonzero. onDial stops on blank input, on the single-call limit or on a lost network,
 * then for 2009 returns the number as the result, and for 2010 looks up a local contact and, for a
 * mobile number, a directory user before opening the call screen. Other request codes do nothing
 * on dial.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.pb.pstn.view.DialPadView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ContactData;
import unnamed.ContactLoaderManager;
import unnamed.DialPadCallback;
import unnamed.DialogUtil;
import unnamed.PhoneNumberNormalizer;
import unnamed.PstnCallManager;
import unnamed.StringUtil3;
import unnamed.StringUtils2;

public class DialPadActivity extends SuperActivity implements DialPadCallback, TopBarView.OnButtonClickedListener {
    private DialPadView dialPadView;
    private TopBarView mTopBarView;
    /**
     * Defaults to 2009, which makes a dial return the number; initData overwrites it from the
     * intent.
     */
    private int requestCode = 2009;

    /**
     * The request code is stored as an extra as well, since it also picks the dial behaviour; 0
     * starts without waiting for a result. title is a string resource id.
     */
    public static void start(Activity activity, int requestCode, int title) {
        Intent intent = new Intent(activity, DialPadActivity.class);
        intent.putExtra("intent_extra_title", title);
        intent.putExtra("intent_extra_request_code", requestCode);
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Prepares the contact cache that onDial's findContact lookups use.
        ContactLoaderManager.initCacheLoader();
        Intent intent = getIntent();
        if (intent != null) {
            this.requestCode = intent.getIntExtra("intent_extra_request_code", 2009);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.dialpad_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        this.mTopBarView.setOnButtonClickedListener(this);
        this.dialPadView = (DialPadView) findViewById(R.id.dialpad_view);
        this.dialPadView.setCallBack(this);
    }

    @Override
    public void initView() {
        initTopBarView();
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        // Falls back to the contact_select string when no title extra is given.
        int title = getIntent().getIntExtra("intent_extra_title", R.string.contact_select);
        this.mTopBarView.setButton(2, -1, getString(title));
    }

    @Override
    public void onNumberChanged(String number) {
    }

    @Override
    public void onDial(String number) {
        if (!StringUtils2.isBlankOrNull(number)) {
            // When checkSingleLimit returns true the dial stops here.
            if (!PstnCallManager.checkSingleLimit(this)) {
                if (!NetworkUtil.isNetworkConnected()) {
                    DialogUtil.showMessageDialog(this, null, AppUtils.getString(R.string.wording_no_network_text),
                    		AppUtils.getString(R.string.common_ok), null,
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else if (this.requestCode == 2009) {
                    if (!StringUtils2.isBlankOrNull(number)) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_extra_phonenum", number);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else if (this.requestCode == 2010) {
                    // mobileNumber may be null, in which case the directory search is skipped and
                    // the local path below dials phoneNum.
                    final String mobileNumber = PhoneNumberNormalizer.toChineseMobileNumber(number);
                    String phoneNum = PhoneNumberNormalizer.filterPhoneChars(number);
                    // Tries the filtered number first and, only on a miss, its normalized form.
                    ContactData contact = ContactLoaderManager.getInstance().findContact(phoneNum);
                    if (contact == null) {
                        phoneNum = PhoneNumberNormalizer.normalizeNumber(phoneNum);
                        contact = ContactLoaderManager.getInstance().findContact(phoneNum);
                    }
                    StatisticsUtil.countReport(StatisticsUtil.EmCountReportItem.PSTN_DIALPAD_CLICK, 1);
                    // Final copy so the asynchronous callback can read the contact.
                    final ContactData contactCopy = contact;
                    if (mobileNumber != null) {
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                                .GetDepartmentService().SearchUserByMobileNumber(mobileNumber, 1, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                // Only a user whose mobile exactly equals mobileNumber and whose
                                // display name is not blank counts; the first such user opens the
                                // call from the contact, and the method returns even if opening
                                // fails. An exception for one user moves on to the next.
                                if (errorCode == 0 && users != null && mobileNumber != null) {
                                    int length = users.length;
                                    for (int i = 0; i < length; i++) {
                                        User user = users[i];
                                        try {
                                            if (mobileNumber.equals(user.getInfo().mobile)
                                            		&& !StringUtil3.isBlank(user.getDisplayName())) {
                                                ContactItem item = new ContactItem(1, user, false, false);
                                                if (PstnOutCallActivity.openFromContact(DialPadActivity.this, item)) {
                                                    DialPadActivity.this.finish();
                                                }
                                                return;
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                // With no matching user, the call uses the local contact's name
                                // and portrait, or empty strings, and dials mobileNumber rather
                                // than phoneNum.
                                if (PstnOutCallActivity.openCallActivity(DialPadActivity.this,
                                		contactCopy != null ? contactCopy.getDisplayName() : "",
                                		contactCopy != null ? contactCopy.getPortraitUrl() : "",
                                				mobileNumber, null, 0L, 0L, 1, new UserSceneType(11, 0L))) {
                                    // The dial pad closes only when the call screen reports it
                                    // opened.
                                    DialPadActivity.this.finish();
                                }
                            }
                        });
                        // Returns so the synchronous call below is not also made while the search
                        // is pending.
                        return;
                    }
                    // No mobile form was found, so the possibly normalized phoneNum is dialed with
                    // whatever local contact matched.
                    String contactPortraitUrl = contact != null ? contact.getPortraitUrl() : "";
                    if (PstnOutCallActivity.openCallActivity(this, contact != null ? contact.getDisplayName() : "",
                    		contactPortraitUrl, phoneNum, null, 0L, 0L, 1, new UserSceneType(11, 0L))) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonFlag) {
        // Only flag 1, the back button set in initTopBarView, closes the screen; other flags are
        // ignored.
        switch (buttonFlag) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }
}
