/*
 * Shows another user's profile header and a paged list of that user's career records, for the user
 * id passed as the "otherUserId" extra. Each run of LoadUserTask requests both the user info and
 * one page of 20 records. Then, on the UI thread, it rebinds the header, appends the page to
 * careerList, which CareerAdapter displays, and updates the footer and the empty view. pageIndex,
 * totalCount and hasMore carry paging state from one run to the next. onCreate starts the first
 * run, and CareerOtherScrollListener is attached for loading further pages.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.CareerAdapter;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserCareerInfo;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.CareerListParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.util.ImageViewLoader;
import com.obvalin.innervation.util.ImageLoader;
import com.obvalin.innervation.connection.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 他的职业档案
 */
public class CareerOtherActivity extends BaseActivity {


	private ImageButton backButton;

	private TextView titleView;
	
	/**
	 * 用户id
	 */
	private String userId;
	
	/**
	 * 头像
	 */
	private ImageView headImage;

	/**
	 * 用户姓名
	 */
	private TextView userNameView;

	/**
	 * Shows the boy icon for sex "1" and the girl icon for any other value, null included.
	 */
	private ImageView sexIcon = null;

	/**
	 * 大学
	 */
	private TextView universityView;
	
	private TextView majorView;
	
	/**
	 * 用户信息错误信息
	 */
	private String errorMessage = "";

	/**
	 * 用户信息
	 */
	private List<UserInfo> userInfos = null;

	/**
	 * 职业列表	
	 */
	ArrayList<UserCareerInfo> careerList = null;

	/**
	 * 当前页码
	 */
	private int pageIndex = 1;
	
	/**
	 * Built over careerList, so appending to that list and calling notifyDataSetChanged updates
	 * the rows.
	 */
	private CareerAdapter careerAdapter = null;

	/**
	 * 职业记录总数
	 */
	int totalCount = 0;

	/**
	 * 职业记录列表
	 */
	private ListView careerListView;

	private TextView emptyView = null;

	/**
	 * The loading footer is visible from the start. It is hidden after an error, after an empty
	 * page, or once the loaded records reach totalCount.
	 */
	View footerView;

