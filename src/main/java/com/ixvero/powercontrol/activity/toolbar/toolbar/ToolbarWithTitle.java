/*
 * Base toolbar. attach inflates the toolbar layout into the screen's container, sets the title and
 * binds this object's views. Subclasses call it first and then reveal their own buttons.
 */
package com.ixvero.powercontrol.activity.toolbar.toolbar;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvero.powercontrol.BaseActivity;
import com.ixvero.powercontrol.R;

import butterknife.ButterKnife;

/**
 * A screen's toolbar with its title.
 */
public class ToolbarWithTitle {
    TextView titleTextView;
    protected final BaseActivity<?> activity;

    public ToolbarWithTitle(BaseActivity<?> activity) {
        this.activity = activity;
    }

    /** Puts the toolbar into its container; title is a string resource, 0 for none. */
    public void attach(ViewGroup container, int title) {
        activity.getLayoutInflater().inflate(R.layout.toolbar, container, true);
        // The title is set through findViewById because titleTextView is bound only on the next
        // line.
        if (title != 0) ((TextView) container.findViewById(R.id.titleTextView)).setText(title);
        ButterKnife.bind(this, container);
    }
}
