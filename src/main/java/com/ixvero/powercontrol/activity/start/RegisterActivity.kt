package com.ixvero.powercontrol.activity.start

import android.widget.EditText
import android.widget.TextView
import com.go.away.nothing.interesing.here.AccountManager
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.internal.webservice.AuthRequest
import com.ixvero.powercontrol.internal.webservice.AuthWebService
import com.ixvero.powercontrol.internal.webservice.ServiceError
import com.ixvero.powercontrol.utils.HeadlessFragment
import com.ixvero.powercontrol.utils.pickCountry
import com.ixvero.powercontrol.utils.StartupScreenResolver
import rx.android.schedulers.AndroidSchedulers

@ActivityTitle(R.string.title_register)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityLayout(R.layout.activity_register)
class RegisterActivity : BaseActivity<HeadlessFragment>() {
    private lateinit var webService: AuthWebService
    private lateinit var accountManager: AccountManager
    private lateinit var startupScreenResolver: StartupScreenResolver
    private var country: String? = null

    override fun inject(component: ActivityComponent) {
        webService = component.authWebService()
        accountManager = component.accountManager()
        startupScreenResolver = component.startupScreenResolver()
    }

    internal fun selectCountry() = pickCountry { country = it }

    /** Registers and signs in; every field and the country are needed. */
    internal fun register() {
        val request = AuthRequest().apply {
            name = findViewById<EditText>(R.id.editName).text.toString().trim()
            email = findViewById<EditText>(R.id.editEmail).text.toString().trim()
            password = findViewById<EditText>(R.id.editPassword).text.toString()
            country = this@RegisterActivity.country
        }
        val error = findViewById<TextView>(R.id.textError)
        if (request.name.isEmpty() || request.email.isEmpty() || request.password.isEmpty() || request.country == null) {
            error.setText(R.string.error_empty_fields)
            return
        }
        disposables.add(webService.register(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    accountManager.signIn(it)
                    disposables.add(startupScreenResolver.next(this))
                }, { error.text = ServiceError.text(this, it) }))
    }
}
