/*
 * Front for corp and team administration in native code. Each public call forwards the stored
 * handle and its arguments to a matching private native method, and most results come back
 * asynchronously through the passed callback interfaces. Protobuf arguments are serialized with
 * MessageNano.toByteArray, and red-point ids are converted by StringUtils2.stringToBytesUtf8
 * before they cross into native code. GetInviteContent wraps the caller's callback so the content
 * is Base64-decoded before delivery, and parseCorpAdminInfo turns raw bytes back into a
 * CorpAdminInfo. ModifyCorpConfigType collects int constants named after corp settings.
 */
package com.tencent.wework.foundation.logic;

import android.util.Base64;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IAcceptApplicationCallback;
import com.tencent.wework.foundation.callback.IApplicationRecordCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IModifyCorpInfoCallback;
import com.tencent.wework.foundation.callback.IModifyPasswordCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig;
import com.tencent.wework.foundation.model.pb.TeamCommon.ApplicationRecord;
import com.tencent.wework.foundation.model.pb.TeamCommon.CorpAdminInfo;

import java.util.List;

import unnamed.StringUtils2;

public class TeamService extends NativeHandleHolder {
    private static final String TAG = "TeamService";

    protected TeamService(long nativeHandle) {
        super();
        // The requirement of a nonzero handle is checked through Check.checkTrue with an empty
        // message, rather than through a Java assert.
        Check.checkTrue(nativeHandle != 0, "");
        mNativeHandle = nativeHandle;
    }

