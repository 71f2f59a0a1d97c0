/*
 * Stateless intro fragment whose view is the frag_intro_optimism layout inflated unattached, since
 * the fragment manager attaches it; the empty applyTheme means theme changes leave it untouched.
 */
package com.obvalin.innervation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvalin.innervation.R;

public final class OptimismIntroFragment extends BaseFragment
{

    public OptimismIntroFragment()
    {
    }

    @Override
    public final void applyTheme()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.frag_intro_optimism, viewgroup, false);
    }
}
