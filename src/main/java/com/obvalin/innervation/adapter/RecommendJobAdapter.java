/*
 * Lists recommended jobs with swipe-to-delete, multi-select delete and tap-to-open. Each row's
 * mode lives in states, a list parallel to jobs holding STATE_NORMAL, STATE_SLIDE_DELETE,
 * STATE_CHECKED or STATE_UNCHECKED; getView draws the row from it and attaches CheckChangeListener
 * and SlideTouchListener, which change it in turn. setJobs must run before the other state
 * methods, since it creates states. Deletes go through dialog listeners that remove the same index
 * from states and jobs, delete the record locally and update RecommendJobActivity.
 */
package com.obvalin.innervation.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.FamilyJobDetailsActivity;
import com.obvalin.innervation.activity.JobDetailsActivity;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.JobDialog;

import java.util.ArrayList;
import java.util.List;

public final class RecommendJobAdapter extends BaseAdapter {

    /**
     * The listener classes write these codes as bare numbers 1 to 4, so changing one means
     * changing them there too.
     */
    private final int STATE_NORMAL = 1;
    private final int STATE_SLIDE_DELETE = 2;
    private final int STATE_CHECKED = 3;
    private final int STATE_UNCHECKED = 4;

    // 被展开的项
    int openedPosition = -1;
    /**
     * contentView and actionView are the views SlideTouchListener animates back when another row
     * is swiped open while openedPosition is on screen.
     */
    View contentView;
    View actionView;

    private LayoutInflater inflater;
    BaseActivity activity;

    public List<RecommendJobInfo> jobs;
    /**
     * Caps how many rows getCount reports; setJobs resets it to 10 and setVisibleLimit changes it
     * with an immediate refresh.
     */
    private int visibleLimit = 0;

    /**
     * One entry per job at the same index as jobs; null until setJobs first runs.
     */
    List<Integer> states;

    private final class ViewHolder {
        TextView jobName, pushTime, entName, location, percent;
        ImageView divider, deleteIcon, normalIcon;
        CheckBox checkBox;
        LinearLayout content;
    }

    public RecommendJobAdapter(BaseActivity ctx) {
        inflater = LayoutInflater.from(ctx);
        jobs = new ArrayList<RecommendJobInfo>();
        this.activity = ctx;
    }

    /**
     * Puts every row into checkbox mode, unticked, and forgets any swiped-open row.
     */
    public void resetStates() {
        for (int i = 0; i < states.size(); i++) {
            states.set(i, STATE_UNCHECKED);
        }
        openedPosition = -1;
        this.notifyDataSetChanged();
    }

    public void setVisibleLimit(int lim) {
        visibleLimit = lim;
        this.notifyDataSetChanged();
    }

    public void setJobs(List<RecommendJobInfo> jobs) {
        // A null list is treated as empty; the entries are copied into this adapter's own list, so
        // later changes to the caller's list do not reach it.
        jobs = jobs == null ? new ArrayList<RecommendJobInfo>() : jobs;

        this.jobs.clear();
        this.jobs.addAll(jobs);

        // New data resets the cap to 10 rows and puts every row back into STATE_NORMAL.
        visibleLimit = 10;
        states = new ArrayList<Integer>();
        for (int i = 0; i < jobs.size(); i++) {
            states.add(STATE_NORMAL);
        }
        openedPosition = -1;

        this.notifyDataSetChanged();
    }

