/*
 * Shows the GPS speed in km/h and runs a GMeter over the gText views. onCreate builds the G-meter
 * and asks for fine location once if it is missing. onResume starts the G-meter, and starts
 * location updates only when the permission is granted at that moment. onPause stops both. A click
 * on the G-meter toggles hold, and a long click resets it.
 */
package com.ixvero.powercontrol.activity.tabs.instruments

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.widget.TextView
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.utils.GMeter
import com.ixvero.powercontrol.utils.HeadlessFragment
import kotlin.math.roundToInt

/**
 * The speed from the location service, and the G-meter.
 */
@ActivityTitle(R.string.title_speedometer)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityLayout(R.layout.activity_speed_meter)
class SpeedMeterActivity : BaseActivity<HeadlessFragment>(), LocationListener {
    /**
     * Must hold the G-meter's text views before onCreate runs, since GMeter is built from it
     * there.
     */
    lateinit var gText: Array<TextView>
    private lateinit var gMeter: GMeter

    override fun inject(component: ActivityComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gMeter = GMeter(gText)
        // Request code 0. No result callback exists here, so a grant only matters at the
        // permission check in the next onResume.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
        }
    }

    override fun onResume() {
        super.onResume()
        gMeter.start(this)
        // Without the permission, the G-meter still runs but the speed text is never set.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            (getSystemService(LOCATION_SERVICE) as LocationManager)
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 500L, 0f, this)
        }
    }

    override fun onPause() {
        // Stops the G-meter and the location updates before super.onPause, mirroring the order of
        // onResume.
        gMeter.stop(this)
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        super.onPause()
    }

    override fun onLocationChanged(location: Location) {
        // Location speed is in m/s, and times 3.6 gives km/h, rounded. For example, 12.5 m/s shows
        // 45.
        findViewById<TextView>(R.id.textSpeed).text = getString(R.string.speed, (location.speed * 3.6f).roundToInt())
    }

    internal fun onGMeterClick() = gMeter.toggleHold()

    internal fun onGMeterLongClick() = gMeter.reset()
}
