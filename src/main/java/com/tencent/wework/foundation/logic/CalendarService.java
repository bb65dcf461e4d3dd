/*
 * Passes calendar requests from Java to a native calendar handle, and every result returns
 * asynchronously through the caller's callback. Reads and simple changes forward ids, flags and
 * callbacks directly, while calendar info is first serialized to protobuf bytes. Only the label
 * list is adapted on the way back: the caller's callback is wrapped so the unionid and color
 * arrays are checked for matching lengths before the caller sees them.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetCalendarFollowingList;
import com.tencent.wework.foundation.callback.IGetCalendarInfo;
import com.tencent.wework.foundation.callback.IGetCalendarInfoList;
import com.tencent.wework.foundation.callback.IGetCalendarLabelList;
import com.tencent.wework.foundation.callback.IGetCalendarOpen;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.CalendarProtocol;

public class CalendarService extends NativeHandleHolder {

    /**
     * Holds no other state; a nonzero handle is the only requirement.
     */
    protected CalendarService(long nativeHandle){
        Check.checkTrue(0 != nativeHandle, "");
        mNativeHandle = nativeHandle;
    }

    public void getCalendarInfoList(long[] vid, int[] unionids, IGetCalendarInfoList cb){
        nativeGetCalendarInfoList(mNativeHandle,vid,unionids,cb);
    }

    public void getCalendarFollowingList( IGetCalendarFollowingList cb){
        nativeGetCalendarFollowingList(mNativeHandle,cb);
    }

    public void getCalendarOpen(IGetCalendarOpen cb){
        nativeGetCalendarOpen(mNativeHandle,cb);
    }

    public void getCalendarLabelList(final IGetCalendarLabelList callback) {

        // The anonymous wrapper, not the caller's callback, goes to native code. The native iError
        // is never passed on; the caller gets 0 or 1, decided by the arrays alone.
        nativeGetCalendarLabelList(mNativeHandle, new IGetCalendarLabelList() {
            @Override
            public void onResult(int iError, String[] pUnionids, int[] colors) {
                // A null or empty array on either side still counts as success with the arrays as
                // given: null ids with three colors gives 0, null, colors. Two non-empty arrays of
                // different lengths, for example two ids and three colors, give 1 with both arrays
                // null.
                if (pUnionids == null || colors == null || colors.length != pUnionids.length) {
                    if (pUnionids == null || pUnionids.length == 0 || colors == null || colors.length == 0) {
                        callback.onResult(0, pUnionids, colors);
                    } else {
                        callback.onResult(1, null, null);
                    }
                } else {
                    // Equal-length non-null arrays, including two empty ones, are passed through
                    // unchanged as success.
                    callback.onResult(0, pUnionids, colors);
                }
            }
        });
    }

    public void createCalendar(CalendarProtocol.CalendarInfo calendarInfo, ICommonCallback cb) {
        // Serialized with the protobuf-nano static toByteArray. modifyCalendar sends the same
        // message type through a different native call.
        nativeCreateCalendar(mNativeHandle, CalendarProtocol.CalendarInfo.toByteArray(calendarInfo), cb);
    }

    public void modifyCalendar(CalendarProtocol.CalendarInfo calendarInfo, ICommonCallback cb) {
        nativeModifyCalendar(mNativeHandle, CalendarProtocol.CalendarInfo.toByteArray(calendarInfo), cb);
    }

    public void deleteCalendar(long lCalendarID, ICommonCallback cb) {
        nativeDeleteCalendar(mNativeHandle, lCalendarID, cb);
    }

    public void addCalendarFollowing(long[] calendarIds, ICommonCallback cb) {
        nativeAddCalendarFollowing(mNativeHandle, calendarIds, cb);
    }

    public void cancelCalendarFollowing(long[] calendarIds, ICommonCallback cb) {
        nativeCancelCalendarFollowing(mNativeHandle, calendarIds, cb);
    }

    public void setCalendarOpen(boolean bOpen, long[] calendarIds, ICommonCallback cb) {
        // Native code takes an int flag, so true becomes 1 and false becomes 0.
        int opennum = 0;
        if (bOpen)
        {
            opennum = 1;
        }
        nativeSetCalendarOpen(mNativeHandle, opennum, calendarIds, cb);
    }

    public void joinCalendar(long lCalendarID, ICommonCallback cb) {
        nativeJoinCalendar(mNativeHandle, lCalendarID, cb);
    }

    public void rejectCalendar(long lCalendarID, long lOpUserVid, ICommonCallback cb) {
        nativeRejectCalendar(mNativeHandle, lCalendarID, lOpUserVid, cb);
    }

    public void setCalendarFollowingCheck(long calendarIds[], boolean check[],ICommonCallback cb) {
        // Both arrays go to native code as given; nothing here checks that their lengths match.
        nativeSetCalendarFollowingCheck(mNativeHandle, calendarIds, check, cb);
    }

    public void getCalendarInfoByCalendarId(long vid, IGetCalendarInfo cb) {
        // The vid argument is passed to nativeGetCalendarInfo as the calendar id.
        nativeGetCalendarInfo(mNativeHandle, vid, cb);
    }


    /**
     * Native entry points. Each takes the service handle first and reports through the given
     * callback.
     */
    private native void nativeGetCalendarInfoList(long nativeHandle,long[] vid,int[] unionids, IGetCalendarInfoList callback);
    private native void nativeGetCalendarFollowingList(long nativeHandle, IGetCalendarFollowingList callback);
    private native void nativeGetCalendarOpen(long nativeHandle, IGetCalendarOpen callback);
    private native void nativeGetCalendarLabelList(long nativeHandle, IGetCalendarLabelList callback);
    private native void nativeCreateCalendar(long nativeHandle,byte[] data,ICommonCallback callback);
    private native void nativeModifyCalendar(long nativeHandle,byte[] data,ICommonCallback callback);
    private native void nativeDeleteCalendar(long nativeHandle,long lCalendarID,ICommonCallback callback);
    private native void nativeAddCalendarFollowing(long nativeHandle,long[] calendarIds,ICommonCallback callback);
    private native void nativeCancelCalendarFollowing(long nativeHandle,long[] calendarIds,ICommonCallback callback);
    private native void nativeSetCalendarOpen(long nativeHandle,int bOpen,long[] calendarIds,ICommonCallback callback);
    private native void nativeJoinCalendar(long nativeHandle,long lCalendarID,ICommonCallback callback);
    private native void nativeRejectCalendar(long nativeHandle,long lCalendarID,long lOpUserVid,ICommonCallback callback);
    private native void nativeSetCalendarFollowingCheck(long nativeHandle,long calendarids[], boolean check[], ICommonCallback callback);
    private native void nativeGetCalendarInfo(long nativeHandle,long vid, IGetCalendarInfo callback);
}
