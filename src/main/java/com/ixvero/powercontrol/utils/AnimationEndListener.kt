/*
 * Adapts a lambda to Animation.AnimationListener; the start and repeat callbacks do nothing, so
 * only the end reaches it.
 */
package com.ixvero.powercontrol.utils

import android.view.animation.Animation

/** Runs [end] when an animation ends. */
class AnimationEndListener(private val end: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) = end()
}
