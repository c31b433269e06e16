package com.hp.sdn.app;

/**
 * Type of application event
 *
 */
public enum ApplicationEventType {
  /** the application was correctly installed */
  INSTALLING,
  /** the application was correctly upgraded */
  UPGRADING,
  /** the application has been stopped */
  STOPPED,
  /** the application has been started */
  STARTED,
  /** the application has been disabled */
  DISABLING,
  /** the application was correctly uninstalled */
  UNINSTALLING
}
