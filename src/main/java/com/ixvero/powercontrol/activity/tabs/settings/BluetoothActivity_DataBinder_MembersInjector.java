/*
 * Fills the bluetoothAdapter and bluetoothRepository fields of a BluetoothActivity.DataBinder from
 * two providers. create and the constructor only store the providers. Each injectMembers call asks
 * both providers for a value, so whether instances are shared depends on how those providers are
 * bound.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.bluetooth.BluetoothAdapter;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BluetoothActivity_DataBinder_MembersInjector implements MembersInjector<BluetoothActivity.DataBinder> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<BluetoothManager> bluetoothRepositoryProvider;

  public BluetoothActivity_DataBinder_MembersInjector(Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<BluetoothManager> bluetoothRepositoryProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.bluetoothRepositoryProvider = bluetoothRepositoryProvider;
  }

  public static MembersInjector<BluetoothActivity.DataBinder> create(Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<BluetoothManager> bluetoothRepositoryProvider) {
    return new BluetoothActivity_DataBinder_MembersInjector(bluetoothAdapterProvider, bluetoothRepositoryProvider);
  }

  @Override
  public void injectMembers(BluetoothActivity.DataBinder instance) {
    instance.bluetoothAdapter = bluetoothAdapterProvider.get();
    instance.bluetoothRepository = bluetoothRepositoryProvider.get();
  }
}
