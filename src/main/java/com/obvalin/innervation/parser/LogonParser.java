/*
 * Handles the SAX end tags of a logon reply, matching only on each element's local name wherever
 * it sits in the document. Several user-id tags write the shared AppConstants.currentUserId and
 * clear the stored search result ids; other tags fill the response code and message, phone,
 * password and register flags, a comment count, a theme choice and a background value. Results are
 * read afterwards through the getters and the public isBind and isRegister fields.
 */
package com.obvalin.innervation.parser;

import android.content.Context;

import com.obvalin.innervation.application.ObvalinApplication;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.PreferenceStore;

import org.xml.sax.Attributes;

public class LogonParser extends BaseParser
{
    private Context mContext;

    private String mPhone;

    private String mPassword;

    private String mIsRegister;

    private int mCommentCount = 0;

    private String otherValue = "";

    public String isBind = "";
    public String isRegister = "";
    private String background;
    
    public LogonParser(Context context)
    {
        mContext = context;
    }

    /**
     * Left empty, so mBuf is cleared only by the handled end tags below.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        // Each handled tag copies the trimmed buffer and then empties it, so the next tag starts
        // from an empty buffer.
        if (localName.equals("code"))
        {
            mRespObj.code = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("msg"))
        {
            mRespObj.msg = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("int64"))
        {
            // The "int64", "id" and "userid" tags all set the same global user id, so whichever
            // comes last in the reply wins, and each one clears the saved search result ids.
            AppConstants.currentUserId = mBuf.toString().trim();
            PreferenceStore store = new PreferenceStore(mContext, "sh_innervation");
            store.clearSearchResultIds();
            mBuf.setLength(0);
        }
        else if (localName.equals("id"))
        {
            AppConstants.currentUserId = mBuf.toString().trim();
            PreferenceStore store = new PreferenceStore(mContext, "sh_innervation");
            store.clearSearchResultIds();
            mBuf.setLength(0);
        }
        else if (localName.equals("int"))
        {
            isBind = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("userid"))
        {
            AppConstants.currentUserId = mBuf.toString().trim();
            PreferenceStore store = new PreferenceStore(mContext, "sh_innervation");
            store.clearSearchResultIds();
            mBuf.setLength(0);
        }
        else if (localName.equals("phone"))
        {
            mPhone = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("password"))
        {
            mPassword = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("isregister"))
        {
            mIsRegister = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("issugg") || localName.equals("passport") || localName.equals("ticks") || localName.equals("isexist") || localName.equals("firstaccess") || localName.equals("isend"))
        {
            otherValue = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("int32"))
        {
            // One "int32" value sets isRegister, isBind and the comment count together; for
            // example "3" yields "3", "3" and 3. Non-numeric text makes Integer.valueOf throw
            // NumberFormatException out of this method.
            isRegister = mBuf.toString().trim();
            isBind = mBuf.toString().trim();
            String value = mBuf.toString().trim();
            if (value != null && !("").equals(value))
            {
                mCommentCount = Integer.valueOf(value);
            }
            mBuf.setLength(0);
        }
        else if("skin".equals(localName)){
        	String skinIndex = mBuf.toString().trim();
        	PreferenceStore prestore = new PreferenceStore(ObvalinApplication.getInstance());
        	// Only "1" through "4" are saved as themes; any other text, empty included, leaves the
        	// stored theme unchanged.
        	if(String.valueOf(1).equals(skinIndex))
        	{
        		prestore.saveTheme(1);
        	}
        	else if(String.valueOf(2).equals(skinIndex))
        	{
        		prestore.saveTheme(2);
        	}
        	else if(String.valueOf(3).equals(skinIndex))
        	{
        		prestore.saveTheme(3);
        	}
        	else if(String.valueOf(4).equals(skinIndex))
        	{
        		prestore.saveTheme(4);
        	} 
        	mBuf.setLength(0);  	
        }else if("background".equals(localName)){
        	background = mBuf.toString().trim();
            mBuf.setLength(0);
        }
    }

    public String getString()
    {
        return otherValue;
    }

    public String getmPhone()
    {
        return mPhone;
    }

    public String getmPassword()
    {
        return mPassword;
    }

    public int getmCommentCount()
    {
        return mCommentCount;
    }

    public String getRegister()
    {
        return mIsRegister;
    }
}
