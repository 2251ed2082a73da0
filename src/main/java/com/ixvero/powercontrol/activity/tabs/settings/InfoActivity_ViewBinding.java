/*
 * Binds the info settings screen through ButterKnife: three required views each get a debounced
 * click listener that calls one activity method (send module, toggle version info, show RSSI). The
 * views are kept only so that unbind can remove those listeners.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class InfoActivity_ViewBinding implements Unbinder {
    private InfoActivity target;
    private View tvSendModuleView;
    private View textVersionView;
    private View tvShowRssiView;

    public InfoActivity_ViewBinding(InfoActivity target) {
        // Using the decor view as the root means the three ids may sit anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public InfoActivity_ViewBinding(final InfoActivity target, View source) {
        this.target = target;

        View view;
        // Used as a button; findRequiredView returns it as a plain View because only its click is
        // needed.
        view = Utils.findRequiredView(source, R.id.tvSendModule, "method 'sendModule$mobile_dtepowercontrolRelease'");
        tvSendModuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendModule$mobile_dtepowercontrolRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.textVersion, "method 'toggleVersionInfo$mobile_dtepowercontrolRelease'");
        textVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleVersionInfo$mobile_dtepowercontrolRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShowRssi, "method 'showRssi$mobile_dtepowercontrolRelease'");
        tvShowRssiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRssi$mobile_dtepowercontrolRelease();
            }
        });
    }

    @Override
    public void unbind() {
        InfoActivity target = this.target;
        // Unbind works once; target is cleared right after this check, so later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener drops the reference to the activity that the view held through
        // the captured target.
        tvSendModuleView.setOnClickListener(null);
        tvSendModuleView = null;
        textVersionView.setOnClickListener(null);
        textVersionView = null;
        tvShowRssiView.setOnClickListener(null);
        tvShowRssiView = null;
    }
}
