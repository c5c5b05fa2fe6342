package com.torbera.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the intent that starts {@link CropImage}: the picture at {@link #sourceImage} is cropped
 * and written to the output Uri given to the constructor.
 */
public class CropImageIntentBuilder {

    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";
    static final String EXTRA_OUTPUT_X = "outputX";
    static final String EXTRA_OUTPUT_Y = "outputY";
    static final String EXTRA_SCALE = "scale";
    static final String EXTRA_SCALE_UP_IF_NEEDED = "scaleUpIfNeeded";
    static final String EXTRA_OUTPUT_FORMAT = "outputFormat";
    static final String EXTRA_OUTPUT_QUALITY = "outputQuality";
    static final String EXTRA_ALLOW_ROTATE = "allowRotate";
    static final String EXTRA_NO_FACE_DETECTION = "noFaceDetection";

    /**
     * Shape of the crop: square, for the profile picture.
     */
    public int aspectX = 1;
    public int aspectY = 1;

    /**
     * Size of the output picture in pixels; 0 keeps the size of the cropped area.
     */
    public int outputX;
    public int outputY;

    public boolean allowRotate = true;
    public boolean doFaceDetection = true;
    public boolean scale = true;
    public boolean scaleUpIfNeeded;

    /**
     * Name of a Bitmap.CompressFormat; null means JPEG.
     */
    public String outputFormat;
    public int outputQuality = 90;

    public Uri sourceImage;

    private final Uri saveUri;

    /**
     * @param saveUri where the cropped picture is written
     */
    public CropImageIntentBuilder(Uri saveUri) {
        this.saveUri = saveUri;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, CropImage.class);
        intent.setData(sourceImage);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        intent.putExtra(EXTRA_ASPECT_X, aspectX);
        intent.putExtra(EXTRA_ASPECT_Y, aspectY);
        intent.putExtra(EXTRA_OUTPUT_X, outputX);
        intent.putExtra(EXTRA_OUTPUT_Y, outputY);
        intent.putExtra(EXTRA_SCALE, scale);
        intent.putExtra(EXTRA_SCALE_UP_IF_NEEDED, scaleUpIfNeeded);
        intent.putExtra(EXTRA_OUTPUT_FORMAT, outputFormat);
        intent.putExtra(EXTRA_OUTPUT_QUALITY, outputQuality);
        intent.putExtra(EXTRA_ALLOW_ROTATE, allowRotate);
        intent.putExtra(EXTRA_NO_FACE_DETECTION, !doFaceDetection);
        return intent;
    }
}
