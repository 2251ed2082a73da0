/*
 * Stores one module record in Realm: an int id, a name, a status text and a creation time. Values
 * are filled only through the nested Builder, which writes into a single instance and hands that
 * same instance out.
 */
package com.ixvero.powercontrol.model.module;

import io.realm.RealmObject;

/**
 * A history record that the module keeps: its id and name, and the text it came in.
 */
public class DteModuleHistory extends RealmObject {
    private int id;
    private String name;
    private String moduleStatus;
    private long timestamp;

    public int id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String moduleStatus() {
        return moduleStatus;
    }

    public long timestamp() {
        return timestamp;
    }

    public static class Builder {
        private final DteModuleHistory history = new DteModuleHistory();

        public Builder id(int id) {
            history.id = id;
            return this;
        }

        public Builder name(String name) {
            history.name = name;
            return this;
        }

        public Builder moduleStatus(String moduleStatus) {
            history.moduleStatus = moduleStatus;
            return this;
        }

        /**
         * Takes no argument and stamps System.currentTimeMillis() at the moment of the call.
         */
        public Builder timestamp() {
            history.timestamp = System.currentTimeMillis();
            return this;
        }

        /**
         * Returns the instance being filled, not a copy, so setters called after build() still
         * change it.
         */
        public DteModuleHistory build() {
            return history;
        }
    }
}
