/*
 * Draws a radar chart. onDraw lays rings and axes around the view's centre, then fills one
 * half-transparent polygon per series and writes its titles past the axis ends. Each setter stores
 * its value and calls invalidate; polygon, x and y share the same axis angles.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obvalin.innervation.model.TitleValueEntity;

import java.util.List;

/**
 * 雷达图（蜘蛛网图）：latitudeNum 个同心多边形，longtitudeNum 条轴（每个维度一条），
 * 每组数据按各维度的得分连成一个多边形，轴端写出维度名称。
 */
public final class SpiderWebView extends View {

    /**
     * One polygon per outer entry; inner entry j belongs to axis j.
     */
    private List<List<TitleValueEntity>> data;
    private int latitudeNum = 5;
    private int longtitudeNum = 6;

    private Paint webPaint = new Paint();
    private Paint valuePaint = new Paint();
    private Paint textPaint = new Paint();

    public SpiderWebView(Context context) {
        super(context);
        init();
    }

    public SpiderWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        webPaint.setColor(Color.parseColor("#cccccc"));
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setAntiAlias(true);
        valuePaint.setColor(Color.parseColor("#f15928"));
        valuePaint.setAlpha(128);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setData(List<List<TitleValueEntity>> data) {
        this.data = data;
        invalidate();
    }

    public final void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
        invalidate();
    }

    public final void setLongtitudeNum(int longtitudeNum) {
        this.longtitudeNum = longtitudeNum;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than three axes can't form a polygon, so nothing is drawn.
        if (longtitudeNum < 3 || latitudeNum < 1) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text sizes are left free for the labels: a 400x300 view gives centre (200, 150) and
        // radius 150 - 48 = 102.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        // 网格：同心多边形与轴线
        for (int i = 1; i <= latitudeNum; i++) {
            // Ring i sits at i/latitudeNum of the radius, so five rings give 20.4, 40.8 … 102.
            canvas.drawPath(polygon(cx, cy, radius * i / latitudeNum, null, 0), webPaint);
        }
        for (int j = 0; j < longtitudeNum; j++) {
            canvas.drawLine(cx, cy, x(cx, radius, j), y(cy, radius, j), webPaint);
        }
        if (data == null) {
            return;
        }
        // 各组数据按最大得分归一化后连成多边形
        float max = 0;
        for (List<TitleValueEntity> series : data) {
            for (TitleValueEntity entity : series) {
                max = Math.max(max, entity.value);
            }
        }
        for (List<TitleValueEntity> series : data) {
            // With no positive value the polygons are skipped, which avoids dividing by zero, but
            // the labels are still written.
            if (max > 0) {
                canvas.drawPath(polygon(cx, cy, radius, series, max), valuePaint);
            }
            for (int j = 0; j < series.size() && j < longtitudeNum; j++) {
                // Labels sit one text size past the outer ring and are lowered a third of the size
                // to centre on the axis end.
                float tr = radius + textPaint.getTextSize();
                canvas.drawText(series.get(j).title, x(cx, tr, j), y(cy, tr, j) + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private Path polygon(float cx, float cy, float r, List<TitleValueEntity> series, float max) {
        Path path = new Path();
        for (int j = 0; j < longtitudeNum; j++) {
            float rj = r;
            if (series != null) {
                // Entry j lies at value / max of r, and an axis without an entry falls to the
                // centre.
                rj = j < series.size() ? r * series.get(j).value / max : 0;
            }
            if (j == 0) {
                path.moveTo(x(cx, rj, j), y(cy, rj, j));
            } else {
                path.lineTo(x(cx, rj, j), y(cy, rj, j));
            }
        }
        path.close();
        return path;
    }

    /**
     * Axis 0 points straight up and the rest follow clockwise; with six axes, axis 1 is 60 degrees
     * right of up.
     */
    private float x(float cx, float r, int j) {
        return (float) (cx + r * Math.sin(2 * Math.PI * j / longtitudeNum));
    }

    private float y(float cy, float r, int j) {
        return (float) (cy - r * Math.cos(2 * Math.PI * j / longtitudeNum));
    }
}
