/*
 * Shows conversation members in a grid that measures tall enough for every row. Configuration
 * flows one way: XML attributes and the public setters all write into an adapter created in the
 * constructor. That adapter is attached, together with the item click handler, only after
 * inflation finishes. Taps resolve to MemberItem entries passed to the listener. A main-thread
 * Handler clears every cell's pressed highlight shortly after each touch ends.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.Logger;
import unnamed.MemberDisplayAdapter;
import unnamed.MemberItem;

public class CommonMemberDisplayGridView extends GridView implements Handler.Callback, AdapterView.OnItemClickListener {

    /**
     * Receives only items the adapter returns as MemberItem; other positions are not reported.
     */
    public interface OnMemberClickListener {
        void onMemberClick(MemberItem item);
    }

    private MemberDisplayAdapter adapter = null;

    private OnMemberClickListener onMemberClickListener = null;

    public CommonMemberDisplayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initData(context, attrs);
    }

    /**
     * Setters delegate to the adapter, which exists from construction on, so they work before or
     * after inflation.
     */
    public void setMembers(List<ConversationItem.ConversationMemberItem> members, ConversationItem conversation) {
        this.adapter.setMembers(members, conversation);
    }

    public void setTextColor(int color) {
        this.adapter.setTextColor(color);
    }

    public void setTextSize(int size) {
        this.adapter.setTextSize(size);
    }


    public void setPhotoWidth(int width) {
        this.adapter.setPhotoWidth(width);
    }

    public void setOperationListener(OnMemberClickListener listener) {
        this.onMemberClickListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.initView();
    }

    public void initData(Context context, AttributeSet attrs) {
        adapter = new MemberDisplayAdapter(context);

        // The adapter and handler are created before the attribute check, so even without attrs
        // the setters and onTouchEvent have targets.
        mHandler = new Handler(Looper.getMainLooper(), this);

        if (attrs == null) {
            return;
        }

        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMemberDisplayGridView);

            // Only indices present in the XML are visited; each known index feeds its adapter
            // setter and any other index is ignored. Dimensions are rounded to whole pixels, so
            // 13.6 becomes 14.
            for (int index = 0; index < typedArray.getIndexCount(); ++index) {
                int attrIndex = typedArray.getIndex(index);

                switch (attrIndex) {
                    case 0: { // textColor
                        int color = typedArray.getColor(attrIndex, 0);
                        setTextColor(color);

                        Logger.d("CommonMemberDisplayGridView", "initData", "CommonMemberDisplayGridView_textColor", color);
                    }
                    break;

                    case 1: { // textSize
                        int size = Math.round(typedArray.getDimension(attrIndex, 0));
                        setTextSize(size);

                        Logger.d("CommonMemberDisplayGridView", "initData", "CommonMemberDisplayGridView_textSize", size);
                    }
                    break;

                    case 2: { // photoWidth
                        int width = Math.round(typedArray.getDimension(attrIndex, 0));
                        setPhotoWidth(width);

                        Logger.d("CommonMemberDisplayGridView", "initData", "CommonMemberDisplayGridView_photoWidth", width);
                    }
                    break;
                }

            }

            typedArray.recycle();
        } catch (Exception ex) {
            // A failure while reading is logged, the remaining attributes are skipped and the
            // adapter keeps its defaults.
            Logger.w("CommonMemberDisplayGridView", "initData", ex);
        }
    }

    /**
     * Runs from onFinishInflate, so the grid has no adapter or item listener until inflation
     * completes or this is called directly.
     */
    public void initView() {
        this.setOnItemClickListener(this);

        this.setAdapter(this.adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // expand to full height so all rows are shown
        int expandSpec = MeasureSpec.makeMeasureSpec(1073741823, MeasureSpec.AT_MOST);

        // Only the width spec is passed through; the parent's height spec is ignored entirely.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clears the tapped cell's pressed state at once; the delayed message from onTouchEvent
        // clears the rest.
        view.setPressed(false);

        if (this.onMemberClickListener != null) {
            Object data = this.adapter.getItem(position);

            if (data instanceof MemberItem) {
                MemberItem memberItem = (MemberItem) data;

                this.onMemberClickListener.onMemberClick(memberItem);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superResult = super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Removing first keeps at most one clear pending, so cells reset 100 ms after the
                // last release or cancel.
                mHandler.removeMessages(100);
                mHandler.sendEmptyMessageDelayed(100, 100);
            }
            break;
        }

        return superResult;
    }

    private Handler mHandler = null;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                // Walks only the currently attached child views; returning true marks message 100
                // as handled, while other codes fall through to false.
                for (int i = 0; i < this.getChildCount(); ++i) {
                    View view = this.getChildAt(i);
                    view.setPressed(false);
                }
            }
            return true;
        }

        return false;
    }
}
