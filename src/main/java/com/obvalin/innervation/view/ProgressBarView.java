/*
 * All drawing happens in onDraw, using fields set through the setters. The setters do not call
 * invalidate, so new values appear only on the next redraw. Layout is measured from half the view
 * height: the track starts there, the scale labels sit below it, and the value badge sits above
 * it. textShow is drawn at a fixed position near the top.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 带刻度的进度条，并在当前位置标出数值
 */
public final class ProgressBarView extends View {
	private RectF barRect = new RectF();
	private RectF borderRect = new RectF();
	private Paint barPaint = new Paint();
	private Paint markerPaint = new Paint();
	private Paint borderPaint = new Paint();
	/**
	 * Current value, in the same units as max. Its pixel offset is realLen * ph / 5, computed with
	 * integer arithmetic.
	 */
	private int realLen = 0;
	private String textShow = "";
	private int textSize = 35;
	private int textColor = Color.parseColor("#f15928");
	private int paddingLeft = 10;
	private int paddingRight = 10;
	/**
	 * End value of the scale. The scale is split into max / 5 intervals, so the default 25 gives 5
	 * intervals labelled 0, 5, 10, 15, 20 and 25.
	 */
	private int max = 25;
	private float cornerX = 6.0F;
	private float cornerY = 20.0F;
	private float barHeight = 18.0F;

	
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.barPaint.setColor(-3355444);
		this.barPaint.setStyle(Paint.Style.FILL);
		this.barPaint.setAntiAlias(true);
		this.borderPaint.setColor(-3355444);
		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.borderPaint.setAntiAlias(true);

		// A gray rounded outline is drawn first. The same rectangle, inset by one pixel, is then
		// filled near-white, leaving a one-pixel gray border.
		this.borderRect.left = 0.0F;
		this.borderRect.top = 0.0F;
		this.borderRect.right = super.getWidth();
		this.borderRect.bottom = super.getHeight();
		canvas.drawRoundRect(this.borderRect, 10.0F, 10.0F, this.borderPaint);
		this.borderPaint.setStyle(Paint.Style.FILL);
		this.borderPaint.setColor(Color.parseColor("#fafafa"));
		this.borderRect.left = 1.0F;
		this.borderRect.top = 1.0F;
		this.borderRect.right = (super.getWidth() - 1);
		this.borderRect.bottom = (super.getHeight() - 1);
		canvas.drawRoundRect(this.borderRect, 10.0F, 10.0F, this.borderPaint);
		// The gray track runs from paddingLeft to the width minus paddingRight. It is barHeight
		// tall and starts at the vertical centre.
		this.barRect.left = this.paddingLeft;
		this.barRect.top = (super.getHeight() * 1 / 2);
		this.barRect.right = (super.getWidth() - this.paddingRight);
		this.barRect.bottom = (super.getHeight() * 1 / 2 + this.barHeight);
		canvas.drawRoundRect(this.barRect, this.cornerX, this.cornerY, this.barPaint);
		this.barPaint.setColor(Color.parseColor("#aaaaaa"));
		this.barPaint.setStrokeWidth(3.0F);

		// ph is the pixel width of one interval. With a width of 520 and the default padding, (520
		// - 10 - 10) / 5 gives 100, so a value of 12 maps to 12 * 100 / 5 = 240 pixels.
		int num = this.max / 5;
		int ph = (super.getWidth() - this.paddingLeft - this.paddingRight) / num;
		for (int i = 0; i <= num; i++) {
			String txt = "" + i * 5;
			float startX = this.barPaint.measureText(txt) / 2.0F;
			float startX2 = i * ph - this.barPaint.measureText(txt) / 2.0F;
			// Only interior ticks are drawn. Ticks below realLen reach 12 pixels either side of
			// the track's middle, and the rest span just the track height. The two ends get no
			// tick.
			if ((i != 0) && (i != num)) {
				if (i * 5 < this.realLen) {
					canvas.drawLine(i * ph + this.paddingLeft, 
						super.getHeight() * 1 / 2 + this.barHeight / 2.0F - 12.0F, 
						i * ph + this.paddingLeft, 
						super.getHeight() * 1 / 2 + this.barHeight / 2.0F + 12.0F, 
						this.barPaint);
				} else {
					canvas.drawLine(i * ph + this.paddingLeft, 
						super.getHeight() * 1 / 2, 
						i * ph + this.paddingLeft, 
						super.getHeight() * 1 / 2 + this.barHeight - 1.0F, 
						this.barPaint);
				}
			}
			// Each label is centred on its tick, except two. The first is shifted right so it
			// starts at its tick, and the last is shifted left so it ends at its tick, which keeps
			// both inside the padding.
			if (i == 0) {
				startX2 += startX;
			} else if (i == num) {
				startX2 -= startX;
			}
			canvas.drawText(txt, startX2 + this.paddingLeft, 
				super.getHeight() * 1.0F / 2.0F + this.barHeight / 2.0F + 30.0F, this.barPaint);
		}

