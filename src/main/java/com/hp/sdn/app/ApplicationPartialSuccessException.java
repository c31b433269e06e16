package com.hp.sdn.app;

import com.hp.api.PartialSuccessException;

import java.util.List;

/**
 * Partial success of an operation on an application
 *
 */
public class ApplicationPartialSuccessException extends PartialSuccessException {

  /**
   * Stored as given; the constructor does not check it for null.
   */
  private final Application app;

  public ApplicationPartialSuccessException(List<String> successes, List<Failure> failures,
      Application app) {
    super(successes, failures);
    this.app = app;
  }

  /**
   * The affected app
   *
   * @return the affected application
   */
  public Application app() {
    return this.app;
  }
}
