/*
 * Holds plain, publicly writable button appearance settings that subclasses fill in; the
 * constructor sets only the two paddings, both from the same button_padding dimension in pixels.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.obvalin.innervation.R;

public class ButtonStyle {

	public int textColor;
	public int strokeColor;

	public float textSize;

	public int width = LayoutParams.WRAP_CONTENT; // 默认包裹内容

	public int height;
	public int paddingHorizontal = 0;
	public int paddingVertical = 0;
	public int backgroundRes;
	public int gravity = Gravity.CENTER;
	public boolean enabled = true;

	Context context;

	public ButtonStyle(Context context) {
		this.context = context;
		paddingHorizontal = this.context.getResources().getDimensionPixelSize(
				R.dimen.button_padding);
		paddingVertical = this.context.getResources().getDimensionPixelSize(
				R.dimen.button_padding);
	}

	/**
	 * The base style has no pressed variant and returns null; a subclass that wants one overrides
	 * this and returns a modified new instance.
	 */
	public ButtonStyle createPressedStyle() {
		return null;
	}
}
