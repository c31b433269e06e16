package com.hp.api;

import java.util.List;

/**
 * Reports an operation on several items that succeeded for some of them and failed for others.
 */
public class PartialSuccessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final List<String> successes;
    private final List<Failure> failures;

    /**
     * @param successes
     *            the items that succeeded
     * @param failures
     *            the items that failed, and why
     */
    public PartialSuccessException(List<String> successes, List<Failure> failures) {
        super(successes.size() + " succeeded, " + failures.size() + " failed");
        this.successes = successes;
        this.failures = failures;
    }

    public List<String> successes() {
        return this.successes;
    }

    public List<Failure> failures() {
        return this.failures;
    }

    /**
     * An item that failed and the reason why.
     */
    public static class Failure {

        private final String item;
        private final String reason;

        public Failure(String item, String reason) {
            this.item = item;
            this.reason = reason;
        }

        public String item() {
            return this.item;
        }

        public String reason() {
            return this.reason;
        }
    }
}
