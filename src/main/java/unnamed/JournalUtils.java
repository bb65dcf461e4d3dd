/*
 * Static helpers for work-log entries. They load type labels and edit hints into shared tables
 * when the class loads, step dates by one day, merge and sort entry lists, and wrap entries as
 * list items. Entry content is stored as serialized JournalEntryContent bytes. toContentBytes
 * builds these bytes, and getContentText and parseContent read them, treating the raw bytes as
 * text when parsing fails; the equality helpers compare entries through the same parse. Other
 * helpers build and recognize link messages that embed an entry as an extension, write the current
 * user's name and photo into a submit request, describe requests, responses and entries for logs,
 * and open the log list for a date.
 */
package unnamed;

import android.util.SparseArray;

import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.enterprise.worklog.controller.LogListActivity;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JournalUtils {

    public static boolean initialized = false;
    public static LinkedHashMap<Integer, String> journalTypeNames = new LinkedHashMap<>(); // 工作日志类型和其UI显示文字
    public static SparseArray<String> journalHintTexts = new SparseArray<>(); // 工作日志类型和其编辑提示文字

    static {
        // Runs once, when the class is first used. Keys 1, 2 and 3 are the journal types matched
        // against entry.journaltype, and the LinkedHashMap iterates them in that insertion order.
        journalTypeNames.put(1, AppUtils.getString(R.string.work_log_type_day));
        journalTypeNames.put(2, AppUtils.getString(R.string.work_log_type_week));
        journalTypeNames.put(3, AppUtils.getString(R.string.work_log_type_month));

        journalHintTexts.put(1, AppUtils.getString(R.string.work_log_edit_content_hint_day));
        journalHintTexts.put(2, AppUtils.getString(R.string.work_log_edit_content_hint_week));
        journalHintTexts.put(3, AppUtils.getString(R.string.work_log_edit_content_hint_month));
    }

    /**
     * Joins the parts into yyyy-MM-dd text, parses it to milliseconds, subtracts one day (86400000
     * ms), formats the result, and splits it back into {year, month, day}. For example, in a
     * non-leap year, (year, 3, 1) yields {year, 2, 28}.
     */
    public static int[] getPrevDate(int year, int month, int day) {
        String result = StringUtils2.formatDate("yyyy-MM-dd", StringUtils2.parseDateWithPattern("yyyy-MM-dd", year + "-" + month + "-" + day) - 86400000L);
        String split[] = result.split("-");
        int[] array = new int[3];
        array[0] = Integer.valueOf(split[0]);
        array[1] = Integer.valueOf(split[1]);
        array[2] = Integer.valueOf(split[2]);
        return array;
    }

    /**
     * Same as getPrevDate but adds one day. For example, (year, 12, 31) yields {year + 1, 1, 1}.
     */
    public static int[] getNextDate(int year, int month, int day) {
        String result = StringUtils2.formatDate("yyyy-MM-dd", StringUtils2.parseDateWithPattern("yyyy-MM-dd", year + "-" + month + "-" + day) + 86400000L);
        String split[] = result.split("-");
        int[] array = new int[3];
        array[0] = Integer.valueOf(split[0]);
        array[1] = Integer.valueOf(split[1]);
        array[2] = Integer.valueOf(split[2]);
        return array;
    }

    /**
     * Wraps each entry in a JournalEntryItem, in order. A null list gives an empty, mutable list.
     */
    public static List<ListItem> toListItems(List<WwJournal.JournalEntry> entries) {
        List<ListItem> ret = new ArrayList<>();

        if (entries != null) {
            for (WwJournal.JournalEntry entry : entries) {
                ret.add(new JournalEntryItem(entry));
            }
        }

        return ret;
    }

    /**
     * Appends hot entries, then normal entries, keeping only the first entry seen for each
     * journalid, so a hot copy wins over a normal copy with the same id. The map serves only as a
     * key set. The result is then sorted by createtime, newest first. Example: hot [A(id 1, t 5)]
     * and normal [B(id 1, t 9), C(id 2, t 7)] yield [C, A].
     */
    public static List<WwJournal.JournalEntry> mergeEntries(
            List<WwJournal.JournalEntry> hotEntries, List<WwJournal.JournalEntry> normalEntries) {
        List<WwJournal.JournalEntry> ret = new ArrayList<>();
        Map<Long, Object> entrySet = new HashMap<>();
        if (hotEntries != null) {
            for (WwJournal.JournalEntry entry : hotEntries) {
                if (!entrySet.containsKey(entry.journalid)) {
                    entrySet.put(entry.journalid, null);
                    ret.add(entry);
                }
            }
        }

        if (normalEntries != null) {
            for (WwJournal.JournalEntry entry : normalEntries) {
                if (!entrySet.containsKey(entry.journalid)) {
                    entrySet.put(entry.journalid, null);
                    ret.add(entry);
                }
            }
        }

        Collections.sort(ret, new Comparator<WwJournal.JournalEntry>() {
            @Override
            public int compare(WwJournal.JournalEntry lhs, WwJournal.JournalEntry rhs) {
                return rhs.createtime - lhs.createtime;
            }
        });

        return ret;
    }

    /**
     * Only 0 means not ended. Any nonzero flag counts as the end.
     */
    public static boolean isEnd(int endFlag) {
        return (endFlag != 0);
    }

    /**
     * basetime is in seconds. It is cast to long before being multiplied by 1000 so that the
     * millisecond value does not overflow int.
     */
    public static String describeListRequest(WwJournal.GetJournalListReq request) {
        String ret = null;

        if (request == null) {
            ret = "GetJournalListReq:null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("GetJournalListReq:(");
            sb.append("basetime: ").append(request.basetime).append(" ").append(DateUtils2.formatTime(((long) request.basetime) * 1000));
            sb.append(" jid: ").append(request.lastjournalId);
            sb.append(" direction: ").append(request.direction);
            sb.append(" limit: ").append(request.limit);
            sb.append(")");
            ret = sb.toString();
        }

        return ret;
    }

    /**
     * Reports only the entry count and the end flag. A null array prints as null, which tells it
     * apart from an empty array, which prints 0.
     */
    public static String describeListResponse(WwJournal.GetJournalListResp response) {
        String ret = null;

        if (response == null) {
            ret = "GetJournalListResp: null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("GetJournalListResp:(");
            if (response.entrys == null) {
                sb.append("list: ").append("null");
            } else {
                sb.append("list: ").append(response.entrys.length);
            }
            sb.append(" endFlag: ").append(response.endflag);
            sb.append(")");

            ret = sb.toString();
        }

        return ret;
    }

    /**
     * Logs id, type, picture URLs and reporter ids, but not the content.
     */
    public static String describeEntry(WwJournal.JournalEntry entry) {
        String ret = null;

        if (entry == null) {
            ret = "JournalEntry: null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("JournalEntry:(");
            sb.append("jid: ").append(entry.journalid);
            sb.append(" type: ").append(entry.journaltype);
            if (entry.picurl == null) {
                sb.append(" pics: ").append("null");
            } else {
                sb.append(" pics: ").append(Arrays.toString(entry.picurl));
            }
            if (entry.reportvids == null) {
                sb.append(" reporters: ").append("null");
            } else {
                sb.append(" reporters: ").append(Arrays.toString(entry.reportvids));
            }
            sb.append(")");

            ret = sb.toString();
        }

        return ret;
    }

    /**
     * buildShareMessage calls this synchronously, just before it returns.
     */
    public interface ShareCallback {
        void onMessageBuilt(final WwRichmessage.LinkMessage link);
    }

    /**
     * Takes the title from the operator name and the type label in journalTypeNames, and the
     * description from getSummary. The entry itself is stored as the share extension, with a fixed
     * cover image. The link is the entry's shareurl, or a fallback URL when shareurl is empty.
     * Strings are converted with getBytes() in the platform default charset. entry and callback
     * are dereferenced, so both must be non-null.
     */
    public static void buildShareMessage(final String operatorName, WwJournal.JournalEntry entry, final ShareCallback callback) {
        WwRichmessage.LinkMessage ret = new WwRichmessage.LinkMessage();

        ret.title = AppUtils.getString(
                R.string.work_log_share_title_format,
                operatorName, JournalUtils.journalTypeNames.get(entry.journaltype)).getBytes();

        ret.description = getSummary(entry).getBytes();

        WwRichmessage.WorkLogRecordShareMessage workLogShareMessage = new WwRichmessage.WorkLogRecordShareMessage();
        workLogShareMessage.journalitem = entry;
        // isJournalShare and getJournalEntry later detect and read back this extension.
        ret.setExtension(WwRichmessage.wORKLOGSHAREDMESSAGE, workLogShareMessage);

        ret.imageUrl = "http://res.example/journal-share/img/icon-journal-cover.png".getBytes();
        ret.linkUrl = StringUtil3.isEmpty(entry.shareurl) ?
                AppUtils.resolveUrl("http://admin.example/app_upgrade?apptag=rizhi").getBytes() :
                entry.shareurl.getBytes();

        callback.onMessageBuilt(ret);
    }

    /**
     * A link counts as a journal share only if it carries the extension that buildShareMessage
     * sets.
     */
    public static boolean isJournalShare(WwRichmessage.LinkMessage link) {
        return (link != null && link.hasExtension(WwRichmessage.wORKLOGSHAREDMESSAGE));
    }

    /**
     * Matches messages whose content type is 54. A null message or null info gives false.
     */
    public static boolean isJournalMessage(Message message) {
        boolean ret = false;

        if (message != null) {
            WwMessage.Message msg = message.getInfo();
            if (msg != null) {
                ret = (msg.contentType == 54);
            }
        }

        return ret;
    }

    /**
     * Looks up the conversation with remote id 10041 and returns its inactive flag. If no such
     * conversation exists, the result is false.
     */
    public static boolean isJournalDisabled() {
        ConversationItem item = ConversationEngine.getInstance().findItemByRemoteId(10041L);
        if (item != null) {
            return item.getConversation().getIsInactive();
        }
        return false;
    }

    /**
     * Returns null for a null link or for a link without the extension.
     */
    public static WwJournal.JournalEntry getJournalEntry(WwRichmessage.LinkMessage link) {
        WwJournal.JournalEntry ret = null;

        if (link != null && isJournalShare(link)) {
            ret = link.getExtension(WwRichmessage.wORKLOGSHAREDMESSAGE).journalitem;
        }

        return ret;
    }

    /**
     * Example: content of 250 characters becomes the first 200 followed by TextUtil.ellipsis.
     * Content of 200 or fewer characters is returned unchanged, and a null entry gives an empty
     * string.
     */
    public static String getSummary(WwJournal.JournalEntry entry) {
        String ret = "";

        if (entry != null) {
            CharSequence text = getContentText(entry);
            if (text.length() > 200) {
                text = text.subSequence(0, 200) + TextUtil.ellipsis;
            }
            ret = text.toString();
        }

        return ret;
    }

    /**
     * Wraps the text as type-1 content and serializes it. Null content gives an empty byte array
     * rather than an encoded empty message.
     */
    public static byte[] toContentBytes(CharSequence content) {
        byte[] ret = WireFormatNano.EMPTY_BYTES;

        if (content != null) {
            WwJournal.JournalEntryContent pbObj = new WwJournal.JournalEntryContent();
            pbObj.type = 1;
            pbObj.content = content.toString().getBytes();
            ret = WwJournal.JournalEntryContent.toByteArray(pbObj);
        }

        return ret;
    }

    /**
     * Types 0 and 1 yield the decoded text. Any other type, or a null entry, yields an empty
     * string.
     */
    public static String getContentText(WwJournal.JournalEntry entry) {
        String ret = "";

        if (entry != null) {
            try {
                WwJournal.JournalEntryContent pbObject = WwJournal.JournalEntryContent.parseFrom(entry.content);

                switch (pbObject.type) {
                    case 0:
                    case 1:
                        ret = StringUtil3.bytesToString(pbObject.content);
                        break;
                }

            } catch (Exception e) {
                // 解析失败时，将原始内容全部作为日志文字内容
                ret = StringUtil3.bytesToString(entry.content);
            }
        }

        return ret;
    }

    /**
     * Copies each participant's remote id, in order. Null or empty input returns the shared empty
     * array. Elements must be non-null.
     */
    public static long[] getUserRemoteIds(User[] participants) {
        long[] ret = WireFormatNano.EMPTY_LONG_ARRAY;
        if (participants != null && participants.length > 0) {
            ret = new long[participants.length];
            for (int i = 0; i < participants.length; i++) {
                User u = participants[i];
                ret[i] = u.getRemoteId();
            }
        }

        return ret;
    }

    /**
     * List counterpart of getUserRemoteIds, with the same result for empty or null input.
     */
    public static long[] toRemoteIdArray(List<User> participants) {
        long[] ret = WireFormatNano.EMPTY_LONG_ARRAY;
        if (participants != null && participants.size() > 0) {
            ret = new long[participants.size()];
            for (int i = 0; i < ret.length; i++) {
                ret[i] = participants.get(i).getRemoteId();
            }
        }
        return ret;
    }

    /**
     * The value is treated as seconds: it is multiplied by 1000 before being split. The year,
     * month and day fill the send options, and the log list screen is started from the application
     * context.
     */
    public static void openLogForDate(long dateMillis, long userVid) {
        int[] dateSplit = DateUtils3.splitDate(dateMillis * 1000);
        LogListActivity.SendOptions args = new LogListActivity.SendOptions();
        args.year = dateSplit[0];
        args.month = dateSplit[1];
        args.day = dateSplit[2];

        AppUtils.startActivitySafely(AppUtils.appContext, LogListActivity.newIntent(AppUtils.appContext, args));
    }

    /**
     * Zero for a null entry or a null picture array.
     */
    public static int getPicCount(WwJournal.JournalEntry entry) {
        return (entry != null && entry.picurl != null ? entry.picurl.length : 0);
    }

    /**
     * When ignoreContentBytes is false, journalid and createvid must match first. When it is true,
     * those two checks are skipped, so entries with different ids can still compare equal. In both
     * cases type, reporter ids, picture URLs and parsed content must all match.
     */
    public static boolean isSameEntry(WwJournal.JournalEntry lhs, WwJournal.JournalEntry rhs, boolean ignoreContentBytes) {
        boolean ret = false;

        if (lhs == rhs) {
            ret = true;
        } else if (lhs == null || rhs == null) {
            ret = false;
        } else {
            if (!ignoreContentBytes) {
                if (lhs.journalid != rhs.journalid) {
                    return false;
                }
                if (lhs.createvid != rhs.createvid) {
                    return false;
                }
            }

            if (lhs.journaltype != rhs.journaltype) {
                ret = false;
            } else if (!Arrays.equals(lhs.reportvids, rhs.reportvids)) {
                ret = false;
            } else if (!Arrays.equals(lhs.picurl, rhs.picurl)) {
                ret = false;
            } else {
                ret = isSameContentBytes(lhs.content, rhs.content);
            }
        }

        return ret;
    }

    /**
     * Compares only the text payload after parsing both sides; the type field is ignored.
     */
    public static boolean isSameContentBytes(byte[] lhs, byte[] rhs) {
        WwJournal.JournalEntryContent lhsPb = parseContent(lhs);
        WwJournal.JournalEntryContent rhsPb = parseContent(rhs);

        return isSameContent(lhsPb, rhsPb);
    }

    /**
     * Unparsable bytes are wrapped as type-1 content holding the raw bytes, so a parse failure
     * does not produce null.
     */
    public static WwJournal.JournalEntryContent parseContent(byte[] bytes) {
        WwJournal.JournalEntryContent ret = null;
        try {
            ret = WwJournal.JournalEntryContent.parseFrom(bytes);
        } catch (Exception e) {
            ret = new WwJournal.JournalEntryContent();
            ret.type = 1;
            ret.content = bytes;
        }

        return ret;
    }

    /**
     * The same object, or both null, counts as equal. Otherwise the content bytes are compared
     * byte for byte.
     */
    public static boolean isSameContent(WwJournal.JournalEntryContent lhs, WwJournal.JournalEntryContent rhs) {
        boolean ret = false;

        if (lhs == rhs) {
            ret = true;
        } else if (lhs == null || rhs == null) {
            ret = false;
        } else {
            ret = Arrays.equals(lhs.content, rhs.content);
        }

        return ret;
    }

    /**
     * entry is dereferenced inside the try, so a null entry also yields empty client data rather
     * than null.
     */
    public static WwJournal.JournalEntryClientData getClientData(WwJournal.JournalEntry entry) {
        WwJournal.JournalEntryClientData ret = null;
        try {
            ret = WwJournal.JournalEntryClientData.parseFrom(entry.clientdata);
        } catch (Exception e) {
            // 解析失败时返回空的客户端数据
            ret = new WwJournal.JournalEntryClientData();
        }
        return ret;
    }

    /**
     * Does nothing for a null request or when there is no current user. Otherwise it serializes
     * the user's display name (as bytes) and photo URL into req.clientdata. Either field is left
     * unset when its value is null, and any existing clientdata is overwritten.
     */
    public static void fillClientData(WwJournal.SubmitJournalReq req) {
        if (req == null) {
            return;
        }
        User me = AccountManager.getCurrentUser();
        if (me == null) {
            return;
        }

        WwJournal.JournalEntryClientData data = new WwJournal.JournalEntryClientData();

        final String name = me.getDisplayName();
        if (name != null) {
            data.creatorDisplayName = name.getBytes();
        }

        final String photo = me.getHeadUrl();
        if (photo != null) {
            data.creatorPhotoUrl = photo;
        }

        req.clientdata = WwJournal.JournalEntryClientData.toByteArray(data);
    }

    /**
     * A null entry gives an immutable empty list. Otherwise the items are built from the entry's
     * picture URLs.
     */
    public static List<PhotoGridAdapter2.Item> getPicItems(WwJournal.JournalEntry entry) {
        if (entry == null) {
            return Collections.emptyList();
        }
        return PhotoGridAdapter2.UrlItem.fromUrls(entry.picurl);
    }

}
