/*
 * Shows the organization's default mailbox address from the mail service, with one entry to bind
 * it and one to enter a different address. The "func" argument picks the behavior: a missing or
 * non-positive value closes the fragment, 4 binds the default at once and hides the layout, and
 * any other value builds the UI. Both bind paths cast the host activity to MailVerifyActivity, so
 * the fragment must be hosted there.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

/**
 * 展示企业默认邮箱，并提供绑定或更换入口
 */
public class MailDefaultCorpFragment extends SuperFragment implements TopBarView.OnButtonClickedListener {
	private TopBarView mTopBarView;

	// 入口
	private int funcType = -1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.mail_default_corp_layout, null);
		try {
			// A missing arguments bundle throws here and is swallowed, leaving funcType at -1, so
			// the fragment finishes.
			funcType = getArguments().getInt("func");
		} catch (Throwable e) {
		}
		if (funcType <=0 ){
			finish();
		}else {
			if (funcType == 4) {
				((MailVerifyActivity)getActivity()).bindDefaultMail();
				mRootView.setVisibility(View.GONE);
			}else {
				initUI();			
			}
		}
		return mRootView;
	}
	
	private void initUI() {
		mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
		mTopBarView.setButton(
			1,
			R.drawable.top_bar_back_normal, 0);
		mTopBarView.setButton(
			2,
				0, R.string.mail_title);
		mTopBarView.setOnButtonClickedListener(this);
		
		TextView tv = (TextView) mRootView.findViewById(com.tencent.R.id.textView2);
		tv.setText(Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail());
		tv = (TextView) mRootView.findViewById(R.id.bt);
		tv.setText(R.string.mail_info_change_bt3);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SuperFragment fragment = new MailInfoInputFragment();
				// The copy lets "func" be set to 2 for the next fragment without changing this
				// fragment's own arguments.
				Bundle b = new Bundle(getArguments());//original bundle is to be changed,so copy
				b.putInt("func", 2);
				fragment.setArguments(b);
				addFragment(fragment, R.id.fragment_container);
			}
		});
		
		tv = (TextView) mRootView.findViewById(R.id.textView1);
		tv.setText(R.string.mail_info_not_support4_tip1);
		
		mRootView.findViewById(R.id.bond).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MailVerifyActivity)getActivity()).bindDefaultMail();
			}
		});
	}

	@Override
	public void onTopBarViewButtonClicked(View theActivedView, int actionName) {
		switch (actionName) {
		case 1:
			onBackClick();
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
}
