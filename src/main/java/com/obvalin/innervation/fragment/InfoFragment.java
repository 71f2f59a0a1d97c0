/*
 * Builds the news tab: a pull-to-refresh list whose header is a pager of activity banners, with
 * article groups below it. onCreateView sets up the views and sends two requests, one for up to
 * advCount banners handled by TopAdvCallback, and one for the first page of articles handled by
 * EnterprisePicCallback. Pull-to-refresh repeats both requests, load-more asks for the next page,
 * and tapping an article opens ArticleDetailActivity. entArticles is the list shared with the
 * adapter, so changes to it show after the adapter is notified.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ArticleDetailActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.adapter.ArticleGroupAdapter;
import com.obvalin.innervation.adapter.ViewPagerAdapter;
import com.obvalin.innervation.model.ActivityModle;
import com.obvalin.innervation.model.ArticleObject;
import com.obvalin.innervation.parser.ActivitiesListParser;
import com.obvalin.innervation.parser.EnterprisePicParser;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯: 顶部活动广告位和按分组显示的企业图集文章
 */
public final class InfoFragment extends BaseFragment implements XListView.XListViewListener,
        ArticleGroupAdapter.OnArticleActionListener {
    /** 一次请求的文章个数 */
    private final int pageSize = 20;
    /** 顶部广告位最多显示的活动个数 */
    private final int advCount = 5;
    private TitleBar titleBar;
    private View advArea;
    private ViewPager advPager;
    /**
     * These fields have no access modifier, so the callbacks in this package can update the list,
     * articles and count.
     */
    XListView listView;
    ArticleGroupAdapter adapter;
    List<ArticleObject> entArticles = new ArrayList<ArticleObject>();
    int totalCount;
    /** 缓存顶部广告位的返回 */
    PreferenceStore cacheStore;
    /**
     * showTopAdv iterates this list, so it must be set before that call.
     */
    List<ActivityModle> activityList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enterprise_pic, container, false);
        titleBar = new TitleBar(getActivity(), view.findViewById(R.id.title_bar), "资讯", false);
        cacheStore = new PreferenceStore(getActivity(), "sh_innervation");
        // The banner area is inflated without a parent, added as a list header, and kept hidden
        // until showTopAdv fills it.
        advArea = inflater.inflate(R.layout.enterprise_pic_adv, null);
        advPager = (ViewPager) advArea.findViewById(R.id.viewPager_enterprise_pic_adv);
        advArea.setVisibility(View.GONE);
        listView = (XListView) view.findViewById(R.id.xListview_enterprise_pic);
        listView.addHeaderView(advArea);
        adapter = new ArticleGroupAdapter(getActivity(), entArticles);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // Load-more starts disabled here, so only pull-to-refresh works until something enables
        // it.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        loadTopAdv();
        loadArticles(true);
        return view;
    }

    /**
     * 加载顶部广告位
     */
    private void loadTopAdv() {
        ActivitiesListParser.MyRequestBody requestBody = new ActivitiesListParser.MyRequestBody();
        // Indexes are 1-based and inclusive, so 1 to advCount asks for items 1 through 5.
        requestBody.parameter.beginIndex = 1;
        requestBody.parameter.endIndex = advCount;
        new RequestSender().send("http://203.0.113.40:8088/", requestBody, new TimeoutQuery(getActivity()),
                new TopAdvCallback(this));
    }

    /**
     * 加载文章列表
     *
     * @param isRefresh
     *            是否刷新列表
     */
    private void loadArticles(boolean isRefresh) {
        EnterprisePicParser.MyRequestBody request = new EnterprisePicParser.MyRequestBody();
        // Start is 1-based. A refresh asks for 1 to 20, and with 40 articles held, load-more asks
        // for 41 to 60.
        int start = isRefresh ? 1 : entArticles.size() + 1;
        request.setParameter(start, start + pageSize - 1);
        new RequestSender().send("http://203.0.113.1:8088/", request, new TimeoutQuery(getActivity()),
                new EnterprisePicCallback(this, isRefresh));
    }

    /**
     * 显示顶部广告位
     */
    final void showTopAdv() {
        ArrayList<View> views = new ArrayList<View>();
        AQuery aq = new AQuery(getActivity());
        for (ActivityModle modle : activityList) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The two true flags make AQuery cache each banner image in memory and on file.
            aq.id(iv).image(modle.imgUrl, true, true);
            // Each banner carries its own activity model, so a tap reports that item.
            aq.id(iv).clicked(new ActivityBannerClickListener(this, modle));
            views.add(iv);
        }
        // Every call builds a new adapter, replacing the previous banner pages.
        advPager.setAdapter(new ViewPagerAdapter(views));
        advArea.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRefresh() {
        // Refresh reloads the banner as well as the articles.
        loadTopAdv();
        loadArticles(true);
    }

    @Override
    public final void onLoadMore() {
        loadArticles(false);
    }

    /**
     * 单击了某篇文章的标题、图片或正文: 查看文章
     */
    @Override
    public final void onArticleAction(ArticleObject article, int action) {
        // The action code is ignored. Every action opens the same detail page with isShowMore set
        // to false.
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("id", article.articleId);
        intent.putExtra("entId", article.entId);
        intent.putExtra("isShowMore", false);
        startActivity(intent);
    }

    /**
     * Requires a HomePageActicvity host because of the cast, and reloads that activity's data
     * before theming the title bar.
     */
    @Override
    public final void applyTheme() {
        ((HomePageActicvity) getActivity()).onLoadData();
        titleBar.applyTheme();
    }
}
