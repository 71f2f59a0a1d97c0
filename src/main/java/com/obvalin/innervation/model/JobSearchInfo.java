/*
 * Parcelable set of job search filters: location, job nature, company industry, function category,
 * sort order and search text, each held as a code plus a display name. It moves between Android
 * components through CREATOR, and RestoreDefultSet returns the filters to their defaults.
 */
package com.obvalin.innervation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JobSearchInfo implements Parcelable {
    //工作地点参数
    public String hint;
    public String citycode;
    public String cityname;
    //工作性质参数
    public String propertycode;
    public String propertyname;
    //公司行业参数
    public String typecode;
    public String typename;
    //职能分类参数
    public String functioncode;
    public String functionname;
    //排序参数
    public String sortcode;
    public String sortname;
    //搜索参数
    public String searchname;
    public String searchtype; //默认关键字

    public JobSearchInfo() {

    }

    /**
     * Reads the thirteen strings in exactly the order writeToParcel writes them, starting with
     * hint. A new field must be added at the same position in both methods.
     */
    public JobSearchInfo(Parcel in) {
        hint = in.readString();
        citycode = in.readString();
        cityname = in.readString();

        propertycode = in.readString();
        propertyname = in.readString();

        typecode = in.readString();
        typename = in.readString();

        functioncode = in.readString();
        functionname = in.readString();

        sortcode = in.readString();
        sortname = in.readString();

        searchname = in.readString();
        searchtype = in.readString();
    }

    /**
     * Resets every filter except hint: city -1, type 5, property -1, empty function, sort 0, empty
     * search text and keywords as the search type. hint keeps its current value.
     */
    public void RestoreDefultSet() {
        //工作地点
        citycode = "-1";
        cityname = "全国";
        //工作性质
        typecode = "5"; //不限分类数定位5
        typename = "不限";
        //公司行业
        propertycode = "-1";
        propertyname = "不限";
        //职能分类
        functioncode = "";
        functionname = "";
        //排序参数
        sortcode = "0";
        sortname = "默认";
        //搜索参数
        searchname = "";
        searchtype = "keywords";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hint);
        dest.writeString(citycode);
        dest.writeString(cityname);

        dest.writeString(propertycode);
        dest.writeString(propertyname);

        dest.writeString(typecode);
        dest.writeString(typename);

        dest.writeString(functioncode);
        dest.writeString(functionname);

        dest.writeString(sortcode);
        dest.writeString(sortname);

        dest.writeString(searchname);
        dest.writeString(searchtype);
    }

    public static final Parcelable.Creator<JobSearchInfo> CREATOR = new JobSearchInfoCreator();

}
