/*
 * Stand-in for the game's rank server (a game's server is not rebuilt): a small HTTP server on
 * 127.0.0.1 that keeps players per game type in memory and answers RankApi's requests. A request
 * body is a UserInfo encrypted with CryptoUtil and the key "com.ixlalia"; the answer is plain JSON:
 * code 200 with source (the player, with gametype and rank) and result (entries, best score first),
 * or a failure code with code_info.
 * Start: java -cp target/classes:<android-all jar> rankserver.RankServer [port], default 8599.
 */
package rankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telnelor.util.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RankServer implements HttpHandler {
    static final String KEY = "com.ixlalia";

    static final class Player {
        String device;
        String name;
        int score;
    }

    /** Game type to the players of that type, by device. */
    private final Map<Integer, Map<String, Player>> players = new HashMap<Integer, Map<String, Player>>();
    private HttpServer server;

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static RankServer start(int port) throws IOException {
        RankServer rankServer = new RankServer();
        rankServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        rankServer.server.createContext("/actg2/", rankServer);
        rankServer.server.start();
        return rankServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        byte[] answer = answer(body.toString("UTF-8")).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    synchronized String answer(String body) {
        try {
            JSONObject request;
            try {
                request = new JSONObject(CryptoUtil.decrypt(body, KEY));
            } catch (Exception e) {
                return failure(400, "请求无法解读");
            }
            int gameType = request.optInt("gametype");
            String device = request.optString("gameuserid");
            Map<String, Player> table = players.get(gameType);
            if (table == null) {
                table = new HashMap<String, Player>();
                players.put(gameType, table);
            }
            Player player = table.get(device);
            if (request.optBoolean("isregister")) {
                String name = request.optString("name").trim();
                if (name.isEmpty()) {
                    return failure(400, "昵称不能为空");
                }
                for (Player other : table.values()) {
                    if (other != player && other.name.equals(name)) {
                        return failure(409, "昵称已被使用");
                    }
                }
                if (player == null) {
                    player = new Player();
                    player.device = device;
                    table.put(device, player);
                }
                player.name = name;
            } else if (player == null) {
                return failure(404, "请先设置昵称");
            }
            player.score = Math.max(player.score, request.optInt("score"));
            return success(gameType, player, table);
        } catch (JSONException e) {
            return failure(500, "服务器错误");
        }
    }

    private static String success(int gameType, Player player, Map<String, Player> table) throws JSONException {
        List<Player> ranking = new ArrayList<Player>(table.values());
        Collections.sort(ranking, new Comparator<Player>() {
            @Override
            public int compare(Player left, Player right) {
                return right.score - left.score;
            }
        });
        JSONArray result = new JSONArray();
        for (Player entry : ranking) {
            result.put(new JSONObject().put("name", entry.name).put("score", entry.score));
        }
        JSONObject source = new JSONObject()
                .put("name", player.name)
                .put("score", player.score)
                .put("rank", ranking.indexOf(player) + 1)
                .put("gametype", gameType)
                .put("gameuserid", player.device)
                .put("isregister", true);
        return new JSONObject().put("code", 200).put("source", source).put("result", result).toString();
    }

    private static String failure(int code, String info) {
        try {
            return new JSONObject().put("code", code).put("code_info", info).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        RankServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8599);
        System.out.println("rank server stand-in listening on 127.0.0.1:" + server.port());
    }
}
