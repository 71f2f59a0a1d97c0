package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.entity.Attachment;

final class AttachmentListItemClickListener implements AdapterView.OnItemClickListener {
    AttachmentListItemClickListener(AttachmentListActivity_qqxd activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Position indexes the adapter's list, which is activity.attachments after a successful
        // load and keeps the shown rows after a failed reload.
        Attachment attachment = (Attachment) adapterView.getItemAtPosition(position);
        // Opens the attachment editor for the clicked entry with request code 1.
        activity.startActivityForResult(new Intent(activity, TakeAttachment_qqxd.class).putExtra("Attachment", attachment), 1);
    }

    private final AttachmentListActivity_qqxd activity;
}
