/*
 * Square view that draws a speed-limit sign: a red disc, a white inner disc and the limit number
 * in black centred text. onMeasure sets the height to the measured width and records it as size.
 * onDraw works out the centre, radii, text size and baseline from size, limit and screen density.
 * setLimit only stores the number, which is used at the next draw.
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

public class WMapSpeedMarkerDisc extends View {

	private RectF bounds;
	
	private Paint	ringPaint,
					redPaint,
					textPaint;
	
	private float 	density;
	
	/**
	 * limit shows 30 until setLimit is called.
	 */
	private int		size=1,
					limit=30; 
	
	/**
	 * The text sizes are multiplied by density when applied, while strokeWidth is used in raw
	 * pixels for the ring.
	 */
	private float 	strokeWidth=3f,
					textSize=10f,
					smallTextSize=8f;

	public WMapSpeedMarkerDisc(Context context) {
		
		super(context);
		setupReusables(context);
		
	}
	
	public WMapSpeedMarkerDisc(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		setupReusables(context);
		
	}

	public WMapSpeedMarkerDisc(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		setupReusables(context);
		
	}
	
	public void setLimit( int Limit ) {
		
		limit = Limit;
		
	}
	
	/**{@inheritDoc} */
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
	    
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    
		size = getMeasuredWidth();
	    
		bounds.set(0+strokeWidth, 0+strokeWidth, size-strokeWidth, size-strokeWidth);
	    
		setMeasuredDimension(size, size);
	    
	}
	
	/**{@inheritDoc} */
	@Override
	protected void onDraw(Canvas canvas) {
	    
		super.onDraw(canvas);
	
		// DRAW RED CIRCLE
	    canvas.drawCircle(size/2, size/2, size/2, redPaint);
	    
	    // DRAW RING
	    canvas.drawCircle(size/2, size/2, (size/2)-strokeWidth, ringPaint);
	    
	    // DRAW LIMIT TEXT
		// CHECK NUMBER LENGTH: IF GREATER THAN 99, THEN SET SMALLER FONT
		if ( limit >= 100 ) {
			textPaint.setTextSize( smallTextSize * density );
		} else {
			textPaint.setTextSize( textSize * density );
		}
		
		// The baseline sits half the text size below the centre: size 40 with 20 px text gives 20
		// + 10 = 30.
		int	target_textY = (int)( size/2 + textPaint.getTextSize()/2 );
		
		// x is the exact centre because textPaint is centre-aligned.
		canvas.drawText( String.valueOf(limit), (size/2), target_textY, textPaint );
		
	}
	
	private void setupReusables(Context context) {
		
		// Get display density from device resources
		density = context.getResources().getDisplayMetrics().density;
		
		bounds = new RectF();
		
		// RING PAINT
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    ringPaint.setColor(Color.WHITE);
	    ringPaint.setStyle(Style.FILL);
	    
	    // RED PAINT
	    redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    redPaint.setStyle(Style.FILL);
	    redPaint.setColor(Color.RED);
	    redPaint.setDither(true);
	    redPaint.setStrokeWidth(strokeWidth*density);
	    
	    // TEXT PAINT
	    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    textPaint.setStyle(Style.FILL);
	    textPaint.setTextSize(textSize*density);
	    textPaint.setTextAlign(Align.CENTER);
	    textPaint.setColor(Color.BLACK);
	    
		// The layout editor preview keeps the default typeface; otherwise the asset font is
		// applied when it loads as non-null.
		if (!isInEditMode()) {
			
			Typeface mTransportHeavy = Typeface.createFromAsset(getContext().getAssets(), "fonts/Transport-Heavy.ttf");
		    
			if( mTransportHeavy != null) {
				textPaint.setTypeface(mTransportHeavy);
			}
			
        }
	    
	}

}
