/*
 * Static entry points for contact operations. Remark updates go to ContactService.OperateContact,
 * and only the error code is relayed to the caller's callback. Chat checks read the current
 * profile's settings, and only when the runtime send-message-right check is on. buildUser looks up
 * a user by a QR code's WeChat id and overwrites the user's info with the QR fields.
 * toContactItems and toMemberItems wrap non-null users.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ContactManager
{
  /**
   * Built once when the class loads, by joining the at-sign and WeChat strings.
   */
  public static final CharSequence wechatLabel = TextUtils.concat(AppUtils.getString(R.string.common_sbc_at),
	AppUtils.getString(R.string.common_wechat));
  
  public static void updateUserRemark(final User user, String remark, boolean isOpWechat, final ISuccessCallback callback)
  {
		Logger.d("ContactManager", "updateUserRemark", new Object[] { "user id", ContactModels.ContactItem2.getRemoteId(user), "text", remark });
    // The remark is encoded before it is sent. errorText is only logged, and a null callback is
    // allowed.
    getContactService().OperateContact(7, StringUtils.encode(remark), user, isOpWechat, false, new ICommonStringCallback()
    {
      public void onResult(int errorCode, String errorText)
      {
				Logger.d("ContactManager", "updateUserRemark", new Object[] { "onResult", "errorCode", Integer.valueOf(errorCode), errorText });
        if (callback != null) {
          callback.onResult(errorCode);
        }
      }
    });
  }
  
  public static void updateUserRealRemark(final User user, String remark, boolean isOpWechat, final ISuccessCallback callback)
  {
		Logger.d("ContactManager", "updateUserRealRemark", new Object[] { "user id", ContactModels.ContactItem2.getRemoteId(user), "text", remark });
    // Same path as updateUserRemark, but with a different operation code, so the two updates stay
    // distinct.
    getContactService().OperateContact(9, StringUtils.encode(remark), user, isOpWechat, false, new ICommonStringCallback()
    {
      public void onResult(int errorCode, String errorText)
      {
				Logger.d("ContactManager", "updateUserRealRemark", new Object[] { "onResult", "errorCode", Integer.valueOf(errorCode), errorText });
        if (callback != null) {
          callback.onResult(errorCode);
        }
      }
    });
  }
  
  private static ContactService getContactService()
  {
    return ContactService.getService();
  }
  
  // A chat-limited contact stays reachable if the current user is limited or free, or the contact was approved.
  public static boolean canApplyChat(long vid)
  {
    boolean canApply = true;
    // With the check off, every contact can be applied to.
    if (AppUtils.runtimeService.isCheckSendmsgRight())
    {
      ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
      if (settings.IsChatApplyLimitVid(vid))
      {
        boolean selfLimited = settings.IsChatApplyLimitVid(AccountManager.getCurrentVid());
        boolean selfFree = settings.IsChatApplyFreeVid(AccountManager.getCurrentVid());
        // For example, a limited contact, a current user who is neither limited nor free, and no
        // approval give false; any one of those three holding gives true.
        if ((!selfLimited) && (!selfFree) && (!settings.isApprovedChatContact(vid))) {
          canApply = false;
        }
      }
    }
    return canApply;
  }
  
  public static boolean isContactPriority(long vid)
  {
    boolean priority = false;
    if (AppUtils.runtimeService.isCheckSendmsgRight())
    {
      ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
      boolean contactLimited = settings.IsChatApplyLimitVid(vid);
      boolean selfFree = settings.IsChatApplyFreeVid(AccountManager.getCurrentVid());
      // The first match wins: a limited contact with a free current user, then a limited current
      // user whatever the contact, then a favorite contact. With the check off the result is
      // false.
      if ((contactLimited) && (selfFree)) {
        priority = true;
      } else if (settings.IsChatApplyLimitVid(AccountManager.getCurrentVid())) {
        priority = true;
      } else if (settings.isContactFavorite(vid)) {
        priority = true;
      }
    }
    return priority;
  }
  
  public static boolean isWechatStranger(long vid)
  {
    return User.isWechatStranger(vid);
  }
  
  public static boolean isWechatStrangerUser(User user)
  {
    // A null user is never a stranger.
    if (user != null) {
      return isWechatStranger(user.getRemoteId());
    }
    return false;
  }
  
  public static boolean isCircleCorpFriend2(User user)
  {
    boolean inGroup = false;
    // The group service is asked only for a non-null user and only when circle corp is enabled;
    // otherwise the result is false.
    if ((user != null) && (AccountInfo.isCircleCorpEnabled()))
    {
      inGroup = CorpGroupService.getService().IsExistInGroup(user);
      LogUtil.d("ContactManager", "isCircleCorpFriend()", new Object[] { Long.valueOf(user.getRemoteId()), Boolean.valueOf(inGroup) });
    }
    return inGroup;
  }
  
  public static void buildUser(final Contact.WeixinInfoByQrcode weixinInfo, final IGetUserCallback callback)
  {
    if (weixinInfo == null)
    {
			Logger.d("ContactManager", "buildUser null");
      if (callback != null) {
        // A null input reports error 1 through ThreadUtil.post, so the callback runs later rather
        // than inside this call.
        ThreadUtil.post(new Runnable()
        {
          public void run()
          {
            callback.onResult(1, null);
          }
        });
      }
      return;
    }
		Logger.d("ContactManager", "buildUser", new Object[] { Long.valueOf(weixinInfo.xid) });
    UserManager.getUserWithScene(weixinInfo.xid, 3, 0L, new IGetUserCallback()
    {
      public void onResult(int errorCode, User user)
      {
				Logger.d("ContactManager", "buildUser onResult", new Object[] { Integer.valueOf(errorCode), "user", Boolean.valueOf(user == null) });
        // When the lookup yields no user, a temporary User takes its place. The lookup's errorCode
        // is not passed on, and the callback gets 0 only when the user has info.
        if (user == null) {
          user = User.getTemp();
        }
        WwUser.User info = user.getInfo();
        if ((info != null) && (weixinInfo != null))
        {
          info.remoteId = weixinInfo.xid;
          // Name, avatar and real name are encoded strings, while the union id uses encodeKey
          // instead.
          info.name = StringUtils.encode(weixinInfo.nickName);
          info.avatorUrl = StringUtils.encode(weixinInfo.imageUrl);
          if (info.extras == null) {
            info.extras = new WwUser.UserExtras();
          }
          info.extras.realName = StringUtils.encode(weixinInfo.nickName);
          info.extras.contactKey = StringUtils.encodeKey(weixinInfo.unionid);
          // The add-contact cookie is stored as the ticket unchanged.
          info.ticket = weixinInfo.addcontactcookie;
          info.gender = weixinInfo.gender;
          user.setInfo(info);
          callback.onResult(0, user);
        }
      }
    });
  }
  
  public static List<ContactItem> toContactItems(Collection<User> users)
  {
    ArrayList<ContactItem> items = new ArrayList<ContactItem>();
    // The loop runs over the list AppUtils.copyList returns, not over users itself.
    Iterator<User> iterator = AppUtils.copyList(users).iterator();
    while (iterator.hasNext())
    {
      User user = iterator.next();
      if (user != null) {
        // Null users are skipped, so the result can be shorter than the input.
        items.add(new ContactItem(1, user, false));
      }
    }
    return items;
  }
  
  /**
   * The users as the member items that the chat checks take. Null users are skipped.
   */
  public static List<MemberItem> toMemberItems(Collection<User> users)
  {
    ArrayList<MemberItem> items = new ArrayList<MemberItem>();
    for (User user : AppUtils.copyList(users)) {
      if (user != null) {
        items.add(ContactModels.ContactItem2.of(user));
      }
    }
    return items;
  }
  
  public static void updateColleagueRemark(User user, String remarkAlias, String realRemark, ICommonStringCallback callback)
  {
    // Passed straight to the service with no null checks here.
    getContactService().updateColleagueRemarkItems(user, remarkAlias, realRemark, callback);
  }
}
