/*
 * Connects the country button of ChangeAccountActivity to the activity's country-selection method,
 * and removes the listener again in unbind.
 */
package com.ixvero.powercontrol.activity.tabs.settings.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  private View countryButtonView;

  /**
   * Looks the button up from the decor view, so setContentView must already have run.
   */
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.countryButton, "method 'selectCountry$mobile_dtepowercontrolRelease'");
    countryButtonView = view;
    // The debouncing listener ignores rapid repeat taps until the current click has been handled,
    // so one quick double tap does not start the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry$mobile_dtepowercontrolRelease();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listener captured the constructor's target rather than this field, so nulling the field
    // alone would not stop clicks, and the next line removes the listener itself.
    target = null;

    countryButtonView.setOnClickListener(null);
    countryButtonView = null;
  }
}
