/*
 * Dialog for entering a phone number behind a country-code prefix. setParams stores the title,
 * message, country code, button texts and listener, and onCreate builds the views from those
 * values, so setParams must come before the dialog is created. Clicks on either button or on the
 * country-code area go to OnPhoneInputActionListener with an action id, the current country's code
 * and the typed number.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class InternationalPhoneInputDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Holds the views found in initView; its fields stay null until onCreate has run.
     */
    protected ViewHolder viewHolder = new ViewHolder();

    /**
     * Values given before the views exist; initView copies them into the views.
     */
    private DialogParams params = new DialogParams();

    private OnPhoneInputActionListener listener = null;

    public InternationalPhoneInputDialog(Context context, int theme) {
        super(context, theme);
    }

    public InternationalPhoneInputDialog(Context context) {
        this(context, R.style.AppTheme_Dialog);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before setContentView, because Android accepts window features only before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_international_phone_input);

        initView();
    }

    protected void initView() {
        viewHolder.title = (TextView) findViewById(com.tencent.R.id.title);
        viewHolder.title.setText(params.title);

        viewHolder.contentView = (TextView) findViewById(com.tencent.R.id.content);
        viewHolder.contentView.setText(params.content);

        viewHolder.countryCodeView = (TextView) findViewById(R.id.international_code);
        // params.countryCode must be non-null here, since getCode is called on it; a code "86" is
        // shown as "+86".
        viewHolder.countryCodeView.setText("+" + params.countryCode.getCode());

        viewHolder.countryCodeContainer = findViewById(R.id.international_code_container);
        viewHolder.countryCodeContainer.setOnClickListener(this);

        viewHolder.positiveButton = (TextView) findViewById(R.id.positive_button);
        viewHolder.positiveButton.setText(params.positiveBtnText);
        viewHolder.positiveButton.setOnClickListener(this);

        viewHolder.negativeButton = (TextView) findViewById(R.id.negative_button);
        viewHolder.negativeButton.setText(params.negativeBtnText);
        viewHolder.negativeButton.setOnClickListener(this);

        viewHolder.phoneInput = (EditText) findViewById(R.id.phone_number_input);
        viewHolder.phoneContainer = (RelativeLayout) findViewById(R.id.phone_contaniner);
    }

    public void setParams(String title, String content, CountryCode countryCode, String positiveBtnText,
            String negativeBtnText, OnPhoneInputActionListener listener) {
        this.params.title = title;
        this.params.content = content;
        this.params.countryCode = countryCode;
        this.params.positiveBtnText = positiveBtnText;
        this.params.negativeBtnText = negativeBtnText;
        this.listener = listener;
    }

    /**
     * Can be called before or after creation: the value is always stored, and the label updates
     * only once initView has found it.
     */
    public void setCountryCode(CountryCode countryCode) {
        this.params.countryCode = countryCode;

        if (viewHolder.countryCodeView != null) {
            viewHolder.countryCodeView.setText("+" + params.countryCode.getCode());
        }
    }

    public EditText getPhoneInput() {
        return viewHolder.phoneInput;
    }

    @Override
    public void onClick(View v) {
        // Every branch sends the same code and number and differs only in the action id: 2 for the
        // negative button, 1 for the positive button, 3 for the country-code area. With no
        // listener a click does nothing, and the dialog is never dismissed here.
        switch (v.getId()) {
            case R.id.negative_button: {
                if (listener != null) {
                    listener.onPhoneInputAction(2, params.countryCode.getCode(), viewHolder.phoneInput.getText()
                            .toString());
                }
                break;
            }

            case R.id.positive_button: {
                if (listener != null) {
                    listener.onPhoneInputAction(1, params.countryCode.getCode(), viewHolder.phoneInput.getText()
                            .toString());
                }
                break;
            }

            case R.id.international_code_container: {
                if (listener != null) {
                    listener.onPhoneInputAction(3, params.countryCode.getCode(), viewHolder.phoneInput.getText()
                            .toString());
                }
                break;
            }
        }
    }

    public static final class ViewHolder {
        TextView title; // 标题

        TextView positiveButton; // 正面按钮（一般是取消的意思）

        TextView negativeButton;// 反面按钮（一般是确定的意思）

        TextView countryCodeView;

        View countryCodeContainer;

        RelativeLayout phoneContainer; // 电话输入的container

        TextView contentView; // 提示内容

        EditText phoneInput; // 输入电话

        protected ViewHolder() {}
    }

    static final class DialogParams {
        String title; // 标题

        String positiveBtnText; // 取消之类

        String negativeBtnText; // 确定之类

        String content; // 提示内容

        CountryCode countryCode;

        private DialogParams() {}
    }
}
