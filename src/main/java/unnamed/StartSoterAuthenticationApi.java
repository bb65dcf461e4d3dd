/*
 * Serves the page's startSoterAuthentication call by showing a fingerprint dialog and reporting
 * the outcome to the page. handle accepts the call only when requestAuthModes is a non-empty JSON
 * array containing "fingerPrint" (case-insensitive) and the voice recognizer is both recognizing
 * and listening. It then stores the callback id and challenge for the dialog callbacks. The dialog
 * answers through onAuthSuccess, onError or onDismiss. hasError keeps onDismiss from reporting a
 * cancel after a success or error has already been sent, so each request gets one result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class StartSoterAuthenticationApi extends JsApiBase implements FingerPrintDialog.FingerPrintListener, FingerPrintDialog.FingerPrintDismissListener {

    /**
     * The context is held weakly, so a finished Activity can be collected and a later request is
     * reported as cancelled.
     */
    private WeakReference<Context> contextRef;
    private String authContent;
    private String challenge;
    private String mCallbackId;
    private boolean hasError;

    public StartSoterAuthenticationApi(JsApiHandler2 jsApiHandler, Context context) {
        super(jsApiHandler, "startSoterAuthentication");
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void handle(JsApiHandler2 jsApiHandler, final String callbackId, Bundle bundle) {
        if (bundle == null) {
            callbackFailWithMessage(callbackId, "missing_params");
        } else {
            String  requestAuthModes =bundle.getString("requestAuthModes");
            LogUtil.info("JSFuncStartSoterAuthentication" , "request auth mode " , requestAuthModes);
            boolean fingerPrint = false;
            try {
                // A parse failure, or JSON that is not an array, is caught below and leaves
                // fingerPrint false, which ends in requestAuthModes_not_support. E.g.
                // ["FINGERPRINT","face"] sets it true.
                JSONArray array = (JSONArray) JSON.parse(requestAuthModes);
                if(array != null && array.size() != 0) {
                    for (Object mode : array) {
                        fingerPrint = "fingerPrint".equalsIgnoreCase((String) mode) || fingerPrint;
                    }
                } else {
                    callbackFailWithMessage(callbackId, "missing_AuthModes");
                    return;
                }
            } catch (Exception e) {
                LogUtil.error("JSFuncStartSoterAuthentication" , e);
            }
            VoiceRecognizer voiceRecognizer = SoterManager.getVoiceRecognizer();
            boolean isAvailable = voiceRecognizer.isRecognizing() && voiceRecognizer.isListening();
            if (!isAvailable) {
                callbackFailWithMessage(callbackId, "requestAuthModes_not_support");
            } else if(!fingerPrint) {
                callbackFailWithMessage(callbackId, "requestAuthModes_not_support");
            } else {
                authContent = bundle.getString("authContent");
                challenge = bundle.getString("challenge");
                // These fields are shared across requests, so a second call before the dialog
                // closes overwrites the first call's callback id and challenge.
                mCallbackId = callbackId;
                hasError = false;
                LogUtil.info("JSFuncStartSoterAuthentication" , "auth mode is " , requestAuthModes);
                startAuthentication();
            }
        }
    }

    private void startAuthentication() {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
            LogUtil.info("JSFuncStartSoterAuthentication" , "context finish");
            callbackCancel(mCallbackId);
        } else {
            try {
                FingerPrintDialog dialog = new FingerPrintDialog();
                // A context that is not an Activity throws here and is reported as a plain
                // failure.
                Activity activity = (Activity)context;
                dialog.setDismissListener(this);
                dialog.setFingerPrintListener(this);
                dialog.setAuthContent(authContent);
                dialog.show(activity.getFragmentManager(), "FingerPrintDialog");
            } catch (Exception e) {
                callbackFail(mCallbackId);
                LogUtil.error("JSFuncStartSoterAuthentication" , e);
            }
        }
    }

    @Override
    public void onAuthSuccess() {
        Map<String, Object> map = buildResult();
        // Setting the flag makes the dialog's later dismissal skip the Canceled_by_user callback.
        hasError = true;
        callbackSuccess(mCallbackId, map);
        LogUtil.info("JSFuncStartSoterAuthentication" , "auth success");
    }

    /**
     * Produces {"authMode":"fingerPrint","resultJSON":"{\"raw\":<challenge>}"}, with the challenge
     * echoed back as a JSON string.
     */
    private Map<String, Object> buildResult() {
        Map<String, Object> map = new HashMap<>();
        Map resultJson = new HashMap<>();
        map.put("authMode", "fingerPrint");

        resultJson.put("raw", challenge);

        map.put("resultJSON", JSON.toJSONString(resultJson));
        return map;
    }

    @Override
    public void onError() {
        hasError = true;
        callbackFail(mCallbackId);
        LogUtil.info("JSFuncStartSoterAuthentication" , "auth error");
    }

    @Override
    public void onDismiss() {
        if(!hasError) {
            callbackFailWithMessage(mCallbackId, "Canceled_by_user");
            LogUtil.info("JSFuncStartSoterAuthentication" , "auth cancel");
        }
    }
}
