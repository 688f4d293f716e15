/*
 * Custom view that draws a square red disc with a white center and the speed limit number in
 * black. Each constructor calls setupReusables to build the paints and the bounds rectangle once.
 * onMeasure forces the view square using its measured width, and onDraw paints both circles and
 * the text from those shared objects on every draw.
 */
package com.talvaria.android.wunelliui.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class WMarkerSpeedDisc extends View {

    private Paint outerPaint;
    private Paint innerPaint;
    private Paint textPaint;

    private float density;
    /**
     * Side length in pixels, taken from the measured width in onMeasure and used for every circle
     * center and radius.
     */
    private int sizePx = 1;
    /**
     * Ring thickness in raw pixels for the inset rectangle and the inner radius; the outer paint's
     * stroke width uses this value multiplied by density.
     */
    private float strokeWidth = 3;
    private float textSizeDp = 10.0f;
    private float largeTextSizeDp = 8.0f;
    private int limit = 30;
    private RectF bounds;

    public WMarkerSpeedDisc(final Context context) {
        super(context);
        setupReusables(context);
    }
    public WMarkerSpeedDisc(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupReusables(context);
    }
    public WMarkerSpeedDisc(final Context context, final AttributeSet attrs,
                            final int defaultStyle) {
        super(context, attrs, defaultStyle);
        setupReusables(context);
    }
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width drives both dimensions, so a 48 px wide measure yields a 48x48 view whatever
        // height the parent offers.
        sizePx = getMeasuredWidth();

        bounds.set(strokeWidth, strokeWidth, sizePx - strokeWidth, sizePx - strokeWidth);
        setMeasuredDimension(sizePx, sizePx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the shapes
        canvas.drawCircle(sizePx / 2, sizePx / 2, sizePx / 2, outerPaint);
        // With sizePx 48, the red disc has radius 24 and the white disc drawn over it has radius
        // 21, leaving a 3 px red ring.
        canvas.drawCircle(sizePx / 2, sizePx / 2, sizePx / 2 - strokeWidth, innerPaint);

        // The baseline sits half the text size below center so the digits appear roughly centered.
        // It is computed at the default size before any shrink, so a 48 px view with 20 px text
        // gives 34.
        int yPos = (int) ((sizePx / 2) + (textPaint.getTextSize()/2));
        // Three-digit limits use a smaller text size
        if (limit>=100){
            textPaint.setTextSize(largeTextSizeDp *density);
        }

        canvas.drawText(String.valueOf(limit), (sizePx / 2), yPos, textPaint);
        // Restores the default size, so the next draw of a two-digit limit does not keep the
        // smaller size.
        textPaint.setTextSize(textSizeDp * density);
    }

    private void setupReusables(final Context context) {
        // Store the resources
        Resources resources = context.getResources();

        // Store the display density for easy access
        density = resources.getDisplayMetrics().density;

        // The bounds of the circle
        bounds = new RectF();

        // Background paint
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(Color.WHITE);
        innerPaint.setStyle(Paint.Style.FILL);

        // Outer circle paint
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(Color.RED);
        outerPaint.setDither(true);
        outerPaint.setStrokeWidth(strokeWidth * density);

        // Text paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSizeDp * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);

        // The custom font is loaded only outside edit mode; if createFromAsset returns null, the
        // default typeface stays.
        if (isInEditMode() == false) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Transport-Heavy.ttf");
            if (tf != null) {
                textPaint.setTypeface(tf);
            }
        }

    }
}
