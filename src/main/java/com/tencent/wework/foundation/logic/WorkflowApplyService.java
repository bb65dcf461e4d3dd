/*
 * Forwards workflow and worklog requests to a native service identified by the handle in
 * mNativeHandle, passing that handle first on every native call. For the worklog calls, protobuf
 * nano messages are serialized to bytes on the way in. The wrapper callbacks parse the returned
 * bytes into JournalEntry, JournalSummary or GetJournalListResp objects before calling the
 * Java-side callback. A single internal observer is created lazily and registered with native
 * code, and it fans native events out to two observer lists: leave and expense changes go to
 * workflowObserverList, journal detail changes to worklogObserverList. Observers must be added on
 * the main thread, and adding one registers the internal observer first; finalize frees that
 * observer and zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.IGetApplyListCallback;
import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.callback.IGetJournalListCallback;
import com.tencent.wework.foundation.callback.IGetJournalListJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogListCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogListJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogReportersCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryJavaCallback;
import com.tencent.wework.foundation.callback.IOperateWorkLogCallback;
import com.tencent.wework.foundation.callback.IOperateWorkLogJavaCallback;
import com.tencent.wework.foundation.callback.IPostApprovalImageCallback;
import com.tencent.wework.foundation.callback.IQueryWorkLogLocalDeletedCallback;
import com.tencent.wework.foundation.callback.IWorkflowServiceUtilityGetControlConfigCallBack;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwJournal.GetJournalListReq;
import com.tencent.wework.foundation.model.pb.WwJournal.GetJournalListResp;
import com.tencent.wework.foundation.model.pb.WwJournal.JournalEntry;
import com.tencent.wework.foundation.model.pb.WwJournal.JournalEntryList;
import com.tencent.wework.foundation.model.pb.WwJournal.JournalSummary;
import com.tencent.wework.foundation.model.pb.WwJournal.JournalSummaryList;
import com.tencent.wework.foundation.model.pb.WwJournal.SubmitJournalReq;
import com.tencent.wework.foundation.observer.IWorkflowServiceObserver;
import com.tencent.wework.foundation.observer.IWorklogServiceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.StringUtils2;
import unnamed.LogUtil;

public class WorkflowApplyService extends NativeHandleHolder {

    private static final String TAG = "WorkflowApplyService";
    public interface ControlConfig {
        int CONTROL_BBS = 0;
        int CONTROL_HONGBAO = 1;
        int CONTROL_ZHIBO = 2;
    }

    /**
     * Combines both observer interfaces with a native handle holder, so one object can be handed
     * to nativeSetWorkflowServiceObserver and later freed in finalize; the private constructor
     * leaves the anonymous subclass in initWorkflowServiceObserver as the only way to create one.
     */
    abstract class WorkflowServiceObserverInternal extends NativeHandleHolder
            implements IWorkflowServiceObserver, IWorklogServiceObserver {
        private WorkflowServiceObserverInternal() {
        }
    }

    /**
     * Stays null until initWorkflowServiceObserver first runs, and finalize sets it back to null
     * after freeing it.
     */
    WorkflowServiceObserverInternal workflowObserver = null;
    /**
     * Receives leave and expense change events; the internal observer calls Notify with a method
     * name and an argument array.
     */
    private WeakObserverList<IWorkflowServiceObserver> workflowObserverList = new WeakObserverList();
    /**
     * Receives only OnJournalDetailDataChanged from the internal observer.
     */
    private WeakObserverList<IWorklogServiceObserver> worklogObserverList = new WeakObserverList();

    protected WorkflowApplyService(long nativeHandle) {
        // A zero handle fails Check.checkTrue here, because every native call in this class passes
        // mNativeHandle as its first argument.
        Check.checkTrue(nativeHandle != 0L, "");

        mNativeHandle = nativeHandle;
    }

    @Override
    protected void finalize() {
        // The internal observer is freed only while the handle is still nonzero, so a second
        // finalize after the handle is cleared skips the Free call.
        if (mNativeHandle != 0L && workflowObserver != null) {
            workflowObserver.Free(38);
            workflowObserver = null;
        }

        mNativeHandle = 0L;
    }

    public static WorkflowApplyService getService() {
        // Each step of this chain, from the application instance to the current profile's service
        // manager, must return an object for the lookup to succeed.
        return Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager()
                .GetWorkflowApplyService();
    }

    public void initWorkflowServiceObserver(boolean isSet) {
        if (workflowObserver == null) {
            workflowObserver = new WorkflowServiceObserverInternal() {
                @Override
                public void OnAllLeaveInfoDataChanged(boolean isContinuedCallback, byte[] data, int totalCount,
                                                      String pageContext, String pageSize) {
                    // The argument array is passed in the same order as the native callback
                    // parameters, so Notify can invoke the observer method of the same name with
                    // them.
                    workflowObserverList.Notify("OnAllLeaveInfoDataChanged", new Object[]{isContinuedCallback, data,
                            totalCount, pageContext, pageSize});
                }

                @Override
                public void OnAllExpensesInfoDataChanged(boolean isContinuedCallback, byte[] data, int totalCount,
                                                         String pageContext, String pageSize) {
                    workflowObserverList.Notify("OnAllExpensesInfoDataChanged", new Object[]{isContinuedCallback,
                            data, totalCount, pageContext, pageSize});
                }

                @Override
                public void OnJournalDetailDataChanged() {
                    // This event goes to the worklog list, not the workflow list, and carries no
                    // arguments.
                    worklogObserverList.Notify("OnJournalDetailDataChanged");
                }
            };
            if(!isSet) {
                nativeSetWorkflowServiceObserver(mNativeHandle, 1, workflowObserver);
            }
        }
        if(isSet) {
            nativeSetWorkflowServiceObserver(mNativeHandle, 1, workflowObserver);
        }
    }

    public void AddWorkflowServiceObserver(IWorkflowServiceObserver observer) {
        // Throws or asserts off the main thread before touching the list, and
        // initWorkflowServiceObserver(false) ensures native events have a registered internal
        // observer to arrive through.
        Check.ensureInMainThread();
        initWorkflowServiceObserver(false);
        this.workflowObserverList.addObserver(observer);
    }

    public void AddWorklogServiceObserver(IWorklogServiceObserver observer) {
        Check.ensureInMainThread();
        initWorkflowServiceObserver(false);
        this.worklogObserverList.addObserver(observer);
    }

    public void RemoveWorkflowServiceObserver(IWorkflowServiceObserver observer) {
        Check.ensureInMainThread();
        // Removing the last observer does not unregister or free the internal observer; it stays
        // registered with native code.
        this.workflowObserverList.removeObserver(observer);
    }

    public void RemoveWorklogServiceObserver(IWorklogServiceObserver observer) {
        Check.ensureInMainThread();
        this.worklogObserverList.removeObserver(observer);
    }

    /**
     * Checks only the workflow list; with no workflow observers the request is skipped even if
     * worklog observers exist. Type 1 re-requests all leave info and type 2 all expenses info; any
     * other value is logged and ignored.
     */
    public void notifyObserverChanged(int notifyType) {
        if (this.workflowObserverList == null || this.workflowObserverList.isEmpty()) {
            LogUtil.warn("WorkflowApplyService", "notifyObserverChanged ignored no observer");
            return;
        }

        LogUtil.warn("WorkflowApplyService", "notifyObserverChanged type: ", notifyType);
        if (1 == notifyType) {
            GetAllLeaveInfo();
        } else if (2 == notifyType) {
            GetAllExpensesInfo();
        }
    }

    public void PostApprovalImage(byte[] imageData, byte[] imageSyncKey, IPostApprovalImageCallback callback) {
        nativePostApprovalImage(mNativeHandle, imageData, imageSyncKey, callback);
    }

    public void GetApprovalSessionReq(boolean emptyTemplate, IGetApprovalSessionCallback callback) {
        nativeGetApprovalSessionReq(mNativeHandle, emptyTemplate, callback);
    }

    public void GetAllLeaveInfo() {
        // Takes no callback, so nothing is returned to the caller here.
        nativeGetAllLeaveInfo(mNativeHandle);
    }

    public void GetAllExpensesInfo() {
        nativeGetAllExpensesInfo(mNativeHandle);
    }

    public void GetControlConfigInfo(IWorkflowServiceUtilityGetControlConfigCallBack callback) {
        nativeGetControlConfigInfo(mNativeHandle, callback);
    }

    public void GetApplyList(IGetApplyListCallback callback) {
        nativeGetApplyList(mNativeHandle, callback);
    }

    public void SendAppDemoExperience(int experienceType, SendAppDemoExperienceCallback callback) {
        nativeSendAppDemoExperience(mNativeHandle, experienceType, callback);
    }


    /**
     * 调用（临时）保存日报
     * @param draft 要保存的草稿
     */
    public void saveWorkLogDraft(final JournalEntry draft) {
        LogUtil.info(TAG, "WorkflowApplyService.saveWorkLogDraft ");
        // The draft is serialized to protobuf bytes with MessageNano.toByteArray before it crosses
        // to native code.
        nativeSaveWorkLogDraft(mNativeHandle, MessageNano.toByteArray(draft));
    }

    /**
     * 调用获取（临时）保存的日报
     * @param callback Java回调
     */
    public void getWorkLogDraft(final IGetWorkLogDraftJavaCallback callback) {
        LogUtil.info(TAG, "WorkflowApplyService.getWorkLogDraft ");
        // Native code replies with raw bytes; this wrapper turns them into a JournalEntry and
        // hands the error code through unchanged. Null bytes or a parse failure yield a null
        // draft, and a null Java callback means the result is dropped after logging.
        IGetWorkLogDraftCallback iCallback = new IGetWorkLogDraftCallback() {
            @Override
            public void onResult(int code, byte[] bytes) {
                LogUtil.info(TAG, "WorkflowApplyService.IGetWorkLogDraftCallback.onResult errorCode: " + code);
                if (callback != null) {
                    JournalEntry draft = null;
                    if (bytes != null) {
                        try {
                            // A parse failure is printed and swallowed, so the caller sees the
                            // original code with a null draft rather than an exception.
                            draft = JournalEntry.parseFrom(bytes);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onResult(code, draft);
                }
            }
        };
        nativeGetWorkLogDraft(mNativeHandle, iCallback);
    }

    /**
     * 调用删除（临时）保存的日报
     */
    public void deleteWorkLogDraft() {
        nativeDeleteDraft(mNativeHandle);
    }

    /**
     * 调用刷新调阅人列表接口
     *
     * @param callback 回调
     */
    public void getWorkLogReporters(final IGetWorkLogReportersCallback callback) {
        LogUtil.info(TAG, "WorkflowApplyService.getWorkLogReporters ");
        nativeGetWorkLogReporters(mNativeHandle, callback);
    }

    /**
     * 调用获取日报摘要接口
     *
     * @param callback        callback
     * @param beginTimeSecond beginTimeSecond
     * @param endTimeSecond   endTimeSecond
     */
    public void getWorkLogSummary(final int beginTimeSecond, final int endTimeSecond, final IGetWorkLogSummaryJavaCallback callback) {
        // Times arrive in seconds and are multiplied by 1000L for millisecond formatting; the long
        // literal prevents int overflow. For example, 1,700,000,000 × 1000 is about 1.7e12, far
        // past the int limit of about 2.1e9.
        LogUtil.info(TAG, String.format(Locale.CHINA, "WorkflowApplyService.getWorkLogSummary st: %s et: %s ", StringUtils2.formatDateTime(beginTimeSecond * 1000L), StringUtils2.formatDateTime(endTimeSecond * 1000L)));
        IGetWorkLogSummaryCallback iCallback = new IGetWorkLogSummaryCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                LogUtil.info(TAG, "WorkflowApplyService.IGetWorkLogSummaryCallback.onResult errorCode: " + errorCode);
                if (callback != null) {
                    // The list handed to the callback is never null: it stays empty when data is
                    // null or when parseFrom throws, since the copy loop runs only after a
                    // successful parse.
                    final List<JournalSummary> result = new ArrayList<>();
                    if (data != null) {
                        try {
                            JournalSummaryList summaryList = JournalSummaryList.parseFrom(data);
                            for (JournalSummary item : summaryList.summaries) {
                                result.add(item);
                            }
                        } catch (Throwable ignore) {
                            // ignore
                        }
                    }
                    LogUtil.info(TAG, "WorkflowApplyService.IGetWorkLogSummaryCallback.onResult list: " + result.size());
                    callback.onResult(errorCode, result);
                }
            }
        };
        // The second values go to native code unconverted; only the log line uses milliseconds.
        nativeGetWorkLogSummary(mNativeHandle, beginTimeSecond, endTimeSecond, iCallback);
    }

    /**
     * 调用获取日报详情接口
     *
     * @param callback        callback
     * @param beginTimeSecond beginTimeSecond
     * @param endTimeSecond   endTimeSecond
     * @param entryId         entryId，为null时各id传0
     * @param start           start
     * @param count           count
     */
    public void getWorkLogDetail(final int beginTimeSecond, final int endTimeSecond,
                                 final JournalEntryId entryId, final int start, final int count,
                                 final IGetWorkLogListJavaCallback callback) {
        // A null entryId sends 0 for all three ids, as the parameter comment states; otherwise
        // each id is read from the entry.
        final long journalId = entryId == null ? 0 : entryId.journalid;
        final long createVid = entryId == null ? 0 : entryId.createvid;
        final long corpId = entryId == null ? 0 : entryId.corpId;
        IGetWorkLogListCallback iCallback = new IGetWorkLogListCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                LogUtil.info(TAG, "WorkflowApplyService.IGetWorkLogListCallback.onResult errorCode: " + errorCode);
                if (callback != null) {
                    // Same contract as the summary wrapper: a non-null list that is empty on null
                    // data or a failed parse, with errorCode forwarded unchanged.
                    final List<JournalEntry> result = new ArrayList<>();
                    if (data != null) {
                        try {
                            JournalEntryList entryList = JournalEntryList.parseFrom(data);
                            for (JournalEntry item : entryList.entries) {
                                result.add(item);
                            }
                        } catch (Throwable ignore) {
                            // ignore
                        }
                    }
                    LogUtil.info(TAG, "WorkflowApplyService.IGetWorkLogListCallback.onResult result: " + result.size());
                    callback.onResult(errorCode, result);
                }
            }
        };
        // start and count are passed through without range checks.
        nativeGetWorkLogDetail(mNativeHandle, beginTimeSecond, endTimeSecond, journalId, createVid, corpId, start, count, iCallback);
    }

    /**
     * 调用操作日报接口
     *
     * @param request 发送提交日报请求
     * @param cb      callback
     */
    public void operateWorkLog(final SubmitJournalReq request, final IOperateWorkLogJavaCallback cb) {
        LogUtil.info(TAG, "WorkflowApplyService.operateWorkLog ");
        // Parses the reply into one JournalEntry the same way the draft wrapper does: null or
        // unparsable data gives a null entry, with the error code forwarded unchanged.
        IOperateWorkLogCallback callback = new IOperateWorkLogCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                LogUtil.info(TAG, "WorkflowApplyService.IOperateWorkLogCallback.onResult errorCode: " + errorCode);
                if (cb != null) {
                    JournalEntry entry = null;
                    if (data != null) {
                        try {
                            entry = JournalEntry.parseFrom(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    cb.onResult(errorCode, entry);
                }
            }
        };
        // The whole SubmitJournalReq is serialized here, so every operation on a journal entry
        // shares this single native entry point.
        nativeOperateWorkLog(mNativeHandle, MessageNano.toByteArray(request), callback);
    }

    private native void nativeSaveWorkLogDraft(long nativePtr, byte[] entry);

    private native void nativeGetWorkLogDraft(long nativePtr, IGetWorkLogDraftCallback callback);

    private native void nativeDeleteDraft(long nativePtr);

    private native void nativeGetWorkLogReporters(long nativePtr, IGetWorkLogReportersCallback callback);

    private native void nativeGetWorkLogSummary(long nativePtr, int beginTimeSecond, int endTimeSecond, IGetWorkLogSummaryCallback callback);

    private native void nativeGetWorkLogDetail(long nativePtr, int beginTimeSecond, int endTimeSecond,
                                               long journalId, long createVid, long corpId, int start, int count, IGetWorkLogListCallback callback);

    private native void nativeOperateWorkLog(long nativePtr, byte[] request, IOperateWorkLogCallback callback);

    private native void nativePostApprovalImage(long mNativeHandle, byte[] imageData, byte[] imageSyncKey,
                                                IPostApprovalImageCallback callback);

    /**
     * This class always passes 1 as serviceType.
     */
    private native void nativeSetWorkflowServiceObserver(long mNativeHandle, int serviceType,
                                                         WorkflowServiceObserverInternal callback);

    private native void nativeGetApprovalSessionReq(long mNativeHandle, boolean emptyTemplate,
                                                    IGetApprovalSessionCallback callback);

    private native void nativeGetAllLeaveInfo(long mNativeHandle);

    private native void nativeGetApplyList(long mNativeHandle, IGetApplyListCallback callback);

    private native void nativeGetAllExpensesInfo(long mNativeHandle);

    private native void nativeGetControlConfigInfo(long mNativeHandle,
                                                 IWorkflowServiceUtilityGetControlConfigCallBack callback);

    private native void nativeSendAppDemoExperience(long mNativeHandle, int experienceType, SendAppDemoExperienceCallback callback);

    public void queryJournalLocalDeleted(final long journalId, final IQueryWorkLogLocalDeletedCallback cb) {
        nativeQueryJournalLocalDeleted(mNativeHandle, journalId, cb);
    }

    public void getJournalList(final GetJournalListReq request, final IGetJournalListJavaCallback cb) {
        // errorCode and hasMore are always forwarded unchanged. A null response gives a null resp,
        // and a parse failure is logged at warn level and also gives null, so cb must accept a
        // null resp alongside a possibly successful code.
        nativeGetJournalList(mNativeHandle, MessageNano.toByteArray(request), new IGetJournalListCallback() {
            @Override
            public void onResult(int errorCode, boolean hasMore, byte[] response) {
                if (null == response) {
                    if (null != cb) {
                        cb.onResult(errorCode, hasMore, null);
                    }
                } else {
                    try {
                        GetJournalListResp resp = GetJournalListResp.parseFrom(response);
                        if (null != cb) {
                            cb.onResult(errorCode, hasMore, resp);
                        }
                    } catch (Throwable t) {
                        LogUtil.warn(TAG, LogUtil.getCallerMethodName(), t);
                        if (null != cb) {
                            cb.onResult(errorCode, hasMore, null);
                        }
                    }
                }
            }
        });
    }
    private native void nativeQueryJournalLocalDeleted(long mNativeHandle, long journalId, IQueryWorkLogLocalDeletedCallback callback);

    private native void nativeGetJournalList(long mNativeHandle, byte[] req, IGetJournalListCallback callback);

}
