/*
 * Builds the two JS API name-to-handler tables for the mini-program runtime: the service pool and
 * the page pool. Each table starts as a copy of the entries from a base AppBrandJsApiRegistry,
 * reached through the nested SharedJsApiPools. Extra handlers are then put in by name. Because
 * register uses map.put, a handler added later replaces an earlier one whose getName() matches, so
 * the call order inside each init method decides which implementation wins. When AppConfig.isDebug
 * is false, the finished service pool is also passed to AppBrandJsApiChecker.
 */
package unnamed;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiChecker;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiChooseVideoCompat;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiExtension;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetSettingCompat;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiOperateWXDataCompat;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiRequestPaymentCompat;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiVerifyPluginCompat;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiAuthorize;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiBioassayAuthentication;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiCheckAppShareMessageEnable;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiCheckSession;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiChooseAttach;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiChooseInvoice;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiChooseWeworkContact;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiChooseWeworkConversation;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiChooseWxworkVisibleRange;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetAvatar;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetCurExternalContact;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetEmail;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetEnterpriseUserInfo;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetMobile;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetQrCode;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetSetting;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetSystemInfo;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetSystemInfoWW;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiGetUserInfo;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiHideShareMenuProxy;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiIdCardVerify;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiLogin;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiLoginStandalone;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiOpenEnterpriseChat;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiOpenEnterpriseContact;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiOpenUserProfile;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiPostNotification;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiRequestPayment;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiRequestWXLaunchMiniProgram;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiSelectEnterpriseContact;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiSelectExternalContact;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiSendMessageToConv;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiSendMessageToWX;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiShareAppMessageEx;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiShowShareMenuProxy;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiShowShareMenuWithShareTicketProxy;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiTranslateVoice;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiUpdateForwardButton;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwLog;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwLogicInternal;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwOpenUrlScheme;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwReport;
import com.tencent.mm.plugin.appbrand.jsapi.extension.JsApiWwShowUserProfile;
import com.tencent.mm.plugin.appbrand.jsapi.extension.nfc.JsApiGetNFCReaderState;
import com.tencent.mm.plugin.appbrand.jsapi.extension.nfc.JsApiStartNFCReader;
import com.tencent.mm.plugin.appbrand.jsapi.extension.nfc.JsApiStopNFCReader;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiInsertLivePusherWrapper;
import com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.JsApiNavigateToMiniProgramWC;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiChooseImage;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiChooseLocation;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiOpenAddress;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiOpenDocument;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiOpenLocation;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiPreviewImage;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiScanCode;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiShareAppMessage;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiShareAppMessageDirectly;
import com.tencent.mm.plugin.appbrand.jsapi.webview.JsApiInsertHTMLWebView;
import com.tencent.mm.plugin.appbrand.jsapi.webview.JsApiRemoveHTMLWebView;
import com.tencent.mm.plugin.appbrand.jsapi.webview.JsApiUpdateHTMLWebView;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.Map;

/**
 * Plugged into the runtime as a JsApiExtension. The runtime hands in the maps to fill, and the
 * methods here only put entries into them.
 */
public class AppBrandJsApiRegistry2 extends AppBrandJsApiRegistryBase implements JsApiExtension {
    private static ApiListener noopListener = new ApiListener() {};
    /**
     * Belongs to this registry instance. It holds the base registry whose init methods are run on
     * each fill call before its pool is copied out.
     */
    private SharedJsApiPools pools = new SharedJsApiPools();

