/*
 * Flows children into rows from left to right. A new row starts when a child would run past the
 * width limit, or when the previous child's params set startNewLine. onMeasure writes each child's
 * offset into its FlowLayoutParams and adds up row heights with vertical spacing between them.
 * onLayout then places children at those offsets, so it depends on a measure pass having run
 * first. The final size includes padding and is resolved against the parent's specs.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obvalin.innervation.R;

public class FlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    private Paint paint;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 gives horizontal spacing and index 1 vertical spacing; each defaults to 0 px.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        try {
            horizontalSpacing = a.getDimensionPixelSize(0, 0);
            verticalSpacing   = a.getDimensionPixelSize(1, 0);
        } finally {
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffff0000);
        paint.setStrokeWidth(2);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Every child's params are cast to this type in measure and layout, so other types are
        // rejected here. The framework then converts them with generateLayoutParams(LayoutParams).
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps only width and height; startNewLine stays false.
        return new FlowLayoutParams(p.width, p.height);
    }

    @Override
    protected void onLayout(boolean arg0, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            FlowLayoutParams lp =
                (FlowLayoutParams) child.getLayoutParams();
            child.layout(lp.left, lp.top,
                lp.left + child.getMeasuredWidth(),
                lp.top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Right padding shrinks the wrap limit; left padding becomes the starting x of each row.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // When the width is UNSPECIFIED nothing wraps, not even for startNewLine.
        final boolean growHeight = widthMode != MeasureSpec.UNSPECIFIED;

        int width = 0;
        int height = getPaddingTop();
        int currentWidth = getPaddingLeft();
        int currentHeight = 0;

        boolean breakLine = false;
        boolean newLine = false;
        int spacing = 0;

        final int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            spacing = horizontalSpacing;
            final int childWidth  = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // Example with spacing 10, widthSize 200 and children 90 wide: the first goes at x 0
            // and the cursor moves to 100; the second goes at 100 and the cursor moves to 200. The
            // third would reach 290 > 200, so it wraps to x 0 with a lower top, and the finished
            // row's width is recorded as 200 - 10 = 190.
            if (growHeight &&
                (breakLine || currentWidth + childWidth > widthSize)) {
                height += currentHeight + verticalSpacing;
                currentHeight = 0;
                width = Math.max(width, currentWidth - spacing);
                currentWidth = getPaddingLeft();
                newLine = true;
            } else {
                newLine = false;
            }
            // onLayout reads these later to place the child.
            lp.left = currentWidth;
            lp.top = height;


            currentWidth += childWidth + spacing;
            // A row is as tall as its tallest child.
            currentHeight = Math.max(currentHeight, childHeight);

            // Checked at the next child, so startNewLine on one child moves the following child to
            // a new row.
            breakLine = lp.startNewLine;
        }

        // Adds the last row's height, which the loop adds only when another row starts. With no
        // children, the result is just the padding.
        height += currentHeight;
        width = Math.max(width, currentWidth - spacing);
        
        width += getPaddingRight();
        height += getPaddingBottom();

        // resolveSize caps the size at an AT_MOST limit and uses the given size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                             resolveSize(height, heightMeasureSpec));
    }

    /**
     * Per-child options read from XML; left and top are filled in by onMeasure.
     */
    public static final class FlowLayoutParams extends LayoutParams {
        public boolean startNewLine;
        public int     itemSpacing;


        int left;
        int top;

        public FlowLayoutParams(int w, int h) {
            super(w, h);
        }

        public FlowLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);

            try {
                itemSpacing   = a.getDimensionPixelSize(1, -1);
                startNewLine  = a.getBoolean(0, false);
            } finally {
                a.recycle();
            }
        }
    }

}
