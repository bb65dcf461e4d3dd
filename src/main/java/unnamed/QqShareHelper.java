/*
 * Lazy singleton around the QQ share SDK's Tencent instance. share sends a title, link and summary
 * with share type 1 and a listener that only logs, and shareToQq builds the SDK's parameter
 * Bundle. Every share first writes the app's share logo bitmap to a fixed file under FileUtil's
 * base path and attaches that file as the local image unless the type is 5. Static helpers check
 * whether the QQ app package is installed and show a confirm dialog when it is not.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.wework.common.utils.FileUtil;

import moai.ocr.R;

public class QqShareHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile QqShareHelper instance = null;

    private Tencent tencent = null;

    private QqShareHelper() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppUtils.appContext);
    }

    public static QqShareHelper getInstance() {
        if (null == instance) {
            synchronized (QqShareHelper.class) {
                if (null == instance) {
                    instance = new QqShareHelper();
                }
            }
        }

        return instance;
    }

    public static boolean isQqInstalled() {
        return AppUtils.isPackageInstalled("com.tencent.mobileqq");
    }

    public void share(Activity act, String title, String url, String description) {
        shareToQq(act, 1, title, url, description, listener);
    }

    /**
     * Only logs the outcome; results and errors are not passed on.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onCancel() {
            Logger.debug("QQSDKEngine", "onCancel()...");
        }

        @Override
        public void onComplete(Object arg0) {
            Logger.debug("QQSDKEngine", "onComplete()...");
        }

        @Override
        public void onError(UiError error) {
            Logger.debug("QQSDKEngine", "onError()...");
        }
    };

    public void shareToQq(Activity act, int shareType, String title, String url, String summary,
                          IUiListener listener) {
        if (null == tencent)
            return;

        // The image is saved even for type 5, where it is not added to the bundle.
        String iconPath = saveShareImage();
        Bundle bundle = new Bundle();
        // 类型 5 为纯图片分享，不带标题、链接和摘要
        if (shareType != 5) {
            bundle.putString("title", title);
            // 这条分享消息被好友点击后的跳转URL。
            bundle.putString("targetUrl", url);
            // 分享的消息摘要
            bundle.putString("summary", summary);

            if (!StringUtils2.isBlankOrNull(iconPath))
                bundle.putString("imageLocalUrl", iconPath);
        }
        bundle.putString("appName", AppUtils.getString(R.string.app_name));
        bundle.putInt("req_type", shareType);
        bundle.putInt("cflag", 0);
        tencent.shareToQQ(act, bundle, listener);
    }

    private String saveShareImage() {
        Drawable draw = AppUtils.appContext.getResources().getDrawable(
                com.zhengwu.wuhan.R.drawable.icon_wx_share_logo);
        String path = FileUtil.getFileBasePath() + "qq_share_img";

        // Each call rewrites the same qq_share_img file, so the returned path is the same every
        // time.
        FileUtil.saveBitmap(((BitmapDrawable) draw).getBitmap(), path);
        return path;
    }

    public static void showNotInstalledDialog(Context context) {
        DialogUtil.showConfirmDialog(context, null,
                Html.fromHtml(AppUtils.getString(com.zhengwu.wuhan.R.string.mobile_qq_not_install_tips)),
                AppUtils.getString(com.zhengwu.wuhan.R.string.common_ok), null);
    }
}
