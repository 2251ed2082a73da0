/*
 * Butter Knife binding for PowerControlActivity that sends clicks on three program radio buttons
 * and on the power-control switch to one handler, onProgramSelected$mobile_dtepowercontrolRelease.
 * The handler receives the clicked view as a CompoundButton and can tell the sources apart only by
 * that view. The binding also stores the three radio buttons in the activity's radioButtons array,
 * and unbind clears that field and all four listeners.
 */
package com.ixvero.powercontrol.activity.tabs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class PowerControlActivity_ViewBinding implements Unbinder {
    private PowerControlActivity target;

    private View radioButtonP0;
    private View radioButtonP1;
    private View radioButtonP2;
    private View switchPowerControlActive;

    public PowerControlActivity_ViewBinding(PowerControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PowerControlActivity_ViewBinding(final PowerControlActivity target, View source) {
        this.target = target;

        // findRequiredView throws with this description if the layout lacks the id, so all four
        // views must exist for binding to succeed.
        radioButtonP0 = Utils.findRequiredView(source, R.id.radioButtonP0, "method 'onProgramSelected$mobile_dtepowercontrolRelease'");
        radioButtonP0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam converts the clicked View to CompoundButton. If the view is of another
                // type, it throws with the method and parameter details in its message.
                target.onProgramSelected$mobile_dtepowercontrolRelease(Utils.castParam(v, "doClick", 0, "onProgramSelected$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });

        radioButtonP1 = Utils.findRequiredView(source, R.id.radioButtonP1, "method 'onProgramSelected$mobile_dtepowercontrolRelease'");
        radioButtonP1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProgramSelected$mobile_dtepowercontrolRelease(Utils.castParam(v, "doClick", 0, "onProgramSelected$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });

        radioButtonP2 = Utils.findRequiredView(source, R.id.radioButtonP2, "method 'onProgramSelected$mobile_dtepowercontrolRelease'");
        radioButtonP2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProgramSelected$mobile_dtepowercontrolRelease(Utils.castParam(v, "doClick", 0, "onProgramSelected$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });

        // The switch reuses the program handler, so that method must also cope with a view that is
        // not one of the radio buttons.
        switchPowerControlActive = Utils.findRequiredView(source, R.id.switchPowerControlActive, "method 'onProgramSelected$mobile_dtepowercontrolRelease'");
        switchPowerControlActive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProgramSelected$mobile_dtepowercontrolRelease(Utils.castParam(v, "doClick", 0, "onProgramSelected$mobile_dtepowercontrolRelease", 0, CompoundButton.class));
            }
        });

        // The same three ids are looked up again as RadioButton. Each is required, so the array
        // always holds three entries: P0 at index 0, P1 at 1 and P2 at 2.
        target.radioButtons = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.radioButtonP0, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.radioButtonP1, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.radioButtonP2, "field 'radioButtons'", RadioButton.class)
        );
    }

    @Override
    public void unbind() {
        // The local reference lets this.target be cleared before the activity's radioButtons field
        // is reset.
        PowerControlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioButtons = null;
        radioButtonP0.setOnClickListener(null);
        radioButtonP0 = null;
        radioButtonP1.setOnClickListener(null);
        radioButtonP1 = null;
        radioButtonP2.setOnClickListener(null);
        radioButtonP2 = null;
        switchPowerControlActive.setOnClickListener(null);
        switchPowerControlActive = null;
    }
}
