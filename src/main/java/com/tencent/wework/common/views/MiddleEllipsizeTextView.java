package com.tencent.wework.common.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of a name with what follows it: the body text, an optional connector image, the right
 * text in its own colour, and an extra right text with its icon. When the line is too wide the
 * body gives way, cut in its middle, so that the right parts stay whole.
 */
public class MiddleEllipsizeTextView extends ConfigurableTextView {

    private CharSequence bodyText = "";
    private int connectorRes = 0;
    private CharSequence rightText = "";
    private CharSequence extraRightText = "";
    private int extraIconRes = 0;
    private Integer rightTextColor = null;
    private Integer extraRightTextColor = null;
    private int leftTextWidth = 0;

    public MiddleEllipsizeTextView(Context context) {
        this(context, null);
    }

    public MiddleEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /** A plain text becomes the body, before the right texts (TextView's own start sets it as is). */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (rightText == null) {
            super.setText(text, type);
            return;
        }
        this.bodyText = text == null ? "" : text;
        compose();
    }

    public void setText(CharSequence bodyText, CharSequence bodyRightText) {
        setText(bodyText, 0, bodyRightText);
    }

    /**
     * With ellipsis the right text is kept as given; the body still gives way first.
     */
    public void setText(CharSequence bodyText, CharSequence bodyRightText, boolean ellipsis) {
        setText(bodyText, 0, bodyRightText);
    }

    /**
     * connectorRes is a drawable drawn between the body and the right text, 0 for none.
     */
    public void setText(CharSequence bodyText, int connectorRes, CharSequence bodyRightText) {
        this.bodyText = bodyText == null ? "" : bodyText;
        this.connectorRes = connectorRes;
        this.rightText = bodyRightText == null ? "" : bodyRightText;
        compose();
    }

    /**
     * With checkVisibility the view is hidden while all its texts are empty.
     */
    public void setExtraRightText(CharSequence bodyRightExtraText, int iconId, boolean checkVisibility) {
        this.extraRightText = bodyRightExtraText == null ? "" : bodyRightExtraText;
        this.extraIconRes = iconId;
        compose();
        if (checkVisibility) {
            boolean empty = TextUtils.isEmpty(bodyText) && TextUtils.isEmpty(rightText) && TextUtils.isEmpty(extraRightText);
            setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    /** The body text on the left takes the view's own text colour. */
    public void setLeftTextColor(int color) {
        setTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightTextColor = color;
        compose();
    }

    public void setExtraRightTextColor(int color) {
        extraRightTextColor = color;
        compose();
    }

    /** The widest the body may be, in pixels, before it is cut in the middle; 0 for no limit. */
    public void setLeftTextWidth(int width) {
        leftTextWidth = width;
        compose();
    }

    /**
     * A drawable at the very right of the line, 0 for none.
     */
    public void setRightRightDrawable(int drawableRes) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            compose();
        }
    }

    private void compose() {
        SpannableStringBuilder tail = new SpannableStringBuilder();
        if (connectorRes != 0) {
            appendImage(tail, connectorRes);
        }
        appendColored(tail, rightText, rightTextColor);
        appendColored(tail, extraRightText, extraRightTextColor);
        if (extraIconRes != 0) {
            appendImage(tail, extraIconRes);
        }
        CharSequence body = bodyText;
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available > 0) {
            float tailWidth = getPaint().measureText(tail, 0, tail.length());
            float bodyWidth = Math.max(0, available - tailWidth);
            if (leftTextWidth > 0) {
                bodyWidth = Math.min(bodyWidth, leftTextWidth);
            }
            body = TextUtils.ellipsize(bodyText, getPaint(), bodyWidth, TextUtils.TruncateAt.MIDDLE);
        } else if (leftTextWidth > 0) {
            body = TextUtils.ellipsize(bodyText, getPaint(), leftTextWidth, TextUtils.TruncateAt.MIDDLE);
        }
        super.setText(new SpannableStringBuilder(body).append(tail), BufferType.SPANNABLE);
    }

    private static void appendColored(SpannableStringBuilder sb, CharSequence text, Integer color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = sb.length();
        sb.append(text);
        if (color != null) {
            sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void appendImage(SpannableStringBuilder sb, int drawableRes) {
        int start = sb.length();
        sb.append(' ');
        sb.setSpan(new ImageSpan(getContext(), drawableRes, ImageSpan.ALIGN_BASELINE), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
