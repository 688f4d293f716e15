/*
 * Stand-in for the app's web service and for the outside hosts the app names in fixed URLs (update
 * server, road-speed-limit service, geocoder, weather), for runs and tests on this machine only.
 * It keeps in memory what the app sends it (users, passwords, tokens, devices, push tokens, uploads,
 * journey roles, friends, policies) and takes what only the real service computes (settings, journey
 * results, badges, league tables, news, places, weather, speed limits, app version) from a seed JSON
 * object. It invents none of those: what the seed lacks is answered as "not found".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    /** The port that the string webservice_url names. */
    public static final int PORT = 18080;
    /** The loopback address to serve on; 127.0.0.1 unless a run on this machine picks another. */
    public static final String HOST = System.getProperty("standin.ip", "127.0.0.1");
    static final int ERROR = -1;

    public JsonObject seed;
    /** Every request received, as {method, path, query, body}. */
    public final List<JsonObject> requests = new ArrayList<>();
    /** Registered users by login: the fields they registered with, plus usertoken and accessguid. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Files received by /upload: {ft, fn, md5, size, usertoken}. */
    public final List<JsonObject> uploads = new ArrayList<>();
    /** The bytes of each file received by /upload, by its fn. */
    public final Map<String, byte[]> uploadedFiles = new LinkedHashMap<>();
    public final Map<Long, Integer> journeyRoles = new LinkedHashMap<>();
    public final List<JsonObject> invalidJourneys = new ArrayList<>();
    public final List<JsonObject> locations = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final Map<String, List<String>> invites = new LinkedHashMap<>();
    public final Map<String, JsonArray> policies = new LinkedHashMap<>();
    /** Answers to the seeded friend requests: friendship id to whether it was accepted. */
    public final Map<Integer, Boolean> friendships = new LinkedHashMap<>();

    private final List<HttpServer> servers = new ArrayList<>();
    private final Gson gson = new Gson();

    public StandInServer(JsonObject seed) {
        this.seed = seed == null ? new JsonObject() : seed;
    }

    /** Starts on the web service's port and, when fixedHosts, on 80 and 443 for the fixed hosts. */
    public StandInServer start(int port, boolean fixedHosts) throws Exception {
        listen(HttpServer.create(new InetSocketAddress(HOST, port), 50));
        if (fixedHosts) {
            listen(HttpServer.create(new InetSocketAddress(HOST, 80), 50));
            HttpsServer https = HttpsServer.create(new InetSocketAddress(HOST, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            listen(https);
        }
        return this;
    }

    public int port() {
        return servers.get(0).getAddress().getPort();
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    private void listen(HttpServer s) {
        s.createContext("/", this::handle);
        s.start();
        servers.add(s);
    }

    /**
     * A self-signed certificate for the fixed https hosts, made by the JDK's keytool; the JVM that
     * starts the server trusts it through javax.net.ssl.trustStore.
     */
    private static SSLContext tls() throws Exception {
        File store = new File(System.getProperty("java.io.tmpdir"), "standin-tls.p12");
        if (!store.exists()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-dname", "CN=standin", "-validity", "3650", "-storetype", "PKCS12",
                    "-ext", "SAN=dns:smartphones.example,dns:api.example,dns:maps.googleapis.com,dns:www.worldweatheronline.com",
                    "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = read(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            JsonObject req = new JsonObject();
            req.addProperty("method", ex.getRequestMethod());
            req.addProperty("path", path);
            req.addProperty("query", query);
            req.addProperty("authorization", ex.getRequestHeaders().getFirst("Authorization"));
            JsonObject json = null;
            String text = new String(body, StandardCharsets.UTF_8);
            if (!path.endsWith("/upload")) {
                req.addProperty("body", text);
                if (text.trim().startsWith("{")) json = JsonParser.parseString(text).getAsJsonObject();
            }
            synchronized (this) {
                requests.add(req);
                Object[] answer = answer(path.replaceFirst("^/v3(?=/)", ""), params(query), json, body, ex);
                send(ex, (Integer) answer[0], answer[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, null);
        }
    }

    /** Returns {status, body}. */
    private Object[] answer(String path, Map<String, String> q, JsonObject in, byte[] raw, HttpExchange ex) throws Exception {
        String token = in != null && in.has("usertoken") ? in.get("usertoken").getAsString() : null;
        switch (path) {
            case "/ping":
                return ok(null);
            case "/device/getsettings": {
                if (deactivated(token)) return deactivatedAnswer();
                JsonObject r = result(seed.has("settings") ? 1 : ERROR, null);
                if (seed.has("settings")) r.add("settings", seed.get("settings"));
                return ok(r);
            }
            case "/device/update":
                devices.put(str(in, "deviceid"), in);
                return ok(result(1, null));
            case "/user/updatepush":
                pushTokens.put(token, str(in, "pushtoken"));
                return ok(result(1, null));
            case "/user/activate/anonymous": {
                JsonObject user = new JsonObject();
                return ok(activate(user, "anon-" + UUID.randomUUID(), in));
            }
            case "/user/activate/registered": {
                String login = str(in, "login");
                if (login == null || users.containsKey(login)) return ok(result(ERROR, "That user name is taken"));
                return ok(activate(in.deepCopy(), login, in));
            }
            case "/user/update": {
                JsonObject user = byToken(token);
                if (user == null || !eq(user, in, "password", "currentpassword")) return ok(result(ERROR, "The password is wrong"));
                for (String k : in.keySet()) {
                    if (!k.equals("currentpassword") && !k.equals("usertoken")) user.add(k, in.get(k));
                }
                users.remove(key(user));
                users.put(str(user, "login"), user);
                return ok(result(1, null));
            }
            case "/user/login": {
                JsonObject user = users.get(str(in, "login"));
                if (user == null) user = byField("email", str(in, "email"));
                if (user == null || !eq(user, in, "password", "password")) return ok(result(ERROR, "Incorrect user name or password"));
                if (deactivated(str(user, "usertoken"))) return deactivatedAnswer();
                JsonObject r = result(1, null);
                r.addProperty("usertoken", str(user, "usertoken"));
                r.addProperty("accessguid", str(user, "accessguid"));
                r.addProperty("clientName", seed.has("clientName") ? seed.get("clientName").getAsString() : null);
                r.add("user", details(user));
                r.add("stats", stats(user));
                return ok(r);
            }
            case "/user/forgotpassword": {
                JsonObject user = in.has("login") ? users.get(str(in, "login")) : byField("email", str(in, "email"));
                return ok(user == null ? result(ERROR, "No such user") : result(1, "A reset link was sent"));
            }
            case "/user/deactivate":
                return ok(result(1, null));
            case "/user/sync": {
                if (deactivated(token)) return deactivatedAnswer();
                JsonObject user = byToken(token);
                if (user == null) return ok(result(ERROR, "Unknown user"));
                JsonObject r = result(1, null);
                r.add("user", details(user));
                r.add("stats", stats(user));
                return ok(r);
            }
            case "/upload": {
                if (deactivated(userOf(ex))) return deactivatedAnswer();
                String md5 = hex(MessageDigest.getInstance("MD5").digest(raw));
                if (!md5.equalsIgnoreCase(q.get("md5"))) return ok(result(ERROR, "Checksum mismatch"));
                JsonObject up = new JsonObject();
                up.addProperty("ft", q.get("ft"));
                up.addProperty("fn", q.get("fn"));
                up.addProperty("md5", md5);
                up.addProperty("size", raw.length);
                up.addProperty("usertoken", userOf(ex));
                uploads.add(up);
                uploadedFiles.put(q.get("fn"), raw);
                return ok(result(1, null));
            }
            case "/journey/get":
                return ok(journeys(in));
            case "/journey/setrole":
                journeyRoles.put(in.get("phoneJourneyId").getAsLong(), in.get("journeyUserRole").getAsInt());
                return ok(result(1, null));
            case "/journey/reportinvalid":
                invalidJourneys.add(in);
                return ok(result(1, null));
            case "/rsl/reportincorrect":
                reports.add(in);
                return ok(result(1, null));
            case "/user/me/location":
                locations.add(in);
                return ok(result(1, null));
            case "/newsfeed/get":
                return seed.has("newsFeedItems") ? ok(news(in)) : ok(result(ERROR, "Not found"));
            case "/badges/get": {
                if (!seed.has("badgeDefinitions")) return ok(result(ERROR, "No badges"));
                JsonObject r = result(1, null);
                for (String k : new String[]{"badgeDefinitionsTimestamp", "badgeDefinitions", "badgeProgress"}) {
                    r.add(k, seed.has(k) ? seed.get(k) : new JsonArray());
                }
                return ok(r);
            }
            case "/leaderboard/get": {
                if (deactivated(token)) return deactivatedAnswer();
                if (!seed.has("leaderboard")) return ok(result(ERROR, "No league"));
                JsonObject r = seed.getAsJsonObject("leaderboard").deepCopy();
                r.addProperty("resultcode", 1);
                for (String list : new String[]{"FriendRequests", "FriendRank"}) {
                    if (!r.has(list)) continue;
                    JsonArray kept = new JsonArray();
                    for (JsonElement e : r.getAsJsonArray(list)) {
                        JsonObject o = e.getAsJsonObject();
                        Integer id = list.equals("FriendRequests") ? o.get("Key").getAsInt() : o.has("FriendshipID") ? o.get("FriendshipID").getAsInt() : null;
                        if (list.equals("FriendRequests") ? !friendships.containsKey(id) : !Boolean.FALSE.equals(friendships.get(id))) kept.add(o);
                    }
                    r.add(list, kept);
                }
                return ok(r);
            }
            case "/friends/invite": {
                if (deactivated(token)) return deactivatedAnswer();
                String friend = str(in, "loginemail");
                if (!users.containsKey(friend) && byField("email", friend) == null) return ok(result(ERROR, "No such user"));
                invites.computeIfAbsent(token, k -> new ArrayList<>()).add(friend);
                return ok(result(1, null));
            }
            case "/friends/setfriendship": {
                if (deactivated(token)) return deactivatedAnswer();
                int id = in.get("friendshipid").getAsInt();
                if (!friendRequested(id)) return ok(result(ERROR, "No such friend request"));
                friendships.put(id, in.get("isfriend").getAsBoolean());
                return ok(result(1, null));
            }
            case "/policy/getpolicies":
                return ok(policies(userOf(ex)));
            case "/policy/link": {
                JsonObject known = policy(str(in, "policynumber"));
                if (known == null) return ok(result(ERROR, "Unknown policy number"));
                policies.computeIfAbsent(userOf(ex), k -> new JsonArray()).add(known);
                return ok(policies(userOf(ex)));
            }
            case "/policy/delink": {
                JsonArray mine = policies.getOrDefault(userOf(ex), new JsonArray());
                int linked = mine.size();
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (str(mine.get(i).getAsJsonObject(), "PolicyNumber").equals(str(in, "policynumber"))) mine.remove(i);
                }
                if (mine.size() == linked) return ok(result(ERROR, "Unknown policy number"));
                return ok(policies(userOf(ex)));
            }
            case "/policy/dashboardlink":
                return seed.has("dashboardLink") ? ok(result(1, seed.get("dashboardLink").getAsString())) : ok(result(ERROR, null));
            case "/policy/quote":
                return seeded("quote", null);
            case "/V3Authenticator/V3Authenticator.svc/auth_code": {
                JsonObject r = new JsonObject();
                r.addProperty("redirect_uri", str(in, "redirect_uri") + "#code=" + UUID.randomUUID());
                r.addProperty("authorization_code", UUID.randomUUID().toString());
                return new Object[]{302, r};
            }
            case "/RSLConnect/RSLConnect.svc/single":
                return seed.has("rsl") ? ok(seed.get("rsl")) : new Object[]{404, null};
            case "/maps/api/geocode/json":
                return ok(geocode(q.get("latlng")));
            case "/feed/premium-weather-v2.ashx":
                // The seeded weather is sent whatever place or date the query names, where the
                // weather service answers for the place asked.
                return seed.has("weather") ? ok(seed.get("weather")) : new Object[]{404, null};
            default:
                if ((path.startsWith("/apps/") || path.startsWith("/builds/")) && path.endsWith("/current")) return ok(newerVersion(q.get("version")));
                if (path.endsWith(".apk") && seed.has("apk")) return ok(seed.get("apk").getAsString().getBytes(StandardCharsets.UTF_8));
                return new Object[]{404, null};
        }
    }

    /** The seed's current app version when it differs from the installed one; else an empty answer. */
    private JsonElement newerVersion(String installed) {
        if (!seed.has("version")) return null;
        JsonObject v = seed.getAsJsonObject("version");
        return v.get("Version").getAsString().equals(installed) ? null : v;
    }

    private JsonObject activate(JsonObject user, String login, JsonObject in) {
        user.addProperty("login", login);
        user.addProperty("usertoken", UUID.randomUUID().toString());
        user.addProperty("accessguid", UUID.randomUUID().toString());
        users.put(login, user);
        JsonObject r = result(1, null);
        r.addProperty("usertoken", str(user, "usertoken"));
        r.addProperty("accessguid", str(user, "accessguid"));
        return r;
    }

    /** Journeys the service has processed: seed "journeys" keyed by phone journey id ("*" for any uploaded one). */
    private JsonObject journeys(JsonObject in) {
        JsonObject known = seed.has("journeys") ? seed.getAsJsonObject("journeys") : new JsonObject();
        JsonArray out = new JsonArray();
        List<String> ids = new ArrayList<>();
        if (in.has("journeysRequestType") && in.get("journeysRequestType").getAsInt() == 1) {
            for (JsonElement e : in.getAsJsonArray("requestedPhoneJourneyIds")) ids.add(e.getAsString());
        } else {
            ids.addAll(known.keySet());
            ids.remove("*");
            if (in.has("excludePhoneJourneyIds")) {
                for (JsonElement e : in.getAsJsonArray("excludePhoneJourneyIds")) ids.remove(e.getAsString());
            }
        }
        for (String id : ids) {
            JsonElement j = known.has(id) ? known.get(id) : uploaded(id) && known.has("*") ? known.get("*") : null;
            if (j == null) continue;
            JsonObject copy = j.getAsJsonObject().deepCopy();
            copy.addProperty("PhoneJourneyID", Long.parseLong(id));
            out.add(copy);
        }
        JsonObject r = result(1, null);
        r.add("journeys", out);
        return r;
    }

    private boolean uploaded(String id) {
        for (JsonObject up : uploads) {
            if ("1".equals(str(up, "ft")) && str(up, "fn").matches(".*_" + id + "\\.tmp")) return true;
        }
        return false;
    }

    /** Seeded news items dated from fromDate to toDate (one UTC format, so compared as text), newest first, at most maxRecords. */
    private JsonObject news(JsonObject in) {
        String from = str(in, "fromDate"), to = str(in, "toDate");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("newsFeedItems")) {
            String t = str(e.getAsJsonObject(), "DateTime");
            if ((from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to) <= 0)) items.add(e.getAsJsonObject());
        }
        items.sort((a, b) -> str(b, "DateTime").compareTo(str(a, "DateTime")));
        JsonArray out = new JsonArray();
        int max = in.has("maxRecords") ? in.get("maxRecords").getAsInt() : items.size();
        for (int i = 0; i < items.size() && i < max; i++) out.add(items.get(i));
        JsonObject r = result(1, null);
        r.add("newsFeedItems", out);
        return r;
    }

    /** Whether the seeded league lists a friend request with this friendship id, not yet answered. */
    private boolean friendRequested(int id) {
        if (friendships.containsKey(id) || !seed.has("leaderboard") || !seed.getAsJsonObject("leaderboard").has("FriendRequests")) return false;
        for (JsonElement e : seed.getAsJsonObject("leaderboard").getAsJsonArray("FriendRequests")) {
            if (e.getAsJsonObject().get("Key").getAsInt() == id) return true;
        }
        return false;
    }

    private JsonObject policies(String token) {
        JsonObject r = result(1, null);
        r.add("Policies", policies.getOrDefault(token, new JsonArray()));
        return r;
    }

    private JsonObject policy(String number) {
        if (number == null || !seed.has("policies")) return null;
        for (JsonElement e : seed.getAsJsonArray("policies")) {
            if (number.equals(str(e.getAsJsonObject(), "PolicyNumber"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The seeded place nearest to "lat,lng", as a geocoder answer. */
    private JsonObject geocode(String latlng) {
        // Gives at most one result, the seeded place at the least straight-line distance in
        // degrees, with other query parameters ignored; the Geocoding API's reverse lookup can
        // list several addresses for a point, most specific first.
        JsonObject r = new JsonObject();
        JsonArray results = new JsonArray();
        if (latlng != null && seed.has("places")) {
            String[] p = latlng.split(",");
            // Text that is not two comma-separated numbers throws here, so the reply is status
            // 500; the Geocoding API answers such input with status INVALID_REQUEST.
            double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonElement e : seed.getAsJsonArray("places")) {
                JsonObject loc = e.getAsJsonObject().getAsJsonObject("geometry").getAsJsonObject("location");
                double d = Math.hypot(loc.get("lat").getAsDouble() - lat, loc.get("lng").getAsDouble() - lng);
                if (d < bestD) {
                    bestD = d;
                    best = e.getAsJsonObject();
                }
            }
            if (best != null) results.add(best);
        }
        // A missing latlng gives ZERO_RESULTS here; the Geocoding API answers INVALID_REQUEST.
        r.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        r.add("results", results);
        return r;
    }

    private Object[] seeded(String seedKey, String as) {
        if (!seed.has(seedKey)) return ok(result(ERROR, "Not found"));
        if (as == null) {
            JsonObject r = seed.getAsJsonObject(seedKey).deepCopy();
            r.addProperty("resultcode", 1);
            return ok(r);
        }
        JsonObject r = result(1, null);
        r.add(as, seed.get(seedKey));
        return ok(r);
    }

    private JsonElement details(JsonObject user) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"dob", "email", "firstname", "gender", "login", "loyaltynumber", "postcode", "region", "surname", "vrm"}) {
            if (user.has(k)) d.add(k, user.get(k));
        }
        return d;
    }

    private JsonElement stats(JsonObject user) {
        JsonObject all = seed.has("stats") ? seed.getAsJsonObject("stats") : new JsonObject();
        return all.has(str(user, "login")) ? all.get(str(user, "login")) : new JsonArray();
    }

    private boolean deactivated(String token) {
        JsonObject user = byToken(token);
        return user != null && seed.has("deactivated")
                && seed.getAsJsonArray("deactivated").contains(user.get("login"));
    }

    private Object[] deactivatedAnswer() {
        return ok(result(seed.get("deactivateCode").getAsInt(), "User deactivated"));
    }

    /** The user token of a request's Basic authorisation. */
    private static String userOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) return null;
        String pair = new String(java.util.Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        return pair.contains(":") ? pair.substring(0, pair.indexOf(':')) : pair;
    }

    private JsonObject byToken(String token) {
        return token == null ? null : byField("usertoken", token);
    }

    private JsonObject byField(String field, String value) {
        if (value == null) return null;
        for (JsonObject u : users.values()) {
            if (value.equals(str(u, field))) return u;
        }
        return null;
    }

    private String key(JsonObject user) {
        for (Map.Entry<String, JsonObject> e : users.entrySet()) {
            if (e.getValue() == user) return e.getKey();
        }
        return null;
    }

    private static boolean eq(JsonObject a, JsonObject b, String aKey, String bKey) {
        String x = str(a, aKey);
        return x != null && x.equals(str(b, bKey));
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private static JsonObject result(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("resultcode", code);
        if (message != null) r.addProperty("resultmessage", message);
        return r;
    }

    private static Object[] ok(Object body) {
        return new Object[]{200, body};
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] out = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (query == null) return m;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Runs the stand-in on its own: java server.StandInServer [seed.json]. */
    public static void main(String[] args) throws Exception {
        JsonObject seed = args.length > 0
                ? JsonParser.parseString(new String(Files.readAllBytes(new File(args[0]).toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                : null;
        new StandInServer(seed).start(PORT, true);
        System.out.println("stand-in server on " + HOST + ":" + PORT);
    }
}
