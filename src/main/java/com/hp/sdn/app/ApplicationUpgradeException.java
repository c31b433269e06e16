/*
 * Unchecked exception holding an error message and, optionally, the underlying cause; callers need
 * not declare it.
 */
package com.hp.sdn.app;

public class ApplicationUpgradeException extends RuntimeException {

  private static final long serialVersionUID = 3558015360896493611L;

  public ApplicationUpgradeException(String msg) {
    super(msg);
  }

  public ApplicationUpgradeException(String msg, Throwable cause) {
   super(msg, cause);
   }}
