// Stand-in for the obfuscated Tag Manager protobuf nano runtime (com.google.tagmanager.b.a.g):
// the base of every message.
package com.google.tagmanager.b.a;

import java.io.IOException;

public abstract class g {
    /** Size computed by the last b(); -1 when not computed yet. */
    protected int t = -1;

    /** Merges fields read from input into this message. */
    public abstract g c(a_2 input) throws IOException;

    /** Writes this message's fields. */
    public void a(b_2 output) throws IOException {
    }

    /** Computes (and keeps in t) the size of this message. */
    public int b() {
        t = 0;
        return 0;
    }

    /** Merges a whole byte array into msg. */
    public static <T extends g> T a(T msg, byte[] data) throws f {
        try {
            a_2 input = new a_2(data, 0, data.length);
            msg.c(input);
            if (input.last() != 0) {
                throw new f("Protocol message end-group tag did not match expected tag.");
            }
            return msg;
        } catch (f e) {
            throw e;
        } catch (IOException e) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).", e);
        }
    }
}