    public void selectAllVisible() {

        // Only rows that getCount can show are ticked: with 25 jobs and a limit of 10, indices 0
        // to 9 become STATE_CHECKED and 10 to 24 keep their state.
        for (int i = 0; i < (visibleLimit < states.size() ? visibleLimit : states.size()); i++) {
            states.set(i, STATE_CHECKED);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Leaves multi-select: every row returns to STATE_NORMAL, whatever mode it was in.
     */
    public void clearSelection() {
        for (int i = 0; i < states.size(); i++) {
            states.set(i, STATE_NORMAL);
        }
        this.notifyDataSetChanged();
    }

    public void deleteSelected() {
        List<Integer> toDelete = new ArrayList<Integer>();
        // Indices are gathered in ascending order, which DeleteConfirmListener relies on to
        // correct for the shift after each removal.
        for (int i = 0; i < states.size(); i++) {
            if (states.get(i) == STATE_CHECKED) {
                toDelete.add(i);
            }
        }

        // With nothing ticked only a toast is shown and no dialog opens.
        if (toDelete.isEmpty()) {
            Toast.makeText(activity, "请选择需要删除的职位信息", Toast.LENGTH_SHORT).show();
        } else {
            JobDialog jd = new JobDialog(activity);
            jd.setMessage("确定要删除么？");
            jd.setPositiveButton("确定", new DeleteConfirmListener(this, toDelete)).setNegativeButton("取 消", new CancelListener(this))
                    .show();
        }

    }

    /**
     * Marks the job read and opens its details. Row taps (SlideTouchListener) and the confirmed
     * pay dialog (JobActionCallback) both end here.
     */
    void openJobDetails(RecommendJobInfo job, LinearLayout contentLayout, int position) {
        Intent intent = new Intent();
        // Jobs with istutor "1" open the family job screen with flag "1"; all others open the
        // general details screen with work mode and path extras.
        if ("1".equals(job.istutor)) {
            intent.setClass(activity, FamilyJobDetailsActivity.class);
            intent.putExtra("jobId", job.jobId);
            intent.putExtra("flag", "1");
        } else {
            intent.putExtra("jobId", job.jobId);
            intent.putExtra("jobType", job.workmodecode);
            intent.putExtra("path", "job");
            intent.setClass(activity, JobDetailsActivity.class);
        }
        // 设置已读
        if (null != job.readstate && "0".equals(job.readstate)) {
            // Reached only for unread ("0") jobs: the local store is updated and a ReadLogThread
            // is started for this job.
            LocalDataRepository localDataRepository = new LocalDataRepository(activity);
            localDataRepository.updateReadState(AppConstants.currentUserId, job.id, "1");

            new ReadLogThread(this, job).start();
        }
        // The row and the in-memory entry are marked read regardless, so later getView calls keep
        // the white background.
        contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        jobs.get(position).readstate = "1";

        activity.startActivity(intent);
    }

    @Override
    public int getCount() {
        // Returns min(visibleLimit, jobs.size()), or 0 when empty: 25 jobs with limit 10 give 10,
        // 4 jobs give 4.
        return jobs == null
                || jobs.isEmpty() ? 0
                        : visibleLimit < jobs.size() ? visibleLimit : jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RecommendJobInfo info = jobs.get(position);
        ViewHolder holder;
        // New rows are inflated and their views cached in a ViewHolder on the tag; recycled rows
        // reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.recommendjob_item, null);
            holder.jobName = (TextView) convertView.findViewById(R.id.tvjobname_recommendjob_item);
            holder.pushTime = (TextView) convertView.findViewById(R.id.tvpushtime_recommendjob_item);
            holder.entName = (TextView) convertView.findViewById(R.id.tventname_recommendjob_item);
            holder.location = (TextView) convertView.findViewById(R.id.tvlocation_recommendjob_item);
            holder.percent = (TextView) convertView.findViewById(R.id.tvpercent_recommendjob_item);
            holder.divider = (ImageView) convertView.findViewById(R.id.ivdivider_recommendjob_item);
            holder.content = (LinearLayout) convertView.findViewById(R.id.llContent_recommendjob);
            holder.normalIcon = (ImageView) convertView.findViewById(R.id.ivnomarl_recommendjob_item);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ivdelete_recommendjob_item);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbselecte_recommendjob_item);
            holder.checkBox.setButtonDrawable(ThemeUtil.createTheme(activity).checkboxSelector);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageView deleteIcon = holder.deleteIcon;
        final ImageView normalIcon = holder.normalIcon;
        final LinearLayout contentLayout = holder.content;
        final CheckBox checkBox = holder.checkBox;

        // Rows with no matching states entry are drawn without mode icons or listeners.
        if (states != null && position < states.size()) {
            // The old listener is removed first so that setChecked below, on a recycled view, does
            // not fire it and write a state under another row's position.
            holder.checkBox.setOnCheckedChangeListener(null);
            switch (states.get(position)) {
                case STATE_NORMAL:
                    holder.normalIcon.setVisibility(View.VISIBLE);
                    holder.deleteIcon.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.GONE);
                    break;
                // Only this mode wires the delete icon, to a listener holding this row's position
                // and job.
                case STATE_SLIDE_DELETE:

                    holder.normalIcon.setVisibility(View.GONE);
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.GONE);
                    holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position, info));
                    break;
                case STATE_CHECKED:
                    holder.normalIcon.setVisibility(View.GONE);
                    holder.deleteIcon.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(true);
                    break;
                case STATE_UNCHECKED:
                    holder.normalIcon.setVisibility(View.GONE);
                    holder.deleteIcon.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(false);
                    break;
            }
            // Fresh listeners bind the current position, since the view may have served another
            // row before.
            holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
            convertView.setOnTouchListener(new SlideTouchListener(this, position, deleteIcon, normalIcon, info, contentLayout, checkBox));
        }

        if (null != info.jobname) {
            holder.jobName.setText(info.jobname);
        }
        if (null != info.entname) {
            holder.entName.setText(info.entname);
        }
        // Unread jobs get the dark orange background; anything else, including a null readstate,
        // is white.
        if (info.readstate != null && "0".equals(info.readstate)) {
            holder.content.setBackgroundColor(activity.getResources().getColor(R.color.dark_orange));
        }
        else {
            holder.content.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        // Empty fields set empty text rather than leaving a recycled row's old text; e.g. percent
        // "85" shows "85%匹配".
        String percentStr = "";
        if (info.percent != null && !"".equals(info.percent)) {
            percentStr = info.percent + "%匹配";
        }
        holder.percent.setText(percentStr);
        String publishtime = "";
        if (info.publishtime != null && !"".equals(info.publishtime)) {
            publishtime = "发布于" + info.publishtime;
        }
        holder.pushTime.setText(publishtime);
        String location = "";
        if (info.location != null && !"".equals(info.location)) {
            location = "地址：" + info.location;
        }
        holder.location.setText(location);
        // The divider is hidden only for the last job in jobs, compared against jobs.size() rather
        // than getCount().
        int visibleFlag = position >= jobs.size() - 1 ? View.GONE : View.VISIBLE;
        holder.divider.setVisibility(visibleFlag);

        return convertView;
    }

}
