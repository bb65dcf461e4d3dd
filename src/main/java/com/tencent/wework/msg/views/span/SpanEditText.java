/*
 * Edit text that adds colored links through WwLinkify and delays each link click until a possible
 * double tap has been ruled out. onTouchEvent records lastTapTime on a touch-down when no click is
 * pending. The IntentChecker callbacks shouldHandle and handleIntent both go through
 * handleSpanClick, which either drops the click or posts message 1000 to clickHandler.
 * clickHandler then routes the stored URL or Intent to linkClickListener, intentSpanListener or
 * IntentClickableSpan. A touch-down while that message is pending cancels it. A long press on a
 * selected mail address can open a copy menu.
 */
package com.tencent.wework.msg.views.span;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.contact.model.UserSceneType;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorConstants;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.AppUtils;
import unnamed.IntentChecker;
import unnamed.IntentClickableSpan;
import unnamed.IntentSpanClickListener;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.MessageLinkClickHandler;
import unnamed.MessageLinkClickListener;
import unnamed.NoLinkMovementMethod;

public class SpanEditText extends EmojiconEditText implements IntentChecker {
    private static final String TAG = SpanEditText.class.getSimpleName();
    /**
     * The link and background colors are handed to WwLinkify each time links are added.
     */
    private int mLinkColor = ColorConstants.DEFAULT_LINK_COLOR;
    private int mBgColor = 0;
    private int autoLinkMask;
    private boolean mailCopyEnabled;
    /**
     * Uptime of the last touch-down that did not cancel a pending click; it is set to zero after a
     * cancel.
     */
    private long lastTapTime = 0;
    private MessageLinkClickListener linkClickListener;
    private IntentSpanClickListener intentSpanListener;
    private boolean forceEventToParent = false;

    public SpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setMovementMethod(NoLinkMovementMethod.getInstance());

