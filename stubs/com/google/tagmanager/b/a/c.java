// Stand-in for the obfuscated Tag Manager protobuf nano runtime (com.google.tagmanager.b.a.c):
// a message that keeps the fields it does not know (and its extensions) as raw records.
package com.google.tagmanager.b.a;

import java.util.List;

public abstract class c extends g {
    /** Unknown fields read, written back as they came; null when there are none. */
    protected List<l> s;
}
