/*
 * Changes the account's e-mail. The field starts with the account's user id. Save trims the entry,
 * refuses an empty one and sends it to the account service. On success the settings are moved to
 * the returned e-mail before saveAccount signs in with the returned account and closes the screen.
 */
package com.ixvero.powercontrol.activity.tabs.settings.account

import android.os.Bundle
import android.widget.EditText
import com.go.away.nothing.interesing.here.AccountManager
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButtonAndSave
import com.ixvero.powercontrol.internal.webservice.AuthRequest
import com.ixvero.powercontrol.internal.webservice.AuthWebService
import com.ixvero.powercontrol.utils.HeadlessFragment

@ActivityTitle(R.string.title_change_email)
@ActivityToolbar(ToolbarWithBackButtonAndSave::class)
@ActivityLayout(R.layout.activity_change_email)
class ChangeEmailActivity : BaseActivity<HeadlessFragment>() {
    lateinit var editText: EditText
    private lateinit var webService: AuthWebService
    private lateinit var accountManager: AccountManager
    private lateinit var settingsManager: SettingsManager

    override fun inject(component: ActivityComponent) {
        webService = component.authWebService()
        accountManager = component.accountManager()
        settingsManager = component.settingsManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editText.setText(accountManager.userId())
    }

    override fun onSave() {
        val email = editText.text.toString().trim()
        if (email.isEmpty()) return refuse(R.string.error_empty_fields)
        // login(email, null) sets only the e-mail, and the null password is not sent. This
        // doOnSuccess sits upstream of the one in saveAccount, so moveUser runs before signIn.
        saveAccount(accountManager, webService.changeAccount(accountManager.token(), AuthRequest.login(email, null))
                .doOnSuccess { settingsManager.moveUser(it.email) })
    }
}
