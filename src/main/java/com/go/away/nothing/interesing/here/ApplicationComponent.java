/*
 * Builds each service of the app once, on first use, and hands them out through providers. The
 * constructor only wraps factories in DoubleCheck providers, so apart from Realm.init nothing runs
 * at construction. A service and everything it needs are made on the first get, and later gets
 * return that same instance. ActivityComponent and FragmentComponent read the package-private
 * provider fields, so a screen and its data fragment share every service.
 */
package com.go.away.nothing.interesing.here;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixvero.powercontrol.AppKillManager;
import com.ixvero.powercontrol.AppKillManager_KillService_MembersInjector;
import com.ixvero.powercontrol.R;
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.internal.webservice.AuthWebService;
import com.ixvero.powercontrol.internal.webservice.DteModuleWebService;
import com.ixvero.powercontrol.utils.StartupScreenResolver;

import dagger.internal.DoubleCheck;
import io.realm.Realm;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * The app's injector: one instance of each service, made on first use.
 */
public class ApplicationComponent {
    Provider<Realm> realm;
    Provider<SharedPreferences> preferences;
    Provider<BluetoothAdapter> bluetoothAdapter;
    Provider<AccountManager> accountManager;
    Provider<SettingsManager> settingsManager;
    Provider<ModuleManager> moduleManager;
    Provider<BluetoothManager> bluetoothManager;
    Provider<AuthWebService> authWebService;
    Provider<DteModuleWebService> moduleWebService;
    Provider<SyncManager> syncManager;
    Provider<StartupScreenResolver> startupScreenResolver;
    private final Provider<AppKillManager> appKillManager;
    private final FragmentComponent fragmentComponent = new FragmentComponent(this);

    public ApplicationComponent(Application app, Provider<AppKillManager> appKillManager) {
        this.appKillManager = appKillManager;
        // Realm must be initialised before getDefaultInstance, which the realm provider calls on
        // first use.
        Realm.init(app);
        realm = DoubleCheck.provider(Realm::getDefaultInstance);
        preferences = DoubleCheck.provider(() -> app.getSharedPreferences("power_control", Context.MODE_PRIVATE));
        bluetoothAdapter = DoubleCheck.provider(BluetoothAdapter::getDefaultAdapter);
        accountManager = DoubleCheck.provider(() -> new AccountManager(preferences.get()));
        settingsManager = DoubleCheck.provider(() -> new SettingsManager(realm.get(), accountManager.get()));
        // ModuleManager and BluetoothManager need each other, so each receives the other's
        // provider rather than an instance. This lambda reads the bluetoothManager field when it
        // runs, which is after the constructor has assigned it, so the order of these lines does
        // not matter.
        moduleManager = DoubleCheck.provider(() -> new ModuleManager(app, realm.get(), bluetoothManager));
        bluetoothManager = DoubleCheck.provider(() -> new BluetoothManager(moduleManager, settingsManager));
        authWebService = DoubleCheck.provider(() -> service(app.getString(R.string.auth_service_url), AuthWebService.class));
        moduleWebService = DoubleCheck.provider(() -> service(app.getString(R.string.module_service_url), DteModuleWebService.class));
        syncManager = DoubleCheck.provider(() -> new SyncManager(authWebService.get(), accountManager.get()));
        startupScreenResolver = DoubleCheck.provider(() -> new StartupScreenResolver(preferences.get(), accountManager.get(),
                bluetoothAdapter.get(), settingsManager.get(), bluetoothManager.get()));
    }

    /**
     * Every web service shares this setup: JSON goes through Gson, and calls come back as Rx types
     * subscribed on the io scheduler, so a request runs off the subscriber's thread.
     */
    private static <T> T service(String baseUrl, Class<T> type) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(type);
    }

    public FragmentComponent fragmentComponent() {
        return fragmentComponent;
    }

    public ActivityComponent activityComponent(Activity activity) {
        // A new component is made on each call, so each screen gets its own navigator while the
        // services behind it stay shared.
        return new ActivityComponent(this, activity);
    }

    public void inject(AppKillManager.KillService service) {
        // The injector fetches bluetoothManager and preferences at once, but builds the
        // AppKillManager only when the service first asks for it.
        AppKillManager_KillService_MembersInjector.create(appKillManager, bluetoothManager, preferences).injectMembers(service);
    }
}
