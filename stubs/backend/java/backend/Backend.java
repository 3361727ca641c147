/*
 * Stand-in for the app's REST backend (the server behind network/ServiceInterface.java),
 * which cannot be had here. A small HTTP server on 127.0.0.1 (com.sun.net.httpserver + Gson) that
 * answers every ServiceInterface path with real work: its catalogue comes from the data file it
 * ships (resources backend/data.json and the small files under backend/files/), and it keeps the
 * state of one run in memory (users, SMS codes, answers, results, favourites, studied pages,
 * profile photos). The SMS and mail gateways are outside: the SMS code and the new password of a
 * reset are printed to standard output (and kept in smsCodes / issuedPasswords for tests).
 * Gates stay in force: nobody owns a book unless test code puts "guid:yayinID" into ownedBooks,
 * every activation key is refused, and no video entitlement is granted (isYetki 0).
 *
 * Alone: java -cp <classes>:<resources>:gson-2.8.5.jar backend.Backend [port]   (default 8080)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class Backend {

    /** "guid:yayinID" entries; only test code fills it. The backend itself never grants a book. */
    public final Set<String> ownedBooks = Collections.synchronizedSet(new LinkedHashSet<String>());
    /** Last SMS code issued per phone (digits only), as printed: the SMS gateway's stand-in. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Last password set by a reset, per lower-case e-mail, as printed: the mail gateway's stand-in. */
    public final Map<String, String> issuedPasswords = new ConcurrentHashMap<>();

    private static final String RES = "/backend/";
    private static final String OPTIONS = "ABCDE";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final int requestedPort;
    private HttpServer server;
    private ExecutorService pool;
    private volatile String baseUrl = "http://127.0.0.1/";

    // ---- data (read-only after load) ----
    private final JsonObject data;
    private final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    private final Map<Integer, Test> tests = new LinkedHashMap<>();
    private final Map<Integer, Q> questions = new LinkedHashMap<>();
    private final Map<String, JsonObject> branches = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
    private final Map<String, byte[]> fileCache = new ConcurrentHashMap<>();

    // ---- state of one run (guarded by this) ----
    private final Map<String, User> usersByGuid = new LinkedHashMap<>();
    private final Map<String, String> pendingRegistrations = new HashMap<>(); // guid -> phone
    private final Map<String, Long> smsIssuedAt = new HashMap<>();
    private final Map<String, Map<Integer, String>> answers = new HashMap<>(); // guid -> soruKey -> "A".."E" | ""
    private final Map<String, Map<Integer, JsonObject>> results = new HashMap<>(); // guid -> testID -> result
    private final Map<Long, VirtualTest> virtualTests = new HashMap<>();
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    private final Map<String, Set<String>> studiedPages = new HashMap<>(); // guid -> "yayinID:sayfaNo"
    private final Map<String, byte[]> profilePhotos = new HashMap<>();
    private int nextUserId = 1001;
    private long nextVirtualTestNo = 500001L;

    static final class Test {
        int id; JsonObject json; JsonObject book; String branch; boolean lecture; List<Q> questions = new ArrayList<>();
    }

    static final class Q {
        int key; JsonObject json; Test test; JsonObject book;
        String answer() { return str(json, "ACevap") == null ? "" : str(json, "ACevap"); }
        int subject() { Integer k = num(json, "KonuKod"); return k == null ? 0 : k; }
    }

    static final class User {
        int id; String guid; String phone; String salt; String hash; JsonObject info = new JsonObject();
    }

    static final class VirtualTest {
        long no; String guid; String branch; List<Integer> keys = new ArrayList<>();
    }

    static final class Reply {
        final int code; final JsonElement body;
        Reply(int code, JsonElement body) { this.code = code; this.body = body; }
    }

    public Backend(int port) {
        this.requestedPort = port;
        try (InputStream in = Backend.class.getResourceAsStream(RES + "data.json")) {
            if (in == null) throw new IllegalStateException("backend/data.json is not on the class path");
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        index();
    }

    /** Starts listening on 127.0.0.1 and returns the base URL "http://127.0.0.1:PORT/" (also printed). */
    public synchronized String start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + requestedPort, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.out.println("Backend stand-in listening at " + baseUrl);
        System.out.flush();
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
        pool = null;
    }

    public String baseUrl() { return baseUrl; }

    public int port() { return server == null ? requestedPort : server.getAddress().getPort(); }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new Backend(port).start();
        Thread.currentThread().join();
    }

    // =====================================================================================
    // Data
    // =====================================================================================

    private void index() {
        for (JsonElement e : arr(data, "branslar")) branches.put(str(e, "BransKod"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "konular")) subjects.put(num(e, "KonuKod"), e.getAsJsonObject());
        for (JsonElement be : arr(data, "yayinlar")) {
            JsonObject b = be.getAsJsonObject();
            books.put(num(b, "yayinID"), b);
            for (JsonElement br : arr(b, "branslar")) {
                String code = str(br, "BransKod");
                for (JsonElement te : arr(br.getAsJsonObject(), "testler")) {
                    Test t = new Test();
                    t.id = num(te, "testID");
                    t.json = te.getAsJsonObject();
                    t.book = b;
                    t.branch = code;
                    t.lecture = bool(te, "isKonuAnlatim");
                    tests.put(t.id, t);
                    for (JsonElement qe : arr(t.json, "sorular")) {
                        Q q = new Q();
                        q.key = num(qe, "Key");
                        q.json = qe.getAsJsonObject();
                        q.test = t;
                        q.book = b;
                        t.questions.add(q);
                        questions.put(q.key, q);
                    }
                }
            }
        }
    }

    private byte[] resource(String rel) {
        if (rel == null || rel.contains("..")) return null;
        byte[] cached = fileCache.get(rel);
        if (cached != null) return cached;
        try (InputStream in = Backend.class.getResourceAsStream(RES + rel)) {
            if (in == null) return null;
            byte[] b = readAll(in);
            fileCache.put(rel, b);
            return b;
        } catch (IOException e) {
            return null;
        }
    }

    private String abs(String rel) {
        if (rel == null || rel.isEmpty() || rel.startsWith("http://") || rel.startsWith("https://")) return rel;
        return baseUrl + (rel.startsWith("/") ? rel.substring(1) : rel);
    }

    private String base64Of(String rel) {
        byte[] b = resource(rel);
        return b == null ? null : Base64.getEncoder().encodeToString(b);
    }

    // =====================================================================================
    // HTTP
    // =====================================================================================

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = pathOf(ex.getRequestURI().toString());
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (method.equals("GET") || method.equals("HEAD")) {
                serveFile(ex, path, method.equals("HEAD"));
                return;
            }
            if (!method.equals("POST")) {
                send(ex, new Reply(405, fail("Yalnızca POST ve GET desteklenir.")));
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            String p = path.toLowerCase(Locale.ROOT);
            Reply reply;
            if (p.equals("api/useroperations/uploadprofilimage")) {
                String guid = query(ex.getRequestURI().getRawQuery(), "guid");
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                synchronized (this) {
                    reply = uploadProfileImage(guid, type, raw);
                }
            } else {
                JsonObject body;
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement parsed = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                    body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    send(ex, new Reply(400, fail("İstek okunamadı: geçerli bir JSON gövdesi bekleniyor.")));
                    return;
                }
                synchronized (this) {
                    reply = dispatch(p, body);
                }
            }
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Reply(500, fail("Sunucu hatası: " + e)));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, Reply r) throws IOException {
        byte[] out = gson.toJson(r.body == null ? JsonNull.INSTANCE : r.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String path, boolean head) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (path.startsWith("profil/")) {
            String guid = path.substring("profil/".length());
            int dot = guid.indexOf('.');
            if (dot >= 0) guid = guid.substring(0, dot);
            synchronized (this) {
                bytes = profilePhotos.get(guid);
            }
            if (bytes != null) type = imageType(bytes);
        } else if (path.startsWith("files/") || path.startsWith("videos/")) {
            bytes = resource(path);
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".png")) type = "image/png";
            else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) type = "image/jpeg";
            else if (lower.endsWith(".pdf")) type = "application/pdf";
            else if (lower.endsWith(".mp4")) type = "video/mp4";
        }
        if (bytes == null) {
            send(ex, new Reply(404, fail("Dosya bulunamadı: " + path)));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Reply dispatch(String path, JsonObject b) {
        switch (path) {
            // general
            case "api/generaloperations/uygulamakontrol": return appVersion(b);
            case "api/generaloperations/recoverpassword": return recoverPassword(b);
            case "api/generaloperations/dealers": return dealers(b);
            case "api/generaloperations/locationdealers": return locationDealers(b);
            case "api/generaloperations/announcements": return ok(list("duyurular", arr(data, "duyurular")));
            case "api/generaloperations/emoji": return ok(list("emojiler", withAbsolute(arr(data, "emojiler"), "Url")));
            case "api/generaloperations/avatar": return ok(list("avatarlar", withAbsolute(arr(data, "avatarlar"), "Url")));
            case "api/generaloperations/promotionalvideos": return ok(list("videolar", withAbsolute(arr(data, "tanitimVideolari"), "Url")));
            case "api/generaloperations/prominent": return prominent();
            // users
            case "api/useroperations/cities": return new Reply(200, arr(data, "iller"));
            case "api/useroperations/district": return districts(b);
            case "api/useroperations/schooltype": return new Reply(200, arr(data, "okulTipleri"));
            case "api/useroperations/schoolclass": return new Reply(200, arr(data, "siniflar"));
            case "api/useroperations/school": return schools(b);
            case "api/useroperations/verification": return verification(b);
            case "api/useroperations/verificationcheck": return verificationCheck(b);
            case "api/useroperations/addnewuser": return addNewUser(b);
            case "api/useroperations/login": return login(b);
            case "api/useroperations/userinfo": return userInfo(b);
            case "api/useroperations/updateuser": return updateUser(b);
            // books
            case "api/bookoperations/books": return books(b);
            case "api/bookoperations/bookgroup": return bookGroup(b);
            case "api/bookoperations/booktypes": return bookTypes();
            case "api/bookoperations/booksdetail": return bookDetail(b);
            case "api/bookoperations/sales": return sales(b);
            case "api/bookoperations/booksactivation": return activation(b);
            case "api/bookoperations/booksbrans": return bookBranches(b);
            case "api/bookoperations/booksbranstest": return branchTests(b);
            case "api/bookoperations/testsquestions": return testQuestions(b);
            case "api/bookoperations/testsanswerkey": return testQuestions(b);
            case "api/bookoperations/yayinanswerkey": return bookAnswerKey(b);
            case "api/bookoperations/qrquestions": return qrQuestions(b);
            case "api/bookoperations/appanalysis": return appAnalysis(b);
            // student signs
            case "api/studentsigns/addansweroption": return addAnswer(b);
            case "api/studentsigns/savetestresult": return saveTestResult(b);
            case "api/studentsigns/deltest": return deleteTest(b);
            case "api/studentsigns/errorbox": return errorBox(b);
            case "api/studentsigns/errorboxdetail": return errorBoxDetail(b);
            case "api/studentsigns/randomtest": return randomTest(b);
            case "api/studentsigns/subjectanalysisbrans": return subjectAnalysisBranches(b);
            case "api/studentsigns/subjectanalysis": return subjectAnalysis(b);
            case "api/studentsigns/doctorbranches": return doctorBranches(b);
            case "api/studentsigns/doctortreatment": return doctorTreatment(b);
            case "api/studentsigns/addyourfavoritequestion": return addFavourite(b);
            case "api/studentsigns/delyourfavoritequestion": return deleteFavourite(b);
            case "api/studentsigns/yourfavoritequestions": return listFavourites(b);
            case "api/studentsigns/addsubjectworksheet": return addWorksheet(b);
            case "api/studentsigns/postoptikformv2": return opticalForm(b);
            default: return new Reply(404, fail("Bilinmeyen adres: " + path));
        }
    }

    // =====================================================================================
    // General
    // =====================================================================================

    private Reply appVersion(JsonObject b) {
        Integer id = num(b, "uygulamaId");
        for (JsonElement e : arr(data, "uygulamalar")) {
            if (id != null && id.equals(num(e, "uygulamaId"))) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("status", true);
                return ok(r);
            }
        }
        return ok(fail("Uygulama bulunamadı."));
    }

    /** Test hook: the version the backend reports for an app from now on; a null version drops the app's record. */
    public synchronized void setAppVersion(int uygulamaId, String versiyonNo, boolean zorunlu) {
        JsonArray apps = arr(data, "uygulamalar");
        JsonObject app = find(apps, "uygulamaId", uygulamaId);
        if (app != null) apps.remove(app);
        if (versiyonNo == null) return;
        app = new JsonObject();
        app.addProperty("uygulamaId", uygulamaId);
        app.addProperty("versiyonNo", versiyonNo);
        app.addProperty("isZorunlu", zorunlu);
        apps.add(app);
    }

    /** Test hook: one of the data file's lists (e.g. "duyurular") is empty from now on, as on a backend that has none to give. */
    public synchronized void emptyList(String name) {
        data.add(name, new JsonArray());
    }

    private Reply prominent() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "oneCikanlar")) {
            JsonObject book = books.get(e.getAsInt());
            if (book == null) continue;
            JsonObject p = new JsonObject();
            put(p, "urunId", num(book, "UrunID"));
            put(p, "yayinID", num(book, "yayinID"));
            put(p, "kapakAdres", abs(str(book, "kapakAdres")));
            put(p, "kapakBase64String", base64Of(str(book, "kapakAdres")));
            out.add(p);
        }
        return ok(list("urunler", out));
    }

    private Reply dealers(JsonObject b) {
        Integer city = num(b, "ilId"), district = num(b, "ilceId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "bayiler")) {
            if (city != null && !city.equals(num(e, "ilId"))) continue;
            if (district != null && !district.equals(num(e, "ilceId"))) continue;
            out.add(shopJson(e.getAsJsonObject(), null));
        }
        return ok(list("bayiler", out));
    }

    private Reply locationDealers(JsonObject b) {
        Double lat = dbl(b, "lat"), lon = dbl(b, "lon");
        if (lat == null || lon == null) return ok(fail("Konum bilgisi alınamadı."));
        Integer city = num(b, "ilId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(data, "bayiler")) {
            if (city != null && !city.equals(num(e, "ilId"))) continue;
            double km = distanceKm(lat, lon, dbl(e, "lat"), dbl(e, "lon"));
            found.add(shopJson(e.getAsJsonObject(), Math.round(km * 10) / 10.0));
        }
        found.sort((x, y) -> Double.compare(x.get("mesafe").getAsDouble(), y.get("mesafe").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject s : found) out.add(s);
        return ok(list("bayiler", out));
    }

    private JsonObject shopJson(JsonObject s, Double km) {
        JsonObject o = new JsonObject();
        put(o, "bayiAd", str(s, "bayiAd"));
        put(o, "telefon", str(s, "telefon"));
        put(o, "mesafe", km);
        o.add("adresler", s.has("adresler") ? s.get("adresler").deepCopy() : new JsonArray());
        put(o, "lat", dbl(s, "lat"));
        put(o, "lon", dbl(s, "lon"));
        return o;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private Reply districts(JsonObject b) {
        Integer city = num(b, "ilId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "ilceler")) {
            if (city == null || !city.equals(num(e, "ilId"))) continue;
            JsonObject d = new JsonObject();
            put(d, "ilceId", num(e, "ilceId"));
            put(d, "ilceAd", str(e, "ilceAd"));
            out.add(d);
        }
        return new Reply(200, out);
    }

    private Reply schools(JsonObject b) {
        Integer city = num(b, "ilId"), district = num(b, "ilceId"), type = num(b, "tipId");
        if (type == null) type = num(b, "okulTipId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "okullar")) {
            if (city != null && !city.equals(num(e, "ilId"))) continue;
            if (district != null && !district.equals(num(e, "ilceId"))) continue;
            if (type != null && !type.equals(num(e, "okulTipId"))) continue;
            JsonObject s = new JsonObject();
            put(s, "okulId", num(e, "okulId"));
            put(s, "okulAd", str(e, "okulAd"));
            out.add(s);
        }
        return new Reply(200, out);
    }

    // =====================================================================================
    // Accounts
    // =====================================================================================

    private static String phoneOf(JsonObject b) {
        String p = str(b, "cepTelefon");
        return p == null ? "" : p.replaceAll("[^0-9]", "");
    }

    private User userByPhone(String phone) {
        for (User u : usersByGuid.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User userByEmail(String email) {
        if (email == null) return null;
        for (User u : usersByGuid.values()) {
            String e = str(u.info, "email");
            if (e != null && e.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    private User user(JsonObject b) {
        String guid = str(b, "guid");
        return guid == null ? null : usersByGuid.get(guid);
    }

    private Reply verification(JsonObject b) {
        String phone = phoneOf(b);
        JsonObject r = new JsonObject();
        if (phone.length() < 10 || phone.length() > 12) {
            r.addProperty("status", "false");
            r.addProperty("errorMessage", "Geçerli bir cep telefonu numarası gir.");
            return ok(r);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsIssuedAt.put(phone, System.currentTimeMillis());
        System.out.println("SMS code for " + phone + ": " + code);
        System.out.flush();
        r.addProperty("status", "true");
        return ok(r);
    }

    private Reply verificationCheck(JsonObject b) {
        String phone = phoneOf(b);
        String key = str(b, "smsKey");
        JsonObject r = new JsonObject();
        String code = smsCodes.get(phone);
        Long at = smsIssuedAt.get(phone);
        String error = null;
        if (key == null || key.trim().isEmpty()) error = "Doğrulama kodunu gir.";
        else if (code == null) error = "Bu numara için gönderilmiş bir doğrulama kodu yok.";
        else if (at != null && System.currentTimeMillis() - at > 10 * 60 * 1000L) error = "Doğrulama kodunun süresi doldu, yeni kod iste.";
        else if (!code.equals(key.trim())) error = "Doğrulama kodu hatalı.";
        if (error != null) {
            r.addProperty("status", "false");
            r.addProperty("errorMessage", error);
            return ok(r);
        }
        smsCodes.remove(phone);
        smsIssuedAt.remove(phone);
        r.addProperty("status", "true");
        User u = userByPhone(phone);
        if (u != null) {
            r.add("user", userJson(u));
            r.addProperty("guid", u.guid);
        } else {
            String guid = UUID.randomUUID().toString();
            pendingRegistrations.put(guid, phone);
            r.addProperty("guid", guid);
        }
        return ok(r);
    }

    private Reply addNewUser(JsonObject b) {
        String guid = str(b, "guid");
        String phone = phoneOf(b);
        String pending = guid == null ? null : pendingRegistrations.get(guid);
        if (pending == null || !pending.equals(phone)) return new Reply(400, fail("Telefon numarası doğrulanmamış."));
        if (userByPhone(phone) != null) return new Reply(400, fail("Bu telefon numarası zaten kayıtlı."));
        String name = trimmed(b, "ad"), surname = trimmed(b, "soyad"), email = trimmed(b, "email"), password = str(b, "parola");
        if (name.isEmpty() || surname.isEmpty() || email.isEmpty()) return new Reply(400, fail("Lütfen zorunlu alanları doldur."));
        if (!validEmail(email)) return new Reply(400, fail("Geçersiz e-mail girdin."));
        if (password == null || password.length() < 6) return new Reply(400, fail("Şifre 6 karakterden az olamaz."));
        if (userByEmail(email) != null) return new Reply(400, fail("Bu e-posta adresiyle kayıtlı bir kullanıcı var."));
        User u = new User();
        u.id = nextUserId++;
        u.guid = guid;
        u.phone = phone;
        setPassword(u, password);
        JsonObject i = u.info;
        i.addProperty("ad", name);
        i.addProperty("soyad", surname);
        i.addProperty("email", email);
        Integer cls = num(b, "sinif");
        i.addProperty("sinif", cls != null && find(arr(data, "siniflar"), "sinifId", cls) != null ? cls : 0);
        i.addProperty("kullaniciTip", 1);
        JsonObject avatar = arr(data, "avatarlar").size() > 0 ? arr(data, "avatarlar").get(0).getAsJsonObject() : null;
        if (avatar != null) {
            i.addProperty("avatarId", num(avatar, "ID"));
            i.addProperty("avatarUrl", str(avatar, "Url"));
        }
        usersByGuid.put(u.guid, u);
        pendingRegistrations.remove(guid);
        return ok(userJson(u));
    }

    private Reply login(JsonObject b) {
        User u = userByEmail(str(b, "email"));
        String password = str(b, "parola");
        if (u == null || password == null || !passwordMatches(u, password)) {
            JsonObject r = new JsonObject();
            r.addProperty("status", "false");
            r.addProperty("errorMessage", "E-posta adresin ya da parolan hatalı.");
            return ok(r);
        }
        JsonObject r = userJson(u);
        r.addProperty("status", "true");
        return ok(r);
    }

    private Reply recoverPassword(JsonObject b) {
        User u = userByEmail(str(b, "email"));
        if (u == null) return ok(fail("Bu e-posta adresiyle kayıtlı kullanıcı bulunamadı."));
        String alphabet = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder pw = new StringBuilder();
        for (int i = 0; i < 8; i++) pw.append(alphabet.charAt(random.nextInt(alphabet.length())));
        setPassword(u, pw.toString());
        String email = str(u.info, "email");
        issuedPasswords.put(email.toLowerCase(Locale.ROOT), pw.toString());
        System.out.println("New password for " + email + ": " + pw);
        System.out.flush();
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        return ok(r);
    }

    private Reply userInfo(JsonObject b) {
        User u = user(b);
        if (u == null) return new Reply(404, fail("Kullanıcı bulunamadı."));
        return ok(userJson(u));
    }

    private Reply updateUser(JsonObject b) {
        User u = user(b);
        if (u == null) return new Reply(404, fail("Kullanıcı bulunamadı."));
        JsonObject i = u.info;
        if (b.has("ad") || b.has("soyad")) {
            String name = b.has("ad") ? trimmed(b, "ad") : str(i, "ad");
            String surname = b.has("soyad") ? trimmed(b, "soyad") : str(i, "soyad");
            if (name == null || name.isEmpty() || surname == null || surname.isEmpty())
                return new Reply(400, fail("Ad ve soyad boş olamaz."));
        }
        if (b.has("email")) {
            String email = trimmed(b, "email");
            if (!validEmail(email)) return new Reply(400, fail("Geçersiz e-mail girdin."));
            User other = userByEmail(email);
            if (other != null && other != u) return new Reply(400, fail("Bu e-posta adresi başka bir hesapta kayıtlı."));
            i.addProperty("email", email);
        }
        if (b.has("ad")) i.addProperty("ad", trimmed(b, "ad"));
        if (b.has("soyad")) i.addProperty("soyad", trimmed(b, "soyad"));
        if (b.has("sube")) put(i, "sube", str(b, "sube"));
        if (b.has("cinsiyet")) put(i, "cinsiyet", str(b, "cinsiyet"));
        reference(b, i, "ilId", "ilAd", arr(data, "iller"), "ilId", "ilAd");
        reference(b, i, "ilceId", "ilceAd", arr(data, "ilceler"), "ilceId", "ilceAd");
        reference(b, i, "okulTipId", "okulTipAd", arr(data, "okulTipleri"), "okulTipId", "okulTipAd");
        reference(b, i, "okulId", "okulAd", arr(data, "okullar"), "okulId", "okulAd");
        reference(b, i, "avatarId", "avatarUrl", arr(data, "avatarlar"), "ID", "Url");
        Integer cls = num(b, "sinif");
        if (cls != null && (cls == 0 || find(arr(data, "siniflar"), "sinifId", cls) != null)) i.addProperty("sinif", cls);
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.addProperty("guid", u.guid);
        return ok(r);
    }

    /** Sets an id field and its name from the data: 0 clears both, an id the data lacks changes nothing. */
    private static void reference(JsonObject in, JsonObject info, String idKey, String nameKey, JsonArray table, String tableId, String tableName) {
        if (!has(in, idKey)) return;
        Integer id = num(in, idKey);
        if (id == null) return;
        if (id == 0) {
            info.remove(idKey);
            info.remove(nameKey);
            return;
        }
        JsonObject row = find(table, tableId, id);
        if (row == null) return;
        info.addProperty(idKey, id);
        put(info, nameKey, str(row, tableName));
    }

    private Reply uploadProfileImage(String guid, String contentType, byte[] body) {
        User u = guid == null ? null : usersByGuid.get(guid);
        if (u == null) return new Reply(404, fail("Kullanıcı bulunamadı."));
        byte[] image = multipartFile(contentType, body);
        if (image == null || image.length == 0) return ok(fail("Fotoğraf gönderilmedi."));
        if (!imageType(image).startsWith("image/")) return ok(fail("Gönderilen dosya bir fotoğraf değil."));
        profilePhotos.put(u.guid, image);
        String ext = imageType(image).equals("image/png") ? ".png" : ".jpg";
        u.info.addProperty("profilImage", "profil/" + u.guid + ext + "?v=" + System.currentTimeMillis());
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        return ok(r);
    }

    private JsonObject userJson(User u) {
        JsonObject o = u.info.deepCopy();
        o.addProperty("id", u.id);
        o.addProperty("guid", u.guid);
        o.addProperty("cepTelefon", u.phone);
        if (!o.has("sinif")) o.addProperty("sinif", 0);
        if (o.has("avatarUrl")) o.addProperty("avatarUrl", abs(str(o, "avatarUrl")));
        if (o.has("profilImage")) o.addProperty("profilImage", abs(str(o, "profilImage")));
        return o;
    }

    private void setPassword(User u, String password) {
        byte[] salt = new byte[12];
        random.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.hash = sha256(u.salt + ":" + password);
    }

    private static boolean passwordMatches(User u, String password) {
        return MessageDigest.isEqual(sha256(u.salt + ":" + password).getBytes(StandardCharsets.UTF_8),
                u.hash.getBytes(StandardCharsets.UTF_8));
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean validEmail(String e) {
        return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // =====================================================================================
    // Books
    // =====================================================================================

    private boolean owns(String guid, int bookId) {
        return guid != null && usersByGuid.containsKey(guid) && ownedBooks.contains(guid + ":" + bookId);
    }

    private JsonObject bookJson(JsonObject b, String guid) {
        int id = num(b, "yayinID");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"yayinID", "yayinAdi", "yayinSezon", "sinif", "isSinav", "yayinTipId", "kategoriId",
                "UrunID", "GrupId", "doktorVeHataKutusu", "isYeni", "sinavTip"}) {
            if (b.has(k)) o.add(k, b.get(k).deepCopy());
        }
        JsonObject category = find(arr(data, "kategoriler"), "Id", num(b, "kategoriId"));
        if (category != null) put(o, "kategoriAd", str(category, "Ad"));
        JsonObject group = find(arr(data, "gruplar"), "GrupId", num(b, "GrupId"));
        if (group != null) put(o, "GrupAdı", str(group, "GrupAdı"));
        put(o, "kapakAdres", abs(str(b, "kapakAdres")));
        put(o, "kapakBase64String", base64Of(str(b, "kapakAdres")));
        put(o, "videoLink", abs(str(b, "tanitimVideo")));
        o.addProperty("isPay", owns(guid, id));
        o.addProperty("konuAnlatimSayfa", arr(b, "konuAnlatim").size());
        return o;
    }

    private Reply books(JsonObject b) {
        String guid = str(b, "guid");
        Integer cls = num(b, "sinif");
        Integer category = num(b, "kategoriId");
        JsonArray out = new JsonArray();
        for (JsonObject book : books.values()) {
            if (cls != null && cls != 0 && !cls.equals(num(book, "sinif"))) continue;
            if (category != null && category != 0 && !category.equals(num(book, "kategoriId"))) continue;
            JsonObject dto = new JsonObject();
            dto.add("yayin", bookJson(book, guid));
            out.add(dto);
        }
        return ok(list("yayinlar", out));
    }

    private Reply bookGroup(JsonObject b) {
        String guid = str(b, "guid");
        Integer group = num(b, "grupId");
        JsonArray out = new JsonArray();
        for (JsonObject book : books.values()) {
            Integer g = num(book, "GrupId");
            if (group == null || group == 0 || !group.equals(g)) continue;
            JsonObject dto = new JsonObject();
            dto.add("yayin", bookJson(book, guid));
            out.add(dto);
        }
        return ok(list("yayinlar", out));
    }

    private Reply bookTypes() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(data, "kategoriler")) list.add(e.getAsJsonObject());
        list.sort((x, y) -> Integer.compare(num(x, "OncelikNo"), num(y, "OncelikNo")));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(c.deepCopy());
        return new Reply(200, out);
    }

    private Reply bookDetail(JsonObject b) {
        JsonObject book = books.get(num(b, "yayinID"));
        if (book == null) return ok(fail("Kitap bulunamadı."));
        String guid = str(b, "guid");
        int id = num(book, "yayinID");
        boolean paid = owns(guid, id);
        JsonObject info = new JsonObject();
        put(info, "ozellik", str(book, "ozellik"));
        put(info, "tanitimVideo", abs(str(book, "tanitimVideo")));
        info.addProperty("isPay", paid);
        info.addProperty("isYeni", bool(book, "isYeni"));
        info.add("yorumlar", book.has("yorumlar") ? book.get("yorumlar").deepCopy() : new JsonArray());
        JsonArray lectures = new JsonArray();
        if (paid) {
            for (JsonElement e : arr(book, "konuAnlatim")) {
                JsonObject l = new JsonObject();
                put(l, "sayfaNo", num(e, "sayfaNo"));
                l.addProperty("yayinID", id);
                put(l, "url", abs(str(e, "url")));
                l.addProperty("favori", false);
                lectures.add(l);
            }
        }
        info.add("konuAnlatim", lectures);
        User u = user(b);
        if (u != null) info.add("analiz", bookAnalysis(u.guid, book, null));
        put(info, "fiyat", str(book, "fiyat"));
        put(info, "magazaId", num(book, "magazaId"));
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.add("yayinBilgi", info);
        return ok(r);
    }

    private Reply sales(JsonObject b) {
        JsonObject book = books.get(num(b, "yayinID"));
        if (book == null) return ok(fail("Kitap bulunamadı."));
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        put(r, "satisUrl", str(book, "satisUrl"));
        return ok(r);
    }

    private Reply activation(JsonObject b) {
        if (user(b) == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        String key = str(b, "aktivasyonKey");
        if (key == null || key.trim().isEmpty()) return ok(fail("Aktivasyon kodunu girmelisin."));
        return ok(fail("Girdiğin aktivasyon kodu geçerli değil."));
    }

    private Reply bookBranches(JsonObject b) {
        JsonObject book = books.get(num(b, "yayinID"));
        if (book == null) return ok(fail("Kitap bulunamadı."));
        int id = num(book, "yayinID");
        String guid = str(b, "guid");
        if (!owns(guid, id)) return ok(fail("Bu kitabı kullanabilmek için önce satın almalısın."));
        JsonArray out = new JsonArray();
        for (JsonElement br : arr(book, "branslar")) {
            String code = str(br, "BransKod");
            JsonObject s = subjectJson(code);
            s.addProperty("yayinID", id);
            s.add("analiz", bookAnalysis(guid, book, code));
            out.add(s);
        }
        JsonObject r = ok(list("branslar", out)).body.getAsJsonObject();
        r.addProperty("yayinID", id);
        return ok(r);
    }

    private JsonObject subjectJson(String code) {
        JsonObject branch = branches.get(code);
        JsonObject s = new JsonObject();
        s.addProperty("BransKod", code);
        put(s, "BransAd", branch == null ? code : str(branch, "BransAd"));
        if (branch != null) put(s, "bransKapak", abs(str(branch, "bransKapak")));
        return s;
    }

    private Reply branchTests(JsonObject b) {
        JsonObject book = books.get(num(b, "yayinID"));
        if (book == null) return ok(fail("Kitap bulunamadı."));
        int id = num(book, "yayinID");
        String guid = str(b, "guid");
        if (!owns(guid, id)) return ok(fail("Bu kitabı kullanabilmek için önce satın almalısın."));
        String code = str(b, "bransKod");
        JsonArray out = new JsonArray();
        for (Test t : tests.values()) {
            if (t.book != book || !t.branch.equals(code)) continue;
            out.add(quizJson(t, guid, false));
        }
        return ok(list("testler", out));
    }

    private JsonObject quizJson(Test t, String guid, boolean withKeys) {
        JsonObject o = new JsonObject();
        o.addProperty("testID", t.id);
        o.addProperty("testBrans", t.branch);
        put(o, "testKonu", num(t.json, "testKonu"));
        put(o, "testNo", num(t.json, "testNo"));
        put(o, "testAdi", str(t.json, "testAdi"));
        o.addProperty("testSoruSayisi", t.questions.size());
        JsonObject result = guid == null ? null : results.getOrDefault(guid, Collections.emptyMap()).get(t.id);
        o.addProperty("testCozum", result != null);
        o.addProperty("isAkademi", false);
        o.addProperty("isKonuAnlatim", t.lecture);
        if (result != null) {
            o.add("toplamDogru", result.get("dogru"));
            o.add("toplamYanlis", result.get("yanlis"));
            o.add("toplamBos", result.get("bos"));
            o.add("net", result.get("net"));
        }
        if (withKeys) {
            JsonArray keys = new JsonArray();
            for (Q q : t.questions) {
                JsonObject k = new JsonObject();
                k.addProperty("cevap", q.answer());
                keys.add(k);
            }
            o.add("AnahtarA", keys);
            o.add("AnahtarB", keys.deepCopy());
        }
        return o;
    }

    private JsonObject questionJson(Q q, String guid, boolean withImage) {
        JsonObject s = q.json;
        JsonObject o = new JsonObject();
        o.addProperty("ID", q.key);
        put(o, "No", num(s, "No"));
        put(o, "NewNo", num(s, "No"));
        o.addProperty("Key", q.key);
        put(o, "KonuKod", num(s, "KonuKod"));
        o.addProperty("TestID", q.test.id);
        JsonObject subject = subjects.get(q.subject());
        if (subject != null) put(o, "KonuAdi", str(subject, "KonuAdi"));
        put(o, "KazanimKod", num(s, "KazanimKod"));
        put(o, "KazanimAdi", str(s, "KazanimAdi"));
        o.addProperty("ACevap", q.answer());
        String given = guid == null ? null : answers.getOrDefault(guid, Collections.emptyMap()).get(q.key);
        o.addProperty("OCevap", given == null ? "" : given);
        o.addProperty("Durum", q.test.lecture || given == null ? "" : status(given, q.answer()));
        if (withImage && s.has("resim")) put(o, "imagesData", base64Of(str(s, "resim")));
        o.addProperty("Brans", q.test.branch);
        String video = abs(str(s, "video"));
        put(o, "videoLink", video);
        put(o, "videoLinkMp4", video);
        put(o, "criptoLink", video);
        put(o, "criptoLinkMp4", video);
        o.addProperty("pdfLink", s.has("pdf") ? abs(str(s, "pdf")) : "");
        o.addProperty("isSoru", !q.test.lecture);
        o.addProperty("isCevapMetin", false);
        String name = str(s, "soruAd");
        o.addProperty("soruAd", name != null ? name : str(q.test.json, "testAdi") + " - " + num(s, "No") + ". Soru");
        put(o, "bransSinif", num(q.book, "sinif"));
        o.addProperty("isAkademi", false);
        o.addProperty("isKonuAnlatim", q.test.lecture);
        put(o, "yayinID", num(q.book, "yayinID"));
        put(o, "sinif", num(q.book, "sinif"));
        return o;
    }

    private static String status(String given, String key) {
        if (given.isEmpty()) return "B";
        return given.equals(key) ? "D" : "Y";
    }

    private Reply questionList(Test t, String guid, boolean withImage) {
        JsonArray out = new JsonArray();
        for (Q q : t.questions) out.add(questionJson(q, guid, withImage));
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.add("sorular", out);
        r.addProperty("yayinID", num(t.book, "yayinID"));
        return ok(r);
    }

    private Reply testQuestions(JsonObject b) {
        Test t = tests.get(num(b, "testID"));
        if (t == null) return ok(fail("Test bulunamadı."));
        String guid = str(b, "guid");
        if (!owns(guid, num(t.book, "yayinID"))) return ok(fail("Bu kitabı kullanabilmek için önce satın almalısın."));
        return questionList(t, guid, bool(b, "isSoruImage"));
    }

    private Reply bookAnswerKey(JsonObject b) {
        JsonObject book = books.get(num(b, "yayinID"));
        if (book == null) return ok(fail("Kitap bulunamadı."));
        String guid = str(b, "guid");
        if (!owns(guid, num(book, "yayinID"))) return ok(fail("Bu kitabı kullanabilmek için önce satın almalısın."));
        JsonArray out = new JsonArray();
        for (Test t : tests.values()) if (t.book == book && !t.lecture) out.add(quizJson(t, guid, true));
        return ok(list("testler", out));
    }

    /** The QR printed on a test names it by its "qr" code (a bare test number is read too). */
    private Reply qrQuestions(JsonObject b) {
        String text = str(b, "qr");
        if (text == null) text = str(b, "testID");
        Test found = null;
        if (text != null) {
            text = text.trim();
            for (Test t : tests.values()) {
                String qr = str(t.json, "qr");
                if (qr != null && (qr.equalsIgnoreCase(text) || text.endsWith("/" + qr))) found = t;
            }
            if (found == null && text.matches("\\d{1,9}")) found = tests.get(Integer.parseInt(text));
        }
        if (found == null) return ok(fail("Karekod tanınmadı. Kitabındaki testin karekodunu okut."));
        return questionList(found, str(b, "guid"), bool(b, "isSoruImage"));
    }

    // =====================================================================================
    // Answers, results
    // =====================================================================================

    private Reply addAnswer(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        Q q = questions.get(num(b, "soruKey"));
        if (q == null || q.test.lecture) return ok(fail("Soru bulunamadı."));
        String given = str(b, "Ocevap");
        given = given == null ? "" : given.trim().toUpperCase(Locale.ROOT);
        if (given.equals("BOŞ")) given = "";
        if (given.length() > 1 || (!given.isEmpty() && OPTIONS.indexOf(given.charAt(0)) < 0))
            return ok(fail("Geçersiz cevap: " + given));
        answers.computeIfAbsent(u.guid, k -> new HashMap<>()).put(q.key, given);
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        return ok(r);
    }

    /** Scores stored answers against the key: a question with no stored answer counts as empty. */
    private JsonObject score(String guid, List<Q> qs) {
        Map<Integer, String> mine = answers.getOrDefault(guid, Collections.emptyMap());
        int correct = 0, wrong = 0, empty = 0;
        JsonArray list = new JsonArray();
        for (Q q : qs) {
            String given = mine.get(q.key);
            if (given == null || given.isEmpty()) empty++;
            else if (given.equals(q.answer())) correct++;
            else wrong++;
            list.add(questionJson(q, guid, false));
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.add("Testler", list);
        r.addProperty("dogru", correct);
        r.addProperty("yanlis", wrong);
        r.addProperty("bos", empty);
        r.addProperty("net", correct - wrong / 4.0);
        return r;
    }

    private JsonObject scoreTest(String guid, Test t) {
        JsonObject r = score(guid, t.questions);
        JsonObject stored = new JsonObject();
        for (String k : new String[]{"dogru", "yanlis", "bos", "net"}) stored.add(k, r.get(k));
        results.computeIfAbsent(guid, k -> new HashMap<>()).put(t.id, stored);
        return r;
    }

    private Reply saveTestResult(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        Long virtual = lng(b, "sanalTestNo");
        if (virtual != null) {
            VirtualTest vt = virtualTests.get(virtual);
            if (vt == null || !vt.guid.equals(u.guid)) return ok(fail("Hata kutusu testi bulunamadı."));
            List<Q> qs = new ArrayList<>();
            for (Integer k : vt.keys) qs.add(questions.get(k));
            return ok(score(u.guid, qs));
        }
        Test t = tests.get(num(b, "testID"));
        if (t == null || t.lecture) return ok(fail("Test bulunamadı."));
        return ok(scoreTest(u.guid, t));
    }

    private Reply deleteTest(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        Test t = tests.get(num(b, "testID"));
        if (t == null) return ok(fail("Test bulunamadı."));
        Map<Integer, String> mine = answers.get(u.guid);
        if (mine != null) for (Q q : t.questions) mine.remove(q.key);
        Map<Integer, JsonObject> done = results.get(u.guid);
        if (done != null) done.remove(t.id);
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        return ok(r);
    }

    // =====================================================================================
    // Counts and analyses, all computed from the stored answers
    // =====================================================================================

    static final class Stats {
        int correct, wrong, empty;
        int answered() { return correct + wrong + empty; }
        double net() { return correct - wrong / 4.0; }
    }

    private Stats stats(String guid, Predicate<Q> filter) {
        Stats s = new Stats();
        for (Map.Entry<Integer, String> e : answers.getOrDefault(guid, Collections.emptyMap()).entrySet()) {
            Q q = questions.get(e.getKey());
            if (q == null || q.test.lecture || !filter.test(q)) continue;
            if (e.getValue().isEmpty()) s.empty++;
            else if (e.getValue().equals(q.answer())) s.correct++;
            else s.wrong++;
        }
        return s;
    }

    private int questionCount(Predicate<Q> filter) {
        int n = 0;
        for (Q q : questions.values()) if (!q.test.lecture && filter.test(q)) n++;
        return n;
    }

    private static String count(int n) {
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(new Locale("tr", "TR"))).format(n);
    }

    private static int percent(int part, int whole) {
        return whole <= 0 ? 0 : (int) Math.round(part * 100.0 / whole);
    }

    private JsonObject analysisJson(Stats s, int totalQuestions, int studied, int totalPages) {
        JsonObject a = new JsonObject();
        a.addProperty("toplamYanlisSoru", s.wrong);
        a.addProperty("m_toplamYanlisSoru", count(s.wrong));
        a.addProperty("toplamDogruSoru", s.correct);
        a.addProperty("m_toplamDogruSoru", count(s.correct));
        a.addProperty("toplamBosSoru", s.empty);
        a.addProperty("m_toplamBosSoru", count(s.empty));
        a.addProperty("toplamCalisilanSayfa", studied);
        a.addProperty("m_toplamCalisilanSayfa", count(studied));
        a.addProperty("toplamCozulenSoru", s.answered());
        a.addProperty("m_toplamCozulenSoru", count(s.answered()));
        a.addProperty("soruCozumYuzdesi", percent(s.answered(), totalQuestions));
        a.addProperty("konuAnlatimYuzdesi", percent(studied, totalPages));
        return a;
    }

    private int studiedIn(String guid, int bookId) {
        int n = 0;
        for (String p : studiedPages.getOrDefault(guid, Collections.emptySet())) if (p.startsWith(bookId + ":")) n++;
        return n;
    }

    /** A user's analysis of a book, or of one branch of it when branch is given. */
    private JsonObject bookAnalysis(String guid, JsonObject book, String branch) {
        Predicate<Q> f = q -> q.book == book && (branch == null || q.test.branch.equals(branch));
        int id = num(book, "yayinID");
        return analysisJson(stats(guid, f), questionCount(f), studiedIn(guid, id), arr(book, "konuAnlatim").size());
    }

    private Reply appAnalysis(JsonObject b) {
        User u = user(b);
        if (u == null) return new Reply(404, fail("Kullanıcı bulunamadı."));
        Set<Integer> touched = new LinkedHashSet<>();
        for (Integer k : answers.getOrDefault(u.guid, Collections.emptyMap()).keySet()) touched.add(num(questions.get(k).book, "yayinID"));
        for (String p : studiedPages.getOrDefault(u.guid, Collections.emptySet())) touched.add(Integer.parseInt(p.split(":")[0]));
        int pages = 0;
        for (Integer id : touched) pages += arr(books.get(id), "konuAnlatim").size();
        Predicate<Q> f = q -> touched.contains(num(q.book, "yayinID"));
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.add("analiz", analysisJson(stats(u.guid, q -> true), questionCount(f),
                studiedPages.getOrDefault(u.guid, Collections.emptySet()).size(), pages));
        return ok(r);
    }

    private Reply errorBox(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        Stats s = stats(u.guid, q -> true);
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.addProperty("yanlisSoru", s.wrong);
        r.addProperty("bosSoru", s.empty);
        r.addProperty("toplamSoru", s.wrong + s.empty);
        return ok(r);
    }

    private Reply errorBoxDetail(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        Stats all = stats(u.guid, q -> true);
        JsonArray out = new JsonArray();
        for (String code : branches.keySet()) {
            Stats s = stats(u.guid, q -> q.test.branch.equals(code));
            if (s.wrong + s.empty == 0) continue;
            JsonObject e = branchBox(code);
            e.addProperty("yanlisSoru", s.wrong);
            e.addProperty("bosSoru", s.empty);
            e.addProperty("toplamSoru", s.wrong + s.empty);
            out.add(e);
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.addProperty("yanlisSoru", all.wrong);
        r.addProperty("bosSoru", all.empty);
        r.addProperty("toplamSoru", all.wrong + all.empty);
        r.add("hataKutusuDetay", out);
        return ok(r);
    }

    private JsonObject branchBox(String code) {
        JsonObject branch = branches.get(code);
        JsonObject e = new JsonObject();
        e.addProperty("bransKod", code);
        put(e, "bransAd", str(branch, "BransAd"));
        put(e, "bransUrl", abs(str(branch, "bransKapak")));
        return e;
    }

    private void fillStats(JsonObject e, Stats s) {
        e.addProperty("toplamSoru", s.answered());
        e.addProperty("dogruSoru", s.correct);
        e.addProperty("yanlisSoru", s.wrong);
        e.addProperty("bosSoru", s.empty);
        e.addProperty("net", s.net());
        e.addProperty("yuzde", s.answered() == 0 ? 0.0 : Math.round(s.correct * 1000.0 / s.answered()) / 10.0);
    }

    private Reply subjectAnalysisBranches(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        JsonArray out = new JsonArray();
        for (String code : branches.keySet()) {
            Stats s = stats(u.guid, q -> q.test.branch.equals(code));
            if (s.answered() == 0) continue;
            JsonObject e = branchBox(code);
            fillStats(e, s);
            out.add(e);
        }
        return ok(list("hataKutusuDetay", out));
    }

    private Reply subjectAnalysis(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        String code = str(b, "bransKod");
        JsonArray out = new JsonArray();
        for (JsonObject subject : subjects.values()) {
            int k = num(subject, "KonuKod");
            Stats s = stats(u.guid, q -> q.test.branch.equals(code) && q.subject() == k);
            if (s.answered() == 0) continue;
            JsonObject e = branchBox(code);
            e.addProperty("konuKod", k);
            put(e, "konuAd", str(subject, "KonuAdi"));
            fillStats(e, s);
            out.add(e);
        }
        return ok(list("hataKutusuDetay", out));
    }

    private Reply randomTest(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        String code = str(b, "bransKod");
        Integer n = num(b, "secilenSoruSayisi");
        if (n == null || n < 1) return ok(fail("Lütfen geçerli bir sayı gir."));
        List<Q> pool = new ArrayList<>();
        for (Map.Entry<Integer, String> e : answers.getOrDefault(u.guid, Collections.emptyMap()).entrySet()) {
            Q q = questions.get(e.getKey());
            if (q != null && !q.test.lecture && q.test.branch.equals(code) && !e.getValue().equals(q.answer())) pool.add(q);
        }
        if (pool.isEmpty()) return ok(fail("Hata kutunda bu dersten soru yok."));
        Collections.shuffle(pool, random);
        VirtualTest vt = new VirtualTest();
        vt.no = nextVirtualTestNo++;
        vt.guid = u.guid;
        vt.branch = code;
        JsonArray out = new JsonArray();
        for (Q q : pool.subList(0, Math.min(n, pool.size()))) {
            vt.keys.add(q.key);
            JsonObject o = questionJson(q, null, true);
            o.addProperty("NewNo", vt.keys.size());
            o.addProperty("sanalTestNo", vt.no);
            out.add(o);
        }
        virtualTests.put(vt.no, vt);
        return ok(list("sorular", out));
    }

    private Reply doctorBranches(JsonObject b) {
        User u = user(b);
        if (u == null) return new Reply(404, fail("Kullanıcı bulunamadı."));
        JsonArray out = new JsonArray();
        for (String code : branches.keySet()) {
            Predicate<Q> f = q -> q.test.branch.equals(code);
            Stats s = stats(u.guid, f);
            if (s.answered() == 0) continue;
            JsonObject sub = subjectJson(code);
            sub.add("analiz", analysisJson(s, questionCount(f), 0, 0));
            out.add(sub);
        }
        return new Reply(200, out);
    }

    private Reply doctorTreatment(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        String code = str(b, "bransKod");
        JsonObject branch = branches.get(code);
        List<JsonObject> weak = new ArrayList<>();
        for (JsonObject subject : subjects.values()) {
            int k = num(subject, "KonuKod");
            Stats s = stats(u.guid, q -> q.test.branch.equals(code) && q.subject() == k);
            if (s.wrong + s.empty == 0) continue;
            JsonObject a = new JsonObject();
            a.addProperty("konuKodu", k);
            put(a, "konuAd", str(subject, "KonuAdi"));
            a.addProperty("hataKutuSayisi", s.wrong + s.empty);
            JsonArray items = new JsonArray();
            for (JsonElement c : arr(data, "katalog")) {
                if (num(c, "konuKod") != k) continue;
                JsonObject i = new JsonObject();
                i.addProperty("bransKodu", code);
                if (branch != null) put(i, "bransAd", str(branch, "BransAd"));
                put(i, "katalogNo", num(c, "katalogNo"));
                put(i, "katalogAd", str(c, "katalogAd"));
                put(i, "Vimeo", abs(str(c, "link")));
                i.addProperty("isYetki", 0);
                i.addProperty("isIzleme", false);
                put(i, "link", abs(str(c, "link")));
                items.add(i);
            }
            a.add("icerik", items);
            weak.add(a);
        }
        weak.sort((x, y) -> Integer.compare(y.get("hataKutuSayisi").getAsInt(), x.get("hataKutuSayisi").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject a : weak) out.add(a);
        return ok(list("analiz", out));
    }

    // =====================================================================================
    // Favourites, lecture pages
    // =====================================================================================

    private Reply addFavourite(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        Q q = questions.get(num(b, "soruKey"));
        if (q == null) return ok(fail("Soru bulunamadı."));
        if (!favourites.computeIfAbsent(u.guid, k -> new LinkedHashSet<>()).add(q.key))
            return ok(fail("Bu soru zaten favorilerinde."));
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        return ok(r);
    }

    private JsonArray favouriteList(String guid) {
        JsonArray out = new JsonArray();
        for (Integer k : favourites.getOrDefault(guid, Collections.emptySet())) {
            Q q = questions.get(k);
            JsonObject f = new JsonObject();
            put(f, "yayinAdi", str(q.book, "yayinAdi"));
            JsonObject subject = subjects.get(q.subject());
            if (subject != null) put(f, "konuAdi", str(subject, "KonuAdi"));
            put(f, "soruAd", str(questionJson(q, null, false), "soruAd"));
            put(f, "videoLink", abs(str(q.json, "video")));
            f.addProperty("Key", q.key);
            out.add(f);
        }
        return out;
    }

    private Reply deleteFavourite(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        Integer key = num(b, "soruKey");
        Set<Integer> mine = favourites.get(u.guid);
        if (key == null || mine == null || !mine.remove(key)) return ok(fail("Bu soru favorilerinde değil."));
        return ok(list("favoriSorular", favouriteList(u.guid)));
    }

    private Reply listFavourites(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        return ok(list("favoriSorular", favouriteList(u.guid)));
    }

    private Reply addWorksheet(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        JsonObject book = books.get(num(b, "yayinID"));
        Integer page = num(b, "sayfaNo");
        if (book == null || page == null || find(arr(book, "konuAnlatim"), "sayfaNo", page) == null)
            return ok(fail("Konu anlatım sayfası bulunamadı."));
        studiedPages.computeIfAbsent(u.guid, k -> new LinkedHashSet<>()).add(num(book, "yayinID") + ":" + page);
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        return ok(r);
    }

    // =====================================================================================
    // Optical form
    // =====================================================================================

    private Reply opticalForm(JsonObject b) {
        User u = user(b);
        if (u == null) return ok(fail("Oturumun bulunamadı, lütfen tekrar giriş yap."));
        JsonObject form = data.getAsJsonObject("optikForm");
        JsonObject sonuc = new JsonObject();
        sonuc.addProperty("IslemID", UUID.randomUUID().toString());
        put(sonuc, "OptikFormTipi", str(form, "OptikFormTipi"));
        put(sonuc, "OptikFormAd", str(form, "OptikFormAd"));
        put(sonuc, "OptikFormID", num(form, "OptikFormID"));
        put(sonuc, "Kitapcik", str(form, "Kitapcik"));
        put(sonuc, "YayinID", num(form, "yayinID"));
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.add("optikSonuc", sonuc);

        byte[] photo = null;
        String qr = str(b, "qr");
        if (qr != null) {
            int comma = qr.indexOf("base64,");
            if (comma >= 0) qr = qr.substring(comma + 7);
            try {
                photo = Base64.getMimeDecoder().decode(qr);
            } catch (IllegalArgumentException e) {
                photo = null;
            }
        }
        OpticalReader.Reading reading = photo == null || photo.length == 0
                ? OpticalReader.Reading.error("Fotoğraf alınamadı, lütfen optik formu tekrar çek.")
                : OpticalReader.read(photo, form);
        if (reading.error != null) {
            sonuc.addProperty("HasError", true);
            sonuc.addProperty("ErrorString", reading.error);
            return ok(r);
        }
        sonuc.addProperty("HasError", false);
        sonuc.addProperty("OgrenciNo", u.id);
        put(sonuc, "Sinif", num(u.info, "sinif"));
        put(sonuc, "Sube", str(u.info, "sube"));
        sonuc.addProperty("OptikFormBitmapLength", photo.length);

        // store the marks like any answers, then score each test of the form
        JsonArray grid = arr(form, "sorular");
        Map<Integer, String> mine = answers.computeIfAbsent(u.guid, k -> new HashMap<>());
        List<Test> formTests = new ArrayList<>();
        Map<Integer, StringBuilder> marksByTest = new LinkedHashMap<>();
        JsonArray cevaplar = new JsonArray();
        int marked = 0;
        for (int i = 0; i < grid.size(); i++) {
            JsonObject cell = grid.get(i).getAsJsonObject();
            Test t = tests.get(num(cell, "testID"));
            Q q = null;
            for (Q candidate : t.questions) if (num(cell, "No").equals(num(candidate.json, "No"))) q = candidate;
            String mark = reading.marks.get(i);
            if (!mark.isEmpty()) marked++;
            mine.put(q.key, mark);
            if (!formTests.contains(t)) formTests.add(t);
            marksByTest.computeIfAbsent(t.id, k -> new StringBuilder()).append(mark.isEmpty() ? " " : mark);
            cevaplar.add(mark.isEmpty() ? " " : mark);
        }
        sonuc.add("Cevaplar", cevaplar);
        sonuc.addProperty("Log", grid.size() + " soru okundu: " + marked + " işaretli, " + (grid.size() - marked) + " boş.");
        JsonArray testList = new JsonArray();
        JsonArray testler = new JsonArray();
        int correct = 0, wrong = 0, empty = 0;
        for (Test t : formTests) {
            JsonObject branch = branches.get(t.branch);
            JsonObject tl = new JsonObject();
            tl.addProperty("TestID", t.id);
            if (branch != null) put(tl, "BransID", num(branch, "BransId"));
            if (branch != null) put(tl, "BransAd", str(branch, "BransAd"));
            tl.addProperty("OgrenciCevap", marksByTest.get(t.id).toString());
            testList.add(tl);

            JsonObject scored = scoreTest(u.guid, t);
            JsonObject to = new JsonObject();
            to.addProperty("testID", t.id);
            to.addProperty("bransKod", t.branch);
            if (branch != null) put(to, "bransAd", str(branch, "BransAd"));
            put(to, "konuKod", num(t.json, "testKonu"));
            JsonArray sorular = new JsonArray();
            for (Q q : t.questions) {
                String given = mine.getOrDefault(q.key, "");
                JsonObject s = new JsonObject();
                put(s, "soruNo", num(q.json, "No"));
                s.addProperty("soruKey", q.key);
                s.addProperty("testId", t.id);
                s.addProperty("OCevap", given.isEmpty() ? " " : given);
                s.addProperty("ACevap", q.answer());
                put(s, "kazanimKod", num(q.json, "KazanimKod"));
                JsonObject subject = subjects.get(q.subject());
                if (subject != null) put(s, "konuAd", str(subject, "KonuAdi"));
                put(s, "konuKod", num(q.json, "KonuKod"));
                s.addProperty("durum", status(given, q.answer()));
                put(s, "criptoVideoLink", abs(str(q.json, "video")));
                put(s, "videoLink", abs(str(q.json, "video")));
                sorular.add(s);
            }
            to.add("sorular", sorular);
            to.add("toplamDogru", scored.get("dogru"));
            to.add("toplamYanlis", scored.get("yanlis"));
            to.add("toplamBos", scored.get("bos"));
            to.add("toplamNet", scored.get("net"));
            testler.add(to);
            correct += scored.get("dogru").getAsInt();
            wrong += scored.get("yanlis").getAsInt();
            empty += scored.get("bos").getAsInt();
        }
        sonuc.add("TestListesi", testList);
        r.add("testler", testler);
        r.addProperty("toplamDogru", correct);
        r.addProperty("toplamYanlis", wrong);
        r.addProperty("toplamBos", empty);
        r.addProperty("toplamNet", correct - wrong / 4.0);
        return ok(r);
    }

    // =====================================================================================
    // JSON and HTTP helpers
    // =====================================================================================

    private static Reply ok(JsonElement body) { return new Reply(200, body); }

    private static Reply ok(Reply r) { return r; }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("errorMessage", message);
        return o;
    }

    private static Reply list(String key, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add(key, items);
        return new Reply(200, o);
    }

    private JsonArray withAbsolute(JsonArray items, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has(key)) o.addProperty(key, abs(str(o, key)));
            out.add(o);
        }
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject find(JsonArray table, String key, Integer value) {
        if (value == null) return null;
        for (JsonElement e : table) if (value.equals(num(e, key))) return e.getAsJsonObject();
        return null;
    }

    private static void put(JsonObject o, String key, Object value) {
        if (value == null) return;
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, value.toString());
    }

    /** Case-insensitive key lookup: the app sends both yayinID and yayinid. */
    private static JsonElement get(JsonElement e, String key) {
        if (e == null || !e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        JsonElement v = o.get(key);
        if (v == null) {
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                if (m.getKey().equalsIgnoreCase(key)) {
                    v = m.getValue();
                    break;
                }
            }
        }
        return v == null || v.isJsonNull() ? null : v;
    }

    private static boolean has(JsonObject o, String key) { return get(o, key) != null; }

    static String str(JsonElement o, String key) {
        JsonElement v = get(o, key);
        return v != null && v.isJsonPrimitive() ? v.getAsString() : null;
    }

    private static String trimmed(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s.trim();
    }

    /** A number or a numeric string ("12", " 12 ", 12.0); anything else is null. */
    static Integer num(JsonElement o, String key) {
        Long l = lng(o, key);
        return l == null || l > Integer.MAX_VALUE || l < Integer.MIN_VALUE ? null : l.intValue();
    }

    static Long lng(JsonElement o, String key) {
        JsonElement v = get(o, key);
        if (v == null || !v.isJsonPrimitive()) return null;
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isBoolean()) return null;
        try {
            double d = Double.parseDouble(p.getAsString().trim());
            if (Double.isNaN(d) || Double.isInfinite(d) || d != Math.rint(d)) return null;
            return (long) d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Double dbl(JsonElement o, String key) {
        JsonElement v = get(o, key);
        if (v == null || !v.isJsonPrimitive() || v.getAsJsonPrimitive().isBoolean()) return null;
        try {
            return Double.parseDouble(v.getAsString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean bool(JsonElement o, String key) {
        JsonElement v = get(o, key);
        if (v == null || !v.isJsonPrimitive()) return false;
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() != 0;
        return p.getAsString().trim().equalsIgnoreCase("true") || p.getAsString().trim().equals("1");
    }

    /** The path after the host, without leading slashes ("//api/x" and "http://host/api/x" included). */
    static String pathOf(String requestTarget) {
        String t = requestTarget;
        int scheme = t.indexOf("://");
        if (scheme > 0 && scheme < 8) {
            int slash = t.indexOf('/', scheme + 3);
            t = slash < 0 ? "" : t.substring(slash);
        }
        int cut = t.indexOf('?');
        if (cut >= 0) t = t.substring(0, cut);
        cut = t.indexOf('#');
        if (cut >= 0) t = t.substring(0, cut);
        while (t.startsWith("/")) t = t.substring(1);
        try {
            return URLDecoder.decode(t.replace("+", "%2B"), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return t;
        }
    }

    private static String query(String rawQuery, String key) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equalsIgnoreCase(key)) {
                try {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The bytes of the first file part (the app names it "file") of a multipart/form-data body. */
    static byte[] multipartFile(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) return null;
        int bi = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (bi < 0) return null;
        String boundary = contentType.substring(bi + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] end = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int hStart = pos + delim.length;
            if (hStart + 2 <= body.length && body[hStart] == '-' && body[hStart + 1] == '-') return null;
            int hEnd = indexOf(body, headerEnd, hStart);
            if (hEnd < 0) return null;
            String headers = new String(body, hStart, hEnd - hStart, StandardCharsets.ISO_8859_1).toLowerCase(Locale.ROOT);
            int dataStart = hEnd + headerEnd.length;
            int dataEnd = indexOf(body, end, dataStart);
            if (dataEnd < 0) return null;
            if (headers.contains("filename=") || headers.contains("name=\"file\"")) {
                byte[] out = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, out, 0, out.length);
                return out;
            }
            pos = dataEnd + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "image/jpeg";
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') return "image/webp";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
