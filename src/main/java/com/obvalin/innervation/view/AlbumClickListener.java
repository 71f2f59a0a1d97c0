package com.obvalin.innervation.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the album to pick a picture. The activity handles request code 5634 and reads the picked
 * Uri from the returned intent.
 */
final class AlbumClickListener implements DialogInterface.OnClickListener {

    final PhotoChooser chooser;

    AlbumClickListener(PhotoChooser photoChooser) {

        this.chooser = photoChooser;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.chooser.activity.startActivityForResult(intent, 5634);

        dialog.dismiss();
    }
}
