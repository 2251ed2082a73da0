/*
 * Paired get and set methods for a settings record: an integer id, three integer pressure values,
 * a nested InputChannelSettings object and a list of enabled integers.
 */
package io.realm;

import com.ixvero.powercontrol.model.settings.InputChannelSettings;

public interface ModuleSettingsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$commonRailPressure();
    public void realmSet$commonRailPressure(int value);
    public int realmGet$turboPressure();
    public void realmSet$turboPressure(int value);
    public int realmGet$intakePressure();
    public void realmSet$intakePressure(int value);
    public InputChannelSettings realmGet$inputChannelSettings();
    public void realmSet$inputChannelSettings(InputChannelSettings value);
    /**
     * The enabled values are exposed as a RealmList of Integer, so the setter replaces the whole
     * list rather than single entries.
     */
    public RealmList<Integer> realmGet$enabled();
    public void realmSet$enabled(RealmList<Integer> value);
}
