/*
 * Shows one or two image buttons that switch the message edit bar between input modes, and runs a
 * small click-driven state machine over integer states. setButtonState sets the visibility and
 * images of the input button and of a lazily inflated state button, then can notify weakly held
 * listeners of the old and new state. onClick picks the next state from the current state and the
 * button pressed, and always fires the event. initView needs bindView to have assigned
 * inputSwitchButton first.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.ViewUtil;
import unnamed.WeakReferenceCollection;

/**
 * 文本、录音等输入方式的切换输入控制按钮
 *
 */
public class MessageEditBarInputControllerView extends BaseLinearLayout implements View.OnClickListener {
	
	public interface OnButtonStateListener {
		public void onButtonStateChanged(int lastButtonState, int newButtonState);
	}
	
	private ImageView inputSwitchButton;
	private ImageView stateSwitchButton;
	
	/**
	 * Created in initData, which addListener and notification rely on. Listeners are held by weak
	 * reference, so a caller must keep its own strong reference or the listener can drop out
	 * silently.
	 */
	private WeakReferenceCollection<OnButtonStateListener> listeners;
	
	/**
	 * Starts at 0, so a first setButtonState(0, ...) does nothing and the initial look comes from
	 * the inflated layout.
	 */
	private int buttonState = 0;
	private boolean voiceEnabled;
	
	public MessageEditBarInputControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setVoiceEnabled(boolean enabled) {
		this.voiceEnabled = enabled;
	}
	
	/**
	 * Voice counts as usable only when both the enterprise-wide check and this view's own flag
	 * allow it.
	 */
	public boolean canUseVoice() {
		return EnterpriseManager.isVoiceAvailable() && this.voiceEnabled;
	}
	
	public void addListener(OnButtonStateListener listener) {
		if(listener != null) {
			this.listeners.add(listener);
		}
	}
	
	/**
	 * An unchanged state returns at once, so no event fires. States 1 and 2 hide the state button
	 * without inflating it, while 4 and 5 inflate it if needed. Every other value, including 0 and
	 * 3, hides the input button and shows the state button with the more image.
	 */
	public void setButtonState(int buttonState, boolean fireEvent) {
		if(buttonState != this.buttonState) {
			
			int lastButtonState = this.buttonState;
			
			this.buttonState = buttonState;
			switch(this.buttonState) {
			
			// 录音状态下将按钮显示为键盘状态
			case 2:
				ViewUtil.show(this.inputSwitchButton);
				ViewUtil.hide(this.getStateSwitchButton(false));
				this.inputSwitchButton.setImageResource(R.drawable.message_edit_bar_voice2keyboard_btn);
				break;
				
			// 键盘状态下将按钮显示为录音状态
			case 1:
				ViewUtil.show(this.inputSwitchButton);
				ViewUtil.hide(this.getStateSwitchButton(false));
				this.inputSwitchButton.setImageResource(R.drawable.message_edit_bar_voice_button);
				break;
				
			case 4:
				ViewUtil.show(this.inputSwitchButton);
				ViewUtil.show(this.getStateSwitchButton(true));
				this.inputSwitchButton.setImageResource(R.drawable.message_edit_bar_voice_button);
				this.getStateSwitchButton(true).setImageResource(R.drawable.message_edit_bar_receipt_button);
				break;
				
			case 5:
				ViewUtil.hide(this.inputSwitchButton);
				ViewUtil.show(this.getStateSwitchButton(true));
				this.getStateSwitchButton(true).setImageResource(R.drawable.message_edit_bar_receipting_button);
				break;
			
			default:
				ViewUtil.hide(this.inputSwitchButton);
				ViewUtil.show(this.stateSwitchButton);
				this.getStateSwitchButton(true).setImageResource(R.drawable.message_edit_bar_more_button);
				break;
			}
			
			if(fireEvent) {
				this.notifyButtonStateChanged(lastButtonState, this.buttonState);
			}
			
		}
	}
	
	public int getButtonState() {
		return this.buttonState;
	}
	
	/**
	 * Entries whose listener was already collected are skipped.
	 */
	private void notifyButtonStateChanged(int lastButtonState, int newButtonState) {
		if(this.listeners != null) {
			for(Iterator<WeakReference<OnButtonStateListener>> i = this.listeners.getIterator() ; i.hasNext() ; ) {
				WeakReference<OnButtonStateListener> ref = i.next();
				OnButtonStateListener listener = (ref == null) ? null : ref.get();
				if(listener == null) {
					continue;
				}
				listener.onButtonStateChanged(lastButtonState, newButtonState);
			}
		}
	}
	
	/**
	 * With false this returns null if the stub was never inflated, so states 1 and 2 can hide the
	 * button without creating it. The click listener is attached once, at inflation.
	 */
	private ImageView getStateSwitchButton(boolean inflateIfNecessary) {
		if(this.stateSwitchButton == null && inflateIfNecessary) {
			this.stateSwitchButton = (ImageView) ViewUtil.findStubbedView(this,
					R.id.vs_state_switch_button, R.id.state_switch_button);
			this.stateSwitchButton.setOnClickListener(this);
		}
		return this.stateSwitchButton;
	}
	
	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		
		// 状态监听器
		this.listeners = new WeakReferenceCollection<OnButtonStateListener>();
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		
		return inflater.inflate(R.layout.message_edit_bar_input_controller_layout, this);
	}

	@Override
	public void bindView() {
		super.bindView();
		
		this.inputSwitchButton = (ImageView) this.findViewById(R.id.input_switch_button);
		
	}

	@Override
	public void initView() {
		this.inputSwitchButton.setOnClickListener(this);
	}

	/**
	 * From 2, the input button leads to 3 when voice is usable and to 1 otherwise. From 3 the
	 * state button leads to 4. From 4 the input button leads to 2 and the state button to 5. From
	 * 5 the state button leads to 3. From any other state, 0 and 1 included, the input button
	 * leads to 2. Any other button and state pair is ignored.
	 */
	@Override
	public void onClick(View v) {
		Logger.d("MessageEditBarInputControllerView", "onClick",
				"", this.buttonState,
				"getResourceEntryName", this.getResources().getResourceEntryName(v.getId()));
		switch(buttonState) {
		case 2:
			switch(v.getId()) {
			case R.id.input_switch_button:
				if(this.canUseVoice()) {
					this.setButtonState(3, true);
				} else {
					this.setButtonState(1, true);
				}
				break;
			}
			break;
		case 3:
			switch(v.getId()) {
			case R.id.state_switch_button:
				this.setButtonState(4, true);
				break;
			}
			break;
		case 4:
			switch(v.getId()) {
			case R.id.input_switch_button:
				this.setButtonState(2, true);
				break;
			case R.id.state_switch_button:
				this.setButtonState(5, true);
				break;
			}
			break;
		case 5:
			switch(v.getId()) {
			case R.id.state_switch_button:
				this.setButtonState(3, true);
				break;
			}
			break;
		default:
			switch(v.getId()) {
			case R.id.input_switch_button:
				this.setButtonState(2, true);
				break;
			}
			break;
		}
	}
}
