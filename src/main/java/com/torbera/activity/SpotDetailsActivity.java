/*
 * Shows details for one spot, taken from the launching intent, with a display fragment in the
 * content frame and a view-less loader fragment that fetches full details by spot id. An event bus
 * links them: the activity produces the initial overview event, maps loading status to the loading
 * indicator and error messages, opens a media browser on request, and refreshes the menu when
 * login changes. The menu offers share, favourite toggling and new-log creation; the last two need
 * login and a purchase. The spot field must already hold the intent's spot before onCreate runs,
 * because the fragments and every reload use its id.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.api.base.BaseResponse;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.AddFavouriteSpotResponse;
import com.torbera.api.service.account.RemoveFavouriteSpotResponse;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;
import com.torbera.event.loading.OnSpotOverviewLoadingEvent;
import com.torbera.event.ui.OnBrowseMediaListEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.atlas.SpotDetailsFragment;
import com.torbera.fragment.atlas.SpotDetailsLoaderFragment;
import com.torbera.fragment.media.MediaBrowserFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * An activity containing an instance of {@link com.torbera.fragment.atlas.SpotDetailsFragment}.
 */
public class SpotDetailsActivity extends WannaActivity {

    /**
     * The three tags locate the fragments again after the activity is recreated. Each is prefixed
     * with the class name so it cannot clash with other screens' tags.
     */
    public static final String mainFragmentTag = SpotDetailsActivity.class.getName() + ".MainFragment";
    public static final String dataFragmentTag = SpotDetailsActivity.class.getName() + ".DataFragment";
    public static final String mediaBrowserFragmentTag = SpotDetailsActivity.class.getName() + ".MediaBrowserFragment";

    /**
     * Creates a new {@link android.content.Intent} for the {@link SpotDetailsActivity}.
     * @param context the context
     * @param spot the Spot
     * @return an instance of {@link android.content.Intent} to create an {@link SpotDetailsActivity}
     */
    public static Intent createIntent(Context context, SpotOverview spot) {
        Intent i = new Intent(context, SpotDetailsActivity.class);
        // This key must match the one the extra injector reads; a missing extra makes injection
        // throw.
        i.putExtra("com.torbera.Spot", spot);
        return i;
    }

    @Inject CredentialsManager credentialsManager;
    @Inject AccountService accountService;
    @Inject ApiConfiguration apiConfiguration;

    /**
     * Left package-private so the extra injector in the same package can assign it directly.
     */
    SpotOverview spot;

