package com.hp.api;

import java.io.Serializable;

/**
 * A typed identifier: the value that identifies an object of type T.
 *
 * @param <T>
 *            type of the identified object
 * @param <I>
 *            type of the identifier's value
 */
public final class Id<T, I> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final I value;

    private Id(I value) {
        this.value = value;
    }

    /**
     * @param value
     *            identifier value
     * @return the identifier
     */
    public static <T, I> Id<T, I> valueOf(I value) {
        return new Id<T, I>(value);
    }

    public I getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Id)) {
            return false;
        }
        Object other = ((Id<?, ?>) o).value;
        return this.value == null ? other == null : this.value.equals(other);
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
