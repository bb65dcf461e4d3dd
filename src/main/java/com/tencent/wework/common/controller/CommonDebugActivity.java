/*
 * An activity that hosts one PhotoImageFragment: initData creates it and initView shows it with
 * the launch intent.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import unnamed.AppUtils;

public class CommonDebugActivity extends BaseFragmentActivity {

	private SuperFragment fragment;
	
	public static void start(Context context) {
		if(context == null){
			context = AppUtils.appContext;
		}
		
		Intent intent = new Intent(context, CommonDebugActivity.class);
		// A non-Activity context, including the app-context fallback, needs FLAG_ACTIVITY_NEW_TASK
		// to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
	
	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		fragment = new PhotoImageFragment();
	}
	
	@Override
	public void initView() {
		super.initView();
		// Relies on initData having already created the fragment.
		changeToFragment(fragment, getIntent());
	}
}
