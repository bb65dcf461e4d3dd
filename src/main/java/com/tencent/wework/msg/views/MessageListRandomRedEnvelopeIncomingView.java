/*
 * Red envelope card content showing the wishing text, a type label and, depending on hongbaotype,
 * either a click-to-open prompt with a bubble or an exclusive receiver's avatar.
 * setRedEnvelopeItem drives the display. For type 3 it starts a user lookup with this view as the
 * callback, and onResult then fills receiverAvatars and praiseInfoText and shows them through
 * showReceiverInfo. These receiver fields outlive a bind and are only replaced by a successful
 * lookup.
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

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.IRedEnvelopeItemView;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.RedEnvelopeDataHelper;
import unnamed.StringUtils2;
import unnamed.UserManager;

public class MessageListRandomRedEnvelopeIncomingView extends BaseRelativeLayout implements IGetUserByIdCallback, IRedEnvelopeItemView {
    /**
     * Avatar URLs of the looked-up receivers in result order; null until the first successful
     * onResult.
     */
    private ArrayList<String> receiverAvatars;
    private String praiseInfoText;

    private UserSceneType sceneType;
    private final String TAG = "MessageListRandomRedEnvelopeItemView";

    private TextView wishWording;
    private ImageView icon;
    private TextView redEnvType;
    private PhotoImageView exclusiveAvatar;
    private ImageView bubble;
    private TextView praiseInfo;
    private ImageView exclusiveWrap;

    public MessageListRandomRedEnvelopeIncomingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the first receiver's avatar is shown.
     */
    private void showReceiverInfo() {
        if (this.receiverAvatars != null) {
            this.icon.setVisibility(View.VISIBLE);
            this.exclusiveAvatar.setContact(this.receiverAvatars.get(0));
            this.praiseInfo.setText(this.praiseInfoText);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_random_red_envelope_item_layout, this);
    }

    @Override
    public void bindView() {
        this.wishWording = (TextView) findViewById(R.id.wish_wording);
        this.icon = (ImageView) findViewById(com.tencent.R.id.icon);
        this.redEnvType = (TextView) findViewById(R.id.red_env_type);
        this.exclusiveAvatar = (com.tencent.wework.common.views.PhotoImageView) findViewById(R.id.red_enve_exclusive_avator);
        this.bubble = (ImageView) findViewById(R.id.red_enve_bubble);
        this.praiseInfo = (TextView) findViewById(R.id.praise_info);
        this.exclusiveWrap = (ImageView) findViewById(R.id.red_enve_exclusive_wrap);
    }

    @Override
    public void setRedEnvelopeItem(WwRedenvelopes.HongBaoMsgContent content, UserSceneType sceneType) {
        // Null content is logged and leaves the current display as it was.
        if (content == null) {
            LogUtil.warn(TAG, "setRedEnvelope, invalid msg");
            return;
        }
        this.sceneType = sceneType;

        this.icon.setVisibility(View.VISIBLE);

        String s = StringUtils2.bytesToStringSafe(content.wishing);
        this.wishWording.setText(s);

        // Type 3 hides the bubble and shows the exclusive avatar, whose prompt is filled after the
        // user lookup. Type 1 and every other type show the bubble and the open prompt instead.
        if (content.hongbaotype == 1) {
            this.exclusiveAvatar.setVisibility(View.GONE);
            this.exclusiveWrap.setVisibility(View.GONE);
            this.bubble.setVisibility(View.VISIBLE);
            this.praiseInfo.setText(AppUtils.getString(R.string.message_red_envelope_click_open));
        } else if (content.hongbaotype == 3) {
            this.exclusiveAvatar.setVisibility(View.VISIBLE);
            this.exclusiveWrap.setVisibility(View.VISIBLE);
            this.bubble.setVisibility(View.GONE);
            final long[] tovidlist = content.tovidlist;
            // With a null scene type no lookup starts, so the avatar and prompt keep whatever they
            // showed before.
            if (this.sceneType != null) {
                UserManager.getUsersByIdWithSceneType(tovidlist, this.sceneType, this);
            }
        } else {
            this.praiseInfo.setText(AppUtils.getString(R.string.message_red_envelope_click_open));
            this.exclusiveAvatar.setVisibility(View.GONE);
            this.exclusiveWrap.setVisibility(View.GONE);
            this.bubble.setVisibility(View.VISIBLE);
        }

        s = AppUtils.getString(R.string.red_envelop);
        this.redEnvType.setText(s);
    }

    @Override
    public void setRedEnvelopeMessageItemBubble(boolean isIncoming) {
        // setBackgroundResource can change padding, so the four paddings are read first and
        // restored afterwards.
        View v = findViewById(R.id.red_bubble_bottom);
        int top = v.getPaddingTop();
        int bottom = v.getPaddingBottom();
        int left = v.getPaddingLeft();
        int right = v.getPaddingRight();

        if (isIncoming) {
            v.setBackgroundResource(R.drawable.s_random_red_envelope_bottom_bubble);
        } else {
            v.setBackgroundResource(R.drawable.s_random_red_envelope_bottom_bubble_out);
        }

        v.setPadding(left, top, right, bottom);

        // The card's own background is the same for incoming and outgoing envelopes.
        setBackgroundResource(R.drawable.message_incoming_red_envelope_backgournd);
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        // A non-zero errorCode is only logged and leaves the receiver fields unchanged.
        if (errorCode == 0) {
            this.receiverAvatars = new ArrayList<>(users.length);
            for (User u : users) {
                this.receiverAvatars.add(u.getInfo().avatorUrl);
            }

            // If the first receiver is not the current account, the prompt names them through the
            // who_incentive format string; if it is, the plain open prompt is used.
            if(users[0].getRemoteId() != AccountManager.getVid()) {
                this.praiseInfoText = String.format(AppUtils.getString(R.string.message_red_envelope_who_incentive), RedEnvelopeDataHelper.getUserDisplayName(users[0]));
            } else {
                this.praiseInfoText = AppUtils.getString(R.string.message_red_envelope_click_open);
            }

            showReceiverInfo();
        } else {
            Logger.error(this.TAG, "receivers", "get user by id error", errorCode);
        }
    }
}
