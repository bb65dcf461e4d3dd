/*
 * Emoji-capable message text that adds its own colored links and waits before acting on a link
 * tap, so a double tap can cancel it. ACTION_DOWN records when the touch began. A span click
 * reaches handleSpanClick through shouldHandle or handleIntent, which drops double taps and slow
 * taps and otherwise posts a delayed message. The handler then sends tel, mailto and web URLs to
 * linkClickListener, and intents to the intent span listener or IntentClickableSpan.
 */
package com.tencent.wework.msg.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.contact.model.UserSceneType;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ColorConstants;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.IntentChecker;
import unnamed.IntentClickableSpan;
import unnamed.IntentSpanClickListener;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.MessageLinkClickHandler;
import unnamed.MessageLinkClickListener;
import unnamed.NoLinkMovementMethod;
import unnamed.PressableLinkMovementMethod;
import unnamed.WeworkStringUtil;

/**
 * 文本
 */
public class MessageItemTextView extends EmojiconTextView implements IntentChecker {
	@SuppressWarnings("unused")
	private static final String TAG = MessageItemTextView.class.getSimpleName();

	/**
	 * Gets a MessageLinkClickHandler only when built with an Activity context; otherwise it stays
	 * null until a listener is set, and URL taps then do nothing.
	 */
	private MessageLinkClickListener linkClickListener;
	private IntentSpanClickListener messageIntentSpanListener;

	private int mLinkColor = ColorConstants.DEFAULT_LINK_COLOR;
	private int mBgColor = ColorConstants.DEFAULT_BG_COLOR;

	private long lastTapTime = 0;

	private boolean forceEventToParent = false;

	private boolean mailEnabled;

	public MessageItemTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Clears the platform mask so the only links are those d adds through WwLinkify. The
		// autoLinkMask initializer has already run after super and kept the earlier mask plus the
		// default bits.
		this.setAutoLinkMask(0);
		this.setMovementMethod(PressableLinkMovementMethod.getInstance());

