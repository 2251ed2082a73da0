/*
 * A vertical layout inflated from view_instrument_progress, whose views ButterKnife binds in init.
 * setup() then fixes the title, unit and scale. Each setValue() call averages the latest values,
 * moves the bar and indicator and writes the formatted average.
 */
package com.ixvero.powercontrol.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import butterknife.ButterKnife
import com.ixvero.powercontrol.R
import kotlin.math.max

/**
 * A gauge: title, unit and value over a bar; the indicator keeps the highest value shown, the upper
 * mark shows when a value passes the bar's end.
 */
class InstrumentProgress(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var upperProgress: ImageView
    lateinit var indicator: SeekBar
    lateinit var progressBar: ProgressBar
    lateinit var tileContainer: LinearLayout
    /**
     * Index 0 holds the title, 1 the unit and 2 the value.
     */
    lateinit var textViews: Array<TextView>

    /** How many of the last values the gauge averages. */
    var smoothing = 1
    private val recent = ArrayDeque<Int>()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_instrument_progress, this)
        ButterKnife.bind(this, this)
    }

    fun setup(title: String, unit: String, max: Int) {
        textViews[0].text = title
        textViews[1].text = unit
        progressBar.max = max
        indicator.max = max
    }

    fun setValue(value: Int, format: (Int) -> String) {
        recent.addLast(value)
        // Keeps the last max(1, smoothing) values, so 0 or less acts as 1, and a lowered smoothing
        // trims the window on the next call. With smoothing 3, values 10, 20 and 60 show 30; a
        // following 90 shows 56, as toInt() truncates 56.67.
        while (recent.size > max(1, smoothing)) recent.removeFirst()
        val shown = recent.average().toInt()
        progressBar.progress = shown
        // The indicator only rises here, holding the highest average so far.
        indicator.progress = max(indicator.progress, shown)
        upperProgress.visibility = if (shown > progressBar.max) View.VISIBLE else View.INVISIBLE
        textViews[2].text = format(shown)
    }
}
