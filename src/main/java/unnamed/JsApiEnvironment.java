package unnamed;

import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

/**
 * The dialect of a JS bridge (WeixinJSBridge for third-party pages, MiJSBridge for approval
 * pages): the scripts and schemes that carry messages between the page and the app, the bridge
 * script that a page gets, and the permissions of the page's APIs.
 */
public interface JsApiEnvironment {
    /** The script that hands the encoded message msg to the page. */
    String dispatchScript(Object msg);

    String dispatchScheme();

    String fetchQueueScript();

    /** The asset that holds the bridge script injected into each page. */
    String jsApiScriptPath();

    String charset();

    String setResultScheme();

    String continueSetResultScript();

    JsApiPermissionWrapper permissionWrapper();

    void setProvider(JsApiProvider provider);

    /** The values of the "sys:attach_runOn3rd_apis" event, null for none. */
    Map<String, Object> buildConfig();

    /** Plain web pages belong to no mini program, so they have no app id. */
    default String getAppId() {
        return "";
    }

    /** The bridge script from the app's assets; "" when the build ships none. */
    default String getAttachScript() {
        try (InputStream in = AppUtils.appContext.getAssets().open(jsApiScriptPath());
             Scanner scanner = new Scanner(in, charset()).useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
