package com.hp.sdn.metric;

import java.util.Date;

/**
 * Values common to all metrics, as carried for display.
 *
 */
public abstract class MetricValue {
  private final String uid;
  private final MetricDescriptor.Type type;
  private final long count;
  private final int dataPoints;
  private final long millisecondsSpan;
  private final Date firstPersistDate;
  private final Date lastPersistDate;
  private final Date updateDate;

  /**
   * Complete the initialization of this object with the contents of the given builder object.
   * 
   * @param builder
   *          Object holding the values to use to initialize this object.
   */
  protected MetricValue(Builder<?> builder) {
    uid = builder.uid;
    type = builder.type;
    count = builder.count;
    dataPoints = builder.dataPoints;
    millisecondsSpan = builder.millisecondsSpan;
    firstPersistDate = builder.firstPersistDate;
    lastPersistDate = builder.lastPersistDate;
    updateDate = builder.updateDate;
  }

  public String getUid() {
    return uid;
  }

  public MetricDescriptor.Type getType() {
    return type;
  }

  public long getCount() {
    return count;
  }

  public int getDataPoints() {
    return dataPoints;
  }

  public long getMillisecondsSpan() {
    return millisecondsSpan;
  }

  public Date getFirstPersistDate() {
    return firstPersistDate;
  }

  public Date getLastPersistDate() {
    return lastPersistDate;
  }

  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Class to aid in the construction of a metric value; each setter returns the concrete builder.
   * 
   * @param <T>
   *          type of the concrete builder
   */
  public static abstract class Builder<T extends Builder<T>> {
    private String uid;
    private MetricDescriptor.Type type;
    private long count;
    private int dataPoints;
    private long millisecondsSpan;
    private Date firstPersistDate;
    private Date lastPersistDate;
    private Date updateDate;

    public T uid(String toSet) {
      uid = toSet;
      return self();
    }

    public T type(MetricDescriptor.Type toSet) {
      type = toSet;
      return self();
    }

    public T count(long toSet) {
      count = toSet;
      return self();
    }

    public T dataPoints(int toSet) {
      dataPoints = toSet;
      return self();
    }

    public T millisecondsSpan(long toSet) {
      millisecondsSpan = toSet;
      return self();
    }

    public T firstPersistDate(Date toSet) {
      firstPersistDate = toSet;
      return self();
    }

    public T lastPersistDate(Date toSet) {
      lastPersistDate = toSet;
      return self();
    }

    public T updateDate(Date toSet) {
      updateDate = toSet;
      return self();
    }

    /**
     * @return this builder as its concrete type
     */
    protected abstract T self();

    /**
     * @return the metric value built from this builder's values
     */
    public abstract MetricValue build();
  }
}
