package cn.elnefen.mcbplus;

import static org.junit.Assert.fail;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.elnefen.mcbplus.http.HttpHelper;

import forum.ForumServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared test support: starts the stand-in forum server (stubs/forum) on the app's base URL,
 * waits for async replies, and logs a seed user in as the app's own login does.
 */
public final class AppTestSupport {
    public static final String BASE = "http://127.0.0.1:" + ForumServer.PORT + "/";
    /** Seed users (stubs/forum/seed.json). */
    public static final String USER = "alice";
    public static final String PASSWORD = "alice123";
    public static final int USER_UID = 2;
    public static final String USER2 = "bob";
    public static final String PASSWORD2 = "bob123";
    public static final int USER2_UID = 3;
    /** Official account (usertype "tryout": the kind of threads it posts). */
    public static final String OFFICIAL = "mcbofficial";
    public static final String OFFICIAL_PASSWORD = "official123";
    public static final int OFFICIAL_UID = 1;

    /**
     * One server is shared by every test class loaded by this class loader, and startServer's
     * synchronized guard keeps it to one.
     */
    private static ForumServer server;

    private AppTestSupport() {
    }

    /** Starts the server once per JVM and puts its store back to the seed on every call. */
    public static synchronized void startServer() {
        try {
            if (server == null) {
                server = ForumServer.start();
            }
            // Resetting on every call, not only on first start, keeps one test's writes from
            // reaching the next.
            server.reset();
        } catch (BindException e) {
            // Started by another class loader of this JVM: reset it over HTTP.
            http("GET", BASE + ForumServer.RESET_PATH, null);
        } catch (Exception e) {
            // Any other start or reset error becomes an AssertionError, so the test fails at once.
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until cond holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // Counted, not timed: Robolectric's paused clock stands still while the looper idles.
        for (int i = 0; ; i++) {
            // The looper is idled before each check so that callbacks already posted can run and
            // make the condition true.
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            // The bound is counted in rounds: 1500 rounds with a 20 ms sleep each is about 30 s of
            // wall time, plus the time spent idling.
            if (i >= 1500) {
                fail("condition not met within 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in on the server (module=login, then profile) and stores what the app's LoginManager
     * chain stores: prefs "value" userid, username, formhash; prefs "user" userinfo; the session
     * cookie in the app's HTTP client.
     * Call startServer() first.
     */
    public static void login(String user, String password) {
        // This one-element array is an out-parameter that receives the login reply's Set-Cookie
        // header.
        String[] cookie = new String[1];
        JSONObject login = JSON.parseObject(http("POST", api("login"),
                "username=" + enc(user) + "&password=" + enc(password) + "&loginsubmit=yes", cookie));
        // Only messageval "success" goes on; anything else fails here, before Variables is read.
        if (!"success".equals(login.getJSONObject("Message").getString("messageval"))) {
            fail("login failed: " + login);
        }
        JSONObject vars = login.getJSONObject("Variables");
        Context context = RuntimeEnvironment.getApplication();
        String formhash = vars.getString("formhash");
        // The app's client keeps the session cookie in memory, as after its own login.
        String[] kv = cookie[0].split(";")[0].split("=", 2);
        BasicClientCookie c = new BasicClientCookie(kv[0], kv[1]);
        // The domain has to match BASE's host, or the app's client will not send the cookie.
        c.setDomain("127.0.0.1");
        c.setPath("/");
        ((DefaultHttpClient) HttpHelper.getInstance().getClient().getHttpClient()).getCookieStore()
                .addCookie(c);
        // This request goes through HttpURLConnection, not the app's client, and its raw body is
        // stored as userinfo below.
        String profile = http("GET", api("profile") + "&apvc=1&formhash=" + enc(formhash), null);
        // commit() writes synchronously, so app code that reads these prefs right after sees them.
        // A non-numeric member_uid throws in parseInt.
        context.getSharedPreferences("value", Context.MODE_PRIVATE).edit()
                .putInt("userid", Integer.parseInt(vars.getString("member_uid")))
                .putString("username", vars.getString("member_username"))
                .putString("formhash", formhash)
                .commit();
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("userinfo", profile).commit();
    }

    /** A table of the server's store (e.g. "feedbacks", "blogs", "comments") as JSON. */
    public static JSONArray serverTable(String name) {
        return JSON.parseArray(http("GET", BASE + ForumServer.DUMP_PATH + "?table=" + enc(name), null));
    }

    /** Makes the server offer a newer app version (checkversion); the seed offers the current one, 1. */
    public static void setLatestVersion(int versionCode) {
        http("GET", BASE + ForumServer.VERSION_PATH + "?code=" + versionCode, null);
    }

    public static String api(String module) {
        // Every module URL carries nbp=1. For example, api("login") gives BASE +
        // "api/mobile/index.php?module=login&nbp=1".
        return BASE + "api/mobile/index.php?module=" + module + "&nbp=1";
    }

    private static String enc(String s) {
        try {
            // Every JVM supports UTF-8, so this catch is not expected to run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Plain HTTP call to the stand-in server; body is a form-encoded string or null. */
    public static String http(String method, String url, String body) {
        return http(method, url, body, null);
    }

    /**
     * setCookie is optional: when it is not null, its first slot receives the reply's Set-Cookie
     * header.
     */
    private static String http(String method, String url, String body, String[] setCookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // getInputStream throws on an error status, so a 4xx or 5xx reply ends up as an
            // AssertionError, not as a returned body.
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            if (setCookie != null) {
                setCookie[0] = c.getHeaderField("Set-Cookie");
            }
            return buf.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
