// Stand-in for the obfuscated Tag Manager protobuf nano runtime (com.google.tagmanager.b.a.b_2):
// writes the protobuf wire format into a byte array, and computes the sizes of fields.
package com.google.tagmanager.b.a;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class b_2 {
    private final byte[] buffer;
    private int pos;

    public b_2(byte[] buffer) {
        this.buffer = buffer;
    }

    /** Bytes written so far. */
    public int position() {
        return pos;
    }

    // ---- writers ----

    /** int32 (or enum) field. */
    public void a(int field, int value) throws IOException {
        tag(field, 0);
        int32(value);
    }

    public void a(int field, String value) throws IOException {
        tag(field, 2);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        varint(bytes.length);
        raw(bytes);
    }

    public void a(int field, boolean value) throws IOException {
        tag(field, 0);
        varint(value ? 1 : 0);
    }

    public void a(int field, float value) throws IOException {
        tag(field, 5);
        int bits = Float.floatToIntBits(value);
        raw(new byte[] {(byte) bits, (byte) (bits >> 8), (byte) (bits >> 16), (byte) (bits >> 24)});
    }

    /** int64 field. */
    public void b(int field, long value) throws IOException {
        tag(field, 0);
        varint(value);
    }

    /** Embedded message field. */
    public void b(int field, g msg) throws IOException {
        tag(field, 2);
        varint(msg.t < 0 ? msg.b() : msg.t);
        msg.a(this);
    }

    // ---- sizes ----

    public static int g(int field, int value) {
        return tagSize(field) + g(value);
    }

    public static int g(int field, long value) {
        return tagSize(field) + varintSize(value);
    }

    /** Size of an int32 without its tag; negative values take ten bytes. */
    public static int g(int value) {
        return value >= 0 ? varintSize(value) : 10;
    }

    /** Size of a string without its tag. */
    public static int b(String value) {
        int len = value.getBytes(StandardCharsets.UTF_8).length;
        return varintSize(len) + len;
    }

    public static int b(int field, String value) {
        return tagSize(field) + b(value);
    }

    public static int b(int field, boolean value) {
        return tagSize(field) + 1;
    }

    public static int b(int field, float value) {
        return tagSize(field) + 4;
    }

    public static int d(int field, g msg) {
        int size = msg.b();
        return tagSize(field) + varintSize(size) + size;
    }

    // ---- raw output, used by j ----

    void varint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            rawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        rawByte((int) value);
    }

    void raw(byte[] bytes) throws IOException {
        if (bytes.length > buffer.length - pos) {
            // Here, as in rawByte below, a full buffer raises a plain IOException, whereas the
            // nano runtime throws its own OutOfSpaceException, a subclass of IOException.
            throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        System.arraycopy(bytes, 0, buffer, pos, bytes.length);
        pos += bytes.length;
    }

    static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    private static int tagSize(int field) {
        return varintSize(field << 3);
    }

    private void tag(int field, int wireType) throws IOException {
        varint(field << 3 | wireType);
    }

    private void int32(int value) throws IOException {
        if (value >= 0) {
            varint(value);
        } else {
            varint((long) value);
        }
    }

    private void rawByte(int b) throws IOException {
        if (pos == buffer.length) {
            throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        buffer[pos++] = (byte) b;
    }
}
