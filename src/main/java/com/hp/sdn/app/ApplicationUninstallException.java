/*
 * Unchecked exception that carries an error message and, optionally, the underlying cause; callers
 * need not declare it.
 */
package com.hp.sdn.app;

public class ApplicationUninstallException extends RuntimeException {
  private static final long serialVersionUID = 2239522343938450861L;

  public ApplicationUninstallException(String msg) {
    super(msg);
  }

  public ApplicationUninstallException(String msg, Throwable cause) {
   super(msg, cause);
   }
}
