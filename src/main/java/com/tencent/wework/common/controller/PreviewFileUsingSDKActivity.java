/*
 * Opens a file for preview from a Param passed in the launch intent, trying the X5 preview engine
 * first and the system's apps as a fallback. A watermark is needed when the Param asks for one or
 * the file is secret. In that case, if the app may not draw overlays and the file's extension is
 * one X5 previews, a persistent dialog is shown instead; the activity then finishes on OK or after
 * a trip to the overlay settings screen. When preview fails, the activity finishes itself, showing
 * a toast if requested. The static instance points at the activity from the start of a preview
 * attempt until onDestroy.
 */
package com.tencent.wework.common.controller;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.widget.Toast;

import com.tencent.wework.common.utils.FileUtil;
import com.zhengwu.wuhan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.FileDownloadEngine;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.MessageManager;

public class PreviewFileUsingSDKActivity extends SuperActivity {

    public static Intent createIntent(final Context context, final Param param) {
        // A null context falls back to the application context; param must be non-null, because it
        // attaches itself to the intent.
        final Context ctx = context == null ? AppUtils.appContext : context;
        Intent intent = new Intent();
        intent.setClass(ctx, PreviewFileUsingSDKActivity.class);

        return param.attachTo(intent);
    }
    
    private Param param = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Stays false unless the system-app fallback runs and reports success, so a secret file
        // whose X5 preview fails always counts as failed for the toast check.
        boolean retUseMobile = false;
        super.onCreate(savedInstanceState);

        LogUtil.info("PreviewFileUsingSDKActivity", "PreviewFileUsingSDKActivity.onCreate. ");
        // Never null: a missing intent or extra yields a Param with default values.
        param = Param.fromIntent(getIntent());

        LogUtil.info("PreviewFileUsingSDKActivity", "openWaterMask ：" + param.openWaterMask + " isSecretFile:" + param.isSecretFile);
        boolean withWaterMask = param.openWaterMask || param.isSecretFile;

