/*
 * Bridges X5 browser callbacks and values into android.webkit types and this package's own result,
 * handler and request interfaces. Each nested adapter holds the X5 object it was built from. Most
 * of them forward confirm, cancel, proceed or hide calls straight to that object, so the decision
 * reaches X5 only through these calls. The request adapter instead copies its values once, when it
 * is constructed. The static converters build new platform or wrapper objects and return null when
 * given null.
 */
package unnamed;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;

import com.jg.EType;
import com.jg.JgClassChecked;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;

import java.util.Map;

@JgClassChecked(
    author = 30,
    fComment = "checked",
    lastDate = "20171020",
    reviewer = 30,
    vComment = EType.JSEXECUTECHECK
)
public class WebViewCompat {
    /**
     * Lets an X5 custom-view callback be used where the platform CustomViewCallback is expected.
     * Hiding the view is passed on to the wrapped callback, which must not be null because no
     * check is made.
     */
    public static class CustomViewCallbackAdapter implements android.webkit.WebChromeClient.CustomViewCallback {
        IX5WebChromeClient.CustomViewCallback customViewCallback;

        CustomViewCallbackAdapter(IX5WebChromeClient.CustomViewCallback callback) {
            this.customViewCallback = callback;
        }

        public void onCustomViewHidden() {
            this.customViewCallback.onCustomViewHidden();
        }
    }

    /**
     * Keeps the X5 file chooser parameters in a public field, so code that only sees the base type
     * can still reach the original parameters.
     */
    public static class FileChooserParamsAdapter extends WebChromeClientBase.FileChooserParamsBase {
        public com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams;

        public FileChooserParamsAdapter(com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
            this.fileChooserParams = fileChooserParams;
        }
    }

    public static class GeolocationCallbackAdapter implements GeolocationPermissions.Callback {
        GeolocationPermissionsCallback permissionsCallback;

        public GeolocationCallbackAdapter(GeolocationPermissionsCallback callback) {
            this.permissionsCallback = callback;
        }

        /**
         * Unlike the other adapters, this one accepts a null wrapped callback. In that case the
         * origin, allow and retain values are dropped and nothing throws.
         */
        public void invoke(String origin, boolean allow, boolean retain) {
            if (this.permissionsCallback != null) {
                this.permissionsCallback.invoke(origin, allow, retain);
            }
        }
    }

    /**
     * Gives an X5 prompt result the JsPromptResult2 shape. Its confirm and cancel calls go
     * straight to the wrapped result, which must not be null.
     */
    public static class JsPromptResultAdapter extends JsPromptResult2 {
        public JsPromptResult promptResult;

        public JsPromptResultAdapter(JsPromptResult promptResult) {
            this.promptResult = promptResult;
        }

        public void confirmWithResult(String result) {
        }

        public void confirm() {
            this.promptResult.confirm();
        }

        public void cancel() {
            this.promptResult.cancel();
        }
    }

    /**
     * Same pattern as the prompt adapter, but for alert and confirm dialogs backed by an X5
     * JsResult.
     */
    public static class JsResultAdapter extends JsResult2 {
        public JsResult jsResult;

        public JsResultAdapter(JsResult result) {
            this.jsResult = result;
        }

        public void confirmWithResult(String result) {
        }

        public void confirm() {
            this.jsResult.confirm();
        }

        public void cancel() {
            this.jsResult.cancel();
        }
    }

    /**
     * Routes proceed and cancel decisions for an SSL error to the wrapped X5 handler.
     */
    public static class SslErrorHandlerAdapter implements SslErrorHandler2 {
        SslErrorHandler errorHandler;

        public SslErrorHandlerAdapter(SslErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
        }

        public void proceed() {
            this.errorHandler.proceed();
        }

        public void cancel() {
            this.errorHandler.cancel();
        }
    }

    public static class WebResourceRequestAdapter implements WebResourceRequest2 {
        private boolean hasUserGesture;
        private boolean isMainFrame;
        private String method;
        private Map<String, String> requestHeaders;
        private Uri url;

        /**
         * Reads the URL, main-frame flag, gesture flag, method and headers once, here, so the
         * getters never call back into the X5 request. The header map is stored exactly as
         * returned and is not copied.
         */
        public WebResourceRequestAdapter(WebResourceRequest request) {
            this.url = request.getUrl();
            this.isMainFrame = request.isForMainFrame();
            this.hasUserGesture = request.hasGesture();
            this.method = request.getMethod();
            this.requestHeaders = request.getRequestHeaders();
        }

        public Uri getUrl() {
            return this.url;
        }

        public boolean isForMainFrame() {
            return this.isMainFrame;
        }

        public boolean hasGesture() {
            return this.hasUserGesture;
        }

        public String getMethod() {
            return this.method;
        }

        public Map<String, String> getRequestHeaders() {
            return this.requestHeaders;
        }
    }

    public static ConsoleMessage convertConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage message) {
        if (message == null) {
            return null;
        }
        // DEBUG is the fallback, so a level that reaches the empty default branch still produces a
        // valid platform level. For example, WARNING maps to WARNING, and any level without a case
        // stays DEBUG.
        ConsoleMessage.MessageLevel messageLevel = ConsoleMessage.MessageLevel.DEBUG;
        switch (message.messageLevel()) {
            case TIP:
                messageLevel = ConsoleMessage.MessageLevel.TIP;
                break;
            case LOG:
                messageLevel = ConsoleMessage.MessageLevel.LOG;
                break;
            case WARNING:
                messageLevel = ConsoleMessage.MessageLevel.WARNING;
                break;
            case ERROR:
                messageLevel = ConsoleMessage.MessageLevel.ERROR;
                break;
            case DEBUG:
                messageLevel = ConsoleMessage.MessageLevel.DEBUG;
                break;
            default:
                break;
        }
        // The text, source id and line number pass through unchanged. Only the level needs
        // mapping, because the two enums are separate types.
        return new ConsoleMessage(message.message(), message.sourceId(), message.lineNumber(), messageLevel);
    }

    public static ResourceResponseWrapper convertWebResourceResponse(WebResourceResponse response) {
        if (response != null) {
            // The six response parts are passed by position, in this order: mime type, encoding,
            // status code, reason phrase, headers, data. That order must match the
            // ResourceResponseWrapper constructor.
            return new ResourceResponseWrapper(response.getMimeType(), response.getEncoding(), response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(), response.getData());
        }
        return null;
    }

    public static SslError convertSslError(com.tencent.smtt.export.external.interfaces.SslError error) {
        // Only the primary error code and the certificate are carried into the new platform
        // SslError.
        return error != null ? new SslError(error.getPrimaryError(), error.getCertificate()) : null;
    }
}
