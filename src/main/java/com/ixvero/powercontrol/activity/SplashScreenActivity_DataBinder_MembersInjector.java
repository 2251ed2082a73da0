/*
 * Fills the six fields of a SplashScreenActivity.DataBinder from Dagger providers. A caller builds
 * the injector once, through create or the constructor, and then calls injectMembers for each
 * DataBinder. That method asks five providers for an object right away and wraps the sixth in a
 * Lazy. It passes each value to a static setter that writes one field, and those setters can also
 * be called alone to set a single field without any provider.
 */
package com.ixvero.powercontrol.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.utils.StartupScreenResolver;
import com.go.away.nothing.interesing.here.AccountManager;
import com.go.away.nothing.interesing.here.SyncManager;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SplashScreenActivity_DataBinder_MembersInjector implements MembersInjector<SplashScreenActivity.DataBinder> {
  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<StartupScreenResolver> startupScreenResolverProvider;

  /**
   * Only stores the providers without calling them, so no dependency is built until injectMembers
   * runs.
   */
  public SplashScreenActivity_DataBinder_MembersInjector(Provider<BluetoothManager> bluetoothManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<SharedPreferences> preferencesProvider, Provider<AccountManager> accountManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<StartupScreenResolver> startupScreenResolverProvider) {
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.startupScreenResolverProvider = startupScreenResolverProvider;
  }

  /**
   * Does the same as the constructor; each call returns a new injector whose providers are shared
   * by every DataBinder it later fills.
   */
  public static MembersInjector<SplashScreenActivity.DataBinder> create(Provider<BluetoothManager> bluetoothManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<SharedPreferences> preferencesProvider, Provider<AccountManager> accountManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<StartupScreenResolver> startupScreenResolverProvider) {
    return new SplashScreenActivity_DataBinder_MembersInjector(bluetoothManagerProvider, bluetoothAdapterProvider, preferencesProvider, accountManagerProvider, syncManagerProvider, startupScreenResolverProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity.DataBinder instance) {
    // The get calls run in this order, once per injectMembers call; if one throws, the fields set
    // before it keep their new values and the later fields are left unchanged.
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    // Unlike the fields above, this one gets the result of DoubleCheck.lazy applied to the provider itself,
    // not a get() result, so no StartupScreenResolver is requested here.
    injectStartupScreenResolver(instance, DoubleCheck.lazy(startupScreenResolverProvider));
  }

  /**
   * Writes the field directly, so the field must be reachable from this package; the argument is
   * stored without any check, null included.
   */
  public static void injectAccountManager(SplashScreenActivity.DataBinder instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectBluetoothAdapter(SplashScreenActivity.DataBinder instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }

  public static void injectBluetoothManager(SplashScreenActivity.DataBinder instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectPreferences(SplashScreenActivity.DataBinder instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The stored Lazy asks the provider on its first get and returns that same resolver afterwards;
   * because injectMembers wraps the provider anew each time, the cached resolver belongs to one
   * DataBinder only.
   */
  public static void injectStartupScreenResolver(SplashScreenActivity.DataBinder instance,
      Lazy<StartupScreenResolver> startupScreenResolver) {
    instance.startupScreenResolver = startupScreenResolver;
  }

  public static void injectSyncManager(SplashScreenActivity.DataBinder instance,
      SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
