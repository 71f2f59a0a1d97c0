/*
 * Handles the enterprise list response. It first stops the list's load-more state and stamps the
 * refresh time, then appends the parsed enterprises to the activity's list and updates the
 * adapter. The refresh flag decides whether the progress dialog is dismissed. Pull-to-load stays
 * on only while fewer enterprises are loaded than the server's total. Failures show the server's
 * description, or else a generic network error toast.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.EnterpriseParser;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 获取企业列表回调
 */
final class EnterpriseListCallback extends AjaxCallback<JSONObject>
{
    final EnterpriseListActivity activity;
    /**
     * dismissProgress is called on reply only when this is true.
     */
    private final boolean refresh;

    EnterpriseListCallback(EnterpriseListActivity activity, boolean refresh)
    {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status)
    {
        // This runs before any check, so the footer spinner stops even when the request fails.
        activity.listView.stopLoadMore();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        activity.listView.setRefreshTime(dateFormat.format(new Date()));
        if (refresh) {
            activity.dismissProgress();
        }
        if (json != null) {
            System.out.println(json.toString());
            EnterpriseParser parser = new EnterpriseParser(json);
            if ("2000".equals(parser.getResponse().mHeader.respCode) && parser.getResponse().mBody != null)
            {
                // A body without famousEnts is reported with a notice that the industry has no
                // enterprises yet, not as an error.
                if(parser.getResponse().mBody.famousEnts != null){
                    // 加载新的企业列表并显示
                    activity.enterprises.addAll(parser.getResponse().mBody.famousEnts);
                    String log = "mListData.size = " + activity.enterprises.size() + "mBody.total = " + parser.getResponse().mBody.total;
                    // Example: 20 loaded of a total of 45 keeps load-more enabled and the footer
                    // shown; 45 of 45 disables load-more and hides the footer.
                    if (activity.enterprises.size() < parser.getResponse().mBody.total) {
                        activity.listView.setPullLoadEnable(true);
                        activity.listView.footerView.show();
                    } else {
                        activity.listView.setPullLoadEnable(false);
                        activity.listView.footerView.hide();
                    }
                    log = "loadData mListData.size() = " + activity.enterprises.size();
                    activity.enterpriseAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(activity, "该行业目前暂无企业，敬请期待！", Toast.LENGTH_SHORT).show();
                }
            } else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                // Any other response code shows the server's own description when it has one.
                Toast.makeText(activity, parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null json means the request itself failed; the status message goes to standard
            // output.
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            System.out.println(status.getMessage());
        }
    }
}
