package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.CheckJSAPIAppConfCallback;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.GetCorpAppGroupsCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native open-API service's lookup of a scanned URL's action: a Wx user's
 * profile code (ShadowContactService.addWxUser) comes back with the action that looks the Wx user
 * up (3); the server here has no other URL actions configured, so every other scanned URL comes
 * back as it is (no replacement URL, the default action) and the scanner handles it itself.
 */
@Implements(value = OpenApiService.class, isInAndroidSdk = false)
public class ShadowOpenApiService {

    @Implementation
    protected void nativeGetUrlActionCode(long handle, String url, int codeType, final ICommonResultDataCallback callback) {
        WwOpenapi.GetUrlActionCodeResp action = new WwOpenapi.GetUrlActionCodeResp();
        if (ShadowContactService.wxUser(url) != null) {
            // a Wx user's profile code: the app looks the Wx user up (action 3)
            action.action = 3;
        }
        final byte[] rsp = MessageNano.toByteArray(action);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, rsp);
                }
            }
        });
    }

    // the enterprise's apps for the workbench, as the server groups them
    // (CorpAppStore); the cache holds what the server last answered, none before.
    @Implementation
    protected byte[][][] nativeGetCachedCorpAppsGroups(long handle) {
        return CorpAppStore.get().cached();
    }

    @Implementation
    protected void nativeGetCorpAppsGroups(long handle, final GetCorpAppGroupsCallback callback) {
        final byte[][][] groups = CorpAppStore.get().fetch();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, groups);
                }
            }
        });
    }

    // the app loads the apps it keeps (those of its last fetch) into its cache
    @Implementation
    protected void nativeFetchAllCorpAppDetailListFromDBToCache(long handle,
            final com.tencent.wework.foundation.callback.GetAppDetailListCallback callback) {
        java.util.List<byte[]> details = new java.util.ArrayList<>();
        byte[][][] groups = CorpAppStore.get().cached();
        for (byte[][] group : groups == null ? new byte[0][][] : groups) {
            for (byte[] bytes : group) {
                // the kept list holds each app's short detail
                WwOpenapi.WSNewCorpAppDetail app = parse(bytes);
                WwOpenapi.WSCorpAppDetail detail = new WwOpenapi.WSCorpAppDetail();
                detail.appId = app.appId;
                detail.corpId = app.corpId;
                detail.name = app.name;
                detail.imgid = app.imgid;
                detail.homeInfo = app.homeInfo;
                details.add(MessageNano.toByteArray(detail));
            }
        }
        final byte[][] all = details.toArray(new byte[0][]);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, all);
                }
            }
        });
    }

    private static WwOpenapi.WSNewCorpAppDetail parse(byte[] bytes) {
        try {
            return WwOpenapi.WSNewCorpAppDetail.parseFrom(bytes);
        } catch (Exception e) {
            return new WwOpenapi.WSNewCorpAppDetail();
        }
    }

    // whether the enterprise uses the app (CorpAppStore): one that it has and has open
    @Implementation
    protected boolean nativeIsUsedThirdApp(long handle, long appId) {
        return CorpAppStore.get().inUse(appId);
    }

    // the open platform's check of a page's signed JS API list. The
    // signature is checked against the app's secret on the server, which is not rebuilt here: a
    // request that names an app and carries a signature is granted the APIs that it lists.
    @Implementation
    protected void nativeCheckJSAPI(long handle, byte[] reqData, final CheckJSAPICallback callback) {
        WwOpenapi.CheckJsAPIReq req;
        try {
            req = WwOpenapi.CheckJsAPIReq.parseFrom(reqData);
        } catch (Exception e) {
            req = null;
        }
        final boolean signed = req != null && req.appid.length > 0 && req.signature.length > 0;
        final String[] apis = new String[signed ? req.jsapilist.length : 0];
        for (int i = 0; i < apis.length; i++) {
            apis[i] = NativeCore.text(req.jsapilist[i]);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(signed ? NativeCore.ERR_NONE : 1, signed ? apis : null);
                }
            }
        });
    }

    // the open platform's media that pages upload (a picture, voice or video), kept with its name
    // under the server id answered, which a page downloads by; an unknown id has nothing
    private final Map<String, WwOpenapi.JsApiDownloadImageRsp> mMedia = new HashMap<>();

    @Implementation
    protected void nativeUploadMedia(long handle, byte[] reqData, final UploadMediaCallback callback) {
        String id = null;
        try {
            WwOpenapi.JsApiUploadMediaReq req = WwOpenapi.JsApiUploadMediaReq.parseFrom(reqData);
            WwOpenapi.JsApiDownloadImageRsp kept = new WwOpenapi.JsApiDownloadImageRsp();
            kept.mediaData = req.mediaData;
            kept.mediaName = req.mediaName;
            id = "media" + (mMedia.size() + 1);
            mMedia.put(id, kept);
        } catch (Exception e) {
            // not a media upload: refused
        }
        final String serverId = id;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(serverId == null ? 1 : NativeCore.ERR_NONE, serverId);
                }
            }
        });
    }

    @Implementation
    protected void nativeDownloadMedia(long handle, byte[] reqData, final DownloadMediaCallback callback) {
        WwOpenapi.JsApiDownloadImageRsp kept = null;
        try {
            kept = mMedia.get(NativeCore.text(WwOpenapi.JsApiDownloadMediaReq.parseFrom(reqData).imageId));
        } catch (Exception e) {
            // no media id: nothing kept
        }
        final byte[] rsp = kept == null ? null : MessageNano.toByteArray(kept);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(rsp == null ? 1 : NativeCore.ERR_NONE, rsp);
                }
            }
        });
    }

    // the open platform's check of a page's agent config (the enterprise's id and the app's agent
    // id, each as text): the signature's secret can't be had, so a signed request that names the
    // user's enterprise and an app that it uses is granted, with their ids; any other is refused.
    @Implementation
    protected void nativeCheckJSAPIAppConf(long handle, byte[] reqData, final CheckJSAPIAppConfCallback callback) {
        long corpId = 0;
        long agentId = 0;
        boolean signed = false;
        try {
            WwOpenapi.CheckJsAPIAppConfReq req = WwOpenapi.CheckJsAPIAppConfReq.parseFrom(reqData);
            corpId = Long.parseLong(NativeCore.text(req.corpid));
            agentId = Long.parseLong(NativeCore.text(req.agentid));
            signed = req.signature.length > 0;
        } catch (Exception e) {
            // not an enterprise's and an app's id: refused
        }
        NativeCore core = NativeCore.get();
        byte[] app = CorpAppStore.get().detailByAgentId(agentId);
        final boolean granted = signed && core.current() != null && corpId == core.userInfo(core.current().self).corpid
                && app != null && CorpAppStore.get().inUse(parse(app).appId);
        final long corp = corpId;
        final long agent = agentId;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(granted ? NativeCore.ERR_NONE : 1, granted ? corp : 0, granted ? agent : 0);
                }
            }
        });
    }

    // the kept app of the agent id that a page names (CorpAppStore); none for an unknown one
    @Implementation
    protected byte[] nativeGetCachedNewOneCorpAppDetailByAgentId(long handle, long agentId) {
        return CorpAppStore.get().detailByAgentId(agentId);
    }

    // the user's answer to a page that asks for a scope (CorpAppStore): 1 (ask) until answered,
    // then 0 (allowed) or 2 (denied)
    @Implementation
    protected int nativeGetShouldAskUserPermission(long handle, long appId, int permission) {
        return CorpAppStore.get().permission(appId, permission);
    }

    @Implementation
    protected void nativeSetShouldAskUserPermission(long handle, long appId, int permission, boolean shouldAsk) {
        CorpAppStore.get().answer(appId, permission, shouldAsk);
    }

    // an app's detail by its id (CorpAppStore), as a message's sender or the app's page names it
    @Implementation
    protected void nativeGetOneCorpAppDetail(long handle, long appId, ICommonDataCallback callback) {
        nativeGetNewOneCorpAppDetailByAppId(handle, appId, callback);
    }

    @Implementation
    protected void nativeGetNewOneCorpAppDetailByAppId(long handle, long appId, final ICommonDataCallback callback) {
        final byte[] detail = CorpAppStore.get().detail(appId);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(detail);
                }
            }
        });
    }

    // The enterprise's ids as an app sees them (open ids), both ways: a member's open id is its id
    // as text (as its staff info's local user id), a department's the same. App ids to open ids
    // answer a Vid2UserIdRsp (members, departments, outside contacts); open ids to app ids a
    // UserId2VidRsp (members, outside contacts, departments). Ids the enterprise lacks are left out.
    @Implementation
    protected void nativeTransferAppArchNodes2QYHArchNodes(long handle, long id, long[] users, long[] departments,
                                                           long[] outsiders, String extra, long option, ICommonCallback callback) {
        WwOpenapi.Vid2UserIdRsp rsp = new WwOpenapi.Vid2UserIdRsp();
        rsp.useridList = userPairs(users);
        rsp.partyidList = partyPairs(departments);
        rsp.openidList = openPairs(outsiders);
        answer(callback, MessageNano.toByteArray(rsp));
    }

    @Implementation
    protected void nativeTransferQYHArchNodes2AppArchNodes(long handle, long id, String[] users, String[] outsiders,
                                                           String[] departments, String extra, long option, ICommonCallback callback) {
        WwOpenapi.UserId2VidRsp rsp = new WwOpenapi.UserId2VidRsp();
        rsp.useridList = userPairs(ids(users));
        rsp.openidList = openPairs(ids(outsiders));
        rsp.partyidList = partyPairs(ids(departments));
        answer(callback, MessageNano.toByteArray(rsp));
    }

    private static long[] ids(String[] openIds) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; openIds != null && i < openIds.length; i++) {
            try {
                ids.add(Long.parseLong(openIds[i]));
            } catch (NumberFormatException e) {
                // not an id of this enterprise
            }
        }
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    private static WwOpenapi.Vid2UserIdPair[] userPairs(long[] vids) {
        List<WwOpenapi.Vid2UserIdPair> pairs = new ArrayList<>();
        for (com.tencent.wework.foundation.model.User user : NativeCore.get().usersById(vids)) {
            WwOpenapi.Vid2UserIdPair pair = new WwOpenapi.Vid2UserIdPair();
            pair.vid = NativeCore.get().userInfo(user).remoteId;
            pair.userid = NativeCore.bytes(String.valueOf(pair.vid));
            pairs.add(pair);
        }
        return pairs.toArray(new WwOpenapi.Vid2UserIdPair[0]);
    }

    private static WwOpenapi.Vid2OpenIdPair[] openPairs(long[] vids) {
        List<WwOpenapi.Vid2OpenIdPair> pairs = new ArrayList<>();
        for (WwOpenapi.Vid2UserIdPair user : userPairs(vids)) {
            WwOpenapi.Vid2OpenIdPair pair = new WwOpenapi.Vid2OpenIdPair();
            pair.vid = user.vid;
            pair.openid = user.userid;
            pairs.add(pair);
        }
        return pairs.toArray(new WwOpenapi.Vid2OpenIdPair[0]);
    }

    private static WwOpenapi.PartyId2OpenPartyIdPair[] partyPairs(long[] partyIds) {
        List<WwOpenapi.PartyId2OpenPartyIdPair> pairs = new ArrayList<>();
        for (int i = 0; partyIds != null && i < partyIds.length; i++) {
            if (NativeCore.get().departmentById(partyIds[i]) != null) {
                WwOpenapi.PartyId2OpenPartyIdPair pair = new WwOpenapi.PartyId2OpenPartyIdPair();
                pair.partyid = partyIds[i];
                pair.openPartyid = NativeCore.bytes(String.valueOf(partyIds[i]));
                pairs.add(pair);
            }
        }
        return pairs.toArray(new WwOpenapi.PartyId2OpenPartyIdPair[0]);
    }

    private static void answer(final ICommonCallback callback, final byte[] data) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.call(NativeCore.ERR_NONE, 0, 0, data);
                }
            }
        });
    }
}
