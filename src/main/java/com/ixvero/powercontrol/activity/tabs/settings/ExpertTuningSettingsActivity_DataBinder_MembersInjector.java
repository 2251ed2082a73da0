/*
 * Dagger members injector for ExpertTuningSettingsActivity.DataBinder. It holds one provider for a
 * ModuleManager and one for a BluetoothManager, and on injectMembers it asks each provider for a
 * value and writes it straight into the binder's fields. The static inject methods let each field
 * write be done on its own.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.go.away.nothing.interesing.here.ModuleManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExpertTuningSettingsActivity_DataBinder_MembersInjector implements MembersInjector<ExpertTuningSettingsActivity.DataBinder> {
    private final Provider<ModuleManager> moduleManagerProvider;

    private final Provider<BluetoothManager> bluetoothManagerProvider;

    public ExpertTuningSettingsActivity_DataBinder_MembersInjector(Provider<ModuleManager> moduleManagerProvider, Provider<BluetoothManager> bluetoothManagerProvider) {
        this.moduleManagerProvider = moduleManagerProvider;
        this.bluetoothManagerProvider = bluetoothManagerProvider;
    }

    /**
     * Static factory matching the constructor; no provider is called until injectMembers runs.
     */
    public static MembersInjector<ExpertTuningSettingsActivity.DataBinder> create(Provider<ModuleManager> moduleManagerProvider, Provider<BluetoothManager> bluetoothManagerProvider) {
        return new ExpertTuningSettingsActivity_DataBinder_MembersInjector(moduleManagerProvider, bluetoothManagerProvider);
    }

    public static void injectBluetoothManager(ExpertTuningSettingsActivity.DataBinder instance,
                                              BluetoothManager bluetoothManager) {
        instance.bluetoothManager = bluetoothManager;
    }

    public static void injectModuleManager(ExpertTuningSettingsActivity.DataBinder instance,
                                           ModuleManager moduleManager) {
        instance.moduleManager = moduleManager;
    }

    @Override
    public void injectMembers(ExpertTuningSettingsActivity.DataBinder instance) {
        // get() is called on every injection, so whether two binders share a manager depends on
        // the provider's scope; the module manager is written before the bluetooth manager.
        injectModuleManager(instance, moduleManagerProvider.get());
        injectBluetoothManager(instance, bluetoothManagerProvider.get());
    }
}
