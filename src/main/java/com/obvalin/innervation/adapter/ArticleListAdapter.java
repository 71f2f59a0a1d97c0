/*
 * Binds a list of articles to list rows, reusing each row's cached child views through a
 * ViewHolder stored as the row's tag. Each bind loads the article picture through AQuery, sets the
 * title, renders the HTML content as the intro and shows the view count. The count treats a null
 * list as empty.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ArticleObject;

import java.util.List;

/**
 * 文章列表适配器
 */
public final class ArticleListAdapter extends BaseAdapter {

    private Context context;
    private List<ArticleObject> articles;
    private AQuery query;

    public ArticleListAdapter(Context context, List<ArticleObject> articles) {
        super();
        this.context = context;
        this.articles = articles;
        query = new AQuery(context);
    }

    private ArticleObject getArticle(int position) {
        return articles.get(position);
    }

    @Override
    public final int getCount() {
        // A null list yields zero rows, so the view can be attached before data arrives.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public final Object getItem(int position) {
        return getArticle(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is created and tagged only on first inflation; recycled rows reuse it,
            // which avoids repeated findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.article_listitem, null);
            holder = new ViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.ivPic_article_listitem);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle_article_listitem);
            holder.intro = (TextView) convertView.findViewById(R.id.tvIntro_article_listitem);
            holder.readCount = (TextView) convertView.findViewById(R.id.tvReadCount_article_listitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // AQuery loads the URL into the picture with memory and file caching on and no target
        // width, showing the default drawable when loading fails.
        query.id(holder.picture).image(getArticle(position).picUrl, true, true, 0, R.drawable.article_list_default);
        holder.title.setText(getArticle(position).title);
        // Html.fromHtml turns the markup in the content into styled text, so tags are not shown
        // literally.
        holder.intro.setText(Html.fromHtml(getArticle(position).content));
        holder.readCount.setText(getArticle(position).viewCnt);
        return convertView;
    }

    private final class ViewHolder {
        public ImageView picture;
        public TextView title;
        public TextView intro;
        public TextView readCount;
    }

}
