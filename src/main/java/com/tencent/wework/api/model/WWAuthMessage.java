package com.tencent.wework.api.model;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Signing in to another app with this app's account (SSO): the app's request, and the answer that
 * carries the authorisation code back under the app's scheme.
 */
public class WWAuthMessage {

    public static class Req extends WWBaseMessage {
        /** The scheme under which the app hears the answer. */
        public String sch;
        public String state;

        @Override
        public boolean checkArgs() {
            return super.checkArgs() && !TextUtils.isEmpty(sch);
        }
    }

    public static class Resp extends WWBaseRespMessage {
        public String schema;
        public String code;
        public String state;

        /** Reads the answer from the URL the sign-in page ended at: its code and state. */
        public void fromUri(Uri uri) {
            code = uri.getQueryParameter("code");
            state = uri.getQueryParameter("state");
            errCode = TextUtils.isEmpty(code) ? -1 : 0;
        }
    }
}
