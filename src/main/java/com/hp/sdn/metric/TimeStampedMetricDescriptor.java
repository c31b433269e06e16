/*
 * Pairs a required MetricDescriptor with a millisecond time stamp that defaults to the current
 * clock time at construction and can be replaced later. Equality and hash code come from the
 * descriptor alone, so two instances with different time stamps compare equal and act as the same
 * key in hash-based collections.
 */
package com.hp.sdn.metric;

import com.hp.util.ResourceUtils;
import com.hp.util.StringUtils;
import com.hp.util.TimeUtils;

import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A metric descriptor paired with a time stamp.
 */
public class TimeStampedMetricDescriptor {
    
    private static final ResourceBundle RES =
            ResourceUtils.getBundledResource(
                    TimeStampedMetricDescriptor.class, "timeStampedMetricDescriptor");
    private static final String E_NO_METRIC_DESCRIPTOR_SPECIFIED =
            RES.getString("e_no_metric_descriptor_specified");
    
    /** timestamped metric descriptors have time stamps;  by default this is the
     * clock's epoch ms value for construction */
    private AtomicLong timeStamp = new AtomicLong();
    
    private MetricDescriptor descriptor;
    
    /** create a timestamped metric descriptor with timestamp = current time 
     * in ms */
    public TimeStampedMetricDescriptor(MetricDescriptor descriptor) {
        // The default stamp is whatever the clock supplied by TimeUtils reads at this moment.
        this(descriptor, TimeUtils.getInstance().currentTimeMillis());
    }
    
    /** create a timestamped metric descriptor with timestamp = specified value */
    public TimeStampedMetricDescriptor(MetricDescriptor descriptor, long timeStamp) {
        super();
        // Rejecting null here lets equals, hashCode and both string methods call the descriptor
        // without a null check; setDescriptor is package-private and does not check again.
        if (descriptor == null) {
            throw new IllegalArgumentException(E_NO_METRIC_DESCRIPTOR_SPECIFIED);
        }
        setDescriptor(descriptor);
        setTimeStamp(timeStamp);
    }
    
    @Override
    public boolean equals(Object toCompare) {
        boolean equal = false;
        // isInstance accepts this class or a subclass and returns false for null, so equals(null)
        // gives false without throwing.
        if (getClass().isInstance(toCompare)) {
            equal = getDescriptor()
                    .equals(((TimeStampedMetricDescriptor) toCompare).getDescriptor());
        }
        return equal;
    }
    public MetricDescriptor getDescriptor() {
        return descriptor;
    }
    public long getTimeStamp() {
        return timeStamp.get();
    }
    @Override
    public int hashCode() {
        // Hashes only the descriptor, which keeps it consistent with equals.
        return getDescriptor().hashCode();
    }
    void setDescriptor(MetricDescriptor toSet) {
        descriptor = toSet;
    }
    /**
     * The AtomicLong makes each read and write of the stamp atomic; the old value returned by
     * getAndSet is discarded.
     */
    public void setTimeStamp(long toSet) {
        timeStamp.getAndSet(toSet);
    }
    public String toDebugString() {
        StringBuilder sb = new StringBuilder();
        sb.append("time stamp = ").append(getTimeStamp()).append(StringUtils.EOL)
                .append(getDescriptor().toDebugString());
        return sb.toString();
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("time stamp = ").append(getTimeStamp()).append(StringUtils.EOL)
                .append(getDescriptor().toString());
        return sb.toString();
    }
}
