/*
 * Keeps one user's instrument settings as a Realm object keyed by userId. A new object starts with
 * an interval of DEFAULT_INTERVAL, acceleration shown, live simulation off and smoothing 1. The
 * public readers go through the realmGet$ methods, so a managed object answers from its stored
 * row. Writes go only through the realmSet$ methods.
 */
package com.ixvero.powercontrol.model.settings;

import io.realm.InstrumentsSettingsRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A user's settings of the instruments tab.
 */
public class InstrumentsSettings extends RealmObject implements InstrumentsSettingsRealmProxyInterface {
    /**
     * Used as the starting liveStreamDataInterval; no unit is fixed here.
     */
    public static final int DEFAULT_INTERVAL = 200;

    private String userId;
    private int liveStreamDataInterval = DEFAULT_INTERVAL;
    /** An index into R.array.acceleration_measurements. */
    private int accelerationMeasurement;
    /**
     * On by default, unlike hasLiveSimulation, which Java starts at false.
     */
    private boolean hasAcceleration = true;
    private boolean hasLiveSimulation;
    /** How many live values a gauge averages, 1 for none. */
    private int linearSmoothing = 1;

    /**
     * No-argument constructor for Realm; it leaves userId null.
     */
    public InstrumentsSettings() {
    }

    public InstrumentsSettings(String userId) {
        this.userId = userId;
    }

    /**
     * ModuleCommandsTest sets this through realmSet$hasLiveSimulation and expects
     * restartLiveStream to switch the module's simulation on along with the stream.
     */
    public boolean hasLiveDataSimulation() {
        return realmGet$hasLiveSimulation();
    }

    public int liveStreamDataInterval() {
        return realmGet$liveStreamDataInterval();
    }

    public int linearSmoothing() {
        return realmGet$linearSmoothing();
    }

    public boolean hasAcceleration() {
        return realmGet$hasAcceleration();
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
    public int realmGet$liveStreamDataInterval() {
        return liveStreamDataInterval;
    }

    @Override
    public void realmSet$liveStreamDataInterval(int value) {
        liveStreamDataInterval = value;
    }

    @Override
    public int realmGet$accelerationMeasurement() {
        return accelerationMeasurement;
    }

    @Override
    public void realmSet$accelerationMeasurement(int value) {
        accelerationMeasurement = value;
    }

    @Override
    public boolean realmGet$hasAcceleration() {
        return hasAcceleration;
    }

    @Override
    public void realmSet$hasAcceleration(boolean value) {
        hasAcceleration = value;
    }

    @Override
    public boolean realmGet$hasLiveSimulation() {
        return hasLiveSimulation;
    }

    @Override
    public void realmSet$hasLiveSimulation(boolean value) {
        hasLiveSimulation = value;
    }

    @Override
    public int realmGet$linearSmoothing() {
        return linearSmoothing;
    }

    @Override
    public void realmSet$linearSmoothing(int value) {
        linearSmoothing = value;
    }
}
