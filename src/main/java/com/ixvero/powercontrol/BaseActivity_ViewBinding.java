package com.ixvero.powercontrol;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {

    private BaseActivity boundActivity;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        boundActivity = target;
        // An optional lookup, so layouts without R.id.coordinatorLayout leave mainLayout null
        // instead of failing.
        target.mainLayout =
            Utils.findOptionalViewAsType(source, R.id.coordinatorLayout, "field 'mainLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = boundActivity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;

        target.mainLayout = null;
    }
}
