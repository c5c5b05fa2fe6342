package com.torbera.fragment.account;

import android.view.View;
import android.widget.Toast;

import com.torbera.api.ApiUtils;
import com.torbera.wannasurf.R;

import java.io.File;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Submit click handler. It works only when progress is 0 or below, meaning ready or error, which
 * ignores taps while submitting or after success.
 */
final class RegistrationStepProfileFragment$$ViewInjector$1 implements View.OnClickListener {
  final RegistrationStepProfileFragment fragment;
  RegistrationStepProfileFragment$$ViewInjector$1(RegistrationStepProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    boolean canSubmit = false;

    if (fragment.createProfileButton.getProgress() <= 0) {
      // verify every field.
      if (fragment.firstNameView.getInputWidgetText().length() == 0) {
        Toast.makeText(fragment.getActivity(), R.string.error_registration_empty_firstname, Toast.LENGTH_SHORT).show();
      } else if (fragment.lastNameView.getInputWidgetText().length() == 0) {
        Toast.makeText(fragment.getActivity(), R.string.error_registration_empty_lastname, Toast.LENGTH_SHORT).show();
      } else if (fragment.cityView.getInputWidgetText().length() == 0) {
        Toast.makeText(fragment.getActivity(), R.string.error_registration_empty_city, Toast.LENGTH_SHORT).show();
      } else if (fragment.getSelectedGender() == null) {
        Toast.makeText(fragment.getActivity(), R.string.error_registration_empty_gender, Toast.LENGTH_SHORT).show();
      } else if (fragment.getSelectedCountry() == null) {
        Toast.makeText(fragment.getActivity(), R.string.error_registration_empty_country, Toast.LENGTH_SHORT).show();
      } else if (fragment.getSelectedDateOfBirth() == null) {
        Toast.makeText(fragment.getActivity(), R.string.error_registration_empty_date_of_birth, Toast.LENGTH_SHORT).show();
      } else {
        canSubmit = true;
      }

      if (canSubmit) {
        // show progress while submitting.
        fragment.createProfileButton.setIndeterminateProgressMode(true);
        // Progress 10 with indeterminate mode shows the spinner. It also blocks re-submission,
        // because the guard above requires a progress of 0 or below.
        fragment.createProfileButton.setProgress(10);

        fragment.registrationData.setFirstName(fragment.firstNameView.getInputWidgetText().toString());
        fragment.registrationData.setLastName(fragment.lastNameView.getInputWidgetText().toString());
        fragment.registrationData.setCity(fragment.cityView.getInputWidgetText().toString());
        fragment.registrationData.setDateOfBirth(fragment.getSelectedDateOfBirth());
        fragment.registrationData.setGender(fragment.getSelectedGender());
        fragment.registrationData.setCountry(fragment.getSelectedCountry());
        // The form is copied into registrationData before the call, so the input survives a failed
        // request.
        fragment.registrationData.setProfilePictureUri(fragment.croppedPictureUri);

        // Both branches send the same fields. The picture is attached as a JPEG part only when one
        // was cropped.
        if (fragment.croppedPictureUri != null) {
          fragment.accountService.editProfile(
              new TypedString(fragment.firstNameView.getInputWidgetText().toString()),
              new TypedString(fragment.lastNameView.getInputWidgetText().toString()),
              new TypedString(Long.toString(fragment.getSelectedCountry().getId())),
              new TypedString(Long.toString(fragment.getSelectedGender().getId())),
              new TypedString(ApiUtils.convertToDateQueryParameter(fragment.getSelectedDateOfBirth())),
              new TypedString(fragment.cityView.getInputWidgetText().toString()),
              new TypedFile("image/jpg", new File(fragment.croppedPictureUri.getPath())),
              fragment.editProfileCallback);
        } else {
          fragment.accountService.editProfile(
              new TypedString(fragment.firstNameView.getInputWidgetText().toString()),
              new TypedString(fragment.lastNameView.getInputWidgetText().toString()),
              new TypedString(Long.toString(fragment.getSelectedCountry().getId())),
              new TypedString(Long.toString(fragment.getSelectedGender().getId())),
              new TypedString(ApiUtils.convertToDateQueryParameter(fragment.getSelectedDateOfBirth())),
              new TypedString(fragment.cityView.getInputWidgetText().toString()),
              fragment.editProfileCallback);
        }
      }
    }
  }
}
