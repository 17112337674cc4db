/*
 * Defines a tree of message classes that read and write themselves as protobuf-style tagged
 * fields, where each tag is the field number times 8 plus a wire type, so tag 58 is field 7 (7*8 +
 * 2). b_2 holds a list of c; c points to d and a_3, which hold h and e; h holds g and e lists, g
 * holds six e lists, and e holds a list of f. Every class follows one protocol: a(input) loops
 * over tags until 0 or until j.a declines one, a(output) writes non-default fields in field-number
 * order and then s, and b() computes the matching size and stores it in t.
 */
package com.google.analytics.a.b;

import com.google.tagmanager.b.a.j;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves only as a namespace for the nested message classes; it declares no methods of its own.
 */
public interface a_2 {

  /**
   * Top-level container: a list of c entries under field 1, read from tag 10, with any other tag
   * handed to j.a and kept in s.
   */
  public static final class b_2 extends com.google.tagmanager.b.a.c {

    /**
     * Zero-length array of this type, the same pattern each class here uses as the empty default
     * for repeated fields of that type.
     */
    public static final b_2[] a = new b_2[0];

    /**
     * Starts as the shared empty c.a rather than null, so the loops in a(output) and b() see zero
     * entries; parsing swaps in a new array and never writes into this one.
     */
    public c[] b = c.a;

    /**
     * Generic parse entry required by the base type; it forwards to the typed a(input) so a caller
     * holding only the base type still fills this instance.
     */
    @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    /**
     * Resets every field to its initializer value, drops whatever s retained and sets t back to
     * -1, returning this so a cleared instance can be reused or chained.
     */
    public final b_2 a() {
      this.b = c.a;
      this.s = null;
      this.t = -1;
      return this;
    }

    public final boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (!(object instanceof b_2)) {
        return false;
      }
      b_2 other = (b_2) object;
      // Arrays.equals compares element by element through each c's equals, treats two null arrays
      // as equal and a null array as different from an empty one.
      if (!Arrays.equals(this.b, other.b)) {
        return false;
      }
      // The tags kept in s take part in equality, so two messages with the same known fields but
      // different unmatched tags are not equal.
      if (this.s == null) {
        if (other.s != null) {
          return false;
        }
      } else if (!this.s.equals(other.s)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Seeds with 17 and folds each element with a times-31 step; an empty b with null s gives
      // 17*31 + 0 = 527, while a null b gives 17*31 = 527 and then 527*31 + 0 = 16337, matching
      // equals, which also tells null and empty apart.
      int result = 17;
      if (this.b == null) {
        result = result * 31;
      } else {
        for (c element : this.b) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
      return result;
    }

    /**
     * Writes each c as field 1 in array order, then passes s to j.a so the unmatched tags read
     * earlier are emitted again after the known fields.
     */
    @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (this.b != null) {
        for (c element : this.b) {
          output.b(1, element);
        }
      }
      j.a(this.s, output);
    }

    /**
     * Must apply the same conditions as a(output), entry by entry, or the size stored in t will
     * not match the bytes actually written.
     */
    @Override public int b() {
      int size = 0;
      if (this.b != null) {
        for (c element : this.b) {
          size += com.google.tagmanager.b.a.b_2.d(1, element);
        }
      }
      size += j.a(this.s);
      this.t = size;
      return size;
    }

