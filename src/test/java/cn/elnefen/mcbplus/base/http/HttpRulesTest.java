/*
 * Checks the app's HTTP layer against the test server that AppTestSupport starts before each test.
 * The call helper sends requests through the HttpHelper singleton, which keeps the login session
 * between requests. The request helper sends them through RequestTask, whose callbacks are
 * captured by a Recorder. Both helpers block on AppTestSupport.waitFor until the reply arrives, so
 * every assertion runs after the asynchronous request has finished. The second test reads the
 * reply's formhash from both the cache and the preferences, then checks the order of the cached
 * and live callbacks.
 */
package cn.elnefen.mcbplus.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.CacheManager;
import cn.elnefen.mcbplus.util.PrefsUtils;

/** HttpHelper and RequestTask against the stand-in server: GET/POST, the session, formhash, the cache. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    /**
     * Relative URL of the banner module, requested twice so the second request finds the first
     * reply in the cache.
     */
    private static final String BANNER = "api/mobile/index.php?module=innerbanner&nbp=1";

    @Before
    public void setUp() {
        // Runs before each test, so every test talks to a server that is up.
        AppTestSupport.startServer();
    }

    /**
     * Sends one request through HttpHelper and blocks until a callback fires; a failure stores
     * "failed <status>" as the body, so the wait ends on either outcome instead of hanging.
     */
    private static JSONObject call(HttpHelper.Method method, String module, Map<String, Object> params) {
        // A one-element array because the anonymous handler can only capture effectively final
        // locals, yet it must hand the body back.
        final String[] body = new String[1];
        HttpHelper.getInstance().excute(null, method, "api/mobile/index.php?module=" + module + "&nbp=1", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        body[0] = responseString;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                        body[0] = "failed " + statusCode;
                    }
                });
        // Polls until either callback has written the body.
        AppTestSupport.waitFor(() -> body[0] != null);
        return JSON.parseObject(body[0]);
    }

    @Test
    public void postFormLogsInAndTheSessionNamesTheUserOfLaterGets() {
        Map<String, Object> login = new HashMap<String, Object>();
        login.put("username", AppTestSupport.USER);
        login.put("password", AppTestSupport.PASSWORD);
        login.put("loginsubmit", "yes");
        assertEquals("success", call(HttpHelper.Method.post, "login", login).getJSONObject("Message").getString("messageval"));

        JSONObject own = call(HttpHelper.Method.get, "profile", null);
        assertEquals(AppTestSupport.USER, own.getJSONObject("Variables").getJSONObject("list").getString("username"));
        Map<String, Object> other = new HashMap<String, Object>();
        other.put("uid", AppTestSupport.USER2_UID);
        JSONObject bob = call(HttpHelper.Method.get, "profile", other);
        assertEquals(AppTestSupport.USER2, bob.getJSONObject("Variables").getJSONObject("list").getString("username"));
    }

    /** Records what a RequestTask hands its callback. */
    private static class Recorder implements RequestCallback {
        /**
         * Statuses in callback order: a reply's status on success, 0 for the cached copy as the
         * test asserts, and -1 on failure.
         */
        final List<Integer> successes = new ArrayList<Integer>();
        boolean finished;

        @Override
        public void onStart(RequestTask request) {
        }

        @Override
        public void onSuccess(RequestTask request) {
            successes.add(request.getResponse().getStatus());
        }

        @Override
        public void onFailure(RequestTask request) {
            successes.add(-1);
        }

        @Override
        public void onFinish2(RequestTask request) {
            // The helper waits on this flag, so assertions run only after the task reports it is
            // done.
            finished = true;
        }
    }

    private static Recorder request(String url) {
        Recorder recorder = new Recorder();
        // The cache key is "banner"; the test reads the reply back from CacheManager under that
        // key.
        new RequestTask().execute(null, null, HttpHelper.Method.get, url, null, recorder, "banner", true);
        AppTestSupport.waitFor(() -> recorder.finished);
        return recorder;
    }

    @Test
    public void replyStoresFormhashAndIsCachedThenServedFirstAndOnFailure() {
        Recorder first = request(BANNER);
        assertEquals(List.of(200), first.successes);
        String cached = CacheManager.getInstance(MCBApplication.getContext()).get("banner");
        // The formhash comes from the cached copy of the reply, under Variables.
        String formhash = JSON.parseObject(cached).getJSONObject("Variables").getString("formhash");
        assertFalse(formhash.isEmpty());
        // RequestTask also stores the same formhash in the preferences under "formhash".
        assertEquals(formhash, PrefsUtils.getString("formhash"));

        // Cached copy (status 0) first, then the live reply.
        assertEquals(List.of(0, 200), request(BANNER).successes);
        // A failing request falls back to the cached copy.
        assertEquals(List.of(0, 0), request("api/mobile/missing.php").successes);
    }
}