		this.markerPaint.setColor(Color.parseColor("#6bbae3"));
		this.markerPaint.setStyle(Paint.Style.FILL);
		this.markerPaint.setAntiAlias(true);

		// The blue badge above the track spans from 8 pixels left of the value offset to 12 pixels
		// past the width of the value text. It is measured from the view's left edge.
		this.barRect.left = (this.realLen * ph / 5 - 8);
		this.barRect.top = (super.getHeight() * 1 / 2 - 20 - 15);
		this.barRect.right = (this.realLen * ph / 5 + this.barPaint.measureText("" + this.realLen) + 12.0F);
		this.barRect.bottom = (super.getHeight() * 1 / 2 - 20 + 5);

		canvas.drawRoundRect(this.barRect, 2.0F, 2.0F, this.markerPaint);
		this.barPaint.setColor(-1);

		// The value number is drawn in white inside the badge.
		canvas.drawText("" + this.realLen, this.realLen * ph / 5 + 2, 
			super.getHeight() * 1.0F / 2.0F - 20.0F, this.barPaint);

		this.barPaint.setColor(Color.parseColor("#aa6bbae3"));
		// A translucent blue fill covers the track from just inside paddingLeft to paddingLeft
		// plus the value offset. It is 24 pixels tall, centred on the track's middle.
		this.barRect.left = (this.paddingLeft + 3);
		this.barRect.top = (super.getHeight() * 1 / 2 + this.barHeight / 2.0F - 12.0F);
		this.barRect.right = (this.paddingLeft + this.realLen * ph / 5);

		this.barRect.bottom = (super.getHeight() * 1 / 2 + this.barHeight / 2.0F + 12.0F);

		canvas.drawRect(this.barRect, this.barPaint);
		this.barPaint.setColor(this.textColor);
		this.barPaint.setTextSize(this.textSize);
		// The caption is drawn at a fixed y of 50 in textColor and textSize. These settings stay
		// on barPaint until the paint is changed again just below.
		canvas.drawText(this.textShow, this.paddingLeft * 2, 50.0F, this.barPaint);

		this.barPaint.setColor(Color.parseColor("#aa5f5f5f"));
		this.barPaint.setTextSize(10.0F);
		// Eight one-pixel lines are drawn at the start of the fill and eight more around the value
		// offset. The first set grows by 2 pixels per step and the second shrinks by the same
		// amount, which gives two wedge-shaped edges.
		for (int i = 0; i < 8; i++) {
			canvas.drawLine(this.paddingLeft + i, 
				super.getHeight() * 1 / 2 + this.barHeight / 2.0F - 12.0F - 3.0F, 
				this.paddingLeft + i, 
				super.getHeight() * 1 / 2 + this.barHeight / 2.0F + 12.0F - 10.0F + i * 2, 
				this.barPaint);

			canvas.drawLine(this.realLen * ph / 5 + this.paddingLeft + i - 4, 
				super.getHeight() * 1 / 2 + this.barHeight / 2.0F - 12.0F - 3.0F, 
				this.realLen * ph / 5 + i + this.paddingLeft - 4, 
				super.getHeight() * 1 / 2 + this.barHeight / 2.0F + 12.0F - 10.0F + (8 - i) * 2, 
				this.barPaint);
		}
	}

	public final void setMax(int max) {
		this.max = max;
	}

	public final void setRealLen(int realLen) {
		this.realLen = realLen;
	}

	public final void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public final void setTextShow(String textShow) {
		this.textShow = textShow;
	}

	public final void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public final int getMax() {
		return this.max;
	}

	public final int getRealLen() {
		return this.realLen;
	}

	public final int getTextColor() {
		return this.textColor;
	}

	public final String getTextShow() {
		return this.textShow;
	}

	public final int getTextSize() {
		return this.textSize;
	}

	public ProgressBarView(Context context) {
		super(context);
	}
}
