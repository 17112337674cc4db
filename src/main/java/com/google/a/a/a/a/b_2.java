/*
 * Parcelable creator for a_2: createFromParcel builds one through the a_2(Parcel) constructor, and
 * newArray returns a typed a_2 array of the requested size.
 */
package com.google.a.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

final class b_2 implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel source) {
    return a(source);
  }

  public a_2 a(Parcel source) {
    return new a_2(source);
  }

  @Override
  public Object[] newArray(int size) {
    return a(size);
  }

  public a_2[] a(int size) {
    return new a_2[size];
  }
}
