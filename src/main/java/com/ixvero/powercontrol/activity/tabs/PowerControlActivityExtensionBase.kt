/*
 * Defines the abstract contract for activity tab extensions, which keep the owning
 * PowerControlActivity and a mutable allowUpdates flag.
 */
package com.ixvero.powercontrol.activity.tabs

import android.widget.CompoundButton
import kotlin.jvm.JvmOverloads
import rx.subscriptions.CompositeSubscription

/**
 * JvmOverloads also generates a constructor that takes only the activity, so Java callers get
 * allowUpdates defaulted to true.
 */
abstract class PowerControlActivityExtensionBase @JvmOverloads constructor(val activity: PowerControlActivity,var allowUpdates: Boolean = true)
{
    abstract val onProgramSet:  ((Pair<Byte, Byte>) -> Unit)
    abstract val shouldUncheckOnProgramOff: Boolean
    abstract fun onProgramSelected(view: CompoundButton)
    abstract fun setAdjustmentUI(adjustment: Int)
    abstract fun onRetain(subscription : CompositeSubscription)
}
