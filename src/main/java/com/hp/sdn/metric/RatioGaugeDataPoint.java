/*
 * Holds a ratio gauge's numerator and denominator as doubles on DataPoint's time stamp and span.
 * The ratio itself is not computed here, and equality and hashing cover both parts.
 */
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

  @Override
  public boolean equals(Object toCompare) {
    // super.equals rejects null and other classes first, so the cast cannot fail.
    if (!super.equals(toCompare)) {
      return false;
    }
    RatioGaugeDataPoint x = (RatioGaugeDataPoint) toCompare;
    // The parts are compared, not their ratio, so a point of 1 over 2 does not equal one of 2 over
    // 4; Double.compare makes NaN equal to NaN, matching Double.hashCode.
    return (Double.compare(getNumerator(), x.getNumerator()) == 0)
        && (Double.compare(getDenominator(), x.getDenominator()) == 0);
  }

  public double getDenominator() {
    return denominator;
  }

  public double getNumerator() {
    return numerator;
  }

  @Override
  public int hashCode() {
    return 31 * (31 * super.hashCode() + Double.hashCode(getNumerator()))
        + Double.hashCode(getDenominator());
  }

  private final double numerator;
  private final double denominator;
}
