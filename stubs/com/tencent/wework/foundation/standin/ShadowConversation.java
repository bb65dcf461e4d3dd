package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;


/**
 * Stand-in for a native conversation: its protobuf bytes, last message and members.
 */
@Implements(value = Conversation.class, isInAndroidSdk = false)
public class ShadowConversation {
    @RealObject
    private Conversation mRealConversation;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealConversation.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealConversation.getNativeHandle(), info);
    }

    @Implementation
    protected byte[] nativeGetLastMessage() {
        WwMessage.Message last = NativeCore.get().conversationInfo(mRealConversation).lastMessage;
        return last == null ? new byte[0] : MessageNano.toByteArray(last);
    }

    @Implementation
    protected byte[] nativeGetConvExtra() {
        WwConversation.Extras extras = NativeCore.get().conversationInfo(mRealConversation).extras;
        return extras == null ? new byte[0] : MessageNano.toByteArray(extras);
    }

    /** The members as the conversation lists them, each with the user the directory knows. */
    @Implementation
    protected ConversationMember[] nativeGetMembers() {
        NativeCore core = NativeCore.get();
        return core.conversationMembers(core.conversationInfo(mRealConversation).memberList);
    }

    @Implementation
    protected User[] nativeGetUserList(long handle, long[] remoteIds) {
        return NativeCore.get().usersById(remoteIds);
    }

    // ---- the group's settings, kept in its flags and members ----

    @Implementation
    protected boolean nativeIsOwnerManagerOnly() {
        return NativeCore.get().hasFlag(mRealConversation, WwConversation.Conversation.FLAG_MASK_MASTER_CONTROL);
    }

    @Implementation
    protected boolean nativeIsAllForbidSpeak() {
        return NativeCore.get().hasFlag(mRealConversation, WwConversation.Conversation.FLAG_MASK_ALLBAN);
    }

    @Implementation
    protected boolean nativeIsOpenNickName() {
        return NativeCore.get().hasFlag(mRealConversation, WwConversation.Conversation.FLAG_MASK_OPEN_NICKNAME);
    }

    @Implementation
    protected boolean nativeIsAddMemberNeedConfirm() {
        return NativeCore.get().hasFlag(mRealConversation, WwConversation.Conversation.FLAG_MASK_CONFIRM_ADD_MEMBER);
    }

    @Implementation
    protected ConversationMember[] nativeGetForbidSpeakMembers() {
        return NativeCore.get().membersByBan(mRealConversation, true);
    }

    @Implementation
    protected ConversationMember[] nativeGetUnForbidSpeakMembers() {
        return NativeCore.get().membersByBan(mRealConversation, false);
    }

    /** An app's conversation: of the type that the core makes for it (ConversationEngine.openConversationById). */
    @Implementation
    protected boolean nativeIsAppConv(long handle) {
        return NativeCore.get().conversationInfo(mRealConversation).type == 6;
    }

    /** The conversation has a member of another enterprise (a group of it is an external group). */
    @Implementation
    protected boolean nativeIsOutContact() {
        return NativeCore.get().hasOutsider(mRealConversation);
    }
}
