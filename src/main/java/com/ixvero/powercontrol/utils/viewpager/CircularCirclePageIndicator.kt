/*
 * Draws one circle per page, filled for the current page and outlined for the rest. setViewPager
 * reads the page count and position once, then follows page selections through a listener that
 * redraws.
 */
package com.ixvero.powercontrol.utils.viewpager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ixvero.powercontrol.R

/**
 * A row of circles, one a page of a [ViewPager]; the current page's circle is filled.
 */
class CircularCirclePageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.accent) }
    private var pages = 0
    var currentPage = 0
        private set

    fun setViewPager(viewPager: ViewPager) {
        pages = viewPager.adapter?.count ?: 0
        currentPage = viewPager.currentItem
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                invalidate()
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is a quarter of the height; circles are 2r wide with 2r gaps, so centers sit
        // 4r apart, and start is the first center of the centred row. Example: height 40, width
        // 200 and 3 pages give r 10, a row 100 wide, and centers at 60, 100 and 140.
        val radius = height / 4f
        val start = (width - (pages * 2 - 1) * radius * 2) / 2 + radius
        for (page in 0 until pages) {
            paint.style = if (page == currentPage) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(start + page * radius * 4, height / 2f, radius, paint)
        }
    }
}