        // When this is false, the dialog is showing, so onCreate does nothing more and the
        // dialog's buttons end the activity.
        if (checkOverlayPermission(withWaterMask)) {
            // Set only after the permission check passes, and cleared in onDestroy.
            instance = this;
            LogUtil.info("PreviewFileUsingSDKActivity", "FilePreviewLogic:准备使用X5内核进行预览文件");
            if (FileDownloadEngine.previewWithX5(PreviewFileUsingSDKActivity.this, param.filePath, param.originalPath, true, withWaterMask, param.isSecretFile)) {
                LogUtil.info("PreviewFileUsingSDKActivity", "FilePreviewLogic:X5内核打开文件成功");

                if (param.needsReport) {
                    // Reported only after X5 has opened the file; the cast keeps only the low 32
                    // bits of fileType.
                    MessageManager.setCurrentMessageId(param.fileSize, (int)param.fileType);
                }
            } else {
                LogUtil.info("PreviewFileUsingSDKActivity", "FilePreviewLogic:X5内核打开文件失败");
                //非密文文件尝试用系统应用打开
                if (!param.isSecretFile) {
                    LogUtil.info("PreviewFileUsingSDKActivity", "FilePreviewLogic:isSecretFile = false: 调用FileDownloadEngine.previewUnknownFile");
                    retUseMobile = FileDownloadEngine.openFileWithSystem(PreviewFileUsingSDKActivity.this, param.filePath, param.fileSize, (int) param.fileType, param.conversationId);
                    LogUtil.info("PreviewFileUsingSDKActivity", "FilePreviewLogic:isSecretFile = false: 调用FileDownloadEngine.previewUnknownFile 的结果: " + retUseMobile);
                }
                //打开失败时提示
                if (!retUseMobile && param.showToastOnFail) {
                    ToastUtil.show(R.string.file_preview_none_support_toast, Toast.LENGTH_LONG);
                }
                if (!isFinishing()) {
                    finish();
                }
            }
        }

    }

    public static PreviewFileUsingSDKActivity instance = null;
    /**
     * Returns false only when a watermark is needed, overlays are not allowed and the extension is
     * in FileDownloadEngine.documentExtensions. For example, a secret document without overlay
     * permission gets the dialog, while the same file with permission, or a file of another type,
     * returns true and goes on to preview.
     */
    private boolean checkOverlayPermission(boolean withWaterMask){
        boolean ret = true;
        if (withWaterMask) {
            boolean canDraw = canDrawOverlays();
            boolean x5Support = isX5SupportFile();
            LogUtil.info("PreviewFileUsingSDKActivity", "canDrawOverlays ：" + canDraw + " isX5SupportFile:" + x5Support);
            if (!canDraw && x5Support) {
                String permissionBtn = null;
                // The second button label is set only on Android M and later; below M it stays
                // null.
                if (isAndroidMOrLater()) {
                    permissionBtn = AppUtils.getString(R.string.preview_request_permission);
                }
                DialogUtil.showPersistentDialog(this, "", AppUtils.getString(R.string.preview_file_tips),
                        AppUtils.getString(R.string.common_ok), permissionBtn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK abandons the preview and closes the activity.
                                        finish();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //去系统设置授权
                                        requestOverlayPermission();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                ret = false;
            }
        }
        return ret;
    }

    private boolean isAndroidMOrLater(){
        boolean checkM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        LogUtil.info("PreviewFileUsingSDKActivity", " sdkVersion:" + Build.VERSION.SDK_INT);
        return checkM;
    }

    private void requestOverlayPermission(){
        Intent requestPermissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:"+getPackageName()));
        // onActivityResult matches request code 1001 and closes the activity when the settings
        // screen returns.
        startActivityForResult(requestPermissionIntent, 1001);
    }

    private boolean isX5SupportFile(){
        String extension = FileUtil.getFileExtension(param.filePath);
        // Files whose extension is not in this list skip the overlay check even when a watermark
        // is requested.
        return (FileDownloadEngine.documentExtensions.contains(extension));//X5能预览的文件就需要水印
    }


    /**
     * 检测是否有 SYSTEM_ALERT_WINDOW 权限
     * @return
     */
    private boolean canDrawOverlays() {
        boolean result = true;
        // Below KitKat no check is made, and result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    // From KitKat up to M, the app-op check is made through reflection. It reads
                    // the service name from Context.APP_OPS_SERVICE, fetches that service from the
                    // application context, and compares the result of its checkOp call with
                    // AppOpsManager.MODE_ALLOWED.
                    Class clazz = Class.forName("android.content.Context");
                    Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                    field.setAccessible(true);
                    Object value = field.get(clazz);
                    // A service name that is not a String counts as not allowed.
                    if (!(value instanceof String)) {
                        result = false;
                    } else {
                        String str = (String) value;
                        Method method = clazz.getMethod("getSystemService", String.class);
                        Object manager = method.invoke(AppUtils.appContext, str);
                        clazz = Class.forName("android.app.AppOpsManager");
                        field = clazz.getDeclaredField("MODE_ALLOWED");
                        field.setAccessible(true);
                        method = clazz.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                        Object result1 = method.invoke(manager, 24, Binder.getCallingUid(), AppUtils.appContext.getPackageName());
                        result = ((Integer) result1).intValue() == field.getInt(clazz);
                    }
                } catch (Exception e) {
                    // Any reflection failure is logged and treated as not allowed.
                    LogUtil.error("PreviewFileUsingSDKActivity","checkFloatPermission error:" + e.getMessage());
                    result = false;
                }
            } else {
                // On M and later a true answer from Settings is accepted as is; a false answer is
                // checked again below.
                boolean funCallRes = Settings.canDrawOverlays(AppUtils.appContext);
                if (funCallRes) {
                    LogUtil.info("PreviewFileUsingSDKActivity","canDrawOverlays is true");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppOpsManager appOpsMgr = null;
                        appOpsMgr = (AppOpsManager) AppUtils.appContext.getSystemService( Context.APP_OPS_SERVICE);
                        if(appOpsMgr == null) {
                            LogUtil.info("PreviewFileUsingSDKActivity","appOpsMgr is null.");
                            result = Settings.canDrawOverlays(AppUtils.appContext);
                        } else {
                            // On O and later a false answer is rechecked through the app op
                            // itself, and only MODE_ALLOWED counts as allowed; without an
                            // AppOpsManager the code falls back to Settings.
                            int mode = appOpsMgr.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), AppUtils.appContext.getPackageName());
                            LogUtil.info("PreviewFileUsingSDKActivity","mode : " + mode);
                            result = (mode == AppOpsManager.MODE_ALLOWED);
                        }
                    } else {
                        result = Settings.canDrawOverlays(AppUtils.appContext);
                    }
                }
            }
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on return from the overlay settings screen whether or not permission was
        // granted; the preview is not retried here.
        if (requestCode == 1001) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive the activity.
        instance = null;
        LogUtil.info("PreviewFileUsingSDKActivity", "PreviewFileUsingSDKActivity.onDestroy");
    }

    /**
     * Carries the preview request through the intent under "intent_key_data"; every field is
     * public and is set by the caller before createIntent.
     */
    public static class Param implements Parcelable {
        public String filePath = "";
        /**
         * Unlike filePath, originalPath defaults to null; Parcel's readString and writeString
         * carry null through unchanged.
         */
        public String originalPath;
        public long fileSize = 0;
        public long fileType = 0;
        public long conversationId = 0;
        public boolean needsReport = false;
        public boolean showToastOnFail = false;//打不开文件后要不要显示toast
        public boolean openWaterMask = false;//是否需要打开水印
        public boolean isSecretFile = false;//是否是密文文件

        public static Param fromIntent(Intent intent) {
            Param extra = null;
            if (intent != null) {
                extra = intent.getParcelableExtra("intent_key_data");
            }
            // Falls back to a fresh Param, so a launch without data proceeds with an empty file
            // path and every flag false.
            return extra == null ? new Param() : extra;
        }

        public Intent attachTo(Intent intent) {
            // A null intent is replaced by a new one, so callers must use the return value rather
            // than the argument.
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("intent_key_data", this);
            return intent;
        }

        public Param() {
        }

        protected Param(Parcel parcel) {
            // Fields are read in exactly the order writeToParcel writes them (two strings, three
            // longs, four flag bytes); changing one side alone shifts every later field.
            filePath = parcel.readString();
            originalPath = parcel.readString();
            fileSize = parcel.readLong();
            fileType = parcel.readLong();
            conversationId = parcel.readLong();
            needsReport = parcel.readByte() != 0;
            showToastOnFail = parcel.readByte() != 0;
            openWaterMask = parcel.readByte() != 0;
            isSecretFile = parcel.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(filePath);
            parcel.writeString(originalPath);
            parcel.writeLong(fileSize);
            parcel.writeLong(fileType);
            parcel.writeLong(conversationId);
            // Flags are written as 1 or 0, and any nonzero byte is read back as true.
            parcel.writeByte((byte)(needsReport ? 1 : 0));
            parcel.writeByte((byte)(showToastOnFail ? 1 : 0));
            parcel.writeByte((byte)(openWaterMask ? 1 : 0));
            parcel.writeByte((byte)(isSecretFile ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * getParcelableExtra uses this CREATOR to rebuild a Param from the parcel.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel parcel) {
                return new Param(parcel);
            }

            @Override
            public Param[] newArray(int i) {
                return new Param[i];
            }
        };
    }
}
