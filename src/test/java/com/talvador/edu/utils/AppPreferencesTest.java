package com.talvador.edu.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// App comes into the build with its base classes; until then the plain Application runs
@Config(application = Application.class)
public class AppPreferencesTest {

    @Test
    public void textSizeIsKeptInThePreferencesFile() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(15f, prefs.getTextSize(), 0f);
        prefs.setTextSize(18f);
        assertEquals(18f, AppPreferences.requireInstance().getTextSize(), 0f);
    }
}
