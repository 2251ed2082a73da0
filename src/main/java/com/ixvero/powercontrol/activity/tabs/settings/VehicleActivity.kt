/*
 * Reads the module's status text over Bluetooth and shows three of its values, manufacturer, model
 * and engine, in three text views. The text is wrapped in a fresh DteModule only to use its
 * statusValue parser, and nothing is stored. bluetoothManager is lateinit, so inject must have run
 * before onCreate uses it.
 */
package com.ixvero.powercontrol.activity.tabs.settings

import android.os.Bundle
import android.widget.TextView
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.ModuleCommands
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.model.module.DteModule
import com.ixvero.powercontrol.utils.HeadlessFragment
import rx.android.schedulers.AndroidSchedulers

/** The vehicle the module is set up for: manufacturer, model and engine from its status text. */
@ActivityTitle(R.string.title_vehicle)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityLayout(R.layout.activity_vehicle)
class VehicleActivity : BaseActivity<HeadlessFragment>() {
    /**
     * Filled in the same order as the keys in onCreate: index 0 manufacturer, 1 model, 2 engine.
     * With fewer than three views the update throws.
     */
    lateinit var textViews: Array<TextView>
    private lateinit var bluetoothManager: BluetoothManager

    override fun inject(component: ActivityComponent) {
        bluetoothManager = component.bluetoothManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A key missing from the status text shows as "-". An error is only logged, and the views
        // keep the text the layout gave them.
        disposables.add(ModuleCommands.readStatusString(bluetoothManager)
                .map { DteModule().status(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    listOf("Manufacturer", "Model", "Engine").forEachIndexed { index, key ->
                        textViews[index].text = status.statusValue(key) ?: "-"
                    }
                }, { Logger.error(it, "vehicle") }))
    }
}
