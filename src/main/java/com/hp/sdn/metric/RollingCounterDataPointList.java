/*
 * Collapses a list of rolling counter data points into one point whose delta and span are the sums
 * of the list's and whose time stamp is the latest.
 */
package com.hp.sdn.metric;

/**
 * List of rolling counter data points to be displayed as a line chart.
 * 
 *
 */
public class RollingCounterDataPointList extends DataPointList<RollingCounterDataPoint> {

  @Override
  public RollingCounterDataPoint summarize() throws UnsupportedOperationException {
    checkForEmptyList();
    if (size() == 1) {
      return getList().get(0);
    }

    long delta = 0;
    long msSpanned = 0;
    // Starting at the smallest long lets the first point's time stamp win the max.
    long updatedTime = Long.MIN_VALUE;
    for (RollingCounterDataPoint next : getList()) {
      delta += next.getDelta();
      msSpanned += next.getMsSpanned();
      updatedTime = Math.max(updatedTime, next.getLastUpdatedTimeStamp());
    }

    return new RollingCounterDataPoint(updatedTime, msSpanned, delta);
  }
}
