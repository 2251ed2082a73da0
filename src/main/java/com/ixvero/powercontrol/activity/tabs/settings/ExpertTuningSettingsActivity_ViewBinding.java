/*
 * Binds the expert tuning screen through ButterKnife. A click on the keep-alive switch reaches the
 * activity as a CompoundButton, focus changes on the request delay field are passed on as a flag,
 * and three radio groups are collected into adjustmentsViews. Both views with listeners are kept
 * so unbind can detach them.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class ExpertTuningSettingsActivity_ViewBinding implements Unbinder {
    private ExpertTuningSettingsActivity target;
    private View switchKeepAliveView;
    private View etRequestDelayView;

    public ExpertTuningSettingsActivity_ViewBinding(ExpertTuningSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExpertTuningSettingsActivity_ViewBinding(final ExpertTuningSettingsActivity target,
                                                    View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.switchKeepAlive, "method 'onSwitchChanged$mobile_dtepowercontrolRelease'");
        switchKeepAliveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam hands the clicked view over as a CompoundButton; the names and indexes
                // only label the exception it throws if the view has another type.
                target.onSwitchChanged$mobile_dtepowercontrolRelease(Utils.castParam(p0, "doClick", 0, "onSwitchChanged$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.etRequestDelay, "method 'etLinearSmoothingFocusChanged$mobile_dtepowercontrolRelease'");
        etRequestDelayView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // Android's onFocusChange supplies the view and whether it now has focus, and only
                // that flag is passed on.
                target.etLinearSmoothingFocusChanged$mobile_dtepowercontrolRelease(p1);
            }
        });
        // All three lookups are required, so adjustmentsViews always holds the P0, P1 and P2
        // groups in that order.
        target.adjustmentsViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.group_P0, "field 'adjustmentsViews'", RadioGroup.class), Utils.findRequiredViewAsType(source, R.id.group_P1, "field 'adjustmentsViews'", RadioGroup.class), Utils.findRequiredViewAsType(source, R.id.group_P2, "field 'adjustmentsViews'", RadioGroup.class));
    }

    @Override
    public void unbind() {
        ExpertTuningSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The array is stored on the activity rather than on this binding, so it is cleared there.
        target.adjustmentsViews = null;

        switchKeepAliveView.setOnClickListener(null);
        switchKeepAliveView = null;
        etRequestDelayView.setOnFocusChangeListener(null);
        etRequestDelayView = null;
    }
}
