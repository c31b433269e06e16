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

  public long getCount() {
    return count;
  }

  public double getRate() {
    return rate;
  }

  private final long count;
  private final double rate;
}
