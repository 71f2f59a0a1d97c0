/*
 * Shows a given message through the activity when run, letting a background thread hand text to
 * the handler's thread.
 */
package com.obvalin.innervation.activity;

final class ProjectListMessageRunnable implements Runnable {

    final MyCurriculumActivity activity;
    private final String result;

    ProjectListMessageRunnable(MyCurriculumActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // 显示提示信息
        activity.showMessage(result);
    }
}
