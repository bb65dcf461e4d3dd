/*
 * Hosts a contact-list fragment set to type 3 inside a single container layout. initLayout sets
 * the content view directly and returns null. initView then adds the fragment, and newIntent gives
 * callers an explicit launch intent.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

public class FavoriteContactListActivity extends SuperActivity {
	private ContactListFragment contactListFragment;

	@Override
	public View initLayout(LayoutInflater paramLayoutInflater) {
		setContentView(R.layout.activity_favorite_contact_list);
		// The layout is already set through setContentView, so no view is returned.
		return null;
	}

	@Override
	public void initData(Context paramContext, AttributeSet paramAttributeSet) {
		super.initData(paramContext, paramAttributeSet);
	}

	@Override
	public void bindView() {
		super.bindView();
	}

	@Override
	public void initView() {
		super.initView();

		// The fragment is built and typed only once, and later calls reuse it.
		if (contactListFragment == null) {
			contactListFragment = new ContactListFragment();
			contactListFragment.setType(3);
		}
		// The fragment goes on the back stack under its simple class name, so a back press first
		// pops the fragment before the activity closes.
		getSupportFragmentManager().beginTransaction()
				.add(com.tencent.R.id.container, contactListFragment, contactListFragment.getClass().getSimpleName())
				.addToBackStack(contactListFragment.getClass().getSimpleName()).commit();
	}
	
	/**
	 * Explicit intent with no extras.
	 */
	public static Intent newIntent(Context context){
		Intent intent = new Intent();
		intent.setClass(context,FavoriteContactListActivity.class);
		return intent;
	}

}
