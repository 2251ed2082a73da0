/*
 * Connects PairingActivity's R.id.button to its onClick$mobile_dtepowercontrolRelease method
 * through Butter Knife, and removes that link again in unbind.
 */
package com.ixvero.powercontrol.activity.start;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class PairingActivity_ViewBinding implements Unbinder {
  private PairingActivity target;

  private View buttonView;

  public PairingActivity_ViewBinding(PairingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PairingActivity_ViewBinding(final PairingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.button is not in the layout, and it names the bound method
    // in the error.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick$mobile_dtepowercontrolRelease'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Because the listener is debounced, a quick double tap invokes this method once.
        target.onClick$mobile_dtepowercontrolRelease();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of touching the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
