/*
 * Shows a red-envelope chat message and handles taps on it. A tap, allowed at most once per
 * second, reads the envelope's id, ticket, type and recipient list from the bound message item,
 * then asks RedEnvelopesService either to query the envelope's details or to grab it. Each
 * callback hides the progress dialog shown before the request and works out whether the current
 * account sent the envelope, has already received it, or is a named recipient.
 * canCollectRedEnvelope then picks the collector screen or the detail screen, and failed results
 * map error codes to dialogs or a toast. Subclasses supply the content view, and onBindItem pushes
 * the envelope data into it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeDetailActivity;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopeGrabCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.AppUtils;
import unnamed.RedEnvelopeDataHelper;
import unnamed.EnterpriseService;
import unnamed.ConversationEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.IRedEnvelopeItemView;

/**
 * Subclasses must supply a content view that is both a View and an IRedEnvelopeItemView, because
 * getRedEnveItemView casts it to each type.
 */
public abstract class  MessageListRedEnvelopeBaseItemView extends MessageListCommonItemView {

    /**
     * Filled lazily from getContentView on the first getRedEnveItemView call, and reused after
     * that.
     */
    private IRedEnvelopeItemView redEnvelopeItemView = null;

    //记录上次点击时间 防止重复点击
    private long mLastClickTime = -1;

    /**
     * The constructor is package-private, so only classes in this package can extend this view.
     */
    MessageListRedEnvelopeBaseItemView(Context context) {
        super(context);
    }

    /**
     * Resolves the content view once and caches it. If getContentView returns null, null is
     * returned and the lookup is retried on the next call. The listeners are set again on every
     * call.
     */
    private IRedEnvelopeItemView getRedEnveItemView() {
        if ( this.redEnvelopeItemView == null) {
            this.redEnvelopeItemView = (IRedEnvelopeItemView)getContentView();
        }

        // Making this object the click and long-click listener sends taps on the content into
        // onClick and onLongClick below, where the check v == getContentView() selects the
        // envelope actions.
        if (this.redEnvelopeItemView != null) {
            ((View) this.redEnvelopeItemView).setOnClickListener(this);
            ((View) this.redEnvelopeItemView).setOnLongClickListener(this);
        }

        return this.redEnvelopeItemView;
    }



    /**
     * Defaults to true; setRedEnvelopeMessage passes the value to the item view on every bind, so
     * an override changes the bubble for each bound message.
     */
    protected boolean isShowBubble()
    {
        return true;
    }


