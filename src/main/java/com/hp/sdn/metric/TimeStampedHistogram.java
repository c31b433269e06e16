package com.hp.sdn.metric;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.SlidingTimeWindowReservoir;
import com.hp.util.ResourceUtils;
import com.hp.util.StringUtils;

import java.util.ResourceBundle;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * This class extends the Dropwizard metric Histogram to provide additional information the metric's
 * origins and more importantly, applicable time information and a unique identifier. The
 * combination of unique identifier and time information provide the necessary means to identify
 * the metric in a database and represent the metric in an ordered list or chart.
 *
 */
public class TimeStampedHistogram extends Histogram implements TimeStampedMetric {
  /**
   * Passes a null uid, so a random UUID identifies this histogram.
   */
  public TimeStampedHistogram(MetricRegistry registry, HistogramDescriptor descriptor) {
    this(registry, descriptor, null);
  }

  /**
   * Complete the initialization of this object with the given descriptor of the metric and an
   * associated registry. If the unique identifier is null, a random identifier is generated to
   * uniquely identify this metric.
   *
   * The sliding time window of the histogram spans the descriptor's summary minutes, or
   * {@link #DEFAULT_SPAN_MINUTES} if the descriptor gives none.
   *
   * @param registry
   *          Metric registry the histogram should be registered with.
   * @param descriptor
   *          Descriptor for this histogram metric.
   * @param uid
   *          AN optional unique identifier for this metric, if null, created by the implementation.
   */
  public TimeStampedHistogram(MetricRegistry registry, HistogramDescriptor descriptor, String uid) {
    // The super() call must come first, so the descriptor is null-guarded here. A null descriptor
    // then reaches the explicit check below and fails with IllegalArgumentException rather than
    // NullPointerException. The window uses the descriptor's summary minutes, or
    // DEFAULT_SPAN_MINUTES (1) when it gives none.
    super(new SlidingTimeWindowReservoir(
            ((descriptor != null) && (descriptor.getSummaryMinutes() != null))
                ? descriptor.getSummaryMinutes().getValue()
                : DEFAULT_SPAN_MINUTES,
            TimeUnit.MINUTES));
    // The descriptor is checked before the registry, so when both are null the descriptor message
    // is thrown.
    if (descriptor == null) {
      throw new IllegalArgumentException(E_NO_HISTOGRAM_DESCRIPTOR_SPECIFIED);
    }
    if (registry == null) {
      throw new IllegalArgumentException(E_NO_METRIC_REGISTRY_SPECIFIED);
    }
    setDescriptor(descriptor);
    setUid((uid == null) ? UUID.randomUUID().toString() : uid);

    registry.register(descriptor, this);
    // Registration precedes setting the previous stamp to the current update stamp.
    times.setPreviousTimeStamp(getUpdateTimeStamp());
  }

  @Override
  public HistogramDataPoint extractDataPoint() {
    // Each statistic reads its own snapshot of the window. Updates arriving in between can make
    // count, mean, minimum, maximum and deviation reflect slightly different samples.
    return new HistogramDataPoint(
        getUpdateTimeStamp(),
        getMsSpanned(),
        getCount(),
        getMean(),
        getMinimum(), getMaximum(),
        getStandardDeviation());
  }
  
  /**
   * Return the 75th percentile of the data held by this histogram.
   *
   * @return The 75th percentile of the data held by this histogram.
   */
  public double get75thPercentile() {
    // Each percentile call takes a fresh snapshot of the current window.
    return getSnapshot().get75thPercentile();
  }

  /**
   * Return the 95 percentile of the data held by this histogram.
   *
   * @return The 95 percentile of the data held by this histogram.
   */
  public double get95thPercentile() {
    return getSnapshot().get95thPercentile();
  }

  /**
   * Return the 98 percentile of the data held by this histogram.
   *
   * @return The 98 percentile of the data held by this histogram.
   */
  public double get98thPercentile() {
    return getSnapshot().get98thPercentile();
  }

  /**
   * Return the 99 percentile of the data held by this histogram.
   *
   * @return The 99 percentile of the data held by this histogram.
   */
  public double get99thPercentile() {
    return getSnapshot().get99thPercentile();
  }
  
  public long getCount() {
    // Counts only the samples still inside the sliding window, not every update ever made. It
    // falls back to 0 as samples age out.
    return getSnapshot().size();
  }

  @Override
  public HistogramDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Return the maximum value of the data points represented in the histogram.
   *
   * @return Maximum value of the data points represented in the histogram.
   */
  public long getMaximum() {
    return getSnapshot().getMax();
  }

  /**
   * Return the median of the data held by this histogram.
   *
   * @return Median of the data held by this histogram.
   */
  public double getMedian() {
    return getSnapshot().getMedian();
  }

