/*
 * Counts HttpConnection objects handed out through a lazily created singleton. acquire blocks
 * callers while too many are open, and release wakes one waiter when a connection comes back.
 */
package unnamed;

/**
 * httpclient 管理
 */
public class HttpClientManager {
	int count = 0;
	final int maxCount = 5;
	private static volatile HttpClientManager instance = null;

	private HttpClientManager() {

	}

	public static HttpClientManager getInstance() {
		if (instance == null) {
			synchronized (HttpClientManager.class) {
				if (instance == null) {
					instance = new HttpClientManager();
				}
			}
		}
		return instance;
	}

	public synchronized HttpConnection acquire(String url) {
		if (url == null || url.length() < 8) {
			return null;
		}
		// Waits only while count exceeds 5, so at most six are open: at count 5 a caller proceeds
		// to 6, and the next caller waits. An interrupt while waiting returns null.
		while (count > maxCount) {
			try {
				wait();
			} catch (InterruptedException e) {
				return null;
			}
		}
		HttpConnection http = new HttpConnection(url);
		count++;
		LogUtil.verbose("tkl", "acquireHttpUtil mCount：" + count);
		return http;
	}

	public HttpConnection openConnection(String url) {
		return acquire(url);
	}

	public synchronized void release(HttpConnection http) {
		if (null != http) {
			// Every non-null release decrements the count, and notify wakes one blocked acquire.
			count--;
			try {
				http.close();
			} finally {
				LogUtil.verbose("tkl", "releaseHttpUtil mCount：" + count);
				notify();
			}
		}
	}
}
