/*
 * Connects three buttons in LoginActivity's layout to the activity methods
 * login$mobile_dtepowercontrolRelease, register and resetPass through Butter Knife. The
 * constructor finds each view and sets a debouncing click listener on it. unbind clears those
 * listeners and the view references, and it may run only once.
 */
package com.ixvero.powercontrol.activity.start;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;

  private View registerButtonView;

  private View resetPassButtonView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.loginButton is not in the layout, and it names the bound
    // method in the error; a failure here leaves the other two buttons unbound.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'login$mobile_dtepowercontrolRelease'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler passes the clicked view on to the activity.
        target.login$mobile_dtepowercontrolRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'register'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetPassButton, "method 'resetPass'");
    resetPassButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPass();
      }
    });
  }

  @Override
  public void unbind() {
    // Setting target to null first is what makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity, so clearing it stops the view from keeping the activity
    // reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    resetPassButtonView.setOnClickListener(null);
    resetPassButtonView = null;
  }
}
