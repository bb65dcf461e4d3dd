/*
 * Wraps one reminder row for a sorted list. A row is built from a Remind, from an alert set on a
 * message, or as a header row that carries only a name. The two data constructors widen the
 * seconds stamp to milliseconds and format the date and time strings once, against the clock at
 * construction. Equality, hash and the ordering tie-break all rest on mId, so a cache can find and
 * replace items by id. Alert items whose summary comes out blank get their content later from
 * loadContentAsync.
 */
package unnamed;

import android.text.format.Time;

import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

public class RemindItem implements Comparable {
    /**
     * Set only by the alert constructor. It is null for Remind and header items, so the remote-id
     * getters return 0 for them.
     */
    private WwRemind.Alert alert;
    private String content;
    private String date;
    private boolean editable = false;
    private String headerName = null;
    /**
     * Holds the remind id or the alert message id, and 0 for header rows; it is the only key for
     * equals and hashCode.
     */
    private long mId;
    private Remind remind;
    /**
     * Epoch milliseconds. Stamps arrive as int seconds and are widened to long before the
     * multiply, so 3,000,000 s gives 3,000,000,000 ms, past the int range, without overflow.
     */
    private long timeInMillis;
    private String time;
    private int uiType = 0;

    @Override
    public int compareTo(Object obj) {
        return compareToItem((RemindItem) obj);
    }

    public RemindItem(Remind remind) {
        this.remind = remind;
        // Any exception is logged and swallowed. Fields set before it keep their values and the
        // rest stay null or 0.
        try {
            WwRemind.Remind info = remind.getInfo();
            this.mId = info.remindId;
            this.timeInMillis = (long) info.remindStamp;
            this.timeInMillis *= 1000;
            Time remindTime = new Time();
            remindTime.set(this.timeInMillis);
            Time now = new Time();
            now.setToNow();
            // Time.month is 0-based, hence the +1. The short format is used when
            // DateUtils3.isSameYearTime matches now, the year-bearing one otherwise.
            if (DateUtils3.isSameYearTime(now, remindTime)) {
                this.date = AppUtils.getString(R.string.reminder_date_format, Integer.valueOf(remindTime.month + 1), Integer.valueOf(remindTime.monthDay));
            } else {
                this.date = AppUtils.getString(R.string.reminder_date_format_with_year, Integer.valueOf(remindTime.year), Integer.valueOf(remindTime.month + 1), Integer.valueOf(remindTime.monthDay));
            }
            this.time = AppUtils.getString(R.string.reminder_time_format, Integer.valueOf(remindTime.hour), Integer.valueOf(remindTime.minute));
            this.content = StringUtils2.bytesToStringSafe(info.content);
        } catch (Exception e) {
            LogUtil.error("RemindUiItem", e);
        }
    }

    /**
     * Only the summary step is guarded here, unlike the Remind constructor, so a failure while
     * reading the stamp or formatting reaches the caller. editable is set only on this path.
     */
    public RemindItem(WwRemind.Alert alert) {
        this.alert = alert;
        this.mId = alert.msgId;
        this.timeInMillis = (long) alert.alertStamp;
        this.timeInMillis *= 1000;
        this.editable = alert.isEditable;
        Time remindTime = new Time();
        remindTime.set(this.timeInMillis);
        Time now = new Time();
        now.setToNow();
        if (DateUtils3.isSameYearTime(now, remindTime)) {
            this.date = AppUtils.getString(R.string.reminder_date_format, Integer.valueOf(remindTime.month + 1), Integer.valueOf(remindTime.monthDay));
        } else {
            this.date = AppUtils.getString(R.string.reminder_date_format_with_year, Integer.valueOf(remindTime.year), Integer.valueOf(remindTime.month + 1), Integer.valueOf(remindTime.monthDay));
        }
        this.time = AppUtils.getString(R.string.reminder_time_format, Integer.valueOf(remindTime.hour), Integer.valueOf(remindTime.minute));
        try {
            // Parses alert.content as a RichMessage and renders its summary. A parse failure is
            // logged at debug level and leaves content null for the blank check below.
            this.content = MessageItem2.richMessageSummaryPaint(alert.conversationid, WwRichmessage.RichMessage.parseFrom(alert.content), null).toString();
        } catch (Exception e) {
            LogUtil.debug("AlterItem", e.getMessage());
        }
        // The callback may run before this constructor returns, as it does when no conversation is
        // found, or later, and then it overwrites content.
        if (StringUtils2.isBlankOrNull(this.content)) {
            loadContentAsync(new Callback() {
                public void onContentLoaded(String str) {
                    RemindItem.this.content = str;
                }

                @Override
                public void call(Object obj) {
                    onContentLoaded((String) obj);
                }
            });
        }
    }

