/*
 * Lays children out left to right in rows. A new row starts when the next child would pass the
 * available width, or when the previous child's params set startNewLine. onMeasure works out each
 * child's position and stores it in its FlowGroupLayoutParams; onLayout only places children at
 * those stored offsets, so measuring must come first. The reported height is the larger of two
 * values: the last row's top plus the first child's height and top padding, or the last row's top
 * plus a running tallest-child value.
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

public class FlowGroup extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    private Paint paint;

    public FlowGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is read as horizontal spacing and index 1 as vertical spacing; both default to 0
        // px.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);

        try {
            horizontalSpacing = a.getDimensionPixelSize(0, 0);
            verticalSpacing = a.getDimensionPixelSize(1, 0);
        } finally {
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffff0000);
        paint.setStrokeWidth(2);
    }

    @Override
    protected boolean checkLayoutParams(
            android.view.ViewGroup.LayoutParams params) {
        // onMeasure and onLayout cast each child's params to this type. When a child is added with
        // other params, the framework converts them through generateLayoutParams(LayoutParams).
        return params instanceof FlowGroupLayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FlowGroupLayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowGroupLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Only width and height carry over; startNewLine and itemSpacing keep their defaults.
        return new FlowGroupLayoutParams(p.width, p.height);
    }

    @Override
    protected void onLayout(boolean arg0, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            FlowGroupLayoutParams lp = (FlowGroupLayoutParams) child
                    .getLayoutParams();
            child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(),
                    lp.top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Right padding is taken off the available width here; left padding is applied as the
        // starting x of each row.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so all children stay on one row and
        // startNewLine is ignored.
        boolean growHeight = (widthMode != MeasureSpec.UNSPECIFIED);

        int width = 0;
        int height = getPaddingTop();
        int currentWidth = getPaddingLeft();
        int currentHeight = 0;
        int tallestChild = 0;
        int measuredHeight = 0;

        boolean breakLine = false;
        boolean newLine = false;
        int spacing = 0;

        final int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            FlowGroupLayoutParams lp = (FlowGroupLayoutParams) child
                    .getLayoutParams();
            spacing = horizontalSpacing;

            // Wraps when the previous child asked for a break or when this child would overrun the
            // width. Example: with widthSize 300, a child 80 wide at currentWidth 250 gives 330 >
            // 300. The child then starts a new row whose top is height plus the previous row's
            // height plus verticalSpacing.
            if (growHeight && (breakLine || currentWidth + child.getMeasuredWidth() > widthSize)) {
                height += currentHeight + verticalSpacing;
                currentHeight = 0;
                width = Math.max(width, currentWidth - spacing);
                currentWidth = getPaddingLeft();
                newLine = true;
            } else {
                newLine = false;
            }
            lp.left = currentWidth;
            lp.top = height;

            // Updated only when a child's measured height exceeds the stored value, which then
            // becomes that height plus the child's own top padding. The value carries across all
            // rows, not just the current one.
            if ((getChildAt(j).getMeasuredHeight()) > tallestChild) {
                tallestChild = (child.getMeasuredHeight() + child.getPaddingTop());
            }
            // measured height is the current row's top plus the tallest child seen so far
            measuredHeight = height + tallestChild;
            // Each child moves the cursor on by its width plus horizontalSpacing, so a finished
            // row's width has that trailing spacing taken off again.
            currentWidth += child.getMeasuredWidth() + spacing;
            currentHeight = Math.max(currentHeight, child.getMeasuredHeight());

            // Takes effect at the next child, pushing that child onto a new row.
            breakLine = lp.startNewLine;
        }

        // At this point height holds only the last row's top; the loop never adds that row's
        // height.
        width = Math.max(width, currentWidth - spacing);
        width += getPaddingRight();
        height += getPaddingBottom();
        // Instead of the last row's height, this adds the first child's measured height plus its
        // top padding.
        if (getChildCount() > 0) {
            height = height + getChildAt(0).getMeasuredHeight();
            height = height + getChildAt(0).getPaddingTop();
        }
        // Height includes bottom padding and, like width, is resolved against its spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(Math.max(height, measuredHeight + getPaddingBottom()),
                        heightMeasureSpec));

    }

    /**
     * Left and top are package-private results: onMeasure writes them and onLayout reads them.
     */
    public static final class FlowGroupLayoutParams extends LayoutParams {
        public boolean startNewLine;
        public int itemSpacing;

        int left;
        int top;

        public FlowGroupLayoutParams(int w, int h) {
            super(w, h);
        }

        public FlowGroupLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs,
                    R.styleable.FlowLayout_LayoutParams);

            try {

                // Index 1 is read as itemSpacing (-1 if absent) and index 0 as startNewLine (false
                // if absent).
                itemSpacing = a.getDimensionPixelSize(1, -1);

                startNewLine = a.getBoolean(0, false);
            } finally {
                a.recycle();
            }
        }
    }

}
