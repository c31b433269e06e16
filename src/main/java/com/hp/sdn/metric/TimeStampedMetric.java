package com.hp.sdn.metric;

/**
 * This interface makes sure time stamped metric implementors know how to 
 * time stamp, to wit: 
 * <ol>
 * <li>a previous time stamp records its creation or reset time</li>
 * <li>an update time stamp records its latest update</li>
 * <li>a method named getMsSpanned performs the heartbeat calculation of
 * update time stamp minus previous time stamp to compute how much time has been 
 * accumulated since the original time stamp (creation or reset) and the most
 * recent update</li>
 * </ol>  
 */
public interface TimeStampedMetric {

    /** package a snapshot of the metric's state into a data point object */
    DataPoint extractDataPoint();
    
    /**
     * The descriptor is the identity under which the metric is registered.
     */
    MetricDescriptor getDescriptor();

    /**
     * The creation or last reset time; getMsSpanned is measured from it.
     */
    long getPreviousTimeStamp();

    /** just a 'heart beat' timestamp calculation */
    long getMsSpanned();

    String getUid();

    /** the time stamp of the latest update */
    long getUpdateTimeStamp();

    /**
     * Each implementor decides when its current value is meaningful enough to report.
     */
    boolean isValid();

    /**
     * set previous time stamp to update time stamp
     */
    void reset();

    void setPreviousTimeStamp(long time);

    /** we administer IDs in one way for all metrics */
    void setUid(String toSet);
    
    /** set the timestamp for calculating ms since the last update, a 'heart
     * beat' calculation */
    void setUpdateTimeStamp(long time);
    
    /** 'mark' the time stamp, used for measuring 'heart beats', 
     * the time passed between signals */
    void updateTimeStamp();
}
