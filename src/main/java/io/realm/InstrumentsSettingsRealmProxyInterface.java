/*
 * Declares paired realmGet$ and realmSet$ accessors for six settings fields: one String, three int
 * and two boolean, with each setter taking the same type its getter returns.
 */
package io.realm;

public interface InstrumentsSettingsRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public int realmGet$liveStreamDataInterval();
    public void realmSet$liveStreamDataInterval(int value);
    public int realmGet$accelerationMeasurement();
    public void realmSet$accelerationMeasurement(int value);
    /**
     * The boolean fields keep the realmGet$ prefix rather than an is-prefix, so all six read
     * methods follow one naming pattern.
     */
    public boolean realmGet$hasAcceleration();
    public void realmSet$hasAcceleration(boolean value);
    public boolean realmGet$hasLiveSimulation();
    public void realmSet$hasLiveSimulation(boolean value);
    public int realmGet$linearSmoothing();
    public void realmSet$linearSmoothing(int value);
}
