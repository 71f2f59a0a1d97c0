/*
 * Builds a JobDialog around a new ImageView and fills it either through the remote loader or from
 * a downsampled, EXIF-rotated local file. The decoded bitmap is kept in a package field so the
 * cancel listener can recycle it.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.ImageViewLoader;

/**
 * Shows one image in a dialog. An http or https path is handed to the loader; any other path is decoded
 * from a file.
 */
public final class PhotoPreviewDialog {
	private String imagePath;
	private Context context;
	private ImageView imageView;

	public PhotoPreviewDialog(Context context, String imagePath) {
		this.imagePath = imagePath;
		this.context = context;
	}

	/**
	 * Set only on the local-file path; it stays null for http and https images.
	 */
	Bitmap bitmap;

	public final void showPreview() {
		imageView = new ImageView(context);
		JobDialog dialog = new JobDialog(context);
		dialog.setContent(imageView);
		dialog.setNegativeButton("取消", new PreviewCancelListener(this));
		dialog.show();
		String path = imagePath;
		if (path.startsWith("http://") || path.startsWith("https://")) {
			ImageViewLoader.loadImage(imageView, "PreviewPhotoDialog", path);
		} else {
			int w = context.getResources().getDisplayMetrics().widthPixels;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode reads only the image dimensions.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// Both sides are divided by the screen width, and the larger ratio becomes
			// inSampleSize. A 3000x4000 file on a 1000-pixel-wide screen gives 3 and 4, so it is
			// sampled by 4. Images smaller than the screen give 0 and are decoded at full size.
			int wr = options.outWidth / w;
			int hr = options.outHeight / w;
			if (wr < hr)
				options.inSampleSize = hr;
			else
				options.inSampleSize = wr;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(path, options);
			// The bitmap is rotated by the angle read from the file's EXIF data, so camera photos
			// appear upright.
			int rotation = BitmapUtils.readExifRotation(path);
			bitmap = BitmapUtils.rotateBitmap(rotation, bitmap);
			imageView.setImageBitmap(bitmap);
		}
	}
}
