/*
 * Creator behind JobSearchInfo.CREATOR. It rebuilds instances through the Parcel constructor and
 * makes arrays of nulls.
 */
package com.obvalin.innervation.model;

import android.os.Parcel;
import android.os.Parcelable;

class JobSearchInfoCreator implements Parcelable.Creator<JobSearchInfo> {
    @Override
    public JobSearchInfo createFromParcel(Parcel source) {
        return new JobSearchInfo(source);
    }

    @Override
    public JobSearchInfo[] newArray(int size) {
        return new JobSearchInfo[size];
    }
}
