/*
 * Drives the program screen of PowerControlActivity: a switch that turns the module's program on
 * or off, and three radio buttons that pick program 0, 1 or 2. onRetain fills the screen from the
 * module of the last stored connection. It then ties all later updates to the given subscription:
 * local data-update broadcasts, connection-state changes, and a module reload on each connect.
 * User taps go through onProgramSelected to the activity's setProgram. Program reports come back
 * through onProgramSet, which updates the widgets and reads the warm-up value once a connection
 * exists. All views are looked up on the shared activity.
 */
package com.ixvero.powercontrol.activity.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixvero.powercontrol.R
import com.go.away.nothing.interesing.here.ModuleCommands
import com.ixvero.powercontrol.model.module.ConnectionStatus
import com.go.away.nothing.interesing.here.Logger

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class PowerControlActivityExtensionEmpty @JvmOverloads constructor(activity: PowerControlActivity, allowUpdates: Boolean = true) : PowerControlActivityExtensionBase(activity, allowUpdates) {
    /**
     * When this is false, a program-off report leaves the last radio button checked, so turning
     * the switch back on restores that program.
     */
    override val shouldUncheckOnProgramOff: Boolean
        get() = false

    /**
     * This screen shows no adjustment, so the adjustment byte passed in from onProgramSet is
     * ignored.
     */
    override fun setAdjustmentUI(adjustment: Int) {

    }

    /**
     * This runs on every DATA_UPDATE_INTENT while onRetain's subscription is alive, and it
     * re-reads the module stored for the last connection. If no module is found, nothing changes.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val lastConnection = activity.dataBinder.settingsManager.lastConnectionHistory()
            val module = activity.dataBinder.moduleManager.findModule(lastConnection.moduleId())

            module?.let {
                Logger.debug("module from db: " + module)
                with(activity) {
                    this.radioButtons.get(module.program.toInt()).isChecked = true
                    findViewById<SwitchCompat>(R.id.switchPowerControlActive).isChecked = module.hasProgram()
                    // The program buttons follow the switch, as in onProgramOnOff.
                    this.radioButtons.forEach { it.isEnabled = module.hasProgram() }
                }
                // hide the buttons of programs the module does not offer
                for (n in module.programCount..2) {
                    activity.radioButtons.get(n).visibility = View.GONE
                }
            }

        }
    }

    /**
     * The pair holds the program index, with a negative value meaning off, and the adjustment. For
     * example, (1, 0) clears the group, checks button 1 and turns the switch on, while (-1, 0)
     * only turns the switch off.
     */
    override val onProgramSet: (Pair<Byte, Byte>) -> Unit
        get() = { pair ->
            with(activity) {
                Logger.debug("setProgram %s", pair)
                if (pair.first >= 0) {
                    findViewById<RadioGroup>(R.id.radiogroupProgramSelect).clearCheck()
                    radioButtons[pair.first.toInt()].isChecked = true
                } else if (shouldUncheckOnProgramOff) {
                    findViewById<RadioGroup>(R.id.radiogroupProgramSelect).clearCheck()
                }
                findViewById<SwitchCompat>(R.id.switchPowerControlActive).setChecked(pair.first >= 0)
                setAdjustmentUI(pair.second.toInt())
                // This waits for the first connected state, not the current one, so a report that
                // arrives while disconnected still reads the warm-up after reconnecting.
                subscription.add(dataBinder.bluetoothManager.connectionState()
                        .filter(ConnectionStatus::connected)
                        .first()
                        .flatMapSingle { ModuleCommands.readWarmUp(dataBinder.bluetoothManager) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            setWarmUp(it)
                        }, {
                            Logger.error(it, "getWarmup")
                        }))
            }
        }

    /**
     * A checked radio button sends its index to the device. An unchecked radio button does
     * nothing, because unchecking comes from the RadioGroup switching to another button. The
     * switch is handled in both states.
     */
    override fun onProgramSelected(view: CompoundButton) {
        if (view.isChecked) {
            when (view.id) {
                R.id.switchPowerControlActive -> onProgramOnOff(view)
                R.id.radioButtonP0 -> activity.setProgram(0)
                R.id.radioButtonP1 -> activity.setProgram(1)
                R.id.radioButtonP2 -> activity.setProgram(2)
            }
        } else {
            when (view.id) {
                R.id.switchPowerControlActive -> onProgramOnOff(view)
            }
        }
    }

    /**
     * This acts only while the switch is enabled, which onRetain ties to the connection state, so
     * changes made while disconnected are not sent. Turning it off sends -1 and locks the radio
     * buttons.
     */
    fun onProgramOnOff(view: CompoundButton) {
        with(activity) {
            if (view.isEnabled) {
                if (!view.isChecked) {
                    setProgram(-1)
                    radioButtons.forEach {
                        it.isEnabled = false
                    }
                } else {
                    // On turn-on, every button is passed to onProgramSelected, but only the
                    // checked one calls setProgram, so the last chosen program is sent again.
                    radioButtons.forEach {
                        it.isEnabled = true
                        onProgramSelected(it)
                    }
                }
            }
        }
    }

    companion object {
        const val layout = R.layout.activity_power_control
    }

    override fun onRetain(subscription: CompositeSubscription) {
        with(activity) {
            val lastConnection = dataBinder.settingsManager.lastConnectionHistory()
            val module = dataBinder.moduleManager.findModule(lastConnection.moduleId())
            // If no module is stored, the buttons keep their layout defaults until the first
            // connect loads a module.
            module?.let {
                Logger.debug("module from db: " + module)
                radioButtons.get(module.program.toInt()).isChecked = true
                findViewById<SwitchCompat>(R.id.switchPowerControlActive).isChecked = module.hasProgram()
                for (n in module.programCount..2) {
                    radioButtons.get(n).visibility = View.GONE
                }
            } ?: Logger.debug("Programs not shown! %s", lastConnection)

            // Everything added here ends together when the subscription is unsubscribed.
            subscription.addAll(
                    Observable.never<Any>()
                            .doOnSubscribe {
                                LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, IntentFilter(PowerControlActivity.DATA_UPDATE_INTENT))
                            }
                            .doOnUnsubscribe {
                                LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
                            }
                            .subscribe(),
                    dataBinder.bluetoothManager.connectionState()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { connected ->
                                findViewById<FrameLayout>(R.id.noConnectionOverlay).visibility = if (connected) View.GONE else View.VISIBLE
                                findViewById<SwitchCompat>(R.id.switchPowerControlActive).setEnabled(connected)
                                // The radio buttons follow the connection only while the program
                                // is on, so they stay disabled while it is off.
                                if (findViewById<SwitchCompat>(R.id.switchPowerControlActive).isChecked) {
                                    radioButtons.forEach {
                                        it.setEnabled(connected)
                                    }
                                }
                            },
                    dataBinder.bluetoothManager.connectionState().filter(ConnectionStatus::connected).doOnNext {
                        // Each connect adds another inner subscription to the composite, and each
                        // one ends after its single warm-up result.
                        subscription.add(dataBinder.bluetoothManager.connectionState()
                                .filter(ConnectionStatus::connected)
                                .first()
                                .flatMapSingle { ModuleCommands.readWarmUp(dataBinder.bluetoothManager) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    setWarmUp(it)
                                }, {
                                    Logger.error(it, "getWarmup")
                                }))
                    }.map { dataBinder.bluetoothManager.connectedDevice() }
                            // A failed load is logged and skipped, so the next connect loads again.
                            .flatMap { dataBinder.moduleManager.loadModule(it).toObservable()
                                    .onErrorResumeNext { throwable -> Logger.error(throwable, "getModule"); Observable.empty() } }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                it?.let {
                                    radioButtons.get(it.program.toInt()).isChecked = true
                                    findViewById<SwitchCompat>(R.id.switchPowerControlActive).isChecked = it.hasProgram()
                                    // The buttons are only enabled here, never disabled. When the
                                    // loaded module has no program, they keep whatever enabled
                                    // state they already had.
                                    if (it.hasProgram()) {
                                        radioButtons.forEach {
                                            it.isEnabled = true
                                        }
                                    }
                                    for (n in it.programCount..2) {
                                        radioButtons.get(n).visibility = View.GONE
                                    }
                                }
                            }, {
                                Logger.error(it, "getModule")
                            })

            )
        }
    }
}
