/*
 * Custom TextView that draws, over its normal content, a white centred percentage from an
 * ObtainInfoVo with a profession name under it. onDraw reads the info object on every draw, so the
 * view shows whatever values it holds at that moment. With null info only the base TextView
 * content appears.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ObtainInfoVo;

public final class PercentageTextView extends TextView {
	private ObtainInfoVo info;
	private Context context;
	private Paint paint = null;

	public PercentageTextView(Context context, ObtainInfoVo info) {
		super(context);
		this.context = context;
		this.paint = new Paint();
		this.paint.setColor(-1);
		this.paint.setTextAlign(Paint.Align.CENTER);
		this.info = info;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The text size is reset at the start of each draw because the smaller name size set below
		// stays on the shared paint.
		this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.px42));
		if (info != null) {
			// The value is formatted with one decimal place, so 72.36 becomes "72.4". It is drawn
			// with a "%" suffix, raised px4 above the centre line.
			String percentage = String.format("%.1f", info.percentage);
			Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
			this.paint.setTypeface(tf);
			canvas.drawText(new StringBuilder(String.valueOf(percentage)).append("%").toString(), 
				getWidth() / 2, getHeight() / 2 - this.context.getResources().getDimensionPixelSize(R.dimen.px4), this.paint);
			this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.px24));
			this.paint.setAlpha(255);
			String profession = info.professionName;
			// An empty or null name draws nothing under the percentage.
			if ((profession != null) && (!profession.equals(""))) {
				// Names of up to 7 characters are drawn whole. Longer ones keep only their first
				// 6, so a 9-character name shows 6 characters.
				if (profession.length() <= 7) {
					canvas.drawText(profession, getWidth() / 2, getHeight() / 2 + this.context.getResources()
						.getDimensionPixelSize(R.dimen.px30), this.paint);
					return;
				} else {
					profession = profession.substring(0, 6);
				}
				canvas.drawText(profession, getWidth() / 2, getHeight() / 2 + this.context.getResources()
						.getDimensionPixelSize(R.dimen.px30), this.paint);
			}
		}
	}
}
