package cn.elnefen.mcbplus.http.lib;

/**
 * A failed request: the cause and, when the server answered, its HTTP status.
 */
public class NetroidError extends Exception {

    /**
     * This wraps either a transport failure or a JSON parse exception, and getCause tells which.
     */
    public NetroidError(Throwable cause) {
        super(cause);
    }
}
