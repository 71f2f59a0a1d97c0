/*
 * Stores a chosen degree on the education form: the name goes to the visible field and to
 * edubackgroundname, and a numeric code goes to edubackground.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.util.PickerDialog;

import java.util.HashMap;

final class DegreeSelectedCallback implements PickerDialog.SelectListener
{
    DegreeSelectedCallback(DegreePickClickListener ao)
    {
        this.owner = ao;
    }

    final DegreePickClickListener owner;

    @Override
    public final void onSelect(Object paramObject)
    {
        String eduDegree = (String) paramObject;
        this.owner.activity.educationView.setText(eduDegree);
        this.owner.activity.userInfo.edubackgroundname = eduDegree;
        UserInfo info = this.owner.activity.userInfo;
        new LookupTables();
        // Degree name to education background code
        HashMap<String, String> degreeCodes = new HashMap<String, String>();
        degreeCodes.put("大专", "6");
        degreeCodes.put("本科", "7");
        degreeCodes.put("硕士", "8");
        degreeCodes.put("博士", "9");
        // The map is rebuilt on every selection, and a name outside its four keys sets
        // edubackground to null; for example, "本科" gives "7".
        info.edubackground = degreeCodes.get(eduDegree);
    }
}
