/*
 * Handles the reply to saving a class record. onMessage shows its string as a toast. onResult
 * parses the text as XML with AddFamilyIntentParse and then either returns the saved practice to
 * the caller or shows why it failed. Both methods re-enable the done button so the user can retry,
 * and both do nothing when ActivityStack reports the current activity as unique.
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

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

final class SaveClassResultCallback extends TextCallback
{
    SaveClassResultCallback(AddClasssActivity ac)
    {
        this.activity = ac;
    }

    final AddClasssActivity activity;

    @Override
    public final void onMessage(String s)
    {
        // This guard is shared by both callbacks: nothing is touched unless isUnique returns false
        // for this activity.
        if (!ActivityStack.getInstance().isUnique(this.activity.currentActivity))
        {
            ViewUtils.setClickable(this.activity.doneButton, true);
            Toast.makeText(this.activity.currentActivity, s, Toast.LENGTH_SHORT).show();
            this.activity.dismissProgress();
        }
    }

    @Override
    public final void onResult(String s)
    {
        if (!ActivityStack.getInstance().isUnique(this.activity.currentActivity))
        {
            // The button is re-enabled before parsing, so every outcome below, including an
            // exception, leaves it usable.
            ViewUtils.setClickable(this.activity.doneButton, true);
            AddFamilyIntentParse parser = new AddFamilyIntentParse();
            try
            {
                // The reply string is encoded as UTF-8 bytes for the SAX parser to read.
                ByteArrayInputStream byteIs = new ByteArrayInputStream(s.getBytes("utf-8"));
                XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                // Never resolve external entities from the server response
                xmlReader.setEntityResolver(new EntityResolver()
                {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId)
                    {
                        // Any external entity reference expands to empty text instead of being
                        // fetched.
                        return new InputSource(new StringReader(""));
                    }
                });
                xmlReader.setContentHandler(parser);
                xmlReader.parse(new InputSource(byteIs));
                ResponseObject respObject = parser
                        .getRespObject();
                // When the parser yields no response object, the network error message is shown.
                if (respObject == null)
                {
                    Toast.makeText(this.activity.currentActivity, R.string.network_error,
                            Toast.LENGTH_SHORT).show();
                } else if ("1".equals(respObject.code)) {
                    // Mode 1 shows the modified message; any other mode shows the added message.
                    if (this.activity.mode == 1)
                    {
                        Toast.makeText(this.activity.currentActivity, "修改成功", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(this.activity.currentActivity, "添加成功", Toast.LENGTH_SHORT)
                                .show();
                    }
                    this.activity.dismissProgress();
                    // The new id is taken from the first data entry when there is one; otherwise
                    // practice keeps its current id.
                    if ((respObject.dataList != null) && (!respObject.dataList.isEmpty()))
                    {
                        TutorintentInfo intentInfo = (TutorintentInfo) respObject.dataList.get(0);
                        this.activity.practice.id = intentInfo.id;
                    }
                    // etype is fixed to "3" on the returned record, and setResult runs before
                    // finish so the caller receives it with RESULT_OK.
                    this.activity.practice.etype = "3";
                    Intent localIntent = this.activity.getIntent().putExtra("practice",
                            this.activity.practice);
                    this.activity.setResult(Activity.RESULT_OK, localIntent);
                    this.activity.finish();
                }
                else {
                    Toast.makeText(this.activity.currentActivity, respObject.msg,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any failure, whether in encoding, parser setup, parsing or a data entry of the
                // wrong type, ends here and is shown as the network error.
                e.printStackTrace();
                Toast.makeText(this.activity.currentActivity, R.string.network_error,
                        Toast.LENGTH_SHORT).show();
            }
            // This runs on every path, including after a failure, so the progress indicator is
            // always closed.
            this.activity.dismissProgress();
        }
    }
}
