// Stand-in for the ad service core (com.sdk.net.UrlBuilder): the parameters every ad request
// carries, and query strings.
package com.sdk.net;

import android.content.Context;
import android.os.Build;

import com.sdk.util.Utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The app's package, the OS version and the network type. */
    public static HashMap<String, String> baseParams(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pkg", context.getPackageName());
        params.put("os", "Android_" + Build.VERSION.RELEASE);
        params.put("net", "" + Utils.getNetworkType(context));
        return params;
    }

    /** "k=v&k=v", URL-encoded. */
    public static String toQuery(HashMap<?, ?> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
