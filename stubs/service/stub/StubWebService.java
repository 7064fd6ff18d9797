/*
 * Replacement for the app's web service (WebServiceConfig.APP_DOMAIN), which cannot be had here.
 * It runs on this machine only (127.0.0.1, a free port), keeps its state in memory and starts from
 * the seed users, videos, wallpapers and events of seed.json beside it. It speaks the protocol
 * that TaskBase reads: {"code":200,"data":...} on success, {"code":N,"message":"..."} otherwise
 * (login's code 20 carries the data too). GET calls read the query, POST calls the form. A
 * membership lasts 30 days from its purchase. The wallpaper images are served by it as well.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Every request enters through handle(): a path under images/ gets a generated PNG, and any other
 * path is decoded into a parameter map and dispatched by call() while the service's lock is held,
 * so the users, sessions and order-id sets are touched by one request at a time. Session-bound
 * services resolve the caller through session(), which maps a session id to a user name and then
 * to a User. A thrown Answer becomes the error object with its own code, while a JSON or runtime
 * fault becomes code 0. Each reply is sent with HTTP status 200, so failures show only in the
 * body's code. Repeated order ids are refused with code 21 until reset() rebuilds all state from
 * the seed.
 */
public class StubWebService {
    /** The system property that WebServiceConfig reads for APP_DOMAIN. */
    public static final String DOMAIN_PROPERTY = "ppp.api.domain";

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long MEMBERSHIP = 30 * DAY;
    private static StubWebService shared;

    private final String base;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Set<String> orderIds = new HashSet<>();
    private final Set<String> pushTokens = new HashSet<>();
    private JSONObject seed;
    private int lastUserId;

    private static class User {
        String id, userName, password, nickName, birthday, kind;
        int userType;
        JSONObject purchase;
        long paidAt;

        boolean expired(long now) {
            return paidAt != 0 && now > paidAt + MEMBERSHIP;
        }
    }

    private static class Answer extends Exception {
        final int code;
        final Object data;

        Answer(int code, String message) {
            this(code, message, null);
        }

        Answer(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * The one service of this JVM, started on first use; the app is pointed at it through
     * DOMAIN_PROPERTY, which must be set before WebServiceConfig is first read.
     */
    public static synchronized StubWebService shared() throws IOException {
        if (shared == null) {
            shared = new StubWebService();
            System.setProperty(DOMAIN_PROPERTY, shared.base + "api/");
        }
        return shared;
    }

    private StubWebService() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/ppp/";
        server.createContext("/ppp/", this::handle);
        server.start();
        reset();
    }

