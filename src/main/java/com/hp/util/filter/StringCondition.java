package com.hp.util.filter;

/**
 * A filter condition on a string value.
 */
public class StringCondition extends EqualityCondition<String> {

    /**
     * @param value
     *            value to match
     * @param mode
     *            how the value is matched
     */
    public StringCondition(String value, Mode mode) {
        super(value, mode);
    }
}