	/**
	 * 是否还有更多
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.career_otheruser);

		// When the extra is absent, userId stays null. LoadUserTask then shows a toast and still
		// sends both requests without a user id.
		if (this.getIntent().getStringExtra("otherUserId") != null) {
			userId = this.getIntent().getStringExtra("otherUserId");
		}
		// 请求用户信息
		// Cleared as the scroll listener does before its own load, so the list's first layout
		// starts no second load of this page.
		hasMore = false;
		// The task starts before the views are looked up. onPostExecute is the first code that
		// touches them, and it is posted to the main thread, so it runs only after onCreate has
		// assigned them.
		new LoadUserTask().execute();

		careerListView = (ListView) this.findViewById(R.id.lvCareerCourse_other);

		emptyView = (TextView) this.findViewById(R.id.tvEmpty_career);
		emptyView.setVisibility(View.GONE);
		universityView = (TextView) this
				.findViewById(R.id.tvUniversity_other);
		userNameView = (TextView) this.findViewById(R.id.tvUserName_other);
		majorView = (TextView) findViewById(R.id.tvMarjob_other);
		headImage = (ImageView) this.findViewById(R.id.ivHead_other);
		sexIcon = (ImageView) this.findViewById(R.id.ivSex_career);

		LayoutInflater mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = mInflater.inflate(R.layout.list_foot, null);
		careerListView.addFooterView(convertView);
		footerView = convertView.findViewById(R.id.llFooter_list);
		footerView.setVisibility(View.VISIBLE);

		titleView = (TextView) this.findViewById(R.id.tvTitle_titlelayout);
		titleView.setText("TA的记录");
		backButton = (ImageButton) this.findViewById(R.id.btnLeft_titlelayout);
		backButton.setOnClickListener(new CareerOtherCloseClick(this));
		View rightButton = this
				.findViewById(R.id.btnRight_titlelayout);
		rightButton.setVisibility(View.INVISIBLE);

		careerList = new ArrayList<UserCareerInfo>();
		careerAdapter = new CareerAdapter(this, careerList);
		// The adapter and this activity share the same list instance.
		this.careerListView.setAdapter(careerAdapter);
		
		this.careerListView
		.setOnScrollListener(new CareerOtherScrollListener(this));
		
		backButton.setOnClickListener(new CareerOtherBackClick(this));
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// userInfos is created only for a non-empty result, so get(0) exists whenever it is
		// non-null.
		ImageLoader imageRecycler = new ImageLoader();
		if (userInfos != null
				&& userInfos.get(0).headimage != null) {
			imageRecycler.releaseImage(userInfos.get(0).headimage, "careeractivity");
		}
	}

	
	@Override
	public final void onLoadData() {
		
	}

	/**
	 * 请求用户信息
	 */
	final class LoadUserTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Collects the records of the one page this run fetches, and is recreated in onPreExecute
		 * for every execute.
		 */
		ArrayList<UserCareerInfo> pageCareers = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pageCareers = new ArrayList<UserCareerInfo>();
			// The progress dialog is shown only for the first page. Later pages rely on the list
			// footer instead.
			if (pageIndex == 1) {
				CareerOtherActivity.this.showProgress(getResources().getString(
						R.string.career_loading));
			}
			// Reset before every run because onPostExecute treats any non-empty text as an error.
			errorMessage = "";
		}

		@Override
		protected Void doInBackground(Void... params) {

			RequestObject request = new RequestObject();
			RequestObject request2 = new RequestObject();
			
			request.method = "isw.user.get";
			request2.method = "isw.user.clientdynamic.list";

			// doInBackground runs on a worker thread, so the toast is handed to the UI thread.
			if (userId == null) {
				// Toast 只能在主线程显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "没有他/她的信息", Toast.LENGTH_SHORT)
								.show();
					}
				});
			} else {
				request.map.put("userid", userId);
				
				// The page size of 20 matches the +20 that onPostExecute adds when deciding
				// whether to hide the footer.
				request2.map.put("pagesize", "20");
				request2.map.put("userid", userId);
				request2.map.put("pageindex", pageIndex + "");
			}
			String strXML = RequestBuilder.build(request);
			String strXML2 = RequestBuilder.build(request2);

			UserInfoParser parser = new UserInfoParser();
			CareerListParser parser2 = new CareerListParser();
			
			try {
				// The two fetches run one after the other and block. A failure in either one lands
				// in the catch below.
				ResponseObject response = ResponseParser.fetchXml(strXML, parser);
				ResponseObject response2 = ResponseParser.fetchXml(strXML2, parser2);
				if (response.code != null && response2.code != null) {
					// Both codes must be "1". Otherwise errorMessage takes the user-info
					// response's msg.
					if (response.code.equals("1") && response2.code.equals("1")) {
						// 用户信息
						if (response.dataList != null
								&& response.dataList.size() > 0) {
							userInfos = new ArrayList<UserInfo>();
							for (ResponseData data : response.dataList) {
								UserInfo userInfo = (UserInfo) data;
								userInfos.add(userInfo);
							}
						}
						// 职业记录
						if (response2.dataList != null
								&& response2.dataList.size() > 0) {

							for (ResponseData data : response2.dataList) {
								UserCareerInfo career = (UserCareerInfo) data;
								pageCareers.add(career);
								// Every record carries the total count, and the last one parsed
								// stays. A non-numeric count throws NumberFormatException, which
								// the catch below reports as a network error.
								totalCount = Integer.parseInt(career.count);								
							}
						} 
					} else {
						errorMessage = response.msg;
					}
				} else {
					errorMessage = getResources().getString(R.string.network_error);
				}

			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.network_error);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			// careerList does not yet include this page here. For example, with totalCount 45,
			// runs see sizes 0, 20 and 40, and only the third sum, 40 + 20 = 60, reaches 45 and
			// hides the footer.
			if (careerList == null || careerList.size() + 20 >= totalCount){
				footerView.setVisibility(View.GONE);
			}

			// 提示错误消息
			if (!errorMessage.equals("")) {
				footerView.setVisibility(View.GONE);
				// Left true after an error so a later scroll can retry the same pageIndex.
				hasMore = true;
				Toast.makeText(getApplicationContext(),
						errorMessage, Toast.LENGTH_SHORT).show();
			} else {

				if (pageCareers != null && pageCareers.size() > 0) {
					// pageIndex advances only after a non-empty page, so an empty or failed page
					// is never skipped over.
					pageIndex++;
					hasMore = true;
					careerList.addAll(pageCareers);
				} else {
					hasMore = false;
					footerView.setVisibility(View.GONE);
				}

				// The header is rebound on every run, because each page request also fetches the
				// user again.
				if (userInfos != null) {
				userNameView.setText(userInfos.get(0).userName);
				universityView.setText(userInfos.get(0).universityname);
				majorView.setText(userInfos.get(0).majorname);
				// 头像
				String headImageId = userInfos.get(0).headimage;
				if (headImageId != null && !"".equals(headImageId)) {
					// The avatar is loaded under the "careerother" key, and
					// CareerOtherAvatarCallback receives the result.
					ImageViewLoader.loadImage(headImage, "careerother", headImageId,
							new CareerOtherAvatarCallback(CareerOtherActivity.this));
				} else {
					Resources res = getResources();
					BitmapDrawable bmpDraw = (BitmapDrawable) res
							.getDrawable(R.drawable.user_head_def);
					Bitmap defPic = bmpDraw.getBitmap();
					// The default head drawable is cropped round so it matches the shape of loaded
					// avatars.
					Bitmap b = ImageViewLoader.toRoundBitmap(defPic);
					headImage.setImageBitmap(b);
				}
				
				String sex = userInfos.get(0).sex;
				if ((sex != null) && "1".equals(sex))
					sexIcon.setImageResource(R.drawable.sex_boy);
				else
					sexIcon.setImageResource(R.drawable.sex_girl);
				}

				// The empty view appears only when no record has been loaded across all pages so
				// far.
				if (careerList != null) {
					if (careerList.size() > 0) {
						emptyView.setVisibility(View.GONE);
						careerAdapter.careers = careerList;
						careerAdapter.notifyDataSetChanged();
					} else {
						emptyView.setVisibility(View.VISIBLE);
					}
				}
			}
			// Called at the end of every run, whether it failed, returned an empty page or loaded
			// records.
			CareerOtherActivity.this.dismissProgress();
		}


		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

}
