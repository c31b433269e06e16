package com.hp.sdn.app;

/**
 * Records an application health event that occurred.
 *
 */
public class HealthEvent {

  private String sourceId;
  private Health health;

  /**
   * Both values are stored as given; neither is checked for null.
   */
  public HealthEvent(String sourceId, Health health) {
    this.sourceId = sourceId;
    this.health = health;
  }

  /**
   * Application id (usually the artifactId)
   *
   * @return application's id
   */
  public String sourceId() {
    return this.sourceId;
  }

  /**
   * Health of the application
   *
   * @return the reported health
   */
  public Health health() {
    return this.health;
  }
}
