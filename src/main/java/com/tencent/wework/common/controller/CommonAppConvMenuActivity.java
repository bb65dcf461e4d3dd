/*
 * A settings screen for one conversation, chosen by a business id passed as an intent extra. It
 * shows the app's icon and name, switches for pinning and muting, an enter-app button, and two
 * post-list rows used only for id 10034. onCreate checks the id and looks up the ConversationItem,
 * building a placeholder only for 10034 when none exists. Switch taps send a request to
 * ConversationService and flip the local flag only when the callback reports 0, then updateView
 * resyncs both switches. Labels, button text and the enter target are chosen by switching on the
 * id narrowed to int.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.tencent.wework.calendar.controller.CalendarIndexActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.colleague.controller.ColleagueCreatedPostListActivity;
import com.tencent.wework.colleague.controller.ColleagueFollowedPostListActivity;
import com.tencent.wework.colleague.controller.ColleaguePostListActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.enterprise.attendance.controller.AttendanceEngine;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.enterprise.worklog.controller.LogListActivity;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.AppInfo;

public class CommonAppConvMenuActivity extends SuperActivity implements View.OnClickListener,TopBarView.OnButtonClickedListener {
	
	private TopBarView mTopBarView = null;
	private CommonItemView topConversationItem = null;
	private CommonItemView muteItem = null;
	private Button enterAppButton = null;

	private TextView appLabel = null;
	private ImageView mAppIcon = null;

	private CommonItemView optionalItem1 = null;
	private CommonItemView optionalItemEnd = null;

	private ConversationItem conversationItem = null;
	/**
	 * Last pin state confirmed by the service, or by the conversation at startup. Each tap
	 * requests the opposite of this value.
	 */
	private boolean isStickied = false;
	private boolean mIsMute = false;
	
	/**
	 * -1 marks an id that is missing or was not read; onCreate closes the screen for any negative
	 * id.
	 */
	private long businessId = -1;
	
	public static void start(Activity activity, long businessId) {
		Intent intent = new Intent(activity, CommonAppConvMenuActivity.class);
		intent.putExtra("extra_common_app_businessid", businessId);
		activity.startActivity(intent);
	}
	
	/**
	 * Puts the same extra as start, but launches with a request code.
	 */
	public static void startForResult(Activity activity, long businessId, int requestCode) {
		Intent intent = new Intent(activity, CommonAppConvMenuActivity.class);
		intent.putExtra("extra_common_app_businessid", businessId);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获取businessId
		businessId = getIntent().getLongExtra("extra_common_app_businessid", -1);
		// getLongExtra returns the default -1 when the extra is absent, so a missing id also ends
		// here.
		if (businessId < 0) {
			LogUtil.log(Log.WARN, "CommonAppConvMenuActivity","onCreate invalid mBusinessId: " + businessId);
			finish();
			return;
		} 
		
		conversationItem = ConversationEngine.getInstance().findItemByRemoteId(businessId);
		// 避免conversation null的情况
		if (conversationItem != null) {
			// 初始化按钮状态
			isStickied = conversationItem.getConversation().getInfo().isStickied;
			mIsMute = conversationItem.getConversation().getIsInactive();
		} else {
			// Only id 10034 may continue without an existing conversation. Its placeholder item
			// supplies the icon and name, and both flags stay false.
			if (!isColleagueApp()) {
				finish();
				return;
			}
			conversationItem = ConversationItem.createForType(10034);
		}
		
	    setContentView(R.layout.activity_common_app_menu_layout);
	    
	    initUI();
	}
	
	private void initUI() {
        mAppIcon = (ImageView) findViewById(R.id.ic_app);
        mAppIcon.setImageResource(conversationItem.getIconResId());

        appLabel = (TextView) findViewById(R.id.label_app);
        appLabel.setText(getAppName());

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        // Button 1 is the back button, and onTopBarViewButtonClicked finishes the activity on id
        // 1. Button 2 carries the title.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, getTopbarTitle());
        mTopBarView.setOnButtonClickedListener(this);

        topConversationItem = (CommonItemView) findViewById(R.id.top_conversation);
        topConversationItem.setContentInfo(getString(R.string.attendance_top_app));
        // The switch starts from isStickied and is not flipped by the tap itself. Its state
        // changes only through updateView after the service answers.
        topConversationItem.setAccessoryChecked(isStickied,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For 10034 the conversation may not exist yet, so each tap first creates
                        // it through CreateSpecialConversation. Only errorCode 0 goes on to pin;
                        // other codes are ignored.
                        if (businessId == 10034L) {
                            ConversationEngine.getConversationService().CreateSpecialConversation(3, 10034L, new ICreateConversationCallback() {
                            	@Override
                            	public void onResult(int errorCode, Conversation conv) {
                            		switch(errorCode) {
                            		case 0:
                            			// 置顶操作
                        				setTop(conv);
                            			break;
                            		}
                            	}
                            });
                        } else {
                        	// With no underlying conversation the tap does nothing and the switch
                        	// keeps its state.
                        	if (conversationItem.getConversation() != null) {
                        		setTop(conversationItem.getConversation());
                    		}
                        }
                    }
                });

        muteItem = (CommonItemView) findViewById(R.id.common_msg_mute);
        muteItem.setContentInfo(getString(R.string.attendance_mute));
        muteItem.setAccessoryChecked(mIsMute, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same create-then-apply flow as the pin switch, but for mute.
				if (businessId == 10034L) {
					ConversationEngine.getConversationService().CreateSpecialConversation(3, 10034L, new ICreateConversationCallback() {
	                    @Override
	                    public void onResult(int errorCode, Conversation conv) {
	                    	switch(errorCode) {
	                    	case 0:
	                    		// 免打扰操作
	            				setMute(conv);
	                    		break;
	                    	}
	                    }
	                });					
				} else {
					if (conversationItem.getConversation() != null) {
						setMute(conversationItem.getConversation());
					}
				}
			}
		});

        enterAppButton = (Button) findViewById(R.id.common_enter_app);
        enterAppButton.setOnClickListener(this);
        // The button is hidden only when isEnterAppClickDisabled returns true, which is for id
        // 10034 or an id outside int range.
        enterAppButton.setVisibility(isEnterAppClickDisabled()?View.GONE:View.VISIBLE);
        enterAppButton.setText(getEnterButtonText());

        initOptionalItem1();
        initOptionalItemEnd();
    }
	
	/**
	 * Called after every service callback, success or not, so a failed request returns the switch
	 * to the last confirmed state.
	 */
	private void updateView() {
		topConversationItem.setChecked(isStickied);
		muteItem.setChecked(mIsMute);
	}
	
	private void setTop(Conversation conv) {
		if (conv != null) {
			// Requests the opposite of the current pin state. The flag flips only when ret is 0,
			// so failures leave it as it was.
			ConversationService.getService().SetTop(conv, !isStickied, new ISetConversationTopCallback() {
				@Override
				public void onResult(int ret, Conversation conversation) {
					if (ret == 0) {
						isStickied = !isStickied;
					}
					updateView();
				}
			});
		}
	}
	
	private void setMute(final Conversation conv) {
		if (conv != null) {
			ConversationService.getService().SetShield(conv, !mIsMute, new ISetShieldCallback() {
				@Override
				public void onResult(int ret, Conversation conversation) {
					if (ret == 0) {
						mIsMute = !mIsMute;
						// 通知通知栏
						if ((conversation.getInfo().remoteId == 10011L) && (!mIsMute)) {
							AttendanceEngine.getInstance().requestFutureCheckinTimeAndSetLocalPush(false);
						}
					}
					updateView();
				}
			});
		}
	}
	
	@Override
	public void onTopBarViewButtonClicked(View v, int buttonId) {
		switch (buttonId) {
         // 后退
         case 1: {
        	 finish();
     		 break;
         }
     }
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.common_enter_app:
			onCommonEnterAppClick();
			break;
		}
	}
	
	private String getAppName() {
		// The cast keeps only the low 32 bits, and a mismatch is only logged. For example,
		// 4294977330 (2^32 + 10034) narrows to 10034 and still takes that case.
		int type = (int) businessId;
		if (type != businessId) {
			LogUtil.log(Log.ERROR, "CommonAppConvMenuActivity","getAppName assert fail, type: " + type + ", businessId: " + businessId);
			conversationItem.getName();
		}

        String result ;

        // 10007 and 10012 share one label, and ids not listed fall back to the conversation's own
        // name.
        switch(type) {
            case 10007:
            case 10012:
                result =  getString(R.string.conversation_menu_pstn);
                break;
            case 10034:
            	result=  AppUtils.getString(R.string.colleague_bbs_title);
                break;
            case 10049:
            	result =  AppUtils.getString(R.string.calendar_schedule_assistant);
                break;
            case 10050:
            	result =  AppUtils.getString(R.string.chat_apply);
                break;
            case 10041:
            	result =  AppUtils.getString(R.string.work_log_app_title);
                break;
            case 10017:
                result =  AppUtils.getString(R.string.workflow_apply_approval);
                break;
            case 10031:
                result =  AppUtils.getString(R.string.cloud_disk_title);
                break;
            default:
            	result =  conversationItem.getName();
                break;
      }

      return result ;

	}

    private String getTopbarTitle(){
        int type = (int) businessId;
        if (type != businessId) {
            LogUtil.log(Log.ERROR, "CommonAppConvMenuActivity","getTopbarTitle assert fail, type: " + type + ", businessId: " + businessId);
            conversationItem.getName();
        }
        String result  ;
        // Differs from getAppName: 10034 and 10041 share one menu title, and 10049 and 10050 are
        // not listed, so they fall back to the conversation name.
        switch(type){
            case 10007:
            case 10012:
                result = getString(R.string.conversation_menu_pstn);
                break;
            case 10034:
                result = AppUtils.getString(R.string.colleague_bbs_appmenu_title);
                break;
            case 10041:
                result = AppUtils.getString(R.string.colleague_bbs_appmenu_title);
                break;
            case 10017:
                result =  AppUtils.getString(R.string.workflow_apply_approval);
                break;
            case 10031:
                result = AppUtils.getString(R.string.cloud_disk_title);
                break;
            default:
                result = conversationItem.getName();
        }

        return result;
    }

	private String getEnterButtonText(){
		int type = (int) businessId;
		// Unlike the other switches, an id outside int range returns the generic text here without
		// logging.
		if (type != businessId) {
			return AppUtils.getString(R.string.cs_intro_enter_app);
		}

        String result ;

        switch(type){
            case 10007:
            case 10012:
                result =  getString(R.string.pstn_call_enter);
                break;
            case 10041:
                result =  getString(R.string.work_log_app_menu_entrance);
                break;
            default:
               result =  AppUtils.getString(R.string.cs_intro_enter_app);
                break;
        }

        return  result;

	}
	
	private boolean isEnterAppClickDisabled() {
		// The initial true is returned only for ids outside int range. Within range, 10034 is the
		// one id that hides the button.
		boolean result = true;
		int type = (int) businessId;
		if (type != businessId) {
			LogUtil.log(Log.ERROR, "CommonAppConvMenuActivity","isCommonEnterAppClickDisabled assert fail, type: " + type + ", businessId: " + businessId);
			return result;
		}
		switch(type) {
		case 10034:
			result = true;
			break;
		case 10017:
		case 10007:
		case 10012:
			result = false;
			break;
		default:
			result = false;
		}
		return result;
	}
	
	private void onCommonEnterAppClick() {
	    // 企业应用,添加入口
	    AppInfo appItem = EnterpriseAppInfoActivity.findAppItemById(businessId);
	    if (appItem != null && !appItem.isOpen) {
	    	EnterpriseAppInfoActivity.launchAppInfo(this, appItem);
	    } else {
	        int type = (int) businessId;
	        if (type != businessId){
	        	LogUtil.log(Log.ERROR, "CommonAppConvMenuActivity","onCommonEnterAppClick assert fail, type: " + type + ", businessId: " + businessId);
	        }
	        // Ids with no case do nothing on tap.
	        switch (type) {
	        case 10017 :
	            // 审批
	            AppUtils.startActivitySafely(this, ApprovalGroupActivity.createIntent(this, null));
	            break;
	        case 10034:
	            // 微工作圈
	            AppUtils.startActivitySafely(this, ColleaguePostListActivity.obtainIntent(0, null));
	            break;
	        case 10011:
	            // 考勤
	            AttendanceActivity2.LaunchOptions options = new AttendanceActivity2.LaunchOptions();
	            options.from = 4;
	            options.forceSelectDutyCheck = false;
	            options.needClearUnread = false;
	            startActivity(AttendanceActivity2.createIntent(this, options));
	            break;
	        case 10007:
	        case 10012:
	            PstnCallLogListActivity.launch(this, true);
	            break;
	        case 10041:
	            AppUtils.startActivitySafely(this, LogListActivity.newIntent(this, null));
	            break;
	        case 10031:
	            startActivity(CloudDiskFragmentActivity.createIntent());
	            break;
	        case 10049:
	            // 日程
	            startActivity(CalendarIndexActivity.createIntent(this));
	            break;
	        default:
	        	break;
	        }
	    }
	}
	
	/**
	 * This single check decides whether a missing conversation is allowed in onCreate, and whether
	 * the two extra rows are shown and clickable.
	 */
	private boolean isColleagueApp() {
		return (businessId == 10034L);
	}
	
	private void initOptionalItem1() {
	    optionalItem1 = (CommonItemView) findViewById(R.id.optional_item_1);
	    
	    boolean visible = isColleagueApp() ;
	    optionalItem1.setVisibility(visible?View.VISIBLE:View.GONE);
	    
	    // Captured as final so the click listener can pass the same label into the followed-posts
	    // intent. It is empty when the row is hidden.
	    final String text = visible ? AppUtils.getString(R.string.post_which_followed):"";
	    optionalItem1.setContentInfo(text);
	    optionalItem1.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// The id is checked again on click, so the listener has no effect for other apps
	        	// even though it is attached.
	        	if (isColleagueApp()) {
	                AppUtils.startActivitySafely(CommonAppConvMenuActivity.this, ColleagueFollowedPostListActivity.obtainIntent(1, text));
	        	}    
	        }
	    });

	    // Divider and arrow styling apply only when the row is visible.
	    if (isColleagueApp()) {
	        optionalItem1.setRightIconShown(true);
	        optionalItem1.setTopDividerVisible(true);
	        optionalItem1.setBottomDividerIndented(false);
	    }
	}

	private void initOptionalItemEnd() {
	    optionalItemEnd = (CommonItemView) findViewById(R.id.optional_item_end);
	    boolean visible = isColleagueApp();
	    optionalItemEnd.setVisibility(visible?View.VISIBLE:View.GONE);
	    // Mirrors initOptionalItem1 for the sent-posts list, but sets only the arrow and no
	    // divider changes.
	    final String text = visible?AppUtils.getString(R.string.post_which_sent):"";
	    optionalItemEnd.setContentInfo(text);
	    optionalItemEnd.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	if (isColleagueApp()) {
	                AppUtils.startActivitySafely(CommonAppConvMenuActivity.this, ColleagueCreatedPostListActivity.obtainIntent(2, text));
	        	}
	        }
	    });

	    if (isColleagueApp()) {
	        optionalItemEnd.setRightIconShown(true);
	    }
	}
}
