// Stand-in for the forum server the app talks to (api/mobile/index.php?module=NAME&nbp=1).
// A small in-memory forum on the JDK's HTTP server, started from the seed data in seed.json
// (class path, beside this file). Start: `java -cp <classes>:<fastjson.jar> forum.ForumServer`
// or ForumServer.start() in tests (AppTestSupport.startServer()).
package forum;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.imageio.ImageIO;

public final class ForumServer {
    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    /** GET BASE + RESET_PATH puts the store back to the seed. */
    public static final String RESET_PATH = "__reset";
    /** Test hooks: GET BASE + DUMP_PATH?table=NAME gives a table; VERSION_PATH?code=N sets the latest version. */
    public static final String DUMP_PATH = "__dump";
    public static final String VERSION_PATH = "__version";
    static final String COOKIE = "mcb_sid";

    private final HttpServer http;
    /** The store: one JSON array per table, plus splash and version objects (see seed.json). */
    private JSONObject db;
    /** Session id (cookie) and formhash, each mapped to the logged-in uid. */
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> hashes = new HashMap<>();
    private final Map<String, String> sessionHash = new HashMap<>();
    private String guestHash;
    /** Uploaded files by path under data/attachment/. */
    private final Map<String, byte[]> files = new HashMap<>();

    private ForumServer(HttpServer http) {
        this.http = http;
    }

