/*
 * Applies a picked visibility choice to the certificate form: it shows the chosen text and sets
 * the practice record's author field.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

// 选择公开状态的监听器
final class ResumeValueCallback implements PickerDialog.SelectListener {

    // 上级对象
    final AddCertificatePermissionClickListener parent;

    ResumeValueCallback(AddCertificatePermissionClickListener parent) {
        this.parent = parent;
    }

    /**
     * The pick is cast to String, and only a value equal to allText sets author to "1"; every
     * other value sets "0".
     */
    @Override
    public final void onSelect(Object object) {
        // 获取选择值
        String value = (String) object;
        // 显示选择状态
        parent.activity.permissionView.setText(value);
        // 根据选择更新记录公开状态
        if (value.equals(parent.activity.allText)) {
            // 公开
            parent.activity.practice.author = "1";
        } else {
            // 不公开
            parent.activity.practice.author = "0";
        }
    }
}
