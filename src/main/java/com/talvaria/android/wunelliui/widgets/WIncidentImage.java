/*
 * A tappable image slot tied to a numbered file in the external cache. setImagePosition picks the
 * file Docs/<position>.jpeg under the cache folder, and loadImage hands that file to an
 * ImageLoadTask given this view when it exists. showImage switches between the photo with its
 * button and the empty caption state. A click goes through an IncidentClickListener given this
 * view; onImageClicked then asks the listener to remove the shown image, which it also clears, or
 * to add one.
 */
package com.talvaria.android.wunelliui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import app.resources.ResId;
import app.resources.ResLayout;

public class WIncidentImage extends RelativeLayout {
	
	private File imageFile;
	/**
	 * -1 means no slot assigned; setImagePosition ignores -1.
	 */
	private int position = -1;
	private boolean imageShown = false;
	private IncidentImageListener listener;
	private ImageView imageView;
	private WTextView captionView;
	private WTextView buttonView;
	
	public WIncidentImage(Context context) {
		super(context);
		setUpResuables(context);
	}
	
	public WIncidentImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpResuables(context);
	}
	
	public WIncidentImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUpResuables(context);
	}
	
	public void setIIncidentImageListener(IncidentImageListener listener) {
		this.listener = listener;
	}
	
	public void setImagePosition(int position) {
		if (position != -1) {
			this.position = position;
			boolean mExternalStorageAvailable = false;
			boolean mExternalStorageWriteable = false;
			String state = Environment.getExternalStorageState();
			// Only a mounted state sets a file; otherwise imageFile keeps its previous value.
			if (Environment.MEDIA_MOUNTED.equals(state)) {
			    // We can read and write the media
			    mExternalStorageAvailable = mExternalStorageWriteable = true;
			}
			if (mExternalStorageAvailable && mExternalStorageWriteable) {
				File directory = new File(getContext().getExternalCacheDir().getPath() + File.separator + "Docs" + File.separator);
				directory.mkdirs();
				// Example: position 3 gives Docs/3.jpeg.
				imageFile = new File(directory, this.position + ".jpeg");
			}
		}
	}
	
	public void loadImage() {
		// Without a file that exists nothing is loaded, and the view keeps its current state.
		if (imageFile != null && imageFile.exists()) {
			new ImageLoadTask(this).execute(imageFile);
		}
	}
	
	public void clearImage() {
		imageView.setImageBitmap(null);
	}
	
	private void setUpResuables(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup layout = (ViewGroup) inflater.inflate(ResLayout.wimage_incident, this);
		// In the layout editor the child views stay unset.
		if (layout != null && !isInEditMode()) {
			imageView = (ImageView)layout.findViewById(ResId.widget_incidentimage_photo);
			captionView = (WTextView)layout.findViewById(ResId.widget_incidentimage_caption);
			buttonView = (WTextView)layout.findViewById(ResId.widget_incidentimage_button);
		}
		// The whole slot is the click target.
		this.setOnClickListener(new IncidentClickListener(this));
	}
	
	final void onImageClicked() {
		// imageShown decides what a click means: remove when shown, add otherwise.
		if (imageShown) {
			if (listener != null) {
				listener.onRemoveImage(position);
			}
			// The slot is cleared right away after the listener is told of the removal.
			showImage(null);
		}else {
			if (listener != null) {
				listener.onAddImage(position);
			}
		}
	}
	
	final void showImage(Bitmap b) {
		if (b != null) {
			if (listener != null) {
				// The listener is told before the views change.
				listener.onImageLoaded();
			}
			imageShown = true;
			imageView.setImageBitmap(b);
			// INVISIBLE keeps the caption's space, so the layout does not shift when the button
			// takes over.
			captionView.setVisibility(INVISIBLE);
			buttonView.setVisibility(VISIBLE);
		}else {
			imageShown = false;
			imageView.setImageBitmap(null);
			captionView.setVisibility(VISIBLE);
			buttonView.setVisibility(INVISIBLE);
		}
		
	}

}
