/*
 * Builds the summary of an invitation message and gives it view type 135 whether it was sent or
 * received. When the current user sent an invite of type 3 or 4, it copies vid (or roomId if vid
 * is not positive) into duration and sets adminContentType to 106. The summary then mirrors the
 * content it sets.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.msg.model.IMessageItemDefine;

public class InviteMessageItem extends MemberNameFormatter
{
  @Override
  protected IMessageItemDefine.SummaryHolder buildSummary()
  {

    IMessageItemDefine.SummaryHolder summaryHolder = new IMessageItemDefine.SummaryHolder();

       boolean isSelf = (getSenderId() == AccountManager.getCurrentUserId());

        if (isSelf && extraInviteRoom != null && (4== extraInviteRoom.inviteType || 3 == extraInviteRoom.inviteType)
       ){
           // vid takes precedence over roomId. If neither is positive, duration and
           // adminContentType keep their earlier values.
           if ( extraInviteRoom.vid>0)
           {duration= extraInviteRoom.vid;adminContentType=106;}
           else if (extraInviteRoom.roomId>0){duration= extraInviteRoom.roomId;adminContentType=106;}
       }

       cardSubject="";
       if (isSelf && !TextUtils.isEmpty(cardSubject)) {
           setContent("");
       }else{
         setContent(buildInviteText());
     }

    // The summary reuses whatever content was just set.
    summaryHolder.setSummary(getContent());

    return summaryHolder;

  }

  @Override
  protected int getItemType(boolean isSent) {
    return 135;
  }

}
