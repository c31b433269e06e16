/*
 * Unchecked exception holding an error message and optionally its underlying cause; callers need
 * not declare it.
 */
package com.hp.sdn.app;

public class ApplicationEnableException extends RuntimeException {
private static final long serialVersionUID = -8109640369645438203L;

public ApplicationEnableException(String msg) {
super(msg);
}

public ApplicationEnableException(String msg, Throwable cause) {
super(msg, cause);
}
}
