/*
 * Collects VehicleActivity's manufacturer, model and engine text views into its textViews array,
 * in that order, and clears the array in unbind.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class VehicleActivity_ViewBinding implements Unbinder {
  private VehicleActivity target;

  public VehicleActivity_ViewBinding(VehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleActivity_ViewBinding(VehicleActivity target, View source) {
    this.target = target;

    // arrayFilteringNull drops null entries, but findRequiredViewAsType throws on a missing or
    // mistyped view, so after a successful bind the array holds exactly three views, with
    // manufacturer at 0 and engine at 2.
    target.textViews = Utils.arrayFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.textManufacturer, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.textModel, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.textEngine, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable, so its array can still be cleared after the
    // field is nulled.
    VehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViews = null;
  }
}