    /** Drops all that was done since the start and loads the seed data again. */
    public synchronized void reset() {
        users.clear();
        sessions.clear();
        orderIds.clear();
        pushTokens.clear();
        lastUserId = 0;
        try (InputStream in = StubWebService.class.getResourceAsStream("/seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray seedUsers = seed.getJSONArray("users");
            long now = System.currentTimeMillis();
            for (int i = 0; i < seedUsers.length(); i++) {
                JSONObject s = seedUsers.getJSONObject(i);
                User u = addUser(s.getString("username"), s.getString("password"), s.getString("nick_name"),
                        s.getString("birthday"), s.getString("kind"), 2);
                if (s.has("purchase")) {
                    u.purchase = s.getJSONObject("purchase");
                    u.paidAt = now - s.getLong("paid_days_ago") * DAY;
                    orderIds.add(u.purchase.getString("orderId"));
                }
                if (s.has("session")) {
                    sessions.put(s.getString("session"), u.userName);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stubs/service/seed.json", e);
        }
    }

    /** Until the next reset the service has no event at all. */
    public synchronized void clearEvents() throws JSONException {
        seed.put("events", new JSONArray());
    }

    public synchronized int pushTokenCount() {
        return pushTokens.size();
    }

    private User addUser(String userName, String password, String nickName, String birthday, String kind,
                         int userType) {
        User u = new User();
        u.id = String.valueOf(++lastUserId);
        u.userName = userName;
        u.password = password;
        u.nickName = nickName;
        u.birthday = birthday;
        u.kind = kind;
        u.userType = userType;
        users.put(userName, u);
        return u;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ppp/".length());
        if (path.startsWith("images/")) {
            send(exchange, 200, "image/png", image(path));
            return;
        }
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = decode("GET".equals(exchange.getRequestMethod()) ? query : form);
        JSONObject answer;
        try {
            synchronized (this) {
                answer = new JSONObject().put("code", 200);
                Object data = call(path.substring("api/".length()), params);
                if (data != null) {
                    answer.put("data", data);
                }
            }
        } catch (Answer a) {
            answer = error(a.code, a.getMessage(), a.data);
        } catch (JSONException | RuntimeException e) {
            answer = error(0, "Bad request: " + e.getMessage(), null);
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject error(int code, String message, Object data) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object call(String service, Map<String, String> p) throws Answer, JSONException {
        long now = System.currentTimeMillis();
        switch (service) {
            case "login":
                return login(p.get("user"), p.get("pass"), now);
            case "user/register":
            case "user/register_v2":
                register(p, service.endsWith("v2"), now);
                return null;
            case "user/update_purchase":
                User buyer = users.get(p.get("username"));
                if (buyer == null) {
                    throw new Answer(0, "Unknown user.");
                }
                JSONObject purchase = checkPurchase(p.get("purchase_detail"));
                buy(buyer, purchase, p.get("kind"), now);
                return null;
            case "user/checkSession":
                if (session(p).expired(now)) {
                    throw new Answer(8, "Your membership has expired.");
                }
                return null;
            case "user/logout":
                session(p);
                sessions.remove(p.get("session_id"));
                return null;
            case "user/leaveguild":
                User leaving = session(p);
                users.remove(leaving.userName);
                sessions.values().removeIf(leaving.userName::equals);
                return null;
            case "user/upgrade":
                session(p).kind = "1";
                return null;
            case "user/checkRenewal":
                User renewing = session(p);
                if (renewing.purchase == null || !renewing.purchase.optBoolean("autoRenewing")) {
                    throw new Answer(0, "Your purchase does not renew automatically.");
                }
                renewing.paidAt = now;
                return null;
            case "user/getVideos":
                return videos(p, now);
            case "user/getWallpapers":
                session(p);
                return wallpapers();
            case "user/getListUser":
                return listUsers(Integer.parseInt(p.get("page")), Integer.parseInt(p.get("per_page")));
            case "user/events":
                return events(now);
            case "user/registerPushNotification":
                if (p.getOrDefault("token_id", "").isEmpty()) {
                    throw new Answer(0, "No token.");
                }
                pushTokens.add(p.get("token_id"));
                return null;
            default:
                throw new Answer(404, "Unknown service: " + service);
        }
    }

    private JSONObject login(String userName, String password, long now) throws Answer, JSONException {
        User u = users.get(userName);
        if (u == null || !u.password.equals(password)) {
            throw new Answer(1, "Wrong user name or password.");
        }
        if (u.expired(now)) {
            throw new Answer(8, "Your membership has expired.");
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, u.userName);
        JSONObject data = new JSONObject().put("session_id", sessionId).put("nick_name", u.nickName)
                .put("birthday", u.birthday).put("kind", u.kind).put("user_type", u.userType);
        if (u.paidAt == 0) {
            throw new Answer(20, "Your account has not been purchased yet.", data);
        }
        return data;
    }

    private void register(Map<String, String> p, boolean nickNameEncoded, long now) throws Answer, JSONException {
        String userName = p.getOrDefault("username", "");
        if (userName.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
            throw new Answer(0, "User name and password are needed.");
        }
        if (users.containsKey(userName)) {
            throw new Answer(2, "This user name is already taken.");
        }
        String detail = p.getOrDefault("purchase_detail", "");
        JSONObject purchase = detail.isEmpty() ? null : checkPurchase(detail);
        String nickName = p.getOrDefault("nick_name", "");
        if (nickNameEncoded) {
            nickName = URLDecoder.decode(nickName, StandardCharsets.UTF_8);
        }
        User u = addUser(userName, p.get("password"), nickName, p.getOrDefault("birthday", ""),
                p.getOrDefault("kind", "0"), 1);
        if (purchase != null) {
            buy(u, purchase, u.kind, now);
        }
    }

    private JSONObject checkPurchase(String detail) throws Answer {
        JSONObject purchase;
        try {
            purchase = new JSONObject(detail);
        } catch (JSONException | NullPointerException e) {
            throw new Answer(0, "The purchase cannot be read.");
        }
        if (!purchase.has("orderId") || !purchase.has("productId")) {
            throw new Answer(0, "The purchase has no orderId or productId.");
        }
        if (orderIds.contains(purchase.optString("orderId"))) {
            throw new Answer(21, "This order id has already been used.");
        }
        return purchase;
    }

    private void buy(User u, JSONObject purchase, String kind, long now) {
        orderIds.add(purchase.optString("orderId"));
        u.purchase = purchase;
        u.kind = kind;
        u.paidAt = now;
    }

    private User session(Map<String, String> p) throws Answer {
        String userName = sessions.get(p.get("session_id"));
        if (userName == null || !users.containsKey(userName)) {
            throw new Answer(5, "Your session is not valid.");
        }
        return users.get(userName);
    }

    private JSONArray videos(Map<String, String> p, long now) throws Answer, JSONException {
        String type = p.get("video_type");
        if (!"0".equals(type)) {
            User u = session(p);
            if (u.paidAt == 0 || u.expired(now)) {
                throw new Answer(8, "Your membership has expired.");
            }
        }
        JSONArray list = new JSONArray();
        JSONArray videos = seed.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject v = videos.getJSONObject(i);
            if (v.getString("type").equals(type) && v.getString("history").equals(p.get("history"))) {
                list.put(new JSONObject().put("name", v.getString("name"))
                        .put("description", v.getString("description"))
                        .put("youtube_id", v.getString("youtube_id"))
                        .put("thumbnail", base + "images/" + v.getString("youtube_id") + ".png"));
            }
        }
        return list;
    }

    private JSONArray wallpapers() throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray wallpapers = seed.getJSONArray("wallpapers");
        for (int i = 0; i < wallpapers.length(); i++) {
            JSONObject w = wallpapers.getJSONObject(i);
            list.put(new JSONObject().put("url", base + "images/" + w.getString("image")).put("name", w.getString("name")));
        }
        return list;
    }

    private JSONArray listUsers(int page, int perPage) throws JSONException {
        List<User> all = new ArrayList<>(users.values());
        JSONArray list = new JSONArray();
        for (int i = page * perPage; i < Math.min(all.size(), (page + 1) * perPage); i++) {
            User u = all.get(i);
            list.put(new JSONObject().put("id", u.id).put("nick_name", u.nickName).put("kind", u.kind));
        }
        return list;
    }

    private JSONArray events(long now) throws JSONException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JSONArray list = new JSONArray();
        JSONArray events = seed.getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.getJSONObject(i);
            long end = now + e.getLong("ends_in_days") * DAY;
            if (end >= now) {
                list.put(new JSONObject().put("title", e.getString("title"))
                        .put("description", e.getString("description"))
                        .put("start_time", day.format(now + e.getLong("starts_in_days") * DAY))
                        .put("end_time", day.format(end))
                        .put("mailto", e.getString("mailto"))
                        .put("mail_template", e.getString("mail_template")));
            }
        }
        return list;
    }

    /** A plain picture whose colour comes from its name, so each image looks its own. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
