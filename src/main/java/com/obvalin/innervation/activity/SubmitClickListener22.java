package com.obvalin.innervation.activity;

import android.view.View;

final class SubmitClickListener22 implements View.OnClickListener {
    final LogonActivity activity;

    SubmitClickListener22(LogonActivity activity) {
        this.activity = activity;
    }

    /**
     * Both submit buttons open the member-type description (showMemberTypeInfo).
     */
    @Override
    public final void onClick(View v) {
        this.activity.showMemberTypeInfo();
    }
}