    /**
     * mId and timeInMillis both stay 0, so header items equal one another and sort before items
     * with positive times.
     */
    public RemindItem(String headerName) {
        this.uiType = 1;
        this.headerName = headerName;
    }

    public static long getConversationId(WwRemind.Alert alert) {
        if (alert == null) {
            return 0;
        }
        return alert.conversationid;
    }

    public static long getMessageId(WwRemind.Alert alert) {
        if (alert == null) {
            return 0;
        }
        return alert.msgId;
    }

    public long getConversationRemoteId() {
        return getConversationId(this.alert);
    }

    public long getMessageRemoteId() {
        return getMessageId(this.alert);
    }

    @Override
    public String toString() {
        return StringUtils2.buildToString("mId", this.mId, "mDate", this.date, "mTime", this.time, "mContent", this.content,
                "mTimeInMillis", this.timeInMillis, "mRemind", this.remind, "mAlert", this.alert, "mHeaderName", this.headerName,
                "mUiType", this.uiType);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RemindItem) {
            return this.mId == ((RemindItem) obj).mId;
        }
        return super.equals(obj);
    }

    /**
     * Folds the 64-bit id by XOR of its halves, so id 0x100000002 gives 1 ^ 2 = 3; this agrees
     * with equals.
     */
    @Override
    public int hashCode() {
        return (int) (this.mId ^ (this.mId >>> 32));
    }

    public String getHeaderName() {
        return this.headerName;
    }

    public int getUiType() {
        return this.uiType;
    }

    public long getId() {
        return this.mId;
    }

    public Remind getRemind() {
        return this.remind;
    }

    public WwRemind.Alert getAlert() {
        return this.alert;
    }

    public String getDate() {
        return this.date;
    }

    public String getTime() {
        return this.time;
    }

    public String getContent() {
        return this.content;
    }

    public long getTimeInMillis() {
        return this.timeInMillis;
    }

    /**
     * Remind items compare milliseconds with the clock. Alert items are reached when hasReached is
     * set or the seconds stamp is strictly below now in seconds, so an alert due in the current
     * second is not yet reached. Header items are never reached.
     */
    public boolean isReached() {
        if (this.remind != null) {
            if (System.currentTimeMillis() > this.timeInMillis) {
                return true;
            }
            return false;
        } else if (this.alert == null) {
            return false;
        } else {
            if (this.alert.hasReached || ((long) this.alert.alertStamp) < System.currentTimeMillis() / 1000) {
                return true;
            }
            return false;
        }
    }

    public boolean isEditable() {
        return this.editable;
    }

    // Orders by remind time, then by id.
    public int compareToItem(RemindItem remindItem) {
        if (this.timeInMillis == remindItem.getTimeInMillis()) {
            return Long.compare(this.mId, remindItem.getId());
        }
        return Long.compare(this.timeInMillis, remindItem.getTimeInMillis());
    }

    /**
     * Needs an alert item: getAlert() is used without a null check, so calling this on a Remind or
     * header item throws NullPointerException. Every path reports a string through callback.
     */
    public void loadContentAsync(final Callback<String> callback) {
        ConversationItem conversationItem = ConversationEngine.getInstance().getConversationItem(getAlert().convtype, getAlert().conversationid);
        if (conversationItem != null) {
            MessageManager.pickMessage(conversationItem.getId(), getAlert().msgId, new IPickMessageCallback() {
                @Override
                public void onResult(int i, Message message) {
                    switch (i) {
                        case 0:
                            // With result 0, the encrypt_fail text is reported only when
                            // encryption is on and the message is encrypted but did not decrypt.
                            // Every other result or outcome reports an empty string.
                            if (MessageEncryptUtil.IsEncryptEnable() && MessageEncryptUtil.IsEncryptMessage(message) && !MessageEncryptUtil.IsMessageDecryptSucc(message)) {
                                callback.call(AppUtils.getString(R.string.encrypt_fail));
                                return;
                            } else {
                                callback.call("");
                                return;
                            }
                        default:
                            callback.call("");
                            return;
                    }
                }
            });
        } else {
            callback.call("");
        }
    }
}
