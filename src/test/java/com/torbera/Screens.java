package com.torbera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.android.vending.billing.InAppBilling;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.activity.LoginActivity;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.log.TripOverview;
import com.torbera.wannasurf.R;

/** What the tests and the start share: opening screens, letting them load, reading them. */
public final class Screens {

    private Screens() {
    }

    /** Opens the activity that the manifest marks MAIN/LAUNCHER, as Android starts the app, and lets it load. */
    public static Activity launch() throws Exception {
        Activity activity = openLauncher();
        settle(1500);
        return activity;
    }

    /** The launcher, opened without waiting for it to load. */
    public static Activity openLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that the intent names (e.g. one the app started) and lets it load; its controller. */
    public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        settle(1500);
        return screen;
    }

    /** The screen's fragment, at any depth, that has the tag or the class; null if none. */
    public static Fragment fragment(Activity screen, Object tagOrClass) {
        return fragment(((FragmentActivity) screen).getSupportFragmentManager(), tagOrClass);
    }

    private static Fragment fragment(FragmentManager manager, Object tagOrClass) {
        for (Fragment f : manager.getFragments() == null ? Collections.<Fragment>emptyList() : manager.getFragments()) {
            Fragment found = f == null || !f.isAdded() ? null : tagOrClass.equals(f.getTag()) || tagOrClass.equals(f.getClass())
                    ? f : fragment(f.getChildFragmentManager(), tagOrClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the item of the screen's list (the content_view of its collection fragment) whose name
     * or title is the one given, once it is there; the activity that this starts, if any.
     */
    public static Intent pick(Activity screen, String name) throws InterruptedException {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.content_view);
        if (!waitFor(() -> position(list, name) >= 0, 10000)) {
            throw new AssertionError("No item " + name);
        }
        list.performItemClick(null, position(list, name), 0);
        settle(300);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static int position(AdapterView<?> list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item != null && name.equals(ReflectionHelpers.callInstanceMethod(item, item instanceof Log || item instanceof TripOverview ? "getTitle" : "getName"))) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the login screen by the intent (e.g. one the app started), fills in the form and presses its button. */
    public static LoginActivity logIn(Intent intent, String user, String password) {
        LoginActivity login = open(LoginActivity.class, intent);
        ((FloatingLabelEditText) login.findViewById(R.id.username)).setInputWidgetText(user);
        ((FloatingLabelEditText) login.findViewById(R.id.password)).setInputWidgetText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Makes the billing stand-in's store account own premium, or not: test code alone does this. */
    public static void paid(boolean paid) {
        Set<String> owned = ReflectionHelpers.getStaticField(InAppBilling.class, "owned");
        if (paid) {
            owned.add("premium");
        } else {
            owned.remove("premium");
        }
    }

    /** Runs the main looper for a while, as the app's background work (network answers) comes in. */
    public static void settle(long millis) throws InterruptedException {
        waitFor(() -> false, millis);
    }

    /** Runs the main looper until the condition holds; false if it did not within the time. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** The texts that the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
