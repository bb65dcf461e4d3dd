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

import java.lang.reflect.Constructor;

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
        WwConversation.Conversation.Member[] members = core.conversationInfo(mRealConversation).memberList;
        ConversationMember[] out = new ConversationMember[members.length];
        try {
            Constructor<ConversationMember> constructor = ConversationMember.class.getDeclaredConstructor(
                    User.class, User.class, long.class, int.class, String.class, int.class);
            constructor.setAccessible(true);
            for (int i = 0; i < members.length; i++) {
                User[] users = core.usersById(new long[] { members[i].userRemoteId });
                User user = users.length > 0 ? users[0] : null;
                out[i] = constructor.newInstance(user, user, members[i].joinTime, members[i].banType,
                        NativeCore.text(members[i].nickName), (int) members[i].dispOrder);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    @Implementation
    protected User[] nativeGetUserList(long handle, long[] remoteIds) {
        return NativeCore.get().usersById(remoteIds);
    }
}
