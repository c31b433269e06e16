package com.hp.sdn.metric;

import com.hp.util.ResourceUtils;

import java.util.Date;
import java.util.ResourceBundle;

/**
 * Now that a rolling counter metric represents its data with a data point, its corresponding value
 * is in a {@link MetricValue}.
 *
 */
public class RollingCounterMetricValue extends MetricValue {
  /**
   * A missing key fails at class initialisation.
   */
  private final static ResourceBundle RES =
      ResourceUtils.getBundledResource(RollingCounterMetricValue.class,
          "rollingCounterMetricValue");
  private final static String E_MISSING_UID = RES.getString("e_missing_uid");


  /**
   * Complete the initialization of this object with the contents of the given builder object.
   * 
   * @param builder
   *          Object holding the values to use to initialize this object.
   */
  protected RollingCounterMetricValue(MetricValue.Builder<?> builder) {
    // Accepts any base builder, not only a RollingCounterValueBuilder, and adds no fields beyond
    // the base ones.
    super(builder);
  }

  /**
   * Class to aid in the construction of a RollingCounterMetricValue object.
   * 
   *
   */
  public static class RollingCounterValueBuilder extends
      MetricValue.Builder<RollingCounterValueBuilder> {
    /**
     * Create an object and initialize it with common values and the given unique identifier.
     * 
     * @param uid
     *          Unique identifier for this metric.
     */
    public RollingCounterValueBuilder(String uid) {
      // A null uid is rejected before any builder state is set.
      if (uid == null) {
        throw new IllegalArgumentException(E_MISSING_UID);
      }

      uid(uid);
      // The type defaults to ROLLING_COUNTER, but a later public type() call can still change it.
      type(MetricDescriptor.Type.ROLLING_COUNTER);
    }

    @Override
    public RollingCounterMetricValue build() {
      // Each call builds a new value from the current state, so one builder can yield several
      // values.
      return new RollingCounterMetricValue(this);
    }

    /**
     * These overrides only delegate to the base builder, redeclaring this builder as the return
     * type.
     */
    @Override
    public RollingCounterValueBuilder count(long toSet) {
      return super.count(toSet);
    }

    @Override
    public RollingCounterValueBuilder dataPoints(int toSet) {
      return super.dataPoints(toSet);
    }

    @Override
    public RollingCounterValueBuilder firstPersistDate(Date toSet) {

      return super.firstPersistDate(toSet);
    }

    @Override
    public RollingCounterValueBuilder lastPersistDate(Date toSet) {

      return super.lastPersistDate(toSet);
    }

    @Override
    public RollingCounterValueBuilder millisecondsSpan(long toSet) {
      return super.millisecondsSpan(toSet);
    }

    @Override
    protected RollingCounterValueBuilder self() {
      return this;
    }

    @Override
    public RollingCounterValueBuilder type(MetricDescriptor.Type toSet) {
      return super.type(toSet);
    }

    @Override
    public RollingCounterValueBuilder uid(String toSet) {
      return super.uid(toSet);
    }

    @Override
    public RollingCounterValueBuilder updateDate(Date toSet) {
      return super.updateDate(toSet);
    }
  }

}
