/*
 * Drives the app from the splash screen to the power tab the way a new user would, against a
 * ModuleStandIn module and a local AccountServer. Each pass of the loop waits for the next screen,
 * prints what it shows, then lets act tap through it. act returns false on the power tab, which
 * ends the loop, and the last line reports the program the module ended on.
 */
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixvero.powercontrol.App
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.AccountServer
import stubs.ModuleStandIn

/**
 * Starts the app under Robolectric as a first-time user would: the module stand-in is a paired
 * device, the account stand-in knows the user. It prints each screen the app reaches and what it shows.
 *   mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val module = ModuleStandIn("Tuning module", 0x00120034)

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The server is given the address that ApplicationComponent uses for the AuthWebService,
        // so the login screen's request reaches it.
        val accounts = AccountServer(app.getString(R.string.auth_service_url))
        accounts.add(AccountServer.Account("Jana", "jana@example.com", "secret", "Slovakia"))
        ModuleStandIn.install(module)
        try {
            var screen: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            show(screen)
            while (true) {
                // The condition holds in either of two cases: App.nextScreen hands over a screen,
                // which App.open makes the current one, or the current screen is not finishing and
                // is the power tab. No screen follows the power tab, so done is the only thing
                // that lets this wait end there.
                App.waitFor { App.nextScreen()?.also { screen = App.open(it) } != null || screen.isFinishing.not() && done(screen) }
                show(screen)
                if (!act(screen)) break
            }
            println("The module runs program ${module.program}.")
        } finally {
            // Because this runs in finally, the server is stopped even when a step throws.
            accounts.stop()
        }
    }

    private fun done(screen: Activity) = screen.javaClass.simpleName == "PowerControlActivity"

    /** Does what a user does on [screen]: false once the power tab is reached. */
    private fun act(screen: Activity): Boolean {
        fun click(id: Int) = screen.findViewById<View>(id).performClick().also { App.waitFor { true } }
        when (screen.javaClass.simpleName) {
            "WizardActivity" -> {
                click(R.id.skip)
                show(screen)
                click(R.id.loginButton)
            }
            "LoginActivity" -> {
                // These match the account added in start, so the server accepts them.
                screen.findViewById<EditText>(R.id.editEmail).setText("jana@example.com")
                screen.findViewById<EditText>(R.id.editPassword).setText("secret")
                click(R.id.loginButton)
            }
            "BluetoothSettingsActivity" -> click(R.id.bluetoothSwitch)
            "PairingActivity" -> {
                screen.findViewById<CompoundButton>(1).isChecked = true
                click(R.id.button)
            }
            "PowerControlActivity" -> {
                // PowerControlToggler ignores taps while the switch is disabled, so the click
                // waits until the switch is enabled.
                App.waitFor { screen.findViewById<View>(R.id.switchPowerControlActive).isEnabled }
                click(R.id.switchPowerControlActive)
                click(R.id.radioButtonP1)
                // The run is complete once the module reports program 1, after radioButtonP1 was
                // tapped.
                App.waitFor { module.program == 1 }
                show(screen)
                return false
            }
        }
        // Screens without a case, the splash screen among them, only wait for the next screen.
        return true
    }

    private fun show(screen: Activity) {
        val texts = mutableListOf<String>()
        // pages of a pager that are not the current one
        val hidden = (screen as FragmentActivity).supportFragmentManager.fragments.filter { !it.isResumed }.map { it.view }
        fun collect(view: View) {
            // A hidden page root is rejected before any recursion, so its whole subtree is
            // skipped, since a child is reached only through its parent.
            if (view.visibility != View.VISIBLE || view in hidden) return
            if (view is TextView && view.text.isNotBlank()) {
                // For example, a checked CompoundButton showing A and B on two lines adds "A / B
                // [on]"; the texts are joined with " | " when printed.
                texts += view.text.toString().replace("\n", " / ") + if (view is CompoundButton && view.isChecked) " [on]" else ""
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(screen.window.decorView)
        println("${screen.javaClass.simpleName}: ${texts.joinToString(" | ")}")
    }
}
