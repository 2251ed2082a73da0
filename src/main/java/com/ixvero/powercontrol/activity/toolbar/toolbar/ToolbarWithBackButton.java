/*
 * A title toolbar that also shows the back button. Pressing back finishes the owning activity.
 */
package com.ixvero.powercontrol.activity.toolbar.toolbar;

import android.view.View;
import android.view.ViewGroup;

import com.ixvero.powercontrol.BaseActivity;
import com.ixvero.powercontrol.R;

public class ToolbarWithBackButton extends ToolbarWithTitle {
    public ToolbarWithBackButton(BaseActivity<?> activity) {
        super(activity);
    }

    @Override
    public void attach(ViewGroup container, int title) {
        super.attach(container, title);
        // Runs after super.attach, so the inflated toolbar already holds the button.
        container.findViewById(R.id.backButton).setVisibility(View.VISIBLE);
    }

    void onBackButton() {
        activity.finish();
    }
}
