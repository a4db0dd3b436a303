package appserver;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

/**
 * Stand-in for the app server, which can't be had: GET /appapi/?service=... on the data file
 * stubs/server/data.txt, held in memory. Alone: java stubs/server/appserver/AppServer.java [port]
 */
public class AppServer implements HttpHandler {
    /** Finished rounds a user may have; rotate turns 0 once they are reached. */
    static final int MAX_TURNS = 5;
    static final String[] CONFIG = {"", "tangguoDao", "androidtui"};
    static final String[] USER = {"", "id", null, "userNiceName", "rotate", "turnsnumber"};
    static final String[] VIDEO = {"", "id", "uid", "title", "thumb", "href", "likeNum", "commentNum", "shareNum", "like", "attent"};
    private final Map<String, String[]> mRows = new HashMap<>();
    private final List<String[]> mVideos = new ArrayList<>();

    public static HttpServer start(int port) throws IOException {
        AppServer app = new AppServer();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data.txt"))) {
            String[] f = line.split("\t");
            app.mRows.put(f[0].equals("config") ? f[0] : f[0] + f[1], f);
            if (f[0].equals("video")) {
                app.mVideos.add(f);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/appapi/", app);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("app server on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getAddress());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String service = q.get("service");
        String[] user = mRows.get("user" + q.get("uid"));
        String reply = reply(1001, "Refused", "");
        if ("Home.getConfig".equals(service)) {
            reply = reply(0, "", json(CONFIG, mRows.get("config"), base));
        } else if ("Video.getHomeVideo".equals(service)) {
            StringBuilder page = new StringBuilder();
            int p = Integer.parseInt(q.get("p"));
            for (int i = Math.max(p - 1, 0) * 3; i < Math.min(p * 3, mVideos.size()); i++) {
                page.append(page.length() > 0 ? "," : "").append(json(VIDEO, mVideos.get(i), base));
            }
            reply = reply(0, "", page.toString());
        } else if (user == null || !user[2].equals(q.get("token"))) {
            reply = reply(700, "Please sign in again", "");
        } else if ("User.getBaseInfo".equals(service)) {
            reply = reply(0, "", json(USER, user, base));
        } else if ("Video.adWatchEnd".equals(service)) {
            int turns = Integer.parseInt(user[5]) + 1;
            user[5] = String.valueOf(turns);
            user[4] = turns < MAX_TURNS ? "1" : "0";
            reply = reply(0, "Round " + turns + " of " + MAX_TURNS + " done", "");
        } else if ("Video.videoWatchStart".equals(service)) {
            reply = reply(0, "", "");
        } else if ("Video.setComment".equals(service) && mRows.containsKey("video" + q.get("videoid"))
                && !q.get("content").trim().isEmpty()) {
            String[] v = mRows.get("video" + q.get("videoid"));
            v[7] = String.valueOf(Integer.parseInt(v[7]) + 1);
            reply = reply(0, "", "{\"commentNum\":\"" + v[7] + "\"}");
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String reply(int code, String msg, String info) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"info\":[" + info + "]}";
    }

    /** A null key leaves its field out; a "/" path gets this server's address. */
    static String json(String[] keys, String[] fields, String base) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 1; i < keys.length; i++) {
            if (keys[i] != null) {
                b.append(b.length() > 1 ? "," : "").append('"').append(keys[i]).append("\":\"")
                        .append(fields[i].startsWith("/") ? base + fields[i] : fields[i]).append('"');
            }
        }
        return b.append('}').toString();
    }
}