    /**
     * These references are reassigned in every onCreate, either from new instances or from the
     * fragments the manager restored.
     */
    protected SpotDetailsFragment spotDetailsFragment;
    protected SpotDetailsLoaderFragment spotDetailsLoaderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a first launch, so both fragments are created. Otherwise the manager
        // has already restored them and they are looked up by tag.
        if (savedInstanceState == null) {
            // Create the main fragment
            spotDetailsFragment = SpotDetailsFragment.newInstance(spot);

            // Create the data fragment
            spotDetailsLoaderFragment = SpotDetailsLoaderFragment.newInstance(spot.getId());

            // Add the two fragments
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, spotDetailsFragment, mainFragmentTag);
            // Container id 0 adds the loader without any view, so it only loads data.
            ft.add(0, spotDetailsLoaderFragment, dataFragmentTag);
            ft.commit();
        } else {
            spotDetailsFragment = (SpotDetailsFragment) getSupportFragmentManager().findFragmentByTag(mainFragmentTag);
            spotDetailsLoaderFragment = (SpotDetailsLoaderFragment) getSupportFragmentManager().findFragmentByTag(dataFragmentTag);
            spotDetailsLoaderFragment.loadSpotDetails(spot.getId());
        }

        // Registered here and unregistered in onDestroy, so the handlers stay active for the whole
        // activity lifetime, not only while resumed.
        registerSubscriber(eventSubscriber);
        registerProducer(spotOverviewProducer);
    }

    /**
     * setIntent only replaces the stored intent; the spot field and the fragments are left
     * unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // we set the new intent on the activity so that getIntent() will get this one afterwards.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens before super.onDestroy, while the activity is still fully set up.
        unregisterSubscriber(eventSubscriber);
        unregisterProducer(spotOverviewProducer);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, for example after the login or log screens, so
        // favourites and logs are fetched again.
        super.onResume();

        // Reload the Spot details
        spotDetailsLoaderFragment.loadSpotDetails(spot.getId());
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.spot_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // While the media browser fragment is added, all three actions are hidden. Otherwise they
        // are shown, and the favourite item's icon and title reflect the current state.
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        MenuItem shareItem = menu.findItem(R.id.action_share);
        MenuItem addLogItem = menu.findItem(R.id.action_add_log);

        Fragment mediaBrowserFragment = getSupportFragmentManager().findFragmentByTag(mediaBrowserFragmentTag);
        if (mediaBrowserFragment != null && mediaBrowserFragment.isAdded()) {
            shareItem.setVisible(false);
            favoriteItem.setVisible(false);
            addLogItem.setVisible(false);
        } else {
            favoriteItem.setVisible(true);
            shareItem.setVisible(true);
            addLogItem.setVisible(true);

            // Because && short-circuits, getCurrentUser().get() is called only when someone is
            // logged in. A logged-out user always sees the add-to-favourites form.
            if(credentialsManager.isLoggedIn() && credentialsManager.getCurrentUser().get().isSpotFavourited(spot.getId())) {
                favoriteItem.setIcon(R.drawable.ic_ab_favorite_on);
                favoriteItem.setTitle(R.string.menu_item_remove_spot_from_favorites);
            } else {
                favoriteItem.setIcon(R.drawable.ic_ab_favorite_off);
                favoriteItem.setTitle(R.string.menu_item_add_spot_to_favorites);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_share: {
                String appName = getString(R.string.app_name);
                String shareTitle = getString(R.string.share_spot_title);
                // The message is filled from the app name, the spot name and the spot URL built by
                // the API configuration.
                String shareMessage = getString(R.string.share_spot_message, appName, spot.getName(), apiConfiguration.getSpotUrl(spot));

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                shareIntent.setType("text/*");
                startActivity(Intent.createChooser(shareIntent, getText(R.string.share_spot_chooser_title)));

                break;
            }
            case R.id.action_favorite:
                // A logged-out user gets a toast and the login screen, then control falls through
                // to super like any other handled item.
                if(!credentialsManager.isLoggedIn()) {
                    Toast.makeText(this,
                            R.string.spot_details_must_login_first_then_toggle_favourite,
                            Toast.LENGTH_SHORT).show();
                    startActivity(LoginActivity.newIntent(this));
                    break;
                }

                // Check if we're authorized to check the Spots as favorites
                if(!isPurchased()) {
                    showPurchaseDialog(R.string.purchase_dialog_feature_add_favourite_spot);
                    return true;
                }

                // The indicator is switched off again by FavouriteCallback on success, on an API
                // error and on failure.
                postEvent(new OnUpdateLoadingIndicatorEvent(true));

                // Add or Remove favorite from the API and the account
                if(credentialsManager.getCurrentUser().get().isSpotFavourited(spot.getId())) {
                    accountService.removeFavouriteSpot(spot.getId(), new FavouriteCallback<RemoveFavouriteSpotResponse>() {
                        @Override
                        protected void onFavouriteSuccess() {
                            credentialsManager.getCurrentUser().get().removeSpotFromFavourites(spot);
                            // The cached user changes only after the server confirms. Invalidating
                            // the menu then redraws the favourite icon.
                            invalidateOptionsMenu();
                        }
                    });
                } else {
                    accountService.addFavouriteSpot(spot.getId(), new FavouriteCallback<AddFavouriteSpotResponse>() {
                        @Override
                        protected void onFavouriteSuccess() {
                            credentialsManager.getCurrentUser().get().addSpotToFavourites(spot);
                            invalidateOptionsMenu();
                        }
                    });
                }
                break;
            case R.id.action_add_log:
                if(!credentialsManager.isLoggedIn()) {
                    Toast.makeText(this,
                            R.string.spot_details_must_login_first_then_toggle_favourite,
                            Toast.LENGTH_SHORT).show();
                    startActivity(LoginActivity.newIntent(this));
                    break;
                }

                // Check if we're authorized to create a Log
                if(!isPurchased()) {
                    showPurchaseDialog(R.string.purchase_dialog_feature_add_log);
                    return true;
                }

                // The new log carries only the spot, which LogDetailsActivity receives together
                // with two true flags.
                Log newLog = new Log();
                newLog.setSpot(spot);

                startActivity(LogDetailsActivity.createIntent(this, newLog, true, true));
                break;
            default:
                break;
        }
        // Branches that break reach super; the purchase-dialog branches have already returned
        // true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The media browser is on the back stack, so Back may remove it. The menu must then be
        // recomputed to bring back the hidden actions.
        super.onBackPressed();

        // Always invalidate the options menu when the Back button is pressed
        // This is needed because we handle media browsing differently
        invalidateOptionsMenu();
    }

    @Override
    protected final boolean isDrawerEnabled() {
        // This screen has no navigation drawer.
        return false;
    }

    @Override
    protected final void configureActionBar() {
        super.configureActionBar();

        // Hide the title
        if(getActionBar() != null) {
            getActionBar().setTitle("");
        }
    }

    private Object spotOverviewProducer = new Object() {
        @Produce
        public OnSpotOverviewLoadingEvent initialSpotOverviewLoadingEvent() {
            return new OnSpotOverviewLoadingEvent(OnDataLoadingEvent.Status.DATA_READY,
                    Optional.fromNullable(spot));
        }
    };

    private Object eventSubscriber = new Object() {
        @Subscribe
        public void onLoginStatusChanged(OnLoginStatusUpdatedEvent event) {
            // Login and logout both refresh the menu, so the favourite item shows the new state.
            invalidateOptionsMenu();
        }

        // IN_PROGRESS shows the indicator. ERROR hides it and shows a message, and every other
        // status just hides it.
        @Subscribe
        public void onSpotDetailsLoadingEvent(OnSpotDetailsLoadingEvent event) {
            switch(event.getStatus()) {
                case IN_PROGRESS:
                    postEvent(new OnUpdateLoadingIndicatorEvent(true));
                    break;
                case ERROR:
                    postEvent(new OnUpdateLoadingIndicatorEvent(false));
                    Crouton.showText(SpotDetailsActivity.this,
                            R.string.error_failed_to_load_spot,
                            Style.INFO, (ViewGroup) spotDetailsFragment.getView());
                    break;
                default:
                    postEvent(new OnUpdateLoadingIndicatorEvent(false));
                    break;
            }
        }

        @Subscribe
        public void onBrowseSpotMedia(OnBrowseMediaListEvent event) {
            // The browser opens at the event's starting position within its media list, over the
            // details in the same container.
            MediaBrowserFragment fragment = MediaBrowserFragment.newInstance(event.mediaList,
                    event.startingPosition);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, fragment, mediaBrowserFragmentTag);
            // Back-stack entry "MediaBrowser" lets Back close the browser.
            ft.addToBackStack("MediaBrowser");
            ft.commit();

            // Running the transaction now makes the fragment count as added before the menu is
            // invalidated. Without it, onPrepareOptionsMenu could still see no browser and leave
            // the actions visible.
            getSupportFragmentManager().executePendingTransactions();

            invalidateOptionsMenu();
        }
    };

    /**
     * Retrofit callback for favourite add and remove requests, whose response data is a message
     * string. Only a present data message counts as success and triggers onFavouriteSuccess. An
     * error message is shown as is, and a response with neither shows a generic error.
     */
    private class FavouriteCallback<T extends BaseResponse<String>> implements Callback<T> {
        @Override
        public void success(T t, Response response) {
            if(t.getData().isPresent()) {
                Crouton.showText(SpotDetailsActivity.this,
                        t.getData().get(),
                        Style.INFO, (ViewGroup) spotDetailsFragment.getView());
                onFavouriteSuccess();
            } else if(t.getErrorMessage().isPresent()) {
                Crouton.showText(SpotDetailsActivity.this,
                        t.getErrorMessage().get(),
                        Style.INFO, (ViewGroup) spotDetailsFragment.getView());
            } else {
                Crouton.showText(SpotDetailsActivity.this,
                        R.string.api_error_generic_error,
                        Style.INFO, (ViewGroup) spotDetailsFragment.getView());
            }

            // The indicator is cleared whichever branch ran.
            postEvent(new OnUpdateLoadingIndicatorEvent(false));
        }

        @Override
        public void failure(RetrofitError error) {
            // Transport or conversion failures show the generic error and leave the cached user
            // unchanged.
            Crouton.showText(SpotDetailsActivity.this,
                    R.string.api_error_generic_error,
                    Style.INFO, (ViewGroup) spotDetailsFragment.getView());
            postEvent(new OnUpdateLoadingIndicatorEvent(false));
        }

        /**
         * Empty hook that subclasses override to update the cached user after a confirmed change.
         */
        protected void onFavouriteSuccess() { }
    }
}
