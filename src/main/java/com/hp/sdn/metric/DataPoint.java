package com.hp.sdn.metric;

import com.hp.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

/**
 * A point on a line representing a metric's value over the time span that ends at its last
 * updated time stamp.
 * <p>
 * A data point is stored as one record: its fields, comma-separated, on one line. The base fields
 * come first, in the order of {@link Indices}, and a subclass adds its own after them.
 * </p>
 */
public abstract class DataPoint {
  private static final String ENCODING = "UTF-8";
  private static final char SEPARATOR = ',';
  private static final char END_OF_RECORD = '\n';

  protected DataPoint(long lastUpdatedTimeStamp, long msSpanned) {
    this.lastUpdatedTimeStamp = lastUpdatedTimeStamp;
    this.msSpanned = msSpanned;
  }

  /**
   * Reads one record from the stream, and not a byte past its end, so that several data points
   * can be read from one stream in turn.
   */
  protected DataPoint(InputStream is) throws DataFormatException, IOException {
    ByteArrayOutputStream record = new ByteArrayOutputStream();
    int next;
    while ((next = is.read()) != END_OF_RECORD) {
      if (next == -1) {
        if (record.size() == 0) {
          throw new EOFException("no data point record left in the stream");
        }
        break;
      }
      record.write(next);
    }
    set(record.toString(ENCODING).split(String.valueOf(SEPARATOR), -1));
  }

  @Override
  public boolean equals(Object toCompare) {
    if (toCompare == null || getClass() != toCompare.getClass()) {
      return false;
    }
    DataPoint x = (DataPoint) toCompare;
    return (getLastUpdatedTimeStamp() == x.getLastUpdatedTimeStamp())
        && (getMsSpanned() == x.getMsSpanned());
  }

  public int getExpectedFieldCount() {
    return Indices.values().length;
  }

  public long getLastUpdatedTimeStamp() {
    return lastUpdatedTimeStamp;
  }

  public long getMsSpanned() {
    return msSpanned;
  }

  @Override
  public int hashCode() {
    return 31 * Long.hashCode(getLastUpdatedTimeStamp()) + Long.hashCode(getMsSpanned());
  }

  /**
   * Fills the base fields of the given array, sized by {@link #getExpectedFieldCount()}.
   */
  protected String[] prepareArrayFieldsForWriting(String[] fields) {
    fields[Indices.LAST_UPDATED_TIME_STAMP.ordinal()] = Long.toString(getLastUpdatedTimeStamp());
    fields[Indices.MS_SPANNED.ordinal()] = Long.toString(getMsSpanned());
    return fields;
  }

  /**
   * Reads the base fields back from a stored record's fields.
   * 
   * @throws DataFormatException
   *           if the number of fields is wrong or a base field is no number
   */
  public void set(String[] fields) throws DataFormatException {
    if (fields.length != getExpectedFieldCount()) {
      throw new DataFormatException("expected " + getExpectedFieldCount() + " fields, found "
          + fields.length);
    }
    lastUpdatedTimeStamp = parseField(fields[Indices.LAST_UPDATED_TIME_STAMP.ordinal()]);
    msSpanned = parseField(fields[Indices.MS_SPANNED.ordinal()]);
  }

  /**
   * Reads a whole-number field of a stored record.
   * 
   * @throws DataFormatException
   *           if the field is no whole number
   */
  protected static long parseField(String field) throws DataFormatException {
    try {
      return Long.parseLong(field);
    } catch (NumberFormatException e) {
      throw new DataFormatException(e.getMessage());
    }
  }

  public String toDebugString() {
    StringBuilder sb = new StringBuilder();

    sb
        .append("last updated time stamp = ")
        .append(getLastUpdatedTimeStamp())
        .append(StringUtils.EOL)
        .append("ms spanned = ")
        .append(getMsSpanned());

    return sb.toString();
  }

  /**
   * Writes this data point to the stream as one record.
   */
  public void write(OutputStream os) throws IOException {
    String[] fields = prepareArrayFieldsForWriting(new String[getExpectedFieldCount()]);
    StringBuilder sb = new StringBuilder(fields[0]);
    for (int i = 1; i < fields.length; i++) {
      sb.append(SEPARATOR).append(fields[i]);
    }
    os.write(sb.append(END_OF_RECORD).toString().getBytes(ENCODING));
  }

  private long lastUpdatedTimeStamp;
  private long msSpanned;

  protected static enum Indices {
    LAST_UPDATED_TIME_STAMP, MS_SPANNED
  }
}
