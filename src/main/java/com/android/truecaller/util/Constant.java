/*
 * Holds the single address that all three MainActivity requests fetch.
 */
package com.android.truecaller.util;

public class Constant {
    public static final String URL_TRUECALLER_SUPPORT = "http://www.truecaller.com/support";
}
