/*
 * Serves the page's "bioassayAuthentication" call. It checks that a name and an ID card number are
 * present and that the number passes validation. It then resets the shared recognition manager,
 * registers a result callback and a resume listener on the host activity, configures the manager
 * and starts the agreement screen. When the host activity next resumes, the listener removes
 * itself and reports success with the manager's code if state bit 1048576 is set, and failure or
 * cancel otherwise. The result callback answers at most once and unregisters itself from the
 * manager before replying.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.LifecycleActivity;
import com.tencent.wework.setting.controller.IdentityRecognitionAgreementActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public class BioassayAuthenticationApi extends JsApiBase {

    private LifecycleActivity activity;

    public BioassayAuthenticationApi(LifecycleActivity activity, JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "bioassayAuthentication");
        this.activity = activity;
    }

    @Override
    public boolean requiresAuth() {
        // Returning true makes JsApiHandler2.invokeHandler gate this call on the promise provider,
        // when one is set, before handle runs.
        return true;
    }

    @Override
    public void handle(final JsApiHandler2 jsApiHandler, final String callbackId, Bundle bundle) {
        String name = bundle.getString("name");
        String idcard = bundle.getString("idcard");
        if (StringUtil3.isEmpty(name) || StringUtil3.isEmpty(idcard)) {
            callbackFailWithMessage(callbackId, "empty name or idcard");
        } else {
            // The active flag cleared here is what onFail later reads: if nothing sets it again
            // before failure, the page gets a cancel rather than an error with details.
            IdentityRecognitionManager.getInstance().stopRecognition();
            IdentityRecognitionManager.getInstance().setFlagActive(false);

            IdCardValidator validator = new IdCardValidator();
            // An invalid number replies with the manager's message for -97 and returns before any
            // callback or listener is registered, so nothing has to be undone.
            if (!validator.isValidIdCard(idcard)) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("err_detail", IdentityRecognitionManager.getErrorMessage(-97, true));
                callbackFailWithParams(callbackId, map);
                return;
            }

            IdentityRecognitionManager.ResultCallback callback = new IdentityRecognitionManager.ResultCallback() {
                // onDone and onFail can each be reached from the manager and from the resume
                // listener, so this flag lets only the first of them answer the page.
                private boolean hasNotify = false;

                @Override
                public void onSequenceReady(String value) {
                    LogUtil.warn("JsFuncBioassayAuthentication", "onPrepareDone seqc=", value);
                }

                @Override
                public void onPinReady(String value) {
                    LogUtil.warn("JsFuncBioassayAuthentication", "onPinCodeReady pinCode=", value);
                }

                @Override
                public void onDone() {
                    if (hasNotify) {
                        return;
                    }
                    hasNotify = true;
                    clear();
                    // The state is only logged; the success reply carries just the code.
                    int state = IdentityRecognitionManager.getInstance().getState();
                    String code = IdentityRecognitionManager.getInstance().getCode();
                    LogUtil.warn("JsFuncBioassayAuthentication", "onDone state, code=", state, code);
                    Map<String, Object> map = new LinkedHashMap<>();
                    map.put("code", code);
                    BioassayAuthenticationApi.this.callbackSuccess(callbackId, map);
                }

                @Override
                public void onFail() {
                    if (hasNotify) {
                        return;
                    }
                    hasNotify = true;
                    LogUtil.warn("JsFuncBioassayAuthentication", "onFail state=", IdentityRecognitionManager.getInstance().getState());
                    clear();
                    if (!IdentityRecognitionManager.getInstance().isFlagActive()) {
                        Map<String, Object> map = new LinkedHashMap<>();
                        BioassayAuthenticationApi.this.callbackCancel(callbackId);
                    } else {
                        int err = IdentityRecognitionManager.getInstance().getErrorCode();
                        Map<String, Object> map = new LinkedHashMap<>();
                        map.put("err_detail", IdentityRecognitionManager.getErrorMessage(err, true));
                        BioassayAuthenticationApi.this.callbackFailWithParams(callbackId, map);
                    }
                }

                // Removing itself from the manager before replying keeps the manager from invoking
                // this callback for a later session.
                private void clear() {
                    IdentityRecognitionManager.getInstance().removeResultCallback(this);
                }
            };
            ActivityResumeListener listener = new ActivityResumeListener() {
                @Override
                public void onActivityResumed(Activity activity) {
                    super.onActivityResumed(activity);
                    // Removing the listener on its first resume means later resumes of the
                    // activity do not report again.
                    BioassayAuthenticationApi.this.activity.removeLifecycleComponent(this);
                    // The outcome depends only on whether the manager reports state 1048576 as set
                    // at the moment of resume.
                    if (IdentityRecognitionManager.getInstance().isStateSet(1048576)) {
                        callback.onDone();
                    } else {
                        callback.onFail();
                    }
                }
            };
            // The listener is attached before the agreement screen starts, so the resume that
            // follows that screen is seen.
            activity.addLifecycleComponent(listener);
            ReferConfig referConfig = new ReferConfig();
            referConfig.sourceType = 2;
            // With no handler or web view the refer URL falls back to an empty string rather than
            // null.
            referConfig.referUrl = mJsApiHandler == null || mJsApiHandler.getWebView() == null ? "" : mJsApiHandler.getWebView().getUrl();
            referConfig.hidden = true;
            referConfig.showDialog = false;
            referConfig.enabled = false;
            referConfig.showDivider = false;

            // Params, callback and input are all set on the singleton before the screen starts,
            // since that screen works against the same manager.
            IdentityRecognitionManager.getInstance().setParams(referConfig);
            IdentityRecognitionManager.getInstance().setResultCallback(callback);
            IdentityRecognitionManager.getInstance().setInputInfo(name, idcard);

            Intent intent = new Intent(activity, IdentityRecognitionAgreementActivity.class);
            activity.startActivity(intent);
        }
    }
}
