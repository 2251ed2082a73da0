/*
 * Shows the signed-in account and opens the screens that change its email, password and other
 * details. inject takes the account and Bluetooth managers straight from the activity component,
 * and there is no data binder. The account text is rebuilt in every onResume, so it is read again
 * each time this screen comes back to the front. logout ends the Bluetooth connection, signs out,
 * and starts login in a new, cleared task.
 */
package com.ixvero.powercontrol.activity.tabs.settings

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.go.away.nothing.interesing.here.AccountManager
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.start.LoginActivity
import com.ixvero.powercontrol.activity.tabs.settings.account.ChangeAccountActivity
import com.ixvero.powercontrol.activity.tabs.settings.account.ChangeEmailActivity
import com.ixvero.powercontrol.activity.tabs.settings.account.ChangePasswordActivity
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.utils.HeadlessFragment

@ActivityTitle(R.string.title_account)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityLayout(R.layout.activity_account)
class AccountActivity : BaseActivity<HeadlessFragment>() {
    private lateinit var accountManager: AccountManager
    private lateinit var bluetoothManager: BluetoothManager

    override fun inject(component: ActivityComponent) {
        accountManager = component.accountManager()
        bluetoothManager = component.bluetoothManager()
    }

    override fun onResume() {
        super.onResume()
        // Read on each resume rather than once in onCreate.
        val account = accountManager.account()
        // Name, email and country fill the account_text format in that order.
        findViewById<TextView>(R.id.textAccount).text = getString(R.string.account_text, account.name, account.email, account.country)
    }

    fun buttonChangeEmail() = startActivity(Intent(this, ChangeEmailActivity::class.java))

    fun buttonChangePassword() = startActivity(Intent(this, ChangePasswordActivity::class.java))

    fun buttonChangeInfo() = startActivity(Intent(this, ChangeAccountActivity::class.java))

    /** Signs out and goes to login, closing every screen of the account. */
    fun logout() {
        // The module is disconnected before the account signs out.
        bluetoothManager.disconnect()
        accountManager.signOut()
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so back cannot
        // return to this screen.
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
