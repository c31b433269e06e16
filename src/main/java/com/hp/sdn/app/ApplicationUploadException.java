/*
 * Unchecked exception that carries an error message and, optionally, the underlying cause; callers
 * need not declare it.
 */
package com.hp.sdn.app;

public class ApplicationUploadException extends RuntimeException {
  private static final long serialVersionUID = 265719285362808305L;

  public ApplicationUploadException(String msg) {
    super(msg);
  }

  public ApplicationUploadException(String msg, Throwable cause) {
   super(msg, cause);
   }
}
