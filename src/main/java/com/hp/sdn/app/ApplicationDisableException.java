/*
 * Unchecked exception that carries an error message and, optionally, the underlying cause; callers
 * need not declare it.
 */
package com.hp.sdn.app;

public class ApplicationDisableException extends RuntimeException {
  private static final long serialVersionUID = 8308535991003268960L;

  public ApplicationDisableException(String msg) {
    super(msg);
  }

  public ApplicationDisableException(String msg, Throwable cause) {
   super(msg, cause);
   }
}
