/*
 * Reads its settings from the extras CropImageIntentBuilder writes and shows no screen of its own.
 * onCreate checks both Uris, runs crop and turns its boolean into the activity result, logging an
 * IOException as a failure. crop reads the source twice through decode: once for the bounds only,
 * then sampled down by a power of two, before cutting, scaling and compressing.
 */
package com.torbera.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture of the intent's data Uri to the largest centred area of the requested aspect,
 * scales it to the requested output size, if any, and writes it to the EXTRA_OUTPUT Uri. Finishes
 * at once with RESULT_OK, or RESULT_CANCELED when the picture cannot be read or written.
 */
public class CropImage extends Activity {

    private static final String TAG = "CropImage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri sourceUri = intent.getData();
        Uri saveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        boolean saved = false;
        if (sourceUri != null && saveUri != null) {
            try {
                saved = crop(intent, sourceUri, saveUri);
            } catch (IOException e) {
                Log.e(TAG, "Cannot crop " + sourceUri, e);
            }
        }

        // On success the result Intent carries the output Uri as its data; on failure no Intent is
        // returned.
        setResult(saved ? RESULT_OK : RESULT_CANCELED, saved ? new Intent().setData(saveUri) : null);
        finish();
    }

    private boolean crop(Intent intent, Uri sourceUri, Uri saveUri) throws IOException {
        ContentResolver resolver = getContentResolver();
        // Absent extras mean no aspect, no output size, scaling on, no upscaling, JPEG at quality
        // 90.
        int aspectX = intent.getIntExtra(CropImageIntentBuilder.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImageIntentBuilder.EXTRA_ASPECT_Y, 0);
        int outputX = intent.getIntExtra(CropImageIntentBuilder.EXTRA_OUTPUT_X, 0);
        int outputY = intent.getIntExtra(CropImageIntentBuilder.EXTRA_OUTPUT_Y, 0);
        boolean scale = intent.getBooleanExtra(CropImageIntentBuilder.EXTRA_SCALE, true);
        boolean scaleUp = intent.getBooleanExtra(CropImageIntentBuilder.EXTRA_SCALE_UP_IF_NEEDED, false);
        String format = intent.getStringExtra(CropImageIntentBuilder.EXTRA_OUTPUT_FORMAT);
        int quality = intent.getIntExtra(CropImageIntentBuilder.EXTRA_OUTPUT_QUALITY, 90);

        // Bounds first, to read no more pixels than the output needs.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(resolver, sourceUri, options);
        // Catches a source that could not be opened as well as one BitmapFactory could not read.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }

        // Largest centred area of the requested aspect; without an aspect, the whole picture.
        int cropWidth = options.outWidth;
        int cropHeight = options.outHeight;
        if (aspectX > 0 && aspectY > 0) {
            // Long products avoid int overflow. Example: 4000x3000 at 1:1 gives 4000 > 3000, so
            // the width is cut to 3000; 3000x4000 at 16:9 gives 27000 < 64000, so the height
            // becomes 3000*9/16 = 1687.
            if ((long) cropWidth * aspectY > (long) cropHeight * aspectX) {
                cropWidth = (int) ((long) cropHeight * aspectX / aspectY);
            } else {
                cropHeight = (int) ((long) cropWidth * aspectY / aspectX);
            }
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        if (scale && outputX > 0 && outputY > 0) {
            // Doubles while the halved crop still covers the output. Crop 3000x3000 for 500x500:
            // 1500 passes (2), 750 passes (4), 375 fails, so the sample size is 4.
            while (cropWidth / (options.inSampleSize * 2) >= outputX && cropHeight / (options.inSampleSize * 2) >= outputY) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap source = decode(resolver, sourceUri, options);
        if (source == null) {
            return false;
        }

        // Same area in the sampled picture.
        int width = Math.min(source.getWidth(), cropWidth / options.inSampleSize);
        int height = Math.min(source.getHeight(), cropHeight / options.inSampleSize);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);

        // Stretches to exactly outputX by outputY, but only when upscaling is allowed or the
        // output fits inside the crop; otherwise the cropped size is kept.
        if (scale && outputX > 0 && outputY > 0 && (scaleUp || (outputX <= width && outputY <= height))) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }

        // format must be the exact name of a CompressFormat constant, such as "PNG".
        Bitmap.CompressFormat compressFormat = format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format);
        // A file Uri is written directly, as ContentResolver.openInputStream reads one.
        OutputStream out = ContentResolver.SCHEME_FILE.equals(saveUri.getScheme())
                ? new FileOutputStream(saveUri.getPath()) : resolver.openOutputStream(saveUri);
        if (out == null) {
            return false;
        }
        try {
            // compress's result becomes crop's result; the stream is closed even if compress
            // throws.
            return cropped.compress(compressFormat, quality, out);
        } finally {
            out.close();
        }
    }

    /**
     * Each call opens a fresh stream because a decode consumes it; with inJustDecodeBounds the
     * result is null but options gets the size.
     */
    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
