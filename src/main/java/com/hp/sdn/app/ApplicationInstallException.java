package com.hp.sdn.app;

/**
 * Potential result of the application installation
 *
 */
public class ApplicationInstallException extends RuntimeException {
  /**
   * Unchecked, so install paths can raise it without declaring it.
   */
  private static final long serialVersionUID = -4061195375049217183L;

  /**
   * @param msg the error message
   */
  public ApplicationInstallException(String msg) {
    super(msg);
  }

  /**
   * @param msg the error message
   * @param cause the inner exception
   */
  public ApplicationInstallException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
