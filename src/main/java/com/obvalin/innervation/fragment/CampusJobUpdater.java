/*
 * Runs on the UI thread to apply one fetched page of campus jobs to the owning fragment. On a
 * refresh it first empties the grouped list. It then appends each group from the response, merging
 * the page's first group into the last existing group when their holdTime matches. After that it
 * rebinds or notifies the adapter, expands the new groups, and picks between the empty view, a
 * visible load-more footer and a hidden one. On the first result it sets the date header, then
 * stops the list indicators, clears the busy flags and starts a PraiseConfigTask.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.ResponseObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// ui线程更新数据
final class CampusJobUpdater implements Runnable {
    /**
     * Applies one page of results from owner to owner.fragment. owner.todayText keeps its first
     * value across runs by the same owner.
     */
    final CampusJobFragment.JobListThread owner;

    /**
     * Takes the worker that fetched the page and the parsed response; all other state is read from
     * and written to the worker and its fragment.
     */
    CampusJobUpdater(CampusJobFragment.JobListThread jobListThread, ResponseObject response) {
        owner = jobListThread;
        this.response = response;
    }

    private final ResponseObject response;

    @Override
    public void run() {
        // A pull-to-refresh drops the old groups and the merge anchor, so the page replaces
        // everything instead of extending it.
        if (owner.isRefresh) {
            owner.fragment.jobList.clear();
            owner.fragment.currentJob = null;
        }

        // currentJob becomes the last group from before this page, which is the anchor the first
        // new group may merge into.
        if (owner.fragment.jobList != null && !owner.fragment.jobList.isEmpty()) {
            owner.fragment.currentJob = owner.fragment.jobList
                    .get(owner.fragment.jobList.size() - 1);
        }

        // preSize marks where this page's groups begin, so only groups added from here on are
        // expanded below.
        int preSize = owner.fragment.jobList.size();

        for (int i = 0; i < response.dataList.size(); i++) {
            CampusJob job = (CampusJob) response.dataList
                    .get(i);

            // Each group with a non-empty count overwrites totalCount, so the last such group in
            // the page wins; Integer.valueOf throws NumberFormatException on a non-numeric count.
            if (job.count != null && !"".equals(job.count)) {
                owner.fragment.totalCount = Integer.valueOf(job.count);
            }

            if (job.mark != null && !"".equals(job.mark)) {
                owner.fragment.sortOrder = job.mark;
            }

            if (owner.todayText == null) {
                owner.todayText = job.today;
            }

            // Only the page's first group may continue the last existing group: if the previous
            // page ended with a group whose holdTime equals this group's holdTime, its items are
            // appended to that group instead of adding a second header with the same holdTime.
            if (i == 0 && !owner.fragment.jobList.isEmpty()
                    && owner.fragment.currentJob != null
                    && owner.fragment.currentJob.holdTime
                    .equals(job.holdTime)) {
                owner.fragment.jobList
                        .get(owner.fragment.jobList.size() - 1).list
                        .addAll(job.list);

                // Tells the expansion step below that an already present group at index preSize -
                // 1 gained children.
                owner.mergedIntoLast = true;
            } else {
                owner.fragment.jobList.add(job);
            }
        }

        if (owner.fragment.jobList != null && !owner.fragment.jobList.isEmpty()) {
            owner.fragment.currentJob = owner.fragment.jobList
                    .get(owner.fragment.jobList.size() - 1);
        }

        // A refresh sets the adapter again, while a load-more only notifies the adapter that its
        // data changed.
        if (owner.isRefresh) {
            owner.fragment.listView.setAdapter(owner.fragment.adapter);
        } else {
            owner.fragment.adapter.notifyDataSetChanged();
        }

        // 展开
        if (owner.mergedIntoLast) {
            // The merged group was already present before this page, so it sits at preSize - 1;
            // the flag is reset so the next page does not expand it again.
            owner.fragment.listView.expandGroup(preSize - 1);
            owner.mergedIntoLast = false;
        }

        for (int i = preSize; i < owner.fragment.jobList.size(); i++) {
            owner.fragment.listView.expandGroup(i);
        }

        // 子项总数
        int total = 0;

        // Total child rows are compared with totalCount. With 18 of 20 loaded the footer stays
        // visible, and with 20 of 20 it hides.
        for (int i = 0; i < owner.fragment.jobList.size(); i++) {
            total += owner.fragment.jobList.get(i).list.size();
        }

        // With no groups the empty view shows and the footer hides; otherwise the footer is shown
        // only while fewer child rows are loaded than totalCount.
        if (owner.fragment.jobList == null || owner.fragment.jobList.isEmpty()) {
            owner.fragment.emptyView.setVisibility(View.VISIBLE);
            owner.fragment.listView.mFooterView.hide();
        } else {
            if (total >= owner.fragment.totalCount) {
                owner.fragment.emptyView.setVisibility(View.GONE);
                owner.fragment.listView.mFooterView.hide();
            } else {
                owner.fragment.emptyView.setVisibility(View.GONE);
                owner.fragment.listView.mFooterView.show();
            }
        }

        // The header is filled only while dateParts is still all zero, which is the case until one
        // todayText has been parsed; after that, later pages leave the header alone.
        if (owner.todayText != null && owner.fragment.dateParts[0] == 0
                && owner.fragment.dateParts[1] == 0
                && owner.fragment.dateParts[2] == 0) {
            owner.fragment.dateText.setText(owner.todayText);

            SimpleDateFormat simpleFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            try {
                Date convert = simpleFormat.parse(owner.todayText);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(convert);

                // One day is 1000 * 60 * 60 * 24 = 86,400,000 ms, so the parsed time plus that
                // value is the next day; the text before the first space of the formatted result
                // is split on "-" into three integers.
                String temp = CampusJobFragment
                        .formatTime(
                                calendar.getTimeInMillis() + 1000 * 60 * 60 * 24)
                        .split(" ")[0];

                owner.fragment.dateParts[0] = Integer.parseInt(temp
                        .split("-")[0]);
                owner.fragment.dateParts[1] = Integer.parseInt(temp
                        .split("-")[1]);
                owner.fragment.dateParts[2] = Integer.parseInt(temp
                        .split("-")[2]);

                // A sortOrder of "0" replaces the date with 已举办, and when showAll is set it also
                // sets isOverFilter to "1".
                if ("0".equals(owner.fragment.sortOrder)) {
                    owner.fragment.dateText.setText("已举办");

                    if (owner.fragment.showAll) {
                        owner.fragment.isOverFilter = "1";
                    }
                } else {
                    // Otherwise the header becomes "- year.month.day 之后 -" from dateParts, but
                    // only when the first part is above 1000; if not, the raw todayText set above
                    // stays.
                    if (owner.fragment.dateParts[0] > 1000) {
                        owner.fragment.dateText.setText("- "
                                + owner.fragment.dateParts[0]
                                + "."
                                + owner.fragment.dateParts[1]
                                + "."
                                + owner.fragment.dateParts[2]
                                + " 之后 -");
                    }
                }
            } catch (ParseException e) {
                // A todayText that does not match the pattern is only printed; the header keeps
                // the raw text, and dateParts stays zero, so the next run tries again.
                e.printStackTrace();
            }
        }

        owner.fragment.listView.stopRefresh();
        owner.fragment.listView.stopLoadMore();

        owner.fragment.isRefreshing = false;
        // jobType 2 requests praise configuration with "5" and every other jobType uses "4".
        owner.fragment.new PraiseConfigTask(
                (owner.fragment.jobType == 2 ? "5" : "4"))
                .execute();

        owner.fragment.isLoading = false;
    }
}
