package com.hp.sdn.metric;

/**
 * A point on a line representing a ratio gauge's numerator and denominator.
 */
public class RatioGaugeDataPoint extends DataPoint {
  public RatioGaugeDataPoint(
          long lastUpdatedTimeStamp,
          long msSpanned,
          double numerator,
          double denominator) {
    super(lastUpdatedTimeStamp, msSpanned);
    this.numerator = numerator;
    this.denominator = denominator;
  }

  public double getDenominator() {
    return denominator;
  }

  public double getNumerator() {
    return numerator;
  }

  private final double numerator;
  private final double denominator;
}
