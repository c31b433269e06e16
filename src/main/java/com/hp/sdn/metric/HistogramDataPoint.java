package com.hp.sdn.metric;

/**
 * A point on a line representing the summary statistics of a histogram.
 */
public class HistogramDataPoint extends DataPoint {
  public HistogramDataPoint(
          long lastUpdatedTimeStamp,
          long msSpanned,
          long count,
          double mean,
          long minimum,
          long maximum,
          double standardDeviation) {
    super(lastUpdatedTimeStamp, msSpanned);
    this.count = count;
    this.mean = mean;
    this.minimum = minimum;
    this.maximum = maximum;
    this.standardDeviation = standardDeviation;
  }

  public long getCount() {
    return count;
  }

  public long getMaximum() {
    return maximum;
  }

  public double getMean() {
    return mean;
  }

  public long getMinimum() {
    return minimum;
  }

  public double getStandardDeviation() {
    return standardDeviation;
  }

  private final long count;
  private final double mean;
  private final long minimum;
  private final long maximum;
  private final double standardDeviation;
}
