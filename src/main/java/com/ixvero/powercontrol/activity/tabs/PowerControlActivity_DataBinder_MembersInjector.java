/*
 * Dagger members injector for PowerControlActivity.DataBinder that fills four fields from four
 * providers passed in at construction: bluetoothManager, moduleManager, preferences and
 * settingsManager. create is a static factory equivalent to the constructor. injectMembers draws
 * one value from each provider per call, in a fixed order, and hands each value to its static
 * setter. The setters are public, so other code can assign a single field without a provider.
 */
package com.ixvero.powercontrol.activity.tabs;

import android.content.SharedPreferences;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.go.away.nothing.interesing.here.ModuleManager;
import com.go.away.nothing.interesing.here.SettingsManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PowerControlActivity_DataBinder_MembersInjector implements MembersInjector<PowerControlActivity.DataBinder> {
    private final Provider<BluetoothManager> bluetoothManagerProvider;

    private final Provider<ModuleManager> moduleManagerProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    /**
     * Each provider is stored as given and not called until injectMembers runs, so building the
     * injector creates no dependencies.
     */
    public PowerControlActivity_DataBinder_MembersInjector(Provider<BluetoothManager> bluetoothManagerProvider, Provider<ModuleManager> moduleManagerProvider, Provider<SharedPreferences> preferencesProvider, Provider<SettingsManager> settingsManagerProvider) {
        this.bluetoothManagerProvider = bluetoothManagerProvider;
        this.moduleManagerProvider = moduleManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    public static MembersInjector<PowerControlActivity.DataBinder> create(Provider<BluetoothManager> bluetoothManagerProvider, Provider<ModuleManager> moduleManagerProvider, Provider<SharedPreferences> preferencesProvider, Provider<SettingsManager> settingsManagerProvider) {
        return new PowerControlActivity_DataBinder_MembersInjector(bluetoothManagerProvider, moduleManagerProvider, preferencesProvider, settingsManagerProvider);
    }

    /**
     * Plain field write with no null check, so a provider returning null leaves the field null.
     */
    public static void injectBluetoothManager(PowerControlActivity.DataBinder instance, BluetoothManager bluetoothManager) {
        instance.bluetoothManager = bluetoothManager;
    }

    public static void injectModuleManager(PowerControlActivity.DataBinder instance, ModuleManager moduleManager) {
        instance.moduleManager = moduleManager;
    }

    public static void injectPreferences(PowerControlActivity.DataBinder instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectSettingsManager(PowerControlActivity.DataBinder instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    @Override
    public void injectMembers(PowerControlActivity.DataBinder instance) {
        // Fields are set in this order. If a provider throws, the remaining fields are not set and
        // the instance is left partly injected.
        injectBluetoothManager(instance, this.bluetoothManagerProvider.get());
        injectModuleManager(instance, this.moduleManagerProvider.get());
        injectPreferences(instance, this.preferencesProvider.get());
        injectSettingsManager(instance, this.settingsManagerProvider.get());
    }
}
