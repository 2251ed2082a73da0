/*
 * Binds the e-mail edit field into ChangeEmailActivity.editText after the base binding, and clears
 * it on unbind before handing off to the base cleanup.
 */
package com.ixvero.powercontrol.activity.tabs.settings.account;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ixvero.powercontrol.BaseActivity_ViewBinding;
import com.ixvero.powercontrol.R;

public class ChangeEmailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChangeEmailActivity boundActivity;

    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
        super(target, source);

        boundActivity = target;
        // A required lookup, so a layout without R.id.editMail makes construction throw instead of
        // leaving editText null.
        target.editText = Utils.findRequiredViewAsType(source, R.id.editMail, "field 'editText'", EditText.class);
    }

    @Override
    public void unbind() {
        ChangeEmailActivity target = boundActivity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;

        target.editText = null;

        super.unbind();
    }
}
