/*
 * Starts other screens from the screen it was made for, holding that screen through a weak
 * reference so a finished screen can be collected; once it is gone, every call does nothing.
 */
package com.go.away.nothing.interesing.here;

import android.app.Activity;
import android.content.Intent;

import com.ixvero.powercontrol.activity.tabs.InstrumentsActivity;
import com.ixvero.powercontrol.activity.tabs.PowerControlActivity;
import com.ixvero.powercontrol.activity.tabs.SettingsActivity;
import com.ixvero.powercontrol.activity.tabs.settings.InstrumentSettingsActivity;

import java.lang.ref.WeakReference;

/**
 * Opens screens from the screen it belongs to.
 */
public class Navigator {
    private final WeakReference<Activity> activity;

    Navigator(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void open(Class<? extends Activity> screen) {
        Activity from = activity.get();
        if (from != null) from.startActivity(new Intent(from, screen));
    }

    public void power() {
        tab(PowerControlActivity.class);
    }

    public void instruments() {
        tab(InstrumentsActivity.class);
    }

    public void settings() {
        tab(SettingsActivity.class);
    }

    /** The app's own settings: those of the instruments. */
    public void appSettings() {
        open(InstrumentSettingsActivity.class);
    }

    /** A tab that is open already comes to the front instead of opening again. */
    private void tab(Class<? extends Activity> screen) {
        Activity from = activity.get();
        // Asking for the tab already shown does nothing. Another tab is brought to the front if it
        // is already in the task, so switching back and forth does not stack copies.
        if (from != null && from.getClass() != screen) {
            from.startActivity(new Intent(from, screen).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }
}
