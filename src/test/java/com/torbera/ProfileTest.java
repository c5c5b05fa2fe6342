/*
 * Robolectric tests, run with native graphics so that the avatar bitmap is really cropped, cover
 * registration through the account wizard, the My account screen, profile editing, password
 * changes and the wizard's validation. The static helpers build on each other: launch() opens the
 * atlas, banner() clicks its profile banner and captures the started intent, and login() and
 * openWizard() build on those. Each test therefore starts from the launcher. type() fills
 * FloatingLabelEditText fields, pick() answers pickers through the latest dialog, and answer()
 * feeds activity results back between a pause and a resume. Checks read the visible texts, the
 * wizard pager's page and the application's CredentialsManager, which is read by reflection.
 */
package com.torbera;

import static com.torbera.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.activity.LoginActivity;
import com.torbera.activity.MyAccountActivity;
import com.torbera.api.CredentialsManager;
import com.torbera.camera.CropImage;
import com.torbera.fragment.account.ViewProfileFragment;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/** Native graphics: the avatar is cropped for real. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void registersThroughTheWizardAndClosesLoggedIn() throws Exception {
        register("newbie", true);
        // The picks come back as texts: gender item 0 reads Female, country item 1 reads Morocco,
        // and date index 12 gives 12 May 1990.
        assertTrue(texts(myAccount(launch())).containsAll(List.of("Nina Keala", "newbie - new.surfer@gmail.com", "Hilo, Morocco", "Female", "12 May 1990")));
        assertSquareAvatar();
    }

    /** The picture is optional: the picked date of birth is sent without one. A long user name logs in: its authorization header stays one line. */
    @Test
    public void registersWithoutAPicture() throws Exception {
        register("maya.keala.from.hilo.hawaii", false);
        assertTrue(texts(myAccount(launch())).containsAll(List.of("Nina Keala", "maya.keala.from.hilo.hawaii - new.surfer@gmail.com", "Hilo, Morocco", "12 May 1990")));
    }

    /**
     * A successful account step moves the pager to page 2, the profile step. The profile is then
     * filled, an optional picture is added and the profile is submitted, and success finishes the
     * wizard.
     */
    static void register(String username, boolean picture) throws Exception {
        ActivityController<?> wizard = openWizard();
        Activity reg = wizard.get();
        View v = createAccount(reg, username);
        assertTrue(waitFor(() -> page(reg) == 2, 5000));
        type(v, R.id.firstname, "Nina");
        type(v, R.id.lastname, "Keala");
        type(v, R.id.city, "Hilo");
        pick(v, R.id.gender, 0);
        pick(v, R.id.country, 1);
        // For the date picker, pick() reads the index as the day of May 1990.
        pick(v, R.id.date_of_birth, 12);
        if (picture) {
            click(v, R.id.avatar_button);
            // The avatar button's picture request is answered and then cropped for real.
            avatar(wizard, true);
        }
        click(v, R.id.create_profile_button);
        assertTrue(waitFor(reg::isFinishing, 5000));
    }

    /** Without a login, My account closes. */
    @Test
    public void myAccountShowsTheProfileAndOpensTheFullLists() throws Exception {
        // Opened before any login, My account finishes at once.
        assertTrue(open(MyAccountActivity.class, MyAccountActivity.newIntent(RuntimeEnvironment.getApplication())).isFinishing());
        MyAccountActivity account = myAccount(login());
        assertTrue(texts(account).containsAll(List.of("Sam Rider", "surfer - surfer@example.org",
                "Biarritz, France", "Male", "14 May 1988", "Evening at La Gravière", "Portugal 2014")));
        // Pairs of name parts: an even entry names a profile fragment and the next entry the
        // Activity its show-all button starts. For example, MiniMap leads to a class name ending
        // in MySpotsActivity.
        String[] lists = {"MiniMap", "MySpots", "Logs", "MyLogs", "Trips", "MyTrips"};
        for (int i = 0; i < 6; i += 2) {
            // The fragment tag is ViewProfileFragment's class name plus "." plus, for example,
            // "Logs" plus "Fragment".
            click(fragment(account, ViewProfileFragment.class.getName() + "." + lists[i] + "Fragment").getView(), R.id.show_all_button);
            assertTrue(shadowOf(account).getNextStartedActivity().getComponent().getClassName().endsWith(lists[i + 1] + "Activity"));
        }
    }

    @Test
    public void editsTheProfileWithACroppedAvatar() throws Exception {
        editCity(true);
        assertSquareAvatar();
    }

    /** A picture whose crop is cancelled is not sent: the rest of the profile is saved. */
    @Test
    public void editsTheProfileWhenTheCropIsCancelled() throws Exception {
        editCity(false);
    }

    /** Types a new city, picks a picture and saves through the back key's dialog. */
    static void editCity(boolean crop) throws Exception {
        // Once logged in, the banner opens My account. start() keeps the controller so that
        // picture results can be answered into it.
        ActivityController<?> controller = start(banner(login()));
        MyAccountActivity account = (MyAccountActivity) controller.get();
        // The screen's action button opens the edit form, found next by its tag.
        click(account, R.id.action_button);
        settle(300);
        View form = fragment(account, MyAccountActivity.editFragmentTag).getView();
        type(form, R.id.city, "Anglet");
        // The form's own action button asks for a picture, which avatar() answers.
        click(form, R.id.action_button);
        avatar(controller, crop);
        // Leaving with unsaved changes asks through the ConfirmCancelEdit dialog, whose positive
        // button saves here.
        account.onBackPressed();
        settle(200);
        click(fragment(account, "ConfirmCancelEdit").getView(), R.id.dialog_positive_button);
        assertTrue(waitFor(() -> texts(account).contains("Anglet, France"), 5000));
    }

    @Test
    public void changesThePasswordFromTheCurrentOneAndTheNewOneTwice() throws Exception {
        Activity atlas = login();
        MyAccountActivity account = myAccount(atlas);
        shadowOf(account).clickMenuItem(R.id.action_change_password);
        settle(300);
        View dialog = fragment(account, MyAccountActivity.changePasswordDialogTag).getView();
        // A wrong current password is refused with the mismatch error.
        changePassword(dialog, "wrong", "tube777");
        assertTrue(texts(account).contains(account.getString(R.string.error_password_does_not_match)));
        // Removes the shown error so that the next check cannot pass on the earlier message.
        Crouton.cancelAllCroutons();
        // A confirmation that differs from the new password is refused.
        changePassword(dialog, "wave123", "tube778");
        assertTrue(texts(account).contains(account.getString(R.string.error_registration_confirm_password_not_matching)));
        // Neither refused attempt changed the stored password.
        assertEquals("wave123", credentials().getAuthPassword());
        changePassword(dialog, "wave123", "tube777");
        // The dialog closes once the change succeeds.
        assertTrue(waitFor(() -> !dialog.isShown(), 5000));
        assertEquals("tube777", credentials().getAuthPassword());
        // a new My account reloads the user with the new password: its log book shows
        assertTrue(texts(myAccount(atlas)).contains("Evening at La Gravière"));
    }

    @Test
    public void theWizardRefusesAnEmptyOrTakenNameAndAnIncompleteProfile() throws Exception {
        Activity reg = openWizard().get();
        // An empty user name is refused with a toast before the account step ends.
        createAccount(reg, "");
        assertEquals(reg.getString(R.string.error_registration_empty_username), ShadowToast.getTextOfLatestToast());
        createAccount(reg, "kelly");
        // The taken name is reported in a message that contains the name.
        assertTrue(waitFor(() -> texts(reg).contains("The user name kelly is already taken"), 5000));
        settle(1200);
        // After the message, the pager is still on page 1, the account step.
        assertEquals(1, page(reg));
        createAccount(reg, "newbie");
        assertTrue(waitFor(() -> page(reg) == 2, 5000));
        // Submitting an empty profile is refused, starting with the first name.
        click(reg, R.id.create_profile_button);
        assertEquals(reg.getString(R.string.error_registration_empty_firstname), ShadowToast.getTextOfLatestToast());
    }

    /** The user leaves the app a moment, then pages back to the start and forth again: the profile step shows the gender and country picked. */
    @Test
    public void theWizardKeepsTheProfileStepsPicksWhenPagedBack() throws Exception {
        ActivityController<?> wizard = openWizard();
        Activity reg = wizard.get();
        View v = createAccount(reg, "newbie");
        assertTrue(waitFor(() -> page(reg) == 2, 5000));
        pick(v, R.id.gender, 0);
        pick(v, R.id.country, 1);
        // A pause followed by a resume stands for briefly leaving the app.
        wizard.pause().resume();
        ViewPager pager = reg.findViewById(R.id.view_pager);
        pager.setCurrentItem(0);
        settle(300);
        // Paging to 0 and back to 2 rebuilds the profile page, and its picks must survive.
        pager.setCurrentItem(2);
        settle(300);
        assertTrue(texts(reg).containsAll(List.of("Female", "Morocco")));
    }

    /** What the launcher's menu banner opens: login, or My account once logged in. */
    static Intent banner(Activity atlas) {
        // Uses the local click(Object, int), which here finds the banner in the atlas activity.
        click(atlas, R.id.profile_menu_banner);
        return shadowOf(atlas).getNextStartedActivity();
    }

    static Activity login() throws Exception {
        Activity atlas = launch();
        // logIn returns the login activity, which finishes once the server accepts the
        // credentials.
        assertTrue(waitFor(logIn(banner(atlas), "surfer", "wave123")::isFinishing, 5000));
        return atlas;
    }

    static MyAccountActivity myAccount(Activity atlas) throws Exception {
        return (MyAccountActivity) start(banner(atlas)).get();
    }

    /** Google+ and Facebook connect to nothing; the device's Google account is picked. */
    static ActivityController<?> openWizard() throws Exception {
        // Adds one Google account to the shadow AccountManager, so the device button's chooser
        // lists it as item 0.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("new.surfer@gmail.com", "com.google"));
        LoginActivity login = open(LoginActivity.class, banner(launch()));
        click(login, R.id.create_account_button);
        ActivityController<?> c = start(shadowOf(login).getNextStartedActivity());
        click(c.get(), R.id.gplus_button);
        click(c.get(), R.id.facebook_button);
        settle(300);
        // Neither social button moved the wizard off page 0.
        assertEquals(0, page(c.get()));
        // Clears the messages from the two social buttons.
        Crouton.cancelAllCroutons();
        click(c.get(), R.id.device_button);
        settle(200);
        // Picks item 0, the account added above, which moves the wizard on.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        settle(300);
        return c;
    }

    /**
     * Every account uses the password "secret1". The decor view is returned so that fields on
     * later pager pages can be found from it.
     */
    static View createAccount(Activity reg, String username) {
        View v = reg.getWindow().getDecorView();
        type(v, R.id.username, username);
        type(v, R.id.password, "secret1");
        click(v, R.id.create_account_button);
        return v;
    }

    /** The new password is tube777, typed again as confirm. */
    static void changePassword(View dialog, String old, String confirm) throws Exception {
        type(dialog, R.id.old_password, old);
        type(dialog, R.id.new_password, "tube777");
        type(dialog, R.id.new_password_confirm, confirm);
        click(dialog, R.id.dialog_positive_button);
        settle(300);
    }

    /** Answers the picture chooser with a 300x200 picture, the crop request with CropImage's answer or a cancel. */
    static void avatar(ActivityController<?> c, boolean crop) throws Exception {
        // Writes a 300x200 JPEG into the cache. Because it is not square, a square avatar shows
        // that cropping happened.
        File picture = new File(c.get().getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // This first answer goes to the picture chooser, with the file's URI.
        answer(c, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        if (crop) {
            // Opens the real CropImage activity with the pending crop request and forwards
            // whatever result it set.
            Activity cropper = open(CropImage.class, shadowOf(c.get()).peekNextStartedActivityForResult().intent);
            answer(c, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        } else {
            answer(c, Activity.RESULT_CANCELED, null);
        }
    }

    /** The host is paused while the activity it started runs. */
    static void answer(ActivityController<?> c, int code, Intent data) throws Exception {
        // Takes the pending request for a result, which receiveResult needs in order to match the
        // answer to it.
        Intent request = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        c.pause();
        shadowOf(c.get()).receiveResult(request, code, data);
        c.resume();
        settle(200);
    }

    /** The item at the index, or the index-th of May 1990 in a date picker; OK answers through the main looper, which runs before the next tap. */
    static void pick(View root, int picker, int index) throws Exception {
        click(root, picker);
        settle(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May because DatePickerDialog counts months from 0.
        if (dialog instanceof DatePickerDialog) {
            ((DatePickerDialog) dialog).updateDate(1990, 4, index);
        } else {
            shadowOf(dialog).clickOnItem(index);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(200);
    }

    /**
     * Accepts an Activity or a View; any other root throws ClassCastException.
     */
    static void click(Object root, int id) {
        (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id)).performClick();
    }

    static void type(View root, int id, String text) {
        ((FloatingLabelEditText) root.findViewById(id)).setInputWidgetText(text);
    }

    static int page(Activity reg) {
        return ((ViewPager) reg.findViewById(R.id.view_pager)).getCurrentItem();
    }

    static CredentialsManager credentials() {
        // Reads the application's credentialsManager field by reflection.
        return ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "credentialsManager");
    }

    /** The server serves the user's uploaded avatar, cropped square. */
    static void assertSquareAvatar() throws Exception {
        BufferedImage avatar = ImageIO.read(new URL(credentials().getCurrentUser().get().getProfile().getAvatarUrl()));
        // Width must equal height, for example 200x200 from the 300x200 picture.
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }
}
