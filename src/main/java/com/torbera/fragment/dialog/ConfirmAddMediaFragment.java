/*
 * Confirmation dialog shown before uploading a picture to a spot. The Builder packs the picture
 * Uri, timestamp and optional spot and log into the arguments, the extra injector reads them back,
 * and updateDialogViews loads the picture into the preview. Confirming dismisses the dialog, tells
 * the user the upload continues in the background and starts AddSpotPhotoService 500 ms later with
 * the application context.
 */
package com.torbera.fragment.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.service.AddSpotPhotoService;
import com.torbera.wannasurf.R;

public class ConfirmAddMediaFragment extends SimpleDialogFragment {

    Uri selectedPicture;

    SpotOverview relatedSpot;

    String relatedTimestamp;

    Log relatedLog;

    ImageView preview;

    public static ConfirmAddMediaFragment updateButtonContainer() {
        return new ConfirmAddMediaFragment();
    }

    @Override
    protected final void onContentContainerCreated(ViewGroup contentContainer) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        inflater.inflate(R.layout.part_dialog_content_confirm_add_media, contentContainer, true);
    }

    @Override
    public final void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();
        dismiss();
    }

    @Override
    public final void onPositiveButtonClicked() {
        super.onPositiveButtonClicked();

        // Close the dialog and clean up the preview thumbnail asap
        dismiss();
        // Resource id 0 clears the preview image so the view no longer holds the decoded
        // thumbnail.
        preview.setImageResource(0);

        // Launch media upload in background
        Toast.makeText(getActivity(), R.string.media_upload_will_happen_in_background, Toast.LENGTH_SHORT).show();
        // The application context is taken while the activity is still reachable; the delayed task
        // uses it because the dismissed fragment may have lost its activity 500 ms later.
        final Context appContext = getActivity().getApplicationContext();
        // Without a related log, -1 is passed as the log id.
        final Intent serviceIntent = AddSpotPhotoService.createIntent(
                appContext,
                relatedLog == null ? -1 : relatedLog.getId(),
                relatedSpot.getId(),
                "",
                relatedTimestamp,
                selectedPicture
        );
        // new Handler() binds to the current thread's looper; the button callback runs on the main
        // thread, so the service starts from there 500 ms later.
        new Handler().postDelayed(new StartUploadTask(this, appContext, serviceIntent), 500);
    }

    @Override
    protected final void updateDialogViews() {
        // Base views are updated first; Glide.with(this) then ties the preview load to this
        // fragment's lifecycle, fitting the picture inside the view with a cross-fade.
        super.updateDialogViews();

        // Load preview picture
        Glide.with(this)
                .load(selectedPicture)
                .fitCenter()
                .crossFade()
                .into(preview);
    }

    public static class Builder  extends SimpleDialogFragment.Builder {

        public Uri selectedPicture;
        public SpotOverview relatedSpot;
        public String relatedTimestamp;
        public Log relatedLog;

        public Builder(Context context) {
            super(context);

            // Set the dialog widget up
            setNegativeButton(R.string.dialog_cancel_button);
            setPositiveButton(android.R.string.yes);
            setTitle(R.string.media_confirm_upload_dialog_title);
        }

        @Override
        public final SimpleDialogFragment create() {
            return buildFragment();
        }

        public final ConfirmAddMediaFragment buildFragment() {
            ConfirmAddMediaFragment fragment = ConfirmAddMediaFragment.updateButtonContainer();
            fragment.setArguments(buildArguments());
            return fragment;
        }

        @Override
        protected final Bundle buildArguments() {
            Bundle args = super.buildArguments();

            // Default arguments for this dialog
            if (relatedSpot == null && relatedLog != null) {
                // When only a log is given, its spot becomes the related spot, whose id the
                // positive button needs.
                relatedSpot = relatedLog.getSpot();
            }
            args.putParcelable("RelatedLog", relatedLog);
            args.putParcelable("RelatedSpot", relatedSpot);
            args.putParcelable("SelectedPicture", selectedPicture);
            args.putString("RelatedTimestamp", relatedTimestamp);

            return args;
        }
    }

    /**
     * Only the context and intent are used when run; startService is called on the application
     * context.
     */
    static class StartUploadTask implements Runnable {
        final ConfirmAddMediaFragment fragment;
        final Context context;
        final Intent intent;

        StartUploadTask(ConfirmAddMediaFragment fragment, Context context, Intent intent) {
            this.fragment = fragment;
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {
            context.startService(intent);
        }
    }
}
