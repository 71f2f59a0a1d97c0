/*
 * Item click handler for the exam type list that opens JobExamIntroActivity with the tapped
 * position as the decimal string extra type, so position 0 sends "0"; no result is awaited.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.activity.JobExamIntroActivity;

final class ExamTypeClickListener
    implements AdapterView.OnItemClickListener
{
	final JobExamTopicFragment fragment;

    ExamTypeClickListener(JobExamTopicFragment jobexamtopicfragment)
    {
    	super();
        fragment = jobexamtopicfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(fragment.getActivity(), JobExamIntroActivity.class);
        intent.putExtra("type", (new StringBuilder()).append(i).toString());
        fragment.startActivity(intent);
    }
}
