/*
 * Static helpers that decode, downscale, crop, round, rotate and re-encode bitmaps, and that build
 * chooser intents for picking or capturing an image. The byte-decoding methods use a two-pass
 * BitmapFactory pattern: a bounds-only pass reads the image size, then a second pass decodes with
 * an inSampleSize derived from it. The rotation methods build a Matrix turned about the bitmap
 * centre and copy the pixels through Bitmap.createBitmap. Every method is static and holds no
 * shared state; toJpegBytes builds on decodeSampledBitmap, and createImagePickerIntent asks
 * DeviceUtils.canHandleIntent before adding camera entries.
 */
package com.talvaria.android.wunelliutilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Functions to handle image Bitmaps, and their common problems
 */
public class ImageUtils {

    /**
     * Decodes a Bitmap from bytes
     *
     * @param bytes     Bytes of Bitmap
     * @param reqWidth  Requested Width
     * @param reqHeight Requested Height
     * @return Sampled Bitmap from Bytes
     */
    public static Bitmap decodeSampledBitmap(byte[] bytes, int reqWidth, int reqHeight) {
        // Stays null when bytes is null or when the second decode cannot read the data.
        Bitmap sampledBitmap = null;

        if (bytes != null) {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass allocates no pixels and only fills outWidth
            // and outHeight, which the sample size below is computed from.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            // Calculate inSampleSize
            int inSampleSize = 1;
            int largestSize = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;
            int reqRoundedSize = reqWidth > reqHeight ? reqWidth : reqHeight;
            // Sampling only ever shrinks: the longest image side is compared with the longer
            // requested side. A 4000x3000 image with 800x600 requested gives round(4000/800) = 5,
            // while 1000x500 against 800x600 gives round(1.25) = 1. The decoder rounds
            // inSampleSize down to a power of two, so 5 decodes at 1/4 and yields 1000x750.
            if (largestSize > reqRoundedSize)
                inSampleSize = Math.round((float) largestSize / reqRoundedSize);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // The result can be larger than requested because of the rounding above, and it does
            // not keep to the requested aspect ratio.
            sampledBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }

        return sampledBitmap;
    }

