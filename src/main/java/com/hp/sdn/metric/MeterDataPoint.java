/*
 * Holds a meter's count and rate on top of DataPoint's time stamp and span, and extends the base
 * equality and hash with both values.
 */
package com.hp.sdn.metric;

/**
 * A point on a line representing a meter's count and rate.
 */
public class MeterDataPoint extends DataPoint {
  public MeterDataPoint(long lastUpdatedTimeStamp, long msSpanned, long count, double rate) {
    super(lastUpdatedTimeStamp, msSpanned);
    this.count = count;
    this.rate = rate;
  }

  @Override
  public boolean equals(Object toCompare) {
    if (!super.equals(toCompare)) {
      return false;
    }
    MeterDataPoint x = (MeterDataPoint) toCompare;
    // Double.compare treats NaN as equal to itself, which is consistent with Double.hashCode
    // below.
    return (getCount() == x.getCount()) && (Double.compare(getRate(), x.getRate()) == 0);
  }

  public long getCount() {
    return count;
  }

  public double getRate() {
    return rate;
  }

  @Override
  public int hashCode() {
    return 31 * (31 * super.hashCode() + Long.hashCode(getCount())) + Double.hashCode(getRate());
  }

  private final long count;
  private final double rate;
}
