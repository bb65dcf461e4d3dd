/*
 * Displays a notice with a title and a close button, and closes on a button tap or by itself after
 * a delay. Param carries the title and a notice type through the intent as a Parcelable. finish
 * cancels the pending auto-close, and when a param is present it also calls CloseDisasterNotice,
 * so every way of closing runs that call.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ColorParser;
import unnamed.StringUtil3;
import unnamed.ThreadUtil;

public class ErrorNoticeActivity extends CommonActivity {
    private Param param;
    private TextView confirmButton;
    private TextView mTitle;
    private Runnable autoCloseRunnable;

    /**
     * Defaults are an empty title and type 1. The field order, title then noticeType, must be the
     * same in writeToParcel and in the parcel constructor.
     */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator() {
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
        public int noticeType;
        public String title;

        public Param() {
            this.title = "";
            this.noticeType = 1;
        }

        protected Param(Parcel in) {
            this.title = "";
            this.noticeType = 1;
            this.title = in.readString();
            this.noticeType = in.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.noticeType);
        }
    }

    /**
     * A null param is replaced by a default one, so the started activity always receives a Param
     * extra.
     */
    public static void start(Context context, Param param) {
        if (param == null) {
            param = new Param();
        }
        AppUtils.startActivitySafely(context, createIntent(context, ErrorNoticeActivity.class, param));
    }

    /**
     * A reused instance takes the new param, or a default one if the extra is missing.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            this.param = (Param) intent.getParcelableExtra("extra_key_param");
        }
        if (this.param == null) {
            this.param = new Param();
        }
    }

    public int getLayoutId() {
        return R.layout.error_notice_layout;
    }

    protected String logTag() {
        return "ErrorNoticeActivity";
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.param = (Param) getExtraParam();
    }

    public void bindView() {
        super.bindView();
        this.mTitle = (TextView) findViewById(com.tencent.R.id.text);
        this.confirmButton = (TextView) findViewById(com.tencent.R.id.button);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ErrorNoticeActivity.this.finish();
            }
        });
    }

    public void initView() {
        super.initView();
        initTopBar();
        // An empty title keeps whatever text the layout already has.
        if (!StringUtil3.isEmpty(this.param.title)) {
            this.mTitle.setText(this.param.title);
        }
        overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.common_slide_bottom_out);
        scheduleAutoClose();
    }

    /**
     * Button 1 becomes a plain "close" label in a fixed blue, and the top bar and status bar are
     * both white.
     */
    private void initTopBar() {
        getTopBar().setButton(1, 0, R.string.common_close);
        getTopBar().getButton(1).setBackgroundResource(0);
        getTopBar().setButtonColor(1, ColorParser.parseColorOrDefault("#347CBD"));
        getTopBar().setBackgroundColor(AppUtils.getColor(com.tencent.R.color.white));
        adjustSystemStatusBar(null, Integer.valueOf(AppUtils.getColor(com.tencent.R.color.white)));
    }

    /**
     * Removing the runnable first stops a later auto-close from calling finish a second time.
     */
    public void finish() {
        ThreadUtil.removeCallbacks(this.autoCloseRunnable);
        super.finish();
        if (this.param != null) {
            Application.getInstance().GetSettingManager().CloseDisasterNotice();
        }
        overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.common_slide_bottom_out);
    }

    public boolean isLoginActivity() {
        return true;
    }

    private void scheduleAutoClose() {
        this.autoCloseRunnable = new Runnable() {
            public void run() {
                ErrorNoticeActivity.this.finish();
            }
        };
        // 7200000 ms is two hours.
        ThreadUtil.postDelayed(this.autoCloseRunnable, 7200000L);
    }
}
