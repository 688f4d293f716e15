/*
 * Custom view that fills a white box whose top-left and bottom-right corners are cut diagonally.
 * Both cuts are sized from the width measured in onMeasure.
 */
package com.talvaria.android.raa.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talvaria.android.app.R;

public class WidgetWelcomeBox extends View {

    Paint paint;

    int width;
    int height;

    public WidgetWelcomeBox(Context context) {
        super(context);
        initPaint();
    }

    public WidgetWelcomeBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.primary_white));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each cut is 8% of the width. For example, width 500 and height 200 give the points
        // (0,40), (40,0), (500,0), (500,160), (460,200), (0,200) and back to (0,40).
        float nonWidth = (float) (width * 0.08);

        Path path = new Path();


        path.moveTo(0, nonWidth);
        path.lineTo(nonWidth, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height - nonWidth);
        path.lineTo(width - nonWidth, height);
        path.lineTo(0, height);
        path.lineTo(0, nonWidth);

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are the spec sizes; before onMeasure runs they are 0, and the shape collapses.
        height = MeasureSpec.getSize(heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);

    }
}
