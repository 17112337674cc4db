// Stand-in for the obfuscated Tag Manager protobuf nano runtime (com.google.tagmanager.b.a.a_2):
// reads the protobuf wire format from a byte array.
package com.google.tagmanager.b.a;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    private final byte[] buffer;
    private int pos;
    private int limit;
    private int lastTag;

    public a_2(byte[] data, int off, int len) {
        buffer = data;
        pos = off;
        limit = off + len;
    }

    /** Reads a tag; 0 at the end of the input (or of the current message). */
    public int a() throws IOException {
        if (pos >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = varint32();
        if (lastTag == 0) {
            throw new f("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /** Reads a length-delimited embedded message into msg. */
    public void a(g msg) throws IOException {
        int length = varint32();
        if (length < 0 || length > limit - pos) {
            throw new f("Message length out of range: " + length);
        }
        int oldLimit = limit;
        limit = pos + length;
        // Unlike the nano runtime's readMessage, which counts nesting depth and throws once a
        // recursion limit is passed, this stub recurses into embedded messages with no depth
        // limit.
        msg.c(this);
        if (lastTag != 0) {
            throw new f("Protocol message end-group tag did not match expected tag.");
        }
        limit = oldLimit;
    }

    /** Reads an int32 (or enum) varint. */
    public int g() throws IOException {
        return varint32();
    }

    /** Reads an int64 varint. */
    public long f() throws IOException {
        return varint64();
    }

    public boolean j() throws IOException {
        return varint32() != 0;
    }

    public String k() throws IOException {
        int size = varint32();
        if (size < 0 || size > limit - pos) {
            throw new f("String length out of range: " + size);
        }
        String s = new String(buffer, pos, size, StandardCharsets.UTF_8);
        pos += size;
        return s;
    }

    /** Reads a little-endian fixed32 float. */
    public float d() throws IOException {
        return Float.intBitsToFloat(fixed32());
    }

    // ---- used by j ----

    int last() {
        return lastTag;
    }

    int position() {
        return pos;
    }

    int bytesUntilLimit() {
        return limit - pos;
    }

    void rewind(int position) {
        pos = position;
    }

    byte[] bytes(int off, int len) {
        byte[] out = new byte[len];
        System.arraycopy(buffer, off, out, 0, len);
        return out;
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    boolean skip(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                varint64();
                return true;
            case 1:
                skipBytes(8);
                return true;
            case 2:
                skipBytes(varint32());
                return true;
            case 3: {
                int t;
                do {
                    t = a();
                } while (t != 0 && skip(t));
                if (lastTag != ((tag >>> 3) << 3 | 4)) {
                    throw new f("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            }
            case 4:
                return false;
            case 5:
                skipBytes(4);
                return true;
            default:
                throw new f("Protocol message tag had invalid wire type.");
        }
    }

    private void skipBytes(int n) throws IOException {
        if (n < 0 || n > limit - pos) {
            throw new f("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        pos += n;
    }

    private byte rawByte() throws IOException {
        if (pos >= limit) {
            throw new f("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return buffer[pos++];
    }

    private int varint32() throws IOException {
        return (int) varint64();
    }

    private long varint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = rawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new f("CodedInputStream encountered a malformed varint.");
    }

    private int fixed32() throws IOException {
        return (rawByte() & 0xff) | (rawByte() & 0xff) << 8 | (rawByte() & 0xff) << 16 | (rawByte() & 0xff) << 24;
    }
}
