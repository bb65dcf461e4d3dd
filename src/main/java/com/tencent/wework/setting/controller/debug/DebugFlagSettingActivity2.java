/*
 * Builds the tree of debug menu entries for a settings screen: tables holding folders, switches
 * and click actions, each an anonymous subclass whose getItems or handler runs when called. The
 * static debugMenuEnabled flag picks between a short menu and a full one. The full menu adds
 * tools, crash simulation, proxy, screenshot, third-party encryption and identity-recognition
 * entries. Switches mostly write a SettingItem or AppConfig value and then pass the change to the
 * component that uses it, while click items start screens or call the helper methods lower in the
 * class. Those helpers copy the app's data directory to external storage with cp, launch test
 * app-brand entries after an optional clean, load an asset certificate into a TLS context,
 * configure HttpDns, and upload a coverage file as multipart form data.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.crashcatcher.CrashCatcher;
import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.mm.plugin.appbrand.config.AppBrandPreInstall;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.proxy.ProxyNative;
import com.tencent.wework.common.exception.DevRuntimeException;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.login.controller.LoginThirdPartAuthActivity;
import com.tencent.wework.login.controller.LoginThirdPartAuthStep2Activity;
import com.tencent.wework.setting.controller.IdentityRecognitionAgreementActivity;
import com.tencent.wework.setting.controller.IdentityRecognitionRecordActivity;
import com.tencent.wework.setting.controller.IdentityRecognitionResultActivity;
import com.tencent.wework.setting.controller.UserRealNameCardIdCheckActivity;
import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;
import com.tencent.wework.setting.model.FolderDebugItem;
import com.tencent.wework.setting.model.SwitchDebugItem;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import moai.httpdns.HttpDns;

import unnamed.AccountEngine;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppBrandTestItem;
import unnamed.AppUtils;
import unnamed.AssetsCryptoHelper;
import unnamed.HttpClientManager;
import unnamed.HttpConnection;
import unnamed.HttpDnsLogger;
import unnamed.IdentityRecognitionManager;
import unnamed.LogConfig;
import unnamed.LogUtil;
import unnamed.MultipartFilePart;
import unnamed.OssLogReporter;
import unnamed.ReferConfig;
import unnamed.SecureWindowManager;
import unnamed.SettingItem;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;

/**
 * Fills the debugItems array inherited from DebugFlagActivity with the menu tree. Handlers receive
 * the host Activity as a parameter, and some also act on this activity directly, through
 * DebugFlagSettingActivity2.this or through unqualified calls such as startActivity and finish.
 */
public class DebugFlagSettingActivity2 extends DebugFlagActivity implements TopBarView.OnButtonClickedListener {
    /**
     * Log tag for this class. The copy, app-brand clean and HttpDns failure paths pass it to
     * LogUtil; the upload path writes the same text as a literal string instead.
     */
    private static final String TAG = "DebugFlagSettingActivity2";

    /**
     * In-memory state of the Gap long-connection switch, starting as true. Because it is static it
     * outlives a recreated screen within one process, but nothing here persists it. Only the full
     * menu's switch reads or writes it.
     */
    private static boolean gapLongConnectionEnabled = true;
    /**
     * Selects the menu that initDebugItems builds: false, the default, gives the short three-table
     * menu, and true gives the full four-table one. It is read only in initDebugItems, so a change
     * takes effect the next time that method runs.
     */
    public static boolean debugMenuEnabled = false;

