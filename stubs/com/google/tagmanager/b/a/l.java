// Stand-in for the obfuscated Tag Manager protobuf nano runtime: one unknown field kept by c
// (its tag and its raw bytes after the tag).
package com.google.tagmanager.b.a;

import java.util.Arrays;

final class l {
    final int tag;
    final byte[] bytes;

    l(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof l && ((l) o).tag == tag && Arrays.equals(((l) o).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return 31 * tag + Arrays.hashCode(bytes);
    }
}
