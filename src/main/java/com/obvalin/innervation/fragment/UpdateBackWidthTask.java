/*
 * Runnable that stores searchView.getBackWidth() in pendingIndex; posting it delays the read until
 * the runnable runs.
 */
package com.obvalin.innervation.fragment;

final class UpdateBackWidthTask
    implements Runnable
{
	final JobSearchFragment fragment;

    UpdateBackWidthTask(JobSearchFragment jobsearchfragment)
    {
        fragment = jobsearchfragment;
    }

    @Override
    public final void run()
    {
        fragment.pendingIndex = fragment.searchView.getBackWidth();
    }
}
