/*
 * Drives MainActivity under Robolectric with Start's helpers, launching it and tapping Start
 * against a local site that serves a fixed page. It checks the action bar, the Start button, the
 * Settings menu item and the three result fields. Only the fill test keeps its server in site, and
 * stopSite stops it after each test.
 */
package com.android.truecaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.android.truecaller.request.CustomRequest;
import com.android.truecaller.request.CustomRequestTest;
import com.android.truecaller.request.CustomRequestTest.Collector;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import site.Site;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer site;

    @After
    public void stopSite() {
        // Tests that keep no server leave site null.
        if (site != null) {
            site.stop(0);
        }
    }

    @Test
    public void launchShowsStartUnderTheAppsActionBar() throws Exception {
        MainActivity activity = Start.launch();
        assertEquals("Page Reader", activity.getActionBar().getTitle());
        assertEquals("Start", ((Button) activity.findViewById(R.id.btnStart)).getText().toString());
    }

    @Test
    public void startFillsTheThreeFieldsFromThePage() throws Exception {
        // In this page the 10th character is 'a', and the 10th, 20th and 30th are 'a', 'r' and
        // 's'. It holds four words, matching the fields checked below.
        site = Site.start("Support pages answer questions.".getBytes("UTF-8"), "UTF-8");
        EditText[] fields = Start.tapStart(Start.launch());
        assertEquals("a", fields[0].getText().toString());
        assertEquals("ars", fields[1].getText().toString());
        assertEquals("Number of words are 4", fields[2].getText().toString());
    }

    @Test
    public void menuHoldsSettingsAndConsumesIt() throws Exception {
        MainActivity activity = Start.launch();
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle());
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, settings));
    }

    @Test
    public void failedFetchLeavesTheFieldsAsTheyWere() throws Exception {
        // Starting a server and stopping it at once points the proxy properties at a port where
        // nothing listens, so every fetch fails.
        Site.start(new byte[0], "UTF-8").stop(0);
        MainActivity activity = Start.launch();
        EditText[] fields = Start.fields(activity);
        for (EditText field : fields) {
            field.setText("before");
        }
        activity.findViewById(R.id.btnStart).performClick();
        // A fourth request for the same page waits behind the three, so its error comes last.
        Collector probe = CustomRequestTest.send(CustomRequest.RequestType.GET_10TH_CHARACTER);
        // The probe's error shows the page really was unreachable, so the unchanged fields reflect
        // failed requests rather than requests still pending.
        assertFalse(probe.errors.isEmpty());
        for (EditText field : fields) {
            assertEquals("before", field.getText().toString());
        }
    }
}
