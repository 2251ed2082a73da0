/*
 * Gives each screen's data fragment the application services it needs. Every overload hands a
 * members injector the ApplicationComponent providers for that fragment type and lets it fill the
 * fragment's fields. Because these are the shared DoubleCheck providers, all fragments and screens
 * see the same service instances. The overload is chosen by the static type of the argument, and
 * one instance of this class lives in the ApplicationComponent.
 */
package com.go.away.nothing.interesing.here;

import com.ixvero.powercontrol.activity.SplashScreenActivity;
import com.ixvero.powercontrol.activity.SplashScreenActivity_DataBinder_MembersInjector;
import com.ixvero.powercontrol.activity.start.LoginActivity;
import com.ixvero.powercontrol.activity.start.LoginActivity_DataBinder_MembersInjector;
import com.ixvero.powercontrol.activity.start.PairingActivity;
import com.ixvero.powercontrol.activity.start.PairingActivity_DataBinder_MembersInjector;
import com.ixvero.powercontrol.activity.start.bluetooth.BluetoothSettingsActivity;
import com.ixvero.powercontrol.activity.start.bluetooth.BluetoothSettingsActivity_DataBinder_MembersInjector;
import com.ixvero.powercontrol.activity.tabs.PowerControlActivity;
import com.ixvero.powercontrol.activity.tabs.PowerControlActivity_DataBinder_MembersInjector;
import com.ixvero.powercontrol.activity.tabs.SettingsActivity;
import com.ixvero.powercontrol.activity.tabs.SettingsActivity_DataBinder_MembersInjector;
import com.ixvero.powercontrol.activity.tabs.settings.BluetoothActivity;
import com.ixvero.powercontrol.activity.tabs.settings.BluetoothActivity_DataBinder_MembersInjector;
import com.ixvero.powercontrol.activity.tabs.settings.ExpertTuningSettingsActivity;
import com.ixvero.powercontrol.activity.tabs.settings.ExpertTuningSettingsActivity_DataBinder_MembersInjector;
import com.ixvero.powercontrol.activity.tabs.settings.SoftwareUpdateActivity;
import com.ixvero.powercontrol.activity.tabs.settings.SoftwareUpdateActivity_DataBinder_MembersInjector;

/**
 * Injects the screens' retained data fragments through their generated members injectors.
 */
public class FragmentComponent {
    private final ApplicationComponent app;

    FragmentComponent(ApplicationComponent app) {
        this.app = app;
    }

    public void inject(SplashScreenActivity.DataBinder dataBinder) {
        // Of all these fragments, only the splash one receives syncManager, so the splash screen
        // is the only one that can start an account sync.
        SplashScreenActivity_DataBinder_MembersInjector.create(app.bluetoothManager, app.bluetoothAdapter,
                app.preferences, app.accountManager, app.syncManager, app.startupScreenResolver).injectMembers(dataBinder);
    }

    public void inject(LoginActivity.DataBinder dataBinder) {
        // Only the login and software update fragments receive the Realm provider directly; the
        // others reach stored data through the managers.
        LoginActivity_DataBinder_MembersInjector.create(app.authWebService, app.accountManager, app.bluetoothManager,
                app.bluetoothAdapter, app.startupScreenResolver, app.realm).injectMembers(dataBinder);
    }

    public void inject(PairingActivity.DataBinder dataBinder) {
        PairingActivity_DataBinder_MembersInjector.create(app.startupScreenResolver, app.bluetoothAdapter,
                app.bluetoothManager).injectMembers(dataBinder);
    }

    public void inject(BluetoothSettingsActivity.DataBinder dataBinder) {
        BluetoothSettingsActivity_DataBinder_MembersInjector.create(app.bluetoothManager).injectMembers(dataBinder);
    }

    public void inject(PowerControlActivity.DataBinder dataBinder) {
        PowerControlActivity_DataBinder_MembersInjector.create(app.bluetoothManager, app.moduleManager,
                app.preferences, app.settingsManager).injectMembers(dataBinder);
    }

    public void inject(SettingsActivity.DataBinder dataBinder) {
        // Besides the splash and login fragments, only the settings one receives accountManager.
        SettingsActivity_DataBinder_MembersInjector.create(app.accountManager, app.bluetoothManager,
                app.startupScreenResolver, app.moduleManager, app.settingsManager).injectMembers(dataBinder);
    }

    public void inject(SoftwareUpdateActivity.DataBinder dataBinder) {
        // Only this fragment receives moduleWebService, the service built on the module service
        // address.
        SoftwareUpdateActivity_DataBinder_MembersInjector.create(app.bluetoothManager, app.moduleManager,
                app.moduleWebService, app.realm).injectMembers(dataBinder);
    }

    public void inject(ExpertTuningSettingsActivity.DataBinder dataBinder) {
        ExpertTuningSettingsActivity_DataBinder_MembersInjector.create(app.moduleManager, app.bluetoothManager)
                .injectMembers(dataBinder);
    }

    public void inject(BluetoothActivity.DataBinder dataBinder) {
        BluetoothActivity_DataBinder_MembersInjector.create(app.bluetoothAdapter, app.bluetoothManager).injectMembers(dataBinder);
    }
}
