package com.go.away.nothing.interesing.here;

/**
 * Wraps a provider so that it is resolved once, on first use.
 */
public final class vw {
    private vw() {
    }

    public static <T> LazyProvider<T> a(Provider<T> provider) {
        return new LazyProvider<>(provider);
    }
}
