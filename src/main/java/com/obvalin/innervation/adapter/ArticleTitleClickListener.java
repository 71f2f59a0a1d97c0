/*
 * Forwards a tap on an article's title to the adapter's listener as action 0; the listener is read
 * at tap time, and a null one means the tap is ignored.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

import com.obvalin.innervation.model.ArticleObject;

final class ArticleTitleClickListener implements View.OnClickListener {
    ArticleTitleClickListener(ArticleGroupAdapter adapter, ArticleObject article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onArticleAction(this.article, 0);
        }
    }

    private final ArticleGroupAdapter adapter;
    private final ArticleObject article;
}
