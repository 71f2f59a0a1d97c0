/*
 * Handles the server reply after AddProjectExperienceActivity submits a project experience.
 * onResult parses the XML with AddFamilyIntentParse through a SAX reader. On code "1" it shows an
 * edit or add toast by mode, copies the first returned id onto projectExperience, and finishes
 * with RESULT_OK carrying it under "projectExperience". A null parse result or any exception shows
 * the network error toast, and any other code shows the server's msg. onMessage shows a transport
 * message and restores the UI state.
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

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

final class ProjectSubmitResponseHandler extends TextCallback
{
    final AddProjectExperienceActivity activity;
    
    ProjectSubmitResponseHandler(AddProjectExperienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String s)
    {
        // Nothing is touched, not even the progress indicator, when ActivityStack.isUnique reports
        // true for the hosting activity.
        if (ActivityStack.getInstance().isUnique(this.activity.currentActivity)) return;
        // The save button is re-enabled before parsing so every failure path below leaves it
        // usable for another try.
        ViewUtils.setClickable(this.activity.finishButton,true);
        AddFamilyIntentParse experiencePaser = new AddFamilyIntentParse();
        try
        {
            ByteArrayInputStream in = new ByteArrayInputStream(s.getBytes("utf-8"));
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            reader.setContentHandler(experiencePaser);
            InputSource source = new InputSource(in);
            reader.parse(source);
            ResponseObject rs = experiencePaser.getRespObject();
            if (rs == null)
            {
                Toast.makeText(this.activity.currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
            } 
            else 
            {
                // Only the exact string "1" is success; a null or other code shows rs.msg instead.
                if ("1".equals(rs.code))
                {
                    if (this.activity.mode == 1)
                    {
                        Toast.makeText(this.activity.currentActivity, "修改成功", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(this.activity.currentActivity, "添加成功", Toast.LENGTH_SHORT).show();
                    }
                    this.activity.dismissProgress();
                    // The id is replaced only when the reply has at least one item; otherwise
                    // projectExperience keeps its current id.
                    if (rs.dataList!=null && !rs.dataList.isEmpty()){
                        TutorintentInfo info = (TutorintentInfo) rs.dataList.get(0);
                        this.activity.projectExperience.id = info.id;
                    }
                    // The record goes back on the activity's own launch intent, so the extras it
                    // was started with are returned alongside it.
                    Intent intent = this.activity.getIntent().putExtra("projectExperience",this.activity.projectExperience);
                    this.activity.setResult(Activity.RESULT_OK,intent);
                    this.activity.finish();
                }
                else
                {
                    Toast.makeText(this.activity.currentActivity, rs.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this.activity.currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        this.activity.dismissProgress();
    }
    
    @Override
    public void onMessage(String message)
    {
        if (ActivityStack.getInstance().isUnique(this.activity.currentActivity)) return;
        ViewUtils.setClickable(this.activity.finishButton,true);
        Toast.makeText(this.activity.currentActivity, message, Toast.LENGTH_SHORT).show();
        this.activity.dismissProgress();
    }
}
