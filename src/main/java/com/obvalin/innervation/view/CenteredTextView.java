/*
 * Draws its own text centred both ways. onMeasure saves the measured width and height. onDraw
 * trims the text, measures it with the view's own paint, and draws it at the centre point.
 * setTextColor also writes the colour into that same paint.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

public final class CenteredTextView extends TextView {

    private String text;

    private int viewWidth;

    private int viewHeight;

    private float textWidth;

    private Paint paint = getPaint();

    /**
     * Metrics are refreshed from the paint before each draw.
     */
    private Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();

    public CenteredTextView(Context context) {

        super(context);
    }

    @Override
    protected final void onDraw(Canvas canvas) {

        // Trimming stops leading or trailing spaces from pushing the text off centre.
        this.text = getText().toString().trim();
        this.textWidth = this.paint.measureText(this.text);
        this.paint.getFontMetrics(this.fontMetrics);

        this.paint.setColor(getCurrentTextColor());

        // This puts the baseline at height/2 + (descent - ascent)/2 - descent. For height 100,
        // ascent -28 and descent 7: 50 - 7 = 43, plus 35/2 gives a baseline of 60.5.
        float baseOffset = this.viewHeight / 2 - this.fontMetrics.descent;
        float fontHeight = this.fontMetrics.descent - this.fontMetrics.ascent;

        // x = width/2 - textWidth/2. A 200 px view and 80 px of text start the text at 60.
        // viewWidth/2 is integer division.
        canvas.drawText(text, this.viewWidth / 2 - this.textWidth / 2.0F,
                baseOffset + fontHeight / 2.0F, this.paint);

    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw reads these two values; until the first measure pass they are 0.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    @Override
    public final void setTextColor(int color) {

        super.setTextColor(color);
        this.paint.setColor(color);
    }
}
