/*
 * Draws a step progress bar: a row of icons joined by connector lines in iconContainer, plus a
 * matching row of step labels in textContainer. Colours, drawables and sizes come from XML in
 * initData. setStepNames builds both rows and needs bindView to have found the containers first.
 * setStep then restyles steps up to the given one as done and the given one as done or in
 * progress, walking the children in the order setStepNames added them.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.android.support.view.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ViewUtil;
import unnamed.AppUtils;

public class StepIndicatorView extends BaseLinearLayout {

    public StepIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewGroup iconContainer;
    private ViewGroup textContainer;
    private int todoDrawable;
    private int doneDrawable;
    private int doingDrawable;
    private int todoColor;
    private int doneColor;
    private int doingColor;
    private float textSize;
    private int textMinWidth;
    private int connectorDefaultColor;
    private int connectorHighlightColor;
    private int connectorMarginHorizontal;
    private List<String> stepNames;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepIndicatorView);
        int indexCount = a.getIndexCount();
        // Only attributes present in the XML are visited, so any drawable, colour or size left out
        // of it stays zero. The fallback values passed here are never applied for absent
        // attributes.
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            if (R.styleable.StepIndicatorView_todoDrawable == index) {
                todoDrawable = a.getResourceId(index, todoDrawable);
            } else if (R.styleable.StepIndicatorView_doneDrawable == index) {
                doneDrawable = a.getResourceId(index, doneDrawable);
            } else if (R.styleable.StepIndicatorView_doingDrawable == index) {
                doingDrawable = a.getResourceId(index, doingDrawable);
            } else if (R.styleable.StepIndicatorView_connectorMarginHorizontal == index) {
                connectorMarginHorizontal = a.getDimensionPixelSize(index, connectorMarginHorizontal);
            } else if (R.styleable.StepIndicatorView_todoColor == index) {
                todoColor = a.getColor(index, 0xffb3b3b3);
            } else if (R.styleable.StepIndicatorView_doneColor == index) {
                doneColor = a.getColor(index, 0xff5077aa);
            } else if (R.styleable.StepIndicatorView_doingColor == index) {
                doingColor = a.getColor(index, 0xff5077aa);
            } else if (R.styleable.StepIndicatorView_android_textSize == index) {
                textSize = a.getDimension(index, AppUtils.spToPx(12.0F));
            } else if (R.styleable.StepIndicatorView_textMinWidth == index) {
                textMinWidth = a.getDimensionPixelSize(index, 0);
            } else if (R.styleable.StepIndicatorView_connectorDefaultColor == index) {
                connectorDefaultColor = a.getColor(index, 0xff98a9ba);
            } else if (R.styleable.StepIndicatorView_connectorHighlightColor == index) {
                connectorHighlightColor = a.getColor(index, 0xff98a9ba);
            }
        }
        a.recycle();

        // Created here so that setStepNames can clear and refill the same list.
        stepNames = new ArrayList<>();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.step_indicator_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();

        iconContainer = (ViewGroup) findViewById(R.id.step_indicator_icon_container);
        textContainer = (ViewGroup) findViewById(R.id.step_indicator_text_container);
    }

    @Override
    public void initView() {
        super.initView();
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
    }

    public void setStepNames(String... names) {
        // Both rows are rebuilt from scratch on every call, which discards any state set by
        // setStep.
        iconContainer.removeAllViews();
        textContainer.removeAllViews();

        stepNames.clear();
        stepNames.addAll(Arrays.asList(names));
        int size = stepNames.size();
        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(stepNames.get(i));
            tv.setTextColor(todoColor);
            // textSize is a float pixel dimension, rounded here to whole pixels.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(textSize));
            tv.setGravity(Gravity.CENTER);
            // Each label is textMinWidth wide, and the connector width below is derived from the
            // same value.
            textContainer.addView(tv, new ViewGroup.LayoutParams(textMinWidth, LayoutParams.WRAP_CONTENT));

            ImageView iv = new ImageView(getContext());
            iv.setImageResource(todoDrawable);
            // Each icon is added before its connector, so the container's children alternate icon,
            // connector, icon, and so on, ending with an icon; setStep relies on this order.
            iconContainer.addView(iv);
            int iconWidth = iv.getDrawable().getIntrinsicWidth();

            // a connector follows every icon except the last one
            if (i < size - 1) {
                // Multiplying and then dividing by size - 1 leaves textMinWidth - iconWidth per
                // connector, for example 120 - 40 = 80 px. The divisor is never zero here, because
                // this branch needs at least two steps.
                int connectorWidth = (size - 1) * textMinWidth - (size - 1) * iconWidth;
                connectorWidth = connectorWidth / (size - 1);

                View connector = new View(getContext());
                connector.setBackgroundColor(connectorDefaultColor);
                int connectorHeight = AppUtils.dip2px(2.0F);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        connectorWidth,
                        connectorHeight);
                iconContainer.addView(connector, lp);
                // The top margin uses the icon's width as its height: a 40 px icon and a 2 dp line
                // of, say, 4 px give (40 - 4) / 2 = 18 px. Both horizontal sides get
                // connectorMarginHorizontal.
                ViewUtil.setMargins(connector,
                        connectorMarginHorizontal,
                        (iconWidth - connectorHeight) / 2,
                        connectorMarginHorizontal,
                        -1);
            }
        }
    }

    /**
     * Icons before step get doneDrawable, and the icon at step gets doneDrawable or doingDrawable
     * depending on done. Connectors before it get connectorHighlightColor. With step 1 and done
     * false: icon 0 is done, connector 0 is highlighted, icon 1 is in progress, and then the loop
     * stops, so later icons and connectors keep their current look.
     */
    public void setStep(int step, boolean done) {
        int connectorIndex = 0;
        int indicatorIndex = 0;
        int childCount = iconContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = iconContainer.getChildAt(i);
            if (child instanceof ImageView) {
                int imageResourceId = indicatorIndex == step
                        ? (done ? doneDrawable : doingDrawable)
                        : doneDrawable;
                ((ImageView) child).setImageResource(imageResourceId);
                indicatorIndex++;
                // Stops right after the icon at step. A negative step marks only icon 0 as done,
                // and a step past the end marks every icon as done.
                if (indicatorIndex > step) {
                    break;
                }
            } else {
                child.setBackgroundColor(connectorIndex < step
                        ? connectorHighlightColor
                        : connectorDefaultColor);
                connectorIndex++;
            }
        }

        int textIndex = 0;
        int textChildCount = textContainer.getChildCount();
        for (int i = 0; i < textChildCount; i++) {
            View child = textContainer.getChildAt(i);
            if (child instanceof TextView) {
                // Labels follow the same rule using doneColor and doingColor, and stop after the
                // label at step.
                int textColor = textIndex == step ? (done ? doneColor : doingColor) : doneColor;
                ((TextView) child).setTextColor(textColor);
                textIndex++;
                if (textIndex > step) {
                    break;
                }
            }
        }
    }

}