    /**
     * Assigns a new tree to debugItems on every call, reading debugMenuEnabled once at the start.
     * Below the top level nothing is built eagerly: each table and folder creates its child array
     * inside getItems, so a switch's initial state comes from its setting at the moment that
     * getItems runs, not when this method runs.
     */
    @Override
    protected void initDebugItems() {
        // Short menu: debug info and coverage upload, then the log notification and data copy,
        // then the app-brand, webview, logging and account-list entries. Items shared with the
        // full menu are written out again in both branches, so editing one branch does not change
        // the other.
        if (!debugMenuEnabled) {
            {
                debugItems = new DebugItem[]{

                        new DebugTable("常用") {
                            @Override
                            public DebugItem[] getItems() {
                                return new DebugItem[]{

                                        new ClickDebugItem("调试信息") {
                                            @Override
                                            public void onClick(Activity hostActivity) {
                                                // The debug info string is gathered first and
                                                // wrapped in an intent, and startActivitySafely is
                                                // called without the host Activity here.
                                                AppUtils.startActivitySafely(DebugInfoActivity.createIntent(WeworkUtil.getDebugInfo()));
                                            }
                                        },


                                        new ClickDebugItem("覆盖率上传") {
                                            @Override
                                            public void onClick(Activity hostActivity) {
                                                // Returns as soon as the upload is posted; the
                                                // outcome arrives later as a toast from the posted
                                                // task.
                                                uploadCoverageFile();
                                            }
                                        }

                                };
                            }
                        },

                        new DebugTable("工具") {
                            @Override
                            public DebugItem[] getItems() {
                                return new DebugItem[]{

                                        new SwitchDebugItem("显示通知栏上报", SettingItem.showSubmitLogNotification.get()) {
                                            @Override
                                            public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                                // The setting is stored before the notification
                                                // call, so the stored value matches the switch even
                                                // when no call follows. Showing is limited to
                                                // Android 8.0 (API 26, Build.VERSION_CODES.O) and
                                                // later, so turning it on below that only records
                                                // the flag, while turning it off cancels on every
                                                // version.
                                                SettingItem.showSubmitLogNotification.set(isChecked);
                                                if (isChecked) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        OssLogReporter.getInstance().showNotification();
                                                    }
                                                } else {
                                                    OssLogReporter.getInstance().cancelNotification();
                                                }

                                            }
                                        },
                                        createCopyDataItem()

                                };
                            }
                        },

                        new DebugTable("调试") {
                            @Override
                            public DebugItem[] getItems() {
                                return new DebugItem[]{

                                        new FolderDebugItem("小程序相关") {
                                            @Override
                                            public DebugItem[] getItems() {
                                                // Shares createAppBrandItems with the full menu, so
                                                // both menus list the same entries, rebuilt each
                                                // time this folder's getItems runs.
                                                return createAppBrandItems();
                                            }
                                        },

                                        new FolderDebugItem("webview相关") {
                                            @Override
                                            public DebugItem[] getItems() {
                                                return new DebugItem[]{
                                                        new ClickDebugItem("开启Webview调试") {

                                                            @Override
                                                            public void onClick(Activity hostActivity) {
                                                                // The toast is shown before the call.
                                                                // WebView.setWebContentsDebuggingEnabled applies to
                                                                // every WebView in the app, and no item in this menu
                                                                // turns it back off.
                                                                ToastUtil.show("已开启调试开关");
                                                                WebView.setWebContentsDebuggingEnabled(true);
                                                            }
                                                        },

                                                        new SwitchDebugItem("下载所有webview资源", SettingItem.downloadAllWebResource.get()) {

                                                            @Override
                                                            public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                                                // Only the stored setting changes; this handler
                                                                // notifies no other component.
                                                                SettingItem.downloadAllWebResource.set(isChecked);
                                                            }

                                                        }
                                                };
                                            }
                                        },

                                        new SwitchDebugItem("启用logcat和详细日志", LogConfig.getInstance().isLogcatEnabled()) {

                                            @Override
                                            public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                                // Three values are kept in step: the Util flag, the
                                                // LogConfig logcat flag and the LogConfig level. The
                                                // level is chosen from the value read back from
                                                // LogConfig rather than from isChecked: on gives
                                                // Log.VERBOSE (2), off gives Log.INFO (4).
                                                Util.SetAndroidLogIsOn(isChecked);
                                                final LogConfig logConfig = LogConfig.getInstance();
                                                logConfig.setLogcatEnabled(isChecked);
                                                if (logConfig.isLogcatEnabled()) {
                                                    logConfig.setLevel(Log.VERBOSE);
                                                } else {
                                                    logConfig.setLevel(Log.INFO);
                                                }
                                            }
                                        },

                                        new SwitchDebugItem("切换帐号列表显示详细帐号信息", SettingItem.switchAccountFlag.get()) {
                                            @Override
                                            public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                                SettingItem.switchAccountFlag.set(isChecked);
                                            }
                                        }
                                };
                            }
                        }

                };
            }

        } else {
            // Full menu with four tables, Common, Tools, Debug and Identity recognition. It
            // repeats the short menu's entries and adds more in each table.
            debugItems = new DebugItem[]{


                    new DebugTable("常用") {
                        @Override
                        public DebugItem[] getItems() {
                            return new DebugItem[]{
                                    new ClickDebugItem("调试信息") {
                                        @Override
                                        public void onClick(Activity hostActivity) {
                                            AppUtils.startActivitySafely(DebugInfoActivity.createIntent(WeworkUtil.getDebugInfo()));
                                        }
                                    },

                                    new ClickDebugItem("查看应用日志") {
                                        @Override
                                        public void onClick(Activity hostActivity) {
                                            // The intent is built with hostActivity as its context
                                            // but started through this activity's own
                                            // startActivity, not startActivitySafely.
                                            final Intent i = new Intent(hostActivity, SettingLogPickerActivity.class);
                                            startActivity(i);
                                        }
                                    },

                                    new ClickDebugItem("覆盖率上传") {
                                        @Override
                                        public void onClick(Activity hostActivity) {
                                            uploadCoverageFile();
                                        }
                                    }
                            };
                        }
                    },


                    new DebugTable("工具") {
                        @Override
                        public DebugItem[] getItems() {
                            // The copy item comes first here but second in the short menu's Tools
                            // table; both obtain it from createCopyDataItem.
                            return new DebugItem[]{
                                    createCopyDataItem(),
                                    new SwitchDebugItem("显示通知栏上报", SettingItem.showSubmitLogNotification.get()) {

                                        @Override
                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                            SettingItem.showSubmitLogNotification.set(isChecked);
                                            if (isChecked) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    OssLogReporter.getInstance().showNotification();
                                                }
                                            } else {
                                                OssLogReporter.getInstance().cancelNotification();
                                            }

                                        }
                                    },

                                    new ClickDebugItem("连接oss log测试环境") {

                                        @Override
                                        public void onClick(Activity hostActivity) {
                                            // initHttpDns runs directly inside the handler, with
                                            // no thread change, and every click repeats the whole
                                            // configuration.
                                            initHttpDns();
                                        }
                                    },
                                    new FolderDebugItem("获取assets文件加解密后文件") {
                                        @Override
                                        public DebugItem[] getItems() {
                                            return new DebugItem[]{

                                                    new SwitchDebugItem("使用加密后的assets文件", SettingItem.useAssetFileEncrypt.get()) {
                                                        // Only stores the flag. The two export items below
                                                        // pass fixed booleans to
                                                        // AssetsCryptoHelper.exportAsset, false for the
                                                        // decrypted export and true for the encrypted one,
                                                        // and do not read this switch.
                                                        @Override
                                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                                            SettingItem.useAssetFileEncrypt.set(isChecked);
                                                        }
                                                    },

                                                    new ClickDebugItem("获取assets解密文件") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            AssetsCryptoHelper.exportAsset(false);
                                                        }
                                                    },

                                                    new ClickDebugItem("获取assets加密文件") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            AssetsCryptoHelper.exportAsset(true);
                                                        }
                                                    }
                                            };
                                        }
                                    },
                                    new ClickDebugItem("读取证书") {
                                        @Override
                                        public void onClick(Activity hostActivity) {
                                            // Loads three certificate assets in turn and discards
                                            // the returned contexts. A missing or unparsable asset
                                            // is caught inside createSslContextFromAsset and only
                                            // printed, so a failure on the first name does not
                                            // stop the other two.
                                            createSslContextFromAsset(AppUtils.appContext, "weixin.nqsky.com.cer");
                                            createSslContextFromAsset(AppUtils.appContext, "banana.crt");
                                            createSslContextFromAsset(AppUtils.appContext, "192.168.0.1.crt");
                                        }
                                    }
                            };
                        }
                    },

                    new DebugTable("调试") {
                        @Override
                        public DebugItem[] getItems() {
                            return new DebugItem[]{

                                    new FolderDebugItem("小程序相关") {
                                        @Override
                                        public DebugItem[] getItems() {
                                            return createAppBrandItems();
                                        }
                                    },

                                    new ClickDebugItem("打开步数助手小程序") {
                                        @Override
                                        public void onClick(Activity hostActivity) {

                                            // The callback shows the returned string in a long
                                            // toast after the label prefix; nothing else reads it.
                                            WXSDKEngine.getInstance().launchAppBrand("YOUR_MINI_PROGRAM_ID", "pages/index/index?product_name=", new WXSDKEngine.Callback() {
                                                @Override
                                                public void onResult(String s) {
                                                    ToastUtil.showWithDuration("步数信息：" + s, Toast.LENGTH_LONG);
                                                }
                                            });
                                        }
                                    },

                                    new FolderDebugItem("webview相关") {
                                        @Override
                                        public DebugItem[] getItems() {
                                            return new DebugItem[]{
                                                    new ClickDebugItem("开启Webview调试") {

                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            ToastUtil.show("已开启调试开关");
                                                            WebView.setWebContentsDebuggingEnabled(true);
                                                        }
                                                    },

                                                    new SwitchDebugItem("下载所有webview资源", SettingItem.downloadAllWebResource.get()) {

                                                        @Override
                                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                                            SettingItem.downloadAllWebResource.set(isChecked);
                                                        }

                                                    }
                                            };
                                        }
                                    },

                                    new FolderDebugItem("模拟core") {
                                        @Override
                                        public DebugItem[] getItems() {
                                            return new DebugItem[]{

                                                    new ClickDebugItem("模拟java层的core") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            // Thrown on the thread that dispatched the click.
                                                            // Nothing in onClick catches it, so it propagates
                                                            // out to whatever invoked the handler.
                                                            throw new DevRuntimeException("simulate java core!");
                                                        }
                                                    },

                                                    new ClickDebugItem("模拟底层core") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            // The call is handed to ThreadUtil.post inside a
                                                            // Runnable instead of being made directly in
                                                            // onClick.
                                                            ThreadUtil.post(new Runnable() {

                                                                @Override
                                                                public void run() {
                                                                    CrashCatcher.Nq();
                                                                }
                                                            });
                                                        }
                                                    },
                                            };
                                        }
                                    },


                                    new SwitchDebugItem("Gap长连接", gapLongConnectionEnabled) {

                                        @Override
                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                            // The static field is written first, so the switch
                                            // shows the new state the next time this folder's
                                            // items are rebuilt. On starts the push service of the
                                            // current profile and off stops it. Each getter's
                                            // result in the chain is dereferenced directly, so
                                            // Application must already have a current profile with
                                            // a service manager.
                                            gapLongConnectionEnabled = isChecked;
                                            if (isChecked) {
                                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPushService().start();
                                            } else {
                                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPushService().stop();
                                            }
                                        }
                                    },

                                    new SwitchDebugItem("启用logcat和详细日志", LogConfig.getInstance().isLogcatEnabled()) {

                                        @Override
                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                            Util.SetAndroidLogIsOn(isChecked);
                                            final LogConfig logConfig = LogConfig.getInstance();
                                            logConfig.setLogcatEnabled(isChecked);
                                            if (logConfig.isLogcatEnabled()) {
                                                logConfig.setLevel(Log.VERBOSE);
                                            } else {
                                                logConfig.setLevel(Log.INFO);
                                            }
                                        }
                                    },

                                    new SwitchDebugItem("切换帐号列表显示详细帐号信息", SettingItem.switchAccountFlag.get()) {

                                        @Override
                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                            SettingItem.switchAccountFlag.set(isChecked);
                                        }
                                    },

                                    new SwitchDebugItem("关闭代理", AppConfig.proxyDisabled) {
                                        @Override
                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                            // Checked means the proxy is disabled. Turning it on
                                            // writes the AppConfig flag and clears ProxyNative;
                                            // turning it off only writes the flag and re-creates
                                            // nothing here.
                                            AppConfig.proxyDisabled = isChecked;
                                            if (isChecked) {
                                                ProxyNative.getInstance().clear();
                                            }
                                        }
                                    },

                                    new SwitchDebugItem("所有页面禁止截屏", !AppConfig.screenshotAllowed) {
                                        @Override
                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                            // The switch shows the inverse of
                                            // AppConfig.screenshotAllowed, so checked means
                                            // screenshots are blocked. Example: with
                                            // screenshotAllowed true the switch starts off, and
                                            // checking it sets screenshotAllowed to false before
                                            // updateSecureWindows is called.
                                            AppConfig.screenshotAllowed = !isChecked;

                                            SecureWindowManager.updateSecureWindows();
                                        }
                                    },

                                    new FolderDebugItem("第三方加密") {

                                        @Override
                                        public DebugItem[] getItems() {
                                            return new DebugItem[]{

                                                    new SwitchDebugItem("打开第三方加密", AppConfig.thirdPartyEncryptEnabled) {
                                                        @Override
                                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                                            // Each switch in this folder keeps two values in
                                                            // step: the AppConfig field that gives the switch
                                                            // its initial state on the next rebuild, and the
                                                            // matching MessageEncryptUtil setting.
                                                            AppConfig.thirdPartyEncryptEnabled = isChecked;
                                                            MessageEncryptUtil.setEncryptLocalSwitch(isChecked);
                                                        }
                                                    },

                                                    new SwitchDebugItem("强制第三方加解密失败", AppConfig.forceThirdDecryptFailEnabled) {
                                                        @Override
                                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                                            AppConfig.forceThirdDecryptFailEnabled = isChecked;
                                                            MessageEncryptUtil.setForceThirdEncryptFalied(isChecked);
                                                        }
                                                    },

                                                    new ClickDebugItem("打开第三方加密界面step1") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            // The step-one intent is built from
                                                            // AccountEngine.getVerifyInfo() with the last flag
                                                            // false, using the application context for the
                                                            // intent and the host Activity to start it.
                                                            AppUtils.startActivitySafely(hostActivity, LoginThirdPartAuthActivity.createIntent(AppUtils.appContext, AccountEngine.getVerifyInfo(), false));
                                                        }
                                                    },

                                                    new ClickDebugItem("打开第三方加密界面step2") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            // The step-two screen gets fixed arguments, and the
                                                            // host Activity is both the intent's context and the
                                                            // starter.
                                                            AppUtils.startActivitySafely(hostActivity, LoginThirdPartAuthStep2Activity.newIntent(hostActivity,
                                                                    1, ""));
                                                        }
                                                    }
                                            };
                                        }
                                    },

                                    new SwitchDebugItem("测试模式", AppConfig.testMode) {
                                        @Override
                                        public void onSwitchChange(Activity hostActivity, boolean isChecked) {
                                            AppConfig.testMode = isChecked;
                                        }
                                    },

                                    new ClickDebugItem("h5工作台重新加载数据，显示loading过程") {

                                        @Override
                                        public void onClick(Activity hostActivity) {
                                            // Sends the named event through
                                            // AppUtils.getInstance().sendEvent with three zero
                                            // ints and a null object; this handler does no loading
                                            // itself.
                                            AppUtils.getInstance().sendEvent("debug_show_workbench_data_loading_event", 0, 0, 0, null);
                                        }
                                    },
                            };
                        }
                    },
                    new DebugTable("身份识别") {
                        @Override
                        public DebugItem[] getItems() {
                            return new DebugItem[]{
                                    new FolderDebugItem("身份识别") {

                                        @Override
                                        public DebugItem[] getItems() {
                                            return new DebugItem[]{
                                                    new ClickDebugItem("人脸认证前置页面") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            // Resets the shared IdentityRecognitionManager
                                                            // singleton before a new run: any running
                                                            // recognition is stopped and the active flag
                                                            // cleared, then fresh ReferConfig params and a
                                                            // result callback are installed, all before the
                                                            // screen is started. Each run replaces the
                                                            // singleton's params and callback, so the most
                                                            // recently clicked item's setup is the one in place.
                                                            IdentityRecognitionManager.getInstance().stopRecognition();
                                                            IdentityRecognitionManager.getInstance().setFlagActive(false);
                                                            ReferConfig params = new ReferConfig();
                                                            params.sourceType = 2;
                                                            params.hidden = false;
                                                            params.showDialog = true;
                                                            params.showDivider = false;
                                                            IdentityRecognitionManager.getInstance().setParams(params);

                                                            // Only the final outcome is shown: onSequenceReady
                                                            // and onPinReady are empty, onDone shows a fixed
                                                            // success toast, and onFail shows the message for
                                                            // the manager's current error code.
                                                            IdentityRecognitionManager.ResultCallback resultCallback = new IdentityRecognitionManager.ResultCallback() {

                                                                @Override
                                                                public void onSequenceReady(String s) {

                                                                }

                                                                @Override
                                                                public void onPinReady(String s) {

                                                                }

                                                                @Override
                                                                public void onDone() {
                                                                    ToastUtil.showWithDuration("认证成功。", 3);

                                                                }


                                                                @Override
                                                                public void onFail() {
                                                                    // The error code is read from the singleton when the
                                                                    // failure is reported and turned into text by
                                                                    // getErrorMessage with true as the second argument.
                                                                    ToastUtil.showWithDuration(IdentityRecognitionManager.getErrorMessage(IdentityRecognitionManager.getInstance().getErrorCode(), true), 3);
                                                                }
                                                            };

                                                            IdentityRecognitionManager.getInstance().setResultCallback(resultCallback);

                                                            // Started with hostActivity.startActivity directly
                                                            // instead of AppUtils.startActivitySafely.
                                                            Intent intent = new Intent(hostActivity, IdentityRecognitionAgreementActivity.class);
                                                            hostActivity.startActivity(intent);
                                                        }
                                                    },
                                                    new ClickDebugItem("身份识别") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            // The Param has only its name set here, and the
                                                            // check screen is started from this activity rather
                                                            // than from hostActivity.
                                                            UserRealNameCardIdCheckActivity.Param param = new UserRealNameCardIdCheckActivity.Param();
                                                            param.name = "张三";
                                                            UserRealNameCardIdCheckActivity.start(DebugFlagSettingActivity2.this, param);
                                                            // Closes this settings screen 500 ms later through
                                                            // ThreadUtil.postDelayed; finish belongs to the
                                                            // enclosing activity.
                                                            ThreadUtil.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    finish();
                                                                }
                                                            }, 500);

                                                        }
                                                    },
                                                    new ClickDebugItem("录制视频") {

                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            // Same reset, params and callback as the
                                                            // face-verification item above, written out again
                                                            // rather than shared, so a change must be made in
                                                            // both places. Only the final step differs.
                                                            IdentityRecognitionManager.getInstance().stopRecognition();
                                                            IdentityRecognitionManager.getInstance().setFlagActive(false);
                                                            ReferConfig params = new ReferConfig();
                                                            params.sourceType = 2;
                                                            params.hidden = false;
                                                            params.showDialog = true;
                                                            params.showDivider = false;
                                                            IdentityRecognitionManager.getInstance().setParams(params);

                                                            IdentityRecognitionManager.ResultCallback resultCallback = new IdentityRecognitionManager.ResultCallback() {

                                                                @Override
                                                                public void onSequenceReady(String s) {

                                                                }

                                                                @Override
                                                                public void onPinReady(String s) {

                                                                }

                                                                @Override
                                                                public void onDone() {
                                                                    ToastUtil.showWithDuration("认证成功。", 3);

                                                                }


                                                                @Override
                                                                public void onFail() {
                                                                    ToastUtil.showWithDuration(IdentityRecognitionManager.getErrorMessage(IdentityRecognitionManager.getInstance().getErrorCode(), true), 3);
                                                                }
                                                            };

                                                            IdentityRecognitionManager.getInstance().setResultCallback(resultCallback);

                                                            // Opens the record screen instead of the agreement
                                                            // screen, passing -1.
                                                            IdentityRecognitionRecordActivity.launch(hostActivity, -1);


                                                        }
                                                    },

                                                    new ClickDebugItem("识别结果") {
                                                        @Override
                                                        public void onClick(Activity hostActivity) {
                                                            // Starts the result screen with -1 and an intent
                                                            // from its own createIntent. This item sets no
                                                            // params or callback on IdentityRecognitionManager.
                                                            IdentityRecognitionResultActivity.startWithResult(hostActivity, -1, IdentityRecognitionResultActivity.createIntent(hostActivity));
                                                        }
                                                    }
                                            };
                                        }
                                    }
                            };
                        }
                    }

            };
        }
    }


    /**
     * Builds the item that copies every entry of the app's private data directory into one folder
     * on external storage, reporting per-entry results in a single toast. Both menus call this, so
     * each menu build gets a new instance.
     */
    private ClickDebugItem createCopyDataItem() {
        return new ClickDebugItem("拷贝调试文件至sdcard") {

            public void copyData() {
                // File.delete removes the folder only when it is empty or a plain file, so files
                // from an earlier copy can remain and be overwritten by cp. mkdirs then creates
                // the folder if it is absent.
                final File destDir = new File(Environment.getExternalStorageDirectory() + "/WeworkLocalDebug");
                destDir.delete();
                destDir.mkdirs();

                final StringBuilder sb = new StringBuilder();
                // The report starts with the destination path and a blank line, followed by one
                // line per entry. Example: two entries give "Copy to:\n<destDir>\n\nfiles ---
                // success\ncache --- failed!!\n".
                sb.append("Copy to: ").append("\n").append(destDir).append("\n").append("\n");
                // The data directory is taken as the parent of getFilesDir, so every folder that
                // sits next to files in the app's data directory is copied too.
                final File dataDir = AppUtils.appContext.getFilesDir().getParentFile();
                for (final File file : dataDir.listFiles()) {
                    // One command string is built per entry, and directories get -R so their
                    // contents are copied recursively. Example: a directory named files gives "cp
                    // -R <dataDir>/files <destDir>". Runtime.exec splits this string on whitespace
                    // and no shell is involved, so no quoting applies.
                    String cpCommand = "cp ";
                    if (file.isDirectory()) {
                        cpCommand += "-R ";
                    }
                    cpCommand += file + " " + destDir;

                    try {
                        // The copy runs on the thread that handled the click. That thread blocks
                        // until each cp process exits. A "success" line is written only when
                        // cp exits with status 0.
                        final Process process = Runtime.getRuntime().exec(cpCommand);
                        final int exitCode = process.waitFor();
                        // destroy runs after waitFor has returned the exit code and releases the
                        // finished process.
                        process.destroy();
                        if (exitCode != 0) {
                            sb.append(file.getName()).append(" --- failed!!").append("\n");
                        } else {
                            sb.append(file.getName()).append(" --- success").append("\n");
                        }
                    } catch (Exception e) {
                        // An exception from exec or waitFor, including an interrupt, is logged
                        // under TAG and the entry is reported as failed; the loop then continues
                        // with the next entry.
                        LogUtil.logWithThrowable(Log.WARN, TAG, "copy data failed", e);
                        sb.append(file.getName()).append(" --- failed!!").append("\n");
                    }
                }

                // The toast appears only after every entry has been tried, showing all results at
                // once and using the application context.
                Toast.makeText(AppUtils.appContext, sb.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onClick(Activity hostActivity) {
                // copyData is a public method of the anonymous class, but since the method returns
                // ClickDebugItem, callers can reach it only through this onClick.
                copyData();
            }
        };
    }

    /**
     * Builds one click item per test entry, in the order the entries are added, and returns a new
     * array on each call. Entries flagged needClean are cleaned before launch; the others launch
     * at once.
     */
    private DebugItem[] createAppBrandItems() {
        ArrayList<AppBrandTestItem> appBrandTestItems = new ArrayList<>();
        // Each entry pairs an AppBrandPreInstall constant with a title, an icon URL (empty for
        // most), an optional start path and the needClean flag. Of the eight entries, three set
        // needClean: the first, the second and the fifth.
        appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WWBIZ_TESTCASE_CORP_WX_WORK, "CorpWxWork",
                "http://mmbiz.qpic.cn/mmbiz_png/tTanvU182Ow8m1ZMfIgrWiaX7WbkdZCJicjBlVdW1m1ycia1vgO5459a8xyahkgvvx8UCNZ4jQALH2WF7k2lYlSyg/0?wx_fmt=png", true));
        appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_TESTCASE_XYYL, "小鱼易连", "", true));
        appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_TESTCASE_JONYQIN, "testuser_a的测试14号", "", false));
        appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_TESTCASE_WEIQI, "testuser_b的测试号", "", false));
        appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_TESTCASE_DEMO, "微信小程序示例", "", true));
        appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WXBIZ_PAYBILL, AppUtils.getString(R.string.debug_appbrand_paybill), "", false));
        // The last two entries use the same app constant and differ only in title and start path,
        // through the constructor form that takes a path.
        appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WWBIZ_HONGBAO, AppUtils.getString(R.string.debug_appbrand_welcomeHongbao_index), "",
                "pages/index/index.html?type=1", false));
        appBrandTestItems.add(new AppBrandTestItem(AppBrandPreInstall.WWBIZ_HONGBAO, AppUtils.getString(R.string.debug_appbrand_welcomeHongbao_rank), "",
                "pages/rank/rank.html", false));


        ArrayList<DebugItem> debugItems = new ArrayList<>();

        AppUtils.dip2px(32.0F);
        for (final AppBrandTestItem appItem : appBrandTestItems) {
            // appItem is a final loop variable, so each anonymous item captures its own entry; the
            // item is labelled with that entry's title.
            debugItems.add(new ClickDebugItem(appItem.title) {
                @Override
                public void onClick(final Activity activity) {
                    if (appItem.needClean) {
                        // Cleaning reports back through callbacks, and the launch happens in
                        // onComplete. onError only logs through LogUtil.v, so a failed clean
                        // launches nothing and shows the user nothing.
                        AppBrandLauncher.clean(appItem.appInfo.username, appItem.appInfo.appid, appItem.appInfo.versionType, new AppBrandLauncher.FutureCallback() {
                            @Override
                            public void onError(int errCode, String errMsg) {
                                LogUtil.v(TAG, "clean appbrand error", errCode, errMsg);
                            }

                            @Override
                            public void onComplete() {
                                // onComplete can run after the user has left; launching is skipped
                                // when the Activity given to onClick is null or already finishing.
                                if (activity != null && !activity.isFinishing()) {
                                    AppBrandLauncher.launch(activity, appItem.appInfo, appItem.path == null, appItem.path, IdKey_78503230.FromScene.DEBUG);
                                }
                            }
                        });
                    } else {
                        // The third argument is true exactly when the entry has no path, the path
                        // itself is passed next, and both launch calls report the DEBUG scene.
                        AppBrandLauncher.launch(activity, appItem.appInfo, appItem.path == null, appItem.path, IdKey_78503230.FromScene.DEBUG);
                    }
                }
            });
        }

        // Because the passed array has exactly debugItems.size() slots, toArray fills and returns
        // that same array.
        return debugItems.toArray(new DebugItem[debugItems.size()]);
    }

    /**
     * Reads one X.509 certificate from the app's assets and returns a TLS SSLContext whose trust
     * manager accepts a server chain only when each certificate in it is currently valid and
     * verifies against that certificate's public key. Client chains are only logged. Any exception
     * while opening, parsing or setting up is printed and swallowed; a failure before
     * SSLContext.getInstance returns leaves the result null.
     */
    public static SSLContext createSslContextFromAsset(Context context, String fileName) {
        CertificateFactory cf;
        Certificate ca;
        SSLContext sslContext = null;
        try {
            cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(context.getResources().getAssets().open(fileName));
            // The stream is closed in finally, so it is released even when parsing throws; that
            // exception then reaches the outer catch.
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }

            sslContext = SSLContext.getInstance("TLS");
            // The two null arguments to init mean no key managers and the default source of
            // randomness. ca can be captured by the anonymous class because it is assigned exactly
            // once.
            sslContext.init(null, new X509TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.d("HttpClientSslHelper", "checkClientTrusted --> authType = " + authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.d("HttpClientSslHelper", "checkServerTrusted --> authType = " + authType);
                    // Each certificate in the chain, leaf included, must verify against the asset
                    // certificate's key. checkValidity throws CertificateExpiredException or
                    // CertificateNotYetValidException, both subclasses of CertificateException, so
                    // they pass straight out.
                    for (X509Certificate cert : chain) {
                        cert.checkValidity();
                        try {
                            cert.verify(ca.getPublicKey());
                        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException e) {
                            e.printStackTrace();
                            // Signature-check exceptions are wrapped in CertificateException so
                            // the method keeps its declared throws clause.
                            throw new CertificateException(e);
                        }
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    /**
     * Passes two callbacks, a host-to-address map, two host arrays and finally this activity to
     * HttpDns, in that order, through its short-named static methods. Each click repeats every
     * call.
     */
    private void initHttpDns() {
        HttpDns.a(new HttpDns.a() {
            // Builds a one-line description of the deepest cause. It follows getCause to the root,
            // writes the root's toString with each ";" replaced by "##", and appends at most the
            // first ten stack frames, each after a "|". Example: a root cause with 25 frames
            // yields its text plus 10 frames. A null exception, or a root with no frames, logs
            // just the prefix with an empty description, always at Log.WARN under TAG.
            private void handleHttpDnsException(Throwable exception) {
                final StringBuilder sb = new StringBuilder(128);
                if (null != exception) {
                    while (null != exception.getCause()) {
                        exception = exception.getCause();
                    }

                    final StackTraceElement[] stackTraceElements = exception.getStackTrace();
                    if ((null != stackTraceElements) && stackTraceElements.length > 0) {
                        sb.append(exception.toString().replace(";", "##"));
                        for (int i = 0; i < Math.min(stackTraceElements.length, 10); ++i) {
                            sb.append("|").append(stackTraceElements[i]);
                        }
                    }
                }
                LogUtil.log(Log.WARN, TAG, "httpdns failed: " + sb.toString());
            }

            @Override
            public void a(boolean success, Throwable exception) {
                // Success calls are ignored; failures are passed on even when the Throwable is
                // null, which handleHttpDnsException handles.
                if (!success) {
                    handleHttpDnsException(exception);
                }
            }

            @Override
            public void a(HttpDns.DnsType endpointType, InetAddress[] allAddresses) {

            }
        });
        // Routes log lines by level using Android's constants VERBOSE 2, DEBUG 3 and INFO 4. INFO
        // and above (WARN 5, ERROR 6) go to LogUtil with the throwable, DEBUG goes to Log.d, and
        // anything lower goes to Log.v. Example: level 5 takes the first branch and level 2 the
        // last.
        HttpDns.a(
                Log.VERBOSE,
                new HttpDnsLogger.LogCallback() {
                    @Override
                    public void log(int level, String tag, String msg, Throwable tr) {
                        if (Log.INFO <= level) {
                            LogUtil.logWithThrowable(level, tag, msg, tr);
                        } else if (Log.DEBUG == level) {
                            Log.d(tag, msg, tr);
                        } else {
                            Log.v(tag, msg, tr);
                        }
                    }
                }
        );


        // A one-entry map from a host name to a list holding a single literal address string,
        // declared as the ConcurrentHashMap that HttpDns.A receives.
        ConcurrentHashMap<String, List<String>> cache = new ConcurrentHashMap<>();
        List<String> hostPortInfo = new ArrayList<>();
        hostPortInfo.add("203.0.113.10");
        cache.put("oss.mail.chat.example", hostPortInfo);
        HttpDns.A(cache);

        // One exact host name and a list of two wildcard patterns are passed next, then this
        // activity as the last argument.
        HttpDns.G(new String[]{"mail.corp.example"});
        HttpDns.F(new String[]{"*.chat.example", "*.corp.example"});
        HttpDns.E(DebugFlagSettingActivity2.this);
    }

    /**
     * Posts the whole upload through ThreadUtil.post and returns; every outcome is reported by a
     * long toast from the posted task. The steps run in order: acquire a connection, find the
     * coverage file, build the form fields, post the file as one multipart part, then check the
     * status code.
     */
    private void uploadCoverageFile() {
        ThreadUtil.post(new Runnable() {
            @Override public void run() {
                final String url = "https://oss.mail.chat.example/cgi-bin/log_upload?inputc=utf-8&outputc=utf-8&func=PerformanceLogSaveLocal";
                HttpConnection connection = null;
                try {
                    // Without a connection the task stops here; the finally block still runs and
                    // calls release with the null reference.
                    if ((null == (connection = HttpClientManager.getInstance().acquire(url)))) {
                        ToastUtil.showWithDuration("获取可用HTTP连接失败", Toast.LENGTH_LONG);
                        return;
                    }

                    File coverageFile = getCoverageFile();
                    // This check comes after the connection is acquired, so on this return path
                    // the connection is also handed back through finally.
                    if (null == coverageFile) {
                        ToastUtil.showWithDuration("未找到覆盖率文件", Toast.LENGTH_LONG);
                        return;
                    }

                    final String filetype = "text/plain";
                    // The name is built once and used both as the filename form field and as the
                    // multipart part's name, so the two always match; it contains the current time
                    // in seconds.
                    final String fileName = buildCoverageFileName();

                    // The form fields combine device and app identification from Application and
                    // AppUtils with fixed values; channelid is sent as an empty string.
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("name", "UploadFile");
                    paramsMap.put("filename", fileName);
                    paramsMap.put("os", Application.getOs());
                    paramsMap.put("device", Application.getDevice());
                    paramsMap.put("deviceid", Application.getDeviceId());
                    paramsMap.put("clitime", "1");
                    paramsMap.put("appid", "YOUR_APP_ID");
                    paramsMap.put("authtype", "1");
                    paramsMap.put("appversion", AppUtils.getVersionName());
                    paramsMap.put("platform", "1");
                    paramsMap.put("channelid", "");

                    connection.prepare();
                    // FileUtil.readFileBytes reads the whole file into memory, which is then sent
                    // as one part with type text/plain under the field name UploadFile.
                    connection.post(paramsMap, new MultipartFilePart(
                            fileName,
                            FileUtil.readFileBytes(coverageFile),
                            "UploadFile",
                            filetype
                    ));

                    final int ret = connection.getResponseCode();
                    // Only HTTP 200 counts as success: the file is then deleted by its path,
                    // recomputed through getCoverageFilePath, and both names are logged. Any other
                    // code, for example 500, keeps the file and logs the code instead.
                    if ((200 == ret)) {
                        FileUtil.deleteFile(getCoverageFilePath());
                        ToastUtil.showWithDuration("覆盖率文件上传成功", Toast.LENGTH_LONG);
                        LogUtil.log(Log.INFO, "DebugFlagSettingActivity2", "覆盖率文件上传成功," + coverageFile.getName() + ", " + fileName);
                    } else {
                        ToastUtil.showWithDuration("覆盖率文件上传失败", Toast.LENGTH_LONG);
                        LogUtil.log(Log.INFO, "DebugFlagSettingActivity2", "覆盖率文件上传失败," + ret + ", " + coverageFile.getName());
                    }
                } catch (Exception e) {
                    // Exceptions from reading the file, posting or reading the response code all
                    // end here: the trace is printed, a failure toast is shown and the file is
                    // kept.
                    e.printStackTrace();
                    ToastUtil.showWithDuration("覆盖率文件上传失败", Toast.LENGTH_LONG);
                } finally {
                    // Runs on every path once the try is entered, including both early returns.
                    HttpClientManager.getInstance().release(connection);
                }
            }
        });
    }

    /**
     * Returns null when no file exists at the coverage path, which uploadCoverageFile reports as
     * not found.
     */
    private File getCoverageFile() {
        String path = getCoverageFilePath();
        if (FileUtil.isFileExist(path)) {
            return new File(path);
        }
        return null;
    }

    /**
     * The fixed name is appended directly to FileUtil.getFileBasePath() with no separator added
     * here, so the path is correct only if the base path already ends with one.
     */
    private String getCoverageFilePath() {
        return new StringBuilder(FileUtil.getFileBasePath())
                .append("weworklocal_cov.txt").toString();
    }

    private String buildCoverageFileName() {
        return new StringBuilder()
                .append("weworklocal_android_")
                .append(AppUtils.getVersionName()).append(".")
                .append(AppUtils.getVersionCode()).append("_")
                .append(AccountManager.getVid()).append("_")
                .append(System.currentTimeMillis() / 1000).append(".txt").toString();
    }
}
