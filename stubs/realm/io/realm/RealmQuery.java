package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery over the in-memory {@link Realm}: equalTo compares a model
 * field, numbers by value.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    /**
     * Unlike Realm, numbers compare by long value, so 2.5 matches 2, and an unknown field throws
     * only when a row exists.
     */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> matches = new ArrayList<>();
        for (E row : rows) {
            Object fieldValue = fieldValue(row, fieldName);
            if (fieldValue instanceof Number && value instanceof Number
                    ? ((Number) fieldValue).longValue() == ((Number) value).longValue()
                    : fieldValue == null ? value == null : fieldValue.equals(value)) {
                matches.add(row);
            }
        }
        return new RealmQuery<>(matches);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<E> findAll() {
        return rows;
    }

    private static Object fieldValue(Object row, String fieldName) {
        for (Class<?> type = row.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + row.getClass());
    }
}
