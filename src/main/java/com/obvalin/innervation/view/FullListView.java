/*
 * Measures itself at the full height of its content by passing an AT_MOST spec with a very large
 * limit, so a parent such as a ScrollView gets the height of the whole list.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class FullListView extends ListView {

	public FullListView(Context context) {
		super(context);
	}
	
	public FullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	} 
	  
	public FullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	 
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the value inside the 30-bit size field of a MeasureSpec. Under
		// AT_MOST, ListView adds up its row heights instead of showing only one row.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