    /**
     * Decodes through decodeSampledBitmap and re-encodes as JPEG at quality 100. It returns null
     * when the bytes cannot be decoded, so a caller gets either null or new JPEG bytes, never the
     * input array.
     */
    public static byte[] toJpegBytes(byte[] jpegByteData, int reqWidth, int reqHeight) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = decodeSampledBitmap(jpegByteData, reqWidth, reqHeight);
        if (bitmap == null)
            return null;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        return stream.toByteArray();
    }

    /**
     * Replaces the view's own layout params with WRAP_CONTENT on both sides, then measures, lays
     * out at the origin and draws into a new ARGB_8888 bitmap. The view therefore comes out at its
     * natural size, whatever it had before. A view that measures to zero width or height makes
     * createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureView(View viewToCapture) {
        // Measure view and layout with measured size
        viewToCapture.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Size 0 with UNSPECIFIED places no limit on the view, so it reports the size its content
        // wants.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewToCapture.measure(measureSpec, measureSpec);
        // Layout must follow measure so that draw renders with bounds matching the bitmap created
        // below.
        viewToCapture.layout(0, 0, viewToCapture.getMeasuredWidth(), viewToCapture.getMeasuredHeight());

        // Build drawing cache so image is ready to capture
        viewToCapture.buildDrawingCache();

        // Create bitmap and draw the view into it
        Bitmap bitmap = Bitmap.createBitmap(viewToCapture.getMeasuredWidth(), viewToCapture.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        viewToCapture.draw(canvas);

        return bitmap;
    }

    /**
     * Decodes the resource at full size and encodes it as JPEG quality 100. The resource must be a
     * decodable image, since the decoded bitmap is used without a null check.
     */
    public static byte[] resourceToJpegBytes(Context context, int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        return stream.toByteArray();
    }

    /**
     * Decodes the file at full resolution, reads its EXIF orientation from the same path and
     * returns a copy turned upright. It returns null when sourceFile is null or cannot be decoded.
     */
    public static Bitmap loadOrientedBitmap(Context context, File sourceFile) {
        final String TAG = ImageUtils.class.getSimpleName();

        Bitmap bitmap = sourceFile != null ? BitmapFactory.decodeFile(sourceFile.getPath()) : null;
        if (bitmap != null) {
            // Compose matrix to rotate the image
            Matrix matrix = new Matrix();
            // Rotating by 0 gives the identity matrix, so any orientation not matched below copies
            // the image unchanged.
            matrix.setRotate(0, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

            // Read orientation from exif data
            ExifInterface ei = null;
            // If the EXIF header cannot be read, the error is logged and the bitmap is still
            // returned, just unrotated.
            try {
                ei = new ExifInterface(sourceFile.getPath());
            } catch (IOException e) {
                Logger.logError(context, TAG, "No Exif Interface Available");
                e.printStackTrace();
            }

            if (ei != null) {
                // Only the three pure rotations are applied; mirrored or transposed EXIF
                // orientations fall to the default and stay as decoded.
                switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.setRotate(90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.setRotate(180, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.setRotate(270, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                        // Handled by default case
                    default:
                        break;
                }
            }

            // Rotate the bitmap
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }

        // For 90 or 270 degrees the returned bitmap has width and height swapped, because
        // createBitmap sizes the result to the transformed bounds.
        return bitmap;
    }

    /**
     * Only the exact angles 90, 180 and 270 rotate. Any other value, including 0, -90 or 360,
     * returns the same bitmap instance without copying it. The bitmap must be non-null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        // Compose matrix to rotate the image
        Matrix matrix = new Matrix();
        // This identity setting is overwritten on every path that goes on to use the matrix,
        // because the default case returns early.
        matrix.setRotate(0, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

        switch (angle) {
            case 90:
                matrix.setRotate(90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 180:
                matrix.setRotate(180, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            case 270:
                matrix.setRotate(270, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                break;
            default:
                return bitmap;
        }

        // Rotate the bitmap
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return bitmap;
    }

    /**
     * Creates an image picker intent
     */
    public static Intent createImagePickerIntent(Context context, Uri imageDir) {
        // Builds a chooser over ACTION_GET_CONTENT for any image type, titled "Select Source", and
        // adds one explicit camera intent per capture activity when capture is available.
        Intent pictureGalleryIntent = new Intent();
        pictureGalleryIntent.setType("image/*");
        pictureGalleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        Intent chooserIntent = Intent.createChooser(pictureGalleryIntent, "Select Source");

        // Camera entries are added only when DeviceUtils.canHandleIntent accepts
        // ACTION_IMAGE_CAPTURE; otherwise the chooser lists content sources alone.
        if (DeviceUtils.canHandleIntent(context, MediaStore.ACTION_IMAGE_CAPTURE)) {
            // Populate initial intents
            List<Intent> cameraIntents = new ArrayList<>();
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final List<ResolveInfo> resolve = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo res : resolve) {
                final String packageName = res.activityInfo.packageName;
                Intent iCamera = new Intent(intent);
                // Pinning each copy to one activity's component and package makes the chooser list
                // every camera activity as its own entry. The portrait extra is always set here,
                // unlike createCameraIntent.
                iCamera.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                iCamera.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                iCamera.setPackage(packageName);

                // Without an output Uri, camera apps return only a small thumbnail in the "data"
                // extra, which getThumbnailFromIntent reads.
                if (imageDir != null)
                    iCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageDir);

                cameraIntents.add(iCamera);
            }

            // EXTRA_INITIAL_INTENTS takes a Parcelable array; these intents appear in the chooser
            // ahead of the content sources.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        }
        return chooserIntent;
    }

    /**
     * Creates an image picker intent with the camera apps as initial intents
     */
    public static Intent createCameraIntent(Context context, Uri imageDir, boolean fixedOrientation) {
        // Populate initial intents
        List<Intent> cameraIntents = new ArrayList<>();
        // Unlike createImagePickerIntent, this skips the capture-capability check and uses
        // ACTION_PICK for the gallery side. If no activity resolves, the initial-intents array is
        // simply empty.
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final List<ResolveInfo> resolve = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo res : resolve) {
            Intent iCamera = new Intent(intent);
            iCamera.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            iCamera.setPackage(res.activityInfo.packageName);
            // EXTRA_OUTPUT is set on every camera intent, even when imageDir is null.
            iCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageDir);

            // Set orientation of image capture screen
            if (fixedOrientation)
                iCamera.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            cameraIntents.add(iCamera);
        }

        Intent pictureGalleryIntent = new Intent();
        pictureGalleryIntent.setType("image/*");
        pictureGalleryIntent.setAction(Intent.ACTION_PICK);
        Intent chooserIntent = Intent.createChooser(pictureGalleryIntent, "Select Source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        return chooserIntent;
    }

    /**
     * Gets a thumbnail image from a photo selection/capture intent
     *
     * @param imageCaptureIntent Intent which returned result URI or thumbnail
     * @return Bitmap of Thumbnail
     */
    public static Bitmap getThumbnailFromIntent(Intent imageCaptureIntent) {
        // Returns the "data" extra of a capture result, or null when the intent is null, has no
        // extras or has no such key. A "data" value that is not a Bitmap makes the cast throw
        // ClassCastException.
        Bitmap thumbnail = null;

        if (imageCaptureIntent != null) {
            Bundle extras = imageCaptureIntent.getExtras();

            if (extras != null && extras.containsKey("data"))
                thumbnail = (Bitmap) extras.get("data");
        }

        return thumbnail;
    }

    /**
     * Scales down an image and makes it into a square.
     *
     * @param bytes   image bytes
     * @param reqSize size of output image
     * @return Square Bitmap image
     */
    public static Bitmap decodeSquareThumbnail(byte[] bytes, int reqSize) {
        // Scale down original image to requested size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bytes must be non-null, since bytes.length is read without a check.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int inSampleSize = 1;
        try {
            // The sample size comes from width alone. For example, 2000 wide with reqSize 300
            // gives 6, which the decoder rounds down to 4, giving 500 wide. If reqSize exceeds the
            // width the result is 0, which BitmapFactory treats as 1.
            inSampleSize = (options.outWidth / reqSize);
        } catch (ArithmeticException e) {
            // Requested size of zero, keep the sample size of 1
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;
        Bitmap resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Undecodable bytes give null here, before any cropping.
        if (resultBitmap == null)
            return null;


        // Crop image to square
        if (resultBitmap.getWidth() >= resultBitmap.getHeight())
            resultBitmap = Bitmap.createBitmap(resultBitmap, resultBitmap.getWidth() / 2 - resultBitmap.getHeight() / 2, 0, resultBitmap.getHeight(), resultBitmap.getHeight());
        else
            resultBitmap = Bitmap.createBitmap(resultBitmap, 0, resultBitmap.getHeight() / 2 - resultBitmap.getWidth() / 2, resultBitmap.getWidth(), resultBitmap.getWidth());

        // The square's side is the shorter decoded side, not reqSize, and the crop is centred: a
        // 500x375 decode starts at x = 250 - 187 = 63 and keeps 375x375.
        return resultBitmap;
    }

    /**
     * Reads the ORIENTATION column for the Uri through the content resolver. The provider must
     * return a cursor for this Uri, since the cursor is used without a null check.
     */
    public static int getImageOrientation(Context context, Uri imageUri) {
        Cursor cursor = context.getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        try {
            // Only the first row is read, and -1 means no row was found. The finally block closes
            // the cursor on both return paths.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            } else {
                return -1;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Downsamples by the smaller of the two size ratios, crops to a centred square and masks it
     * with rounded corners. For example, 4000x3000 with width 400 and height 200 gives min(10, 15)
     * = 10, which decodes at 1/8 to 500x375, then a 375x375 square. The output is not scaled to
     * exactly width by height.
     */
    public static Bitmap decodeRoundedThumbnail(byte[] byteArray, int width, int height, int radius) {
        // Scale down original image to requested size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        int intrinsicWidth = options.outWidth;
        int intrinsicHeight = options.outHeight;
        int inSampleSize = 1;
        try {
            // Scale by the smaller of the width and height ratios
            int widthSamples = intrinsicWidth / width;
            // A zero width throws on the line above before this one runs; either zero leaves
            // inSampleSize at 1 through the catch below.
            int heightSamples = intrinsicHeight / height;
            inSampleSize = Math.min(widthSamples, heightSamples);
        } catch (ArithmeticException e) {
            // Requested size of zero, keep the sample size of 1
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;

        // The bytes must decode, since the bitmap is used without a null check.
        Bitmap intrinsicBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

        // Crop image to square
        Bitmap squareBitmap;
        if (intrinsicBitmap.getWidth() >= intrinsicBitmap.getHeight()) {
            squareBitmap = Bitmap.createBitmap(
                    intrinsicBitmap,
                    intrinsicBitmap.getWidth() / 2 - intrinsicBitmap.getHeight() / 2,
                    0,
                    intrinsicBitmap.getHeight(),
                    intrinsicBitmap.getHeight()
            );
        } else {
            squareBitmap = Bitmap.createBitmap(
                    intrinsicBitmap,
                    0,
                    intrinsicBitmap.getHeight() / 2 - intrinsicBitmap.getWidth() / 2,
                    intrinsicBitmap.getWidth(),
                    intrinsicBitmap.getWidth()
            );
        }

        // Round Corners
        final Bitmap roundedBitmap = Bitmap.createBitmap(squareBitmap.getWidth(), squareBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(roundedBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, squareBitmap.getWidth(), squareBitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so pixels outside the rounded rectangle stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);

        // Only the opaque alpha of this colour matters: the rounded rectangle becomes the mask
        // that SRC_IN keeps pixels inside.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // The xfermode must be set after the mask is drawn. SRC_IN then draws the square only
        // where the mask is opaque, which cuts the corners at the given radius.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(squareBitmap, rect, rect, paint);

        // ARGB_8888 is needed so the transparent corners keep their alpha.
        return roundedBitmap;
    }

    /**
     * Rotates an image based on an exif orientation and returns it as a PNG
     *
     * @param bytes       image byte representation
     * @param orientation exif orientation value
     * @return rotated PNG
     */
    public static byte[] rotateByExifToPng(byte[] bytes, int orientation) {
        // Decodes at full size, rotates by an EXIF orientation constant and re-encodes as PNG.
        // Only the 90, 180 and 270 constants rotate; every other value re-encodes the image
        // unchanged.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap originalBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        byte[] newBytes = null;

        if (originalBitmap != null) {
            // Compose matrix to rotate the image
            Matrix matrix = new Matrix();
            // The identity default means an unmatched orientation still goes through the copy and
            // PNG encoding below.
            matrix.setRotate(0, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2);

            // Apply the given exif orientation
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(270, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    // Handled by default case
                default:
                    break;
            }

            // Rotate the bitmap
            Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, false);

            // Convert back to png bytes
            ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 is ignored.
            rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
            newBytes = pngStream.toByteArray();
        }

        // Null when the input bytes could not be decoded.
        return newBytes;
    }
}
