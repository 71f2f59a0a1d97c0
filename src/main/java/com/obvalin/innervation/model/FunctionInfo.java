/*
 * Parcelable entry for a job function category, with id, parent id, name and level as strings. The
 * Parcel constructor and writeToParcel must use the same field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.obvalin.innervation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionInfo implements Parcelable {
    public String functionId;
    public String functionParentId;
    public String functionName;
    public String functionLevel;

    public FunctionInfo() {

    }

    /**
     * Reads id, parent id, name and level, the same order that writeToParcel writes them.
     */
    public FunctionInfo(Parcel in) {
        functionId = in.readString();
        functionParentId = in.readString();
        functionName = in.readString();
        functionLevel = in.readString();
    }

    /**
     * Returns a new FunctionInfo that shares the same four string references; assigning new values
     * to the copy's fields later leaves that unaffected.
     */
    public static FunctionInfo CopyThat(FunctionInfo that) {
        FunctionInfo func = new FunctionInfo();

        func.functionId = that.functionId;
        func.functionLevel = that.functionLevel;
        func.functionName = that.functionName;
        func.functionParentId = that.functionParentId;
        return func;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(functionId);
        dest.writeString(functionParentId);
        dest.writeString(functionName);
        dest.writeString(functionLevel);
    }

    public static final Parcelable.Creator<FunctionInfo> CREATOR = new FunctionInfoCreator();
}