    @Override
    public void onInitServicePool(Map<String, AppBrandJsApi> map) {
        // Runs first so that every register call below can replace a base handler of the same
        // name. Moving it later would let the base entries overwrite these handlers.
        this.pools.fillServicePool(map);
        register(new JsApiChooseWeworkContact(), map);
        register(new JsApiChooseWeworkConversation(), map);
        register(new JsApiPostNotification(), map);

        register(new JsApiWwLog(), map);
        register(new JsApiWwReport(), map);
        register(new JsApiWwShowUserProfile(), map);
        register(new JsApiSendMessageToWX(), map);
        register(new JsApiWwLogicInternal(), map);
        register(new JsApiChooseWxworkVisibleRange(), map);
        register(new JsApiWwOpenUrlScheme(), map);

        register(new JsApiOpenEnterpriseChat(), map);
        register(new JsApiOpenUserProfile(), map);
        register(new JsApiSelectEnterpriseContact(), map);
        register(new JsApiSelectExternalContact(), map);
        register(new JsApiGetEnterpriseUserInfo(), map);
        register(new JsApiGetMobile(), map);
        register(new JsApiGetEmail(),map);
        register(new JsApiGetAvatar(),map);
        register(new JsApiGetQrCode(),map);
        register(new JsApiSendMessageToConv(),map);
        register(new JsApiUpdateForwardButton(), map);
        register(new JsApiCheckAppShareMessageEnable(), map);
        register(new JsApiHideShareMenuProxy(), map);
        register(new JsApiShowShareMenuProxy(), map);
        register(new JsApiShowShareMenuWithShareTicketProxy(), map);
        // Registered after the named extension handlers above, so any of these that shares a name
        // with them takes over. JsApiGetSystemInfoWW is listed twice here, and the second instance
        // replaces the first under the same key. Whether JsApiGetSystemInfo and
        // JsApiGetSystemInfoWW end up as one entry or two depends on their getName() values.
        AppBrandJsApi[] overridedApis = new AppBrandJsApi[]{
                new JsApiChooseImage(),
                new JsApiChooseLocation(),
                new JsApiOpenAddress(),
                new JsApiOpenDocument(),
                new JsApiOpenLocation(),
                new JsApiPreviewImage(),
                new JsApiScanCode(),
                new JsApiShareAppMessage(),
                new JsApiShareAppMessageDirectly(),
                new JsApiRequestWXLaunchMiniProgram(),
                new JsApiGetCurExternalContact(),
                new JsApiShareAppMessageEx(),
                new JsApiGetSystemInfoWW(),
                new JsApiGetSystemInfo(),
                new JsApiLogin(),
                new JsApiCheckSession(),
                new JsApiGetUserInfo(),
                new JsApiAuthorize(),
                new JsApiGetSetting(),
                new JsApiGetSystemInfoWW(),
                new JsApiBioassayAuthentication(),
                new JsApiChooseAttach(),
                new JsApiIdCardVerify(),
                new JsApiChooseInvoice(),
                new JsApiOpenEnterpriseContact(),
                new JsApiGetNFCReaderState(),
                new JsApiStartNFCReader(),
                new JsApiStopNFCReader(),
                new JsApiChooseVideoCompat(),
                new JsApiVerifyPluginCompat(),
                new JsApiTranslateVoice()
        };
        for (AppBrandJsApi eachApi : overridedApis) {
            register(eachApi, map);
        }
        // In the service pool, the common handlers go in after the service-specific ones, so they
        // override anything above with the same name. onInitPagePool calls this before adding its
        // own page handlers, which reverses that precedence.
        registerCommonApis(map);
        // The check runs on the finished map, after every registration, and is skipped in debug
        // builds. What happens to an entry that fails the check is decided by
        // AppBrandJsApiChecker.
        if (!AppConfig.isDebug) {
            new AppBrandJsApiChecker().check(map);
        }
    }

    @Override
    public void onInitPagePool(Map<String, AppBrandJsApi> map) {
        // Uses the same base-first order as the service pool. The page pool gets the common
        // handlers plus the live pusher, HTML web view and WX data handlers, none of which this
        // class adds to the service pool.
        this.pools.fillPagePool(map);
        registerCommonApis(map);
        register(new JsApiInsertLivePusherWrapper(), map);
        register(new JsApiInsertHTMLWebView(), map);
        register(new JsApiUpdateHTMLWebView(), map);
        register(new JsApiRemoveHTMLWebView(), map);
        register(new JsApiOperateWXDataCompat(), map);
    }

    /**
     * Shared by both pools, so the payment, standalone login, settings-compat and mini-program
     * navigation handlers are present in each. Each call creates new instances, so the two pools
     * never hold the same handler objects for these entries.
     */
    private void registerCommonApis(Map<String, AppBrandJsApi> map) {
        register(new JsApiRequestPayment(), map);
        register(new JsApiRequestPaymentCompat(), map);
        register(new JsApiLoginStandalone(), map);
        register(new JsApiGetSettingCompat(), map);
        register(new JsApiNavigateToMiniProgramWC(), map);
    }

    /**
     * Keys each handler by its own getName(). A null handler, or one whose name is null or empty
     * per Util.isNullOrNil, is dropped without notice. A duplicate name replaces the existing
     * entry, including one copied from the base pools.
     */
    private void register(AppBrandJsApi api, Map<String, AppBrandJsApi> map) {
        if (!(api == null || Util.isNullOrNil(api.getName()))) {
            map.put(api.getName(), api);
        }
    }

    /**
     * Subclasses the base registry only to reach its initPagePool and initServicePool methods and
     * its pagePool and servicePool fields, which are then copied out. The constructor is private,
     * but the enclosing class can still create it.
     */
    static class SharedJsApiPools extends AppBrandJsApiRegistry {
        private SharedJsApiPools() {
        }

        /**
         * initPagePool must run before the copy so that pagePool holds the base entries. Any keys
         * already in the target map are overwritten by the base values.
         */
        public void fillPagePool(Map<String, AppBrandJsApi> map) {
            super.initPagePool();
            copyInto(map, this.pagePool);
        }

        /**
         * Service-pool counterpart of fillPagePool, with the same init-then-copy order.
         */
        public void fillServicePool(Map<String, AppBrandJsApi> map) {
            super.initServicePool();
            copyInto(map, this.servicePool);
        }

        /**
         * putAll copies the key and value references, so afterwards the target map and the base
         * pool point at the same handler instances.
         */
        private static void copyInto(Map<String, AppBrandJsApi> to, Map<String, AppBrandJsApi> from) {
            to.putAll(from);
        }
    }
}
