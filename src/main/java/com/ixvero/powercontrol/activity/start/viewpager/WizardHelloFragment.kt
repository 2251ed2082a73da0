package com.ixvero.powercontrol.activity.start.viewpager

import android.content.Intent
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.start.LoginActivity
import com.ixvero.powercontrol.activity.start.RegisterActivity
import com.ixvero.powercontrol.activity.start.WizardActivity

/** The last page: register or sign in, after which the wizard is done. */
class WizardHelloFragment : WizardFragment() {
    override val layout = R.layout.fragment_wizard_hello

    fun register() = done(RegisterActivity::class.java)

    fun login() = done(LoginActivity::class.java)

    private fun done(screen: Class<*>) {
        val wizard = activity as WizardActivity
        wizard.startupScreenResolver.wizardDone()
        startActivity(Intent(wizard, screen))
        wizard.finish()
    }
}
