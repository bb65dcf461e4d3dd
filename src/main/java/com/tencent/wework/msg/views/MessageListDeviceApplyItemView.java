/*
 * A message-list row that shows a device-login application (applicant, device name, OS version and
 * reason) and lets the viewer accept or reject it. onBindItem takes the title and notify payload
 * from the message. setMessage fills the fields and starts an asynchronous user lookup for the
 * applicant's name, then setDeviceStatus chooses between the accept/reject buttons and a result
 * label, with matching text colours. Taps go through onClick to an ApplyActionListener, which
 * sends the decision with LocalLoginEngine.adminCheckDevice behind a progress indicator and
 * reports the outcome as a toast on the UI thread. bindView must run before setMessage or
 * setDeviceStatus, because those write to the views it looks up.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.enterprisemgr.controller.ApplyForDeviceLoginMemberListActivity;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import org.wwchromium.base.ThreadUtils;

import unnamed.AppUtils;
import unnamed.LocalLoginEngine;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.ViewUtil;

public class MessageListDeviceApplyItemView extends MessageListBaseItemView implements View.OnClickListener {
	
	// views
	private View titleLayout;
	private ConfigurableTextView titleView;
	private View contentView;
	private TextView nameKeyView;
	private TextView nameView;
	private TextView deviceKeyView;
	private TextView deviceView;
  private TextView deviceTypeKeyView;
  private TextView deviceTypeView;
  private TextView reasonKeyView;
  private TextView reasonView;
  
  //用来控制状态的
  private View operationView;
  private TextView operationResult;
  private View rejectView;
  private View acceptView;
  private View operationDivider;
	
	// extra data
	private String title;
  /**
   * Kept so the click handlers can start activities.
   */
  private Context mContext;
  /**
   * Payload of the currently bound message; devCheckInfo below is its device part, which the click
   * handlers read and the name callback compares against to detect a rebind.
   */
  private WwRichmessage.RTXNotifyMessage notifyMessage;
  private WwRichmessage.DeviceCheckInfo devCheckInfo;
	
	public MessageListDeviceApplyItemView(Context context) {
		super(context);
    mContext = context;
	}
	
	public MessageListDeviceApplyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	public void onBindItem(ConversationItem conv, MessageItem2 msg) {
		super.onBindItem(conv, msg);
		
		// The title is stored before setMessage runs, because setMessage writes it into titleView.
		title = msg.getTitle().toString();
		setMessage(msg.getRtxNotify());
	}
	
	protected void setMessage(WwRichmessage.RTXNotifyMessage msg) {

	  notifyMessage = msg;
    // Returning here touches no view and leaves devCheckInfo unchanged, so the row keeps whatever
    // an earlier bind wrote.
    if(notifyMessage == null) {
      LogUtil.e("MessageListDeviceApplyItemView", "notify message is null. ");
      return;
    }
    devCheckInfo = notifyMessage.devCheckInfo;
    //设置title内容
		titleView.setText(title);

		//设置申请人姓名
    nameView.setText("");
    // Snapshot of the info being bound; once setMessage stores another devCheckInfo, the reference
    // check in the callback fails.
    final WwRichmessage.DeviceCheckInfo boundInfo = devCheckInfo;
    UserManager.getUserWithScene(devCheckInfo.vid,
        4, 0L, new IGetUserCallback() {
          @Override
          public void onResult(int tipType, User user) {
            // The name is written only when a user comes back for the application still bound;
            // a null user leaves the name empty.
            if (user != null && boundInfo == devCheckInfo) nameView.setText(user.getDisplayName());
          }
        });

		//设置申请设备名称
    deviceView.setText(StringUtils.safeString(devCheckInfo.deviceName));

    //设置申请设备系统
    deviceTypeView.setText(StringUtils.safeString(devCheckInfo.osVer));

    //申请理由
    reasonView.setText(StringUtils.safeString(devCheckInfo.reason));
		
		// The state decides whether the viewer sees action buttons or a final result label.
		setDeviceStatus(devCheckInfo.state);
	}

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_incoming_item_container_layout;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.message_list_device_apply_item_view;
	}

	@Override
	public int getType() {
		return 134;
	}

	@Override
	public void bindView() {
		titleLayout = getContentView().findViewById(R.id.message_list_item_view_device_apply_title_layout);
		titleView = (ConfigurableTextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_title_view);
		nameView = (TextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_name);
		deviceView = (TextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_device);
    deviceTypeView = (TextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_device_type);
    reasonView = (TextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_reason);
		contentView = getContentView().findViewById(R.id.message_list_item_view_device_apply_content_view);
    nameKeyView = (TextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_name_key);
    deviceKeyView = (TextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_device_key);
    deviceTypeKeyView = (TextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_device_type_key);
    reasonKeyView = (TextView)getContentView().findViewById(R.id.message_list_item_view_device_apply_reason_key);
    //状态
    operationView = getContentView().findViewById(R.id.message_list_device_apply_item_operation_view);
    operationResult = (TextView)getContentView().findViewById(R.id.operation_result);
    rejectView = getContentView().findViewById(R.id.operation_reject);
    acceptView = getContentView().findViewById(R.id.operation_accept);
    operationDivider = getContentView().findViewById(R.id.h_divider_2);

    // All four tap targets share this view's onClick, which dispatches on the view id.
    rejectView.setOnClickListener(this);
    acceptView.setOnClickListener(this);
		
		titleLayout.setOnClickListener(this);
		contentView.setOnClickListener(this);
	}

  /**
   * The operation area is always made visible first. Tracing the cases: 1 shows the accept string
   * with the passed icon in blue and normal text; 2 shows the reject string in red, and 4 shows
   * the invalid string in gray, both with grayed fields; 0 hides the label and shows the buttons.
   * Any other value only logs, so the label, buttons and colours stay as an earlier bind left
   * them.
   */
  public void setDeviceStatus(int status) {
    ViewUtil.setVisible(operationView, true);
    switch (status){
      case 2:
        //拒绝
        operationResult.setText(R.string.message_list_app_admin_approval_reject);
        operationResult.setTextColor(AppUtils.getColor(R.color.app_admin_apply_reject_red));
        operationResult.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apply_reject, 0, 0, 0);
        setOperationBtnVisible(false);
        setGrayTextColors();
        break;
      case 1:
        operationResult.setText(R.string.message_list_app_admin_approval_accept);
        operationResult.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apply_passed, 0, 0, 0);
        operationResult.setTextColor(AppUtils.getColor(R.color.app_admin_apply_passed_blue));
        setOperationBtnVisible(false);
        setNormalTextColors();
        break;
      case 0:
        setOperationBtnVisible(true);
        setNormalTextColors();
        break;
      case 4:
        operationResult.setText(R.string.invalid_words);
        operationResult.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apply_invalid, 0, 0, 0);
        operationResult.setTextColor(AppUtils.getColor(R.color.app_admin_apply_invalid_gray));
        setOperationBtnVisible(false);
        setGrayTextColors();
        break;
      default:
        LogUtil.e("MessageListDeviceApplyItemView", "unknown state:", status);
        break;
    }
  }

  /**
   * Applies one colour to every label and value; setGrayTextColors does the same with the gray
   * colour, and setDeviceStatus chooses between them.
   */
  private void setNormalTextColors() {
    int textColor = AppUtils.getColor(R.color.common_black_bg_color);
    applyTextColor(nameKeyView, textColor);
    applyTextColor(deviceKeyView, textColor);
    applyTextColor(deviceTypeKeyView, textColor);
    applyTextColor(reasonKeyView, textColor);

    applyTextColor(nameView, textColor);
    applyTextColor(deviceView, textColor);
    applyTextColor(deviceTypeView, textColor);
    applyTextColor(reasonView, textColor);
  }

  private void setGrayTextColors() {
    int textColor = AppUtils.getColor(R.color.common_dark_gray_text_color);
    applyTextColor(nameKeyView, textColor);
    applyTextColor(deviceKeyView, textColor);
    applyTextColor(deviceTypeKeyView, textColor);
    applyTextColor(reasonKeyView, textColor);

    applyTextColor(nameView, textColor);
    applyTextColor(deviceView, textColor);
    applyTextColor(deviceTypeView, textColor);
    applyTextColor(reasonView, textColor);
  }

  private void applyTextColor(TextView view, int textColor) {
    view.setTextColor(textColor);
  }


  /**
   * The buttons with their divider and the result label are shown as opposites: true shows the
   * buttons and hides the label, false does the reverse.
   */
  private void setOperationBtnVisible(boolean visible) {
    if (visible) {
      ViewUtil.hide(operationResult);
      ViewUtil.show(acceptView);
      ViewUtil.show(rejectView);
      ViewUtil.show(operationDivider);
    } else {
      ViewUtil.hide(acceptView);
      ViewUtil.hide(rejectView);
      ViewUtil.hide(operationDivider);
      ViewUtil.show(operationResult);
    }
  }

	@Override
	public void onClick(View v) {
    // Ids other than these four do nothing.
    switch (v.getId()){
      case R.id.message_list_item_view_device_apply_content_view:
        openContactDetail();
        break;
      case R.id.message_list_item_view_device_apply_title_layout:
        operationListener.onOpenListClick(v);
        break;
      case R.id.operation_accept:
        operationListener.onAgreeClick(v);
        break;
      case R.id.operation_reject:
        operationListener.onRefuseClick(v);
        break;
    }
	}

  /**
   * The listener is created with the field, so it already exists before bindView attaches click
   * handlers. Accept, reject and title taps reach it through onClick.
   */
  private MessageListAppAdminIncomingItemView.ApplyActionListener operationListener = new MessageListAppAdminIncomingItemView.ApplyActionListener() {

    @Override
    public void onRefuseClick(View view) {
      LogUtil.log(Log.ERROR, "MessageListDeviceApplyItemView", "-----onRejectBtnClick------");
      checkDeviceApply(false);
    }

    @Override
    public void onAgreeClick(View view) {
      LogUtil.log(Log.ERROR, "MessageListDeviceApplyItemView", "-----onPassBtnClick------");
      checkDeviceApply(true);
    }

    @Override
    public void onOpenListClick(View view) {
      LogUtil.log(Log.ERROR, "MessageListDeviceApplyItemView", "-----onTopTitleClick------");
      ApplyForDeviceLoginMemberListActivity.start(mContext);
    }
  };

  /**
   * pass true accepts the application and false rejects it; the id and vid of the bound
   * devCheckInfo identify it. The progress shown here stays up until onCheckDeviceResult dismisses
   * it.
   */
  private void checkDeviceApply(final boolean pass) {
    showProgress(null);
    LocalLoginEngine.adminCheckDevice(pass, devCheckInfo.id, devCheckInfo.vid, new ICommonResultWithMessageCallback() {
      @Override
      public void onResult(final int result, final String strErrorMessage) {
        // The result is posted to the UI thread because handling it dismisses progress and shows
        // toasts.
        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            onCheckDeviceResult(result, strErrorMessage);
          }
        });
      }
    });
  }

  private void onCheckDeviceResult(int result, String strErrorMessage) {
    dismissProgress();
    // Any non-zero result counts as failure. For example, result 3 with an empty message toasts
    // the generic failure string, while result 3 with the message "denied" toasts "denied". A
    // result of 0 toasts the success string.
    if(result != 0){
      LogUtil.log(Log.INFO, "MessageListDeviceApplyItemView", "adminCheckDevice errorCode:" + result + " errorMessage:" + strErrorMessage);
      ToastUtil.showTextToast(StringUtils2.isEmpty(strErrorMessage) ? AppUtils.getString(R.string.common_process_failed):
          strErrorMessage, Toast.LENGTH_SHORT);
    } else {
      ToastUtil.showResToast(R.string.common_process_success, Toast.LENGTH_SHORT);
    }
  }
  private void openContactDetail() {
    // Opens the contact page of the applicant, identified by devCheckInfo.vid.
    ContactDetailActivity.launch(mContext, 11, 0, devCheckInfo.vid);
  }
}
