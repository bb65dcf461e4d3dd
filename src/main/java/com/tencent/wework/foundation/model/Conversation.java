/*
 * Wraps a native conversation handle and exposes its data to Java. Info, last message and extras
 * arrive from native code as bytes and are parsed as protobuf messages, while member lists arrive
 * as ConversationMember arrays. Info and the full member list are cached behind the mInfoChanged
 * and mMemberChanged flags and are fetched again on the next read after a flag is set. Adding the
 * first external observer registers one internal observer with native code; its callbacks set
 * those flags and then forward each event by name to the weakly held external observers. finalize
 * posts to the main thread the detaching of that internal observer and the freeing of both native
 * objects.
 */
package com.tencent.wework.foundation.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IConversationObserver;

import java.util.ArrayList;

import unnamed.ThreadUtil;
import unnamed.LogUtil;

/**
 * 聊天会话
 */
public class Conversation extends NativeHandleHolder {

    /**
     * Parsed info cache. It is valid while mInfoChanged is false, and setInfo and requestInfo also
     * overwrite it directly.
     */
    private WwConversation.Conversation mInfo = null;
    /**
     * Both flags start true so that the first getInfo or getmMembers call loads from native code;
     * the internal observer callbacks set them back to true.
     */
    private boolean mInfoChanged = true;
    private boolean mMemberChanged = true;
    /**
     * Created lazily by updateInternalObserver and stays null until the first external observer is
     * added.
     */
    private ConversationObserverInternal mInternalObserver = null;
    /**
     * External observers are held weakly; each event the internal observer receives is forwarded
     * to them by method name.
     */
    private WeakObserverList<IConversationObserver> mOutObservers = new WeakObserverList<>();

    private ConversationMember[] mMembers = null;
    private ConversationMember[] mForbidSpeakMember = null;
    private ConversationMember[] mUnForbidSpeakMember = null;

    public static Conversation getTemp() {
        return (Conversation) NewObject(3);
    }

