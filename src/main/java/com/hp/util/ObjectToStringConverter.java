package com.hp.util;

/**
 * Builds the string form of an object from its properties.
 */
public final class ObjectToStringConverter {

    private ObjectToStringConverter() {
    }

    /**
     * Gives, for example, "SystemInformation[id=null, isSelf=true, role=MEMBER]".
     *
     * @param o
     *            object to describe
     * @param properties
     *            properties to list, in order
     * @return the object's simple class name followed by its properties
     */
    public static String toString(Object o, Property... properties) {
        StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append('[');
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(properties[i].getName()).append('=').append(properties[i].getValue());
        }
        return sb.append(']').toString();
    }
}
