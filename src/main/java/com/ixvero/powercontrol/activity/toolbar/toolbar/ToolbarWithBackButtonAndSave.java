/*
 * A toolbar with back and save buttons. Save hands over to the activity's onSave, where each
 * screen checks and sends its change.
 */
package com.ixvero.powercontrol.activity.toolbar.toolbar;

import android.view.View;
import android.view.ViewGroup;

import com.ixvero.powercontrol.BaseActivity;
import com.ixvero.powercontrol.R;

public class ToolbarWithBackButtonAndSave extends ToolbarWithBackButton {
    public ToolbarWithBackButtonAndSave(BaseActivity<?> activity) {
        super(activity);
    }

    @Override
    public void attach(ViewGroup container, int title) {
        super.attach(container, title);
        // Set after super.attach, which inflates the toolbar and shows the back button.
        container.findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
    }

    void onSaveButton(View view) {
        activity.onSave();
    }
}
