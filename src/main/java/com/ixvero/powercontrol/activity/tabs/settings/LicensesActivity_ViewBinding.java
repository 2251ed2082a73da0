/*
 * Binds the required text view R.id.text into LicensesActivity.textView on top of the base
 * binding, and clears it on unbind before the base cleanup runs.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvero.powercontrol.BaseActivity_ViewBinding;
import com.ixvero.powercontrol.R;

public class LicensesActivity_ViewBinding extends BaseActivity_ViewBinding {

    private LicensesActivity boundActivity;

    public LicensesActivity_ViewBinding(LicensesActivity target, View source) {
        super(target, source);
        boundActivity = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        LicensesActivity target = boundActivity;
        // A second unbind finds boundActivity already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;

        target.textView = null;

        super.unbind();
    }
}
