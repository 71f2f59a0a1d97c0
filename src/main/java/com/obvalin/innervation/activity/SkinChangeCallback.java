/*
 * Handles the server reply to a skin change in settings, acting only when ActivityStack.isUnique
 * returns false for the activity. It first re-enables the theme area and hides the progress
 * indicator. On a 2000 response code it saves the chosen skin index, reloads the settings and
 * confirms the change. Any other code shows the server's description, or a network error when that
 * description is empty or the reply is missing.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ArticleDetailParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class SkinChangeCallback extends AjaxCallback {
    private final int skinIndex;
    final SettingActivity activity;

    SkinChangeCallback(SettingActivity obj, int i) {
        super();
        activity = obj;
        skinIndex = i;
    }

    @Override
    public final void callback(String s, Object json, AjaxStatus ajaxstatus) {
        JSONObject jsonobject = (JSONObject) json;
        if (!ActivityStack.getInstance().isUnique(activity.currentActivity)) {
            // The theme area is made clickable again whatever the outcome, so the user can pick a
            // skin again after a failed change.
            ViewUtils.setClickable(activity.theme1Area, true);
            activity.dismissProgress();
            if (jsonobject != null) {
                System.out.println(jsonobject.toString());
                ArticleDetailParser parser = new ArticleDetailParser(jsonobject);
                if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                    // The skin index is saved only after a 2000 code, so a rejected change leaves
                    // the stored theme as it was.
                    activity.prefs.saveTheme(skinIndex);
                    activity.onLoadData();
                    Toast.makeText(activity, "切换皮肤成功", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                     Toast.makeText(activity, parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                System.out.println(ajaxstatus.getMessage());
            }
        }
    }
}
