/*
 * Butter Knife binding for InstrumentsActivity. It finds the gauge and overlay views in the given
 * root and routes their clicks to activity methods. It also writes three fields of the activity
 * directly: bottomBarContainer, instrumentProgresses and gText. unbind reverses both halves,
 * nulling those activity fields and removing every listener it set, and it may run only once per
 * binding.
 */
package com.ixvero.powercontrol.activity.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;
import com.ixvero.powercontrol.utils.view.InstrumentProgress;

public final class InstrumentsActivity_ViewBinding implements Unbinder {
    private InstrumentsActivity target;

    private View gMeterView;
    private View noConnectionOverlay;
    private View imageViewSpeedometer;
    private View programTextView;

    public InstrumentsActivity_ViewBinding(InstrumentsActivity target) {
        // Uses the window decor view as the root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    public InstrumentsActivity_ViewBinding(final InstrumentsActivity target, View source) {
        this.target = target;

        // Optional lookup: if the layout has no bottombarContainer, the field is set to null
        // instead of throwing. Activity code must therefore handle a null container.
        target.bottomBarContainer = Utils.findOptionalViewAsType(source, R.id.bottombarContainer, "field 'bottomBarContainer'", ViewGroup.class);
        // One gmeter view carries two handlers, a debounced click and a long click.
        gMeterView = Utils.findRequiredView(source, R.id.gmeter, "method 'onGMeterClick$mobile_dtepowercontrolRelease' and method 'onGMeterLongClick$mobile_dtepowercontrolRelease'");
        gMeterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGMeterClick$mobile_dtepowercontrolRelease();
            }
        });
        gMeterView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The activity method's result is returned unchanged. A true result marks the long
                // press as consumed, so the platform does not also deliver a regular click after
                // it.
                return target.onGMeterLongClick$mobile_dtepowercontrolRelease();
            }
        });

        noConnectionOverlay = Utils.findRequiredView(source, R.id.noConnectionOverlay, "method 'overlayClick$mobile_dtepowercontrolRelease'");
        noConnectionOverlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.overlayClick$mobile_dtepowercontrolRelease();
            }
        });

        imageViewSpeedometer = Utils.findRequiredView(source, R.id.imageViewSpeedometer, "method 'speedometerClick$mobile_dtepowercontrolRelease'");
        imageViewSpeedometer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.speedometerClick$mobile_dtepowercontrolRelease();
            }
        });

        programTextView = Utils.findRequiredView(source, R.id.programTextView, "method 'onProgramClick$mobile_dtepowercontrolRelease'");
        programTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProgramClick$mobile_dtepowercontrolRelease();
            }
        });

        // All three lookups are required, so none is null and arrayFilteringNull keeps all of
        // them. The array is always turbo at index 0, pressure at 1 and rpm at 2, and code that
        // indexes it depends on that order.
        target.instrumentProgresses = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.instrument_turbo, "field 'instrumentProgresses'", InstrumentProgress.class),
                Utils.findRequiredViewAsType(source, R.id.instrument_pressure, "field 'instrumentProgresses'", InstrumentProgress.class),
                Utils.findRequiredViewAsType(source, R.id.instrument_rpm, "field 'instrumentProgresses'", InstrumentProgress.class)
        );
        // Likewise four required entries in fixed order: min X, max X, min Y and max Y at indexes
        // 0 to 3.
        target.gText = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tvGmMinX, "field 'gText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvGmMaxX, "field 'gText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvGmMinY, "field 'gText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvGmMaxY, "field 'gText'", TextView.class)
        );
    }

    @Override
    public void unbind() {
        // The local copy lets the field be marked cleared first while the activity's bound fields
        // can still be reached and nulled.
        InstrumentsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bottomBarContainer = null;
        target.instrumentProgresses = null;
        target.gText = null;
        // Both listeners on the gmeter view have to be removed. Clearing only the click listener
        // would leave the long press calling into the activity.
        gMeterView.setOnClickListener(null);
        gMeterView.setOnLongClickListener(null);
        gMeterView = null;
        noConnectionOverlay.setOnClickListener(null);
        noConnectionOverlay = null;
        imageViewSpeedometer.setOnClickListener(null);
        imageViewSpeedometer = null;
        programTextView.setOnClickListener(null);
        programTextView = null;
    }
}
