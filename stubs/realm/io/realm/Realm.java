package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (its native library does not run on a plain JVM): an in-memory store that
 * lives as long as the process. Stored objects are the ones handed in, so changing one inside
 * {@link #executeTransaction} changes the stored record.
 */
public class Realm {
    private static Realm defaultInstance;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /** A new process starts with an empty store. */
    public static synchronized void init(Context context) {
        defaultInstance = new Realm();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) throw new IllegalStateException("Call Realm.init(context) first");
        return defaultInstance;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        // No rollback: unlike Realm, changes stay in place when the transaction throws.
        transaction.execute(this);
    }

    /**
     * Unlike Realm, no open transaction is required, and the argument itself is returned rather
     * than a managed copy.
     */
    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        return object;
    }

    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : table(type)) rows.add(type.cast(row));
        return new RealmQuery<>(rows);
    }

    public synchronized void delete(Class<? extends RealmObject> type) {
        table(type).clear();
    }

    public void close() {
    }

    private List<RealmObject> table(Class<?> type) {
        List<RealmObject> rows = tables.get(type);
        if (rows == null) tables.put(type, rows = new ArrayList<>());
        return rows;
    }
}
