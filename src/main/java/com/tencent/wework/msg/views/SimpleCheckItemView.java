/*
 * A horizontal row of a check box and a label whose checked state changes only through setChecked
 * and toggle, since the box itself is made non-clickable after ButterKnife binds the two views.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhengwu.wuhan.R;

public class SimpleCheckItemView extends LinearLayout {

    @BindView(R.id.check_box)
    CheckBox mCheckBox;

    @BindView(com.tencent.R.id.check_text)
    TextView mCheckTv;

    public SimpleCheckItemView(Context context) {
        super(context);
        init(context);
    }

    public SimpleCheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.simple_check_item_layout, this);
        // Binding must follow the inflate, because the bound views have to exist by then.
        ButterKnife.bind(this);
        // Touching the box does not change it on its own; callers drive the state.
        mCheckBox.setClickable(false);
    }

    public void setChecked(boolean check) {
        mCheckBox.setChecked(check);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    /**
     * Flips the current state, so two calls restore it.
     */
    public void toggle(){
        mCheckBox.setChecked(!mCheckBox.isChecked());
    }

    public void setText(CharSequence text){
        mCheckTv.setText(text);
    }
}
