/*
 * Base for read-and-burn message rows that opens the burned content on tap, offers delete on long
 * press and plays a burn animation once the message is marked for burning. onBindItem stores the
 * message, asks subclasses to redraw the read state, and for flagged messages records the id in a
 * static set shared by every row, disables taps and schedules startBurnAnimation. The animation is
 * a chain: the cover layout disappears while the text layout appears, then two lines grow, then
 * shrink, and after 500 ms the row is restored. The sequence finishes with resetBurnState only if
 * the row still shows the same message. The animating flag and openedRemoteId keep the chain from
 * restarting and detect rows that were rebound meanwhile.
 */
package com.tencent.wework.msg.views;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.ReadBurnOpenImageActivity;
import com.tencent.wework.msg.controller.ReadBurnOpenTextActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.util.Set;

import unnamed.StringUtils;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.AppUtils;
import unnamed.SetUtils;
import unnamed.MessageItem2;

public abstract class MessageListReadBurnBaseItemView extends MessageListBaseItemView {

    /**
     * Its int values are what subclasses pass to MessageManager.markBurnMessageRead.
     */
    public enum OperateType {
        TYPE_OPEN(1), TYPE_CLOSE(2), TYPE_SAVE(3);

        /**
         * The int value carried by each constant and sent as the operation code.
         */
        public int value;

        OperateType(int i) {
            this.value = i;
        }
    }

    /**
     * Set on each bind and read by openBurnContent to build the reader screen.
     */
    private WwRichmessage.BurnMessage burnMessage;

    protected MessageListReadBurnItemView readBurnItemView;
    protected Message message;
    // 释放动画的时间
    private long animationDuration = 300;
    /**
     * The two lines are hidden between runs and are only made visible for the grow and shrink
     * stages.
     */
    private View leftLine;
    private View rightLine;

    /**
     * Remote id of the message whose burn was last started; resetListener compares it with
     * mRemoteId to tell whether the row was rebound during the animation.
     */
    private long openedRemoteId = 0;
    // 消息记录中未读阅后即焚消息集合
    private static Set<Long> readBurnIds = SetUtils.newHashSet();

    /**
     * Set when a burn sequence starts and cleared only at its end, and only if the row still shows
     * that message; while true, startBurnAnimation does nothing.
     */
    private boolean animating;

    /**
     * Writes into the inner item view, so initView must have found readBurnItemView first.
     */
    protected void setSubTitle(CharSequence sub) {
        TextView subTitle = (TextView) readBurnItemView.findViewById(R.id.sub_title);
        subTitle.setText(sub);
    }

    /**
     * Third stage: once the lines have fully grown, they shrink again. The pivots are the opposite
     * of the grow stage, so the left line collapses toward its right edge and the right line
     * toward its left edge.
     */
    Animator.AnimatorListener scaleOutListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            leftLine.setPivotX(leftLine.getWidth());
            leftLine.setScaleX(1.0f);
            leftLine.animate().scaleX(0.0f);
            leftLine.animate().setDuration(animationDuration);

            rightLine.setPivotX(0);
            rightLine.setScaleX(1.0f);
            rightLine.animate().scaleX(0.0f);
            rightLine.animate().setDuration(animationDuration);
            // Only the right line gets the end listener, so the reset runs once per cycle; both
            // lines share one duration and end together.
            rightLine.animate().setListener(resetListener);

