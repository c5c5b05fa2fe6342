/*
 * Tests the country explorer and country details screens. It covers the sorted list with flags and
 * spot counts, the search filter, the chooser mode, and the zone browser that drills into zones
 * and opens the atlas on a zone or a country. Helpers open screens through Screens and wait until
 * a given text shows before returning. next checks that the last started intent targets the
 * expected screen before opening it, so each step of a flow follows from the click before it.
 */
package com.torbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PictureDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.torbera.activity.CountryDetailsActivity;
import com.torbera.activity.CountryExplorerActivity;
import com.torbera.activity.SpotAtlasActivity;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.wannasurf.R;

@RunWith(AppTestRunner.class)
public class CountriesTest {

    /**
     * If the text does not show within the 5000 limit, fails with every on-screen text as the
     * message; otherwise returns the same activity for chaining.
     */
    static <T extends Activity> T loaded(T activity, String text) throws Exception {
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(() -> Screens.texts(activity).contains(text), 5000));
        return activity;
    }

    /**
     * Takes the intent that the last click on "from" started and fails if it names another class.
     */
    static <T extends Activity> T next(Activity from, Class<T> type, String text) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return loaded(Screens.open(type, intent), text);
    }

    static void pickCountry(Activity explorer, String name) {
        AdapterView<?> list = (AdapterView<?>) explorer.findViewById(R.id.content_view);
        // Clicks each row whose country name matches. Every item past the heading is cast to
        // CountryOverview, so the list must hold only countries there.
        for (int i = 1; i < list.getCount(); i++) { // 0: the counter heading
            if (name.equals(((CountryOverview) list.getItemAtPosition(i)).getName())) {
                list.performItemClick(list.getChildAt(i), i, 0);
            }
        }
    }

    static Activity explorer(boolean chooser) throws Exception {
        // The chooser intent and the plain one open the same activity, and either counts as loaded
        // once "Spain" shows.
        return loaded(Screens.open(CountryExplorerActivity.class, chooser ? CountryExplorerActivity.newChooserIntent(getApplication())
                : CountryExplorerActivity.newIntent(getApplication())), "Spain");
    }

    static CountryDetailsActivity country(String name) throws Exception {
        Activity explorer = explorer(false);
        pickCountry(explorer, name);
        // The details count as loaded at the "Map" text; the zone rows fill in later and are
        // waited for separately.
        CountryDetailsActivity details = next(explorer, CountryDetailsActivity.class, "Map");
        Screens.waitFor(() -> ((ViewGroup) details.findViewById(R.id.zone_container)).getChildCount() > 0, 10000);
        return details;
    }

    /** The zone browser's title, then "name count" for each row. */
    static List<String> zones(Activity details) {
        // For France this gives "France", then rows such as "Brittany 2 spots", each built from
        // the row's name and details texts.
        List<String> rows = new ArrayList<>();
        rows.add(((TextView) details.findViewById(R.id.zone_browser).findViewById(R.id.title)).getText().toString());
        ViewGroup container = (ViewGroup) details.findViewById(R.id.zone_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            rows.add(((TextView) container.getChildAt(i).findViewById(R.id.name)).getText() + " "
                    + ((TextView) container.getChildAt(i).findViewById(R.id.details)).getText());
        }
        return rows;
    }

    static void clickZone(Activity details, int row) throws Exception {
        ((ViewGroup) details.findViewById(R.id.zone_container)).getChildAt(row).performClick();
        Screens.settle(200);
    }

    static List<String> atlasList(Activity atlas, String spot) throws Exception {
        // Switches the atlas to its list so that spot names and the count become texts.
        atlas.findViewById(R.id.switch_layout_button).performClick();
        Screens.waitFor(() -> Screens.texts(atlas).contains(spot), 10000);
        return Screens.texts(atlas);
    }

    static List<String> shown(Activity explorer) {
        List<String> names = new ArrayList<>(Screens.texts(explorer));
        // retainAll keeps the on-screen order, so the result shows both which countries are listed
        // and in what order; the full list gives [France, Morocco, Portugal, Spain].
        names.retainAll(List.of("France", "Morocco", "Portugal", "Spain"));
        return names;
    }

    @Test
    public void theAppMenuOpensTheCountriesSortedWithFlagsAndSpotCounts() throws Exception {
        Activity atlas = Screens.launch();
        atlas.findViewById(R.id.app_menu_country_explorer).performClick();
        Activity explorer = next(atlas, CountryExplorerActivity.class, "Spain");
        List<String> texts = Screens.texts(explorer);
        // The first ten texts are the count 4 and the "Countries" heading, then each country's
        // name and spot count in alphabetical order.
        assertEquals(texts.toString(), List.of("4", "Countries", "France", "7 spots", "Morocco", "2 spots", "Portugal", "4 spots",
                "Spain", "4 spots"), texts.subList(0, 10));
        AdapterView<?> list = (AdapterView<?>) explorer.findViewById(R.id.content_view);
        // the flags load in the background: each row's placeholder gives way to its flag
        assertTrue("flags", Screens.waitFor(() -> {
            for (int i = 1; i < list.getChildCount(); i++) { // row 0: the counter heading
                if (((ImageView) list.getChildAt(i).findViewById(R.id.flag)).getDrawable() instanceof GradientDrawable) {
                    return false;
                }
            }
            return true;
        }, 10000));
    }

    @Test
    public void theSearchFiltersTheListAndASearchIntentSubmitsIt() throws Exception {
        var controller = Robolectric.buildActivity(CountryExplorerActivity.class,
                CountryExplorerActivity.newIntent(getApplication())).setup();
        Activity explorer = loaded(controller.get(), "Spain");
        SearchView search = (SearchView) shadowOf(explorer).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Typed without submitting, with spaces and upper case, the query still keeps only
        // Portugal; the longer settle gives the filter time to apply.
        search.setQuery(" PORT ", false);
        Screens.settle(1000);
        assertEquals(List.of("Portugal"), shown(explorer));
        // A submitted query that matches nothing empties the list.
        search.setQuery("zz", true);
        Screens.settle(300);
        assertEquals(List.of(), shown(explorer));
        // A search intent delivered to the running activity filters like a typed query.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "spa"));
        Screens.settle(300);
        assertEquals(List.of("Spain"), shown(explorer));
        // An empty submitted query brings back all four countries.
        search.setQuery("", true);
        Screens.settle(300);
        assertEquals(List.of("France", "Morocco", "Portugal", "Spain"), shown(explorer));
    }

    @Test
    public void theChooserReturnsThePickedCountryAndHomeCancels() throws Exception {
        Activity chooser = explorer(true);
        // In chooser mode the action bar title is the choose_country string.
        assertEquals(chooser.getString(R.string.choose_country), chooser.getActionBar().getTitle());
        pickCountry(chooser, "Morocco");
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("Morocco", ((CountryOverview) shadowOf(chooser).getResultIntent().getParcelableExtra("ChosenItem")).getName());

        Activity cancelled = explorer(true);
        // Home in chooser mode cancels: the activity finishes with RESULT_CANCELED.
        shadowOf(cancelled).clickMenuItem(android.R.id.home);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void aCountryShowsItsSvgFlagAndItsZones() throws Exception {
        CountryDetailsActivity france = country("France");
        // The SVG flag ends up as a PictureDrawable, whose intrinsic width is expected to be 60.
        assertTrue(Screens.waitFor(() -> ((ImageView) france.findViewById(R.id.flag)).getDrawable() instanceof PictureDrawable, 3000));
        assertEquals(60, ((ImageView) france.findViewById(R.id.flag)).getDrawable().getIntrinsicWidth());
        // the country's other spots (outside Brittany and Aquitaine) make a virtual zone named after it
        assertEquals(List.of("France", "Brittany 2 spots", "Aquitaine 3 spots", "France 2 spots"), zones(france));
        // Portugal's zones hold all its spots: no virtual zone
        assertEquals(List.of("Portugal", "Centro 2 spots", "Lisboa 1 spot", "Algarve 1 spot"), zones(country("Portugal")));
    }

    @Test
    public void aZoneWithSubZonesDrillsDownAndBackGoesUpThenLeaves() throws Exception {
        CountryDetailsActivity france = country("France");
        // Row 1 is Aquitaine, which has sub-zones, so the browser drills down instead of leaving.
        // Aquitaine's spot outside them becomes the virtual "Aquitaine" row.
        clickZone(france, 1);
        assertEquals(List.of("Aquitaine", "Landes 1 spot", "Basque Coast 1 spot", "Aquitaine 1 spot"), zones(france));
        // the virtual zone (Aquitaine's own spot) shows the spots of Aquitaine's box
        clickZone(france, 2);
        List<String> texts = atlasList(next(france, SpotAtlasActivity.class, "Aquitaine"), "Lacanau");
        // "3" is the list's count: the atlas shows the spots in Aquitaine's box, here Lacanau but
        // not La Torche.
        assertTrue(texts.toString(), texts.contains("3") && texts.contains("Lacanau") && !texts.contains("La Torche"));
        // The first back returns to the country level without finishing, and only the second back
        // leaves.
        france.onBackPressed();
        assertEquals(List.of("France", "Brittany 2 spots", "Aquitaine 3 spots", "France 2 spots"), zones(france));
        assertFalse(france.isFinishing());
        france.onBackPressed();
        assertTrue(france.isFinishing());
    }

    @Test
    public void aLeafZoneOpensTheAtlasFittedToItsBoundingBox() throws Exception {
        CountryDetailsActivity portugal = country("Portugal");
        // Row 0 is Centro, which has no sub-zones, so the atlas opens on it and lists its 2 spots
        // only.
        clickZone(portugal, 0);
        List<String> texts = atlasList(next(portugal, SpotAtlasActivity.class, "Centro"), "Supertubos");
        assertTrue(texts.toString(), texts.contains("2") && texts.contains("Supertubos") && texts.contains("Nazaré Praia do Norte"));
        assertFalse(texts.contains("Ribeira d'Ilhas"));
    }

    @Test
    public void theMapActionShowsTheCountrysSpots() throws Exception {
        CountryDetailsActivity morocco = country("Morocco");
        // The map action opens the atlas on the whole country, listing Morocco's spots.
        shadowOf(morocco).clickMenuItem(R.id.action_map);
        List<String> texts = atlasList(next(morocco, SpotAtlasActivity.class, "Morocco"), "Safi");
        assertTrue(texts.toString(), texts.contains("Anchor Point") && texts.contains("Safi"));
    }
}
