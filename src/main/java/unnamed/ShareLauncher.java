/*
 * Shares a web page through WXSDKEngine, attaching an image from a URL, a given bitmap or the
 * launcher icon, and reports the outcome to an optional callback. If the app is not installed, it
 * shows an HTML tip and reports failure instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spanned;

import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

public class ShareLauncher {
	public static void share(Context context, String url, String title,
			String content, String imageUrl, Bitmap bitmap, boolean scene,
			ShareResultCallback callback) {
		if (WXSDKEngine.getInstance().isWechatInstalled()) {
			if (!StringUtil3.isBlank(imageUrl)) {
				// A drawable returned at once is shared below; the load callback also shares,
				// falling back to ensureBitmap when it gets no drawable.
				BitmapDrawable drawable = ImageCacheEngine
						.getInstance()
						.getDrawable(imageUrl, 1,
								new ImageLoadCallback() {
									@Override
									public void onImageLoaded(Object data,
											int imageSize,
											BitmapDrawable drawable) {
										WXSDKEngine.getInstance().shareWebPage(
												url,
												title,
												content,
												drawable == null ? ensureBitmap(bitmap)
														: drawable.getBitmap(),
												scene, null);
										// Success is reported right after the share call returns,
										// with null passed as the engine's last argument.
										if (callback != null) {
											callback.onSuccess();
										}
									}
								});
				if (drawable != null) {
					WXSDKEngine.getInstance().shareWebPage(url, title, content,
							drawable.getBitmap(), scene, null);
					if (callback != null) {
						callback.onSuccess();
					}
				}
			} else {
				WXSDKEngine.getInstance().shareWebPage(url, title, content, ensureBitmap(bitmap),
						scene, null);
				if (callback != null) {
					callback.onSuccess();
				}
			}
		} else {
			Spanned spanned = Html.fromHtml(AppUtils
                    .getString(R.string.wechat_not_install_share_tips));
            WXSDKEngine.getInstance().showNotInstalledTips(context, spanned);
			if (callback != null) {
				callback.onFail();
			}
		}
	}

	private static Bitmap ensureBitmap(Bitmap bitmap) {
		// A null or recycled bitmap is replaced by the app launcher icon, so a usable image is
		// passed.
		if (bitmap == null || bitmap.isRecycled()) {
			return ((BitmapDrawable) AppUtils.appContext.getResources()
					.getDrawable(R.drawable.app_launcher)).getBitmap();
		} else {
			return bitmap;
		}
	}

	/**
	 * Both methods do nothing, so subclasses override only the outcomes they need.
	 */
	public static class ShareResultCallback {
		protected void onSuccess() {

		}

		protected void onFail() {

		}
	}
}
