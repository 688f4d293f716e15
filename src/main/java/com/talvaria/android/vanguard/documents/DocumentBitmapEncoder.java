/*
 * Reads an image from a content or file Uri and writes it as a JPEG at quality 60 into a caller's
 * byte stream. compressTo decodes the image twice. The first pass reads only its bounds, to pick a
 * power-of-two sample size from the image width against the screen width. The second pass decodes
 * the pixels. getRotationMatrix then looks for an orientation: EXIF data for file Uris, or the
 * MediaStore orientation column otherwise. When one is found, the decoded bitmap is redrawn
 * through the matrix. Each decode opens its own stream through the content resolver, since the
 * first decode consumes its stream.
 */
package com.talvaria.android.vanguard.documents;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the photo that a Vanguard user selects, scales it and rotates it, and then
 * compresses it as JPEG.
 */
class DocumentBitmapEncoder {
    private Context context;
    private Uri uri;

    public DocumentBitmapEncoder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void compressTo(ByteArrayOutputStream stream) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // First get the size of the bitmap so we can properly scale it and not use up all the memory
        InputStream inputStream = openStream();
        BitmapFactory.decodeStream(inputStream, null, options);
        // Only the width drives the sample size, so the height of a tall, narrow image plays no
        // part in how much it is shrunk.
        int dimension = options.outWidth;
        closeQuietly(inputStream);

        // Get the device's display metrics so we know what's an acceptable size to compress to
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Decode the image again, this time actually bringing it in memory.
        inputStream = openStream();
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(dimension, metrics.widthPixels);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        closeQuietly(inputStream);
        if (bitmap == null) {
            // Data that cannot be decoded as an image yields null here. It is reported as
            // FileNotFoundException, which ServiceStoreLocalDocument catches and broadcasts as a
            // store error.
            throw new FileNotFoundException("Selected file could not be decoded as an image");
        }

        Matrix matrix = getRotationMatrix();
        if (matrix != null) {
            // The second decode overwrote outWidth and outHeight, so they now match the sampled
            // bitmap. An orientation needing no rotation still produces an identity matrix, so a
            // new bitmap is created anyway.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, false);
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
    }

    private InputStream openStream() throws FileNotFoundException {
        return context.getContentResolver().openInputStream(uri);
    }

    private void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    /**
     * Halves the width until it fits within maxDimension, doubling the factor each time. For
     * example, 4000 against 1080 goes to 2000 and then 1000, giving 4. The result is capped at 8,
     * so 20000 against 1080 would reach 32 but returns 8. A width at or below the limit gives 1.
     */
    private int calculateSampleSize(int dimension, int maxDimension) {
        int size = 1;
        while (dimension > maxDimension) {
            dimension /= 2;
            size *= 2;
        }
        return Math.min(size, 8);
    }

    /**
     * Returns null when no orientation could be read, and compressTo then skips rotation. Any
     * orientation that was read, even normal, gets a matrix.
     */
    private Matrix getRotationMatrix() {
        int orientation;
        if (isFileUri()) {
            orientation = readExifOrientation();
        } else {
            orientation = readMediaStoreOrientation();
        }
        Matrix matrix = null;
        if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
            int rotation = rotationForOrientation(orientation);
            matrix = new Matrix();
            if (rotation != 0) {
                matrix.preRotate(rotation);
            }
        }
        return matrix;
    }

    /**
     * Maps the EXIF rotate constants to degrees. Normal, and any other value such as a flip or
     * transpose, gives 0.
     */
    private int rotationForOrientation(int orientation) {
        int degree = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    private boolean isFileUri() {
        String scheme = uri.getScheme();
        // Any scheme beginning with "file" is treated as a plain path that ExifInterface can open.
        return scheme != null && scheme.startsWith("file");
    }

    private int readExifOrientation() {
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            ExifInterface exif = new ExifInterface(uri.getPath());
            if (exif != null) {
                // A missing orientation tag counts as normal, while an IOException leaves the
                // value undefined and so disables rotation.
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
        } catch (IOException e) {
            // Do nothing
        }
        return orientation;
    }

    private int readMediaStoreOrientation() {
        ContentResolver resolver = context.getContentResolver();
        String[] columns = {
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.ORIENTATION
        };
        String[] arguments = {
                uri.getPath()
        };
        // The row is the one the Uri itself points to.
        Cursor cursor = resolver.query(uri, columns, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int orientationColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
                if (orientationColumnIndex > -1) {
                    // MediaStore holds the orientation in degrees, so it is turned back into an
                    // EXIF constant for getRotationMatrix. No row, or no such column, gives
                    // undefined.
                    return orientationForDegrees(cursor.getInt(orientationColumnIndex));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ExifInterface.ORIENTATION_UNDEFINED;
    }

    /**
     * Any value other than 90, 180 or 270, including 0, maps to normal.
     */
    private int orientationForDegrees(int degrees) {
        switch (degrees) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
