/*
 * Handles the server reply to saving an award entry in AddAwardActivity. onResult parses the reply
 * text as XML through AddFamilyIntentParse. On a code of "1" it writes the returned id into the
 * activity's practice, sets its etype to "5" and finishes the activity with RESULT_OK and the
 * practice on its intent. On any other code it shows the server message instead. onMessage shows a
 * plain message. Both methods act only when ActivityStack.isUnique returns false for the activity,
 * and both re-enable the finish button and dismiss the progress.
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

final class AddAwardCallback extends TextCallback {
    
    /**
     * The screen whose finish button, practice object and result this callback updates.
     */
    final AddAwardActivity activity;
    AddAwardCallback(AddAwardActivity activity)
    {
        super();
        this.activity = activity;
    }
    @Override
    public final void onResult(String response)
    {
        // When isUnique is true nothing is done: the button, toasts and progress stay as they are.
        if (!ActivityStack.getInstance().isUnique(this.activity.currentActivity)) {
            // The finish button is re-enabled before parsing, so a rejected or failed save can be
            // sent again.
            ViewUtils.setClickable(this.activity.finishButton, true);
            AddFamilyIntentParse parse = new AddFamilyIntentParse();
            try {
                // The reply is turned into UTF-8 bytes for the SAX parser. An empty reply makes
                // the parser throw, which lands in the catch and shows the network error toast.
                ByteArrayInputStream stream = new ByteArrayInputStream(response.getBytes("utf-8"));
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                XMLReader xmlReader = parser.getXMLReader();
                // External entities in the response are never loaded
                xmlReader.setEntityResolver(new EntityResolver() {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                xmlReader.setContentHandler(parse);
                InputSource inputSource = new InputSource(stream);
                xmlReader.parse(inputSource);
                ResponseObject respObject = parse.getRespObject();
                // A null result object is treated the same as a network failure.
                if (respObject == null) {
                    Toast.makeText(this.activity.currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else if ("1".equals(respObject.code)) {
                    // A mode of 1 shows the edit-success text (修改成功), and any other mode shows the
                    // add-success text (添加成功).
                    if (this.activity.mode == 1) {
                        Toast.makeText(this.activity.currentActivity, "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity.currentActivity, "添加成功", Toast.LENGTH_SHORT).show();
                    }
                    this.activity.dismissProgress();
                    // Only the first item of dataList is read, and it must be a TutorintentInfo or
                    // the cast throws into the catch. A null or empty list keeps the practice's
                    // existing id.
                    if (respObject.dataList != null && !respObject.dataList.isEmpty()) {
                        TutorintentInfo info = (TutorintentInfo) respObject.dataList.get(0);
                        this.activity.practice.id = info.id;
                    }
                    // etype becomes "5" on every successful save, whether the entry was added or
                    // edited.
                    this.activity.practice.etype = "5";
                    Intent intent = this.activity.getIntent().putExtra("practice", this.activity.practice);
                    // The updated practice travels on the original intent.
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                } else {
                    // Any code other than "1" shows the server's msg text as it is.
                    Toast.makeText(this.activity.currentActivity, respObject.msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.activity.currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
            // This runs after every branch, the catch included, so the progress also closes after
            // parse errors.
            this.activity.dismissProgress();
        }
    }
    
    @Override
    public final void onMessage(String message)
    {
        // This uses the same guard as onResult: when isUnique is true the message is dropped.
        if (!ActivityStack.getInstance().isUnique(this.activity.currentActivity)) {
            ViewUtils.setClickable(this.activity.finishButton, true);
            Toast.makeText(this.activity.currentActivity, message, Toast.LENGTH_SHORT).show();
            this.activity.dismissProgress();
        }
    }
}
