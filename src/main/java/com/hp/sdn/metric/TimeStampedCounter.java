package com.hp.sdn.metric;

import com.codahale.metrics.Counter;
import com.hp.util.ResourceUtils;
import com.hp.util.StringUtils;

import java.util.ResourceBundle;
import java.util.UUID;

/**
 * This class extends the Dropwizard metric Counter to provide additional information the metric's
 * origins and more importantly, applicable time information and a unique identifier. The
 * combination of unique identifier and time information provide the necessary means to identify
 * the metric in a database and represent the metric in an ordered list or chart.
 *
 */
public class TimeStampedCounter extends Counter implements TimeStampedMetric {
  /**
   * Passes a null uid, so a random UUID identifies this counter.
   */
  public TimeStampedCounter(MetricRegistry registry, CounterDescriptor descriptor) {
    this(registry, descriptor, null);
  }
  /**
   * Complete the initialization of this object with the given descriptor of the metric and an
   * associated registry. If the unique identifier is null, a random identifier is generated to
   * uniquely identify this metric.
   * 
   * @param registry
   *          Metric registry the counter should be registered with.
   * @param descriptor
   *          Descriptor for this counter metric.
   * @param uid
   *          AN optional unique identifier for this metric, if null, created by the implementation.
   */
  public TimeStampedCounter(MetricRegistry registry, CounterDescriptor descriptor, String uid) {
    // The descriptor is checked before the registry, so when both are null the descriptor message
    // is thrown.
    if (descriptor == null) {
      throw new IllegalArgumentException(E_NO_COUNTER_DESCRIPTOR_SPECIFIED);
    }
    if (registry == null) {
      throw new IllegalArgumentException(E_NO_METRIC_REGISTRY_SPECIFIED);
    }
    setDescriptor(descriptor);
    setUid((uid == null) ? UUID.randomUUID().toString() : uid);

    // Register this metric for later reporting before this instance can be modified. The intent
    // here is the same registry may have multiple metrics with the same name but from different
    // origins. Given the uid associated with these metrics, these cases are valid.
    registry.register(descriptor, this);

    // This runs after registration, so the registry already holds this instance when the previous
    // stamp is set to the update stamp.
    times.setPreviousTimeStamp(getUpdateTimeStamp());
  }

  @Override
  public void dec(long toSubtract) {
    // The count changes before the time stamp, so the stamp marks the latest change.
    super.dec(toSubtract);
    updateTimeStamp();
  }
  
  @Override
  public CounterDataPoint extractDataPoint() {
    return new CounterDataPoint(getUpdateTimeStamp(), getMsSpanned(), getCount());
  }

  @Override
  public CounterDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public long getMsSpanned() {
    return getTimeStampManager().getMsSpanned();
  }

  @Override
  public long getPreviousTimeStamp() {
    return getTimeStampManager().getPreviousTimeStamp();
  }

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
  public void inc(long toAdd) {
    // Same order as dec: count first, then the time stamp.
    super.inc(toAdd);
    updateTimeStamp();
  }

  @Override
  public boolean isValid() {
    // Always valid, even before any increment.
    return true;
  }

  @Override
  public void reset() {
    // Bring the count back to zero without touching the update time stamp, so the counter can be
    // re-used after its value has been reported.
    super.dec(getCount());
    // Once the count is back to zero, the previous stamp moves up to the last update stamp.
    setPreviousTimeStamp(getUpdateTimeStamp());
  }

  public void setDescriptor(CounterDescriptor toSet) {
    this.descriptor = toSet;
  }

  @Override
  public void setPreviousTimeStamp(long time) {
    getTimeStampManager().setPreviousTimeStamp(time);
  }

  @Override
  public void setUid(String toSet) {
    this.uid = toSet;
  }

  @Override
  public void setUpdateTimeStamp(long time) {
    getTimeStampManager().setUpdateTimeStamp(time);
  }

  public String toDebugString() {
    StringBuilder sb = new StringBuilder();
    sb
        .append(this.toString())
        .append(StringUtils.EOL)
        .append(getTimeStampManager().toDebugString())
        .append(StringUtils.EOL)
        .append(getDescriptor().toDebugString());

    return sb.toString();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb
        .append("UID = ")
        .append(getUid())
        .append(StringUtils.EOL)
        .append("valid = ")
        .append(isValid())
        .append(StringUtils.EOL)
        .append("count = ")
        .append(getCount());

    return sb.toString();
  }

  @Override
  public void updateTimeStamp() {
    getTimeStampManager().updateTimeStamp();
  }

  private CounterDescriptor descriptor;
  /**
   * Unique identifier associated with this metric.
   */
  private String uid;
  /**
   * Manager and primitive calculators of time stamped metric timing information. Once non-null,
   * this instance can be considered static so there is no need to synch its use.
   */
  private TimeStampManager times;

  /**
   * A missing key fails at class initialisation.
   */
  private static final ResourceBundle RES =
      ResourceUtils.getBundledResource(TimeStampedCounter.class, "timeStampedCounter");

  private static final String E_NO_COUNTER_DESCRIPTOR_SPECIFIED =
      RES.getString("e_no_counter_descriptor_specified");
  private static final String E_NO_METRIC_REGISTRY_SPECIFIED =
      RES.getString("e_no_metric_registry_specified");

  {
    // Instance initializers run before the constructor body, so times is already non-null when the
    // constructor reads the update stamp.
    descriptor = null;
    uid = null;
    times = new TimeStampManager();
  }
}
