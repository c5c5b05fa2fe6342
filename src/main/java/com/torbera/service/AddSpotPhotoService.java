/*
 * Uploads a chosen photo in the background, to either a spot or a log entry of that spot, after
 * resizing it into a temporary cache file. Callers build the start intent with createIntent. Each
 * start raises a pending counter shown in an ongoing progress notification, and each handled
 * intent lowers it, cancelling the notification at zero. A successful log upload posts the updated
 * log on the application event bus from the main thread. Fields are injected in onCreate before
 * any intent is handled.
 */
package com.torbera.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.google.common.base.Strings;
import com.squareup.otto.Bus;
import com.torbera.api.ApiUtils;
import com.torbera.api.model.log.Log;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.AddLogPhotoResponse;
import com.torbera.app.WannaApp;
import com.torbera.event.edition.OnLogUpdatedEvent;
import com.torbera.wannasurf.R;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import timber.log.Timber;

public class AddSpotPhotoService extends IntentService {
  /**
   * Each key is the class's full name plus a suffix, e.g.
   * "com.torbera.service.AddSpotPhotoServiceSpotId".
   */
  public static final String SPOT_ID_EXTRA = AddSpotPhotoService.class.getName() + "SpotId";
  public static final String LOG_ID_EXTRA = AddSpotPhotoService.class.getName() + "LogId";
  public static final String CAPTION_EXTRA = AddSpotPhotoService.class.getName() + "Caption";
  public static final String TIMESTAMP_EXTRA = AddSpotPhotoService.class.getName() + "Timestamp";
  public static final String SELECTED_PHOTO_URI_EXTRA = AddSpotPhotoService.class.getName() + "SelectedPhotoUri";

  @Inject
  @Named("AppEventBus")
  Bus applicationEventBus;

  @Inject
  AccountService accountService;

  NotificationManager notificationManager;

  NotificationCompat.Builder notificationBuilder;

  /**
   * Guarded by this. It is raised on the main thread in onStartCommand and lowered on the worker
   * thread in onHandleIntent.
   */
  int pendingCount = 0;

  /**
   * Bound to the main looper so event posts run on the main thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * A logId of zero or less attaches the photo to the spot itself; see uploadPhoto.
   */
  public static Intent createIntent(final Context context, final long logId, final long spotId, final String caption, final String timestamp, final Uri selectedPhotoUri) {
    Intent intent = new Intent(context, AddSpotPhotoService.class);

    intent.putExtra(SPOT_ID_EXTRA, spotId);
    intent.putExtra(LOG_ID_EXTRA, logId);
    intent.putExtra(CAPTION_EXTRA, caption);
    intent.putExtra(TIMESTAMP_EXTRA, timestamp);
    intent.putExtra(SELECTED_PHOTO_URI_EXTRA, selectedPhotoUri);

    return intent;
  }

  public AddSpotPhotoService() {
    super("AddSpotPhotoService");
  }

  @Override
  public void onCreate() {
    // Injection follows the superclass call so both injected fields are set before any intent
    // reaches onHandleIntent.
    super.onCreate();
    ((WannaApp) getApplication()).injectInto(this);

    this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
    builder.setContentTitle(getString(R.string.notification_add_spot_photo_title));
    builder.setSmallIcon(R.drawable.ic_notification);
    // Zero max and progress with indeterminate set give a bar with no percentage.
    builder.setProgress(0, 0, true);
    this.notificationBuilder = builder;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Counting happens as each intent is queued, so two uploads started back to back show the
    // plural for 2, then 1, then the notification is cancelled.
    synchronized (this) {
      this.pendingCount++;
      updateNotification();
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // Missing extras default to spot 0, which uploadPhoto rejects, and log -1, which selects the
    // spot upload.
    final long spotId = intent.getLongExtra(SPOT_ID_EXTRA, 0);
    final long logId = intent.getLongExtra(LOG_ID_EXTRA, -1);
    // Absent caption or timestamp is sent as an empty string, not null.
    final String caption = Strings.nullToEmpty(intent.getStringExtra(CAPTION_EXTRA));
    final String timestamp = Strings.nullToEmpty(intent.getStringExtra(TIMESTAMP_EXTRA));
    final Uri selectedPhotoUri = intent.getParcelableExtra(SELECTED_PHOTO_URI_EXTRA);
    uploadPhoto(logId, spotId, caption, timestamp, selectedPhotoUri);

    // Lowered only after the blocking upload returns, so an upload is counted until it ends,
    // whatever its result.
    synchronized (this) {
      this.pendingCount--;
      updateNotification();
    }
  }

  /**
   * Returns true only when the server reports success, and for a log only when it also returns the
   * updated log. An IOException while resizing is logged and gives false.
   */
  private boolean uploadPhoto(final long logId, final long spotId, final String caption, final String timestamp, final Uri selectedPhotoUri) {
    boolean isSuccessful = false;
    if (spotId > 0 && selectedPhotoUri != null) {
      // A photo URI ending in "1234" becomes "1234.resized.jpg" in the external cache directory.
      Uri resizedPhotoUri = Uri.fromFile(new File(getExternalCacheDir(), selectedPhotoUri.getLastPathSegment() + ".resized.jpg"));
      try {
        ApiUtils.resizePictureForWeb(this, selectedPhotoUri, resizedPhotoUri);

        if (logId > 0) {
          final AddLogPhotoResponse apiResponse = accountService.blockingAddLogPhoto(new TypedString(Long.toString(spotId)), new TypedString(Long.toString(logId)),
              new TypedString(caption), new TypedString(timestamp), new TypedFile("image/jpg", new File(resizedPhotoUri.getPath())));

          if (apiResponse.isSuccessful() && apiResponse.getData().isPresent()) {
            final Log log = apiResponse.getData().get();

            // onHandleIntent runs on a worker thread, so the handler branch is the usual one; the
            // direct post serves a call made on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
              this.applicationEventBus.post(new OnLogUpdatedEvent(log));
            } else {
              this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  AddSpotPhotoService.this.applicationEventBus.post(new OnLogUpdatedEvent(log));
                }
              });
            }

            isSuccessful = true;
          }
        } else {
          isSuccessful = accountService.blockingAddSpotPhoto(new TypedString(Long.toString(spotId)), new TypedString(caption), new TypedString(timestamp),
              new TypedFile("image/jpg", new File(resizedPhotoUri.getPath()))).isSuccessful();
        }
      } catch (final IOException e) {
        Timber.i(e, "Failed to resize picture before sending in AddSpotPhotoService");
      } finally {
        // Runs after success or failure, so the resized copy does not stay in the cache.
        new File(resizedPhotoUri.getPath()).delete();
      }
    } else {
      // Reached when spotId is zero or less or no photo URI was passed.
      Timber.e("Invalid arguments provided for the AddSpotPhotoService");
    }

    return isSuccessful;
  }

  private void updateNotification() {
    // The clamp keeps a negative count from carrying into later starts.
    if (this.pendingCount <= 0) {
      this.pendingCount = 0;
      // notify and cancel share one id, so a single notification is updated in place and then
      // removed.
      this.notificationManager.cancel(38448);
    } else {
      this.notificationBuilder.setContentText(getResources().getQuantityString(R.plurals.notification_add_spot_photo_progress, this.pendingCount, this.pendingCount));
      this.notificationManager.notify(38448, this.notificationBuilder.build());
    }
  }
}
