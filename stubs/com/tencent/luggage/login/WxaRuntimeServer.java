package com.tencent.luggage.login;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.wework.foundation.standin.ShadowAppBrandNativeService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the mini-program runtime's sign-in server (POST /wxaruntime/login, GET
 * /wxaruntime/refresh_session), a sign-in service that is not rebuilt. A local HTTP server on this
 * machine: a login hands in the one-time runtime code that the enterprise server's stand-in
 * (ShadowAppBrandNativeService) gave the member and gets a session for that member (uin, session
 * id, lifetime); a refresh of a known session gets a new session id. Another code or session is
 * refused. The app asks it where the setting wxa.api.url points (see {@link #SETTING}).
 */
public class WxaRuntimeServer implements AutoCloseable {
    /** The system property that holds the sign-in server's address. */
    public static final String SETTING = "wxa.api.url";

    /** A session's lifetime, in seconds. */
    private static final int EXPIRES_IN = 7200;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> sessions = new HashMap<>();
    private final HttpServer server;

    private WxaRuntimeServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/wxaruntime/", exchange -> {
            JSONObject answer;
            try {
                String path = exchange.getRequestURI().getPath();
                answer = path.endsWith("/login") ? login(new JSONObject(body(exchange)))
                        : path.endsWith("/refresh_session") ? refresh(exchange.getRequestURI().getQuery())
                        : error(-2, "no such service");
            } catch (JSONException e) {
                answer = new JSONObject();
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** Starts a server on a free port of this machine. */
    public static WxaRuntimeServer start() throws IOException {
        WxaRuntimeServer runtimeServer = new WxaRuntimeServer();
        runtimeServer.server.start();
        return runtimeServer;
    }

    /** The address to give the setting, e.g. http://127.0.0.1:41234. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private JSONObject login(JSONObject request) throws JSONException {
        Long member = ShadowAppBrandNativeService.useCode(request.optString("code", null));
        if (member == null) {
            return error(-2, "invalid code");
        }
        JSONObject answer = new JSONObject();
        answer.put("uin", (int) (long) member);
        answer.put("session_id", newSession(member));
        answer.put("expiretime", EXPIRES_IN);
        return answer;
    }

    private JSONObject refresh(String query) throws JSONException {
        String session = query == null || !query.startsWith("session_id=") ? null : query.substring("session_id=".length());
        Long member;
        synchronized (sessions) {
            member = session == null ? null : sessions.remove(session);
        }
        if (member == null) {
            return error(-5, "session expired");
        }
        JSONObject answer = new JSONObject();
        answer.put("session_id", newSession(member));
        answer.put("expiretime", EXPIRES_IN);
        return answer;
    }

    private String newSession(long member) {
        String session = String.format(Locale.US, "%016x", random.nextLong());
        synchronized (sessions) {
            sessions.put(session, member);
        }
        return session;
    }

    private static JSONObject error(int code, String message) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("errcode", code);
        answer.put("errmsg", message);
        return answer;
    }

    private static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
