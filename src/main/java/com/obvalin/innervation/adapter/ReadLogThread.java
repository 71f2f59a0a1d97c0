/*
 * Background thread that reports a recommended job as read. run builds a request for method
 * 'isw.recommendjob.read.log' with the current user id and the job's id. It then sends the request
 * through ResponseParser.fetchXml with a PraiseParser, and the parsed result is not used. Calling
 * start() runs this off the caller's thread, while calling run() directly would send the request
 * on the calling thread.
 */
package com.obvalin.innervation.adapter;

import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.parser.PraiseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;

final class ReadLogThread extends Thread {
    ReadLogThread(RecommendJobAdapter recommendjobadapter, RecommendJobInfo recommendjobinfo) {
        super();
        owner = recommendjobadapter;
        jobInfo = recommendjobinfo;
    }

    public final void run() {
        RequestObject requestobject = new RequestObject();
        requestobject.method = "isw.recommendjob.read.log";
        requestobject.map.put("userid", AppConstants.currentUserId);
        requestobject.map.put("jobid", jobInfo.jobId);
        ResponseParser.fetchXml(RequestBuilder.build(requestobject), new PraiseParser());
    }

    final RecommendJobAdapter owner;
    private final RecommendJobInfo jobInfo;
}
