/*
 * Shows a related log's or spot's media as a grid capped at a maximum count, or a premium teaser
 * in place of the grid when media is protected and isHostReady is false. It also lets the user add
 * a picture through the heading's action button. The factories put the arguments in a bundle, and
 * onViewReady rebuilds the grid and the button from the fields; it runs again when the bus reports
 * a premium or log change while the fragment is resumed. Adding a picture is a round trip: the
 * click launches the chooser, onActivityResult records the pick, and onResume opens the
 * confirmation dialog.
 */
package com.torbera.fragment.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.torbera.activity.LoginActivity;
import com.torbera.activity.WannaActivity;
import com.torbera.adapter.MediaCollectionAdapter;
import com.torbera.api.ApiUtils;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.base.MediaList;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.api.service.account.AccountService;
import com.torbera.event.OnPremiumStatusUpdatedEvent;
import com.torbera.event.edition.OnLogUpdatedEvent;
import com.torbera.event.ui.OnBrowseMediaListEvent;
import com.torbera.fragment.EmbeddedFragment;
import com.torbera.fragment.dialog.ConfirmAddMediaFragment;
import com.torbera.util.PictureChooser;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;

import java.io.File;

import timber.log.Timber;

public class EmbeddedMediaCollectionFragment extends EmbeddedFragment implements AdapterView.OnItemClickListener {

