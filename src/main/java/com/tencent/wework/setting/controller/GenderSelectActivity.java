/*
 * Lets the user pick male or female and returns the choice to the calling page. initData reads the
 * incoming gender from the launching intent, bindView looks up the views, and initView builds the
 * top bar and marks the current choice. A tap on either row updates the gender field and moves the
 * check mark between the rows. It then finishes at once with RESULT_OK and the chosen value, under
 * the same extra key the page was opened with.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;

public class GenderSelectActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    
    private Context mContext;
    
    private TopBarView mTopBarView = null;
    
    private CommonItemView maleItem = null;
    private CommonItemView femaleItem = null;
    
    private LinearLayout genderContainer = null;
    
    /**
     * Gender code shared by initData, onClick and setResultAndFinish: onClick sets 1 for male and
     * 2 for female, and it stays 0 when the caller passed nothing.
     */
    private int gender = 0;
    
    @Override
    public void initData(final Context context, final AttributeSet attr) {
        super.initData(context, attr);
        this.mContext = context;
        
        if (this.getIntent() != null) {
            // A missing extra falls back to 0, which initGenderItems treats as male.
            gender = this.getIntent().getIntExtra("extra_key_edit_gender", 0);
        }
    }
    
    @Override
    public View initLayout(final LayoutInflater inflater) {
        // Installs the layout with setContentView; the findViewById calls in bindView need it to
        // be set first.
        this.setContentView(R.layout.gender_select_activity_layout);
        
        return null;
    }
    
    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        
        this.genderContainer = (LinearLayout) this.findViewById(R.id.select_gender_container);
        this.maleItem = (CommonItemView) this.findViewById(R.id.gender_male);
        this.femaleItem = (CommonItemView) this.findViewById(R.id.gender_female);
    }
    
    @Override
    public void initView() {
        super.initView();
        this.initTopBar();
        this.initGenderItems();
    }
    
    @Override
    public void onTopBarViewButtonClicked(final View v, final int nButton) {
        AppUtils.hideSoftInput(v);
        switch (nButton) {
            
            // Button 1 is the back icon set up in initTopBar. It finishes without calling
            // setResult, so the caller gets RESULT_CANCELED and no gender.
            case 1: {
                this.finishPage();
            }
            break;
            default: {
            }
            break;
        }
    }
    
    private void initGenderItems() {
        this.genderContainer.setVisibility(View.VISIBLE);
        
        maleItem.setContentInfo(AppUtils.getString(R.string.male));
        maleItem.setTopDividerVisible(true);
        maleItem.setBottomDividerIndented(false);
        maleItem.setOnClickListener(this);
        
        femaleItem.setContentInfo(AppUtils.getString(R.string.female));
        femaleItem.setOnClickListener(this);
        
        // Any value other than 2, including 0 or an unexpected code, checks the male row: an extra
        // of 2 checks female, and an extra of 0 checks male.
        if (this.gender != 2) {
            maleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
        } else {
            femaleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
        }
    }
    
    private void initTopBar() {
        // Puts the back icon on button 1 and the title text on button 2; onTopBarViewButtonClicked
        // reacts only to button 1.
        this.mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal,
                0);
        
        this.mTopBarView.setButton(2,
                0, AppUtils.getString(R.string.setting_gender));
        
        this.mTopBarView.setOnButtonClickedListener(this);
    }
    
    private void finishPage() {
        this.finish();
    }
    
    // 调用该 Activity 的页面，会收到 onActivityResult 回调
    // resultCode = Activity.RESULT_OK
    // data:
    //       'extra_key_edit_gender'   :  int
    @Override
    public void onClick(View v) {
        LogUtil.debug("GenderSelectActivity", "click", v);
        // Sets gender from the row that was tapped; any other view id leaves gender unchanged
        // before selectGender runs.
        switch (v.getId()) {
            case R.id.gender_male: {
                this.gender = 1;
                break;
            }
            case R.id.gender_female: {
                this.gender = 2;
                break;
            }
            default:
                break;
        }
        this.selectGender(gender);
    }
    
    /**
     * Puts the check mark on one row and a transparent drawable on the other, so only one mark
     * shows. Any value other than 1 shows female. The page then closes through setResultAndFinish.
     */
    public void selectGender(int gender) {
        if (gender == 1) {
            maleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
            femaleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));
        } else {
            femaleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
            maleItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));
        }
        setResultAndFinish();
    }
    
    private void setResultAndFinish() {
        Intent intent = new Intent();
        // Uses the same extra key as the input, so the caller reads the result the same way it
        // passed the current value.
        intent.putExtra("extra_key_edit_gender", this.gender);
        setResult(RESULT_OK, intent);
        finish();
    }
}