		if (context instanceof Activity) {
			this.linkClickListener = new MessageLinkClickHandler((Activity) context);
		}
	}

	public void setUserSceneType(UserSceneType scene) {
		this.linkClickListener.setUserSceneType(scene);
	}

	public void setOnMessageIntentSpanLisener(IntentSpanClickListener listener) {
		messageIntentSpanListener = listener;
	}

	public void setLinkColor(int color, int bgColor) {
		this.mLinkColor = color;
		this.mBgColor = bgColor;
	}

	private int autoLinkMask = getAutoLinkMask() | ColorConstants.DEFAULT_AUTO_LINK_MASK;

	public int getAutoLinkMaskCompat() {
		return autoLinkMask;
	}

	public void setAutoLinkMaskCompat(int mask) {
		autoLinkMask = mask;
	}

	public void addAutoLinkMask(int maskItem) {
		autoLinkMask |= maskItem;
	}

	public void setIOnMessageLinkClickListener(MessageLinkClickListener listener) {
		this.linkClickListener = listener;
	}

	public void setNeedForceEventToParent(boolean need) {
		forceEventToParent = need;
	}

	/**
	 * When events must reach the parent and links are clickable, links are no longer followed and
	 * the view gives up focus, click and long click, so touches fall through to the parent.
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);

		if(forceEventToParent) {
			if (getLinksClickable()) {
				this.setMovementMethod(NoLinkMovementMethod.getInstance());
				this.setFocusable(false);
				this.setClickable(false);
				this.setLongClickable(false);
			}
		}

	}

	public void setTextWithFace(CharSequence text) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
		WeworkStringUtil.applyEmojiToView(spannableString, this);

		setText(spannableString);
	}

	/**
	 * Receives the base class's text builder and adds links with the compat mask and the chosen
	 * colors. This view is passed as the IntentChecker, so link taps come back through
	 * shouldHandle and handleIntent.
	 */
	@Override
	protected void d(SpannableStringBuilder strBuilder) {
		this.setLinksClickable(true);

		WwLinkify.addLinks(strBuilder, this.autoLinkMask, mLinkColor, mBgColor, this);
	}

	/**
	 * 双击的时候暂不触发链接
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A second ACTION_DOWN while a link tap is still pending counts as a double tap. The
		// pending link is cancelled and lastTapTime becomes 0, so a span click from the same touch
		// is refused too.
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if(!this.singleTapHandler.hasMessages(MESSAGE_SIGLE_TAP))  {
				this.lastTapTime = SystemClock.uptimeMillis();
			} else {
				LogUtil.warn(TAG, "onTouchEvent disallow onSpanClick mSingleTapConfirmedHandler because of DOUBLE TAP");
				// 不接受第二次TAP
				this.cancelSingleTap();
			}
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * With lastTapTime at 0, a span click with no fresh ACTION_DOWN measures tap from boot uptime.
	 * That is far past 180 ms, so the click is refused.
	 */
	private void cancelSingleTap() {
		this.singleTapHandler.removeMessages(MESSAGE_SIGLE_TAP);
		this.lastTapTime = 0;
	}


	// 此方法的参数有交叉，intent没有值时要用到为了特殊处理的url
	private boolean handleSpanClick(final String url, final Intent intent) {
		if(null == url) {
			LogUtil.warn(TAG, "onSpanClick interrupt null url");
			return true;
		}

		long tap = SystemClock.uptimeMillis() - this.lastTapTime;

		if(this.singleTapHandler.hasMessages(MESSAGE_SIGLE_TAP)) {
			LogUtil.warn(TAG, "onSpanClick interrupted check DOUBLE_TAP_TIMEOUT#2: ", ColorConstants.DOUBLE_TAP_TIMEOUT, (ColorConstants.DOUBLE_TAP_TIMEOUT - tap));
			// 不接受第二次TAP
			this.cancelSingleTap();
			return true;
		} else {
			// A press longer than 180 ms is consumed without action. For example, a span click 250
			// ms after ACTION_DOWN is dropped, while one at 120 ms goes on.
			if(180L < tap) {
				LogUtil.warn(TAG, "onSpanClick interrupted because of TAP_TIMEOUT: ", 180L, tap);
				return true;
			}
		}

		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if(null != scheme) {
			scheme = scheme.toLowerCase();
		}

		if(ColorConstants.ALLOWED_SCHEMES.contains(scheme) || (null != intent)) {
			// The message fires DOUBLE_TAP_TIMEOUT ms after ACTION_DOWN, whenever the span click
			// came. It carries the URL when that is non-empty and the intent otherwise; an intent
			// passes even without an allowed scheme.
			long delay = ColorConstants.DOUBLE_TAP_TIMEOUT - tap;
			LogUtil.warn(TAG, "onSpanClick interrupted wait for check DOUBLE_TAP_TIMEOUT#1: ", ColorConstants.DOUBLE_TAP_TIMEOUT, delay);

			this.singleTapHandler.removeMessages(MESSAGE_SIGLE_TAP);
			Message msg = Message.obtain();
			msg.what = MESSAGE_SIGLE_TAP;
			msg.obj = (!TextUtils.isEmpty(url)) ? url : intent;
			this.singleTapHandler.sendMessageDelayed(msg, delay);
			return true;
		}

		// Any other scheme without an intent is returned as not handled here.
		LogUtil.debug(TAG, "onSpanClick ret", false);
		return false;
	}

	private static final int MESSAGE_SIGLE_TAP = 1000;

	@SuppressLint("HandlerLeak")
	private Handler singleTapHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case MESSAGE_SIGLE_TAP:
				LogUtil.debug(TAG, "handleMessage", msg.obj);

				if (msg.obj instanceof String) {
					String url = (String) msg.obj;
					if(null != MessageItemTextView.this.linkClickListener) {
						if(!TextUtils.isEmpty(url)) {
							// The prefix tests use the lowercased copy, but listeners get the
							// original text. tel and mailto pass only the part after the scheme,
							// so "tel:12345" gives "12345". The http test also covers https, and
							// other allowed schemes do nothing.
							String tempUrl = url.toLowerCase();
							if (tempUrl.startsWith("tel:")) {
								Uri uri = Uri.parse(url);
								String num = uri.getSchemeSpecificPart();
								MessageItemTextView.this.linkClickListener.onTelLinkClick(num);
							} else if (tempUrl.startsWith("mailto:")) {
								Uri uri = Uri.parse(url);
								String mail = uri.getSchemeSpecificPart();
								MessageItemTextView.this.linkClickListener.onMailLinkClick(mail);
							} else	if(tempUrl.startsWith("http") || tempUrl.startsWith("https")) {
								MessageItemTextView.this.linkClickListener.onWebLinkClick(url);
							}
						}
					}
				} else if (msg.obj instanceof Intent) {
					Intent intent = (Intent)msg.obj;
					String intentSpanName = intent.getStringExtra("internal_extra_key_intent_span_name");
					boolean disable = false;
					if (null != messageIntentSpanListener) {
						disable = messageIntentSpanListener.handleMessageIntentSpanClicked(intent, intentSpanName);
					}
					if (!disable) {
						IntentClickableSpan.onClick(getContext(), intent);
					}
				}
				break;
			}
		}
	};

	@Override
	public boolean shouldHandle(String url) {
		return handleSpanClick(url, null);
	}

	/**
	 * Puts the span name into the intent for the handler to read later. The empty URL makes
	 * handleSpanClick put the intent, not the URL, into the message.
	 */
	@Override
	public boolean handleIntent(Intent intent, String spanName) {
		if(intent != null) {
			intent.putExtra("internal_extra_key_intent_span_name", spanName);
		}
		return handleSpanClick("", intent);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public boolean showMailCopyMenu(final String text) {
		boolean bRet = false;

		// Offered only when the mailEnabled attribute is on and the text is an email address. The
		// single item copies the text with the label "mail".
		if (mailEnabled && AppUtils.isEmail(text)) {
			List<MenuItem2> menuList = new ArrayList<>();
			menuList.add(new MenuItem2(AppUtils.getString(R.string.message_list_mail_copy), 0));
			DialogUtil.showItemList(getContext(),  text, menuList, new CustomListDialog.ItemSelectionListener() {
				@Override
				public void onItemSelected(MenuItem2 item) {
					AppUtils.copyText("mail", text);
				}
			});

			bRet = true;
		}
		return bRet;
	}

	@Override
	public boolean performLongClick() {
		int selectionEnd = getSelectionEnd();
		if(selectionEnd > 0) {
			int selectionStart = getSelectionStart();
			// The selection ends can be reversed, so min and max order the range. The long click
			// is consumed only when the mail menu was shown.
			CharSequence selectedText = getText().subSequence(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
			if (showMailCopyMenu(selectedText.toString()))
			{
				return true;
			}
			return super.performLongClick();
		} else {
			return super.performLongClick();
		}
	}


	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConfigurableTextView);
			int count = ta.getIndexCount();

			for (int i = 0; i < count; i++) {
				int index = ta.getIndex(i);
				// Index 2 of the ConfigurableTextView styleable sets mailEnabled, false by
				// default; other indices are ignored.
				switch (index) {
					case 2:
						mailEnabled = ta.getBoolean(index, false);
						break;
				}
			}
			ta.recycle();
		}
	}
}
