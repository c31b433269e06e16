/*
 * Immutable health status made of a severity code and an optional reason, built only through the
 * static factories, with one shared instance for the healthy case. Codes rise with severity, so
 * the unhealthy check treats every code above healthy as unhealthy, and the code's label is looked
 * up by array index.
 */
package com.hp.sdn.app;

/**
 * Monitorable object health status
 *
 */
public class Health {

  private static final short CODE_INITIALIZING = 0;
  private static final short CODE_HEALTHY = 1;
  private static final short CODE_UNHEALTHY = 2;
  private static final short CODE_CRITICAL = 3;
  private static final short CODE_HUNG = 4;
  /**
   * Indexed by code, so the order must match the constants above; for example, code 2 yields WARN.
   */
  private static final String CODE_MSG[] =
      {"INITIALIZING", "OK", "WARN", "CRITICAL", "NOT RESPONDING"};

  private static final Health HEALTHY = new Health(CODE_HEALTHY, null);

  private final short code;
  private final String reason;

  private Health(short code, String healthReason) {
    this.code = code;
    this.reason = healthReason;
  }

  public static Health healthy() {
    return HEALTHY;
  }

  public static Health unhealthy(String reason) {
    return new Health(CODE_UNHEALTHY, reason);
  }

  public static Health critical(String reason) {
    return new Health(CODE_CRITICAL, reason);
  }

  public static Health hung(String reason) {
    return new Health(CODE_HUNG, reason);
  }

  public static Health initializing() {
    return new Health(CODE_INITIALIZING, "Waiting for first poll of the monitorable's health status.");
  }

  public boolean isHealthy() {
    return code == CODE_HEALTHY;
  }

  public boolean isUnhealthy() {
    // True for codes 2, 3 and 4; initializing (0) counts as neither healthy nor unhealthy.
    return code > CODE_HEALTHY;
  }

  public boolean isCritical() {
    return code == CODE_CRITICAL;
  }

  public boolean isInitializing() {
    return code == CODE_INITIALIZING;
  }

  public boolean isHung() {
    return code == CODE_HUNG;
  }

  public String getHealthCode() {
    return CODE_MSG[code];
  }

  public String getHealthReason() {
    return reason;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) return false;
    if (o == this) return true;
    if (!(o instanceof Health)) return false;
    Health other = (Health) o;
    // Two null reasons compare by code alone; a null reason on only one side makes the objects
    // unequal.
    if (other.reason == null && this.reason == null) {
      return other.code == this.code;
    }
    if (other.reason == null) return false;
    return other.code == this.code && other.reason.equals(this.reason);
  }

  @Override
  public int hashCode() {
    return this.reason == null ? this.code : this.code ^ this.reason.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(getHealthCode());
    // Only codes above healthy append the reason, so the initializing reason is never printed.
    if (this.isUnhealthy()) {
      sb.append(" > reason: ").append(reason);
    }
    return sb.toString();
  }
}
