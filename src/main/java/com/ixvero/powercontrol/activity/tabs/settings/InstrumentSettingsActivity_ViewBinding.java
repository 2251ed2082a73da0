/*
 * Binds the instrument settings screen through ButterKnife. The constructor finds seventeen
 * required views. Seven switches share one click handler that receives the clicked switch as a
 * CompoundButton, eight buttons each call their own activity method, and two text fields send
 * focus changes to a single handler. It then fills the activity's containers and switches arrays
 * with five view groups and five switches. Every view with a listener is kept in a field so that
 * unbind, which is allowed once, can detach the listener and drop the reference.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class InstrumentSettingsActivity_ViewBinding implements Unbinder {
    /**
     * One field per view with a listener, seventeen in all; the activity itself only receives the
     * two arrays built at the end of the constructor.
     */
    private InstrumentSettingsActivity target;
    private View switchInjectionView;
    private View switchCommonRailView;
    private View switchTurboView;
    private View switchAirIntakeView;
    private View switchRpmView;
    private View switchAccelerationView;
    private View switchLiveDataSimulationView;
    private View buttonCommonRailPressureView;
    private View buttonTurboPressureView;
    private View buttonIntakePressureView;
    private View buttonFilterView;
    private View buttonDisplayView;
    private View calibrateView;
    private View buttonAccelerationMeasurementView;
    private View resetInstrumentsView;
    private View etLinearSmoothingView;
    private View etLiveStreamDataIntervalView;

    public InstrumentSettingsActivity_ViewBinding(InstrumentSettingsActivity target) {
        // Looks up ids under the window's decor view, so the activity's content must already be
        // set or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public InstrumentSettingsActivity_ViewBinding(final InstrumentSettingsActivity target,
                                                  View source) {
        this.target = target;

        View view;
        // The seven switches from here through switchLiveDataSimulation all bind to the same
        // activity method, so the activity receives the switch itself and any behaviour specific
        // to one switch has to come from that argument.
        view = Utils.findRequiredView(source, R.id.switchInjection, "method 'switchChanged$mobile_dtepowercontrolRelease'");
        switchInjectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam hands the clicked view over as a CompoundButton; the method name and
                // indexes only label the exception thrown for a view of another type. The debounce
                // state is shared with every other ButterKnife click listener, so a switch click
                // and a button click handled before the posted re-enable runs trigger only the
                // first.
                target.switchChanged$mobile_dtepowercontrolRelease(Utils.castParam(p0, "doClick", 0, "switchChanged$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.switchCommonRail, "method 'switchChanged$mobile_dtepowercontrolRelease'");
        switchCommonRailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchChanged$mobile_dtepowercontrolRelease(Utils.castParam(p0, "doClick", 0, "switchChanged$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.switchTurbo, "method 'switchChanged$mobile_dtepowercontrolRelease'");
        switchTurboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchChanged$mobile_dtepowercontrolRelease(Utils.castParam(p0, "doClick", 0, "switchChanged$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });
        // Like the four switches before it, this one also appears later in the switches array, at
        // the same index as containerIntake.
        view = Utils.findRequiredView(source, R.id.switchAirIntake, "method 'switchChanged$mobile_dtepowercontrolRelease'");
        switchAirIntakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchChanged$mobile_dtepowercontrolRelease(Utils.castParam(p0, "doClick", 0, "switchChanged$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.switchRpm, "method 'switchChanged$mobile_dtepowercontrolRelease'");
        switchRpmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchChanged$mobile_dtepowercontrolRelease(Utils.castParam(p0, "doClick", 0, "switchChanged$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });
        // switchAcceleration and the switch after it get the shared handler, but unlike the five
        // before them they are not in the switches array built below.
        view = Utils.findRequiredView(source, R.id.switchAcceleration, "method 'switchChanged$mobile_dtepowercontrolRelease'");
        switchAccelerationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchChanged$mobile_dtepowercontrolRelease(Utils.castParam(p0, "doClick", 0, "switchChanged$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.switchLiveDataSimulation, "method 'switchChanged$mobile_dtepowercontrolRelease'");
        switchLiveDataSimulationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchChanged$mobile_dtepowercontrolRelease(Utils.castParam(p0, "doClick", 0, "switchChanged$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });
        // From here each of the eight buttons calls its own activity method with no arguments, so
        // these handlers need no cast.
        view = Utils.findRequiredView(source, R.id.buttonCommonRailPressure, "method 'onCommonRailClick$mobile_dtepowercontrolRelease'");
        buttonCommonRailPressureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommonRailClick$mobile_dtepowercontrolRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTurboPressure, "method 'onTurboClick$mobile_dtepowercontrolRelease'");
        buttonTurboPressureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTurboClick$mobile_dtepowercontrolRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonIntakePressure, "method 'onIntakeClick$mobile_dtepowercontrolRelease'");
        buttonIntakePressureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntakeClick$mobile_dtepowercontrolRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFilter, "method 'buttonFilterClick$mobile_dtepowercontrolRelease'");
        buttonFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonFilterClick$mobile_dtepowercontrolRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDisplay, "method 'buttonDisplayClick$mobile_dtepowercontrolRelease'");
        buttonDisplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonDisplayClick$mobile_dtepowercontrolRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.calibrate, "method 'calibrate$mobile_dtepowercontrolRelease'");
        calibrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calibrate$mobile_dtepowercontrolRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAccelerationMeasurement, "method 'buttonAccelerationMeasurementClick$mobile_dtepowercontrolRelease'");
        buttonAccelerationMeasurementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonAccelerationMeasurementClick$mobile_dtepowercontrolRelease();
            }
        });
        // This is the last click binding; the two fields that follow listen for focus instead of
        // clicks.
        view = Utils.findRequiredView(source, R.id.resetInstruments, "method 'resetInstruments$mobile_dtepowercontrolRelease'");
        resetInstrumentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetInstruments$mobile_dtepowercontrolRelease();
            }
        });
        // Only the has-focus flag from Android's onFocusChange reaches the activity, not the
        // field, so the activity gets a bare true or false.
        view = Utils.findRequiredView(source, R.id.etLinearSmoothing, "method 'etLinearSmoothingFocusChanged$mobile_dtepowercontrolRelease'");
        etLinearSmoothingView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.etLinearSmoothingFocusChanged$mobile_dtepowercontrolRelease(p1);
            }
        });
        // This field reports to the same handler as etLinearSmoothing, so gaining or losing focus
        // in either one produces an identical call.
        view = Utils.findRequiredView(source, R.id.etLiveStreamDataInterval, "method 'etLinearSmoothingFocusChanged$mobile_dtepowercontrolRelease'");
        etLiveStreamDataIntervalView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.etLinearSmoothingFocusChanged$mobile_dtepowercontrolRelease(p1);
            }
        });
        // Five required view-group lookups; each throws rather than returning null, so the null
        // filter keeps all five, in injection, common rail, turbo, intake, rpm order.
        target.containers = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.containerInjection, "field 'containers'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.containerCommonRail, "field 'containers'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.containerTurbo, "field 'containers'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.containerIntake, "field 'containers'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.containerRPM, "field 'containers'", ViewGroup.class));
        // The first five switches are looked up a second time, now typed as SwitchCompat. Their
        // order matches the containers array, so index 2 is switchTurbo here and containerTurbo
        // there.
        target.switches = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.switchInjection, "field 'switches'", SwitchCompat.class), Utils.findRequiredViewAsType(source, R.id.switchCommonRail, "field 'switches'", SwitchCompat.class), Utils.findRequiredViewAsType(source, R.id.switchTurbo, "field 'switches'", SwitchCompat.class), Utils.findRequiredViewAsType(source, R.id.switchAirIntake, "field 'switches'", SwitchCompat.class), Utils.findRequiredViewAsType(source, R.id.switchRpm, "field 'switches'", SwitchCompat.class));
    }

    @Override
    public void unbind() {
        InstrumentSettingsActivity target = this.target;
        // Unbind is one-shot: target is cleared right after the check, so any repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The arrays are stored on the activity, so they are cleared there; the switches in them
        // keep their click listeners until the steps below.
        target.containers = null;
        target.switches = null;

        // Each listener set in the constructor is removed in the order it was added, which breaks
        // the reference every anonymous listener holds to the activity.
        switchInjectionView.setOnClickListener(null);
        switchInjectionView = null;
        switchCommonRailView.setOnClickListener(null);
        switchCommonRailView = null;
        switchTurboView.setOnClickListener(null);
        switchTurboView = null;
        switchAirIntakeView.setOnClickListener(null);
        switchAirIntakeView = null;
        switchRpmView.setOnClickListener(null);
        switchRpmView = null;
        switchAccelerationView.setOnClickListener(null);
        switchAccelerationView = null;
        switchLiveDataSimulationView.setOnClickListener(null);
        switchLiveDataSimulationView = null;
        buttonCommonRailPressureView.setOnClickListener(null);
        buttonCommonRailPressureView = null;
        buttonTurboPressureView.setOnClickListener(null);
        buttonTurboPressureView = null;
        buttonIntakePressureView.setOnClickListener(null);
        buttonIntakePressureView = null;
        buttonFilterView.setOnClickListener(null);
        buttonFilterView = null;
        buttonDisplayView.setOnClickListener(null);
        buttonDisplayView = null;
        calibrateView.setOnClickListener(null);
        calibrateView = null;
        buttonAccelerationMeasurementView.setOnClickListener(null);
        buttonAccelerationMeasurementView = null;
        resetInstrumentsView.setOnClickListener(null);
        resetInstrumentsView = null;
        // The two focus listeners are cleared with setOnFocusChangeListener, matching how they
        // were attached; clearing a click listener would leave them in place.
        etLinearSmoothingView.setOnFocusChangeListener(null);
        etLinearSmoothingView = null;
        etLiveStreamDataIntervalView.setOnFocusChangeListener(null);
        etLiveStreamDataIntervalView = null;
    }
}
