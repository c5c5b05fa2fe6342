package com.torbera;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.torbera.wannasurf.R;

/**
 * The app's start, as Android does it: the Application from the manifest, then the activity that the
 * manifest marks MAIN/LAUNCHER, against the replacement server; prints what the screen shows.
 */
@RunWith(AppTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Screens.launch();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getActionBar().getTitle());
        Screens.texts(activity).forEach(System.out::println);
        // The map draws nothing here: its switch button shows the same spots as a list.
        View switchButton = activity.findViewById(R.id.switch_layout_button);
        if (switchButton != null) {
            switchButton.performClick();
            Screens.settle(300);
            System.out.println("== the list");
            Screens.texts(activity).forEach(System.out::println);
        }
    }
}
