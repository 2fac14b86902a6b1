/*
 * Stand-in for appcompat-v7's ActionBarActivity, which no reachable registry serves. It adds
 * nothing to the platform Activity; the app's theme gives it the action bar.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Empty here, whereas the appcompat class adds getSupportActionBar and support-library fragments.
 */
public class ActionBarActivity extends Activity {
}
