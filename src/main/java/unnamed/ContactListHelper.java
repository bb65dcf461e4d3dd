/*
 * Static helpers for contact lists that check and toggle favorites in the current profile's
 * settings, build a count summary line, and order items by the pinyin of their department names.
 * sortByInitialLetter splits a list by getSortKey and sorts each part with sortByPinyin, so both
 * sorts rest on the same key. Items without department info get an empty key.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.Department;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ContactListHelper
{
  /**
   * True when the contact-favorites feature is on and the favorite collect list is non-empty, or
   * when the department-favorites feature is on and the favorite department list is non-empty; a
   * feature that is off ignores its list.
   */
  public static boolean hasFavorites()
  {
    ProfileSettings localProfileSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
    return ((AppUtils.runtimeService.isFavContactEnabled()) && (!ArrayUtils.isEmpty(localProfileSettings.getFavoriteCollectList())))
        || ((AppUtils.runtimeService.isFavPartyEnabled()) && (!ArrayUtils.isEmpty(localProfileSettings.getFavoriteDepartments())));
  }
  
  /**
   * An item that has both a user and a department counts toward both totals. For three user items
   * and two department items the result is the total string, then x_contact formatted with 3, then
   * x_department formatted with 2. With no users and no departments the result is "".
   */
  public static String buildSummaryText(List<ContactItem> paramList)
  {
    if ((paramList == null) || (paramList.size() == 0)) {
      return "";
    }
    int i = 0;
    int j = 0;
    for (ContactItem localContactItem : paramList)
    {
      if (localContactItem.getUser() != null) {
        j++;
      }
      if (localContactItem.getDepartment() != null) {
        i += 1;
      }
    }
    StringBuilder localStringBuilder = new StringBuilder();
    if (j > 0) {
      localStringBuilder.append(AppUtils.getString(R.string.x_contact, new Object[] { Integer.valueOf(j) }));
    }
    if (i > 0) {
      localStringBuilder.append(AppUtils.getString(R.string.x_department, new Object[] { Integer.valueOf(i) }));
    }
    if (localStringBuilder.length() == 0) {
      return "";
    }
    return AppUtils.getString(R.string.total) + localStringBuilder.toString();
  }
  
  // Items whose sort key starts with A-Z come first, all others after; each part is sorted on its own.
  public static void sortByInitialLetter(List<ContactItem> paramList)
  {
    if (paramList == null) {
      return;
    }
    List<ContactItem> localList1 = new ArrayList<ContactItem>();
    List<ContactItem> localList2 = new ArrayList<ContactItem>();
    for (ContactItem localContactItem : paramList)
    {
      String str = getSortKey(localContactItem);
      // Empty keys, which include every item without department info, fail this test and go to the
      // second list.
      if ((!TextUtils.isEmpty(str)) && (str.charAt(0) >= 'A') && (str.charAt(0) <= 'Z')) {
        localList1.add(localContactItem);
      } else {
        localList2.add(localContactItem);
      }
    }
    // The caller's list is emptied and refilled in place, so it must be mutable.
    paramList.clear();
    sortByPinyin(localList1);
    sortByPinyin(localList2);
    paramList.addAll(localList1);
    paramList.addAll(localList2);
  }
  
  public static void sortByPinyin(List<ContactItem> paramList)
  {
    // Collections.sort is stable, so items with equal keys, such as all items lacking a
    // department, keep their input order.
    Collections.sort(paramList, new Comparator()
    {
      public int compare(Object paramAnonymousObject1, Object paramAnonymousObject2)
      {
        return compareItems((ContactItem)paramAnonymousObject1, (ContactItem)paramAnonymousObject2);
      }
      
      public int compareItems(ContactItem paramAnonymousContactItem1, ContactItem paramAnonymousContactItem2)
      {
        return ContactListHelper.getSortKey(paramAnonymousContactItem1).compareTo(ContactListHelper.getSortKey(paramAnonymousContactItem2));
      }
    });
  }
  
  public static String getSortKey(ContactItem paramContactItem)
  {
    // Only the department name is used; user-only items, null items and departments without info
    // all yield "".
    if ((paramContactItem == null) || (paramContactItem.getDepartment() == null) || (paramContactItem.getDepartment().getInfo() == null)) {
      return "";
    }
    AtomicReference<String> localAtomicReference = new AtomicReference<String>();
    PinYinMatch.getPinyin(paramContactItem.getDepartment().getInfo().name, localAtomicReference);
    String str = localAtomicReference.get();
    // Uppercasing makes the A-Z test in sortByInitialLetter accept keys whatever case the pinyin
    // comes back in.
    if (str != null) {
      return str.toUpperCase();
    }
    return "";
  }
  
  public static boolean isDepartmentFavorite2(Department paramDepartment)
  {
    if (paramDepartment == null) {
      return false;
    }
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isDepartmentFavorite(paramDepartment.getRemoteId());
  }
  
  public static void favoriteDepartment(Department paramDepartment)
  {
    // A remote id of 0 is treated as no department, so nothing is written to the settings.
    if ((paramDepartment == null) || (paramDepartment.getRemoteId() == 0L)) {
      return;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setDepartmentFavorite(paramDepartment.getRemoteId());
  }
  
  public static void unfavoriteDepartment(Department paramDepartment)
  {
    if ((paramDepartment == null) || (paramDepartment.getRemoteId() == 0L)) {
      return;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setDepartmentUnFavorite(paramDepartment.getRemoteId());
  }
}
