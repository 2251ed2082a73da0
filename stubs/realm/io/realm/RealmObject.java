package io.realm;

/**
 * Stand-in for Realm's RealmObject (Realm's native library does not run on a plain JVM): a model
 * class that the in-memory {@link Realm} stand-in stores.
 */
public abstract class RealmObject {
}
