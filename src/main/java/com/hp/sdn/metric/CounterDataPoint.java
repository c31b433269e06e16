package com.hp.sdn.metric;

/**
 * A point on a line representing a counter's count.
 */
public class CounterDataPoint extends DataPoint {
  public CounterDataPoint(long lastUpdatedTimeStamp, long msSpanned, long count) {
    super(lastUpdatedTimeStamp, msSpanned);
    this.count = count;
  }

  public long getCount() {
    return count;
  }

  private final long count;
}
