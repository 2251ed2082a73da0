/*
 * Bar of four tab tiles shown at the bottom of a screen. create fixes the navigator and which
 * tile, 1 to 4, belongs to this screen. bind finds the screen's container, inflates the bar into
 * it once, binds the tile views and marks this screen's tile. Clicks go straight to the navigator,
 * and setBackground has an effect only after a successful bind.
 */
package com.ixvero.powercontrol.activity.toolbar.bottombar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.go.away.nothing.interesing.here.Navigator
import com.ixvero.powercontrol.R
import java.lang.ref.WeakReference

/**
 * The tab tiles at the bottom of a screen: power, instruments, settings and app (1 to 4).
 */
class BottomBar private constructor(private val navigator: Navigator, private val tile: Int) {
    /**
     * Bound by ButterKnife in bind; reading them before a successful bind throws.
     */
    lateinit var tiles: Array<FrameLayout>
    lateinit var textViews: Array<TextView>
    lateinit var tileImages: Array<ImageView>
    lateinit var tileAppTextView: TextView
    private var container: ViewGroup? = null

    /** Shows the bar in the screen's bottom bar container, with this screen's tile marked. */
    fun bind(activity: WeakReference<out Activity>): BottomBar {
        // If the activity is gone or has no container, nothing is bound and container stays null.
        val container = activity.get()?.findViewById<ViewGroup>(R.id.bottombarContainer) ?: return this
        // Inflates only into an empty container, so binding again on the same screen reuses the
        // bar instead of adding a second one.
        if (container.childCount == 0) LayoutInflater.from(container.context).inflate(R.layout.bottombar, container)
        container.visibility = View.VISIBLE
        ButterKnife.bind(this, container)
        // Tile numbers start at 1, so tile 2 selects index 1, and a number outside 1 to 4 selects
        // no tile.
        tiles.forEachIndexed { index, it -> it.isSelected = index == tile - 1 }
        this.container = container
        return this
    }

    /**
     * color is a colour resource id, resolved with the container's context. Without a bound
     * container nothing happens.
     */
    fun setBackground(color: Int) {
        container?.let { it.setBackgroundColor(ContextCompat.getColor(it.context, color)) }
    }

    internal fun powerClick() = navigator.power()

    internal fun instrumentClick() = navigator.instruments()

    internal fun settingsClick() = navigator.settings()

    internal fun appClick() = navigator.appSettings()

    companion object {
        @JvmStatic
        fun create(navigator: Navigator, tile: Int) = BottomBar(navigator, tile)
    }
}