            leftLine.animate().start();
            rightLine.animate().start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Last stage: waits 500 ms, shows the cover layout again, hides the text and the lines, and
     * re-enables taps that onBindItem disabled.
     */
    Animator.AnimatorListener resetListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.animation_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.read_burn_text_layout).setVisibility(View.INVISIBLE);
                    readBurnItemView.setClickable(true);
                    readBurnItemView.setEnabled(true);
                    leftLine.setVisibility(View.INVISIBLE);
                    rightLine.setVisibility(View.INVISIBLE);

                    // If the row was rebound to another message, the hook, the animating flag and
                    // the shared set are left as they are.
                    if (openedRemoteId == mRemoteId) {
                        resetBurnState();
                        animating = false;
                        readBurnIds.remove(openedRemoteId);
                    }
                }
            }, 500);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public MessageListReadBurnBaseItemView(Context context) {
        super(context);
    }

    /**
     * Registers this view as the click and long-click handler of the inner item view, whose id the
     * switch statements below match.
     */
    @Override
    public void initView() {
        super.initView();
        readBurnItemView = (MessageListReadBurnItemView) findViewById(R.id.message_list_read_burn_view);
        leftLine = findViewById(R.id.line_left);
        rightLine = findViewById(R.id.line_right);
        readBurnItemView.setOnClickListener(this);
        readBurnItemView.setOnLongClickListener(this);
    }

    @Override
    protected void showLongClickMenu() {
        super.showLongClickMenu();
        // Single-entry menu; the index picked in the dialog is mapped back to its Runnable by
        // runAction.
        final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        actionList.add(AppUtils.getString(R.string.delete), new Runnable() {
            @Override
            public void run() {
                deleteItem();
            }
        });
        DialogUtil.showStringList(getContext(), null, actionList.getKeys(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        actionList.runAction(which);
                    }
                });
    }

    /**
     * An id that does not match the bound message is ignored, which covers delayed calls that
     * arrive after the row was recycled. openedRemoteId is updated even when a sequence is already
     * running.
     */
    public synchronized void startBurnAnimation(long remoteId) {
        if (remoteId != message.getInfo().remoteId) {
            return;
        }
        openedRemoteId = remoteId;
        // 判断是否正在动画效果
        if (!animating) {
            animating = true;
            // The two view animations start together: the cover layout is made INVISIBLE when its
            // disappear animation ends, and the text layout becomes visible when its appear
            // animation starts.
            Animation animation = AnimationUtils.loadAnimation(AppUtils.appContext,
                    com.tencent.qmui.R.anim.read_burn_item_disappear);
            findViewById(R.id.animation_layout).startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.animation_layout).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            Animation textAnimation = AnimationUtils.loadAnimation(AppUtils.appContext,
                    com.tencent.qmui.R.anim.read_burn_text_appear);
            findViewById(R.id.read_burn_text_layout).startAnimation(textAnimation);
            textAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    findViewById(R.id.read_burn_text_layout).setVisibility(View.VISIBLE);
                }

                // Second stage: each line grows from scale 0 to 1 from its outer edge (left line
                // pivot 0, right line pivot at its width), then scaleOutListener takes over.
                @Override
                public void onAnimationEnd(Animation animation) {
                    leftLine.setVisibility(View.VISIBLE);
                    leftLine.setPivotX(0);
                    leftLine.setScaleX(0.0f);
                    leftLine.animate().scaleX(1.0f);
                    leftLine.animate().setDuration(animationDuration);

                    rightLine.setVisibility(View.VISIBLE);
                    rightLine.setPivotX(rightLine.getWidth());
                    rightLine.setScaleX(0.0f);
                    rightLine.animate().scaleX(1.0f);
                    rightLine.animate().setDuration(animationDuration);
                    rightLine.animate().setListener(scaleOutListener);

                    leftLine.animate().start();
                    rightLine.animate().start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        switch (v.getId()) {
            case R.id.message_list_read_burn_view:
                showLongClickMenu();
                handled = true;
                break;
        }

        return handled ? handled : super.onLongClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_list_read_burn_view:
                openBurnContent();
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        this.burnMessage = messageItem.getBurnMessage();
        this.message = messageItem.getRawMessage();
        // 更新已读未读状态
        if (!readBurnIds.contains(mRemoteId)) {
            updateReadState(messageItem.hasFlag1048576(), messageItem.hasFlag524288(), mRemoteId);
        }
        // 触发阅后即焚的动画
        if (messageItem.hasFlag524288()) {
            readBurnIds.add(message.getInfo().remoteId);
            readBurnItemView.setClickable(false);
            readBurnItemView.setEnabled(false);
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the delay ends, because the id may already have been
                    // removed or the row rebound to another message.
                    if (readBurnIds.contains(mRemoteId)) {
                        startBurnAnimation(mRemoteId);
                    }
                }
            }, readBurnIds.size() > 1 ? 2500 : 800);
        }
    }

    /**
     * Hook for subclasses, run when the burn sequence of the opened message has ended. The base
     * does nothing.
     */
    protected void resetBurnState() {
    }

    /**
     * Receives hasFlag1048576 as hasReading and hasFlag524288 as hasRead; the base draws nothing.
     */
    protected void updateReadState(boolean hasReading, boolean hasRead, long remoteId) {
    }

    /**
     * 跳转到阅读页面
     */
    private void openBurnContent() {
        // Only the first entry's contentType picks the path: 0 sends the text reader one string,
        // anything else is treated as a list of files. A failed text parse is swallowed and an
        // empty string is shown.
        WwRichmessage.Message[] msgs = this.burnMessage.messages;
        if (msgs[0].contentType == 0) {
            WwRichmessage.Message message = msgs[0];
            StringBuilder sb = new StringBuilder();
            WwRichmessage.TextMessage content = null;
            try {
                content = WwRichmessage.TextMessage.parseFrom(message.data);
            } catch (Throwable ex) {
            }
            if (content != null) {
                sb.append(StringUtils.toUtf8String(content.content));
            }
            AppUtils.startActivitySafely(ReadBurnOpenTextActivity.newIntent(getContext(), sb.toString(), isSentBySelf(), new IMessageItemDefine.MessageID(localId, mRemoteId), conversationLocalId));
        } else {
            JSONArray imgArray = new JSONArray();
            // Each entry is parsed as a file message; entries that fail to parse are skipped, so
            // the array can be shorter than msgs.
            for (WwRichmessage.Message message : msgs) {
                try {
                    WwRichmessage.FileMessage content = WwRichmessage.FileMessage.parseFrom(message.data);
                    JSONObject obj = new JSONObject();
                    obj.put("fileId", StringUtils.toUtf8String(content.fileId));
                    obj.put("thumbnailFileId", StringUtils.toUtf8String(content.thumbnailFileId));
                    obj.put("encryptSize", content.encryptSize);
                    obj.put("aesKey", content.aesKey);
                    obj.put("encryptKey", content.encryptKey);
                    obj.put("randomKey", content.randomKey);
                    obj.put("sessionId", content.sessionId);
                    imgArray.add(obj);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
            AppUtils.startActivitySafely(ReadBurnOpenImageActivity.newIntent(getActivity(), imgArray, isSentBySelf(), new IMessageItemDefine.MessageID(localId, mRemoteId), conversationLocalId));
        }
    }

}
