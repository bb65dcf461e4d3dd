/*
 * Answers the page's "shareAppMessage" call by handing a link message to the menu builder's
 * shareLink. A blank link or title is filled from the current page's URL and title. The builder's
 * success, failure and cancel are passed back to the page under the same callback id, and without
 * a builder the call fails at once.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class ShareAppMessageApi extends JsApiBase {

    /**
     * Given at construction and possibly null, which makes every call fail immediately.
     */
    WebViewMenuBuilder callback;

    public ShareAppMessageApi(JsApiHandler2 jsApiHandler,WebViewMenuBuilder callback) {
        super(jsApiHandler, "shareAppMessage");
        this.callback = callback;
    }

    @Override
    public void handle(JsApiHandler2 jsApiHandler, final String callbackId, Bundle bundle) {
       if (callback == null) {
           callbackFail(callbackId);
       }else {
           final String title = bundle.getString("title");
           final String linkUrl = bundle.getString("link");
           final String desc = bundle.getString("desc");
           final String imgUrl = bundle.getString("imgUrl");
           // An empty or missing link or title falls back to the web view's URL and title; desc
           // and imgUrl have no fallback.
           final String url = TextUtils.isEmpty(linkUrl) ? mJsApiHandler.getWebView().getUrl() : linkUrl;
           final String userTitle = TextUtils.isEmpty(title) ? mJsApiHandler.getWebView().getTitle() : title;
           callback.shareLink(new WebViewMenuBuilder.Callback() {
               @Override
               public WwRichmessage.LinkMessage getLinkMessage() {
                   // Built when the builder asks for it. Each null field becomes an empty byte
                   // array via getBytes in the platform default charset, and an exception leaves
                   // the remaining fields unset while the message is still returned.
                   WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
                   try {
                       linkMessage.title = (userTitle == null ? "" : userTitle).getBytes();
                       linkMessage.linkUrl = (url == null ? "" : url).getBytes();
                       linkMessage.description = (desc == null ? "" : desc).getBytes();
                       linkMessage.imageUrl = (imgUrl == null ? "" : imgUrl).getBytes();
                   } catch (Exception e) {

                   }
                   return linkMessage;
               }
               @Override
               public void onSuccess() {
                   ShareAppMessageApi.this.callbackSuccess(callbackId, null);
               }

               @Override
               public void onFail() {
                   ShareAppMessageApi.this.callbackFail(callbackId);
               }

               @Override
               public void onCancel() {
                   ShareAppMessageApi.this.callbackCancel(callbackId);
               }

           });
       }
    }
}
