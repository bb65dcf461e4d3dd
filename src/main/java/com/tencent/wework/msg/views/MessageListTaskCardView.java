/*
 * Draws a task card: a title, an info line and a vertical stack of buttons that is rebuilt on each
 * setButtons call. initLayout inflates the card layout and bindView looks up its text views and
 * button container, so both must run before any setter. The owning item view supplies the button
 * data and a click listener, and the listener is attached only to buttons that can still be
 * pressed.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.TaskCardButtonView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class MessageListTaskCardView extends BaseRelativeLayout {
    /**
     * setButtons attaches whatever listener is set at that moment, so it has to be set before the
     * buttons are built.
     */
    private TaskCardButtonView.OnButtonClickListener buttonListener;
    private LinearLayout buttonContainer;
    private CharSequence info;
    private TextView mInfoTv;
    private String mTitle;
    private TextView mTitleTv;

    public MessageListTaskCardView(Context context) {
        this(context, null);
    }

    public MessageListTaskCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.mTitle = title;
        this.mTitleTv.setText(this.mTitle);
    }

    public void setInfo(CharSequence info) {
        this.info = info;
        this.mInfoTv.setText(this.info);
    }

    public void setTaskButtonListener(TaskCardButtonView.OnButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * Every call discards the previous button views and creates new ones in SparseArray order, so
     * the stack always mirrors the data passed in.
     */
    public void setButtons(boolean clicked, SparseArray<TaskCardButtonView.TaskCardButtonData> buttons) {
        this.buttonContainer.removeAllViewsInLayout();
        int length = buttons.size();
        int i;
        TaskCardButtonView buttonView;
        TaskCardButtonView.TaskCardButtonData buttonData;
        int keyAt;
        if (clicked) {
            // Once a callback button was clicked, only that one is shown (as processed) next to the URL buttons
            for (i = 0; i < length; i++) {
                buttonData = buttons.valueAt(i);
                keyAt = buttons.keyAt(i);
                if (buttonData.style != 1) {
                    buttonView = new TaskCardButtonView(getContext());
                    addButtonView(buttonView);
                    buttonView.setTaskButton(keyAt, buttonData.url, 2);
                    buttonView.setTaskButtonListener(this.buttonListener);
                } else if (buttonData.enabled) {
                    buttonView = new TaskCardButtonView(getContext());
                    addButtonView(buttonView);
                    // An empty hint falls back to the generic processed label with count 1;
                    // otherwise the hint is shown with the data's count.
                    boolean hintEmpty = TextUtils.isEmpty(buttonData.hint);
                    String text = hintEmpty ? AppUtils.getString(R.string.common_processed) : buttonData.hint;
                    int count = hintEmpty ? 1 : buttonData.count;
                    // No listener is set, so the processed button cannot be pressed again.
                    buttonView.setTaskButton(keyAt, text, count);
                }
            }
        } else {
            for (i = 0; i < length; i++) {
                buttonData = buttons.valueAt(i);
                keyAt = buttons.keyAt(i);
                buttonView = new TaskCardButtonView(getContext());
                addButtonView(buttonView);
                // Callback buttons show their text with buttonId as the third argument; other
                // buttons get the URL with 2.
                if (buttonData.style == 1) {
                    buttonView.setTaskButton(keyAt, buttonData.text, buttonData.buttonId);
                } else {
                    buttonView.setTaskButton(keyAt, buttonData.url, 2);
                }
                buttonView.setTaskButtonListener(this.buttonListener);
            }
        }
        // removeAllViewsInLayout does not request a layout, but setting the same params again
        // does, so the rebuilt stack gets measured.
        this.buttonContainer.setLayoutParams(this.buttonContainer.getLayoutParams());
    }

    private void addButtonView(View editText) {
        // Full width (-1 is MATCH_PARENT) at the fixed task card button height.
        this.buttonContainer.addView(editText, new LinearLayout.LayoutParams(-1, AppUtils.getDimensionPixelSize2(R.dimen.message_list_task_card_button_height)));
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_task_card_layout, this);
    }

    @Override
    public void bindView() {
        this.mTitleTv = (TextView) findViewById(R.id.task_item_title);
        this.mInfoTv = (TextView) findViewById(R.id.task_item_info);
        this.buttonContainer = (LinearLayout) findViewById(R.id.task_item_button_warp);
    }
}
