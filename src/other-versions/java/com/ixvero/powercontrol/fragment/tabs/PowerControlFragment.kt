/*
 * Drives a power-control screen that has three program radio buttons and an "active" switch, and
 * mirrors the connected module's state onto them. User clicks go through handleButtonToggle: a
 * checked radio button asks the view model to switch to its index, and the switch either
 * re-enables the buttons and re-sends the checked program or sends -1 and disables them. Module
 * data from the connection history, update broadcasts and the view model's observables set which
 * button is checked and hide any beyond the module's program count. All Rx subscriptions,
 * including the one that registers the broadcast receiver, are held in compositeSubscription() so
 * they end together.
 */
package com.ixvero.powercontrol.fragment.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.fragment.BaseFragment
import com.go.away.nothing.interesing.here.BusProvider
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.PowerControlBinding
import com.go.away.nothing.interesing.here.PowerControlViewModel
import com.go.away.nothing.interesing.here.ReceiverCompat

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PowerControlFragment : BaseFragment<PowerControlBinding>() {

  /**
   * Scoped to the activity, so this fragment shares its view-model state with other fragments of
   * the same activity.
   */
  val viewModel by activityViewModels<PowerControlViewModel>()
  /**
   * Holds P0..P2 in index order, so an array index equals a program number; it is assigned in
   * onViewCreated before any listener or receiver can read it.
   */
  lateinit var radioButtons: Array<RadioButton>
  private var warmUpSeconds = 0
  private var programActive = false
  private var keepSelection = false


  /**
   * Only reacts to a control that is now checked, except for the switch, which is handled in both
   * states.
   */
  private fun handleButtonToggle(compoundButton: CompoundButton) {
      if(compoundButton.isChecked) {
          when(compoundButton.id) {
              R.id.radioButtonP0 -> {
                  selectProgram(0)
              }
              R.id.radioButtonP1 -> {
                  selectProgram(1)
              }
              R.id.radioButtonP2 -> {
                  selectProgram(2)
              }
              R.id.switchPowerControlActive -> {
                  updateButtonStates(compoundButton)
              }
          }
      } else {
          if(compoundButton.id == R.id.switchPowerControlActive) {
              updateButtonStates(compoundButton)
          }
      }
  }

  /**
   * A disabled switch is ignored; connection-status updates disable it while disconnected.
   */
  private fun updateButtonStates(compoundButton: CompoundButton) {
        if(!compoundButton.isEnabled) {
            return
        }
      if(compoundButton.isChecked) {
          radioButtons.forEach {
              it.isEnabled = true
              // Re-runs the toggle logic for each button, so only the one still checked sends its
              // program again after re-activation.
              handleButtonToggle(it)// make sure correct state
          }
      } else {
          // -1 selects no program, which the view model receives when the switch is turned off.
          selectProgram(-1)
          radioButtons.forEach {
              it.isEnabled = false
          }
      }
  }

  /**
   * Re-reads the current module when the update broadcast arrives. module.program must be 0..2, or
   * indexing radioButtons throws. The loop hides buttons from getProgramCount() to 2; for example,
   * a count of 2 hides only P2, and a count of 3 or more hides none.
   */
  private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.connectionHistoryStore().current().let {
                viewModel.moduleManager.findModule(it.moduleId())?.let {
                    module ->
                    Logger.debug("module from db: $module")
                    radioButtons[module.program.toInt()].isChecked = true
                    binding.switchPowerControlActive.isChecked = module.hasProgram()
                    for(i in module.getProgramCount() until 3) {
                        radioButtons[i].visibility = View.GONE
                    }
                }


            }
        }
    }

    override fun createViewBinder(inflater: LayoutInflater, container: ViewGroup?):
            PowerControlBinding  = PowerControlBinding.inflate(layoutInflater, container, false)

    fun onAdjustmentChanged(adjustment: Int) {

    }

    /**
     * The callback's Boolean result is stored in programActive.
     */
    fun selectProgram(value: Short) {
        viewModel.switchProgram(value) {
            programActive  =  it
        }
    }








  /**
   * value.first is read as seconds and converted to whole minutes, so 150 gives 2. value.second is
   * the countdown length in seconds.
   */
  fun showWarmUpTimer(value: Pair<Int, Int>) = withBinding {
      warmUpSeconds  = TimeUnit.MINUTES.convert(value.first.toLong(), TimeUnit.SECONDS).toInt()

      // Ends any countdown that is still running, so two timers never write to the same text view.
      viewModel.warmUpSubscription()?.let{

          if(!it.isUnsubscribed) {
              viewModel.warmUpSubscription()?.unsubscribe()
          }
      }
      if(value.second > 0) {
          requireActivity().findViewById<LinearLayout>(R.id.warmUpContainer)?.visibility = View.VISIBLE

          // interval emits 0, 1, 2… one second apart, and each tick is mapped to the seconds
          // remaining. takeUntil also passes the first value ≤ 0 before completing, so for 90 the
          // view shows 1:30 down to 0:00 and then the container is hidden.
          viewModel.trackSubscription(Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation()).map {
             value.second - it
          }.takeUntil {
             it <= 0
          }.observeOn(AndroidSchedulers.mainThread()).subscribe({
              requireActivity().findViewById<TextView>(R.id.textRemaining)?.apply {
                // Minutes and zero-padded seconds, e.g. 125 becomes "2:05".
                text = String.format("%d:%02d", it / 60, it % 60)
              }
          }, {
              Logger.error(it, "Warmup timer")
          }, {
            requireActivity().findViewById<LinearLayout>(R.id.warmUpContainer)?.visibility = View.GONE
          }))
      } else {
          requireActivity().findViewById<LinearLayout>(R.id.warmUpContainer)?.visibility = View.GONE
      }

  }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        withBinding {

        super.onViewCreated(view,savedInstanceState)

        // Paired with the unregister in onDestroyView.
        BusProvider.get(requireActivity()).register(this@PowerControlFragment)




        radioButtons = arrayOf(radioButtonP0, radioButtonP1, radioButtonP2)
        radioButtons.forEach {
            // Click listeners, not check-change listeners, are used so that setting isChecked from
            // code below does not trigger selectProgram again.
            it.setOnClickListener{
                handleButtonToggle(it as CompoundButton)
            }
        }

      switchPowerControlActive.setOnClickListener {
          handleButtonToggle(it as CompoundButton)
      }

        viewModel.connectionHistoryStore().current().let {history: com.ixvero.powercontrol.model.settings.LastConnectionHistory ->

            viewModel.moduleManager.findModule(history.moduleId())?.let { module ->
                Logger.debug("module from db: $module")
                radioButtons[module.program.toInt()].isChecked = true
                switchPowerControlActive.isChecked = module.hasProgram()
                for(i in module.getProgramCount() until 3) {
                    radioButtons[i].visibility = View.GONE
                }
            }?: Logger.debug("Programs not shown! %s", history)
        }

        compositeSubscription().addAll(
            Observable.never<Unit>().doOnSubscribe {
                ReceiverCompat.registerReceiver(requireActivity(), updateReceiver, IntentFilter(
                    "com.ixvero.powercontrol.ScriptUpdateServices.ACTION"), ContextCompat.RECEIVER_EXPORTED)
            }.doOnUnsubscribe {
                requireActivity().unregisterReceiver(updateReceiver)
            }.subscribe({}, {
                Logger.debugThrowable(it, "")
            }),

        viewModel.onConnectionStatusChanged.subscribe({
            // Radio buttons follow the connection state only while the switch is on; otherwise
            // they stay disabled.
            disconnectedLayout.root.visibility = if(it) {View.GONE} else  {View.VISIBLE}
            switchPowerControlActive.isEnabled = it
            if(switchPowerControlActive.isChecked) {
                radioButtons.forEach {
                    b ->
                    b.isEnabled = it
                }
            }
        }, {
            Logger.debugThrowable(it, "connection status")
        }),


        viewModel.warmUpTimer().subscribe(::showWarmUpTimer, {
            Logger.debugThrowable(it, "warm up")
        }),

        viewModel.programChanges().subscribe({
            // A negative value means no program is running; the check is cleared only when
            // keepSelection is set.
            if(it < 0) {
                if(keepSelection) {
                    radioGroup.clearCheck()
                }
            } else {
                radioGroup.clearCheck()
                this@PowerControlFragment.radioButtons[it].setChecked(true)
            }
            // The switch shows on exactly when a program index of 0 or more is reported.
            switchPowerControlActive.isChecked = it >= 0
        }, {
            Logger.debugThrowable(it, "program change")
        }),


        viewModel.onAdjustmentChanged.subscribe(::onAdjustmentChanged, {
            Logger.debugThrowable(it, "adjusment")
        }),

        viewModel.moduleObservable().subscribe({module ->
            this@PowerControlFragment.radioButtons[module.program.toInt()].setChecked(true)
            switchPowerControlActive.isChecked = module.hasProgram()
            // Buttons are re-enabled here but never disabled, so turning them off is left to
            // updateButtonStates.
            if(module.hasProgram()) {
                this@PowerControlFragment.radioButtons.forEach {
                    b ->
                    b.isEnabled = true
                }
            }
            for(i in module.getProgramCount() until 3) {
                this@PowerControlFragment.radioButtons[i].visibility = View.GONE
            }

        }, {
            Logger.debugThrowable(it, "connection 2")
        })
        )

        // The withBinding block must yield Unit, because onViewCreated returns the block's value.
        Unit
    }

    override fun onDestroyView() {
        BusProvider.get(requireActivity()).unregister(this)
        super.onDestroyView()
    }








}
