package com.hp.util;

/**
 * The clock that time stamps are read from.
 */
public final class TimeUtils {

    private static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /**
     * @return the one clock
     */
    public static TimeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @return the current system time in milliseconds since the epoch
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