    public static ForumServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        ForumServer server = new ForumServer(http);
        server.reset();
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "forum-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("forum stand-in listening on " + BASE);
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts the store back to the seed and ends all logins. */
    public synchronized void reset() {
        // The whole store lives in memory and is rebuilt from seed.json here, so users, posts and
        // uploads made since are gone after a reset or a restart.
        try (InputStream in = ForumServer.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            db = JSON.parseObject(text.replace("{base}", BASE));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        hashes.clear();
        sessionHash.clear();
        files.clear();
        guestHash = newHash();
    }

    // ---- HTTP plumbing ----

    /** One parsed request: module, params (query + form or multipart), uploaded files, user. */
    static final class Req {
        String module;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        final Map<String, String> uploadNames = new HashMap<>();
        String sid;
        int uid;
        String formhash;
        /** Set-Cookie header to send, if any. */
        String setCookie;

        String p(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Values of name[KEY]=VALUE params, e.g. picids[12]=12, in order. */
        List<String> all(String prefix) {
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                if (e.getKey().startsWith(prefix + "[")) {
                    for (String v : e.getValue()) {
                        for (String s : v.split(",")) {
                            if (!s.trim().isEmpty()) {
                                out.add(s.trim());
                            }
                        }
                    }
                }
            }
            return out;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/mobile/index.php")) {
                Req r = parse(ex);
                String body;
                synchronized (this) {
                    identify(r);
                    body = JSON.toJSONString(dispatch(r), SerializerFeature.WriteMapNullValue,
                            SerializerFeature.DisableCircularReferenceDetect);
                }
                if (r.setCookie != null) {
                    ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
                }
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/" + RESET_PATH)) {
                reset();
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/" + DUMP_PATH)) {
                // Test hook: one table of the store as JSON, e.g. __dump?table=feedbacks.
                String body;
                synchronized (this) {
                    body = JSON.toJSONString(table(parse(ex).p("table", "")));
                }
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/" + VERSION_PATH)) {
                // Test hook: publish a newer app version, e.g. __version?code=2.
                String code = parse(ex).p("code", "1");
                synchronized (this) {
                    db.getJSONObject("version").put("versionCode", code);
                    db.getJSONObject("version").put("versionName", code + ".0");
                }
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] data = file(path.substring(1));
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png"
                            : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", data);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        addForm(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            addForm(r, new String(body, StandardCharsets.UTF_8));
        }
        r.module = r.p("module", "");
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    r.sid = kv[1];
                }
            }
        }
        return r;
    }

    private static void addForm(Req r, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    r.uploads.put(name, data);
                    r.uploadNames.put(name, filename);
                } else {
                    r.params.computeIfAbsent(name, x -> new ArrayList<>())
                            .add(new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The login: the session cookie if the client keeps one, else the formhash it sends. */
    private void identify(Req r) {
        Integer uid = r.sid == null ? null : sessions.get(r.sid);
        if (uid != null) {
            r.formhash = sessionHash.get(r.sid);
        } else {
            r.sid = null;
            String fh = r.p("formhash");
            uid = fh == null ? null : hashes.get(fh);
            r.formhash = uid == null ? guestHash : fh;
        }
        r.uid = uid == null ? 0 : uid;
    }

    private static String newHash() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    // ---- files: uploads and placeholder art ----

    private byte[] file(String path) {
        synchronized (this) {
            if (files.containsKey(path)) {
                return files.get(path);
            }
        }
        // Every static/image PNG is drawn on request instead of read from stored files, so none is
        // ever missing. It is a 64x64 fill whose colour is the name read as hex RGB when the name
        // is six hex digits, else a colour taken from the name's hash.
        if (path.startsWith("static/image/") && path.endsWith(".png")) {
            String name = path.substring(13, path.length() - 4);
            int rgb = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : name.hashCode() & 0xffffff;
            return png(64, 64, rgb);
        }
        // Every static .html path gets the same placeholder page.
        if (path.startsWith("static/") && path.endsWith(".html")) {
            return "<html><body><p>placeholder page</p></body></html>".getBytes(StandardCharsets.UTF_8);
        }
        // Media paths answer with a line of text, not playable media.
        if (path.startsWith("static/media/")) {
            return ("placeholder " + path).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- replies ----

    private JSONObject reply(Req r, String val, String str, String pvl, JSONObject vars) {
        JSONObject v = new JSONObject(true);
        JSONObject me = user(r.uid);
        v.put("formhash", r.formhash);
        v.put("member_uid", "" + r.uid);
        v.put("member_username", me == null ? "" : me.getString("username"));
        v.put("member_avatar", me == null ? "" : me.getString("avatar"));
        v.put("groupid", me == null ? "7" : "10");
        if (vars != null) {
            v.putAll(vars);
        }
        JSONObject m = new JSONObject(true);
        m.put("messageval", val);
        m.put("messagestr", str);
        m.put("messagepvl", pvl == null ? val : pvl);
        JSONObject out = new JSONObject(true);
        out.put("Version", "4");
        out.put("Charset", "UTF-8");
        out.put("Variables", v);
        out.put("Message", m);
        return out;
    }

    private JSONObject ok(Req r, JSONObject vars) {
        return reply(r, "success", "操作成功", "success", vars);
    }

    private JSONObject fail(Req r, String val, String str) {
        return reply(r, val, str, val, null);
    }

    private JSONObject needLogin(Req r) {
        return fail(r, "to_login", "请先登录后才能继续浏览");
    }

    static JSONObject vars(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    // ---- store helpers ----

    private JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    private JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private JSONObject user(int uid) {
        return uid == 0 ? null : find("users", "uid", uid);
    }

    /** Next id of a table's key column. */
    private int nextId(String table, String key) {
        int max = 0;
        for (Object o : table(table)) {
            max = Math.max(max, ((JSONObject) o).getIntValue(key));
        }
        return max + 1;
    }

    private static String now() {
        // Instant, not System.currentTimeMillis: Robolectric swaps the latter for its paused clock.
        return "" + Instant.now().getEpochSecond();
    }

    // ---- modules ----

    private JSONObject dispatch(Req r) {
        switch (r.module) {
            case "login":
                return login(r);
            case "register":
                return register(r);
            case "logout":
                return logout(r);
            case "connectlogin":
                return connectLogin(r);
            case "statusrefresh":
                return r.uid == 0 ? needLogin(r) : ok(r, null);
            case "profile":
                return profile(r);
            case "updateprofile":
                return updateProfile(r);
            case "updatepwd":
                return updatePwd(r);
            case "lostpwd":
                return lostPwd(r);
            case "feedback":
                return feedback(r);
            case "checkversion":
                return vars("android", db.getJSONObject("version"));
            case "splash":
                return ok(r, vars("list", db.getJSONObject("splash")));
            case "homepagelist":
                return homeList(r);
            case "poplist":
                return popList(r);
            case "innerbanner":
                return banners(r);
            case "mplist":
                return mpList(r);
            case "followop":
                return followOp(r);
            case "followuserlist":
                return followUserList(r);
            case "followfeedlist":
                return followFeedList(r);
            case "postfollowfeed":
                return postFollowFeed(r);
            case "bloglist":
                return blogList(r);
            case "blog":
                return blog(r);
            case "postblog":
                return postBlog(r);
            case "deleteblog":
                return deleteBlog(r);
            case "comment":
                return comments(r);
            case "postcomment":
                return postComment(r);
            case "deletecomment":
                return deleteComment(r);
            case "publishupload":
                return upload(r);
            case "specialthread":
                return specialThread(r);
            case "pollvote":
                return pollVote(r);
            case "sendreply":
                return sendReply(r);
            case "trialthread":
                return trialThread(r);
            case "posttrial":
                return postTrial(r);
            case "treportlist":
                return reportList(r);
            case "spthreadlist":
                return spThreadList(r);
            case "myfavorites":
                return myFavorites(r);
            case "addfavorite":
                return addFavorite(r);
            case "deletefavorite":
                return deleteFavorite(r);
            case "myactivity":
                return myActivity(r);
            case "myannouncepm":
                return myAnnouncePm(r);
            case "deletepm":
                return deletePm(r);
            case "adbanner":
                // The ad SDK's stand-in core (com.core.net.AdRequest): the full-banner ad for its space
                // (c), else one banner ad.
                return vars("ad", db.getJSONObject("adfull").getString("space").equals(r.p("c"))
                        ? db.getJSONObject("adfull") : db.getJSONObject("adbanner"));
            default:
                return fail(r, "undefined_action", "未定义操作");
        }
    }

    private JSONObject startSession(Req r, int uid) {
        String sid = UUID.randomUUID().toString();
        String fh = newHash();
        sessions.put(sid, uid);
        hashes.put(fh, uid);
        sessionHash.put(sid, fh);
        r.sid = sid;
        r.uid = uid;
        r.formhash = fh;
        r.setCookie = COOKIE + "=" + sid + "; Path=/";
        return user(uid);
    }

    private JSONObject login(Req r) {
        JSONObject u = find("users", "username", r.p("username"));
        if (u == null || !u.getString("password").equals(r.p("password"))) {
            // The message always says 4 attempts remain; failed logins are neither counted nor
            // limited.
            return reply(r, "login_invalid", "登录失败，您还可以尝试 4 次", "login_invalid", null);
        }
        startSession(r, u.getIntValue("uid"));
        return reply(r, "success", "欢迎您回来，" + u.getString("username"), "login_succeed", null);
    }

    private JSONObject register(Req r) {
        String name = r.p("username", "");
        String pw = r.p("password", "");
        if (name.isEmpty() || pw.isEmpty()) {
            return fail(r, "profile_username_tooshort", "用户名或密码不能为空");
        }
        if (!pw.equals(r.p("password2", pw))) {
            return fail(r, "profile_passwd_notmatch", "两次输入的密码不一致");
        }
        if (find("users", "username", name) != null) {
            return fail(r, "profile_username_duplicate", "该用户名已被注册");
        }
        JSONObject u = vars("uid", "" + nextId("users", "uid"), "username", name, "password", pw,
                "email", r.p("email", ""), "usertype", "", "avatar", BASE + "static/image/95a5a6.png",
                "grouptitle", "新手上路", "signature", "", "coverbg", BASE + "static/image/bdc3c7.png",
                "bio", "", "credits", "0", "series", "", "birthyear", "", "birthmonth", "", "birthday", "",
                "resideprovince", "", "residecity", "", "residedist", "", "residecommunity", "",
                "grpid", "", "regdate", now());
        table("users").add(u);
        startSession(r, u.getIntValue("uid"));
        return reply(r, "success", "感谢您注册，" + name, "register_succeed", null);
    }

    private JSONObject logout(Req r) {
        if (r.sid != null) {
            sessions.remove(r.sid);
            sessionHash.remove(r.sid);
        }
        hashes.remove(r.formhash);
        r.uid = 0;
        r.formhash = guestHash;
        r.sid = null;
        r.setCookie = COOKIE + "=; Path=/; Max-Age=0";
        return reply(r, "success", "您已退出站点", "logout_succeed", null);
    }

    private int count(String table, String key, Object value) {
        int n = 0;
        for (Object o : table(table)) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(key))) {
                n++;
            }
        }
        return n;
    }

    private boolean follows(int uid, int fuid) {
        for (Object o : table("follows")) {
            JSONObject f = (JSONObject) o;
            if (f.getIntValue("uid") == uid && f.getIntValue("fuid") == fuid) {
                return true;
            }
        }
        return false;
    }

    private JSONObject profile(Req r) {
        int uid = r.i("uid", r.uid);
        JSONObject u = user(uid);
        if (u == null) {
            return r.uid == 0 ? needLogin(r) : fail(r, "space_does_not_exist", "抱歉，您指定的用户空间不存在");
        }
        JSONObject list = new JSONObject(true);
        list.putAll(u);
        list.remove("password");
        list.put("followed", follows(r.uid, uid) ? "1" : "0");
        list.put("following", "" + count("follows", "uid", uid));
        list.put("follower", "" + count("follows", "fuid", uid));
        list.put("blogcount", "" + count("blogs", "uid", uid));
        list.put("acticount", "" + count("applies", "uid", uid));
        list.put("annocount", "" + count("pms", "uid", uid));
        list.put("favocount", "" + count("favorites", "uid", uid));
        return ok(r, vars("list", list));
    }

    // ---- shared pieces of replies ----

    /** Write actions need a login and the session's formhash. */
    private JSONObject checkWrite(Req r) {
        if (r.uid == 0) {
            return needLogin(r);
        }
        if (!r.formhash.equals(r.p("formhash"))) {
            return fail(r, "submit_invalid", "您的请求来路不正确或表单验证串不符，无法提交");
        }
        return null;
    }

    private String name(int uid) {
        JSONObject u = user(uid);
        return u == null ? "" : u.getString("username");
    }

    private String avatar(int uid) {
        JSONObject u = user(uid);
        return u == null ? "" : u.getString("avatar");
    }

    private String usertype(int uid) {
        JSONObject u = user(uid);
        return u == null ? "" : u.getString("usertype");
    }

    private JSONObject author(int uid) {
        return vars("uid", "" + uid, "username", name(uid), "avatar", avatar(uid));
    }

    private static List<JSONObject> rows(JSONArray t) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : t) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows(table(table))) {
            if (value == null || String.valueOf(value).equals(row.getString(key))) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Newest first; todateline (or fromdateline) keeps older rows; page and perpage. Pages count
     * from 1 (0 = 1), except bloglist, myfavorites, myactivity and treportlist, whose callers
     * count from 0.
     */
    private static JSONArray page(Req r, List<JSONObject> list) {
        list.sort((a, b) -> Long.compare(b.getLongValue("dateline"), a.getLongValue("dateline")));
        String to = r.p("todateline", r.p("fromdateline", ""));
        if (!to.isEmpty()) {
            long t = Long.parseLong(to);
            list.removeIf(o -> o.getLongValue("dateline") >= t);
        }
        int perpage = Math.max(1, r.i("perpage", 20));
        int first = List.of("bloglist", "myfavorites", "myactivity", "treportlist").contains(r.module) ? 0 : 1;
        int from = (Math.max(first, r.i("page", first)) - first) * perpage;
        JSONArray out = new JSONArray();
        for (int i = from; i < list.size() && i < from + perpage; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** Body segments: a video segment for a video post, one txt per paragraph, one img per picture. */
    private JSONArray segments(JSONObject post) {
        JSONObject pformat = db.getJSONObject("pformat");
        JSONArray out = new JSONArray();
        JSONArray pics = post.getJSONArray("pics");
        String video = post.getString("video");
        if (video != null && !video.isEmpty()) {
            out.add(vars("type", "video", "content", thumb(post), "rel", video, "format", "imdesc",
                    "style", pformat.getJSONObject("imdesc"), "size", vars("width", "64", "height", "64")));
        }
        for (String para : post.getString("message").split("\\n")) {
            if (!para.trim().isEmpty()) {
                out.add(vars("type", "txt", "content", para, "rel", "", "format", "bdtext",
                        "style", pformat.getJSONObject("bdtext")));
            }
        }
        for (int i = 0; pics != null && i < pics.size(); i++) {
            JSONObject pic = pics.getJSONObject(i);
            out.add(vars("type", "img", "content", pic.getString("url"), "rel", "", "format", "imdesc",
                    "style", pformat.getJSONObject("imdesc"),
                    "size", vars("width", pic.getString("width"), "height", pic.getString("height"))));
        }
        return out;
    }

    private static String thumb(JSONObject post) {
        if (post.getString("thumb") != null && !post.getString("thumb").isEmpty()) {
            return post.getString("thumb");
        }
        JSONArray pics = post.getJSONArray("pics");
        return pics == null || pics.isEmpty() ? "" : pics.getJSONObject(0).getString("url");
    }

    private static String summary(JSONObject post) {
        String m = post.getString("message");
        return m.length() > 60 ? m.substring(0, 60) : m;
    }

    /** The item type a home row, banner or favourite opens: blog, video, vote, writing, topic, tryout, link. */
    private JSONObject item(String type, String id) {
        switch (type) {
            case "blog":
            case "video":
            case "blogid":
                return find("blogs", "blogid", id);
            case "link":
                return find("links", "lid", id);
            default:
                return find("threads", "tid", id);
        }
    }

    private static String typeOf(JSONObject row) {
        if (row.containsKey("blogid")) {
            return row.getString("type");
        }
        if (row.containsKey("lid")) {
            return "link";
        }
        return row.getString("special");
    }

    private static String idOf(JSONObject row) {
        return row.getString(row.containsKey("blogid") ? "blogid" : row.containsKey("lid") ? "lid" : "tid");
    }

    private static String ownerOf(JSONObject row) {
        return row.getString(row.containsKey("authorid") ? "authorid" : "uid");
    }

    private String favid(Req r, String type, String id) {
        for (JSONObject f : where("favorites", "uid", r.uid)) {
            if (f.getString("id").equals(id) && f.getString("idtype").equals(type)) {
                return f.getString("favid");
            }
        }
        return "0";
    }

    /** A home row (HomeBean, RecommendBean). */
    private JSONObject homeRow(JSONObject row) {
        int uid = Integer.parseInt(ownerOf(row));
        return vars("itemid", idOf(row), "uid", "" + uid, "username", name(uid), "middle_avatar", avatar(uid),
                "avatar", avatar(uid), "thumb", thumb(row), "subject", row.getString("subject"),
                "dateline", row.getString("dateline"), "hot", row.getString("hot"), "type", typeOf(row),
                "exterlink", row.getString("exterlink") == null ? "" : row.getString("exterlink"),
                "usertype", usertype(uid));
    }

    // ---- account ----

    private JSONObject connectLogin(Req r) {
        String openid = r.p("openid", "");
        String type = r.p("type", "");
        if (openid.isEmpty()) {
            return fail(r, "connect_error", "三方登录失败");
        }
        for (JSONObject c : rows(table("connects"))) {
            if (c.getString("openid").equals(openid) && c.getString("type").equals(type)) {
                startSession(r, c.getIntValue("uid"));
                return ok(r, null);
            }
        }
        if (!"bind".equals(r.p("op"))) {
            return fail(r, "needbind", "请绑定用户名");
        }
        String name = r.p("username", "");
        if (name.isEmpty() || find("users", "username", name) != null) {
            return fail(r, "profile_username_duplicate", "该用户名已被注册");
        }
        r.params.put("password", List.of(UUID.randomUUID().toString()));
        r.params.remove("password2");
        JSONObject reply = register(r);
        JSONObject u = user(r.uid);
        if (!r.p("avatar", "").isEmpty()) {
            u.put("avatar", r.p("avatar"));
        }
        table("connects").add(vars("openid", openid, "type", type, "uid", "" + r.uid));
        return reply;
    }

    private JSONObject updateProfile(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject u = user(r.uid);
        if (r.uploads.containsKey("img_avatar")) {
            u.put("avatar", BASE + store(r, "img_avatar", "avatar").getString("url"));
            return reply(r, "success", "头像上传成功", "avatar_update_succeed", null);
        }
        if (r.uploads.containsKey("field6")) {
            u.put("coverbg", BASE + store(r, "field6", "cover").getString("url"));
            return reply(r, "profile_update_succeed", "个人资料保存成功", "profile_update_succeed", null);
        }
        String[][] fields = {{"emailnew", "email"}, {"sightml", "signature"}, {"birthyear", "birthyear"},
                {"birthmonth", "birthmonth"}, {"birthday", "birthday"}, {"resideprovince", "resideprovince"},
                {"residecity", "residecity"}, {"residedist", "residedist"}, {"residecommunity", "residecommunity"},
                {"series", "series"}, {"bio", "bio"}};
        for (String[] f : fields) {
            if (r.p(f[0]) != null) {
                u.put(f[1], r.p(f[0]));
            }
        }
        return reply(r, "success", "个人资料保存成功", "profile_update_succeed", null);
    }

    private JSONObject updatePwd(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject u = user(r.uid);
        if (!u.getString("password").equals(r.p("oldpassword"))) {
            return fail(r, "profile_passwd_wrong", "原密码不正确");
        }
        String pw = r.p("newpassword", "");
        if (pw.isEmpty() || !pw.equals(r.p("newpassword2"))) {
            return fail(r, "profile_passwd_notmatch", "两次输入的密码不一致");
        }
        u.put("password", pw);
        return reply(r, "success", "密码修改成功", "passwd_update_succeed", null);
    }

    private JSONObject lostPwd(Req r) {
        JSONObject u = find("users", "username", r.p("username"));
        if (u == null || !u.getString("email").equalsIgnoreCase(r.p("email", ""))) {
            return fail(r, "getpasswd_account_notmatch", "用户名或邮箱不匹配");
        }
        // No mail is sent: the stand-in only answers as the real server does.
        return reply(r, "success", "取回密码的方法已经通过 Email 发送到您的信箱中", "success", null);
    }

    private JSONObject feedback(Req r) {
        table("feedbacks").add(vars("uid", "" + r.uid, "feedback", r.p("feedback", ""),
                "devicetype", r.p("devicetype", ""), "ostype", r.p("ostype", ""),
                "appversion", r.p("appversion", ""), "dateline", now()));
        return ok(r, null);
    }

    // ---- home, banners, authors ----

    private JSONObject homeList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        String grpid = r.p("grpid", "");
        for (String t : new String[]{"blogs", "threads", "links"}) {
            for (JSONObject row : rows(table(t))) {
                if ("1".equals(row.getString("inhome"))
                        && (grpid.isEmpty() || grpid.equals(row.getString("grpid")))) {
                    list.add(homeRow(row));
                }
            }
        }
        return ok(r, vars("list", page(r, list)));
    }

    /** Recommended activities: the special threads on the home list. */
    private JSONObject popList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows(table("threads"))) {
            if ("1".equals(row.getString("inhome"))) {
                list.add(homeRow(row));
            }
        }
        return ok(r, vars("list", page(r, list)));
    }

    private JSONObject banners(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject b : rows(table("banners"))) {
            JSONObject row = item(b.getString("type"), b.getString("itemid"));
            if (row == null) {
                continue;
            }
            JSONObject out = homeRow(row);
            out.put("thumb", b.getString("thumb"));
            list.add(out);
        }
        return ok(r, vars("list", list));
    }

    private JSONObject mpList(Req r) {
        JSONArray mp = new JSONArray();
        JSONArray tp = new JSONArray();
        String grpid = r.p("grpid", "");
        for (JSONObject u : rows(table("users"))) {
            int uid = u.getIntValue("uid");
            JSONObject row = vars("uid", "" + uid, "username", u.getString("username"),
                    "avatar", u.getString("avatar"), "usertype", u.getString("usertype"),
                    "coverbg", u.getString("coverbg"), "bio", u.getString("bio"),
                    "followed", follows(r.uid, uid) ? "1" : "0");
            if (!u.getString("usertype").isEmpty()) {
                if (grpid.isEmpty() || grpid.equals(u.getString("grpid"))) {
                    mp.add(row);
                }
            } else {
                tp.add(row);
            }
        }
        return ok(r, vars("mplist", mp, "tplist", tp, "tperpage", "20", "tcount", "" + tp.size(), "tpage", "1"));
    }

    // ---- following ----

    private JSONObject followOp(Req r) {
        if (r.uid == 0) {
            return needLogin(r);
        }
        int fuid = r.i("fuid", 0);
        if (user(fuid) == null) {
            return fail(r, "follow_not_exist", "用户不存在");
        }
        if ("del".equals(r.p("op"))) {
            table("follows").removeIf(o -> ((JSONObject) o).getIntValue("uid") == r.uid
                    && ((JSONObject) o).getIntValue("fuid") == fuid);
            return reply(r, "success", "取消关注成功", "follow_cancel_succeed", null);
        }
        if (!r.formhash.equals(r.p("formhash"))) {
            return fail(r, "submit_invalid", "您的请求来路不正确或表单验证串不符，无法提交");
        }
        if (fuid == r.uid) {
            return fail(r, "follow_not_follow_self", "不能关注自己");
        }
        if (follows(r.uid, fuid)) {
            return fail(r, "follow_followed_ta", "您已经收听了TA");
        }
        table("follows").add(vars("uid", "" + r.uid, "fuid", "" + fuid, "dateline", now()));
        return reply(r, "success", "关注成功", "follow_add_succeed", null);
    }

    private JSONObject followUserList(Req r) {
        int uid = r.i("uid", r.uid);
        boolean following = !"follower".equals(r.p("do"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : rows(table("follows"))) {
            if (f.getIntValue(following ? "uid" : "fuid") == uid) {
                int other = f.getIntValue(following ? "fuid" : "uid");
                boolean mutual = following ? follows(other, uid) : follows(uid, other);
                list.add(vars("uid", "" + other, "username", name(other), "avatar", avatar(other),
                        "usertype", usertype(other), "mutual", mutual ? "1" : "0",
                        "followed", follows(r.uid, other) ? "1" : "0", "dateline", f.getString("dateline")));
            }
        }
        return ok(r, vars("list", page(r, list)));
    }

    /** Feed rows: statuses (idtype feed) and blogs of the given users. */
    private JSONObject followFeedList(Req r) {
        List<Integer> uids = new ArrayList<>();
        if (r.p("uid") != null && !r.p("uid").isEmpty()) {
            uids.add(r.i("uid", 0));
        } else {
            if (r.uid == 0) {
                return needLogin(r);
            }
            uids.add(r.uid);
            for (JSONObject f : where("follows", "uid", r.uid)) {
                uids.add(f.getIntValue("fuid"));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject st : rows(table("statuses"))) {
            int uid = st.getIntValue("uid");
            if (uids.contains(uid)) {
                JSONObject pic = st.getJSONObject("pic");
                list.add(feedRow(uid, "feed", st.getString("feedid"), "", st.getString("message"),
                        st.getString("dateline"), "", pic));
            }
        }
        for (JSONObject b : rows(table("blogs"))) {
            int uid = b.getIntValue("uid");
            if (uids.contains(uid)) {
                JSONArray pics = b.getJSONArray("pics");
                list.add(feedRow(uid, b.getString("type"), b.getString("blogid"), b.getString("subject"),
                        summary(b), b.getString("dateline"), "",
                        pics == null || pics.isEmpty() ? null : pics.getJSONObject(0)));
            }
        }
        return ok(r, vars("list", page(r, list)));
    }

    private JSONObject feedRow(int uid, String idtype, String id, String subject, String content,
                               String dateline, String exterlink, JSONObject pic) {
        JSONObject image = pic == null ? vars("src", "", "width", "0", "height", "0")
                : vars("src", pic.getString("url"), "width", pic.getString("width"), "height", pic.getString("height"));
        return vars("uid", "" + uid, "username", name(uid), "avatar", avatar(uid), "usertype", usertype(uid),
                "idtype", idtype, "feedid", id, "subject", subject, "content", content, "dateline", dateline,
                "exterlink", exterlink, "image", image);
    }

    private JSONObject postFollowFeed(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        String message = r.p("message", "").trim();
        if (message.isEmpty()) {
            return fail(r, "feed_message_empty", "内容不能为空");
        }
        JSONObject pic = picture(r.p("aid", ""));
        JSONObject st = vars("feedid", "" + nextId("statuses", "feedid"), "uid", "" + r.uid,
                "message", message, "dateline", now(), "pic", pic);
        table("statuses").add(st);
        return ok(r, vars("list", vars("feedid", st.getString("feedid"))));
    }

    // ---- uploads ----

    /** Stores an uploaded file; returns its row {id, url (relative), width, height}. */
    private JSONObject store(Req r, String field, String dir) {
        byte[] data = r.uploads.get(field);
        String fname = r.uploadNames.getOrDefault(field, "file");
        String ext = fname.contains(".") ? fname.substring(fname.lastIndexOf('.')) : ".jpg";
        int id = nextId("pics", "id");
        String path = "data/attachment/" + dir + "/" + id + ext;
        // Uploaded bytes are kept only in memory under this path and are served back from there by
        // file().
        files.put(path, data);
        int w = 0;
        int h = 0;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image != null) {
                w = image.getWidth();
                h = image.getHeight();
            }
        } catch (IOException e) {
            // not an image the JDK reads: 0x0
        }
        JSONObject pic = vars("id", "" + id, "uid", "" + r.uid, "url", path, "width", "" + w, "height", "" + h);
        table("pics").add(pic);
        return pic;
    }

    /** An uploaded picture by picid/aid, as {url, width, height}, or null. */
    private JSONObject picture(String id) {
        JSONObject p = id == null || id.isEmpty() ? null : find("pics", "id", id);
        return p == null ? null : vars("url", BASE + p.getString("url"), "width", p.getString("width"),
                "height", p.getString("height"));
    }

    private JSONObject upload(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        if (!r.uploads.containsKey("Filedata")) {
            return fail(r, "upload_error", "上传失败");
        }
        JSONObject pic = store(r, "Filedata", "album");
        String key = "album".equals(r.p("operation")) ? "picid" : "aid";
        return ok(r, vars("list", vars(key, pic.getString("id"), "url", BASE + pic.getString("url"))));
    }

    private JSONArray pics(Req r) {
        JSONArray out = new JSONArray();
        for (String id : r.all("picids")) {
            JSONObject p = picture(id);
            if (p != null && !out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- blogs and comments ----

    private JSONObject blogRow(JSONObject b) {
        int uid = b.getIntValue("uid");
        JSONArray pics = b.getJSONArray("pics");
        JSONArray imglist = new JSONArray();
        for (int i = 0; pics != null && i < pics.size(); i++) {
            imglist.add(vars("url", pics.getJSONObject(i).getString("url")));
        }
        JSONObject first = pics == null || pics.isEmpty() ? null : pics.getJSONObject(0);
        return vars("blogid", b.getString("blogid"), "uid", "" + uid, "username", name(uid),
                "avatar", avatar(uid), "middle_avatar", avatar(uid), "usertype", usertype(uid),
                "subject", b.getString("subject"), "summary", summary(b), "thumb", thumb(b),
                "thumbwidth", first == null ? "0" : first.getString("width"),
                "thumbheight", first == null ? "0" : first.getString("height"),
                "catid", b.getString("catid"), "dateline", b.getString("dateline"),
                "viewnum", b.getString("viewnum"), "replynum", "" + count("comments", "blogid", b.getString("blogid")),
                "favtimes", "" + favtimes(b.getString("type"), b.getString("blogid")), "digest", "0",
                "imglist", imglist.toJSONString());
    }

    private int favtimes(String type, String id) {
        int n = 0;
        for (JSONObject f : rows(table("favorites"))) {
            if (f.getString("id").equals(id) && f.getString("idtype").equals(type)) {
                n++;
            }
        }
        return n;
    }

    private JSONObject blogList(Req r) {
        String uid = r.p("uid", "");
        String tid = r.p("tid", "");
        boolean pics = "1".equals(r.p("pics"));
        int catid = r.i("catid", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : rows(table("blogs"))) {
            JSONArray p = b.getJSONArray("pics");
            if ((!uid.isEmpty() && !uid.equals(b.getString("uid")))
                    || (!tid.isEmpty() && !tid.equals(b.getString("tid")))
                    || (pics && (p == null || p.isEmpty()))
                    || (catid != 0 && catid != b.getIntValue("catid"))) {
                continue;
            }
            list.add(blogRow(b));
        }
        return ok(r, vars("list", page(r, list)));
    }

    private JSONObject blog(Req r) {
        JSONObject b = find("blogs", "blogid", r.p("id", r.p("blogid", "")));
        if (b == null) {
            return fail(r, "blog_not_exist", "日志不存在或已被删除");
        }
        int uid = b.getIntValue("uid");
        if ("privacy".equals(b.getString("friend")) && uid != r.uid) {
            return fail(r, "privacy_home", "由于隐私设置，您不能访问当前内容");
        }
        b.put("viewnum", "" + (b.getIntValue("viewnum") + 1));
        JSONObject v = vars("blogid", b.getString("blogid"), "uid", "" + uid, "author", name(uid),
                "authoravatar", avatar(uid), "subject", b.getString("subject"), "thumb", thumb(b),
                "catid", b.getString("catid"), "video", b.getString("video") == null ? "" : b.getString("video"),
                "link", BASE + "blog/" + b.getString("blogid"), "favid", favid(r, b.getString("type"), b.getString("blogid")),
                "type", b.getString("type"), "dateline", b.getString("dateline"),
                "message_segment", segments(b), "pformat", db.getJSONObject("pformat"));
        return ok(r, v);
    }

    private JSONObject postBlog(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        String subject = r.p("subject", "").trim();
        String message = r.p("message", "").trim();
        if (subject.isEmpty() || message.isEmpty()) {
            return fail(r, "blog_subject_or_message_empty", "标题和内容不能为空");
        }
        String tid = r.p("tid", "");
        if (!tid.isEmpty()) {
            JSONObject t = find("threads", "tid", tid);
            if (t == null || "1".equals(t.getString("closed"))) {
                return fail(r, "activity_closed", "活动已结束");
            }
        }
        JSONObject b = newBlog(r, subject, message, r.p("catid", "1"), tid);
        return ok(r, vars("list", vars("blogid", b.getString("blogid"))));
    }

    private JSONObject newBlog(Req r, String subject, String message, String catid, String tid) {
        JSONObject b = vars("blogid", "" + nextId("blogs", "blogid"), "uid", "" + r.uid, "type", "blog",
                "subject", subject, "message", message, "catid", catid, "tid", tid, "dateline", now(),
                "pics", pics(r), "thumb", "", "video", "", "inhome", "0", "hot", "0", "grpid", "",
                "viewnum", "0", "friend", "0");
        table("blogs").add(b);
        return b;
    }

    private JSONObject deleteBlog(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject b = find("blogs", "blogid", r.p("blogid", ""));
        if (b == null || b.getIntValue("uid") != r.uid) {
            return fail(r, "no_privilege_deleteblog", "您没有权限删除该日志");
        }
        String id = b.getString("blogid");
        table("blogs").remove(b);
        table("comments").removeIf(o -> id.equals(((JSONObject) o).getString("blogid")));
        table("favorites").removeIf(o -> id.equals(((JSONObject) o).getString("id"))
                && ((JSONObject) o).getString("idtype").equals(b.getString("type")));
        return ok(r, null);
    }

    private JSONObject comments(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : where("comments", "blogid", r.p("blogid", r.p("id", "")))) {
            int uid = c.getIntValue("authorid");
            JSONObject q = c.getString("quotecid").isEmpty() ? null : find("comments", "cid", c.getString("quotecid"));
            list.add(vars("cid", c.getString("cid"), "authorid", "" + uid, "author", name(uid),
                    "avatar", avatar(uid), "dateline", c.getString("dateline"), "message", c.getString("message"),
                    "quoted", q == null ? "" : name(q.getIntValue("authorid")),
                    "quotedmessage", q == null ? "" : q.getString("message")));
        }
        return ok(r, vars("list", page(r, list)));
    }

    private JSONObject postComment(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject b = find("blogs", "blogid", r.p("id", ""));
        String message = r.p("message", "").trim();
        if (b == null) {
            return fail(r, "blog_not_exist", "日志不存在或已被删除");
        }
        if (message.isEmpty()) {
            return fail(r, "content_is_too_short", "内容太短");
        }
        String quote = "";
        if ("reply".equals(r.p("op"))) {
            JSONObject q = find("comments", "cid", r.p("cid", ""));
            if (q == null) {
                return fail(r, "comment_comment_noexist", "要回复的评论不存在");
            }
            quote = q.getString("cid");
        }
        table("comments").add(vars("cid", "" + nextId("comments", "cid"), "blogid", b.getString("blogid"),
                "authorid", "" + r.uid, "message", message, "dateline", now(), "quotecid", quote));
        return reply(r, "do_success", "评论成功", "do_success", null);
    }

    private JSONObject deleteComment(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject c = find("comments", "cid", r.p("cid", ""));
        if (c == null || c.getIntValue("authorid") != r.uid) {
            return fail(r, "no_privilege_comment_del", "您没有权限删除该评论");
        }
        table("comments").remove(c);
        return reply(r, "do_success", "删除成功", "do_success", null);
    }

    // ---- special threads: vote, writing, topic, tryout ----

    private String status(Req r, JSONObject t) {
        String tid = t.getString("tid");
        if (r.uid == 0) {
            return "vote".equals(t.getString("special")) || "tryout".equals(t.getString("special")) ? "" : "join";
        }
        switch (t.getString("special")) {
            case "vote":
                return find2("votes", tid, r.uid) != null ? "joined" : "";
            case "tryout":
                JSONObject a = find2("applies", tid, r.uid);
                return a == null ? "" : a.getString("status");
            default:
                for (JSONObject b : where("blogs", "tid", tid)) {
                    if (b.getIntValue("uid") == r.uid) {
                        return "joined";
                    }
                }
                return "join";
        }
    }

    /** The row of a table with this tid and uid. */
    private JSONObject find2(String table, String tid, int uid) {
        for (JSONObject row : where(table, "tid", tid)) {
            if (row.getIntValue("uid") == uid) {
                return row;
            }
        }
        return null;
    }

    private int joinNum(JSONObject t) {
        String tid = t.getString("tid");
        switch (t.getString("special")) {
            case "vote":
                return where("votes", "tid", tid).size();
            case "tryout":
                return where("applies", "tid", tid).size();
            default:
                return where("blogs", "tid", tid).size();
        }
    }

    private JSONObject threadVars(Req r, JSONObject t) {
        int uid = t.getIntValue("authorid");
        JSONObject v = new JSONObject(true);
        v.putAll(t);
        v.remove("message");
        v.remove("pics");
        v.put("author", name(uid));
        v.put("authoravatar", avatar(uid));
        v.put("usertype", usertype(uid));
        v.put("thumb", thumb(t));
        v.put("link", BASE + "thread/" + t.getString("tid"));
        v.put("favid", favid(r, t.getString("special"), t.getString("tid")));
        v.put("status", status(r, t));
        v.put("join_num", "" + joinNum(t));
        v.put("replynum", "" + where("posts", "tid", t.getString("tid")).size());
        v.put("message_segment", segments(t));
        if ("vote".equals(t.getString("special"))) {
            int total = 0;
            JSONArray opts = t.getJSONArray("polloptions");
            for (int i = 0; i < opts.size(); i++) {
                total += opts.getJSONObject(i).getIntValue("votes");
            }
            JSONArray out = new JSONArray();
            for (int i = 0; i < opts.size(); i++) {
                JSONObject o = opts.getJSONObject(i).clone();
                double pct = total == 0 ? 0 : Math.round(o.getIntValue("votes") * 1000.0 / total) / 10.0;
                o.put("percent", "" + pct);
                out.add(o);
            }
            v.put("polloptions", out);
            v.put("allowvote", ended(t) || status(r, t).equals("joined") ? "0" : "1");
            v.put("visiblepoll", "0");
        }
        return v;
    }

    /** Closed, or past its end time (starttimeto "0" or "" = no end). */
    private static boolean ended(JSONObject t) {
        long to = t.getLongValue("starttimeto");
        return "1".equals(t.getString("closed")) || (to != 0 && to < Long.parseLong(now()));
    }

    private JSONObject specialThread(Req r) {
        JSONObject t = find("threads", "tid", r.p("tid", ""));
        if (t == null) {
            return fail(r, "thread_nonexistence", "抱歉，指定的主题不存在或已被删除");
        }
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject p : where("posts", "tid", t.getString("tid"))) {
            int uid = p.getIntValue("authorid");
            posts.add(vars("pid", p.getString("pid"), "authorid", "" + uid, "author", name(uid),
                    "authoravatar", avatar(uid), "usertype", usertype(uid), "dateline", p.getString("dateline"),
                    "message_segment", segments(p)));
        }
        return ok(r, vars("thread", threadVars(r, t), "postlist", page(r, posts), "pformat", db.getJSONObject("pformat"),
                "count", "" + posts.size(), "page", "" + Math.max(1, r.i("page", 1)), "perpage", "" + r.i("perpage", 20)));
    }

    private JSONObject pollVote(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject t = find("threads", "tid", r.p("tid", ""));
        if (t == null || !"vote".equals(t.getString("special"))) {
            return fail(r, "thread_nonexistence", "抱歉，指定的主题不存在或已被删除");
        }
        if (ended(t)) {
            return fail(r, "poll_not_available", "投票已经结束");
        }
        if (find2("votes", t.getString("tid"), r.uid) != null) {
            return fail(r, "thread_poll_voted", "您已经投过票了");
        }
        List<String> answers = r.all("pollanswers");
        int max = "1".equals(t.getString("multiple")) ? t.getIntValue("maxchoices") : 1;
        if (answers.isEmpty() || answers.size() > max) {
            return fail(r, "thread_poll_invalid", "您选择的投票选项数量不正确");
        }
        JSONArray opts = t.getJSONArray("polloptions");
        for (String a : answers) {
            boolean found = false;
            for (int i = 0; i < opts.size(); i++) {
                found |= opts.getJSONObject(i).getString("polloptionid").equals(a);
            }
            if (!found) {
                return fail(r, "thread_poll_invalid", "投票选项无效");
            }
        }
        for (int i = 0; i < opts.size(); i++) {
            JSONObject o = opts.getJSONObject(i);
            if (answers.contains(o.getString("polloptionid"))) {
                o.put("votes", "" + (o.getIntValue("votes") + 1));
            }
        }
        table("votes").add(vars("tid", t.getString("tid"), "uid", "" + r.uid, "options", String.join(",", answers),
                "dateline", now()));
        return reply(r, "success", "投票成功", "thread_poll_succeed", null);
    }

    private JSONObject sendReply(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject t = find("threads", "tid", r.p("tid", ""));
        String message = r.p("message", "").trim();
        if (t == null) {
            return fail(r, "thread_nonexistence", "抱歉，指定的主题不存在或已被删除");
        }
        if (message.isEmpty()) {
            return fail(r, "post_sm_isnull", "内容不能为空");
        }
        table("posts").add(vars("pid", "" + nextId("posts", "pid"), "tid", t.getString("tid"),
                "authorid", "" + r.uid, "message", message, "dateline", now()));
        return reply(r, "success", "回复发布成功", "post_reply_succeed", null);
    }

    private JSONObject applyRow(JSONObject a) {
        int uid = a.getIntValue("uid");
        return vars("tuid", a.getString("tuid"), "uid", "" + uid, "username", name(uid), "avatar", avatar(uid),
                "usertype", usertype(uid), "apply_words", a.getString("apply_words"),
                "dateline", a.getString("dateline"), "approval_time", a.getString("approval_time"));
    }

    private JSONObject trialThread(Req r) {
        JSONObject t = find("threads", "tid", r.p("tid", ""));
        if (t == null || !"tryout".equals(t.getString("special"))) {
            return fail(r, "thread_nonexistence", "抱歉，指定的主题不存在或已被删除");
        }
        List<JSONObject> applies = new ArrayList<>();
        for (JSONObject a : where("applies", "tid", t.getString("tid"))) {
            applies.add(applyRow(a));
        }
        if (r.p("perpage") == null) {
            r.params.put("perpage", List.of("10"));
        }
        JSONObject thread = threadVars(r, t);
        thread.put("pformat", db.getJSONObject("pformat"));
        return ok(r, vars("thread", thread, "applylist", page(r, applies), "pformat", db.getJSONObject("pformat")));
    }

    private JSONObject postTrial(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject t = find("threads", "tid", r.p("tid", ""));
        if (t == null || !"tryout".equals(t.getString("special"))) {
            return fail(r, "thread_nonexistence", "抱歉，指定的主题不存在或已被删除");
        }
        JSONObject mine = find2("applies", t.getString("tid"), r.uid);
        if ("rpsubmit".equals(r.p("op"))) {
            // No module here sets an application to approved, so only applications already
            // approved in seed.json can submit a report.
            if (mine == null || !"approved".equals(mine.getString("status"))) {
                return fail(r, "trial_not_approved", "您还没有获得试用资格");
            }
            String subject = r.p("subject", "").trim();
            String message = r.p("message", "").trim();
            if (subject.isEmpty() || message.isEmpty()) {
                return fail(r, "blog_subject_or_message_empty", "标题和内容不能为空");
            }
            JSONObject b = newBlog(r, subject, message, "1", t.getString("tid"));
            mine.put("status", "reported");
            return ok(r, vars("list", vars("blogid", b.getString("blogid"))));
        }
        if ("1".equals(t.getString("closed"))) {
            return fail(r, "trial_closed", "活动已结束");
        }
        if (mine != null) {
            return fail(r, "trial_applied", "您已经申请过了");
        }
        for (String f : new String[]{"message", "realname", "cellphone", "address"}) {
            if (r.p(f, "").trim().isEmpty()) {
                return fail(r, "trial_info_incomplete", "请填写完整的申请信息");
            }
        }
        JSONObject a = vars("tuid", "" + nextId("applies", "tuid"), "tid", t.getString("tid"), "uid", "" + r.uid,
                "apply_words", r.p("message"), "realname", r.p("realname"), "cellphone", r.p("cellphone"),
                "address", r.p("address"), "dateline", now(), "approval_time", "", "status", "joined");
        table("applies").add(a);
        return ok(r, vars("tuid", a.getString("tuid")));
    }

    private JSONObject reportList(Req r) {
        String tid = r.p("tid", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : where("blogs", "tid", tid)) {
            // the row's blogid is the tryout's: TryoutReportActivity's row opens TryoutActivity with it
            list.add(blogRow(b).fluentPut("blogid", tid));
        }
        return ok(r, vars("list", page(r, list)));
    }

    // ---- an author's threads, favourites, activities, notices ----

    private JSONObject spThreadList(Req r) {
        int uid = r.i("uid", 0);
        JSONObject u = user(uid);
        if (u == null) {
            return fail(r, "space_does_not_exist", "抱歉，您指定的用户空间不存在");
        }
        String type = r.p("type", "blog");
        List<JSONObject> list = new ArrayList<>();
        if ("blog".equals(type)) {
            for (JSONObject b : where("blogs", "uid", uid)) {
                list.add(vars("blogid", b.getString("blogid"), "tid", b.getString("blogid"), "subject", b.getString("subject"),
                        "thumb", thumb(b), "message", summary(b), "dateline", b.getString("dateline"), "closed", "0",
                        "exterlink", "", "spec", "", "quota", "0", "join_num", "0", "state", b.getString("type"),
                        "viewnum", b.getString("viewnum"), "replynum", "" + count("comments", "blogid", b.getString("blogid")),
                        "favtimes", "" + favtimes(b.getString("type"), b.getString("blogid")),
                        "starttimefrom", "", "starttimeto", "", "expiration", ""));
            }
        } else {
            for (JSONObject t : where("threads", "authorid", uid)) {
                if (t.getString("special").equals(type)) {
                    list.add(vars("tid", t.getString("tid"), "blogid", "", "subject", t.getString("subject"),
                            "thumb", thumb(t), "message", summary(t), "dateline", t.getString("dateline"),
                            "closed", t.getString("closed"), "exterlink", "", "spec", t.getString("spec"),
                            "quota", t.getString("quota"), "join_num", "" + joinNum(t), "state", status(r, t),
                            "viewnum", t.getString("viewnum"), "replynum", "" + where("posts", "tid", t.getString("tid")).size(),
                            "favtimes", "" + favtimes(type, t.getString("tid")),
                            "starttimefrom", t.getString("starttimefrom"), "starttimeto", t.getString("starttimeto"),
                            "expiration", t.getString("starttimeto")));
                }
            }
        }
        JSONObject author = vars("uid", "" + uid, "username", u.getString("username"), "avatar", u.getString("avatar"),
                "bio", u.getString("bio"), "coverbg", u.getString("coverbg"), "usertype", u.getString("usertype"),
                "followed", follows(r.uid, uid) ? "1" : "0");
        return ok(r, vars("list", page(r, list), "author", author));
    }

    /** A favourite or activity row for an item: {oid, idtype, subject, pic{src}, author, ...}. */
    private JSONObject itemRow(String type, JSONObject row, String dateline) {
        int uid = Integer.parseInt(ownerOf(row));
        boolean thread = row.containsKey("tid") && !row.containsKey("blogid");
        return vars("oid", idOf(row), "idtype", type, "subject", row.getString("subject"),
                "summary", row.containsKey("message") ? summary(row) : "", "catid", row.getString("catid"),
                "dateline", dateline, "pic", vars("src", thumb(row)), "author", author(uid),
                "closed", thread ? row.getString("closed") : "0", "endtime", thread ? row.getString("starttimeto") : "",
                "join_num", thread ? "" + joinNum(row) : "0", "exterlink", row.getString("exterlink") == null ? "" : row.getString("exterlink"));
    }

    private JSONObject myFavorites(Req r) {
        if (r.uid == 0) {
            return needLogin(r);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : where("favorites", "uid", r.uid)) {
            JSONObject row = item(f.getString("idtype"), f.getString("id"));
            if (row != null) {
                JSONObject out = itemRow(f.getString("idtype"), row, f.getString("dateline"));
                out.put("favid", f.getString("favid"));
                list.add(out);
            }
        }
        return ok(r, vars("list", page(r, list)));
    }

    private JSONObject addFavorite(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        String id = r.p("id", "");
        String idtype = r.p("idtype", "");
        // "thread" and "blogid" name the table; the favourite keeps the item's own type.
        JSONObject row = "thread".equals(idtype) ? find("threads", "tid", id)
                : "blogid".equals(idtype) ? find("blogs", "blogid", id) : item(idtype, id);
        if (row == null) {
            return fail(r, "favorite_cannot_favorite", "抱歉，您指定的信息无法收藏");
        }
        String type = typeOf(row);
        String favid = favid(r, type, id);
        if (!"0".equals(favid)) {
            return reply(r, "favorite_repeat", "抱歉，您已收藏，请勿重复收藏", "favorite_repeat", vars("favid", favid));
        }
        JSONObject f = vars("favid", "" + nextId("favorites", "favid"), "uid", "" + r.uid, "id", id, "idtype", type,
                "spaceuid", ownerOf(row), "dateline", now());
        table("favorites").add(f);
        return reply(r, "success", "信息收藏成功", "favorite_do_success", vars("favid", f.getString("favid")));
    }

    private JSONObject deleteFavorite(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject f = find("favorites", "favid", r.p("favid", ""));
        if (f == null || f.getIntValue("uid") != r.uid) {
            return fail(r, "favorite_does_not_exist", "抱歉，您指定的收藏不存在");
        }
        table("favorites").remove(f);
        return reply(r, "success", "操作成功", "do_success", null);
    }

    /** Threads the user took part in: votes, trial applications, writing submissions. */
    private JSONObject myActivity(Req r) {
        int uid = r.i("uid", r.uid);
        if (uid == 0) {
            return needLogin(r);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : rows(table("threads"))) {
            String tid = t.getString("tid");
            JSONObject act = null;
            // astatus: "0" applied (in review), "1" approved, "2" took part.
            String astatus = "2";
            switch (t.getString("special")) {
                case "vote":
                    act = find2("votes", tid, uid);
                    break;
                case "tryout":
                    act = find2("applies", tid, uid);
                    astatus = act == null ? "" : "" + List.of("joined", "approved", "reported").indexOf(act.getString("status"));
                    break;
                default:
                    for (JSONObject b : where("blogs", "tid", tid)) {
                        if (b.getIntValue("uid") == uid) {
                            act = b;
                        }
                    }
            }
            if (act != null) {
                JSONObject out = itemRow(t.getString("special"), t, act.getString("dateline"));
                out.put("pic", thumb(t));
                out.put("astatus", astatus);
                list.add(out);
            }
        }
        return ok(r, vars("list", page(r, list)));
    }

    private JSONObject myAnnouncePm(Req r) {
        if (r.uid == 0) {
            return needLogin(r);
        }
        // No module adds notices; they come only from seed.json.
        List<JSONObject> list = where("pms", "uid", r.uid);
        list.sort((a, b) -> Long.compare(b.getLongValue("dateline"), a.getLongValue("dateline")));
        JSONArray out = new JSONArray();
        for (JSONObject pm : list) {
            out.add(vars("pmid", pm.getString("pmid"), "message", pm.getString("message"),
                    "dateline", pm.getString("dateline")));
        }
        return ok(r, vars("list", out));
    }

    private JSONObject deletePm(Req r) {
        JSONObject denied = checkWrite(r);
        if (denied != null) {
            return denied;
        }
        JSONObject pm = find("pms", "pmid", r.p("pmid", ""));
        if (pm == null || pm.getIntValue("uid") != r.uid) {
            return fail(r, "pm_delete_invalid", "消息不存在");
        }
        table("pms").remove(pm);
        return reply(r, "delete_pm_succeed", "删除成功", "delete_pm_succeed", null);
    }
}
