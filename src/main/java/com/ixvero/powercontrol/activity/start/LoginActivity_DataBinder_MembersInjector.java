/*
 * Fills the six fields of a LoginActivity.DataBinder from Dagger providers, using three kinds of
 * injection. Four fields get an object fetched at injection time. The resolver field gets a Lazy
 * that fetches on first use. The realm field gets the provider itself, so the DataBinder decides
 * when and how often it asks for a Realm. injectMembers runs these steps in a fixed order, each
 * through a static setter that writes one field.
 */
package com.ixvero.powercontrol.activity.start;

import android.bluetooth.BluetoothAdapter;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.internal.webservice.AuthWebService;
import com.ixvero.powercontrol.utils.StartupScreenResolver;
import com.go.away.nothing.interesing.here.AccountManager;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import io.realm.Realm;

public final class LoginActivity_DataBinder_MembersInjector implements MembersInjector<LoginActivity.DataBinder> {
  private final Provider<AuthWebService> webServiceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<StartupScreenResolver> startupScreenResolverProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs.
   */
  public LoginActivity_DataBinder_MembersInjector(Provider<AuthWebService> webServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<BluetoothManager> bluetoothManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<StartupScreenResolver> startupScreenResolverProvider, Provider<Realm> realmProvider) {
    this.webServiceProvider = webServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.startupScreenResolverProvider = startupScreenResolverProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<LoginActivity.DataBinder> create(Provider<AuthWebService> webServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<BluetoothManager> bluetoothManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<StartupScreenResolver> startupScreenResolverProvider, Provider<Realm> realmProvider) {
    return new LoginActivity_DataBinder_MembersInjector(webServiceProvider, accountManagerProvider, bluetoothManagerProvider, bluetoothAdapterProvider, startupScreenResolverProvider, realmProvider);
  }

  @Override
  public void injectMembers(LoginActivity.DataBinder instance) {
    // If any get call here throws, the fields set before it keep their new values and the later
    // ones are left unchanged.
    injectWebService(instance, webServiceProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    // The field receives DoubleCheck.lazy applied to the provider, not a get() result, so no
    // StartupScreenResolver is requested at injection.
    injectStartupScreenResolver(instance, DoubleCheck.lazy(startupScreenResolverProvider));
    // The Realm provider is passed on unwrapped, so nothing is requested from it here; every later
    // get by the DataBinder goes straight back to this provider.
    injectRealm(instance, realmProvider);
  }

  /**
   * The argument is stored without any check, null included.
   */
  public static void injectWebService(LoginActivity.DataBinder instance, AuthWebService webService) {
    instance.webService = webService;
  }

  public static void injectAccountManager(LoginActivity.DataBinder instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectBluetoothManager(LoginActivity.DataBinder instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectBluetoothAdapter(LoginActivity.DataBinder instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }

  /**
   * The Lazy returns the same resolver on every get after the first.
   */
  public static void injectStartupScreenResolver(LoginActivity.DataBinder instance,
      Lazy<StartupScreenResolver> startupScreenResolver) {
    instance.startupScreenResolver = startupScreenResolver;
  }

  /**
   * Takes a Provider rather than a Realm, so any source of Realm objects can be supplied.
   */
  public static void injectRealm(LoginActivity.DataBinder instance, Provider<Realm> realm) {
    instance.realm = realm;
  }
}
