/*
 * Answers "shareWechatMessage" by passing the link, title, description and image URL to
 * ShareLauncher with the page's context. An empty link or title falls back to the page's URL and
 * title, and the launcher's success or failure is reported to the page.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zhengwu.wuhan.wxapi.WXEntryActivity;

public class ShareWechatMessageApi extends JsApiBase {

    public ShareWechatMessageApi(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "shareWechatMessage");
    }

    @Override
    public void handle(JsApiHandler2 jsApiHandler, final String callbackId, Bundle bundle) {
        final String title = bundle.getString("title");
        final String linkUrl = bundle.getString("link");
        final String url = TextUtils.isEmpty(linkUrl) ? mJsApiHandler.getWebView().getUrl() : linkUrl;
        final String userTitle = TextUtils.isEmpty(title) ? mJsApiHandler.getWebView().getTitle() : title;
        final String desc = bundle.getString("desc");
        final String imgUrl = bundle.getString("imgUrl");
        // No cancel outcome is reported on this path; the callback maps only success and failure.
        ShareLauncher.share(mJsApiHandler.getWebView().getContext(), url, userTitle, desc, imgUrl, null, false,
                new ShareLauncher.ShareResultCallback() {
                    @Override
                    protected void onSuccess() {
                        ShareWechatMessageApi.this.callbackSuccess(callbackId, null);
                    }

                    @Override
                    protected void onFail() {
                        ShareWechatMessageApi.this.callbackFail(callbackId);
                    }
                });
        // WXEntryActivity's static shareResult is set to -2 after the launch call returns, not
        // before it.
        WXEntryActivity.shareResult = -2;
    }
}
