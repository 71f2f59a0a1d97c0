/*
 * Handles the text reply to a save request made from AddCertificateActivity. onMessage shows the
 * failure text, while onResult parses the XML reply with AddFamilyIntentParse. On a success code,
 * onResult copies the returned id into the activity's practice, returns it as RESULT_OK and
 * finishes the activity. Both methods stop before touching any view when ActivityStack reports
 * isUnique for the activity. Both methods also re-enable the done button so the user can try
 * again.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TutorintentInfo;
import com.obvalin.innervation.parser.AddFamilyIntentParse;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.TextCallback;
import com.obvalin.innervation.util.ViewUtils;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

final class AddCertificateCallback extends TextCallback
{
    final AddCertificateActivity activity;

    AddCertificateCallback( AddCertificateActivity addcertificateactivity )
    {
        activity = addcertificateactivity;
    }

    @Override
    public final void onMessage( String result )
    {

        // The guard comes first because every later step reads or changes views of this activity.
        if ( ActivityStack.getInstance().isUnique( activity.currentActivity ) )
        {
            return;
        }
        
        ViewUtils.setClickable( activity.doneButton, true );

        // The raw message text is shown as it is; no parsing is done on this path.
        Toast.makeText( activity.currentActivity, result, Toast.LENGTH_SHORT )
                .show();
        activity.dismissProgress();
    }

    @Override
    public final void onResult( String object )
    {
        
        if ( ActivityStack.getInstance().isUnique( activity.currentActivity ) )
        {
            return;
        }
        
        ViewUtils.setClickable( activity.doneButton, true );
        // The parser collects the response while SAX drives it; its result is read only after
        // reader.parse returns.
        AddFamilyIntentParse addfamilyintentparse = new AddFamilyIntentParse();
        Intent intent = null;
        try
        {
            // The reply string is encoded to UTF-8 bytes so the SAX InputSource reads it as a byte
            // stream.
            java.io.InputStream inputSteram = new ByteArrayInputStream( object
                    .getBytes( "utf-8" ) );
            // 获取解析工厂
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // 从工厂获取解析器
            SAXParser parser = factory.newSAXParser();
            // 得到解读器
            XMLReader reader = parser.getXMLReader();
            // 设置内容处理
            reader.setContentHandler( addfamilyintentparse );

            // 解析文件
            reader.parse( new InputSource( inputSteram ) );

            // 响应对象
            ResponseObject responseObj = addfamilyintentparse.getRespObject();

            // A parse that yields no response object is reported as a network error rather than a
            // server message.
            if ( responseObj == null )
            {
                Toast.makeText( activity.currentActivity,
                        R.string.network_error, Toast.LENGTH_SHORT ).show();
            }
            else
            {
                // Only code "1" counts as success; any other code shows the server's msg text.
                if ( "1".equals( responseObj.code ) )
                {
                    // Mode 1 selects the edit-success text; every other mode selects the
                    // add-success text.
                    if ( activity.mode == 1 )
                    {
                        Toast.makeText( activity.currentActivity, "修改成功",
                                Toast.LENGTH_SHORT ).show();
                    }
                    else
                    {
                        Toast.makeText( activity.currentActivity, "添加成功",
                                Toast.LENGTH_SHORT ).show();
                    }
                    activity.dismissProgress();

                    // Only the first data item supplies the id; with a null or empty list,
                    // practice keeps the id it already had.
                    if ( responseObj.dataList != null
                            && !responseObj.dataList.isEmpty() )
                    {
                        // 返回创建的id
                        TutorintentInfo tutorIntentInfo = ( TutorintentInfo ) responseObj.dataList
                                .get( 0 );
                        activity.practice.id = tutorIntentInfo.id;
                    }

                    // etype is set to "4" on every successful save, whatever it held before.
                    activity.practice.etype = "4";
                    // The practice is attached to the activity's own launching intent, and that
                    // intent is handed back as the result data.
                    intent = activity.getIntent().putExtra(
                            "practice",
                            activity.practice );
                    activity.setResult( Activity.RESULT_OK, intent );
                    activity.finish();
                }
                else
                {
                    Toast.makeText( activity.currentActivity,
                            responseObj.msg, Toast.LENGTH_SHORT ).show();
                }
            }

        }
        catch ( Exception e )
        {
            // This catches encoding, parser setup and parse failures, and also a
            // ClassCastException from the first data item; each ends in the network error toast.
            e.printStackTrace();
            Toast.makeText( activity.currentActivity, R.string.network_error,
                    Toast.LENGTH_SHORT ).show();
        }

        // Progress is dismissed on every path past the guard, including the success path that
        // already dismissed it above.
        activity.dismissProgress();
    }
}
