/*
 * A check box whose checked state lives in this wrapper; the inner CheckBox only mirrors it.
 * Attributes choose the button drawable and whether an unchecked box is shown at all. The inner
 * CheckBox is found and styled in onFinishInflate, so a setChecked call before then only stores
 * the state, and refreshCheckBox applies it later.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.tencent.android.support.view.R;

import unnamed.ViewUtil;

public class CommonListCheckBox extends RelativeLayout {

    /**
     * This is the value isChecked returns; the CheckBox's own state is overwritten on each
     * refresh.
     */
    private boolean checked = false;

    private CheckBox mCheckBox = null;
    private int buttonStyleRes = R.drawable.common_circle_check_box_background;
    private boolean uncheckedVisible = true;

    public CommonListCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initData(context, attrs);

        this.initLayout(LayoutInflater.from(context));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        this.refreshCheckBox();
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * With uncheckedVisible false, the box is hidden while unchecked and shown again once checked:
     * setChecked(false) hides it, and setChecked(true) shows and ticks it.
     */
    private void refreshCheckBox() {
        if (mCheckBox != null) {
            ViewUtil.show(mCheckBox);
            if (uncheckedVisible || checked) {
                mCheckBox.setChecked(this.checked);
            } else {
                ViewUtil.hide(mCheckBox);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.bindView();
        this.initView();
    }

    public void initData(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonListCheckBox);

            int count = typedArray.getIndexCount();

            // Only attributes actually present in the XML are visited, so unset ones keep the
            // field defaults.
            for (int index = 0; index < count; ++index) {
                int attrIndex = typedArray.getIndex(index);

                if (attrIndex == R.styleable.CommonListCheckBox_button_style) {
                    buttonStyleRes = typedArray.getResourceId(attrIndex, buttonStyleRes);
                } else if (attrIndex == R.styleable.CommonListCheckBox_unchecked_visible) {
                    uncheckedVisible = typedArray.getBoolean(attrIndex, uncheckedVisible);
                }
            }

            typedArray.recycle();
        }
    }

    public void initView() {
        // A resource id of 0 leaves the CheckBox's default button drawable.
        if (buttonStyleRes > 0) {
            mCheckBox.setButtonDrawable(buttonStyleRes);
        }

        this.refreshCheckBox();
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.common_list_checkbox_layout, this);
    }

    public void bindView() {
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
    }
}
