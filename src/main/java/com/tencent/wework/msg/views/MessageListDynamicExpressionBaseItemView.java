/*
 * Shared base for chat items that show a custom or animated emoji. onBindItem sizes the content
 * view from the message's image dimensions through fitContentSize, then passes the EmojiInfo to
 * it. setTime starts or stops playback against playTimeLimit. Taps and long presses do nothing
 * while the content view shows its progress bar or the file state is not ready; a tap opens the
 * expression preview, and a long press builds a menu whose "add" entry saves the emoji through
 * ExpressionManager, with the outcome reported to onResult or handleMessage. Subclasses supply the
 * content view through getExpressionContentView.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.msg.controller.ExpressionPreviewAcitivty;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.ExpressionManager;
import unnamed.FavoriteManager;
import unnamed.ImageUtils;
import unnamed.MessageItem2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public abstract class MessageListDynamicExpressionBaseItemView extends MessageListCommonItemView implements Handler.Callback, FavoriteManager.ResultCallback {

	private static final String LIB_TAG = MessageListDynamicExpressionBaseItemView.class.getName();
	
	/**
	 * Null until onBindItem calls setEmojiInfo; isFileReady and the add action dereference it.
	 */
	private EmojiInfo emojiInfo = null;
	protected MessageListDynamicExpressionContentView contentView;
	/** A play time (the receive time that setTime hands in) at or past this stops the animation; unbounded by default. */
	protected long playTimeLimit = Long.MAX_VALUE;

	/**
	 * Pixel bounds read once when the class loads; fitContentSize uses the max width and height as
	 * the trigger for scaling, and the max and min size as the bounds.
	 */
	protected static final int expressionMaxWidth = AppUtils.getDimensionPixelSize2(R.dimen.message_item_expression_content_max_width);
	protected static final int expressionMinWidth = AppUtils.getDimensionPixelSize2(R.dimen.message_item_expression_content_min_width);
	protected static final int expressionMaxHeight = AppUtils.getDimensionPixelSize2(R.dimen.message_item_expression_content_max_height);
	protected static final int expressionMinHeight = AppUtils.getDimensionPixelSize2(R.dimen.message_item_expression_content_min_height);
	protected static final int expressionMaxSize = AppUtils.getDimensionPixelSize2(R.dimen.message_item_expression_content_max_size);
	protected static final int expressionMinSize = AppUtils.getDimensionPixelSize2(R.dimen.message_item_expression_content_min_size);

	/**
	 * Called many times per item; the incoming subclass caches the view, so the listeners from
	 * initView and the later isLoading checks all hit one instance.
	 */
	protected abstract MessageListDynamicExpressionContentView getExpressionContentView();
	
	public MessageListDynamicExpressionBaseItemView(Context context) {
		super(context);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
	}
	
	@Override
	public void initView() {
		super.initView();
		
		getExpressionContentView().setOnClickListener(this);
		getExpressionContentView().setOnLongClickListener(this);
	}

	public void setEmojiInfo(EmojiInfo emojiInfo) {
		this.emojiInfo = emojiInfo;
		// With a null info the gif flag is false, and the content view falls back to showing its
		// progress bar.
		getExpressionContentView().setEmojiInfo(this.emojiInfo, this.emojiInfo != null && this.emojiInfo.isGif());
	}
	
	@Override
	public void setTime(long time, long playTime) {
		super.setTime(time, playTime);
		
		// With the default limit of Long.MAX_VALUE every smaller play time keeps the animation
		// running; a subclass lowers the limit to stop older items.
		getExpressionContentView().setPlaying(playTime < playTimeLimit);
	}
	
	@Override
	protected void showLongClickMenu() {
		super.showLongClickMenu();
		final DialogUtil.ActionList actionList = new DialogUtil.ActionList();

		// The "add" entry is offered only when ExpressionManager does not already report the emoji
		// as available.
		boolean isAvailable = ExpressionManager.getInstance().isAvailable(emojiInfo);
		
		if (!isAvailable) {
			actionList.add(AppUtils.getString(R.string.dynamic_expression_add), new Runnable() {
				@Override
				public void run() {
					// The count and size checks gate the add; loading is switched on before the
					// asynchronous add, and onResult switches it off.
					if (ExpressionManager.checkExpressionCount((Activity) getContext()) && ExpressionManager.checkExpressionSize((Activity) getContext(), emojiInfo.getSize())) {
						setLoading(true);
						ExpressionManager.getInstance().addDynamicExpression(emojiInfo, MessageListDynamicExpressionBaseItemView.this);
					}
				}
			});
		}

		if (canForward()) {
			actionList.add(AppUtils.getString(R.string.common_forward), new Runnable() {
				@Override
				public void run() {
					forwardMessage();
				}
			});
		}

		if (canRevoke()) {
			actionList.add(AppUtils.getString(R.string.revoke), new Runnable() {
				@Override
				public void run() {
					revokeMessageWithTip();
				}
			});
		}

		// "More" is always offered; each entry's position in the list is the index that runAction
		// receives from the dialog.
		actionList.add(AppUtils.getString(R.string.more), new Runnable() {
			@Override
			public void run() {
				showMoreActions(true);
			}
		});

		if (canDelete()) {
			actionList.add(AppUtils.getString(R.string.delete), new Runnable() {
				@Override
				public void run() {
					deleteMessage();
				}
			});
		}

		DialogUtil.showStringList(getContext(), null, actionList.getKeys(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				actionList.runAction(which);
			}
		});
	}

	@Override
	public boolean onLongClick(View v) {
		boolean returnValue = false;
		
		// While loading, or while the file state is not ready, the long press is left unconsumed
		// (false) and no menu appears.
		if (isFileReady() && !getExpressionContentView().isLoading()) {
			returnValue = true;
			
			switch (v.getId()) {
			case R.id.message_list_content_view:
				showLongClickMenu();
				break;
			default:
				returnValue = super.onLongClick(v);
				break;
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Needs emojiInfo, which only setEmojiInfo sets; calling this before onBindItem throws.
	 */
	protected boolean isFileReady() {
		return MessageItem2.isTextType2(emojiInfo.getFileState());
	}
	
	/**
	 * Returns the fitted size and sets the view's layout to half of it scaled by density. If
	 * either side exceeds its max, calcScaledSize fits the image to expressionMaxSize; each side
	 * is then raised to at least expressionMinSize. For example, if the minimum size were 50, an
	 * image of 60x40 under both maxima would become 60x50 and be laid out at 30x25 times density.
	 * When either input is zero or negative, the input is returned unchanged and the layout is not
	 * touched.
	 */
	public static Point fitContentSize(final View view, int width, int height) {
		Point s = new Point(width, height);

		if (width > 0 && height > 0) {
			Point scalePoint;
			if (width > expressionMaxWidth || height > expressionMaxHeight) {
				scalePoint = ImageUtils.calcScaledSize(width, height, expressionMaxSize, true);
			} else {
				scalePoint = new Point(width, height);
			}

			int finalWidth = Math.max(scalePoint.x, expressionMinSize);
			int finalHeight = Math.max(scalePoint.y, expressionMinSize);
			
			s.x = finalWidth;
			s.y = finalHeight;
			ViewUtil.setLayoutSize(view, Math.round(finalWidth / 2f * AppUtils.getDensity()), Math.round(finalHeight / 2f * AppUtils.getDensity()));
		}

		return s;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// Uses the same readiness gate as onLongClick; the preview is given the message and
		// conversation local ids so it can refer back to this message.
		if (!getExpressionContentView().isLoading() && isFileReady()) {
			switch (v.getId()) {
			case R.id.message_list_content_view:
				MessageItem2 item = getMessageItem();
				if (item != null) {
					IMessageItemDefine.MessageID messageID = new IMessageItemDefine.MessageID(item.getLocalId(), item.getSubId());
					messageID.setConversationLocalId(item.getConversationLocalId2());
					
					ExpressionPreviewAcitivty.startPopularization(getContext(), emojiInfo, messageID);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onBindItem(ConversationItem conv, MessageItem2 msg) {
		super.onBindItem(conv, msg);

		fitContentSize(getExpressionContentView(), msg.getImageWidth(), msg.getImageHeight());
		this.setEmojiInfo(msg.getEmojiInfo());
	}

	@Override
	public void onResult(boolean isSuccess, int code, EmojiInfo info) {
		// Loading is cleared before either outcome; success also raises the expression-update
		// event so other expression views can reload.
		setLoading(false);
		if (isSuccess) {
			ToastUtil.showToast(R.string.collect_custom_result_suc);
			AppUtils.getInstance().notifyEvent("event_topic_expression_update", 100, 0, 0, null);
		} else {
			ToastUtil.showIconToast(AppUtils.getString(R.string.collect_custom_result_fail), R.drawable.icon_fail);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean returnValue = false;
		
		switch (msg.what) {
		// Message 100 is handled as a failed add, with the same clean-up as the failure branch of
		// onResult; any other message falls through to the superclass.
		case 100: {
			setLoading(false);
			ToastUtil.showIconToast(AppUtils.getString(R.string.collect_custom_result_fail), R.drawable.icon_fail);
			
			returnValue = true;
			break;
		}
		}

		return returnValue ? returnValue : super.handleMessage(msg);
	}

}
