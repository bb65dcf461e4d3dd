/*
 * Downloads a URL into a file on a background thread and reports status to a ProgressListener on
 * the main thread. download marks the id as allowed, the worker checks that flag after every read,
 * and stop clears it to cancel. The listener's count argument is a status code: 1 started, 2
 * progress with a rate, 3 finished, 4 failed, 5 stopped with the file deleted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloadHelper {
	public interface ProgressListener {
		void onProgress(int id, int count, float rate);
	}

	private static Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Id to allowed flag, shared by callers of stop and by the worker threads, guarded by
	 * synchronizing on the array. Ids never written count as allowed.
	 */
	private static SparseBooleanArray downloadFlags = new SparseBooleanArray();

	public static void stop(int id) {
		LogUtil.info("HttpDownloadHelper:robin", "stop stop download: " + id);
		synchronized (downloadFlags) {
			downloadFlags.put(id, false);
		}
	}

	private static boolean isDownloadAllowed(int id) {
		synchronized (downloadFlags) {
			return downloadFlags.get(id, true);
		}
	}

	/**
	 * Setting the flag to true first means an earlier stop for the same id does not cancel this
	 * new download. minInterval, in milliseconds, spaces out status-2 reports.
	 */
	public static void download(final int id, final String url, final File file, final long minInterval,
			final ProgressListener listener) {
		synchronized (downloadFlags) {
			downloadFlags.put(id, true);
		}
		LogUtil.warn("HttpDownloadHelper", "download new thread");
		ThreadUtil.runInThread(new Runnable() {
			@Override
			public void run() {
				URL Url;
				HttpURLConnection connection = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					LogUtil.info("HttpDownloadHelper:robin", "download url: " + url + " file: " + file.getAbsolutePath());
					if (!file.getParentFile().exists()) {
						LogUtil.info("HttpDownloadHelper:robin", "run convwallpaper 目录不能存在，创建");
						file.getParentFile().mkdirs();
					}

					Url = new URL(url);

					connection = (HttpURLConnection) Url.openConnection();
					// Asking for identity encoding keeps the body uncompressed, so the bytes read
					// can be compared with getContentLength.
					connection.setRequestProperty("Accept-Encoding", "identity");
					is = connection.getInputStream();
					fos = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int len = 0;
					int totalLen = 0;

					int dataLen = connection.getContentLength();
					// Starting at -1 makes the first chunk always report progress.
					long lastTime = -1;
					LogUtil.info("HttpDownloadHelper:robin", "download data length: " + dataLen);

					notifyProgress(listener, id, 1, 0);

					while ((len = is.read(buffer)) != -1) {

						// The check runs after a read, so the chunk just read is dropped. The
						// return still passes through finally, which closes the connection and
						// both streams.
						if (!isDownloadAllowed(id)) {
							LogUtil.info("HttpDownloadHelper:robin", "run 检测到不允许下载");
							notifyProgress(listener, id, 5, 0);
							file.delete();
							return;
						} else {
							totalLen += len;
							fos.write(buffer, 0, len);
							if (System.currentTimeMillis() - lastTime >= minInterval) {
								// Example: 512000 of 1024000 bytes gives rate 0.5.
								// getContentLength returns -1 when the server sends no length, and
								// the rate is then negative.
								notifyProgress(listener, id, 2, totalLen * 1f / dataLen);
								lastTime = System.currentTimeMillis();
							}
						}
					}

					notifyProgress(listener, id, 3, 1);
				} catch (MalformedURLException e) {
					LogUtil.info("HttpDownloadHelper:robin", "run [EX]" + e);
					notifyProgress(listener, id, 4, 0);
				} catch (IOException e) {
					LogUtil.info("HttpDownloadHelper:robin", "run [EX]" + e);
					notifyProgress(listener, id, 4, 0);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							LogUtil.info("HttpDownloadHelper:robin", "run [EX]" + e);
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							LogUtil.info("HttpDownloadHelper:robin", "run [EX]" + e);
						}
					}
				}
			}
		});
	}

	/**
	 * A null listener is ignored. On the main thread the listener is called inline; otherwise the
	 * call is posted to the main-looper Handler.
	 */
	private static void notifyProgress(final ProgressListener listener, final int id, final int progress,
			final float rate) {
		if (listener != null) {
			if (ThreadUtil.isOnMainThread()) {
				listener.onProgress(id, progress, rate);
			} else {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onProgress(id, progress, rate);
					}
				});
			}
		}
	}
}
