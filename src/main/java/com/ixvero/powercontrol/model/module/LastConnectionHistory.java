/*
 * Stores, for one user, the id and name of the module last connected, as a Realm object.
 * moduleId() and moduleName() read through the realmGet$ methods rather than the fields, so a
 * managed Realm object answers from its stored row. userId has no public reader here.
 */
package com.ixvero.powercontrol.model.module;

import io.realm.LastConnectionHistoryRealmProxyInterface;
import io.realm.RealmObject;

/**
 * The module that a user paired last.
 */
public class LastConnectionHistory extends RealmObject implements LastConnectionHistoryRealmProxyInterface {
    private int moduleId;
    private String userId;
    private String moduleName;

    /**
     * Realm needs this no-argument constructor to create instances itself.
     */
    public LastConnectionHistory() {
    }

    public LastConnectionHistory(int moduleId, String userId, String moduleName) {
        this.moduleId = moduleId;
        this.userId = userId;
        this.moduleName = moduleName;
    }

    public int moduleId() {
        return realmGet$moduleId();
    }

    public String moduleName() {
        return realmGet$moduleName();
    }

    @Override
    public int realmGet$moduleId() {
        return moduleId;
    }

    @Override
    public void realmSet$moduleId(int value) {
        moduleId = value;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String value) {
        userId = value;
    }

    @Override
    public String realmGet$moduleName() {
        return moduleName;
    }

    @Override
    public void realmSet$moduleName(String value) {
        moduleName = value;
    }

    @Override
    public String toString() {
        // Leaves userId out: id 18 named Module 18 prints LastConnectionHistory{18, Module 18}.
        return "LastConnectionHistory{" + moduleId + ", " + moduleName + "}";
    }
}
