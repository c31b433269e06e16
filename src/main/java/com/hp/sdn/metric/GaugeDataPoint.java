package com.hp.sdn.metric;

/**
 * A point on a line representing a gauge's value.
 */
public class GaugeDataPoint extends DataPoint {
  public GaugeDataPoint(long lastUpdatedTimeStamp, long msSpanned, long value) {
    super(lastUpdatedTimeStamp, msSpanned);
    this.value = value;
  }

  public long getValue() {
    return value;
  }

  private final long value;
}
