/*
 * Binds the title text view into ToolbarWithTitle.titleTextView and clears it on unbind; unlike
 * the activity bindings, it has no base binding to call.
 */
package com.ixvero.powercontrol.activity.toolbar.toolbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public class ToolbarWithTitle_ViewBinding implements Unbinder {

    private ToolbarWithTitle boundToolbar;

    public ToolbarWithTitle_ViewBinding(ToolbarWithTitle target, View source) {
        boundToolbar = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolbarWithTitle target = boundToolbar;
        // Guards against a second unbind, which would otherwise silently repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundToolbar = null;

        target.titleTextView = null;
    }
}
