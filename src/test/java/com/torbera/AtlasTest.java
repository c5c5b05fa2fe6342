/*
 * Exercises the spot atlas screens against the runner's server data. It covers searching by name
 * from the action bar, the details reached from a map marker, sharing, a zone's spots, the spot
 * chooser and a spot the server fails to give. Maps are checked through their markers, read by
 * reflection from the map fragments. Lists are checked through Screens.texts after switching a
 * screen to its list layout. Since data loads in the background, checks go through
 * Screens.waitFor, and several tests first wait for the launcher's map to draw all 16 spots of the
 * world view.
 */
package com.torbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.SearchView;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torbera.activity.SpotAtlasActivity;
import com.torbera.activity.SpotChooserActivity;
import com.torbera.activity.SpotDetailsActivity;
import com.torbera.activity.ZoneSpotsActivity;
import com.torbera.api.model.base.Location;
import com.torbera.api.model.country.CountryDetails;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.api.model.country.PhysicalZone;
import com.torbera.api.model.country.Zone;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.fragment.atlas.MiniMapFragment;
import com.torbera.fragment.atlas.SpotBrowserFragment;
import com.torbera.fragment.atlas.SpotDetailsFragment;
import com.torbera.fragment.atlas.SpotMapFragment;
import com.torbera.wannasurf.R;


/** The spot atlas (issue 4): search by name, spot details, share, a zone's spots, the spot chooser. */
@RunWith(AppTestRunner.class)
public class AtlasTest {

