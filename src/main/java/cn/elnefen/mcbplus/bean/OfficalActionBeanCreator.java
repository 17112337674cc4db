/*
 * Rebuilds OfficalActionBean objects from a Parcel for its CREATOR field by calling the bean's
 * protected Parcel constructor, and makes typed arrays of the requested size.
 */
package cn.elnefen.mcbplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class OfficalActionBeanCreator implements Parcelable.Creator<OfficalActionBean> {
    @Override
    public OfficalActionBean createFromParcel(Parcel source) {
        return new OfficalActionBean(source);
    }

    @Override
    public OfficalActionBean[] newArray(int size) {
        return new OfficalActionBean[size];
    }
}
