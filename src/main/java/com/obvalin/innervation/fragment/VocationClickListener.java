/*
 * Click on one job row: stores its jobname as selectedJob, shows a loading message and starts a
 * VocationLoadTask with "getlist" on a new thread, whose result VocationStatHandler turns into a
 * SkillActivity launch.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

import com.obvalin.innervation.model.VocationInfo;

final class VocationClickListener implements View.OnClickListener {
    final VocationStatFragment owner;
    private final VocationInfo info;

    VocationClickListener(VocationStatFragment fragment, VocationInfo info) {
        owner = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.selectedJob = info.jobname;
        owner.showLoading("正在提交数据，请稍后...");
        new Thread(owner.new VocationLoadTask("getlist")).start();
    }
}
