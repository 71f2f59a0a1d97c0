/*
 * Runnable posted by BaseActivity.dismissProgress; it closes the activity's progress dialog if one
 * exists and is showing.
 */
package com.obvalin.innervation.activity;

/**
 * 关闭进度框任务
 */
final class DismissProgressTask implements Runnable {
    final BaseActivity activity;

    DismissProgressTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }


    @Override
    public void run() {
        // Errors from dismiss are printed, not thrown.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
