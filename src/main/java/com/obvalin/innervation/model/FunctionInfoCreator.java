/*
 * Creator behind FunctionInfo.CREATOR. It rebuilds instances through the Parcel constructor and
 * makes arrays of nulls of the requested size.
 */
package com.obvalin.innervation.model;

import android.os.Parcel;
import android.os.Parcelable;

class FunctionInfoCreator implements Parcelable.Creator<FunctionInfo> {
    @Override
    public FunctionInfo createFromParcel(Parcel source) {
        return new FunctionInfo(source);
    }

    @Override
    public FunctionInfo[] newArray(int size) {
        return new FunctionInfo[size];
    }
}
