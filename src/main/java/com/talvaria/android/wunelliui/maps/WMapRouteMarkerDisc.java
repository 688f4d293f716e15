/*
 * Square view that draws either a green filled circle or a bitmap stretched over its whole area,
 * depending on type. setType checks the type and loads or drops the bitmap. onMeasure makes the
 * view as tall as it is wide and sets bounds to the full square, which is the target for the
 * bitmap mode.
 */
package com.talvaria.android.wunelliui.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.resources.ResDrawable;

public class WMapRouteMarkerDisc extends View {

	private RectF bounds;
	
	private Paint	circlePaint;
	
	private int		size=1;
	
	private Bitmap fillBitmap;
	
	/**
	 *  TYPE FIELDS
	 */
	public static final int TYPE_CIRCLE = 1;
	public static final int TYPE_BITMAP = 2;
	
	/**
	 * The default is the circle, so a disc that is never given a type draws green.
	 */
	private int type = TYPE_CIRCLE;

	public WMapRouteMarkerDisc(Context context) {
		
		super(context);
		setupReusables(context);
		
	}
	
	public WMapRouteMarkerDisc(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		setupReusables(context);
		
	}

	public WMapRouteMarkerDisc(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		setupReusables(context);
		
	}
	
	public void setType( int Type ) {
		
		// Any value other than the two constants falls back to TYPE_CIRCLE, so setType(7) gives a
		// circle.
		if ( Type == TYPE_CIRCLE || Type == TYPE_BITMAP ) {
			type = Type;
		} else {
			type = TYPE_CIRCLE;
		}
		
		if (type == TYPE_BITMAP) {
			// The bitmap is decoded again on every TYPE_BITMAP call; the circle type releases it.
			fillBitmap = BitmapFactory.decodeResource( getResources(), ResDrawable.ic_marker_fill_end );
		} else {
			fillBitmap = null;
		}

	}
	
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
	    
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    
		size = getMeasuredWidth();
	    
		// Bounds cover the full square, so the bitmap is stretched to size x size.
		bounds.set(0, 0, size, size);
	    
		setMeasuredDimension(size, size);
	    
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	    
		super.onDraw(canvas);
		// CHECK TYPE
		switch (type) {
		case TYPE_CIRCLE:
			canvas.drawCircle(size/2, size/2, size/2, circlePaint);
			break;
		case TYPE_BITMAP:
			// A null source rect draws the whole bitmap, scaled into bounds.
			Rect r = null;
			canvas.drawBitmap( fillBitmap, r, bounds, null);
			break;
		default:
			break;
		}
		
	}
	
	private void setupReusables(Context context) {
		
		bounds = new RectF();
		
		// circle paint
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(Color.GREEN);
		circlePaint.setStyle(Style.FILL);
	    
	}
	
}
