/*
 * Connects ForgotPasswordActivity's R.id.button to its send method through Butter Knife, and
 * removes that link again in unbind.
 */
package com.ixvero.powercontrol.activity.start;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View buttonView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Searching from the window's decor view covers the whole activity layout, so the content view
    // must already be set or findRequiredView fails.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "method 'send'");
    buttonView = view;
    // The debouncing listener drops clicks until its re-enable step has run on the main thread, so
    // a quick double tap calls send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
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
