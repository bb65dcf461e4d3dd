/*
 * Provides a footer bar for search input that switches between the soft keyboard and a voice-input
 * panel, and writes recognised speech into a caller-supplied text field. init inflates the bar
 * with a mode button, then adds a FTSVoiceInputLayoutImpl to the root LinearLayout at zero height.
 * The mode button and the keyboard show/hide callbacks move between keyboard and panel, while
 * onMeasure resizes the panel whenever the bar's measured height changes. The detect listener
 * replaces the previous partial result at the end of the text rather than appending again, and
 * hands the final text and voice id to the VoiceStateListener. setEditText must be called before
 * the panel opens or detection starts, since sayEt is used without null checks.
 */
package com.tencent.mm.plugin.fts.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.mm.compatible.util.KeyBordUtil;
import com.tencent.mm.plugin.fts.api.FTSReportApiLogic;
import com.tencent.mm.plugin.fts.ui.R;
import com.tencent.mm.plugin.report.service.ReportManager;
import com.tencent.mm.resource.ResourceHelper;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.mm.ui.KeyboardLinearLayout;
import com.tencent.mm.ui.MMActivity;
import com.tencent.mm.ui.MMLayoutInflater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FTSSayFooter extends KeyboardLinearLayout {
    public interface VoiceStateListener {
        void onDetectFinish(String voiceId, String text);
    }
	public static final String TAG = "MicroMsg.FTSSayFooter";
	private static final String PUNC_CH = "\u3002";
    private static final String PUNC_EN = ".";
    private static final String COMMA_CH = "\uFF0C";
    private static final String COMMA_EN = ",";

	private MMActivity context;

	/**
	 * -1 means no height has been recorded yet, so the first onMeasure only stores the height and
	 * later calls react to the difference.
	 */
	private int mOldHeight = -1;
	private ImageButton commentModeIv;


    private EditTextLike sayEt = null;
    private FTSVoiceInputLayoutImpl voicePanel;
    private Toast toast;
    private VoiceStateListener voiceStateListener;

    public FTSSayFooter(Context context) {
		super(context);
		// The context must be an MMActivity or this cast throws; it is used for hideVKB and
		// showVKB.
		this.context = (MMActivity)context;
		init();
    }

    public FTSSayFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = (MMActivity)context;
		init();
    }

	public void onKeyboardShow() {
		setVisibility(View.VISIBLE);
		// INVISIBLE keeps the panel's space, so the bar does not jump while the keyboard takes
		// over; doCancel also stops any recognition in progress.
		hidePanelWithoutChangeLayout();
        // 软键盘弹出时（包括点击输入框），按钮切回语音图标
        if (commentModeIv != null) {
            commentModeIv.setImageResource(R.drawable.fts_setmode_voice_btn);
        }
	}

	public void onKeyboardHide() {
        // 语音面板显示时不隐藏 say footer
        if (!isVoicePanelVisble()) {
            setVisibility(View.GONE);
        }
	}

	public void setEditText(EditTextLike editText) {
		sayEt = editText;
	}

    public void setVoiceStateListener(VoiceStateListener listener) {
        this.voiceStateListener = listener;
    }

    public boolean isVisble() {
        return isVoicePanelVisble() || getVisibility() == View.VISIBLE;
    }

    public boolean isVoicePanelVisble() {
        return voicePanel.getVisibility() == View.VISIBLE;
    }

    public void setPanelGone() {
        // Unlike the keyboard path, the panel becomes GONE here, so it gives up its space.
        hidePanel();
        setVisibility(View.GONE);
    }
	
	private void init() {
		LayoutInflater inflater = MMLayoutInflater.getInflater(context);
    	ViewGroup contentView = (ViewGroup)inflater.inflate(R.layout.fts_say_footer, this);
    	commentModeIv = (ImageButton)contentView.findViewById(R.id.album_comment_mode_iv);
    	commentModeIv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				toggleVoicePanel();
			}
		});

        voicePanel = new FTSVoiceInputLayoutImpl(getContext());
        voicePanel.setVoiceDetectListener(listener);
        voicePanel.setLongClickLisnter(longClickListener);
        voicePanel.setCloseListener(closeListener);
        final LinearLayout root = (LinearLayout) findViewById(R.id.root);
        // Even with a null listener, Android marks the view clickable, so taps on the bar's
        // background are consumed instead of reaching views behind it.
        root.setOnClickListener(null);
        // The panel starts at height 0; onMeasure gives it its real height once the bar's measured
        // height changes.
        root.addView(voicePanel, LayoutParams.MATCH_PARENT, 0);
    }

    /**
     * Unlike toggleVoicePanel, this only opens the panel, never closes it, and sends no report.
     */
    public void switchToVoicePanel() {
        setVisibility(View.VISIBLE);
        if (voicePanel.getVisibility() != VISIBLE) {
            context.hideVKB();

            showVoicePanel();
            sayEt.requestFocus();
            commentModeIv.setImageResource(R.drawable.fts_setmode_keyboard_btn);
        }
    }
    private void toggleVoicePanel() {
		if (voicePanel.getVisibility() != VISIBLE) {
			context.hideVKB();

            showVoicePanel();
            // Focus stays on the text field so recognised text is shown where the user will keep
            // typing.
            sayEt.requestFocus();
			commentModeIv.setImageResource(R.drawable.fts_setmode_keyboard_btn);
            // Type 2 of report 15490 records, with the search session id, that the panel was
            // opened from the mode button.
            ReportManager.INSTANCE.kvStat(15490, 2, FTSReportApiLogic.FTSSessionId);
            Log.d(TAG, "15490 type:2, sessionId:%s", FTSReportApiLogic.FTSSessionId);
		} else {
            // Focus is requested before showVKB so the keyboard opens for the text field.
            sayEt.requestFocus();
            hidePanelWithoutChangeLayout();
			context.showVKB();
			commentModeIv.setImageResource(R.drawable.fts_setmode_voice_btn);
		}
	}

    private void hidePanelWithoutChangeLayout() {
        voicePanel.doCancel();
        if (voicePanel.getVisibility() == VISIBLE) {
            voicePanel.setVisibility(INVISIBLE);
        }
    }
    private void hidePanel() {
        voicePanel.doCancel();
        if (voicePanel.getVisibility() == VISIBLE) {
            voicePanel.setVisibility(GONE);
        }
    }
    private void showVoicePanel() {
        voicePanel.setVisibility(VISIBLE);
    }

	/**
	 * Returns the views whose heights onMeasure adjusts; only the voice panel is listed.
	 */
	protected List<View> getPanelView() {
		List<View> list = new ArrayList<View>();
        list.add(voicePanel);
		return list;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		if (h >= 0) {
			if (mOldHeight < 0) {
				mOldHeight = h;
			} else {
				// A positive delta means the bar shrank, a negative one that it grew.
				int delt = mOldHeight - h;
				mOldHeight = h;
				if (0 != delt) {
					List<View> lst = getPanelView();
					if (null != lst)
						for (View v : lst) {
							LayoutParams lp = (LayoutParams) v.getLayoutParams();
							if (null != lp) {
								// A MATCH_PARENT or WRAP_CONTENT height, both negative, is treated
								// as 0 rather than adjusted.
								int newHeight = lp.height < 0 ? 0 : lp.height - delt;
								if (newHeight < 0)
									newHeight = 0;
								
								int minHeight = ResourceHelper.fromDPToPix(getContext(), 172);
								int normalHeight = ResourceHelper.fromDPToPix(getContext(), 172);
								// When the keyboard content height is known and the bar is at
								// least that tall, the panel is given its normal height outright.
								if (KeyBordUtil.getContentHeight(null) > 0 && h >= KeyBordUtil.getContentHeight(null)) {
									// 用正常高度作为面板高度
									newHeight = normalHeight;
								}
								
								if (newHeight > 0 && newHeight < minHeight) {
									if (v.getVisibility() != View.VISIBLE) {
										newHeight = 0;
									}
								}
								
								// The steps below leave only 0 or the 172dp normal height, because
								// the minimum and normal heights are equal. Growing from 600 to
								// 1000 px gives 0 + 400 = 400, which is capped to 172dp. Shrinking
								// gives a negative value, clamped to 0. A hidden panel below 172dp
								// collapses to 0, and a visible one is raised to 172dp.
								if (newHeight > normalHeight) {
									newHeight = normalHeight;
								}
								
								if (newHeight > 0 && newHeight < normalHeight) {
									newHeight = normalHeight;
								}
								
								lp.height = newHeight;
								v.setLayoutParams(lp);
							} else {
								// A panel without layout params stops the loop for any panels
								// after it.
								break;
							}
						}
				}
			}
		}

		// The parent is measured after the panel's new height is set, so the change takes effect
		// in this pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

    /**
     * detectedText holds the current result, lastAppendText the result last written to the end of
     * the field, lastFinishText the whole field text at the last finish, and lastVoiceId the id
     * reported with it.
     */
    private VoiceInputLayout.VoiceDetectListener listener = new VoiceInputLayout.VoiceDetectListener() {
        String detectedText = "";
        String lastAppendText = "";
        String lastFinishText = "";
        String lastVoiceId = "";

        // Returns false only when the selection runs to the end of the text and covers exactly
        // lastAppendText. For "hello world" with "world" appended, a selection of 6 to 11 counts
        // as unchanged, so the next result replaces "world".
        private boolean selectionChanged() {
            int selectionStart = sayEt.getSelectionStart();
            int selectionEnd = sayEt.getSelectionEnd();
            final String et = sayEt.getText();
            return selectionStart < 0
                    || selectionEnd <= 0
                    || !(selectionEnd == sayEt.getText().length())
                    || !et.substring(selectionStart, selectionEnd).equals(lastAppendText);
                }

        @Override
        public void onDetectStart() {
            detectedText = "";
            lastVoiceId = "";
            // If the user edited the text or moved the selection since the last finish, forgetting
            // lastAppendText makes the next result append instead of replacing the old one.
            if (!lastFinishText.equals(sayEt.getText()) || selectionChanged()) {
                lastAppendText = "";
                Log.d(TAG, "onDetectStart, reset lastAppendText");
            }
            Log.d(TAG, "onDetectStart");
            // Type 3 of report 15490 marks the start of a detection.
            ReportManager.INSTANCE.kvStat(15490, 3, FTSReportApiLogic.FTSSessionId);
            Log.d(TAG, "15490 type:3, sessionId:%s", FTSReportApiLogic.FTSSessionId);
        }

        @Override
        public void onDetectStop() {
            Log.d(TAG, "onDetectStop");
        }

        @Override
        public void onDetectCancel() {
            Log.d(TAG, "onDetectCancel");
        }

        @Override
        public void onStateReset() {
            Log.d(TAG, "onStateReset");
        }

        @Override
        public void onDetectFinish() {
            Log.d(TAG, "onDetectFinish");
            appendToEt();
            lastFinishText = sayEt.getText();
            // Selects the recognised text so the next detection can replace it. If detectedText is
            // empty, endsWith is true and the caret is just placed at the end.
            if (sayEt.getText().endsWith(detectedText)) {
                sayEt.select(sayEt.getText().length() - detectedText.length(), sayEt.getText().length());
            }
            if (voiceStateListener != null) {
                voiceStateListener.onDetectFinish(lastVoiceId, detectedText);
            }
            // Cleared so a later detection does not see this session's result or id.
            detectedText = "";
            lastVoiceId = "";
        }

        @Override
        public void onDetected(String[] strings, Set<String> set) {
            // Only the first candidate is used. Each partial result passes through appendToEt,
            // which overwrites the previous partial because lastAppendText tracks it.
            if (strings != null && strings.length > 0 && strings[0].length() > 0) {
                detectedText = strings[0];
                Log.d(TAG, "onDetected text content: " + detectedText);

                appendToEt();
            }

            if (set != null && !set.isEmpty()) {
                Iterator<String> it = set.iterator();
                // The voice id is whatever element the set's iterator yields first.
                if (it.hasNext()) {
                    lastVoiceId = it.next();
                    Log.d(TAG, "set voiceId:%s", lastVoiceId);
                }
            }
        }

        @Override
        public void onDetectError(int errCode, int arg1, int arg2) {
            // Error code 12 shows the network hint; every other code shows the system-busy tip.
            if (errCode == 12) {
                showVoiceInputToast(R.string.fts_voice_input_please_check_network);
            } else {
                showVoiceInputToast(R.string.fts_app_err_system_busy_tip);
            }
        }

        // 返回追加识别结果之前的文本，未追加时返回 null
        private String appendToEt() {
            // Example: field "hello wor", lastAppendText "wor", result "world". The tail is
            // stripped to "hello " and the field becomes "hello world", with lastAppendText set to
            // "world". A result equal to lastAppendText changes nothing and returns null. Callers
            // ignore the return value.
            delPunctuation();
            String append = null;
            if (!Util.isNullOrNil(detectedText) && !lastAppendText.equals(detectedText)) {
                final String et = sayEt.getText();
                String oldText = et;
                // If the field no longer ends with the last appended text, the new result goes
                // after the whole text.
                if (!Util.isNullOrNil(lastAppendText) && et.endsWith(lastAppendText)) {
                    oldText = oldText.substring(0, oldText.length() - lastAppendText.length());
                }
                sayEt.setText(oldText + detectedText);
                append = oldText;
                lastAppendText = detectedText;
            }
            return append;
        }

        private void delPunctuation() {
            if (detectedText.length() > 0) {
                // These are regex replacements, so the dot is escaped to match literally. For
                // example, "Hi, there." becomes "Hi  there" after the trim, keeping both spaces in
                // the middle.
                detectedText = detectedText.replaceAll(PUNC_CH, " ")
                        .replaceAll("\\" + PUNC_EN, " ")
                        .replaceAll(COMMA_CH, " ")
                        .replaceAll(COMMA_EN, " ")
                        .trim();
            }
        }
    };

    private VoiceInputLayout.LongClickListener longClickListener = new VoiceInputLayout.LongClickListener() {
        @Override
        public void onLongClick(boolean status) {
            // The voice layout calls this when a tap ends a recording, so the too-short toast is
            // shown whatever status is passed.
            showVoiceInputToast(R.string.fts_voice_input_speak_too_short);
        }
    };
    private FTSVoiceInputLayoutImpl.CloseListener closeListener = new FTSVoiceInputLayoutImpl.CloseListener() {
        @Override
        public void onClose() {
            // Both views are hidden, but no doCancel is issued here.
            setVisibility(View.GONE);
            voicePanel.setVisibility(View.GONE);
        }
    };

	/**
	 * Abstracts the target text field. Results of getText are dereferenced, so it must not return
	 * null; a negative selection start counts as a changed selection.
	 */
	public interface EditTextLike {
		void requestFocus();

		String getText();

		void setText(String content);

		int getSelectionStart();

        int getSelectionEnd();

        void select(int start, int end);
	}

	/**
	 * @param resId 字符串资源 id
	 */
	private void showVoiceInputToast(int resId) {
	    // The previous toast is cancelled so repeated errors do not queue up behind each other.
	    if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), getContext().getResources().getString(resId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.show();
    }

	public void release() {
		if (null != voicePanel) {
			// Cancels any voice input in progress; the views' visibility is left as it is.
			voicePanel.doCancel();
		}
	}
}
