/*
 * Wraps a native attendance (check-in) engine reached through a handle. Each public method
 * serializes its protobuf-nano request with MessageNano.toByteArray and passes the bytes with
 * mNativeHandle to a private native method. The method then either parses bytes returned at once
 * or hands the caller's callback to native code for the result. Change notifications flow the
 * other way: one internal observer is registered natively when the first outside observer appears,
 * and it fans each event out to the weak list of outside observers. The handle must be nonzero at
 * construction and is zeroed in finalize after the internal observer is freed.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICheckAttendanceExceptionCallback;
import com.tencent.wework.foundation.callback.ICheckFutureScheduleCallBack;
import com.tencent.wework.foundation.callback.ICheckNextScheduleCallBack;
import com.tencent.wework.foundation.callback.ICheckinReportListCallback;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack;
import com.tencent.wework.foundation.callback.IGetFutureCheckinRemindCallback;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.callback.IUploadImagesCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringUtils2;
import unnamed.LogUtil;

/***
 * 考勤打卡服务
 *
 */
public class AttendanceService extends NativeHandleHolder {
    private static final String LOG_TAG = "AttendanceService";
    /**
     * Weak list of outside observers. AddObserver and RemoveObserver also lock on it while they
     * change the list and the internal observer.
     */
    private WeakObserverList<IAttendanceServiceObserver> mOutObservers;
    /**
     * Single bridge object handed to native code. It stays null until the first outside observer
     * is added or reinstallObserver runs, and after that it is reused rather than recreated.
     */
    private AttendanceServiceObserverInternal mInternalObserver = null;

    AttendanceService(long nativeHandle) {
        mOutObservers = new WeakObserverList<IAttendanceServiceObserver>();

        // A zero handle fails this check. Every native call below passes mNativeHandle, and
        // finalize treats zero as already released.
        Check.checkTrue(0 != nativeHandle, "");
        mNativeHandle = nativeHandle;
    }

    @Override
    protected void finalize() {
        if (0 != mNativeHandle) {

            // The internal observer is itself a NativeHandleHolder, so it is freed together with
            // the service handle. Nulling it drops the reference before the handle is cleared.
            if ( null != mInternalObserver ){
                mInternalObserver.Free(33);
                mInternalObserver = null;
            }

            mNativeHandle = 0;
        }
    }

    /**
     * Resolves the instance through the current profile's service manager, so the result follows
     * whichever profile is current at call time.
     */
    public static AttendanceService getService() {

        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetAttendanceService();
    }


    /**
     * 保存最近的打卡提醒人
     */
    public void saveAutoNotifyUsers(WwAttendance.CheckInNotifyUsers checkInNotifyUsers) {
        // Native code stores the serialized message; getAutoNotifyUsers reads the same bytes back
        // and parses them.
        nativeSaveAutoNotifyUsers(mNativeHandle, MessageNano.toByteArray(checkInNotifyUsers));
    }

