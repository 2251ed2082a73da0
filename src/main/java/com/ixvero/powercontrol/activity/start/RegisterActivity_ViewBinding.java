/*
 * Connects RegisterActivity's register and country buttons to
 * register$mobile_dtepowercontrolRelease and selectCountry$mobile_dtepowercontrolRelease through
 * Butter Knife. unbind removes both listeners and may run only once.
 */
package com.ixvero.powercontrol.activity.start;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerButtonView;

  private View countryButtonView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If R.id.registerButton is not in the layout, findRequiredView throws before the country
    // button is bound.
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'register$mobile_dtepowercontrolRelease'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register$mobile_dtepowercontrolRelease();
      }
    });
    // This lookup reuses the local view variable; the field set just above still holds the
    // register button.
    view = Utils.findRequiredView(source, R.id.countryButton, "method 'selectCountry$mobile_dtepowercontrolRelease'");
    countryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry$mobile_dtepowercontrolRelease();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on target guards against a second unbind, which would otherwise call methods
    // on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    countryButtonView.setOnClickListener(null);
    countryButtonView = null;
  }
}
