/*
 * Holder for a conversation id plus a type code and an argument array that setParams sets
 * together; a new instance has type -1 and no arguments.
 */
package unnamed;

import com.tencent.wework.msg.model.ConversationItem;

public class ConversationParams
{
  private ConversationItem.ConversationID conversationId;
  protected int type;
  protected Object[] args;
  
  public ConversationParams()
  {
    this.type = -1;
    this.args = null;
  }
  
  public void setParams(int paramInt, Object[] paramArrayOfObject)
  {
    this.type = paramInt;
    this.args = paramArrayOfObject;
  }
  
  protected final ConversationItem.ConversationID getConversationId()
  {
    return this.conversationId;
  }
  
  public void setConversationId(ConversationItem.ConversationID paramConversationID)
  {
    this.conversationId = paramConversationID;
  }
  
  public boolean isGroupType()
  {
    // True only for type 3 with at least two arguments; type 3 with one argument, or null args,
    // gives false.
    boolean bool2 = false;
    boolean bool1 = bool2;
    if (this.args != null)
    {
      bool1 = bool2;
      if (this.type == 3)
      {
        bool1 = bool2;
        if (this.args.length > 1) {
          bool1 = true;
        }
      }
    }
    return bool1;
  }
}
