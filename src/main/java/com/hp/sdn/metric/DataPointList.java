package com.hp.sdn.metric;

import java.util.ArrayList;
import java.util.List;

/**
 * List of data points to be displayed as a line chart.
 * 
 * @param <T>
 *          type of the data points
 */
public abstract class DataPointList<T extends DataPoint> {

  public void add(T toAdd) {
    list.add(toAdd);
  }

  /**
   * @throws UnsupportedOperationException
   *           if the list holds no data point
   */
  protected void checkForEmptyList() throws UnsupportedOperationException {
    if (list.isEmpty()) {
      throw new UnsupportedOperationException("no data points to summarize");
    }
  }

  public List<T> getList() {
    return list;
  }

  public int size() {
    return list.size();
  }

  /**
   * Return one data point that sums up all of the list's data points.
   * 
   * @return The summary data point.
   */
  public abstract T summarize();

  private final List<T> list = new ArrayList<T>();
}
