/*
 * Extends the wizard binding with register and login buttons for WizardHelloFragment. The parent
 * constructor binds the skip view first, and then this class adds its two required buttons.
 */
package com.ixvero.powercontrol.activity.start.viewpager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class WizardHelloFragment_ViewBinding extends WizardFragment_ViewBinding {
    /**
     * This is separate from the parent's private target, so each class keeps and checks its own
     * bound state.
     */
    private WizardHelloFragment target;

    private View registerButton;
    private View loginButton;

    public WizardHelloFragment_ViewBinding(final WizardHelloFragment target, View source) {
        super(target, source);
        this.target = target;

        // Both buttons are required, so a layout lacking either one fails at bind time with the
        // description text in the error.
        registerButton = Utils.findRequiredView(source, R.id.registerButton, "method 'register'");
        registerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register();
            }
        });

        loginButton = Utils.findRequiredView(source, R.id.loginButton, "method 'login'");
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });

    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        registerButton.setOnClickListener(null);
        registerButton = null;
        loginButton.setOnClickListener(null);
        loginButton = null;

        // Runs last, after this class's state is cleared. The parent then checks its own target
        // and releases the skip view.
        super.unbind();
    }
}
