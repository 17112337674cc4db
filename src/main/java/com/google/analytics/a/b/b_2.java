/*
 * Declares a package-private subclass of the tagmanager d.a_2 type, typed on a_2.d, adding no
 * members.
 */
package com.google.analytics.a.b;

final class b_2 extends com.google.tagmanager.b.a.d.a_2<a_2.d> {}
