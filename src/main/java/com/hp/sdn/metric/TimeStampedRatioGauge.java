package com.hp.sdn.metric;

import com.codahale.metrics.RatioGauge;
import com.hp.util.ResourceUtils;
import com.hp.util.StringUtils;

import java.util.ResourceBundle;
import java.util.UUID;

/**
 * A time stamped metric for arbitrary ratios, e.g. percentages.
 */
public class TimeStampedRatioGauge extends RatioGauge implements TimeStampedMetric {
    
    /**
     * Negative infinity marks an unset numerator or denominator; setting either to that value
     * explicitly looks the same as never setting it.
     */
    public static final double UNINITIALIZED = Double.NEGATIVE_INFINITY;

    private static final ResourceBundle RES =
            ResourceUtils.getBundledResource(
                    TimeStampedRatioGauge.class, "timeStampedRatioGauge");
    private static final String E_NO_METRIC_REGISTRY_SPECIFIED =
            RES.getString("e_no_metric_registry_specified");
    private static final String E_NO_RATIO_GAUGE_DESCRIPTOR_SPECIFIED =
            RES.getString("e_no_ratio_gauge_descriptor_specified");
        
    private double denominator;
    /** the ratio gauge descriptor that serves as this gauge's identity for registry */
    private RatioGaugeDescriptor descriptor = null;
    private double numerator;
    /** unique id, generated if none is given on construction */
    private String uid = null;
    
    private TimeStampManager times = new TimeStampManager();
    
    /** construct a new TimeStampedRatioGauge with a generated id */
    public TimeStampedRatioGauge(
            MetricRegistry registry, RatioGaugeDescriptor descriptor) {
        this(registry, descriptor, null);
    }
    
    /** construct a new TimeStampedRatioGauge with the given id */
    public TimeStampedRatioGauge(
            MetricRegistry registry, RatioGaugeDescriptor descriptor, String id) {
        
        super();      
        if (descriptor == null) {
            throw new IllegalArgumentException(E_NO_RATIO_GAUGE_DESCRIPTOR_SPECIFIED);
        }
        if (registry == null) {
            throw new IllegalArgumentException(E_NO_METRIC_REGISTRY_SPECIFIED);
        }
        /* set the numerator and denominator to the uninitialized value */
        setDenominator(UNINITIALIZED);
        setDescriptor(descriptor);
        setNumerator(UNINITIALIZED);
        setUid(id == null ? UUID.randomUUID().toString() : id);

        /* register this metric with Metric Registry using the descriptor */
        registry.register(descriptor, this);
        
        /* set our previous time stamp to the current (creation) time */
        times.setPreviousTimeStamp(getUpdateTimeStamp());
    }

    /** package a snapshot of the metric's state into a data point object */
    @Override
    public RatioGaugeDataPoint extractDataPoint() {
        return new RatioGaugeDataPoint(
                getUpdateTimeStamp(), getMsSpanned(), getNumerator(), getDenominator());
    }
    public double getDenominator() {
        return denominator;
    }
    @Override
    public RatioGaugeDescriptor getDescriptor() {
        return descriptor;
    }
    @Override
    public long getMsSpanned() {
        return getTimeStampManager().getMsSpanned();
    }
    public double getNumerator() {
        return numerator;
    }
    @Override
    public long getPreviousTimeStamp() {
        return getTimeStampManager().getPreviousTimeStamp();
    }
    @Override
    protected RatioGauge.Ratio getRatio() {
        return RatioGauge.Ratio.of(getNumerator(), getDenominator());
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
        // RatioGauge gives NaN for a zero, infinite or NaN denominator, so e.g. 3/0 is invalid
        // even when both parts are set.
        return (getDenominator() != UNINITIALIZED) &&
                (getNumerator() != UNINITIALIZED) && (!Double.isNaN(getValue()));
    }
    @Override
    public void reset() {
        // Only the time stamps restart; numerator and denominator keep their values across a
        // reset.
        setPreviousTimeStamp(getUpdateTimeStamp());
    }
    public void setDenominator(double toSet) {
        denominator = toSet;
        updateTimeStamp();
    }
    public void setDescriptor(RatioGaugeDescriptor toSet) {
        descriptor = toSet;
    }
    public void setNumerator(double toSet) {
        numerator = toSet;
        updateTimeStamp();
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
                .append("numerator = ")
                .append(Double.toString(getNumerator())).append(StringUtils.EOL)
                .append("denominator = ")
                .append(Double.toString(getDenominator())).append(StringUtils.EOL)
                .append(getTimeStampManager().toDebugString()).append(StringUtils.EOL)
                .append(getDescriptor().toDebugString());
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UID = ").append(getUid()).append(StringUtils.EOL)
                .append("valid = ").append(isValid()).append(StringUtils.EOL)
                .append("ratio = ").append(getRatio().getValue());
        return sb.toString();
    }
   
    /** update both numerator and denominator and the time stamp */
    public void update(double numerator, double denominator) {
        // The denominator is set first; each of the three steps also refreshes the update time
        // stamp.
        updateDenominator(denominator);
        updateNumerator(numerator);
        updateValue();
    }
    /** set the denominator and update the time stamp */
    public void updateDenominator(double toSet) {
        setDenominator(toSet);
        updateValue();
    }
    /** set the numerator and update the time stamp */
    public void updateNumerator(double toSet) {
        setNumerator(toSet);
        updateValue();
    }
    private void updateValue() {
        RatioGauge.Ratio.of(getNumerator(), getDenominator());
        updateTimeStamp();
    }
    @Override
    public void updateTimeStamp() {
        getTimeStampManager().updateTimeStamp();
    }
}
