/*
 * Sends CustomRequest objects through the app's singleton queue to a local site serving a fixed
 * body, and checks what the listener receives. send queues one request per type with a shared
 * Collector. It then runs the main looper through Start.await until as many responses and errors
 * as requests have arrived. Each test starts its own site before sending, and the site's proxy
 * properties route the fixed URL to it.
 */
package com.android.truecaller.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.truecaller.Start;
import com.android.truecaller.util.Constant;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import site.Site;

@RunWith(RobolectricTestRunner.class)
public class CustomRequestTest {
    /** Keeps what a request delivers. */
    public static class Collector implements CustomRequest.DataResponseListener {
        public final List<DataResponse> responses = new ArrayList<>();
        /**
         * Filled as Volley delivers to the main looper; callers read both lists only after
         * Start.await returns.
         */
        public final List<VolleyError> errors = new ArrayList<>();

        @Override
        public void onResponse(DataResponse dataResponse) {
            responses.add(dataResponse);
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            errors.add(volleyError);
        }
    }

    private HttpServer site;

    @After
    public void stopSite() {
        // Every test here sets site before sending, so no null check is needed.
        site.stop(0);
    }

    /** Sends one request a type through the app's queue and waits for what each delivers. */
    public static Collector send(CustomRequest.RequestType... types) {
        Collector collector = new Collector();
        for (CustomRequest.RequestType type : types) {
            RequestQueue.getInstance(RuntimeEnvironment.getApplication()).addToRequestQueue(
                    new CustomRequest(Request.Method.GET, Constant.URL_TRUECALLER_SUPPORT, collector, type));
        }
        // Waits until each queued request has delivered one outcome. After 20 seconds it returns
        // whatever has arrived, and the tests' size assertions catch a shortfall.
        Start.await(() -> collector.responses.size() + collector.errors.size() == types.length);
        return collector;
    }

    @Test
    public void spaceAsTenthCharacterAndLeadingWhitespaceAreHandled() throws Exception {
        // Two leading spaces shift the text, so the 10th character is the space after 'me:'. The
        // words are 'Ask', 'me:', 'a' and 'question'.
        site = Site.start("  Ask me: a question".getBytes("UTF-8"), "UTF-8");
        Collector collector = send(CustomRequest.RequestType.GET_10TH_CHARACTER,
                CustomRequest.RequestType.COUNT_ALL_WORD);
        assertEquals(2, collector.responses.size());
        for (DataResponse response : collector.responses) {
            assertEquals("  Ask me: a question", response.getBaseData());
            if (response.getRequestType() == CustomRequest.RequestType.GET_10TH_CHARACTER) {
                assertEquals("The 10th character is space", response.getResult());
            } else {
                assertTrue(response instanceof WordCounterData);
                assertEquals("Number of words are 4", response.getResult());
            }
        }
    }

    @Test
    public void bodyShorterThanTenCharactersGivesAnEmptyResult() throws Exception {
        // 'Short.' has six characters, fewer than ten, so the 10th character result is an empty
        // string.
        site = Site.start("Short.".getBytes("UTF-8"), "UTF-8");
        Collector collector = send(CustomRequest.RequestType.GET_10TH_CHARACTER);
        assertEquals(1, collector.responses.size());
        assertEquals("", collector.responses.get(0).getResult());
    }

    @Test
    public void charsetJavaLacksReachesOnErrorResponse() throws Exception {
        // The Content-Type header names a charset Java does not support, so the response arrives
        // as a ParseError instead of a result.
        site = Site.start("Support pages answer questions.".getBytes("UTF-8"), "x-unknown");
        Collector collector = send(CustomRequest.RequestType.GET_10TH_CHARACTER);
        assertEquals(1, collector.errors.size());
        assertTrue(collector.errors.get(0) instanceof ParseError);
        assertTrue(collector.responses.isEmpty());
    }
}
