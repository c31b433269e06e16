package com.hp.util.filter;

/**
 * A filter condition that a value must be equal to.
 *
 * @param <T>
 *            type of the value
 */
public class EqualityCondition<T> {

    /**
     * How the value is matched.
     */
    public static enum Mode {
        EQUAL
    }

    private final T value;
    private final Mode mode;

    /**
     * @param value
     *            value to match
     * @param mode
     *            how the value is matched
     */
    public EqualityCondition(T value, Mode mode) {
        this.value = value;
        this.mode = mode;
    }

    public T getValue() {
        return this.value;
    }

    public Mode getMode() {
        return this.mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EqualityCondition<?> other = (EqualityCondition<?>) o;
        return (this.value == null ? other.value == null : this.value.equals(other.value))
                && this.mode == other.mode;
    }

    @Override
    public int hashCode() {
        return 31 * (this.value == null ? 0 : this.value.hashCode())
                + (this.mode == null ? 0 : this.mode.hashCode());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[value=" + this.value + ", mode=" + this.mode + ']';
    }
}
