/*
 * Footer for a contact detail list, with a title, three buttons and an optional rights tip line.
 * Callers pick a button with the tag values 256, 512 and 768, which map to button1, button2 and
 * button3. Clicks report the same tags back to the FooterClickListener. The constructor runs
 * initLayout, bindView, initData and initView in that order.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.FooterClickListener;
import unnamed.StringUtils2;

public class ContactDetailListFooterView extends LinearLayout implements View.OnClickListener{
    private TextView titleView = null;
    private TextView button1 = null;
    private TextView button2 = null;
    private TextView button3 = null;
    private TextView rightsInfoTips = null;
    private FooterClickListener listener = null;

    /**
     * The order matters: the layout must be inflated before bindView looks up the views, and
     * initView sets listeners on the views bindView found.
     */
    public ContactDetailListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public ContactDetailListFooterView(Context context) {
        this(context, null);
    }

    public void setListener(FooterClickListener listener){
        this.listener = listener;
    }

    /**
     * Inflates into this view and always returns null.
     */
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.contact_detail_list_footer_view, this);
        return null;
    }

    public void bindView() {
        titleView = (TextView) findViewById(R.id.info_title);
        button1 = (TextView) findViewById(R.id.button1);
        button2 = (TextView) findViewById(R.id.button2);
        button3 = (TextView) findViewById(R.id.button3);
        rightsInfoTips = findViewById(R.id.rights_info_tips);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
    }

    /**
     * Any tag other than the three button tags is ignored.
     */
    public void setButtonText(int tag, final CharSequence text, final int visibility){
        switch (tag) {
        case 256:
            setTextSafely(button1, text, visibility);
            break;
        case 512:
            setTextSafely(button2, text, visibility);
            break;
        case 768:
            setTextSafely(button3, text, visibility);
            break;
        default:
            break;
        }
    }

    /**
     * Enables or disables the first and the second button.
     */
    public void setButtonStates(boolean firstEnabled, boolean secondEnabled) {
        button1.setEnabled(firstEnabled);
        button2.setEnabled(secondEnabled);
    }

    /**
     * Uses the same tag-to-button mapping as setButtonText; other tags do nothing.
     */
    public void setButtomBackground(int tag,int buttomBackgroundResId){
        switch (tag) {
        case 256:
            button1.setBackgroundResource(buttomBackgroundResId);
            break;
        case 512:
            button2.setBackgroundResource(buttomBackgroundResId);
            break;
        case 768:
            button3.setBackgroundResource(buttomBackgroundResId);
            break;
        default:
            break;
        }
    }

    /**
     * Same tag mapping; other tags do nothing.
     */
    public void setButtonTextColor(int tag,int textColor){
        switch (tag) {
        case 256:
            button1.setTextColor(textColor);
            break;
        case 512:
            button2.setTextColor(textColor);
            break;
        case 768:
            button3.setTextColor(textColor);
            break;
        default:
            break;
        }
    }

    /**
     * Null text is shown as empty. Any Throwable is swallowed, so a failure after setText leaves
     * the text changed but the visibility not.
     */
    static void setTextSafely(TextView target, CharSequence textSequence, int visibility) {
        try {
            target.setText(textSequence == null ? "" : textSequence);
            target.setVisibility(visibility);
        } catch (Throwable e) { }
    }

    /**
     * GONE removes the title's space from the layout, and the text is set only when the title is
     * shown.
     */
    public void setTitleVisible(boolean showTitle,boolean isFriendApplyButton){
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if(showTitle){
            titleView.setText(isFriendApplyButton ? R.string.friend_apply_info_desc : R.string.friend_apply_info_desc);
        }
    }

    /**
     * Blank or null text hides the tip line entirely; any other text is shown.
     */
    public void setRightsInfoTips(String srtTips) {
        if(StringUtils2.isBlankOrNull(srtTips)) {
            this.rightsInfoTips.setVisibility(GONE);
        } else {
            this.rightsInfoTips.setText(srtTips);
            this.rightsInfoTips.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int index = 0;
        switch (v.getId()) {
        case R.id.button1:
            index = 256;
            break;
        case R.id.button2:
            index = 512;
            break;
        case R.id.button3:
            index = 768;
            break;
        default:
            break;
        }
        if (listener != null) {
            listener.onFooterButtonClick(v, index);
        }
    }
}
