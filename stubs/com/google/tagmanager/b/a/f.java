// Stand-in for the obfuscated Tag Manager protobuf nano runtime (com.google.tagmanager.b.a.f):
// thrown on malformed input.
package com.google.tagmanager.b.a;

import java.io.IOException;

public class f extends IOException {
    public f(String message) {
        super(message);
    }
}
