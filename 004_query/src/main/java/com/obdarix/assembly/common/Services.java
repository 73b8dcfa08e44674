package com.obdarix.assembly.common;

/**
 * Marks a service that hands out objects of type S to its callers.
 */
public interface Services<S> {
}
