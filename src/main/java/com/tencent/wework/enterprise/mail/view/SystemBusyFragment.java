/*
 * Shows a mail error screen whose message and optional action depend on an error code that must be
 * set before the view is built. onCreateView reads errorCode and actionListener once and picks one
 * of five message branches. It then wires either a rebind button or a clickable span in the
 * message text to the listener. getOrCreateView builds the view on first use and returns that same
 * instance afterwards.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CommonCallbacks;
import unnamed.IntentSpanClickListener;

public class SystemBusyFragment extends Fragment
{
    /**
     * Defaults to 0, which matches no explicit code. An unset fragment therefore falls to the
     * unbound-account check and otherwise shows the busy message.
     */
    private int errorCode;
    /**
     * Receives action 1 from the rebind button and action 0 from the span click. Each handler
     * rechecks the field on click, so setting it to null after creation silences both.
     */
    private CommonCallbacks.CommonCallback actionListener;
    private View mRootView;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.system_busy_fragment_layout,container, false);
        MessageItemTextView errorTv = (MessageItemTextView) view.findViewById(R.id.mail_err_tip);
        TextView actBT = (TextView) view.findViewById(R.id.mail_err_bt);

        // Order matters here. 501 and -1 are checked ahead of the account test, but 500, 158 and
        // an unbound account are tested before 502, so an unbound account with code 502 shows the
        // rebind tip.
        if (this.errorCode == 501)
        {
            errorTv.setText(R.string.mail_err_deleted);
            actBT.setVisibility(View.GONE);
        }
        else if (this.errorCode == -1)
        {
            errorTv.setText(R.string.mail_err_notexist);
            actBT.setVisibility(View.GONE);
        }
        else if (this.errorCode == 500 || this.errorCode == 158 || !AccountManager.isMailAccountBound())
        {
            errorTv.setText(R.string.mail_info_not_support3_tip1);
            // Only this branch makes the button visible; without a listener it keeps whatever
            // visibility the layout gives it.
            if (this.actionListener != null)
            {
                actBT.setText(R.string.mail_info_rebond_bt);
                actBT.setVisibility(View.VISIBLE);

                actBT.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        if (SystemBusyFragment.this.actionListener != null)
                        {
                            SystemBusyFragment.this.actionListener.onCallback(1, 0, 0, null, null);
                        }
                    }
                });
            }
        }
        else if (this.errorCode == 502)
        {
            // Reads the current account's info and places its alias into the mismatch message.
            String tip = AppUtils.getString(R.string.mail_err_uin_not_match, AccountManager.getCurrentAccount().getInfo().alias);
            errorTv.setText(tip);

            actBT.setVisibility(View.GONE);
        }
        else
        {
            errorTv.setAutoLinkMaskCompat(256);
            errorTv.setText(R.string.mail_system_busy_tips);
            actBT.setVisibility(View.GONE);

            if (this.actionListener != null)
            {
                errorTv.setOnMessageIntentSpanLisener(new IntentSpanClickListener()
                {

                    @Override
                    public boolean onIntentSpanClick(Intent intent, String text)
                    {
                        if (SystemBusyFragment.this.actionListener != null)
                        {
                            SystemBusyFragment.this.actionListener.onCallback(0, 0, 0, null, null);
                        }
                        // Returns true to report the click as handled, even when no listener is
                        // set.
                        return true;
                    }
                });
            }
        }
        
        return view;
    }
    

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
    
    /**
     * Must be called before the view is created, because onCreateView reads the code only once.
     */
    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }
    
    public void setActionListener(CommonCallbacks.CommonCallback actionListener)
    {
        this.actionListener = actionListener;
    }   
    
    /**
     * Caches the first view it builds and passes a null saved state. Later calls ignore the given
     * inflater and container, as well as any error code or listener set since.
     */
    public View getOrCreateView(LayoutInflater inflater, ViewGroup container)
    {
        if (this.mRootView != null)
        {
            return this.mRootView;
        }
        else
        {
            this.mRootView = onCreateView(inflater,container,null);
            return this.mRootView;
        }
        
    }
}
