/*
 * Checks the instruments tab with a module connected before each test and dropped after it. One
 * group covers the gauges that show the module's live channels and the stream stopping when the
 * screen goes. Another covers the g-meter, fed by an accelerometer registered on the shadow
 * SensorManager. A third covers the overlay shown while disconnected, the program label, and the
 * speedometer fed by a simulated location. ModuleStandIn is the module whose sensors, programs and
 * connection each test sets up and observes.
 */
package com.ixvero.powercontrol.activity.tabs

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.ixvero.powercontrol.App
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.tabs.instruments.SpeedMeterActivity
import com.ixvero.powercontrol.model.settings.InputChannel
import com.ixvero.powercontrol.utils.view.InstrumentProgress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.ModuleStandIn

@RunWith(RobolectricTestRunner::class)
class InstrumentsTabTest {
    private val module = ModuleStandIn("Tuning module", 0x00120034)
    private val sensors = App.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * The sensor is added before connecting, so the tab finds an accelerometer when it starts
     * listening.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    @Before
    fun connect() {
        shadowOf(sensors).addSensor(accelerometer)
        App.connect(module)
    }

    @After
    fun disconnect() = App.component().bluetoothManager().disconnect()

    /**
     * Sends one accelerometer reading in m/s² with z at 0 to every registered listener.
     */
    private fun accelerate(x: Float, y: Float) =
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, y, 0f)).build())

    /**
     * Lists the g-meter's four texts in the order the tab keeps them.
     */
    private fun texts(screen: InstrumentsActivity) = screen.gText.map { it.text.toString() }

    @Test
    fun gaugesShowTheModulesLiveValuesAndTheStreamStopsWithTheScreen() {
        // The raw channel values the module reports; the gauges must show 1500 as "1.50" and
        // 1200000 as "1200.00", so these two channels are divided by 1000 with two decimals, while
        // RPM is shown as is.
        module.sensors.putAll(mapOf(InputChannel.TURBO_PRESSURE to 1500, InputChannel.COMMON_RAIL to 1200000, InputChannel.RPM to 2500))
        val controller = Robolectric.buildActivity(InstrumentsActivity::class.java).setup()
        // Index 2 of each gauge's text views holds the value and index 1 the unit, as the next
        // assertions read them.
        val values = controller.get().instrumentProgresses.map { it.textViews[2] }
        App.waitFor { values.map { it.text.toString() } == listOf("1.50", "1200.00", "2500") }
        assertEquals("bar", controller.get().instrumentProgresses[0].textViews[1].text)
        controller.pause().stop().destroy()
        // The stream must stop after the screen is destroyed, so leaving the tab does not keep the
        // module sending.
        App.waitFor { !module.streaming }
    }

    @Test
    fun aGaugeAveragesTheLastValuesOfItsSmoothingAndMarksItsHighestAndAnOverflow() {
        // Built directly with a maximum of 1000, so no module or activity is involved.
        val gauge = InstrumentProgress(App.app, null).apply {
            setup("Turbo", "bar", 1000)
            smoothing = 2
        }
        // With smoothing 2 only the last two values count: after 400, 800 and 200 the text shows
        // (800 + 200) / 2 = 500.
        listOf(400, 800, 200).forEach { gauge.setValue(it) { shown -> shown.toString() } }
        assertEquals("500", gauge.textViews[2].text)
        assertEquals(600, gauge.indicator.progress)
        // No value so far has passed the 1000 maximum, so the overflow mark stays hidden.
        assertEquals(View.INVISIBLE, gauge.upperProgress.visibility)
        // Two readings of 1500 fill the smoothing window with values over 1000, which must show
        // the overflow mark.
        repeat(2) { gauge.setValue(1500) { shown -> shown.toString() } }
        assertEquals(View.VISIBLE, gauge.upperProgress.visibility)
    }

    @Test
    fun gMeterKeepsTheExtremesHoldsThemOnATapAndResetsOnALongTap() {
        val screen = App.launch(InstrumentsActivity::class.java)
        // 4.903325 / 9.80665 = 0.5 g and -9.80665 gives -1 g; the next reading gives -0.25 g on
        // each axis. That yields x from -0.25 to 0.50 and y from -1.00 to 0.25, in the text order
        // min x, max x, min y, max y.
        accelerate(4.903325f, -9.80665f)
        accelerate(-2.4516625f, 2.4516625f)
        assertEquals(listOf("-0.25 g", "0.50 g", "-1.00 g", "0.25 g"), texts(screen))
        // A tap holds the extremes, so the later 1 g on x must leave the maximum at 0.50.
        App.click(screen, R.id.gmeter)
        accelerate(9.80665f, 0f)
        assertEquals("0.50 g", texts(screen)[1])
        // A long tap resets all four texts to zero.
        screen.findViewById<View>(R.id.gmeter).performLongClick()
        assertEquals(List(4) { "0.00 g" }, texts(screen))
    }

    @Test
    fun theOverlayShowsWhileDisconnectedAndATapConnectsAgainAndReadsTheProgramEvenAfterAFailedRead() {
        val screen = App.launch(InstrumentsActivity::class.java)
        val overlay = screen.findViewById<View>(R.id.noConnectionOverlay)
        // The overlay must first clear once the existing connection is seen.
        App.waitFor { overlay.visibility == View.GONE }
        module.drop()
        App.waitFor { overlay.visibility == View.VISIBLE }
        // The module refuses this command once, so the reconnect below meets a failed read.
        module.refuseOnce += "S 30 3"
        App.click(screen, R.id.noConnectionOverlay)
        // The overlay clears only after the refused command was used up, so the tab tried the read
        // despite the failure.
        App.waitFor { overlay.visibility == View.GONE && module.refuseOnce.isEmpty() }
        module.drop()
        App.waitFor { overlay.visibility == View.VISIBLE }
        // The program is changed on the device while disconnected, and the next connect must read
        // it into the label.
        module.selectOnDevice(1)
        App.click(screen, R.id.noConnectionOverlay)
        App.waitFor { screen.findViewById<TextView>(R.id.programTextView).text == "Program P1" }
    }

    @Test
    fun programTextShowsTheRunningProgramAndOpensThePowerTabAndTheSpeedometerOpens() {
        module.selectOnDevice(1)
        val screen = App.launch(InstrumentsActivity::class.java)
        App.waitFor { screen.findViewById<TextView>(R.id.programTextView).text == "Program P1" }
        // The program label opens the power tab.
        App.click(screen, R.id.programTextView)
        assertEquals("PowerControlActivity", App.awaitScreen())
        App.click(screen, R.id.imageViewSpeedometer)
        assertEquals("SpeedMeterActivity", App.awaitScreen())
    }

    @Test
    fun speedometerShowsTheSpeedOfTheLocation() {
        shadowOf(App.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = App.launch(SpeedMeterActivity::class.java)
        shadowOf(App.app.getSystemService(LocationManager::class.java))
                .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { speed = 25f })
        App.waitFor { screen.findViewById<TextView>(R.id.textSpeed).text == "90 km/h" }
    }
}
