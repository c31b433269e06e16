package com.hp.sdn.metric;

import com.hp.util.ResourceUtils;
import com.hp.util.StringUtils;

import java.util.ResourceBundle;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A time stamped metric that reports the delta between the latest snapshot
 * of an externally maintained counter and the snapshot taken at the last
 * reset.
 */
public class TimeStampedRollingCounter implements TimeStampedMetric {
    
    /** marks a snapshot that has not been set */
    static final long UNINITIALIZED = Long.MIN_VALUE;

    private static final ResourceBundle RES =
            ResourceUtils.getBundledResource(
                    TimeStampedRollingCounter.class, "timeStampedRollingCounter");
    /**
     * Messages come from the "timeStampedRollingCounter" bundle, so a missing key fails class
     * loading.
     */
    private static final String E_NO_METRIC_REGISTRY_SPECIFIED =
            RES.getString("e_no_metric_registry_specified");
    private static final String E_NO_ROLLING_COUNTER_DESCRIPTOR_SPECIFIED =
            RES.getString("e_no_rolling_counter_descriptor_specified");
        
    /** the latest observed counter value */
    private AtomicLong latest = new AtomicLong(UNINITIALIZED);
    /** the counter value at the last reset */
    private AtomicLong previous = new AtomicLong(UNINITIALIZED);
    /** has a first snapshot been set */
    private boolean initialized = false;

    /** the descriptor that serves as this counter's identity for registry */
    private RollingCounterDescriptor descriptor = null;
    
    /** unique id, generated if none is given on construction */
    private String uid = null;
    
    private TimeStampManager times = new TimeStampManager();
    
    /** construct a new TimeStampedRollingCounter with a generated id */
    public TimeStampedRollingCounter(
            MetricRegistry registry, RollingCounterDescriptor descriptor) {
        this(registry, descriptor, null);
    }
    
    /** construct a new TimeStampedRollingCounter with the given id */
    public TimeStampedRollingCounter(
            MetricRegistry registry, RollingCounterDescriptor descriptor, String id) {
        
        super();
        if (descriptor == null) {
            throw new IllegalArgumentException(E_NO_ROLLING_COUNTER_DESCRIPTOR_SPECIFIED);
        }
        if (registry == null) {
            throw new IllegalArgumentException(E_NO_METRIC_REGISTRY_SPECIFIED);
        }
        setDescriptor(descriptor);
        // Must be false before any priming value is applied, so the first snapshot takes the reset
        // path.
        setInitialized(false);
        setUid(id == null ? UUID.randomUUID().toString() : id);

        /* register this metric with the metric registry using the descriptor */
        registry.register(descriptor, this);
        
        // A priming value becomes the baseline, making the counter valid at once with a zero
        // delta.
        if (descriptor.getPrimingValue() != null) {
            setLatestSnapshot(descriptor.getPrimingValue());
        }
        
        /* set our previous time stamp to the current (creation) time */
        times.setPreviousTimeStamp(getUpdateTimeStamp());
    }

    /** package a snapshot of the metric's state into a data point object */
    @Override
    public RollingCounterDataPoint extractDataPoint() {
        return new RollingCounterDataPoint(
                getUpdateTimeStamp(), getMsSpanned(), getDelta());
    }
    /** the latest reported counter value minus the previous value */
    public long getDelta() {
        // Example: baseline 100 and latest 130 give 30. A counter that falls below the baseline
        // gives a negative delta.
        return getLatestSnapshot() - getPreviousSnapshot();
    }
    @Override
    public RollingCounterDescriptor getDescriptor() {
        return descriptor;
    }
    /** the most recently set counter value */
    public long getLatestSnapshot() {
        return latest.get();
    }
    @Override
    public long getMsSpanned() {
        return getTimeStampManager().getMsSpanned();
    }
    @Override
    public long getPreviousTimeStamp() {
        return getTimeStampManager().getPreviousTimeStamp();
    }
    public long getPreviousSnapshot() {
        return previous.get();
    }
    /**
     * used internally by this class to get to the TimeStampManager
     */
    protected TimeStampManager getTimeStampManager() {
        return times;
    }
    @Override
    public String getUid() {
        return uid;
    }

    /** the time stamp of the latest update */
    @Override
    public long getUpdateTimeStamp() {
        return getTimeStampManager().getUpdateTimeStamp();
    }

    boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isValid() {
        // Valid from the first snapshot on, even while the delta is zero.
        return isInitialized();
    }

    @Override
    public void reset() {
        // Takes the latest snapshot as the new baseline, e.g. latest 130 makes previous 130 and
        // the delta zero until the next snapshot.
        setPreviousSnapshot(getLatestSnapshot());
        setPreviousTimeStamp(getUpdateTimeStamp());
    }
    
    public void setDescriptor(RollingCounterDescriptor toSet) {
        descriptor = toSet;
    }
    private void setInitialized(boolean toSet) {
        initialized = toSet;
    }
    public void setLatestSnapshot(long toSet) {
        // The value is stored before the branch, so the first-time reset copies the new value
        // rather than UNINITIALIZED.
        latest.getAndSet(toSet);
        if (isInitialized()) {
            // Later snapshots only move the update stamp and leave the baseline alone, so the
            // delta keeps growing until reset.
            updateTimeStamp();
        } else {
            // The first snapshot becomes the baseline instead of being measured against
            // UNINITIALIZED; initialized is set only after reset copies it.
            reset();
            setInitialized(true);
        }
    }
    /** set the snapshot that deltas are measured from */
    void setPreviousSnapshot(long toSet) {
        previous.getAndSet(toSet);
    }
    @Override
    public void setPreviousTimeStamp(long time) {
        getTimeStampManager().setPreviousTimeStamp(time);
    }
    @Override
    public void setUid(String toSet) {
        uid = toSet;
    }
    @Override
    public void setUpdateTimeStamp(long time) {
        getTimeStampManager().setUpdateTimeStamp(time);
    }

    public String toDebugString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append(StringUtils.EOL)
                .append("previous snapshot = ").append(getPreviousSnapshot()).append(StringUtils.EOL)
                .append("latest snapshot = ").append(getLatestSnapshot()).append(StringUtils.EOL)
                .append(getTimeStampManager().toDebugString()).append(StringUtils.EOL)
                .append(getDescriptor().toDebugString());
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UID = ").append(getUid()).append(StringUtils.EOL)
                .append("valid = ").append(isValid()).append(StringUtils.EOL)
                .append("delta = ").append(getDelta());
        return sb.toString();
    }
    
    @Override
    public void updateTimeStamp() {
        getTimeStampManager().updateTimeStamp();
    }
}
