/*
 * SAX handler that fills UserInfo records from several reply shapes: an educations list of
 * education entries, a single userinfo element, or a bare int64 value. startElement creates the
 * list and the current record. endElement copies trimmed buffer text into that record and adds the
 * record to dataList when education, userinfo or int64 closes. Field elements must arrive inside
 * one of those containers, because they write to mEducationInfo, which exists only after one of
 * those openings. The skin element is not kept on the record; it is saved straight to preferences
 * as the app theme.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.application.ObvalinApplication;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.util.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class UserInfoParser extends BaseParser
{
    /**
     * Record currently being filled; it is replaced at each education, userinfo or int64 opening.
     * Fields read after a record is added but before the next opening therefore still land on the
     * added record.
     */
    private UserInfo mEducationInfo;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        if (localName.equals("educations"))
        {
            mRespObj.dataList = new ArrayList<ResponseData>();
        }
        else if (localName.equals("education"))
        {
            mEducationInfo = new UserInfo();
        }
        else if(localName.equals("userinfo")||localName.equals("int64"))
        {
            // userinfo and int64 each start a fresh list for a single record, unlike educations,
            // where the list opens once and many education records follow.
            mRespObj.dataList = new ArrayList<ResponseData>();
            mEducationInfo = new UserInfo();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (localName.equals("code"))
        {
            mRespObj.code = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("msg"))
        {
            mRespObj.msg = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("id"))
        {
            // The plain field copies below all follow one pattern: read the trimmed mBuf, store
            // it, then empty mBuf so the next element starts clean.
            mEducationInfo.id = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("universityid"))
        {
            mEducationInfo.universityid = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("realname"))
        {
            // Element names and UserInfo field names differ in places: realname to userName,
            // showname to showName, phone to linkPhone, username to account, jobtarget to
            // intentJob, and mail to email. Keep this mapping when adding fields.
            mEducationInfo.userName = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("showname"))
        {
            mEducationInfo.showName = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("headimage"))
        {
            mEducationInfo.headimage = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("sex"))
        {
            mEducationInfo.sex = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("universityname"))
        {
            mEducationInfo.universityname = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("majorcode"))
        {
            mEducationInfo.majorcode = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("majorid"))
        {
            // majorid is also written into majorcode, so whichever of majorcode and majorid closes
            // last decides the stored value.
            mEducationInfo.majorcode = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("majorname"))
        {
            mEducationInfo.majorname = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }

        else if(localName.equals("edubackground"))
        {
            mEducationInfo.edubackground = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("edubackgroundname"))
        {
            mEducationInfo.edubackgroundname = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("isdefault"))
        {
            mEducationInfo.isdefault = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("begintime"))
        {
            mEducationInfo.begintime = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("endtime"))
        {
            mEducationInfo.endtime = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("birthday"))
        {
            mEducationInfo.birthday = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("workmodecode"))
        {
            // The raw code is kept in workPropertyCode, and workProperty gets the matching key
            // from LookupTables.jobTypes() by reverse lookup on its values. An empty code leaves
            // workProperty untouched.
            mEducationInfo.workPropertyCode = this.mBuf.toString().trim();
            if(!TextUtils.isEmpty(mEducationInfo.workPropertyCode)){
                mEducationInfo.workProperty = getKeyInMap(LookupTables.jobTypes(),mEducationInfo.workPropertyCode);
            }
            this.mBuf.setLength(0);
        }
        else if(localName.equals("phone"))
        {
            mEducationInfo.linkPhone = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("username"))
        {
            mEducationInfo.account = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("isautoregister"))
        {
            mEducationInfo.isautoregister = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("isupdatepwd"))
        {
            mEducationInfo.isupdatepwd = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("jobtarget"))
        {
            mEducationInfo.intentJob = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("author"))
        {
            mEducationInfo.author = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("mail"))
        {
            mEducationInfo.email = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("identity"))
        {
            mEducationInfo.identity = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("citycode"))
        {
            mEducationInfo.citycode = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("cityname"))
        {
            mEducationInfo.cityname = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("vip"))
        {
            mEducationInfo.vip = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("education"))
        {
            mRespObj.dataList.add(mEducationInfo);
            this.mBuf.setLength(0);
        }
        else if (localName.equals("eduid")||localName.equals("int64"))
        {
            // int64 carries the id as its own text and has no closing wrapper, so its end both
            // sets eduid and adds the record. An eduid inside an education only sets the field.
            mEducationInfo.eduid = this.mBuf.toString().trim();
            if(localName.equals("int64")){
                mRespObj.dataList.add(mEducationInfo);
            }

            this.mBuf.setLength(0);
        }
        else if (localName.equals("userinfo"))
        {
            mRespObj.dataList.add(mEducationInfo);
            this.mBuf.setLength(0);
        }
        //添加皮肤设置字段
        else if("skin".equals(localName)){
            // Only the exact strings 1 to 4 select a theme; any other value, including empty,
            // leaves the saved theme unchanged. A new PreferenceStore on the application instance
            // is built for each skin element.
            String strSkin = this.mBuf.toString().trim();
            PreferenceStore preferenceStore = new PreferenceStore(ObvalinApplication.getInstance());
            if(String.valueOf(1).equals(strSkin)){
                preferenceStore.saveTheme(1);
            }else if(String.valueOf(2).equals(strSkin)){
                preferenceStore.saveTheme(2);
            }else if(String.valueOf(3).equals(strSkin)){
                preferenceStore.saveTheme(3);
            }else if(String.valueOf(4).equals(strSkin)){
                preferenceStore.saveTheme(4);
            }
            this.mBuf.setLength(0);
        }
        else if("background".equals(localName)){//添加背景图字段
            mEducationInfo.background = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
    }

    /**
     * 从Map中通过value获取key
     * @param map
     * @param value
     * @return map中的key
     */
    private String getKeyInMap(HashMap<String,String> map,String value){
        // Returns null when value is null or empty, an empty string when no entry matches, and
        // otherwise the key of a matching entry. Every entry is scanned without stopping, so when
        // several keys share the value the last one in HashMap iteration order wins, and that
        // order is not defined. Example: for {"A"->"1","B"->"2"} and value "2" the result is "B";
        // for value "9" it is "".
        String str = null;
        if(value != null && !"".equals(value)){
            str = "";
            for(Map.Entry<String,String> entry:map.entrySet()){
                if(value != null && value.equals(entry.getValue())){
                    str = entry.getKey();
                }
            }
        }
        return str;
    }
}
