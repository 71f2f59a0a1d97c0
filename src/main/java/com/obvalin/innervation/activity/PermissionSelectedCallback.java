/*
 * Applies a chosen visibility label to the education record: the label is shown in permissionView,
 * and userInfo.author becomes "1" when it equals allText and "0" for any other label, such as
 * firmText.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

final class PermissionSelectedCallback implements PickerDialog.SelectListener
{
    PermissionSelectedCallback(VisiblePermissionClickListener ag)
    {
        this.owner = ag;
    }

    final VisiblePermissionClickListener owner;

    @Override
    public final void onSelect(Object permission)
    {
        String permissionStr = (String) permission;
        this.owner.activity.permissionView.setText(permissionStr);
        if (permissionStr.equals(this.owner.activity.allText)) {
            this.owner.activity.userInfo.author = "1";
        } else {
            this.owner.activity.userInfo.author = "0";
        }
    }
}
