/*
 * Shows a titled grid of statistics items, two per row, for the user passed to newInstance.
 * onCreateView starts a StatisticsRequestTask on a new thread, which builds an isw.enttype.stat
 * request from the user's major, education and university fields and parses the reply into items.
 * On success the task sends message 0 to ResultHandler; on failure it sends message 1 through
 * postError. On the handler's thread, ResultHandler then either draws rows with showItems or hides
 * the views, and reports to the StatCallback.
 */
package com.obvalin.innervation.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ObtainInfoVo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.ObtainParse;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.view.PercentageTextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompanyStatisticsFragment extends BaseFragment {
	LinearLayout container = null;
	/**
	 * Written by the request thread in postError and read by ResultHandler for message 1, so every
	 * write goes through a lock on this fragment.
	 */
	String errorMessage = "";
	/**
	 * Filled by the request thread before message 0 is sent, then read by ResultHandler. Each
	 * onCreateView starts it over as a new empty list.
	 */
	ArrayList<ObtainInfoVo> items = null;
	private ArrayList<PercentageTextView> itemViews = null;
	private UserInfo userInfo = null;
	private String title = "";
	/**
	 * Receives onStatLoaded(tabIndex, flag), where the flag is true when nothing was shown.
	 */
	TradeStatFragment.StatCallback callback;
	int viewId = -1;
	int tabIndex = -1;

	TextView titleView;
	/**
	 * Tab index 2 goes into the arguments under "index" and is also stored on the field that
	 * ResultHandler passes to onStatLoaded.
	 */
	public static CompanyStatisticsFragment newInstance(UserInfo userInfo, String title, TradeStatFragment.StatCallback callback) {
		CompanyStatisticsFragment fragment = new CompanyStatisticsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", 2);
		fragment.setArguments(bundle);
		fragment.callback = callback;
		fragment.tabIndex = 2;
		fragment.viewId = R.id.llCompany_jobstatisics;
		fragment.title = title;
		fragment.userInfo = userInfo;

		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.company, container, false);
		titleView = (TextView) root.findViewById(R.id.tvName_company);
		titleView.setText(title);
		itemViews = new ArrayList();
		items = new ArrayList();

		this.container = ((LinearLayout) root.findViewById(R.id.ll_workstatice));

		// Without a user no request is made, so ResultHandler never runs and the callback is never
		// notified.
		if (userInfo != null) {
			new Thread(new StatisticsRequestTask()).start();
		} else {
			Toast.makeText(getActivity(), "专业信息为空", 1000).show();
		}

		return root;
	}

	private Drawable getDrawableById(int id) {
		return getResources().getDrawable(id);
	}

	@SuppressLint("NewApi")
	private PercentageTextView createItemView(Drawable background, ObtainInfoVo item) {
		
		PercentageTextView pv = new PercentageTextView(getActivity(), item);
		if (background != null) {
			pv.setBackgroundDrawable(background);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.px15);
		lp.leftMargin = (lp.rightMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.px20));

		lp.topMargin = (lp.bottomMargin = topMargin);
		pv.setLayoutParams(lp);
		itemViews.add(pv);
		return pv;
	}

	@Override
	public final void applyTheme() {
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Kept while an error message is still waiting to be shown.
		synchronized (this) {
			if (!handler.hasMessages(1))
				errorMessage = "";
		}
	}

	private synchronized void postError(String message) {
		// The message is stored before the signal is sent, so the handler reads the new text.
		errorMessage = message;
		handler.sendEmptyMessage(1);
	}

	private final class StatisticsRequestTask implements Runnable {
		private StatisticsRequestTask() {
		}

		@Override
		public void run() {
			RequestObject request = new RequestObject();
			request.method = "isw.enttype.stat";
			request.map.put("majorcode", userInfo.majorcode);
			request.map.put("educode", userInfo.edubackground);
			request.map.put("universitylevel", userInfo.universityid);
			String body = RequestBuilder.build(request);

			ObtainParse parse = new ObtainParse();
			try {
				ResponseObject response = ResponseParser.fetchXml(body, parse);
				// A null code falls to network_error, code "1" is success, and any other code
				// shows the server's msg.
				if (response.code != null) {
					if (response.code.equals("1")) {
						ArrayList<ResponseData> dataList = response.dataList;
						if ((dataList != null) && (!dataList.isEmpty())) {
							ResponseData data;
							// The update clause appends each element to items after the body has
							// read it, casting every ResponseData to ObtainInfoVo.
							for (Iterator iterator = dataList.iterator(); iterator.hasNext(); items
									.add((ObtainInfoVo) data)) {
								data = (ResponseData) iterator.next();
							}

						}
						// A message is sent only when getActivity() is non-null; otherwise the result is
						// dropped and the listener never hears.
						if (getActivity() != null) {
							handler.sendEmptyMessage(0);
						}
					} else if (getActivity() != null) {
						postError(response.msg);
					}
				} else if (getActivity() != null) {
					postError(CompanyStatisticsFragment.this.getResources().getString(R.string.network_error));
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (getActivity() != null) {
					postError(CompanyStatisticsFragment.this.getResources().getString(R.string.network_error));
				}
			}
		}
	}

	/**
	 * Rows are built two items per pass because i is advanced again inside the loop. For example,
	 * 3 items give row 1 with items 0 and 1, and row 2 with item 2 plus a filler.
	 */
	public final void showItems(ArrayList<ObtainInfoVo> vos) {
		if (getActivity() != null) {
			this.container.removeAllViews();

			for (int i = 0; i < vos.size(); i++) {
				ObtainInfoVo obtainInfoVo1 = vos.get(i);
				LinearLayout ll = new LinearLayout(getActivity());
				LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll.setGravity(Gravity.CENTER_HORIZONTAL);
				ll.setLayoutParams(llLp);
				Drawable item1Bg;
				// Any uuid other than 100, 143 or 142 gets company_other.
				if (obtainInfoVo1.uuid.equals("100"))
					item1Bg = getDrawableById(R.drawable.company_public);
				else if (obtainInfoVo1.uuid.equals("143"))
					item1Bg = getDrawableById(R.drawable.company_private);
				else if (obtainInfoVo1.uuid.equals("142"))
					item1Bg = getDrawableById(R.drawable.company_foreign);
				else {
					item1Bg = getDrawableById(R.drawable.company_other);
				}
				if (i < vos.size()) {
					ll.addView(createItemView(item1Bg, obtainInfoVo1));
				}

				i++;
				if (i < vos.size()) {
					ObtainInfoVo obtainInfoVo2 = vos.get(i);
					Drawable item2Bg;
					if (obtainInfoVo2.uuid.equals("100"))
						item2Bg = getDrawableById(R.drawable.company_public);
					else if (obtainInfoVo2.uuid.equals("143"))
						item2Bg = getDrawableById(R.drawable.company_private);
					else if (obtainInfoVo2.uuid.equals("142"))
						item2Bg = getDrawableById(R.drawable.company_foreign);
					else {
						item2Bg = getDrawableById(R.drawable.company_other);
					}
					ll.addView(createItemView(item2Bg, obtainInfoVo2));
				} else {
					// The filler has a null item and the company_other background, so a lone last
					// item sits beside a view of the same size. It is also added to itemViews.
					PercentageTextView pv = createItemView(
							getDrawableById(R.drawable.company_other), null);

					// INVISIBLE: the filler keeps its space but is not drawn.
					pv.setVisibility(View.INVISIBLE);
					pv.setEnabled(false);
					ll.addView(pv);
				}

				this.container.addView(ll);
			}
		}
	}

	/**
	 * Handler() binds to the looper of the thread that builds the fragment, so handleMessage runs
	 * there and not on the request thread.
	 */
	Handler handler = new ResultHandler(this);
}