    /**
     * The Robolectric application, used to build intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void searchByNameListsTheMatchingSpots() throws Exception {
        Activity atlas = launchLoaded();
        // "NA" matches regardless of case and anywhere in a name, and the list heading shows the
        // count of matches, 3.
        search(atlas, "NA");
        assertTrue(shows(atlas, "3", "Arrifana", "Lacanau", "Nazaré Praia do Norte"));
    }

    @Test
    public void noMatchShowsNoSpotsAndAnEmptySearchTheMap() throws Exception {
        Activity atlas = launchLoaded();
        search(atlas, "xyzzy");
        assertTrue(shows(atlas, "0", "No spots to display"));
        // An empty submitted query gives up the list and shows the map frame again.
        search(atlas, "");
        assertTrue(Screens.waitFor(() -> atlas.findViewById(R.id.map_frame).isShown(), 5000));
    }

    @Test
    public void aSpotPickedOnTheMapShowsItsDetails() throws Exception {
        FragmentActivity atlas = launchLoaded();
        SpotMapFragment map = map(atlas, SpotAtlasActivity.mainFragmentTag);
        // Finds the marker whose spot has id 107 and clicks its info window, as a user tapping the
        // bubble.
        map.onInfoWindowClick(markers(map).entrySet().stream().filter(m -> m.getValue().getId() == 107).findAny().get().getKey());
        FragmentActivity details = Screens.open(SpotDetailsActivity.class, shadowOf(atlas).getNextStartedActivity());
        // The heading shows the path from continent to spot, joined by the small ﹥ sign.
        assertTrue(shows(details, "Supertubos", "Europe ﹥ Portugal ﹥ Centro ﹥ Supertubos",
                "Parking right behind the beach, south of Peniche.", "Pictures"));
        assertEquals(5f, ((RatingBar) details.findViewById(R.id.rating)).getRating(), 0.01f);
        // Access is free; Waves, Conditions, Interest, Other and the pictures are behind the teaser
        List<String> texts = Screens.texts(details);
        // texts.toString() is the failure message, so a wrong count prints every text on screen.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Access"));
        // Each locked part (Waves, Conditions, Interest, Other and the pictures) shows its own
        // teaser, five in all.
        assertEquals(5, Collections.frequency(texts, "This information is for premium members."));
        assertFalse(texts.contains("Fast, hollow lefts over sand; one of Europe's best barrels."));
        // The mini map is a child fragment of the details fragment, so it is looked up through two
        // fragment managers.
        Fragment miniMap = details.getSupportFragmentManager().findFragmentByTag(SpotDetailsActivity.mainFragmentTag)
                .getChildFragmentManager().findFragmentByTag(SpotDetailsFragment.miniMapTag);
        assertEquals("[Supertubos]", names(markers(miniMap).values()));
    }

    @Test
    public void aMarkerTappedAfterAReturnWhileTheMovedMapLoadsOpensNothing() throws Exception {
        ActivityController<?> screen = Screens.start(SpotAtlasActivity.createIntent(context));
        FragmentActivity atlas = (FragmentActivity) screen.get();
        SpotMapFragment map = map(atlas, SpotAtlasActivity.mainFragmentTag);
        // Waits for the world's 16 markers, then keeps one of them to tap later, once it no longer
        // belongs to the visible area.
        assertTrue(Screens.waitFor(() -> markers(map).size() == 16, 10000));
        Marker shown = markers(map).keySet().iterator().next();
        // the user moves the map; once its search is sent, leaves, comes back and taps before the answer
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentByTag(SpotMapFragment.mapFragmentTag)).getMap()
                .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.3, -9.3), 8f));
        // The data fragment's private lastEvent field shows when the moved map's search has been
        // sent. Main-looper tasks run one at a time, up to 1000, until its status is IN_PROGRESS,
        // so the answer is still pending.
        Fragment loader = atlas.getSupportFragmentManager().findFragmentByTag(SpotAtlasActivity.dataFragmentTag);
        for (int task = 0; task < 1000
                && ReflectionHelpers.<OnDataLoadingEvent<?>>getField(loader, "lastEvent").getStatus() != OnDataLoadingEvent.Status.IN_PROGRESS; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A pause and resume stands for leaving the screen and coming back.
        screen.pause().resume();
        map.onInfoWindowClick(shown);
        // The tapped marker belongs to the old area, so the tap must start no activity.
        assertNull(shadowOf(atlas).getNextStartedActivity());
        // Once the answer arrives, the markers include spot 107 and the tapped marker is gone.
        assertTrue(Screens.waitFor(() -> markers(map).values().stream().anyMatch(s -> s.getId() == 107) && !markers(map).containsKey(shown), 10000));
    }

    @Test
    public void theMiniMapDrawsTheSpotOnceAfterAReturn() throws Exception {
        SpotOverview spot = spot(107, "Supertubos");
        spot.setLocation(new Location(39.344, -9.364));
        ActivityController<?> screen = Screens.start(SpotDetailsActivity.createIntent(context, spot));
        MiniMapFragment miniMap = (MiniMapFragment) Screens.fragment(screen.get(), SpotDetailsFragment.miniMapTag);
        // The mini map's private markers list must hold exactly one entry both before and after a
        // pause and resume, so a redraw on resume must not add a second.
        assertEquals(1, ReflectionHelpers.<List<?>>getField(miniMap.map, "markers").size());
        screen.pause().resume();
        // Gives any redraw queued by the resume time to run before counting again.
        Screens.settle(300);
        assertEquals(1, ReflectionHelpers.<List<?>>getField(miniMap.map, "markers").size());
    }

    @Test
    public void aSpotIsSharedAndShownOnTheBigMap() throws Exception {
        SpotOverview spot = spot(107, "Supertubos");
        spot.setGeoPath("/spot/europe/portugal/centro/supertubos/");
        spot.setLocation(new Location(39.344, -9.364));
        Activity details = Screens.open(SpotDetailsActivity.class, SpotDetailsActivity.createIntent(context, spot));
        shadowOf(details).clickMenuItem(R.id.action_share);
        // The share action starts a chooser whose EXTRA_INTENT holds the ACTION_SEND. Its text
        // carries the spot name and a link ending in the spot's geo path.
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Found with Surf Atlas: Supertubos https://www.example.org/spot/europe/portugal/centro/supertubos/",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // The action button opens the atlas on this spot alone, so the big map draws only
        // Supertubos.
        details.findViewById(R.id.action_button).performClick();
        FragmentActivity atlas = Screens.open(SpotAtlasActivity.class, shadowOf(details).getNextStartedActivity());
        SpotMapFragment map = map(atlas, SpotAtlasActivity.mainFragmentTag);
        assertTrue(Screens.waitFor(() -> !markers(map).isEmpty(), 10000));
        assertEquals("[Supertubos]", names(markers(map).values()));
    }

    @Test
    public void aZonesSpotsAreListed() throws Exception {
        PhysicalZone centro = new PhysicalZone();
        centro.setId(21);
        centro.setName("Centro");
        Activity zone = openZone(centro);
        zone.findViewById(R.id.switch_layout_button).performClick();
        // After the switch to the list, the heading shows the zone name and its count, 2.
        assertTrue(shows(zone, "Centro", "2", "Nazaré Praia do Norte", "Supertubos"));
    }

    @Test
    public void aSpotWithoutCoordinatesIsListedButNotDrawn() throws Exception {
        CountryDetails france = new CountryDetails();
        france.setId(1);
        france.setName("France");
        FragmentActivity country = openZone(france);
        // France has 7 spots and one has no location: the screen says so and draws 6 markers,
        // while the list still holds all 7.
        assertTrue(shows(country, "1 spot has no location and is not on the map"));
        Collection<SpotOverview> drawn = markers(map(country, ZoneSpotsActivity.MAIN_FRAGMENT_TAG)).values();
        assertEquals(6, drawn.size());
        assertFalse(names(drawn).contains("Les Cavaliers"));
        country.findViewById(R.id.switch_layout_button).performClick();
        assertTrue(shows(country, "7", "Biarritz Côte des Basques"));
    }

    @Test
    public void theChooserReturnsThePickedSpot() throws Exception {
        FragmentActivity chooser = Screens.open(SpotChooserActivity.class, SpotChooserActivity.createIntent(context));
        assertTrue(Screens.waitFor(() -> !markers(map(chooser, SpotChooserActivity.mainFragmentTag)).isEmpty(), 10000));
        // The search narrows the chooser's list so that the first row below the heading is
        // Mundaka.
        search(chooser, "Mundaka");
        assertTrue(shows(chooser, "Mundaka"));
        pick(chooser);
        // Picking finishes the chooser with RESULT_OK and the spot under the "ChosenItem" extra;
        // 111 is Mundaka's id in the server data.
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(111, ((SpotOverview) shadowOf(chooser).getResultIntent().getParcelableExtra("ChosenItem")).getId());
    }

    @Test
    public void aSpotTheServerFailsToGiveShowsTheError() throws Exception {
        // Id 999 is absent from the server data, and the screen is expected to show both "Unknown
        // spot" and its failure message.
        Activity details = Screens.open(SpotDetailsActivity.class, SpotDetailsActivity.createIntent(context, spot(999, "Nowhere")));
        assertTrue(shows(details, "Unknown spot"));
        assertTrue(shows(details, "Failed to load the spot"));
    }

    /** The launcher, once its map shows the spots of the visible area (the whole world). */
    private static FragmentActivity launchLoaded() throws Exception {
        // The world view holds 16 spots in the server data, so 16 markers means the first load has
        // been drawn.
        FragmentActivity atlas = (FragmentActivity) Screens.launch();
        assertTrue(Screens.waitFor(() -> markers(map(atlas, SpotAtlasActivity.mainFragmentTag)).size() == 16, 10000));
        return atlas;
    }

