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

/**
 * Static helpers for contact remarks, chat-apply limits, WeChat strangers and turning users into
 * list items.
 */
public class ContactManager
{
  /**
   * Built once at class load from two string resources joined in order.
   */
  public static final CharSequence wechatLabel = TextUtils.concat(AppUtils.getString(R.string.common_sbc_at),
	AppUtils.getString(R.string.common_wechat));
  
  /**
   * Sends the remark text encoded through StringUtils.encode. The optional callback gets only the
   * error code; the result string is only logged.
   */
  public static void updateUserRemark(final User paramUser, String paramString, boolean paramBoolean, final ISuccessCallback callback)
  {
		Logger.d("ContactManager", "updateUserRemark", new Object[] { "user id", ContactModels.ContactItem2.getRemoteId(paramUser), "text", paramString });
    getContactService().OperateContact(7, StringUtils.encode(paramString), paramUser, paramBoolean, false, new ICommonStringCallback()
    {
      public void onResult(int paramAnonymousInt, String paramAnonymousString)
      {
				Logger.d("ContactManager", "updateUserRemark", new Object[] { "onResult", "errorCode", Integer.valueOf(paramAnonymousInt), paramAnonymousString });
        if (callback != null) {
          callback.onResult(paramAnonymousInt);
        }
      }
    });
  }
  
  /**
   * Same as updateUserRealRemark's sibling updateUserRemark, but passes operation code 9 instead
   * of 7 to OperateContact.
   */
  public static void updateUserRealRemark(final User paramUser, String paramString, boolean paramBoolean, final ISuccessCallback callback)
  {
		Logger.d("ContactManager", "updateUserRealRemark", new Object[] { "user id", ContactModels.ContactItem2.getRemoteId(paramUser), "text", paramString });
    getContactService().OperateContact(9, StringUtils.encode(paramString), paramUser, paramBoolean, false, new ICommonStringCallback()
    {
      public void onResult(int paramAnonymousInt, String paramAnonymousString)
      {
				Logger.d("ContactManager", "updateUserRealRemark", new Object[] { "onResult", "errorCode", Integer.valueOf(paramAnonymousInt), paramAnonymousString });
        if (callback != null) {
          callback.onResult(paramAnonymousInt);
        }
      }
    });
  }
  
  private static ContactService getContactService()
  {
    return ContactService.getService();
  }
  
  // A chat-limited contact stays reachable if the current user is limited or free, or the contact was approved.
  public static boolean canApplyChat(long paramLong)
  {
    boolean bool = true;
    if (AppUtils.runtimeService.isCheckSendmsgRight())
    {
      ProfileSettings localProfileSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
      if (localProfileSettings.IsChatApplyLimitVid(paramLong))
      {
        boolean bool1 = localProfileSettings.IsChatApplyLimitVid(AccountManager.getCurrentVid());
        boolean bool2 = localProfileSettings.IsChatApplyFreeVid(AccountManager.getCurrentVid());
        if ((!bool1) && (!bool2) && (!localProfileSettings.isApprovedChatContact(paramLong))) {
          bool = false;
        }
      }
    }
    return bool;
  }
  
  /**
   * Always false while the chat-apply limit is off. Otherwise true if the contact is limited and
   * the current user is free, or the current user is limited, or the contact is a favorite.
   */
  public static boolean isContactPriority(long paramLong)
  {
    boolean bool = false;
    if (AppUtils.runtimeService.isCheckSendmsgRight())
    {
      ProfileSettings localProfileSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
      boolean bool1 = localProfileSettings.IsChatApplyLimitVid(paramLong);
      boolean bool2 = localProfileSettings.IsChatApplyFreeVid(AccountManager.getCurrentVid());
      if ((bool1) && (bool2)) {
        bool = true;
      } else if (localProfileSettings.IsChatApplyLimitVid(AccountManager.getCurrentVid())) {
        bool = true;
      } else if (localProfileSettings.isContactFavorite(paramLong)) {
        bool = true;
      }
    }
    return bool;
  }
  
