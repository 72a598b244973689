// Stand-in for the app's servers (Cloud Functions, Storage downloads, Hosting, the region look-up,
// the server-time probe and the cloud config): one small HTTP server on loopback that does the
// work on the shared in-memory Backend. Hosts.url() maps each outside URL to "/<host>/<path>" here.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalServer {
    private static HttpServer server;
    private static String base;
    /** Generations a user without a purchase may make from diamonds: each costs this many (the price the creation screens show). */
    public static final int DIAMONDS_PER_IMAGE = 100;
    /** Daily generations a verified subscription allows. */
    public static final int DAILY_LIMIT = 10;

    private LocalServer() {
    }

    /** Starts the server once (on a free loopback port) and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", LocalServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return base;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String[] parts = raw.substring(1).split("/", 2);
            String host = parts[0];
            String path = parts.length > 1 ? parts[1] : "";
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            // The bucket segment is ignored, so every bucket name serves the same objects here,
            // while Cloud Storage keeps each bucket's objects apart.
            if (host.equals("firebasestorage.googleapis.com")) {
                // v0/b/<bucket>/o/<encoded object path>
                int o = path.indexOf("/o/");
                String object = o < 0 ? "" : URLDecoder.decode(path.substring(o + 3), "UTF-8");
                // The object's bytes are sent whatever the query says, while Firebase Storage's
                // REST API sends the bytes only for alt=media and the object's JSON metadata
                // otherwise.
                byte[] bytes = Backend.getObject(object);
                if (bytes == null) {
                    // A missing object gets a plain-text body here; Firebase Storage answers a 404
                    // with a JSON error object.
                    send(ex, 404, "text/plain", "not found".getBytes());
                } else {
                    if (object.startsWith("public/incolor")) {
                        // The older gallery's catalogue names its images by whole addresses:
                        // they are pointed here, as Hosts.url points the code's own.
                        bytes = rehost(bytes);
                    }
                    // The catalogue loaders keep their saved copy unless this is newer.
                    ex.getResponseHeaders().set("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                            .format(java.time.Instant.ofEpochMilli(Backend.getObjectTime(object)).atZone(java.time.ZoneOffset.UTC)));
                    // Every object goes out as application/octet-stream here, not with the content
                    // type stored with the object as Firebase Storage would send it.
                    send(ex, 200, "application/octet-stream", bytes);
                }
                return;
            }
            if (host.equals("ip-api.com")) {
                // The answer is always the same United States one with three fields, whatever the
                // caller's address and query; ip-api.com looks up the requesting address and by
                // default also returns fields such as region, city and coordinates.
                send(ex, 200, "{\"status\":\"success\",\"countryCode\":\"US\",\"country\":\"United States\"}");
                return;
            }
            if (path.startsWith("cloud-configs/")) {
                byte[] bytes = Backend.getObject(path);
                send(ex, 200, "application/json", bytes != null ? bytes : "{}".getBytes());
                return;
            }
            if (host.endsWith("cloudfunctions.net") || host.startsWith("functions.")) {
                function(ex, method, path, q, body, type);
                return;
            }
            if (host.equals("feedback")) {
                // The feedback module: its reason list (feedback/reasons.json under the data folder)
                // and the feedback sent (kept under feedback/<key>, screenshots counted).
                if (path.equals("submit")) {
                    Map<String, Object> sent = new LinkedHashMap<>();
                    int shots = 0;
                    for (Map.Entry<String, Object> e : multipart(body, type).entrySet()) {
                        if (e.getValue() instanceof byte[]) shots++; else sent.put(e.getKey(), e.getValue());
                    }
                    sent.put("screenshots", shots);
                    Backend.set("feedback/" + Backend.newKey(), sent);
                    send(ex, 200, "{\"ok\":true}");
                } else {
                    byte[] bytes = Backend.getObject("feedback/reasons.json");
                    send(ex, bytes != null ? 200 : 404, "application/json", bytes != null ? bytes : "[]".getBytes());
                }
                return;
            }
            if (host.equals("www.acme.example") && path.equals("privacy-policy.html")) {
                // The privacy policy page (the sdkX_policy_url setting): the app's bundled policy HTML.
                send(ex, 200, "text/html", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/raw/ew_policy_gp_policy.html")));
                return;
            }
            // Hosting pages, the server-time probe (its Date header) and the connectivity probe.
            send(ex, 200, "text/html", "<html></html>".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes());
        }
    }

    private static void function(HttpExchange ex, String method, String name, Map<String, String> q, byte[] body,
                                 String type) throws Exception {
        boolean delete = "DELETE".equals(method);
        switch (name) {
            case "app/publish":
                send(ex, 200, publish(multipart(body, type)).toString());
                return;
            case "discover":
                send(ex, 200, postsJson(posts(null), q.get("uid")).toString());
                return;
            case "trending":
                send(ex, 200, postsJson(mostLiked(), q.get("uid")).toString());
                return;
            case "hot": {
                // Version 2 (the only one asked for: HotAdapter, RemoteFetchCallable kind 4): an object
                // with the most liked posts ("trending"), their authors ("hotArtist", first post
                // first) and the most liked posts of the last day ("dayLike").
                List<Map<String, Object>> list = mostLiked();
                JSONArray artists = new JSONArray();
                List<Object> seen = new ArrayList<>();
                List<Map<String, Object>> day = new ArrayList<>();
                for (Map<String, Object> p : list) {
                    if (!seen.contains(p.get("userUid"))) {
                        seen.add(p.get("userUid"));
                        artists.put(new JSONObject().put("uid", p.get("userUid")).put("name", p.get("userName")));
                    }
                    if (num(p.get("createdAt")) > System.currentTimeMillis() - 86_400_000L) {
                        day.add(p);
                    }
                }
                send(ex, 200, new JSONObject().put("trending", postsJson(list, q.get("uid"))).put("hotArtist", artists)
                        .put("dayLike", postsJson(day, q.get("uid"))).toString());
                return;
            }
            case "myfollowing": {
                Map following = map(Backend.get("users/" + q.get("uid") + "/following"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> p : posts(null)) {
                    if (following.containsKey(p.get("userUid"))) {
                        list.add(p);
                    }
                }
                send(ex, 200, postsJson(list, q.get("uid")).toString());
                return;
            }
            case "patternCount": {
                int count = 0;
                for (Map<String, Object> p : posts(null)) {
                    if (String.valueOf(q.get("name")).equals(p.get("patternName"))) {
                        count++;
                    }
                }
                send(ex, 200, new JSONObject().put("count", count).toString());
                return;
            }
            case "userinfo":
                send(ex, 200, userInfo(q.get("uid"), q.get("uid2")).toString());
                return;
            case "followers":
            case "followings":
            case "postLikes":
                send(ex, 200, follows(name, q.get("uid"), q.get("pid"), q.get("myUid")).toString());
                return;
            case "like":
            case "collect":
                send(ex, 200, toggle(name, q.get("key"), q.get("uid"), !delete).toString());
                return;
            case "countShare": {
                Map<String, Object> post = Backend.document("posts", q.get("key"));
                if (post == null) {
                    send(ex, 404, "{}");
                    return;
                }
                post.put("sharesCount", num(post.get("sharesCount")) - 1);
                Backend.putDocument("posts", q.get("key"), post);
                send(ex, 200, new JSONObject().put("sharesCount", post.get("sharesCount")).toString());
                return;
            }
            case "deletePost": {
                Map<String, Object> post = Backend.document("posts", q.get("pid"));
                if (post == null || !String.valueOf(q.get("uid")).equals(post.get("userUid"))) {
                    send(ex, 403, "{}");
                    return;
                }
                Backend.putDocument("posts", q.get("pid"), null);
                send(ex, 200, "{}");
                return;
            }
            case "comment":
                send(ex, 200, comment(q).toString());
                return;
            case "likeComment":
                send(ex, 200, likeComment(q.get("key"), q.get("cid"), q.get("uid"), !delete).toString());
                return;
            case "deleteComment":
                send(ex, 200, deleteComment(q.get("pid"), q.get("cid")).toString());
                return;
            case "report": {
                Map<String, String> report = new LinkedHashMap<>(q);
                synchronized (Backend.class) {
                    Backend.reports.add(report);
                }
                send(ex, 200, "{}");
                return;
            }
            case "generateImage": {
                // A picture (doodle or photo) comes as a form: the request in "payload", the image in "img".
                Map<String, Object> form = multipart(body, type);
                generateImage(ex, new JSONObject(form.isEmpty() ? new String(body, StandardCharsets.UTF_8)
                        : (String) form.get("payload")), (byte[]) form.get("img"));
                return;
            }
            case "checkPurchase": {
                // A purchase is valid when this server knows its token for that product (test code
                // stores it with its purchase time: TestBilling); the app keeps serverTime - purchaseTime.
                JSONObject req = new JSONObject(new String(body, StandardCharsets.UTF_8));
                Map<String, Object> purchase = map(Backend.get("purchases/" + req.optString("purchaseToken")));
                boolean valid = req.optString("subSku").equals(purchase.get("productId"));
                send(ex, 200, new JSONObject().put("valid", valid).put("serverTime", System.currentTimeMillis())
                        .put("purchaseTime", valid ? num(purchase.get("purchaseTime")) : 0).toString());
                return;
            }
            case "todayUsage": {
                JSONObject req = new JSONObject(new String(body, StandardCharsets.UTF_8));
                boolean subscribed = subscribed(req);
                send(ex, 200, new JSONObject().put("count", usage(req)).put("subscribed", subscribed)
                        .put("limit", subscribed ? DAILY_LIMIT : 0).toString());
                return;
            }
            case "getDiamond": {
                JSONObject req = new JSONObject(new String(body, StandardCharsets.UTF_8));
                send(ex, 200, new JSONObject().put("count", num(Backend.get("diamonds/" + req.optString("uid")))).toString());
                return;
            }
            case "addDiamond": {
                JSONObject req = body.length > 0 ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject(q);
                String path = "diamonds/" + req.optString("uid");
                Backend.set(path, num(Backend.get(path)) + req.optLong("count", 1));
                send(ex, 200, new JSONObject().put("count", num(Backend.get(path))).toString());
                return;
            }
            case "search":
                send(ex, 200, SearchIndex.search(q.get("collection"), q.get("q"), Integer.parseInt(q.getOrDefault("page", "1")),
                        Integer.parseInt(q.getOrDefault("per_page", "10"))));
                return;
            case "genworks": {
                String uid = q.get("uid");
                if (delete && q.get("imgid") != null) {
                    Backend.set("genworks/" + uid + "/" + q.get("imgid"), null);
                }
                JSONArray images = new JSONArray();
                for (Object o : map(Backend.get("genworks/" + uid)).values()) {
                    images.put(new JSONObject(map(o)));
                }
                send(ex, 200, new JSONObject().put("images", images).toString());
                return;
            }
            default:
                send(ex, 404, "{}");
        }
    }

    // ---- posts ----

    private static JSONObject publish(Map<String, Object> form) throws JSONException {
        String key = Backend.newKey();
        Map<String, Object> post = new LinkedHashMap<>();
        for (String f : new String[]{"imageName", "patternName", "userName", "userUid", "type", "galleryVersion",
                "description", "prompt"}) {
            if (form.get(f) instanceof String) {
                post.put(f, form.get(f));
            }
        }
        post.put("subscribe", Boolean.parseBoolean(String.valueOf(form.get("subscribe"))));
        if (form.get("ratio") instanceof String) {
            post.put("ratio", Double.parseDouble((String) form.get("ratio")));
        }
        post.put("createdAt", System.currentTimeMillis());
        post.put("likesCount", 0L);
        post.put("collectsCount", 0L);
        post.put("sharesCount", 0L);
        post.put("commentsCount", 0L);
        String image = String.valueOf(form.get("imageName"));
        store(form.get("snapshot"), "posts/snapshot/" + image + ".webp");
        store(form.get("thumb"), "posts/thumb/" + image + ".webp");
        store(form.get("art"), "posts/art/" + form.get("patternName") + ".png");
        store(form.get("index"), "posts/index/" + form.get("patternName") + ".png");
        Backend.putDocument("posts", key, post);
        post.put("key", key);
        return new JSONObject(post);
    }

    private static void store(Object part, String path) {
        if (part instanceof byte[]) {
            Backend.putObject(path, (byte[]) part);
        }
    }

    /** Posts, newest first, each with its key. */
    private static List<Map<String, Object>> posts(String userUid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : Backend.documents("posts").entrySet()) {
            Map<String, Object> p = e.getValue();
            p.put("key", e.getKey());
            if (userUid == null || userUid.equals(p.get("userUid"))) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> p) -> num(p.get("createdAt"))).reversed());
        return list;
    }

    /** Posts, most liked first: the counts are kept negative, so the lowest comes first. */
    private static List<Map<String, Object>> mostLiked() {
        List<Map<String, Object>> list = posts(null);
        list.sort(Comparator.comparingLong((Map<String, Object> p) -> num(p.get("likesCount"))));
        return list;
    }

    private static JSONArray postsJson(List<Map<String, Object>> posts, String uid) throws JSONException {
        JSONArray array = new JSONArray();
        for (Map<String, Object> p : posts) {
            JSONObject o = new JSONObject();
            for (Map.Entry<String, Object> e : p.entrySet()) {
                if (!(e.getValue() instanceof Map)) {
                    o.put(e.getKey(), e.getValue());
                }
            }
            o.put("liked", uid != null && map(p.get("likes")).containsKey(uid));
            o.put("collected", uid != null && map(p.get("collects")).containsKey(uid));
            array.put(o);
        }
        return array;
    }

    /** like or collect (on) and their removal (off): the post's map and count, and for collect the
     * user's collects/<uid>/collects document read by the profile's collections tab. A count is kept
     * negative, as the app reads and moves it (Math.abs to show, one down for a like). */
    private static JSONObject toggle(String what, String key, String uid, boolean on) throws JSONException {
        synchronized (Backend.class) {
            Map<String, Object> post = Backend.document("posts", key);
            if (post == null || uid == null) {
                return new JSONObject().put("error", "not found");
            }
            String field = what.equals("like") ? "likes" : "collects";
            Map<String, Object> users = map(post.get(field));
            if (on) {
                users.put(uid, true);
            } else {
                users.remove(uid);
            }
            post.put(field, users);
            post.put(field + "Count", -(long) users.size());
            Backend.putDocument("posts", key, post);
            if (field.equals("collects")) {
                Map<String, Object> copy = new LinkedHashMap<>(post);
                copy.remove("likes");
                copy.remove("collects");
                copy.remove("comments");
                Backend.putDocument("collects/" + uid + "/collects", key, on ? copy : null);
            }
            return new JSONObject().put(field + "Count", -users.size());
        }
    }

    private static JSONObject comment(Map<String, String> q) throws JSONException {
        synchronized (Backend.class) {
            String key = q.get("key");
            Map<String, Object> post = Backend.document("posts", key);
            if (post == null) {
                return new JSONObject().put("error", "not found");
            }
            String cid = Backend.newKey();
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("uid", q.get("uid"));
            c.put("name", q.get("name"));
            c.put("comment", q.get("comment"));
            c.put("subscribe", Boolean.parseBoolean(q.get("subscribe")));
            c.put("createdAt", System.currentTimeMillis());
            if (q.get("replyUid") != null) {
                c.put("replyUid", q.get("replyUid"));
            }
            if (q.get("replyCid") != null) {
                c.put("replyCid", q.get("replyCid"));
            }
            Map<String, Object> comments = map(post.get("comments"));
            comments.put(cid, c);
            post.put("comments", comments);
            post.put("commentsCount", (long) comments.size());
            Backend.putDocument("posts", key, post);
            return new JSONObject().put("cid", cid);
        }
    }

    private static JSONObject likeComment(String key, String cid, String uid, boolean on) throws JSONException {
        synchronized (Backend.class) {
            Map<String, Object> post = Backend.document("posts", key);
            Map<String, Object> comments = post == null ? new LinkedHashMap<>() : map(post.get("comments"));
            Map<String, Object> c = map(comments.get(cid));
            if (post == null || c.isEmpty()) {
                return new JSONObject().put("error", "not found");
            }
            Map<String, Object> likes = map(c.get("likes"));
            if (on) {
                likes.put(uid, true);
            } else {
                likes.remove(uid);
            }
            c.put("likes", likes);
            comments.put(cid, c);
            post.put("comments", comments);
            Backend.putDocument("posts", key, post);
            return new JSONObject().put("likesCount", likes.size());
        }
    }

    private static JSONObject deleteComment(String key, String cid) throws JSONException {
        synchronized (Backend.class) {
            Map<String, Object> post = Backend.document("posts", key);
            if (post == null) {
                return new JSONObject().put("error", "not found");
            }
            Map<String, Object> comments = map(post.get("comments"));
            comments.remove(cid);
            post.put("comments", comments);
            post.put("commentsCount", (long) comments.size());
            Backend.putDocument("posts", key, post);
            return new JSONObject().put("commentsCount", comments.size());
        }
    }

    // ---- users ----

    private static JSONObject userInfo(String uid, String uid2) throws JSONException {
        Map<String, Object> user = map(Backend.get("users/" + uid));
        JSONObject o = new JSONObject();
        for (Map.Entry<String, Object> e : user.entrySet()) {
            if (!(e.getValue() instanceof Map)) {
                o.put(e.getKey(), e.getValue());
            }
        }
        if (!o.has("name")) {
            o.put("name", "");
        }
        if (!o.has("description")) {
            o.put("description", "");
        }
        long likes = 0;
        long collects = 0;
        List<Map<String, Object>> posts = posts(uid);
        for (Map<String, Object> p : posts) {
            likes += num(p.get("likesCount"));
            collects += num(p.get("collectsCount"));
        }
        o.put("followers", followers(uid).size());
        o.put("followings", map(user.get("following")).size());
        o.put("posts", posts.size());
        o.put("likes", likes);
        o.put("collects", collects);
        if (uid2 != null) {
            o.put("isFollowing", map(Backend.get("users/" + uid2 + "/following")).containsKey(uid));
        }
        return o;
    }

    private static List<String> followers(String uid) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : map(Backend.get("users")).entrySet()) {
            if (map(map(e.getValue()).get("following")).containsKey(uid)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    private static JSONArray follows(String type, String uid, String pid, String myUid) throws JSONException {
        List<String> uids = new ArrayList<>();
        if (type.equals("followers")) {
            uids = followers(uid);
        } else if (type.equals("followings")) {
            uids.addAll(map(Backend.get("users/" + uid + "/following")).keySet());
        } else {
            Map<String, Object> post = Backend.document("posts", pid);
            if (post != null) {
                uids.addAll(map(post.get("likes")).keySet());
            }
        }
        Map mine = map(Backend.get("users/" + myUid + "/following"));
        JSONArray array = new JSONArray();
        for (String u : uids) {
            Map<String, Object> user = map(Backend.get("users/" + u));
            array.put(new JSONObject().put("uid", u).put("name", user.containsKey("name") ? user.get("name") : "")
                    .put("description", user.containsKey("description") ? user.get("description") : "")
                    .put("following", mine.containsKey(u)));
        }
        return array;
    }

    // ---- AI generation ----

    /** A subscription counts only with a purchase token this server knows (only test code stores one). */
    private static boolean subscribed(JSONObject req) {
        String token = req.optString("purchaseToken");
        return !token.isEmpty() && Backend.get("purchases/" + token) != null;
    }

    private static long usage(JSONObject req) {
        return num(Backend.get("usage/" + req.optString("purchaseToken").hashCode() + "/" + java.time.LocalDate.now()));
    }

    private static void generateImage(HttpExchange ex, JSONObject req, byte[] img) throws Exception {
        String uid = req.optString("uid");
        boolean byToken = req.has("idToken");
        long remaining;
        if (byToken) {
            String path = "diamonds/" + uid;
            long diamonds = num(Backend.get(path));
            if (diamonds < DIAMONDS_PER_IMAGE) {
                send(ex, 402, "text/plain", "not enough diamonds".getBytes());
                return;
            }
            remaining = diamonds - DIAMONDS_PER_IMAGE;
            Backend.set(path, remaining);
        } else {
            // The callers read 402 as a purchase no longer valid and 403 as the quota used up.
            if (!subscribed(req)) {
                send(ex, 402, "text/plain", "no subscription".getBytes());
                return;
            }
            long used = usage(req);
            if (used >= DAILY_LIMIT) {
                send(ex, 403, "text/plain", "daily limit reached".getBytes());
                return;
            }
            remaining = used + 1;
            Backend.set("usage/" + req.optString("purchaseToken").hashCode() + "/" + java.time.LocalDate.now(), remaining);
        }
        String prompt = req.optString("prompt");
        // The picture takes the shape asked for: square, portrait (3:4) or landscape (4:3), or the
        // shape of the doodle or photo sent.
        String shape = req.optString("ratio", "square");
        BufferedImage picture = img == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(img));
        int width = picture != null ? picture.getWidth() : "portrait".equals(shape) ? 192 : 256;
        int height = picture != null ? picture.getHeight() : "landscape".equals(shape) ? 192 : 256;
        byte[] png = picture != null ? lineArt(picture) : lineArt(prompt, width, height);
        String id = Backend.newKey();
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("id", id);
        work.put("prompt", prompt);
        work.put("ratio", (double) width / height);
        work.put("createdAt", System.currentTimeMillis());
        Backend.set("genworks/" + uid + "/" + id, work);
        Backend.putObject("imagen/" + id + ".png", png);
        ex.getResponseHeaders().add("X-Img-Id", id);
        ex.getResponseHeaders().add(byToken ? "X-Diamond-Count" : "X-Usage-Count", String.valueOf(remaining));
        send(ex, 200, "image/png", png);
    }

    /** A black-on-white picture computed from the prompt: one ring per word, placed by its hash. */
    private static byte[] lineArt(String prompt, int width, int height) throws IOException {
        int size = Math.min(width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.BLACK);
        g.setStroke(new java.awt.BasicStroke(3));
        for (String word : prompt.split("\\s+")) {
            int h = word.hashCode();
            int r = 20 + Math.floorMod(h, 60);
            g.drawOval(Math.floorMod(h >> 8, size - 2 * r), Math.floorMod(h >> 16, size - 2 * r), 2 * r, 2 * r);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The line art of a doodle or a photo, its long side 256: black where the picture is dark or
     * changes sharply (an edge), white elsewhere.
     */
    private static byte[] lineArt(BufferedImage picture) throws IOException {
        float scale = 256f / Math.max(picture.getWidth(), picture.getHeight());
        int width = Math.max(1, Math.round(picture.getWidth() * scale));
        int height = Math.max(1, Math.round(picture.getHeight() * scale));
        BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = small.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.drawImage(picture, 0, 0, width, height, null);
        g.dispose();
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int l = luma(small, x, y);
                int edge = Math.max(Math.abs(l - luma(small, Math.min(x + 1, width - 1), y)),
                        Math.abs(l - luma(small, x, Math.min(y + 1, height - 1))));
                out.setRGB(x, y, l < 96 || edge > 48 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(out, "png", bytes);
        return bytes.toByteArray();
    }

    private static int luma(BufferedImage image, int x, int y) {
        int rgb = image.getRGB(x, y);
        return (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? new LinkedHashMap<>((Map<String, Object>) o) : new LinkedHashMap<>();
    }

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0L;
    }

    private static Map<String, String> form(String query) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return out;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    /** Parts of a multipart/form-data body: text fields as String, files as byte[]. */
    private static Map<String, Object> multipart(byte[] body, String type) {
        Map<String, Object> out = new LinkedHashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return out;
        }
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (m.find()) {
                out.put(m.group(1), headers.contains("filename=") ? data : new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A zipped JSON file with each "https://" address pointed at this server. */
    private static byte[] rehost(byte[] zip) throws IOException {
        java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(zip));
        String name = in.getNextEntry().getName();
        byte[] json = new String(readAll(in), StandardCharsets.UTF_8).replace("https://", Hosts.base()).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
            z.putNextEntry(new java.util.zip.ZipEntry(name));
            z.write(json);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }
}
