package com.go.away.nothing.interesing.here;

/**
 * Fills the injected fields of an existing instance.
 */
public interface MembersInjector<T> {
    void injectMembers(T instance);
}
