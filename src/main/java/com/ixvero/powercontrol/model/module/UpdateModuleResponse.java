/*
 * Stores one update record for a module in Realm. Every field has only a realmGet$/realmSet$ pair
 * from the proxy interface, so other code reads and writes the record only through those methods.
 * On a managed object those methods go to the stored row instead of these fields.
 */
package com.ixvero.powercontrol.model.module;

import io.realm.RealmObject;
import io.realm.UpdateModuleResponseRealmProxyInterface;

/**
 * An update record of a module as the module service hands it out. command is the request that
 * installs it (BluetoothManager.update); code is checked against checksumCode by the module.
 */
public class UpdateModuleResponse extends RealmObject implements UpdateModuleResponseRealmProxyInterface {
    private long id;
    private int status;
    private String version;
    /**
     * Kept as the text it came in, not parsed into a time.
     */
    private String createdTime;
    private String comment;
    /**
     * timestamp and lastShown are plain longs with no unit fixed here.
     */
    private long timestamp;
    private long moduleId;
    private String command;
    /**
     * Boxed so that a missing checksum is null rather than 0; reading it into an int unboxes and
     * throws on null.
     */
    private Integer checksumCode;
    private String code;
    /**
     * needSync, hidden and lastShown start as false, false and 0 on a new object, since Java
     * zeroes unset fields.
     */
    private boolean needSync;
    private boolean hidden;
    private long lastShown;

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        id = value;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int value) {
        status = value;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$version(String value) {
        version = value;
    }

    @Override
    public String realmGet$createdTime() {
        return createdTime;
    }

    @Override
    public void realmSet$createdTime(String value) {
        createdTime = value;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public void realmSet$comment(String value) {
        comment = value;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long value) {
        timestamp = value;
    }

    @Override
    public long realmGet$moduleId() {
        return moduleId;
    }

    @Override
    public void realmSet$moduleId(long value) {
        moduleId = value;
    }

    @Override
    public String realmGet$command() {
        return command;
    }

    @Override
    public void realmSet$command(String value) {
        command = value;
    }

    /**
     * Returns the boxed value, which is null when no checksum was stored.
     */
    @Override
    public Integer realmGet$checksumCode() {
        return checksumCode;
    }

    @Override
    public void realmSet$checksumCode(Integer value) {
        checksumCode = value;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String value) {
        code = value;
    }

    @Override
    public boolean realmGet$needSync() {
        return needSync;
    }

    @Override
    public void realmSet$needSync(boolean value) {
        needSync = value;
    }

    @Override
    public boolean realmGet$hidden() {
        return hidden;
    }

    @Override
    public void realmSet$hidden(boolean value) {
        hidden = value;
    }

    @Override
    public long realmGet$lastShown() {
        return lastShown;
    }

    @Override
    public void realmSet$lastShown(long value) {
        lastShown = value;
    }
}
