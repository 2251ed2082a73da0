/*
 * Stores one module's settings as a Realm object: three pressure unit indexes, the module's
 * InputChannelSettings and the list of enabled channel codes. A new object starts with an empty
 * InputChannelSettings and every entry of InputChannel.values enabled, so nothing needs filling
 * before it is read. Callers change the nested channel settings through inputChannelSettings(), as
 * ModuleCommandsTest does via updateModuleSettings.
 */
package com.ixvero.powercontrol.model.settings;

import io.realm.ModuleSettingsRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Settings of one module: the unit of each pressure (an index into R.array.pressure_units), its
 * input channels, and the channel codes whose gauges show.
 */
public class ModuleSettings extends RealmObject implements ModuleSettingsRealmProxyInterface {
    private int id;
    /**
     * The three pressures start at index 0 of the unit array.
     */
    private int commonRailPressure;
    private int turboPressure;
    private int intakePressure;
    /**
     * Created here so inputChannelSettings() is not null on a new object; the setter can still
     * replace it with null.
     */
    private InputChannelSettings inputChannelSettings = new InputChannelSettings();
    /**
     * Starts with every entry of InputChannel.values, so every channel shows until the list is
     * changed.
     */
    private RealmList<Integer> enabled = new RealmList<>(InputChannel.values);

    public ModuleSettings() {
    }

    public ModuleSettings(int id) {
        this.id = id;
    }

    public InputChannelSettings inputChannelSettings() {
        return realmGet$inputChannelSettings();
    }

    public ModuleSettings inputChannelSettings(InputChannelSettings value) {
        realmSet$inputChannelSettings(value);
        return this;
    }

    public RealmList<Integer> enabled() {
        return realmGet$enabled();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public int realmGet$commonRailPressure() {
        return commonRailPressure;
    }

    @Override
    public void realmSet$commonRailPressure(int value) {
        commonRailPressure = value;
    }

    @Override
    public int realmGet$turboPressure() {
        return turboPressure;
    }

    @Override
    public void realmSet$turboPressure(int value) {
        turboPressure = value;
    }

    @Override
    public int realmGet$intakePressure() {
        return intakePressure;
    }

    @Override
    public void realmSet$intakePressure(int value) {
        intakePressure = value;
    }

    @Override
    public InputChannelSettings realmGet$inputChannelSettings() {
        return inputChannelSettings;
    }

    @Override
    public void realmSet$inputChannelSettings(InputChannelSettings value) {
        inputChannelSettings = value;
    }

    @Override
    public RealmList<Integer> realmGet$enabled() {
        return enabled;
    }

    @Override
    public void realmSet$enabled(RealmList<Integer> value) {
        enabled = value;
    }
}
