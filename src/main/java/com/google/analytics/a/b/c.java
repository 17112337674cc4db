/*
 * Defines a set of mutable message records that encode to and decode from a tag-based wire format,
 * where each tag is the field number shifted left three bits plus a wire type, so tag 8 is field 1
 * as a varint and tag 10 is field 1 length-delimited. Each class keeps the same contract with its
 * base class: a() resets to defaults, a(output) writes fields in ascending field number followed
 * by the retained unknown fields s, b() counts those bytes and caches the total in t, and a(input)
 * reads tags until it meets 0. Records nest: m holds l and g, l holds e, e holds d, b_2 holds g,
 * and g holds f, c_2, j and a_2, so writing an outer record recurses through output.b into the
 * inner ones. Parsing merges into the existing object, appending to repeated arrays and
 * overwriting singular fields, so reading twice into one object without a() in between doubles its
 * repeated entries.
 */
package com.google.analytics.a.b;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves only as a namespace for the nested record classes and constant sets; it declares no
 * methods of its own.
 */
public interface c {

    // Nested types ---------------------------------------------------------------------------

    final class k extends com.google.tagmanager.b.a.c {

        /**
         * Shared zero-length array of this type, the same pattern the other classes here use as
         * the default for repeated fields of their own type.
         */
        public static final k[] a = new k[0];
        // Extension registered under field number 101.
        public static final com.google.tagmanager.b.a.d<k> b = com.google.tagmanager.b.a.d.a(101, new com.google.analytics.a.b.d());

        /**
         * Fields 1, 2, 3 and 5 (c, d_3, e, g_2) are repeated ints written one tag per element;
         * they start as, and a() resets them to, the helper's shared array j.p, so the parser can
         * read their length without a null test.
         */
        public int[] c = com.google.tagmanager.b.a.j.p;
        public int[] d_3 = com.google.tagmanager.b.a.j.p;
        public int[] e = com.google.tagmanager.b.a.j.p;
        /**
         * f, h and i are the single int fields 4, 6 and 7; zero is their default and is never
         * written, so a zero and an absent value read back the same.
         */
        public int f = 0;
        public int[] g_2 = com.google.tagmanager.b.a.j.p;
        public int h = 0;
        public int i = 0;

        /**
         * Routes the base class's generic merge entry point to this type's own parser, returning
         * the same object after merging.
         */
        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * Puts every field back to its declared default and drops retained unknown fields; t is
         * set to -1 rather than 0, because 0 is a real size for a message with nothing set.
         */
        public final k a() {
            c = com.google.tagmanager.b.a.j.p;
            d_3 = com.google.tagmanager.b.a.j.p;
            e = com.google.tagmanager.b.a.j.p;
            f = 0;
            g_2 = com.google.tagmanager.b.a.j.p;
            h = 0;
            i = 0;
            s = null; t = -1;
            return this;
        }

