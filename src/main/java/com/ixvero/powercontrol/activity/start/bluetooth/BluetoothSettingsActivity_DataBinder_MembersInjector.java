/*
 * Dagger members injector that sets the bluetoothManager field of a
 * BluetoothSettingsActivity.DataBinder. The constructor and create only keep the provider. Each
 * injectMembers call asks the provider for a value and passes it to the static
 * injectBluetoothManager, which other code can also call directly when it already holds a
 * BluetoothManager.
 */
package com.ixvero.powercontrol.activity.start.bluetooth;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BluetoothSettingsActivity_DataBinder_MembersInjector implements MembersInjector<BluetoothSettingsActivity.DataBinder> {
    private final Provider<BluetoothManager> bluetoothManagerProvider;

    public BluetoothSettingsActivity_DataBinder_MembersInjector(Provider<BluetoothManager> bluetoothManagerProvider) {
        this.bluetoothManagerProvider = bluetoothManagerProvider;
    }

    public static MembersInjector<BluetoothSettingsActivity.DataBinder> create(Provider<BluetoothManager> bluetoothManagerProvider) {
        return new BluetoothSettingsActivity_DataBinder_MembersInjector(bluetoothManagerProvider);
    }

    public static void injectBluetoothManager(BluetoothSettingsActivity.DataBinder instance, BluetoothManager bluetoothManager) {
        instance.bluetoothManager = bluetoothManager;
    }

    @Override
    public void injectMembers(BluetoothSettingsActivity.DataBinder instance) {
        // Provider.get runs on every call, so whether two DataBinders share one BluetoothManager
        // depends on how the provider is scoped.
        injectBluetoothManager(instance, bluetoothManagerProvider.get());
    }
}
