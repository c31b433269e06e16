package com.hp.api;

import java.io.Serializable;

/**
 * Marks an object that is shared across the cluster.
 */
public interface Distributable extends Serializable {
}