        /**
         * Arrays are compared by content through Arrays.equals, so two messages parsed from the
         * same bytes are equal although their arrays are distinct objects; unknown fields s take
         * part too, so an otherwise identical message carrying one extra unrecognised field is not
         * equal.
         */
        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof k)) return false;
            final k other = (k) o;
            return Arrays.equals(c, other.c)
                && Arrays.equals(d_3, other.d_3)
                && Arrays.equals(e, other.e)
                && f == other.f
                && Arrays.equals(g_2, other.g_2)
                && h == other.h
                && i == other.i
                && (s == null ? other.s == null : s.equals(other.s));
        }

        /**
         * Folds every element with the 31-multiplier scheme in field order, and a null array adds
         * only a multiply. Example: starting at 17 with c = {2, 3}, the first element gives 31 *
         * 17 + 2 = 529 and the second 31 * 529 + 3 = 16402, before d_3 and the rest are folded in.
         */
        @Override public int hashCode() {
            int hash = 17;
            if (c == null) hash = 31 * hash;
            else for (int idx = 0; idx < c.length; ++idx) hash = 31 * hash + c[idx];
            if (d_3 == null) hash = 31 * hash;
            else for (int idx = 0; idx < d_3.length; ++idx) hash = 31 * hash + d_3[idx];
            if (e == null) hash = 31 * hash;
            else for (int idx = 0; idx < e.length; ++idx) hash = 31 * hash + e[idx];
            hash = 31 * hash + f;
            if (g_2 == null) hash = 31 * hash;
            else for (int idx = 0; idx < g_2.length; ++idx) hash = 31 * hash + g_2[idx];
            hash = 31 * hash + h;
            hash = 31 * hash + i;
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        /**
         * Each repeated element goes out as its own tagged value, not as one packed block, and
         * retained unknown fields are appended last so they survive a parse-then-write round trip.
         */
        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            if (c != null) for (final int item : c) output.a(1, item);
            if (d_3 != null) for (final int item : d_3) output.a(2, item);
            if (e != null) for (final int item : e) output.a(3, item);
            if (f != 0) output.a(4, f);
            if (g_2 != null) for (final int item : g_2) output.a(5, item);
            if (h != 0) output.a(6, h);
            if (i != 0) output.a(7, i);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        /**
         * Repeated fields here have numbers 1 to 5, whose tags fit in one byte, so each adds the
         * element payload sizes from b_2.g plus 1 per element. Example: if 1 takes one byte and
         * 300 takes two, as varints do, c = {1, 300} adds 3 payload bytes plus 2 tag bytes, 5 in
         * all. The total is stored in t and returned.
         */
        @Override public int b() {
            int size = 0;
            if (c != null && c.length > 0) {
                int dataSize = 0;
                for (final int item : c) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * c.length;
            }
            if (d_3 != null && d_3.length > 0) {
                int dataSize = 0;
                for (final int item : d_3) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * d_3.length;
            }
            if (e != null && e.length > 0) {
                int dataSize = 0;
                for (final int item : e) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * e.length;
            }
            // Singular fields use the two-argument overload that takes the field number and so
            // covers the tag too, whereas the repeated loops above count tag bytes separately.
            if (f != 0) size += com.google.tagmanager.b.a.b_2.g(4, f);
            if (g_2 != null && g_2.length > 0) {
                int dataSize = 0;
                for (final int item : g_2) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * g_2.length;
            }
            if (h != 0) size += com.google.tagmanager.b.a.b_2.g(6, h);
            if (i != 0) size += com.google.tagmanager.b.a.b_2.g(7, i);
            // Unknown fields are sized last, matching their position at the end of a(output).
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        /**
         * Reads one tag per pass: 0 ends the message, the seven known tags fill fields, and any
         * other tag goes to j.a for storage in s.
         */
        public k a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 8: {
                        // The returned count sizes the array once; the loop below then reads that
                        // many values and consumes the tag between them with input.a(), so it
                        // relies on j.b counting only consecutive entries that share tag 8.
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 8);
                        // Earlier elements are kept and the run is appended after them. Example:
                        // with two values already in c and a run of 3, the new array has length 5
                        // and the loop writes indices 2, 3 and 4.
                        int idx = ((c == null ? 0 : c.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(c, 0, newarray, 0, idx);
                        c = newarray;
                        // All values but the last are each followed by reading the next tag; the
                        // last value is read without consuming a tag, so the outer loop's
                        // input.a() picks up whatever comes next.
                        for (; idx < c.length - 1; ++idx) {
                            c[idx] = input.g();
                            input.a();
                        }
                        c[idx] = input.g();
                        break; }
                    case 16: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 16);
                        int idx = ((d_3 == null ? 0 : d_3.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(d_3, 0, newarray, 0, idx);
                        d_3 = newarray;
                        for (; idx < d_3.length - 1; ++idx) {
                            d_3[idx] = input.g();
                            input.a();
                        }
                        d_3[idx] = input.g();
                        break; }
                    case 24: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 24);
                        int idx = ((e == null ? 0 : e.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(e, 0, newarray, 0, idx);
                        e = newarray;
                        for (; idx < e.length - 1; ++idx) {
                            e[idx] = input.g();
                            input.a();
                        }
                        e[idx] = input.g();
                        break; }
                    case 32:
                        // A later occurrence of tag 32 overwrites f, so the last value in the
                        // input wins.
                        f = input.g();
                        break;
                    case 40: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 40);
                        int idx = ((g_2 == null ? 0 : g_2.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(g_2, 0, newarray, 0, idx);
                        g_2 = newarray;
                        for (; idx < g_2.length - 1; ++idx) {
                            g_2[idx] = input.g();
                            input.a();
                        }
                        g_2[idx] = input.g();
                        break; }
                    case 48:
                        h = input.g();
                        break;
                    case 56:
                        i = input.g();
                        break;
                    default:
                        // s is created only when the first unrecognised tag appears, so a message
                        // without any keeps s null.
                        if (s == null) s = new ArrayList<>();
                        // When j.a returns false the loop stops and the message is returned with
                        // whatever it has read so far.
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh k through the base helper; the method declares
         * only f, so input errors reach the caller as that checked type.
         */
        public static k a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new k(), data);
        }

        /**
         * Reads from an already positioned stream into a new instance and, unlike a(byte[]), lets
         * IOException propagate.
         */
        public static k b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new k().a(input);
        }
    }

    /**
     * Record with repeated l entries at field 1, a single g at field 2 and a string at field 3.
     */
    final class m extends com.google.tagmanager.b.a.c {

        public static final m[] a = new m[0];

        /**
         * b defaults to the shared empty l.a; c_4 null and d empty mean unset, and neither is
         * written then.
         */
        public l[] b = l.a;
        public g c_4 = null;
        public String d = "";

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * b goes back to the shared l.a, so entries parsed earlier are dropped rather than cleared
         * one by one.
         */
        public final m a() {
            b = l.a;
            c_4 = null;
            d = "";
            s = null; t = -1;
            return this;
        }

        /**
         * Arrays.equals on l[] calls each element's equals, so the comparison recurses through
         * nested l, e and d records.
         */
        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof m)) return false;
            final m other = (m) o;
            return Arrays.equals(b, other.b)
                && (c_4 == null ? other.c_4 == null : c_4.equals(other.c_4))
                && (d == null ? other.d == null : d.equals(other.d))
                && (s == null ? other.s == null : s.equals(other.s));
        }

        /**
         * A null element adds 0 and a null array only a multiply, so arrays with gaps still hash
         * without error.
         */
        @Override public int hashCode() {
            int hash = 17;
            if (b == null) hash = 31 * hash;
            else for (int i = 0; i < b.length; ++i) hash = 31 * hash + ((b[i] == null) ? 0 : b[i].hashCode());
            hash = 31 * hash + ((c_4 == null) ? 0 : c_4.hashCode());
            hash = 31 * hash + ((d == null) ? 0 : d.hashCode());
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            // Each l is written as its own length-delimited entry through output.b.
            if (b != null) for (final l loop : b) output.b(1, loop);
            if (c_4 != null) output.b(2, c_4);
            // d is skipped when empty, so an explicit empty string reads back the same as an unset
            // one; d must be non-null here because d.equals is called directly.
            if (!d.equals("")) output.a(3, d);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            // b_2.d receives the field number, so each nested entry's size covers its tag as well
            // as its body.
            if (b != null) for (final l loop : b) size += com.google.tagmanager.b.a.b_2.d(1, loop);
            if (c_4 != null) size += com.google.tagmanager.b.a.b_2.d(2, c_4);
            if (!d.equals("")) size += com.google.tagmanager.b.a.b_2.b(3, d);
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public m a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    // Each element gets a fresh l before input.a fills it, so entries from
                    // separate runs never share objects.
                    case 10: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 10);
                        int i = ((b == null ? 0 : b.length));
                        l[] newarray = new l[i + arrayLength];
                        // Here the copy is guarded, so a null b is accepted and treated as holding
                        // no entries.
                        if (b != null) System.arraycopy(b, 0, newarray, 0, i);
                        b = newarray;
                        for (; i < b.length - 1; ++i) {
                            b[i] = new l();
                            input.a(b[i]);
                            input.a();
                        }
                        b[i] = new l();
                        input.a(b[i]);
                        break; }
                    // A second field-2 entry replaces c_4 with a new g instead of merging into the
                    // earlier one.
                    case 18:
                        c_4 = new g();
                        input.a(c_4);
                        break;
                    case 26:
                        d = input.k();
                        break;
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new m, reporting errors as f.
         */
        public static m a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new m(), data);
        }

        public static m b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new m().a(input);
        }
    }

    /**
     * Record with a repeated int at field 3, ints at fields 2 and 4, and booleans at fields 1 and
     * 6; field 5 has no member, so a tag for it goes to s.
     */
    final class c_2 extends com.google.tagmanager.b.a.c {

        public static final c_2[] a = new c_2[0];

        /**
         * b is repeated field 3, c and d are fields 2 and 4, f is field 1 and e is field 6; false
         * and zero are the defaults.
         */
        public int[] b = com.google.tagmanager.b.a.j.p;
        public int c = 0;
        public int d = 0;
        public boolean e = false;
        public boolean f = false;

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * Restores all five fields and clears unknown fields and the cached size.
         */
        public final c_2 a() {
            b = com.google.tagmanager.b.a.j.p;
            c = 0;
            d = 0;
            e = false;
            f = false;
            s = null; t = -1;
            return this;
        }

        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof c_2)) return false;
            final c_2 other = (c_2) o;
            return Arrays.equals(b, other.b)
                && c == other.c
                && d == other.d
                && e == other.e
                && f == other.f
                && (s == null ? other.s == null : s.equals(other.s));
        }

        /**
         * Booleans add 1 for true and 2 for false rather than 0, so a false flag still moves the
         * hash. Example: with b holding no elements and everything else at default, 17 becomes
         * 527, 16337, 506449, 15699921 and finally 486697551 after s.
         */
        @Override public int hashCode() {
            int hash = 17;
            if (b == null) hash = 31 * hash;
            else for (int i = 0; i < b.length; ++i) hash = 31 * hash + b[i];
            hash = 31 * hash + c;
            hash = 31 * hash + d;
            hash = 31 * hash + (e ? 1 : 2);
            hash = 31 * hash + (f ? 1 : 2);
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            // c is written even when zero while d, e and f are skipped at their defaults, so field
            // 2 is present in every encoded c_2.
            if (f) output.a(1, f);
            output.a(2, c);
            if (b != null) for (final int i : b) output.a(3, i);
            if (d != 0) output.a(4, d);
            if (e) output.a(6, e);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            if (f) size += com.google.tagmanager.b.a.b_2.b(1, f);
            // Counted unconditionally to match the unconditional write of field 2, so t agrees
            // with the bytes a(output) produces.
            size += com.google.tagmanager.b.a.b_2.g(2, c);
            if (b != null && b.length > 0) {
                int dataSize = 0;
                for (final int i : b) dataSize += com.google.tagmanager.b.a.b_2.g(i);
                size += dataSize;
                size += 1 * b.length;
            }
            if (d != 0) size += com.google.tagmanager.b.a.b_2.g(4, d);
            if (e) size += com.google.tagmanager.b.a.b_2.b(6, e);
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public c_2 a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 8:
                        // input.j() reads the boolean for tag 8, field 1; tag 48 below is field 6,
                        // read the same way.
                        f = input.j();
                        break;
                    case 16:
                        c = input.g();
                        break;
                    case 24: {
                        // Same run-counting append as for every repeated int here, with tag 24,
                        // field 3.
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 24);
                        int i = ((b == null ? 0 : b.length));
                        int[] newarray = new int[i + arrayLength];
                        System.arraycopy(b, 0, newarray, 0, i);
                        b = newarray;
                        for (; i < b.length - 1; ++i) {
                            b[i] = input.g();
                            input.a();
                        }
                        b[i] = input.g();
                        break; }
                    case 32:
                        d = input.g();
                        break;
                    case 48:
                        e = input.j();
                        break;
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new c_2, reporting errors as f.
         */
        public static c_2 a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new c_2(), data);
        }

        public static c_2 b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new c_2().a(input);
        }
    }

    /**
     * Record made only of ten repeated int fields, numbered 1 to 10 from b through k.
     */
    final class j extends com.google.tagmanager.b.a.c {

        public static final j[] a = new j[0];

        /**
         * All ten arrays start as the helper's shared j.p and each element is written with its own
         * tag.
         */
        public int[] b = com.google.tagmanager.b.a.j.p;
        public int[] c = com.google.tagmanager.b.a.j.p;
        public int[] d = com.google.tagmanager.b.a.j.p;
        public int[] e = com.google.tagmanager.b.a.j.p;
        public int[] f = com.google.tagmanager.b.a.j.p;
        public int[] g_2 = com.google.tagmanager.b.a.j.p;
        public int[] h = com.google.tagmanager.b.a.j.p;
        public int[] i = com.google.tagmanager.b.a.j.p;
        public int[] j_2 = com.google.tagmanager.b.a.j.p;
        public int[] k = com.google.tagmanager.b.a.j.p;

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * Every array goes back to j.p, and unknown fields and the cached size are cleared.
         */
        public final j a() {
            b = com.google.tagmanager.b.a.j.p;
            c = com.google.tagmanager.b.a.j.p;
            d = com.google.tagmanager.b.a.j.p;
            e = com.google.tagmanager.b.a.j.p;
            f = com.google.tagmanager.b.a.j.p;
            g_2 = com.google.tagmanager.b.a.j.p;
            h = com.google.tagmanager.b.a.j.p;
            i = com.google.tagmanager.b.a.j.p;
            j_2 = com.google.tagmanager.b.a.j.p;
            k = com.google.tagmanager.b.a.j.p;
            s = null; t = -1;
            return this;
        }

        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof j)) return false;
            final j other = (j) o;
            return Arrays.equals(b, other.b)
                && Arrays.equals(c, other.c)
                && Arrays.equals(d, other.d)
                && Arrays.equals(e, other.e)
                && Arrays.equals(f, other.f)
                && Arrays.equals(g_2, other.g_2)
                && Arrays.equals(h, other.h)
                && Arrays.equals(i, other.i)
                && Arrays.equals(j_2, other.j_2)
                && Arrays.equals(k, other.k)
                && (s == null ? other.s == null : s.equals(other.s));
        }

        /**
         * Empty arrays add nothing, so b = {1} with c empty hashes the same as b empty with c =
         * {1}; equals still tells the two apart.
         */
        @Override public int hashCode() {
            int hash = 17;
            if (b == null) hash = 31 * hash;
            else for (int idx = 0; idx < b.length; ++idx) hash = 31 * hash + b[idx];
            if (c == null) hash = 31 * hash;
            else for (int idx = 0; idx < c.length; ++idx) hash = 31 * hash + c[idx];
            if (d == null) hash = 31 * hash;
            else for (int idx = 0; idx < d.length; ++idx) hash = 31 * hash + d[idx];
            if (e == null) hash = 31 * hash;
            else for (int idx = 0; idx < e.length; ++idx) hash = 31 * hash + e[idx];
            if (f == null) hash = 31 * hash;
            else for (int idx = 0; idx < f.length; ++idx) hash = 31 * hash + f[idx];
            if (g_2 == null) hash = 31 * hash;
            else for (int idx = 0; idx < g_2.length; ++idx) hash = 31 * hash + g_2[idx];
            if (h == null) hash = 31 * hash;
            else for (int idx = 0; idx < h.length; ++idx) hash = 31 * hash + h[idx];
            if (i == null) hash = 31 * hash;
            else for (int idx = 0; idx < i.length; ++idx) hash = 31 * hash + i[idx];
            if (j_2 == null) hash = 31 * hash;
            else for (int idx = 0; idx < j_2.length; ++idx) hash = 31 * hash + j_2[idx];
            if (k == null) hash = 31 * hash;
            else for (int idx = 0; idx < k.length; ++idx) hash = 31 * hash + k[idx];
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        /**
         * Emits the ten fields in order 1 to 10, then the unknown fields.
         */
        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            if (b != null) for (final int item : b) output.a(1, item);
            if (c != null) for (final int item : c) output.a(2, item);
            if (d != null) for (final int item : d) output.a(3, item);
            if (e != null) for (final int item : e) output.a(4, item);
            if (f != null) for (final int item : f) output.a(5, item);
            if (g_2 != null) for (final int item : g_2) output.a(6, item);
            if (h != null) for (final int item : h) output.a(7, item);
            if (i != null) for (final int item : i) output.a(8, item);
            if (j_2 != null) for (final int item : j_2) output.a(9, item);
            if (k != null) for (final int item : k) output.a(10, item);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        /**
         * Field numbers 1 to 10 give one-byte tags, hence the flat 1 per element added to each
         * payload sum.
         */
        @Override public int b() {
            int size = 0;
            if (b != null && b.length > 0) {
                int dataSize = 0;
                for (final int item : b) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * b.length;
            }
            if (c != null && c.length > 0) {
                int dataSize = 0;
                for (final int item : c) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * c.length;
            }
            if (d != null && d.length > 0) {
                int dataSize = 0;
                for (final int item : d) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * d.length;
            }
            if (e != null && e.length > 0) {
                int dataSize = 0;
                for (final int item : e) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * e.length;
            }
            if (f != null && f.length > 0) {
                int dataSize = 0;
                for (final int item : f) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * f.length;
            }
            if (g_2 != null && g_2.length > 0) {
                int dataSize = 0;
                for (final int item : g_2) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * g_2.length;
            }
            if (h != null && h.length > 0) {
                int dataSize = 0;
                for (final int item : h) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * h.length;
            }
            if (i != null && i.length > 0) {
                int dataSize = 0;
                for (final int item : i) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * i.length;
            }
            if (j_2 != null && j_2.length > 0) {
                int dataSize = 0;
                for (final int item : j_2) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * j_2.length;
            }
            if (k != null && k.length > 0) {
                int dataSize = 0;
                for (final int item : k) dataSize += com.google.tagmanager.b.a.b_2.g(item);
                size += dataSize;
                size += 1 * k.length;
            }
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        /**
         * Known tags run from 8 to 80 in steps of 8, each a field number shifted left three with
         * wire type 0; for example, 80 is field 10, k.
         */
        public j a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 8: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 8);
                        int idx = ((b == null ? 0 : b.length));
                        int[] newarray = new int[idx + arrayLength];
                        // The copy is unguarded, so b must be non-null here, which holds after
                        // construction or a().
                        System.arraycopy(b, 0, newarray, 0, idx);
                        b = newarray;
                        for (; idx < b.length - 1; ++idx) {
                            b[idx] = input.g();
                            input.a();
                        }
                        b[idx] = input.g();
                        break; }
                    case 16: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 16);
                        int idx = ((c == null ? 0 : c.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(c, 0, newarray, 0, idx);
                        c = newarray;
                        for (; idx < c.length - 1; ++idx) {
                            c[idx] = input.g();
                            input.a();
                        }
                        c[idx] = input.g();
                        break; }
                    case 24: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 24);
                        int idx = ((d == null ? 0 : d.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(d, 0, newarray, 0, idx);
                        d = newarray;
                        for (; idx < d.length - 1; ++idx) {
                            d[idx] = input.g();
                            input.a();
                        }
                        d[idx] = input.g();
                        break; }
                    case 32: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 32);
                        int idx = ((e == null ? 0 : e.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(e, 0, newarray, 0, idx);
                        e = newarray;
                        for (; idx < e.length - 1; ++idx) {
                            e[idx] = input.g();
                            input.a();
                        }
                        e[idx] = input.g();
                        break; }
                    case 40: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 40);
                        int idx = ((f == null ? 0 : f.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(f, 0, newarray, 0, idx);
                        f = newarray;
                        for (; idx < f.length - 1; ++idx) {
                            f[idx] = input.g();
                            input.a();
                        }
                        f[idx] = input.g();
                        break; }
                    case 48: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 48);
                        int idx = ((g_2 == null ? 0 : g_2.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(g_2, 0, newarray, 0, idx);
                        g_2 = newarray;
                        for (; idx < g_2.length - 1; ++idx) {
                            g_2[idx] = input.g();
                            input.a();
                        }
                        g_2[idx] = input.g();
                        break; }
                    case 56: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 56);
                        int idx = ((h == null ? 0 : h.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(h, 0, newarray, 0, idx);
                        h = newarray;
                        for (; idx < h.length - 1; ++idx) {
                            h[idx] = input.g();
                            input.a();
                        }
                        h[idx] = input.g();
                        break; }
                    case 64: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 64);
                        int idx = ((i == null ? 0 : i.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(i, 0, newarray, 0, idx);
                        i = newarray;
                        for (; idx < i.length - 1; ++idx) {
                            i[idx] = input.g();
                            input.a();
                        }
                        i[idx] = input.g();
                        break; }
                    case 72: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 72);
                        int idx = ((j_2 == null ? 0 : j_2.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(j_2, 0, newarray, 0, idx);
                        j_2 = newarray;
                        for (; idx < j_2.length - 1; ++idx) {
                            j_2[idx] = input.g();
                            input.a();
                        }
                        j_2[idx] = input.g();
                        break; }
                    case 80: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 80);
                        int idx = ((k == null ? 0 : k.length));
                        int[] newarray = new int[idx + arrayLength];
                        System.arraycopy(k, 0, newarray, 0, idx);
                        k = newarray;
                        for (; idx < k.length - 1; ++idx) {
                            k[idx] = input.g();
                            input.a();
                        }
                        k[idx] = input.g();
                        break; }
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new j, reporting errors as f.
         */
        public static j a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new j(), data);
        }

        public static j b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new j().a(input);
        }
    }

    /**
     * Record of three repeated message fields: two of an external type at fields 1 and 2, and d at
     * field 3.
     */
    final class e extends com.google.tagmanager.b.a.c {

        public static final e[] a = new e[0];

        /**
         * b and c_4 default to the external type's shared array a, and d_3 to d.a.
         */
        public com.google.analytics.b.a.a.a_2.a_3[] b = com.google.analytics.b.a.a.a_2.a_3.a;
        public com.google.analytics.b.a.a.a_2.a_3[] c_4 = com.google.analytics.b.a.a.a_2.a_3.a;
        public d[] d_3 = d.a;

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * All three arrays go back to their shared defaults, dropping parsed entries.
         */
        public final e a() {
            b = com.google.analytics.b.a.a.a_2.a_3.a;
            c_4 = com.google.analytics.b.a.a.a_2.a_3.a;
            d_3 = d.a;
            s = null; t = -1;
            return this;
        }

        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof e)) return false;
            final e other = (e) o;
            return Arrays.equals(b, other.b)
                && Arrays.equals(c_4, other.c_4)
                && Arrays.equals(d_3, other.d_3)
                && (s == null ? other.s == null : s.equals(other.s));
        }

        /**
         * Element hashes come from each nested record, so a change deep inside a d alters this
         * hash too.
         */
        @Override public int hashCode() {
            int hash = 17;
            if (b == null) hash = 31 * hash;
            else for (int i = 0; i < b.length; ++i) hash = 31 * hash + ((b[i] == null) ? 0 : b[i].hashCode());
            if (c_4 == null) hash = 31 * hash;
            else for (int i = 0; i < c_4.length; ++i) hash = 31 * hash + ((c_4[i] == null) ? 0 : c_4[i].hashCode());
            if (d_3 == null) hash = 31 * hash;
            else for (int i = 0; i < d_3.length; ++i) hash = 31 * hash + ((d_3[i] == null) ? 0 : d_3[i].hashCode());
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        /**
         * Fields come out grouped by number, so all b entries precede all c_4 entries even if they
         * arrived interleaved.
         */
        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            if (b != null) for (final com.google.analytics.b.a.a.a_2.a_3 loop : b) output.b(1, loop);
            if (c_4 != null) for (final com.google.analytics.b.a.a.a_2.a_3 loop : c_4) output.b(2, loop);
            if (d_3 != null) for (final d loop : d_3) output.b(3, loop);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            // Each nested entry is sized with its tag through b_2.d.
            if (b != null) for (final com.google.analytics.b.a.a.a_2.a_3 loop : b) size += com.google.tagmanager.b.a.b_2.d(1, loop);
            if (c_4 != null) for (final com.google.analytics.b.a.a.a_2.a_3 loop : c_4) size += com.google.tagmanager.b.a.b_2.d(2, loop);
            if (d_3 != null) for (final d loop : d_3) size += com.google.tagmanager.b.a.b_2.d(3, loop);
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public e a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    // Tag 10 is field 1 length-delimited; each element is a new external record
                    // filled by input.a and appended after the existing ones.
                    case 10: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 10);
                        int i = ((b == null ? 0 : b.length));
                        com.google.analytics.b.a.a.a_2.a_3[] newarray = new com.google.analytics.b.a.a.a_2.a_3[i + arrayLength];
                        if (b != null) System.arraycopy(b, 0, newarray, 0, i);
                        b = newarray;
                        for (; i < b.length - 1; ++i) {
                            b[i] = new com.google.analytics.b.a.a.a_2.a_3();
                            input.a(b[i]);
                            input.a();
                        }
                        b[i] = new com.google.analytics.b.a.a.a_2.a_3();
                        input.a(b[i]);
                        break; }
                    // Same append for field 2 (tag 18) into c_4, guarded against a null array.
                    case 18: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 18);
                        int i = ((c_4 == null ? 0 : c_4.length));
                        com.google.analytics.b.a.a.a_2.a_3[] newarray = new com.google.analytics.b.a.a.a_2.a_3[i + arrayLength];
                        if (c_4 != null) System.arraycopy(c_4, 0, newarray, 0, i);
                        c_4 = newarray;
                        for (; i < c_4.length - 1; ++i) {
                            c_4[i] = new com.google.analytics.b.a.a.a_2.a_3();
                            input.a(c_4[i]);
                            input.a();
                        }
                        c_4[i] = new com.google.analytics.b.a.a.a_2.a_3();
                        input.a(c_4[i]);
                        break; }
                    // Tag 26 is field 3; each entry becomes a new d.
                    case 26: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 26);
                        int i = ((d_3 == null ? 0 : d_3.length));
                        d[] newarray = new d[i + arrayLength];
                        if (d_3 != null) System.arraycopy(d_3, 0, newarray, 0, i);
                        d_3 = newarray;
                        for (; i < d_3.length - 1; ++i) {
                            d_3[i] = new d();
                            input.a(d_3[i]);
                            input.a();
                        }
                        d_3[i] = new d();
                        input.a(d_3[i]);
                        break; }
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new e, reporting errors as f.
         */
        public static e a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new e(), data);
        }

        public static e b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new e().a(input);
        }
    }

    /**
     * Record with a nested g at field 1, strings at fields 3 and 5, and an int at field 4 limited
     * to 1 or 2; field 2 has no member, so its tag goes to s.
     */
    final class b_2 extends com.google.tagmanager.b.a.c {

        public static final b_2[] a = new b_2[0];

        /**
         * b null means unset; d defaults to 1, not 0, and c and e default to the empty string.
         */
        public g b = null;
        public String c = "";
        public int d = 1;
        public String e = "";

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * Restores d to 1 along with the other defaults.
         */
        public final b_2 a() {
            b = null;
            c = "";
            d = 1;
            e = "";
            s = null; t = -1;
            return this;
        }

        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof b_2)) return false;
            final b_2 other = (b_2) o;
            return (b == null ? other.b == null : b.equals(other.b))
                && (c == null ? other.c == null : c.equals(other.c))
                && d == other.d
                && (e == null ? other.e == null : e.equals(other.e))
                && (s == null ? other.s == null : s.equals(other.s));
        }

        @Override public int hashCode() {
            int hash = 17;
            hash = 31 * hash + ((b == null) ? 0 : b.hashCode());
            hash = 31 * hash + ((c == null) ? 0 : c.hashCode());
            hash = 31 * hash + d;
            hash = 31 * hash + ((e == null) ? 0 : e.hashCode());
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            if (b != null) output.b(1, b);
            // c and d are written unconditionally, so even a default b_2 encodes fields 3 and 4;
            // only b and e are skipped when unset.
            output.a(3, c);
            output.a(4, d);
            // e must be non-null because e.equals is called directly.
            if (!e.equals("")) output.a(5, e);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            if (b != null) size += com.google.tagmanager.b.a.b_2.d(1, b);
            // Counted without a default check, mirroring the unconditional writes of fields 3 and
            // 4.
            size += com.google.tagmanager.b.a.b_2.b(3, c);
            size += com.google.tagmanager.b.a.b_2.g(4, d);
            if (!e.equals("")) size += com.google.tagmanager.b.a.b_2.b(5, e);
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public b_2 a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 10:
                        b = new g();
                        input.a(b);
                        break;
                    case 26:
                        c = input.k();
                        break;
                    case 32: {
                        // Only 1 and 2 are kept for d; any other number, such as 7, becomes 1 and
                        // is not stored in s, so the original value is lost on re-encoding.
                        final int value = input.g();
                        switch (value) {
                        case 1:
                        case 2:
                            d = value;
                            break;
                        default:
                            d = 1;
                        }
                        break; }
                    case 42:
                        e = input.k();
                        break;
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new b_2, reporting errors as f.
         */
        public static b_2 a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new b_2(), data);
        }

        public static b_2 b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new b_2().a(input);
        }
    }

    /**
     * Record with a string at field 1, 64-bit values at fields 2, 3 and 5, and a boolean at field
     * 4.
     */
    final class d extends com.google.tagmanager.b.a.c {

        public static final d[] a = new d[0];

        public String b = "";
        public long c = 0L;
        /**
         * d defaults to 2147483647, Integer.MAX_VALUE widened to long, rather than zero; writes
         * skip that value, so an explicit 0 for d is written while MAX_VALUE is not.
         */
        public long d = 2147483647L;
        public boolean e = false;
        public long f = 0L;

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * Resets d to the MAX_VALUE default rather than zero.
         */
        public final d a() {
            b = "";
            c = 0L;
            d = 2147483647L;
            e = false;
            f = 0L;
            s = null; t = -1;
            return this;
        }

        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof d)) return false;
            final d other = (d) o;
            return (b == null ? other.b == null : b.equals(other.b))
                && c == other.c
                && d == other.d
                && e == other.e
                && f == other.f
                && (s == null ? other.s == null : s.equals(other.s));
        }

        /**
         * Longs fold as (int)(v ^ (v >>> 32)), the mix Long.hashCode uses, so both halves count.
         * Example: c = 1L << 32 gives (1L << 32) ^ 1, which casts to 1.
         */
        @Override public int hashCode() {
            int hash = 17;
            hash = 31 * hash + ((b == null) ? 0 : b.hashCode());
            hash = 31 * hash + (int)(c ^ (c >>> 32))	;
            hash = 31 * hash + (int)(d ^ (d >>> 32))	;
            hash = 31 * hash + (e ? 1 : 2);
            hash = 31 * hash + (int)(f ^ (f >>> 32))	;
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            if (!b.equals("")) output.a(1, b);
            if (c != 0) output.b(2, c);
            // The int literal widens to long in this comparison, so it matches the default
            // exactly.
            if (d != 2147483647) output.b(3, d);
            if (e) output.a(4, e);
            if (f != 0) output.b(5, f);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            if (!b.equals("")) size += com.google.tagmanager.b.a.b_2.b(1, b);
            if (c != 0) size += com.google.tagmanager.b.a.b_2.g(2, c);
            // Same default test as the write, keeping t consistent with the output.
            if (d != 2147483647) size += com.google.tagmanager.b.a.b_2.g(3, d);
            if (e) size += com.google.tagmanager.b.a.b_2.b(4, e);
            if (f != 0) size += com.google.tagmanager.b.a.b_2.g(5, f);
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public d a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 10:
                        b = input.k();
                        break;
                    case 16:
                        // input.f() reads the 64-bit values for tags 16, 24 and 40, which are
                        // fields 2, 3 and 5.
                        c = input.f();
                        break;
                    case 24:
                        d = input.f();
                        break;
                    case 32:
                        e = input.j();
                        break;
                    case 40:
                        f = input.f();
                        break;
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new d, reporting errors as f.
         */
        public static d a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new d(), data);
        }

        public static d b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new d().a(input);
        }
    }

    /**
     * Record of two int fields, 1 and 2.
     */
    final class f extends com.google.tagmanager.b.a.c {

        public static final f[] a = new f[0];

        /**
         * Both default to zero.
         */
        public int b = 0;
        public int c = 0;

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        public final f a() {
            b = 0;
            c = 0;
            s = null; t = -1;
            return this;
        }

        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof f)) return false;
            final f other = (f) o;
            return b == other.b
                && c == other.c
                && (s == null ? other.s == null : s.equals(other.s));
        }

        @Override public int hashCode() {
            int hash = 17;
            hash = 31 * hash + b;
            hash = 31 * hash + c;
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            // Both fields are written even when zero, so a default f still encodes two tagged
            // values.
            output.a(1, b);
            output.a(2, c);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            // Counted unconditionally to match the writes.
            size += com.google.tagmanager.b.a.b_2.g(1, b);
            size += com.google.tagmanager.b.a.b_2.g(2, c);
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public f a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 8:
                        b = input.g();
                        break;
                    case 16:
                        c = input.g();
                        break;
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new f, reporting errors as f.
         */
        public static f a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new f(), data);
        }

        public static f b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new f().a(input);
        }
    }

    /**
     * Record with a string at field 1, an external message at field 2 and an e at field 3.
     */
    final class l extends com.google.tagmanager.b.a.c {

        public static final l[] a = new l[0];

        /**
         * An empty b and null c or d mean unset and are not written.
         */
        public String b = "";
        public com.google.analytics.b.a.a.a_2.a_3 c = null;
        public e d = null;

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        public final l a() {
            b = "";
            c = null;
            d = null;
            s = null; t = -1;
            return this;
        }

        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof l)) return false;
            final l other = (l) o;
            return (b == null ? other.b == null : b.equals(other.b))
                && (c == null ? other.c == null : c.equals(other.c))
                && (d == null ? other.d == null : d.equals(other.d))
                && (s == null ? other.s == null : s.equals(other.s));
        }

        @Override public int hashCode() {
            int hash = 17;
            hash = 31 * hash + ((b == null) ? 0 : b.hashCode());
            hash = 31 * hash + ((c == null) ? 0 : c.hashCode());
            hash = 31 * hash + ((d == null) ? 0 : d.hashCode());
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            // b must be non-null because b.equals is called directly.
            if (!b.equals("")) output.a(1, b);
            if (c != null) output.b(2, c);
            if (d != null) output.b(3, d);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            if (!b.equals("")) size += com.google.tagmanager.b.a.b_2.b(1, b);
            if (c != null) size += com.google.tagmanager.b.a.b_2.d(2, c);
            if (d != null) size += com.google.tagmanager.b.a.b_2.d(3, d);
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public l a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 10:
                        b = input.k();
                        break;
                    case 18:
                        // A fresh external record is created for each occurrence, so a second
                        // field-2 entry replaces c rather than merging.
                        c = new com.google.analytics.b.a.a.a_2.a_3();
                        input.a(c);
                        break;
                    case 26:
                        // Likewise a second field-3 entry replaces d with a new e.
                        d = new e();
                        input.a(d);
                        break;
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new l, reporting errors as f.
         */
        public static l a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new l(), data);
        }

        public static l b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new l().a(input);
        }
    }

    /**
     * Largest record here: repeated strings and nested records, plain strings, a nested a_2, a
     * float, a boolean and an int, using field numbers 1 to 19 with 8 and 11 unused.
     */
    final class g extends com.google.tagmanager.b.a.c {

        public static final g[] a = new g[0];

        /**
         * b, c_4 and q are repeated strings defaulting to the helper's shared j.u; b is field 19
         * although declared first, and c_4 is field 1.
         */
        public String[] b = com.google.tagmanager.b.a.j.u;
        public String[] c_4 = com.google.tagmanager.b.a.j.u;
        /**
         * d, e, f_3, g_2, h and i hold repeated nested records at fields 2 to 7; f_3, g_2 and h
         * share the type c_2 but are distinct fields 4, 5 and 6.
         */
        public com.google.analytics.b.a.a.a_2.a_3[] d = com.google.analytics.b.a.a.a_2.a_3.a;
        public f[] e = f.a;
        public c_2[] f_3 = c_2.a;
        public c_2[] g_2 = c_2.a;
        public c_2[] h = c_2.a;
        public j[] i = j.a;
        /**
         * j_2, k, l and m are strings at fields 9, 10, 12 and 13; fields 8 and 11 have no member,
         * so tags for them go to s.
         */
        public String j_2 = "";
        public String k = "";
        /**
         * l defaults to "0" rather than the empty string; writes compare it with u, so an empty l
         * is written while "0" is not.
         */
        public String l = "0";
        public String m = "";
        /**
         * n is an optional a_2 at field 14; o is a float at 15, p a boolean at 18, q repeated
         * strings at 16 and r an int at 17.
         */
        public a_2 n = null;
        public float o = 0;
        public boolean p = false;
        public String[] q = com.google.tagmanager.b.a.j.u;
        public int r = 0;

        // Default value of l.
        private final static String u = "0";

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * Resets all seventeen members, including l back to "0", and clears unknown fields and the
         * cached size.
         */
        public final g a() {
            b = com.google.tagmanager.b.a.j.u;
            c_4 = com.google.tagmanager.b.a.j.u;
            d = com.google.analytics.b.a.a.a_2.a_3.a;
            e = f.a;
            f_3 = c_2.a;
            g_2 = c_2.a;
            h = c_2.a;
            i = j.a;
            j_2 = "";
            k = "";
            l = "0";
            m = "";
            n = null;
            o = 0;
            p = false;
            q = com.google.tagmanager.b.a.j.u;
            r = 0;
            s = null; t = -1;
            return this;
        }

        /**
         * Compares all seventeen members plus s; nested record arrays recurse through each
         * element's equals.
         */
        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof g)) return false;
            final g other = (g) o;
            return Arrays.equals(b, other.b)
                && Arrays.equals(c_4, other.c_4)
                && Arrays.equals(d, other.d)
                && Arrays.equals(e, other.e)
                && Arrays.equals(f_3, other.f_3)
                && Arrays.equals(g_2, other.g_2)
                && Arrays.equals(h, other.h)
                && Arrays.equals(i, other.i)
                && (j_2 == null ? other.j_2 == null : j_2.equals(other.j_2))
                && (k == null ? other.k == null : k.equals(other.k))
                && (l == null ? other.l == null : l.equals(other.l))
                && (m == null ? other.m == null : m.equals(other.m))
                && (n == null ? other.n == null : n.equals(other.n))
                && this.o == other.o
                && p == other.p
                && Arrays.equals(q, other.q)
                && r == other.r
                && (s == null ? other.s == null : s.equals(other.s));
        }

        @Override public int hashCode() {
            int hash = 17;
            if (b == null) hash = 31 * hash;
            else for (int idx = 0; idx < b.length; ++idx) hash = 31 * hash + ((b[idx] == null) ? 0 : b[idx].hashCode());
            if (c_4 == null) hash = 31 * hash;
            else for (int idx = 0; idx < c_4.length; ++idx) hash = 31 * hash + ((c_4[idx] == null) ? 0 : c_4[idx].hashCode());
            if (d == null) hash = 31 * hash;
            else for (int idx = 0; idx < d.length; ++idx) hash = 31 * hash + ((d[idx] == null) ? 0 : d[idx].hashCode());
            if (e == null) hash = 31 * hash;
            else for (int idx = 0; idx < e.length; ++idx) hash = 31 * hash + ((e[idx] == null) ? 0 : e[idx].hashCode());
            if (f_3 == null) hash = 31 * hash;
            else for (int idx = 0; idx < f_3.length; ++idx) hash = 31 * hash + ((f_3[idx] == null) ? 0 : f_3[idx].hashCode());
            if (g_2 == null) hash = 31 * hash;
            else for (int idx = 0; idx < g_2.length; ++idx) hash = 31 * hash + ((g_2[idx] == null) ? 0 : g_2[idx].hashCode());
            if (h == null) hash = 31 * hash;
            else for (int idx = 0; idx < h.length; ++idx) hash = 31 * hash + ((h[idx] == null) ? 0 : h[idx].hashCode());
            if (i == null) hash = 31 * hash;
            else for (int idx = 0; idx < i.length; ++idx) hash = 31 * hash + ((i[idx] == null) ? 0 : i[idx].hashCode());
            hash = 31 * hash + ((j_2 == null) ? 0 : j_2.hashCode());
            hash = 31 * hash + ((k == null) ? 0 : k.hashCode());
            hash = 31 * hash + ((l == null) ? 0 : l.hashCode());
            hash = 31 * hash + ((m == null) ? 0 : m.hashCode());
            hash = 31 * hash + ((n == null) ? 0 : n.hashCode());
            // o contributes through Float.floatToIntBits, so its exact bit pattern feeds the hash.
            hash = 31 * hash + Float.floatToIntBits(o);
            hash = 31 * hash + (p ? 1 : 2);
            if (q == null) hash = 31 * hash;
            else for (int idx = 0; idx < q.length; ++idx) hash = 31 * hash + ((q[idx] == null) ? 0 : q[idx].hashCode());
            hash = 31 * hash + r;
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        /**
         * Output runs by field number from 1 to 19, so b is written last as field 19; string
         * members are skipped at their defaults, which requires them to be non-null.
         */
        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            if (c_4 != null) for (final String item : c_4) output.a(1, item);
            if (d != null) for (final com.google.analytics.b.a.a.a_2.a_3 loop : d) output.b(2, loop);
            if (e != null) for (final f loop : e) output.b(3, loop);
            if (f_3 != null) for (final c_2 loop : f_3) output.b(4, loop);
            if (g_2 != null) for (final c_2 loop : g_2) output.b(5, loop);
            if (h != null) for (final c_2 loop : h) output.b(6, loop);
            if (i != null) for (final j loop : i) output.b(7, loop);
            if (!j_2.equals("")) output.a(9, j_2);
            if (!k.equals("")) output.a(10, k);
            if (!l.equals(u)) output.a(12, l);
            if (!m.equals("")) output.a(13, m);
            if (n != null) output.b(14, n);
            if (o != 0) output.a(15, o);
            if (q != null) for (final String item : q) output.a(16, item);
            if (r != 0) output.a(17, r);
            if (p) output.a(18, p);
            if (b != null) for (final String item : b) output.a(19, item);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            // Repeated strings pay their tag separately from b_2.b(item): one byte per element for
            // field 1.
            if (c_4 != null && c_4.length > 0) {
                int dataSize = 0;
                for (final String item : c_4) dataSize += com.google.tagmanager.b.a.b_2.b(item);
                size += dataSize;
                size += 1 * c_4.length;
            }
            if (d != null) for (final com.google.analytics.b.a.a.a_2.a_3 loop : d) size += com.google.tagmanager.b.a.b_2.d(2, loop);
            if (e != null) for (final f loop : e) size += com.google.tagmanager.b.a.b_2.d(3, loop);
            if (f_3 != null) for (final c_2 loop : f_3) size += com.google.tagmanager.b.a.b_2.d(4, loop);
            if (g_2 != null) for (final c_2 loop : g_2) size += com.google.tagmanager.b.a.b_2.d(5, loop);
            if (h != null) for (final c_2 loop : h) size += com.google.tagmanager.b.a.b_2.d(6, loop);
            if (i != null) for (final j loop : i) size += com.google.tagmanager.b.a.b_2.d(7, loop);
            if (!j_2.equals("")) size += com.google.tagmanager.b.a.b_2.b(9, j_2);
            if (!k.equals("")) size += com.google.tagmanager.b.a.b_2.b(10, k);
            if (!l.equals(u)) size += com.google.tagmanager.b.a.b_2.b(12, l);
            if (!m.equals("")) size += com.google.tagmanager.b.a.b_2.b(13, m);
            if (n != null) size += com.google.tagmanager.b.a.b_2.d(14, n);
            if (o != 0) size += com.google.tagmanager.b.a.b_2.b(15, o);
            // Fields 16 and 19 have tags 130 and 154, above 127, so each needs a two-byte tag.
            // Example: q = {"ab", "c"} adds the two string payload sizes plus 2 * 2 = 4 tag bytes.
            if (q != null && q.length > 0) {
                int dataSize = 0;
                for (final String item : q) dataSize += com.google.tagmanager.b.a.b_2.b(item);
                size += dataSize;
                size += 2 * q.length;
            }
            if (r != 0) size += com.google.tagmanager.b.a.b_2.g(17, r);
            if (p) size += com.google.tagmanager.b.a.b_2.b(18, p);
            if (b != null && b.length > 0) {
                int dataSize = 0;
                for (final String item : b) dataSize += com.google.tagmanager.b.a.b_2.b(item);
                size += dataSize;
                size += 2 * b.length;
            }
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public g a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 10: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 10);
                        // No null guard here, unlike the record arrays, so c_4 must be non-null,
                        // which holds after construction or a().
                        int idx = c_4.length;
                        String[] newarray = new String[idx + arrayLength];
                        System.arraycopy(c_4, 0, newarray, 0, idx);
                        c_4 = newarray;
                        for (; idx < c_4.length - 1; ++idx) {
                            c_4[idx] = input.k();
                            input.a();
                        }
                        c_4[idx] = input.k();
                        break; }
                    case 18: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 18);
                        int idx = ((d == null ? 0 : d.length));
                        // Tags 18 through 58 step by 8 for length-delimited fields 2 to 7; each
                        // entry is a new record of that field's type, filled by input.a.
                        com.google.analytics.b.a.a.a_2.a_3[] newarray = new com.google.analytics.b.a.a.a_2.a_3[idx + arrayLength];
                        if (d != null) System.arraycopy(d, 0, newarray, 0, idx);
                        d = newarray;
                        for (; idx < d.length - 1; ++idx) {
                            d[idx] = new com.google.analytics.b.a.a.a_2.a_3();
                            input.a(d[idx]);
                            input.a();
                        }
                        d[idx] = new com.google.analytics.b.a.a.a_2.a_3();
                        input.a(d[idx]);
                        break; }
                    case 26: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 26);
                        int idx = ((e == null ? 0 : e.length));
                        f[] newarray = new f[idx + arrayLength];
                        if (e != null) System.arraycopy(e, 0, newarray, 0, idx);
                        e = newarray;
                        for (; idx < e.length - 1; ++idx) {
                            e[idx] = new f();
                            input.a(e[idx]);
                            input.a();
                        }
                        e[idx] = new f();
                        input.a(e[idx]);
                        break; }
                    // f_3, g_2 and h below use the same c_2 type but are told apart only by their
                    // tags 34, 42 and 50.
                    case 34: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 34);
                        int idx = ((f_3 == null ? 0 : f_3.length));
                        c_2[] newarray = new c_2[idx + arrayLength];
                        if (f_3 != null) System.arraycopy(f_3, 0, newarray, 0, idx);
                        f_3 = newarray;
                        for (; idx < f_3.length - 1; ++idx) {
                            f_3[idx] = new c_2();
                            input.a(f_3[idx]);
                            input.a();
                        }
                        f_3[idx] = new c_2();
                        input.a(f_3[idx]);
                        break; }
                    case 42: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 42);
                        int idx = ((g_2 == null ? 0 : g_2.length));
                        c_2[] newarray = new c_2[idx + arrayLength];
                        if (g_2 != null) System.arraycopy(g_2, 0, newarray, 0, idx);
                        g_2 = newarray;
                        for (; idx < g_2.length - 1; ++idx) {
                            g_2[idx] = new c_2();
                            input.a(g_2[idx]);
                            input.a();
                        }
                        g_2[idx] = new c_2();
                        input.a(g_2[idx]);
                        break; }
                    case 50: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 50);
                        int idx = ((h == null ? 0 : h.length));
                        c_2[] newarray = new c_2[idx + arrayLength];
                        if (h != null) System.arraycopy(h, 0, newarray, 0, idx);
                        h = newarray;
                        for (; idx < h.length - 1; ++idx) {
                            h[idx] = new c_2();
                            input.a(h[idx]);
                            input.a();
                        }
                        h[idx] = new c_2();
                        input.a(h[idx]);
                        break; }
                    case 58: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 58);
                        int idx = ((i == null ? 0 : i.length));
                        j[] newarray = new j[idx + arrayLength];
                        if (i != null) System.arraycopy(i, 0, newarray, 0, idx);
                        i = newarray;
                        for (; idx < i.length - 1; ++idx) {
                            i[idx] = new j();
                            input.a(i[idx]);
                            input.a();
                        }
                        i[idx] = new j();
                        input.a(i[idx]);
                        break; }
                    case 74:
                        j_2 = input.k();
                        break;
                    case 82:
                        k = input.k();
                        break;
                    case 98:
                        // A parsed "0" is kept as given; since it equals u it will not be written
                        // back out.
                        l = input.k();
                        break;
                    case 106:
                        m = input.k();
                        break;
                    case 114:
                        // Each tag 114 replaces n with a fresh a_2, so only the last occurrence
                        // survives.
                        n = new a_2();
                        input.a(n);
                        break;
                    // Tag 125 is field 15 with wire type 5, a fixed 32-bit value, which input.d()
                    // reads as the float o.
                    case 125:
                        o = input.d();
                        break;
                    // Tag 130 is field 16, length-delimited; like tag 154 for field 19 below, it
                    // takes two bytes on the wire, but the parser sees it as one int.
                    case 130: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 130);
                        int idx = q.length;
                        String[] newarray = new String[idx + arrayLength];
                        System.arraycopy(q, 0, newarray, 0, idx);
                        q = newarray;
                        for (; idx < q.length - 1; ++idx) {
                            q[idx] = input.k();
                            input.a();
                        }
                        q[idx] = input.k();
                        break; }
                    // Tags 136 and 144 are fields 17 and 18 as varints, read as an int and a
                    // boolean.
                    case 136:
                        r = input.g();
                        break;
                    case 144:
                        p = input.j();
                        break;
                    case 154: {
                        final int arrayLength = com.google.tagmanager.b.a.j.b(input, 154);
                        int idx = b.length;
                        String[] newarray = new String[idx + arrayLength];
                        System.arraycopy(b, 0, newarray, 0, idx);
                        b = newarray;
                        for (; idx < b.length - 1; ++idx) {
                            b[idx] = input.k();
                            input.a();
                        }
                        b[idx] = input.k();
                        break; }
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new g, reporting errors as f.
         */
        public static g a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new g(), data);
        }

        public static g b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new g().a(input);
        }
    }

    /**
     * Seven int constants with the values 1 to 7 in order.
     */
    interface i {

        public static final int a = 1;
        public static final int b = 2;
        public static final int c = 3;
        public static final int d = 4;
        public static final int e = 5;
        public static final int f = 6;
        public static final int g = 7;
    }

    /**
     * Two constants, 1 and 2, the same values b_2's parser keeps for its field d.
     */
    interface h {

        public static final int a = 1;
        public static final int b = 2;
    }

    /**
     * Record of three int fields, where field 1 is limited to 1, 2 or 3 and defaults to 1.
     */
    final class a_2 extends com.google.tagmanager.b.a.c {

        public static final a_2[] a = new a_2[0];

        /**
         * b defaults to 1, while c and d default to zero.
         */
        public int b = 1;
        public int c = 0;
        public int d = 0;

        @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException { return a(input); }

        /**
         * Restores b to 1 rather than zero.
         */
        public final a_2 a() {
            b = 1;
            c = 0;
            d = 0;
            s = null; t = -1;
            return this;
        }

        @Override public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof a_2)) return false;
            final a_2 other = (a_2) o;
            return b == other.b
                && c == other.c
                && d == other.d
                && (s == null ? other.s == null : s.equals(other.s));
        }

        @Override public int hashCode() {
            int hash = 17;
            hash = 31 * hash + b;
            hash = 31 * hash + c;
            hash = 31 * hash + d;
            hash = 31 * hash + ((s == null) ? 0 : s.hashCode());
            return hash;
        }

        @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
            // b is skipped at 1 and c, d at 0, so a default a_2 writes nothing but its unknown
            // fields.
            if (b != 1) output.a(1, b);
            if (c != 0) output.a(2, c);
            if (d != 0) output.a(3, d);
            com.google.tagmanager.b.a.j.a(s, output);
        }

        @Override public int b() {
            int size = 0;
            // Uses the same default tests as the write, so t matches the bytes produced.
            if (b != 1) size += com.google.tagmanager.b.a.b_2.g(1, b);
            if (c != 0) size += com.google.tagmanager.b.a.b_2.g(2, c);
            if (d != 0) size += com.google.tagmanager.b.a.b_2.g(3, d);
            size += com.google.tagmanager.b.a.j.a(s);
            return t = size;
        }

        public a_2 a(com.google.tagmanager.b.a.a_2 input) throws IOException {
            while (true) {
                final int tag = input.a(); switch (tag) { case 0: return this;
                    case 8: {
                        // A value outside 1 to 3, such as 0 or 4, is replaced by 1 and not stored
                        // in s.
                        final int value = input.g();
                        switch (value) {
                        case 1:
                        case 2:
                        case 3:
                            b = value;
                            break;
                        default:
                            b = 1;
                        }
                        break; }
                    case 16:
                        c = input.g();
                        break;
                    case 24:
                        d = input.g();
                        break;
                    default:
                        if (s == null) s = new ArrayList<>();
                        if (!com.google.tagmanager.b.a.j.a(s, input, tag)) return this;
                }
            }
        }

        /**
         * Whole-buffer decode into a new a_2, reporting errors as f.
         */
        public static a_2 a(byte[] data) throws com.google.tagmanager.b.a.f {
            return com.google.tagmanager.b.a.g.a(new a_2(), data);
        }

        public static a_2 b(com.google.tagmanager.b.a.a_2 input) throws IOException {
            return new a_2().a(input);
        }

        /**
         * Constants 1 to 3, the same values a_2's parser keeps for b.
         */
        public interface a_3 {

            public static final int a = 1;
            public static final int b = 2;
            public static final int c = 3;
        }
    }
}
