/*
 * Shows the success screen after a customization. When the "who" argument is "result", the texts
 * switch to the "changed" wording. Clicks on its button go to CustomizedSuccessClickListener,
 * which replaces this screen with the result screen. applyTheme reads rootView, titleBar and
 * successTextView, so it works only after onCreateView has set them.
 */
package com.obvalin.innervation.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.TitleBar;

/**
 * 定制成功，修改定制成功
 */
public final class CustomizedSuccessFragment extends BaseFragment {
    private TitleBar titleBar;
    private View rootView;
    private TextView successTextView;

    @Override
    public final void applyTheme() {
    	ButtonStyleUtil.applyStyle(getActivity(), (TextView) rootView.findViewById(R.id.click_customizedSucees_cha), ButtonStyleUtil.Style.ONE);
        titleBar.applyTheme();
        // The theme's icon gets explicit bounds from its intrinsic size because
        // setCompoundDrawables uses the drawable's own bounds and shows nothing without them.
        Drawable drawableTop = getResources().getDrawable(ThemeUtil.createTheme(getActivity()).orderSuccessIcon); 
        drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
        successTextView.setCompoundDrawables(null, drawableTop, null, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ordering_success_layout, container, false);
        titleBar = new TitleBar(getActivity(), rootView.findViewById(R.id.title_bar), R.string.customized_career);
        successTextView = (TextView) rootView.findViewById(R.id.tvSuccess_clickSuccess);
        TextView editText = (TextView) rootView.findViewById(R.id.click_customizedSucees_cha);
        // The "who" argument is required here; a missing value throws when equals is called on it.
        String flag = getArguments().getString("who");
        if (flag.equals("result")) {
            ((TextView) rootView.findViewById(R.id.tvSuccess_clickSuccess)).setText("修改定制成功");
            ((TextView) rootView.findViewById(R.id.tvhit_clickSuccess)).setText("您已成功修改定制宣讲会学校");

        }
        editText.setOnClickListener(new CustomizedSuccessClickListener(this));
        return rootView;
    }
}
