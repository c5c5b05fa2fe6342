/*
 * Robolectric tests of the launcher screen: one switches its layout and waits for a spot to be
 * listed, the other makes every request of the application's OkHttp client fail and checks that an
 * error message appears while the screen stays open.
 */
package com.torbera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.squareup.okhttp.OkHttpClient;
import com.torbera.app.WannaApp;
import com.torbera.wannasurf.R;

@RunWith(AppTestRunner.class)
public class LauncherTest {

    @Test
    public void theAtlasShowsTheSpotsOfTheVisibleArea() throws Exception {
        Activity atlas = Screens.launch();
        atlas.findViewById(R.id.switch_layout_button).performClick();
        Screens.waitFor(() -> Screens.texts(atlas).contains("Anchor Point"), 20000);
        List<String> texts = Screens.texts(atlas);
        assertTrue(texts.toString(), texts.contains("16") && texts.contains("Anchor Point"));
    }

    @Test
    public void aSearchTheServerCannotAnswerShowsTheError() throws Exception {
        // the server cannot be reached: every call of the app's HTTP client fails to connect
        Field client = WannaApp.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        ((OkHttpClient) client.get(RuntimeEnvironment.getApplication())).interceptors().add(chain -> {
            throw new ConnectException("Connection refused");
        });
        Activity atlas = Screens.openLauncher(); // without waiting: the error shows for a moment
        assertTrue(Screens.texts(atlas).toString(), Screens.waitFor(() -> Screens.texts(atlas).contains("Something went wrong, please try again"), 20000));
        // The failed search must show its message without closing the launcher.
        assertFalse(atlas.isFinishing());
    }
}
