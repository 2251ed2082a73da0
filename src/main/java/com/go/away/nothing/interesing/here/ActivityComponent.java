/*
 * Hands a screen the application's services and a navigator of its own. Each getter reads a
 * provider of the ApplicationComponent, so every screen gets the same instance of a service, made
 * on first request. Each ActivityComponent, made per screen by activityComponent, owns a Navigator
 * tied to that screen.
 */
package com.go.away.nothing.interesing.here;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.internal.webservice.AuthWebService;
import com.ixvero.powercontrol.internal.webservice.DteModuleWebService;
import com.ixvero.powercontrol.utils.StartupScreenResolver;


/**
 * What a screen takes in its inject(ActivityComponent), and its navigator.
 */
public class ActivityComponent {
    private final ApplicationComponent app;
    private final Navigator navigator;

    ActivityComponent(ApplicationComponent app, Activity activity) {
        this.app = app;
        // The navigator holds the screen only weakly, so keeping this component does not keep a
        // destroyed screen alive.
        navigator = new Navigator(activity);
    }

    public Navigator navigator() {
        return navigator;
    }

    public BluetoothManager bluetoothManager() {
        return app.bluetoothManager.get();
    }

    public BluetoothAdapter bluetoothAdapter() {
        return app.bluetoothAdapter.get();
    }

    public ModuleManager moduleManager() {
        return app.moduleManager.get();
    }

    public SettingsManager settingsManager() {
        return app.settingsManager.get();
    }

    public AccountManager accountManager() {
        return app.accountManager.get();
    }

    public AuthWebService authWebService() {
        return app.authWebService.get();
    }

    public DteModuleWebService moduleWebService() {
        return app.moduleWebService.get();
    }

    public StartupScreenResolver startupScreenResolver() {
        return app.startupScreenResolver.get();
    }
}
