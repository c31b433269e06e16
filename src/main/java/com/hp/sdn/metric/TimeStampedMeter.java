package com.hp.sdn.metric;

import com.codahale.metrics.Meter;
import com.hp.util.ResourceUtils;
import com.hp.util.StringUtils;

import java.util.ResourceBundle;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A time stamped metric that measures a Meter.  TimeStampedMeter's getCount
 * method survives reset and only counts the items marked since creation of
 * this TimeStampedMeter or the last reset, which is the underlying Meter's
 * count minus getPreviousCount.
 * 
 * getRate will return the value of the indicated sliding window for fifteen,
 * five or one minute averages, or the mean value if no window minutes value
 * is indicated.
 */
public class TimeStampedMeter extends Meter implements TimeStampedMetric {

    /**
     * Messages come from the "timeStampedMeter" bundle, so a missing bundle or key fails class
     * loading, not construction.
     */
    private static final ResourceBundle RES =
            ResourceUtils.getBundledResource(
                    TimeStampedMeter.class, "timeStampedMeter");
    private static final String E_NO_METER_DESCRIPTOR_SPECIFIED =
            RES.getString("e_no_meter_descriptor_specified");
    private static final String E_NO_METRIC_REGISTRY_SPECIFIED =
            RES.getString("e_no_metric_registry_specified");
        
    /** the meter descriptor that serves as this meter's identity for registry */
    private MeterDescriptor descriptor = null;
    
    /** unique id, generated if none is given on construction */
    private String uid = null;
    
    /**
     * Holds the previous (creation or reset) and update time stamps; getMsSpanned is update minus
     * previous.
     */
    private TimeStampManager times = new TimeStampManager();
    
    /** this holds the underlying count at the last meter reset time */
    private AtomicLong previous = new AtomicLong(0);

    /** construct a new TimeStampedMeter with a generated id */
    public TimeStampedMeter(MetricRegistry registry, MeterDescriptor descriptor) {
        this(registry, descriptor, null);
    }
    
    /** construct a new TimeStampedMeter with the given id */
    public TimeStampedMeter(MetricRegistry registry, MeterDescriptor descriptor, String id) {
        
        // Both arguments are checked before anything is registered, so a rejected meter never
        // reaches the registry.
        super();

        if (descriptor == null) {
            throw new IllegalArgumentException(E_NO_METER_DESCRIPTOR_SPECIFIED);
        }
        if (registry == null) {
            throw new IllegalArgumentException(E_NO_METRIC_REGISTRY_SPECIFIED);
        }
        setDescriptor(descriptor);
        // A caller-supplied id is kept as is, with no uniqueness check; only a null id gets a
        // random UUID.
        setUid(id == null ? UUID.randomUUID().toString() : id);

        /* register this metric with the metric registry using the descriptor */
        registry.register(descriptor, this);
        
        /* set our previous time stamp to the current (creation) time */
        times.setPreviousTimeStamp(getUpdateTimeStamp());
    }

    /** package a snapshot of the metric's state into a data point object */
    @Override
    public MeterDataPoint extractDataPoint() {
        return new MeterDataPoint(
                getUpdateTimeStamp(), getMsSpanned(), getCount(), getRate());
    }
    @Override
    public long getCount() {
        // Counts only marks since creation or the last reset, e.g. underlying count 120 with 100
        // saved at reset gives 20.
        return super.getCount() - getPreviousCount();
    }
    @Override
    public MeterDescriptor getDescriptor() {
        return descriptor;
    }
    @Override
    public long getMsSpanned() {
        return getTimeStampManager().getMsSpanned();
    }
    /** get the count before our last reset */
    public long getPreviousCount() { 
        return previous.get(); 
    }
    @Override
    public long getPreviousTimeStamp() {
        return getTimeStampManager().getPreviousTimeStamp();
    }
    /** this is a shortcut that pulls out one of the internal 'rate' attributes
     *  according to this meter's summary interval */
    public double getRate() {
        // One-minute is the fallback for any interval other than FIVE or FIFTEEN; only a null
        // interval selects the mean rate.
        double rate = getOneMinuteRate();
        MetricDescriptor.SummaryIntervalMinutes minutes = getDescriptor().getSummaryMinutes();
        if (minutes == null) {
            rate = getMeanRate();
        } else if (minutes.equals(MetricDescriptor.SummaryIntervalMinutes.FIVE)) {
            rate = getFiveMinuteRate();
        } else if (minutes.equals(MetricDescriptor.SummaryIntervalMinutes.FIFTEEN)) {
            rate = getFifteenMinuteRate();
        }
        return rate;
    }
    /** a convenience method that returns the sliding window minutes initialized in
     * this object's descriptor. */
    public int getSlidingWindowMinutes() {
        // Zero means no sliding window, in which case getRate reports the mean rate.
        int minutes = 0;
        MetricDescriptor.SummaryIntervalMinutes interval = getDescriptor().getSummaryMinutes();
        if (interval != null) {
            minutes = interval.getValue();
        }
        return minutes;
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
    @Override
    public long getUpdateTimeStamp() {
        return getTimeStampManager().getUpdateTimeStamp();
    }
    @Override
    public boolean isValid() {
        // True only once at least one event has been marked since creation or the last reset.
        return getCount() > 0;
    }
    @Override
    public void mark(long n) {
        // Meter.mark() delegates to mark(1), so every mark goes through here and moves the update
        // time stamp.
        super.mark(n);
        updateTimeStamp();
    }    
    @Override
    public void reset() {
        // The underlying count is never cleared; saving it here is what makes getCount drop back
        // to zero. The exponentially weighted rates are not reset.
        setPreviousCount(super.getCount());
        updateTimeStamp();
        // Runs after updateTimeStamp so both stamps hold the reset time and getMsSpanned is zero
        // right after a reset.
        setPreviousTimeStamp(getUpdateTimeStamp());
    }
    public void setDescriptor(MeterDescriptor toSet) {
        descriptor = toSet;
    }
    /** save the original count, which will presumably continue to grow beyond this
     * timestamped metric's concerns.... */
    void setPreviousCount(long toSet) {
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
                .append("1-minute rate = ").append(getOneMinuteRate()).append(StringUtils.EOL)
                .append("5-minute rate = ").append(getFiveMinuteRate()).append(StringUtils.EOL)
                .append("15-minute rate = ").append(getFifteenMinuteRate()).append(StringUtils.EOL)
                .append("mean rate = ").append(getMeanRate()).append(StringUtils.EOL)
                .append(getTimeStampManager().toDebugString()).append(StringUtils.EOL)
                .append(getDescriptor().toDebugString());
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UID = ").append(getUid()).append(StringUtils.EOL)
                .append("valid = ").append(isValid()).append(StringUtils.EOL)
                .append("sliding window = ").append(getSlidingWindowMinutes()).append(" minute(s)").append(StringUtils.EOL)
                .append("count = ").append(getCount()).append(StringUtils.EOL)
                .append("rate = ").append(getRate());
        return sb.toString();
    }
    
    @Override
    public void updateTimeStamp() {
        getTimeStampManager().updateTimeStamp();
    }
}
