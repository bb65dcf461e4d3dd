/*
 * Static helpers for contact lists, with no state of their own. hasFavorites and the
 * department-favorite methods read or write the current profile's settings. buildSummaryText turns
 * a list into a count line of users and departments. sortByInitialLetter splits a list by the
 * first letter of getSortKey and hands each part to sortByPinyin, which also orders by getSortKey.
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
  public static boolean hasFavorites()
  {
    ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
    // Each favorites list counts only when its feature flag is on, so a non-empty list of a
    // disabled kind still gives false.
    return ((AppUtils.runtimeService.isFavContactEnabled()) && (!ArrayUtils.isEmpty(settings.getFavoriteCollectList())))
        || ((AppUtils.runtimeService.isFavPartyEnabled()) && (!ArrayUtils.isEmpty(settings.getFavoriteDepartments())));
  }
  
  public static String buildSummaryText(List<ContactItem> contacts)
  {
    if ((contacts == null) || (contacts.size() == 0)) {
      return "";
    }
    // i counts department items and j counts user items; an item with both adds to both counts.
    int i = 0;
    int j = 0;
    for (ContactItem contact : contacts)
    {
      if (contact.getUser() != null) {
        j++;
      }
      if (contact.getDepartment() != null) {
        i += 1;
      }
    }
    StringBuilder summary = new StringBuilder();
    if (j > 0) {
      summary.append(AppUtils.getString(R.string.x_contact, new Object[] { Integer.valueOf(j) }));
    }
    if (i > 0) {
      summary.append(AppUtils.getString(R.string.x_department, new Object[] { Integer.valueOf(i) }));
    }
    // Reached when no item has a user or a department, so such a list also gives "".
    if (summary.length() == 0) {
      return "";
    }
    // For example, 3 users and 2 departments give the total text, then x_contact with 3, then
    // x_department with 2.
    return AppUtils.getString(R.string.total) + summary.toString();
  }
  
  // Items whose sort key starts with A-Z come first, all others after; each part is sorted on its own.
  public static void sortByInitialLetter(List<ContactItem> contacts)
  {
    if (contacts == null) {
      return;
    }
    List<ContactItem> letterItems = new ArrayList<ContactItem>();
    List<ContactItem> otherItems = new ArrayList<ContactItem>();
    for (ContactItem contact : contacts)
    {
      String str = getSortKey(contact);
      // Items with no department get an empty key and go to otherItems. The key is upper-cased, so
      // a lower-case Latin start also counts as a letter.
      if ((!TextUtils.isEmpty(str)) && (str.charAt(0) >= 'A') && (str.charAt(0) <= 'Z')) {
        letterItems.add(contact);
      } else {
        otherItems.add(contact);
      }
    }
    // The caller's list is emptied and refilled in place, so it must be mutable; the two parts are
    // sorted before they are appended.
    contacts.clear();
    sortByPinyin(letterItems);
    sortByPinyin(otherItems);
    contacts.addAll(letterItems);
    contacts.addAll(otherItems);
  }
  
  public static void sortByPinyin(List<ContactItem> contacts)
  {
    // Collections.sort is stable, so items with equal keys, such as all user-only items sharing
    // "", keep their original order.
    Collections.sort(contacts, new Comparator()
    {
      public int compare(Object lhs, Object rhs)
      {
        return compareItems((ContactItem)lhs, (ContactItem)rhs);
      }
      
      public int compareItems(ContactItem lhs, ContactItem rhs)
      {
        return ContactListHelper.getSortKey(lhs).compareTo(ContactListHelper.getSortKey(rhs));
      }
    });
  }
  
  public static String getSortKey(ContactItem contactItem)
  {
    // Any item without department info gets "", which sorts before every non-empty key.
    if ((contactItem == null) || (contactItem.getDepartment() == null) || (contactItem.getDepartment().getInfo() == null)) {
      return "";
    }
    AtomicReference<String> pinyin = new AtomicReference<String>();
    // The AtomicReference serves as an out-parameter; if getPinyin leaves it null, the key falls
    // back to "".
    PinYinMatch.getPinyin(contactItem.getDepartment().getInfo().name, pinyin);
    String str = pinyin.get();
    if (str != null) {
      return str.toUpperCase();
    }
    return "";
  }
  
  public static boolean isDepartmentFavorite2(Department department)
  {
    if (department == null) {
      return false;
    }
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isDepartmentFavorite(department.getRemoteId());
  }
  
  public static void favoriteDepartment(Department department)
  {
    // Remote id 0 is ignored here and when unfavoriting, though isDepartmentFavorite2 still
    // queries it.
    if ((department == null) || (department.getRemoteId() == 0L)) {
      return;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setDepartmentFavorite(department.getRemoteId());
  }
  
  public static void unfavoriteDepartment(Department department)
  {
    if ((department == null) || (department.getRemoteId() == 0L)) {
      return;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setDepartmentUnFavorite(department.getRemoteId());
  }
}
