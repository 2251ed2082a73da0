/*
 * Base for retained fragments that run an injection step at most once per instance.
 * setRetainInstance keeps the same object across configuration changes, so its injected flag
 * survives and injectOnce skips later calls.
 */
package com.ixvero.powercontrol.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.go.away.nothing.interesing.here.FragmentComponent;

/**
 * A screen's data fragment: no view, kept across configuration changes, injected once.
 */
public abstract class HeadlessFragment extends Fragment {
    private boolean injected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    protected abstract void inject(FragmentComponent component);

    public final void injectOnce(FragmentComponent component) {
        if (!injected) {
            inject(component);
            injected = true;
        }
    }
}
