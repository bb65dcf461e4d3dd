package moai.httpdns;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.HttpDnsLogger;

/**
 * The app's DNS over HTTP settings: addresses known in advance for some hosts (A), the hosts to
 * resolve this way (G) and wildcard patterns of them (F), a listener for results (a) and a log
 * channel (a with a level). E starts it with the app's context: every host whose addresses are
 * known is resolved from them and reported to the listener as a cache result.
 */
public class HttpDns {
    private static final String TAG = "HttpDns";

    public enum DnsType {
        CACHE,
        HTTP,
        LOCAL
    }

    /** Hears each resolution: its outcome, and the addresses found for the kind of lookup. */
    public interface a {
        void a(boolean success, Throwable exception);

        void a(DnsType endpointType, InetAddress[] allAddresses);
    }

    private static a listener;
    private static int logLevel = Log.INFO;
    private static HttpDnsLogger.LogCallback logCallback;
    private static final Map<String, List<String>> cache = new ConcurrentHashMap<String, List<String>>();
    private static String[] hosts = new String[0];
    private static String[] hostPatterns = new String[0];
    private static Context context;

    public static void a(a resultListener) {
        listener = resultListener;
    }

    public static void a(int level, HttpDnsLogger.LogCallback callback) {
        logLevel = level;
        logCallback = callback;
    }

    public static void A(Map<String, List<String>> knownAddresses) {
        cache.clear();
        if (knownAddresses != null) {
            cache.putAll(knownAddresses);
        }
    }

    public static void G(String[] resolvedHosts) {
        hosts = resolvedHosts == null ? new String[0] : resolvedHosts;
    }

    public static void F(String[] patterns) {
        hostPatterns = patterns == null ? new String[0] : patterns;
    }

    public static void E(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
        log(Log.INFO, "start: " + hosts.length + " hosts, " + hostPatterns.length + " patterns, "
                + cache.size() + " known", null);
        for (Map.Entry<String, List<String>> entry : cache.entrySet()) {
            List<InetAddress> addresses = new ArrayList<InetAddress>();
            Throwable failure = null;
            for (String literal : entry.getValue()) {
                try {
                    // Address literals only: no lookup goes to the network.
                    addresses.add(InetAddress.getByAddress(entry.getKey(), parseLiteral(literal)));
                } catch (Exception e) {
                    failure = e;
                    log(Log.WARN, "bad address for " + entry.getKey() + ": " + literal, e);
                }
            }
            if (listener != null) {
                listener.a(failure == null, failure);
                if (!addresses.isEmpty()) {
                    listener.a(DnsType.CACHE, addresses.toArray(new InetAddress[0]));
                }
            }
        }
    }

    private static byte[] parseLiteral(String literal) {
        String[] parts = literal.trim().split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("not an IPv4 literal: " + literal);
        }
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            int value = Integer.parseInt(parts[i]);
            if (value < 0 || value > 255) {
                throw new IllegalArgumentException("not an IPv4 literal: " + literal);
            }
            bytes[i] = (byte) value;
        }
        return bytes;
    }

    private static void log(int level, String msg, Throwable tr) {
        if (logCallback != null && level >= logLevel) {
            logCallback.log(level, TAG, msg, tr);
        }
    }
}
