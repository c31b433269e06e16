package com.hp.sdn.metric;

import com.codahale.metrics.Gauge;
import com.hp.util.ResourceUtils;
import com.hp.util.StringUtils;

import java.util.ResourceBundle;
import java.util.UUID;

/**
 * This class extends the {@link Gauge} to provide additional information on the metric's origins
 * and more importantly, applicable time information and a unique identifier. The combination of
 * unique identifier and time information provide the necessary means to identify the metric in a
 * database and represent the metric in an ordered list or chart.
 * 
 *
 */
public class TimeStampedGauge implements Gauge<Long>, TimeStampedMetric {
  /**
   * Value the gauge holds before one is set.
   */
  public static final long UNINITIALIZED = 0;

  /**
   * Complete the initialization of this object with the given descriptor of the metric and an
   * associated registry. A random identifier is generated to uniquely identify this metric.
   * 
   * @param registry
   *          Metric registry the gauge should be registered with.
   * @param descriptor
   *          Descriptor for this gauge metric.
   */
  public TimeStampedGauge(MetricRegistry registry, GaugeDescriptor descriptor) {
    // Passes a null uid, so a random UUID identifies this gauge.
    this(registry, descriptor, null);
  }

  /**
   * Complete the initialization of this object with the given descriptor of the metric and an
   * associated registry. If the unique identifier is null, a random identifier is generated to
   * uniquely identify this metric.
   * 
   * @param registry
   *          Metric registry the gauge should be registered with.
   * @param descriptor
   *          Descriptor for this gauge metric.
   * @param uid
   *          An optional unique identifier for this metric, if null, created by the implementation.
   */
  public TimeStampedGauge(MetricRegistry registry, GaugeDescriptor descriptor, String uid) {
    // The descriptor is checked before the registry, so when both are null the descriptor message
    // is thrown.
    if (descriptor == null) {
      throw new IllegalArgumentException(E_NO_GAUGE_DESCRIPTOR_SPECIFIED);
    }
    if (registry == null) {
      throw new IllegalArgumentException(E_NO_METRIC_REGISTRY_SPECIFIED);
    }
    setDescriptor(descriptor);
    setUid((uid == null) ? UUID.randomUUID().toString() : uid);

    registry.register(descriptor, this);
    // Registration comes first; then the previous stamp is set to the current update stamp.
    times.setPreviousTimeStamp(getUpdateTimeStamp());
  }

  /**
   * Return the gauge data point that represents this metric and its unique identifier.
   * 
   * @return Gauge data point for this metric and its unique identifier.
   */
  @Override
  public GaugeDataPoint extractDataPoint() {
    // The value is the last one set, or UNINITIALIZED (0) if setValue was never called. A reader
    // cannot tell that apart from a real 0.
    return new GaugeDataPoint(getUpdateTimeStamp(), getMsSpanned(), getValue());
  }

  /**
   * Return the descriptor associated with this instance of this metric.
   * 
   * @return The descriptor.
   */
  @Override
  public GaugeDescriptor getDescriptor() {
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

  /**
   * Return the object to set or to retrieve the gauge's time stamp information.
   * 
   * @return Object managing the gauge's time stamp information.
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
  public Long getValue() {
    // Boxed from a primitive field, so never null.
    return this.value;
  }

  @Override
  public boolean isValid() {
    // Always valid, even before setValue is called.
    return true;
  }

  @Override
  public void reset() {
    // Only the previous stamp moves. The value and the update stamp are kept, so the gauge still
    // reports its last value.
    setPreviousTimeStamp(getUpdateTimeStamp());
  }

  public void setDescriptor(GaugeDescriptor toSet) {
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

  public void setValue(long toSet) {
    this.value = toSet;
    // The stamp is updated after the value is stored, even when the new value equals the old one.
    updateTimeStamp();
  }

  /**
   * Return a string summarizing vital information on this metric a lot more verbose than
   * {@link #toString()}.
   * 
   * @return String summarizing vital information on this metric.
   */
  public String toDebugString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append(StringUtils.EOL)
        .append(getTimeStampManager().toDebugString()).append(StringUtils.EOL)
        .append(getDescriptor().toDebugString());

    return sb.toString();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("UID = ").append(getUid()).append(StringUtils.EOL).append("valid = ")
        .append(isValid()).append(StringUtils.EOL).append("value = ").append(getValue());

    return sb.toString();
  }

  @Override
  public void updateTimeStamp() {
    getTimeStampManager().updateTimeStamp();
  }

  /**
   * Value Gauge should be presenting.
   */
  private long value;

  /**
   * Descriptor for this metric.
   */
  private GaugeDescriptor descriptor;
  /**
   * Unique identifier associated with this metric.
   */
  private String uid;
  /**
   * Manager and primitive calculators of time stamped metric timing information. Once non-null,
   * this instance can be considered static so there is no need to synch its use.
   */
  private TimeStampManager times;

  private static final ResourceBundle RES =
      ResourceUtils.getBundledResource(TimeStampedGauge.class, "timeStampedGauge");

  private static final String E_NO_GAUGE_DESCRIPTOR_SPECIFIED =
      RES.getString("e_no_gauge_descriptor_specified");
  private static final String E_NO_METRIC_REGISTRY_SPECIFIED =
      RES.getString("e_no_metric_registry_specified");

  {
    // Instance initializers run before the constructor body, so times exists when the constructor
    // reads the update stamp.
    value = UNINITIALIZED;
    descriptor = null;
    uid = null;
    times = new TimeStampManager();
  }
}
