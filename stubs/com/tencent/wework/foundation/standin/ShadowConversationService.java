package com.tencent.wework.foundation.standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.protobuf.nano.MessageNano;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.wework.foundation.callback.GetConversationQRCodeCallback;
import com.tencent.wework.foundation.callback.IAddMessageAlertCallback;
import com.tencent.wework.foundation.callback.IBurnMessagesCallback;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.callback.ISendMessagePermissionCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.search.SearchConversationResult;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ConversationExtra;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.foundation.observer.IConversationObserver;
import com.tencent.wework.foundation.observer.IMessageObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the native conversation service: conversations that the app creates, the
 * messages sent in them, their history and search. The list and conversation observers that the
 * app registered hear of new conversations and messages.
 */
@Implements(value = ConversationService.class, isInAndroidSdk = false)
public class ShadowConversationService {

    @RealObject
    private ConversationService mRealService;

    /**
     * The list's sync state (1: done). There is no server list to fetch, so the sync ends as soon
     * as the app, listening, first reads the list.
     */
    private int mSyncState;

    @Implementation
    protected int nativeGetSyncState(long handle) {
        return mSyncState;
    }

    @Implementation
    protected Conversation[] nativeGetConversationList(long handle, Conversation conv, int type) {
        final Object bridge = NativeCore.bridgeOf(mRealService, "m_internalObserver");
        if (mSyncState != 1 && bridge != null) {
            final int oldState = mSyncState;
            mSyncState = 1;
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    ((IConversationListObserver) bridge).OnSyncStateChanged(oldState, 1);
                }
            });
        }
        return NativeCore.get().conversations();
    }

    /**
     * An alert on a message at the time (seconds), with its text or else the message's words: kept
     * as a reminder of the account (see ShadowRemindService.addMessageAlert); the answer is 0.
     */
    @Implementation
    protected void nativeAddMessageAlert(long handle, Conversation conv, Message msg, long timeSec, String alertText,
            final IAddMessageAlertCallback cb) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation convInfo = core.conversationInfo(conv);
        WwRemind.Remind alert = new WwRemind.Remind();
        // without a text of its own, the alert says the message's words
        String text = alertText == null || alertText.isEmpty() ? NativeCore.wordsOf(core.messageInfo(msg)).trim() : alertText;
        alert.content = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        alert.remindStamp = (int) timeSec;
        alert.conversationid = convInfo.remoteId;
        alert.convtype = convInfo.type;
        alert.messageid = core.messageInfo(msg).remoteId;
        ShadowRemindService.addMessageAlert(alert);
        markClock(msg, (int) timeSec);
        core.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onResult(NativeCore.ERR_NONE);
                }
            }
        });
    }

    /** Cancels the message's alert; a message without one fails. */
    @Implementation
    protected void nativeCancelMessageAlert(long handle, Message msg, long alertId, final ICancelMessageAlertCallback cb) {
        final boolean had = msg != null && ShadowRemindService.cancelMessageAlert(NativeCore.get().messageInfo(msg).remoteId);
        if (had) {
            markClock(msg, 0);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onResult(had ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
                }
            }
        });
    }

    /**
     * The message carries its alert as the core keeps it: the private clock flag (64) and the time
     * (seconds) in its clock extra, or neither when the time is 0; the message's and the
     * conversation's observers hear of it.
     */
    private static void markClock(final Message msg, int timeSec) {
        final NativeCore core = NativeCore.get();
        WwMessage.Message info = core.messageInfo(msg);
        WwMessage.ExtraClockMessage clock = null;
        if (timeSec != 0) {
            clock = new WwMessage.ExtraClockMessage();
            clock.clockTimeStamp = timeSec;
            info.flag |= 64;
        } else {
            info.flag &= ~(64 | 128);
        }
        if (info.extraContent == null) {
            info.extraContent = new WwMessage.ExtraContent();
        }
        info.extraContent.setExtension(WwMessage.eXTRACLOCK, clock);
        core.setInfo(msg.getNativeHandle(), MessageNano.toByteArray(info));
        org.robolectric.util.ReflectionHelpers.setField(msg, "mInfoChanged", true);
        final Conversation conv = conversationOf(core, info);
        core.post(new Runnable() {
            @Override
            public void run() {
                tellUpdated(msg, conv);
            }
        });
    }

    /** The stored conversation that the message belongs to, or null. */
    private static Conversation conversationOf(NativeCore core, WwMessage.Message info) {
        for (Conversation conversation : core.conversations()) {
            if (core.conversationInfo(conversation).id == info.conversationId) {
                return conversation;
            }
        }
        return null;
    }

    /** The message's observers and its conversation's (if any) hear that the message changed. */
    private static void tellUpdated(Message msg, Conversation conv) {
        Object messageBridge = NativeCore.bridgeOf(msg, "mInternalObserver");
        if (messageBridge != null) {
            ((IMessageObserver) messageBridge).onMsgUpdate(msg);
        }
        Object bridge = conv == null ? null : NativeCore.bridgeOf(conv, "mInternalObserver");
        if (bridge != null) {
            ((IConversationObserver) bridge).onMessageUpdate(conv, msg);
        }
    }

    /**
     * A conversation opened from the search joins the current user's recent searches, the latest
     * first: a single chat as its colleague (type 0, the colleague's remote id), any other as
     * itself (type 1, its id). One recorded before moves up, with the new time.
     */
    @Implementation
    protected void nativeRecordRecentSearch(long handle, Conversation conv) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        ConversationExtra.RecentSearchData item = new ConversationExtra.RecentSearchData();
        item.type = info.type == 0 ? 0 : 1;
        item.itemId = info.remoteId;
        if (info.type == 0) {
            // the colleague: the member that is not the user (the user, in a chat with oneself)
            item.itemId = core.selfRemoteId();
            for (WwConversation.Conversation.Member member : info.memberList) {
                if (member.userRemoteId != core.selfRemoteId()) {
                    item.itemId = member.userRemoteId;
                }
            }
        }
        item.date = NativeCore.nowSeconds();
        java.util.List<ConversationExtra.RecentSearchData> items = core.current().recentSearches;
        for (java.util.Iterator<ConversationExtra.RecentSearchData> it = items.iterator(); it.hasNext(); ) {
            ConversationExtra.RecentSearchData old = it.next();
            if (old.type == item.type && old.itemId == item.itemId) {
                it.remove();
            }
        }
        items.add(0, item);
    }

    /** The current user's recent searches (none when nobody is logged in), answered with code 0. */
    @Implementation
    protected void nativeGetRecentSearchDatas(long handle, final ICommonResultDataCallback cb) {
        NativeCore core = NativeCore.get();
        ConversationExtra.RecentSearchDatas datas = new ConversationExtra.RecentSearchDatas();
        if (core.current() != null) {
            datas.items = core.current().recentSearches.toArray(new ConversationExtra.RecentSearchData[0]);
        }
        final byte[] data = MessageNano.toByteArray(datas);
        core.post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(NativeCore.ERR_NONE, data);
            }
        });
    }

    /** The app has shown the conversation's messages: none of them is unread any more. */
    @Implementation
    protected void nativeMarkReaded(long handle, Conversation conv) {
        NativeCore.get().markRead(conv);
    }

    /** The conversation keeps the draft that its chat left (none: the draft is cleared). */
    @Implementation
    protected void nativeSaveDraft(long handle, Conversation conv, Message message) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        WwConversation.Draft draft = null;
        if (message != null) {
            draft = new WwConversation.Draft();
            draft.message = message.getInfo();
            draft.updateTime = NativeCore.nowSeconds();
        }
        core.extras(info).draft = draft;
        core.setInfo(conv.getNativeHandle(), com.google.protobuf.nano.MessageNano.toByteArray(info));
        org.robolectric.util.ReflectionHelpers.setField(conv, "mInfoChanged", true);
    }

    @Implementation
    protected void nativeCreateConversation(long handle, String name, User[] members, Conversation incubator,
            final ICommonConversationOperateCallback callback) {
        final NativeCore core = NativeCore.get();
        // A chat with one colleague (named with or without the user) is kept once: the server
        // answers the one there is, with code 6 (the callers count 0 and 6 alike).
        Conversation single = members != null && incubator == null ? withMembers(core, members) : null;
        if (single != null && core.conversationInfo(single).type == 0) {
            answerLater(core, callback, 6, single);
            return;
        }
        final Conversation conversation = core.createConversation(name, members);
        core.setConversationType(conversation);
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(mRealService, "m_internalObserver");
                if (bridge != null) {
                    ((IConversationListObserver) bridge).onAddConversations(new Conversation[] { conversation });
                }
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, conversation, "");
                }
                // then a group's notice: the creator invited the others (1002, their ids)
                WwConversation.Conversation.Member[] all = core.conversationInfo(conversation).memberList;
                if (core.conversationInfo(conversation).type == 1) {
                    roomNotice(conversation, 1002, memberIds(java.util.Arrays.copyOfRange(all, 1, all.length)));
                }
            }
        });
    }

    /**
     * Opens a chat with the members: the conversation that has just these members when there is
     * one, else a new one as nativeCreateConversation makes.
     */
    @Implementation
    protected void nativeOnCreateConversation(long handle, String name, User[] members, long optId,
            final ICommonConversationOperateCallback callback) {
        NativeCore core = NativeCore.get();
        Conversation existing = withMembers(core, members);
        if (existing != null) {
            answerLater(core, callback, NativeCore.ERR_NONE, existing);
            return;
        }
        nativeCreateConversation(handle, name, members, null, callback);
    }

    /** The conversation whose members are just the user and these, or null. */
    static Conversation withMembers(NativeCore core, User[] members) {
        java.util.Set<Long> wanted = new java.util.HashSet<>();
        wanted.add(core.selfRemoteId());
        for (User user : members == null ? new User[0] : members) {
            wanted.add(core.userInfo(user).remoteId);
        }
        for (Conversation existing : core.conversations()) {
            java.util.Set<Long> have = new java.util.HashSet<>();
            for (WwConversation.Conversation.Member member : core.conversationInfo(existing).memberList) {
                have.add(member.userRemoteId);
            }
            if (have.equals(wanted)) {
                return existing;
            }
        }
        return null;
    }

    /** Hands the callback (if any) a conversation that is already there, as the server answers. */
    private static void answerLater(NativeCore core, final ICommonConversationOperateCallback callback,
            final int code, final Conversation conversation) {
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(code, conversation, "");
                }
            }
        });
    }

    /**
     * Sends the message: the core keeps it in the conversation, and the server takes it when the
     * device has a network and the user is still in the conversation; without a network the send
     * fails with the network error, out of a dissolved or left group it fails too (the message
     * stays, marked failed).
     */
    @Implementation
    protected void nativeSendModelMessage(long handle, final Conversation conv, final Message msg,
            final ISendMessageCallback callback) {
        final NativeCore core = NativeCore.get();
        final boolean online = online();
        final boolean taken = online && !core.conversationInfo(conv).exited;
        if (taken) {
            FileServer.get().uploadSent(msg);
        }
        core.storeMessage(conv, msg);
        if (taken) {
            core.askReceipt(conv, msg);
            ShadowCollectionProtocol.keepFile(core.conversationInfo(conv), core.messageInfo(msg));
        } else {
            settle(core, conv, msg, false);
        }
        // The native message now has its ids, sender and state: the wrapper reads its info anew.
        org.robolectric.util.ReflectionHelpers.setField(msg, "mInfoChanged", true);
        core.post(new Runnable() {
            @Override
            public void run() {
                Object messageBridge = NativeCore.bridgeOf(msg, "mInternalObserver");
                if (messageBridge != null) {
                    ((IMessageObserver) messageBridge).onMsgUpdate(msg);
                }
                Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
                if (bridge != null) {
                    ((IConversationObserver) bridge).onAddMessages(conv, new Message[] { msg }, false);
                    // its last message changed: the list sums it up
                    ((IConversationObserver) bridge).onPropertyChanged(conv);
                }
                if (callback != null) {
                    long size = msg.getInfo() == null ? 0 : msg.getInfo().content.length;
                    if (taken) {
                        callback.onProgress(msg, size, size);
                    }
                    callback.onResult(taken ? NativeCore.ERR_NONE : online ? NativeCore.ERR_FAILED : LoginServer.ERR_NETWORK, conv, msg);
                }
            }
        });
    }

    /**
     * Sends a failed message again: with a network the server takes it (a remote id, its time,
     * sent) and it becomes the conversation's last message; without one, or out of a dissolved or
     * left group, it fails again. The same message changes state, so the chat shows it once.
     */
    @Implementation
    protected void nativeReSendMessage(long handle, final Conversation conv, final Message msg,
            final ISendMessageCallback callback) {
        final NativeCore core = NativeCore.get();
        final boolean online = online();
        final boolean taken = online && !core.conversationInfo(conv).exited;
        if (taken) {
            FileServer.get().uploadSent(msg);
            settle(core, conv, msg, true);
            core.askReceipt(conv, msg);
            ShadowCollectionProtocol.keepFile(core.conversationInfo(conv), core.messageInfo(msg));
        }
        org.robolectric.util.ReflectionHelpers.setField(msg, "mInfoChanged", true);
        final int state = core.messageInfo(msg).state;
        core.post(new Runnable() {
            @Override
            public void run() {
                Object messageBridge = NativeCore.bridgeOf(msg, "mInternalObserver");
                if (messageBridge != null) {
                    ((IMessageObserver) messageBridge).onMsgUpdate(msg);
                }
                Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
                if (bridge != null) {
                    ((IConversationObserver) bridge).onMessageStateChange(conv, msg, state);
                }
                if (callback != null) {
                    callback.onResult(taken ? NativeCore.ERR_NONE : online ? NativeCore.ERR_FAILED : LoginServer.ERR_NETWORK, conv, msg);
                }
            }
        });
    }

    /** Whether the device's connectivity reports a connected network, over which the server is reached. */
    static boolean online() {
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) unnamed.AppUtils.appContext
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The server's answer to a stored message's send: sent, with its remote id and time, as the
     * conversation's last message; or failed, with no remote id, as the server never had it.
     */
    private static void settle(NativeCore core, Conversation conv, Message msg, boolean sent) {
        WwMessage.Message info = core.messageInfo(msg);
        info.remoteId = sent ? core.newRemoteId() : 0;
        info.sendTime = (int) NativeCore.nowSeconds();
        info.state = sent ? WwMessage.kMsgState_SendOk : WwMessage.kMsgState_SendFailed;
        info.ackSendState = sent ? WwMessage.Message.ACK_SENT : WwMessage.Message.ACK_SENDFAILED;
        core.setInfo(msg.getNativeHandle(), MessageNano.toByteArray(info));
        WwConversation.Conversation convInfo = core.conversationInfo(conv);
        convInfo.lastMessage = info;
        convInfo.modifyTime = info.sendTime;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(convInfo));
    }

    @Implementation
    protected void nativeAddMembers(long handle, final Conversation conv, User[] members,
            final ICommonConversationOperateCallback callback) {
        final NativeCore core = NativeCore.get();
        final WwConversation.Conversation.Member[] joined = core.changeMembers(conv, members, true);
        final ConversationMember[] added = core.conversationMembers(joined);
        // the server answers the request first (the settings' count check starts from the count before
        // it); the members' arrival, then their notice (1002, their ids), follow as its push
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, conv, "");
                }
                Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
                if (bridge != null && added.length > 0) {
                    ((IConversationObserver) bridge).onAddMembers(conv, added);
                }
                if (joined.length > 0) {
                    roomNotice(conv, 1002, memberIds(joined));
                }
            }
        });
    }

    @Implementation
    protected void nativeRemoveMembers(long handle, final Conversation conv, User[] members,
            final IRemoveMembersCallback callback) {
        final NativeCore core = NativeCore.get();
        WwConversation.Conversation.Member[] gone = core.changeMembers(conv, members, false);
        final ConversationMember[] removed = core.conversationMembers(gone);
        if (gone.length > 0) {
            roomNotice(conv, 1003, memberIds(gone));
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
                if (bridge != null && removed.length > 0) {
                    ((IConversationObserver) bridge).onRemoveMembers(conv, removed);
                }
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, conv);
                }
            }
        });
    }

    /** Pins the conversation to the top of the list, or unpins it. */
    @Implementation
    protected void nativeSetTop(long handle, final Conversation conv, boolean top, final ISetConversationTopCallback callback) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        info.isStickied = top;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        postChange(conv, "onSetTop", callback == null ? null : new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, conv);
            }
        });
    }

    @Implementation
    protected void nativeModifyConversationName(long handle, final Conversation conv, String newName,
            final IModifyConversationNameCallback callback) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        info.name = newName == null ? "" : newName;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        roomNotice(conv, 1001, NativeCore.bytes(info.name));
        postChange(conv, "onModifyName", callback == null ? null : new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, conv);
            }
        });
    }

    /** The current user leaves the conversation; the list's observers hear of it. */
    @Implementation
    protected void nativeExitConversation(long handle, final Conversation conv, final IExitConversationCallback callback) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        info.exited = true;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(mRealService, "m_internalObserver");
                if (bridge != null) {
                    ((IConversationListObserver) bridge).onExitConversation(conv);
                }
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, conv);
                }
            }
        });
    }

    // ---- group settings ----

    /** Do-not-disturb on (for good) or off. */
    @Implementation
    protected void nativeSetShield(long handle, final Conversation conv, boolean shield, final ISetShieldCallback callback) {
        setShieldEnd(conv, shield ? -1 : 0, callback);
    }

    /** Do-not-disturb for the given number of seconds from now. */
    @Implementation
    protected void nativeSetShieldWithRemainTime(long handle, final Conversation conv, int remainTime,
            final ISetShieldCallback callback) {
        setShieldEnd(conv, remainTime > 0 ? NativeCore.nowSeconds() + remainTime : 0, callback);
    }

    private static void setShieldEnd(final Conversation conv, long endTime, final ISetShieldCallback callback) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        core.extras(info).shieldEndTime = endTime;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        postEvent(conv, "onSetShield", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /**
     * A department's group opened or closed by its manager, or the corp's whole-staff room by the
     * administrator: the server keeps it in the conversation's close flag of that kind.
     */
    @Implementation
    protected void nativeSetConversationOpen(long handle, final Conversation conv, boolean isOpen, final SetConversationOpenCallback cb) {
        NativeCore core = NativeCore.get();
        core.setFlag(conv, core.hasFlag(conv, WwConversation.Conversation.FLAG_MASK_CORP_ROOM)
                ? WwConversation.Conversation.FLAG_MASK_CORP_CLOSE : WwConversation.Conversation.FLAG_MASK_IS_PARTYROOM_CLOSE, !isOpen);
        postEvent(conv, "onPropertyChanged", cb == null ? null : () -> cb.onResult(NativeCore.ERR_NONE));
    }

    /** Saves the group to the contact list (its saved groups), or takes it off. */
    @Implementation
    protected void nativeSaveConvToContactList(long handle, final Conversation conv, boolean saved,
            final ICommonConversationOperateCallback callback) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        core.extras(info).isCollected = saved;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        postEvent(conv, "onSetCollect", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv, ""));
    }

    @Implementation
    protected Conversation[] nativeGetCollectionConvList(long handle) {
        return NativeCore.get().savedConversations("");
    }

    /** The saved groups whose name holds the keyword. */
    @Implementation
    protected void nativeSearchCollectedConversations(long handle, String keyword, final IConversationListCallback callback) {
        final Conversation[] found = NativeCore.get().savedConversations(keyword);
        NativeCore.get().post(() -> callback.onResult(NativeCore.ERR_NONE, found));
    }

    /** The group notice: a rich message, its sender (the current user) and the time. */
    @Implementation
    protected void nativeSetGroupNotification(long handle, final Conversation conv, byte[] msg,
            final ICoversationOperateCallback callback) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        WwConversation.Extras.ConvNotice notice = new WwConversation.Extras.ConvNotice();
        try {
            notice.content = WwRichmessage.RichMessage.parseFrom(msg);
        } catch (Exception e) {
            notice.content = new WwRichmessage.RichMessage();
        }
        notice.sendervid = core.selfRemoteId();
        notice.time = NativeCore.nowSeconds();
        core.extras(info).notice = notice;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        if (notice.content.messages.length > 0) {
            Message posted = roomNotice(conv, 0, msg);
            WwMessage.Message postedInfo = core.messageInfo(posted);
            postedInfo.flag |= WwMessage.kRoomNotice;
            core.setInfo(posted.getNativeHandle(), MessageNano.toByteArray(postedInfo));
        }
        postEvent(conv, "onPropertyChanged", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /**
     * The server tells the group of a change that the user made: a message from the user (a
     * system message of types 1001 and up: a new name, or the ';'-joined ids of members added or
     * removed) that shows in the chat, read already.
     */
    static Message roomNotice(Conversation conv, int contentType, byte[] content) {
        NativeCore core = NativeCore.get();
        Message message = core.receiveMessage(conv, core.selfRemoteId(), contentType, content);
        core.markRead(conv);
        return message;
    }

    /** The members' remote ids, ';'-joined, as the notices of member changes carry them. */
    static byte[] memberIds(WwConversation.Conversation.Member[] members) {
        StringBuilder ids = new StringBuilder();
        for (WwConversation.Conversation.Member member : members) {
            ids.append(ids.length() == 0 ? "" : ";").append(member.userRemoteId);
        }
        return NativeCore.bytes(ids.toString());
    }

    /** The current user's nickname in the group. */
    @Implementation
    protected void nativeModifyConversationNickName(long handle, final Conversation conv, String nickName,
            final ICoversationOperateCallback callback) {
        NativeCore core = NativeCore.get();
        core.setMemberField(conv, core.selfRemoteId(), m -> m.nickName = NativeCore.bytes(nickName));
        postEvent(conv, "onPropertyChanged", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /** Only the owner (and managers) may change the group, or every member may. */
    @Implementation
    protected void nativeSetOwnerManagerOnly(long handle, final Conversation conv, boolean ownerOnly,
            final ICoversationOperateCallback callback) {
        NativeCore.get().setFlag(conv, WwConversation.Conversation.FLAG_MASK_MASTER_CONTROL, ownerOnly);
        postEvent(conv, "onSetOwnerManager", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /** The whole group may speak, or only its owner and managers. */
    @Implementation
    protected void nativeSetAllForbidden(long handle, final Conversation conv, boolean forbidden,
            final ICoversationOperateCallback callback) {
        NativeCore.get().setFlag(conv, WwConversation.Conversation.FLAG_MASK_ALLBAN, forbidden);
        postEvent(conv, "onSetAllBan", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /** Each of the given members is forbidden to speak (forbidden 1) or allowed (0). */
    @Implementation
    protected void nativeSetMembersForbiddenState(long handle, final Conversation conv, User[] members, final int forbidden,
            final ICoversationOperateCallback callback) {
        NativeCore core = NativeCore.get();
        for (User user : members == null ? new User[0] : members) {
            core.setMemberField(conv, core.userInfo(user).remoteId, m -> m.banType = forbidden);
        }
        postEvent(conv, "onSetMembersBan", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /** Hands the group to another member, who becomes its owner. */
    @Implementation
    protected void nativeSetRoomOwner(long handle, final Conversation conv, User member, final ICoversationOperateCallback callback) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        info.creatorId = core.userInfo(member).remoteId;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        postEvent(conv, "onChangeOwner", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /** The members in the order given; members not listed keep their place after them. */
    @Implementation
    protected void nativeManualSortMembers(long handle, final Conversation conv, User[] sorted, final ICoversationOperateCallback callback) {
        NativeCore core = NativeCore.get();
        for (int i = 0; sorted != null && i < sorted.length; i++) {
            final int order = i + 1;
            core.setMemberField(conv, core.userInfo(sorted[i]).remoteId, m -> m.dispOrder = order);
        }
        postEvent(conv, "onPropertyChanged", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /** Members may set their own nickname in the group, or may not. */
    @Implementation
    protected void nativeSetOpenNickName(long handle, final Conversation conv, boolean open, final ICreateConversationCallback callback) {
        NativeCore.get().setFlag(conv, WwConversation.Conversation.FLAG_MASK_OPEN_NICKNAME, open);
        postEvent(conv, "onSetOpenNickName", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /** New members need the owner's confirmation, or join at once. */
    @Implementation
    protected void nativeSetConfirmAddMember(long handle, final Conversation conv, boolean confirm, final ICreateConversationCallback callback) {
        NativeCore.get().setFlag(conv, WwConversation.Conversation.FLAG_MASK_CONFIRM_ADD_MEMBER, confirm);
        postEvent(conv, "onSetConfirmAddMember", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE, conv));
    }

    /**
     * The owner lets in the members that another member asked to add: they join, and the request
     * message is marked confirmed (flag 4). A request already confirmed is no longer valid (46); one
     * whose sponsor has left the group is refused (10000).
     */
    @Implementation
    protected void nativeAllowAddMembers(long handle, final Conversation conv, User checkMember, User[] members,
            final Message message, final ICommonConversationOperateCallback callback) {
        final NativeCore core = NativeCore.get();
        final WwMessage.Message info = core.messageInfo(message);
        long sponsor = core.userInfo(checkMember).remoteId;
        boolean sponsorIn = false;
        for (WwConversation.Conversation.Member member : core.conversationInfo(conv).memberList) {
            sponsorIn |= member.userRemoteId == sponsor;
        }
        final int error = (info.flag & 4) != 0 ? 46 : sponsorIn ? NativeCore.ERR_NONE : 10000;
        final ConversationMember[] added = error != NativeCore.ERR_NONE ? new ConversationMember[0]
                : core.conversationMembers(core.changeMembers(conv, members, true));
        if (error == NativeCore.ERR_NONE) {
            info.flag |= 4;
            core.setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
            org.robolectric.util.ReflectionHelpers.setField(message, "mInfoChanged", true);
        }
        core.post(() -> {
            Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
            if (bridge != null && added.length > 0) {
                ((IConversationObserver) bridge).onAddMembers(conv, added);
            }
            Object messageBridge = NativeCore.bridgeOf(message, "mInternalObserver");
            if (messageBridge != null && added.length > 0) {
                ((IMessageObserver) messageBridge).onMsgUpdate(message);
            }
            if (callback != null) {
                callback.onResult(error, conv, "");
            }
        });
    }

    /** What a group's QR code holds before the group's id. */
    static final String GROUP_CODE_PREFIX = "conversation:";

    /** The group's QR code: a PNG of a QR code of its id; a group the user has left gets none. */
    @Implementation
    protected void nativeGetConversationQRCode(long handle, Conversation conv, final GetConversationQRCodeCallback callback) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        byte[] png = null;
        if (!info.exited) {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(GROUP_CODE_PREFIX + info.remoteId, BarcodeFormat.QR_CODE, 290, 290);
                Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                png = out.toByteArray();
            } catch (Exception e) {
                png = null;
            }
        }
        final byte[] data = png;
        core.post(() -> callback.onResult(data != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, data));
    }

    /** The owner dissolves the group: every member, the owner too, is out of it. */
    @Implementation
    protected void nativeDismissConversation(long handle, final Conversation conv, final IDismissConversationCallback callback) {
        NativeCore core = NativeCore.get();
        core.setFlag(conv, WwConversation.Conversation.FLAG_MASK_DISMISS, true);
        WwConversation.Conversation info = core.conversationInfo(conv);
        info.exited = true;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        postEvent(conv, "onPropertyChanged", callback == null ? null : () -> callback.onResult(NativeCore.ERR_NONE));
    }

    /** A logged-in account may send messages and start chats; no one else may. */
    @Implementation
    protected void nativeCheckSendMessagePermission(long handle, final ISendMessagePermissionCallback callback) {
        final boolean allowed = NativeCore.get().current() != null;
        NativeCore.get().post(() -> callback.onResult(allowed ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, ""));
    }

    /**
     * Before a call or a chat with the users: a logged-in account may reach those of them that
     * the directory knows, whom the answer lists, with no reason to show; no one else may.
     */
    @Implementation
    protected void nativeCheckChatPermission(long handle, User[] users, int type, final ICheckChatPermissionCallback callback) {
        final NativeCore core = NativeCore.get();
        long[] ids = new long[users == null || core.current() == null ? 0 : users.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = users[i] == null ? 0 : core.userInfo(users[i]).remoteId;
        }
        final User[] allowed = core.usersById(ids);
        core.post(() -> callback.onResult(core.current() != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, "", allowed));
    }

    /** Tells the conversation's observers of the named change, then runs the caller's callback. */
    private static void postEvent(final Conversation conv, final String event, final Runnable callback) {
        NativeCore.get().post(() -> {
            Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
            if (bridge instanceof IConversationObserver) {
                IConversationObserver observer = (IConversationObserver) bridge;
                switch (event) {
                    case "onSetShield": observer.onSetShield(conv); break;
                    case "onSetCollect": observer.onSetCollect(conv); break;
                    case "onSetOwnerManager": observer.onSetOwnerManager(conv); break;
                    case "onSetAllBan": observer.onSetAllBan(conv); break;
                    case "onSetMembersBan": observer.onSetMembersBan(conv); break;
                    case "onChangeOwner": observer.onChangeOwner(conv); break;
                    case "onSetOpenNickName": observer.onSetOpenNickName(conv); break;
                    case "onSetConfirmAddMember": observer.onSetConfirmAddMember(conv); break;
                    default: observer.onPropertyChanged(conv); break;
                }
            }
            if (callback != null) {
                callback.run();
            }
        });
    }

    /**
     * Tells the conversation's observers (through the bridge the app registered) that a property
     * changed, then runs the caller's callback.
     */
    private static void postChange(final Conversation conv, final String event, final Runnable callback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
                if (bridge instanceof IConversationObserver) {
                    IConversationObserver observer = (IConversationObserver) bridge;
                    if ("onSetTop".equals(event)) {
                        observer.onSetTop(conv);
                    } else {
                        observer.onModifyName(conv);
                    }
                }
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /** The stored message of this id; an unknown id answers 1 and no message. */
    @Implementation
    protected void nativePickMessage(long handle, long messageId, final IPickMessageCallback callback) {
        final Message message = NativeCore.get().findMessage(messageId);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(message == null ? 1 : NativeCore.ERR_NONE, message);
                }
            }
        });
    }

    /**
     * The user takes a sent message back (see revoke). Another's message, or one not stored, is refused.
     */
    @Implementation
    protected void nativeRevokeMessage(long handle, final Message msg, final IRevokeMessageCallback callback) {
        final NativeCore core = NativeCore.get();
        WwMessage.Message info = core.messageInfo(msg);
        final boolean revoked = conversationOf(core, info) != null && core.findMessage(info.id) == msg && info.sender == core.selfRemoteId();
        if (revoked) {
            revoke(msg);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(revoked ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, msg);
                }
            }
        });
    }

    /**
     * The server takes a stored message back for its sender, in each member's chat: it keeps its
     * place and its content (for the sender's re-edit) but carries the revoke flag (32), so the chat
     * shows a revoked notice in its stead and its words reach no one (see NativeCore.wordsOf); the
     * message's and the conversation's observers hear of it, and that the conversation changed, so
     * that the list sums up the notice when it was the last message.
     */
    public static void revoke(final Message msg) {
        final NativeCore core = NativeCore.get();
        WwMessage.Message info = core.messageInfo(msg);
        final Conversation conv = conversationOf(core, info);
        info.flag |= 32;
        if (info.extras == null) {
            info.extras = new WwMessage.MessageExtras();
        }
        info.extras.revokeTime = (int) NativeCore.nowSeconds();
        keep(core, msg, info, conv);
        core.post(new Runnable() {
            @Override
            public void run() {
                tellUpdated(msg, conv);
            }
        });
        postEvent(conv, "onPropertyChanged", null);
    }

    /**
     * The reader has read the burn-after-reading messages: each stored one carries the burnt flag
     * (kHadBurned) and its parts lose their data, so the chat's history, fetched again or after a
     * new login, holds nothing left to read; the message's and the conversation's observers hear
     * of it, and the callback (if any) gets success.
     */
    @Implementation
    protected void nativeBurnMessages(long handle, Message[] msgs, final IBurnMessagesCallback cb) {
        final NativeCore core = NativeCore.get();
        for (final Message msg : msgs == null ? new Message[0] : msgs) {
            WwMessage.Message info = core.messageInfo(msg);
            final Conversation conv = conversationOf(core, info);
            if (conv == null) {
                continue;
            }
            info.flag |= WwMessage.kHadBurned;
            try {
                WwRichmessage.BurnMessage burn = WwRichmessage.BurnMessage.parseFrom(info.content);
                for (WwRichmessage.Message part : burn.messages) {
                    part.data = new byte[0];
                }
                info.content = MessageNano.toByteArray(burn);
            } catch (java.io.IOException e) {
                info.content = new byte[0];
            }
            keep(core, msg, info, conv);
            core.post(new Runnable() {
                @Override
                public void run() {
                    tellUpdated(msg, conv);
                }
            });
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onResult(NativeCore.ERR_NONE);
                }
            }
        });
    }

    /** Stores the message's changed record, which the conversation's last message takes when it is that one. */
    private static void keep(NativeCore core, Message msg, WwMessage.Message info, Conversation conv) {
        core.setInfo(msg.getNativeHandle(), MessageNano.toByteArray(info));
        org.robolectric.util.ReflectionHelpers.setField(msg, "mInfoChanged", true);
        WwConversation.Conversation convInfo = core.conversationInfo(conv);
        if (convInfo.lastMessage != null && convInfo.lastMessage.id == info.id) {
            convInfo.lastMessage = info;
            core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(convInfo));
        }
    }

    /** The server's time: the clock that stamps what the stand-in stores (send and revoke times). */
    @Implementation
    protected long nativeEstimateCurrentServerTime(long handle, boolean record) {
        return NativeCore.nowSeconds();
    }

    @Implementation
    protected void nativeDeleteMsg(long handle, Conversation conv, Message msg) {
        deleteMessages(conv, new Message[] { msg }, null);
    }

    @Implementation
    protected void nativeBatchDeleteMsg(long handle, Conversation conv, Message[] msgs, ICommonResultCallback callback) {
        deleteMessages(conv, msgs, callback);
    }

    /**
     * Clears the conversation's history: its messages and its last one go, its observers hear that
     * all went and that its properties changed, and the callback (if any) gets success.
     */
    @Implementation
    protected void nativeClearConvMsgs(long handle, final Conversation conv, final ICommonResultCallback callback) {
        NativeCore core = NativeCore.get();
        core.deleteMessages(conv, core.history(conv, null, Integer.MAX_VALUE, true));
        WwConversation.Conversation info = core.conversationInfo(conv);
        info.lastMessage = null;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
                if (bridge != null) {
                    ((IConversationObserver) bridge).onRemoveAllMessages(conv);
                    ((IConversationObserver) bridge).onPropertyChanged(conv);
                }
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE);
                }
            }
        });
    }

    /** Deletes the messages; the conversation's observers hear which went and that its properties changed. */
    private static void deleteMessages(final Conversation conv, Message[] msgs, final ICommonResultCallback callback) {
        NativeCore core = NativeCore.get();
        final Message[] removed = core.deleteMessages(conv, msgs);
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(conv, "mInternalObserver");
                if (bridge != null && removed.length > 0) {
                    ((IConversationObserver) bridge).onRemoveMessages(conv, removed);
                    ((IConversationObserver) bridge).onPropertyChanged(conv);
                }
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE);
                }
            }
        });
    }

    @Implementation
    protected void nativeGetHistoryMessage(long handle, Conversation conv, Message msg, int count,
            boolean includeCurrentMessage, final IGetHistoryMessageCallback callback) {
        NativeCore core = NativeCore.get();
        final Message[] messages = core.history(conv, msg, count, includeCurrentMessage);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, messages);
            }
        });
    }

    /**
     * The global search: colleagues and the account's external contacts, conversations by name,
     * and messages in every conversation.
     */
    @Implementation
    protected void nativeSearchConversationsAndUsers(long handle, String key, final ISearchUserCallback2 userCallback,
            final ISearchConversationCallback conversationCallback, final ISearchMessageCallback messageCallback) {
        NativeCore core = NativeCore.get();
        long usersHandle = core.newHandle();
        java.util.List<SearchedUser> people = new java.util.ArrayList<>(java.util.Arrays.asList(core.searchUsers(key)));
        for (User contact : ShadowContactService.searchContacts(key)) {
            people.add(new SearchedUser(contact, null, null));
        }
        core.searchResults.put(usersHandle, people.toArray(new SearchedUser[0]));
        final SearchUserResult users = NativeCore.wrap(SearchUserResult.class, usersHandle);
        long conversationsHandle = core.newHandle();
        core.searchResults.put(conversationsHandle, core.searchConversations(key));
        final SearchConversationResult conversations = NativeCore.wrap(SearchConversationResult.class, conversationsHandle);
        long messagesHandle = core.newHandle();
        core.searchResults.put(messagesHandle, core.searchMessages(null, key, true));
        final SearchMessageResult messages = NativeCore.wrap(SearchMessageResult.class, messagesHandle);
        core.post(new Runnable() {
            @Override
            public void run() {
                if (userCallback != null) {
                    userCallback.onResult(NativeCore.ERR_NONE, "", users);
                }
                if (conversationCallback != null) {
                    conversationCallback.onResult(NativeCore.ERR_NONE, conversations);
                }
                if (messageCallback != null) {
                    messageCallback.onResult(NativeCore.ERR_NONE, messages);
                }
            }
        });
    }

    @Implementation
    protected void nativeSearchMembersInConversation(long handle, String key, Conversation conv,
            final ISearchUserCallback callback) {
        NativeCore core = NativeCore.get();
        long resultHandle = core.newHandle();
        core.searchResults.put(resultHandle, core.searchMembers(conv, key));
        final SearchUserResult result = NativeCore.wrap(SearchUserResult.class, resultHandle);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, result);
            }
        });
    }

    @Implementation
    protected void nativeSearchMessagesInConversation(long handle, String key, Conversation conv,
            final ISearchMessageCallback callback) {
        NativeCore core = NativeCore.get();
        long resultHandle = core.newHandle();
        core.searchResults.put(resultHandle, core.searchMessages(conv, key, false));
        final SearchMessageResult result = NativeCore.wrap(SearchMessageResult.class, resultHandle);
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, result);
            }
        });
    }

    /**
     * Uploads a file to the file server (FileServer): its id is the hash of its bytes, its address
     * the local file; a file that can't be read fails.
     */
    @Implementation
    protected void nativeFtnUploadFileOnPath(long handle, boolean isPrivate, String filePath, byte[] fileKey,
            final com.tencent.wework.foundation.callback.IFtnUploadCallback completeCallback,
            com.tencent.wework.foundation.callback.IFtnProgressCallback progressCallback) {
        final String fileId = FileServer.get().upload(filePath);
        final String fileUrl = fileId == null ? null : new java.io.File(filePath).toURI().toString();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (completeCallback != null) {
                    completeCallback.onResult(fileId != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED,
                            fileId == null ? "" : fileId, new byte[0], fileUrl == null ? "" : fileUrl);
                }
            }
        });
    }

    /**
     * Downloads the file of the id from the file server (FileServer) to the path. An id (or CDN
     * address) that is an http or https address it does not hold, such as a web page's file, is
     * fetched from there off the main thread; another id it does not hold, or a failed fetch, fails.
     */
    @Implementation
    protected void nativeFtnDownloadFileToPath(long handle, final String fileId, String cdnUrl, String cdnKey,
            boolean isDCKey, long fileSize, final String filePath, byte[] fileAesKey, byte[] fileMd5, byte[] fileSha1,
            final com.tencent.wework.foundation.callback.IFtnDownloadCallback completeCallback,
            final com.tencent.wework.foundation.callback.IFtnProgressCallback progressCallback) {
        final String address = fileId != null && fileId.matches("https?://.+") ? fileId : cdnUrl;
        if (FileServer.get().download(fileId, filePath)) {
            answerDownload(fileId, FileServer.get().size(fileId), completeCallback, progressCallback);
        } else if (address != null && address.matches("https?://.+")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    answerDownload(fileId, FileServer.fetch(address, filePath), completeCallback, progressCallback);
                }
            }, "FtnDownload").start();
        } else {
            answerDownload(fileId, -1, completeCallback, progressCallback);
        }
    }

    /** Answers a download on the main thread: progress and success for a file of the size, failure for -1. */
    private static void answerDownload(final String fileId, final long size,
            final com.tencent.wework.foundation.callback.IFtnDownloadCallback completeCallback,
            final com.tencent.wework.foundation.callback.IFtnProgressCallback progressCallback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (size >= 0 && progressCallback != null) {
                    progressCallback.onProgress(fileId, (int) size, (int) size);
                }
                if (completeCallback != null) {
                    completeCallback.onResult(size >= 0 ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, fileId);
                }
            }
        });
    }

    /** The CDN's rule is kept by the transfer library, which needs none from the stand-in: no new rule. */
    @Implementation
    protected void nativeGetCdnRule(long handle, final com.tencent.wework.foundation.callback.IGetCDNRuleCallback callback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, new byte[0], false);
                }
            }
        });
    }

    // ---- special conversations ----

    /** The special conversation of the type and serial number (the mail notices), made on first use. */
    @Implementation
    protected void nativeCreateSpecialConversation(long handle, int type, long serialNo, final ICreateConversationCallback callback) {
        final NativeCore core = NativeCore.get();
        final int before = core.conversations().length;
        final Conversation conversation = core.specialConversation(type, serialNo);
        final boolean made = core.conversations().length > before;
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(mRealService, "m_internalObserver");
                if (bridge != null && made) {
                    ((IConversationListObserver) bridge).onAddConversations(new Conversation[] { conversation });
                }
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, conversation);
                }
            }
        });
    }

    /** The conversation of the type and key that the core holds, or null. */
    @Implementation
    protected Conversation nativeGetCacheConversationByKey(long handle, int convType, long convId) {
        return NativeCore.get().cachedConversation(convType, convId);
    }

    /** Hides the conversation: its info changes, and the running app's list, hearing of it, drops it. */
    @Implementation
    protected void nativeHideConversation(long handle, final Conversation conv, final IHideConversationCallback cb) {
        NativeCore core = NativeCore.get();
        WwConversation.Conversation info = core.conversationInfo(conv);
        info.hidden = true;
        core.setInfo(conv.getNativeHandle(), MessageNano.toByteArray(info));
        postEvent(conv, "onPropertyChanged", cb == null ? null : () -> cb.onResult(NativeCore.ERR_NONE, conv));
        core.announceConversation(conv);
    }

    // ---- the account's notices from its other enterprises (OtherCorpMessages keeps them) ----

    @Implementation
    protected void nativeGetOtherCorpMsgInfo(long handle, long[] convkeys, final com.tencent.wework.foundation.callback.ICommonResultDataCallback cb) {
        final byte[] data = OtherCorpMessages.list();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onResult(NativeCore.ERR_NONE, data);
                }
            }
        });
    }

    /** The unread counts are kept as the notices arrive, so a refresh only answers. */
    @Implementation
    protected void nativeRefreshCorpMsgUnreadCount(long handle, final ICommonResultCallback cb) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onResult(NativeCore.ERR_NONE);
                }
            }
        });
    }

    @Implementation
    protected void nativeOtherCorpMsgMarkRead(long handle, long[] convkeys, final ICommonResultCallback cb) {
        OtherCorpMessages.markRead(convkeys);
        nativeRefreshCorpMsgUnreadCount(handle, cb);
    }

    // ---- what the storage clean lists ----

    /** The stored messages of every conversation that carry a file, picture, video or voice, or forward some. */
    @Implementation
    protected void nativeGetAttachMessagesInAllConv(long handle, final com.tencent.wework.foundation.callback.IGetNewerMessageCallback cb) {
        NativeCore core = NativeCore.get();
        final java.util.List<Message> found = new java.util.ArrayList<>();
        for (Conversation conv : core.conversations()) {
            for (Message msg : core.history(conv, null, Integer.MAX_VALUE, true)) {
                int type = msg.getInfo().contentType;
                if (type == 4 || unnamed.MessageItem2.isFileContentType(type) || unnamed.MessageItem2.isVideoContentType(type)
                        || unnamed.MessageItem2.isVoiceContentType(type)) {
                    found.add(msg);
                }
            }
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(NativeCore.ERR_NONE, found.toArray(new Message[0]));
            }
        });
    }

    /** The conversations of the keys (type and remote id), the File Transfer chat made on first ask; keys that name none are left out. */
    @Implementation
    protected void nativeGetConversationListByKey(long handle, byte[] keyList, final IConversationListCallback callback) {
        NativeCore core = NativeCore.get();
        final java.util.List<Conversation> found = new java.util.ArrayList<>();
        int result = NativeCore.ERR_NONE;
        try {
            for (com.tencent.wework.foundation.model.pb.LocalJNI.ConversationKey key
                    : com.tencent.wework.foundation.model.pb.LocalJNI.ConversationKeyList.parseFrom(keyList).converationKeyList) {
                if (key.type == 4 && key.remoteId == 10006L && core.cachedConversation(4, 10006L) == null) {
                    core.announceConversation(core.specialConversation(4, 10006L)); // the server keeps each account its File Transfer chat
                }
                for (Conversation conv : core.conversations()) {
                    WwConversation.Conversation info = core.conversationInfo(conv);
                    if (info.type == key.type && info.remoteId == key.remoteId && !found.contains(conv)) {
                        found.add(conv);
                    }
                }
            }
        } catch (java.io.IOException e) {
            result = NativeCore.ERR_FAILED;
        }
        final int errorCode = result;
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(errorCode, found.toArray(new Conversation[0]));
            }
        });
    }
}
