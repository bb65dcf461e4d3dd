/*
 * Shows a voice message's transcription in a text view, revealing processing text a few characters
 * at a time and then switching to a final result. setProcessingText stores the target text in
 * mText, redisplays the previous target and starts refreshProcessingText. refreshProcessingText
 * grows the shown prefix by mIncrement characters and reposts itself through mHandler message 100
 * every 300 ms until the whole target is shown. setResultText removes every pending message so a
 * late tick cannot overwrite the result. mHandler, created in initData, must exist before either
 * setter is called.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.VoiceMessageTransformHelper;

public class VoiceTransformView extends BaseRelativeLayout implements Handler.Callback {
    public TextView mTextView, resultTextView;
    public CharSequence mText;
    public View progressView;
    /**
     * Characters added per animation tick, recomputed in setProcessingText so that each update
     * takes about four ticks.
     */
    public int mIncrement;

    /**
     * The first value is the number of ticks an update is spread over; the second is the delay
     * between ticks in milliseconds.
     */
    private static final Pair<Integer, Integer> stepAndDelay = new Pair<Integer, Integer>(4, 300);
    public Handler mHandler;

    public VoiceTransformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.voice_transform_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        mTextView = (TextView) findViewById(R.id.voice_transform_text_view);
        progressView = findViewById(R.id.voice_transform_progress_view);
        resultTextView = (TextView) findViewById(R.id.voice_transform_result_text_view);
    }

    @Override
    public void initView() {
        super.initView();
        addStatesFromChildren();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The handler delivers its messages to handleMessage here, and those messages drive the
        // animation.
        mHandler = VoiceMessageTransformHelper.getInstance().createHandler(this);
    }

    public void setProcessingText(CharSequence text) {
        text = StringUtils2.nullToEmptySequence(text);
        ViewUtil.hide(resultTextView);
        if (TextUtils.isEmpty(text)) {
            mText = "";
            mTextView.setText("");
            ViewUtil.show(progressView);
        } else {
            ViewUtil.hide(progressView);
        }

        int newIncrement = Math.max(text.length() - StringUtils2.length2(mText), 0);
        // The update is skipped when the text did not grow and containsSequence(text, mText)
        // holds, so an unchanged text does not restart the animation.
        boolean canShowAnim = newIncrement > 0 || !StringUtils2.containsSequence(text, mText);
        if (!canShowAnim) {
            return;
        }
        mIncrement = newIncrement;
        // Dropping a pending tick keeps two animation loops from running at once.
        mHandler.removeMessages(100);

        LogUtil.debug("VoiceTransformResultView", "setProcessingText mIncrement", mIncrement, "mText", mText, "text", text);

        // Restarting from the previous target means only the newly added characters animate in.
        mTextView.setText(mText);
        // The growth is spread over about four ticks with at least one character each: 10 new
        // characters give round(2.5) = 3, so the prefix grows by 3, 3, 3 and then the last 1
        // because of the cap in refreshProcessingText.
        mIncrement = Math.max(Math.round(mIncrement * 1.0f / stepAndDelay.first), 1);

        mText = StringUtils2.nullToEmptySequence(text);
        refreshProcessingText();
    }

    public void setResultText(CharSequence resultText) {
        setResultText(resultText, AppUtils.getString(R.string.message_list_voice_transform_result_info));
    }

    public void setResultText(CharSequence resultText, CharSequence resultInfo) {
        // Removing all pending ticks stops the animation from later replacing the result text.
        mHandler.removeCallbacksAndMessages(null);

        resultText = StringUtils2.nullToEmptySequence(resultText);

        ViewUtil.show(resultTextView);
        ViewUtil.hide(progressView);

        mTextView.setText(resultText);
        resultTextView.setText(resultInfo);
    }

    public void setResultTextAttribuite(int iconId, int textColor) {
        resultTextView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        resultTextView.setTextColor(textColor);
    }

    private void refreshProcessingText() {
        CharSequence curText = StringUtils2.nullToEmptySequence(mTextView.getText());
        // The length is capped at the target length so substring never runs past the end.
        int len = Math.min(curText.length() + mIncrement, StringUtils2.length2(mText));
        SpannableStringBuilder newText = SpannableStringBuilder.valueOf(StringUtils2.toStringSafe(mText).substring(0, len));
        
        // The last three characters, or fewer if the text is shorter, are grayed to mark the
        // freshly revealed tail.
        StringUtils2.setForegroundColor(newText, Math.max(newText.length() - 3, 0), newText.length(), AppUtils.getColor(R.color.common_gray_text_color));
        
        LogUtil.debug("VoiceTransformResultView", "refreshProcessingText newText", newText, "curText", curText, "mText", mText);
        // Ticking continues only while the shown prefix differs from the full target.
        // TextUtils.equals compares characters, so the gray span does not affect the check.
        if (!TextUtils.equals(newText, mText)) {
            mHandler.sendEmptyMessageDelayed(100, stepAndDelay.second);
        }
        mTextView.setText(newText);
    }

    @Override
    public boolean handleMessage(Message msg) {
        refreshProcessingText();
        return true;
    }
}
