/*
 * Declares a package-private subclass of the tagmanager d.a_2 type, typed on c.k, adding no
 * members.
 */
package com.google.analytics.a.b;

final class d extends com.google.tagmanager.b.a.d.a_2<c.k> {}