  public static boolean isWechatStranger(long paramLong)
  {
    return User.isWechatStranger(paramLong);
  }
  
  /**
   * A null user counts as not a stranger, so callers need no null check.
   */
  public static boolean isWechatStrangerUser(User paramUser)
  {
    if (paramUser != null) {
      return isWechatStranger(paramUser.getRemoteId());
    }
    return false;
  }
  
  /**
   * Returns false for a null user or when circle corp is off, without asking CorpGroupService.
   */
  public static boolean isCircleCorpFriend2(User paramUser)
  {
    boolean bool = false;
    if ((paramUser != null) && (AccountInfo.isCircleCorpEnabled()))
    {
      bool = CorpGroupService.getService().IsExistInGroup(paramUser);
      LogUtil.d("ContactManager", "isCircleCorpFriend()", new Object[] { Long.valueOf(paramUser.getRemoteId()), Boolean.valueOf(bool) });
    }
    return bool;
  }
  
  /**
   * Builds a User from QR-code WeChat data, looked up by xid and then overwritten with the QR
   * fields.
   */
  public static void buildUser(final Contact.WeixinInfoByQrcode paramWeixinInfo, final IGetUserCallback callback)
  {
    // A null input still reports a result: error code 1 with no user, posted through
    // ThreadUtil.post.
    if (paramWeixinInfo == null)
    {
			Logger.d("ContactManager", "buildUser null");
      if (callback != null) {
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
		Logger.d("ContactManager", "buildUser", new Object[] { Long.valueOf(paramWeixinInfo.xid) });
    UserManager.getUserWithScene(paramWeixinInfo.xid, 3, 0L, new IGetUserCallback()
    {
      public void onResult(int paramAnonymousInt, User paramAnonymousUser)
      {
				Logger.d("ContactManager", "buildUser onResult", new Object[] { Integer.valueOf(paramAnonymousInt), "user", Boolean.valueOf(paramAnonymousUser == null) });
        // When the lookup yields no user, a temporary user is filled in instead, so the QR data is
        // still delivered.
        if (paramAnonymousUser == null) {
          paramAnonymousUser = User.getTemp();
        }
        WwUser.User localUser = paramAnonymousUser.getInfo();
        if ((localUser != null) && (paramWeixinInfo != null))
        {
          // The QR data replaces id, name, avatar, real name, contact key, ticket and gender,
          // whatever the lookup returned.
          localUser.remoteId = paramWeixinInfo.xid;
          localUser.name = StringUtils.encode(paramWeixinInfo.nickName);
          localUser.avatorUrl = StringUtils.encode(paramWeixinInfo.imageUrl);
          // Extras may be absent on a fresh user and must exist before realName and contactKey are
          // set.
          if (localUser.extras == null) {
            localUser.extras = new WwUser.UserExtras();
          }
          localUser.extras.realName = StringUtils.encode(paramWeixinInfo.nickName);
          localUser.extras.contactKey = StringUtils.encodeKey(paramWeixinInfo.unionid);
          localUser.ticket = paramWeixinInfo.addcontactcookie;
          localUser.gender = paramWeixinInfo.gender;
          paramAnonymousUser.setInfo(localUser);
          callback.onResult(0, paramAnonymousUser);
        }
      }
    });
  }
  
  /**
   * Null users are skipped, so the result can be shorter than the input.
   */
  public static List<ContactItem> toContactItems(Collection<User> paramCollection)
  {
    ArrayList<ContactItem> localArrayList = new ArrayList<ContactItem>();
    Iterator<User> localIterator = AppUtils.copyList(paramCollection).iterator();
    while (localIterator.hasNext())
    {
      User localUser = localIterator.next();
      if (localUser != null) {
        localArrayList.add(new ContactItem(1, localUser, false));
      }
    }
    return localArrayList;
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
  
  public static void updateColleagueRemark(User paramUser, String paramString1, String paramString2, ICommonStringCallback paramICommonStringCallback)
  {
    getContactService().updateColleagueRemarkItems(paramUser, paramString1, paramString2, paramICommonStringCallback);
  }
}
