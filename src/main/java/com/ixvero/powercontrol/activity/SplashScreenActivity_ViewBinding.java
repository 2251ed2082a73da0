/*
 * Attaches the splash screen's progress bar and status text to SplashScreenActivity on top of the
 * base binding, and detaches them on unbind.
 */
package com.ixvero.powercontrol.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvero.powercontrol.BaseActivity_ViewBinding;
import com.ixvero.powercontrol.R;

public class SplashScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SplashScreenActivity boundActivity;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        super(target, source);
        boundActivity = target;

        // Both views are required: a layout missing either id makes construction throw instead of
        // leaving a null field.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashScreenActivity target = boundActivity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;

        target.progressBar = null;
        target.textStatus = null;

        // The base cleanup runs only after this class has passed its own null check and cleared
        // its fields.
        super.unbind();
    }
}
