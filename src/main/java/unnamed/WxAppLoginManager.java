/*
 * Obtains a mini-program runtime session key and reports the outcome as a jdeferred promise that
 * is rejected with a CgiError. login first tries refreshSession, which either returns the stored
 * key or refreshes it in a background task. If that fails, it asks AppBrandNativeService for a
 * runtime code and exchanges the code through WxaRuntimeSession.login. When the exchange reports
 * SESSIONID_NEED_LOGIN and the call is interactive, the user is offered a dialog to bind a WeChat
 * account, and authorization is then tried once more. loginByQRCode chains a QR-code lookup after
 * a successful login.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;

import com.tencent.luggage.login.WxaRuntimeSession;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.mm.vending.pipeline.PipeableTerminal;
import com.tencent.mm.vending.scheduler.Scheduler;
import com.tencent.wework.common.controller.DialogActivityUtil;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import org.jdeferred.Promise;
import org.jdeferred.Deferred;
import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.impl.DeferredObject;

public class WxAppLoginManager implements LoginProvider {
    /**
     * Maps each Err ordinal back to its constant and is filled once in the static block; the
     * rejection codes that login builds use these same ordinals.
     */
    private static final SparseArray<WxaRuntimeSession.Err> errorsByOrdinal = new SparseArray<>();

    /**
     * App id passed to WxaRuntimeSession.login when a runtime code is exchanged; it is a mutable
     * static, so a change affects every later authorization.
     */
    public static String APPID = AppConstants.APP_ID;
    /**
     * Decides in isSessionValid whether the strict or the non-strict age limit applies.
     */
    private static SessionStateChecker sessionChecker;

    static {
        WxaRuntimeSession.Err[] arr = WxaRuntimeSession.Err.values();
        for (WxaRuntimeSession.Err err : arr) {
            errorsByOrdinal.put(err.ordinal(), err);
        }
        sessionChecker = new SessionStateChecker();
    }

    @Override
    public Promise<String, CgiError, Void> login(Context ctx, int scene) {
        // Forwards with bindSilently and ignoreExist both false, so a usable stored session is
        // reused and a missing WeChat binding may prompt the user.
        return WxAppLoginManager.loginWithScene(ctx, scene);
    }

    public static Promise<String, CgiError, Void> loginWithScene(Context ctx, int scene) {
        return WxAppLoginManager.login(ctx, false, false, scene);
    }

    // 远程应用登录
    // bindSilently bindWx时是否无交互
    // ignoreExist 是否总是login token
    public static Promise<String, CgiError, Void> login(final Context ctx, final boolean bindSilently, boolean ignoreExist, final int scene) {
        // Settled only through loginCallback; the isPending checks drop any second resolve or
        // reject.
        final Deferred<String, CgiError, Void> deferred = new DeferredObject<>();

        // Terminal callback: a failure becomes a CgiError whose code is the Err ordinal, and a
        // success ignores its message string and resolves with the current WxaRuntimeSession key.
        final LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onFailure(WxaRuntimeSession.Err err) {
                if (deferred.isPending()) {
                    deferred.reject(CgiError.makeExcept(err.ordinal(), "tryLoginByServer fail"));
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.warn("WxAppAccount", "login onSuccess");
                if (deferred.isPending()) {
                    deferred.resolve(WxaRuntimeSession.getKey());
                }
            }
        };

        // Runs after the bind-WeChat prompt. A successful bind retries authorization with
        // loginCallback directly, so a second failure rejects instead of prompting again.
        final LoginCallback reBindwxAccountCallback = new LoginCallback() {
            @Override
            public void onFailure(WxaRuntimeSession.Err err) {
                LogUtil.warn("WxAppAccount", "login onFailure, err: " + err);
                loginCallback.onFailure(err);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.warn("WxAppAccount", "login wx.nickname=" + result);
                authorizeWithRuntimeCode(scene, loginCallback);
            }
        };

        // Handles the first authorization attempt. With bindSilently set, every failure is
        // reported and then rejects; otherwise only SESSIONID_NEED_LOGIN leads to the bind prompt,
        // and any other Err rejects.
        final LoginCallback justAuthorize = new LoginCallback() {
            @Override
            public void onFailure(WxaRuntimeSession.Err err) {
                if (bindSilently) {
                    AppBrandReportManager.report("sdkauth_bindwx_silent");
                    loginCallback.onFailure(err);
                } else {
                    LogUtil.warn("WxAppAccount", "authorize:fail, err:" + err);
                    if (err == WxaRuntimeSession.Err.SESSIONID_NEED_LOGIN) {
                        runOnActivity(ctx, reBindwxAccountCallback);
                    } else {
                        loginCallback.onFailure(err);
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                loginCallback.onSuccess("authorize:ok " + result);
            }
        };

        // Entry of the chain: refresh first, and fall back to runtime-code authorization on any
        // refresh failure, including the case where no key is stored.
        refreshSession(ignoreExist, new LoginCallback() {
            @Override
            public void onFailure(WxaRuntimeSession.Err err) {
                authorizeWithRuntimeCode(scene, justAuthorize);
            }

            @Override
            public void onSuccess(String result) {
                loginCallback.onSuccess("refreshSession:ok " + result);
            }
        });

        // If refreshSession succeeds synchronously, the promise is already resolved when it is
        // returned; otherwise it settles later from a callback.
        return deferred.promise();

    }

    /**
     * A null context falls back to the application context. That context is not an Activity, so
     * the dialog host from DialogActivityUtil is used, as it is for a finishing Activity.
     */
    private static void runOnActivity(Context ctx, final LoginCallback callback) {
        Context context = ctx == null ? AppUtils.appContext : ctx;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            promptBindWx((Activity) context, callback);
        } else {
            DialogActivityUtil.showDialog(new DialogActivityUtil.DialogShowCallback() {
                @Override
                public void onDialogShow(SuperActivity superActivity) {
                    promptBindWx(superActivity, callback);
                }
            });
        }
    }

    private static void promptBindWx(final Activity activity, final LoginCallback callback) {
        // Without WeChat installed, the callback fails with Err.NULL before the notice dialog is
        // shown, so the login promise is already rejected while the user reads the notice.
        if (!WXSDKEngine.getInstance().isWxInstalled()) {
            LogUtil.warn("WxAppAccount", "login wx not installed");
            callback.onFailure(WxaRuntimeSession.Err.NULL);
            DialogUtil.showPersistentDialog(activity, null, AppUtils.getString(R.string.login_tips_wx_invalid_installed), AppUtils.getString(R.string.common_ok), null, null);
        } else {
            AppBrandReportManager.report("sdkauth_bindwx_start");
            // The two branches differ only in the text shown; in both, the positive button starts
            // binding and the negative one fails with Err.NULL.
            if (EnterpriseService.getInstance().isLocalBindWx()) {
                DialogUtil.showPersistentDialog(activity, null, AppUtils.getString(R.string.app_brand_bind_wx_auth), AppUtils.getString(R.string.app_brand_bind_wx_auth_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // 使用微信帐号授权该应用时，将自动登录小程序
                                bindWxAccount(activity, callback);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                AppBrandReportManager.report("sdkauth_bindwx_result_cancel");
                                callback.onFailure(WxaRuntimeSession.Err.NULL);
                                break;
                        }
                    }
                });
            } else {
                DialogUtil.showPersistentDialog(activity, null, AppUtils.getString(R.string.app_brand_bind_wx_login), AppUtils.getString(R.string.app_brand_bind_wx_login_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // 登录微信后将自动登录小程序
                                bindWxAccount(activity, callback);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                AppBrandReportManager.report("sdkauth_bindwx_result_cancel");
                                callback.onFailure(WxaRuntimeSession.Err.NULL);
                                break;
                        }
                    }
                });
            }
        }
    }

    private static void bindWxAccount(final Activity activity, final LoginCallback callback) {
        EnterpriseService.getInstance().bindWechat(activity, new ICommonLoginCallback() {

            @Override
            public void onLogin(int errType, int errCode, int err, String result) {
                // errType 0 counts as success. The nickname passed on is only logged by
                // reBindwxAccountCallback, which then reauthorizes.
                if (errType == 0) {
                    AppBrandReportManager.report("sdkauth_bindwx_result_succ");
                    ToastUtil.show(R.string.bind_success, 2);
                    callback.onSuccess(AccountManager.getWxNickname());
                } else {
                    AppBrandReportManager.report("sdkauth_bindwx_result_fail");
                    ToastUtil.show(R.string.bind_fail, 2);
                    callback.onFailure(WxaRuntimeSession.Err.NULL);
                }
            }
        });
    }

    // 刷新应用的session
    // ignoreExist 是否总是刷
    private static void refreshSession(boolean ignoreExist, final LoginCallback callback) {
        // Refreshes when forced, or when isSessionValid reports that no session exists or that its
        // age is past the limit; otherwise the stored key is returned synchronously without a
        // network call.
        if (ignoreExist || isSessionValid()) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // With no stored key there is nothing to refresh, so failing with
                    // SESSIONID_EXPIRED sends login straight to runtime-code authorization.
                    if (Util.isNullOrNil(WxaRuntimeSession.getKey())) {
                        LogUtil.warn("WxAppAccount", "refreshSession fail, first init");
                        callback.onFailure((WxaRuntimeSession.Err.SESSIONID_EXPIRED));
                        return;
                    }

                    AppBrandReportManager.report("sdkauth_refresh_start");
                    // Both outcomes are delivered on Scheduler.LOGIC, and any interruption is
                    // reported as SESSIONID_EXPIRED whatever the error object is.
                    WxaRuntimeSession.refreshSession().onTerminate(Scheduler.LOGIC, new PipeableTerminal.Terminate<String>() {
                        @Override
                        public void onTerminate(String key) {
                            AppBrandReportManager.report("sdkauth_refresh_result_succ");
                            LogUtil.debug("WxAppAccount", "refreshSession ok");
                            callback.onSuccess(key);
                        }
                    }).onInterrupt(Scheduler.LOGIC, new PipeableTerminal.Interrupt() {
                        @Override
                        public void onInterrupt(Object errObj) {
                            AppBrandReportManager.report("sdkauth_refresh_result_fail");
                            LogUtil.warn("WxAppAccount", "refreshSession fail：%s", errObj);
                            callback.onFailure(WxaRuntimeSession.Err.SESSIONID_EXPIRED);
                        }
                    });
                }
            });
        } else {
            callback.onSuccess(WxaRuntimeSession.getKey());
        }
    }

    // session过期后可用此接口重新授权
    private static void authorizeWithRuntimeCode(final int scene, final LoginCallback callback) {
        AppBrandNativeService.with(new AppBrandNativeService.LambdaCallback() {
            @Override
            public void run(final AppBrandNativeService service) {
                AppBrandReportManager.report("sdkauth_runtimecode_start");
                // Requests a runtime code for the given scene with an empty first argument; done
                // and fail below fire when this promise settles.
                Promise<String, Integer, Void> promise = service.GetRuntimeCode("", scene);

                promise.done(new DoneCallback<String>() {
                    @Override
                    public void onDone(String oauthCode) {
                        AppBrandReportManager.report("sdkauth_runtimecode_result_succ");
                        // The old session is cleared before the code is exchanged. After a failed
                        // exchange no key is stored, so the next refreshSession fails at once and
                        // goes back to authorization.
                        WxaRuntimeSession.clearSession();
                        AppBrandReportManager.report("sdkauth_authorize_start");
                        WxaRuntimeSession.login("", APPID, oauthCode, WxaRuntimeSession.LoginType.FROM_INTEGREATION_SDK, new LoginCallback() {
                            @Override
                            public void onFailure(WxaRuntimeSession.Err err) {
                                LogUtil.warn("WxAppAccount", "WxaRuntimeSession.authorize onFailure, err: " + err);
                                if (err == WxaRuntimeSession.Err.SESSIONID_NEED_LOGIN) {
                                    AppBrandReportManager.report("sdkauth_authorize_result_need_bindwx");
                                } else {
                                    AppBrandReportManager.report("sdkauth_authorize_result_fail");
                                }
                                // The report separates need-bind from other failures, but the Err
                                // reaches the caller unchanged either way.
                                callback.onFailure(err);
                            }

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.warn("WxAppAccount", "WxaRuntimeSession.authorize onSuccess oauthCode=" + result);
                                AppBrandReportManager.report("sdkauth_authorize_result_succ");
                                callback.onSuccess(result);
                            }
                        });
                    }
                });
                promise.fail(new FailCallback<Integer>() {
                    @Override
                    public void onFail(Integer errcode) {
                        // Three fixed codes are treated as a missing WeChat binding. In a release
                        // build, for example, -202002 becomes SESSIONID_NEED_LOGIN and leads to
                        // the bind prompt, while a code outside the three becomes INVALID_ARGS and
                        // rejects.
                        boolean isUnBind = -7100100 == errcode || -202002 == errcode || -201001 == errcode;
                        if (isUnBind)
                            AppBrandReportManager.report("sdkauth_runtimecode_result_need_bindwx");
                        else
                            AppBrandReportManager.report("sdkauth_runtimecode_result_fail");
                        LogUtil.warn("WxAppAccount", "GetRuntimeCode onFail errcode=" + errcode);
                        if(AppConfig.isReleaseBuild) {
                            callback.onFailure(isUnBind ? WxaRuntimeSession.Err.SESSIONID_NEED_LOGIN : WxaRuntimeSession.Err.INVALID_ARGS);
                        } else {
                            // Outside release builds, every failure is shown as a toast and mapped
                            // to SESSIONID_NEED_LOGIN, so an interactive login always reaches the
                            // bind prompt.
                            ToastUtil.showText("GetRuntimeCode:" + errcode);
                            callback.onFailure(WxaRuntimeSession.Err.SESSIONID_NEED_LOGIN);
                        }
                    }
                });
            }
        });
    }

    // true when there is no session yet or the session has to be refreshed
    public static boolean isSessionValid() {
        // Returns true, which refreshSession treats as a reason to refresh, when uin is -1 or the
        // key is empty.
        final int uin = WxaRuntimeSession.getUin();
        final String key = WxaRuntimeSession.getKey();
        if (-1 == uin || Util.isNullOrNil(key)) {
            return true;
        }

        // The strict limit needs an age above 0, while the non-strict one triggers above -3600. An
        // age of -100, for example, counts as due in non-strict mode but not in strict mode.
        if (sessionChecker.isStrictExpiry()) {
            return WxaRuntimeSession.getSessionAge() > 0;
        } else {
            return WxaRuntimeSession.getSessionAge() > -3600;
        }
    }

    // 扫远程二维码
    public static Promise<String, CgiError, Void> loginByQRCode(final Context ctx, final String rawData) {
        // Logs in with scene 4. If that login rejects, then skips the pipe and the returned
        // promise carries the same CgiError.
        return loginWithScene(ctx, 4).then(new DonePipe<String, String, CgiError, Void>() {
            @Override
            public Promise<String, CgiError, Void> pipeDone(String key) {
                final Deferred<String, CgiError, Void> deferredChain = new DeferredObject<>();
                // The key from login is not sent; login success only gates this lookup, which
                // resolves with the URL or rejects with code 1 and the interrupt's text.
                QrCodeLoginClient.getWxaQRCodeInfo(rawData).onTerminate(new PipeableTerminal.Terminate<String>() {
                    @Override
                    public void onTerminate(String url) {
                        if (deferredChain.isPending()) {
                            deferredChain.resolve(url);
                        }
                    }
                }).onInterrupt(new PipeableTerminal.Interrupt() {
                    @Override
                    public void onInterrupt(Object errObj) {
                        LogUtil.warn("WxAppAccount", "", errObj);
                        if (deferredChain.isPending()) {
                            deferredChain.reject(CgiError.makeExcept(1, "GetWxaQRCodeInfo onInterrupt:" + (errObj == null ? "" : errObj.toString())));
                        }
                    }
                });

                return deferredChain.promise();
            }
        });
    }
}
