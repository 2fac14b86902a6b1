package com.android.truecaller;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import site.Site;

/**
 * Starts the app as its users do, on the phone's stand-in here, with the page served by the site
 * stand-in: mvn -q test -Dtest=Start [-Dpage=FILE]. It launches MainActivity, taps Start and, once
 * the three answers are in or the time limit has passed, prints the three fields. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String page = System.getProperty("page", "stubs/site/page.html");
        HttpServer site = Site.start(Files.readAllBytes(Paths.get(page)), "UTF-8");
        for (EditText field : tapStart(launch())) {
            System.out.println(field.getText());
        }
        site.stop(0);
    }

    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static EditText[] fields(MainActivity activity) {
        return new EditText[] {activity.findViewById(R.id.edt_request1),
                activity.findViewById(R.id.edt_request2), activity.findViewById(R.id.edt_request3)};
    }

    /** Taps Start and returns the three result fields once all are filled or the limit passed. */
    public static EditText[] tapStart(MainActivity activity) {
        EditText[] fields = fields(activity);
        activity.findViewById(R.id.btnStart).performClick();
        // A field counts as filled once it holds any text, so a request that fails keeps the wait
        // going until the limit.
        await(() -> Arrays.stream(fields).allMatch(field -> field.length() > 0));
        return fields;
    }

    /** Runs what Volley delivers to the main looper until done, for 20 seconds at most. */
    public static void await(BooleanSupplier done) {
        // When the 20 seconds pass, await returns without a sign, so callers must check the
        // results themselves.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle() runs what Volley has posted to the main looper; without it no listener would
            // ever be called.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, as if the limit had passed.
                return;
            }
        }
    }
}
