/*
 * Builds a phone number row with a country label and a text input, without the focus divider and
 * the error bar of the one-line variant. The constructor inflates the layout, takes the input hint
 * from the first styled attribute, and routes the input's text and editor events and taps on the
 * country area to this view. This view then forwards them to listeners stored through the
 * Controller, which also reads the number and the country code and sets the country.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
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

import unnamed.CountryCode;

public final class InternationalPhoneNumberView extends RelativeLayout implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener {
    private ViewHolder viewHolder = new ViewHolder();
    private Controller controller = new Controller();
    private CountryCode selectedCountry = null;
    private TextWatcher textWatcher = null;
    private OnContainerClickListener containerClickListener = null;
    private TextView.OnEditorActionListener editorActionListener = null;

    public InternationalPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.international_phone_number_view, this);
        // Resources.obtainAttributes ignores the theme and default styles, so the hint has to be
        // given directly on the view in XML; index 0 is read as the hint and is null when absent.
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.InternationalPhoneNumberView);
        String str = a.getString(0);
        this.viewHolder.countryNameView = (TextView) findViewById(R.id.country_name);
        this.viewHolder.phoneNumberInput = (EditText) findViewById(R.id.phone_number_input);
        this.viewHolder.phoneNumberInput.setHint(str);
        this.viewHolder.phoneNumberInput.addTextChangedListener(this);
        this.viewHolder.phoneNumberInput.setOnEditorActionListener(this);
        this.viewHolder.countriesContainer = findViewById(R.id.countries_and_regions_container);
        this.viewHolder.countriesContainer.setOnClickListener(this);
        this.viewHolder.topDivider = findViewById(R.id.h_divider_3);
        // Recycled only after the hint string has been copied out, since the array must not be
        // read after recycle.
        a.recycle();
        // Prepares the shared country code data for each constructed view.
        InternationalCodeEngine.INSTANCE.initData(getContext());
    }

    public Controller getController() {
        return this.controller;
    }

    @Override
    public void onClick(View v) {
        // Taps anywhere in the countries container arrive here; with no listener set they are
        // dropped.
        if (this.containerClickListener != null) {
            this.containerClickListener.onContainerClicked();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text callbacks are forwarded one for one, so a watcher set later through the Controller
        // sees every edit made after it is set.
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.textWatcher != null) {
            this.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Without a delegate the method returns false, which leaves the action to the EditText's
        // default handling.
        if (editorActionListener != null) {
            return editorActionListener.onEditorAction(v,actionId,event);
        }
        return false;
    }

    public final class Controller {
        public void setOnContainerClickListener(OnContainerClickListener listener) {
            InternationalPhoneNumberView.this.containerClickListener = listener;
        }

        public void setTextWatcher(TextWatcher watch) {
            InternationalPhoneNumberView.this.textWatcher = watch;
        }

        public String getCountryCode() {
            // Empty string until a country has been set.
            return selectedCountry == null ? "" : selectedCountry.getCode();
        }

        public String getPhoneNumber() {
            return InternationalPhoneNumberView.this.viewHolder.phoneNumberInput.getText().toString();
        }

        /**
         * country must not be null. Unlike the one-line variant, the label shows both the name and
         * the code through the country-and-code template.
         */
        public void setCountry(CountryCode country) {
            InternationalPhoneNumberView.this.selectedCountry = country;
            InternationalPhoneNumberView.this.viewHolder.countryNameView.setText(InternationalPhoneNumberView.this.getResources()
                    .getString(R.string.template_country_and_code, country.getName(), country.getCode()));
        }


        public EditText getPhoneNumberInput() {
            return InternationalPhoneNumberView.this.viewHolder.phoneNumberInput;
        }
    }

    public interface OnContainerClickListener {
        void onContainerClicked();
    }

    final class ViewHolder {
        EditText phoneNumberInput;
        TextView countryNameView;
        View countriesContainer;
        View topDivider;

        private ViewHolder() {
        }
    }
}
