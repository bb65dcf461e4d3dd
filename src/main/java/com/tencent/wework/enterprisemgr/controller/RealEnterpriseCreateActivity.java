/*
 * Collects a new organization name and an administrator name, and submits them through
 * EnterpriseService.createCorp. A shared text watcher keeps the create button enabled only while
 * both fields hold text, and focus listeners swap each field's divider views. The callback turns a
 * nonzero error code into a dialog, except one code that opens a rebinding dialog which calls
 * submitCreate again. On success the new entity is handed to loginToCorp, which selects it, opens
 * the main screen and finishes this activity. initView and the focus listeners use views found in
 * bindView, so bindView must run before them.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICreateCorpInfoCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;

// Real enterprise create activity
public class RealEnterpriseCreateActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    
    /**
     * Holds the context given to initData.
     */
    private Context mContext = null;
    
    private View mRootView = null;
    private TopBarView mTopBarView = null;
    private EditText enterpriseNameEdit = null;
    private EditText adminNameEdit = null;
    private TextView createButton = null;
    private TextView protocolText = null;
    
    // divider: unfocused
    private View nameDivider = null;
    /**
     * Each field has an unfocused divider and a focused one; the focus listeners set in bindView
     * keep exactly one of each pair visible.
     */
    private View adminDividerSpace = null;
    
    // divider: focused
    private View nameDividerFocused = null;
    private View adminDividerSpaceFocused = null;
    
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            
            }
        }
    };
    
    /**
     * Attached to both edit fields, so a change in either one re-evaluates the create button after
     * the text is applied.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            refreshCreateButton();
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    
    /**
     * The listener returns false, so the touch is not consumed and the root view still handles it
     * normally after the keyboard is hidden.
     */
    private void hideKeyboardOnTouch() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AppUtils.hideSoftInput(view);
                return false;
            }
        });
    }

    private void initEditText() {
        enterpriseNameEdit.addTextChangedListener(mTextWatcher);
        adminNameEdit.addTextChangedListener(mTextWatcher);
        // Gives the organization name field focus handling that brings up the keyboard.
        AppUtils.showKeyboardOnFocus(enterpriseNameEdit);
    }
    
    private void setupTopBar() {
        // Button 1 is the back arrow and button 2 carries the title text;
        // onTopBarViewButtonClicked acts on button 1 only.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.enterprisemgr_create_guide_title);
        mTopBarView.setOnButtonClickedListener(this);
    }

	@Override
	public void onTopBarViewButtonClicked(View view, int buttonId) {
		// The keyboard is hidden for every top bar button, before the switch picks the action.
		AppUtils.hideSoftInput(view);
		
		switch (buttonId) {
		    case 1:
			    goBack();
			    break;
		}
		
	}
	
	private void goBack() {
		finish();
	}
    
    /**
     * Both fields must be non-empty. For example, a name "A" with an empty admin field gives
     * false, and the button is disabled.
     */
    private void refreshCreateButton() {
		boolean enable = enterpriseNameEdit.getText().length() > 0 && adminNameEdit.getText().length() > 0;
		createButton.setEnabled(enable);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		mContext = context;
		
		if (getIntent() != null) {
		    
		}
		
		// The context is stored before the superclass initialization runs.
		super.initData(context, attrs);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// The layout is set directly with setContentView, so no inflated view is returned.
		setContentView(R.layout.sdk_real_enterprise_create_layout);
		return null;
	}

	@Override
	public void bindView() {
	    mRootView = findViewById(R.id.enterprise_create_root_view);
	    
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		
		enterpriseNameEdit = (EditText) findViewById(R.id.enterprise_name_edit);
		adminNameEdit = (EditText) findViewById(R.id.enterprise_admin_name_edit);
		
		// divider: unfocused
		nameDivider = findViewById(R.id.common_item_divider);
		adminDividerSpace = findViewById(R.id.divider_space);
		
		// divider: focused
		nameDividerFocused = findViewById(R.id.common_item_divider1);
		adminDividerSpaceFocused = findViewById(R.id.divider_space1);
		
		createButton = (TextView) findViewById(R.id.create_btn);
		// Starts disabled because both fields are empty at this point; the text watcher enables it
		// later.
		createButton.setEnabled(false);
		createButton.setOnClickListener(this);
		
		protocolText = (TextView) findViewById(R.id.app_protocol);
		
		// Swaps the name field's dividers on focus changes; the admin field below does the same
		// with its own pair.
		enterpriseNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					// focused
					nameDivider.setVisibility(View.GONE);
					nameDividerFocused.setVisibility(View.VISIBLE);
				} else {
					nameDividerFocused.setVisibility(View.GONE);
					nameDivider.setVisibility(View.VISIBLE);
				}
				
			}
		});
		
		adminNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					adminDividerSpace.setVisibility(View.GONE);
					adminDividerSpaceFocused.setVisibility(View.VISIBLE);
				} else {
					adminDividerSpaceFocused.setVisibility(View.GONE);
					adminDividerSpace.setVisibility(View.VISIBLE);
				}
			}
		});
		
	}

	@Override
	public void initView() {
		hideKeyboardOnTouch();
	    setupTopBar();
	    initEditText();
	    
	    // Opens a web page with the notice title and the URL from AppUtils.getEulaUrl.
	    protocolText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				CommonWebViewActivity.launchBasic(AppUtils.getString(R.string.login_notice_content), AppUtils.getEulaUrl());
				
			}
		});
	}
	
	@Override
	public boolean isLoginActivity() {
		// Reports this screen to SuperActivity as part of the login flow.
		return true;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.create_btn:
			
			AppUtils.hideSoftInput(v);
			
			submitCreate();
			
			break;
		}
	}


	/**
	 * Validates both fields, checks the network, then sends the create request with a progress
	 * indicator shown. It is also called again from showWxExpiredDialog, so every retry repeats
	 * these checks.
	 */
	private void submitCreate() {
		Logger.d("RealEnterpriseCreateActivity", "doSendCreate()...");
		
		// Guards against a call made before bindView has assigned the fields.
		if (enterpriseNameEdit == null || adminNameEdit == null) {
			return;
		}
		
		final String enterpriseName = enterpriseNameEdit.getText().toString();
		
		if (enterpriseName.length() <= 0) {
			ToastUtil.showToast(R.string.enterprise_name_input_empty, 1);
		    return;	
		}
		
		if (adminNameEdit.getText().toString().length() <= 0) {
			ToastUtil.showToast(R.string.enterprise_admin_name_input_empty, 1);
		    return;
		}
		
		// Disables the button so a second tap cannot send another request while this one is
		// pending. Every path that stops before the request, and every failure path below, enables
		// it again.
		createButton.setEnabled(false);
		
		// check network at first
	    if (!NetworkUtil.isNetworkConnected()) {
	    	ToastUtil.showToast(R.string.no_network_activity_title, 1);
	    	
			createButton.setEnabled(true);
			return;
		}
	    
	    // create enterprise
	    final EnterpriseEntity corpResult = new EnterpriseEntity();
	    // Both values are read from the fields again at this point, not taken from the local
	    // variable above.
	    corpResult.setCorpName(enterpriseNameEdit.getText().toString());
	    corpResult.setOwnerName(adminNameEdit.getText().toString());
	    
		showProgress(AppUtils.getString(R.string.enterprisemgr_create_ing));
		
		EnterpriseService.getInstance().createCorp(corpResult, new ICreateCorpInfoCallback() {
			
			@Override
			public void onResult(int errorCode, long vid, String msg, int mmSelfCorpID) {
				Logger.d("RealEnterpriseCreateActivity", "createMyEnterprise()->onResult(): errorCode=", errorCode);
				
				// The progress indicator is dismissed before any result branch runs, so it closes
				// whatever the result.
				dismissProgress();
				
				// The generic failure text is used unless a branch below replaces it.
				String message = AppUtils.getString(R.string.enterprisemgr_create_fail);
				
				if (150 == errorCode) {
					message = AppUtils.getString(R.string.enterprisemgr_create_fail_not_bind_back_card);
				
				} else if (151 == errorCode) {
					message = AppUtils.getString(R.string.enterprisemgr_create_fail_for_wx_bank_card_name);
					
				} else if (152 == errorCode) {
					message = AppUtils.getString(R.string.enterprisemgr_create_fail_for_corp_name_invalid);
					
				} else if (153 == errorCode) {
					message = AppUtils.getString(R.string.enterprisemgr_create_fail_for_corp_name_used);
				
				} else if (154 == errorCode) {
					// This code returns early, so neither the confirm dialog nor the generic
					// message is shown; the button is re-enabled so the user can retry.
					showWxExpiredDialog();
					createButton.setEnabled(true);
					
					return;
				} 
				
				else if (0 != errorCode) {
					
					// For any other nonzero code, the server's msg is shown, or the generic
					// failure text when msg is empty.
					refreshCreateButton();
					
					if (StringUtils2.isEmpty(msg)) {
						msg = AppUtils.getString(R.string.enterprisemgr_create_fail);
					}
					
					message = msg;
				}
				
				// Every nonzero code that reaches this point shows one OK dialog with the chosen
				// message.
				if (0 != errorCode) {
					DialogUtil.showConfirmDialog(RealEnterpriseCreateActivity.this, null, message, AppUtils.getString(R.string.common_ok), null);
					createButton.setEnabled(true);
				} 
				else {
					// On success the returned vid and a trusted flag are written into the same
					// entity that was sent, before it is used to log in.
					corpResult.setVid(vid);
					corpResult.getCorpBriefInfo().trust = true;

					loginToCorp(corpResult);
				}
			}

		});
		
	}

	/**
	 * Offers a rebinding step. If the user confirms and bindWechat reports 0, submitCreate runs
	 * again with the current field values. A failed bind shows the server message, or a default
	 * text when the message is empty.
	 */
	private void showWxExpiredDialog() {
		
		DialogUtil.showSimpleDialog(this, null,
				AppUtils.getString(R.string.enterprisemgr_create_fail_for_wx_expired_content),
				AppUtils.getString(R.string.enterprisemgr_create_fail_for_wx_auth),
				AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (DialogInterface.BUTTON_POSITIVE == which) {
							EnterpriseService.getInstance().bindWechat(RealEnterpriseCreateActivity.this, new ICommonLoginCallback() {
								
								@Override
								public void onLogin(int errorCode, int from, int opt, String msg) {
									
									if (0 == errorCode) {
										
										submitCreate();
										
									} else {
										
										if (StringUtils2.isEmpty(msg)) {
											ToastUtil.showResToast(R.string.bind_fail);
										} else {
											ToastUtil.showTextToast(msg);
										}
									}
									
								}
								
							});
										
						}
					}
				});
		
	}
	
	/**
	 * Logs into the newly created organization through selectEnterprise with the flag set to true.
	 * On success it opens the main screen and finishes. On failure it shows info, or a default
	 * text when info is empty, and recomputes the button state from the fields.
	 */
	private void loginToCorp(EnterpriseEntity qyhInfoEntity) {
		
		EnterpriseService.getInstance().selectEnterprise(
				RealEnterpriseCreateActivity.this, qyhInfoEntity, 
				true, new ICommonLoginWithUserInfoCallback() {

                    @Override
                    public void onLogin(int errorCode, int cloudLoginResult, int step, String info, Common.UserInfo userInfo) {
                        if (0 == errorCode) {
                            Intent intent = WeworkUtil.createWeworkMainIntent(true);
                            AppUtils.startActivitySafely(intent);
                            finish();
                        } else {
                            if (StringUtils2.isEmpty(info)) {
                                ToastUtil.showResToast(R.string.login_fail);
                            } else {
                                ToastUtil.showTextToast(info);
                            }
                            refreshCreateButton();
                        }
                    }
                
                });
		
	}
    
}
