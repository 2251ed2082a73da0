package com.ixvero.powercontrol.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.go.away.nothing.interesing.here.AccountManager;
import com.go.away.nothing.interesing.here.ActivityComponent;
import com.go.away.nothing.interesing.here.ActivityDataBinder;
import com.go.away.nothing.interesing.here.ActivityLayout;
import com.go.away.nothing.interesing.here.FragmentComponent;
import com.go.away.nothing.interesing.here.Logger;
import com.go.away.nothing.interesing.here.SyncManager;
import com.ixvero.powercontrol.BaseActivity;
import com.ixvero.powercontrol.R;
import com.ixvero.powercontrol.activity.tabs.PowerControlActivity;
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.utils.HeadlessFragment;
import com.ixvero.powercontrol.utils.StartupScreenResolver;
import dagger.Lazy;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The launcher: syncs the account, then opens the screen that the state calls for.
 */
@ActivityLayout(R.layout.activity_splash_screen)
@ActivityDataBinder(SplashScreenActivity.DataBinder.class)
public class SplashScreenActivity extends BaseActivity<SplashScreenActivity.DataBinder> {

    public static class DataBinder extends HeadlessFragment {
        BluetoothManager bluetoothManager;
        BluetoothAdapter bluetoothAdapter;
        SharedPreferences preferences;
        AccountManager accountManager;
        SyncManager syncManager;
        Lazy<StartupScreenResolver> startupScreenResolver;

        @Override
        protected void inject(FragmentComponent component) {
            component.inject(this);
        }
    }

    ProgressBar progressBar;
    TextView textStatus;

    @Override
    protected void inject(ActivityComponent component) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textStatus.setText(dataBinder.accountManager.isSignedIn() ? R.string.status_syncing : R.string.status_starting);
        disposables.add(dataBinder.syncManager.sync()
                .doOnError(e -> Logger.warn(e, "sync"))
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    StartupScreenResolver resolver = dataBinder.startupScreenResolver.get();
                    if (resolver.screen() == PowerControlActivity.class) {
                        textStatus.setText(getString(R.string.status_connecting, resolver.lastModule().getName()));
                    }
                    disposables.add(resolver.next(this));
                }));
    }
}
