/*
 * Handles the server reply after AddStudentUnionActivity submits its add-or-edit form. onResult
 * feeds the XML text to AddFamilyIntentParse through a SAX reader and then reports an error or, on
 * code "1", copies the returned id into activity.practice, sets its etype to "1", returns it as
 * the RESULT_OK extra "practice" and finishes the activity. onMessage takes the failure path with
 * a toast. Both re-enable the finish button and dismiss progress, and both do nothing once
 * ActivityStack.isUnique returns true for the activity.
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
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

final class AddStudentUnionCallback extends TextCallback
{
    final AddStudentUnionActivity activity;

    AddStudentUnionCallback(final AddStudentUnionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result)
    {
        // When isUnique is true the reply is dropped without touching any view, so the finish
        // button keeps its current state.
        if (ActivityStack.getInstance().isUnique(activity.currentActivity))
        {
            return;
        }

        // Re-enabled before parsing so the user can submit again whatever the outcome, including a
        // parse exception.
        ViewUtils.setClickable(activity.finishButton, true);

        AddFamilyIntentParse parse = new AddFamilyIntentParse();

        try
        {
            // The text is turned into UTF-8 bytes so the SAX parser can read it as a byte stream.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(result.getBytes("utf-8"));

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser praser = factory.newSAXParser();
            XMLReader xmlReader = praser.getXMLReader();
            // AddFamilyIntentParse receives the SAX events and builds the ResponseObject read back
            // after parse returns.
            xmlReader.setContentHandler(parse);

            // External entities in the response resolve to nothing
            xmlReader.setEntityResolver(new EntityResolver()
            {
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    return new InputSource(new StringReader(""));
                }
            });

            xmlReader.parse(new InputSource(inputStream));
            ResponseObject response = parse.getRespObject();

            // A null response means the parser produced no result object, and it is shown as a
            // network error.
            if (response == null)
            {
                Toast.makeText(activity.currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
            else if ("1".equals(response.code))
            {
                String msg;

                // editMode 1 picks the edit-success message; any other value picks the add-success
                // message.
                if (activity.editMode == 1)
                {
                    msg = "修改成功";
                }
                else
                {
                    msg = "添加成功";
                }

                Toast.makeText(activity.currentActivity, msg, Toast.LENGTH_SHORT).show();
                activity.dismissProgress();

                // Only the first list entry is used; with no data the practice keeps the id it
                // already had.
                if (response.dataList != null && !response.dataList.isEmpty())
                {
                    TutorintentInfo item = (TutorintentInfo) response.dataList.get(0);
                    activity.practice.id = item.id;
                }

                activity.practice.etype = "1";

                // The practice is put back into the activity's own launching intent, and that
                // intent is returned to the caller as the result data.
                Intent data = activity.getIntent().putExtra("practice", activity.practice);
                activity.setResult(Activity.RESULT_OK, data);

                activity.finish();
            }
            else
            {
                Toast.makeText(activity.currentActivity, response.msg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            // Any failure, from encoding, parser setup, parsing or a first entry that is not a
            // TutorintentInfo, ends in the same network-error toast.
            e.printStackTrace();
            Toast.makeText(activity.currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }

        // Reached on every path after the early return, so progress is dismissed even after an
        // exception.
        activity.dismissProgress();
    }

    @Override
    public final void onMessage(String message)
    {
        if (ActivityStack.getInstance().isUnique(activity.currentActivity))
        {
            return;
        }

        ViewUtils.setClickable(activity.finishButton, true);
        Toast.makeText(activity.currentActivity, message, Toast.LENGTH_SHORT).show();

        activity.dismissProgress();
    }
}
