// Stand-in for the app's server, used by the tests and the start command.
package com.pelbelia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final String DATA = "stubs/server/data.json";
    private static final String FILES = "stubs/server/files/";
    private static final int PAGE_SIZE = 20;
    private static final Object LOCK = new Object();

    private static HttpServer server;
    private static JSONObject data;
    private static final List<JSONObject> invitations = new ArrayList<JSONObject>();

    public static synchronized void start(int port) {
        stop();
        try {
            startServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void startServer(int port) throws IOException {
        String text = new String(Files.readAllBytes(new File(DATA).toPath()), StandardCharsets.UTF_8);
        synchronized (LOCK) {
            data = JSON.parseObject(text, Feature.OrderedField);
            invitations.clear();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                handleCall(ex);
            }
        });
        server.createContext("/files/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                handleFile(ex);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]));
        System.out.println("StubServer listening on 127.0.0.1:" + args[0]);
    }

    private static void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File f = new File(FILES + name);
        if (name.isEmpty() || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = Files.readAllBytes(f.toPath());
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        send(ex, body);
    }

    private static void handleCall(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        JSONObject resp;
        synchronized (LOCK) {
            resp = call(name, q);
        }
        // A "/files/..." path becomes a full address on the host and port that the app called.
        String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
        byte[] body = JSON.toJSONString(resp).replace("\"/files/", "\"" + host).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, body);
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static JSONObject reply(int code, String msg, JSONArray info) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("msg", msg);
        r.put("info", info == null ? new JSONArray() : info);
        return r;
    }

    private static JSONArray one(JSONObject o) {
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    private static String str(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    private static int page(Map<String, String> q) {
        try {
            int p = Integer.parseInt(str(q, "p"));
            return p < 1 ? 1 : p;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JSONArray slice(List<?> list, int p) {
        JSONArray a = new JSONArray();
        for (int i = (p - 1) * PAGE_SIZE; i < list.size() && i < p * PAGE_SIZE; i++) a.add(list.get(i));
        return a;
    }

    private static List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray a = data.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static JSONObject user(String id) {
        for (JSONObject u : list("users")) if (u.getString("id").equals(id)) return u;
        return null;
    }

    private static JSONObject call(String name, Map<String, String> q) {
        String uid = str(q, "uid");
        if ("getFriendList".equals(name)) {
            List<JSONObject> out = new ArrayList<JSONObject>();
            for (JSONObject f : list("friends")) {
                JSONObject u = f.getString("uid").equals(uid) ? user(f.getString("touid")) : null;
                if (u == null) continue;
                JSONObject o = new JSONObject(true);
                o.putAll(u);
                o.put("friend_id", f.getString("id"));
                out.add(o);
            }
            return reply(0, "OK", slice(out, page(q)));
        }
        if ("deleteFriend".equals(name)) {
            JSONArray friends = data.getJSONArray("friends");
            for (Iterator<Object> it = friends.iterator(); it.hasNext(); ) {
                JSONObject f = (JSONObject) it.next();
                if (f.getString("id").equals(str(q, "friendid")) && f.getString("uid").equals(uid)) {
                    it.remove();
                    return reply(0, "Friend removed", null);
                }
            }
            return reply(1001, "This user is not your friend", null);
        }
        if ("getUserDynamicList".equals(name)) {
            List<JSONObject> out = new ArrayList<JSONObject>();
            for (JSONObject d : list("dynamics")) {
                if (d.getString("uid").equals(str(q, "touid"))) out.add(d);
            }
            return reply(0, "OK", slice(out, page(q)));
        }
        if ("openLiveCondition".equals(name)) {
            return reply(0, "OK", one(data.getJSONObject("settings")));
        }
        if ("getLiveTimeList".equals(name)) {
            return reply(0, "OK", data.getJSONArray("live_times"));
        }
        if ("startLive".equals(name)) {
            String timeId = str(q, "live_time_id");
            if (!timeId.isEmpty()) {
                boolean found = false;
                for (JSONObject t : list("live_times")) if (t.getString("id").equals(timeId)) found = true;
                if (!found) return reply(1001, "Invalid live length", null);
            }
            JSONObject o = new JSONObject(true);
            o.put("stream", "live_" + uid);
            return reply(0, "Live started", one(o));
        }
        if ("getGiftRankList".equals(name)) {
            long total = 0;
            final Map<String, Long> sums = new LinkedHashMap<String, Long>();
            for (JSONObject g : list("gifts")) {
                if (!g.getString("stream").equals(str(q, "stream")) || !g.getString("touid").equals(str(q, "touid"))) continue;
                long c = g.getLongValue("coin");
                total += c;
                Long s = sums.get(g.getString("uid"));
                sums.put(g.getString("uid"), (s == null ? 0 : s) + c);
            }
            List<String> givers = new ArrayList<String>(sums.keySet());
            Collections.sort(givers, new Comparator<String>() {
                public int compare(String a, String b) {
                    int c = sums.get(b).compareTo(sums.get(a));
                    return c != 0 ? c : a.compareTo(b);
                }
            });
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (String g : givers) {
                JSONObject r = new JSONObject(true);
                r.put("uid", g);
                r.put("totalcoin", String.valueOf(sums.get(g)));
                JSONObject u = user(g);
                r.put("userinfo", u == null ? new JSONObject() : u);
                rows.add(r);
            }
            JSONObject o = new JSONObject(true);
            o.put("totalcoin", String.valueOf(total));
            o.put("lists", slice(rows, page(q)));
            return reply(0, "OK", one(o));
        }
        if ("getInviteMicUserList".equals(name)) {
            JSONArray out = new JSONArray();
            for (JSONObject u : list("users")) {
                if (u.getString("sex").equals(str(q, "sex")) && !u.getString("id").equals(str(q, "liveuid"))) out.add(u);
            }
            return reply(0, "OK", out);
        }
        if ("inviteMic".equals(name)) {
            if (user(str(q, "touid")) == null) return reply(1001, "User not found", null);
            JSONObject inv = new JSONObject(true);
            inv.put("uid", uid);
            inv.put("stream", str(q, "stream"));
            inv.put("touid", str(q, "touid"));
            invitations.add(inv);
            return reply(0, "Invitation sent", null);
        }
        return reply(1, "Unknown call", null);
    }
}
