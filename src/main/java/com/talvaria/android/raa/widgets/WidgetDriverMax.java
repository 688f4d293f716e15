/*
 * Custom view that fills a six-point polygon in the accent colour. Its top-left and bottom-right
 * corners are cut diagonally, and both cuts are sized from the height. width and height come from
 * the measure specs in onMeasure and stay 0 until it runs.
 */
package com.talvaria.android.raa.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talvaria.android.app.R;

public class WidgetDriverMax extends View {

    Paint paint;

    int width;
    int height;

    public WidgetDriverMax(Context context) {
        super(context);
        initPaint();
    }

    public WidgetDriverMax(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.accent));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both cuts are 40% of the height. For example, width 300 and height 100 give the points
        // (0,40), (40,0), (300,0), (300,40), (260,100), (0,100). The fill joins the last point
        // back to the first.
        float nonWidth = (float) (height * 0.4);
        float triangleWidth = (float) (height * 0.4);

        Path path = new Path();

        path.moveTo(0, nonWidth);
        path.lineTo(nonWidth, 0);
        path.lineTo(width, 0);
        path.lineTo(width, nonWidth);
        path.lineTo(width - triangleWidth, height);
        path.lineTo(0, height);

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are the spec sizes, not the final measured dimensions.
        height = MeasureSpec.getSize(heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);

    }
}
