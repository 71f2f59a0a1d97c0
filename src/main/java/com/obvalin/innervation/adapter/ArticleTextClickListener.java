/*
 * Forwards a tap on an article's text to the adapter's listener as action 2; the listener is read
 * at tap time, so one set after the row was built still receives it.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

import com.obvalin.innervation.model.ArticleObject;

final class ArticleTextClickListener implements View.OnClickListener {
    ArticleTextClickListener(ArticleGroupAdapter adapter, ArticleObject article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onArticleAction(this.article, 2);
        }
    }

    private final ArticleGroupAdapter adapter;
    private final ArticleObject article;
}
