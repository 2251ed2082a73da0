/*
 * Wires the speed meter activity's layout to its code through ButterKnife: the constructor sends
 * taps and long presses on the gmeter view to two activity methods and fills the activity's gText
 * array with four text views. It keeps the gmeter view so that unbind can detach both listeners,
 * and unbind may run only once.
 */
package com.ixvero.powercontrol.activity.tabs.instruments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvero.powercontrol.R;

public final class SpeedMeterActivity_ViewBinding implements Unbinder {
    private SpeedMeterActivity target;
    private View gMeterView;

    public SpeedMeterActivity_ViewBinding(SpeedMeterActivity target) {
        // Searches from the window's decor view, so lookups cover the whole window and only
        // succeed after the activity's content has been set.
        this(target, target.getWindow().getDecorView());
    }

    public SpeedMeterActivity_ViewBinding(final SpeedMeterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.gmeter, "method 'onGMeterClick$mobile_dtepowercontrolRelease' and method 'onGMeterLongClick$mobile_dtepowercontrolRelease'");
        gMeterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGMeterClick$mobile_dtepowercontrolRelease();
            }
        });
        // The activity's return value decides the outcome: true consumes the long press, so
        // Android does not also deliver a click.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onGMeterLongClick$mobile_dtepowercontrolRelease();
            }
        });
        // Each lookup throws if its id is missing or is not a TextView, so the null filter drops
        // nothing and the array holds four entries in min X, max X, min Y, max Y order.
        target.gText = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tvGmMinX, "field 'gText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvGmMaxX, "field 'gText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvGmMinY, "field 'gText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvGmMaxY, "field 'gText'", TextView.class));
    }

    @Override
    public void unbind() {
        SpeedMeterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gText = null;
        // The anonymous listeners capture the activity, so removing them releases it.
        gMeterView.setOnClickListener(null);
        gMeterView.setOnLongClickListener(null);
        gMeterView = null;
    }
}
