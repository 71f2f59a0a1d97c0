/*
 * Forwards a tap on an article's large image to the adapter's listener as action 1, the same code
 * the thumbnail sends; the listener is read at tap time, and a null one means nothing happens.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

import com.obvalin.innervation.model.ArticleObject;

final class ArticleImageClickListener implements View.OnClickListener {
    ArticleImageClickListener(ArticleGroupAdapter adapter, ArticleObject article) {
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
