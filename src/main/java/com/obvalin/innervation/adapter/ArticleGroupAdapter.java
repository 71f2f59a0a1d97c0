/*
 * Splits a list of articles into groups and shows one list row per group, with a child view for
 * each article added to the row's container. groupArticles sorts the article list by groupSort,
 * cuts it into sub-lists wherever the group value changes, then sorts each sub-list by
 * withinGroupSort. It runs on construction and again on every notifyDataSetChanged, so changes to
 * the list appear only after that call. Clicks on an article's title, images or text go to the
 * OnArticleActionListener through small per-view click classes.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ArticleObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ArticleGroupAdapter extends BaseAdapter {
    /**
     * Package-visible so the per-article click classes can read it at click time; while it is
     * null, clicks do nothing.
     */
    OnArticleActionListener listener;
    private List<List<ArticleObject>> groups = new ArrayList();
    private Context context;
    /**
     * Held by reference and sorted in place by groupArticles, so the caller's list order changes
     * too.
     */
    private List<ArticleObject> articles;
    private AQuery imageLoader;

    public ArticleGroupAdapter(Context context, List<ArticleObject> articles) {
        this.context = context;
        this.articles = articles;
        groupArticles();
        this.imageLoader = new AQuery(context);
    }

    /**
     * Clears groups first, so a null or empty article list yields zero rows rather than the old
     * groups.
     */
    private void groupArticles() {
        String groupName = null;
        this.groups.clear();
        if (this.articles == null || this.articles.isEmpty()) {
            return;
        }
        // Largest groupSort comes first; Collections.sort is stable, so articles with equal keys
        // keep their earlier order.
        Collections.sort(this.articles, new ArticleComparator(0));
        List<ArticleObject> articleList = null;
        for (ArticleObject article : this.articles) {
            // A new sub-list starts whenever the group value differs from the previous article's,
            // so only adjacent articles share a list: groups A, A, B, A after sorting give three
            // lists (A, A), (B), (A). An article whose group is null leaves groupName null, so the
            // next article always starts a list of its own.
            if (groupName == null || !groupName.equals(article.group)) {
                groupName = article.group;
                articleList = new ArrayList();
                this.groups.add(articleList);
            }
            articleList.add(article);
        }
        for (List<ArticleObject> groupArticles : this.groups) {
            Collections.sort(groupArticles, new ArticleComparator(1));
        }
    }

    public final void setListener(OnArticleActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return this.groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.groups.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell groups apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.enterprise_pic_group_listitem, null);
        }
        LinearLayout groupLayout = (LinearLayout) convertView.findViewById(R.id.llGroup_enterprise_pic_group_listitem);
        // The container may come from a recycled row, so its old article views are removed before
        // this group's are added; the child views are inflated anew on every bind.
        groupLayout.removeAllViews();
        List<ArticleObject> groupArticles = this.groups.get(position);
        for (int i = 0; i < groupArticles.size(); i++) {
            ArticleObject article = groupArticles.get(i);
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.enterprise_pic_listitem, null);
            View lineView = itemView.findViewById(R.id.vLine_enterprise_pic_listitem);
            // Only non-last articles get their divider switched on; the last keeps the visibility
            // set in the layout.
            if (i != groupArticles.size() - 1) {
                lineView.setVisibility(View.VISIBLE);
            }
            TextView tvTag = (TextView) itemView.findViewById(R.id.tvTag_enterprise_pic_listitem);
            itemView.findViewById(R.id.tvTagno_enterprise_pic_listitem);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle_enterprise_pic_listitem);
            TextView tvReadCount = (TextView) itemView.findViewById(R.id.tvReadCount_enterprise_pic_listitem);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.ivBigPic_enterprise_pic_listitem);
            TextView tvText = (TextView) itemView.findViewById(R.id.tvText_enterprise_pic_listitem);
            ImageView imgThumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail_enterprise_pic_listitem);
            if (TextUtils.isEmpty(article.tagText)) {
                tvTag.setVisibility(View.GONE);
            } else {
            	tvTag.setVisibility(View.VISIBLE);
            	tvTag.setText(article.tagText);
            }
            tvTitle.setText(article.entName);
            tvReadCount.setText(article.viewCnt);
            // null or "1" shows the thumbnail from picUrl, "2" shows the large image from
            // bigPicUrl, "0" hides both, and any other value leaves both as the layout set them.
            // The two true flags turn on AQuery's memory and file caches.
            if (article.showOption == null) {
                imgThumbnail.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                this.imageLoader.id(imgThumbnail).image(article.picUrl, true, true);
            } else if ("0".equals(article.showOption)) {
                imageView.setVisibility(View.GONE);
                imgThumbnail.setVisibility(View.GONE);
            } else if ("1".equals(article.showOption)) {
                imgThumbnail.setVisibility(View.VISIBLE);
                this.imageLoader.id(imgThumbnail).image(article.picUrl, true, true);
                imageView.setVisibility(View.GONE);
            } else if ("2".equals(article.showOption)) {
                imageView.setVisibility(View.VISIBLE);
                this.imageLoader.id(imageView).image(article.bigPicUrl, true, true);
                imgThumbnail.setVisibility(View.GONE);
            }
            // title is parsed as HTML, so markup in it is rendered rather than shown as text.
            tvText.setText(Html.fromHtml(article.title));
            // A listener object is made per article on each bind, tying the click to this article.
            tvTitle.setOnClickListener(new ArticleTitleClickListener(this, article));
            imageView.setOnClickListener(new ArticleImageClickListener(this, article));
            imgThumbnail.setOnClickListener(new ArticleThumbnailClickListener(this, article));
            tvText.setOnClickListener(new ArticleTextClickListener(this, article));
            groupLayout.addView(itemView);
        }
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Regroups before notifying so getCount and getView see the current article list.
        groupArticles();
        super.notifyDataSetChanged();
    }

    /**
     * Mode 0 compares groupSort and mode 1 compares withinGroupSort. It returns 1 when the first
     * value is smaller and 0 when equal, so larger values sort first.
     */
    private final class ArticleComparator implements Comparator {
        /**
         * Any value other than 0 or 1 makes compare return 0 for every pair.
         */
        private int mode;

        public ArticleComparator(int mode) {
            this.mode = mode;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            ArticleObject object1 = (ArticleObject)o1;
            ArticleObject object2 = (ArticleObject)o2;
            if (this.mode == 0 ? object1.groupSort < object2.groupSort : this.mode == 1 && object1.withinGroupSort < object2.withinGroupSort) {
                return 1;
            }
            if (this.mode == 0 ? object1.groupSort > object2.groupSort : this.mode == 1 && object1.withinGroupSort > object2.withinGroupSort) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * action is 0 for the title, 1 for either image and 2 for the text.
     */
    public interface OnArticleActionListener {
        public void onArticleAction(ArticleObject article, int action);
    }

}
