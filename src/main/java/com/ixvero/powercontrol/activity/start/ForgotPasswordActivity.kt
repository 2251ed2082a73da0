package com.ixvero.powercontrol.activity.start

import android.widget.EditText
import android.widget.TextView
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
import rx.android.schedulers.AndroidSchedulers

@ActivityTitle(R.string.title_forgot_password)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityLayout(R.layout.activity_forgot_password)
class ForgotPasswordActivity : BaseActivity<HeadlessFragment>() {
    private lateinit var webService: AuthWebService

    override fun inject(component: ActivityComponent) {
        webService = component.authWebService()
    }

    /** Asks the service to send the reset for the e-mail, and says how that went. */
    fun send() {
        val email = findViewById<EditText>(R.id.editEmail).text.toString().trim()
        val status = findViewById<TextView>(R.id.textStatus)
        if (email.isEmpty()) {
            status.setText(R.string.error_empty_fields)
            return
        }
        disposables.add(webService.resetPassword(AuthRequest.login(email, null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status.setText(R.string.reset_sent) }, { status.text = ServiceError.text(this, it) }))
    }
}
