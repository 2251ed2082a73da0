/*
 * Tracks the running minimum and maximum of the accelerometer's X and Y readings in g and writes
 * them to four text views. start registers for sensor updates and stop removes them. While held is
 * true, updates are dropped so the shown extremes stay put.
 */
package com.ixvero.powercontrol.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.TextView
import kotlin.math.max
import kotlin.math.min

/**
 * The G-meter: the lowest and highest acceleration across (X) and along (Y) the car, in g, shown
 * in [texts] (min X, max X, min Y, max Y). A tap holds the values, another lets them run on; a long
 * tap resets them.
 */
class GMeter(private val texts: Array<TextView>) : SensorEventListener {
    /**
     * Ordered min X, max X, min Y, max Y and matched to texts by index. All start at 0, so a
     * minimum never shows above 0 and a maximum never shows below it.
     */
    private val values = FloatArray(4)
    var held = false
        private set

    init {
        show()
    }

    fun start(context: Context) {
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without an accelerometer nothing registers and the values stay at zero.
        sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensors.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop(context: Context) = (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)

    fun toggleHold() {
        held = !held
    }

    fun reset(): Boolean {
        values.fill(0f)
        show()
        return true
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (held) return
        // Converts m/s² to g: a reading of 4.9 gives about 0.5.
        val x = event.values[0] / SensorManager.GRAVITY_EARTH
        val y = event.values[1] / SensorManager.GRAVITY_EARTH
        values[0] = min(values[0], x)
        values[1] = max(values[1], x)
        values[2] = min(values[2], y)
        values[3] = max(values[3], y)
        show()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    private fun show() = texts.forEachIndexed { index, text -> text.text = String.format("%.2f g", values[index]) }
}
