/*
 * Edits the account's country. The current value is taken from the signed-in account when the
 * screen opens, and a picker can replace it. The toolbar's save button calls onSave, which sends
 * only the country to the account service. saveAccount then signs in with the returned account and
 * closes the screen.
 */
package com.ixvero.powercontrol.activity.tabs.settings.account

import android.os.Bundle
import android.widget.Button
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
import com.ixvero.powercontrol.utils.pickCountry

/** Changes the account's country. */
@ActivityTitle(R.string.title_change_info)
@ActivityToolbar(ToolbarWithBackButtonAndSave::class)
@ActivityLayout(R.layout.activity_change_account)
class ChangeAccountActivity : BaseActivity<HeadlessFragment>() {
    private lateinit var webService: AuthWebService
    private lateinit var accountManager: AccountManager
    /**
     * Set from the account in onCreate, and null before that.
     */
    private var country: String? = null

    override fun inject(component: ActivityComponent) {
        webService = component.authWebService()
        accountManager = component.accountManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        country = accountManager.account().country
        findViewById<Button>(R.id.countryButton).text = country
    }

    /**
     * The picked value replaces country and is what onSave sends.
     */
    internal fun selectCountry() = pickCountry { country = it }

    override fun onSave() {
        // Inside apply, a plain country names the request's own field, so the activity's value
        // needs the qualified this. Every other request field stays null and is not sent.
        saveAccount(accountManager, webService.changeAccount(accountManager.token(), AuthRequest().apply { country = this@ChangeAccountActivity.country }))
    }
}