        if (context instanceof Activity) {
            linkClickListener = new MessageLinkClickHandler((Activity) context);
        }
        // The XML autoLink flags are combined with the extra link kinds; o and d read this field,
        // not the TextView mask.
        autoLinkMask = getAutoLinkMask() | ColorConstants.EXTRA_LINK_MASK;
    }

    public void setUserSceneType(UserSceneType userSceneType) {
        linkClickListener.setUserSceneType(userSceneType);
    }

    public void setOnMessageIntentSpanLisener(IntentSpanClickListener listener) {
        this.intentSpanListener = listener;
    }

    public void setLinkColor(int linkColor, int linkBg) {
        this.mLinkColor = linkColor;
        mBgColor = linkBg;
    }

    public int getAutoLinkMaskCompat() {
        return autoLinkMask;
    }

    public void setAutoLinkMaskCompat(int autoLinkMask) {
        this.autoLinkMask = autoLinkMask;
    }

    public void setIOnMessageLinkClickListener(MessageLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setNeedForceEventToParent(boolean forceEventToParent) {
        this.forceEventToParent = forceEventToParent;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // 覆盖默认行为，使点击事件交给父控件处理
        if (forceEventToParent && getLinksClickable()) {
            setMovementMethod(NoLinkMovementMethod.getInstance());
            setFocusable(false);
            setClickable(false);
            setLongClickable(false);
        }
    }

    @Override
    protected boolean o(CharSequence text) {
        // Links are added only when some link kind is enabled and the text is not empty.
        boolean convert = autoLinkMask != 0 && text != null && text.length() > 0;
        return convert;
    }

    @Override
    protected void d(final SpannableStringBuilder ssb) {
        setLinksClickable(true);
        // This view is passed as the IntentChecker for the added links.
        WwLinkify.addLinks(ssb, autoLinkMask, mLinkColor, mBgColor, this);
    }
    private Handler clickHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Only message 1000 is handled; handleSpanClick posts it after the double-tap wait.
            if (1000 == msg.what) {
                LogUtil.debug(TAG, "handleMessage", msg.obj);
                if (msg.obj instanceof String) {
                    String url = (String) msg.obj;
                    if (linkClickListener != null && !TextUtils.isEmpty(url)) {
                        String lowerUrl = url.toLowerCase();
                        // The prefix match ignores case. For tel and mailto only the part after
                        // the scheme is passed on, so "tel:123" yields "123". Strings starting
                        // with http are passed whole, and any other string is ignored.
                        if (lowerUrl.startsWith("tel:")) {
                            String phone = Uri.parse(url).getSchemeSpecificPart();
                            linkClickListener.onTelLinkClick(phone);
                        } else if (lowerUrl.startsWith("mailto:")) {
                            String email = Uri.parse(url).getSchemeSpecificPart();
                            linkClickListener.onMailLinkClick(email);
                        } else if (lowerUrl.startsWith("http") || lowerUrl.startsWith("https")) {
                            linkClickListener.onWebLinkClick(url);
                        }
                    }
                } else if (msg.obj instanceof Intent) {
                    Intent intent = (Intent) msg.obj;
                    // The span name was put on the intent by handleIntent.
                    String spanName = intent.getStringExtra("internal_extra_key_intent_span_name");
                    boolean handled = false;
                    if (intentSpanListener != null) {
                        handled = intentSpanListener.onIntentSpanClick(intent, spanName);
                    }
                    // The default IntentClickableSpan handling runs only when no listener claimed
                    // the click.
                    if (!handled) {
                        IntentClickableSpan.onClick(getContext(), intent);
                    }
                }
            }
        }
    };

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // A pending click means this touch-down is the second tap of a double tap, so the
            // first tap's link action is cancelled instead.
            if (!clickHandler.hasMessages(1000)) {
                lastTapTime = SystemClock.uptimeMillis();
            } else {
                LogUtil.warn(TAG, "onTouchEvent disallow onSpanClick mSingleTapConfirmedHandler because of DOUBLE TAP");
                cancelPendingClick();
            }
            break;
        }
        boolean touched = false;
        // Exceptions from the base touch handling are swallowed, and the event is then reported as
        // not consumed.
        try {
            touched = super.onTouchEvent(event);
        } catch (Exception e) {

        }
        return touched;
    }

    private void cancelPendingClick() {
        clickHandler.removeMessages(1000);
        // Resetting to zero makes timeSinceClick exceed 180 ms, so the span click raised by the
        // second tap is also dropped and a double tap opens nothing.
        lastTapTime = 0;
    }

    /**
     * Returns true when the click is consumed, whether dropped or queued. It returns false only
     * for an unsupported scheme with no intent, so the caller can fall back.
     */
    private boolean handleSpanClick(final String url, Intent intent) {
        if (null == url) {
            LogUtil.warn(TAG, "onSpanClick interrupt null url");
            return true;
        }
        long timeSinceClick = SystemClock.uptimeMillis() - lastTapTime;
        if (clickHandler.hasMessages(1000)) {
            LogUtil.warn(TAG, "onSpanClick interrupted check DOUBLE_TAP_TIMEOUT#2: ", ColorConstants.DOUBLE_TAP_TIMEOUT, (ColorConstants.DOUBLE_TAP_TIMEOUT - timeSinceClick));
            cancelPendingClick();
            return true;
        } else if (180L < timeSinceClick) {
            LogUtil.warn(TAG, "onSpanClick interrupted because of TAP_TIMEOUT: ", 180L, timeSinceClick);
            return true;
        } else {
            String scheme = Uri.parse(url).getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }
            // A null scheme, such as the empty URL that handleIntent passes, still goes through
            // when an intent is supplied.
            if (!ColorConstants.SUPPORTED_SCHEMES.contains(scheme) && null == intent) {
                LogUtil.debug(TAG, "onSpanClick ret", false);
                return false;
            }
            // wait out the double-tap window before dispatching the click
            long intervalToWait = ColorConstants.DOUBLE_TAP_TIMEOUT - timeSinceClick;
            // The wait is counted from the touch-down: a click 100 ms after the down waits
            // DOUBLE_TAP_TIMEOUT minus 100 ms, so dispatch lands DOUBLE_TAP_TIMEOUT after the
            // down.
            LogUtil.warn(TAG, "onSpanClick interrupted wait for check DOUBLE_TAP_TIMEOUT#1: ", ColorConstants.DOUBLE_TAP_TIMEOUT, intervalToWait);
            clickHandler.removeMessages(1000);
            Message msg = Message.obtain();
            msg.what = 1000;
            // handleIntent passes an empty URL, so the intent travels in the message; any other
            // URL is sent as the string.
            if (null == url || TextUtils.isEmpty(url)) {
                msg.obj = intent;
            } else {
                msg.obj = url;
            }
            clickHandler.sendMessageDelayed(msg, intervalToWait);
            return true;
        }
    }

    @Override
    public boolean shouldHandle(String url) {
        return handleSpanClick(url, null);
    }

    @Override
    public boolean handleIntent(Intent intent, String spanName) {
        if (intent != null) {
            // The name is stored on the intent so clickHandler can pass it to intentSpanListener.
            intent.putExtra("internal_extra_key_intent_span_name", spanName);
        }
        return handleSpanClick("", intent);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public boolean showEmailCopyMenu(final String email) {
        // The copy menu is offered only when mail copying is enabled and the text is a mail
        // address; returning true consumes the long press.
        if (mailCopyEnabled && AppUtils.isEmail(email)) {
            List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
            menuItems.add(new MenuItem2(AppUtils.getString(R.string.message_list_mail_copy), 0));
            DialogUtil.showItemList(getContext(), email, menuItems, new CustomListDialog.ItemSelectionListener() {
                @Override
                public void onItemSelected(MenuItem2 item) {
                    AppUtils.copyText("mail", email);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public boolean performLongClick() {
        int end = getSelectionEnd();
        if (end > 0) {
            int start = getSelectionStart();
            // The selection may run backwards, so min and max order the bounds. A collapsed caret
            // yields an empty string, which is still checked as a mail address.
            String span = getText().subSequence(Math.min(start, end), Math.max(start, end)).toString();
            if (showEmailCopyMenu(span)) {
                return true;
            }
        }
        return super.performLongClick();
    }

}
