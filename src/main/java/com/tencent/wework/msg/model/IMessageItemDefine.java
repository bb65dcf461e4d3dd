/*
 * Defines the identity types for message items: a MessageID that locates a message by local id,
 * remote id and sub id inside a conversation, plus a small holder for summary text and a shared
 * title string read from resources. MessageID can be built directly, copied, read back from a
 * Parcel, or obtained from a Message or WwMessage.Message through one reused static instance. Its
 * equality treats a local-id match or a positive remote-id match as the same message, as long as
 * the sub ids agree, and its hash code is built to follow that rule. The conversation id is
 * created lazily on first access, so the conversation getters and setters always have one to work
 * on.
 */
package com.tencent.wework.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.zhengwu.wuhan.R;

import java.io.Serializable;

import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.StringUtils2;

public abstract interface IMessageItemDefine
{
  /**
   * Resolved once through AppUtils when the interface is first initialized, so it keeps the string
   * read at that moment.
   */
  public static final String shareHistoryMessageTitle = AppUtils.getString(R.string.message_list_share_history_message);
  
  /**
   * Keeps one summary; the setter and the getter both run the value through
   * StringUtils2.nullToEmptySequence, so a holder that was never set is still passed through that
   * helper on read.
   */
  public static final class SummaryHolder
  {
    private CharSequence mSummary;
    
    public CharSequence getSummary()
    {
      return StringUtils2.nullToEmptySequence(this.mSummary);
    }
    
    public void setSummary(CharSequence summary)
    {
      this.mSummary = StringUtils2.nullToEmptySequence(summary);
    }
  }
  
