package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class CareerTalkSubmitListener implements View.OnClickListener {
    CareerTalkSubmitListener(EditCareerTalkActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v)
    {
        String str = activity.editText.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra("edit", str);
        activity.setResult(-1, data);
        activity.finish();
    }

    final EditCareerTalkActivity activity;
}
