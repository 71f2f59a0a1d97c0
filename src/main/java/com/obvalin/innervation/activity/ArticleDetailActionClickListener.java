/*
 * Click listener that loads the article on first use and shows it once it is loaded.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.ViewUtils;

final class ArticleDetailActionClickListener implements View.OnClickListener
{
    final ArticleDetailActivity activity;

    ArticleDetailActionClickListener(ArticleDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.article == null)
        {
            // moreButton is disabled while loading so repeated clicks do not start another load.
            ViewUtils.setEnabled(activity.moreButton, false);
            activity.loadArticle();
        }
        else
        {
            activity.showArticleView();
        }
    }
}
