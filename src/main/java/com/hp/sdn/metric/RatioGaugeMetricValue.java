package com.hp.sdn.metric;

import com.hp.util.ResourceUtils;

import java.util.Date;
import java.util.ResourceBundle;

/**
 * Helper class to maintain the values to visualize a ratio gauge type metric.
 *
 */
public class RatioGaugeMetricValue extends MetricValue {
  /**
   * The bundle and message are loaded when the class initialises, so a missing key makes
   * ResourceBundle.getString fail then, not when a builder is created.
   */
  private final static ResourceBundle RES =
      ResourceUtils.getBundledResource(RatioGaugeMetricValue.class,
          "ratioGaugeMetricValue");
  private final static String E_MISSING_UID = RES.getString("e_missing_uid");

  /**
   * Both operands are copied from the builder as given. No ratio is computed here, so a zero
   * denominator reaches callers unchanged.
   */
  private final double denominator;
  private final double numerator;

  /**
   * Complete the initialization of this object with the contents of the given builder object.
   * 
   * @param builder
   *          Object holding the values to use to initialize this object.
   */
  protected RatioGaugeMetricValue(RatioGaugeValueBuilder builder) {
    super(builder);

    denominator = builder.denominator;
    numerator = builder.numerator;
  }

  /**
   * Return the value of the denominator in the dividend used to calculate the ratio.
   * 
   * @return Current denominator.
   */
  public double getDenominator() {
    return denominator;
  }

  /**
   * Return the value of the numerator in the dividend used to calculate the ratio.
   * 
   * @return Current numerator.
   */
  public double getNumerator() {
    return numerator;
  }

  /**
   * Class to aid in the construction of a RatioGaugeMetricValue object.
   * 
   *
   */
  public static class RatioGaugeValueBuilder extends
      MetricValue.Builder<RatioGaugeValueBuilder> {
    /**
     * Operands that are never set stay at 0.0.
     */
    private double denominator;
    private double numerator;

    /**
     * Create an object and initialize it with common values and the given unique identifier.
     * 
     * @param uid
     *          Unique identifier for this metric.
     */
    public RatioGaugeValueBuilder(String uid) {
      // A null uid is rejected with the localized message before any builder state is set.
      if (uid == null) {
        throw new IllegalArgumentException(E_MISSING_UID);
      }

      uid(uid);
      // The type defaults to RATIO_GAUGE, but the public type() method can still replace it before
      // build().
      type(MetricDescriptor.Type.RATIO_GAUGE);
    }

    /**
     * Return the object with the new denominator value set.
     * 
     * @param value
     *          The denominator value.
     * @return Modified object.
     */
    public RatioGaugeValueBuilder denominator(double value) {
      denominator = value;
      return self();
    }

    /**
     * Return the object with the new numerator value set.
     * 
     * @param value
     *          The numerator value.
     * @return Modified object.
     */
    public RatioGaugeValueBuilder numerator(double value) {
      numerator = value;
      return self();
    }

    @Override
    public RatioGaugeMetricValue build() {
      // Each call builds a new value from the current builder state, so one builder can produce
      // several values.
      return new RatioGaugeMetricValue(this);
    }

    /**
     * These overrides only delegate to the base builder, redeclaring this builder as the return
     * type.
     */
    @Override
    public RatioGaugeValueBuilder count(long toSet) {
      return super.count(toSet);
    }

    @Override
    public RatioGaugeValueBuilder dataPoints(int toSet) {
      return super.dataPoints(toSet);
    }

    @Override
    public RatioGaugeValueBuilder firstPersistDate(Date toSet) {

      return super.firstPersistDate(toSet);
    }

    @Override
    public RatioGaugeValueBuilder lastPersistDate(Date toSet) {

      return super.lastPersistDate(toSet);
    }

    @Override
    public RatioGaugeValueBuilder millisecondsSpan(long toSet) {
      return super.millisecondsSpan(toSet);
    }

    @Override
    protected RatioGaugeValueBuilder self() {
      return this;
    }

    @Override
    public RatioGaugeValueBuilder type(MetricDescriptor.Type toSet) {
      return super.type(toSet);
    }

    @Override
    public RatioGaugeValueBuilder uid(String toSet) {
      return super.uid(toSet);
    }

    @Override
    public RatioGaugeValueBuilder updateDate(Date toSet) {
      return super.updateDate(toSet);
    }
  }

}
