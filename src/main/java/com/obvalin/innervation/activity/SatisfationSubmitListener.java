/*
 * Gathers the survey answers and submits them only when both parts are present. The ids of the
 * checked questions become a comma-separated string, the suggestion text is read, and
 * submitSatisfaction is called when neither is empty; otherwise a prompt is shown. Both values are
 * stored on the activity before submission.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

final class SatisfationSubmitListener implements View.OnClickListener {
    final SatisfationActivity activity;

    SatisfationSubmitListener(SatisfationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.questionIds = "";
        // Boxes and questions are paired by index, so questions needs at least as many entries as
        // questionBoxes, in the same order.
        for (int len = 0; len < activity.questionBoxes.size(); len++) {
            if (activity.questionBoxes.get(len).isChecked()) {
                // For example, with boxes 0 and 2 checked and ids 5 and 9, the string becomes
                // "5,9," at this point.
                activity.questionIds = (new StringBuilder(
                        String.valueOf(activity.questionIds))).append(
                        activity.questions.get(len).id)
                        .append(",").toString();
            }
        }

        // This drops the trailing comma, so "5,9," becomes "5,9"; an empty string is left as it
        // is.
        if (activity.questionIds.endsWith(",")) {
            activity.questionIds = activity.questionIds.substring(0,
                    activity.questionIds.length() - 1);
        }

        activity.suggestionContent = activity.contentEdit.getText().toString();
        if (TextUtils.isEmpty(activity.suggestionContent)
                || TextUtils.isEmpty(activity.questionIds)) {
            activity.showMessage("请你给我们一些建议吧！");
            return;
        } else {
            activity.submitSatisfaction();
        }
    }
}
