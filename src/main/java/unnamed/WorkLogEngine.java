/*
 * Process-wide singleton that fronts the work-log service: it creates, edits and deletes journal
 * entries, fetches single entries, day lists and month summaries, and manages the draft and the
 * last-used reporters and journal type. Read methods hand back cached data right away, then
 * request fresh data; results come back through the callbacks passed in. Caches are keyed by entry
 * id, by a zero-padded year-month-day key and by a year-month key, and are filled by the put
 * methods and by successful create and modify calls. release drops every cache and remembered
 * value so later reads start empty.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.tencent.mail.calendar.model.MonthStatus;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogListJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogReportersCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryJavaCallback;
import com.tencent.wework.foundation.callback.IOperateWorkLogJavaCallback;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal.JournalEntry;
import com.tencent.wework.foundation.model.pb.WwJournal.SubmitJournalReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkLogEngine {

    private static final String TAG = "WorkLogEngine";

    /**
     * An entry holding only default field values, serialized once so saveDraft can tell whether a
     * draft carries anything beyond the defaults.
     */
    private static final JournalEntry defaultEntry = new JournalEntry();
    private static final byte[] defaultEntryBytes = JournalEntry.toByteArray(defaultEntry);
    /**
     * Scratch entry reused by every saveDraft call; each call overwrites the fields it sets before
     * serializing.
     */
    private static JournalEntry mergedEntry = new JournalEntry();
    /**
     * Reporter ids from the last successful fetchLastReporters; saveDraft treats a draft with
     * these same reporters as unchanged.
     */
    private long[] lastReporterVids = null;
    /**
     * Users from the last user lookup, keyed by remote id; lets fetchLastReporters skip a lookup
     * when every id is already known.
     */
    private LinkedHashMap<Long, User> userCache = null;
    /**
     * In-memory copy of the draft, returned by getDraft without a service call.
     */
    private JournalEntry draftEntry = null;

    private Map<JournalEntryId, JournalEntry> entryCache = new HashMap<>();
    private Map<String, List<JournalEntry>> dayEntriesCache = new HashMap<>();
    private Map<String, MonthStatus> monthStatusCache = new HashMap<>();

    /**
     * The holder class is initialized on the first getInstance call, so the instance is built
     * lazily and only once, with class initialization making that thread-safe.
     */
    static class SingletonHolder {
        private static final WorkLogEngine instance = new WorkLogEngine();
    }

    public static final WorkLogEngine getInstance() {
        return SingletonHolder.instance;
    }

    private WorkLogEngine() {

    }

    /**
     * Replaces the caches with new maps rather than clearing them, and resets lastJournalType to 0
     * so the next getLastJournalType reads the config again.
     */
    public void release(final String reason) {
        LogUtil.warn(TAG, "release for reason:", reason);

        entryCache = new HashMap<>();
        dayEntriesCache = new HashMap<>();
        monthStatusCache = new HashMap<>();
        draftEntry = null;
        lastReporterVids = null;
        userCache = null;
        lastJournalType = 0;

        LogUtil.warn(TAG, "release done");
    }

    /*
     * log entry fetch & update
     */
    public interface CachedEntryCallback {
        void onCached(JournalEntry entry, boolean istemp);
    }

    public interface JournalEntryCallback extends CachedEntryCallback {
        void onLoaded(JournalEntry entry);

        void onError(int errCode);

        void onStart();

    }

    /**
     * Answers from the id cache only; nothing is reported when the entry is not cached, the id is
     * null or callback is null.
     */
    public void getCachedJournalEntry(JournalEntryId id, final CachedEntryCallback callback) {
        if (callback == null) {
            return;
        }

        if (id == null) {
            LogUtil.warn(TAG, "getCachedJournalEntry ignore null id");
            return;
        }

        JournalEntry entry = entryCache.get(id);
        if (entry != null) {
            callback.onCached(entry, false);
        }
    }

    /**
     * May call onCached first with a cached copy, then calls onStart, then exactly one of onLoaded
     * or onError once the service replies. A reply with error code 0 but no entries still goes to
     * onError, with code 0. The loaded entry is not written into the cache here.
     */
    public void getJournalEntry(final JournalEntryId id, final JournalEntryCallback callback) {
        if (callback == null) {
            return;
        }

        if (id == null) {
            LogUtil.warn(TAG, "getJournalEntry ignore null id");
            return;
        }

        JournalEntry entry = entryCache.get(id);
        if (entry != null) {
            callback.onCached(entry, false);
        }

        callback.onStart();
        WorkflowApplyService.getService()
                .getWorkLogDetail(0, 0, id, 0, 1, new IGetWorkLogListJavaCallback() {
                    @Override
                    public void onResult(int errorCode, List<JournalEntry> journalEntries) {
                        int size = journalEntries == null ? 0 : journalEntries.size();
                        LogUtil.warn(TAG, "getJournalEntry getJournalEntry errorcode=",
                                errorCode, " list.size=", size);

                        if (errorCode == 0 && size > 0) {
                            callback.onLoaded(journalEntries.get(0));
                        } else {
                            callback.onError(errorCode);
                        }
                    }
                });
    }

    /**
     * A null entry is stored as is, mapping the id to null.
     */
    public void putJournalEntry(final JournalEntryId id, final JournalEntry entry) {
        if (id == null) {
            LogUtil.warn(TAG, "putJournalEntry ignore null id");
            return;
        }
        entryCache.put(id, entry);
    }

    /*
     * modification interface definition
     */
    public interface SubmitCallback {
        void onSubmitResult(int op, int errCode, JournalEntry entry);
    }

    /**
     * Builds a create request with optype 1, uploads any pictures first and only then submits. An
     * upload failure reports op 1 with code 1000 and a null entry and never reaches the service.
     * On a successful submit the returned entry is cached under its id before the callback runs.
     */
    public void createLog(
            int type,
            CharSequence contentStr,
            String[] pictures,
            User[] reporters,
            final SubmitCallback callback) {

        final SubmitJournalReq request = new SubmitJournalReq();
        request.optype = 1;
        request.content = JournalUtils.toContentBytes(contentStr);
        request.journaltype = type;
        request.reportvids = JournalUtils.getUserRemoteIds(reporters);
        JournalUtils.fillClientData(request);

        // Wrapped in a Runnable so the same submit can run at once or after the uploads complete.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                WorkflowApplyService.getService()
                        .operateWorkLog(request, new IOperateWorkLogJavaCallback() {
                            @Override
                            public void onResult(int errorCode, JournalEntry entry) {
                                LogUtil.warn(TAG, "createLog errorcode=", errorCode, " entry.journalid=", (entry == null ? "[null]" : entry.journalid));

                                if (errorCode == 0 && entry != null) {
                                    JournalEntryId entryId = JournalEntryId.fromEntry(entry);
                                    putJournalEntry(entryId, entry);
                                }

                                callback.onSubmitResult(
                                        1,
                                        errorCode,
                                        entry
                                );
                            }
                        });
            }
        };

        if (pictures != null && pictures.length > 0) {
            GrandProfileService.getService().uploadImage(pictures, new GrandProfileService.IBatchUploadImageCallback() {
                @Override
                public void onError(int errCode, GrandProfileService.UploadImageResult[] uploadImageResults) {
                    callback.onSubmitResult(1, 1000, null);
                }

                @Override
                public void onComplete(String[] filePaths, String[] urls) {
                    // The uploaded URLs become the request's picture list before the submit.
                    request.picurl = urls;
                    task.run();
                }
            });
        } else {
            task.run();
        }
    }

    /**
     * Same flow as createLog, with optype 2 and the target journal id set; a null id returns
     * without calling back.
     */
    public void modifyLog(
            final JournalEntryId id,
            int type,
            CharSequence contentStr,
            String[] pictures,
            User[] reporters,
            final SubmitCallback callback) {

        if (id == null) {
            LogUtil.warn(TAG, "modifyLog ignore null id");
            return;
        }

        final SubmitJournalReq request = new SubmitJournalReq();
        request.optype = 2;
        request.content = JournalUtils.toContentBytes(contentStr);
        request.journalid = id.journalid;
        request.journaltype = type;
        request.reportvids = JournalUtils.getUserRemoteIds(reporters);
        JournalUtils.fillClientData(request);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                WorkflowApplyService.getService()
                        .operateWorkLog(request, new IOperateWorkLogJavaCallback() {
                            @Override
                            public void onResult(int errorCode, JournalEntry entry) {
                                LogUtil.warn(TAG, "modifyLog errorcode=", errorCode, " entry.journalid=", (entry == null ? "[null]" : entry.journalid));

                                // The cache key is rebuilt from the returned entry, so when it
                                // equals id the old cached copy is overwritten.
                                if (errorCode == 0 && entry != null) {
                                    JournalEntryId entryId = JournalEntryId.fromEntry(entry);
                                    putJournalEntry(entryId, entry);
                                }

                                callback.onSubmitResult(
                                        2,
                                        errorCode,
                                        entry
                                );
                            }
                        });
            }
        };

        if (pictures != null && pictures.length > 0) {
            GrandProfileService.getService().uploadImage(pictures, new GrandProfileService.IBatchUploadImageCallback() {
                @Override
                public void onError(int errCode, GrandProfileService.UploadImageResult[] uploadImageResults) {
                    callback.onSubmitResult(2, 1000, null);
                }

                @Override
                public void onComplete(String[] filePaths, String[] urls) {
                    request.picurl = urls;
                    task.run();
                }
            });
        } else {
            task.run();
        }
    }

    /**
     * Sends optype 3 with only the journal id; no content, reporters or client data are filled.
     * The cached entry is removed only on error code 0, and the callback receives whatever entry
     * the service returns.
     */
    public void deleteLog(final JournalEntryId id, final SubmitCallback callback) {
        if (id == null) {
            LogUtil.warn(TAG, "deleteLog ignore null id");
            return;
        }

        final SubmitJournalReq request = new SubmitJournalReq();
        request.optype = 3;
        request.journalid = id.journalid;

        WorkflowApplyService.getService()
                .operateWorkLog(request, new IOperateWorkLogJavaCallback() {
                    @Override
                    public void onResult(int errorCode, JournalEntry entry) {
                        LogUtil.warn(TAG, "deleteLog errorcode=", errorCode, " id=", id);

                        if (errorCode == 0) {
                            entryCache.remove(id);
                        }

                        callback.onSubmitResult(
                                3,
                                errorCode,
                                entry
                        );
                    }
                });
    }

    /*
     * log entry set
     */
    public void putDayEntries(int year, int month, int day, List<JournalEntry> entries) {
        // Overwrites any list cached for that day; the list is stored without copying.
        String key = formatDayKey(year, month, day);

        dayEntriesCache.put(key, entries);
    }

    /**
     * Returns null when that day was never stored or the caches were released.
     */
    public @Nullable List<JournalEntry> getDayEntries(int year, int month, int day) {
        String key = formatDayKey(year, month, day);

        return dayEntriesCache.get(key);
    }

    /**
     * Starts a network fetch of the day's entries and, without waiting, returns whatever is cached
     * for that day, possibly null. The fetched list goes only to callback; this method does not
     * store it, so the day cache changes only through putDayEntries.
     */
    public @Nullable List<JournalEntry> requestDayWorkLog(int year, int month, int day, IGetWorkLogListJavaCallback callback) {
        // 先返回缓冲中的，然后获取网络
        long[] dayRange = DateUtils3.getDayRange(year, month, day);

        // The range comes in milliseconds and the service takes seconds: 86,400,000 ms becomes
        // 86,400.
        int st = (int) (dayRange[0] / 1000);
        int et = (int) (dayRange[1] / 1000);

        LogUtil.info(TAG, "WorkLogEngine.requestAnyDayWorkLog ymd: ", year, month, day,
                " st: ", StringUtils2.formatDateTime(dayRange[0]), " et: ", StringUtils2.formatDateTime(dayRange[1]));

        WorkflowApplyService.getService().getWorkLogDetail(st, et, null,
                1, 1, callback);

        return getDayEntries(year, month, day);
    }

    public void putMonthStatus(int year, int month, MonthStatus status) {
        String key = formatMonthKey(year, month);
        monthStatusCache.put(key, status);
    }

    public @Nullable MonthStatus getMonthStatus(int year, int month) {
        String key = formatMonthKey(year, month);
        return monthStatusCache.get(key);
    }

    /**
     * Same pattern for a month: the summary request is sent and the cached MonthStatus, possibly
     * null, is returned at once; only putMonthStatus fills that cache.
     */
    public @Nullable MonthStatus requestMonthSummary(int year, int month, IGetWorkLogSummaryJavaCallback callback) {
        LogUtil.info(TAG, "WorkLogEngine.requestSummary ym", year, month);

        long[] monthDayRange = DateUtils3.getMonthRange(year, month);
        int st = (int) (monthDayRange[0] / 1000);
        int et = (int) (monthDayRange[1] / 1000);

        WorkflowApplyService.getService().getWorkLogSummary(st, et, callback);

        MonthStatus monthStatus = getMonthStatus(year, month);
        return monthStatus;
    }

    /**
     * Zero padding keeps keys distinct: month 1 day 12 gives 0112 and month 11 day 2 gives 1102,
     * where unpadded both would read 112.
     */
    private String formatDayKey(int year, int month, int day) {
        return String.format("%04d%02d%02d", year, month, day);
    }

    private String formatMonthKey(int year, int month) {
        return String.format("%04d%02d", year, month);
    }

    public void clearDayEntries() {
        dayEntriesCache.clear();
    }

    public void clearMonthStatus() {
        monthStatusCache.clear();
    }

    /*
     * log draft handling
     */
    public void saveDraft(JournalEntry entry) {
        // A null draft clears both the memory copy and the stored draft.
        if (entry == null) {
            draftEntry = null;
            WorkflowApplyService.getService()
                    .deleteWorkLogDraft();
            return;
        }

        // The comparison copy takes its id and creator from the defaults, so only content,
        // pictures, reporters and type can make it differ.
        mergedEntry.journalid = defaultEntry.journalid;
        mergedEntry.createvid = defaultEntry.createvid;
        mergedEntry.content = entry.content;
        mergedEntry.picurl = entry.picurl;
        // Reporters equal to the last fetched list count as unchanged and are replaced by the
        // default; Arrays.equals also treats two nulls as equal.
        mergedEntry.reportvids =
                      Arrays.equals(lastReporterVids, entry.reportvids) ?
                      defaultEntry.reportvids :
                      entry.reportvids;
        // Likewise, a type equal to the remembered last type counts as unchanged.
        mergedEntry.journaltype =
                      (entry.journaltype == getLastJournalType()) ?
                      defaultEntry.journaltype :
                      entry.journaltype;

        byte[] mergedBytes = JournalEntry.toByteArray(mergedEntry);

        // Byte-for-byte equality means nothing differs from the defaults or the remembered values,
        // so the draft is dropped. For example, a draft whose content and pictures match the
        // defaults and which uses the last reporters and last type serializes to defaultEntryBytes
        // and is deleted.
        if (Arrays.equals(mergedBytes, defaultEntryBytes)) {
            entry = null;
        }

        // Stored before createvid is set; it is the same object, so the memory copy receives the
        // creator too.
        draftEntry = entry;

        if (entry == null) {
            WorkflowApplyService.getService()
                    .deleteWorkLogDraft();
            return;
        }

        // Stamps the current account so getDraft can reject a stored draft made by another
        // account.
        entry.createvid = AccountManager.getVid();

        WorkflowApplyService.getService()
                .saveWorkLogDraft(entry);
    }

    /**
     * The memory copy takes precedence and is returned with code 0. Otherwise the stored draft is
     * fetched and passed on only if it is non-null and was made by the current account; in every
     * other case, errors included, the callback is never invoked.
     */
    public void getDraft(final IGetWorkLogDraftJavaCallback callback) {
        if (callback == null) {
            return;
        }

        if (draftEntry != null) {
            callback.onResult(0, draftEntry);
            return;
        }

        WorkflowApplyService.getService().getWorkLogDraft(new IGetWorkLogDraftJavaCallback() {
            @Override
            public void onResult(int errorCode, JournalEntry entry) {
                if (entry != null && entry.createvid == AccountManager.getVid()) {
                    draftEntry = entry;
                    callback.onResult(errorCode, entry);
                }
            }
        });
    }

    /*
     * repoters
     */
    public interface ReporterCallback {
        void onSuccess(User[] users);

        void onFailure();
    }

    /**
     * Fetches the last reporter ids, then resolves them to users, reusing userCache when it
     * already knows every id. The callback gets onFailure when the id fetch or the user lookup
     * fails, and onSuccess otherwise.
     */
    public void fetchLastReporters(final ReporterCallback reporterCallback) {
        if (reporterCallback == null) {
            return;
        }

        WorkflowApplyService.getService()
                .getWorkLogReporters(new IGetWorkLogReportersCallback() {
                    @Override
                    public void onResult(int errorCode, long[] vids) {
                        LogUtil.warn(TAG, "fetchLastReporters errorcode=", errorCode,
                                " vids=", Arrays.toString(vids));

                        if (errorCode != 0) {
                            reporterCallback.onFailure();
                            return;
                        }

                        // Kept even if the user lookup below fails, so saveDraft compares against
                        // the newest list.
                        lastReporterVids = vids;

                        boolean needUpdate = false;
                        LinkedHashMap<Long, User> hashMap = new LinkedHashMap<>();

                        if (userCache != null) {
                            // One unknown id is enough to look up all of them again; the partial
                            // map built so far is then discarded.
                            for (long vid : vids) {
                                User user = userCache.get(vid);
                                if (user == null) {
                                    needUpdate = true;
                                    break;
                                } else {
                                    hashMap.put(vid, user);
                                }
                            }
                        } else {
                            needUpdate = true;
                        }

                        LogUtil.warn(TAG, "fetchLastReporters needUpdate=", needUpdate);

                        if (needUpdate) {
                            UserManager.getUsersByIdWithSceneType(vids,
                                    new UserSceneType(
                                            11,
                                            0
                                    ),
                                    new IGetUserByIdCallback() {
                                        @Override
                                        public void onResult(int errorCode, User[] users) {
                                            // An empty user array is treated as failure. The new
                                            // map replaces userCache entirely, and the users are
                                            // passed on in the order the lookup returned them.
                                            if (errorCode == 0 && users != null && users.length >= 1) {
                                                // 手动排序
                                                LinkedHashMap<Long, User> hashMap = new LinkedHashMap<>();

                                                for (User user : users) {
                                                    hashMap.put(user.getRemoteId(), user);
                                                }

                                                userCache = hashMap;
                                                reporterCallback.onSuccess(users);
                                            } else {
                                                reporterCallback.onFailure();
                                            }
                                        }
                                    });
                        } else {
                            // Built from the map filled in vids order, so cached users come back
                            // in reporter order; an empty id list with a filled cache yields an
                            // empty array.
                            ArrayList<User> list = new ArrayList<>(hashMap.values());
                            reporterCallback.onSuccess(list.toArray(new User[list.size()]));
                        }
                    }
                });
    }

    /**
     * 0 marks the value as not loaded yet.
     */
    private int lastJournalType = 0;

    /**
     * Reads the per-corp config key on first use, defaulting to 1, and keeps it in memory until
     * release or setLastJournalType.
     */
    public int getLastJournalType() {
        if (lastJournalType != 0) {
            return lastJournalType;
        }
        lastJournalType = ConfigFactory.getInstance().getCommonConfig()
                .getInt("work_log_last_journal_type" + AccountManager.getCorpId(), 1);
        LogUtil.warn(TAG, "getLastJournaltype:", lastJournalType);
        return lastJournalType;
    }

    /**
     * Writes the config first, then the memory copy, so both agree after the call.
     */
    public void setLastJournalType(int type) {
        ConfigFactory.getInstance().getCommonConfig()
                .setInt("work_log_last_journal_type" + AccountManager.getCorpId(), type);
        lastJournalType = type;
    }
}
