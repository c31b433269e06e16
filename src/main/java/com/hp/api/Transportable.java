package com.hp.api;

/**
 * An object that is identified, and so can be carried between parts of the system.
 *
 * @param <T>
 *            type of the object
 * @param <I>
 *            type of the identifier's value
 */
public interface Transportable<T, I> {

    /**
     * @return the object's identifier
     */
    Id<T, I> getId();
}
