/*
 * Both methods follow one rule: returning false leaves the tapped item or button to the picker's
 * own default handling.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;

/**
 * 选人页上特殊项与按钮的拦截：返回 true 表示已处理，选人页不再按默认方式处理。
 */
public interface ItemFilter {

    boolean onSpecialItemSelected(ContactItem item, int position, long itemId);

    boolean handleButtonClick(View view, int buttonIndex);
}
