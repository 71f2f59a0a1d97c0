package com.obvalin.innervation.fragment;

final class SearchAnimationListener
    implements
    com.nineoldandroids.a.a.a_2
{
    final JobSearchFragment fragment;
 

    SearchAnimationListener(JobSearchFragment jobsearchfragment)
    {
    	fragment = jobsearchfragment;
    }

    @Override
    public final void a(com.nineoldandroids.a.a animator)
    {
        // 0 is View.VISIBLE, so scrollView is shown when a is called.
        fragment.scrollView.setVisibility(0);
    }

    @Override
    public final void b(com.nineoldandroids.a.a animator)
    {
        // Suggestions for the trimmed query appear only if searchView is still expanded when b is
        // called.
        if(fragment.searchView.isExpanded())
            fragment.popupWindow.showSuggestions(fragment.searchEditText.getText().toString().trim(), fragment.searchInfo);
    }
}
