/*
 * Creator behind CustomUniversityInfo.CREATOR. createFromParcel passes the parcel to the reading
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package com.obvalin.innervation.model;

import android.os.Parcel;
import android.os.Parcelable;

class CustomUniversityInfoCreator implements Parcelable.Creator<CustomUniversityInfo>
{
    @Override
    public CustomUniversityInfo createFromParcel(Parcel source)
    {
        return new CustomUniversityInfo(source);
    }

    @Override
    public CustomUniversityInfo[] newArray(int size)
    {
        return new CustomUniversityInfo[size];
    }
}
