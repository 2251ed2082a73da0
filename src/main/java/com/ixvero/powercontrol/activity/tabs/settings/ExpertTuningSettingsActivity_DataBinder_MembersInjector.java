package com.ixvero.powercontrol.activity.tabs.settings;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.go.away.nothing.interesing.here.ModuleManager;
import com.go.away.nothing.interesing.here.uw;
import com.go.away.nothing.interesing.here.zw;

/**
 * Fills the module manager and Bluetooth manager fields of an
 * ExpertTuningSettingsActivity.DataBinder from the two held provider fields.
 */
public final class ExpertTuningSettingsActivity_DataBinder_MembersInjector implements uw<ExpertTuningSettingsActivity.DataBinder> {
    private final zw<ModuleManager> moduleManagerProvider;

    private final zw<BluetoothManager> bluetoothManagerProvider;

    public ExpertTuningSettingsActivity_DataBinder_MembersInjector(zw<ModuleManager> moduleManagerProvider, zw<BluetoothManager> bluetoothManagerProvider) {
        this.moduleManagerProvider = moduleManagerProvider;
        this.bluetoothManagerProvider = bluetoothManagerProvider;
    }

    public static uw<ExpertTuningSettingsActivity.DataBinder> create(zw<ModuleManager> moduleManagerProvider, zw<BluetoothManager> bluetoothManagerProvider) {
        return new ExpertTuningSettingsActivity_DataBinder_MembersInjector(moduleManagerProvider, bluetoothManagerProvider);
    }

    /**
     * Writes the field directly, so the field must not become private on DataBinder.
     */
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
        // get() is called on both fields for every instance injected. The module manager is set
        // before the Bluetooth manager.
        injectModuleManager(instance, moduleManagerProvider.get());
        injectBluetoothManager(instance, bluetoothManagerProvider.get());
    }
}
