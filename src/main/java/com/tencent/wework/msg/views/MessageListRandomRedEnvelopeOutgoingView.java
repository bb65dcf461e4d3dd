/*
 * Renders one outgoing red-envelope message row, choosing between a bubble layout and an avatar
 * layout from the envelope's hongbaotype. bindView must have run before setRedEnvelopeItem, which
 * fills the wish and type texts and sets which parts are shown. For type 3, setRedEnvelopeItem
 * asks UserManager for the receivers and passes this view as the callback. onResult then builds
 * avatarUrls and praiseText from the returned users, and refreshReceivers copies them into the
 * views. The avatar list, the praise text and the scene type are the state carried between the
 * request and its answer.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.UserManager;
import unnamed.RedEnvelopeDataHelper;
import unnamed.AccountManager;
import unnamed.IRedEnvelopeItemView;

public class MessageListRandomRedEnvelopeOutgoingView extends BaseRelativeLayout implements IGetUserByIdCallback, IRedEnvelopeItemView
{
  /**
   * Used by the warning in setRedEnvelopeItem; onResult logs with the same text as a literal
   * instead.
   */
  private final String TAG = "MessageListRandomRedEnvelopeOutgoingView";

  private ImageView iconView;
  private ImageView bubbleView;
  private ImageView exclusiveWrapView;
  private TextView wishTextView;
  private TextView praiseInfoView;
  private TextView typeTextView;
  private PhotoImageView exclusiveAvatorView;
  private String praiseText;
  /**
   * Stays null until a receiver lookup succeeds, so refreshReceivers is a no-op before then.
   */
  private ArrayList<String> avatarUrls;
  /**
   * Kept from the last setRedEnvelopeItem call; a null value means no receiver lookup is made.
   */
  private UserSceneType sceneType;

  public MessageListRandomRedEnvelopeOutgoingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Only the first URL is shown, so a multi-receiver envelope displays one avatar; praiseText is
   * whatever onResult last computed.
   */
  private void refreshReceivers()
  {
    if (avatarUrls != null) {
      iconView.setVisibility(View.VISIBLE);
      exclusiveAvatorView.setContact(avatarUrls.get(0));
      praiseInfoView.setText(praiseText);
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // Inflating with this as the root attaches the layout to this view, so the returned view is
    // this layout itself.
    return inflater.inflate(R.layout.message_list_out_random_red_envelope_item_layout, this);
  }

  //View初始化
  @Override
  public void bindView()
  {
    // Child lookups must happen after initLayout has inflated the content, or every findViewById
    // returns null.
    wishTextView = ((TextView) findViewById(R.id.wish_wording));
    iconView = ((ImageView) findViewById(com.tencent.R.id.icon));
    typeTextView = ((TextView) findViewById(R.id.red_env_type));
    exclusiveAvatorView = ((PhotoImageView) findViewById(R.id.red_enve_exclusive_avator));
    bubbleView = ((ImageView) findViewById(R.id.red_enve_bubble));
    praiseInfoView =((TextView) findViewById(R.id.praise_info));
    exclusiveWrapView = ((ImageView) findViewById(R.id.red_enve_exclusive_wrap));
  }

  @Override
  public void setRedEnvelopeItem(WwRedenvelopes.HongBaoMsgContent redEnve, UserSceneType sceneType) {
    // A null message logs a warning and leaves the views showing the previous binding.
    if (redEnve == null) {
      LogUtil.w(TAG, "setRedEnvelope, invalid msg");
      return;
    }
    this.sceneType = sceneType;
    iconView.setVisibility(View.VISIBLE);
    wishTextView.setText(StringUtils2.bytesToStringSafe(redEnve.wishing));
    // Type 1 and every type other than 3 render the same way: bubble shown, avatar hidden, and the
    // "click open" text.
    if (redEnve.hongbaotype == 1) {
      exclusiveAvatorView.setVisibility(View.GONE);
      exclusiveWrapView.setVisibility(View.GONE);
      bubbleView.setVisibility(View.VISIBLE);
      praiseInfoView.setText(AppUtils.getString(R.string.message_red_envelope_click_open));
    } else if (redEnve.hongbaotype == 3) {
      // The lookup is asynchronous and the praise text is not set here, so until onResult arrives
      // the row keeps the praise text it had before; with a null sceneType it is never updated.
      long[] receiverIds = redEnve.tovidlist;
      if (this.sceneType != null) {
        UserManager.getUsersByIdWithSceneType(receiverIds, this.sceneType, this);
      }
      exclusiveAvatorView.setVisibility(View.VISIBLE);
      exclusiveWrapView.setVisibility(View.VISIBLE);
      bubbleView.setVisibility(View.GONE);
    } else {
      exclusiveAvatorView.setVisibility(View.GONE);
      exclusiveWrapView.setVisibility(View.GONE);
      bubbleView.setVisibility(View.VISIBLE);
      praiseInfoView.setText(AppUtils.getString(R.string.message_red_envelope_click_open));
    }
    // The type label is the same for every hongbaotype.
    typeTextView.setText(AppUtils.getString(R.string.red_envelop));
  }

  @Override
  public void setRedEnvelopeMessageItemBubble(boolean incoming) {
    // The four paddings are read first because setting a background drawable can replace the
    // view's padding with the drawable's own; restoring them keeps the content position stable.
    View bottomArea = findViewById(R.id.red_bubble_bottom);

    int leftPadding = bottomArea.getPaddingLeft();
    int topPadding = bottomArea.getPaddingTop();
    int rightPadding = bottomArea.getPaddingRight();
    int bottomPadding = bottomArea.getPaddingBottom();

    if (incoming)
      bottomArea.setBackgroundResource(R.drawable.s_random_red_envelope_bottom_bubble);
    else {
      bottomArea.setBackgroundResource(R.drawable.s_random_red_envelope_bottom_bubble_out);
    }

    bottomArea.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

    // The whole row always gets the outgoing background, whichever value incoming had.
    setBackgroundResource(R.drawable.message_outgoing_red_envelope_background);
  }

  @Override
  public void onResult(int code, User[] users)
  {
    // Code 0 is the only result treated as success; the array order decides which user is named.
    if (code == 0) {
      avatarUrls = new ArrayList<>(users.length);
      for (User user : users)
        avatarUrls.add(user.getInfo().avatorUrl);
      // If the first receiver is not the current account (vid), the text names them with their
      // display name cut by StringUtil3.truncate to 18; if it is the current account, the plain
      // "click open" text is used instead.
      if (users[0].getRemoteId() != AccountManager.getVid())
        praiseText = String.format(AppUtils.getString(R.string.message_red_envelope_who_incentive), new Object[] { StringUtil3.truncate(RedEnvelopeDataHelper.getUserDisplayName(users[0]), 18) });
      else {
        praiseText = AppUtils.getString(R.string.message_red_envelope_click_open);
      }
      refreshReceivers();
    }
    else {
      // On failure only the code is logged; avatar and praise text keep their earlier values.
      Logger.e("MessageListRandomRedEnvelopeOutgoingView", "receivers", "get user by id error", code);
    }
  }
}