    /**
     * 获得最近的打卡提醒人
     */
    public WwAttendance.CheckInNotifyUsers getAutoNotifyUsers() {
        WwAttendance.CheckInNotifyUsers checkInNotifyUsers = null;
        // Returns null when native code gives no bytes or when parsing throws. Parse errors are
        // only printed, not rethrown.
        byte[] attendanceData = nativeGetAutoNotifyUsers(mNativeHandle);
        if (attendanceData != null) {
            try {
                checkInNotifyUsers = WwAttendance.CheckInNotifyUsers.parseFrom(attendanceData);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return checkInNotifyUsers;
    }

    /**
     * 发起一次打卡请求
     */
    public void CreateAttendace(WwAttendance.CheckinData jobAttendance, User[] users,
                                ICreateAttendanceCallBack callBack) {
        // These two loops only log each image cell URL and each raw image URL. Null entries are
        // skipped, and nothing in the request is changed.
        if (jobAttendance != null && jobAttendance.celllist != null) {
            for (WwAttendance.ImageCell cell : jobAttendance.celllist) {
                if (cell != null) {
                    LogUtil.d("CreateAttendace", "CreateAttendace cell url: ", StringUtils2.bytesToStringSafe(cell.imageurl),
                            cell.imageUnableDelete);
                }
            }
        }
        if (jobAttendance != null && jobAttendance.imagelist != null) {
            for (byte[] uc : jobAttendance.imagelist) {
                if (uc != null) {
                    LogUtil.d("CreateAttendace", "CreateAttendace image url: ", StringUtils2.bytesToStringSafe(uc));
                }
            }
        }
        // A null request reaches native code as null bytes instead of being serialized.
        byte[] data = null;
        if (jobAttendance != null) {
            data = MessageNano.toByteArray(jobAttendance);
        }
        nativeCreateAttendace(mNativeHandle, data, users, callBack);
    }

    /**
     * 查询异常考勤记录
     *
     * @param nIndex    偏移量
     * @param nCount    请求记录数
     * @param callBack 回调
     */
    public void QueryAttendanceExceptionRecords(int nIndex, int nCount,
                                                IQueryAttendanceRecordsCallBack callBack) {
        nativeQueryAttendanceExceptionRecords(mNativeHandle, nIndex, nCount, callBack);
    }
    /**
     * 查询打卡记录
     *
     * @param nIndex    偏移量
     * @param nCount    请求记录数
     * @param callBack 回调
     */
    public void QueryAttendanceRecordDetail(int nIndex, int nCount,
                                            IQueryAttendanceRecordsCallBack callBack) {
        // This overload passes a vid of 0; the overload below passes the caller's vid.
        nativeQueryAttendanceRecordDetail(mNativeHandle, nIndex, nCount,0, callBack);
    }


    /**
     * 查询打卡记录
     *
     * @param nIndex    偏移量
     * @param nCount    请求记录数
     * @param lVid    请求用户的vid
     * @param callBack 回调
     */
    public void QueryAttendanceRecordDetail(int nIndex, int nCount, long lVid,
                                            IQueryAttendanceRecordsCallBack callBack) {
        nativeQueryAttendanceRecordDetail(mNativeHandle, nIndex, nCount, lVid, callBack);
    }


    /**
     * 获取考勤管理信息，同步调用，解析失败时返回null
     */
    public WwAttendance.ManageInfo QueryManageInfo() {
        WwAttendance.ManageInfo info=null;
        // Receives a status code from native code, but it is not read afterwards, so the caller
        // sees only the parsed info or null.
        final AtomicInteger result = new AtomicInteger();

        byte[] data = nativeQueryManageInfo(mNativeHandle, result);
        // Any exception from parsing is swallowed, so the method returns null instead of throwing.
        try  {
             info = WwAttendance.ManageInfo.parseFrom(data);
        } catch (Exception e) {

        }

        return info;
    }

    /**
     * 刷新考勤管理信息
     */
    public void RefreshManagerInfo(IQueryAttendanceManageInfoCallBack cb) {
        // Delegates to nativeCorrentTime; the refreshed info comes back through the given
        // callback.
        nativeCorrentTime(mNativeHandle, cb);
    }


    /**
     * 查询今日考勤记录
     */
    public Attendance[] GetTodayAttendanceRecord(IQueryAttendanceRecordsCallBack callback) {
        // Returns the array native code gives back directly, and also passes the callback on to
        // native code.
        return nativeGetTodayAttendanceRecord(mNativeHandle, callback);
    }

    /**
     * 检查考勤是否异常
     */
    public void CheckAttendanceException(WwAttendance.CheckinData checkinData,
                                         ICheckAttendanceExceptionCallback checkAttendanceExceptionCallback) {
        // Same as the overload below, with isBackground fixed to false.
        nativeCheckAttendanceException(mNativeHandle, MessageNano.toByteArray(checkinData),
                false, checkAttendanceExceptionCallback);
    }

    /**
     * 检查考勤是否异常
     */
    public void CheckAttendanceException(WwAttendance.CheckinData checkinData, boolean isBackground,
                                         ICheckAttendanceExceptionCallback checkAttendanceExceptionCallback) {
        nativeCheckAttendanceException(mNativeHandle, MessageNano.toByteArray(checkinData),
                isBackground, checkAttendanceExceptionCallback);
    }


    /**
     * 添加回调，必须在主线程调用
     */
    public void AddObserver(IAttendanceServiceObserver notify) {
        // The main-thread check and the lock on mOutObservers together guard the list and the lazy
        // creation of the internal observer.
        Check.ensureInMainThread();
        synchronized (mOutObservers) {
            mOutObservers.addObserver(notify);
            updateInternalObserver();
        }
    }

    /**
     * 移除回调，必须在主线程调用
     */
    public void RemoveObserver(IAttendanceServiceObserver notify) {
        Check.ensureInMainThread();
        synchronized (mOutObservers) {
            mOutObservers.removeObserver(notify);
            updateInternalObserver();
        }
    }


    /**
     * Creates and registers the bridge only on a call that finds the list non-empty and no bridge
     * yet. A list that becomes empty leaves the bridge registered.
     */
    private void updateInternalObserver() {
        //对外观察者不为空，确保对内的观察者已经被添加
        if (!mOutObservers.isEmpty()) {
            if (null == mInternalObserver) {
                mInternalObserver = newInternalObserver();
                nativeAddObserver(mNativeHandle, mInternalObserver);
            }
        }
    }


    // 重新安装Observer
    protected void reinstallObserver() {
        // Unlike updateInternalObserver, this always calls nativeAddObserver, reusing any existing
        // bridge. That lets it register the same bridge again after removeInernalObserver
        // unregistered it.
        if (mInternalObserver == null) {
            mInternalObserver = newInternalObserver();
        }

        nativeAddObserver(mNativeHandle, mInternalObserver);
    }

    public void removeInernalObserver() {
        // Unregisters from native code but keeps the field set, so reinstallObserver and finalize
        // still see the same bridge.
        if (null != mInternalObserver) {
            nativeRemoveObserver(mNativeHandle, mInternalObserver);
        }
    }


    /**
     * Combines NativeHandleHolder with the observer interface. The private constructor means only
     * this enclosing class can create subclasses.
     */
    abstract class AttendanceServiceObserverInternal
            extends NativeHandleHolder
            implements IAttendanceServiceObserver {
        private AttendanceServiceObserverInternal() {
        }
    }

    private AttendanceServiceObserverInternal newInternalObserver() {
        // Each callback forwards the array by method name to every outside observer through
        // Notify. The array is wrapped in an Object array so it travels as one argument; an
        // Attendance[] passed alone would be spread as the varargs themselves.
        AttendanceServiceObserverInternal serviceObserver = new AttendanceServiceObserverInternal() {
            @Override
            public void onNotifyAddAttendance(Attendance[] attendances) {
                mOutObservers.Notify("onNotifyAddAttendance", new Object[]{attendances});
            }

            @Override
            public void onNotifyDeleteAttendance(Attendance[] attendances) {
                mOutObservers.Notify("onNotifyDeleteAttendance", new Object[]{attendances});
            }

            @Override
            public void onUpdateAttendance(Attendance[] attendances) {
                mOutObservers.Notify("onUpdateAttendance", new Object[]{attendances});
            }
        };

        return serviceObserver;
    }

    public void uploadImages(String[] images, IUploadImagesCallback iAttendanceUploadImagesCallback) {
        // Logs under a fixed tag, then passes the image strings and callback unchanged to native
        // code.
        LogUtil.v("KROSS", "uploadImages");
        UploadImages(mNativeHandle, images, iAttendanceUploadImagesCallback);
    }


    @Deprecated
    public void updateAttendance(WwAttendance.CheckinData cell,
                                 ICreateAttendanceCallBack iCreateAttendanceCallBack) {
        // Serializes the data and sends it through nativeUpdateAttendance, which reports with the
        // same callback type as CreateAttendace.
        nativeUpdateAttendance(mNativeHandle, MessageNano.toByteArray(cell), iCreateAttendanceCallBack);

    }


    public void CheckNextSchedule(ICheckNextScheduleCallBack iCheckNextAttendanceCallBack) {
        // Only the callback crosses to native code; the result arrives through it.
        nativeCheckNextSchedule(mNativeHandle, iCheckNextAttendanceCallBack);
    }

    public void GetFutureSchedule(WwAttendance.GetScheduleListReqData getScheduleListReqData,
                                  ICheckFutureScheduleCallBack iCheckFutureScheduleCallBack) {
        // The request message is serialized before crossing to native code; results arrive through
        // the callback.
        nativeGetFutureSchedule(mNativeHandle, MessageNano.toByteArray(getScheduleListReqData), iCheckFutureScheduleCallBack);
    }



    public void MarkOneCheckInNoNeedFastCheckIn(String key) {
        // The key string is passed unchanged to native code; isOneCheckInAllowFastCheckIn below
        // takes the same kind of key.
        nativeMarkOneCheckInNoNeedFastCheckIn(mNativeHandle,key);
    }

    public boolean isOneCheckInAllowFastCheckIn(String key) {
        return nativeIsOneCheckInAllowFastCheckIn(mNativeHandle,key);
    }

    public void getFutureCheckinRemindItems(WwAttendance.GetCheckinReminderRuleReqData getCheckinReminderRuleReqData,
                                  boolean isGetPlanedTask, IGetFutureCheckinRemindCallback getFutureRemindCallback) {
        // isGetPlanedTask is forwarded alongside the serialized request, and results arrive
        // through the callback.
        nativeGetFutureCheckinRemindItems(mNativeHandle, MessageNano.toByteArray(getCheckinReminderRuleReqData),isGetPlanedTask, getFutureRemindCallback);
    }

    public void addAttendanceRemindMsg(Message message) {
        // The Message object itself is handed to native code, not serialized bytes.
        nativeAddAttendanceRemindMsg(mNativeHandle, message);
    }

    /**
     * 设置员工工作日报的推送人
     * @param reportvids 员工vid
     * @param callback 结果
     */
    public void setReportList(long[] reportvids, final ICheckinReportListCallback callback) {
        // Locale.CHINA makes the formatting independent of the device locale, and Arrays.toString
        // prints "null" for a null array.
        LogUtil.v("AttendanceService", String.format(Locale.CHINA, "AttendanceService.setReportList vids: %s", Arrays.toString(reportvids)));
        WwAttendance.CheckinReportListReqData rqData = new WwAttendance.CheckinReportListReqData();
        // cmd 1 is sent for setting and carries the vids. requestReportList sends cmd 2 with no
        // vids, and both go through CheckInReportList.
        rqData.cmd = 1;
        rqData.reportvids = reportvids;
        CheckInReportList(rqData,callback);
    }


    /**
     * 请求工作日报的推送人
     * @param callback 结果
     */
    public void requestReportList( final ICheckinReportListCallback callback) {
        LogUtil.v("AttendanceService", "AttendanceService.requestReportList ");
        WwAttendance.CheckinReportListReqData rqData = new WwAttendance.CheckinReportListReqData();
        rqData.cmd = 2;
        CheckInReportList(rqData,callback);
    }

    /**
     * Shared tail of both report-list requests: it serializes the command message and hands it,
     * with the callback, to native code.
     */
    private void CheckInReportList(WwAttendance.CheckinReportListReqData rqData,ICheckinReportListCallback callback) {
        nativeCheckInReportList(mNativeHandle, MessageNano.toByteArray(rqData),callback);
    }



    /**
     * Native entry points. Each takes the service handle first, and protobuf requests cross as
     * serialized byte arrays.
     */
    private native void nativeSaveAutoNotifyUsers(long nativeHandle, byte[] bytes);

    private native byte[] nativeGetAutoNotifyUsers(long nativeHandle);

    private native void nativeCreateAttendace(
            long nativeHandle, byte[] attendace,
            User[] users, ICreateAttendanceCallBack callBack);

    private native void nativeQueryAttendanceExceptionRecords(
            long nativeHandle, int nIndex, int nCount,
            IQueryAttendanceRecordsCallBack callBack);
    private native void nativeQueryAttendanceRecordDetail(
            long nativeHandle, int nIndex, int nCount, long lVid,
            IQueryAttendanceRecordsCallBack callBack);

    private native byte[] nativeQueryManageInfo(long nativeHandle,
                                                AtomicInteger result);

    private native void nativeCorrentTime(long nativeHandle,
                                          IQueryAttendanceManageInfoCallBack cb);

    private native Attendance[] nativeGetTodayAttendanceRecord(
            long nativeHandle, IQueryAttendanceRecordsCallBack callBack);

    /**
     * The bridge object itself is handed over for registration and removal, not the outside
     * observers.
     */
    private native void nativeAddObserver(
            long nativeHandle,
            AttendanceServiceObserverInternal internal);

    private native void nativeRemoveObserver(
            long nativeHandle,
            AttendanceServiceObserverInternal internal);

    private native void nativeCheckAttendanceException(
            long nativeHandle, byte[] data, boolean isBackground,
            ICheckAttendanceExceptionCallback callback);


    private native void UploadImages(long nativeHandle,
                                     String[] items,
                                     IUploadImagesCallback callback);


    private native void nativeUpdateAttendance(long nativeHandle, byte[] data,
                                               ICreateAttendanceCallBack iCreateAttendanceCallBack);

    private native void nativeCheckNextSchedule(long nativeHandle, ICheckNextScheduleCallBack iCheckNextAttendanceCallBack);

    private native void nativeGetFutureSchedule(long nativeHandle, byte[] reqScheduleList, ICheckFutureScheduleCallBack iCheckFutureScheduleCallBack);

    private native void nativeMarkOneCheckInNoNeedFastCheckIn(long nativeHandle, String key);

    private native boolean nativeIsOneCheckInAllowFastCheckIn(long nativeHandle, String key);
    private native void nativeGetFutureCheckinRemindItems(long nativeHandle, byte[] reqData,boolean isGetPlanedTask, IGetFutureCheckinRemindCallback callback);

    private native void nativeAddAttendanceRemindMsg(long nativeHandle, Message msgData);

    private native void nativeCheckInReportList(long nativeHandle, byte[] reqData, ICheckinReportListCallback callback);


}
