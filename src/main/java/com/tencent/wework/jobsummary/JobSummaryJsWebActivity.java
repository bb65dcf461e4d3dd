/*
 * Opens a web page for a job summary message and restores that message on the receiving side.
 * openLeaderSummary and openSuperAdminSummary put the title, subtitle and URL extras, the protobuf
 * message serialized to bytes, a type tag and a second-line text into an Intent, then start this
 * activity. initData reads the tag and the bytes back, parses them into leaderMsg or superAdminMsg
 * and creates the fragment, which initView then shows. onStart calls loadSummary whenever either
 * message was parsed.
 */
package com.tencent.wework.jobsummary;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class JobSummaryJsWebActivity extends JsWebActivity {

    private JobSummaryJsWebFragment fragment;
    /**
     * Extra keys shared by the open methods and initData; a type value of 1 marks a super admin
     * message and 2 marks a leader message.
     */
    private static final String EXTRA_KEY_TYPE = "JobSummaryJsWebActivity_type";
    private static final String EXTRA_KEY_DATA = "JobSummaryJsWebActivity_data";

    private WwRichmessage.JobSummaryLeaderMsg leaderMsg;
    private WwRichmessage.JobSummarySuperAdminMsg superAdminMsg;

    public static void openLeaderSummary(Context packageContext, String weburl, String url, String sessionId,
                                         WwRichmessage.JobSummaryLeaderMsg msg, String secondLineTxt) {
        if (packageContext == null) {
            packageContext = AppUtils.appContext;
        }

        // weburl becomes the title extra, url becomes the subtitle and sessionId becomes the page
        // URL extra.
        Intent intent = new Intent(packageContext, JobSummaryJsWebActivity.class);
        intent.putExtra("extra_web_title", weburl);
        intent.putExtra("extra_web_sub_title", url);
        intent.putExtra("extra_web_url", sessionId);
        // If serialization throws, the data extra is left out, the receiving activity parses no
        // message and onStart skips loadSummary.
        try {
            byte[] data = MessageNano.toByteArray(msg);
            intent.putExtra(EXTRA_KEY_DATA, data);
        } catch (Throwable r) {
            r.printStackTrace();
        }

        // Type 2 tells initData to parse the bytes as JobSummaryLeaderMsg.
        intent.putExtra(EXTRA_KEY_TYPE, 2);
        intent.putExtra("JobSummaryJsWebActivity_EXTRA_SECOND_LINE_TEXT", secondLineTxt);
        AppUtils.startActivitySafely(packageContext, intent);
    }

    public static void openSuperAdminSummary(Context packageContext, String weburl, String url, String sessionId,
                                             WwRichmessage.JobSummarySuperAdminMsg msg, String secondLineTxt) {
        if (packageContext == null) {
            packageContext = AppUtils.appContext;
        }

        Intent intent = new Intent(packageContext, JobSummaryJsWebActivity.class);
        intent.putExtra("extra_web_title", weburl);
        intent.putExtra("extra_web_sub_title", url);
        intent.putExtra("extra_web_url", sessionId);
        try {
            byte[] data = MessageNano.toByteArray(msg);
            intent.putExtra(EXTRA_KEY_DATA, data);
        } catch (Throwable r) {
            r.printStackTrace();
        }
        // Type 1 selects JobSummarySuperAdminMsg; it is also initData's default when the type
        // extra is missing.
        intent.putExtra(EXTRA_KEY_TYPE, 1);
        intent.putExtra("JobSummaryJsWebActivity_EXTRA_SECOND_LINE_TEXT", secondLineTxt);
        AppUtils.startActivitySafely(packageContext, intent);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        fragment = new JobSummaryJsWebFragment();
        // The default of 1 means an intent that carries data but no type is parsed as a super
        // admin message; any type other than 1 or 2 parses nothing.
        int type = getIntent().getIntExtra(EXTRA_KEY_TYPE, 1);
        byte[] data = getIntent().getByteArrayExtra(EXTRA_KEY_DATA);
        if (data != null) {
            switch (type) {
                case 1:
                    try {
                        // A parse failure leaves the field null, so onStart will not load a
                        // summary for it.
                        superAdminMsg = WwRichmessage.JobSummarySuperAdminMsg.parseFrom(data);
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        leaderMsg = WwRichmessage.JobSummaryLeaderMsg.parseFrom(data);
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void initView() {
        // The fragment is created in initData, so this step depends on initData having run first;
        // the fragment gets the same Intent with all its extras.
        changeToFragment(fragment, getIntent());
        super.initView();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Installs the container layout before delegating to the base class's layout setup.
        setContentView(R.layout.fragment_container);
        return super.initLayout(inflater);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including returns from the background, as long as a message was
        // parsed.
        if (superAdminMsg != null || leaderMsg != null) {
            loadSummary();
        }
    }

    private void loadSummary() {

    }
}
