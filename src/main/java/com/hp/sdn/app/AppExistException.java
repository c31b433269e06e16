package com.hp.sdn.app;

/**
 * Specific exception for duplicate application installation
 *
 */
public class AppExistException extends RuntimeException {

  /**
   * @param msg the error message
   */
  public AppExistException(String msg) {
    // Unchecked, so install paths can raise it without declaring it.
    super(msg);
  }

  /**
   * @param msg the error message
   * @param cause the inner exception
   */
  public AppExistException(String msg, Throwable cause) {
    // Keeps the underlying failure available as the cause.
    super(msg, cause);
  }

}
