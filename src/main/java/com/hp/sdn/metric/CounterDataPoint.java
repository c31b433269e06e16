package com.hp.sdn.metric;

/**
 * A point on a line representing a counter's count.
 */
public class CounterDataPoint extends DataPoint {
  public CounterDataPoint(long lastUpdatedTimeStamp, long msSpanned, long count) {
    super(lastUpdatedTimeStamp, msSpanned);
    this.count = count;
  }

  @Override
  public boolean equals(Object toCompare) {
    // The base check also rejects another class, so the cast is safe.
    return super.equals(toCompare) && (getCount() == ((CounterDataPoint) toCompare).getCount());
  }

  public long getCount() {
    return count;
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + Long.hashCode(getCount());
  }

  private final long count;
}
