package com.hp.sdn.metric;

/**
 * A point on a line representing a gauge's value.
 */
public class GaugeDataPoint extends DataPoint {
  public GaugeDataPoint(long lastUpdatedTimeStamp, long msSpanned, long value) {
    super(lastUpdatedTimeStamp, msSpanned);
    this.value = value;
  }

  @Override
  public boolean equals(Object toCompare) {
    // The base check also rejects another class, so the cast is safe.
    return super.equals(toCompare) && (getValue() == ((GaugeDataPoint) toCompare).getValue());
  }

  public long getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + Long.hashCode(getValue());
  }

  private final long value;
}
