/*
 * Hooks the back and save buttons of ToolbarWithBackButtonAndSave to its onBackButton and
 * onSaveButton methods, and removes both listeners again in unbind.
 */
package com.ixvero.powercontrol.activity.toolbar.toolbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class ToolbarWithBackButtonAndSave_ViewBinding implements Unbinder {
  private ToolbarWithBackButtonAndSave target;

  private View backButtonView;

  private View saveButtonView;

  /**
   * The caller supplies the root view, and both button ids must exist under it or findRequiredView
   * throws.
   */
  public ToolbarWithBackButtonAndSave_ViewBinding(ToolbarWithBackButtonAndSave target, View source) {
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
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveButton'");
    saveButtonView = view;
    // Unlike the back handler, this one passes the clicked view on, so onSaveButton receives the
    // save button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButton(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target does not affect the listeners, which captured the constructor parameter, so
    // both listeners are removed explicitly below.
    target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
