/*
 * Builds a one-line phone number field made of a country code label, which the caller fills, and a
 * clearable text input with dividers around them. Text changes, editor actions and taps on the
 * country area are caught by this view and passed on to listeners that the caller sets through the
 * inner Controller. The Controller is also how the number, the country, the enabled state and the
 * error state are read and set. Once bindFocusListener has been called, focus changes swap the
 * input's divider background, and while the error flag is set a bar is painted along the bottom
 * edge over the children.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.zhengwu.wuhan.R;

import unnamed.ColorCompat;
import unnamed.CountryCode;
import unnamed.DensityUtil;
import unnamed.StringUtils2;

public final class InternationalPhoneNumberLineView extends RelativeLayout implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener {
    /**
     * Height in pixels of the error bar; it stays 0 until setError(true) first builds the paint.
     */
    private int errorLineHeight;
    /**
     * Created by the first setError(true) and kept afterwards, so turning the error off only stops
     * the drawing.
     */
    private Paint errorPaint;
    private ViewHolder viewHolder = new ViewHolder();
    private Controller controller = new Controller();
    /**
     * Null until setCountry is called; until then getCountryCode returns an empty string.
     */
    private CountryCode selectedCountry = null;
    private boolean mIsError = false;
    /**
     * Last focus state seen by the focus listener; it decides which divider background
     * updateDividerBackground applies.
     */
    private boolean inputFocused = false;
    /**
     * Receives every TextWatcher callback of the input. This view registers itself on the input
     * once and forwards the calls, so a watcher set later through the Controller takes effect
     * without touching the EditText.
     */
    private TextWatcher textWatcher = null;
    private OnContainerClickListener containerClickListener = null;
    private TextView.OnEditorActionListener editorActionListener = null;

    public InternationalPhoneNumberLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.errorLineHeight = 0;
        LayoutInflater.from(context).inflate(R.layout.international_phone_number_single_line_view, this);
        this.viewHolder.countryNameView = (TextView) findViewById(R.id.country_name);
        this.viewHolder.phoneNumberInput = (ClearableEditText) findViewById(R.id.phone_number_input);
        this.viewHolder.phoneNumberInput.addTextChangedListener(this);
        this.viewHolder.phoneNumberInput.setOnEditorActionListener(this);
        this.viewHolder.countriesContainer = findViewById(R.id.countries_and_regions_container);
        this.viewHolder.numberInputContainer = findViewById(R.id.number_input_container);
        this.viewHolder.countriesContainer.setOnClickListener(this);
        this.viewHolder.topDivider = findViewById(R.id.h_divider_3);
        // Prepares the shared country code data when each view is constructed, before any country
        // can be set.
        InternationalCodeEngine.INSTANCE.initData(getContext());
        setWillNotDraw(false);
    }

    public Controller getController() {
        return this.controller;
    }

    @Override
    public void onClick(View v) {
        if (this.containerClickListener != null) {
            this.containerClickListener.onContainerClicked();
        }
    }

    /**
     * Picks the selected or normal divider drawable from inputFocused; it is called on each real
     * focus change and from updateView.
     */
    private void updateDividerBackground() {
        if (this.inputFocused) {
            this.viewHolder.phoneNumberInput.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_selected);
        } else {
            this.viewHolder.phoneNumberInput.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_normal);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.textWatcher != null) {
            this.textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.textWatcher != null) {
            this.textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (editorActionListener != null) {
            return editorActionListener.onEditorAction(v, actionId, event);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.textWatcher != null) {
            this.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    public final class Controller {
        public void setOnContainerClickListener(OnContainerClickListener listener) {
            InternationalPhoneNumberLineView.this.containerClickListener = listener;
        }

        public void setTextWatcher(TextWatcher watch) {
            InternationalPhoneNumberLineView.this.textWatcher = watch;
        }

        public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
            InternationalPhoneNumberLineView.this.editorActionListener = listener;
        }

        public void bindFocusListener() {
            // Replaces any focus listener already on the input. The background is redrawn only
            // when the new focus value differs from the stored one, so repeated equal callbacks do
            // nothing.
            InternationalPhoneNumberLineView.this.viewHolder.phoneNumberInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (InternationalPhoneNumberLineView.this.inputFocused != hasFocus) {
                        InternationalPhoneNumberLineView.this.inputFocused = hasFocus;
                        InternationalPhoneNumberLineView.this.updateDividerBackground();
                    }
                }
            });
        }

        public String getCountryCode() {
            return selectedCountry == null ? "" : selectedCountry.getCode();
        }

        public String getPhoneNumber() {
            return InternationalPhoneNumberLineView.this.viewHolder.phoneNumberInput.getText().toString();
        }

        /**
         * country must not be null, because its code is read straight away; the label shows only
         * the code, through the country code template, and not the name.
         */
        public void setCountry(CountryCode country) {
            selectedCountry = country;
            InternationalPhoneNumberLineView.this.viewHolder.countryNameView.setText(getResources().getString(
                    R.string.template_country_code, country.getCode()));
        }

        public void setMobile(String mobile) {
            // When StringUtils2.isEmpty reports the value empty, the field is set to an empty
            // string.
            InternationalPhoneNumberLineView.this.viewHolder.phoneNumberInput.setText(StringUtils2.isEmpty(mobile) ? "" : mobile);
        }

        public EditText getPhoneNumberInput() {
            return InternationalPhoneNumberLineView.this.viewHolder.phoneNumberInput;
        }

        /**
         * Same effect as setCountry; getInternationalCode and getPhoneEditText below likewise
         * forward to their counterparts.
         */
        public void setCountryCode(CountryCode country) {
            setCountry(country);
        }

        public String getInternationalCode() {
            return getCountryCode();
        }

        public EditText getPhoneEditText() {
            return getPhoneNumberInput();
        }

        /**
         * Redraws the field: the divider for the current focus and the error line.
         */
        public void updateView() {
            InternationalPhoneNumberLineView.this.updateDividerBackground();
            InternationalPhoneNumberLineView.this.invalidate();
        }

        public View getCountriesContainer() {
            return InternationalPhoneNumberLineView.this.viewHolder.countriesContainer;
        }

        public View getBottomDivider() {
            // Looked up on each call instead of being kept in the ViewHolder.
            return InternationalPhoneNumberLineView.this.findViewById(R.id.h_divider_4);
        }

        public View getTopDivider() {
            return InternationalPhoneNumberLineView.this.viewHolder.topDivider;
        }

        /**
         * Disables the country area as well, so while the field is off, taps on it no longer reach
         * onClick or the container listener.
         */
        public void setEnable(boolean enable) {
            InternationalPhoneNumberLineView.this.viewHolder.countriesContainer.setEnabled(enable);
            InternationalPhoneNumberLineView.this.viewHolder.countryNameView.setEnabled(enable);
            InternationalPhoneNumberLineView.this.viewHolder.phoneNumberInput.setEnabled(enable);
        }

        /**
         * The first setError(true) builds a red fill paint and a bar height of 2dp, and later
         * calls reuse them. invalidate is needed because the bar is painted in dispatchDraw and
         * not by any child view.
         */
        public void setError(boolean isError) {
            InternationalPhoneNumberLineView.this.mIsError = isError;
            if (isError && errorPaint == null) {
                errorPaint = new Paint();
                errorPaint.setStyle(Paint.Style.FILL);
                errorPaint.setColor(ColorCompat.getColor(getContext(), R.color.config_color_red));
                errorLineHeight = DensityUtil.dp2px(getContext(), 2);
            }
            InternationalPhoneNumberLineView.this.invalidate();
        }
    }

    public interface OnContainerClickListener {
        void onContainerClicked();
    }

    /**
     * Holds the child views found once in the constructor; all Controller access goes through it.
     */
    final class ViewHolder {
        ClearableEditText phoneNumberInput;
        TextView countryNameView;
        View countriesContainer;
        View numberInputContainer;
        View topDivider;

        private ViewHolder() {
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the bar on top of them. For example, if 2dp converts to
        // 6px and the view is 120px tall, the rectangle spans y = 114 to 120 across the full
        // width.
        super.dispatchDraw(canvas);
        if (mIsError && errorPaint != null) {
            final int width = this.getWidth();
            final int height = this.getHeight();
            canvas.drawRect(0, height - errorLineHeight, width, height, errorPaint);
        }
    }
}
