package com.hp.sdn.metric;

import com.hp.util.StringUtils;
import com.hp.util.TimeUtils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the previous (creation or reset) and the update time stamps of one metric, read from the
 * clock of {@link TimeUtils}.
 */
public class TimeStampManager {

    /** both stamps start at the creation time */
    private final AtomicLong previous = new AtomicLong(now());
    private final AtomicLong update = new AtomicLong(previous.get());

    private static long now() {
        return TimeUtils.getInstance().currentTimeMillis();
    }

    /** the update time stamp minus the previous time stamp */
    public long getMsSpanned() {
        return getUpdateTimeStamp() - getPreviousTimeStamp();
    }

    public long getPreviousTimeStamp() {
        return previous.get();
    }

    public long getUpdateTimeStamp() {
        return update.get();
    }

    public void setPreviousTimeStamp(long time) {
        previous.getAndSet(time);
    }

    public void setUpdateTimeStamp(long time) {
        update.getAndSet(time);
    }

    public String toDebugString() {
        StringBuilder sb = new StringBuilder();
        sb.append("previous time stamp = ").append(getPreviousTimeStamp()).append(StringUtils.EOL)
                .append("update time stamp = ").append(getUpdateTimeStamp()).append(StringUtils.EOL)
                .append("ms spanned = ").append(getMsSpanned());
        return sb.toString();
    }

    /** set the update time stamp to the current time */
    public void updateTimeStamp() {
        setUpdateTimeStamp(now());
    }
}
