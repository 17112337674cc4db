/*
 * Defines a message type a_3 that holds thirteen numbered fields, four of them repeated nested a_3
 * messages, plus a list s of unrecognized entries, and converts it to and from a tagged binary
 * stream. a(input) loops over tags read from the stream and fills fields until it reads tag 0 or
 * until j.a refuses an unknown tag. a(b_2) writes field 1 always and the other fields only when
 * they differ from their defaults, then the kept entries, while b() computes the matching byte
 * size and caches it in t. a() restores every field to its initial value so an instance can be
 * reused, and equals and hashCode cover all fields plus s.
 */
package com.google.analytics.b.a.a;

import com.google.tagmanager.b.a.c;
import com.google.tagmanager.b.a.f;
import com.google.tagmanager.b.a.g;
import com.google.tagmanager.b.a.j;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public interface a_2 {
  public final static class a_3
      extends c {
    // Shared empty array used as the default for the repeated fields
    public static final a_3[] a = new a_3[0];

    public interface a_4 {
      public static final int a = 1;
      public static final int b = 2;
      public static final int c = 3;
      public static final int d = 4;
      public static final int e = 5;
      public static final int f = 6;
      public static final int g = 7;
      public static final int h = 8;
      public static final int i = 9;
      public static final int j = 10;
      public static final int k = 11;
      public static final int l = 12;
      public static final int m = 13;
      public static final int n = 14;
      public static final int o = 15;
      public static final int p = 17;
      public static final int q = 16;
    }

    // Values accepted for field b when reading
    public interface b_2 {
      public static final int a = 1;
      public static final int b = 2;
      public static final int c = 3;
      public static final int d = 4;
      public static final int e = 5;
      public static final int f = 6;
      public static final int g = 7;
      public static final int h = 8;
      public static final int i = 9;
    }

    /**
     * Field 1; starts at 1 (b_2.a), is always written, and parsing maps any value outside 1..9
     * back to 1.
     */
    public int b = 1;

    /**
     * Field 2; the empty string counts as unset and is skipped on write.
     */
    public String c = "";

    /**
     * Field 3, repeated nested messages; like e, f and k it starts as the shared empty array, so a
     * fresh instance writes none and parsing appends after zero existing elements.
     */
    public a_3[] d = a_3.a;

    public a_3[] e = a_3.a;

    public a_3[] f = a_3.a;

    public String g_2 = "";

    public String h = "";

    /**
     * Field 8; 0 is the unset value and is not written.
     */
    public long i = 0L;

    /**
     * Field 12, written only when true; n is field 9, so declaration order differs from the order
     * fields are written.
     */
    public boolean j_2 = false;

    public a_3[] k = a_3.a;

    public String l = "";

    /**
     * Field 10, repeated ints; parsing keeps whatever this array already holds ahead of the values
     * read, and writing emits one tagged entry per element.
     */
    public int[] m = j.p;

    /**
     * Field 9, written only when true.
     */
    public boolean n = false;

    /**
     * Generic parse entry point of the base type; it returns the typed a(input) result.
     */
    @Override
    public g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    /**
     * Resets every field to its declared initial value so the same instance can be parsed again; s
     * is dropped and t is set to -1 so a size cached by b() is not taken as current.
     */
    public final a_3 a() {
      b = 1;
      c = "";
      d = a;
      e = a;
      f = a;
      g_2 = "";
      h = "";
      i = 0L;
      j_2 = false;
      k = a;
      l = "";
      m = j.p;
      n = false;
      s = null;
      t = -1;
      return this;
    }

    /**
     * Strings compare null-safely, arrays through Arrays.equals, which calls a_3.equals on nested
     * elements, and the unknown entries s must match too, with null equal only to null.
     */
    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof a_3)) {
        return false;
      }
      a_3 other = (a_3) o;
      if (this.b != other.b) {
        return false;
      }
      if (this.c == null) {
        if (other.c != null) {
          return false;
        }
      } else if (!this.c.equals(other.c)) {
        return false;
      }
      if (!Arrays.equals(this.d, other.d)) {
        return false;
      }
      if (!Arrays.equals(this.e, other.e)) {
        return false;
      }
      if (!Arrays.equals(
          this.f, other.f)) {
        return false;
      }
      if (this.g_2 == null) {
        if (other.g_2 != null) {
          return false;
        }
      } else if (!this.g_2.equals(other.g_2)) {
        return false;
      }
      if (this.h == null) {
        if (other.h != null) {
          return false;
        }
      } else if (!this.h.equals(other.h)) {
        return false;
      }
      if (this.i != other.i) {
        return false;
      }
      if (this.j_2 != other.j_2) {
        return false;
      }
      if (!Arrays.equals(this.k, other.k)) {
        return false;
      }
      if (this.l == null) {
        if (other.l != null) {
          return false;
        }
      } else if (!this.l.equals(other.l)) {
        return false;
      }
      if (!Arrays.equals(this.m, other.m)) {
        return false;
      }
      if (this.n != other.n) {
        return false;
      }
      if (s == null) {
        return other.s == null;
      } else {
        return s.equals(other.s);
      }
    }

    @Override
    public int hashCode() {
      // Combines fields in declaration order with the 17/31 scheme so equal instances hash alike;
      // booleans contribute 1 for true and 2 for false.
      int result = 17;
      result = 31 * result + this.b;
      result = 31 * result + (this.c == null ? 0 : this.c.hashCode());
      // A null array counts as one zero step; elements are folded in one by one
      if (this.d == null) {
        result = 31 * result;
      } else {
        for (a_3 element : this.d) {
          result = 31 * result + (element == null ? 0 : element.hashCode());
        }
      }
      if (this.e == null) {
        result = 31 * result;
      } else {
        for (a_3 element : this.e) {
          result = 31 * result + (element == null ? 0 : element.hashCode());
        }
      }
      if (this.f == null) {
        result = 31 * result;
      } else {
        for (a_3 element : this.f) {
          result = 31 * result + (element == null ? 0 : element.hashCode());
        }
      }
      result = 31 * result
          + (this.g_2 == null ? 0 : this.g_2.hashCode());
      result = 31 * result + (this.h == null ? 0 : this.h.hashCode());
      // Folds the long into an int by xoring its halves; for i = 1L << 32 this gives 1.
      result = 31 * result + (int) (this.i ^ (this.i >>> 32));
      result = 31 * result + (this.j_2 ? 1 : 2);
      if (this.k == null) {
        result = 31 * result;
      } else {
        for (a_3 element : this.k) {
          result = 31 * result + (element == null ? 0 : element.hashCode());
        }
      }
      result = 31 * result + (this.l == null ? 0 : this.l.hashCode());
      if (this.m == null) {
        result = 31 * result;
      } else {
        for (int element : this.m) {
          result = 31 * result + element;
        }
      }
      result = 31 * result + (this.n ? 1 : 2);
      result = 31 * result + (s != null ? s.hashCode() : 0);
      return result;
    }

    /**
     * Writes fields in ascending field number, 1 to 13, then the kept unknown entries through j.a,
     * so a default instance emits only field 1. The string fields are dereferenced, so they must
     * be non-null here.
     */
    @Override
    public void a(
        com.google.tagmanager.b.a.b_2 output)
        throws IOException {
      output.a(1, this.b);
      if (!this.c.equals("")) {
        output.a(2, this.c);
      }
      if (this.d != null) {
        for (a_3 element : this.d) {
          output.b(3, element);
        }
      }
      if (this.e != null) {
        for (a_3 element : this.e) {
          output.b(4, element);
        }
      }
      if (this.f != null) {
        for (a_3 element : this.f) {
          output.b(5, element);
        }
      }
      if (!this.g_2.equals("")) {
        output.a(6, this.g_2);
      }
      if (!this.h.equals("")) {
        output.a(7, this.h);
      }
      if (this.i != 0L) {
        output.b(8, this.i);
      }
      if (this.n != false) {
        output.a(9, this.n);
      }
      // Each element of m is written under its own field-10 tag.
      if (this.m != null && this.m.length > 0) {
        for (int element : this.m) {
          output.a(10, element);
        }
      }
      if (this.k != null) {
        for (a_3 element : this.k) {
          output.b(11, element);
        }
      }
      if (this.j_2 != false) {
        output.a(12, this.j_2);
      }
      if (!this.l.equals("")) {
        output.a(13, this.l);
      }
      j.a(s, output);
    }

    @Override
    public int b() {
      int size = 0;
      size += com.google.tagmanager.b.a.b_2.g(1, this.b);
      if (!this.c.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(2, this.c);
      }
      if (this.d != null) {
        for (a_3 element : this.d) {
          size += com.google.tagmanager.b.a.b_2.d(3, element);
        }
      }
      if (this.e != null) {
        for (a_3 element : this.e) {
          size += com.google.tagmanager.b.a.b_2.d(4, element);
        }
      }
      if (this.f != null) {
        for (a_3 element : this.f) {
          size += com.google.tagmanager.b.a.b_2.d(5, element);
        }
      }
      if (!this.g_2.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(6, this.g_2);
      }
      if (!this.h.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(7, this.h);
      }
      if (this.i != 0L) {
        size += com.google.tagmanager.b.a.b_2.g(8, this.i);
      }
      if (this.n != false) {
        size += com.google.tagmanager.b.a.b_2.b(9, this.n);
      }
      if (this.m != null && this.m.length > 0) {
        int dataSize = 0;
        for (int element : this.m) {
          dataSize += com.google.tagmanager.b.a.b_2.g(element);
        }
        size += dataSize;
        // Each element of m carries its own tag, counted as one byte per element; three elements
        // add 3 on top of their value sizes.
        size += 1 * this.m.length;
      }
      if (this.k != null) {
        for (a_3 element : this.k) {
          size += com.google.tagmanager.b.a.b_2.d(11, element);
        }
      }
      if (this.j_2 != false) {
        size += com.google.tagmanager.b.a.b_2.b(12, this.j_2);
      }
      if (!this.l.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(13, this.l);
      }
      size += j.a(s);
      t = size;
      return size;
    }

    /**
     * Reads tags until 0; each case label is the field number times eight plus a small kind code
     * matching what a(b_2) writes, e.g. 8 is field 1, 26 is field 3, 106 is field 13. Repeated
     * fields append to existing arrays rather than replacing them, so parsing into a used instance
     * accumulates; call a() first to start fresh.
     */
    public a_3 a(
            com.google.tagmanager.b.a.a_2 input)
            throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are kept as extension data
            if (s == null) {
              s = new ArrayList<>();
            }
            // If j.a does not keep the tag, parsing stops and returns the instance as read so far.
            if (!j.a(s, input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.g();
            // Accepts only the nine values of b_2; anything else, such as 12 or 0, is stored as
            // b_2.a, which is 1.
            switch (value) {
              case b_2.a:
              case b_2.b:
              case b_2.c:
              case b_2.d:
              case b_2.e:
              case b_2.f:
              case b_2.g:
              case b_2.h:
              case b_2.i:
                this.b = value;
                break;
              default:
                this.b = b_2.a;
                break;
            }
            break;
          }
          case 18: {
            this.c = input.k();
            break;
          }
          case 26: {
            // j.b gives how many elements to add for this tag; the array grows by that count,
            // earlier elements are copied over and each new slot gets a fresh parsed a_3, e.g. 2
            // existing and a count of 3 give 5 slots with indexes 2 to 4 parsed. Between elements
            // input.a() consumes the next repeated tag, while after the last one the outer loop
            // reads the following tag.
            int arrayLength = j.b(input, 26);
            int i = this.d == null ? 0 : this.d.length;
            a_3[] newArray = new a_3[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.d, 0, newArray, 0, i);
            }
            this.d = newArray;
            for ( ; i < this.d.length - 1; ++i) {
              this.d[i] = new a_3();
              input.a(this.d[i]);
              input.a();
            }
            this.d[i] = new a_3();
            input.a(this.d[i]);
            break;
          }
          case 34: {
            // Same growth scheme as field 3, applied to e for field 4.
            int arrayLength = j.b(input, 34);
            int i = this.e == null ? 0 : this.e.length;
            a_3[] newArray = new a_3[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.e, 0, newArray, 0, i);
            }
            this.e = newArray;
            for ( ; i < this.e.length - 1; ++i) {
              this.e[i] = new a_3();
              input.a(this.e[i]);
              input.a();
            }
            this.e[i] = new a_3();
            input.a(this.e[i]);
            break;
          }
          case 42: {
            // Same growth scheme as field 3, applied to f for field 5.
            int arrayLength = j.b(input, 42);
            int i = this.f == null ? 0 : this.f.length;
            a_3[] newArray = new a_3[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.f, 0, newArray, 0, i);
            }
            this.f = newArray;
            for ( ; i < this.f.length - 1; ++i) {
              this.f[i] = new a_3();
              input.a(this.f[i]);
              input.a();
            }
            this.f[i] = new a_3();
            input.a(this.f[i]);
            break;
          }
          case 50: {
            this.g_2 = input.k();
            break;
          }
          case 58: {
            this.h = input.k();
            break;
          }
          case 64: {
            this.i = input.f();
            break;
          }
          case 72: {
            this.n = input.j();
            break;
          }
          case 80: {
            int arrayLength = j.b(input, 80);
            // m is read without a null check, so it must not be null here; its initial value and
            // a() both set it to j.p.
            int i = this.m.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.m, 0, newArray, 0, i);
            }
            this.m = newArray;
            for ( ; i < this.m.length - 1; ++i) {
              // Each int is read with input.g(), the same reader used for field 1.
              this.m[i] = input.g();
              input.a();
            }
            this.m[i] = input.g();
            break;
          }
          case 90: {
            // Same growth scheme as field 3, applied to k for field 11.
            int arrayLength = j.b(input, 90);
            int i = this.k == null ? 0 : this.k.length;
            a_3[] newArray = new a_3[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.k, 0, newArray, 0, i);
            }
            this.k = newArray;
            for ( ; i < this.k.length - 1; ++i) {
              this.k[i] = new a_3();
              input.a(this.k[i]);
              input.a();
            }
            this.k[i] = new a_3();
            input.a(this.k[i]);
            break;
          }
          case 96: {
            this.j_2 = input.j();
            break;
          }
          case 106: {
            this.l = input.k();
            break;
          }
        }
      }
    }

    /**
     * Parses a fresh instance from a whole byte array through g.a; parse failures surface as f.
     */
    public static a_3 a(byte[] data)
        throws f {
      return g.a(new a_3(), data);
    }

    /**
     * Parses a fresh instance from a stream by running the instance reader until tag 0.
     */
    public static a_3 b(
        com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new a_3().a(input);
    }
  }
}