  public static class MessageID
    implements Parcelable, Serializable
  {
    /**
     * Rebuilds a MessageID through the protected Parcel constructor; newArray returns a typed
     * MessageID array of the requested length.
     */
    public static final Parcelable.Creator<MessageID> CREATOR = new Parcelable.Creator()
    {
      public Object createFromParcel(Parcel paramAnonymousParcel)
      {
        return readFromParcel(paramAnonymousParcel);
      }
      
      public Object[] newArray(int paramAnonymousInt)
      {
        return createArray(paramAnonymousInt);
      }
      
      public IMessageItemDefine.MessageID readFromParcel(Parcel paramAnonymousParcel)
      {
        return new IMessageItemDefine.MessageID(paramAnonymousParcel);
      }
      
      public IMessageItemDefine.MessageID[] createArray(int paramAnonymousInt)
      {
        return new IMessageItemDefine.MessageID[paramAnonymousInt];
      }
    };
    /**
     * Matches the starting value of mSubId, which the constructors that take no sub id leave in
     * place.
     */
    protected static final int DEFAULT_MESSAGE_SUB_ID = 0;
    /**
     * Shared by both getTemp overloads and both getMessageID overloads; created on first use.
     */
    private static MessageID sTemp;
    ConversationItem.ConversationID mConversationID;
    private long mLocalId;
    private long mRemoteId;
    private int mSubId = 0;
    
    public MessageID() {}
    
    public MessageID(long localId, long remoteId)
    {
      setLocalId(localId);
      setRemoteId(remoteId);
    }
    
    public MessageID(long localId, long remoteId, int subId)
    {
      setLocalId(localId);
      setRemoteId(remoteId);
      setSubId(subId);
    }
    
    /**
     * Reads fields in the same order writeToParcel writes them: conversation id, local id, remote
     * id, sub id. Changing one side without the other breaks unparceling.
     */
    protected MessageID(Parcel paramParcel)
    {
      this.mConversationID = ((ConversationItem.ConversationID)paramParcel.readParcelable(ConversationItem.ConversationID.class.getClassLoader()));
      this.mLocalId = paramParcel.readLong();
      this.mRemoteId = paramParcel.readLong();
      this.mSubId = paramParcel.readInt();
    }
    
    /**
     * Copies only the three ids and uses zeros for a null argument. The conversation id is not
     * copied, and getConversationID recreates it as a default when it is read.
     */
    public MessageID(MessageID paramMessageID)
    {
      this(paramMessageID == null ? 0L : paramMessageID.getLocalId(), paramMessageID != null ? paramMessageID.getRemoteId() : 0L, paramMessageID == null ? 0 : paramMessageID.getSubId());
    }
    
    /**
     * Remote id is set to 0, so equals can match this id only through its local id.
     */
    public MessageID(long localId, int subId)
    {
      this(localId, 0L, subId);
    }
    
    /**
     * Returns the shared instance with sub id 0; its fields change on the next getTemp or
     * getMessageID call, so wrap it with new MessageID(id) to keep it.
     */
    public static MessageID getMessageID(Message paramMessage)
    {
      return getTemp(MessageItem2.getLocalIdFromMessage(paramMessage), MessageItem2.getRemoteIdFromMessage(paramMessage), 0);
    }
    
    public static MessageID getMessageID(WwMessage.Message paramMessage)
    {
      return getTemp(MessageItem2.getLocalId2(paramMessage), MessageItem2.getRemoteId2(paramMessage), 0);
    }
    
    // Reuses one shared instance instead of allocating a new id each call.
    public static MessageID getTemp(long localId, int subId)
    {
      if (sTemp == null) {
        sTemp = new MessageID(0L, 0);
      }
      sTemp.setLocalId(localId);
      sTemp.setSubId(subId);
      return sTemp;
    }
    
    /**
     * Unlike the two-argument overload, this one also overwrites the remote id; the two-argument
     * one leaves whatever remote id the previous caller set on the shared instance.
     */
    public static MessageID getTemp(long localId, long remoteId, int subId)
    {
      if (sTemp == null) {
        sTemp = new MessageID(0L, 0);
      }
      sTemp.setLocalId(localId);
      sTemp.setRemoteId(remoteId);
      sTemp.setSubId(subId);
      return sTemp;
    }
    
    public int describeContents()
    {
      return 0;
    }
    
    /**
     * Checks only local id and sub id, so unlike equals(Object) a shared remote id does not count.
     */
    public boolean equals(long paramLong, int paramInt)
    {
      return (getLocalId() == paramLong) && (getSubId() == paramInt);
    }
    
    // Equal when local ids match, or when both carry the same positive remote id; the sub id must match either way.
    public boolean equals(Object paramObject)
    {
      boolean bool;
      if ((paramObject instanceof MessageID))
      {
        MessageID localMessageID = (MessageID)paramObject;
        // For example (local 7, remote 42, sub 1) equals (local 8, remote 42, sub 1) through the
        // remote branch, while two ids with remote 0 and different local ids never match.
        bool = ((localMessageID.getLocalId() == getLocalId()) && (localMessageID.getSubId() == getSubId())) || ((localMessageID.getRemoteId() > 0L) && (localMessageID.getRemoteId() == getRemoteId()) && (localMessageID.getSubId() == getSubId()));
      }
      else
      {
        // Non-MessageID arguments fall back to identity comparison.
        bool = super.equals(paramObject);
      }
      return bool;
    }
    
    public long getConversationLocalId()
    {
      return getConversationID().getConversationLocalId();
    }
    
    public long getConversationRemoteId()
    {
      return getConversationID().getConversationRemoteId();
    }
    
    public long getLocalId()
    {
      return this.mLocalId;
    }
    
    public long getRemoteId()
    {
      return this.mRemoteId;
    }
    
    public int getSubId()
    {
      return this.mSubId;
    }
    
    /**
     * Only the sub id is used, since equals may match ids whose local ids or remote ids differ.
     */
    public int hashCode()
    {
      return getSubId();
    }
    
    /**
     * Ignores the sub id and the conversation id; an id is default when neither its local id nor
     * its remote id is positive.
     */
    public boolean isDefault()
    {
      return (this.mLocalId <= 0L) && (this.mRemoteId <= 0L);
    }
    
    /**
     * A null argument is replaced with a new ConversationID built from 0L rather than stored as
     * null.
     */
    public void setConversationID(ConversationItem.ConversationID conversationID)
    {
      if (conversationID == null) {
        conversationID = new ConversationItem.ConversationID(0L);
      }
      for (this.mConversationID = conversationID;; this.mConversationID = conversationID) {
        return;
      }
    }
    
    public void setConversationLocalId(long conversationLocalId)
    {
      getConversationID().setConversationLocalId(conversationLocalId);
    }
    
    public void setConversationRemoteId(long conversationRemoteId)
    {
      getConversationID().setConversationRemoteId(conversationRemoteId);
    }
    
    public void setConversationType(int conversationType)
    {
      getConversationID().setConversationType(conversationType);
    }
    
    /**
     * Clears the three ids back to zero, which makes isDefault true, and leaves the conversation
     * id untouched.
     */
    public void setDefault()
    {
      this.mSubId = 0;
      this.mLocalId = 0L;
      this.mRemoteId = 0L;
    }
    
    public void setLocalId(long localId)
    {
      this.mLocalId = localId;
    }
    
    public void setRemoteId(long remoteId)
    {
      this.mRemoteId = remoteId;
    }
    
    public void setSubId(int subId)
    {
      this.mSubId = subId;
    }
    
    public String toString()
    {
      // Calls the conversation getters, so printing an id that has no conversation creates the
      // default conversation id as a side effect.
      return StringUtils2.toPipeString(new Object[] { "getConversationLocalId", Long.valueOf(getConversationLocalId()), "getConversationRemoteId", Long.valueOf(getConversationRemoteId()), "LocalId", Long.valueOf(getLocalId()), "RemoteId", Long.valueOf(getRemoteId()), "SubId", Integer.valueOf(getSubId()) });
    }
    
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      paramParcel.writeParcelable(this.mConversationID, paramInt);
      paramParcel.writeLong(this.mLocalId);
      paramParcel.writeLong(this.mRemoteId);
      paramParcel.writeInt(this.mSubId);
    }
    
    /**
     * Created lazily with both arguments zero, so this never returns null; every conversation
     * getter and setter goes through it.
     */
    public ConversationItem.ConversationID getConversationID()
    {
      if (this.mConversationID == null) {
        this.mConversationID = new ConversationItem.ConversationID(0, 0L);
      }
      return this.mConversationID;
    }
  }
}