    private FragmentActivity openZone(Zone zone) {
        // The two extra keys the zone screen reads; an empty CountryOverview fills the country
        // extra.
        return Screens.open(ZoneSpotsActivity.class, new Intent(context, ZoneSpotsActivity.class)
                .putExtra("com.torbera.Country", new CountryOverview()).putExtra("com.torbera.Zone", zone));
    }

    private static SpotOverview spot(long id, String name) {
        // A bare spot with only id and name, enough for SpotDetailsActivity.createIntent.
        SpotOverview spot = new SpotOverview();
        spot.setId(id);
        spot.setName(name);
        return spot;
    }

    private static void search(Activity activity, String query) {
        ((SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView())
                .setQuery(query, true);
    }

    /** Picks the first spot of the list, below its heading. */
    private static void pick(Activity activity) {
        ((AdapterView<?>) activity.findViewById(R.id.content_view)).performItemClick(null, 1, 0);
    }

    private static String names(Collection<SpotOverview> spots) {
        // Sorting makes the result independent of the marker map's order; a single spot gives
        // "[Supertubos]".
        return spots.stream().map(SpotOverview::getName).sorted().collect(Collectors.toList()).toString();
    }

    private static boolean shows(Activity activity, String... texts) throws InterruptedException {
        // containsAll ignores order and position, so the texts may appear anywhere on screen;
        // 20000 is the limit passed to waitFor.
        return Screens.waitFor(() -> Screens.texts(activity).containsAll(Arrays.asList(texts)), 20000);
    }

    private static SpotMapFragment map(FragmentActivity activity, String browserTag) {
        // Both the atlas and the zone screen nest the map inside a browser fragment found by tag.
        return (SpotMapFragment) activity.getSupportFragmentManager().findFragmentByTag(browserTag)
                .getChildFragmentManager().findFragmentByTag(SpotBrowserFragment.mapFragmentTag);
    }

    /** The markers that a map fragment or a mini map has drawn, with their spots. */
    @SuppressWarnings("unchecked")
    private static Map<Marker, SpotOverview> markers(Fragment map) {
        try {
            // The field name depends on the fragment: markerOverviews on SpotMapFragment, and
            // markerSpots otherwise, as on the mini map.
            java.lang.reflect.Field markers = map.getClass()
                    .getDeclaredField(map instanceof SpotMapFragment ? "markerOverviews" : "markerSpots");
            markers.setAccessible(true);
            // A field that is still null reads as an empty map, so a wait can start before the
            // first draw.
            return markers.get(map) == null ? Collections.emptyMap() : (Map<Marker, SpotOverview>) markers.get(map);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test.
            throw new AssertionError(e);
        }
    }
}
