package com.ixvero.powercontrol;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.go.away.nothing.interesing.here.ApplicationComponent;

public class PowerControlApplication extends Application {
    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        AppKillManager killManager = new AppKillManager(this);
        component = new ApplicationComponent(this, () -> killManager);
        // The kill is scheduled while no screen of the app is started, and cancelled when one is.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) killManager.cancelKill();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) killManager.scheduleKill();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public ApplicationComponent component() {
        return component;
    }
}
