/*
 * Butter Knife binding for WizardFragment that wires an optional skip view to onSkip. The class is
 * left open so WizardHelloFragment_ViewBinding can extend it.
 */
package com.ixvero.powercontrol.activity.start.viewpager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvero.powercontrol.R;

public class WizardFragment_ViewBinding implements Unbinder {
    private WizardFragment target;

    private View skipView;

    public WizardFragment_ViewBinding(final WizardFragment target, View source) {
        this.target = target;

        // Plain findViewById instead of a required lookup, so layouts without a skip view bind
        // without error and simply have no skip handling.
        View view = source.findViewById(R.id.skip);
        if (view != null) {
            skipView = view;
            // DebouncingOnClickListener drops a second click that arrives in quick succession, so
            // a double tap does not run onSkip twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onSkip();
                }
            });
        }
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Only a view found in the constructor has a listener to remove.
        if (skipView != null) {
            skipView.setOnClickListener(null);
            skipView = null;
        }
    }
}
