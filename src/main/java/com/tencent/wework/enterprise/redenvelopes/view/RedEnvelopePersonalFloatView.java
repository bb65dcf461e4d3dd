/*
 * A two-tab switcher between receive and send records, with a total amount and a count label. The
 * constructor inflates the layout, routes both tab titles to onClick and selects the receive tab
 * (type 0). Clicking a tab notifies the listener with its index and then restyles both titles and
 * strips. setCurrentType can also be called directly to restyle without any notification.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class RedEnvelopePersonalFloatView extends LinearLayout implements View.OnClickListener {
    private TextView receiveTitleTv;
    private TextView mSendTv;
    private TextView totalSumTv;
    private TextView totalNumTv;
    private Context mContext;
    /**
     * 0 marks the receive tab; setCurrentType treats any other value as the send tab.
     */
    private int mCurrentType;
    private View receiveTitleStrip;
    private View sendTitleStrip;

    private FloatViewListener floatViewListener;
    
    public RedEnvelopePersonalFloatView(Context context) {
        this(context, null);
    }

    public RedEnvelopePersonalFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.red_envelope_personal_float_view, this, true);
        
        receiveTitleTv = (TextView) findViewById(R.id.receive_title_tv);
        mSendTv = (TextView) findViewById(R.id.send_title_tv);
        
        totalSumTv = (TextView) findViewById(R.id.total_sum);
        totalNumTv = (TextView) findViewById(R.id.total_num);
        
        receiveTitleStrip = findViewById(R.id.receive_title_tv_strip);
        sendTitleStrip = findViewById(R.id.send_title_tv_strip);
        
        receiveTitleTv.setOnClickListener(this);
        mSendTv.setOnClickListener(this);
        
        // Sets the default selection before any listener exists, so no callback fires for it.
        setCurrentType(0);
    }

    public void setFloatViewListener(FloatViewListener listener) {
        this.floatViewListener = listener;
    }

    public void setTotalSumAndNumText(String sum, String num) {
        totalSumTv.setText(sum);
        // num is parsed as HTML, so callers can mark up parts of it; sum is set as plain text.
        totalNumTv.setText(Html.fromHtml(num));
    }

    /**
     * Only 0 is special: 1 or any other value styles the send tab as selected. Both branches swap
     * the same two text colors and the same two strip colors between the tabs.
     */
    public void setCurrentType(int type) {
        mCurrentType = type;
        if (mCurrentType == 0) {
            receiveTitleTv.setTextColor(Color.parseColor("#DD574D"));
            mSendTv.setTextColor(Color.parseColor("#9599A3"));
            receiveTitleStrip.setBackgroundColor(Color.parseColor("#D84E43"));
            sendTitleStrip.setBackgroundColor(Color.parseColor("#DBDADA"));
        } else {
            receiveTitleTv.setTextColor(Color.parseColor("#9599A3"));
            mSendTv.setTextColor(Color.parseColor("#DD574D"));
            receiveTitleStrip.setBackgroundColor(Color.parseColor("#DBDADA"));
            sendTitleStrip.setBackgroundColor(Color.parseColor("#D84E43"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener is told before the restyle; with no listener set, a click does nothing
            // at all, not even the restyle.
            case R.id.receive_title_tv:
                if (floatViewListener != null) {
                    floatViewListener.onTabSelected(0);
                    setCurrentType(0);
                }
                break;
            case R.id.send_title_tv:
                if (floatViewListener != null) {
                    floatViewListener.onTabSelected(1);
                    setCurrentType(1);
                }
                break;
            default:
                break;
        }
        
    }

    /**
     * pos is 0 for the receive tab and 1 for the send tab.
     */
    public interface FloatViewListener {
        void onTabSelected(int pos);
    }
}
