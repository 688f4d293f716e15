/*
 * RelativeLayout used as a braking marker: each of its three constructors inflates the brake
 * marker layout and adds it as the only child. On API 18 and later, the child is sized to the
 * pixel dimensions of the speed-marker backing drawable. That drawable is decoded without density
 * scaling, so the marker matches the image exactly.
 */
package com.talvaria.android.wunelliui.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.resources.ResDrawable;
import app.resources.ResLayout;

public class WMapBrakingMarker extends RelativeLayout {
	
	private static final int backingIconRes = ResDrawable.ic_marker_speed_backing;
	
	private LayoutInflater inflater;
	ViewGroup content;
	
	public WMapBrakingMarker(Context context) {
		
		super(context);
		setUpReusables(context);
		
	}
	
	public WMapBrakingMarker(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		setUpReusables(context);
		
	}

	public WMapBrakingMarker(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		setUpReusables(context);
		
	}
	
	private void setUpReusables(Context context) {
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// INFLATE CONTENT
		content = (ViewGroup) inflater.inflate( ResLayout.wmarker_brake, null );
		
		if (Build.VERSION.SDK_INT >= 18) {
			
			BitmapFactory.Options mOptions = new BitmapFactory.Options();
			// inScaled false keeps the bitmap at its stored pixel size instead of scaling it to
			// the screen density.
			mOptions.inScaled = false;
			
			Bitmap sizeBitmap = BitmapFactory.decodeResource( getResources(), backingIconRes, mOptions );
			
			int width = sizeBitmap.getWidth();
			int height = sizeBitmap.getHeight();

			content.setLayoutParams( new ViewGroup.LayoutParams( width, height ) );
		}
			
	    // Below API 18 the child is added with RelativeLayout's generated default params.
	    addView( content );
		
	}
	
	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
