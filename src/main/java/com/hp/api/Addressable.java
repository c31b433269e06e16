package com.hp.api;

/**
 * An object that has an address.
 *
 * @param <A>
 *            type of the address
 */
public interface Addressable<A> {

    /**
     * @return the object's address
     */
    A address();
}