    @Override
    public void onClick(View v) {
        // A tap is ignored entirely, including super.onClick, unless at least 1000 ms have passed
        // since the last accepted tap. Example: accepted at t=5000, so a tap at 5600 gives 600 and
        // is dropped, while a tap at 6000 passes. The starting value of -1 lets the first tap
        // through, and abs also measures the gap if the clock moves backwards.
        if(Math.abs(System.currentTimeMillis()-mLastClickTime) >= 1000) {
            mLastClickTime = System.currentTimeMillis();
            super.onClick(v);

            // Taps on other child views get only the parent's handling; only the content view with
            // a bound message opens the envelope.
            if ((getMessageItem() != null) && (v == getContentView())) {
                openRedEnvelope();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The event counts as consumed (true) when no message is bound and when the content view
        // shows the menu; any other view returns whatever the parent decides.
        boolean bRet = true;

        if ( getMessageItem() != null) {
            if (v == getContentView()) {
                showLongClickMenu();
            } else {
                bRet = super.onLongClick(v);
            }
        }

        return bRet;
    }

    public void  setRedEnvelopeMessage(WwRedenvelopes.HongBaoMsgContent redEnvelopeMessage ,UserSceneType userSceneType)
    {
        // The envelope content is set before the bubble flag. Each call goes through
        // getRedEnveItemView, which also re-registers the listeners.
        this.getRedEnveItemView().setRedEnvelopeItem(redEnvelopeMessage, userSceneType);

        this.getRedEnveItemView().setRedEnvelopeMessageItemBubble(isShowBubble());
    }

    public void openRedEnvelope() {
        // The item is captured here, so both callbacks work on the message that was tapped even if
        // the view is rebound while the request runs.
        final MessageItem2 messageItem = this.getMessageItem();
        // Without an envelope there is nothing to open, and the method returns before any progress
        // dialog is shown.
        if (messageItem == null || messageItem.getRedEnvelope() == null) {
            LogUtil.debug("MessageListRedEnvelopeBaseItemView", "get messageItem error");
            return;
        }
        // Shown before the request; the first step of each service callback hides it again.
        setProgressVisible(true);

        final String hongBaoID = messageItem.getRedEnvelope().hongbaoid;
        // The ticket arrives as bytes and is turned into a string once here, then reused for the
        // request and for the detail screen.
        final String hongBaoTicket = StringUtils2.bytesToStringSafe(messageItem.getRedEnvelope().hbticket);
        final int hongBaoType = messageItem.getRedEnvelope().hongbaotype;
        // The vidticket field is forwarded as the user type to the service call and, on the grab
        // path, to the collector screen.
        final int userType = messageItem.getRedEnvelope().vidticket;

        boolean inToList = false;
        // Linear scan for the current account's vid; a null list leaves inToList false.
        long[] toVidList = messageItem.getRedEnvelope().tovidlist;

        if (toVidList != null) {
            for (int i=0; i< toVidList.length; i++) {
                if (toVidList[i] == AccountManager.getVid()) {
                    inToList = true;
                    break;
                }
            }
        }

        // Only type 3 envelopes that do not name the current account are queried; everything else
        // is grabbed. Example: type 3 with list [A, B] and current account C takes the query path,
        // current account A takes the grab path, and any other type always takes the grab path.
        if (hongBaoType == 3 && !inToList) {
            LogUtil.debug("MessageListRedEnvelopeBaseItemView", "query redEnvelope ", hongBaoID, messageItem.getRedEnvelope().hongbaotype, hongBaoTicket);
            // The callback runs later, so conversationLocalId is read when the result arrives, not
            // at tap time.
            RedEnvelopesService.getService().queryHongBaoDetail(hongBaoID, hongBaoTicket, userType,
                    new IRedEnvelopesQueryDetailCallBack() {
                        @Override
                        public void onResult(boolean success, int errorCode, RedEnvelopesQueryDetailResult result) {
                            LogUtil.debug("MessageListRedEnvelopeBaseItemView", "query HongBao result", success, errorCode);
                            setProgressVisible(false);

                            // All four checks must hold. A success flag with a non-zero errorCode
                            // still falls through to the error handling below.
                            if (success && result != null && result.getInfo() != null && errorCode == 0) {
                                int hongBaoType = result.getInfo().hongbaotype;
                                int subHongBaoType = result.getInfo().subhongbaotype;
                                int hongBaoStatus = result.getInfo().status;
                                boolean hasReceived = false;
                                boolean isSender = false;
                                boolean isInToList = false;

                                // Compares the sender's vid with the current account, which
                                // decides the type 1 and status 6 cases in canCollectRedEnvelope.
                                isSender = result.getInfo().sendervid == AccountManager.getVid();

                                //从领取列表寻找
                                if (result.getReceiveInfoList() != null) {
                                    // Scans the whole receive list without breaking; once
                                    // hasReceived becomes true it stays true. A null list counts
                                    // as not received.
                                    for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                                        long vid = result.getReceiveInfoList()[i].getInfo().vid;
                                        if (!hasReceived && vid == AccountManager.getVid()) {
                                            hasReceived = true;
                                        }
                                    }
                                }

                                //从指定领取人列表寻找
                                long[] toVidList = messageItem.getRedEnvelope().tovidlist;
                                // Repeats the recipient check made before the request, again using
                                // the message item's list rather than anything in the query
                                // result.
                                if (toVidList != null) {
                                    for (int i = 0; i < toVidList.length; i++) {
                                        if (toVidList[i] == AccountManager.getVid()) {
                                            isInToList = true;
                                            break;
                                        }
                                    }
                                }

                                //判断能否领取红包
                                if (canCollectRedEnvelope(hongBaoType, subHongBaoType, hongBaoStatus, hasReceived, isSender, isInToList)) {
                                    //跳转领取红包界面
                                    RedEnvelopeCollectorActivity.openFromQueryResult(result, messageItem.getConversationId(), messageItem.getLocalId());
                                } else {
                                    //跳转查看红包详情
                                    RedEnvelopeDetailActivity.startFromQueryResult(result, messageItem.getSenderId(), hongBaoTicket, hasReceived,
                                            ConversationEngine.getInstance().isConversationFlagged(conversationLocalId),
                                            new UserSceneType(conversationLocalId), conversationLocalId);
                                }
                            } else {
                                // Error codes are tested in order. -1900015 shows its dialog only
                                // when the result carries a non-blank errmsg; otherwise no later
                                // branch matches and the generic toast is shown.
                                if (errorCode == -1900014) {
                                    RedEnvelopeDataHelper.showTicketValidDialog(getContext());
                                }
                                else if (errorCode == -1900015 &&
                                        result != null && result.getInfo() != null &&
                                        !StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(result.getInfo().errmsg))) {
                                    RedEnvelopeDataHelper.showOkDialog(getContext(), StringUtils2.bytesToStringSafe(result.getInfo().errmsg));
                                }else if (errorCode == -1900005) {
                                    // The positive button starts bindWxAccount; cancelling just
                                    // closes the dialog.
                                    DialogUtil.showSimpleDialog(getContext(),
                                            AppUtils.getString(R.string.red_envelop_rebind_wx_before_collect),
                                            null,
                                            AppUtils.getString(R.string.red_envelop_to_auth),
                                            AppUtils.getString(R.string.common_cancel),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            bindWxAccount();
                                                            break;
                                                    }
                                                }
                                            });
                                } else if (errorCode == -1900001) {
                                    // Same two-button shape as the -1900005 dialog, but with the
                                    // bind text instead of the rebind text.
                                    DialogUtil.showSimpleDialog(getContext(),
                                            AppUtils.getString(R.string.red_envelop_bind_wx_before_collect),
                                            null,
                                            AppUtils.getString(R.string.red_envelop_to_bind_wx),
                                            AppUtils.getString(R.string.common_cancel),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            bindWxAccount();
                                                            break;
                                                    }
                                                }
                                            });
                                } else if (errorCode == -1900018) {
                                    // Offers a single confirm button, and the listener's switch
                                    // has no cases, so pressing it only closes the dialog.
                                    DialogUtil.showSimpleDialog(getContext(),
                                            AppUtils.getString(R.string.red_envelop_wx_account_banned_tips),
                                            null,
                                            AppUtils.getString(R.string.common_sure),
                                            null,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which) {
                                                    }
                                                }
                                            });
                                } else if (errorCode == -1900050) {
                                    // Confirm-only dialog with no listener at all.
                                    DialogUtil.showSimpleDialog(getContext(), AppUtils.getString(R.string.red_envelop_not_real_name_tips),
                                            null,
                                            AppUtils.getString(R.string.common_sure),
                                            null,
                                            null);
                                } else {
                                    // Any other code, including a reported success that fails the
                                    // checks above, ends in a short toast (duration 0).
                                    ToastUtil.showToast(R.string.red_envelope_open_fail, 0);
                                }
                            }
                        }
                    });
        } else {

            LogUtil.debug("MessageListRedEnvelopeBaseItemView", "grab redEnvelope ", hongBaoID, messageItem.getRedEnvelope().hongbaotype, hongBaoTicket);
            // Same flow as the query callback, with two differences: the collector screen also
            // receives userType, and the detail screen is not told hasReceived.
            RedEnvelopesService.getService().grabHongBao(hongBaoID, hongBaoTicket, userType, new IRedEnvelopeGrabCallBack() {
                @Override
                public void onResult(boolean success, int errorCode, RedEnvelopesGrabHongBaoResult result) {
                    LogUtil.debug("MessageListRedEnvelopeBaseItemView", "grab HongBao result", success, errorCode);

                    setProgressVisible(false);

                    // The success test matches the query path. Here the error branches chain
                    // directly off it instead of sitting inside an else block, which gives the
                    // same results.
                    if (success && result != null && result.getInfo() != null && errorCode == 0) {
                        int hongBaoType = result.getInfo().hongbaotype;
                        int subHongBaoType = result.getInfo().subhongbaotype;
                        int hongBaoStatus = result.getInfo().status;
                        boolean hasReceived = false;
                        boolean isSender = false;
                        boolean isInToList = false;

                        // Same sender, receiver and recipient checks as the query path, computed
                        // from the grab result.
                        isSender = result.getInfo().sendervid == AccountManager.getVid();

                        //从领取列表寻找
                        if (result.getReceiveInfoList() != null) {
                            for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                                long vid = result.getReceiveInfoList()[i].getInfo().vid;
                                if (!hasReceived && vid == AccountManager.getVid()) {
                                    hasReceived = true;
                                }
                            }
                        }

                        //从指定领取人列表寻找
                        long[] toVidList = messageItem.getRedEnvelope().tovidlist;
                        // The recipient list again comes from the captured message item, not from
                        // the grab result.
                        if (toVidList != null) {
                            for (int i = 0; i < toVidList.length; i++) {
                                if (toVidList[i] == AccountManager.getVid()) {
                                    isInToList = true;
                                    break;
                                }
                            }
                        }

                        //判断能否领取红包
                        if (canCollectRedEnvelope(hongBaoType, subHongBaoType, hongBaoStatus, hasReceived, isSender, isInToList)) {
                            //跳转领取红包界面
                            RedEnvelopeCollectorActivity.openFromGrabResult(result, messageItem.getConversationId(), messageItem.getLocalId(), userType);
                        } else {
                            //跳转查看红包详情
                            RedEnvelopeDetailActivity.startFromGrabResult(result, messageItem.getSenderId(), hongBaoTicket,
                                    ConversationEngine.getInstance().isConversationFlagged(conversationLocalId),
                                    new UserSceneType(conversationLocalId), conversationLocalId);
                        }
                    }else if (errorCode == -1900014) {
                        // The error handling mirrors the query path branch for branch, so a change
                        // to one path usually needs the same change in the other.
                        RedEnvelopeDataHelper.showTicketValidDialog(getContext());
                    }
                    else if (errorCode == -1900015  &&
                            result != null && result.getInfo() != null &&
                            !StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(result.getInfo().errmsg))) {
                        RedEnvelopeDataHelper.showOkDialog(getContext(), StringUtils2.bytesToStringSafe(result.getInfo().errmsg));
                    }
                    else if (errorCode == -1900005) {
                        DialogUtil.showSimpleDialog(getContext(),
                                AppUtils.getString(R.string.red_envelop_rebind_wx_before_collect),
                                null,
                                AppUtils.getString(R.string.red_envelop_to_auth),
                                AppUtils.getString(R.string.common_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                bindWxAccount();
                                                break;
                                        }
                                    }
                                });
                    } else if (errorCode == -1900001) {
                        DialogUtil.showSimpleDialog(getContext(),
                                AppUtils.getString(R.string.red_envelop_bind_wx_before_collect),
                                null,
                                AppUtils.getString(R.string.red_envelop_to_bind_wx),
                                AppUtils.getString(R.string.common_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                bindWxAccount();
                                                break;
                                        }
                                    }
                                });
                    } else if (errorCode == -1900018) {
                        DialogUtil.showSimpleDialog(getContext(),
                                AppUtils.getString(R.string.red_envelop_wx_account_banned_tips),
                                null,
                                AppUtils.getString(R.string.common_sure),
                                null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                        }
                                    }
                                });
                    } else if (errorCode == -1900050) {
                        DialogUtil.showSimpleDialog(getContext(), AppUtils.getString(R.string.red_envelop_not_real_name_tips),
                                null,
                                AppUtils.getString(R.string.common_sure),
                                null,
                                null);
                    } else {
                        ToastUtil.showToast(R.string.red_envelope_open_fail, 0);
                    }
                }
            });

        }
    }

    @Override
    protected void showLongClickMenu() {
        // The parent's menu handling runs first, then a list dialog with a single delete entry is
        // shown.
        super.showLongClickMenu();
        // ActionList keeps labels and runnables at matching indices, so the index of the row the
        // user clicks selects the action to run.
        DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        actionList.add(AppUtils.getString(R.string.delete), new Runnable() {
            @Override
            public void run() {
                deleteMessage();
            }
        });

        DialogUtil.showStringList(getContext(), null, actionList.getKeys(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With only one entry, index 0 is the only value that can arrive here, and it runs
                // deleteMessage.
                actionList.runAction(which);
            }
        });
    }

    /**
     * Does nothing when the context is not a SuperActivity, so in that case no indicator is shown
     * or hidden.
     */
    private void setProgressVisible(boolean visible) {
        Context c = getContext();
        if (c instanceof SuperActivity) {
            SuperActivity sc = (SuperActivity)c;
            if (visible) {
                // Reuses the login_waiting string as the progress text.
                sc.showProgress(AppUtils.getString(R.string.login_waiting));
            } else {
                sc.dismissProgress();
            }
        }
    }

    //根据红包类型、状态和领取情况判断是否进入领取界面
    private boolean canCollectRedEnvelope(int hongBaoType, int subHongBaoType, int hongBaoStatus, boolean hasReceived, boolean isSender, boolean isInToList) {
        // Starts at false, so any status not tested below (for example 1 or 7) sends the user to
        // the detail screen.
        boolean bRet = false;
        LogUtil.debug("MessageListRedEnvelopeBaseItemView", hongBaoType, subHongBaoType, hongBaoStatus, hasReceived, isSender);

        // A type 1 envelope always opens the detail screen for its sender, whatever the status.
        if (hongBaoType == 1 && isSender) {
            bRet = false;
            return bRet;
        }

      // Statuses 8 and 9 open the collector only for a type 3 envelope that does not name the
      // user. Example: status 9, type 3, user not listed gives true; the same envelope with the
      // user listed gives false.
      if ((hongBaoStatus == 8) || (hongBaoStatus == 9)) {
          if (hongBaoType == 3 && !isInToList) {
              bRet = true;
          } else {
              bRet = false;
          }
      } else if (hongBaoStatus == 2) {
          // Status 2 always opens the collector, unless the type 1 sender check above already
          // returned.
          bRet = true;
      } else if (hongBaoStatus == 10) {
          // Status 10 opens the collector only if the user has not received yet.
          if (!hasReceived) {
              bRet = true;
          } else {
              bRet = false;
          }
      } else  if (hongBaoStatus == 3) {
          // Statuses 3 and 4 share this rule: an untargeted type 3 envelope opens the collector
          // even after receiving, and otherwise only an unreceived one does. Example: status 3,
          // type 2, hasReceived true leaves false.
          if (hongBaoType == 3 && !isInToList) {
              bRet = true;
          } else if (!hasReceived) {
              bRet = true;
          }
      } else  if (hongBaoStatus == 4) {
          if (hongBaoType == 3 && !isInToList) {
              bRet = true;
          } else if (!hasReceived) {
              bRet = true;
          }
      } else  if (hongBaoStatus == 5) {
          // Status 5 depends only on whether the user has received.
          if (!hasReceived) {
              bRet = true;
          }
      } else if (hongBaoStatus == 6) {
          // Status 6 opens the collector for anyone but the sender, and for a type 3 sender as
          // well. Example: type 2 sent by the user gives false.
          if (!isSender || hongBaoType == 3) {
              bRet = true;
          }
      }

        return bRet;
    }

    private void bindWxAccount() {
        // Starts binding through EnterpriseService with this view's context; the result only
        // produces a toast.
        EnterpriseService.getInstance().bindWechat(getContext(), new ICommonLoginCallback() {
            @Override
            public void onLogin(int errCode, int hintType, int minutesCount, String errorMsg) {
                // Zero means success. On failure the server's message is shown when it is not
                // blank, and the generic bind_fail text otherwise.
                if (errCode == 0) {
                    ToastUtil.showToastRes(R.string.bind_success);
                } else {
                    if (StringUtils2.isBlankOrNull(errorMsg)) {
                        ToastUtil.showToastRes(R.string.bind_fail);
                    } else {
                        ToastUtil.showToastText(errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageitem) {
        // The parent binds first, then the envelope from messageitem and a scene type built from
        // conversationLocalId are pushed into the content view.
        super.onBindItem(conversationItem, messageitem);

        setRedEnvelopeMessage(messageitem.getRedEnvelope(),new UserSceneType(conversationLocalId));
    }
}