  /**
   * Return the mean of the data held by this histogram.
   *
   * @return Mean of the data held by this histogram.
   */
  public double getMean() {
    return getSnapshot().getMean();
  }

  /**
   * Return the minimum value of the data points represented in the histogram.
   *
   * @return Minimum value of the data points represented in the histogram.
   */
  public long getMinimum() {
    return getSnapshot().getMin();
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
   * Return the minutes of the sliding window given by the descriptor, or 0 if it gives none.
   *
   * @return Minutes in the sliding window.
   */
  public int getSlidingWindowMinutes() {
    int minutes = 0;
    // getDescriptor() is non-null after construction unless setDescriptor(null) is called later.
    MetricDescriptor.SummaryIntervalMinutes interval = getDescriptor().getSummaryMinutes();
    if (interval != null) {
      minutes = interval.getValue();
    }

    return minutes;
  }

  /**
   * Return the standard deviation of the data held by this histogram.
   *
   * @return Standard deviation of the data held by this histogram.
   */
  public double getStandardDeviation() {
    return getSnapshot().getStdDev();
  }

  /**
   * Return the object to set or to retrieve the histogram's time stamp information.
   *
   * @return Object managing the histogram's time stamp information.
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

  /**
   * Return the values of the data points represented in the histogram.
   *
   * @return Values of the data points represented in the histogram.
   */
  public long[] getValues() {
    return getSnapshot().getValues();
  }

  @Override
  public boolean isValid() {
    // Valid only while the window holds at least one sample, so a quiet histogram turns invalid
    // once its window has passed.
    return getCount() > 0;
  }

  @Override
  public void reset() {
    // Poke this instance's timer in such a way to cause the calculated metric value to update.
    updateTimeStamp();
    // Both stamps end up at the same new time. Samples are not cleared; they leave only as the
    // window slides.
    setPreviousTimeStamp(getUpdateTimeStamp());
  }

  public void setDescriptor(HistogramDescriptor toSet) {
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
    // Takes one snapshot per statistic, so with concurrent updates the printed values may not
    // match one another.
    sb
        .append(this.toString())
        .append(StringUtils.EOL)
        .append("mininum = ")
        .append(getMinimum())
        .append(StringUtils.EOL)
        .append("maximum = ")
        .append(getMaximum())
        .append(StringUtils.EOL)
        .append("standard deviation = ")
        .append(getStandardDeviation())
        .append(StringUtils.EOL)
        .append("median = ")
        .append(getMedian())
        .append(StringUtils.EOL)
        .append("75th % = ")
        .append(get75thPercentile())
        .append(StringUtils.EOL)
        .append("95th % = ")
        .append(get95thPercentile())
        .append(StringUtils.EOL)
        .append("98th % = ")
        .append(get98thPercentile())
        .append(StringUtils.EOL)
        .append("99th % = ")
        .append(get99thPercentile())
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
        .append("sliding window = ")
        .append(getSlidingWindowMinutes())
        .append(" minute(s)")
        .append(StringUtils.EOL)
        .append("count = ")
        .append(getCount())
        .append(StringUtils.EOL)
        .append("mean = ")
        .append(getMean());

    return sb.toString();
  }

  /**
   * Add the given value to the summary statistics of this histogram.
   *
   * @param toAdd
   *          Value to add to the summary statistics.
   */
  public void update(int toAdd) {

    // Widened to long and routed through update(long), so the time stamp changes as well.
    update((long)toAdd);
  }

  @Override
  public void update(long toAdd) {
    super.update(toAdd);
    // The sample is recorded before the stamp is updated, so the stamp marks the latest recorded
    // sample.
    updateTimeStamp();
  }

  @Override
  public void updateTimeStamp() {
    getTimeStampManager().updateTimeStamp();
  }

  /**
   * Descriptor for this metric.
   */
  private HistogramDescriptor descriptor;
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
   * Time span in minutes of the sliding window if the descriptor gives no summary minutes.
   */
  static final int DEFAULT_SPAN_MINUTES = 1;

  private static final ResourceBundle RES =
      ResourceUtils.getBundledResource(TimeStampedHistogram.class, "timeStampedHistogram");

  private static final String E_NO_HISTOGRAM_DESCRIPTOR_SPECIFIED =
      RES.getString("e_no_histogram_descriptor_specified");
  private static final String E_NO_METRIC_REGISTRY_SPECIFIED =
      RES.getString("e_no_metric_registry_specified");

  {
    // Instance initializers run after super() but before the constructor body, so the reservoir is
    // already in place and times exists for the constructor.
    descriptor = null;
    uid = null;
    times = new TimeStampManager();
  }
}
