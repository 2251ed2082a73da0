/*
 * Collects the old, new and repeated password fields into ChangePasswordActivity.passwords in that
 * order, and clears the array on unbind.
 */
package com.ixvero.powercontrol.activity.tabs.settings.account;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ixvero.powercontrol.BaseActivity_ViewBinding;
import com.ixvero.powercontrol.R;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChangePasswordActivity boundActivity;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        super(target, source);
        boundActivity = target;

        // Each lookup is required and throws when its view is missing, so none yields null. The
        // filtering drops nothing, and the array has three entries: index 0 old, 1 new, 2 repeat.
        target.passwords = Utils.arrayFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.editOldPass, "field 'passwords'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.editNewPass, "field 'passwords'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.editRepeatPass, "field 'passwords'", EditText.class)
        );
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = boundActivity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;

        target.passwords = null;

        super.unbind();
    }
}
