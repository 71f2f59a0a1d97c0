/*
 * Handles the all-industries response by saving each industry's code-to-alias pair into the
 * "industrylist" preferences in a single commit. A response without the accepted code shows the
 * server's description or a network error toast, and a null json also prints the status message.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.Industry;
import com.obvalin.innervation.parser.IndustryListParser;
import com.obvalin.innervation.util.IndustryLoader;
import com.obvalin.innervation.util.PreferenceStore;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取所有行业数据回调
 */
final class IndustryListCallback extends AjaxCallback<JSONObject>
{
    final EnterpriseListActivity activity;

    IndustryListCallback(EnterpriseListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status)
    {
        if (json != null) {
            System.out.println(json.toString());
            IndustryListParser parser = new IndustryListParser(json);
            if ("2000".equals(parser.getResponse().mHeader.respCode) && parser.getResponse().mBody != null)
            {
                new IndustryLoader();
                List<Industry> industries = parser.getResponse().mBody.industries;
                // 将行业代码与别名保存到本地
                PreferenceStore store = new PreferenceStore(activity, "industrylist");
                // With an empty list the loop is skipped and the commit writes nothing.
                for (int i = 0; i < industries.size(); i++) {
                    Industry industry = industries.get(i);
                    // Codes are the keys, so a duplicate code keeps the alias of its last
                    // occurrence, and entries for other codes stay.
                    store.editor.putString(industry.industryCode, industry.alias);
                }
                // Nothing is saved until commit, which writes all pairs at once and blocks until
                // they are stored.
                store.editor.commit();
            } else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                // Any other response code shows the server's own description when it has one.
                Toast.makeText(activity, parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            System.out.println(status.getMessage());
        }
    }
}
