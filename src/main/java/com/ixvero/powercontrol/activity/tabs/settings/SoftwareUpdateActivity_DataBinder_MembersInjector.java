/*
 * Fills the dependency fields of SoftwareUpdateActivity.DataBinder through Dagger's
 * MembersInjector contract. The injector holds four providers. injectMembers resolves the
 * Bluetooth manager, module manager and web service with get() and writes them straight into the
 * binder's fields. For the fourth field it stores the Realm provider itself rather than a resolved
 * Realm. The static inject methods each set one field and work without an injector instance.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.internal.webservice.DteModuleWebService;
import com.go.away.nothing.interesing.here.ModuleManager;
import dagger.MembersInjector;
import javax.inject.Provider;

import io.realm.Realm;

public final class SoftwareUpdateActivity_DataBinder_MembersInjector implements MembersInjector<SoftwareUpdateActivity.DataBinder> {
  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<ModuleManager> moduleManagerProvider;

  private final Provider<DteModuleWebService> webServiceProvider;

  private final Provider<Realm> realmProvider;

  public SoftwareUpdateActivity_DataBinder_MembersInjector(
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<DteModuleWebService> webServiceProvider,
      Provider<Realm> realmProvider) {
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.webServiceProvider = webServiceProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Only wraps the providers, and no provider is asked for a value until injectMembers runs.
   */
  public static MembersInjector<SoftwareUpdateActivity.DataBinder> create(
      Provider<BluetoothManager> bluetoothManagerProvider, Provider<ModuleManager> moduleManagerProvider, Provider<DteModuleWebService> webServiceProvider, Provider<Realm> realmProvider) {
    return new SoftwareUpdateActivity_DataBinder_MembersInjector(bluetoothManagerProvider, moduleManagerProvider, webServiceProvider, realmProvider);
  }

  public static void injectBluetoothManager(SoftwareUpdateActivity.DataBinder instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectModuleManager(SoftwareUpdateActivity.DataBinder instance,
      ModuleManager moduleManager) {
    instance.moduleManager = moduleManager;
  }

  /**
   * Receives the Provider, not a Realm, so the binder gets a Realm only when it calls get() on its
   * realm field.
   */
  public static void injectRealm(SoftwareUpdateActivity.DataBinder instance,
      Provider<Realm> realm) {
    instance.realm = realm;
  }

  public static void injectWebService(SoftwareUpdateActivity.DataBinder instance,
      DteModuleWebService webService) {
    instance.webService = webService;
  }

  /**
   * Each call resolves the three providers again, and whether that yields new or shared objects
   * depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(SoftwareUpdateActivity.DataBinder instance) {
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectModuleManager(instance, moduleManagerProvider.get());
    injectWebService(instance, webServiceProvider.get());
    injectRealm(instance, realmProvider);
  }
}
