/*
 * Sizes an image view to a 568:320 width-to-height ratio from its measured width and records both
 * sizes on the list adapter.
 */
package com.obvalin.innervation.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class ImageLayoutRunnable implements Runnable {
    final ActivityListAdapter adapter;
    private final ImageView imageView;

    ImageLayoutRunnable(final ActivityListAdapter adapter, final ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // 按 568:320 的宽高比设置图片高度
        final int width = imageView.getMeasuredWidth();
        // E.g. a width of 1080 gives 1080 / 568 * 320 ≈ 608.45, truncated to 608; a width of 0
        // gives a height of 0.
        final int height = (int) (width / 568.0f * 320.0f);
        adapter.itemWidth = width;
        adapter.itemHeight = height;
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }
}