    @Override
    protected void finalize() {
        // The handle is expected to be set by the time the object is collected; with assertions
        // disabled, a zero handle just skips the cleanup.
        assert (mNativeHandle != 0);
        if (mNativeHandle != 0) {
            // Cleanup runs on the main thread instead of the finalizer thread. The runnable refers
            // to this object, so it stays reachable until the runnable has run.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The internal observer is detached from native code before its own native
                    // object is freed; after that, the conversation's handle is freed and zeroed.
                    if (mInternalObserver != null) {
                        nativeRemoveObserver(mInternalObserver);
                        mInternalObserver.Free(7);
                        mInternalObserver = null;
                    }
                    Free(3);
                    mNativeHandle = 0;
                }
            });
        }
    }

    /**
     * A zero handle is logged with a stack trace but is still stored, not rejected.
     */
    private void init(long handle) {
        if (handle == 0) {
            LogUtil.error("Model", "handle = 0");
            LogUtil.warnStackTrace("invalid handle", "");
        }
        mNativeHandle = handle;
    }

    /**
     * Any native or parse failure is swallowed and gives null, so callers must handle a null
     * message.
     */
    public WwMessage.Message getLastMessage() {
        WwMessage.Message lastMessage = null;
        try {
            lastMessage = WwMessage.Message.parseFrom(nativeGetLastMessage());
        } catch (Throwable ignore) {
        }
        return lastMessage;
    }

    /**
     * Like getLastMessage: any failure is swallowed and the result is null.
     */
    public WwConversation.Extras getConvExtra() {
        WwConversation.Extras convExtra = null;
        try {
            convExtra = WwConversation.Extras.parseFrom(nativeGetConvExtra());
        } catch (Throwable ignore) {
        }
        return convExtra;
    }

    /**
     * Double-checked: the flag is first read without the lock for the fast path, then read again
     * under the lock, so only one thread refetches after an invalidation. If requestInfo returns
     * null, that null stays cached until the next invalidation.
     */
    public WwConversation.Conversation getInfo() {
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    mInfo = requestInfo();
                    mInfoChanged = false;
                }
            }
        }
        return mInfo;
    }

    public boolean isManualSort() {
        // True only when orderType equals 1. This reads getInfo, so it depends on info having
        // parsed to a non-null message.
        return getInfo().orderType == 1;
    }

    /**
     * Updates the Java cache first, then serializes the message and pushes it to native code.
     * mInfoChanged is left unchanged, so a later invalidation replaces this value with a native
     * read.
     */
    public void setInfo(WwConversation.Conversation info) {
        assert (info != null);
        mInfo = info;
        nativeSetInfo(MessageNano.toByteArray(info));
    }

    public boolean getIsInactive() {
        boolean result = false;
        WwConversation.Conversation info = this.getInfo();
        if (null != info && null != info.extras) {
            long shieldEndTime = info.extras.shieldEndTime;
            // shieldEndTime is compared in seconds, so the milliseconds are divided by 1000. For
            // example, shieldEndTime 5000 with now 4000 gives true, shieldEndTime 3000 gives
            // false, and -1 gives true at any time.
            long currentTimeMillis = System.currentTimeMillis() / 1000L;
            // -1 表示永久屏蔽，大于当前时间表示仍在屏蔽中
            if (shieldEndTime == -1 || shieldEndTime > currentTimeMillis) {
                result = true;
                LogUtil.debug("Conversation", "isInActivity true shieldEndTime: ", shieldEndTime, " nowtime: ", currentTimeMillis);
            }
        } else {
            // Missing info or extras counts as not inactive, so the method returns false.
            LogUtil.warn("Conversation", "isInActivity false is null");
        }
        return result;
    }

    public boolean getIsOwnerManagerOnly() {
        return nativeIsOwnerManagerOnly();
    }

    public boolean getIsAllForbidSpeak() {
        return nativeIsAllForbidSpeak();
    }

    public boolean getIsOutContact() {
        return nativeIsOutContact();
    }

    @Override
    public String toString() {
        // Calls getInfo three times; each call hits the cache unless an invalidation lands between
        // them.
        return "Conversation : Local: " + this.getInfo().id + " remote: " + this.getInfo().remoteId + " type:" + this.getInfo().type;
    }

    /**
     * Same lazy double-checked pattern as getInfo, keyed on mMemberChanged. The cached array
     * itself is returned and shared by every caller.
     */
    public ConversationMember[] getmMembers() {
        if (mMemberChanged) {
            synchronized (this) {
                if (mMemberChanged) {
                    mMembers = nativeGetMembers();
                    mMemberChanged = false;
                }
            }
        }
        return mMembers;
    }

    /**
     * Keeps members whose user is non-null and not a conversation-API user. If getmMembers returns
     * null or any call throws, the throwable is swallowed and the members collected so far are
     * returned. The result is therefore never null; for example, a null member list gives an empty
     * array.
     */
    public ConversationMember[] getMembersFilterApp() {
        ArrayList<ConversationMember> members = new ArrayList<>();
        ConversationMember[] membersFilterConvApi = null;
        try {
            ConversationMember[] allMembers = getmMembers();
            for (ConversationMember member : allMembers) {
                if (member.getUser() != null && !member.getUser().isConversationApi()) {
                    members.add(member);
                }
            }
        } catch (Throwable ignore) {
        }

        membersFilterConvApi = new ConversationMember[members.size()];
        for (int i = 0; i < members.size(); i++) {
            membersFilterConvApi[i] = members.get(i);
        }

        return membersFilterConvApi;
    }

    /**
     * Unlike getmMembers, the forbid-speak lists are fetched from native code on every call; the
     * fields only keep the latest result.
     */
    public ConversationMember[] getForbidSpeakMembers() {
        mForbidSpeakMember = nativeGetForbidSpeakMembers();
        return mForbidSpeakMember;
    }

    public ConversationMember[] getUnForbidSpeakMembers() {
        mUnForbidSpeakMember = nativeGetUnForbidSpeakMembers();
        return mUnForbidSpeakMember;
    }

    /**
     * Unlike most native calls in this class, this one is passed the handle explicitly.
     */
    public User[] GetUserList(long[] remoteIds) {
        return nativeGetUserList(mNativeHandle, remoteIds);
    }

    /**
     * Reads and parses fresh info and stores it in mInfo even when parsing fails, in which case
     * both the cache and the return value are null.
     */
    public WwConversation.Conversation requestInfo() {
        WwConversation.Conversation info = null;
        try {
            byte[] conversationInfo = nativeGetInfo();
            info = WwConversation.Conversation.parseFrom(conversationInfo);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        mInfo = info;
        return mInfo;
    }

    /**
     * Adding and removing both run under the mOutObservers lock, so the check-and-create in
     * updateInternalObserver cannot run on two threads at once.
     */
    public void AddObserver(IConversationObserver observer) {
        synchronized (mOutObservers) {
            mOutObservers.addObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * Removing the last observer leaves the internal observer registered; it is detached only in
     * finalize.
     */
    public void RemoveObserver(IConversationObserver observer) {
        synchronized (mOutObservers) {
            mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * Creates and registers an internal observer only when there is at least one external observer
     * and none exists yet, so each Conversation registers at most one.
     */
    private void updateInternalObserver() {
        if (!mOutObservers.isEmpty() && mInternalObserver == null) {
            mInternalObserver = new ConversationObserverInternal() {
                @Override
                public void onAddMembers(Conversation conv, ConversationMember[] members) {
                    mMemberChanged = true;
                    mOutObservers.Notify("onAddMembers", conv, members);
                }

                @Override
                public void onRemoveMembers(Conversation conv, ConversationMember[] members) {
                    mMemberChanged = true;
                    mOutObservers.Notify("onRemoveMembers", conv, members);
                }

                @Override
                public void onModifyName(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onModifyName", conv);
                }

                @Override
                public void onPropertyChanged(Conversation conv) {
                    // The info flag is set before isManualSort runs, so when conv is this object
                    // the check re-reads info. A conversation for which isManualSort is true also
                    // has its member cache invalidated.
                    mInfoChanged = true;
                    if (null != conv && conv.isManualSort()) {
                        mMemberChanged = true;
                    }
                    mOutObservers.Notify("onPropertyChanged", conv);
                }

                @Override
                public void onSetTop(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetTop", conv);
                }

                @Override
                public void onSetShield(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetShield", conv);
                }

                @Override
                public void onAddMessages(Conversation conv, Message[] messages, boolean isToCurrent) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onAddMessages", conv, messages, isToCurrent);
                }

                @Override
                public void onRemoveMessages(Conversation conv, Message[] messages) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onRemoveMessages", conv, messages);
                }

                @Override
                public void onRemoveAllMessages(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onRemoveAllMessages", conv);
                }

                @Override
                public void onUnReadCountChanged(Conversation conv, int messageReadCount, int messageUnreadCount) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onUnReadCountChanged", conv, messageReadCount, messageUnreadCount);
                }

                @Override
                public void onMessageStateChange(Conversation conv, Message message, int state) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onMessageStateChange", conv, message, state);
                }

                @Override
                public void onMessageUpdate(Conversation conv, Message message) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onMessageUpdate", conv, message);
                }

                @Override
                public void onSetAllBan(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetAllBan", conv);
                }

                @Override
                public void onSetOwnerManager(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetOwnerManager", conv);
                }

                @Override
                public void onSetMembersBan(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetMembersBan", conv);
                }

                @Override
                public void onChangeOwner(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onChangeOwner", conv);
                }

                @Override
                public void onTypingStateUpdate(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onTypingStateUpdate", conv);
                }

                @Override
                public void onSetCollect(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetCollect", conv);
                }

                @Override
                public void onSetConfirmAddMember(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetConfirmAddMember", conv);
                }

                @Override
                public void onSetOpenNickName(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetOpenNickName", conv);
                }
            };
            nativeAddObserver(mInternalObserver);
        }
    }

    private Conversation() {

    }

    /**
     * Always false for this class.
     */
    public boolean isExternalCustomerService() {
        return false;
    }

    private Conversation(long handle) {
        super();
        init(handle);
    }

    /**
     * Base type for the anonymous internal observer. As a NativeHandleHolder it has its own native
     * object, which finalize frees.
     */
    abstract class ConversationObserverInternal extends NativeHandleHolder implements IConversationObserver {
        private ConversationObserverInternal() {
        }
    }

    //会话是否是应用号会话
    public boolean IsAppConv() {
        return nativeIsAppConv(mNativeHandle);
    }

    //拉人进群是否需要确认
    public boolean IsAddMemberNeedConfirm() {
        return nativeIsAddMemberNeedConfirm();
    }

    public boolean isOpenNickName() {
        return nativeIsOpenNickName();
    }

    public boolean IsWechatIntercommunicationConv() {
        return nativeIsWechatIntercommunicationConv(mNativeHandle);
    }

    /**
     * Returns the count computed by native code for this handle; no filtering happens on the Java
     * side.
     */
    public int getMembersFilterAppAndRobotCount() {
        return nativeGetMembersFilterAppCount(mNativeHandle);
    }

    //jni method
    private native boolean nativeIsOwnerManagerOnly();

    private native boolean nativeIsAllForbidSpeak();

    private native boolean nativeIsOutContact();

    private native boolean nativeIsAddMemberNeedConfirm();

    private native boolean nativeIsAppConv(long handle);

    private native boolean nativeIsOpenNickName();

    private native boolean nativeIsWechatIntercommunicationConv(long handle);

    private native int nativeGetMembersFilterAppCount(long handle);

    private native long nativeCopy(long handle);

    private native byte[] nativeGetLastMessage();

    private native byte[] nativeGetConvExtra();

    private native byte[] nativeGetInfo();

    private native void nativeSetInfo(byte[] info);

    private native ConversationMember[] nativeGetMembers();

    private native ConversationMember[] nativeGetForbidSpeakMembers();

    private native ConversationMember[] nativeGetUnForbidSpeakMembers();

    private native User[] nativeGetUserList(long handle, long[] remoteIds);

    private native void nativeAddObserver(ConversationObserverInternal observer);

    private native void nativeRemoveObserver(ConversationObserverInternal observer);
}
