/*
 * Displays frag_intro_skill as a fixed page: onCreateView inflates it without attaching it to the
 * container, and applyTheme has an empty body, so no theming is applied.
 */
package com.obvalin.innervation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvalin.innervation.R;

public final class SkillIntroFragment extends BaseFragment
{

    public SkillIntroFragment()
    {
    }

    @Override
    public final void applyTheme()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.frag_intro_skill, viewgroup, false);
    }
}
