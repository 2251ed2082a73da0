/*
 * Binds BottomBar's four navigation tiles. Each tile gets a debounced click handler that calls the
 * matching BottomBar method. The tiles, their labels and their icons are also collected into three
 * parallel arrays, ordered power, instrument, settings, app. The app label is bound twice, as
 * tileAppTextView and as textViews[3]. unbind clears the arrays and that single field first, then
 * detaches every click listener.
 */
package com.ixvero.powercontrol.activity.toolbar.bottombar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class BottomBar_ViewBinding implements Unbinder {
  private BottomBar target;

  private View tilePowerView;

  private View tileInstrumentView;

  private View tileSettingsView;

  private View tileAppView;

  /**
   * There is no single-argument constructor, so the caller must pass the view tree that contains
   * every tile id.
   */
  public BottomBar_ViewBinding(BottomBar target, View source) {
    this.target = target;

    View view;
    // Stored separately from the textViews array, so BottomBar can reach the app label without
    // going through an index.
    target.tileAppTextView = Utils.findRequiredViewAsType(source, R.id.tileAppTextView, "field 'tileAppTextView'", TextView.class);
    // The same tile views used as click sources are looked up again below as FrameLayouts for the
    // tiles array, so each tile id must name a FrameLayout or the bind throws.
    view = Utils.findRequiredView(source, R.id.tilePower, "method 'powerClick$mobile_dtepowercontrolRelease'");
    tilePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.powerClick$mobile_dtepowercontrolRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.tileInstrument, "method 'instrumentClick$mobile_dtepowercontrolRelease'");
    tileInstrumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instrumentClick$mobile_dtepowercontrolRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.tileSettings, "method 'settingsClick$mobile_dtepowercontrolRelease'");
    tileSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingsClick$mobile_dtepowercontrolRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.tileApp, "method 'appClick$mobile_dtepowercontrolRelease'");
    tileAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appClick$mobile_dtepowercontrolRelease();
      }
    });
    // Index order ties the three arrays together, so index i always means the same tile. For
    // example, index 2 is the settings frame, tileSettingsTextView and tileSettingsImage, and
    // reordering one array without the others would mismatch them.
    target.tiles = Utils.arrayFilteringNull(
        Utils.<FrameLayout>findRequiredViewAsType(source, R.id.tilePower, "field 'tiles'", FrameLayout.class), 
        Utils.<FrameLayout>findRequiredViewAsType(source, R.id.tileInstrument, "field 'tiles'", FrameLayout.class), 
        Utils.<FrameLayout>findRequiredViewAsType(source, R.id.tileSettings, "field 'tiles'", FrameLayout.class), 
        Utils.<FrameLayout>findRequiredViewAsType(source, R.id.tileApp, "field 'tiles'", FrameLayout.class));
    target.textViews = Utils.arrayFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tilePowerTextView, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tileInstrumentTextView, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tileSettingsTextView, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tileAppTextView, "field 'textViews'", TextView.class));
    target.tileImages = Utils.arrayFilteringNull(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.tilePowerImage, "field 'tileImages'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.tileInstrumentImage, "field 'tileImages'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.tileSettingsImage, "field 'tileImages'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.tileAppImage, "field 'tileImages'", ImageView.class));
  }

  @Override
  public void unbind() {
    // The local copy lets the target's fields be cleared after the field has been nulled to mark
    // the binding as spent.
    BottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileAppTextView = null;
    target.tiles = null;
    target.textViews = null;
    target.tileImages = null;

    // The handlers captured the constructor's target, so removing each listener is what stops
    // clicks from reaching an unbound BottomBar.
    tilePowerView.setOnClickListener(null);
    tilePowerView = null;
    tileInstrumentView.setOnClickListener(null);
    tileInstrumentView = null;
    tileSettingsView.setOnClickListener(null);
    tileSettingsView = null;
    tileAppView.setOnClickListener(null);
    tileAppView = null;
  }
}
