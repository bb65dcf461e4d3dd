/*
 * Shows an agreement screen that must be accepted before the identity recognition recording page
 * opens. The inner AgreementViews class owns the views and clicks, and reads and flips the outer
 * agreed flag. onCreate sets up the views and then syncs them with that flag. Closing cancels with
 * RESULT_CANCELED, the detail text opens a web page, and the next button launches the recording
 * page and finishes this one.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;

public class IdentityRecognitionAgreementActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before update, because update uses the views that init looks up.
        agreementViews.init();
        agreementViews.update();
        overridePendingTransition(R.anim.push_up_in, com.zhengwu.wuhan.R.anim.persistent);
    }

    /**
     * An inner class, so its handlers can call the activity's findViewById, setResult and finish,
     * and use its agreed field.
     */
    class AgreementViews implements View.OnClickListener, TopBarView.OnButtonClickedListener {
        TopBarView topBarView;
        Button nextButton;
        ImageView checkBox;
        TextView agreementTip;
        TextView checkDetail;
        
        void init() {
            setContentView(com.zhengwu.wuhan.R.layout.activity_identity_recognition_agreement);
            topBarView = (TopBarView) findViewById(com.zhengwu.wuhan.R.id.top_bar_view);
            topBarView.setCloseStyle(com.zhengwu.wuhan.R.string.identity_recognition);
            topBarView.setOnButtonClickedListener(this);
            
            nextButton = (Button) findViewById(com.zhengwu.wuhan.R.id.next_step);
            nextButton.setOnClickListener(this);

            checkBox = (ImageView) findViewById(com.zhengwu.wuhan.R.id.check_box);
            checkBox.setOnClickListener(this);

            agreementTip = (TextView) findViewById(com.zhengwu.wuhan.R.id.agreement_tip);
            checkDetail = (TextView) findViewById(com.zhengwu.wuhan.R.id.check_detail);
            checkDetail.setOnClickListener(this);
        }
        
        @Override
        public void onTopBarViewButtonClicked(View view, int button) {
            switch (button) {
                case 1:
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    break;
                default:
                    break;
            }
            
        }
        
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case com.zhengwu.wuhan.R.id.check_box:
                    // Toggling re-runs update so the checkbox icon and the next button follow the
                    // flag.
                    agreed = !agreed;
                    agreementViews.update();
                    break;
                case com.zhengwu.wuhan.R.id.check_detail:
                    JsWebActivity.startWebActivity(IdentityRecognitionAgreementActivity.this, null,
                            "https://open.work.weixin.qq.com/wwopen/common/readDocument/13904");
                    break;
                case com.zhengwu.wuhan.R.id.next_step:
                    // The recording page is launched before this page finishes, so the user lands
                    // on it.
                    IdentityRecognitionRecordActivity.launch(IdentityRecognitionAgreementActivity.this, 0);
                    finish();
                    break;
            }
        }
        
        void update(){
            // The next button is enabled only while agreed is true.
            if(agreed){
                checkBox.setImageResource(com.zhengwu.wuhan.R.drawable.icon_checkbox_select);
                nextButton.setEnabled(true);
            } else {
                checkBox.setImageResource(com.zhengwu.wuhan.R.drawable.icon_checkbox_);
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Created when the activity is constructed, so it already exists when onCreate calls init.
     */
    AgreementViews agreementViews = new AgreementViews();
    /**
     * Starts true, so the box shows as checked and next is enabled on first display.
     */
    private boolean agreed = true;

}