    /**
     * Reads tags until the input reports 0 or j.a declines a tag; tag 10 is field 1 with the
     * length-delimited wire type (1*8 + 2).
     */
    public b_2 a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Appends the run of repeated entries that starts with this tag.
            int arrayLength = j.b(input, 10);
            // The count from j.b must include the entry whose tag was just read, since that entry
            // is read next without a new tag; with two entries already present and a run of three,
            // newArray gets 5 slots and slots 2 to 4 are filled.
            int i = this.b == null ? 0 : this.b.length;
            c[] newArray = new c[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.b, 0, newArray, 0, i);
            }
            this.b = newArray;
            // Each entry except the last is followed by input.a(), which consumes the tag of the
            // next entry in the run; the last one leaves the tag after the run for the outer loop
            // to read.
            for (; i < this.b.length - 1; i++) {
              this.b[i] = new c();
              input.a(this.b[i]);
              input.a();
            }
            this.b[i] = new c();
            input.a(this.b[i]);
            break;
          }
          default:
            // Created only when an unmatched tag appears, so a message holding only known fields
            // keeps s null, which equals and hashCode treat differently from an empty list.
            if (this.s == null) {
              this.s = new ArrayList<>();
            }
            // When j.a returns false the parse stops and returns what has been read so far;
            // otherwise the loop goes on to the next tag.
            if (!j.a(this.s, input, tag)) {
              return this;
            }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh b_2 through the shared helper g.a, which declares f
     * rather than IOException for bad input.
     */
    public static b_2 a(byte[] data) throws com.google.tagmanager.b.a.f {
      return com.google.tagmanager.b.a.g.a(new b_2(), data);
    }

    /**
     * Builds a new instance and reads into it from the current position of input until the end tag
     * 0 or a tag that j.a declines.
     */
    public static b_2 b(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new b_2().a(input);
    }
  }

  /**
   * Holds a two-valued int in field 1, three strings in fields 2 to 4 and optional d and a_3
   * messages in fields 6 and 7; field 5 is neither written nor read, so its tag falls to the
   * default branch.
   */
  public static final class c extends com.google.tagmanager.b.a.c {

    public static final c[] a = new c[0];

    /**
     * Defaults to a_3.a, which is 1; since that default is never written, a value of 1 and an
     * unset field look the same on the wire.
     */
    public int b = a_3.a;

    /**
     * The string fields must stay non-null: a(output) and b() call equals on them without a null
     * check, while equals and hashCode do allow null.
     */
    public String c = "";

    public String d = "";

    public String e = "";

    /**
     * Optional nested message; null means absent and is skipped on write and in the size.
     */
    public d f = null;

    /**
     * Written as a_2.a_3 because inside c the simple name a_3 resolves to c's own constant
     * interface; this field holds the message class declared in a_2.
     */
    public a_2.a_3 g_2 = null;

    @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    /**
     * Restores the same defaults as the field initializers, including b back to a_3.a rather than
     * 0.
     */
    public final c a() {
      this.b = a_3.a;
      this.c = "";
      this.d = "";
      this.e = "";
      this.f = null;
      this.g_2 = null;
      this.s = null;
      this.t = -1;
      return this;
    }

    public final boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (!(object instanceof c)) {
        return false;
      }
      c other = (c) object;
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
      if (this.d == null) {
        if (other.d != null) {
          return false;
        }
      } else if (!this.d.equals(other.d)) {
        return false;
      }
      if (this.e == null) {
        if (other.e != null) {
          return false;
        }
      } else if (!this.e.equals(other.e)) {
        return false;
      }
      if (this.f == null) {
        if (other.f != null) {
          return false;
        }
      } else if (!this.f.equals(other.f)) {
        return false;
      }
      if (this.g_2 == null) {
        if (other.g_2 != null) {
          return false;
        }
      } else if (!this.g_2.equals(other.g_2)) {
        return false;
      }
      if (this.s == null) {
        if (other.s != null) {
          return false;
        }
      } else if (!this.s.equals(other.s)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      int result;
      // 17*31 = 527 plus b; with all defaults b is 1, so the seed is 528 before each remaining
      // field is folded in, and int overflow wraps without error.
      result = 17 * 31 + this.b;
      result = result * 31 + (this.c == null ? 0 : this.c.hashCode());
      result = result * 31 + (this.d == null ? 0 : this.d.hashCode());
      result = result * 31 + (this.e == null ? 0 : this.e.hashCode());
      result = result * 31 + (this.f == null ? 0 : this.f.hashCode());
      result = result * 31 + (this.g_2 == null ? 0 : this.g_2.hashCode());
      result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
      return result;
    }

    @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      // Fields equal to their default are left out: b equal to 1 and empty strings write nothing,
      // so a fresh c writes only what j.a adds for s.
      if (this.b != a_3.a) {
        output.a(1, this.b);
      }
      if (!this.c.equals("")) {
        output.a(2, this.c);
      }
      if (!this.d.equals("")) {
        output.a(3, this.d);
      }
      if (!this.e.equals("")) {
        output.a(4, this.e);
      }
      // Nested messages go through output.b, the same call used for repeated message entries,
      // while the int and the strings go through output.a.
      if (this.f != null) {
        output.b(6, this.f);
      }
      if (this.g_2 != null) {
        output.b(7, this.g_2);
      }
      j.a(this.s, output);
    }

    /**
     * Each term mirrors one write in a(output) under the same condition: g sizes the int field, b
     * sizes a string and d sizes a nested message.
     */
    @Override public int b() {
      int size = 0;
      if (this.b != a_3.a) {
        size += com.google.tagmanager.b.a.b_2.g(1, this.b);
      }
      if (!this.c.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(2, this.c);
      }
      if (!this.d.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(3, this.d);
      }
      if (!this.e.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(4, this.e);
      }
      if (this.f != null) {
        size += com.google.tagmanager.b.a.b_2.d(6, this.f);
      }
      if (this.g_2 != null) {
        size += com.google.tagmanager.b.a.b_2.d(7, this.g_2);
      }
      size += j.a(this.s);
      this.t = size;
      return size;
    }

    public c a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 with the varint wire type (1*8 + 0); input.g() reads its int value.
          case 8:
            int value = input.g();
            // A read value of 5 falls to the default branch and becomes 1, and since 1 is the
            // default it is then omitted on write, so the 5 does not survive a read and write
            // round trip.
            switch (value) {
              case a_3.a:
              case a_3.b:
                this.b = value;
                break;
              default:
                this.b = a_3.a;
                break;
            }
            break;
          // Tags 18, 26 and 34 are fields 2, 3 and 4 as length-delimited strings read with
          // input.k(); a later occurrence overwrites an earlier one.
          case 18:
            this.c = input.k();
            break;
          case 26:
            this.d = input.k();
            break;
          case 34:
            this.e = input.k();
            break;
          // Tags 50 and 58 are fields 6 and 7; each occurrence builds a new message and replaces
          // the previous one, so two copies of field 6 are not merged.
          case 50:
            this.f = new d();
            input.a(this.f);
            break;
          case 58:
            // Qualified for the same reason as the field: a bare a_3 here would name c's constant
            // interface.
            this.g_2 = new a_2.a_3();
            input.a(this.g_2);
            break;
          default:
            if (this.s == null) {
              this.s = new ArrayList<>();
            }
            if (!j.a(this.s, input, tag)) {
              return this;
            }
        }
      }
    }

    public static c a(byte[] data) throws com.google.tagmanager.b.a.f {
      return com.google.tagmanager.b.a.g.a(new c(), data);
    }

    public static c b(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new c().a(input);
    }

    // Accepted values of field b; any other value read is replaced by a.
    public interface a_3 {
      public static final int a = 1;
      public static final int b = 2;
    }
  }

  /**
   * Pairs an optional h in field 1 with repeated e entries in field 2.
   */
  public static final class a_3 extends com.google.tagmanager.b.a.c {

    public static final a_3[] a = new a_3[0];

    public h b = null;

    public e[] c = e.a;

    @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    public final a_3 a() {
      this.b = null;
      this.c = e.a;
      this.s = null;
      this.t = -1;
      return this;
    }

    public final boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (!(object instanceof a_3)) {
        return false;
      }
      a_3 other = (a_3) object;
      if (this.b == null) {
        if (other.b != null) {
          return false;
        }
      } else if (!this.b.equals(other.b)) {
        return false;
      }
      if (!Arrays.equals(this.c, other.c)) {
        return false;
      }
      if (this.s == null) {
        if (other.s != null) {
          return false;
        }
      } else if (!this.s.equals(other.s)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      int result;
      // Unlike b_2, the seed already folds in the optional h before the array elements are added.
      result = 17 * 31 + (this.b == null ? 0 : this.b.hashCode());
      if (this.c == null) {
        result = result * 31;
      } else {
        for (e element : this.c) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
      return result;
    }

    @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (this.b != null) {
        output.b(1, this.b);
      }
      if (this.c != null) {
        for (e element : this.c) {
          output.b(2, element);
        }
      }
      j.a(this.s, output);
    }

    @Override public int b() {
      int size = 0;
      if (this.b != null) {
        size += com.google.tagmanager.b.a.b_2.d(1, this.b);
      }
      if (this.c != null) {
        for (e element : this.c) {
          size += com.google.tagmanager.b.a.b_2.d(2, element);
        }
      }
      size += j.a(this.s);
      this.t = size;
      return size;
    }

    public a_3 a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1 here; a second occurrence replaces h with a freshly read message.
          case 10:
            this.b = new h();
            input.a(this.b);
            break;
          case 18: {
            // Appends the run of repeated entries that starts with this tag.
            int arrayLength = j.b(input, 18);
            int i = this.c == null ? 0 : this.c.length;
            e[] newArray = new e[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.c, 0, newArray, 0, i);
            }
            this.c = newArray;
            // Same run pattern as in b_2: the tag after each non-final e is consumed inside the
            // loop, the one after the last is left for the outer loop.
            for (; i < this.c.length - 1; i++) {
              this.c[i] = new e();
              input.a(this.c[i]);
              input.a();
            }
            this.c[i] = new e();
            input.a(this.c[i]);
            break;
          }
          default:
            if (this.s == null) {
              this.s = new ArrayList<>();
            }
            if (!j.a(this.s, input, tag)) {
              return this;
            }
        }
      }
    }

    public static a_3 a(byte[] data) throws com.google.tagmanager.b.a.f {
      return com.google.tagmanager.b.a.g.a(new a_3(), data);
    }

    public static a_3 b(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new a_3().a(input);
    }
  }

  /**
   * Holds an optional h in field 1 and an optional e in field 3; field 2 is neither written nor
   * read, so tag 18 goes to the default branch and into s.
   */
  public static final class d extends com.google.tagmanager.b.a.c {

    /**
     * Static built once when d loads, pairing 47497405 with a new instance of the package-level
     * class com.google.analytics.a.b.b_2, which is a different class from the nested a_2.b_2.
     */
    public static final com.google.tagmanager.b.a.d<d> b = com.google.tagmanager.b.a.d.a(47497405, new com.google.analytics.a.b.b_2());

    public static final d[] a = new d[0];

    public h c = null;

    public e d_3 = null;

    @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    public final d a() {
      this.c = null;
      this.d_3 = null;
      this.s = null;
      this.t = -1;
      return this;
    }

    public final boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (!(object instanceof d)) {
        return false;
      }
      d other = (d) object;
      if (this.c == null) {
        if (other.c != null) {
          return false;
        }
      } else if (!this.c.equals(other.c)) {
        return false;
      }
      if (this.d_3 == null) {
        if (other.d_3 != null) {
          return false;
        }
      } else if (!this.d_3.equals(other.d_3)) {
        return false;
      }
      if (this.s == null) {
        if (other.s != null) {
          return false;
        }
      } else if (!this.s.equals(other.s)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      int result;
      result = 17 * 31 + (this.c == null ? 0 : this.c.hashCode());
      result = result * 31 + (this.d_3 == null ? 0 : this.d_3.hashCode());
      result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
      return result;
    }

    @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (this.c != null) {
        output.b(1, this.c);
      }
      if (this.d_3 != null) {
        // Written with field number 3, which matches tag 26 (3*8 + 2) in the parser.
        output.b(3, this.d_3);
      }
      j.a(this.s, output);
    }

    @Override public int b() {
      int size = 0;
      if (this.c != null) {
        size += com.google.tagmanager.b.a.b_2.d(1, this.c);
      }
      if (this.d_3 != null) {
        size += com.google.tagmanager.b.a.b_2.d(3, this.d_3);
      }
      size += j.a(this.s);
      this.t = size;
      return size;
    }

    public d a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          case 10:
            this.c = new h();
            input.a(this.c);
            break;
          case 26:
            this.d_3 = new e();
            input.a(this.d_3);
            break;
          default:
            if (this.s == null) {
              this.s = new ArrayList<>();
            }
            if (!j.a(this.s, input, tag)) {
              return this;
            }
        }
      }
    }

    public static d a(byte[] data) throws com.google.tagmanager.b.a.f {
      return com.google.tagmanager.b.a.g.a(new d(), data);
    }

    public static d b(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new d().a(input);
    }
  }

  /**
   * Holds repeated g entries in field 1 and repeated e entries in field 2, both appended during
   * parsing rather than replaced.
   */
  public static final class h extends com.google.tagmanager.b.a.c {

    public static final h[] a = new h[0];

    public g[] b = g.a;

    public e[] c = e.a;

    @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    public final h a() {
      this.b = g.a;
      this.c = e.a;
      this.s = null;
      this.t = -1;
      return this;
    }

    public final boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (!(object instanceof h)) {
        return false;
      }
      h other = (h) object;
      if (!Arrays.equals(this.b, other.b)) {
        return false;
      }
      if (!Arrays.equals(this.c, other.c)) {
        return false;
      }
      if (this.s == null) {
        if (other.s != null) {
          return false;
        }
      } else if (!this.s.equals(other.s)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Both arrays are folded in order, so swapping two g entries changes the hash just as it
      // changes equals.
      int result = 17;
      if (this.b == null) {
        result = result * 31;
      } else {
        for (g element : this.b) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      if (this.c == null) {
        result = result * 31;
      } else {
        for (e element : this.c) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
      return result;
    }

    @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (this.b != null) {
        for (g element : this.b) {
          output.b(1, element);
        }
      }
      if (this.c != null) {
        for (e element : this.c) {
          output.b(2, element);
        }
      }
      j.a(this.s, output);
    }

    @Override public int b() {
      int size = 0;
      if (this.b != null) {
        for (g element : this.b) {
          size += com.google.tagmanager.b.a.b_2.d(1, element);
        }
      }
      if (this.c != null) {
        for (e element : this.c) {
          size += com.google.tagmanager.b.a.b_2.d(2, element);
        }
      }
      size += j.a(this.s);
      this.t = size;
      return size;
    }

    public h a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Appends the run of repeated entries that starts with this tag.
            int arrayLength = j.b(input, 10);
            int i = this.b == null ? 0 : this.b.length;
            g[] newArray = new g[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.b, 0, newArray, 0, i);
            }
            this.b = newArray;
            for (; i < this.b.length - 1; i++) {
              this.b[i] = new g();
              input.a(this.b[i]);
              input.a();
            }
            this.b[i] = new g();
            input.a(this.b[i]);
            break;
          }
          // Same run pattern for field 2: tag 18 is 2*8 + 2, and the new array keeps the earlier e
          // entries in front of the newly read ones.
          case 18: {
            int arrayLength = j.b(input, 18);
            int i = this.c == null ? 0 : this.c.length;
            e[] newArray = new e[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.c, 0, newArray, 0, i);
            }
            this.c = newArray;
            for (; i < this.c.length - 1; i++) {
              this.c[i] = new e();
              input.a(this.c[i]);
              input.a();
            }
            this.c[i] = new e();
            input.a(this.c[i]);
            break;
          }
          default:
            if (this.s == null) {
              this.s = new ArrayList<>();
            }
            if (!j.a(this.s, input, tag)) {
              return this;
            }
        }
      }
    }

    public static h a(byte[] data) throws com.google.tagmanager.b.a.f {
      return com.google.tagmanager.b.a.g.a(new h(), data);
    }

    public static h b(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new h().a(input);
    }
  }

  /**
   * Holds six repeated e lists in fields 1 to 6 and an optional message from
   * com.google.analytics.b.a.a.a_2 in field 7; the six lists share one element type and differ
   * only by field number.
   */
  public static final class g extends com.google.tagmanager.b.a.c {

    public static final g[] a = new g[0];

    public e[] b = e.a;

    public e[] c = e.a;

    public e[] d = e.a;

    public e[] e_3 = e.a;

    public e[] f = e.a;

    public e[] g_2 = e.a;

    /**
     * Fully qualified because inside a_2 the simple name a_3 would resolve to this interface's own
     * a_3 message class, not the type from com.google.analytics.b.a.a.
     */
    public com.google.analytics.b.a.a.a_2.a_3 h = null;

    @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    public final g a() {
      this.b = e.a;
      this.c = e.a;
      this.d = e.a;
      this.e_3 = e.a;
      this.f = e.a;
      this.g_2 = e.a;
      this.h = null;
      this.s = null;
      this.t = -1;
      return this;
    }

    public final boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (!(object instanceof g)) {
        return false;
      }
      g other = (g) object;
      if (!Arrays.equals(this.b, other.b)) {
        return false;
      }
      if (!Arrays.equals(this.c, other.c)) {
        return false;
      }
      if (!Arrays.equals(this.d, other.d)) {
        return false;
      }
      if (!Arrays.equals(this.e_3, other.e_3)) {
        return false;
      }
      if (!Arrays.equals(this.f, other.f)) {
        return false;
      }
      if (!Arrays.equals(this.g_2, other.g_2)) {
        return false;
      }
      if (this.h == null) {
        if (other.h != null) {
          return false;
        }
      } else if (!this.h.equals(other.h)) {
        return false;
      }
      if (this.s == null) {
        if (other.s != null) {
          return false;
        }
      } else if (!this.s.equals(other.s)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Folds the six lists in field order, a null list only multiplying by 31; an all-empty g
      // with null h and s stays 17 through the lists, then 527 and finally 16337.
      int result = 17;
      if (this.b == null) {
        result = result * 31;
      } else {
        for (e element : this.b) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      if (this.c == null) {
        result = result * 31;
      } else {
        for (e element : this.c) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      if (this.d == null) {
        result = result * 31;
      } else {
        for (e element : this.d) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      if (this.e_3 == null) {
        result = result * 31;
      } else {
        for (e element : this.e_3) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      if (this.f == null) {
        result = result * 31;
      } else {
        for (e element : this.f) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      if (this.g_2 == null) {
        result = result * 31;
      } else {
        for (e element : this.g_2) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      result = result * 31 + (this.h == null ? 0 : this.h.hashCode());
      result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
      return result;
    }

    /**
     * Emits the lists in field order 1 to 6, then h as field 7, then s; b() must check the same
     * conditions so its total matches.
     */
    @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (this.b != null) {
        for (e element : this.b) {
          output.b(1, element);
        }
      }
      if (this.c != null) {
        for (e element : this.c) {
          output.b(2, element);
        }
      }
      if (this.d != null) {
        for (e element : this.d) {
          output.b(3, element);
        }
      }
      if (this.e_3 != null) {
        for (e element : this.e_3) {
          output.b(4, element);
        }
      }
      if (this.f != null) {
        for (e element : this.f) {
          output.b(5, element);
        }
      }
      if (this.g_2 != null) {
        for (e element : this.g_2) {
          output.b(6, element);
        }
      }
      if (this.h != null) {
        output.b(7, this.h);
      }
      j.a(this.s, output);
    }

    @Override public int b() {
      int size = 0;
      if (this.b != null) {
        for (e element : this.b) {
          size += com.google.tagmanager.b.a.b_2.d(1, element);
        }
      }
      if (this.c != null) {
        for (e element : this.c) {
          size += com.google.tagmanager.b.a.b_2.d(2, element);
        }
      }
      if (this.d != null) {
        for (e element : this.d) {
          size += com.google.tagmanager.b.a.b_2.d(3, element);
        }
      }
      if (this.e_3 != null) {
        for (e element : this.e_3) {
          size += com.google.tagmanager.b.a.b_2.d(4, element);
        }
      }
      if (this.f != null) {
        for (e element : this.f) {
          size += com.google.tagmanager.b.a.b_2.d(5, element);
        }
      }
      if (this.g_2 != null) {
        for (e element : this.g_2) {
          size += com.google.tagmanager.b.a.b_2.d(6, element);
        }
      }
      if (this.h != null) {
        size += com.google.tagmanager.b.a.b_2.d(7, this.h);
      }
      size += j.a(this.s);
      this.t = size;
      return size;
    }

    public g a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Appends the run of repeated entries that starts with this tag.
            int arrayLength = j.b(input, 10);
            int i = this.b == null ? 0 : this.b.length;
            e[] newArray = new e[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.b, 0, newArray, 0, i);
            }
            this.b = newArray;
            for (; i < this.b.length - 1; i++) {
              this.b[i] = new e();
              input.a(this.b[i]);
              input.a();
            }
            this.b[i] = new e();
            input.a(this.b[i]);
            break;
          }
          // Cases 18 through 50 repeat the run pattern for fields 2 to 6; tag 42, for example, is
          // 5*8 + 2 and appends to f.
          case 18: {
            int arrayLength = j.b(input, 18);
            int i = this.c == null ? 0 : this.c.length;
            e[] newArray = new e[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.c, 0, newArray, 0, i);
            }
            this.c = newArray;
            for (; i < this.c.length - 1; i++) {
              this.c[i] = new e();
              input.a(this.c[i]);
              input.a();
            }
            this.c[i] = new e();
            input.a(this.c[i]);
            break;
          }
          case 26: {
            int arrayLength = j.b(input, 26);
            int i = this.d == null ? 0 : this.d.length;
            e[] newArray = new e[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.d, 0, newArray, 0, i);
            }
            this.d = newArray;
            for (; i < this.d.length - 1; i++) {
              this.d[i] = new e();
              input.a(this.d[i]);
              input.a();
            }
            this.d[i] = new e();
            input.a(this.d[i]);
            break;
          }
          case 34: {
            int arrayLength = j.b(input, 34);
            int i = this.e_3 == null ? 0 : this.e_3.length;
            e[] newArray = new e[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.e_3, 0, newArray, 0, i);
            }
            this.e_3 = newArray;
            for (; i < this.e_3.length - 1; i++) {
              this.e_3[i] = new e();
              input.a(this.e_3[i]);
              input.a();
            }
            this.e_3[i] = new e();
            input.a(this.e_3[i]);
            break;
          }
          case 42: {
            int arrayLength = j.b(input, 42);
            int i = this.f == null ? 0 : this.f.length;
            e[] newArray = new e[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.f, 0, newArray, 0, i);
            }
            this.f = newArray;
            for (; i < this.f.length - 1; i++) {
              this.f[i] = new e();
              input.a(this.f[i]);
              input.a();
            }
            this.f[i] = new e();
            input.a(this.f[i]);
            break;
          }
          case 50: {
            int arrayLength = j.b(input, 50);
            int i = this.g_2 == null ? 0 : this.g_2.length;
            e[] newArray = new e[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.g_2, 0, newArray, 0, i);
            }
            this.g_2 = newArray;
            for (; i < this.g_2.length - 1; i++) {
              this.g_2[i] = new e();
              input.a(this.g_2[i]);
              input.a();
            }
            this.g_2[i] = new e();
            input.a(this.g_2[i]);
            break;
          }
          // Tag 58 is field 7; h is replaced, not merged, when it appears twice.
          case 58:
            this.h = new com.google.analytics.b.a.a.a_2.a_3();
            input.a(this.h);
            break;
          default:
            if (this.s == null) {
              this.s = new ArrayList<>();
            }
            if (!j.a(this.s, input, tag)) {
              return this;
            }
        }
      }
    }

    public static g a(byte[] data) throws com.google.tagmanager.b.a.f {
      return com.google.tagmanager.b.a.g.a(new g(), data);
    }

    public static g b(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new g().a(input);
    }
  }

  /**
   * Element type of the lists in a_3, h and g: repeated f entries in field 1, an optional message
   * in field 2 and a string in field 3.
   */
  public static final class e extends com.google.tagmanager.b.a.c {

    public static final e[] a = new e[0];

    public f[] b = f.a;

    public com.google.analytics.b.a.a.a_2.a_3 c = null;

    /**
     * Must not be null; a(output) and b() call equals on it, and an empty string is treated as
     * unset and not written.
     */
    public String d = "";

    @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    public final e a() {
      this.b = f.a;
      this.c = null;
      this.d = "";
      this.s = null;
      this.t = -1;
      return this;
    }

    public final boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (!(object instanceof e)) {
        return false;
      }
      e other = (e) object;
      if (!Arrays.equals(this.b, other.b)) {
        return false;
      }
      if (this.c == null) {
        if (other.c != null) {
          return false;
        }
      } else if (!this.c.equals(other.c)) {
        return false;
      }
      if (this.d == null) {
        if (other.d != null) {
          return false;
        }
      } else if (!this.d.equals(other.d)) {
        return false;
      }
      if (this.s == null) {
        if (other.s != null) {
          return false;
        }
      } else if (!this.s.equals(other.s)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      int result = 17;
      if (this.b == null) {
        result = result * 31;
      } else {
        for (f element : this.b) {
          result = result * 31 + (element == null ? 0 : element.hashCode());
        }
      }
      result = result * 31 + (this.c == null ? 0 : this.c.hashCode());
      result = result * 31 + (this.d == null ? 0 : this.d.hashCode());
      result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
      return result;
    }

    @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (this.b != null) {
        for (f element : this.b) {
          output.b(1, element);
        }
      }
      if (this.c != null) {
        output.b(2, this.c);
      }
      if (!this.d.equals("")) {
        output.a(3, this.d);
      }
      j.a(this.s, output);
    }

    @Override public int b() {
      int size = 0;
      if (this.b != null) {
        for (f element : this.b) {
          size += com.google.tagmanager.b.a.b_2.d(1, element);
        }
      }
      if (this.c != null) {
        size += com.google.tagmanager.b.a.b_2.d(2, this.c);
      }
      if (!this.d.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(3, this.d);
      }
      size += j.a(this.s);
      this.t = size;
      return size;
    }

    public e a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Appends the run of repeated entries that starts with this tag.
            int arrayLength = j.b(input, 10);
            // Earlier f entries keep their positions at the front; a second run of tag 10 later in
            // the input is appended after them.
            int i = this.b == null ? 0 : this.b.length;
            f[] newArray = new f[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.b, 0, newArray, 0, i);
            }
            this.b = newArray;
            for (; i < this.b.length - 1; i++) {
              this.b[i] = new f();
              input.a(this.b[i]);
              input.a();
            }
            this.b[i] = new f();
            input.a(this.b[i]);
            break;
          }
          case 18:
            this.c = new com.google.analytics.b.a.a.a_2.a_3();
            input.a(this.c);
            break;
          // Tag 26 is field 3 read as a string; a later occurrence overwrites the earlier value.
          case 26:
            this.d = input.k();
            break;
          default:
            if (this.s == null) {
              this.s = new ArrayList<>();
            }
            if (!j.a(this.s, input, tag)) {
              return this;
            }
        }
      }
    }

    public static e a(byte[] data) throws com.google.tagmanager.b.a.f {
      return com.google.tagmanager.b.a.g.a(new e(), data);
    }

    public static e b(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new e().a(input);
    }
  }

  /**
   * Holds a string in field 1 and an optional message in field 2; it has no repeated fields and no
   * field typed by another class of this interface.
   */
  public static final class f extends com.google.tagmanager.b.a.c {

    public static final f[] a = new f[0];

    public String b = "";

    public com.google.analytics.b.a.a.a_2.a_3 c = null;

    @Override public com.google.tagmanager.b.a.g c(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return a(input);
    }

    public final f a() {
      this.b = "";
      this.c = null;
      this.s = null;
      this.t = -1;
      return this;
    }

    public final boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (!(object instanceof f)) {
        return false;
      }
      f other = (f) object;
      if (this.b == null) {
        if (other.b != null) {
          return false;
        }
      } else if (!this.b.equals(other.b)) {
        return false;
      }
      if (this.c == null) {
        if (other.c != null) {
          return false;
        }
      } else if (!this.c.equals(other.c)) {
        return false;
      }
      if (this.s == null) {
        if (other.s != null) {
          return false;
        }
      } else if (!this.s.equals(other.s)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      int result;
      // An empty string hashes to 0, so a default f with null c and s hashes to 17*31 = 527, then
      // 16337, then 506447.
      result = 17 * 31 + (this.b == null ? 0 : this.b.hashCode());
      result = result * 31 + (this.c == null ? 0 : this.c.hashCode());
      result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
      return result;
    }

    @Override public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      // The string is written only when non-empty, and it must be non-null because equals is
      // called on it here and in b().
      if (!this.b.equals("")) {
        output.a(1, this.b);
      }
      if (this.c != null) {
        output.b(2, this.c);
      }
      j.a(this.s, output);
    }

    @Override public int b() {
      int size = 0;
      if (!this.b.equals("")) {
        size += com.google.tagmanager.b.a.b_2.b(1, this.b);
      }
      if (this.c != null) {
        size += com.google.tagmanager.b.a.b_2.d(2, this.c);
      }
      size += j.a(this.s);
      this.t = size;
      return size;
    }

    public f a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1 as a single string here, not a repeated message as in e; the same
          // tag means different things in each class.
          case 10:
            this.b = input.k();
            break;
          case 18:
            this.c = new com.google.analytics.b.a.a.a_2.a_3();
            input.a(this.c);
            break;
          default:
            if (this.s == null) {
              this.s = new ArrayList<>();
            }
            if (!j.a(this.s, input, tag)) {
              return this;
            }
        }
      }
    }

    /**
     * Parses a byte array into a fresh f through g.a, the same entry point every class here offers
     * for whole-buffer input.
     */
    public static f a(byte[] data) throws com.google.tagmanager.b.a.f {
      return com.google.tagmanager.b.a.g.a(new f(), data);
    }

    public static f b(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new f().a(input);
    }
  }
}
