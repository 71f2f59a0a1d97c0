/*
 * Turns the job-recommendation reply into preview rows for HomeFragment. Each JobRecomman is
 * mapped to an RssPreview: job name as title, company name as desc, getSalary() as other and job
 * id as targetId. The fragment's previews list is then rebuilt, and refreshPreviewBlock is called.
 * Failures show a short toast with a fixed prefix plus either the server's respDesc or the
 * AjaxStatus message.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.model.JobRecomman;
import com.obvalin.innervation.model.RssPreview;
import com.obvalin.innervation.parser.JobRecommandParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class JobRecommendCallback
  extends AjaxCallback<JSONObject>
{
  final HomeFragment fragment;

  JobRecommendCallback(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void callback(String url, JSONObject json, AjaxStatus status)
  {
    // As in the other list callbacks, the reply is ignored when isUnique returns true for the
    // hosting activity.
    if (!ActivityStack.getInstance().isUnique((BaseActivity)this.fragment.getActivity()))
    {
      if (json != null)
      {
        JobRecommandParser parser = new JobRecommandParser(json);
        // Success means respCode "2000" with a non-null body. A success reply with a null or empty
        // jobList falls through silently.
        if (("2000".equals(parser.getResponse().mHeader.respCode)) && (parser.getResponse().mBody != null))
        {
          if ((parser.getResponse().mBody.jobList != null) && (parser.getResponse().mBody.jobList.size() > 0))
          {
            // previews is cleared only after a non-empty jobList has arrived, so an empty or
            // failed reply keeps the rows already built.
            this.fragment.previews.clear();
            for (JobRecomman recommend : parser.getResponse().mBody.jobList)
            {
              RssPreview preview = new RssPreview();
              preview.title = recommend.jobName;
              preview.desc = recommend.entName;
              preview.other = recommend.getSalary();
              preview.targetId = recommend.jobId;
              this.fragment.previews.add(preview);
            }
            this.fragment.refreshPreviewBlock();
            return;
          }
        }
        else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc))
        {
          // A non-success header with an empty respDesc shows no toast.
          String error = "获取每日高薪失败：" + parser.getResponse().mHeader.respDesc;
          Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
          return;
        }
      }
      else
      {
        // A null json has no header, so the AjaxStatus message is shown instead.
        String error = "获取每日高薪失败：" + status.getMessage();
        Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
