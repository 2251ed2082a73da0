/*
 * Wires the update-now button in SoftwareUpdateActivity's layout to the activity's updateClick
 * method, and detaches that listener again in unbind.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class SoftwareUpdateActivity_ViewBinding implements Unbinder {
  private SoftwareUpdateActivity target;

  private View updateNowButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set,
   * because findRequiredView throws when the id is missing.
   */
  public SoftwareUpdateActivity_ViewBinding(SoftwareUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoftwareUpdateActivity_ViewBinding(final SoftwareUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text appears only in the exception message if the button is not found.
    view = Utils.findRequiredView(source, R.id.updateNowButton, "method 'updateClick'");
    updateNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    updateNowButtonView.setOnClickListener(null);
    updateNowButtonView = null;
  }
}
