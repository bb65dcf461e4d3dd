/*
 * A payment panel view that shows a random per-person amount, multiplies it by the number of
 * selected contacts and reports the total to a PayerEventListener. The amount options come once,
 * at construction, from the envelope service config. setSelectContactHeadUrl fills the avatar grid
 * and updates the count. refreshSum recomputes the amount and both labels whenever the count
 * changes or the refresh icon is tapped.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.zhengwu.wuhan.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AppUtils;
import unnamed.RedEnvelopeCollectorAdapter;

public class RedEnvelopePayer extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView cancelView;
    private TextView sumTv;
    private ImageView sumRefreshView;
    private GridView collectorGrid;
    private TextView confirmTv;

    private int[] amountList;

    private float randomSum = 0.0f;
    private float totalSum = 0.0f;

    /**
     * Stays 1 until contacts are supplied, so a fresh panel's total equals the per-person amount.
     */
    private int contactCount = 1;

    private PayerEventListener payerEventListener;

    private ArrayList<String> contactHeadUrls;
    private RedEnvelopeCollectorAdapter contactAdapter;

    private final Random rand = new Random();

    private final DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public RedEnvelopePayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RedEnvelopePayer(Context context) {
        this(context, null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.red_envelop_payer_view, this, true);

        cancelView = (ImageView) findViewById(R.id.red_envelope_payer_cancel);
        sumTv = (TextView) findViewById(R.id.red_envelope_sum);
        sumRefreshView = (ImageView) findViewById(R.id.red_envelope_sum_refresh);
        collectorGrid = (GridView) findViewById(R.id.red_envelope_collector_list);
        confirmTv = (TextView) findViewById(R.id.red_envelop_confirm);

        cancelView.setOnClickListener(this);
        sumRefreshView.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        
        // Read only once here, so later changes to the service config do not reach this view.
        amountList = RedEnvelopesService.getService().getHongBaoConfig().amountList;
        
        // Must run after the views above are bound, because refreshSum writes to sumTv and
        // confirmTv.
        refreshSum();
    }

    private void refreshSum() {
        // amountList holds hundredths. For example, 888 gives 8.88. An empty list uses the
        // range below, because nextInt(0) throws.
        if(amountList != null && amountList.length > 0){
            randomSum = amountList[rand.nextInt(amountList.length)] / 100.0f;
        }else{
            // nextFloat returns a value in [0, 1), so the amount falls between 1.11 and just under
            // 9.99.
            randomSum = 1.11f + rand.nextFloat() * 8.88f;
        }
        // For example, 8.88 with 3 contacts gives 26.64, which the confirm label shows and
        // onConfirm later passes on.
        totalSum = randomSum * contactCount;
        sumTv.setText(moneyFormat.format(randomSum));
        // A single contact gets the fixed praise text instead of a formatted total.
        confirmTv.setText(contactCount > 1 ? String.format(
                AppUtils.getString(R.string.red_envelop_total_sum), moneyFormat.format(totalSum))
                : AppUtils.getString(R.string.red_envelop_praise));
    }

    public void setPayerEventListener(PayerEventListener payerEventListener) {
        this.payerEventListener = payerEventListener;
    }

    public void setSelectContactHeadUrl(ArrayList<String> value) {
        if (value == null) {
            return;
        }
        contactHeadUrls = value;
        // An empty list sets the count to 0, which makes totalSum 0 on the next refresh.
        contactCount = contactHeadUrls.size();
        if (contactHeadUrls != null) {
            collectorGrid.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams param = collectorGrid.getLayoutParams();
            // The grid is 40 dp wide per contact, for example 120 dp for 3, while columns stop at
            // 6.
            param.width = AppUtils.dip2px(contactCount * 40);
            collectorGrid.setNumColumns(contactCount <= 6 ? contactCount : 6);
            // A new adapter replaces the old one on every call.
            contactAdapter = new RedEnvelopeCollectorAdapter(mContext);
            collectorGrid.setAdapter(contactAdapter);
            contactAdapter.updateData(contactHeadUrls);
        }
        // Recomputes the total for the new count, and also draws a new random amount.
        refreshSum();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.red_envelope_payer_cancel:
                if (payerEventListener != null) {
                    payerEventListener.onCancel();
                }
                break;
            case R.id.red_envelope_sum_refresh:
                refreshSum();
                break;
            case R.id.red_envelop_confirm:

                if (payerEventListener != null) {
                    // Sends the total across all contacts, not the per-person amount.
                    payerEventListener.onConfirm(totalSum);
                }
                break;
            default:
                break;
        }
    }

    public interface PayerEventListener {
        void onCancel();

        void onConfirm(float sum);
    }

}
