package com.torbera.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Lets the user pick a picture from the gallery or take one with the camera. The result comes
 * back to the fragment's onActivityResult under REQUEST_CODE; getPickedUri reads it.
 */
public class PictureChooser {
    public static final int REQUEST_CODE = 4353;

    /**
     * The file a camera shot is written to.
     */
    private final Uri outputUri;

    public String chooserTitle;

    public PictureChooser(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public void launchChooser(Activity activity, Fragment fragment) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(galleryIntent, chooserTitle);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        }
        fragment.startActivityForResult(chooser, REQUEST_CODE);
    }

    /**
     * @return the gallery picture's uri, outputUri for a camera shot, or null when nothing was
     * picked
     */
    public static Uri getPickedUri(Uri outputUri, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return null;
        }
        return (data != null && data.getData() != null) ? data.getData() : outputUri;
    }
}
