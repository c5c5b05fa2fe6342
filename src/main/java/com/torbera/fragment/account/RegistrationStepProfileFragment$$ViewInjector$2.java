package com.torbera.fragment.account;

import android.net.Uri;
import android.view.View;

import com.torbera.util.PictureChooser;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

/**
 * Avatar click. It drops any current crop and opens the picture chooser, which writes to a fresh
 * timestamped temp file.
 */
final class RegistrationStepProfileFragment$$ViewInjector$2 implements View.OnClickListener {
  final RegistrationStepProfileFragment fragment;
  RegistrationStepProfileFragment$$ViewInjector$2(RegistrationStepProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The crop is cleared only once the chooser can open, so a failed attempt keeps the shown
    // avatar.
    final File rootDir = fragment.findWritableCacheDir();
    if (rootDir == null) {
      Crouton.showText(fragment.getActivity(), R.string.error_cannot_write_files, Style.ALERT);
    } else {
      fragment.croppedPictureUri = null;
      // Starting the system picture selection activity
      fragment.tempPictureUri = Uri.fromFile(new File(rootDir, "temp_profile_pic" + System.currentTimeMillis() + ".jpg"));
      PictureChooser builder = new PictureChooser(fragment.tempPictureUri);
      builder.chooserTitle = fragment.getString(R.string.choose_picture);
      builder.launchChooser(fragment.getActivity(), fragment);
    }
  }
}
