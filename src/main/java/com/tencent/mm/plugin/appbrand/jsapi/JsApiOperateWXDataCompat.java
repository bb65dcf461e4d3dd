/*
 * Implements the operateWXData JS API. It reads the "data" string from the call, sends it to the
 * js-operatewxdata CGI with an empty grant scope and opt 0, and answers the callback with the
 * response payload decoded as UTF-8. An errcode of -12000 switches to a confirmation path: the
 * response's scope, app name and icon go to showDialog, and the dialog's result drives a second
 * CGI request carrying the chosen scope and the dialog's integer as opt. Any other non-zero
 * errcode interrupts the pipeline, and the callback gets "fail".
 */
package com.tencent.mm.plugin.appbrand.jsapi;

import android.util.Pair;

import com.tencent.luggage.login.WxaRuntimeCgiProxy;
import com.tencent.mm.protobuf.ByteString;
import com.tencent.mm.protocal.protobuf.JSAPIBaseResponse;
import com.tencent.mm.protocal.protobuf.JSOperateWxDataRequest;
import com.tencent.mm.protocal.protobuf.JSOperateWxDataResponse;
import com.tencent.mm.protocal.protobuf.ScopeInfo;
import com.tencent.mm.vending.functional.Functional;
import com.tencent.mm.vending.pipeline.Pipeable;
import com.tencent.mm.vending.pipeline.PipeableTerminal;
import com.tencent.mm.vending.pipeline.QuickAccess;
import com.tencent.mm.vending.scheduler.Scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseJsApi;

public class JsApiOperateWXDataCompat extends BaseJsApi {
    public static final int CTRL_INDEX = 79;
    public static final String NAME = "operateWXData";

    @Override
    public void invoke(AppBrandComponentWithExtra env, JSONObject data, final int callbackId) {
        final String enterData;
        try {
            // getString throws when "data" is missing, so the call fails at once without any
            // network request.
            enterData = data.getString("data");
        } catch (Exception ex) {
            env.callback(callbackId, makeReturnJson("fail"));
            return;
        }

        // This is the first request: empty grant scope and opt 0, with the runtime's version type
        // forwarded.
        cgiOperateWXData(env.getAppId(), enterData, "", env.getRuntime().getVersionType(), 0)
                .next(new Functional<String, JSOperateWxDataResponse>() {
                    @Override
                    public String call(JSOperateWxDataResponse cgiRet) {
                        String result = null;
                        int errcode = cgiRet.JsApiBaseResponse.errcode;
                        // -12000 hands control to the confirm chain through QuickAccess.bridge,
                        // and result stays null in this step.
                        if (errcode == -12000) {
                            QuickAccess.bridge(confirm(env, cgiRet, enterData));
                        } else if (errcode == 0) {
                            result = cgiRet.Data.toStringUtf8();
                        } else {
                            // Interrupting the pipeline leads to the onInterrupt handler below,
                            // which reports "fail".
                            QuickAccess.mario().interrupt(new Exception("Failed"));
                        }
                        return result;
                    }
                })
                .onTerminate(Scheduler.LOGIC, new PipeableTerminal.Terminate<String>() {
                    @Override
                    public void onTerminate(String s) {
                        Map<String, Object> ret = new HashMap<>();
                        ret.put("data", s);
                        env.callback(callbackId, JsApiOperateWXDataCompat.this.makeReturnJson("ok", ret));
                    }
                })
                .onInterrupt(Scheduler.LOGIC, new PipeableTerminal.Interrupt() {
                    @Override
                    public void onInterrupt(Object o) {
                        env.callback(callbackId, JsApiOperateWXDataCompat.this.makeReturnJson("fail"));
                    }
                });

    }


    /**
     * Builds a scope list with at most one entry, which is empty when the response has no Scope,
     * and chains the dialog result into a second CGI call.
     */
    private PipeableTerminal<String> confirm(AppBrandComponentWithExtra env, JSOperateWxDataResponse cgiRet, final String data) {
        final String appName;
        final String appIconUrl;

        LinkedList<ScopeInfo> scopeInfos = new LinkedList<ScopeInfo>();
        if (cgiRet.Scope != null) {
            scopeInfos.add(cgiRet.Scope);
        }
        appName = cgiRet.AppName;
        appIconUrl = cgiRet.AppIconUrl;

        return showDialog(env, transformScopeList(scopeInfos), appName, appIconUrl).$logic(new Functional<JSOperateWxDataResponse, Pair<Integer, ArrayList<String>>>() {
            @Override
            public JSOperateWxDataResponse call(Pair<Integer, ArrayList<String>> authorized) {
                // Only the first granted scope is sent; a null or empty list gives "". The
                // dialog's first value becomes the request's opt.
                String grantScope = authorized.second == null || authorized.second.isEmpty() ? "" : authorized.second.get(0);
                // secondcall confirm
                QuickAccess.bridge(cgiOperateWXData(env.getAppId(), data, grantScope, env.getRuntime().getVersionType(), authorized.first));
                return null;
            }
        }).next(new Functional<String, JSOperateWxDataResponse>() {
            @Override
            public String call(JSOperateWxDataResponse cgiRet) {
                String result = null;
                // Only errcode 0 succeeds. For example, a dialog result of opt 2 gets the local
                // reply with errcode -1, so it always ends in interrupt and a "fail" callback.
                if (cgiRet.JsApiBaseResponse.errcode == 0/*RETURN_OK*/)
                    result = cgiRet.Data.toStringUtf8();
                else
                    QuickAccess.mario().interrupt(new Exception("Fail"));
                return result;
            }
        });
    }

    /**
     * Fills every request field from the arguments; the same CGI path and response class are used
     * for both the first and the confirming call.
     */
    private Pipeable<JSOperateWxDataResponse> cgiOperateWXData(String appId, String data, String grantScope, int versionType, int opt) {
        JSOperateWxDataRequest request = new JSOperateWxDataRequest();
        request.AppId = appId;
        request.Data = new ByteString(data.getBytes() == null ? new byte[0] : data.getBytes());
        request.GrantScope = grantScope;
        request.VersionType = versionType;
        request.Opt = opt;

        // opt 2 comes from the dialog's first value passed in by confirm.
        if (opt == 2) {
            // the rejection is still sent to the server, but a local failure response is returned
            JSOperateWxDataResponse mockRet = new JSOperateWxDataResponse();
            mockRet.JsApiBaseResponse = new JSAPIBaseResponse();
            mockRet.JsApiBaseResponse.errcode = -1;
            mockRet.JsApiBaseResponse.errmsg = "user-click reject";
            // The caller receives this prebuilt pipeline holding the local failure response; the
            // pipeable returned by the runCgi call below is discarded.
            Pipeable<JSOperateWxDataResponse> pipeable = QuickAccess.pipeline(mockRet);
            WxaRuntimeCgiProxy.runCgi("/cgi-bin/mmbiz-bin/js-operatewxdata", appId, request, JSOperateWxDataResponse.class);
            return pipeable;
        }

        // For every opt other than 2, the caller gets the real CGI response pipeline.
        return WxaRuntimeCgiProxy.runCgi("/cgi-bin/mmbiz-bin/js-operatewxdata", appId, request, JSOperateWxDataResponse.class);
    }



}
