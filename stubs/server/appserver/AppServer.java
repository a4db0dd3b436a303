package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server, which can't be had: GET /appapi/?service=... on the data file
 * stubs/server/data.txt, kept in memory. Alone: java stubs/server/appserver/AppServer.java [port]
 */
public class AppServer implements HttpHandler {
    static final int PAGE_SIZE = 3;
    /** Finished rounds a user may have; rotate turns 0 once they are reached. */
    static final int MAX_TURNS = 10;
    static final String[] CONFIG = {"", "tangguoDao", "androidtui"};
    static final String[] USER = {"", "id", null, "userNiceName", "rotate", "turnsnumber"};
    static final String[] VIDEO = {"", "id", "uid", "title", "thumb", "href", "likeNum", "commentNum", "shareNum", "like", "attent"};
    private String[] mConfig;
    private final Map<String, String[]> mUsers = new HashMap<>();
    private final List<String[]> mVideos = new ArrayList<>();
    private int mWatchStarts;

    public static HttpServer start(int port) throws IOException {
        AppServer app = new AppServer();
        for (String line : Files.readAllLines(Paths.get("stubs/server/data.txt"))) {
            String[] f = line.split("\t");
            if (f[0].equals("config")) {
                app.mConfig = f;
            } else if (f[0].equals("user")) {
                app.mUsers.put(f[1], f);
            } else {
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
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] user = mUsers.get(q.get("uid"));
        String service = q.getOrDefault("service", "");
        String reply;
        if (service.equals("Home.getConfig")) {
            reply = reply(0, "", json(CONFIG, mConfig, base));
        } else if (service.equals("Video.getHomeVideo")) {
            StringBuilder page = new StringBuilder();
            int p = Integer.parseInt(q.get("p"));
            for (int i = (p - 1) * PAGE_SIZE; i >= 0 && i < Math.min(p * PAGE_SIZE, mVideos.size()); i++) {
                String[] v = mVideos.get(i);
                String video = json(VIDEO, v, base);
                page.append(page.length() > 0 ? "," : "").append(video, 0, video.length() - 1)
                        .append(",\"userBean\":").append(json(USER, mUsers.get(v[2]), base)).append('}');
            }
            reply = reply(0, "", page.toString());
        } else if (user == null || !user[2].equals(q.get("token"))) {
            reply = reply(700, "Please sign in again", "");
        } else if (service.equals("User.getBaseInfo")) {
            reply = reply(0, "", json(USER, user, base));
        } else if (service.equals("Video.adWatchEnd")) {
            int turns = Integer.parseInt(user[5]) + 1;
            user[5] = String.valueOf(turns);
            user[4] = turns < MAX_TURNS ? "1" : "0";
            reply = reply(0, "Round " + turns + " of " + MAX_TURNS + " done", "");
        } else if (service.equals("Video.videoWatchStart")) {
            mWatchStarts++;
            reply = reply(0, "", "");
        } else if (service.equals("Video.setComment")) {
            reply = reply(1001, "No such video or empty comment", "");
            for (String[] v : mVideos) {
                if (v[1].equals(q.get("videoid")) && !q.get("content").trim().isEmpty()) {
                    v[7] = String.valueOf(Integer.parseInt(v[7]) + 1);
                    reply = reply(0, "", "{\"commentNum\":\"" + v[7] + "\"}");
                }
            }
        } else {
            reply = reply(404, "Unknown service", "");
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

    /** A data line as a JSON object; a null key leaves its field out, a "/" path gets this server's address. */
    static String json(String[] keys, String[] fields, String base) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 1; i < keys.length; i++) {
            if (keys[i] != null) {
                String value = fields[i].startsWith("/") ? base + fields[i] : fields[i];
                b.append(b.length() > 1 ? "," : "").append('"').append(keys[i]).append("\":\"")
                        .append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return b.append('}').toString();
    }
}
