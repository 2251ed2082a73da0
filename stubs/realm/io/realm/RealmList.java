package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for Realm's RealmList: a plain list.
 */
public class RealmList<E> extends ArrayList<E> {
    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }
}
