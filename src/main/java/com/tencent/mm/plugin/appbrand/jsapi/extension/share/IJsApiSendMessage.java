package com.tencent.mm.plugin.appbrand.jsapi.extension.share;

import android.content.Context;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.wework.foundation.callback.CgiError;

import java.util.HashMap;

import org.jdeferred.Promise;

/**
 * A JS API that sends the mini program's page as a message: it finds whom to send to and sends.
 */
public interface IJsApiSendMessage {

    /** Whom the message went to, with the text added to it. */
    class ToUserResult {
        public String toUser;
        public String appendText;
        public String ext;
    }

    Promise<ToUserResult, CgiError, Void> fetchToUserResult(Context context, AppBrandComponent component, HashMap<String, String> params);
}
