/*
 * Renders a chat bubble for a shared colleague-board link. The message content becomes an
 * emoji-rendered title, the description becomes an optional body, and a bottom bar shows the board
 * icon and name. A layout listener on the title links the two text views: after each title height
 * change it limits the body to one line when the title wraps and to two lines otherwise. A tap on
 * the content view opens the link, first through ColleagueBbsShareUtil and, if that returns false
 * or throws, in a web activity. A long press builds an action menu. bindView must run before
 * onBindItem, because onBindItem dereferences titleTv and contentTv.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ColleagueBbsShareUtil;
import unnamed.DeviceUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.StringChecker;
import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;

public abstract class MessageListColleagueItemView extends MessageListCommonItemView {
  private EmojiconTextView contentTv;
  private Context mContext;
  private EmojiconTextView titleTv;
  /**
   * Holds the listener added by the latest onBindItem so that the next bind can detach it. Without
   * it, repeated binds of the same view would stack listeners on the title.
   */
  private View.OnLayoutChangeListener titleLayoutListener;

  public MessageListColleagueItemView(Context paramContext) {
    super(paramContext);
    mContext = paramContext;
  }

  @Override
  public void onBindItem(ConversationItem paramConversationItem, MessageItem2 paramMessageItem) {
    // The content is wrapped in a spannable so that applyEmojiToView can add emoji spans before
    // setText.
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(
        paramMessageItem.getContent());
    WeworkStringUtil.applyEmojiToView(localSpannableStringBuilder, titleTv);
    titleTv.setText(localSpannableStringBuilder);
    // The body acts only when the title's height changed.
    if (titleLayoutListener != null) {
      titleTv.removeOnLayoutChangeListener(titleLayoutListener);
    }
    titleLayoutListener = new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top,
          int right, int bottom, int oldLeft,
          int oldTop, int oldRight, int oldBottom) {
        // Skips empty or negative heights and layouts where the height did not change. For
        // example, old 0..40 and new 0..40 gives 40 == 40 and returns, while new 0..80 goes on.
        if ((bottom <= top) || (bottom - top == oldBottom - oldTop)) {
          return;
        }
        // Posting defers the line-count check until after the current layout pass. The title's
        // getLineCount then reflects its new height.
        titleTv.post(new Runnable() {
          @Override
          public void run() {
            if (titleTv.getLineCount() > 1) {
              contentTv.setMaxLines(1);
              return;
            }
            contentTv.setMaxLines(2);
          }
        });
      }
    };
    titleTv.addOnLayoutChangeListener(titleLayoutListener);
    // Compensate for the extra line spacing below the last line
    LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleTv.getLayoutParams();
    // When addsLastLineSpacing is true, the margin is the negative of the title's lineSpacingExtra
    // dimension, which pulls the next view up. A 6px dimension gives -6; otherwise the margin is
    // 0.
    titleLayoutParams.bottomMargin = DeviceUtil.addsLastLineSpacing()
        ? -mContext.getResources()
            .getDimensionPixelSize(R.dimen.colleague_message_item_title_lineSpacingExtra)
        : 0;
    titleTv.setLayoutParams(titleLayoutParams);
    // An empty description hides the body, and its text and margin are left as they were.
    if (StringChecker.isEmpty(paramMessageItem.getDescription())) {
      contentTv.setVisibility(View.GONE);
    } else {
      contentTv.setVisibility(View.VISIBLE);
      SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder(paramMessageItem.getDescription());
      WeworkStringUtil.applyEmojiToView(descriptionBuilder, contentTv);
      contentTv.setText(descriptionBuilder);
      LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentTv.getLayoutParams();
      // Same negative-margin rule as the title, using the content's own lineSpacingExtra
      // dimension.
      contentLayoutParams.bottomMargin = DeviceUtil.addsLastLineSpacing()
          ? -mContext.getResources()
              .getDimensionPixelSize(R.dimen.colleague_message_item_content_lineSpacingExtra)
          : 0;
      contentTv.setLayoutParams(contentLayoutParams);
    }
    // setContent runs only when ViewUtil.setVisible reports success; the bar is then fetched again
    // with true.
    if (ViewUtil.setVisible(getBottomBar(true), true)) {
      getBottomBar(true).setContent(R.drawable.message_list_item_bottom_bar_colleague_icon,
          AppUtils.getString(R.string.colleague_bbs_title));
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.message_list_incoming_colleague_item_layout;
  }

  @Override
  public void initView() {
    super.initView();
    // Routes both taps and long presses on the content view to this class's onClick and
    // onLongClick.
    getContentView().setOnClickListener(this);
    getContentView().setOnLongClickListener(this);
  }

  @Override
  public void bindView() {
    // Both ids come from com.tencent.R, not the app's own R.
    titleTv = ((EmojiconTextView) getContentView().findViewById(com.tencent.R.id.title));
    contentTv = ((EmojiconTextView) getContentView().findViewById(com.tencent.R.id.content));
  }

  @Override
  protected void showLongClickMenu() {
    if (!canShowContextMenu()) {
      return;
    }
    super.showLongClickMenu();
    // Labels and Runnables are added in display order, and the dialog's clicked index is mapped
    // back through runAction. Forward and More are always present. For example, with canFavorite
    // false and canRevoke true the list reads Forward, Revoke, More, then Delete if canDelete is
    // true. Index 1 then runs revokeMessageWithTip.
    final DialogUtil.ActionList localActionList = new DialogUtil.ActionList();
    localActionList.add(AppUtils.getString(R.string.forward), new Runnable() {
      @Override
      public void run() {
        MessageListColleagueItemView.this.forwardMessage();
      }
    });
    if (canFavorite()) {
      localActionList.add(AppUtils.getString(R.string.make_favorite), new Runnable() {
        @Override
        public void run() {
          MessageListColleagueItemView.this.favoriteMessage();
        }
      });
    }
    if (canRevoke()) {
      localActionList.add(AppUtils.getString(R.string.revoke), new Runnable() {
        @Override
        public void run() {
          MessageListColleagueItemView.this.revokeMessageWithTip();
        }
      });
    }
    localActionList.add(AppUtils.getString(R.string.more), new Runnable() {
      @Override
      public void run() {
        MessageListColleagueItemView.this.showMoreActions(true);
      }
    });
    if (canDelete()) {
      localActionList.add(AppUtils.getString(R.string.delete), new Runnable() {
        @Override
        public void run() {
          MessageListColleagueItemView.this.deleteMessage();
        }
      });
    }
    DialogUtil.showStringList(getContext(), null, localActionList.getKeys(),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface paramAnonymousDialogInterface,
              int paramAnonymousInt) {
            localActionList.runAction(paramAnonymousInt);
          }
        });
  }

  @Override
  public void onClick(View paramView) {
    // The base handling runs first; only the content view then opens the link.
    super.onClick(paramView);
    switch (paramView.getId()) {
    default:
      return;
    case R.id.message_list_content_view:
      openLinkMessage();
      return;
    }
  }

  @Override
  public boolean onLongClick(View paramView) {
    boolean handled;
    switch (paramView.getId()) {
    case R.id.message_list_content_view:
      showLongClickMenu();
      handled = true;
      break;
    default:
      handled = false;
      break;
    }
    // A long press on the content view returns true without calling super; any other view falls
    // through to the base handler.
    return handled || super.onLongClick(paramView);
  }

  /**
   * Returns false for null and for any URL containing the colleague detail path; only other
   * non-null URLs count as valid.
   */
  private boolean isValidLinkUrl(String paramString) {
    if (paramString != null) {
      return !paramString.contains("/wwopen/colleague/detail");
    }
    return false;
  }

  protected final void openLinkMessage() {
    // The count is reported before any open attempt, so every tap is counted whichever path opens
    // it.
    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.BBS_SHARE_BUBBLE_CLICK, 1);
    WwRichmessage.LinkMessage localLinkMessage = getMessageItem().getLinkMessage();
    try {
      // If the context is not an Activity, the cast throws inside the try. The exception is logged
      // and control falls through to the web fallback.
      boolean bool = ColleagueBbsShareUtil.jumpFromLinkMessage((Activity) getContext(),
          localLinkMessage);
      if (bool) {
        return;
      }
    } catch (Exception localException) {
      Logger.w("MessageListIncomingColleagueItemView", "onClick", localException);
    }
    String title = StringUtils2.bytesToStringSafe(localLinkMessage.title);
    String linkUrl = StringUtils2.bytesToStringSafe(localLinkMessage.linkUrl);
    String imageUrl = StringUtils2.bytesToStringSafe(localLinkMessage.imageUrl);
    // Valid URLs open in JsWebActivity with a banner; null or detail-path URLs go to
    // CommonWebViewActivity.launchForImage.
    if (isValidLinkUrl(linkUrl)) {
      JsWebActivity.startWebActivityWithBanner(getContext(), title, linkUrl,
          imageUrl, false,
          null, null);
      return;
    }
    CommonWebViewActivity.launchForImage(title, linkUrl, imageUrl);
  }
}
