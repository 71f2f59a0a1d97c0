/*
 * Forwards a tap on an article's thumbnail to the adapter's listener as action 1, the same code
 * the large image sends; nothing happens while no listener is set.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

import com.obvalin.innervation.model.ArticleObject;

final class ArticleThumbnailClickListener implements View.OnClickListener {
    ArticleThumbnailClickListener(ArticleGroupAdapter adapter, ArticleObject article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onArticleAction(this.article, 1);
        }
    }

    private final ArticleGroupAdapter adapter;
    private final ArticleObject article;
}
