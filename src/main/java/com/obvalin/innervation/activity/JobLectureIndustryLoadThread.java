/*
 * Background loader that fetches the hot job, recommended jobs, industry types and a first page of
 * jobs under an added "全部行业" entry, then starts JobLectureActivity with them as extras. A null hot
 * job or recommendation list stops the chain; the progress dialog is closed by runnables posted to
 * the activity's handler.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.model.IndustryJob;
import com.obvalin.innervation.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

final class JobLectureIndustryLoadThread extends Thread {
    private final BaseActivity activity;

    JobLectureIndustryLoadThread(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 加载热门职位
        final IndustryJob hotJob = JobLectureActivity.loadHotJob(activity);
        if (hotJob != null) {
            // 加载推荐职位
            final ArrayList<IndustryJob> advertJobList = JobLectureActivity.fetchManJobs(activity);
            if (advertJobList != null) {
                final IndustryJob allIndustry = new IndustryJob();
                // The id "-1" marks the all-industries entry, which is placed first in the list
                // and used to load the default page.
                allIndustry.id = "-1";
                allIndustry.name = "全部行业";

                final ArrayList<IndustryJob> industryList = new ArrayList<IndustryJob>();
                // 添加所有行业
                industryList.add(allIndustry);
                // 行业列表
                final List<IndustryJob> jobTypes = JobLectureActivity.fetchJobTypes(activity);
                // A null type list still leaves the all-industries entry, so the list passed on is
                // never empty.
                if (jobTypes != null) {
                    industryList.addAll(jobTypes);
                }

                // 默认加载"全部"的数据
                final IndustryJob jobList = JobLectureActivity.loadChildJobs(activity, allIndustry);
                // A failed first page posts a progress dismiss and a failure toast, then returns
                // before the final dismiss below.
                if (jobList == null) {
                    activity.handler.post(new JobLectureIndustryRefreshRunnable(this, activity));
                }

                if (jobList == null) {
                    activity.handler.post(new JobLectureIndustryToastRunnable(this, activity));
                    return;
                }
                allIndustry.childCount = jobList.childCount;
                allIndustry.childList = jobList.childList;
                if (allIndustry.childList != null) {
                    // Both indexes move forward by 15 once the first page arrives; a start of 0
                    // becomes 15.
                    allIndustry.beginindex += 15;
                    allIndustry.endindex += 15;

                    // The new screen is launched only while this activity's class is the top of
                    // ActivityStack.
                    if (ActivityStack.getInstance().isTopOf(activity.getClass())) {
                        final Intent intent1 = new Intent(activity, JobLectureActivity.class);
                        intent1.putExtra("hotIndustryJob", hotJob);
                        intent1.putExtra("recommendIndustryJobList", advertJobList);
                        intent1.putExtra("industryList", industryList);
                        activity.startActivity(intent1);
                    }
                }
            }
        }

        // Reached on every path except the failed-page return, so the dialog closes after success
        // and after earlier null results.
        if (activity != null) {
            activity.handler.post(new JobLectureIndustryRefreshRunnable(this, activity));
        }
    }
}
