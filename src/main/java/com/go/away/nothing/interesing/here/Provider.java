package com.go.away.nothing.interesing.here;

/**
 * Hands out an instance of T each time it is asked.
 */
public interface Provider<T> {
    T get();
}
