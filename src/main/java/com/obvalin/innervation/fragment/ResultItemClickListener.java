/*
 * Item click handler for the exam result list that opens EvaluateResultActivity with the tapped
 * row's jobType and itemTitle as the type and title extras.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.activity.EvaluateResultActivity;

import java.util.Map;

final class ResultItemClickListener
    implements AdapterView.OnItemClickListener
{
	final JobExamResultFragment fragment;

    ResultItemClickListener(JobExamResultFragment jobexamresultfragment)
    {
        fragment = jobexamresultfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Taps are ignored while resultItems is null or empty; the position indexes resultItems
        // directly, which matches because the adapter displays that same list.
        if(fragment.resultItems != null && fragment.resultItems.size() > 0)
        {
            Intent intent = new Intent(fragment.context, EvaluateResultActivity.class);
            Map map = (Map)fragment.resultItems.get(i);
            intent.putExtra("type", (String)map.get("jobType"));
            intent.putExtra("title", (String)map.get("itemTitle"));
            fragment.startActivity(intent);
        }
    }
}
