/*
 * Base of every screen. It builds the activity graph (application graph plus ActivityModule) and
 * injects itself and, through inject(Object), its fragments and views; it sets up the layout with
 * the navigation drawer holding the AppMenu, the loading indicator driven by
 * OnUpdateLoadingIndicatorEvent, the action-bar search (debounced, posted as OnSearchEvent), the
 * bus helpers, the app menu navigation, the app rater and the premium dialogs.
 */
package com.torbera.activity;

import analytics.Analytics;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.vending.billing.InAppBilling;
import com.f2prateek.dart.Dart;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.app.WannaApp;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.search.OnSearchEvent;
import com.torbera.event.ui.OnAppMenuItemPickedEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.module.ActivityModule;
import com.torbera.util.apprater.AppRater;
import com.torbera.wannasurf.R;
import com.torbera.widget.AppMenu;

import dagger.ObjectGraph;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class WannaActivity extends FragmentActivity {

    private static final String PURCHASE_DIALOG_TAG = "WannaActivity.PurchaseDialog";
    private static final String PREMIUM_TEASE_DIALOG_TAG = "WannaActivity.PremiumTeaseDialog";
    private static final long SEARCH_DELAY_MS = 500;
    /** The in-app product that unlocks premium. */
    private static final String PREMIUM_PRODUCT_ID = "premium";

    @Inject @Named("AppEventBus") Bus applicationEventBus;      // Bus with application life time
    @Inject @Named("ActivityEventBus") Bus activityEventBus;    // Bus with activity life time
    @Inject CredentialsManager session;

    /**
     * The support fragment manager, set in onCreate. Public because AppRater (another package)
     * shows its dialog with it.
     */
    public FragmentManager fragmentManager;
    /** The ad/analytics session of the screen, released by the launcher when it is destroyed. */
    protected final Analytics analytics = new Analytics();

    /*
     * Views, bound by WannaActivity$$ViewInjector
     */
    DrawerLayout drawerLayout;
    ViewGroup contentFrame;
    View loadingIndicator;
    AppMenu appMenu;

    ObjectGraph activityGraph;
    ActionBarDrawerToggle drawerToggle;
    InAppBilling billing;

    private final Handler searchHandler = new Handler();
    private String pendingQuery;
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            submitSearch(pendingQuery);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The graph comes first: the AppMenu of the layout injects itself through it while it
        // inflates.
        activityGraph = ((WannaApp) getApplication()).objectGraph.plus(new ActivityModule(this));
        activityGraph.inject(this);
        fragmentManager = getSupportFragmentManager();

        setContentView(getLayoutResource());
        ButterKnife.inject(this);
        Dart.inject(this);

        if (isDrawerEnabled()) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_ab_nav, R.string.app_name, R.string.app_name);
            drawerLayout.setDrawerListener(drawerToggle);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        activityEventBus.register(busSubscriber);

        // The premium status is what billing answers for the products the account owns.
        billing = new InAppBilling(this);
        billing.queryOwnedItems(new InAppBilling.OnOwnedItemsListener() {
            @Override
            public void onOwnedItems(List<String> productIds) {
                updatePremiumStatus(productIds.contains(PREMIUM_PRODUCT_ID));
            }
        });

        // A start from the launcher counts as an app launch for the rater.
        if (savedInstanceState == null && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            AppRater.showIfNeeded(this);
        }

        onLayoutChanged();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        searchHandler.removeCallbacks(searchRunnable);
        billing.dispose();
        activityEventBus.unregister(busSubscriber);
        super.onDestroy();
    }

    // ------------------------------------------------------ layout hooks

    protected abstract int getLayoutResource();

    protected boolean isDrawerEnabled() {
        return true;
    }

    protected boolean isHomeEnabled() {
        return true;
    }

    /**
     * Called at the end of onCreate and by subclasses whose mode changed.
     */
    protected void onLayoutChanged() {
        configureActionBar();
        updateContentPadding();
    }

    protected void configureActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(isHomeEnabled());
        }
    }

    protected void updateContentPadding() {
        showLoadingIndicatorAt(0.0F);
    }

    protected void showLoadingIndicatorAt(float y) {
        loadingIndicator.setTranslationY(y);
    }

    protected void hideLoadingIndicator() {
        loadingIndicator.setVisibility(View.GONE);
    }

    // ------------------------------------------------------ menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Subclasses inflate their menu before calling super, so their search item is found here.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {
            ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchHandler.removeCallbacks(searchRunnable);
                    submitSearch(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    scheduleSearch(newText);
                    return true;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (isDrawerEnabled()) {
                if (drawerLayout.isDrawerOpen(appMenu)) {
                    drawerLayout.closeDrawer(appMenu);
                } else {
                    drawerLayout.openDrawer(appMenu);
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ------------------------------------------------------ search

    /**
     * Submits the query once the text has not changed for a moment.
     */
    protected void scheduleSearch(String query) {
        searchHandler.removeCallbacks(searchRunnable);
        pendingQuery = query;
        searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
    }

    protected void submitSearch(String query) {
        postEvent(new OnSearchEvent(query));
    }

    // ------------------------------------------------------ injection and buses

    /**
     * Injects a fragment or view from the activity graph.
     */
    public void inject(Object target) {
        activityGraph.inject(target);
    }

    public void registerOnBuses(Object subscriber) {
        activityEventBus.register(subscriber);
        applicationEventBus.register(subscriber);
    }

    public void unregisterFromBuses(Object subscriber) {
        activityEventBus.unregister(subscriber);
        applicationEventBus.unregister(subscriber);
    }

    public void registerOnActivityBus(Object subscriber) {
        activityEventBus.register(subscriber);
    }

    public void unregisterFromActivityBus(Object subscriber) {
        activityEventBus.unregister(subscriber);
    }

    public void registerSubscriber(Object subscriber) {
        registerOnBuses(subscriber);
    }

    public void unregisterSubscriber(Object subscriber) {
        unregisterFromBuses(subscriber);
    }

    public void registerProducer(Object producer) {
        registerOnActivityBus(producer);
    }

    public void unregisterProducer(Object producer) {
        unregisterFromActivityBus(producer);
    }

    /**
     * Posts an event on the activity bus.
     */
    public void postEvent(Object event) {
        activityEventBus.post(event);
    }

    // ------------------------------------------------------ premium

    public boolean hasPremiumAccess() {
        return ((WannaApp) getApplication()).premium;
    }

    public boolean isPurchased() {
        return ((WannaApp) getApplication()).premium;
    }

    /**
     * Both dialogs name the locked feature; their positive button starts the purchase.
     */
    public void showPurchaseDialog(int featureStringRes) {
        new AlertDialogFragment.Builder(this)
                .setMessage(featureStringRes)
                .setTitle(R.string.app_menu_buy_premium)
                .setPositiveButton(R.string.premium_teaser_buy)
                .setNegativeButton(android.R.string.cancel)
                .show(fragmentManager, PURCHASE_DIALOG_TAG);
    }

    public void showPremiumTeaseDialog(int featureStringRes) {
        new AlertDialogFragment.Builder(this)
                .setMessage(featureStringRes)
                .setTitle(R.string.app_menu_buy_premium)
                .setPositiveButton(R.string.premium_teaser_buy)
                .setNegativeButton(android.R.string.cancel)
                .show(fragmentManager, PREMIUM_TEASE_DIALOG_TAG);
    }

    /**
     * Asks billing to sell premium; only a purchase billing confirms unlocks it.
     */
    public void purchasePremium() {
        billing.purchase(this, PREMIUM_PRODUCT_ID, new InAppBilling.OnPurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(String productId, boolean purchased) {
                if (purchased) {
                    updatePremiumStatus(true);
                } else {
                    Toast.makeText(WannaActivity.this, R.string.purchase_not_completed, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void startPremiumPurchase() {
        purchasePremium();
    }

    /**
     * Keeps billing's answer in the app and announces it on the app bus. premiumTrial is what the
     * app hands on as the event's "initialized": the status has been read from billing.
     */
    private void updatePremiumStatus(boolean purchased) {
        WannaApp app = (WannaApp) getApplication();
        app.premium = purchased;
        app.premiumTrial = true;
        applicationEventBus.post(app.initialPremiumStatus());
    }

    // ------------------------------------------------------ bus subscriber

    private final Object busSubscriber = new Object() {
        @Subscribe
        public void onUpdateLoadingIndicator(OnUpdateLoadingIndicatorEvent event) {
            loadingIndicator.setVisibility(event.loading ? View.VISIBLE : View.GONE);
        }

        @Subscribe
        public void onAppMenuItemPicked(OnAppMenuItemPickedEvent event) {
            drawerLayout.closeDrawer(appMenu);
            if (event.clearTask) {
                event.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(event.intent);
        }

        @Subscribe
        public void onDialogButtonClicked(OnDialogButtonClickedEvent event) {
            String tag = event.dialog.getTag();
            if (PURCHASE_DIALOG_TAG.equals(tag) || PREMIUM_TEASE_DIALOG_TAG.equals(tag)) {
                event.dialog.dismiss();
                if (event.button == OnDialogButtonClickedEvent.DialogButton.POSITIVE) {
                    startPremiumPurchase();
                }
            } else {
                AppRater.handleDialogEvent(WannaActivity.this, event);
            }
        }
    };
}
