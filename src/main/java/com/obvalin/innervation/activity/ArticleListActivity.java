/*
 * Shows a paged list of articles whose kind is chosen by the "type" intent extra, and opens the
 * detail screen for a tapped article. onCreate reads the extras, picks the title by type, sets up
 * the XListView and starts the first load. The list's refresh and load-more events both go through
 * loadArticles, which picks the request body and callback by type. The callbacks are given this
 * activity and whether the load was a refresh. The shared articles list backs the adapter and also
 * sets where the next page starts.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.ArticleListAdapter;
import com.obvalin.innervation.model.ArticleObject;
import com.obvalin.innervation.parser.ArticleListParser;
import com.obvalin.innervation.parser.EnterprisePicParser;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示文章列表界面 type：表示列表类型 （0：更多文章；1：企业风采；2：企业攻略；3：企业图集；9：每日精彩）
 */
public class ArticleListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.XListViewListener {
	/**
	 * Rows asked for per request; with 20, the second page covers items 21 to 40.
	 */
	private final int pageSize = 20;// 一次请求的个数
	int type;
	TextView noDataView;
	XListView listView;
	ArticleListAdapter adapter;
	List<ArticleObject> articles;
	private String articleGroupId;
	private TitleBar titleBar;

	
	
	/**
	 * 加载列表
	 * 
	 * @param isRefresh
	 *            是否刷新列表
	 */
	private void loadArticles(boolean isRefresh) {
		// Type 9 (每日精彩) uses the enterprise picture request, which takes no group id; every other
		// type sends articleGroupId along with the type.
		if (type == 9) {
			RequestSender sender = new RequestSender();
			TimeoutQuery query = new TimeoutQuery(this);
			EnterprisePicParser.MyRequestBody request = new EnterprisePicParser.MyRequestBody();
			// Ranges are 1-based and inclusive: a refresh restarts at 1, while load-more continues
			// after what is already held, e.g. 20 loaded gives start 21 and end 40.
			int start = isRefresh ? 1 : articles.size() + 1;
			int end = start + pageSize - 1;
			request.setParameter(start, end, type);
			sender.send(
					"http://203.0.113.1:8088/", request,
					query, new EnterprisePicListCallback(this, isRefresh));
		} else {
			RequestSender sender = new RequestSender();
			TimeoutQuery query = new TimeoutQuery(this);
			ArticleListParser.MyRequestBody request = new ArticleListParser.MyRequestBody();
			int start = isRefresh ? 1 : articles.size() + 1;
			int end = start + pageSize - 1;
			request.setParameter(start, end, articleGroupId, type);
			sender.send(
					"http://203.0.113.1:8088/", request,
					query, new ArticleListCallback(this, isRefresh));
		}
	}

	@Override
	public final void onLoadData() {
		if (titleBar != null)
			titleBar.applyTheme();
	}

	@Override
	public final void onLoadMore() {
		loadArticles(false);
	}

	@Override
	public final void onRefresh() {
		loadArticles(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_article);
		// May be null when the extra is absent; only the non-type-9 request uses it.
		articleGroupId = getIntent().getStringExtra("id");
		// A missing extra defaults to 0, the "更多文章" list.
		type = getIntent().getIntExtra("type", 0);
		articles = new ArrayList<ArticleObject>();
		adapter = new ArticleListAdapter(this, articles);
		// Any type other than 0, 1, 2, 3 or 9 leaves the title empty.
		String title = "";
		if (type == 0) {
			title = "更多文章";
		} else if (type == 1) {
			title = "企业风采";
		} else if (type == 2) {
			title = "企业攻略";
		} else if (type == 3) {
			title = "企业图集";
		} else if (type == 9) {
			title = "每日精彩";
		}
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
				title, true);
		listView = (XListView) findViewById(R.id.xListview_article_list);
		listView.setOnItemClickListener(this);
		// Load-more starts disabled with its footer hidden, and the header view is removed from
		// the list.
		listView.setPullLoadEnable(false);
		listView.footerView.hide();
		listView.setAdapter(adapter);
		listView.removeHeaderView(listView.headerView);
		listView.setXListViewListener(this);
		noDataView = (TextView) findViewById(R.id.tvNoData_more_article);
		showLoading();
		// The first page uses isRefresh false, but since articles is still empty the range is
		// still 1 to 20.
		loadArticles(false);
	}

	/**
	 * 单击了某个条目，查看文章
	 */

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row id is used as the index into articles, so the adapter's item ids must match list
		// positions.
		ArticleObject article = articles.get((int) arg3);
		Intent intent = new Intent(this, ArticleDetailActivity.class);
		intent.putExtra("id", article.articleId);
		intent.putExtra("entId", article.entId);
		intent.putExtra("isShowMore", false);
		startActivity(intent);
		// The view count is kept as a string and bumped only on the local copy; a non-numeric
		// value throws, is logged, and leaves the count unchanged.
		try {
			article.viewCnt = String.valueOf(Integer.parseInt(article.viewCnt) + 1);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
