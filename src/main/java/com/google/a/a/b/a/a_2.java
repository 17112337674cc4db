/*
 * Declares an annotation type with no elements and no retention or target settings.
 */
package com.google.a.a.b.a;

public @interface a_2 {}
