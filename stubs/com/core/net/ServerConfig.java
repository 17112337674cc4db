// Stand-in for the ad service core (com.core.net.ServerConfig): the ad platform's URL.
package com.core.net;

public final class ServerConfig {
    /** Ad requests go here while the SDK's own domain is not known (see AdRequest). */
    public static String baseUrl;

    private ServerConfig() {
    }
}
