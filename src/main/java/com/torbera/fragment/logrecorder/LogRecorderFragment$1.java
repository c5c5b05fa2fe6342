package com.torbera.fragment.logrecorder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.provider.Settings;

import com.squareup.otto.Subscribe;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.OnLocationUpdatedEvent;

import org.joda.time.LocalDateTime;

/**
 * The bus subscriber for the recorder. It dispatches dialog answers by dialog tag and reacts to
 * location fixes.
 */
class LogRecorderFragment$1 {
  final LogRecorderFragment fragment;

  LogRecorderFragment$1(LogRecorderFragment fragment) {
    this.fragment = fragment;
  }

  @Subscribe
  public void onDialogButtonClicked(OnDialogButtonClickedEvent event) {
    if (LogRecorderFragment.REQUEST_GPS_TAG.equals(event.dialog.getTag())) {
      // Request GPS dialog
      if (event.button == OnDialogButtonClickedEvent.DialogButton.POSITIVE) {
        // Request the user to enable the GPS = redirect to Settings
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
      }

      event.dialog.dismiss();

    } // Request GPS
    else if (LogRecorderFragment.RESUME_RECORDING_TAG.equals(event.dialog.getTag())) {
      // Resume recording dialog
      if (event.button == OnDialogButtonClickedEvent.DialogButton.POSITIVE) {
        // Want to resume recording: restore the start time
        SharedPreferences sp = fragment.dataManager.getPreferences();
        // The start time is restored only if the flag is still set. When the stored string is
        // missing, the clock restarts from now.
        if (sp.getBoolean("isRecording", false)) {
          String start = sp.getString("start", null);
          if (start != null) {
            fragment.log.setStartTimestamp(RecorderDataManager.TIMESTAMP_FORMATTER.parseLocalDateTime(start));
          } else {
            fragment.log.setStartTimestamp(LocalDateTime.now());
          }
        }

        // ... and the saved location
        Location location = null;
        SharedPreferences locationPreferences = fragment.dataManager.getPreferences();
        if (locationPreferences.getBoolean("hasLocation", false)) {
          // "Preferences" becomes the provider name when none was saved. A restored fix never
          // counts as GPS, so acquireLocation always requests a fresh one.
          location = new Location(locationPreferences.getString("loc.provider", "Preferences"));
          location.setLatitude(locationPreferences.getFloat("loc.latitude", 0));
          location.setLongitude(locationPreferences.getFloat("loc.longitude", 0));
        }
        fragment.location = location;
        fragment.startRecording();
      } else {
        // Do no want to resume, clear the prefs
        fragment.dataManager.clearPreferences();
        fragment.location = null;
      }
      // This runs for either answer, because onResume skipped location acquisition while this
      // dialog was showing.
      fragment.acquireLocation();
      event.dialog.dismiss();

    } // Resume recording
    else if (LogRecorderFragment.CANCEL_RECORDING_TAG.equals(event.dialog.getTag())) {
      event.dialog.dismiss();
      // In this dialog the negative button is the one that confirms the cancel.
      if (event.button == OnDialogButtonClickedEvent.DialogButton.NEGATIVE) {
        // Want to cancel recording
        fragment.recording = false;
        fragment.dataManager.clearPreferences();
        fragment.location = null;
        fragment.getActivity().finish();
      }

    } // Cancel recording
    else if (LogRecorderFragment.STOP_RECORDING_TAG.equals(event.dialog.getTag())) {
      if (event.button == OnDialogButtonClickedEvent.DialogButton.POSITIVE) {
        // Want to stop recording and submit the log
        fragment.submitLog();
      }
      event.dialog.dismiss();

    } // Stop recording
  }

  /**
   * The location of the user was well acquired
   */
  @Subscribe
  public void onLocationUpdated(OnLocationUpdatedEvent event) {
    fragment.location = event.location;
    // miniMap is assumed to be set. onResume creates it before events are received.
    fragment.miniMap.setUserLocation(fragment.location);
    fragment.searchNearbySpots();
  }
}
