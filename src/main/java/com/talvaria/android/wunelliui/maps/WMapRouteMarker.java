/*
 * RelativeLayout that inflates the route marker layout and keeps its WMapRouteMarkerDisc child.
 * setType is forwarded to that child, so callers can switch the marker between a plain circle and
 * a bitmap. On API 18 and later, the inflated content is sized to the unscaled pixel dimensions of
 * the speed-marker backing drawable before it is added as the only child.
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

public class WMapRouteMarker extends RelativeLayout {

	private static final int backingIconRes = ResDrawable.ic_marker_speed_backing;
	
	private LayoutInflater inflater;
	
	private WMapRouteMarkerDisc disc;
	
	public WMapRouteMarker(Context context) {
		
		super(context);
		setUpReusables(context);
		
	}
	
	public WMapRouteMarker(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		setUpReusables(context);
		
	}

	public WMapRouteMarker(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		setUpReusables(context);
		
	}

	public void setType(int type) {

		// disc is null when inflation gave nothing or no view has this id; the type is then
		// ignored.
		if (disc != null) {
			disc.setType(type);
		}
		
	}
	
	private void setUpReusables(Context context) {
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflate content
		RelativeLayout content = (RelativeLayout) inflater.inflate( ResLayout.wmarker_route, null );
		
		if (content != null) {
			
			// The cast requires that the view with this id in the route layout is a
			// WMapRouteMarkerDisc.
			disc = (WMapRouteMarkerDisc) content.findViewById( ResId.widget_mapicon_disc );
			
		}
		
		if (Build.VERSION.SDK_INT >= 18) {
			
			BitmapFactory.Options mOptions = new BitmapFactory.Options();
			mOptions.inScaled = false;
			
			// Decoded without density scaling, so width and height are the image's stored pixels.
			Bitmap sizeBitmap = BitmapFactory.decodeResource( getResources(), backingIconRes, mOptions );
			
			int width = sizeBitmap.getWidth();
			int height = sizeBitmap.getHeight();

			content.setLayoutParams(new ViewGroup.LayoutParams( width, height ));
		}
		
	    addView( content );
		
	}

}
