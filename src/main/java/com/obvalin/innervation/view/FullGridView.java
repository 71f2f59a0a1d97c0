/*
 * A GridView that measures its height as AT_MOST a very large size instead of its parent's limit,
 * so it reports the full height of all its rows rather than a clipped height.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class FullGridView extends GridView {

	public FullGridView(Context context) {
		super(context);
	}

	public FullGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Let the grid take as much height as its content needs
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		// The shift keeps the size within the 30 bits a MeasureSpec has for size, since its top
		// two bits hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
