/*
 * Dagger members injector for SettingsActivity.DataBinder. The constructor and create store five
 * providers, and injectMembers takes one value from each and assigns it through a matching static
 * setter. The setters write the fields accountManager, bluetoothManager, startupScreenResolver,
 * moduleManager and settingsManager directly and can also be called on their own. Injection runs
 * in the order of the provider parameters, not in the alphabetical order in which the setters are
 * declared.
 */
package com.ixvero.powercontrol.activity.tabs;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.utils.StartupScreenResolver;
import com.go.away.nothing.interesing.here.AccountManager;
import com.go.away.nothing.interesing.here.ModuleManager;
import com.go.away.nothing.interesing.here.SettingsManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsActivity_DataBinder_MembersInjector implements MembersInjector<SettingsActivity.DataBinder> {
    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<BluetoothManager> bluetoothManagerProvider;

    private final Provider<StartupScreenResolver> startupScreenResolverProvider;

    private final Provider<ModuleManager> moduleManagerProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    /**
     * create expects the same parameter order as this constructor. Every provider has a different
     * type argument, so swapping two of them does not compile.
     */
    public SettingsActivity_DataBinder_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<BluetoothManager> bluetoothManagerProvider, Provider<StartupScreenResolver> startupScreenResolverProvider, Provider<ModuleManager> moduleManagerProvider, Provider<SettingsManager> settingsManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.bluetoothManagerProvider = bluetoothManagerProvider;
        this.startupScreenResolverProvider = startupScreenResolverProvider;
        this.moduleManagerProvider = moduleManagerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    public static MembersInjector<SettingsActivity.DataBinder> create(Provider<AccountManager> accountManagerProvider, Provider<BluetoothManager> bluetoothManagerProvider, Provider<StartupScreenResolver> startupScreenResolverProvider, Provider<ModuleManager> moduleManagerProvider, Provider<SettingsManager> settingsManagerProvider) {
        return new SettingsActivity_DataBinder_MembersInjector(accountManagerProvider, bluetoothManagerProvider, startupScreenResolverProvider, moduleManagerProvider, settingsManagerProvider);
    }

    /**
     * Direct field assignment with no check, so a null value is stored as given.
     */
    public static void injectAccountManager(SettingsActivity.DataBinder instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectBluetoothManager(SettingsActivity.DataBinder instance, BluetoothManager bluetoothManager) {
        instance.bluetoothManager = bluetoothManager;
    }

    public static void injectModuleManager(SettingsActivity.DataBinder instance, ModuleManager moduleManager) {
        instance.moduleManager = moduleManager;
    }

    public static void injectSettingsManager(SettingsActivity.DataBinder instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectStartupScreenResolver(SettingsActivity.DataBinder instance, StartupScreenResolver startupScreenResolver) {
        instance.startupScreenResolver = startupScreenResolver;
    }

    @Override
    public void injectMembers(SettingsActivity.DataBinder instance) {
        // Each provider's get is called once per injectMembers call. If one throws, the fields
        // after it in this sequence are left unset.
        injectAccountManager(instance, accountManagerProvider.get());
        injectBluetoothManager(instance, bluetoothManagerProvider.get());
        injectStartupScreenResolver(instance, startupScreenResolverProvider.get());
        injectModuleManager(instance, moduleManagerProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
    }
}
