/*
 * Bitmap helpers for downsampling, cropping to a square the width of the screen, rotating by EXIF
 * orientation, and building drawables and spans. saveRotatedImage chains decodeSampledBitmap,
 * readExifRotation and rotateBitmap, then writes the result as a JPEG to the image folder.
 * computeSampleOptions and decodeThumbnail split the same sampling and cropping into two steps for
 * input streams.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.session.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The bitmap utilities.
 */
public final class BitmapUtils {

    /**
     * 旋转图片
     * 
     * @param angle
     *            旋转角度
     * @param bitmap
     *            原始图片
     * @return 调整后的图片
     */
    public static Bitmap rotateBitmap(final int angle, Bitmap bitmap) {

        // The bitmap is rotated about its origin, and createBitmap with this matrix returns a new
        // bitmap sized to the rotated bounds, so 90 or 270 swaps width and height.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    /**
     * Decode the image and scale the bitmap to thumbnail size.
     */
    public static Bitmap decodeThumbnail(final InputStream is, BitmapFactory.Options options) {
        // The options decide the sample size; with options from computeSampleOptions the image is
        // downsampled before the square crop.
        Bitmap tempBitmap = BitmapFactory.decodeStream(is, null, options);
        // Center-crops and scales to a square whose sides equal the screen width, so the aspect
        // ratio is not kept.
        return ThumbnailUtils.extractThumbnail(tempBitmap, BaseActivity.screenWidth,
                BaseActivity.screenWidth);
    }

    /**
     * 获取等比例缩小后的图片
     * 
     * @param filePath
     *            原始图片路径
     * @return 缩小后的图片
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 由于设置true,解码仅返回图片的大小，而不是返回图片本身
        boolean flag = false;
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;

        // 计算图片缩放比例
        if (options.outWidth > BaseActivity.screenWidth
                || options.outHeight > BaseActivity.screenWidth) {
            flag = true;
            if (options.outWidth > options.outHeight) {
                // Integer division by the screen width; for a 3000×2000 image on a 1080-pixel
                // screen the sample size is 2, giving about 1500×1000.
                inSampleSize = options.outWidth / BaseActivity.screenWidth;
            } else {
                inSampleSize = options.outHeight / BaseActivity.screenWidth;
            }
        }
        options.inDither = false;
        options.inSampleSize = inSampleSize;
        options.inTempStorage = new byte[16 * 1024];
        // 由于设置false,解码不仅返回图片,而且还提供图片的原始信息
        options.inJustDecodeBounds = false;
        Bitmap tempBitmap = BitmapFactory.decodeFile(filePath, options);
        // The square crop applies only to images larger than the screen width; smaller images come
        // back at full size and shape.
        if(flag) {
            tempBitmap = ThumbnailUtils.extractThumbnail(tempBitmap, BaseActivity.screenWidth,
                    BaseActivity.screenWidth);
        }
        return tempBitmap;
    }

    /**
     * Reads the stream's bounds and returns options set up the same way as decodeSampledBitmap,
     * ready for decodeThumbnail; the caller must supply a fresh or reset stream for the second
     * decode, since this pass reads from it.
     */
    public static BitmapFactory.Options computeSampleOptions(InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        int inSampleSize = 1;

        if (options.outWidth > BaseActivity.screenWidth
                || options.outHeight > BaseActivity.screenWidth) {
            if (options.outWidth > options.outHeight) {
                inSampleSize = options.outWidth / BaseActivity.screenWidth;
            } else {
                inSampleSize = options.outHeight / BaseActivity.screenWidth;
            }
        }
        options.inDither = false;
        options.inSampleSize = inSampleSize;
        options.inTempStorage = new byte[16 * 1024];
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * <pre>
     * 生成一个综合的图片，将多张图片拼接在一起
     * </pre>
     * 
     * @param context
     *            上下文
     * @param list
     *            图片数组
     * @return 生成后的图像，类型为LayerDrawable
     */
    public static LayerDrawable createLayeredDrawable(Context context, List<Integer> list) {
        // Copies the ids into an array; the list's order sets the left-to-right order of the
        // images.
        int[] ids = new int[list.size()];
        int totalWidth = 0;// 所有图片宽度
        for (int i = 0; i < list.size(); i++) {
            ids[i] = list.get(i);
        }
        Drawable[] drawables = new Drawable[ids.length];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = context.getResources().getDrawable(ids[i]);
            totalWidth += drawables[i].getIntrinsicWidth();
        }
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        int leftInset = 0;
        // Starts as the total width and loses each layer's own width, so it always equals the
        // summed width of the layers to the right.
        int rightInset = totalWidth;
        for (int i = 0; i < drawables.length; i++) {
            if (i > 0) {// 从第二张图片开始，每张图片需要在之前的基础上累加
                // With widths 10, 20 and 30 (total 60), the insets come out as left 0/right 50,
                // left 10/right 30 and left 30/right 0, so the images sit side by side.
                leftInset += drawables[i - 1].getIntrinsicWidth();
            }
            rightInset -= drawables[i].getIntrinsicWidth();
            // 右边距为其后各图宽度之和
            layerDrawable.setLayerInset(i, leftInset, 0, rightInset, 0);
        }
        // Bounds are set to the layered drawable's own intrinsic size, which covers the full row
        // of images.
        layerDrawable.setBounds(0, 0, layerDrawable.getIntrinsicWidth(),
                layerDrawable.getIntrinsicHeight());
        return layerDrawable;
    }

    /**
     * 根据文字：img 创建SpannableString
     */
    public static SpannableString createImageSpanText(Drawable drawable, String comment,
            String replacePlanText) {
        SpannableString spannableString = new SpannableString(comment);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);// 将这个drawable包装成一个ImageSpan
        // Only the first occurrence of replacePlanText is replaced by the image, and the comment
        // must contain it.
        int i = comment.indexOf(replacePlanText);
        int k = replacePlanText.length();
        spannableString.setSpan(imageSpan, i, i + k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取旋转过的图片
     *
     * @param filePath
     *            文件路径
     * @param fileName
     *            文件名称
     * @return 处理过的图片路径
     */
    public static String saveRotatedImage(String filePath, String fileName) {
        
        // A decode that gives null, such as an unreadable file, returns null before any file is
        // touched.
        Bitmap bitmap = decodeSampledBitmap(filePath);
        if (bitmap == null) {
            return null;
        }
        // EXIF orientation is read from the source file, since the decoded bitmap carries none.
        int rotate = readExifRotation(filePath);
        bitmap = rotateBitmap(rotate, bitmap);
        File file = null;
        try {
            File direcory = new File(AppConstants.imageDirectory);
            // A file with the same name is deleted and written again, so repeated saves under one
            // name keep only the last result.
            file = new File(AppConstants.imageDirectory, fileName);
            if (file.exists()) {
                file.delete();
            }
            if (!direcory.exists()) {
                direcory.mkdirs();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // JPEG at quality 100; the stream is closed in the finally even if compress or
                // flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any write failure returns null, as a failed decode does.
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 读取EXIF数据中的图片旋转信息
     *
     * @param filePath
     *            文件路径
     * @return 图片的旋转角度
     */
    public static int readExifRotation(String filePath) {
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // A missing tag gives 1, the normal orientation, which falls to the default of 0
            // degrees.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            // Only the three plain rotations map to an angle; mirrored and other values leave 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    rotate = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    rotate = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    rotate = 270;
                    break;
                }
            }
        } catch (IOException e) {
            // An unreadable file is logged and treated as not rotated.
            e.printStackTrace();
        }
        return rotate;
    }

}