    /**
     * Log variant: adding media is protected and viewing it is not. A null timestamp becomes the
     * current local time, and ApiUtils turns it into a query-parameter string.
     */
    public static EmbeddedMediaCollectionFragment newInstanceForLog(Log log, MediaList mediaList, LocalDateTime timestamp) {
        if (null == timestamp) {
            timestamp = LocalDateTime.now();
        }
        EmbeddedMediaCollectionFragment fragment = new EmbeddedMediaCollectionFragment();
        Bundle arguments = new Bundle(5);
        arguments.putParcelable("RelatedLog", log);
        arguments.putBoolean("ProtectAddMedia", true);
        arguments.putBoolean("ProtectMedia", false);
        arguments.putParcelable("MediaList", mediaList);
        // This file's extra injector does not read MaxDisplayedItems.
        arguments.putInt("MaxDisplayedItems", 6);
        arguments.putString("RelatedTimestamp", ApiUtils.convertToDateTimeQueryParameter(timestamp));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Spot variant with the opposite protection: viewing media is protected and adding it is not.
     * The timestamp is always now.
     */
    public static EmbeddedMediaCollectionFragment newInstanceForSpot(SpotOverview spot, MediaList mediaList) {
        LocalDateTime now = LocalDateTime.now();
        EmbeddedMediaCollectionFragment fragment = new EmbeddedMediaCollectionFragment();
        Bundle arguments = new Bundle(5);
        arguments.putParcelable("RelatedSpot", spot);
        arguments.putBoolean("ProtectAddMedia", false);
        arguments.putBoolean("ProtectMedia", true);
        arguments.putParcelable("MediaList", mediaList);
        arguments.putInt("MaxDisplayedItems", 6);
        arguments.putString("RelatedTimestamp", ApiUtils.convertToDateTimeQueryParameter(now));
        fragment.setArguments(arguments);
        return fragment;
    }

    /*************************
     *        MEMBERS        *
     **************************/
    Log relatedLog;
    /**
     * Taken from the spot argument, or replaced by the log's spot in onStart and on log updates; a
     * non-null value is what enables the add button.
     */
    SpotOverview relatedSpot;
    /**
     * Passed unchanged to the add-media dialog.
     */
    String relatedTimestamp;
    MediaList mediaList;

    /**
     * Each flag takes effect only when isHostReady returns false: protectAddMedia redirects the
     * add button to the purchase dialog, and protectMedia swaps the grid for the teaser.
     */
    boolean protectAddMedia;
    boolean protectMedia;

    GridView gridView;
    View premiumTeaser;

    @Inject
    AccountService accountService;
    @Inject
    CredentialsManager credentialsManager;

    MediaCollectionAdapter adapter;

    /**
     * The file uri the chooser is given for a camera shot. It is saved in the instance state so
     * that getPickedUri still receives it after the fragment is recreated.
     */
    Uri tempPictureUri;
    /**
     * chosenPictureUri and pictureChosen carry a pick from onActivityResult to the next onResume,
     * which clears the flag.
     */
    Uri chosenPictureUri = null;
    /**
     * The file at this uri is deleted at the start of each add click, and the field is then
     * cleared.
     */
    Uri previousPictureUri;
    boolean pictureChosen = false;

    /*************************
     *         EVENTS        *
     **************************/
    private Object busSubscriber = new Object() {
        @Subscribe
        public void onPremiumStatusUpdated(OnPremiumStatusUpdatedEvent event) {
            // A premium status change redraws the whole view so that the teaser or grid matches
            // the new state.
            onViewReady();
        }

        @Subscribe
        public void onLogUpdated(OnLogUpdatedEvent event) {
            // The log is stored even when null, but the spot and media list are refreshed, and the
            // view redrawn, only for a non-null log.
            relatedLog = event.log;
            if (null != relatedLog) {
                relatedSpot = relatedLog.getSpot();
                mediaList = relatedLog.getAttachedMedias();
                onViewReady();
            }
        }
    };

    /*************************
     *    ACTIVITY METHODS    *
     **************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the picture chooser
        if (requestCode == PictureChooser.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A cancelled or unrelated result leaves the previous choice untouched.
            chosenPictureUri = PictureChooser.getPickedUri(tempPictureUri, requestCode, resultCode, data);
            // The dialog is opened later in onResume, because an activity result reaches the
            // fragment before it resumes.
            pictureChosen = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A camera shot is written to tempPictureUri while this fragment may be recreated.
        if (null != savedInstanceState) {
            tempPictureUri = savedInstanceState.getParcelable("TempPictureUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("TempPictureUri", tempPictureUri);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The log's spot takes precedence over any spot argument.
        if (null != relatedLog) {
            relatedSpot = relatedLog.getSpot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null picked uri shows no dialog, but the flag is still cleared below.
        if (pictureChosen && null != chosenPictureUri) {
            ConfirmAddMediaFragment.Builder builder = new ConfirmAddMediaFragment.Builder(getActivity());
            builder.relatedLog = relatedLog;
            builder.relatedSpot = relatedSpot;
            builder.relatedTimestamp = relatedTimestamp;
            builder.selectedPicture = chosenPictureUri;
            builder.buildFragment().show(getFragmentManager(), "AddMediaDialog");
        }

        // Cleared on every resume so that a pick opens the dialog at most once; chosenPictureUri
        // itself stays set.
        pictureChosen = false;
        // Subscribing here and unsubscribing in onPause limits bus updates to the resumed state.
        registerAll(busSubscriber);
    }

    @Override
    public void onPause() {
        unregisterAll(busSubscriber);
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the full media list; this lines up because the grid shows
        // the list's leading items.
        postActivityEvent(new OnBrowseMediaListEvent(mediaList, position));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_embedded_media_collection;
    }

    @Override
    public final void onShowAllButtonClicked() {
        // Passes the displayed count as the position, starting the full list at the first item
        // not shown.
        postActivityEvent(new OnBrowseMediaListEvent(mediaList, maxDisplayedItems));
    }

    @Override
    public final void onViewReady() {
        // Teaser branch: the adapter is dropped and the grid hidden, but the heading still counts
        // all the media, passing true as the third argument.
        if (protectMedia && !isHostReady()) {
            adapter = null;
            premiumTeaser.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            if (null != mediaList) {
                updateCounts(mediaList.size(), R.plurals.picture_collection_heading, true);
            } else {
                updateCounts(0, R.plurals.picture_collection_heading, true);
            }
        } else {
            adapter = new MediaCollectionAdapter(getActivity());
            if (null != mediaList) {
                // Only the first maxDisplayedItems items go into the adapter. For example, with 6
                // and 10 items, items 0 to 5 are shown while the count reads 10. A value of 0 or
                // less shows every item.
                if (maxDisplayedItems > 0 && mediaList.size() > maxDisplayedItems) {
                    adapter.addMedia(mediaList.getItems().subList(0, maxDisplayedItems));
                } else {
                    adapter.addMedia(mediaList.getItems());
                }
                updateCounts(mediaList.size(), R.plurals.picture_collection_heading, false);
            } else {
                updateCounts(0, R.plurals.picture_collection_heading, false);
            }
            premiumTeaser.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, so a redraw replaces the grid's contents
            // instead of appending to them.
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }

        // The add button is set up only when a spot is known; without one, the heading is not
        // touched here.
        if (null != relatedSpot) {
            heading.actionButton.setImageResource(R.drawable.ic_heading_add);
            heading.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With protection on and isHostReady false, the click opens the purchase
                    // dialog instead of the chooser; the cast expects a WannaActivity host.
                    if (protectAddMedia && !isHostReady()) {
                        if(null != getActivity()) {
                            ((WannaActivity)getActivity()).showPurchaseDialog(R.string.purchase_dialog_feature_add_picture);
                        }
                    } else {
                        // A logged-out user gets a toast and the login screen instead of the
                        // chooser.
                        if (credentialsManager.isLoggedIn()) {
                            // clean up previous picture;
                            if(null != previousPictureUri) {
                                new File(previousPictureUri.getPath()).delete();
                            }
                            previousPictureUri = null;

                            // choose a directory to put the picture in
                            File writePath = getActivity().getExternalCacheDir();
                            // The write directory is the external cache directory, or the
                            // Downloads files directory when the cache directory cannot be created
                            // or cannot be written.
                            if (null != writePath && !writePath.exists()) {
                                if (!writePath.mkdirs()) {
                                    Timber.e("Failed to create the temporary cache directory: " + writePath.getPath());
                                    writePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                }
                            }
                            if (null != writePath && !writePath.canWrite()) {
                                Timber.e("Cannot write to that directory: " + writePath.getPath());
                                writePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            }
                            if (null != writePath && !writePath.canWrite()) {
                                Timber.e("Cannot write to that directory: " + writePath.getPath());
                                Toast.makeText(getActivity(), R.string.error_cannot_write_files, Toast.LENGTH_SHORT).show();
                            }

                            // create temp uri & ensure it doesn't exist
                            tempPictureUri = Uri.fromFile(new File(writePath, "tmp_pic_" + System.currentTimeMillis() + ".jpg"));
                            // Deletes any file already at the new path so that the chooser starts
                            // from an empty one.
                            new File(tempPictureUri.getPath()).delete();

                            // launch picture chooser
                            PictureChooser chooser = new PictureChooser(tempPictureUri);
                            chooser.chooserTitle = getString(R.string.choose_picture);
                            // The result comes back through onActivityResult above, which acts
                            // only on PictureChooser.REQUEST_CODE with RESULT_OK.
                            chooser.launchChooser(getActivity(), EmbeddedMediaCollectionFragment.this);
                        } else {
                            Toast.makeText(getActivity(), R.string.error_login_to_add_photos, Toast.LENGTH_SHORT).show();
                            getActivity().startActivity(LoginActivity.newIntent(getActivity()));
                        }
                    }
                }
            });
            heading.setActionButtonEnabled(true);

            // add bottom padding of half the action button's diameter to the heading
            int offset = heading.getResources().getDimensionPixelSize(R.dimen.circleButtonSmallDiameter) / 2;
            // Padding is added only when the bottom padding is below half the diameter. For
            // example, with a 48 px button the offset is 24, so 20 px becomes 44 while 30 px stays
            // as it is. Because the new value is no longer below the offset, repeated onViewReady
            // calls do not keep growing it.
            if (heading.getPaddingBottom() < offset) {
                heading.setPadding(heading.getPaddingLeft(), heading.getPaddingTop(), heading.getPaddingRight(), heading.getPaddingBottom() + offset);
            }
        }
    }


}
