package com.hp.sdn.app;

/**
 * Represent an exception when the application is invalid
 *
 */
public class ApplicationValidationException extends RuntimeException {
  private static final long serialVersionUID = -2421851650111491519L;

  /**
   * Thrown by the builders when a required field is null.
   */
  public ApplicationValidationException(String msg) {
    super(msg);
  }

  public ApplicationValidationException(String msg, Throwable cause) {
   super(msg, cause);
   }
}
