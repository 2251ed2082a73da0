/*
 * Binds the view fields of an InstrumentProgress to child views found in a source view, and clears
 * them again on unbind. The constructor fills every field at once, and unbind nulls the same
 * fields. The binding keeps the target until unbind, and a second unbind call throws.
 */
package com.ixvero.powercontrol.utils.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class InstrumentProgress_ViewBinding implements Unbinder {
  private InstrumentProgress target;

  public InstrumentProgress_ViewBinding(InstrumentProgress target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the quoted
    // text names the field in that error.
    target.upperProgress = Utils.findRequiredViewAsType(source, R.id.upperProgress, "field 'upperProgress'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SeekBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tileContainer = Utils.findRequiredViewAsType(source, R.id.tileContainer, "field 'tileContainer'", LinearLayout.class);
    // The array order is title, unit, value, so index 0 holds the title text view.
    target.textViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.unitTextView, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'textViews'", TextView.class)
    );
  }

  @Override
  public void unbind() {
    InstrumentProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call reaches the check above and throws.
    this.target = null;

    target.upperProgress = null;
    target.indicator = null;
    target.progressBar = null;
    target.tileContainer = null;
    target.textViews = null;
  }
}
