/*
 * Shows a block of text on its own page and copies it to the clipboard on a long press. The text
 * is wrapped in a Parcelable Param and passed through CommonActivity.createIntent. initData reads
 * it back with getExtraParam, and initView puts it in the text view and sets the long-press
 * listener.
 */
package com.tencent.wework.setting.controller.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ToastUtil;

public class DebugInfoActivity extends CommonActivity implements View.OnLongClickListener{
    private TextView mTextView;
    private Param param;

    /**
     * Starts the page from the caller's context with the given text.
     */
    public static void show(Context context, String text) {
        AppUtils.startActivitySafely(createIntent(context, text));
    }

    /** The page showing the text, to be started from the application's context. */
    public static Intent createIntent(String text) {
        return createIntent(AppUtils.appContext, text);
    }

    private static Intent createIntent(Context context, String text) {
        // Wraps the text so it can travel as a parcelable extra.
        Param param = new Param();
        param.mText = text;
        return CommonActivity.createIntent(context, DebugInfoActivity.class, param);
    }

    @Override
    public int getLayoutId() {
        return R.layout.debug_info_layout;
    }

    @Override
    protected String logTag() {
        return "DebugInfoActivity";
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // initView reads param.mText, so this must have set param first.
        param = (Param) getExtraParam();
    }

    @Override
    public void bindView() {
        super.bindView();
        mTextView = (TextView) findViewById(R.id.debug_info_text_view);
    }

    @Override
    public void initView() {
        super.initView();
        // The top bar title is a fixed debug-info string; the text itself is shown only in the
        // body.
        getTopBar().setDefaultStyle(AppUtils.getString(R.string.debug_info));
        mTextView.setText(param.mText);
        mTextView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = true;
        switch (v.getId()) {
            case R.id.debug_info_text_view:
                ToastUtil.showToast("copy text");
                CharSequence text = mTextView.getText();
                AppUtils.copyText("debugInfo", text.toString());
                break;
                default:
                    result = false;
                    break;
        }
        return result;
    }

    /**
     * Holds the one value passed to the page. writeToParcel and the Parcel constructor must read
     * and write fields in the same order; today that is the single string, which Parcel stores
     * even when it is null.
     */
    static class Param implements Parcelable {
        String mText;
        public Param() {}

        protected Param(Parcel in) {
            mText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR to rebuild Param from the intent extras.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
