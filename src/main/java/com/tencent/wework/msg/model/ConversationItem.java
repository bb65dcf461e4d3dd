package com.tencent.wework.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;

/**
 * A conversation as the lists and screens show it. This file holds so far the conversation's id,
 * ConversationID; the rest of the class is still to be written.
 */
public class ConversationItem {

    /**
     * Names a conversation by its type, local id and remote id, as the app passes it between
     * screens (it is Parcelable) and uses it as a map key. Two ids are equal when all three
     * parts are.
     */
    public static class ConversationID implements Parcelable {
        private int conversationType;
        private long conversationLocalId;
        private long conversationRemoteId;

        public ConversationID(long localId) {
            this(0, localId, 0L);
        }

        public ConversationID(int type, long localId) {
            this(type, localId, 0L);
        }

        public ConversationID(int type, long localId, long remoteId) {
            this.conversationType = type;
            this.conversationLocalId = localId;
            this.conversationRemoteId = remoteId;
        }

        public ConversationID(Conversation conversation) {
            WwConversation.Conversation info = conversation == null ? null : conversation.getInfo();
            if (info != null) {
                this.conversationType = info.type;
                this.conversationLocalId = info.id;
                this.conversationRemoteId = info.remoteId;
            }
        }

        /** The conversation a message belongs to. */
        public ConversationID(Message message) {
            WwMessage.Message info = message == null ? null : message.getInfo();
            if (info != null) {
                this.conversationType = info.convType;
                this.conversationLocalId = info.conversationId;
            }
        }

        protected ConversationID(Parcel in) {
            this.conversationType = in.readInt();
            this.conversationLocalId = in.readLong();
            this.conversationRemoteId = in.readLong();
        }

        public static ConversationID obtain(int type, long localId, long remoteId) {
            return new ConversationID(type, localId, remoteId);
        }

        public static ConversationID fromConversationWrapper(Conversation conversation) {
            return new ConversationID(conversation);
        }

        public static ConversationID fromMessageWrapper(Message message) {
            return new ConversationID(message);
        }

        public static ConversationID fromMessage(Message message) {
            return new ConversationID(message);
        }

        public int getConversationType() {
            return conversationType;
        }

        public void setConversationType(int type) {
            this.conversationType = type;
        }

        public long getConversationLocalId() {
            return conversationLocalId;
        }

        public void setConversationLocalId(long localId) {
            this.conversationLocalId = localId;
        }

        public long getConversationRemoteId() {
            return conversationRemoteId;
        }

        public void setConversationRemoteId(long remoteId) {
            this.conversationRemoteId = remoteId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ConversationID)) {
                return false;
            }
            ConversationID other = (ConversationID) o;
            return conversationType == other.conversationType && conversationLocalId == other.conversationLocalId
                    && conversationRemoteId == other.conversationRemoteId;
        }

        @Override
        public int hashCode() {
            int h = conversationType;
            h = 31 * h + (int) (conversationLocalId ^ (conversationLocalId >>> 32));
            return 31 * h + (int) (conversationRemoteId ^ (conversationRemoteId >>> 32));
        }

        @Override
        public String toString() {
            return "ConversationID{type=" + conversationType + ", local=" + conversationLocalId
                    + ", remote=" + conversationRemoteId + "}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(conversationType);
            dest.writeLong(conversationLocalId);
            dest.writeLong(conversationRemoteId);
        }

        public static final Creator<ConversationID> CREATOR = new Creator<ConversationID>() {
            @Override
            public ConversationID createFromParcel(Parcel in) {
                return new ConversationID(in);
            }

            @Override
            public ConversationID[] newArray(int size) {
                return new ConversationID[size];
            }
        };
    }
}
