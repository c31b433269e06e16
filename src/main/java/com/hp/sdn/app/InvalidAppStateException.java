package com.hp.sdn.app;

/**
 * Exception raised when an application is not in the correct state
 *
 */
public class InvalidAppStateException extends RuntimeException {
  private static final long serialVersionUID = -4819361041785938703L;

  /**
   * @param msg the error message
   */
  public InvalidAppStateException(String msg) {
    // Unchecked, so state checks can raise it without declaring it.
    super(msg);

  }

  /**
   * Constructor
   *
   * @param msg the error message
   * @param cause the inner exception
   */
  public InvalidAppStateException(String msg, Throwable cause) {
    super(msg, cause);
  }

}
