/*
 * Android Parcelable holder for a university id and name plus a selection flag. The Parcel
 * constructor must read the strings in the order writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.obvalin.innervation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom University Info
 */
public class CustomUniversityInfo implements Parcelable
{
    public String   universityId;
    public String   universityName;
    /**
     * writeToParcel does not include this flag, so an instance rebuilt from a Parcel starts with
     * false.
     */
    public boolean  isSelected   = false;

    public CustomUniversityInfo()
    {

    }

    public CustomUniversityInfo(Parcel in)
    {
        universityId   = in.readString();
        universityName = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(universityId);
        dest.writeString(universityName);
    }

    public static final Parcelable.Creator<CustomUniversityInfo> CREATOR = new CustomUniversityInfoCreator();
}
