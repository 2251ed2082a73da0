/*
 * Fills the injected fields of AppKillManager.KillService from three providers, assigning them
 * directly.
 */
package com.ixvero.powercontrol;

import android.content.SharedPreferences;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppKillManager_KillService_MembersInjector implements MembersInjector<AppKillManager.KillService> {
  private final Provider<AppKillManager> killManagerProvider;

  private final Provider<BluetoothManager> bluetoothControllerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppKillManager_KillService_MembersInjector(Provider<AppKillManager> killManagerProvider, Provider<BluetoothManager> bluetoothControllerProvider, Provider<SharedPreferences> preferencesProvider) {
    this.killManagerProvider = killManagerProvider;
    this.bluetoothControllerProvider = bluetoothControllerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * ApplicationComponent.inject gets its injector here. A new injector is made on each call, but
   * the providers it wraps are shared.
   */
  public static MembersInjector<AppKillManager.KillService> create(Provider<AppKillManager> killManagerProvider, Provider<BluetoothManager> bluetoothControllerProvider, Provider<SharedPreferences> preferencesProvider) {
    return new AppKillManager_KillService_MembersInjector(killManagerProvider, bluetoothControllerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AppKillManager.KillService instance) {
    // DoubleCheck.lazy defers the AppKillManager until the service first asks for it and keeps
    // that one instance; the other two values are fetched now, at injection.
    instance.killManagerProvider = DoubleCheck.lazy(killManagerProvider);
    instance.bluetoothController = bluetoothControllerProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
