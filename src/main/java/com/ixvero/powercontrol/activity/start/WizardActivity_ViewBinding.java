/*
 * Binds the wizard's view pager and page indicator into WizardActivity after the base binding has
 * set the shared layout, and nulls them again on unbind.
 */
package com.ixvero.powercontrol.activity.start;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ixvero.powercontrol.BaseActivity_ViewBinding;
import com.ixvero.powercontrol.R;
import com.ixvero.powercontrol.utils.viewpager.CircularCirclePageIndicator;

public class WizardActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WizardActivity boundActivity;

    public WizardActivity_ViewBinding(WizardActivity target, View source) {
        super(target, source);
        boundActivity = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.pageIndicator =
            Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", CircularCirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        WizardActivity target = boundActivity;
        // Clearing boundActivity before the fields makes a second unbind throw
        // IllegalStateException instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;

        target.viewPager = null;
        target.pageIndicator = null;

        // Base cleanup comes last, after this class has released its own views.
        super.unbind();
    }
}
