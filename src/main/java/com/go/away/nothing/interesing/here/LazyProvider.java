package com.go.away.nothing.interesing.here;

/**
 * Asks its provider on the first get() only and hands out that same instance afterwards.
 */
public final class LazyProvider<T> implements Provider<T> {
    private Provider<T> provider;
    private T instance;

    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
