/*
 * Defines ConversationBaseID, a Parcelable that carries a single long id across Parcel boundaries.
 * writeToParcel writes the long, and the protected Parcel constructor reads it back when CREATOR's
 * createFromParcel goes through readFromParcel.
 */
package com.tencent.wework.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract interface ConversationItemDefine
{
  public static class ConversationBaseID
    implements Parcelable
  {
    /**
     * Raw Creator, so createFromParcel and newArray return Object and hand off to the typed
     * readFromParcel and createArray helpers.
     */
    public static final Parcelable.Creator<ConversationBaseID> CREATOR = new Parcelable.Creator()
    {
      public Object createFromParcel(Parcel paramAnonymousParcel)
      {
        return readFromParcel(paramAnonymousParcel);
      }
      
      public Object[] newArray(int paramAnonymousInt)
      {
        return createArray(paramAnonymousInt);
      }
      
      public ConversationItemDefine.ConversationBaseID readFromParcel(Parcel paramAnonymousParcel)
      {
        return new ConversationItemDefine.ConversationBaseID(paramAnonymousParcel);
      }
      
      public ConversationItemDefine.ConversationBaseID[] createArray(int paramAnonymousInt)
      {
        return new ConversationItemDefine.ConversationBaseID[paramAnonymousInt];
      }
    };
    private long baseId;
    
    /**
     * Reads the one long that writeToParcel wrote, so the two must stay in step.
     */
    protected ConversationBaseID(Parcel paramParcel)
    {
      this.baseId = paramParcel.readLong();
    }
    
    public int describeContents()
    {
      return 0;
    }
    
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      paramParcel.writeLong(this.baseId);
    }
  }
}
