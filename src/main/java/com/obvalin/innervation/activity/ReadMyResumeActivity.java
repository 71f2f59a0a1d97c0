/*
 * Lists the records of who viewed the current user's resume and lets the user delete single
 * records. onCreate shows loading and sends the query for the current user id, passing the
 * activity to ResumeVisitedCallback. setResumes and updateTipVisibility are static helpers that
 * refill the shared resumes list and switch between the tip and the empty view. onDelete reads the
 * record id at a position and sends a delete request whose callback also gets that position.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.ResumeListAdapter;
import com.obvalin.innervation.model.ResumeObject;
import com.obvalin.innervation.parser.ResumeDeleteParser;
import com.obvalin.innervation.parser.ResumeRecordParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.view.ListViewCompat;
import com.obvalin.innervation.view.SlideView;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;

import java.util.ArrayList;
import java.util.List;

public class ReadMyResumeActivity extends BaseActivity implements ResumeListAdapter.OnDeleteListener {

	private ListViewCompat resumeListView;
	TextView emptyView;
	TextView tipView;
	List<ResumeItem> resumes;

	ResumeListAdapter resumeAdapter;

	private TitleBar titleBar;

	// Shows the tip when there are records, otherwise the empty view
	static void updateTipVisibility(ReadMyResumeActivity activity) {
		// Exactly one of the two views is left visible: the tip for one or more records, the empty
		// view for none.
		if (activity.resumes.size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
			activity.tipView.setVisibility(View.VISIBLE);
		} else {
			activity.tipView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears and refills the same list instance the adapter was built with, so
	 * notifyDataSetChanged is enough to redraw. Each element must be a ResumeObject, and an empty
	 * list leaves the screen with no rows.
	 */
	static void setResumes(ReadMyResumeActivity activity, List list) {
		activity.resumes.clear();
		for (int i = 0; i < list.size(); i++) {
			ResumeItem item = new ResumeItem();
			item.resume = (ResumeObject) list.get(i);
			activity.resumes.add(item);
		}
		activity.resumeAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_my_resume);

		titleBar = new TitleBar(currentActivity,
				findViewById(R.id.title_bar), "谁看过我的简历", true);
		
		resumeListView = (ListViewCompat) findViewById(R.id.listview_resume_edit);
		emptyView = (TextView) findViewById(R.id.empty_listview);
		tipView = (TextView) findViewById(R.id.tip_resume_edit);
		resumes = new ArrayList<ResumeItem>();
		// The adapter keeps this list, and both setResumes and the delete flow depend on it being
		// the same object.
		resumeAdapter = new ResumeListAdapter(this, resumes);
		resumeAdapter.setListener(this);
		resumeListView.setAdapter(resumeAdapter);
		
		showLoading();
		
		RequestSender sender = new RequestSender();
		TimeoutQuery query = new TimeoutQuery(this);
		String url = "http://203.0.113.40:8088/";
		ResumeRecordParser.MyRequestBody bodyClass = new ResumeRecordParser.MyRequestBody(ResumeRecordParser.ALL);
		bodyClass.setParameter(AppConstants.currentUserId);
		String content = "userid===" + AppConstants.currentUserId;
		RequestSender.send(url, bodyClass, query, new ResumeVisitedCallback(this));

	}

	@Override
	public final void onDelete(int position) {
		// The adapter's item at the position supplies the server-side id that is sent for
		// deletion.
		ResumeItem resumeById = resumeAdapter.getResume(position);
		String id = resumeById.resume.id;

		showProgress(getResources().getString(R.string.load_data));
		RequestSender sender = new RequestSender();
		TimeoutQuery query = new TimeoutQuery(this);
		String url = "http://203.0.113.40:8088/";
		ResumeDeleteParser.MyRequestBody bodyClass = new ResumeDeleteParser.MyRequestBody();
		bodyClass.setParameter(id);
		String content = "record id===" + id;
		// The position is passed on so the delete callback can act on the same row.
		RequestSender.send(url, bodyClass, query, new ResumeDeleteCallback(this, position));
	}
	
	@Override
	public final void onLoadData() {
		titleBar.applyTheme();
	}

	/**
	 * Pairs each record with the row view used for sliding; only resume is set in this file.
	 */
	public static final class ResumeItem {
		public ResumeObject resume;
		public SlideView itemView;
	}
}
