/*
 * Lists the notification sounds the system offers as selectable items, each holding the sound's
 * id, title and content URI string, and exposes the default notification sound's URI alongside
 * them.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.provider.Settings;

import com.tencent.wework.common.views.SingleSelectItem;

import java.util.ArrayList;

/**
 * 系统提示音的列表，供重要联系人的消息提醒选择。
 */
public class RingtoneUtil {
    /** The system's default notification sound. */
    public static final String DEFAULT_URI = Settings.System.DEFAULT_NOTIFICATION_URI.toString();

    public interface OnSelectListener {
        void onSelected(SingleSelectItem item);
    }

    /** The notification sounds the system offers, by title; empty when none can be read. */
    public static ArrayList<SingleSelectItem> getAllRingtones(Context context) {
        ArrayList<SingleSelectItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            RingtoneManager manager = new RingtoneManager(context);
            manager.setType(RingtoneManager.TYPE_NOTIFICATION);
            cursor = manager.getCursor();
            // getCursor may give null, which ends the loop at once and returns an empty list.
            while (cursor != null && cursor.moveToNext()) {
                SingleSelectItem item = new SingleSelectItem();
                item.setmId(cursor.getLong(RingtoneManager.ID_COLUMN_INDEX));
                item.setmTitle(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
                // getRingtoneUri reads the row at the given position, so it is called while the
                // cursor is on the row whose id and title were just taken.
                item.setmUri(manager.getRingtoneUri(cursor.getPosition()).toString());
                item.setmIsRingTone(true);
                list.add(item);
            }
        } catch (RuntimeException e) {
            LogUtil.w("RingtoneUtil", "getAllRingtones", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
