package com.tencent.wework.apihost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWMediaMessage;

import unnamed.CommonCallbacks;
import unnamed.LogUtil;
import unnamed.WWAPIHelper;

/**
 * Where other apps reach this app through the open API: a sign-in request or something to share
 * arrives as the intent's message. A sender this app has not yet authorised is looked up first;
 * an authorised request goes to WWAPIHelper, and an answer to this app's own sign-in request is
 * handed to whoever waits for it. The screen shows nothing and closes at once.
 */
public class WWAPIActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (!WWAPIHelper.handleAuthResponse(intent)) {
            final BaseMessage message = BaseMessage.parse(intent.getExtras());
            if (message != null) {
                if (WWAPIHelper.isSsoAuthorized(message, intent)) {
                    dispatch(message, intent);
                } else {
                    WWAPIHelper.requestSdkAuth(message, intent, new CommonCallbacks.CommonCallback() {
                        @Override
                        public void onResult(int type, int arg1, int arg2, String text, Object data) {
                            if (WWAPIHelper.isSsoAuthorized(message, intent)) {
                                dispatch(message, intent);
                            } else {
                                LogUtil.warn("WWAPIActivity", "not authorised: ", message.getClass().getSimpleName());
                            }
                        }
                    });
                }
            }
        }
        finish();
    }

    private static void dispatch(BaseMessage message, Intent intent) {
        if (message instanceof WWAuthMessage.Req) {
            WWAPIHelper.handleAuthRequest((WWAuthMessage.Req) message, intent);
        } else if (message instanceof WWMediaMessage) {
            WWAPIHelper.handleMediaMsg((WWMediaMessage) message, intent);
        }
    }
}
