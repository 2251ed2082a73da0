/*
 * Wires the view R.id.button to BluetoothActivity.button through a debouncing listener. On unbind
 * it removes the listener and releases the view.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.BaseActivity_ViewBinding;
import com.ixvero.powercontrol.R;

public class BluetoothActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BluetoothActivity boundActivity;
    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View buttonView;

    public BluetoothActivity_ViewBinding(BluetoothActivity target, View source) {
        super(target, source);
        boundActivity = target;

        buttonView = Utils.findRequiredView(source, R.id.button, "method 'button'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid
        // repeat taps do not each start a read.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.button(view);
            }
        });
    }

    @Override
    public void unbind() {
        BluetoothActivity target = boundActivity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;
        buttonView.setOnClickListener(null);
        buttonView = null;

        super.unbind();
    }
}
