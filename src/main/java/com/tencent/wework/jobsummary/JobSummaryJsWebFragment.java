/*
 * Web fragment shown by JobSummaryJsWebActivity; it supplies a job-summary layout and changes a
 * top bar button after the base view setup.
 */
package com.tencent.wework.jobsummary;

import android.view.View;

import com.tencent.wework.common.web.JsWebFragment;
import com.zhengwu.wuhan.R;

public class JobSummaryJsWebFragment extends JsWebFragment implements View.OnClickListener {

    @Override
    public int getLayoutResourceId() {
        return R.layout.js_web_activity_job_summary_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void initView() {
        super.initView();
        // The button change follows super.initView, so it is applied on top of the base
        // initialization.
        mTopBar.setButton(128, 0, 0);
    }

    @Override
    public void onClick(View view) {

    }
}
