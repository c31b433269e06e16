package com.hp.util;

import java.util.Arrays;

/**
 * String constants and helpers.
 */
public final class StringUtils {

    /** The platform's line separator. */
    public static final String EOL = System.getProperty("line.separator");  //$NON-NLS-1$

    private StringUtils() {
    }

    /**
     * @param n
     *            number of spaces
     * @return a string of n spaces
     */
    public static String spaces(int n) {
        char[] c = new char[n];
        Arrays.fill(c, ' ');
        return new String(c);
    }
}
