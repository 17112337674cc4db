// Stand-in for the obfuscated Google Analytics service parcel (com.google.a.a.a.a.a_2), made by
// its Parcelable creator b_2; nothing reads its contents.
package com.google.a.a.a.a;

import android.os.Parcel;

public class a_2 {
    public a_2(Parcel in) {
    }
}
