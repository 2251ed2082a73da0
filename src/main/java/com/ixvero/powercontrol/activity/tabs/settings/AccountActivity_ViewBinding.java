/*
 * Wires the account settings screen through ButterKnife: the constructor finds four required
 * buttons and sends each debounced click to one activity method (change email, change password,
 * change info, logout). Every button is kept in a field so unbind can remove its listener. No
 * activity fields are assigned, only click handlers.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;
    private View buttonChangeEmailView;
    private View buttonChangePasswordView;
    private View buttonChangeInfoView;
    private View logoutButtonView;

    public AccountActivity_ViewBinding(AccountActivity target) {
        // Convenience entry for an activity: it searches the whole window, so call it only after
        // the layout is inflated.
        this(target, target.getWindow().getDecorView());
    }

    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only feeds the exception ButterKnife throws when the id is absent,
        // naming the method that could not be bound.
        view = Utils.findRequiredView(source, R.id.buttonChangeEmail, "method 'buttonChangeEmail'");
        buttonChangeEmailView = view;
        // ButterKnife's debouncing listener ignores further clicks, on any view that uses it,
        // until a re-enable posted to the main thread runs, so a fast double tap on a button calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonChangeEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonChangePassword, "method 'buttonChangePassword'");
        buttonChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonChangeInfo, "method 'buttonChangeInfo'");
        buttonChangeInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonChangeInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.logoutButton, "method 'logout'");
        logoutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        AccountActivity target = this.target;
        // Because target is cleared before anything else, any repeat call stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each listener drops the reference to the activity that the anonymous listener
        // captured.
        buttonChangeEmailView.setOnClickListener(null);
        buttonChangeEmailView = null;
        buttonChangePasswordView.setOnClickListener(null);
        buttonChangePasswordView = null;
        buttonChangeInfoView.setOnClickListener(null);
        buttonChangeInfoView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
    }
}
