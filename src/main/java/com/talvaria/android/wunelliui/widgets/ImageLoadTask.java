package com.talvaria.android.wunelliui.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;

/**
 * Decodes the slot's image file off the UI thread, then shows it (an undecodable file empties the
 * slot).
 */
class ImageLoadTask extends AsyncTask<File, Void, Bitmap> {

	final WIncidentImage image;

	ImageLoadTask(WIncidentImage image) {
		this.image = image;
	}

	@Override
	protected Bitmap doInBackground(File... files) {
		return BitmapFactory.decodeFile(files[0].getPath());
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		image.showImage(bitmap);
	}
}