    /**
     * Called by the garbage collector before the object is reclaimed; it sets the stored handle to
     * zero.
     */
    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
        }
        mNativeHandle = 0;
    }

    public void MarkApplicationRecordsRead(List<Long> recordIdList, final IModifyCorpInfoCallback callback) {
        // A null or empty list skips the native call entirely, so the callback is never invoked in
        // that case.
        if (recordIdList != null && recordIdList.size() > 0) {
            long[] records = new long[recordIdList.size()];
            for (int i = 0; i < recordIdList.size(); i++) {
                // Each Long is unboxed into a primitive array for the native call; a null element
                // throws NullPointerException here.
                records[i] = recordIdList.get(i).longValue();
            }
            nativeMarkApplicationRecordsRead(mNativeHandle, records, callback);
        }
    }

    public void RefreshCorpAdminInfo(final IGetCorpAdminInfoCallback callback) {
        nativeRefreshCorpAdminInfo(mNativeHandle, callback);
    }

    public void RefreshApplicationRecords(final IGetCorpAdminInfoCallback callback) {
        nativeRefreshApplicationRecords(mNativeHandle, callback);
    }

    public void RefreshApplicationRecord(ApplicationRecord record, IApplicationRecordCallback callback) {
        byte[] buffer = null;
        // An exception during serialization is swallowed and leaves buffer null; the native call
        // still runs with that null buffer.
        try {
            buffer = MessageNano.toByteArray(record);
        } catch (Exception e) {
        }
        nativeRefreshApplicationRecord(mNativeHandle, buffer, callback);
    }

    public void GetInviteContent(int expireType, int invite_type, IGetCorpInviteContentCallback callback) {
        // Delegates with topDepartmentId set to 0L.
        GetInviteContent(expireType, invite_type, 0L, callback);
    }

    public void GetInviteContent(int expire_type, final int invite_type, long topDepartmentId, final IGetCorpInviteContentCallback callback) {
        // Native code receives a wrapper rather than the caller's callback, so the content can be
        // transformed before it is delivered.
        nativeGetInviteContent(mNativeHandle, expire_type, invite_type, topDepartmentId, new IGetCorpInviteContentCallback() {
            @Override
            public void onResult(int err, String errStr, String weChatContent, String orgBase64Content, String orgLinkContet) {
                String content = orgBase64Content;
                // For invite_type 4 the fourth string passes through as is; for any other type it
                // is decoded with Base64.DEFAULT and built into a String with the platform default
                // charset, so for example aGk= becomes hi.
                if (invite_type != 4) {
                    content = new String(Base64.decode(orgBase64Content, Base64.DEFAULT));
                }
                // The decode happens even when callback is null; only the delivery is skipped.
                if (callback != null) {
                    callback.onResult(err, errStr, weChatContent, content, orgLinkContet);
                }
            }
        });
    }

    public void AcceptApplication(boolean isAccepted, ApplicationRecord record, IAcceptApplicationCallback callback) {
        byte[] buffer = null;
        // Same handling as RefreshApplicationRecord: a serialization exception is swallowed and a
        // null buffer goes to native code together with isAccepted.
        try {
            buffer = MessageNano.toByteArray(record);
        } catch (Exception e) {
        }
        nativeAcceptApplication(mNativeHandle, isAccepted, buffer, callback);
    }

    // 修改企业信息
    public void ModifyCorpConfig(int cleartext_type, CorpConfig corpConfig, IModifyCorpInfoCallback callback) {
        byte[] buffer = null;
        // A null corpConfig sends a null buffer; unlike the ApplicationRecord methods, toByteArray
        // is not wrapped in try/catch here, so its exceptions reach the caller.
        if (corpConfig != null) {
            buffer = MessageNano.toByteArray(corpConfig);
        }
        nativeModifyCorpConfig(mNativeHandle, cleartext_type, buffer, callback);
    }

    //修改企业logo
    public void ModifyCorpLogo(CorpConfig corpConfig, String owner_vid, IModifyCorpInfoCallback callback) {
        byte[] buffer = null;
        // Same null handling as ModifyCorpConfig; owner_vid goes to native code as a String
        // alongside the serialized config.
        if (corpConfig != null) {
            buffer = MessageNano.toByteArray(corpConfig);
        }
        nativeModifyCorpLogo(mNativeHandle, buffer, owner_vid, callback);
    }

    public void GetCorpAdminInfo(IGetCorpAdminInfoCallback callback) {
        nativeGetCorpAdminInfo(mNativeHandle, callback);
    }

    //申请使用某个APP
    public void ApplyOpenApplication(int appId, ISuccessCallback callback) {
        nativeApplyOpenApplication(mNativeHandle, appId, callback);
    }

    //清除小红点
    public void ClearRedPoints(String pointId) {
        // The id is turned into bytes by StringUtils2.stringToBytesUtf8; ShouldDisplyRedPoint does
        // the same, so both hand native code the same byte form of an id.
        byte[] buffer = StringUtils2.stringToBytesUtf8(pointId);
        nativeClearRedPoints(mNativeHandle, buffer);
    }

    //是否显示小红点
    public boolean ShouldDisplyRedPoint(String pointId) {
        byte[] buffer = StringUtils2.stringToBytesUtf8(pointId);
        return nativeShouldDisplyRedPoint(mNativeHandle, buffer);
    }

    //向旧版企业认领发送邮件
    public void SendClaimCorpMail(String vid, ICommonResultCallback callback) {
        nativeSendClaimCorpMail(mNativeHandle, vid, callback);
    }

    //编辑虚拟企业信息
    public void ModifyVirtualCorpInfo(String logo, String short_name, String full_name, String address, ICommonResultCallback callback) {
        nativeModifyVirtualCorpInfo(mNativeHandle, logo, short_name, full_name, address, callback);
    }

    //获取小红点id列表
    public long[] GetRedPointCaseId() {
        // Returns the array from native code directly, without copying it.
        return nativeGetRedPointCaseId(mNativeHandle);
    }

    //切换外部企业
    public void ChangeVirtualCorp(long vid, long corpId, ISuccessCallback callback) {
        nativeChangeVirtualCorp(mNativeHandle, vid, corpId, callback);
    }

    //更新企业的信息
    public void RefreshCorpBriefInfo(ICommonResultCallback callback) {
        nativeRefreshCorpBriefInfo(mNativeHandle, callback);
    }

    //修改登录密码
    public void ModifyPassword(final String old_pwd, final String new_pwd, IModifyPasswordCallback callback) {
        // Both password strings go to native code as given, with no local checks; the outcome
        // arrives through the callback.
        nativeModifyPassword(mNativeHandle, old_pwd, new_pwd, callback);
    }

    private native void nativeMarkApplicationRecordsRead(long nativeHandle, long[] records, IModifyCorpInfoCallback callback);

    private native void nativeRefreshCorpAdminInfo(long nativeHandle, IGetCorpAdminInfoCallback callback);

    private native void nativeRefreshApplicationRecords(long nativeHandle, IGetCorpAdminInfoCallback callback);

    private native void nativeRefreshApplicationRecord(long nativeHandle, byte[] buffer, IApplicationRecordCallback callback);

    private native void nativeGetInviteContent(long nativeHandle, int expire_type, int invite_type, long topDepartmentId, IGetCorpInviteContentCallback callback);

    private native void nativeAcceptApplication(long nativeHandle, boolean isAccepted, byte[] buffer, IAcceptApplicationCallback callback);

    private native void nativeModifyCorpConfig(long nativeHandle, int cleartext_type, byte[] corpConfig, IModifyCorpInfoCallback callback);

    private native void nativeModifyCorpLogo(long nativeHandle, byte[] corpConfig, String owner_vid, IModifyCorpInfoCallback callback);

    private native void nativeGetCorpAdminInfo(long nativeHandle, IGetCorpAdminInfoCallback callback);

    private native void nativeApplyOpenApplication(long nativeHandle, int appId, ISuccessCallback callback);

    private native void nativeClearRedPoints(long nativeHandle, byte[] pointId);

    private native boolean nativeShouldDisplyRedPoint(long nativeHandle, byte[] pointId);

    private native void nativeSendClaimCorpMail(long nativeHandle, String vid, ICommonResultCallback callback);

    private native void nativeModifyVirtualCorpInfo(long nativeHandle, String logo, String short_name, String full_name, String address, ICommonResultCallback callback);

    private native long[] nativeGetRedPointCaseId(long nativeHandle);

    private native void nativeChangeVirtualCorp(long nativeHandle, long vid, long corpId, ISuccessCallback callback);

    private native void nativeRefreshCorpBriefInfo(long nativeHandle, ICommonResultCallback callback);

    private native void nativeModifyPassword(long nativeHandle, final String old_pwd, final String new_pwd, IModifyPasswordCallback callback);

    public static CorpAdminInfo parseCorpAdminInfo(byte[] data) {
        CorpAdminInfo corp = null;
        // Any Exception thrown while parsing yields null, so callers must check the result for
        // null.
        try {
            corp = CorpAdminInfo.parseFrom(data);
        } catch (Exception e) {
        }
        return corp;
    }

    /**
     * Interface fields are implicitly public, static and final. The codes are not declared in
     * numeric order, since CORP_FILTER_ENABLE = 19 comes last, and 3 to 12 do not appear, so refer
     * to each value by its name.
     */
    public interface ModifyCorpConfigType {
        /**
         * 是否需要身份认证
         */
        static final int IS_ACCEPT = 0;
        /**
         * 身份认证类型（0：需要验证，1：自动认证）
         */
        static final int NEED_VERIFY = 1;
        /**
         * 传的是企业描述
         */
        static final int CORP_DESCRIPTION = 2;
        /**
         * 工作台的展示模式，0：紧凑， 1：丰富
         */
        static final int WORKBENCH_SHOW_MODE = 14;

        static final int OPEN_THIRD_APP_ENTRANCE = 13;
        /**
         * 第二个字段 是否开启福利内容（0，关 1开）
         */
        static final int FULI_ENABLE = 15;

        static final int FULI_RANK_ENABLE = 16;

        static final int WORK_SUMMARY_ENABLE = 17;
        /**
         * 是否开启微信连接，0：关，1，开启
         */
        static final int WECHAT_CONNECT_ENABLE = 18;

        static final int WORK_SUMMARY_LEADER_ENABLE = 20;

        static final int WORK_SUMMARY_ADMIN_ENABLE = 21;

        static final int CUSTOMER_SERVICE_ENABLE = 22;

        /**
         * 是否开启财务，0：关，1，开启
         */
        static final int FINANCIAL_ENABLE = 23;
        /**
         * 是否开启聊天敏感词过滤功能，0：关，1，开启
         */
        static final int CORP_FILTER_ENABLE = 19;

    }
}
