/*
 * Click listener that opens EnterpriseHomeActivity for the article's enterprise, passing the
 * activity's enterpriseId as the entId extra.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class ArticleDetailEnterpriseClickListener implements View.OnClickListener
{
    final ArticleDetailActivity activity;

    ArticleDetailEnterpriseClickListener(ArticleDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The intent names the target class directly, so it always opens this app's
        // EnterpriseHomeActivity.
        Intent intent = new Intent(activity.currentActivity, EnterpriseHomeActivity.class);
        intent.putExtra("entId", activity.enterpriseId);
        activity.startActivity(intent);
    }
}
