/*
 * On save, checks the certificate form through AddCertificateActivity.checkInput. Only when that
 * passes does it copy the trimmed name into the practice record and call submit.
 */
package com.obvalin.innervation.activity;

import android.view.View;

// 保存按钮
final class CertificateSaveClickListener implements View.OnClickListener {

    // 所属界面
    final AddCertificateActivity activity;

    CertificateSaveClickListener(AddCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The name is stored before submit so the submitted record carries it; when validation
        // fails nothing is changed.
        if (AddCertificateActivity.checkInput(activity)) {
            // 取得名称输入框中内容
            activity.practice.name = activity.nameInput.getText().toString().trim();
            // 保存或添加证明文件
            AddCertificateActivity.submit(activity);
        }
    }
}
