package com.hp.util;

/**
 * A named value, as printed by {@link ObjectToStringConverter}.
 */
public final class Property {

    private final String name;
    private final Object value;

    private Property(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /**
     * @param name
     *            property name
     * @param value
     *            property value, may be null
     * @return the property
     */
    public static Property valueOf(String name, Object value) {
        return new Property(name, value);
    }

    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }
}
