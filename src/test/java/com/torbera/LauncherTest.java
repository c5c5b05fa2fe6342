package com.torbera;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.torbera.wannasurf.R;

@RunWith(AppTestRunner.class)
public class LauncherTest {

    @Test
    public void theAtlasShowsTheSpotsOfTheVisibleArea() throws Exception {
        Activity atlas = Screens.launch();
        atlas.findViewById(R.id.switch_layout_button).performClick();
        Screens.settle(300);
        List<String> texts = Screens.texts(atlas);
        assertTrue(texts.toString(), texts.contains("16") && texts.contains("Anchor Point"));
    }
}
