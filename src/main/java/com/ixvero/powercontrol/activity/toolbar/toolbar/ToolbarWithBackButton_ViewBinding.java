/*
 * Attaches a debounced listener to the back button that calls ToolbarWithBackButton.onBackButton,
 * and detaches it in unbind.
 */
package com.ixvero.powercontrol.activity.toolbar.toolbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class ToolbarWithBackButton_ViewBinding implements Unbinder {
  private ToolbarWithBackButton target;

  private View backButtonView;

  /**
   * The root view must contain the backButton id, or findRequiredView throws.
   */
  public ToolbarWithBackButton_ViewBinding(ToolbarWithBackButton target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The click handler holds its own reference to the toolbar, so removing the listener below is
    // what actually stops further calls.
    target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
