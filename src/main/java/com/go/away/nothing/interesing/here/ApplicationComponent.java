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

import io.realm.Realm;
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
        Realm.init(app);
        realm = vw.a(Realm::getDefaultInstance);
        preferences = vw.a(() -> app.getSharedPreferences("power_control", Context.MODE_PRIVATE));
        bluetoothAdapter = vw.a(BluetoothAdapter::getDefaultAdapter);
        accountManager = vw.a(() -> new AccountManager(preferences.get()));
        settingsManager = vw.a(() -> new SettingsManager(realm.get(), accountManager.get()));
        moduleManager = vw.a(() -> new ModuleManager(app, realm.get(), bluetoothManager));
        bluetoothManager = vw.a(() -> new BluetoothManager(moduleManager, settingsManager));
        authWebService = vw.a(() -> service(app.getString(R.string.auth_service_url), AuthWebService.class));
        moduleWebService = vw.a(() -> service(app.getString(R.string.module_service_url), DteModuleWebService.class));
        syncManager = vw.a(() -> new SyncManager(authWebService.get(), accountManager.get()));
        startupScreenResolver = vw.a(() -> new StartupScreenResolver(preferences.get(), accountManager.get(),
                bluetoothAdapter.get(), settingsManager.get(), bluetoothManager.get()));
    }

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
        return new ActivityComponent(this, activity);
    }

    public void inject(AppKillManager.KillService service) {
        AppKillManager_KillService_MembersInjector.create(appKillManager, bluetoothManager, preferences).injectMembers(service);
    }
}
