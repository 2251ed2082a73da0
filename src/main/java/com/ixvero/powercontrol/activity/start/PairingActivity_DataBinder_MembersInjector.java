/*
 * Fills the three fields of a PairingActivity.DataBinder from Dagger providers: a Lazy
 * StartupScreenResolver, plus a BluetoothAdapter and a BluetoothManager fetched at injection time.
 * injectMembers wraps the resolver provider first, then calls the other two providers in order. It
 * passes each value to a static setter that writes one field.
 */
package com.ixvero.powercontrol.activity.start;

import android.bluetooth.BluetoothAdapter;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.utils.StartupScreenResolver;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PairingActivity_DataBinder_MembersInjector implements MembersInjector<PairingActivity.DataBinder> {
  private final Provider<StartupScreenResolver> startupScreenResolverProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public PairingActivity_DataBinder_MembersInjector(Provider<StartupScreenResolver> startupScreenResolverProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<BluetoothManager> bluetoothManagerProvider) {
    this.startupScreenResolverProvider = startupScreenResolverProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  /**
   * Does the same as the constructor; the returned injector can fill any number of DataBinder
   * instances.
   */
  public static MembersInjector<PairingActivity.DataBinder> create(Provider<StartupScreenResolver> startupScreenResolverProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<BluetoothManager> bluetoothManagerProvider) {
    return new PairingActivity_DataBinder_MembersInjector(startupScreenResolverProvider, bluetoothAdapterProvider, bluetoothManagerProvider);
  }

  @Override
  public void injectMembers(PairingActivity.DataBinder instance) {
    // DoubleCheck.lazy is applied to the provider, not to a get() result, so this step requests no
    // StartupScreenResolver.
    injectStartupScreenResolver(instance, DoubleCheck.lazy(startupScreenResolverProvider));
    // If this get throws, the resolver field is already set and the BluetoothManager field is left
    // unchanged.
    injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
  }

  /**
   * The Lazy caches the first resolver it fetches, separately for each DataBinder.
   */
  public static void injectStartupScreenResolver(PairingActivity.DataBinder instance,
      Lazy<StartupScreenResolver> startupScreenResolver) {
    instance.startupScreenResolver = startupScreenResolver;
  }

  /**
   * The adapter is stored without any check, null included.
   */
  public static void injectBluetoothAdapter(PairingActivity.DataBinder instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }

  public static void injectBluetoothManager(PairingActivity.DataBinder instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }
}
