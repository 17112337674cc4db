// Stand-in for the obfuscated Tag Manager protobuf nano runtime (com.google.tagmanager.b.a.j):
// wire-format helpers for repeated and unknown fields.
package com.google.tagmanager.b.a;

import java.io.IOException;
import java.util.List;

public final class j {
    public static final int[] p = new int[0];
    public static final String[] u = new String[0];

    private j() {
    }

    /**
     * Counts the consecutive fields with this tag, starting with the one whose tag was just read;
     * the input is left where it was.
     */
    public static int b(a_2 input, int tag) throws IOException {
        int count = 1;
        int start = input.position();
        input.skip(tag);
        while (input.bytesUntilLimit() > 0) {
            if (input.a() != tag) {
                break;
            }
            input.skip(tag);
            count++;
        }
        input.rewind(start);
        return count;
    }

    /** Keeps the field whose tag was just read; false for an end-group tag. */
    public static boolean a(List<l> data, a_2 input, int tag) throws IOException {
        int start = input.position();
        // Unlike protobuf nano, which returns false without adding a record, this stub keeps an
        // end-group tag as a record too.
        boolean more = input.skip(tag);
        data.add(new l(tag, input.bytes(start, input.position() - start)));
        return more;
    }

    public static void a(List<l> data, b_2 output) throws IOException {
        if (data != null) {
            for (l field : data) {
                output.varint(field.tag & 0xffffffffL);
                output.raw(field.bytes);
            }
        }
    }

    public static int a(List<l> data) {
        int size = 0;
        if (data != null) {
            for (l field : data) {
                size += b_2.varintSize(field.tag & 0xffffffffL) + field.bytes.length;
            }
        }
        return size;
    }
}
