/*
 * Butter Knife binding that forwards check changes of the bluetoothSwitch view to the activity's
 * onBluetoothChange, and detaches that listener again in unbind.
 */
package com.ixvero.powercontrol.activity.start.bluetooth;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class BluetoothSettingsActivity_ViewBinding implements Unbinder {
    private BluetoothSettingsActivity target;

    private View bluetoothSwitch;

    public BluetoothSettingsActivity_ViewBinding(BluetoothSettingsActivity target) {
        // The single-argument form binds against the activity's window decor view, so the layout
        // must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public BluetoothSettingsActivity_ViewBinding(final BluetoothSettingsActivity target, View source) {
        this.target = target;

        // findRequiredView throws, with this description in its message, if the layout has no
        // bluetoothSwitch. The cast below fails unless the view is a CompoundButton.
        bluetoothSwitch = Utils.findRequiredView(source, R.id.bluetoothSwitch, "method 'onBluetoothChange'");
        ((CompoundButton) bluetoothSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onBluetoothChange(isChecked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        ((CompoundButton) bluetoothSwitch).setOnCheckedChangeListener(null);
        bluetoothSwitch = null;
    }
}
