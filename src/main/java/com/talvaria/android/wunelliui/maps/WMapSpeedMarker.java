/*
 * Wraps the speed marker layout, keeps its WMapSpeedMarkerDisc child and passes a speed limit to
 * it through setLimit. Each of the three constructors inflates the content. On API 18 and later,
 * it sizes that content to the unscaled pixel dimensions of the backing drawable, then adds it as
 * the only child.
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
import app.resources.ResId;

/**
 *	A custom view based on RelativeLayout. It is used in displaying a speed 
 *	limit marker on a map.<br />
 */
public class WMapSpeedMarker extends RelativeLayout {

	private static final int backingIconRes = ResDrawable.ic_marker_speed_backing;
	
	private LayoutInflater inflater;
	
	/**
	 * Package-private handle to the inflated root, which is the only child.
	 */
	ViewGroup content;
	
	private WMapSpeedMarkerDisc disc;
	
	public WMapSpeedMarker(Context context) {
		
		super(context);
		setUpReusables(context);
		
	}
	
	public WMapSpeedMarker(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		setUpReusables(context);
		
	}

	public WMapSpeedMarker(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		setUpReusables(context);
		
	}
	
	private void setUpReusables(Context context) {
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflate content
		content = (ViewGroup) inflater.inflate( ResLayout.wmarker_speed, null );
		
		if ( content != null ) {
			// disc stays null if inflation returns null; the cast requires the view with this id
			// to be a WMapSpeedMarkerDisc.
			disc = (WMapSpeedMarkerDisc) content.findViewById( ResId.widget_mapicon_disc );
		}
			
		if (Build.VERSION.SDK_INT >= 18) {
			
			BitmapFactory.Options mOptions = new BitmapFactory.Options();
			mOptions.inScaled = false;
			
			Bitmap sizeBitmap = BitmapFactory.decodeResource( getResources(), backingIconRes, mOptions );
			
			int width = sizeBitmap.getWidth();
			int height = sizeBitmap.getHeight();

			// The fixed pixel width and height from the bitmap replace any size set in the layout
			// XML.
			content.setLayoutParams( new ViewGroup.LayoutParams( width, height ) );
		}
			
	    addView( content );
		
	}
	
	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	public void setLimit( int Limit ) {
		
		// Only stores the number on the disc, and no redraw is requested here, so the new value
		// shows when the disc next draws.
		disc.setLimit( Limit );
		
	}
	
}
