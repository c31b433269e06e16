package com.hp.sdn.metric;

import com.hp.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;

/**
 * <p>
 * A point on a line representing the rate of change of a rolling counter.
 * </p>
 * <p>
 * The rate of change is the difference of the counter's value at the time of this data point to
 * the starting point of this data point. For rolling counters, the starting point of this data
 * point can be the same as the end point of the previous data point. The end point of this data
 * point is the same as its timestamp.
 * </p>
 * <p>
 * If there is a data point before this one, the first point of it could be the same as the
 * previous data point's end point (determined from its timestamp and ms spanned).
 * </p>
 *
 */
public class RollingCounterDataPoint extends DataPoint {
  /**
   * The base fields are set first, then the delta. The delta is the change in the counter over
   * msSpanned, ending at lastUpdatedTimeStamp.
   */
  public RollingCounterDataPoint(
          long lastUpdatedTimeStamp,
          long msSpanned,
          long delta) {
    super(lastUpdatedTimeStamp, msSpanned);
    setDelta(delta);
  }
  
  public RollingCounterDataPoint(InputStream is) throws DataFormatException, IOException {
    super(is);
  }

  @Override
  public boolean equals(Object toCompare) {
    if (toCompare == null) {
      return false;
    }
    if (!(getClass().isInstance(toCompare))) {
      return false;
    }

    if (!(toCompare instanceof RollingCounterDataPoint)) {
      return false;
    }
    @SuppressWarnings("synthetic-access")
    RollingCounterDataPoint x = (RollingCounterDataPoint)toCompare;
    // Equal only when both the base fields and the delta match.
    return super.equals(x) && (this.getDelta() == x.getDelta());
  }

  public long getDelta() {
    return delta;
  }

  @Override
  public int getExpectedFieldCount() {
    return super.getExpectedFieldCount() + RollingCounterIndices.values().length;
  }

  @Override
  public int hashCode() {
    // The delta is mixed into the base hash in long arithmetic, which wraps on overflow, and the
    // result is truncated to int. For example, base 5 and delta 2 give (5 + 2) * 11 = 77.
    return (int)((super.hashCode() + getDelta())*11);
  }

  @Override
  protected String[] prepareArrayFieldsForWriting(String[] fields) {
    super.prepareArrayFieldsForWriting(fields);

    // The delta follows all base fields. With N base indices it sits at index N, because DELTA has
    // ordinal 0.
    int offset = DataPoint.Indices.values().length;
    fields[RollingCounterIndices.DELTA.ordinal()+offset] = Long.toString(getDelta());
    return fields;
  }
  
  @Override
  public void set(String[] fields) throws DataFormatException {
    super.set(fields);

    int offset = DataPoint.Indices.values().length;
    // A delta that is not a whole number is a format error, as a base field's is.
    setDelta(parseField(fields[RollingCounterIndices.DELTA.ordinal()+offset]));
  }
  
  public void setDelta(long toSet) {
    delta = toSet;
  }

  @Override
  public String toDebugString() {
    StringBuilder sb = new StringBuilder();

    sb
        .append(this.toString())
        .append(StringUtils.EOL)
        .append(super.toDebugString());

    return sb.toString();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    sb
        .append("delta = ")
        .append(getDelta());

    return sb.toString();
  }

  private long delta;

  protected static enum RollingCounterIndices {
    DELTA
  }
}
