/*
 * Changes the password from three fields. onSave checks the entries locally, then sends the stored
 * user id with the old password and the new one. The call returns no account, so saveChange is
 * used instead of saveAccount.
 */
package com.ixvero.powercontrol.activity.tabs.settings.account

import android.widget.EditText
import com.go.away.nothing.interesing.here.AccountManager
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButtonAndSave
import com.ixvero.powercontrol.internal.webservice.AuthRequest
import com.ixvero.powercontrol.internal.webservice.AuthWebService
import com.ixvero.powercontrol.utils.HeadlessFragment

@ActivityTitle(R.string.title_change_password)
@ActivityToolbar(ToolbarWithBackButtonAndSave::class)
@ActivityLayout(R.layout.activity_change_password)
class ChangePasswordActivity : BaseActivity<HeadlessFragment>() {
    /** Old, new and repeated password. */
    lateinit var passwords: Array<EditText>
    private lateinit var webService: AuthWebService
    private lateinit var accountManager: AccountManager

    override fun inject(component: ActivityComponent) {
        webService = component.authWebService()
        accountManager = component.accountManager()
    }

    /** The new password must be given twice the same; the service checks the old one. */
    override fun onSave() {
        // Destructuring needs at least three fields. The texts are used untrimmed.
        val (old, new, repeat) = passwords.map { it.text.toString() }
        if (old.isEmpty() || new.isEmpty()) return refuse(R.string.error_empty_fields)
        // An empty repeat is caught here: old "a", new "b" and repeat "" fail as a mismatch.
        if (new != repeat) return refuse(R.string.error_password_mismatch)
        // The stored user id serves as the request's e-mail, so only the passwords come from the
        // user.
        saveChange(webService.changePassword(accountManager.token(),
                AuthRequest.login(accountManager.userId(), old).apply { newPassword = new }))
    }
}
