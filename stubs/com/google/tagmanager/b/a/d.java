// Stand-in for the obfuscated Tag Manager protobuf nano runtime (com.google.tagmanager.b.a.d):
// an extension field: its field number and its value type.
package com.google.tagmanager.b.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class d<T> {
    final int field;
    final Type type;

    private d(int field, Type type) {
        this.field = field;
        this.type = type;
    }

    public static <T> d<T> a(int field, a_2<T> type) {
        return new d<T>(field, type.type);
    }

    /** Type literal: a subclass names the value type as its type argument. */
    public abstract static class a_2<T> {
        final Type type;

        protected a_2() {
            type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }
}
