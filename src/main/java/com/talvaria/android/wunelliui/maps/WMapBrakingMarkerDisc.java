/*
 * Square view that draws a braking warning: a red disc, a white inner disc and a black "!". The
 * constructors build the paints once. onMeasure sets the height equal to the measured width and
 * stores it in size, and onDraw takes every coordinate from size. The text size is scaled by
 * density, but the ring thickness in onDraw is strokeWidth in raw pixels.
 */
package com.talvaria.android.wunelliui.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class WMapBrakingMarkerDisc extends View {
	
	private RectF bounds;
	
	private Paint	ringPaint,
					fillPaint,
					textPaint;
	
	private float 	density;
	
	/**
	 * Side length in pixels, replaced by the measured width on each measure pass.
	 */
	private int		size=1; 
	private float 	strokeWidth=3f,
					textSize=12f;

	public WMapBrakingMarkerDisc(Context context) {
		
		super(context);
		setupReusables(context);
		
	}
	
	public WMapBrakingMarkerDisc(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		setupReusables(context);
		
	}

	public WMapBrakingMarkerDisc(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		setupReusables(context);
		
	}
	
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
	    
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    
		// Width wins and the height spec is ignored, so a 48 x 60 measure becomes 48 x 48.
		size = getMeasuredWidth();
	    
		bounds.set(0+strokeWidth, 0+strokeWidth, size-strokeWidth, size-strokeWidth);
	    
		setMeasuredDimension(size, size);
	    
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	    
		super.onDraw(canvas);
	
		// DRAW RING BACKGROUND
	    canvas.drawCircle(size/2, size/2, size/2, ringPaint);
	    
	    // DRAW FILL CIRCLE
	    canvas.drawCircle(size/2, size/2, (size/2)-strokeWidth, fillPaint);
	    
	    // DRAW WARNING TEXT
		int	target_textY = (int)( size/2 + textPaint.getTextSize()/2 );
		// The paint is centre-aligned, and x is moved 4 pixels left of the centre.
		canvas.drawText("!", (size/2)-4f, target_textY, textPaint);
		
	}
	
	private void setupReusables(Context context) {
		
		// Get display density from device resources
		density = context.getResources().getDisplayMetrics().density;
		
		bounds = new RectF();
		
		// FILL PAINT
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    fillPaint.setColor(Color.WHITE);
	    fillPaint.setStyle(Style.FILL);
	    
	    // RING PAINT
	    ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    ringPaint.setStyle(Style.FILL);
	    ringPaint.setColor(Color.RED);
	    ringPaint.setDither(true);
	    ringPaint.setStrokeWidth(strokeWidth*density);
	    
	    // TEXT PAINT
	    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    textPaint.setStyle(Style.FILL);
	    textPaint.setTextSize(textSize*density);
	    textPaint.setTextAlign(Align.CENTER);
	    textPaint.setColor(Color.BLACK);
	    
		// Skipped in the layout editor preview, which keeps the default typeface; outside the
		// editor the asset font is used when it loads as non-null.
		if (!isInEditMode()) {
			
			Typeface mTransportHeavy = Typeface.createFromAsset(getContext().getAssets(), "fonts/Transport-Heavy.ttf");
		    
			if( mTransportHeavy != null) {
				textPaint.setTypeface(mTransportHeavy);
			}
			
        }
	    
	}

}
