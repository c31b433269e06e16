/*
 * Carries one histogram summary (count, mean, minimum, maximum and standard deviation) on top of
 * DataPoint's time stamp and span. Equality and hashing extend the base versions field by field,
 * so two points match only when the class, both times and all five statistics agree.
 */
package com.hp.sdn.metric;

/**
 * A point on a line representing the summary statistics of a histogram.
 */
public class HistogramDataPoint extends DataPoint {
  /**
   * The values are stored as given; nothing here checks that the minimum, maximum and mean fit
   * together.
   */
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

  @Override
  public boolean equals(Object toCompare) {
    // super.equals already returns false for null or another class, so the cast below cannot fail.
    if (!super.equals(toCompare)) {
      return false;
    }
    HistogramDataPoint x = (HistogramDataPoint) toCompare;
    // Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which agrees
    // with Double.hashCode in hashCode.
    return (getCount() == x.getCount()) && (Double.compare(getMean(), x.getMean()) == 0)
        && (getMinimum() == x.getMinimum()) && (getMaximum() == x.getMaximum())
        && (Double.compare(getStandardDeviation(), x.getStandardDeviation()) == 0);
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

  @Override
  public int hashCode() {
    // Each field folds in as 31 * result + hash, in the same order that equals checks them, so
    // equal points give equal hashes.
    int result = 31 * super.hashCode() + Long.hashCode(getCount());
    result = 31 * result + Double.hashCode(getMean());
    result = 31 * result + Long.hashCode(getMinimum());
    result = 31 * result + Long.hashCode(getMaximum());
    return 31 * result + Double.hashCode(getStandardDeviation());
  }

  private final long count;
  private final double mean;
  private final long minimum;
  private final long maximum;
  private final double standardDeviation;
}
