package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IGetApplyListCallback;
import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.callback.IGetJournalListCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogListCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogReportersCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryCallback;
import com.tencent.wework.foundation.callback.IOperateWorkLogCallback;
import com.tencent.wework.foundation.callback.IQueryWorkLogLocalDeletedCallback;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.observer.IWorkflowServiceObserver;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native work-log (journal) service and its server: the logs that the current
 * user writes, changes and deletes (optype 1, 2, 3), kept with their ids, author, enterprise and
 * times; each user's draft and the people their last log was sent to. Lists and month summaries
 * are computed from the kept logs that the current user wrote or was sent. The enterprise's
 * approval apps are listed as its server holds them; their pages are server web pages, not
 * rebuilt. A logged-in user's request to try an app in its demo conversation
 * (SendAppDemoExperience) is accepted.
 */
@Implements(value = WorkflowApplyService.class, isInAndroidSdk = false)
public class ShadowWorkflowApplyService {
    @RealObject
    private WorkflowApplyService mRealService;

    private static final Map<Long, WwJournal.JournalEntry> sEntries = new LinkedHashMap<>();
    private static final Set<Long> sDeleted = new HashSet<>();
    private static final Map<Long, byte[]> sDrafts = new HashMap<>();
    private static final Map<Long, long[]> sLastReporters = new HashMap<>();
    private static long sNextJournalId = 1;

    @Resetter
    public static void reset() {
        sEntries.clear();
        sDeleted.clear();
        sDrafts.clear();
        sLastReporters.clear();
        sNextJournalId = 1;
        sApprovalApps.clear();
    }

    /** The work logs kept so far, oldest first. */
    public static List<WwJournal.JournalEntry> entries() {
        return new ArrayList<>(sEntries.values());
    }

    /** Now on the wall clock that the log screens read (see NativeCore.nowSeconds). */
    private static int now() {
        return (int) NativeCore.nowSeconds();
    }

    /** The current user's id, or 0 when no one is logged in. */
    private static long self() {
        NativeCore.Account account = NativeCore.get().current();
        return account == null ? 0 : NativeCore.get().userInfo(account.self).remoteId;
    }

    /** A log is the current user's to see when they wrote it or it was sent to them. */
    private static boolean seenBySelf(WwJournal.JournalEntry entry) {
        long self = self();
        if (self == 0) {
            return false;
        }
        if (entry.createvid == self) {
            return true;
        }
        for (long vid : entry.reportvids) {
            if (vid == self) {
                return true;
            }
        }
        return false;
    }

    private static void post(final Runnable runnable) {
        NativeCore.get().post(runnable);
    }

