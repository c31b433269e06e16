package com.hp.util.filter;

import java.util.Set;

/**
 * A filter condition that a value must be one of a set of values.
 *
 * @param <E>
 *            type of the values
 */
public class SetCondition<E> {

    private final Set<E> values;

    /**
     * @param values
     *            values that a match may take
     */
    public SetCondition(Set<E> values) {
        this.values = values;
    }

    public Set<E> getValues() {
        return this.values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Set<?> other = ((SetCondition<?>) o).values;
        return this.values == null ? other == null : this.values.equals(other);
    }

    @Override
    public int hashCode() {
        return this.values == null ? 0 : this.values.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[values=" + this.values + ']';
    }
}
