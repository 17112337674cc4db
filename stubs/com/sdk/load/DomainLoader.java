// Stand-in for the ad service core (com.sdk.load.DomainLoader): fetches the ad server's domain
// from address and hands it to a handler (Message.obj; null when it could not be fetched).
package com.sdk.load;

import android.os.Handler;
import android.os.Message;

import com.core.common.CommonUtils;
import com.core.util.FileManager;

import java.nio.charset.StandardCharsets;

public class DomainLoader {
    public static String address;

    public DomainLoader(final Handler handler) {
        final String from = address;
        FileManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String domain = null;
                try {
                    domain = new String(CommonUtils.get(from), StandardCharsets.UTF_8).trim();
                } catch (Exception e) {
                    domain = null;
                }
                handler.sendMessage(Message.obtain(handler, 0, domain));
            }
        });
    }
}
