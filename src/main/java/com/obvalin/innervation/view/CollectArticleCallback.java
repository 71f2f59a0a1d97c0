/*
 * Handles the server reply to an article collect request sent from a ShareDialog whose context is
 * an ArticleDetailActivity. It first dismisses that activity's progress indicator. On response
 * code "2000" it switches the dialog's collect button to a disabled, collected look and reloads
 * the article. Any other reply shows the server's description, or a network error if there is
 * none.
 */
package com.obvalin.innervation.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ArticleDetailActivity;
import com.obvalin.innervation.parser.CollectArticleParser;

import org.json.JSONObject;

final class CollectArticleCallback extends AjaxCallback {

    final ShareDialog parent;

    CollectArticleCallback(ShareDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void callback(String url, Object result, AjaxStatus status) {
        // The parent's context is cast to ArticleDetailActivity, so this callback only works from
        // a dialog opened by that activity.
        JSONObject jobj = (JSONObject) result;
        ((ArticleDetailActivity) this.parent.context).dismissProgress();

        // A null result means no JSON came back; the status message is only printed to standard
        // output.
        if (jobj == null) {
            Toast.makeText(this.parent.context, R.string.network_error, Toast.LENGTH_SHORT).show();
            System.out.println(status.getMessage());
            return;
        }

        System.out.println(jobj.toString());
        CollectArticleParser parser = new CollectArticleParser(jobj);
        // The literal is compared first, so a null respCode fails the check instead of throwing.
        if ("2000".equals(parser.getResponse().mHeader.respCode)) {
            Toast.makeText(this.parent.context, "收藏成功", Toast.LENGTH_SHORT).show();
            this.parent.collectIcon.setImageResource(R.drawable.article_collection_bg);
            // Disabling the icon stops it from accepting further clicks once the article is
            // collected.
            this.parent.collectIcon.setEnabled(false);
            this.parent.collectIcon.setBackgroundResource(R.drawable.btnbg_sytle_no_selector);
            this.parent.collectText.setText("已收藏");
            this.parent.collectText.setTextColor(this.parent.context.getResources().getColor(
                    R.color.gray));
            ((ArticleDetailActivity) this.parent.context).loadArticle();
            return;
        }

        // A null or empty description falls through to the generic network error toast.
        if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
            Toast.makeText(this.parent.context, parser.getResponse().mHeader.respDesc,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this.parent.context, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
