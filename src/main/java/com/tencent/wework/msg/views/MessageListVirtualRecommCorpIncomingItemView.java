/*
 * Shows an incoming chat message that recommends a corp to join. Binding fills a card with the
 * corp's short name, its staff count, the friends listed in the message with their avatars, and a
 * join button whose state follows the message's clicked flag. Tapping the button sends a join
 * request, and the result code decides whether to open the corp's info page or show a toast.
 * onBindItem must run before any click, because it stores corpId, which joinVirtualCorp reads
 * together with the inherited mRemoteId.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.CommonVirtualRecommCorpCardView;
import com.tencent.wework.enterprisemgr.controller.NormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.DialogUtil;
import unnamed.EnterpriseService;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.ToastUtil;

public class MessageListVirtualRecommCorpIncomingItemView extends MessageListVirtualRecommNewCorpBaseItemView {
    public MessageListVirtualRecommCorpIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 60;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_virtual_recomm_corp_item_layout;
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Binds only when the message body is a VirtualRecommCorpVidInfo. Other bodies leave the card
     * as the base class set it.
     */
    @Override
    public void onBindItem(ConversationItem c, MessageItem2 m) {
        super.onBindItem(c, m);
        GrandLogin.RecommFriendInfo rm;
        MessageNano msgBody = m.getNanoMessage();
        if (msgBody instanceof GrandLogin.VirtualRecommCorpVidInfo) {
            GrandLogin.VirtualRecommCorpVidInfo info = (GrandLogin.VirtualRecommCorpVidInfo) msgBody;
            if (info != null) {
                // Kept on the view so the later click handler sends the join request for this same
                // corp.
                this.corpId = info.corpid;
                EnterpriseEntity cmsg = new EnterpriseEntity(info.corpBrifeInfo);
                ((CommonVirtualRecommCorpCardView) getContentView()).setCorpName(cmsg.getCorpShortName());
                GrandLogin.RecommFriendInfo[] rmArr = info.friendInfo;
                // With a null or empty friend list, only the corp name is set. The join text,
                // friend line, avatars and button are left untouched.
                if (rmArr != null && rmArr.length > 0) {
                    int length = rmArr.length;
                    int i = 0;
                    List<String> imgUrls = new ArrayList<>();
                    int index=0;
                    StringBuilder joinDescLine2 = new StringBuilder();
                    // i and index advance together, so each friend is read once in array order.
                    // Each friend adds its head URL to the avatar list and its name to one joined
                    // string.
                    while (i < length) {
                        int index2;
                        rm = rmArr[index];
                        imgUrls.add(rm.headUrl);
                        index2 = index + 1;
                        // The full-width comma goes before every name except the first. For
                        // friends A, B and C, this gives "A，B，C".
                        if (index != 0) {
                            joinDescLine2.append("，");
                        }
                        joinDescLine2.append(rm.name);
                        i++;
                        index = index2;
                    }
                    ((CommonVirtualRecommCorpCardView) getContentView()).setCorpJoinDescLine1Text(AppUtils.getString(R.string.virtual_recomm_corp_card_join_count, Integer.valueOf(cmsg.getStaffNum())));
                    // Picks the wording from info.friendNum, not from the array length. So a
                    // message listing two names but reporting one friend still uses the
                    // single-friend string.
                    if (info.friendNum <= 1) {
                        ((CommonVirtualRecommCorpCardView) getContentView()).setWxFriendJoinDesc(AppUtils.getString(R.string.virtual_recomm_corp_card_wx_friend_only_one, joinDescLine2.toString()));
                    } else {
                        ((CommonVirtualRecommCorpCardView) getContentView()).setWxFriendJoinDesc(AppUtils.getString(R.string.virtual_recomm_corp_card_wx_friend, joinDescLine2.toString(), Integer.valueOf(info.friendNum)));
                    }
                    ((CommonVirtualRecommCorpCardView) getContentView()).setHeadImageLayou(imgUrls);
                    ((CommonVirtualRecommCorpCardView) getContentView()).setJoinBtnVisible(true);
                    ((CommonVirtualRecommCorpCardView) getContentView()).setJoinBtnText(info.clicked ? AppUtils.getString(R.string.common_been_joined) : AppUtils.getString(R.string.common_join));
                    ((CommonVirtualRecommCorpCardView) getContentView()).setJoinBtnEnable(!info.clicked);
                    ((CommonVirtualRecommCorpCardView) getContentView()).setJoinBtnOnClickListener(info.clicked ? null : this);
                }
            }
        }
    }

    /**
     * Only the join button does anything here. The listener is attached only while the message is
     * not yet clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_join_btn:
                joinVirtualCorp();
                return;
            default:
                return;
        }
    }

    /**
     * Sends a request to switch into the recommended corp, using the stored corpId and the remote
     * id. A progress dialog stays up until the callback returns.
     */
    private void joinVirtualCorp() {
        Logger.d("MessageListVirtualRecommCorpIncomingItemView", "handleJoinBtnClicked()", this.corpId, this.mRemoteId);
        // Shown with an empty message, and dismissed first thing in the result callback, whatever
        // the error code.
        DialogUtil.showProgress(getContext(), "");
        EnterpriseService.getInstance().ChangeVirtualCorp(this.corpId, this.mRemoteId, new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d("MessageListVirtualRecommCorpIncomingItemView", "handleJoinBtnClicked() onResult():", MessageListVirtualRecommCorpIncomingItemView.this.corpId, MessageListVirtualRecommCorpIncomingItemView.this.mRemoteId, errorCode);
                DialogUtil.dismissProgress3(MessageListVirtualRecommCorpIncomingItemView.this.getContext());
                // 301 and 302 open the enterprise info page for this corp, and 303 shows the
                // rejoin-failed toast. Every other non-zero code shows the generic operation-failed toast.
                if (errorCode == 301 || errorCode == 302) {
                    // Looks up the corp again by the stored corpId and opens its enterprise info
                    // page from this view's context.
                    MessageListVirtualRecommCorpIncomingItemView.this.getContext().startActivity(NormalEnterpriseInfoActivity.createIntent(MessageListVirtualRecommCorpIncomingItemView.this.getContext(),
                            EnterpriseService.getInstance().getEnterpriseByCorpId(MessageListVirtualRecommCorpIncomingItemView.this.corpId), 65535, false, -1, true));
                } else if (errorCode == 303) {
                    ToastUtil.show(R.string.virtual_recomm_corp_card_re_join_failed);
                } else if (errorCode != 0) {
                    // A result of zero does nothing more here, since the progress dialog has
                    // already been dismissed.
                    ToastUtil.show(R.string.operation_failed);
                }
            }
        });
    }
}