    @Implementation
    protected void nativeOperateWorkLog(long ptr, byte[] request, final IOperateWorkLogCallback callback) {
        NativeCore core = NativeCore.get();
        WwJournal.JournalEntry result = null;
        try {
            WwJournal.SubmitJournalReq req = WwJournal.SubmitJournalReq.parseFrom(request);
            NativeCore.Account account = core.current();
            WwJournal.JournalEntry entry = sEntries.get(req.journalid);
            if (account != null && req.optype == 1) {
                WwUser.User self = core.userInfo(account.self);
                entry = new WwJournal.JournalEntry();
                entry.journalid = sNextJournalId++;
                entry.createvid = self.remoteId;
                entry.corpid = self.corpid;
                entry.createtime = now();
                result = fill(entry, req);
                sEntries.put(entry.journalid, entry);
                sLastReporters.put(entry.createvid, entry.reportvids.clone());
            } else if (account != null && req.optype == 2 && entry != null) {
                result = fill(entry, req);
            } else if (account != null && req.optype == 3 && entry != null) {
                sEntries.remove(req.journalid);
                sDeleted.add(req.journalid);
                result = entry;
            }
        } catch (Exception e) {
            result = null;
        }
        final int errorCode = result == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        final byte[] data = result == null ? null : MessageNano.toByteArray(result);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(errorCode, data);
                }
            }
        });
    }

    private static WwJournal.JournalEntry fill(WwJournal.JournalEntry entry, WwJournal.SubmitJournalReq req) {
        entry.content = req.content;
        entry.journaltype = req.journaltype;
        entry.picurl = req.picurl;
        entry.reportvids = req.reportvids;
        entry.clientdata = req.clientdata;
        entry.modifytime = now();
        return entry;
    }

    /**
     * The logs written in the time range, or the one asked for by id. The app asks a day's list
     * with start 1 and count 1 and one log with start 0 and count 1, so these are not a page
     * window here: every match is answered.
     */
    @Implementation
    protected void nativeGetWorkLogDetail(long ptr, int begin, int end, long journalId, long createVid, long corpId,
            int start, int count, final IGetWorkLogListCallback callback) {
        List<WwJournal.JournalEntry> found = new ArrayList<>();
        for (WwJournal.JournalEntry entry : sEntries.values()) {
            boolean match = journalId != 0 ? entry.journalid == journalId
                    : entry.createtime >= begin && entry.createtime <= end && seenBySelf(entry);
            if (match) {
                found.add(entry);
            }
        }
        WwJournal.JournalEntryList list = new WwJournal.JournalEntryList();
        list.entries = found.toArray(new WwJournal.JournalEntry[0]);
        final byte[] data = MessageNano.toByteArray(list);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, data);
                }
            }
        });
    }

    /** One summary (time and type) for each log written in the range. */
    @Implementation
    protected void nativeGetWorkLogSummary(long ptr, int begin, int end, final IGetWorkLogSummaryCallback callback) {
        List<WwJournal.JournalSummary> summaries = new ArrayList<>();
        for (WwJournal.JournalEntry entry : sEntries.values()) {
            if (entry.createtime >= begin && entry.createtime <= end && seenBySelf(entry)) {
                WwJournal.JournalSummary summary = new WwJournal.JournalSummary();
                summary.journaltime = entry.createtime;
                summary.type = entry.journaltype;
                summaries.add(summary);
            }
        }
        WwJournal.JournalSummaryList list = new WwJournal.JournalSummaryList();
        list.summaries = summaries.toArray(new WwJournal.JournalSummary[0]);
        final byte[] data = MessageNano.toByteArray(list);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, data);
                }
            }
        });
    }

    /** Logs older (direction 0) or newer than the last one shown, newest first, up to limit. */
    @Implementation
    protected void nativeGetJournalList(long ptr, byte[] request, final IGetJournalListCallback callback) {
        List<WwJournal.JournalEntry> found = new ArrayList<>();
        int limit = 20;
        try {
            WwJournal.GetJournalListReq req = WwJournal.GetJournalListReq.parseFrom(request);
            limit = req.limit > 0 ? req.limit : limit;
            for (WwJournal.JournalEntry entry : sEntries.values()) {
                if (seenBySelf(entry) && (req.lastjournalId == 0 || (req.direction == 0 ? entry.journalid < req.lastjournalId
                        : entry.journalid > req.lastjournalId))) {
                    found.add(0, entry);
                }
            }
        } catch (Exception e) {
            found.clear();
        }
        final boolean hasMore = found.size() > limit;
        WwJournal.GetJournalListResp resp = new WwJournal.GetJournalListResp();
        resp.entrys = found.subList(0, Math.min(limit, found.size())).toArray(new WwJournal.JournalEntry[0]);
        resp.endflag = hasMore ? 0 : 1;
        final byte[] data = MessageNano.toByteArray(resp);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, hasMore, data);
                }
            }
        });
    }

    @Implementation
    protected void nativeQueryJournalLocalDeleted(long ptr, final long journalId, final IQueryWorkLogLocalDeletedCallback callback) {
        final boolean deleted = sDeleted.contains(journalId);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, deleted);
                }
            }
        });
    }

    /** The people the current user's last log went to. */
    @Implementation
    protected void nativeGetWorkLogReporters(long ptr, final IGetWorkLogReportersCallback callback) {
        final long[] vids = sLastReporters.containsKey(self()) ? sLastReporters.get(self()).clone() : new long[0];
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, vids);
                }
            }
        });
    }

    @Implementation
    protected void nativeSaveWorkLogDraft(long ptr, byte[] entry) {
        sDrafts.put(self(), entry);
    }

    @Implementation
    protected void nativeGetWorkLogDraft(long ptr, final IGetWorkLogDraftCallback callback) {
        final byte[] draft = sDrafts.get(self());
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, draft);
                }
            }
        });
    }

    @Implementation
    protected void nativeDeleteDraft(long ptr) {
        sDrafts.remove(self());
    }

    // ---- approvals, the enterprise's approval apps as its server lists them ----

    private static final List<WwWorkflow.CommAppList> sApprovalApps = new ArrayList<>();

    /**
     * The enterprise's server offers an approval app (event type 1 leave, 2 expense, above 100
     * another form); its create and history pages are the server's web pages.
     */
    public static void addApprovalApp(String name, int eventType, String createUrl, String historyUrl) {
        WwWorkflow.CommAppList app = new WwWorkflow.CommAppList();
        app.name = NativeCore.bytes(name);
        app.eventType = eventType;
        app.createUrl = createUrl;
        app.myapplylistUrl = historyUrl;
        app.order = sApprovalApps.size();
        sApprovalApps.add(app);
    }

    /** The apps of the enterprise, for a logged-in user. */
    @Implementation
    protected void nativeGetApplyList(long ptr, final IGetApplyListCallback callback) {
        final boolean ok = NativeCore.get().current() != null;
        WwWorkflow.CommAppListRsp rsp = new WwWorkflow.CommAppListRsp();
        rsp.list = ok ? sApprovalApps.toArray(new WwWorkflow.CommAppList[0]) : new WwWorkflow.CommAppList[0];
        final byte[] data = MessageNano.toByteArray(rsp);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok, data);
                }
            }
        });
    }

    /** A logged-in user gets a fresh session key, which the approval pages are opened with. */
    @Implementation
    protected void nativeGetApprovalSessionReq(long ptr, boolean emptyTemplate, final IGetApprovalSessionCallback callback) {
        final boolean ok = NativeCore.get().current() != null;
        final String key = ok ? java.util.UUID.randomUUID().toString().replace("-", "") : null;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok, key);
                }
            }
        });
    }

    /** The create page of the first app of the event type, or "" when the enterprise has none. */
    private static String createUrlOf(int eventType) {
        for (WwWorkflow.CommAppList app : sApprovalApps) {
            if (app.eventType == eventType) {
                return app.createUrl;
            }
        }
        return "";
    }

    /** The service's observer hears the leave (1) or expense (2) entry page. */
    private void notifyEntry(final int eventType) {
        final Object observer = NativeCore.bridgeOf(mRealService, "workflowObserver");
        final String url = createUrlOf(eventType);
        post(new Runnable() {
            @Override
            public void run() {
                if (observer instanceof IWorkflowServiceObserver) {
                    if (eventType == 1) {
                        ((IWorkflowServiceObserver) observer).OnAllLeaveInfoDataChanged(!url.isEmpty(), new byte[0], 0, url, "");
                    } else {
                        ((IWorkflowServiceObserver) observer).OnAllExpensesInfoDataChanged(!url.isEmpty(), new byte[0], 0, url, "");
                    }
                }
            }
        });
    }

    @Implementation
    protected void nativeGetAllLeaveInfo(long ptr) {
        notifyEntry(1);
    }

    @Implementation
    protected void nativeGetAllExpensesInfo(long ptr) {
        notifyEntry(2);
    }

    /** The server takes a logged-in user's request to try the app (1 approval, 3 check-in) in its demo conversation. */
    @Implementation
    protected void nativeSendAppDemoExperience(long ptr, int experienceType, final SendAppDemoExperienceCallback callback) {
        final boolean ok = NativeCore.get().current() != null;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok);
                }
            }
        });
    }
}
